/*
 * Holds the per-screen configuration objects for an Android activity's ads, menus, startup message
 * and finish behaviour, plus the static helpers that act on them. A caller fills an NSDEV_STD_INFO
 * and an NSDEV_ACTIVITY_INFO and passes both to each helper, so that state is shared across the
 * whole screen's lifecycle. The expected order is to initialize the Mobile Ads SDK first, then
 * build and load the banner (which returns the ad request), then hand that request to the
 * interstitial setup, and only then attach the layout listeners that record the banner height.
 * Menu clicks and selections are routed through the same info object to nsdev_MenuFunction, and
 * the finish paths delegate to nsdev_AdView after copying the remove-task flag into its static
 * field. Some settings are static and shared by every screen: the release test-device id and its
 * enabling flag.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.search.SearchAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts only as a namespace: every member is either a nested holder type or a static helper, and
 * the helpers keep no state of their own beyond the static test-device settings and the shared
 * help list.
 */
@SuppressWarnings("unused")
public class nsdev_AdCommon
{

    /**
     * One help entry: when the selected menu item id equals _menu_ID, the help activity is started
     * with _ID as its extra.
     */
    public static class NSDEV_HELP_MENU
    {
        /**
         * Value put into the help activity intent under NSDEV_KEY_NAME.KEY_HELP_MENU_ID when this
         * entry's menu item is chosen.
         */
        public int _ID = 0;
        /**
         * Compared with the selected item id in onOptionsItemSelected_Ad; only the first matching
         * entry in the list is used.
         */
        public int _menu_ID = 0;
        public int _menu_help_string_ID = 0;
        public Object  _Obj = null;
    };
    /**
     * Release-mode test device id, shared by every screen because it is static; it is read only
     * when _ReleaseSetTestDevice is true and NSDStr.isNull reports it as set.
     */
    static String	_TestDeviceId = "";
    /**
     * Enables the release test-device request in _getAdRequest and _getAdManagerAdRequest; it has
     * no effect while _bDebug is true, because the debug branch is checked first.
     */
    static boolean _ReleaseSetTestDevice = false;
    /**
     * Static list shared across all screens, separate from the per-screen helpMenuArrayList that
     * onOptionsItemSelected_Ad searches.
     */
    public static ArrayList<NSDEV_HELP_MENU> nsdevHelpMenuArrayList = new ArrayList<NSDEV_HELP_MENU>();
    /**
     * Copies all four fields from Src into an existing Dist, and a null Src leaves Dist untouched.
     * _Obj is copied by reference, so both entries then point to the same object.
     */
    public static void HelpMenuCopy( NSDEV_HELP_MENU Src , NSDEV_HELP_MENU Dist )
    {
        if( Src != null ){
            if( Dist == null ){
                Dist = new NSDEV_HELP_MENU();
            }
            Dist._ID = Src._ID;
            Dist._menu_ID = Src._menu_ID;
            Dist._menu_help_string_ID = Src._menu_help_string_ID;
            Dist._Obj = Src._Obj;
        }
    }
    /**
     * Target size for the banner's parent and the last banner size seen;
     * setAd_LinearLayoutViewSize compares each new height with the saved one so the parent is
     * resized only when the height changes.
     */
    public static class NSDev_LinearLayoutLayoutParams_Info
    {
        /**
         * Selects an NSDEV_LLViewLayoutParamsStyle: 0 only records the banner height, 1 resizes
         * the parent once and then removes the listener, and 2 resizes on every height change.
         */
        public int iLLViewLPStyle = 0;
        /**
         * Width and height given to the new LinearLayout.LayoutParams for the banner's parent; by
         * default it is full width with wrapped height.
         */
        public int iLLViewLPWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        public int iLLViewLPHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        /**
         * Integer.MIN_VALUE is never a measured height, so the first nonzero height always counts
         * as a change and triggers the first resize.
         */
        public int iLLViewLPWidth_Bk = Integer.MIN_VALUE;
        public int iLLViewLPHeight_Bk = Integer.MIN_VALUE;
    }
    /**
     * Display modes for banners and interstitials; both _DispStyle fields start at StyleAuto.
     */
    @SuppressWarnings("unused")
    public static class NSDEV_AD_DISP_STYLE
    {
        public static final int StyleAuto = 0;
        public static final int StyleON = 1;
        public static final int StyleOFF = 2;
    };
    /**
     * Values meant for NSDEV_ACTIVITY_INFO.iActivityStyle, telling apart a plain Activity from a
     * FragmentActivity host.
     */
    public static class NSDEV_ACVIVITY_STYLE
    {
        public static final int Style_Activity = 0;
        public static final int Style_FragmentActivity = 1;
    }
    /**
     * Per-screen settings and state bundle that nearly every static helper reads and writes; one
     * instance should live as long as its activity, because the listeners created here capture it.
     */
    public static class NSDEV_STD_INFO
    {
        public NSDEV_ACTIVITY_INFO nsdevActivityInfo;
        public int _LayoutID = 0;
        /**
         * When true, request builders pick the test-request variants, using _arrayListTestDevic if
         * it has entries.
         */
        public boolean _bDebug = false;
        public int _ActivityID = 0;
        /**
         * Gates onCreate_Ad_Initialize; when false, neither SDK initialization nor the counter
         * resets happen.
         */
        public boolean _bInitAd = false;
        public int _admob_ID = 0;
        /**
         * Tells setAd_LinearLayoutViewSize which banner field to observe: 0 watches _adView_banner
         * and 1 watches _adManagerAdView_banner, so it must match the load method that was used.
         */
        public static class NSDEV_BANNER_ADVIEW_STYLE
        {
            public static final int Style_AdView = 0;
            public static final int Style_AdManagerVie = 1;
        }

        public NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = new NSDEV_STARTUP_MESSAGE_INFO();

        /**
         * Filled by either load method with the banner view it used, but only while still null, so
         * an earlier value is kept.
         */
        public View _adView1 = null;
        public SearchAdView _searchAdView = null;
        /**
         * Id of a banner declared directly in the layout, used when no container id or container
         * view is given.
         */
        public int _adView_ID = 0;
        /**
         * Container LinearLayout into which the helpers add the created banner and any load-error
         * placeholder.
         */
        public LinearLayout _lladView1 = null;
        public int _lladView_ID = 0;
        /**
         * Layout params of the container; onCreate_AdManager_loadAd creates its banner only when
         * these are known, and onCreate_Ad_loadAd reuses them when adding the AdView.
         */
        public LinearLayout.LayoutParams _lladView_lp = null;
        /**
         * Size limits kept with the screen state; the methods here do not read them.
         */
        public int _adView1_max_height = 0;
        public int _adView1_max_width = 0;
        public NSDEV_INTERSTITIALAD_INFO _interstitialad = new NSDEV_INTERSTITIALAD_INFO();
        public NSDEV_BANNERAD_INFO _banneradInfo = new NSDEV_BANNERAD_INFO();
        public NSDEV_VIDEOREWARD_INFO _videoreward_info = new NSDEV_VIDEOREWARD_INFO();
        public static class NSDEV_ADVIEW_STYLE
        {
            public static final int Style_1 = 0;
            public static final int Style_2 = 1;
        }
        public String _app_titlename = "";
        public int tv_appname_ID = 0;	// アプリ名のテキストビュー
        public TextView tv_appname = null;	// アプリ名のテキストビュー
        /**
         * When true, the menu button finishes the activity through finishActivity_Ad instead of
         * opening a menu.
         */
        public boolean _bMenuClickEnd = false;
        /**
         * Shared menu resource, used by both menu builders only when their own resource id
         * (_iContextMenuID or _iOptionsMenuID) is 0.
         */
        public int _iMenuID = 0;
        public int _iContextMenuID = 0;
        public boolean _bSkipContextMenu = false;
        public int _iOptionsMenuID = 0;
        public boolean _bSkipOptionsMenu = false;
        /**
         * When true, the menu button only shows _sMenuNotOpenMsg as a short toast; _bMenuClickEnd
         * takes priority over it.
         */
        public boolean _bMenuNotOpen = false;
        public String _sMenuNotOpenMsg = "";
        /**
         * Each entry inflates a menu resource into the submenu of one item after the main menu is
         * built.
         */
        public ArrayList<NSDEV_EQUAL_MENU_IFNO> equalMenuIfnoArrayList = new ArrayList<>();
        /**
         * 0 makes the menu button open the context menu on tv_appname, 1 opens the options menu,
         * and any other value does nothing.
         */
        public int _MenuButtonOpenStyle = 0;
        /**
         * When true, the finish paths skip the message dialog and go straight to the no-message
         * routes.
         */
        public boolean _finishNoMessage = false;
        public String _finishMessage = "";
        /**
         * Optional dialog theme used by getAlertDialogBuilder; when null, a default builder is
         * returned.
         */
        public NSDEV_ALERT_DIALOG_INFO alertDialogInfo = null;
        /**
         * Activity class started for help entries; when null, help selections do nothing.
         */
        public  Class<?> _helpActivity = null;
        public int _app_name_string_ID = 0;
        public int _copyright_string_ID = 0;
        /**
         * Menu item ids compared in order against the selection in onOptionsItemSelected_Ad; an id
         * left at 0 matches a selection whose id is 0, and the earliest such field in the chain
         * wins.
         */
        public int _btn_menu_ID = 0;
        public int _menu_help_ID = 0;
        public int _menu_AdHidden_ID = 0;
        public int _menu_all_apps_ID = 0;
        public int _menu_apps_googleplay_ID = 0;
        public int _menu_friends_ID = 0;
        public int _menu_update_ID = 0;
        public int _menu_review_ID = 0;
        public int _menu_reports_ID = 0;
        public int _menu_PrivacyPolicy_ID = 0;
        public int _menu_AppInfo_ID = 0;
        public int _menu_verinfo_ID = 0;
        public int _menu_ret_ID = 0;
        public int _menu_end_ID = 0;
        /**
         * Searched only when no fixed menu id matched; the first entry whose _menu_ID equals the
         * selection opens its site and ends the method.
         */
        public ArrayList<NSDEV_GOOGLE_SITE> googleSiteArrayList = new ArrayList<>();
        public ArrayList<NSDEV_HELP_MENU> helpMenuArrayList = new ArrayList<>();

        // 終了処理に使う設定
        public boolean _finishAndkillProcess = false;
        //	 タスク中のActivityを削除する
        public boolean _finishAndRemoveTask = true;
        /**
         * Test device ids for debug requests; an empty list makes the debug builders use their
         * no-argument variants.
         */
        public ArrayList<String> _arrayListTestDevic = new ArrayList<String>();

        /**
         * Last positive value passed to setAdHiddenCheckCount.
         */
        public int _iAdHiddenCheckCount = 0;

        /**
         * Hook type whose single method is named for work done before the interstitial at finish
         * time.
         */
        public interface Beforefinish_ad
        {
            void before_InterstitialAd();
        }
        public Beforefinish_ad beforefinishAd = null;
    }
    /**
     * Host activity and context for the helpers; context is used for getString and startActivity,
     * so it must be non-null for those paths.
     */
    public static class NSDEV_ACTIVITY_INFO
    {
        public Activity activity = null;
        public Context context = null;
        public int iActivityStyle;
        /**
         * Set to true by every finish path in this class before it delegates the finish to
         * nsdev_AdView.
         */
        public boolean bfinish = false;
        public boolean mainActivity = false;
    }

    /**
     * Banner configuration and runtime state: which view type is used, its size and unit id, the
     * created views, the shared listener and the load-error callbacks.
     */
    public static class NSDEV_BANNERAD_INFO
    {
        public static class NSDEV_LLViewLayoutParamsStyle
        {
            // 0:通常
            public static final int Style_Normal = 0;
            // 1:addOnGlobalLayoutListenerを設定したレイアウトを変更する。1回実行後はaddOnGlobalLayoutListenerを解除する
            public static final int Style_ChangeAddOnGlobalLayoutListenerLayoutParams = 1;
            // 2:addOnGlobalLayoutListenerを設定したレイアウトを変更する。実行後はaddOnGlobalLayoutListenerを解除しない
            public static final int Style_ChangeAddOnGlobalLayoutListenerLayoutParams_all = 2;
        }
        /**
         * Defaults to the AdView style; set it to Style_AdManagerVie when
         * onCreate_AdManager_loadAd creates the banner, or setAd_LinearLayoutViewSize finds no
         * view to observe.
         */
        public int _iBannerViewStyle = NSDEV_STD_INFO.NSDEV_BANNER_ADVIEW_STYLE.Style_AdView;
        public int _DispStyle = NSDEV_AD_DISP_STYLE.StyleAuto;
        /**
         * String resource id that is resolved with getString to obtain the ad unit id.
         */
        public int _BannerAd_ID = 0;
        /**
         * Size applied to the created banner; it also decides which placeholder layout the
         * load-error handler inflates.
         */
        public AdSize _BannerAd_AdSize = AdSize.BANNER;
        public AdSize _BannerAd_AdSize2 = AdSize.MEDIUM_RECTANGLE;
        public AdView _adView_banner = null;
        public AdManagerAdView _adManagerAdView_banner = null;
        /**
         * Created once by onCreate_AdManager_loadAd; while it is non-null, later calls keep the
         * existing listener and statusInfo instead of replacing them.
         */
        public AdListener _adListener = null;
        /**
         * Cleared when the listener is first created and set to true by onAdFailedToLoad; a later
         * successful load does not clear it here.
         */
        public boolean _bBannerLoadErr = false;
        public boolean _bBannerAdShow = false;
        public int _iBannerAdShowHeight = 0;
        /**
         * When true, a banner load failure adds a local placeholder view to the container.
         */
        public boolean _bChangeMyAd = false;
        public NSDev_LinearLayoutLayoutParams_Info _nsDevLinearLayoutLayoutParamsInfo = new NSDev_LinearLayoutLayoutParams_Info();
        /**
         * Callbacks invoked by the shared AdListener; the listener reads this field at event time,
         * so replacing it later redirects future events.
         */
        public interface StatusInfo
        {
            void onLoadErr(LoadAdError e , NSDEV_ACTIVITY_INFO activityInfo , NSDEV_STD_INFO stdInfo  );
            void onAdImpression(NSDEV_ACTIVITY_INFO activityInfo , NSDEV_STD_INFO stdInfo );
        }
        public StatusInfo statusInfo = null;

    }
    /**
     * Interstitial configuration and runtime state, passed to nsdev_AdView's create methods.
     */
    public static class NSDEV_INTERSTITIALAD_INFO
    {
        public InterstitialAd mInterstitialAd = null;

        /**
         * Master switch: when false, neither setup method creates an interstitial, and
         * finishActivity_Ad takes the no-ad branch.
         */
        public boolean _bInterstitialAd = false;
        /**
         * Count passed to the create methods for the close-activity and normal modes; the
         * every-time mode passes 0 or no count.
         */
        public int _InterstitialAdCount = 10;
        /**
         * String resource id that is resolved with getString to obtain the interstitial ad unit
         * id.
         */
        public int _InterstitialAd_ID = 10;
        public boolean _bInterstitialAd_Mute = false;
        /**
         * Mode flags checked in order by the setup methods: _bInterstitialAd_EveryTimeOpen first,
         * then _bInterstitialAd_CloseActivity, otherwise the normal mode.
         */
        public boolean _bInterstitialAd_CloseActivity = true;
        public boolean _bInterstitialAd_EveryTimeOpen = false;
        public boolean _bInterstitialAd_reSetting = false;
        /**
         * When true, finishActivity_Ad ignores the interstitial and uses the no-ad finish routes.
         */
        public boolean _bInterstitialAd_NotUsedCloseActivity = false;
        public int _DispStyle = NSDEV_AD_DISP_STYLE.StyleAuto;

        public InterstitialAdLoadCallback _interstitialAdLoadCallback = null;
        public FullScreenContentCallback _fullScreenContentCallback = null;
        public boolean _bInterstitialAdLoadErr = false;
        public boolean _bInterstitialAdLoadErr_Visible_ISActivity = true;

        public boolean _bChangeMyAd = false;
        public boolean _bisISADChangeMsg = true;
        public interface StatusInfo
        {
            void onLoadErr(LoadAdError e , NSDEV_INTERSTITIALAD_INFO interstitialadInfo );
        }
        public StatusInfo statusInfo = null;
    }
    /**
     * Settings for rewarded-video handling; none are read by the methods here.
     */
    public static class NSDEV_VIDEOREWARD_INFO
    {
        public int timer_millisec = 1000;
        public int iAdHiddenStyleNo = 0;
        public int iHiddenCheckStyle = NSDEV_AD_HIDDEN_CHECK_STYLE.Style_Normal;
        public String [] sAdHidden_admob_id_rw_list = null;
        public int iCheckBox_style_id = 0;
    }
    // 広告非表示処理時のチェックスタイル
    public static class NSDEV_AD_HIDDEN_CHECK_STYLE
    {
        public static final int Style_Normal = 0;
        public static final int Style_MsgCall = 1;
    }
    /**
     * Names of the stored counters for total and rewarded ad counts.
     */
    public static class NSDEV_AD_COUNT_NAME
    {
        public static final String KEY_COUNT = "AdvCount";	// トータル広告の加算回数
        public static final String KEY_COUNT_REWARDED = "AdvRewardedCount";	// リワード広告の加算回数
    }
    /**
     * Initializes the Mobile Ads SDK with an empty completion listener, so the code after it does
     * not wait for initialization to finish. It then resets the interstitial counter for this
     * activity and the count of change-message openings held by nsdev_AdView. The whole step runs
     * only when _bInitAd is true.
     */
    public static void onCreate_Ad_Initialize( NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info ) {
        if (nsdev_std_info._bInitAd) {
            // Admob Initialize.
            // AdMob初期化
            MobileAds.initialize(nsdevActivityInfo.context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            nsdev_AdView.setInterstitialADNo(nsdevActivityInfo.activity, 0);	//ADカウントクリア
            nsdev_AdView.setInitInterstitialADChangeMsgOpenCount();	// 表示回数をクリア
        }

    }

    //	AdMobのAdHiddenのチェック回数を設定する
    static public void	setAdHiddenCheckCount( NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in , int CheckCount )
    {
        // A count of 0 or less is ignored, leaving both the field and the value stored through
        // nsdev_AdView as they were.
        if( CheckCount > 0 )
        {
            nsdev_std_info_in._iAdHiddenCheckCount = CheckCount;
            nsdev_AdView.setHiddenAdvCheckCount(nsdevActivityInfo.activity, CheckCount);
        }
    }
    /**
     * Reads the value stored through nsdev_AdView for the activity, not _iAdHiddenCheckCount, so
     * it reflects what setAdHiddenCheckCount saved.
     */
    static public int	getAdHiddenCheckCount( NSDEV_ACTIVITY_INFO nsdevActivityInfo )
    {
        return nsdev_AdView.getHiddenAdvCheckCount(nsdevActivityInfo.activity);
    }
    /**
     * Ensures the shared listener exists, then finds or creates an AdManagerAdView, builds a
     * request, starts the load, forces a re-layout of the container and records the banner in
     * _adView1. It returns the request so it can be reused for the interstitial, or null when no
     * banner view was obtained or the request failed. Errors in lookup, creation and loading are
     * caught and ignored, so a failure leaves the banner field null or partly set up rather than
     * throwing.
     */
    public static AdManagerAdRequest onCreate_AdManager_loadAd( NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ) {
        AdManagerAdRequest admrequest = null;


        //	ロードエラーの処理設定
        if( nsdev_std_info_in._banneradInfo._adListener == null )
        {
            nsdev_std_info_in._banneradInfo._bBannerLoadErr = false;
            // Default error and impression handling: a failed load may add a tagged placeholder to
            // the container, and an impression hides it again.
            nsdev_std_info_in._banneradInfo.statusInfo = new NSDEV_BANNERAD_INFO.StatusInfo() {
                @Override
                public void onLoadErr( LoadAdError e, NSDEV_ACTIVITY_INFO context, NSDEV_STD_INFO nsdev_std_info_in2)
                {
                    if( nsdev_std_info_in2._lladView1 != null )
                    {
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)nsdev_std_info_in2._lladView1.getLayoutParams();
                        boolean bChange = false;
                        // A placeholder is added only if _bChangeMyAd is set and no child already
                        // carries the KEY_BANNER tag, so repeated failures do not stack
                        // placeholders. A non-String tag throws ClassCastException in the cast,
                        // which is caught, and that child is skipped.
                        if( nsdev_std_info_in2._banneradInfo._bChangeMyAd == true )
                        {
                            bChange = true;
                            for( int i = 0; i < nsdev_std_info_in2._lladView1.getChildCount(); i++ ){
                                try {
                                    View v = nsdev_std_info_in2._lladView1.getChildAt(i);
                                    if( v.getTag() != null && Nsdev_stdCommon.NSDStr.isEqual( (String)v.getTag() , NSDEV_AD_LOAD_ERR.KEY_BANNER) ){
                                        bChange = false;
                                    }
                                }catch( Exception ex  ){
                                }
                            }

                        }
                        // Placeholder height comes first from a saved banner height (when saved
                        // display is on), then for BANNER size from a positive container height,
                        // and otherwise from fallbacks. For example, at a density of 3 with a
                        // BANNER container 150px high, viewHeight is 150, which is at most 50dp
                        // (150px), so noad_banner_50 is inflated and given height 150.
                        if( bChange ){
                            // 自前のAd追加処理
                            int viewHeight = 0;
                            boolean bHeightChange = true;
                            boolean bMediumRect = false;
                            boolean bBanner= false;

                            if( nsdev_AdView.loadBannerDispOnOff( context , nsdev_std_info_in2 ) == true ){
                                // 広告の高さの取得
                                viewHeight = nsdev_AdView.loadBannerHeight( context , nsdev_std_info_in2 );
                            }

                            if( nsdev_std_info_in2._banneradInfo._BannerAd_AdSize != null ){
                                if (nsdev_std_info_in2._banneradInfo._BannerAd_AdSize == AdSize.MEDIUM_RECTANGLE) {
                                    bMediumRect = true;
                                }else if (nsdev_std_info_in2._banneradInfo._BannerAd_AdSize == AdSize.BANNER) {
                                    bBanner = true;
                                }
                            }
                            View v = null;
                            // MEDIUM_RECTANGLE: with no positive saved height, the placeholder
                            // gets 250dp (750px at density 3); a positive saved height is used as
                            // is.
                            if( bMediumRect == true ){
                                v = View.inflate(nsdev_std_info_in2._lladView1.getContext(), R.layout.noad_banner_250, null);
                                if( viewHeight <= 0  ){
                                    int minHeight = Nsdev_stdCommon.NSDResource.convertDpToPx(nsdev_std_info_in2._lladView1.getContext() , 250 );
                                    if( viewHeight >= minHeight ){
                                        bHeightChange = false;
                                    }else{
                                        viewHeight = minHeight;
                                    }
                                }

                            }else {
                                if( bBanner == true ){
                                    LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams)nsdev_std_info_in2._lladView1.getLayoutParams();
                                    if( llp2.height > 0 ) {
                                        viewHeight = llp2.height;
                                    }
                                }
                                // bTmpChange2 marks the case where no height was known and the
                                // container either wraps its content or is at least 50dp tall. For
                                // example, a WRAP_CONTENT container at density 3 starts at
                                // viewHeight 0, gets 150px, takes this route, uses the 75dp
                                // layout, and is raised to its 225px minimum.
                                boolean bTmpChange2 = false;
                                if( viewHeight <= 0  ){
                                    viewHeight = Nsdev_stdCommon.NSDResource.convertDpToPx(nsdev_std_info_in2._lladView1.getContext() , 50);
                                    if( linearLayoutParams.height <= 0 || linearLayoutParams.height >= viewHeight ){
                                        bTmpChange2 = true;
                                    }
                                }
                                if( bTmpChange2 == false ) {
                                    // A known BANNER height picks the 50dp layout up to 50dp and
                                    // the 75dp layout above that; other sizes use the 75dp layout
                                    // at the known height.
                                    if( bBanner == true && viewHeight > 0 ) {
                                        if (viewHeight <= Nsdev_stdCommon.NSDResource.convertDpToPx(nsdev_std_info_in2._lladView1.getContext(), 50)) {
                                            v = View.inflate(nsdev_std_info_in2._lladView1.getContext(), R.layout.noad_banner_50, null);
                                        } else {
                                            v = View.inflate(nsdev_std_info_in2._lladView1.getContext(), R.layout.noad_banner_75, null);
                                        }
                                    }else{
                                        v = View.inflate(nsdev_std_info_in2._lladView1.getContext(), R.layout.noad_banner_75, null);
                                        if( viewHeight <= 0  ){
                                            bHeightChange = false;
                                        }
                                    }
                                }else {
                                    v = View.inflate(nsdev_std_info_in2._lladView1.getContext(), R.layout.noad_banner_75, null);
                                    int minHeight = Nsdev_stdCommon.NSDResource.convertDpToPx(nsdev_std_info_in2._lladView1.getContext() , 75 );
                                    if( viewHeight >= minHeight ){
                                        bHeightChange = false;
                                    }else{
                                        viewHeight = minHeight;
                                    }
                                }
                            }
                            // The tag lets onAdImpression find and hide this view, and lets later
                            // errors see that a placeholder already exists.
                            v.setTag(NSDEV_AD_LOAD_ERR.KEY_BANNER );
                            nsdev_std_info_in2._lladView1.addView(v);
                            if(bHeightChange == true ){
                                // The inflated view had no parent, so addView gave it default
                                // params from the LinearLayout; that is why the cast to
                                // LinearLayout.LayoutParams holds.
                                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams )v.getLayoutParams();
                                llp.height = viewHeight;
                                v.setLayoutParams(llp);
                            }
                            //set the layout as a whole.
                            nsdev_std_info_in2._lladView1.setVisibility(View.GONE);
                            nsdev_std_info_in2._lladView1.setVisibility(View.VISIBLE);
                        }else {
                            //全体のレイアウトを張りなおす処理
                            nsdev_std_info_in2._lladView1.setVisibility(View.GONE);
                            nsdev_std_info_in2._lladView1.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Placeholders are hidden but kept in the container, so a later load error finds
                // the tag and does not add a second one.
                @Override
                public void onAdImpression( NSDEV_ACTIVITY_INFO context, NSDEV_STD_INFO nsdev_std_info_in2)
                {
                    // 自前のAdを非表示にする
                    if( nsdev_std_info_in2._lladView1 != null ){
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)nsdev_std_info_in2._lladView1.getLayoutParams();
                        for( int i = 0; i < nsdev_std_info_in2._lladView1.getChildCount(); i++ ){
                            try {
                                View v;
                                v = nsdev_std_info_in2._lladView1.getChildAt(i);
                                if( v.getTag() != null && Nsdev_stdCommon.NSDStr.isEqual( (String)v.getTag() , NSDEV_AD_LOAD_ERR.KEY_BANNER) ){
                                    v.setVisibility(View.GONE);
                                }
                            }catch( Exception ex  ){
                                continue;
                            }
                        }
                    }


                }
            };
            // Forwards failures and impressions to the current statusInfo, using the activity and
            // screen info captured from this first call; the other callbacks only call the base
            // class.
            nsdev_std_info_in._banneradInfo._adListener = new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return to the app after tapping on an ad.
                    super.onAdClosed();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError e ) {
                    // Code to be executed when an ad request fails.
                    nsdev_std_info_in._banneradInfo._bBannerLoadErr = true;

                    if( nsdev_std_info_in._banneradInfo.statusInfo != null ){
                        nsdev_std_info_in._banneradInfo.statusInfo.onLoadErr(e , nsdevActivityInfo, nsdev_std_info_in );
                    }
                    super.onAdFailedToLoad(e );
                }
                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded for an ad.
                    if( nsdev_std_info_in._banneradInfo.statusInfo != null ){
                        nsdev_std_info_in._banneradInfo.statusInfo.onAdImpression(nsdevActivityInfo, nsdev_std_info_in );
                    }
                    super.onAdImpression();
                }
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                }
                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            };
        }//nsdev_std_info_in._banneradInfo._adListener == null
        // With neither a container id nor a container view, the banner must already be in the
        // layout under _adView_ID. A missing view or a wrong type is caught, leaving the field
        // null or unbound so no load is attempted.
        if (nsdev_std_info_in._lladView_ID == 0 && nsdev_std_info_in._lladView1 == null )
        {
            try{
                nsdev_std_info_in._banneradInfo._adManagerAdView_banner = (AdManagerAdView) nsdevActivityInfo.activity.findViewById(nsdev_std_info_in._adView_ID);
                nsdev_std_info_in._banneradInfo._adManagerAdView_banner.setAdListener(nsdev_std_info_in._banneradInfo._adListener);
            }catch( Exception ex  ){
            }
        } else {
            // findViewById can return null here; then _lladView_lp stays null and no banner is
            // created.
            if (nsdev_std_info_in._lladView1 == null) {
                nsdev_std_info_in._lladView1 = nsdevActivityInfo.activity.findViewById(nsdev_std_info_in._lladView_ID);
            }
            if ( nsdev_std_info_in._lladView_lp == null && nsdev_std_info_in._lladView1 != null ) {
                nsdev_std_info_in._lladView_lp = (LinearLayout.LayoutParams ) nsdev_std_info_in._lladView1.getLayoutParams();
            }
            if( nsdev_std_info_in._lladView_lp != null ){
                // The banner is created only once; later calls reuse it and simply load a new
                // request.
                if (nsdev_std_info_in._banneradInfo._adManagerAdView_banner == null ) {
                    try {
                        // Context order: the stored context, then the container's context, then
                        // the activity's base context.
                        Context context = null;
                        if( nsdevActivityInfo.context != null ){
                            context = nsdevActivityInfo.context;
                        }else if( nsdev_std_info_in._lladView1 != null ){
                            context = nsdev_std_info_in._lladView1.getContext();
                        }else if( nsdevActivityInfo.activity != null ){
                            context = nsdevActivityInfo.activity.getBaseContext();
                        }
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner = new AdManagerAdView(context);
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner.setAdSize(nsdev_std_info_in._banneradInfo._BannerAd_AdSize);
                        // The unit id is resolved from the string resource before the view is
                        // added, so a bad resource id throws and the view is never attached.
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner.setAdUnitId(context.getString(nsdev_std_info_in._banneradInfo._BannerAd_ID));
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner.setAdListener(nsdev_std_info_in._banneradInfo._adListener);

                        // Added without explicit params, so the container supplies its default
                        // LinearLayout params.
                        nsdev_std_info_in._lladView1.addView(nsdev_std_info_in._banneradInfo._adManagerAdView_banner );

                    } catch (Exception ex) {
                    }
                }
            }
        }
        // A new request is built and loaded on every call, even when the view was reused.
        if( nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null ){
            try {
                admrequest = _getAdManagerAdRequest( nsdev_std_info_in );
                nsdev_std_info_in._banneradInfo._adManagerAdView_banner.loadAd(admrequest);
            } catch (Exception ex) {
            }
        }
        //set the layout as a whole.
        if( nsdev_std_info_in._lladView1 != null ){
            //全体のレイアウトを張りなおす処理
            try {
                nsdev_std_info_in._lladView1.setVisibility(View.GONE);
                nsdev_std_info_in._lladView1.setVisibility(View.VISIBLE);
            }catch( Exception ex  ){
            }
        }
        // Only an empty _adView1 is filled; this may store null when no banner was obtained.
        if( nsdev_std_info_in._adView1 == null ){
            try {
                nsdev_std_info_in._adView1 = (View) nsdev_std_info_in._banneradInfo._adManagerAdView_banner;
            }catch( Exception ex  ){
            }
        }
        // Null means no banner view was available or building or loading the request failed.
        return admrequest;
    }
    /**
     * Selects one of four request builders: debug with the test-device list, debug without it,
     * release with the static test id, or plain release.
     */
    private static AdManagerAdRequest _getAdManagerAdRequest( NSDEV_STD_INFO nsdev_std_info_in )
    {
        AdManagerAdRequest admrequest = null;
        //デバッグモードの場合
        if( nsdev_std_info_in._bDebug == true  )
        {
            if( nsdev_std_info_in._arrayListTestDevic != null
                    && nsdev_std_info_in._arrayListTestDevic.size() > 0 ){
                admrequest =  nsdev_AdView.getAdManagerRequest(nsdev_std_info_in._arrayListTestDevic);
            } else {
                admrequest =  nsdev_AdView.getAdManagerRequest();
            }
        }else if (_ReleaseSetTestDevice == true && !Nsdev_stdCommon.NSDStr.isNull(_TestDeviceId)) {
            admrequest =  nsdev_AdView.getAdManagerReleaseadRequest(_TestDeviceId);
        } else {
            admrequest =  nsdev_AdView.getAdManagerReleaseadRequest();
        }

        return admrequest;
    }
    /**
     * AdView counterpart of onCreate_AdManager_loadAd, without the listener setup or exception
     * handling. With a container id it creates or reuses an AdView, sets its unit id and size, and
     * adds it to the container; otherwise it binds the AdView found by _adView_ID. It always
     * builds and returns a request, even when no banner exists, so the interstitial setup can
     * still use it.
     */
    @SuppressWarnings("unused")
    public static AdRequest onCreate_Ad_loadAd( NSDEV_ACTIVITY_INFO nsdevActivityInfo ,NSDEV_STD_INFO nsdev_std_info_in ) {
        AdRequest admrequest;

        // Precondition: the container id must resolve to a LinearLayout and
        // nsdevActivityInfo.context must be non-null, since addView and getString run here with no
        // null check or catch.
        if(nsdev_std_info_in._lladView_ID != 0 )
        {
            if( nsdev_std_info_in._lladView1 == null ) {
                nsdev_std_info_in._lladView1 = (LinearLayout) nsdevActivityInfo.activity.findViewById(nsdev_std_info_in._lladView_ID);
            }
            if( nsdev_std_info_in._banneradInfo._adView_banner == null ){
                nsdev_std_info_in._banneradInfo._adView_banner = new AdView( nsdevActivityInfo.activity );
            }
            nsdev_std_info_in._banneradInfo._adView_banner.setAdUnitId(nsdevActivityInfo.context.getString(nsdev_std_info_in._banneradInfo._BannerAd_ID));
            nsdev_std_info_in._banneradInfo._adView_banner.setAdSize(nsdev_std_info_in._banneradInfo._BannerAd_AdSize);

            LinearLayout.LayoutParams llp;
            if( nsdev_std_info_in._lladView_lp != null ) {
                llp = nsdev_std_info_in._lladView_lp;
            }else{
                // Fallback params: full width, wrapped height, centered at the bottom of the
                // container.
                llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER | Gravity.BOTTOM;
            }
            nsdev_std_info_in._lladView1.addView( nsdev_std_info_in._banneradInfo._adView_banner, llp );
        }
        else{
            // The cast to AdView throws ClassCastException if the view under _adView_ID is an
            // AdManagerAdView or another type.
            nsdev_std_info_in._banneradInfo._adView_banner = (AdView) nsdevActivityInfo.activity.findViewById( nsdev_std_info_in._adView_ID );
        }
        //load Ad
        admrequest = _getAdRequest( nsdev_std_info_in);
        if(nsdev_std_info_in._banneradInfo._adView_banner != null ) {
            nsdev_std_info_in._banneradInfo._adView_banner.loadAd(admrequest);
        }


        //set the layout as a whole.
        if(nsdev_std_info_in._lladView1 != null ){
            nsdev_std_info_in._lladView1.setVisibility(View.GONE);
            nsdev_std_info_in._lladView1.setVisibility(View.VISIBLE);
        }
        if( nsdev_std_info_in._adView1 == null ){
            nsdev_std_info_in._adView1 = nsdev_std_info_in._banneradInfo._adView_banner;
        }
        return admrequest;
    }
    /**
     * Same four-way choice as _getAdManagerAdRequest, but it builds plain AdRequest objects
     * through nsdev_AdView.
     */
    private static AdRequest _getAdRequest( NSDEV_STD_INFO nsdev_std_info_in )
    {
        AdRequest admrequest = null;
        //デバッグモードの場合
        if( nsdev_std_info_in._bDebug == true  )
        {
            if( nsdev_std_info_in._arrayListTestDevic != null
                    && nsdev_std_info_in._arrayListTestDevic.size() > 0 )
            {
                admrequest =  nsdev_AdView.getadRequest(nsdev_std_info_in._arrayListTestDevic);
            } else {
                admrequest =  nsdev_AdView.getadRequest();
            }
        }else if (_ReleaseSetTestDevice == true && !Nsdev_stdCommon.NSDStr.isNull(_TestDeviceId)) {
            admrequest = nsdev_AdView.getReleaseadRequest(_TestDeviceId);
        } else {
            admrequest = nsdev_AdView.getReleaseadRequest();
        }
        return admrequest;
    }
    /**
     * Attaches a global layout listener to the banner that matches _iBannerViewStyle, so it must
     * run after a load method has created that view. Each pass saves a nonzero banner height
     * through nsdev_AdView and, for styles 1 and 2, resizes the banner's parent. Style values
     * other than 0, 1 and 2 add no listener, and each call adds one more listener.
     */
    public static void setAd_LinearLayoutViewSize( NSDEV_STD_INFO nsdev_std_info_in  )
    {
        switch( nsdev_std_info_in._banneradInfo._nsDevLinearLayoutLayoutParamsInfo.iLLViewLPStyle ){
            // Style_Normal only records the height, and only for the AdManagerAdView style; with
            // the AdView style it adds nothing.
            case  NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_Normal :
                // 広告の高さの保存のみ
                if( nsdev_std_info_in._banneradInfo._iBannerViewStyle == NSDEV_STD_INFO.NSDEV_BANNER_ADVIEW_STYLE.Style_AdManagerVie ){
                    if( nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null ){
                        // This listener is never removed, so it runs on every layout pass and
                        // re-saves the height whenever it is nonzero.
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        try {
                                            if (nsdev_std_info_in != null) {
                                                if (nsdev_std_info_in._banneradInfo != null) {
                                                    if (nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null) {
                                                        int viewHeight = nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getHeight();
                                                        // A height of 0 means the banner is not laid out yet
                                                        // or has no ad, so nothing is saved and display
                                                        // stays as previously stored.
                                                        if (viewHeight != 0 ) {
                                                            // 広告の高さの保存
                                                            nsdev_AdView.saveBannerHeight(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, viewHeight);
                                                            // 広告の有効化
                                                            nsdev_AdView.saveBannerDispOnOff(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, true);
                                                        }
                                                    }
                                                }
                                            }
                                        }catch( Exception ex  ){
                                        }
                                    }
                                });//nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getViewTreeObserver().addOnGlobalLayoutListener
                    } // nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null
                } // nsdev_std_info_in._banneradInfo._iBannerViewStyle
                break;
            // Styles 1 and 2 share this listener; style 1 removes itself after the first resize,
            // and style 2 keeps resizing on each height change.
            case  NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams :
            case  NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams_all :
                // バナーのViewTreeObserver
                if( nsdev_std_info_in._banneradInfo._iBannerViewStyle == NSDEV_STD_INFO.NSDEV_BANNER_ADVIEW_STYLE.Style_AdManagerVie ){
                    if( nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null ){
                        nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        try {
                                            if (nsdev_std_info_in != null) {
                                                if (nsdev_std_info_in._banneradInfo != null) {
                                                    NSDev_LinearLayoutLayoutParams_Info nsDevLinearLayoutLayoutParams_info = nsdev_std_info_in._banneradInfo._nsDevLinearLayoutLayoutParamsInfo;
                                                    int viewHeight = 0;
                                                    if (nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null) {
                                                        viewHeight = nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getHeight();
                                                        if (viewHeight != 0) {
                                                            // 広告の高さの保存
                                                            nsdev_AdView.saveBannerHeight(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, viewHeight);
                                                            // 広告の有効化
                                                            nsdev_AdView.saveBannerDispOnOff(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, true);
                                                        }
                                                    }
                                                    // ★ViewTreeObserverのレイアウトワーク終了後に更新
                                                    if( nsDevLinearLayoutLayoutParams_info.iLLViewLPStyle == NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams_all ){
                                                        if( viewHeight != 0
                                                                && viewHeight != nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk  ){
                                                            // 広告の縦横サイズを保存
                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk = viewHeight;
                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth_Bk = nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getWidth();
                                                            ((android.view.View) nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getParent()).setLayoutParams(
                                                                    new LinearLayout.LayoutParams(
                                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth,
                                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight));
                                                        }
                                                    }else {
                                                        // Style 1 reaches here: the parent is resized on the
                                                        // first nonzero height change, and then the listener
                                                        // removes itself.
                                                        if (viewHeight != 0 && viewHeight != nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk) {
                                                            // 広告の縦横サイズを保存
                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk = viewHeight;
                                                            nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth_Bk = nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getWidth();
                                                            {
                                                                ((android.view.View) nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getParent()).setLayoutParams(
                                                                        new LinearLayout.LayoutParams(
                                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth,
                                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight));
                                                                // Removal uses this, the anonymous listener itself,
                                                                // so only this listener is detached and others stay
                                                                // attached.
                                                                if (nsDevLinearLayoutLayoutParams_info.iLLViewLPStyle == NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams) {
                                                                    nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }catch( Exception ex ){
                                        }
                                    }
                                });//nsdev_std_info_in._banneradInfo._adManagerAdView_banner.getViewTreeObserver().addOnGlobalLayoutListener
                    } // nsdev_std_info_in._banneradInfo._adManagerAdView_banner != null
                } // nsdev_std_info_in._banneradInfo._iBannerViewStyle
                else if( nsdev_std_info_in._banneradInfo._iBannerViewStyle == NSDEV_STD_INFO.NSDEV_BANNER_ADVIEW_STYLE.Style_AdView ) { // adview
                    if( nsdev_std_info_in._banneradInfo._adView_banner != null ){
                        nsdev_std_info_in._banneradInfo._adView_banner.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        try {
                                            if (nsdev_std_info_in != null) {
                                                if (nsdev_std_info_in._banneradInfo != null) {
                                                    NSDev_LinearLayoutLayoutParams_Info nsDevLinearLayoutLayoutParams_info = nsdev_std_info_in._banneradInfo._nsDevLinearLayoutLayoutParamsInfo;
                                                    if (nsDevLinearLayoutLayoutParams_info != null) {
                                                        int viewHeight = 0;
                                                        if (nsdev_std_info_in._banneradInfo._adView_banner != null) {
                                                            viewHeight = nsdev_std_info_in._banneradInfo._adView_banner.getHeight();
                                                            if( viewHeight != 0 ) {
                                                                // 広告の高さの保存
                                                                nsdev_AdView.saveBannerHeight(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, viewHeight);
                                                                // 広告の有効化
                                                                nsdev_AdView.saveBannerDispOnOff(nsdev_std_info_in.nsdevActivityInfo, nsdev_std_info_in, true);
                                                            }
                                                        }
                                                        // ★ViewTreeObserverのレイアウトワーク終了後に更新
                                                        if( nsDevLinearLayoutLayoutParams_info.iLLViewLPStyle == NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams_all ){
                                                            if( viewHeight != 0
                                                                    && viewHeight != nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk  ){

                                                                // 広告の縦横サイズを保存
                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk = viewHeight;
                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth_Bk = nsdev_std_info_in._banneradInfo._adView_banner.getWidth();
                                                                ((android.view.View)nsdev_std_info_in._banneradInfo._adView_banner.getParent()).setLayoutParams(
                                                                        new LinearLayout.LayoutParams(
                                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth,
                                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight));
                                                            }
                                                        }else {
                                                            if (viewHeight != 0 && viewHeight != nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk) {
                                                                // 広告の縦横サイズを保存
                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight_Bk = viewHeight;
                                                                nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth_Bk = nsdev_std_info_in._banneradInfo._adView_banner.getWidth();
                                                                {
                                                                    // The parent is resized with the configured width
                                                                    // and height, not the measured banner size; the
                                                                    // measured width and height are only stored in the
                                                                    // _Bk fields.
                                                                    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams
                                                                            (
                                                                                    nsDevLinearLayoutLayoutParams_info.iLLViewLPWidth,
                                                                                    nsDevLinearLayoutLayoutParams_info.iLLViewLPHeight
                                                                            );
                                                                    // 親のViewの幅と高さを設定する
                                                                    ((android.view.View) nsdev_std_info_in._banneradInfo._adView_banner.getParent()).setLayoutParams(
                                                                            layoutParams);
                                                                    // Only style 1 detaches here, after its first
                                                                    // resize; style 2 is handled in the branch above and
                                                                    // keeps listening.
                                                                    if (nsDevLinearLayoutLayoutParams_info.iLLViewLPStyle == NSDEV_BANNERAD_INFO.NSDEV_LLViewLayoutParamsStyle.Style_ChangeAddOnGlobalLayoutListenerLayoutParams) {
                                                                        nsdev_std_info_in._banneradInfo._adView_banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }catch( Exception ex ){
                                        }
                                    }
                                });//nsdev_std_info_in._banneradInfo._adView_banner.getViewTreeObserver().addOnGlobalLayoutListener
                    } // nsdev_std_info_in._banneradInfo._adView_banner != null
                } // nsdev_std_info_in._banneradInfo._iBannerViewStyle
                break;
        } // switch( nsdev_std_info_in._banneradInfo._nsDevLinearLayoutLayoutParamsInfo.iLLViewLPStyle )
    }
    // インターステイシャル広告のセットアップ
    public static void onCreate_AdManager_CreateInterstitialAd( NSDEV_ACTIVITY_INFO nsdevActivityInfo ,NSDEV_INTERSTITIALAD_INFO interstitialad , AdManagerAdRequest admrequest , NSDEV_STD_INFO nsdev_std_info_in )
    {
        if (interstitialad._bInterstitialAd == true) {
            if ( interstitialad._bInterstitialAd_EveryTimeOpen == true  ) {
                // 毎回表示する広告設定
                nsdev_AdView.CreateInterstitialAdManager(nsdevActivityInfo ,interstitialad ,  admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute , 0 , false  );
            }
            else if (interstitialad._bInterstitialAd_CloseActivity == true) {
                // 終了時に表示する
                nsdev_AdView.CreateInterstitialAdManager(nsdevActivityInfo ,interstitialad ,  admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute , interstitialad._InterstitialAdCount );
            } else {
                // 通常の広告
                nsdev_AdView.CreateInterstitialAdManager(nsdevActivityInfo ,interstitialad ,  admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute , interstitialad._InterstitialAdCount , false);
            }
        }
    }
    // インターステイシャル広告のセットアップ
    public static void onCreate_Ad_CreateInterstitialAd( NSDEV_ACTIVITY_INFO nsdevActivityInfo ,NSDEV_INTERSTITIALAD_INFO interstitialad , AdRequest admrequest ,NSDEV_STD_INFO nsdev_std_info_in )
    {
        if (interstitialad._bInterstitialAd == true) {
            if ( interstitialad._bInterstitialAd_EveryTimeOpen == true  ) {
                // 毎回表示する広告設定
                nsdev_AdView.setCreateInterstitialAd(nsdevActivityInfo ,interstitialad , admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute );
            }
            else if (interstitialad._bInterstitialAd_CloseActivity == true) {
                // 終了時に表示する
                nsdev_AdView.CreateInterstitialAd(nsdevActivityInfo ,interstitialad , admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute, interstitialad._InterstitialAdCount );
            } else {
                // 通常の広告
                nsdev_AdView.CreateInterstitialAd(nsdevActivityInfo ,interstitialad , admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute, interstitialad._InterstitialAdCount , false);
            }
        }
    }
    // インターステイシャル広告のリロード
    public static void onCreate_Ad_resetCreateInterstitialAd( NSDEV_ACTIVITY_INFO nsdevActivityInfo ,NSDEV_INTERSTITIALAD_INFO interstitialad , AdRequest admrequest ,NSDEV_STD_INFO nsdev_std_info_in )
    {
        nsdev_AdView.setCreateInterstitialAd( nsdevActivityInfo , interstitialad , admrequest, nsdevActivityInfo.context.getString(interstitialad._InterstitialAd_ID), interstitialad._bInterstitialAd_Mute );
    }
    /**
     * Resolves the title TextView, sets its text when _app_titlename is set, and registers it for
     * a context menu. This must run before MenuOnClick_Ad uses style 0, because openContextMenu
     * needs a registered view.
     */
    public static void onCreate_Ad_setAppNameTextView( NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ){
        // アプリ名のテキストビュー
        if( nsdev_std_info_in.tv_appname_ID != 0 ){
            nsdev_std_info_in.tv_appname = (TextView)nsdevActivityInfo.activity.findViewById( nsdev_std_info_in.tv_appname_ID );
        }
        // 異常確認
        if( nsdev_std_info_in.tv_appname != null ){
            if( !Nsdev_stdCommon.NSDStr.isNull( nsdev_std_info_in._app_titlename ) ){
                nsdev_std_info_in.tv_appname.setText(nsdev_std_info_in._app_titlename);
            }
            nsdevActivityInfo.activity.registerForContextMenu(nsdev_std_info_in.tv_appname);
        }
    }
    /**
     * Reacts only to the view whose id is _btn_menu_ID. Priority is finishing the activity, then
     * the toast for a disabled menu, then opening a menu by _MenuButtonOpenStyle.
     */
    public static void MenuOnClick_Ad( View view , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ){
        if (view.getId() == nsdev_std_info_in._btn_menu_ID )
        {
             if( nsdev_std_info_in._bMenuClickEnd ){
                finishActivity_Ad( nsdevActivityInfo , nsdev_std_info_in );
            }else if( nsdev_std_info_in._bMenuNotOpen ){
                // メニュー無し
                Nsdev_stdCommon.NSDToast.dispToastMessage(nsdevActivityInfo.context, nsdev_std_info_in._sMenuNotOpenMsg, Toast.LENGTH_SHORT );
            } else {
                switch( nsdev_std_info_in._MenuButtonOpenStyle ){
                    case 0:
                        nsdevActivityInfo.activity.openContextMenu( nsdev_std_info_in.tv_appname );
                        break;
                    case 1:
                        nsdevActivityInfo.activity.openOptionsMenu();
                        break;
                }
            }
        }
    }
    /**
     * Inflates the context-specific resource, or the shared menu when that id is 0, then fills the
     * submenus listed in equalMenuIfnoArrayList. Entries with either id at 0 are skipped, as are
     * items not found in the menu.
     */
    public static void onCreateContextMenu_Ad( ContextMenu menu , View view ,
            ContextMenu.ContextMenuInfo menuInfo , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ){
        if( nsdev_std_info_in._bSkipContextMenu == false ) {
            MenuInflater inflater = nsdevActivityInfo.activity.getMenuInflater();
            //	コンテキストメニュー使用可能に
            if (nsdev_std_info_in._iContextMenuID != 0) {
                inflater.inflate(nsdev_std_info_in._iContextMenuID, menu);
            } else if (nsdev_std_info_in._iMenuID != 0) {
                // メニュー画面
                inflater.inflate(nsdev_std_info_in._iMenuID, menu);
            }
            for( int i = 0 ; i < nsdev_std_info_in.equalMenuIfnoArrayList.size() ; i++ ){
                NSDEV_EQUAL_MENU_IFNO nsdevEqualMenuIfno = nsdev_std_info_in.equalMenuIfnoArrayList.get(i);
                if( nsdevEqualMenuIfno._menuItem_ID == 0 || nsdevEqualMenuIfno._menuXmlFile_ID == 0 ){
                    continue;
                }
                MenuItem mi = menu.findItem(nsdevEqualMenuIfno._menuItem_ID );
                if( mi != null ){
                    //サブメニューのインフレート
                    inflater.inflate(nsdevEqualMenuIfno._menuXmlFile_ID, mi.getSubMenu());
                }
            }
        }
    }
    /**
     * Passes context-menu selections to the activity's onOptionsItemSelected, so both menus go
     * through one handler when that override calls onOptionsItemSelected_Ad.
     */
    public static void onContextItemSelected_Ad( MenuItem item , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in )
    {
        if( nsdev_std_info_in._bSkipContextMenu == false ) {
            nsdevActivityInfo.activity.onOptionsItemSelected(item);
        }
    }
    /**
     * Mirrors onCreateContextMenu_Ad for the options menu, using _iOptionsMenuID before the shared
     * _iMenuID.
     */
    public static void onCreateOptionsMenu_Ad(Menu menu , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ) {
        if ( nsdev_std_info_in._bSkipOptionsMenu == false ){
            MenuInflater inflater = nsdevActivityInfo.activity.getMenuInflater();
            if( nsdev_std_info_in._iOptionsMenuID != 0 ){
                inflater.inflate(nsdev_std_info_in._iOptionsMenuID, menu);
            } else if( nsdev_std_info_in._iMenuID != 0 ){
                // メニュー画面
                inflater.inflate(nsdev_std_info_in._iMenuID, menu);
            }
            for( int i = 0 ; i < nsdev_std_info_in.equalMenuIfnoArrayList.size() ; i++ ){
                NSDEV_EQUAL_MENU_IFNO nsdevEqualMenuIfno = nsdev_std_info_in.equalMenuIfnoArrayList.get(i);
                if( nsdevEqualMenuIfno._menuItem_ID == 0 || nsdevEqualMenuIfno._menuXmlFile_ID == 0 ){
                    continue;
                }
                MenuItem mi = menu.findItem(nsdevEqualMenuIfno._menuItem_ID );
                if( mi != null ){
                    //サブメニューのインフレート
                    inflater.inflate(nsdevEqualMenuIfno._menuXmlFile_ID, mi.getSubMenu());
                }
            }
        }
    }
    /**
     * Extracts the item id and dispatches to the int overload; any exception, including from a
     * null item, is swallowed.
     */
    public static void onOptionsItemSelected_Ad(MenuItem item , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in  ){
        int nID = 0;
        try {
            nID = item.getItemId();
            onOptionsItemSelected_Ad( nID , nsdevActivityInfo , nsdev_std_info_in  );
        } catch( Exception ex  ){
        }
    }
    /**
     * Dispatches a menu id: first the fixed ids in chain order, then googleSiteArrayList, then
     * helpMenuArrayList. A null info object returns at once, and any exception from an action is
     * caught so a selection cannot crash the activity.
     */
    public static void onOptionsItemSelected_Ad( int nID , NSDEV_ACTIVITY_INFO nsdevActivityInfo , NSDEV_STD_INFO nsdev_std_info_in ) {
        if( nsdev_std_info_in == null ){
            return;
        }
        try {
            // Handle item selection

            if( nID == nsdev_std_info_in._menu_help_ID )
            {
                // ヘルプ画面を表示する
                if( nsdev_std_info_in._helpActivity != null ){
                    // HelpActivity
                    Intent intent = new Intent(nsdevActivityInfo.context, nsdev_std_info_in._helpActivity);
                    //	ヘルプメニューのIDを渡す
                    intent.putExtra( NSDEV_KEY_NAME.KEY_HELP_MENU_ID , -1);
                    nsdevActivityInfo.context.startActivity(intent);
                }
            } else if( nID == nsdev_std_info_in._menu_all_apps_ID ){
                // 自分のアプリを表示
                nsdev_MenuFunction.menu_show_all_Apps( nsdevActivityInfo.context );
            } else if( nID == nsdev_std_info_in._menu_apps_googleplay_ID ){
                // 自分のアプリを表示
                nsdev_MenuFunction.menu_show_apps_googleplay( nsdevActivityInfo.context );
            } else if( nID == nsdev_std_info_in._menu_friends_ID ){
                nsdev_MenuFunction.menu_show_friends( nsdevActivityInfo.context , nsdev_std_info_in._app_name_string_ID , nsdev_std_info_in );
            } else if( nID == nsdev_std_info_in._menu_update_ID ){
                // バージョンアップ
                nsdev_MenuFunction.dispMyAppInfo( nsdevActivityInfo.context , 0 );
            } else if( nID == nsdev_std_info_in._menu_review_ID ){
                // アプリのレビュー
                nsdev_MenuFunction.menu_show_review( nsdevActivityInfo );
            } else if( nID == nsdev_std_info_in._menu_reports_ID ){
                nsdev_MenuFunction.menu_show_report( nsdevActivityInfo.context , nsdev_std_info_in._app_name_string_ID , nsdev_std_info_in );
            } else if( nID == nsdev_std_info_in._menu_PrivacyPolicy_ID ) {
                // プライバシーポリシーを表示する
                nsdev_MenuFunction.menu_show_PrivacyPolicy(nsdevActivityInfo.context);
            } else if( nID == nsdev_std_info_in._menu_AppInfo_ID ) {
                // アプリ情報を表示する
                nsdev_MenuFunction.menu_show_myAppInfo( nsdevActivityInfo.context);
            }else if( nID == nsdev_std_info_in._menu_verinfo_ID ) {
                // バージョン情報を表示する
                nsdev_MenuFunction.menu_show_versionInfo(nsdevActivityInfo.context, nsdev_std_info_in._app_name_string_ID,
                        nsdev_std_info_in._copyright_string_ID , nsdev_std_info_in);
            }else if( nID == nsdev_std_info_in._menu_ret_ID ){
                // 広告チェック
                nsdevActivityInfo.bfinish = true;
                nsdev_AdView._finishAndRemoveTask = nsdev_std_info_in._finishAndRemoveTask;
                if( Nsdev_stdCommon.NSDStr.isNull(nsdev_std_info_in._finishMessage) == false  && nsdev_std_info_in._finishNoMessage == false ){
                    // ここが広告表示
                    nsdev_AdView.returnmessage_CheckAndShowAdv(nsdevActivityInfo, nsdev_std_info_in._interstitialad, nsdev_std_info_in._app_name_string_ID, nsdev_std_info_in);
                } else {
                    // 実行中か調べて終了処理
                    if( isAppForeground(nsdevActivityInfo.context) == true ) {
                        nsdev_AdView.finishNoMessage_CheckAndShowAdv( nsdevActivityInfo , nsdev_std_info_in  );
                    }else{
                        nsdev_AdView.finishNoMessage_NotAdv( nsdevActivityInfo.activity );
                    }
                }
            }else if( nID == nsdev_std_info_in._menu_end_ID ){
                // The end item always takes the no-ad route with a finish message, whatever the
                // interstitial settings are.
                nsdevActivityInfo.bfinish = true;
                nsdev_AdView._finishAndRemoveTask = nsdev_std_info_in._finishAndRemoveTask;
                //ここが広告なし
                nsdev_AdView.finishmessage_NotAdv( nsdevActivityInfo.activity , nsdev_std_info_in._app_name_string_ID , nsdev_std_info_in );
            }else {
                // The first site whose _menu_ID matches is opened and the method returns.
                // Style_Normal and unknown styles fall through the switch to the same call used
                // for Style_MyGoogleSite and Style_YoutubeSite.
                for( int i = 0 ; i < nsdev_std_info_in.googleSiteArrayList.size() ; i++ ) {
                    NSDEV_GOOGLE_SITE googleSite = nsdev_std_info_in.googleSiteArrayList.get(i);
                    //メニューIDが一致するサイト
                    if (nID == googleSite._menu_ID) {
                        switch (googleSite._iSiteStyle) {
                            // 自分ののgoogleサイト
                            case NSDEV_GOOGLE_SITE_STYLE.Style_MyGoogleSite:
                                // 自分ののgoogleサイト
                                nsdev_MenuFunction.menu_show_mygooglesite(nsdevActivityInfo.context, googleSite._google_site_AddUrl);
                                return;
                            // Youtubeサイト
                            case NSDEV_GOOGLE_SITE_STYLE.Style_YoutubeSite:
                                nsdev_MenuFunction.menu_show_mygooglesite(nsdevActivityInfo.context, googleSite._google_site_AddUrl);
                                return;
                            // リンクサイト
                            case NSDEV_GOOGLE_SITE_STYLE.Style_LinkSite:
                                // リンクサイト
                                nsdev_MenuFunction.menu_show_LinkSite(nsdevActivityInfo.context, googleSite._google_site_AddUrl);
                                return;

                        }// switch
                        nsdev_MenuFunction.menu_show_mygooglesite(nsdevActivityInfo.context, googleSite._google_site_AddUrl);
                        return;
                    }

                }
                //ヘルプ
                for( int i = 0 ; i < nsdev_std_info_in.helpMenuArrayList.size() ; i++ ){
                    NSDEV_HELP_MENU helpMenu = nsdev_std_info_in.helpMenuArrayList.get(i);
                    if (nID == helpMenu._menu_ID) {
                        // ヘルプ画面を表示する
                        if( nsdev_std_info_in._helpActivity != null ){
                            // HelpActivity
                            Intent intent = new Intent(nsdevActivityInfo.context, nsdev_std_info_in._helpActivity);
                            //	ヘルプメニューのIDを渡す
                            intent.putExtra( NSDEV_KEY_NAME.KEY_HELP_MENU_ID , helpMenu._ID);
                            nsdevActivityInfo.context.startActivity(intent);
                        }
                        break;

                    }
                }

            }

        } catch (Exception ex) {
        }
    }
    /**
     * Intent extra key under which the help activity receives the selected help entry's _ID, or -1
     * for the general help item.
     */
    public static class NSDEV_KEY_NAME
    {
        public static final String KEY_HELP_MENU_ID = "menuID";
    }

    /**
     * Finishes the activity by choosing between an ad route and a no-ad route. For example, with
     * the interstitial off, _finishNoMessage false, a nonzero app name id and a nonzero
     * _menu_ret_ID, it calls returnmessage_NotAdv; with _menu_ret_ID at 0 it calls
     * finishmessage_NotAdv instead.
     */
    public static void finishActivity_Ad(NSDEV_ACTIVITY_INFO nsdevActivityInfo ,  NSDEV_STD_INFO nsdev_std_info_in  )
    {
        nsdevActivityInfo.bfinish = true;
        // Copied into nsdev_AdView's static field before any route runs, so the finish code there
        // uses this screen's setting.
        nsdev_AdView._finishAndRemoveTask = nsdev_std_info_in._finishAndRemoveTask;
        NSDEV_INTERSTITIALAD_INFO interstitialAdInfo = nsdev_std_info_in._interstitialad;
        if(interstitialAdInfo._bInterstitialAd == true
                && interstitialAdInfo._bInterstitialAd_NotUsedCloseActivity == false
        ) {
            //	広告表示処理
            //	最後に戻るメッセージが設定されている場合
            if( Nsdev_stdCommon.NSDStr.isNull( nsdev_std_info_in._finishMessage) == false
                    && nsdev_std_info_in._finishNoMessage == false ) {
                // メッセージ表示後に広告表示
                nsdev_AdView.returnmessage_CheckAndShowAdv(nsdevActivityInfo, interstitialAdInfo, nsdev_std_info_in._app_name_string_ID ,nsdev_std_info_in);
            } else {
                // 実行中か調べて終了処理
                if (isAppForeground(nsdevActivityInfo.context) == true) {
                    nsdev_AdView.finishNoMessage_CheckAndShowAdv(nsdevActivityInfo, nsdev_std_info_in);
                } else {
                    nsdev_AdView.finishNoMessage_NotAdv( nsdevActivityInfo.activity );
                }
            }
        } else {
            //	広告が表示されない場合
            if( nsdev_std_info_in._finishNoMessage == true ){
                nsdev_AdView.finishNoMessage_NotAdv( nsdevActivityInfo.activity );
            } else {
                //	アプリ名が設定されていない場合
                if( nsdev_std_info_in._app_name_string_ID == 0 ){
                    nsdev_AdView.finishNoMessage_NotAdv( nsdevActivityInfo.activity );
                }else {
                    //	戻るメニューが設定されている場合
                    if (nsdev_std_info_in._menu_ret_ID != 0) {
                        nsdev_AdView.returnmessage_NotAdv(nsdevActivityInfo.activity, nsdev_std_info_in._app_name_string_ID, nsdev_std_info_in);
                    } else {
                        nsdev_AdView.finishmessage_NotAdv(nsdevActivityInfo.activity, nsdev_std_info_in._app_name_string_ID, nsdev_std_info_in);
                    }
                }
            }
        }
    }
    /**
     * Text and colour settings for one part of the startup message; the colour values apply only
     * when their bSet flags are true.
     */
    public static class NSDEV_STARTUP_MESSAGE_DISP_INFO
    {
        public String sDisp = null;
        public boolean bSetBackColor = false;
        public int iBackColor = 0;
        public boolean bSetTextColor = false;
        public int iTextColor = 0;
        public int iFrameSize = 0;
        public int iStyle = 0;
    }
    /**
     * One startup-message button: whether it is shown, its style index, its label, and an optional
     * click callback that receives this info object.
     */
    public static class NSDEV_STARTUP_MESSAGE_BUTTON_INFO
    {
        public boolean bVisibled =true;	// ボタンを表示するかどうか
        public int iStyle = 0;
        public String sDisp = null;
        public interface Interface_State
        {
            void click( NSDEV_STARTUP_MESSAGE_BUTTON_INFO startupMessageButtonInfo );
        }
        public Interface_State Interface_State = null;
    }
    /**
     * Startup message settings; NSDEV_STD_INFO creates one per instance.
     */
    public static class NSDEV_STARTUP_MESSAGE_INFO
    {
        public int iMessageStyle = 0;
        public static class NSDEV_STARTUP_MESSAGE_STYLE_INFO
        {
            public static final int Style_AdHidden = 0;
            public static final int Style_Other = 1;
        }
        public boolean bMessageDisp = true;	// メッセージを表示すかどうか
        public Calendar calendar_disp = null;
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Title = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Message = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Checkbox = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_CheckboxFrame = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
        public static class NSDEV_STARTUP_MESSAGE_BUTTON_STYLE_INFO
        {
            public static final int Style_Positive = 0;
            public static final int Style_Neutral = 1;
            public static final int Style_Negative = 2;
        }

        /**
         * Slot indices into button; their defaults 0, 1 and 2 match the
         * NSDEV_STARTUP_MESSAGE_BUTTON_STYLE_INFO constants.
         */
        public int button_PositiveNo = 0;
        public int button_NeutralNo = 1;
        public int button_NegativeNo = 2;
        public NSDEV_STARTUP_MESSAGE_BUTTON_INFO button[] = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO[3];
        /**
         * Fills all three slots once, each with iStyle equal to its index; changing the button_*No
         * fields after construction does not rebuild the array.
         */
        NSDEV_STARTUP_MESSAGE_INFO(){
            button[ button_PositiveNo ] = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO();
            button[ button_PositiveNo ].iStyle = button_PositiveNo;
            button[ button_NeutralNo ] = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO();
            button[ button_NeutralNo ].iStyle = button_NeutralNo;
            button[ button_NegativeNo ] = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO();
            button[ button_NegativeNo ].iStyle = button_NegativeNo;
        }
    }
    /**
     * Values for NSDEV_GOOGLE_SITE._iSiteStyle; Style_Normal has no case of its own and is handled
     * by the call after the switch.
     */
    public static class NSDEV_GOOGLE_SITE_STYLE
    {
        public static final int Style_Normal = 0;	// 通常のリンクを表示
        public static final int Style_MyGoogleSite = 1;
        public static final int Style_YoutubeSite = 2;
        public static final int Style_LinkSite = 3;
    }
    public static class NSDEV_GOOGLE_SITE
    {
        public int _menu_ID;
        /**
         * Defaults to Style_MyGoogleSite, which opens the page with the same call as the fallback
         * path.
         */
        public int _iSiteStyle = NSDEV_GOOGLE_SITE_STYLE.Style_MyGoogleSite;
        public String _google_site_AddUrl;
    }
    /**
     * Pairs a menu item with a menu resource inflated into that item's submenu; both ids must be
     * nonzero to take effect.
     */
    public static class NSDEV_EQUAL_MENU_IFNO
    {
        public int _menuXmlFile_ID = 0;
        public int _menuItem_ID = 0;
    }
    /**
     * Dialog theme resource and the minimum SDK level at which the Activity overload of
     * getAlertDialogBuilder applies it.
     */
    public static class NSDEV_ALERT_DIALOG_INFO
    {
        public int StyleID = 0;
        public int StyleUsedApiVersion = 0;
    }
    /**
     * Uses the configured theme only when StyleUsedApiVersion is at most Build.VERSION.SDK_INT.
     * For example, StyleUsedApiVersion 21 on a device at SDK 19 yields the default builder; a
     * StyleID of 0 also yields the default builder.
     */
    public static AlertDialog.Builder getAlertDialogBuilder( Activity activity , NSDEV_STD_INFO nsdevStdInfo)
    {
        int iStyleID = 0;
        if( nsdevStdInfo != null
                && nsdevStdInfo.alertDialogInfo != null
                && nsdevStdInfo.alertDialogInfo.StyleUsedApiVersion <= Build.VERSION.SDK_INT ){
            iStyleID = nsdevStdInfo.alertDialogInfo.StyleID;
        }
        return  ( iStyleID == 0  )?
                new AlertDialog.Builder( activity ):
                new AlertDialog.Builder( activity , iStyleID );
    }
    /**
     * Unlike the Activity overload, this one ignores StyleUsedApiVersion and applies StyleID on
     * any SDK level; a call with an Activity-typed argument resolves to the other overload.
     */
    public static AlertDialog.Builder getAlertDialogBuilder( Context context , NSDEV_STD_INFO nsdevStdInfo)
    {
        int iStyleID = 0;
        if( nsdevStdInfo != null
                && nsdevStdInfo.alertDialogInfo != null  ){
            iStyleID = nsdevStdInfo.alertDialogInfo.StyleID;
        }
        return  ( iStyleID == 0  )?
                new AlertDialog.Builder( context ):
                new AlertDialog.Builder( context , iStyleID );
    }
    /**
     * Reports true when some running process named after this package has foreground importance. A
     * null context, a null process list or any exception yields false.
     */
    private static boolean isAppForeground(Context context){
        boolean bReturn = false;
        if( context != null ){
            try {
                ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes   = activityManager.getRunningAppProcesses();
                if( processes != null ){
                    String packageName = context.getPackageName();
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                Nsdev_stdCommon.NSDStr.isEqual(process.processName , packageName)){
                            bReturn = true;
                        }
                    }
                }
            }catch( Exception ex  ){
            }
        }
        return bReturn;
    }

    /**
     * Ad kinds, with Unknown for when no kind applies.
     */
    public enum NSDEV_AD_STYLE
    {
        Unknown,
        InterstitialAd,
        Rewarded
    }
    /**
     * KEY_BANNER is the view tag that marks banner load-error placeholders in the container, so
     * they can be found, hidden and kept from being duplicated.
     */
    public static class NSDEV_AD_LOAD_ERR
    {
        public static final String KEY_BANNER = "BANNER LOAD ERROR";
        public static final String KEY_INTERSTITIAL = "INTERSTITIAL LOAD ERROR";
    }

}
