/*
 * Shows a settings list screen whose configuration object is taken from the shared static list in
 * nsdev_SettingList, at the position given by the "index" intent extra. onCreate binds that
 * configuration to this activity, forwards it to the optional stateInfo hook, and then calls
 * initView. initView builds the title bar and a RecyclerView fed by
 * nsdev_SettingListRecyclerViewAdapter, and stores the sub-list views back into the configuration.
 * Lifecycle and activity-result callbacks are passed on to stateInfo when it is set. savePosition
 * and restorePosition carry the list's scroll state across returns from child screens.
 */
package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class nsdev_SettingList_Activity extends Activity {

	// RecyclerView の スクロール位置保存用
	private Parcelable parcelable = null;

	// RecyclerView 参照用
	private RecyclerView recyclerView;

	// リスト画面・背景用
	private LinearLayout ll_main;

	// リスト画面・設定情報1
	private nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo;

	// リスト画面・タイトルバー(アイコン、戻るボタン)
	private ImageView iv_title;

	// リスト画面・タイトル
	private TextView tv_title;

	// リスト画面・Activityをクラスのメンバ変数としてそのインスタンスを保持させる
	private Activity _activity = this;

	// リスト画面・onCreate
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// システムコール
		super.onCreate( savedInstanceState );
		// 画面最初のキーボード表示抑止
		getWindow().setSoftInputMode ( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		// VIEW
		setContentView( R.layout.nsdev_settinglist_main );

		// [開始]nsdev_SettingList_Activityに渡すデータを抽出する
		// パラメータ取得
		Intent intent					= getIntent();
		// When the extra is absent the index defaults to 0, so the first entry of argumentList is
		// used.
		int idx							= intent.getIntExtra( "index" , 0x00000000 );
		// 設定情報
		nsdevSettingInfo				= ( nsdev_SettingList.NSDEV_SETTING_INFO ) nsdev_SettingList.argumentList.get( idx );
		// 一時的に設定されているので一旦を破棄する。
		nsdevSettingInfo.activity = null;
		// アクティビティ
		nsdevSettingInfo.activity		= this;
		// コンテキスト
		nsdevSettingInfo.context		= null;
		// Overwriting activity and context with this instance lets later users of the shared
		// configuration reach the live screen. These include the title click handler and the
		// global-layout listener in initView, which read nsdevSettingInfo.activity and
		// nsdevSettingInfo.context rather than this.
		nsdevSettingInfo.context		= this;
		// 状態保持情報
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.onCreate( this , this );
		// [完了]nsdev_SettingList_Activityに渡すデータを抽出する

		// 広告制御（表示）
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) )
			nsdevSettingInfo.stateInfo.setInterstitialAd( this , this );

		// 画面をセットする
		initView();
	}

	// リスト画面・onWindowFocusChanged
	@Override
	public void onWindowFocusChanged( boolean hasFocus ){

		// 画面表示のみ
		super.onWindowFocusChanged( hasFocus );

	}

	// サブリスト画面・onActivityResult
	@Override
	protected void onActivityResult( int int_RequestCode , int int_ResultCode , Intent data ) {

		// 前回の情報を開放する。
		nsdevSettingInfo.activity		= null;
		// コンテキストを再セットする
		nsdevSettingInfo.activity		= this;
		// 前回の情報を開放する。
		nsdevSettingInfo.context		= null;
		// 画面にこのコンテキストを含める
		nsdevSettingInfo.context		= this;

		// 広告View
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.setAdsView( this , nsdevSettingInfo );
		else
			nsdev_SettingList.setAdsView( this , nsdevSettingInfo );
		// 選択されたViewを解除する
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ){
			// Clearing the selection and repainting every view in
			// NotSelectBackcolorList_ActivityResult with the not-selected color removes the
			// highlight left on a row from before the child screen opened.
			nsdevSettingInfo.setSelectViewInfo( null );
			if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.NotSelectBackcolorList_ActivityResult ) ){
				for( int i = 0 ; i < nsdevSettingInfo.NotSelectBackcolorList_ActivityResult.size() ; i++ ){
					nsdevSettingInfo.NotSelectBackcolorList_ActivityResult.get( i ).setBackgroundColor( nsdevSettingInfo.iChangeItemNotSelectBackColor );
				}
			}
		}
		// 更新処理
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ){
			// stateInfo sees the result before the scroll position is restored and before super is
			// called.
			if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.onActivityResult( int_RequestCode , int_ResultCode , data );
		}

		// スクロール位置へ移動する
		restorePosition();

		// システムコール
		super.onActivityResult( int_RequestCode , int_ResultCode , data );

		// Only after the ad view, selection, stateInfo and scroll position have been handled does
		// a result with request code STD_REQUEST_NoADIS close this list as well.
		if( int_RequestCode == PgCommonA.REQUEST_CODE_INFO.STD_REQUEST_NoADIS ) {
			// リスト画面を閉じる。
			finish();
		}

	}

	// リスト画面・onResume
	@Override
	protected void onResume() {

		// 状態保持
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ){
			// Resume is forwarded to stateInfo before super, and only when both the configuration
			// and stateInfo are set.
			if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.onResume();
		}

		// システムコール
		super.onResume();

	}

	// リスト画面・onPause
	@Override
	protected void onPause() {

		// 状態保持
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ){
			// Pause is forwarded to stateInfo under the same conditions as resume.
			if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.onPause();
		}

		// システムコール
		super.onPause();

	}

	// リスト画面・OnDestroy
	@Override
	protected void onDestroy() {

		// 状態保持
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ){
			// Destroy is forwarded to stateInfo under the same conditions, before super.onDestroy.
			if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.onDestroy();
		}

		// システムコール
		super.onDestroy();

	}

	// リスト画面・キー
	@Override
	public boolean dispatchKeyEvent( KeyEvent event ) {
		// bRtn stays false when the back key is handled here, and also when the superclass
		// dispatch throws.
		boolean bRtn = false;
		// [開始]バックキー押下を検知して画面を閉じる。
		// キー判定
		switch( event.getKeyCode() ) {
			// バックキー押下
		case KeyEvent.KEYCODE_BACK :
			// 動作判定
			if( event.getAction() == KeyEvent.ACTION_DOWN ) {
				// 広告制御（表示）
				boolean ad_interstitialad	= true;
				// The interstitial close path needs both obj_InterstitialAd and stateInfo to be
				// set. If either is null, the screen simply calls finish.
				if( nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.obj_InterstitialAd ) ) ad_interstitialad	= false;
				if( nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) ad_interstitialad	= false;
				// リスト画面を閉じる。
				if( ad_interstitialad ) nsdevSettingInfo.stateInfo.finishActivity( this );
				else finish();
				// Returning on ACTION_DOWN of the back key keeps the event from reaching super.
				// Other actions of the back key, such as ACTION_UP, break out of the switch and go
				// to normal dispatch.
				return bRtn;
			}
			break;
		}
		// [完了]バックキー押下を検知して画面を閉じる。
		try {
			// Any exception thrown by the superclass dispatch is swallowed, and the event is
			// reported as not handled.
			bRtn = super.dispatchKeyEvent( event );
		}catch( Exception e ){
		}
		return bRtn;
	}

	// リスト画面・スクロール位置の保持
	public void savePosition() {
		// Stores the LinearLayoutManager state in parcelable, which onActivityResult later
		// re-applies through restorePosition. If this runs before initView, recyclerView is still
		// null and the earlier saved value is kept.
		if( !nsdev_SettingList.NSDObject.isNull( recyclerView ) ){
			// スクロール位置の取り出し
			try {
				parcelable = recyclerView.getLayoutManager().onSaveInstanceState();
			}catch( Exception e ){
				// スルー
			}
		}
	}

	// リスト画面・スクロール位置への復帰
	public void restorePosition() {
		// Nothing is restored until savePosition has stored a state at least once.
		if( !nsdev_SettingList.NSDObject.isNull( parcelable ) ){
			if( !nsdev_SettingList.NSDObject.isNull( recyclerView ) ){
				// スクロール位置の復帰
				try {
					recyclerView.getLayoutManager().onRestoreInstanceState( parcelable );
				}catch( Exception e ){
					// スルー
				}
			}
		}
	}

	// private

	// リスト画面・View Create
	private void initView() {

		// ll_main
		ll_main			= ( LinearLayout ) findViewById( R.id.ll_main );
		// iv_title
		iv_title		= ( ImageView ) findViewById( R.id.iv_title );
		// The title icon is tinted with the SETLIST_white color whatever image it later shows.
		iv_title.setColorFilter( PgCommonA.NSDResource.getColor( this, R.color.SETLIST_white ) );
		// tv_title
		tv_title		= ( TextView ) findViewById( R.id.tv_title );
		// タイトル表示
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo ) ) {
			// size holds a View visibility constant, not a size. It becomes VISIBLE only when the
			// icon bitmap loaded, and GONE otherwise. The back button takes precedence over the
			// icon when both flags are set.
			int size = 0;
			// 戻るボタン
			if( nsdevSettingInfo._bTitle_backButton ) {
				iv_title.setVisibility( View.VISIBLE );
				iv_title.setClickable( true );
				iv_title.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick( View view ) {
						// 広告制御（表示）
						boolean ad_interstitialad = true;
						if( nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.obj_InterstitialAd ) ) ad_interstitialad = false;
						if( nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) ad_interstitialad = false;
						// リスト画面を閉じる。
						if( ad_interstitialad ) nsdevSettingInfo.stateInfo.finishActivity( nsdevSettingInfo.activity );
						else finish();
					}
				} );
			}
			else if( nsdevSettingInfo._bTitle_Icon ) {
				// Icon
				if( nsdevSettingInfo._Title_IconId != 0 ) {
					// 画像リソースを読み込む
					int int_IconWidth	= nsdev_SettingList.NSDResource.convertDpToPx( this , 48 );
					int int_IconHeight	= nsdev_SettingList.NSDResource.convertDpToPx( this , 48 );
					// The icon is read with a bounding rectangle 48 dp square converted to pixels.
					// An _Title_IconId of 0 skips loading, and the icon is hidden.
					Bitmap bmp_Icon		= nsdev_SettingList.readBitmap( this , new Rect( 0 , 0 , int_IconWidth , int_IconHeight ) , nsdevSettingInfo._Title_IconId );
					// 読み込み成功
					if( bmp_Icon != null ){
						iv_title.setImageBitmap( null );
						iv_title.setImageBitmap( bmp_Icon );
						// The layout params are first set to WRAP_CONTENT. The global-layout
						// listener below then replaces them with a fixed 48 dp square after the
						// first layout pass.
						LinearLayout.LayoutParams param = ( LinearLayout.LayoutParams )iv_title.getLayoutParams();
						param.width		= LinearLayout.LayoutParams.WRAP_CONTENT;
						param.height	= LinearLayout.LayoutParams.WRAP_CONTENT;

						size = View.VISIBLE;
					} else {
						size = View.GONE;
					}
				} else {
					size = View.GONE;
				}

				if( size == View.VISIBLE ){
					// The listener is added only when the icon loaded, so a hidden icon is never
					// resized.
					iv_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// 対象のImageViewの横幅に一致したアイコンサイズにする
							iv_title.setScaleType(ImageView.ScaleType.FIT_START);
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iv_title.getLayoutParams();
							// アイコンの様なので横幅に合わせる
							layoutParams.width 		= nsdev_SettingList.NSDResource.convertDpToPx( nsdevSettingInfo.context , 48 );
							// アイコンの様なので横幅に合わせる
							layoutParams.height 	= nsdev_SettingList.NSDResource.convertDpToPx( nsdevSettingInfo.context , 48 );
							// Removing the listener inside its own callback makes it run once.
							// Without this, every later layout pass would reassign the scale type
							// and params again.
							iv_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					});
				}

				iv_title.setVisibility( size );
			} else {
				iv_title.setVisibility( View.GONE );
			}
			// Title
			if( nsdev_SettingList.NSDStr.isNull( nsdevSettingInfo._sTitle ) ) nsdevSettingInfo._sTitle = getString( R.string.SETLIST_main_title );
			tv_title.setText( nsdevSettingInfo._sTitle );

			// The configuration's orientation style is applied here, and only when a configuration
			// is present.
			nsdev_SettingList.setOrientationStyle( this , nsdevSettingInfo.int_OrientationStyle );

		}

		// リスト
		recyclerView = ( RecyclerView ) findViewById ( R.id.recycler_view );
		// setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
		// so it can skip some relayouts.
		recyclerView.setHasFixedSize( true );
		// 設定レイアウト
		LinearLayoutManager layoutManager = new LinearLayoutManager ( this );
		recyclerView.setLayoutManager( layoutManager );
		// アダプタ
		nsdev_SettingListRecyclerViewAdapter settingListRecyclerViewAdapter = new nsdev_SettingListRecyclerViewAdapter( this , this , nsdevSettingInfo.viewInfoArrayList , nsdevSettingInfo );
		recyclerView.setAdapter( settingListRecyclerViewAdapter );

		// ll_sub_list
		nsdevSettingInfo.ll_sub_list			= ( LinearLayout )findViewById( R.id.ll_sub_list );
		// rg_sub
		nsdevSettingInfo.rg_sub					= new RadioGroup[ 2 ];
		// The two radio groups are kept in a two-element array in the configuration, with index 0
		// for rg_sub and index 1 for rg_sub2.
		nsdevSettingInfo.rg_sub[0]	 			= ( RadioGroup )findViewById( R.id.rg_sub );
		nsdevSettingInfo.rg_sub[1]				= ( RadioGroup )findViewById( R.id.rg_sub2 );
		// tv_sub_title
		nsdevSettingInfo.tv_sub_title			= ( TextView )findViewById( R.id.tv_sub_title );
		// ll_sub_cancel1
		nsdevSettingInfo.ll_sub_cancel1			= ( LinearLayout )findViewById( R.id.ll_sub_cancel1 );
		// tv_sub_cancel1
		nsdevSettingInfo.tv_sub_cancel1			= ( TextView )findViewById( R.id.tv_sub_cancel1 );
		// ll_sub_cancel2
		nsdevSettingInfo.ll_sub_cancel2			= ( LinearLayout )findViewById( R.id.ll_sub_cancel2 );
		// iv_sub_before2
		nsdevSettingInfo.iv_sub_before2			= ( ImageView )findViewById( R.id.iv_sub_before2 );
		// tv_sub_kugiri2
		nsdevSettingInfo.tv_sub_kugiri2			= ( TextView )findViewById( R.id.tv_sub_kugiri2 );
		// tv_sub_cancel2
		nsdevSettingInfo.tv_sub_cancel2			= ( TextView )findViewById( R.id.tv_sub_cancel2 );
		// sv_command
		nsdevSettingInfo.sv_command				= ( ScrollView )findViewById( R.id.sv_command );

		// The ad container is stored before setAdsView runs, because either setAdsView variant
		// receives the configuration that carries it.
		nsdevSettingInfo.lladView1				= ( LinearLayout )findViewById( R.id.lladView1 );
		// 広告制御（View）
		if( !nsdev_SettingList.NSDObject.isNull( nsdevSettingInfo.stateInfo ) ) nsdevSettingInfo.stateInfo.setAdsView( this , nsdevSettingInfo );
		else
			nsdev_SettingList.setAdsView( this , nsdevSettingInfo );

		// 再描画
		FrameLayout flList = (FrameLayout)findViewById(R.id.fl_list);
		// Switching the list frame to GONE and back to VISIBLE requests a fresh layout of it after
		// the adapter and ads have been attached.
		flList.setVisibility(View.GONE);
		flList.setVisibility(View.VISIBLE);

		// スタイル
		TextView tvSubTitleUnderline = (TextView)findViewById(R.id.tv_sub_title_underline);
		// iSubMenuListCommandColor styles the sub menu's command elements: the title underline and
		// cancel upline backgrounds, both cancel texts, and the back icon tint.
		tvSubTitleUnderline.setBackgroundColor( nsdevSettingInfo.iSubMenuListCommandColor );
		TextView tvSubCancelUpline = (TextView)findViewById(R.id.tv_sub_cancel_upline);
		tvSubCancelUpline.setBackgroundColor( nsdevSettingInfo.iSubMenuListCommandColor );
		TextView tvSubCancel1 = (TextView)findViewById(R.id.tv_sub_cancel1);
		tvSubCancel1.setTextColor( nsdevSettingInfo.iSubMenuListCommandColor );
		TextView tvSubCancel2 = (TextView)findViewById(R.id.tv_sub_cancel2);
		tvSubCancel2.setTextColor( nsdevSettingInfo.iSubMenuListCommandColor );
		ImageView iconSubCancelBack = (ImageView) findViewById(R.id.iv_sub_before2);
		iconSubCancelBack.setColorFilter( nsdevSettingInfo.iSubMenuListCommandColor );

	}

}
