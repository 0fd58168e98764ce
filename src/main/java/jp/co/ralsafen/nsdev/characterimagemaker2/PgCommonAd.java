/*
 * Applies ad settings to a host screen from the ad library. A caller fills an argAdInfo with
 * flags, IDs and sizes and passes it to setAdInfo. setAdInfo keeps the main-screen settings in a
 * static field and then branches on iAdActivityStyle to the plain-activity path or the
 * fragment-activity path. Each path sets up the banner layout and the main or interstitial
 * behaviour, picks debug or release ad-unit resource IDs and a banner size, and then writes
 * video-reward settings back into the library. The two paths mirror each other method for method,
 * so a change to one usually has to be repeated in the other.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

//===========================================================================================
// 広告系の設定を行って貰う為のクラス
//===========================================================================================
public class PgCommonAd {
	//===========================================================================================
	// 広告用設定情報クラス
	//===========================================================================================
	public static class argAdInfo {
		/**
		 * Values stored in iAdActivityStyle. Each constructor sets one of them, which decides
		 * which library reference is filled and which branch setAdInfo takes.
		 */
		public static class NSDevAdActivityStyle{
			public static final int Style_Activity = 0;
			public static final int Style_FragmentActivity = 1;
		}
		
		boolean bDEBUG = false;			// 広告 admob DEBUG true
		boolean bDEBUG_releaseId = false;	// DEBUG_ 設定でも 強制的に admobのリリースIDを使う false
		boolean bMain = true;			// メインアクティビティ か サブアクティビティの設定か
		boolean bInterstitialAdLoadErrVisibleISActivity = true;	// インタースティシャル広告の読み込みエラー時の表示設定
		
		int iLinearLayoutID = 0;		// LinearLayoutIDを指定 0の時は指定なし
		boolean bMEDIUM_RECTANGLE = false;	// admobの通常以外の広告サイズ MEDIUM_RECTANGLE(300×250)広告を使う場合は true
		boolean bLandscape_MEDIUM_RECTANGLE = false;	// bMEDIUM_RECTANGLE用　admobの通常以外の広告サイズ MEDIUM_RECTANGLE(300×250)広告をLandscape時のみ使う場合は true
		boolean bLandscape_BANNER = false;	// bLandscape_BANNER用　admobの通常以外の広告サイズ BANNER(320x50)広告をLandscape時のみ使う場合は true
		
		/**
		 * When true, getAdSize returns AdSize.BANNER and ignores the adSize field. That BANNER
		 * size is then used by both the bSetAdSize branch and the final fallback branch of the ID
		 * helpers.
		 */
		boolean bHorizontalRatio = false;	// 横幅基準の縦横比　true のみ　adSizeを設定しても無効
		float fHorizontalRatio = 1.0f;	// 未使用
		
		boolean bBannerAdChangeMyAd = false;			//-------------------- バナーも 自社広告対応するか
		boolean bInterstitialAdChangeMyAd = false;		//-------------------- インタースティシャル広告が 自社広告 に変更されたら グレー表示
		boolean bisISADChangeMsg = true;				//-------------------- インタースティシャル広告画面のメッセージを変更するか
		
		/**
		 * Copied into the reward info's timer_millisec at the end of each setup path; the default
		 * is 1000 ms.
		 */
		int iVideorewardTimer_millisec = 1000;
		int iAdHiddenStyleNo = 1;			//-------------------- 動画報酬広告の広告非表示指定をしない場合　0
		int iCheckBox_style_id = 0;				//-------------------- 動画報酬広告 「一定期間広告を表示しない」チェックボックス用タイトル指定 0は指定無し
		int iHiddenCheckStyle = 1;				//-------------------- 動画報酬広告の広告非表示指定のチェックの種類を指定 デフォルトは1
		String sTestDeviceId = null;            //-------------------- リリース IDでもテスト デバイスを設定する
		
		/**
		 * Has effect only when getAdSize returns non-null, which happens when bHorizontalRatio is
		 * true or adSize is set. Otherwise the ID helpers fall through to the MEDIUM_RECTANGLE and
		 * default-size checks.
		 */
		boolean bSetAdSize = false;		// adSize を直接指定する場合は true
		AdSize adSize = null;				// adMOBの広告サイズ指定
		
		/**
		 * A string resource ID that replaces R.string.admob_id in release mode only. Zero keeps
		 * the default, and debug mode ignores it.
		 */
		int iBannerAdId = 0;
		/**
		 * A string resource ID that replaces R.string.admob_id_is in release mode only. Zero keeps
		 * the default, and debug mode ignores it.
		 */
		int iInterstitialAdId = 0;
		
		/**
		 * A non-zero style causes the width and height below to be passed to the library. The
		 * defaults -1 and -2 equal the platform's MATCH_PARENT and WRAP_CONTENT values.
		 */
		public int iLLViewLPStyle = 0;		// //-------------------- ネストされている場合 linearLayout の調整用
		public int iLLViewLPWidth = -1;
		public int iLLViewLPHeight = -2;
		
		/**
		 * activity supplies the resources for the reward string array, and context supplies the
		 * orientation read by isLandscape.
		 */
		Activity activity;
		Context context;
		NSDEV_adViewStdActivity nsdevAdViewStdActivity;
		NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity;
		/**
		 * Set only by the constructors. Only the library reference that matches this style is
		 * non-null, and only that one is used.
		 */
		int iAdActivityStyle;

		/**
		 * Constructor for the plain-activity library type; all other settings keep their field
		 * defaults.
		 */
		public argAdInfo(Activity activity, Context context, NSDEV_adViewStdActivity nsdevAdViewStdActivity) {
			this.activity = activity;
			this.context = context;
			this.nsdevAdViewStdActivity = nsdevAdViewStdActivity;
			this.iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
		}

		public argAdInfo(Activity activity, Context context, NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity) {
			this.activity = activity;
			this.context = context;
			this.nsdevAdViewFragmentStdActivity = nsdevAdViewFragmentStdActivity;
			this.iAdActivityStyle = NSDevAdActivityStyle.Style_FragmentActivity;
		}

		/**
		 * Builds plain-activity settings and then copies a subset from an earlier info via
		 * setInit. A null earlier info leaves the defaults.
		 */
		public argAdInfo(Activity activity, Context context, NSDEV_adViewStdActivity nsdevAdViewStdActivity, argAdInfo argadinfo) {
			this.activity = activity;
			this.context = context;
			this.nsdevAdViewStdActivity = nsdevAdViewStdActivity;
			this.iAdActivityStyle = NSDevAdActivityStyle.Style_Activity;
			setInit(argadinfo);
		}

		/**
		 * Fragment-activity counterpart of the copying constructor, with the same subset copied by
		 * setInit.
		 */
		public argAdInfo(Activity activity, Context context, NSDEV_adViewFragmentStdActivity nsdevAdViewFragmentStdActivity, argAdInfo argadinfo) {
			this.activity = activity;
			this.context = context;
			this.nsdevAdViewFragmentStdActivity = nsdevAdViewFragmentStdActivity;
			this.iAdActivityStyle = NSDevAdActivityStyle.Style_FragmentActivity;
			setInit(argadinfo);
		}
		
		/**
		 * Copies only the debug, own-ad, message, MEDIUM_RECTANGLE and test-device fields. bMain
		 * stays at its default true, and layout IDs, ad IDs, sizes and reward settings are not
		 * carried over, so the caller must set them again.
		 */
		void setInit(argAdInfo oldargAdInfo) {
			if (oldargAdInfo != null) {
				this.bDEBUG = oldargAdInfo.bDEBUG;
				this.bDEBUG_releaseId = oldargAdInfo.bDEBUG_releaseId;
				this.bBannerAdChangeMyAd = oldargAdInfo.bBannerAdChangeMyAd;			//--------------------バナーも 自社広告対応するか
				this.bInterstitialAdChangeMyAd = oldargAdInfo.bInterstitialAdChangeMyAd;	//--------------------インタースティシャル広告が 自社広告 に変更されたら グレー表示
				this.bisISADChangeMsg = oldargAdInfo.bisISADChangeMsg;						//--------------------インタースティシャル広告画面のメッセージを変更するか
				this.bMEDIUM_RECTANGLE = oldargAdInfo.bMEDIUM_RECTANGLE;						//--------------------バナー ワイド MEDIUM_RECTANGLE 設定 以前の設定値から変更
				this.sTestDeviceId = oldargAdInfo.sTestDeviceId;
			}
		}
	}
	
	//===========================================================================================
	// admobの設定
	//===========================================================================================
	// メインアクティビティ設定時の設定
	static argAdInfo _argAdInfo_main;
	/**
	 * Returns the last info that setAdInfo received with bMain true, or null if no such call has
	 * been made yet.
	 */
	static argAdInfo getMainInfo() {
		return _argAdInfo_main;
	}

	/**
	 * The main info is stored before dispatch, so getMainInfo sees it even during the setup. A
	 * style value matching neither case configures nothing.
	 */
	void setAdInfo(argAdInfo argadinfo) {
		if (argadinfo.bMain) _argAdInfo_main = argadinfo;
		
		switch(argadinfo.iAdActivityStyle) {
		case argAdInfo.NSDevAdActivityStyle.Style_Activity:
			setAdInfo_Activity(argadinfo);
			break;
		case argAdInfo.NSDevAdActivityStyle.Style_FragmentActivity:
			setAdInfo_FragmentActivity(argadinfo);
			break;
		}
	}

	/**
	 * Order matters here: layout, then main or interstitial mode, then own-ad flag, then layout
	 * params, then ad IDs, then reward info. The banner view style and LinearLayout ID are applied
	 * only when iLinearLayoutID is non-zero; the fragment path applies them unconditionally.
	 */
	void setAdInfo_Activity(argAdInfo argadinfo) {
		boolean bLandscape_MEDIUM_RECTANGLE = isLandscape(argadinfo);
		
		if (argadinfo.iLinearLayoutID != 0) {
			argadinfo.nsdevAdViewStdActivity.setAdBannerViewStyle(1);	// LinearLayout 表示
			if (argadinfo.iLLViewLPStyle != 0) {
				nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info lllayoutparams_info = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
				lllayoutparams_info.iLLViewLPStyle = argadinfo.iLLViewLPStyle;
				lllayoutparams_info.iLLViewLPWidth = argadinfo.iLLViewLPWidth;
				lllayoutparams_info.iLLViewLPHeight = argadinfo.iLLViewLPHeight;
				argadinfo.nsdevAdViewStdActivity.setAdBannerViewLayoutParams(lllayoutparams_info);
			}
			
			argadinfo.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutID(argadinfo.iLinearLayoutID);
		}
		
		// A main screen initialises ads and is marked as main. Any other screen turns on
		// interstitials, passes the own-ad, message and load-error options, and sets the
		// interstitial maximum value to 2.
		if (argadinfo.bMain) {
			argadinfo.nsdevAdViewStdActivity.InitAd(true);
			argadinfo.nsdevAdViewStdActivity.setMainActivity(true);
		}else{
			argadinfo.nsdevAdViewStdActivity.bInterstitialAd(true);
			argadinfo.nsdevAdViewStdActivity.setInterstitialAdChangeMyAd(argadinfo.bInterstitialAdChangeMyAd);
			argadinfo.nsdevAdViewStdActivity.setInterstitialAdChangeMsg(argadinfo.bisISADChangeMsg);
			argadinfo.nsdevAdViewStdActivity.bInterstitialAdLoadErrVisibleISActivity(argadinfo.bInterstitialAdLoadErrVisibleISActivity);
			argadinfo.nsdevAdViewStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, 2);
		}
		argadinfo.nsdevAdViewStdActivity.setBannerAdChangeMyAd(argadinfo.bBannerAdChangeMyAd);
		

		
		// The size is resolved once here and handed to whichever ID helper runs below, so that
		// helper's size checks all see the same value.
		AdSize adSize = getAdSize(argadinfo);
		LinearLayout.LayoutParams adBannerAdLinearLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		argadinfo.nsdevAdViewStdActivity.setAdBannerAdLinearLayoutLayoutParams(adBannerAdLinearLayoutLayoutParams);
		
		// Three outcomes are possible. When bDEBUG is false, release IDs are used. When bDEBUG and
		// bDEBUG_releaseId are both true, library debug mode is used with release IDs, plus
		// test-device registration if NSDStr.isNull rejects sTestDeviceId. When only bDEBUG is
		// true, debug IDs are used.
		if (argadinfo.bDEBUG) {
			argadinfo.nsdevAdViewStdActivity.setAdDebug(true);
			if (argadinfo.bDEBUG_releaseId) {
				setAdInfo_Activity_setReleaseID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
				if (!Nsdev_stdCommon.NSDStr.isNull(argadinfo.sTestDeviceId)) {
					argadinfo.nsdevAdViewStdActivity._setReleaseTestDevice(true);
					argadinfo.nsdevAdViewStdActivity._addInitTestDeviceAd(argadinfo.sTestDeviceId);
					argadinfo.nsdevAdViewStdActivity._addTestDeviceAd(argadinfo.sTestDeviceId);
				}
			}else{
				setAdInfo_Activity_setDEBUGID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
			}
		}else{
			setAdInfo_Activity_setReleaseID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
		}
		// Reward settings are read from the library, changed, and set back. This runs after the ID
		// selection, so it does not depend on which ID branch was taken.
		nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewardinfo = argadinfo.nsdevAdViewStdActivity.getVideorewadInfo();
		videorewardinfo.timer_millisec = argadinfo.iVideorewardTimer_millisec;
		videorewardinfo.iAdHiddenStyleNo = argadinfo.iAdHiddenStyleNo;
		videorewardinfo.iCheckBox_style_id = argadinfo.iCheckBox_style_id;
		// The string array is read from the activity's resources every time setup runs.
		int strArryId = R.array.adhidden_admob_id_rw_list;
		videorewardinfo.sAdHidden_admob_id_rw_list = argadinfo.activity.getResources().getStringArray(strArryId);
		argadinfo.nsdevAdViewStdActivity.setVideorewadInfo(videorewardinfo);
	}
	
	/**
	 * Chooses the banner size in priority order: an explicit size first, then the MEDIUM_RECTANGLE
	 * rules, then the default. Example in landscape: bLandscape_MEDIUM_RECTANGLE alone gives
	 * isLandscape true and MEDIUM_RECTANGLE. Adding bLandscape_BANNER as well makes the inner
	 * check true, so the default size is used.
	 */
	void setAdInfo_Activity_setDEBUGID(boolean bLandscape_MEDIUM_RECTANGLE, AdSize adSize, argAdInfo argadinfo) {
		argadinfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob_debug);
		int iBannerAdId = getBannerAdId(true, argadinfo);
		int iInterstitialAdId = getInterstitialAdId(true, argadinfo);
		if (argadinfo.bSetAdSize && adSize != null) {
			argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, adSize);
		}else if (bLandscape_MEDIUM_RECTANGLE || argadinfo.bMEDIUM_RECTANGLE || argadinfo.bLandscape_BANNER) {
			if (bLandscape_MEDIUM_RECTANGLE && argadinfo.bLandscape_BANNER)
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			else
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, AdSize.MEDIUM_RECTANGLE);
		}else{
			// bHorizontalRatio reaches here only when bSetAdSize is false, and adSize is then
			// AdSize.BANNER from getAdSize.
			if (argadinfo.bHorizontalRatio)
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, adSize);
			else
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
				
		}
		// Only non-main screens receive an interstitial ad unit, which matches the interstitial
		// switch made in setAdInfo_Activity.
		if (!argadinfo.bMain) {
			argadinfo.nsdevAdViewStdActivity.setAdInterstitialAdID(iInterstitialAdId, true, true);
		}
	}

	
	/**
	 * Uses the same size rules as the debug helper but takes R.string.admob and release ad units.
	 * Release ad units honour the iBannerAdId and iInterstitialAdId overrides.
	 */
	void setAdInfo_Activity_setReleaseID(boolean bLandscape_MEDIUM_RECTANGLE, AdSize adSize, argAdInfo argadinfo) {
		argadinfo.nsdevAdViewStdActivity.setAdadmobID(R.string.admob);
		int iBannerAdId = getBannerAdId(false, argadinfo);
		int iInterstitialAdId = getInterstitialAdId(false, argadinfo);
		
		if (argadinfo.bSetAdSize && adSize != null) {
			argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, adSize);
		}else if (bLandscape_MEDIUM_RECTANGLE || argadinfo.bMEDIUM_RECTANGLE || argadinfo.bLandscape_BANNER) {
			if (bLandscape_MEDIUM_RECTANGLE && argadinfo.bLandscape_BANNER)
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
			else
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, AdSize.MEDIUM_RECTANGLE);
		}else{
			if (argadinfo.bHorizontalRatio)
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId, adSize);
			else
				argadinfo.nsdevAdViewStdActivity.setAdBannerAdID(iBannerAdId);
		}
		if (!argadinfo.bMain) {
			argadinfo.nsdevAdViewStdActivity.setAdInterstitialAdID(iInterstitialAdId, true, true);
		}
	}
	
	
	/**
	 * Mirrors setAdInfo_Activity for the fragment library type. Here the banner view style and
	 * LinearLayout ID are always applied, even when iLinearLayoutID is 0.
	 */
	void setAdInfo_FragmentActivity(argAdInfo argadinfo) {
		boolean bLandscape_MEDIUM_RECTANGLE = isLandscape(argadinfo);
		argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerViewStyle(1);	// LinearLayout 表示
		if (argadinfo.iLLViewLPStyle != 0) {
			nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info lllayoutparams_info = new nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info();
			lllayoutparams_info.iLLViewLPStyle = argadinfo.iLLViewLPStyle;
			lllayoutparams_info.iLLViewLPWidth = argadinfo.iLLViewLPWidth;
			lllayoutparams_info.iLLViewLPHeight = argadinfo.iLLViewLPHeight;
			argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerViewLayoutParams(lllayoutparams_info);
		}
			
		argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutID(argadinfo.iLinearLayoutID);
		
		
		if (argadinfo.bMain) {
			argadinfo.nsdevAdViewFragmentStdActivity.InitAd(true);
			argadinfo.nsdevAdViewFragmentStdActivity.setMainActivity(true);
		}else{
			argadinfo.nsdevAdViewFragmentStdActivity.bInterstitialAd(true);
			argadinfo.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMyAd(argadinfo.bInterstitialAdChangeMyAd);
			argadinfo.nsdevAdViewFragmentStdActivity.setInterstitialAdChangeMsg(argadinfo.bisISADChangeMsg);
			argadinfo.nsdevAdViewFragmentStdActivity.bInterstitialAdLoadErrVisibleISActivity(argadinfo.bInterstitialAdLoadErrVisibleISActivity);
			argadinfo.nsdevAdViewFragmentStdActivity._setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, 2);
		}
		argadinfo.nsdevAdViewFragmentStdActivity.setBannerAdChangeMyAd(argadinfo.bBannerAdChangeMyAd);
		

		
		AdSize adSize = getAdSize(argadinfo);
		LinearLayout.LayoutParams adBannerAdLinearLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdLinearLayoutLayoutParams(adBannerAdLinearLayoutLayoutParams);
		
		// Same three-way debug, debug-with-release-ID and release split as the plain-activity
		// path, applied to the fragment library reference.
		if (argadinfo.bDEBUG) {
			argadinfo.nsdevAdViewFragmentStdActivity.setAdDebug(true);
			if (argadinfo.bDEBUG_releaseId) {
				setAdInfo_FragmentActivity_setReleaseID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
				if (!Nsdev_stdCommon.NSDStr.isNull(argadinfo.sTestDeviceId)) {
					argadinfo.nsdevAdViewFragmentStdActivity._setReleaseTestDevice(true);
					argadinfo.nsdevAdViewFragmentStdActivity._addInitTestDeviceAd(argadinfo.sTestDeviceId);
					argadinfo.nsdevAdViewFragmentStdActivity._addTestDeviceAd(argadinfo.sTestDeviceId);
				}
			}else{
				setAdInfo_FragmentActivity_setDEBUGID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
			}
		}else{
			setAdInfo_FragmentActivity_setReleaseID(bLandscape_MEDIUM_RECTANGLE, adSize, argadinfo);
		}
		// Reward settings are copied into the fragment library the same way, after ad IDs are set.
		nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO videorewardinfo = argadinfo.nsdevAdViewFragmentStdActivity.getVideorewadInfo();
		videorewardinfo.timer_millisec = argadinfo.iVideorewardTimer_millisec;
		videorewardinfo.iAdHiddenStyleNo = argadinfo.iAdHiddenStyleNo;
		videorewardinfo.iCheckBox_style_id = argadinfo.iCheckBox_style_id;
		int strArryId = R.array.adhidden_admob_id_rw_list;
		videorewardinfo.sAdHidden_admob_id_rw_list = argadinfo.activity.getResources().getStringArray(strArryId);
		argadinfo.nsdevAdViewFragmentStdActivity.setVideorewadInfo(videorewardinfo);
	}
	
	/**
	 * Fragment counterpart of setAdInfo_Activity_setDEBUGID, with identical size priority and the
	 * same non-main interstitial rule.
	 */
	void setAdInfo_FragmentActivity_setDEBUGID(boolean bLandscape_MEDIUM_RECTANGLE, AdSize adSize, argAdInfo argadinfo) {
		argadinfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob_debug);
		int iBannerAdId = getBannerAdId(true, argadinfo);
		int iInterstitialAdId = getInterstitialAdId(true, argadinfo);
		if (argadinfo.bSetAdSize && adSize != null) {
			argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, adSize);
		}else if (bLandscape_MEDIUM_RECTANGLE || argadinfo.bMEDIUM_RECTANGLE || argadinfo.bLandscape_BANNER) {
			if (bLandscape_MEDIUM_RECTANGLE && argadinfo.bLandscape_BANNER)
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
			else
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, AdSize.MEDIUM_RECTANGLE);
		}else{
			if (argadinfo.bHorizontalRatio)
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, adSize);
			else
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
				
		}
		if (!argadinfo.bMain) {
			argadinfo.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(iInterstitialAdId, true, true);
		}
	}
	
	/**
	 * Fragment counterpart of setAdInfo_Activity_setReleaseID, using release IDs with the per-info
	 * overrides.
	 */
	void setAdInfo_FragmentActivity_setReleaseID(boolean bLandscape_MEDIUM_RECTANGLE, AdSize adSize, argAdInfo argadinfo) {
		argadinfo.nsdevAdViewFragmentStdActivity.setAdadmobID(R.string.admob);
		int iBannerAdId = getBannerAdId(false, argadinfo);
		int iInterstitialAdId = getInterstitialAdId(false, argadinfo);
		if (argadinfo.bSetAdSize && adSize != null) {
			argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, adSize);
		}else if (bLandscape_MEDIUM_RECTANGLE || argadinfo.bMEDIUM_RECTANGLE || argadinfo.bLandscape_BANNER) {
			if (bLandscape_MEDIUM_RECTANGLE && argadinfo.bLandscape_BANNER)
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
			else
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, AdSize.MEDIUM_RECTANGLE);
		}else{
			if (argadinfo.bHorizontalRatio)
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId, adSize);
			else
				argadinfo.nsdevAdViewFragmentStdActivity.setAdBannerAdID(iBannerAdId);
		}
		if (!argadinfo.bMain) {
			argadinfo.nsdevAdViewFragmentStdActivity.setAdInterstitialAdID(iInterstitialAdId, true, true);
		}
	}

	/**
	 * Passes null, so release mode always resolves to R.string.admob_id.
	 */
	int getBannerAdId(boolean bDEBUG) {
		return getBannerAdId(bDEBUG, null);
	}
	/**
	 * Example: bDEBUG true gives R.string.admob_id_debug no matter what. bDEBUG false with
	 * iBannerAdId set to some non-zero resource gives that resource. bDEBUG false with zero or a
	 * null info gives R.string.admob_id.
	 */
	int getBannerAdId(boolean bDEBUG, argAdInfo argadinfo) {
		int iBannerResID = 0;
		if (bDEBUG) {
			iBannerResID = R.string.admob_id_debug;
		}else{
			if (argadinfo != null) {
				if (argadinfo.iBannerAdId != 0) iBannerResID = argadinfo.iBannerAdId;
				else iBannerResID = R.string.admob_id;
			}else{
				iBannerResID = R.string.admob_id;
			}
		}
		return iBannerResID;
	}
	
	/**
	 * Passes null, so release mode always resolves to R.string.admob_id_is.
	 */
	int getInterstitialAdId(boolean bDEBUG) {
		return getInterstitialAdId(bDEBUG, null);
	}
	/**
	 * Resolves like getBannerAdId: debug always wins, then a non-zero iInterstitialAdId override,
	 * then R.string.admob_id_is.
	 */
	int getInterstitialAdId(boolean bDEBUG, argAdInfo argadinfo) {
		int iInterstitialAdId = 0;
		if (bDEBUG) {
			iInterstitialAdId = R.string.admob_id_is_debug;
		}else{
			if (argadinfo != null) {
				if (argadinfo.iInterstitialAdId != 0) iInterstitialAdId = argadinfo.iInterstitialAdId;
				else iInterstitialAdId = R.string.admob_id_is;
			}else{
				iInterstitialAdId = R.string.admob_id_is;
			}
		}
		return iInterstitialAdId;
	}

	/**
	 * True only when a landscape flag is set and the current configuration reports
	 * ORIENTATION_LANDSCAPE; portrait or any other value gives false. Orientation is read at call
	 * time, so the choice reflects the orientation when setAdInfo runs.
	 */
	boolean isLandscape(argAdInfo argadinfo) {
		boolean bLandscape = false;
		if (argadinfo.bLandscape_MEDIUM_RECTANGLE || argadinfo.bLandscape_BANNER) {
			if (argadinfo.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				bLandscape = true;
		}
		return bLandscape;
	}
	
	/**
	 * Returns BANNER when bHorizontalRatio is true, otherwise the caller's adSize, or null when
	 * none was set. A null result makes the ID helpers skip the explicit-size branch.
	 */
	AdSize getAdSize(argAdInfo argadinfo) {
		AdSize adSize = null;
		if ( argadinfo.bHorizontalRatio ) {
			adSize = AdSize.BANNER;	// 横幅基準の縦横比なら基準は通常広告サイズ
		}else{
			if ( argadinfo.adSize != null ) adSize = argadinfo.adSize;
		}
		return adSize;
	}
	

	
}
