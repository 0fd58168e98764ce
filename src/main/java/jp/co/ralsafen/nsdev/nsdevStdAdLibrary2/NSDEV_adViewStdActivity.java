/*
 * Provides a base Activity that subclasses extend to get ad handling. Subclass setters fill
 * _nsdev_std_info, and only settings made before super.onCreate affect what onCreate does.
 * onCreate loads a banner (AdView or AdManagerAdView) and an interstitial through nsdev_AdCommon
 * unless the hide setting blocks it. For the main activity it may then show a startup message
 * dialog. Later lifecycle callbacks forward pause, resume and destroy to the banner view, and hide
 * and release it when ads become hidden. Dialog state across recreation is kept in extras on the
 * activity's Intent by IntentRW, with ad-open counters in SharedPreferences and a layered string
 * cipher for the stored show date.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NSDEV_adViewStdActivity extends Activity {
    /*
        AdMob広告表示をするActivityのテンプレートです。
        このActivityをextendしてActivityを作成して下さい。
     */
    private AlertDialog _alertDialog_StartUp = null;
    private final String sIntent_StartupMsgInitRun = "__Intent_StartupMsgInitRun";
    /**
     * Intent extra keys used by IntentRW. RunYMD and MsgCheck hold packed
     * year-month-day-hour-minute longs, and the two Rotate keys hold booleans.
     */
    private final String sIntent_StartupMsgRunYMD = "__Intent_StartupMsgRunYMD";
    private final String sIntent_StartupMsgCheck = "__Intent_StartupMsgCheck";
    private final String sIntent_StartupMsgCheckRotate = "__Intent_StartupMsgCheckRotate";
    private final String sIntent_StartupMsgCheckRotate_OnOff = "__Intent_StartupMsgCheckRotate_OnOff";


    /**
     * メニューボタンの開き方の種別です。
     */
    public static class NSDEV_MENU_BUTTON_OPEN_STYLE {
        public final static int OPEN_STYLE_CONTEXT = 0;
        public final static int OPEN_STYLE_OPTIONS = 1;
    }

    /**
     * 起動時メッセージの状態を保持する構造体です。
     */
    static class STARTUP_MSG_VALUE_INFO {

        /**
         * One long slot shared by the InitRunYMDHM and MsgCheck values. Each IntentRW read
         * overwrites it, so callers read it right before use and assign it right before a write.
         */
        long iValue = 0;
        /**
         * Static, so the start time outlives a single activity instance in the process. onCreate
         * resets it to now when the InitRunYMDHM read gives 0, and isNHoursDiff measures from it.
         */
        static long _iApplicationStartYMDHM = 0;
        /**
         * One boolean slot shared by the MsgCheckRotate and MsgCheckRotate_OnOff extras, under the
         * same read-just-before-use rule as iValue.
         */
        boolean bValue = false;

        static class STARTUP_MSG_RW_INFO {
            /**
             * Selectors passed to IntentRW as iValueStyle. Each picks one extra key and whether
             * iValue or bValue is moved.
             */
            final static int Style_InitRunYMDHM = 1;
            final static int Style_MsgCheck = 2;
            final static int Style_MsgCheckRotate = 3;
            final static int Style_MsgCheckRotate_OnOff = 4;
        }
    }

    /**
     * IntentのRead Write情報です。
     */
    static class RW_INFO {
        /**
         * Direction for IntentRW's first argument. Any other value makes IntentRW do nothing.
         */
        final static int Style_Read = 0;
        final static int Style_WRITE = 1;

    }

    /**
     * 年月日時分を保持するための構造体です。
     */
    class YMDINFO {
        /**
         * Filled by getYmdInfo from a packed value. The month is kept as written in the number and
         * passed unchanged to Calendar.set by isNHoursDiff.
         */
        int iYear, iMonth, iDay, iHours, iMinutes;
    }

    // 初回起動時のダイヤログ用の構造体
    STARTUP_MSG_VALUE_INFO _startupMsgValueInfo = new STARTUP_MSG_VALUE_INFO();
    /**
     * 標準的な定数を管理します。
     */
    public nsdev_AdCommon.NSDEV_STD_INFO _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();  // ＣｏｍｍｏｎＫＹ InfoClass
    /**
     * Linked into _nsdev_std_info.nsdevActivityInfo during onCreate, and passed alongside it to
     * the nsdev_AdCommon helpers.
     */
    public nsdev_AdCommon.NSDEV_ACTIVITY_INFO _activity_info = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO(); // ＣｏｍｍｏｎＫＹ InfoClass
    private boolean _bfinish = false;       // ｆｉｎｉｓｈ状況をとっておく変数

    /**
     * Subclass hook. beforeFinishCall runs before finishActivity hands over to nsdev_AdCommon,
     * before finish for the two handled request codes in onActivityResult, and when the return or
     * end menu item is selected.
     */
    public interface BeforeAllfinish {
        String setFinishMessage();

        void beforeFinishCall();

    }

    /**
     * Null means no hook, and each call site in this class checks for null before calling it.
     */
    public BeforeAllfinish beforeAllfinish = null;  // interFaceの定義の変数

    /**
     * メニューを設定します。サブクラスで上書きして使います。
     *
     * @param context Context
     * @param menu    Menu
     */
    public void setMenu(Context context, Menu menu) {

    }

    /**
     * メインのActivityかを設定します。
     *
     * @param mainActivity trueでメインのActivity
     */
    public void setMainActivity(boolean mainActivity) {
        // onCreate offers the startup message dialog only when this flag is true, so it has to be
        // set before super.onCreate.
        _activity_info.mainActivity = mainActivity;
    }

    /**
     * 共通処理デバックモード切替
     *
     * @param bDebug デバックモードにする場合true
     */
    public void setAdDebug(boolean bDebug) {
        _nsdev_std_info._bDebug = bDebug;
    }

    /**
     * 表示されているActivityについて識別する為のIDを設定します。
     *
     * @param intent　適切なIDを設定して下さい。
     */
    public void setAdActivityID(int intent) {
        _nsdev_std_info._ActivityID = intent;
    }

    /**
     * setAdActivityIDで設定したものの値を呼び出します。
     *
     * @return AdActivity_IDの値
     */
    public int getAdActivityID() {
        return _nsdev_std_info._ActivityID;
    }

    /**
     * 広告初期化処理を実行するかを設定します。
     *
     * @param value trueで実行
     */
    public void InitAd(boolean value) {
        _nsdev_std_info._bInitAd = value;
    }

    /**
     * adMobのＩＤを設定します。
     *
     * @param value AdMobのＩＤ
     */
    public void setAdadmobID(int value) {
        _nsdev_std_info._admob_ID = value;
    }

    /**
     * メッセージ情報著位を取得します。
     *
     * @return メッセージの設定情報
     */
    public nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO getStatupMessageInfo() {
        // Returns the held settings object itself, so a subclass can change title, message,
        // checkbox and button settings through it before super.onCreate builds the dialog.
        return _nsdev_std_info.startupMessageInfo;
    }

    /**
     * Read when the startup dialog is built. False puts the positive button on btn_01 and the
     * negative on btn_03, true swaps them, and the neutral button stays on btn_02 either way.
     */
    private boolean _StartupMsgPositiveRight = false;

    /**
     * 起動時に表示するメッセージのボタンの並びを入れ替えできるようにします。
     *
     * @param bRight このパラメータがFalseの場合、ボタン１がPOSITIVE　ボタン３がNegative　trueの場合　ボタン順がReverse
     */
    public void setStartupMsgPositiveRight(boolean bRight) {
        _StartupMsgPositiveRight = bRight;
    }

    /**
     * バナーのIDを設定します。
     *
     * @param nView LayoutのＩＤ
     */
    public void setAdViewID(int nView) {
        _nsdev_std_info._adView_ID = nView;   // AdMobJarで使うViewのIDです。
    }

    /**
     * Ｉｎｔｅｒｓｔｉｔｉａｌ広告を使うかを設定します。
     *
     * @param b インタースティシャル広告を使うフラグ
     */
    public void bInterstitialAd(boolean b) {
        _nsdev_std_info._interstitialad._bInterstitialAd = b;   // 全画面広告
    }

    /**
     * 全画面広告のコールバックを設定します。
     */
    public void setFullScreenContentCallback(FullScreenContentCallback _fullScreenContentCallback) {// 広告の状態を取るためのもの
        _nsdev_std_info._interstitialad._fullScreenContentCallback = _fullScreenContentCallback;
    }

    /**
     * バナーの表示方式を設定します。
     *
     * @param StyleNo 0:AdView 1:AdManagerAdView
     */
    public void setAdBannerViewStyle(int StyleNo) {
        // Chooses the banner path: 0 uses AdView with AdRequest and 1 uses AdManagerAdView with
        // AdManagerAdRequest. The choice applies in onCreate, onStart, onResume, onPause,
        // onDestroy and banner release. Other values load no banner and forward no lifecycle
        // calls.
        _nsdev_std_info._banneradInfo._iBannerViewStyle = StyleNo;
    }

    /**
     * バナーのレイアウトを調整するための設定をします。
     *
     * @param lp レイアウト設定のための構造体
     */
    public void setAdBannerViewLayoutParams(nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info lp) {
        _nsdev_std_info._banneradInfo._nsDevLinearLayoutLayoutParamsInfo = lp;
    }

    /**
     * LinearLayoutを使う場合、このＩＤを設定します。
     *
     * @param nView レイアウトのＩＤ
     */
    public void setAdBannerAdLinearLayoutID(int nView) {
        // Delegates with 0 as the second argument, which the two-argument form does not read.
        setAdBannerAdLinearLayoutID(nView, 0);
    }

    /**
     * LinearLayoutを使う場合、このＩＤを設定します。
     *
     * @param nView LayoutのＩＤ
     * @param id_01 使用しません。
     */
    public void setAdBannerAdLinearLayoutID(int nView, int id_01) {
        // Stores only the layout ID. A non-zero ID turns on the banner reload in onStart and the
        // hide and release in _setBannerViewGone.
        _nsdev_std_info._lladView_ID = nView;
    }

    /**
     * LinearLayoutを使う場合、このLayoutParamsを設定します。
     *
     * @param lp レイアウトパラメータの定義されているオブジェクト
     */
    public void setAdBannerAdLinearLayoutLayoutParams(LinearLayout.LayoutParams lp) {
        _nsdev_std_info._lladView_lp = lp;
    }

    /**
     * バナー広告のIDを設定し、広告サイズにアダプティブバナーのサイズを設定します。
     *
     * @param nAdID AdMobのＩＤ
     */
    public void setAdBannerAdID(int nAdID) {
        _nsdev_std_info._banneradInfo._BannerAd_ID = nAdID;
        // The adaptive size is computed once, here, from the current orientation's width. A later
        // rotation changes nothing unless this is called again.
        _nsdev_std_info._banneradInfo._BannerAd_AdSize = getAdSize();
    }

    /**
     * 画面の幅に合わせたアダプティブバナーのサイズを取得します。
     *
     * @return 広告のサイズ
     */
    public AdSize getAdSize() {
        // Anchored adaptive size for the full configured screen width in dp, e.g. 411 on a
        // 411dp-wide portrait screen. The SDK chooses the height.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, getResources().getConfiguration().screenWidthDp
        );
        return adSize;
    }

    /**
     * AdMobのBannerIDと広告サイズを設定します。
     *
     * @param nAdID  AdMobのＩＤ
     * @param adSize 広告のサイズ
     */
    public void setAdBannerAdID(int nAdID, AdSize adSize) {
        // Takes the caller's size as given, with no adaptive computation.
        _nsdev_std_info._banneradInfo._BannerAd_ID = nAdID;
        _nsdev_std_info._banneradInfo._BannerAd_AdSize = adSize;
    }

    /**
     * AdMobのBannerIDと２つの広告サイズを設定します。
     *
     * @param nAdID   AdMobのＩＤ
     * @param adSize  広告のサイズ
     * @param adSize2 ２つ目の広告のサイズ
     */
    public void setAdBannerAdID(int nAdID, AdSize adSize, AdSize adSize2) {
        _nsdev_std_info._banneradInfo._BannerAd_ID = nAdID;
        // The second size is only stored here; nsdev_AdCommon reads it when loading.
        _nsdev_std_info._banneradInfo._BannerAd_AdSize = adSize;
        _nsdev_std_info._banneradInfo._BannerAd_AdSize2 = adSize2;
    }


    /**
     * バナー広告を自前の広告に切り替えるかを設定します。
     *
     * @param b 切り替える場合true
     */
    public void setBannerAdChangeMyAd(boolean b) {
        _nsdev_std_info._banneradInfo._bChangeMyAd = b;
    }


    /**
     * Ｂａｎｎｅｒを表示します。
     */
    public void setAdBannerAdOn() {
        // 見えるようにすると言う意味
        _nsdev_std_info._banneradInfo._DispStyle = 1;
    }

    /**
     * 広告の表示を制御します
     *
     * @param VisibilityCode （View.GONE / View.INVISIBLE / Vew.VISIBLE等を設定してください。）
     */
    public void setBannerVisibled(int VisibilityCode) {
        // No effect before a banner view exists, or after _setBannerViewGoneAndRelease has cleared
        // _adView1.
        if (_nsdev_std_info._adView1 != null) {
            _nsdev_std_info._adView1.setVisibility(VisibilityCode);
        }
    }

    /**
     * バナー広告が取得できているかをチェックします
     *
     * @return 存在を返します
     */
    public boolean isBannerView() {
        // True only while _adView1 is set. It turns false once the banner is released because ads
        // are hidden.
        if (_nsdev_std_info._adView1 != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * バナーの幅を取得します。
     *
     * @return バナーの幅、バナーがない場合は0
     */
    public int getBannerWidth() {
        int nret = 0;
        if (_nsdev_std_info._adView1 != null) {
            // Also 0 while the banner view has not been laid out yet, since getWidth reports 0
            // then.
            nret = _nsdev_std_info._adView1.getWidth();
        }
        return nret;
    }

    /**
     * バナーの高さを取得します。
     *
     * @return バナーの高さ、バナーがない場合は0
     */
    public int getBannerHeight() {
        int nret = 0;
        if (_nsdev_std_info._adView1 != null) {
            nret = _nsdev_std_info._adView1.getHeight();
        }
        return nret;
    }

    /**
     * AdMobのID(InterstitialAd)を設定します。
     *
     * @param nAdID AdMobのＩＤ
     */
    public void setAdInterstitialAdID(int nAdID) {
        _nsdev_std_info._interstitialad._InterstitialAd_ID = nAdID;   // 全画面広告
    }

    public void bInterstitialAdLoadErrVisibleISActivity(boolean b) {
        _nsdev_std_info._interstitialad._bInterstitialAdLoadErr_Visible_ISActivity = b;
    }


    // 全画面広告を自前の広告に切り替えるかを設定します。
    public void setInterstitialAdChangeMyAd(boolean b) {
        _nsdev_std_info._interstitialad._bChangeMyAd = b;
    }

    // 自前で指定するMessage広告を表示するかを設定します。
    public void setInterstitialAdChangeMsg(boolean b) {
        _nsdev_std_info._interstitialad._bisISADChangeMsg = b;
    }

    /**
     * AdMobのInterstitialAdに関するパラメータを一度に設定します。
     *
     * @param nAdID               InterstitialAdのＩＤ
     * @param bInterstitialAdMute 広告の音をミュートにするフラグ
     * @param bCloseActivity      InterstitialAd表示時にアクティビティを閉じるフラグ
     */
    public void setAdInterstitialAdID(int nAdID, boolean bInterstitialAdMute, boolean bCloseActivity) {
        // Sets the ID, mute and close-activity flags in one call. nsdev_AdCommon reads them when
        // it creates the interstitial in onCreate.
        _nsdev_std_info._interstitialad._InterstitialAd_ID = nAdID;   // 全画面広告
        _nsdev_std_info._interstitialad._bInterstitialAd_Mute = bInterstitialAdMute;
        _nsdev_std_info._interstitialad._bInterstitialAd_CloseActivity = bCloseActivity;
    }

    /**
     * 全画面広告の表示回数を設定します。
     *
     * @param nCount 広告の表示回数
     */
    public void InterstitialAdCount(int nCount) {
        // Only changes the field in _nsdev_std_info. Unlike _setAdMaxValue, it does not update the
        // threshold kept by nsdev_AdView.
        _nsdev_std_info._interstitialad._InterstitialAdCount = nCount;
    }

    /**
     * 動画広告系の設定を取得します。
     *
     * @return トータルの設定値
     */
    public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO getVideorewadInfo() {
        // Returns the held object rather than a copy, so changes made through it change the shared
        // settings.
        return _nsdev_std_info._videoreward_info;
    }

    /**
     * 動画広告系の設定を行います。
     *
     * @param value トータルの設定値
     */
    public void setVideorewadInfo(nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO value) {
        _nsdev_std_info._videoreward_info = value;
    }

    /**
     * メニューのIDを設定します。
     *
     * @param nAdID 　メニューのＩＤ
     */
    public void setAdMenuID(int nAdID) {
        _nsdev_std_info._iMenuID = nAdID;
    }

    /**
     * メニューから広告をクリックした時に終了するかを設定します。
     *
     * @param b true
     */
    public void menuAdClickEnd(boolean b) {
        _nsdev_std_info._bMenuClickEnd = b;
    }

    /**
     * メニューから広告を開かないようにするかを設定します。
     */
    public void menuAdNotOpen(boolean b) {
        _nsdev_std_info._bMenuNotOpen = b;
    }

    /**
     * メニューから広告を開かない場合のメッセージを設定します。
     */
    public void setAdMenuNotOpenMsg(String msg) {
        _nsdev_std_info._sMenuNotOpenMsg = msg;
    }


    /**
     * アプリ名の文字列IDを設定します。
     *
     * @param nID アプリ名の文字列ID
     */
    public void setAppNameID(int nID) {
        _nsdev_std_info._app_name_string_ID = nID;
    }

    /**
     * デバックモードに使うテスト端末のＩＤリストを作ります。
     *
     * @param value デバック用にしたい端末のID値
     */
    public void _addTestDeviceAd(String value) {
        // The list only grows. Duplicate IDs are kept.
        _nsdev_std_info._arrayListTestDevic.add(value);
    }

    /**
     * デバックモードに使うテスト端末のＩＤリストを作ります。
     *
     * @param values デバック用にしたい端末のID値 の文字列配列
     */
    public void _addTestDeviceAd(String[] values) {
        // values must not be null. Each element, including null or duplicate entries, is appended
        // in order.
        final int size = values.length;
        for (int i = 0; i < size; i++) {
            _nsdev_std_info._arrayListTestDevic.add(values[i]);
        }
    }

    /**
     * リリース時にもテスト端末を設定するかを設定します。
     *
     * @param value 設定する場合true
     */
    public void _setReleaseTestDevice(boolean value) {
        // Static field on nsdev_AdCommon, so the value is shared by every activity in the process
        // and the last call wins.
        nsdev_AdCommon._ReleaseSetTestDevice = value;
    }

    /**
     * 初期化時に使うテスト端末のIDを設定します。
     *
     * @param value テスト端末のID
     */
    public void _addInitTestDeviceAd(String value) {
        // Static as well, so one ID applies to every activity in the process.
        nsdev_AdCommon._TestDeviceId = value;
    }


    /**
     * Activity生成ＩＮＩＴ
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ＣｏｍｍｏｎＬＹのまとまりに分けた設定を登録するｐａｒａ設定です。
        _activity_info.activity = this;
        // The activity info is filled before any helper call, because each nsdev_AdCommon call
        // below reads it through _nsdev_std_info.
        _activity_info.iActivityStyle = 0;
        _activity_info.context = this;
        _activity_info.bfinish = false;
        _nsdev_std_info.nsdevActivityInfo = _activity_info;

        // Ad initialization runs before the stored banner show flag and height are loaded into
        // _banneradInfo.
        nsdev_AdCommon.onCreate_Ad_Initialize(_activity_info, _nsdev_std_info);
        _nsdev_std_info._banneradInfo._bBannerAdShow = nsdev_AdView.loadBannerDispOnOff(_activity_info, _nsdev_std_info);
        _nsdev_std_info._banneradInfo._iBannerAdShowHeight = nsdev_AdView.loadBannerHeight(_activity_info, _nsdev_std_info);
        // Zero or less means the subclass did not set a count, so the count is fetched from
        // nsdev_AdCommon. A positive preset is kept.
        if (_nsdev_std_info._iAdHiddenCheckCount <= 0) _nsdev_std_info._iAdHiddenCheckCount = nsdev_AdCommon.getAdHiddenCheckCount(_activity_info);


        // 表示スタイルから広告を読み込むかを判定します(0:非表示設定に従う 1:表示 2:非表示)
        boolean _b_newLoadAdStyle = true;
        // DispStyle 0 follows the stored hide setting, 2 never loads, and 1 or any other value
        // falls to default and loads. Example: DispStyle 0 with ads hidden gives false, so the
        // else branch hides the banner layout.
        switch (_nsdev_std_info._banneradInfo._DispStyle) {
            case 0: {
                if (nsdev_AdView.isHiddenAdv(_activity_info.activity).bAdHidden) {
                    _b_newLoadAdStyle = false;
                } else {
                    _b_newLoadAdStyle = true;
                }
                break;
            }
            case 2: {
                _b_newLoadAdStyle = false;
                break;
            }
            default: {
                _b_newLoadAdStyle = true;
                break;
            }
        }
        // Entered whenever the flag is true. Otherwise no ad request is made and the banner layout
        // is hidden without release.
        if (_b_newLoadAdStyle || (_nsdev_std_info._banneradInfo._DispStyle == 1)) {

            // Style 0 builds a plain AdRequest and style 1 an AdManagerAdRequest, and the
            // interstitial is created from that same request. Other style values request nothing
            // but still reach the layout sizing and startup dialog below.
            switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
                case 0: {
                    AdRequest adRequest;
                    adRequest = nsdev_AdCommon.onCreate_Ad_loadAd(_activity_info, _nsdev_std_info);
                    if (_b_newLoadAdStyle) {
                        nsdev_AdCommon.onCreate_Ad_CreateInterstitialAd(_activity_info, _nsdev_std_info._interstitialad, adRequest, _nsdev_std_info);
                    }
                    break;
                }
                case 1: {
                    AdManagerAdRequest adManagerAdRequest;
                    adManagerAdRequest = nsdev_AdCommon.onCreate_AdManager_loadAd(_activity_info, _nsdev_std_info);
                    if (_b_newLoadAdStyle) {
                        nsdev_AdCommon.onCreate_AdManager_CreateInterstitialAd(_activity_info, _nsdev_std_info._interstitialad, adManagerAdRequest, _nsdev_std_info);
                    }
                    break;
                }
            }
            // Sizes the LinearLayout that holds the banner after the load call has been issued.
            nsdev_AdCommon.setAd_LinearLayoutViewSize(_nsdev_std_info);
            if (_activity_info.mainActivity) {
                // A stored true here comes from the dialog's checkbox listener, and it skips the
                // startup dialog entirely.
                if (!nsdev_AdView.loadHiddenDispOnOff(this)) {
                    // Any exception while deciding, building or showing the dialog is swallowed,
                    // so onCreate still reaches the app name setup.
                    try {
                        // Fills iValue from the InitRunYMDHM extra. A value of 0 means no start
                        // time came with the Intent, so the static start time becomes now.
                        IntentRW(RW_INFO.Style_Read, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_InitRunYMDHM);
                        if (_startupMsgValueInfo.iValue == 0)
                            STARTUP_MSG_VALUE_INFO._iApplicationStartYMDHM = nsdev_AdView.getNowYMDHM(true);
                        boolean bDisp = false;
                        // Style 0 decides from the stored, encrypted date of the last showing. Any
                        // other style uses bMessageDisp exactly as the subclass set it.
                        if (_nsdev_std_info.startupMessageInfo.iMessageStyle == 0) {
                            bDisp = true;
                            // Null or empty when nothing has been saved yet. That leaves bDisp
                            // true, so the dialog shows.
                            String sRunYmdHM = nsdev_AdView.loadHiddenPromptAdvToday(this);
                            if (!Nsdev_stdCommon.NSDStr.isNull(sRunYmdHM)) {
                                // MsgCheck holds the time the dialog was last shown under this
                                // Intent. A user dismissal resets it to 0, while a cancel from
                                // onSaveInstanceState keeps it.
                                IntentRW(RW_INFO.Style_Read,STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck);
                                // 直前に表示していた場合はダイヤログを作り直す
                                boolean bReMakeMsgDialog = false;
                                if (_startupMsgValueInfo.iValue != 0){
                                    // Packed YMDHM values are subtracted as plain numbers. Within
                                    // one hour, a result under 2 means shown less than 2 minutes
                                    // ago, e.g. 201503151231 minus 201503151230 is 1. Across an
                                    // hour the gap is at least 41 (201503151300 minus
                                    // 201503151259), so there is no rebuild.
                                    if ((nsdev_AdView.getNowYMDHM(true) - _startupMsgValueInfo.iValue) < 2) {
                                        bReMakeMsgDialog = true;
                                    }
                                }
                                if(!bReMakeMsgDialog){
                                    // Decrypts the date text saved when the dialog was last built,
                                    // and lets nsdev_AdView decide from it whether to show again.
                                    bDisp = nsdev_AdView.isHiddenPromptAdvDisp(_NSDevDecrypt(sRunYmdHM));
                                }
                                if (!bDisp) {
                            /*
                             日付またぎの場合つまり、今日アドバイスを見ていて日付があるけど、ＤＩＳＰＬＡＹ無である場合　再表示するためのリセットを実施
                            */
                                    bDisp = isNHoursDiff(STARTUP_MSG_VALUE_INFO._iApplicationStartYMDHM, nsdev_AdView.getNowYMDHM(true), 24);
                                    // The 24-hour test measures from the static start time. When
                                    // it passes, the startup state is reset through
                                    // saveInitialStartup and the dialog shows.
                                    if (bDisp)
                                        nsdev_AdView.saveInitialStartup(this);
                                }
                            }
                        } else {  // 定義者

                            bDisp = _nsdev_std_info.startupMessageInfo.bMessageDisp;
                        }
                        if (bDisp) {
                            if (_alertDialog_StartUp != null) {
                                if (!_alertDialog_StartUp.isShowing())
                                    _alertDialog_StartUp.show();
                            } else {

                                // Today's info from nsdev_AdView is saved encrypted before the
                                // dialog is built, so the next style-0 check in onCreate finds it.
                                String sRunYMDHM = nsdev_AdView.getAdvTodayInfo();
                                if (_nsdev_std_info.startupMessageInfo.iMessageStyle == 0) {
                                    nsdev_AdView.saveHiddenPromptAdvToday(this, _NSDevEncrypt(sRunYMDHM));
                                }
                                LayoutInflater inflater = getLayoutInflater();
                                View dialogView = inflater.inflate(R.layout.startup_dialog, null);
                                TextView textTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                                setStartupMsgText(_nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Title, textTitle);
                                TextView textMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
                                setStartupMsgText(_nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Message, textMsg);
                                nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO cbMsg_frame = _nsdev_std_info.startupMessageInfo.startupMessageDispInfo_CheckboxFrame;
                                LinearLayout llMsg = (LinearLayout) dialogView.findViewById(R.id.ll_cb_msg);
                                setStartupMsgFrame(cbMsg_frame, llMsg);
                                nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO cbMsg = _nsdev_std_info.startupMessageInfo.startupMessageDispInfo_Checkbox;
                                CheckBox checkBox = null;
                                // With a non-zero theme style, the layout's checkbox is hidden and
                                // a themed one is added to the frame layout. Otherwise the
                                // layout's own checkbox is used, and the setup that follows
                                // applies to whichever checkbox was chosen.
                                if (cbMsg.iStyle != 0) {
                                    // パラメータ設定時テーマを用意　見えなくなるからね・・・。

                                    checkBox = (CheckBox) dialogView.findViewById(R.id.cb_msg);
                                    checkBox.setVisibility(View.GONE);
                                    checkBox = new CheckBox(new ContextThemeWrapper(this, cbMsg.iStyle));
                                    checkBox.setText(getString(R.string.msg_stdad_ad_start_msg_check));
                                    checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    llMsg.addView(checkBox);
                                } else {
                                    checkBox = (CheckBox) dialogView.findViewById(R.id.cb_msg);
                                }
                                checkBox.setChecked(false);
                                // Every tick or untick is saved immediately. A saved true makes
                                // later onCreate calls skip the dialog.
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton cb, boolean b) {
                                        nsdev_AdView.saveHiddenDispOnOff(_activity_info.activity, b);
                                    }
                                });

                                setStartupMsgCheckBox(cbMsg, checkBox);
                                // buttonArray is sized by the configured buttons but filled only
                                // at the positive, negative and neutral indices. Each index from 0
                                // to length-1 must therefore be one of those three for the loop
                                // below.
                                int length = _nsdev_std_info.startupMessageInfo.button.length;
                                Button[] buttonArray = new Button[length];
                                if (!_StartupMsgPositiveRight) {
                                    buttonArray[_nsdev_std_info.startupMessageInfo.button_PositiveNo] = (Button) dialogView.findViewById(R.id.btn_01);
                                    buttonArray[_nsdev_std_info.startupMessageInfo.button_NegativeNo] = (Button) dialogView.findViewById(R.id.btn_03);
                                } else {
                                    buttonArray[_nsdev_std_info.startupMessageInfo.button_PositiveNo] = (Button) dialogView.findViewById(R.id.btn_03);
                                    buttonArray[_nsdev_std_info.startupMessageInfo.button_NegativeNo] = (Button) dialogView.findViewById(R.id.btn_01);
                                }
                                buttonArray[_nsdev_std_info.startupMessageInfo.button_NeutralNo] = (Button) dialogView.findViewById(R.id.btn_02);
                                for (int i = 0; i < length; i++) {
                                    nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO buttonInfo = _nsdev_std_info.startupMessageInfo.button[i];
                                    buttonArray[i].setTag(buttonInfo);
                                    // An empty sDisp selects a default label by iStyle: 0 yes, 2
                                    // no, 1 cancel. Any other iStyle leaves the label empty.
                                    String sBtnMsg = "";
                                    if (Nsdev_stdCommon.NSDStr.isNull(buttonInfo.sDisp)) {
                                        // ボタン種別 0:はい 1:キャンセル 2:いいえ
                                        switch (buttonInfo.iStyle) {
                                            case 0: {
                                                sBtnMsg = getString(R.string.msg_stdad_yes);
                                                break;
                                            }
                                            case 2: {
                                                sBtnMsg = getString(R.string.msg_stdad_no);
                                                break;
                                            }
                                            case 1: {
                                                sBtnMsg = getString(R.string.msg_stdad_cancel);
                                                break;
                                            }
                                        }
                                    } else {
                                        sBtnMsg = buttonInfo.sDisp;
                                    }
                                    buttonArray[i].setText(sBtnMsg);
                                    // Buttons with bVisibled false get no listener and are set to
                                    // GONE.
                                    if (buttonInfo.bVisibled)
                                        buttonArray[i].setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Writes MsgCheckRotate as false before cancel, so
                                                // onCancel treats this as a user dismissal and
                                                // clears MsgCheck.
                                                _startupMsgValueInfo.bValue = false;
                                                IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate);
                                                _alertDialog_StartUp.cancel();
                                                nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO _buttonInfo = (nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO) view.getTag();
                                                // The Interface_State callback runs only when the
                                                // button's iStyle equals button_PositiveNo, and
                                                // always after the dialog has been cancelled.
                                                if (_nsdev_std_info.startupMessageInfo.button_PositiveNo == _buttonInfo.iStyle) {
                                                    if (_buttonInfo.Interface_State != null)
                                                        _buttonInfo.Interface_State.click(_buttonInfo);
                                                }
                                            }
                                        });
                                    else
                                        buttonArray[i].setVisibility(View.GONE);
                                }

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                alertDialogBuilder.setView(dialogView);
                                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // MsgCheckRotate true means onSaveInstanceState did the
                                        // cancel, so MsgCheck keeps its show time for onResume to
                                        // reshow. Otherwise MsgCheck is set to 0 and the dialog is
                                        // not reshown.
                                        IntentRW(RW_INFO.Style_Read, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate);
                                        if (!_startupMsgValueInfo.bValue) {
                                            _startupMsgValueInfo.iValue = 0;
                                            IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck);
                                        }
                                        // The rotate flag is reset after every cancel, so one save
                                        // affects only the next cancel.
                                        _startupMsgValueInfo.bValue = false;
                                        IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate);
                                    }
                                });
                                _alertDialog_StartUp = alertDialogBuilder.create();
                                _alertDialog_StartUp.show();
                            }
                            // Records the show time in MsgCheck on every showing, new or reused.
                            // The 2-minute rebuild check reads this value.
                            _startupMsgValueInfo.iValue = nsdev_AdView.getNowYMDHM(true);
                            IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(_alertDialog_StartUp.getWindow().getAttributes());
                            // The dialog width is 80% of the screen width in pixels, e.g. 1080
                            // gives 864, and the height wraps the content. These window attributes
                            // are applied after show.
                            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            lp.gravity = Gravity.CENTER;
                            _alertDialog_StartUp.getWindow().setAttributes(lp);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        } else {
            // Hides the layout without release, since this branch made no request.
            _setBannerViewGone(false);
        }
        // Runs on every path, after the banner and dialog handling.
        nsdev_AdCommon.onCreate_Ad_setAppNameTextView(_activity_info, _nsdev_std_info);
    }

    /**
     * Adds 24 hours to the start time, takes the absolute gap to nYMDHM in whole hours, and
     * returns true only when it exceeds nHJ. Example: start 201503151230 and now 201503171330 put
     * start+24h at the 16th 12:30, a 25-hour gap, so the result is true for nHJ 24. A now of
     * 201503161230 gives 0, so false.
     */
    private boolean isNHoursDiff(final long StartYMDHM, long nYMDHM, int nHJ) {
        boolean bRet = false;
        // 日付を取得---------------------- 現在
        YMDINFO NowYMDINFO;
        YMDINFO _tempYMDINFO = getYmdInfo(StartYMDHM);
        // 日付と時間の取得-----------------------------------------------　開始日
        NowYMDINFO = getYmdInfo(nYMDHM);

        Calendar cld00 = new GregorianCalendar();
        // Calendar.set leaves seconds and milliseconds as taken from the current time. Both
        // calendars are created moments apart, and the division below truncates to whole hours.
        cld00.set(_tempYMDINFO.iYear, _tempYMDINFO.iMonth, _tempYMDINFO.iDay, _tempYMDINFO.iHours, _tempYMDINFO.iMinutes);
        cld00.add(Calendar.HOUR_OF_DAY, 24);

        Calendar cld01 = new GregorianCalendar();
        cld01.set(NowYMDINFO.iYear, NowYMDINFO.iMonth, NowYMDINFO.iDay, NowYMDINFO.iHours, NowYMDINFO.iMinutes);
        // Because of the absolute value, a now far before start+24h also counts as a large gap.
        long diffTimeSec = Math.abs((cld00.getTimeInMillis() - cld01.getTimeInMillis()) / 1000);
        long diffTimeHour = diffTimeSec / 60 / 60;
        if (diffTimeHour > nHJ)
            bRet = true;
        return bRet;
    }

    /**
     * 年月日時分の数値を日付に変換します。
     *
     * @return 日付情報
     */
    private YMDINFO getYmdInfo(final long StartYMDHM) {

        long _tempYMD = StartYMDHM;
        YMDINFO ymdinfo = new YMDINFO();

        // The packed value is read as year, month, day, hour and minute by dividing by 100000000,
        // 1000000, 10000 and 100 in turn. For example 201503151230 gives year 2015, month 3, day 15,
        // hours 12 and minutes 30.
        ymdinfo.iYear = (int) Math.floor(_tempYMD / 100000000);
        // The L suffix keeps year × 100000000 in long arithmetic. For a year like 2015 the product
        // is about 2×10^11, which does not fit in an int.
        _tempYMD = _tempYMD - ymdinfo.iYear * 100000000L;
        ymdinfo.iMonth = (int) Math.floor(_tempYMD / 1000000);
        _tempYMD = _tempYMD - ymdinfo.iMonth * 1000000;
        ymdinfo.iDay = (int) Math.floor(_tempYMD / 10000);
        _tempYMD = _tempYMD - ymdinfo.iDay * 10000;
        ymdinfo.iHours = (int) Math.floor(_tempYMD / 100);
        _tempYMD = _tempYMD - ymdinfo.iHours * 100;
        ymdinfo.iMinutes = (int) _tempYMD;
        return ymdinfo;
    }

    /**
     * Each property is applied only when set: text when sDisp is non-empty, colors when their
     * flags are true, and equal margins on all sides when iFrameSize is positive. The cast
     * requires the parent layout to give the TextView MarginLayoutParams.
     */
    private void setStartupMsgText(nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO info, TextView tv) {
        // タイトル表示処理の設定情報取得
        if (!Nsdev_stdCommon.NSDStr.isNull(info.sDisp)) tv.setText(info.sDisp);
        if (info.bSetBackColor) tv.setBackgroundColor(info.iBackColor);
        if (info.bSetTextColor) tv.setTextColor(info.iTextColor);
        if (info.iFrameSize > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            lp.setMargins(info.iFrameSize, info.iFrameSize, info.iFrameSize, info.iFrameSize);
            tv.setLayoutParams(lp);
        }
    }

    /**
     * Same conditional text and colors as setStartupMsgText, with no margin step.
     */
    private void setStartupMsgCheckBox(nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO info, CheckBox checkBox) {

        if (!Nsdev_stdCommon.NSDStr.isNull(info.sDisp)) checkBox.setText(info.sDisp);
        if (info.bSetBackColor) checkBox.setBackgroundColor(info.iBackColor);
        if (info.bSetTextColor) checkBox.setTextColor(info.iTextColor);
    }

    /**
     * Padding is applied unconditionally, so an iFrameSize of 0 clears the frame's padding.
     */
    private void setStartupMsgFrame(nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO info, LinearLayout ll) {
        if (info.bSetBackColor) ll.setBackgroundColor(info.iBackColor);
        ll.setPadding(info.iFrameSize, info.iFrameSize, info.iFrameSize, info.iFrameSize);
    }

    /**
     * アクティビティが終了しているかの状態を取ります。
     *
     * @return true:finish状態
     */
    public boolean _isfinish() {
        return _bfinish;
    }

    /**
     * 広告の最大表示値を設定します。
     *
     * @param _InterstitialAdStyle 広告種別
     * @param iAdMaxviewValue      最大表示値
     */
    public void _setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE _InterstitialAdStyle, int iAdMaxviewValue) {
        // Only InterstitialAd also updates the local count field. Every style, Unknown included,
        // is passed on to nsdev_AdView as the threshold.
        switch (_InterstitialAdStyle) {
            case InterstitialAd: {
                _nsdev_std_info._interstitialad._InterstitialAdCount = iAdMaxviewValue;
                break;
            }
        }
        nsdev_AdView.setAdOpenSetCount(_InterstitialAdStyle, iAdMaxviewValue);
    }


    /**
     * 広告表示回数を任意のタイミングで設定します。
     *
     * @param _InterstitialAdStyle 広告種別
     * @param iCount               セットする回数（負の場合は最大表示値）
     */
    public void _setAdvCount(nsdev_AdCommon.NSDEV_AD_STYLE _InterstitialAdStyle, int iCount) {

        String _sWriteKey = "";
        SharedPreferences prefs = null;
        // Unknown writes nothing. Other styles store iCount under the style's key, or the
        // threshold when iCount is negative, which makes the next _isAdOpen call return true.
        // commit writes synchronously.
        switch (_InterstitialAdStyle) {
            case Unknown: {
                break;
            }
            default: {
                _sWriteKey = nsdev_AdView.getAdKeyName(_InterstitialAdStyle);
                prefs = this.getSharedPreferences(nsdev_AdView.getAdSharedPreferencesName(this), Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt(_sWriteKey, iCount < 0 ? nsdev_AdView.getAdOpenSetCount(_InterstitialAdStyle) : iCount);
                edit.commit();
                break;
            }
        }
    }

    /**
     * 広告表示回数を取得します。
     *
     * @param _InterstitialAdStyle 広告種別
     * @return 広告表示回数
     */
    public int _getAdvCount(nsdev_AdCommon.NSDEV_AD_STYLE _InterstitialAdStyle) {
        String _sWriteKey = "";
        int iCount = 0;
        SharedPreferences prefs = null;
        // Unknown, or a style with no stored value, gives 0.
        switch (_InterstitialAdStyle) {
            case Unknown: {
                break;
            }
            default: {
                _sWriteKey = nsdev_AdView.getAdKeyName(_InterstitialAdStyle);
                prefs = this.getSharedPreferences(nsdev_AdView.getAdSharedPreferencesName(this), Context.MODE_PRIVATE);
                iCount = prefs.getInt(_sWriteKey, 0);
                break;
            }
        }
        return iCount;
    }

    /**
     * Ｉｎｔｅｒｓｔｉｔｉａｌの表示可不可を制御します。
     *
     * @param AdStyle 広告種別
     * @return 表示可能な場合True
     */
    public boolean _isAdOpen(nsdev_AdCommon.NSDEV_AD_STYLE AdStyle) {
        return _isAdOpen(AdStyle, true);
    }

    /**
     * Ｉｎｔｅｒｓｔｉｔｉａｌの表示可不可を制御します。
     *
     * @param AdStyle   広告種別
     * @param bLoadInfo trueの場合、表示可能になった時に回数を0に戻します
     * @return 表示可能な場合True
     */
    public boolean _isAdOpen(nsdev_AdCommon.NSDEV_AD_STYLE AdStyle, boolean bLoadInfo) {
        // Counts one more request and returns true once the count reaches the threshold. Example
        // with threshold 3: stored 0, 1 and 2 become 1, 2 and 3, so the third call returns true
        // and, with bLoadInfo, stores 0 again. With bLoadInfo false it stores 3, and every later
        // call returns true. Unknown returns false and writes nothing.
        boolean ret = false;

        int iCount = 0;
        String _sWriteKey = "";
        SharedPreferences prefs = null;
        switch (AdStyle) {
            case Unknown: {
                break;
            }
            default: {
                _sWriteKey = nsdev_AdView.getAdKeyName(AdStyle);
                prefs = this.getSharedPreferences(nsdev_AdView.getAdSharedPreferencesName(this), Context.MODE_PRIVATE);
                iCount = prefs.getInt(_sWriteKey, 0);

                iCount = iCount + 1;
                if (iCount >= nsdev_AdView.getAdOpenSetCount(AdStyle)) {
                    ret = true;
                    if (bLoadInfo) iCount = 0;
                }
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt(_sWriteKey, iCount);

                // コミット
                edit.commit();
                break;
            }
        }
        return ret;
    }

    /**
     * 現在の広告表示回数が最大表示値以上かを取得します。
     *
     * @param AdStyle 広告種別
     * @return 表示可能な場合True
     */
    public boolean _isNowPlayAdvOpen(nsdev_AdCommon.NSDEV_AD_STYLE AdStyle) {

        // Reads the count without incrementing or writing, so it can be checked before _isAdOpen
        // changes it.
        boolean ret = false;

        int iCount = 0;
        String _sWriteKey = "";
        SharedPreferences prefs = null;
        switch (AdStyle) {
            case Unknown: {
                break;
            }
            default: {
                _sWriteKey = nsdev_AdView.getAdKeyName(AdStyle);
                prefs = this.getSharedPreferences(nsdev_AdView.getAdSharedPreferencesName(this), Context.MODE_PRIVATE);
                iCount = prefs.getInt(_sWriteKey, 0);

                if (iCount >= nsdev_AdView.getAdOpenSetCount(AdStyle)) {
                    ret = true;
                }
                break;
            }
        }
        return ret;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Nsdev_stdCommon.NSDToast.dispToastMessage(this, "Low Memory", 1);
    }

    @Override
    protected void onStart() {
        // Any failure during the reload is swallowed, so super.onStart always runs.
        try {
            // A reload happens only with a banner layout ID, DispStyle 0, no banner view for the
            // current style, and ads not hidden. One example is after _setBannerViewGoneAndRelease
            // destroyed the banner and the hide setting has since changed.
            if (_nsdev_std_info._lladView_ID != 0) {

                // May still be null if _setBannerViewGoneAndRelease has not looked the layout up
                // yet. In that case only the load runs.
                LinearLayout llayout = _nsdev_std_info._lladView1;
                switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
                    case 0: {
                        if (_nsdev_std_info._banneradInfo._adView_banner == null &&
                                _nsdev_std_info._banneradInfo._DispStyle == 0 &&
                                !(nsdev_AdView.isHiddenAdv(_activity_info.activity).bAdHidden)
                        ) {
                            nsdev_AdCommon.onCreate_Ad_loadAd(_activity_info, _nsdev_std_info);
                            if ((llayout != null)) {
                                if (llayout.getVisibility() == View.GONE)
                                    llayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                    case 1: {
                        if (_nsdev_std_info._banneradInfo._adManagerAdView_banner == null &&
                                _nsdev_std_info._banneradInfo._DispStyle == 0 &&
                                !(nsdev_AdView.isHiddenAdv(_activity_info.activity).bAdHidden)
                        ) {
                            nsdev_AdCommon.onCreate_AdManager_loadAd(_activity_info, _nsdev_std_info);
                            if ((llayout != null)) {
                                if (llayout.getVisibility() == View.GONE)
                                    llayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        super.onStart();
    }

    @Override
    protected void onResume() {

        // Resumes only the banner view that matches the current style. A view that was never
        // created or was released is skipped.
        switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
            case 0: {
                if (_nsdev_std_info._banneradInfo._adView_banner != null) _nsdev_std_info._banneradInfo._adView_banner.resume();
                break;
            }
            case 1: {
                if (_nsdev_std_info._banneradInfo._adManagerAdView_banner != null) _nsdev_std_info._banneradInfo._adManagerAdView_banner.resume();
                break;
            }
        }
        // Re-checks the hide setting on each resume and releases the banner if ads became hidden
        // in the meantime.
        _setBannerViewGone(true);
        // A resumed activity is not being recreated, so the OnOff flag is cleared. A startup dialog
        // closed by onSaveInstanceState keeps its MsgCheck time and is shown again.
        _startupMsgValueInfo.bValue = false;
        IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff);
        // Reshows only a dialog this instance built that is not showing, and only when MsgCheck is
        // non-zero, meaning the user did not dismiss it.
        if (_alertDialog_StartUp != null && !_alertDialog_StartUp.isShowing()) {
            IntentRW(RW_INFO.Style_Read, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck);
            if (_startupMsgValueInfo.iValue != 0) _alertDialog_StartUp.show();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // AdMob Banner処理
        switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
            case 0: {
                if (_nsdev_std_info._banneradInfo._adView_banner != null) _nsdev_std_info._banneradInfo._adView_banner.pause();
                break;
            }
            case 1: {
                if (_nsdev_std_info._banneradInfo._adManagerAdView_banner != null) _nsdev_std_info._banneradInfo._adManagerAdView_banner.pause();
                break;
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // AdMob Banner処理
        switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
            case 0: {
                if (_nsdev_std_info._banneradInfo._adView_banner != null) _nsdev_std_info._banneradInfo._adView_banner.destroy();
                break;
            }
            case 1: {
                if (_nsdev_std_info._banneradInfo._adManagerAdView_banner != null) _nsdev_std_info._banneradInfo._adManagerAdView_banner.destroy();
                break;
            }
        }
        Nsdev_stdCommon.NSDToast.EndToastMessage();
        // OnOff true means onSaveInstanceState ran with no onResume after it, as when the activity
        // is being recreated, so the startup state is kept. Otherwise saveInitialStartup resets
        // it.
        IntentRW(RW_INFO.Style_Read, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff);
        if (!_startupMsgValueInfo.bValue)
            nsdev_AdView.saveInitialStartup(this);
        _startupMsgValueInfo.iValue = 0;
        // Writes 0 to the InitRunYMDHM extra, so an onCreate that reads this Intent resets the
        // static start time.
        IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_InitRunYMDHM);
        super.onDestroy();
        // The process is killed only after super.onDestroy has finished the framework's destroy
        // handling.
        if (_nsdev_std_info._finishAndkillProcess)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Hides and releases the banner when returning from any launched activity, before the
        // request code is handled.
        _setBannerViewGone(true);
        super.onActivityResult(requestCode, resultCode, intent);
        // Both handled request codes run the hook and finish this activity. Other codes only hide
        // the banner and call super.
        switch (requestCode) {
            case Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_HIDDEN_MSG_ACTIVITY:
                if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
                finish();
                break;
            case Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_NoADIS:
                if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
                finish();
                break;
        }
    }

    /**
     * Package-level form that always releases. The private overload lets onCreate hide without
     * releasing.
     */
    void _setBannerViewGone() {
        if (_nsdev_std_info._lladView_ID != 0) {
            if (_nsdev_std_info._banneradInfo._DispStyle == 0)
                _setBannerViewGoneAndRelease(true);
        }
    }

    private void _setBannerViewGone(boolean brelease) {
        if (_nsdev_std_info._lladView_ID != 0) {
            if (_nsdev_std_info._banneradInfo._DispStyle == 0) {
                _setBannerViewGoneAndRelease(brelease);
            }
        }
    }

    /**
     * 非表示アドバイスを受けた場合に、バナーを非表示にします。
     */
    private void _setBannerViewGoneAndRelease(boolean brelease) {
        // Looked up once and cached, so the layout must be in the content view by the first call.
        if (_nsdev_std_info._lladView1 == null) {
            _nsdev_std_info._lladView1 = (LinearLayout) findViewById(_nsdev_std_info._lladView_ID);
        }
        // Does nothing when the layout is missing or already GONE, so a layout hidden earlier is
        // not checked again.
        if ((_nsdev_std_info._lladView1 != null) && (_nsdev_std_info._lladView1.getVisibility() != View.GONE)) {
            boolean bHide;
            if (nsdev_AdView.isHiddenAdv(_activity_info.activity).bAdHidden)
                bHide = true;
            else bHide = false;
            if (bHide) {
                _nsdev_std_info._lladView1.setVisibility(View.GONE);
                // Release destroys the banner view of the current style and clears both
                // references. After that isBannerView is false and onStart can load a new banner.
                if (brelease) {
                    if (_nsdev_std_info._adView1 != null) {
                        // バナー表示用のLayoutを消す
                        try {
                            switch (_nsdev_std_info._banneradInfo._iBannerViewStyle) {
                                case 0: {
                                    if (_nsdev_std_info._banneradInfo._adView_banner != null) {
                                        _nsdev_std_info._banneradInfo._adView_banner.destroy();
                                        _nsdev_std_info._banneradInfo._adView_banner = null;
                                    }
                                    break;
                                }
                                case 1: {
                                    if (_nsdev_std_info._banneradInfo._adManagerAdView_banner != null) {
                                        _nsdev_std_info._banneradInfo._adManagerAdView_banner.destroy();
                                        _nsdev_std_info._banneradInfo._adManagerAdView_banner = null;
                                    }
                                    break;
                                }
                            }
                            _nsdev_std_info._adView1 = null;
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }


    /**
     * InterstitialAdを再設定します。
     */
    public void _resetInterstitialAd() {
        // リセットするようにしてくれってことがあれば、リセットする。。
        if (_nsdev_std_info._interstitialad._bInterstitialAd_reSetting) {
            // Runs only while the re-setting flag is set. It builds a plain AdRequest whatever the
            // banner style, then clears the flag so each request causes one reset.
            AdRequest adRequest = nsdev_AdCommon.onCreate_Ad_loadAd(_activity_info, _nsdev_std_info);
            nsdev_AdCommon.onCreate_Ad_resetCreateInterstitialAd(_activity_info, _nsdev_std_info._interstitialad, adRequest, _nsdev_std_info);
            _nsdev_std_info._interstitialad._bInterstitialAd_reSetting = false;
        }
    }

    /**
     * Activityを終了します。
     */
    public void finishActivity() {
        // The hook runs before nsdev_AdCommon handles the finish.
        if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
        nsdev_AdCommon.finishActivity_Ad(_activity_info, _nsdev_std_info);
    }

    /**
     * Intentの読み込み・書き込みを行います。
     *
     * @param iReadWrite  読み込み・書き込み
     * @param iValueStyle 読み書きする値の種別
     */
    private void IntentRW(int iReadWrite, int iValueStyle) {
        // Values are extras on the activity's Intent, so later callbacks of this activity, and any
        // onCreate given this Intent object, read what was written here. Reads fall back to 0 or
        // false when an extra is absent.
        switch (iReadWrite) {
            case RW_INFO.Style_WRITE: {
                switch (iValueStyle) {
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_InitRunYMDHM: {
                        _activity_info.activity.getIntent().putExtra(sIntent_StartupMsgRunYMD, _startupMsgValueInfo.iValue);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck: {
                        _activity_info.activity.getIntent().putExtra(sIntent_StartupMsgCheck, _startupMsgValueInfo.iValue);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate: {
                        _activity_info.activity.getIntent().putExtra(sIntent_StartupMsgCheckRotate, _startupMsgValueInfo.bValue);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff: {
                        _activity_info.activity.getIntent().putExtra(sIntent_StartupMsgCheckRotate_OnOff, _startupMsgValueInfo.bValue);
                        break;
                    }
                }
                break;
            }
            case RW_INFO.Style_Read: {
                switch (iValueStyle) {
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_InitRunYMDHM: {
                        // getIntent() and _activity_info.activity.getIntent() return the same
                        // Intent, since onCreate set activity to this.
                        _startupMsgValueInfo.iValue = getIntent().getLongExtra(sIntent_StartupMsgRunYMD, 0);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheck: {
                        _startupMsgValueInfo.iValue = getIntent().getLongExtra(sIntent_StartupMsgCheck, 0);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate: {
                        _startupMsgValueInfo.bValue = _activity_info.activity.getIntent().getBooleanExtra(sIntent_StartupMsgCheckRotate, false);
                        break;
                    }
                    case STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff: {
                        _startupMsgValueInfo.bValue = _activity_info.activity.getIntent().getBooleanExtra(sIntent_StartupMsgCheckRotate_OnOff, false);
                        break;
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks a pending save, so onDestroy skips saveInitialStartup. onResume and
        // onRestoreInstanceState clear the mark again.
        _startupMsgValueInfo.bValue = true;
        IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff);
        if (_alertDialog_StartUp != null) {
            // The rotate flag must be written before cancel, because cancel runs onCancel, which
            // reads the flag to keep the MsgCheck time.
            _startupMsgValueInfo.bValue = true;
            IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate);
            _alertDialog_StartUp.cancel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Clears the save mark once state has been restored, matching what onResume does.
        _startupMsgValueInfo.bValue = false;
        IntentRW(RW_INFO.Style_WRITE, STARTUP_MSG_VALUE_INFO.STARTUP_MSG_RW_INFO.Style_MsgCheckRotate_OnOff);

    }

    public int _getActivityStyle() {
        // Always 0, matching the iActivityStyle set in onCreate.
        return 0;
    }

    public interface Interface_KeyEvent {
        class dispatchKeyEvent_ReturnStyle {
            /**
             * Codes returned by the handler and mapped by this activity's dispatchKeyEvent.
             * return_finishActivity also calls finishActivity.
             */
            public final static int return_false = 0;
            public final static int return_true = 1;
            public final static int return_finishActivity = 2;
            public final static int return_super = 3;
        }

        /**
         * <p>
         * 推奨フォーム<br>
         * if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {<br>
         * &emsp;return dispatchKeyEvent_ReturnStyle.return_finishActivity;<br>
         * } else if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)<br>
         * &ensp; && (event.getAction() == KeyEvent.ACTION_DOWN)) {<br>
         * &emsp;return dispatchKeyEvent_ReturnStyle.return_true;<br>
         * } else if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)<br>
         * &ensp;&emsp;&ensp;&emsp;&emsp; && (event.getAction() == KeyEvent.ACTION_DOWN)) {<br>
         * &emsp;return dispatchKeyEvent_ReturnStyle.return_false;<br>
         * } else {<br>
         * &emsp;return dispatchKeyEvent_ReturnStyle.return_super;<br>
         * }<br>
         * </p>
         * @param event dispatchKeyEventのevent
         * @return dispatchKeyEvent_ReturnStyleの戻り値をセットしてください。<br>
         */
        public int dispatchKeyEvent(KeyEvent event);
    }

    public Interface_KeyEvent interface_keyEvent = null;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With a handler set, its code decides the result: false and finishActivity return false,
        // true returns true, and return_super or any other value goes to super. Without a handler,
        // BACK pressed down calls finishActivity and returns false, while BACK released and all
        // other keys go to super.
        boolean ret = true;
        if (interface_keyEvent != null) {
            switch (interface_keyEvent.dispatchKeyEvent(event)) {

                case Interface_KeyEvent.dispatchKeyEvent_ReturnStyle.return_false: {
                    ret = false;
                    break;
                }
                case Interface_KeyEvent.dispatchKeyEvent_ReturnStyle.return_true: {
                    ret = true;
                    break;
                }
                case Interface_KeyEvent.dispatchKeyEvent_ReturnStyle.return_finishActivity: {
                    finishActivity();
                    ret = false;
                    break;
                }
                default: {
                    ret = super.dispatchKeyEvent(event);
                    break;
                }
            }
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        finishActivity();
                        ret = false;
                    } else {
                        ret = super.dispatchKeyEvent(event);
                    }
                    break;
                }
                default: {
                    ret = super.dispatchKeyEvent(event);
                    break;
                }
            }
        }
        return ret;
    }

    public void MenuOnClick(View v) {
        // Forwards the click, together with this activity's info and settings, to nsdev_AdCommon.
        nsdev_AdCommon.MenuOnClick_Ad(v, _activity_info, _nsdev_std_info);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Ad menu entries are added by nsdev_AdCommon before the super call.
        nsdev_AdCommon.onCreateContextMenu_Ad(menu, v, menuInfo, _activity_info, _nsdev_std_info);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        nsdev_AdCommon.onContextItemSelected_Ad(item, _activity_info, _nsdev_std_info);
        // Always reports the item as handled after delegating, and super is not called.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ad menu is built first, and the result returned is super's.
        nsdev_AdCommon.onCreateOptionsMenu_Ad(menu, _activity_info, _nsdev_std_info);
        boolean ret = super.onCreateOptionsMenu(menu);
        return ret;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        boolean ret = super.onMenuOpened(featureId, menu);
        return ret;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean ret = super.onPrepareOptionsMenu(menu);
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (_nsdev_std_info != null) {
            // The return and end items run the hook first. Every item, including these two, then
            // goes to nsdev_AdCommon and to super.
            if (item.getItemId() == _nsdev_std_info._menu_ret_ID) {   //TRN項目か否か
                if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
            } else if (item.getItemId() == _nsdev_std_info._menu_end_ID) {  //END項目か否か
                if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
            }
        }
        nsdev_AdCommon.onOptionsItemSelected_Ad(item, _activity_info, _nsdev_std_info);
        return super.onOptionsItemSelected(item);
    }

    /**
     * 設定したスタイルのAlertDialog.Builderを取得します。
     *
     * @return AlertDialog.Builder
     */
    public AlertDialog.Builder _getAlertDialogBuilder() {
        AlertDialog.Builder ret;
        // The builder's style comes from alertDialogInfo, as set by _setAlertDialogStyle.
        ret = nsdev_AdCommon.getAlertDialogBuilder(this, _nsdev_std_info);
        return ret;
    }

    /**
     * AlertDialogのスタイルを設定します。
     *
     * @param ipackageVersion スタイルを使うAndroid SDK Version
     * @param StyleID         スタイルのID
     */
    public void _setAlertDialogStyle(int ipackageVersion, int StyleID) {
        // alertDialogInfo is created on the first call, and later calls overwrite both values.
        if (_nsdev_std_info.alertDialogInfo == null)
            _nsdev_std_info.alertDialogInfo = new nsdev_AdCommon.NSDEV_ALERT_DIALOG_INFO();
        _nsdev_std_info.alertDialogInfo.StyleUsedApiVersion = ipackageVersion;
        _nsdev_std_info.alertDialogInfo.StyleID = StyleID;
    }

    // 暗号化・復号化
    private static int _Crypt_iKeyLength = 64;

    private static int _Crypt_IntRandom(int min, int max) {
        int ret;
        // min <= 乱数 <= maxを返すRandomのためセットされる乱数の部分に1加算している
        Random rand = new Random();
        // Both bounds are inclusive: for (3, 7), nextInt(5) gives 0..4, and adding 3 gives 3..7. A
        // new Random is made on every call.
        ret = rand.nextInt(max - min + 1) + min;
        return ret;
    }

    private static String _Crypt_getRandomStrings(int strlen) {

        final String MOJI = "0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "_-~";
        int mojikazu = MOJI.length();

        StringBuilder str = new StringBuilder("");
        for (int n = 0; n < strlen; n++) {
            // Each character is drawn uniformly from the 65-character set. A generated key is
            // therefore plain ASCII, and its getBytes length equals its character count, which the
            // byte offsets in the cipher helpers rely on.
            int searchChar = _Crypt_IntRandom(0, mojikazu - 1);
            str.append(MOJI.substring(searchChar, searchChar + 1));
        }
        return str.toString();
    }

    //暗号化復号化のときに利用
    private static String _Crypt_sNSDGetStringFromInt(int iValue) {
        // 数値を5桁の文字列に変換
        String str = "";
        try {
            // Zero-pads to at least 5 digits, e.g. 3 gives 00003. Values of 100000 or more, and
            // negatives, do not fit the 5-character field that _Crypt_iNSDGetIntFromString reads
            // back.
            str = String.format("%05d", iValue);
        } catch (Exception e) {
        }
        return str;
    }

    private static int _Crypt_iNSDGetIntFromString(String iValue) {
        // 数値を文字列の先頭5桁から復元
        int ret = 0;
        try {
            // Returns 0 when the string is shorter than 5 characters or its prefix is not a
            // number.
            ret = Integer.parseInt(iValue.substring(0, 5));
        } catch (Exception e) {
        }
        return ret;
    }

    static String _NSDevEncrypt(String _sValue) {
        int i = 0, v = 0, ikey_DecCount = 0;
        String tmp = "";
        // Applies 3 to 7 random layers and prefixes the count. Example: 4 layers give 00004
        // followed by the outermost layer, whose body holds the third layer, and so on down to
        // _sValue.
        v = _Crypt_IntRandom(3, 7);
        ikey_DecCount = v;
        tmp = _sValue;
        for (i = 0; i < v; i++) {
            tmp = NSDevEncryptA(tmp);
        }
        return _Crypt_sNSDGetStringFromInt(ikey_DecCount) + tmp;/*復号回数+sValue*/
    }

    private static String NSDevEncryptA(String _sValue) {
        int v = 0;
        String sKey = "";
        v = _Crypt_IntRandom(1, 5);

        // Draws keys until one differs from the input text. Unless the input is itself a
        // 64-character string from the key alphabet, the first draw ends the loop.
        while (true) {
            sKey = _Crypt_getRandomStrings(_Crypt_iKeyLength);
            if (!_sValue.equals(sKey)) break;
        }
        // Layer format: 00001 as a format marker, the method number 1..5 as 5 digits, the
        // 64-character key, then the Base64 ciphertext. A failed cipher call leaves the body
        // empty.
        return _Crypt_sNSDGetStringFromInt(1) +/*Version*/_Crypt_sNSDGetStringFromInt(v) + sKey + NSDevEnDecrypt(v, /*Enc*/0, _sValue, sKey);
    }

    static String _NSDevDecrypt(String _sValue) {
        int i = 0;
        String ret = _sValue;

        // A count of 0, which also covers an unparseable prefix, returns an empty string without
        // decrypting.
        int iReverse = _Crypt_iNSDGetIntFromString(_sValue.substring(0, 5));
        if (iReverse == 0) {
            // 暗号化回数が0の場合は処理しない
            return "";
        } else {
            ret = _sValue.substring(5);
        }

        // Each pass strips one 74-character layer header and decrypts the body, removing the
        // layers from the outermost inwards.
        for (i = 0; i < iReverse; i++) {
            ret = NSDevDecryptA(ret);
        }
        return ret;
    }

    private static String NSDevDecryptA(String _sValue) {
        String ret = _sValue;

        int iVersion = 0;
        // 形式: バージョン(5桁) + 方式(5桁) + キー + 本文
        if (_Crypt_iNSDGetIntFromString(_sValue.substring(0, 5)) != 1) {
            // Any marker other than 1 returns an empty string.
            return "";
        }
        // Resets the shared static key length to 64 before computing offsets: the key sits at
        // 10..73 and the body starts at 74.
        _Crypt_iKeyLength = 64;
        // Here iVersion is the method number read from characters 5 to 9, not the format marker.
        iVersion = _Crypt_iNSDGetIntFromString(_sValue.substring(5, 10));
        // Input shorter than 74 characters makes substring throw. Nothing here catches it, so it
        // propagates to the caller.
        String sKey = _sValue.substring(10, _Crypt_iKeyLength + 10);
        ret = _sValue.substring(10 + _Crypt_iKeyLength);
        return NSDevEnDecrypt(iVersion, /*Dec*/1, ret, sKey);
    }

    private static String NSDevEnDecrypt(int iVersion, int iReverse, String _sValue, String _sKey) {
        String ret = _sValue;

        // 1:DES 2:AES/CBC 3:BLOWFISH/CBC 4:DESede 5:AES/GCM
        switch (iVersion) {
            // iReverse 0 encrypts and 1 decrypts, and the helpers receive it under the name
            // iVersion, where 1 means decrypt. Methods 1..5 each select one cipher. Other values
            // decrypt with plain AES and encrypt with AES/GCM, while encryption itself only ever
            // picks 1..5.
            case 1: {
                ret = NSDevEnDecryptDES(iReverse, _sValue, _sKey);
                break;
            }
            case 2: {
                ret = NSDevEnDecryptAES_CBC_PKCS5(iReverse, _sValue, _sKey);
                break;
            }
            case 3: {
                ret = NSDevEnDecryptBLOWFISH_CBC_PKCS5(iReverse, _sValue, _sKey);
                break;
            }
            case 4: {
                ret = NSDevEnDecryptDESede(iReverse, _sValue, _sKey);
                break;
            }
            case 5: {
                ret = NSDevEnDecryptAES_GCM_NoPadding(iReverse, _sValue, _sKey);
                break;
            }
            default: {
                if (iReverse == 1)
                    ret = NSDevEnDecryptAES(iReverse, _sValue, _sKey);
                else
                    ret = NSDevEnDecryptAES_GCM_NoPadding(iReverse, _sValue, _sKey);
                break;
            }
        }
        return ret;
    }


    /**
     * AES復号化（暗号化は行いません）
     *
     * @param _sValue
     * @param _sKey
     * @return AES復号化された文字列
     */

    private static String NSDevEnDecryptAES(int iVersion, String _sValue, String _sKey) {

        // Any iVersion other than 1 returns an empty string, so this path never encrypts.
        String sRet = "";
        if (iVersion == 1)
            sRet = NSDevDecryptAES(_sValue, _sKey);
        return sRet;
    }

    /**
     * AES復号化
     *
     * @param _sValue
     * @param _sKey
     * @return AES復号化された文字列
     */

    private static String NSDevDecryptAES(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        int iAESKeySize = 16;

        // The first 16 characters give a 128-bit key, and a shorter key returns an empty string.
        // No IV is passed, so the transformation's default mode applies.
        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        // Like every cipher helper below, any decode or cipher exception is caught and an empty
        // string returned, so callers only ever see text, possibly empty.
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            byte[] keyBytes = _sKey.getBytes();
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            clearData = cipher.doFinal(encryptedData);
            ret = new String(clearData);

        } catch (Exception ex) {
        }
        return ret;
    }

    private static String NSDevEnDecryptDES(int iVersion, String _sValue, String _sKey) {
        String ret = "";
        // Only 1 decrypts, and every other value encrypts.
        if (iVersion == 1)
            ret = NSDevDecryptDES(_sValue, _sKey);
        else
            ret = NSDevEncryptDES(_sValue, _sKey);
        return ret;
    }

    /**
     * des暗号化
     *
     * @param _sValue
     * @param _sKey
     * @return des暗号化された文字列
     */
    private static String NSDevEncryptDES(String _sValue, String _sKey) {
        String ret = "";
        byte[] clearData = null;
        byte[] encryptedData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 16;

        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        // Only the first 16 characters are used: bytes 0 to 7 become the IV and bytes 8 to 15 the
        // 8-byte DES key.
        _sKey = _sKey.substring(0, 16);
        try {
            clearData = _sValue.getBytes();
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[8];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[8];
            System.arraycopy(longkeyBytes, 8, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            encryptedData = cipher.doFinal(clearData);
            // NO_WRAP keeps the Base64 on one line, so a layer stays a single string that the next
            // layer can wrap.
            ret = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * des復号化
     *
     * @param _sValue
     * @param _sKey
     * @return des復号化された文字列
     */

    private static String NSDevDecryptDES(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 16;

        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, 16);
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[8];
            // Derives the IV and key exactly as encryption does, so the same 64-character key
            // restores the same parameters.
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[8];
            System.arraycopy(longkeyBytes, 8, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            clearData = cipher.doFinal(encryptedData);
            // Decodes with the platform default charset, matching the getBytes call used on
            // encryption.
            ret = new String(clearData);

        } catch (Exception ex) {
        }
        return ret;
    }

    private static String NSDevEnDecryptAES_CBC_PKCS5(int iVersion, String _sValue, String _sKey) {
        String ret = "";
        if (iVersion == 1)
            ret = NSDevDecryptAES_CBC_PKCS5(_sValue, _sKey);
        else
            ret = NSDevEncryptAES_CBC_PKCS5(_sValue, _sKey);
        return ret;
    }

    /**
     * AES_CBC_PKCS5暗号化
     *
     * @param _sValue 暗号化する文字列
     * @param _sKey
     * @return AES_CBC_PKCS5暗号化された文字列
     */
    private static String NSDevEncryptAES_CBC_PKCS5(String _sValue, String _sKey) {
        String ret = "";
        byte[] clearData = null;
        byte[] encryptedData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;

        int iAESKeySize = 32;  // AES CBC
        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        try {
            clearData = _sValue.getBytes();
            longkeyBytes = _sKey.getBytes();
            // Uses the first 32 characters: bytes 0 to 15 as the 16-byte IV and bytes 16 to 31 as
            // a 128-bit AES key.
            ivBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, iAESKeySize / 2, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            encryptedData = cipher.doFinal(clearData);
            ret = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * AES_CBC_PKCS5復号化
     *
     * @param _sValue
     * @return AES_CBC_PKCS5復号化された文字列
     */

    private static String NSDevDecryptAES_CBC_PKCS5(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 32;  // AES CBC

        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iAESKeySize / 2];
            // Mirrors encryption's split, so decryption needs the same 64-character key that was
            // stored with the layer.
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, iAESKeySize / 2, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            clearData = cipher.doFinal(encryptedData);
            ret = new String(clearData);
        } catch (Exception ex) {
        }
        return ret;
    }

    private static String NSDevEnDecryptBLOWFISH_CBC_PKCS5(int iVersion, String _sValue, String _sKey) {
        String ret = "";
        if (iVersion == 1)
            ret = NSDevDecryptBLOWFISH_CBC_PKCS5(_sValue, _sKey);
        else
            ret = NSDevEncryptBLOWFISH_CBC_PKCS5(_sValue, _sKey);
        return ret;
    }

    /**
     * BlowFish暗号化
     *
     * @param _sValue
     * @param _sKey
     * @return BlowFishで暗号化した情報
     */
    private static String NSDevEncryptBLOWFISH_CBC_PKCS5(String _sValue, String _sKey) {
        String ret = "";
        byte[] clearData = null;
        byte[] encryptedData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 8;  // IVの長さ
        int iKeySize = 9;  // キーの最小長（IV8バイト+鍵1バイト以上）
        int iLenght = _sKey.length();
        if (iLenght < iKeySize) return "";
        try {
            clearData = _sValue.getBytes();
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iAESKeySize];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            // Blowfish takes the whole key. With a 64-character key, bytes 0 to 7 are the IV and
            // the remaining 56 bytes (448 bits) are the key, so no truncation is applied.
            keyBytes = new byte[longkeyBytes.length - iAESKeySize];
            System.arraycopy(longkeyBytes, iAESKeySize, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "BLOWFISH");
            Cipher cipher = Cipher.getInstance("BLOWFISH/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            encryptedData = cipher.doFinal(clearData);
            ret = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * BlowFish復号化
     *
     * @param _sValue 暗号化された文字列
     * @param _sKey   Key
     * @return BlowFishで復号化された文字列
     */

    private static String NSDevDecryptBLOWFISH_CBC_PKCS5(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 8;  // IVの長さ
        int iKeySize = 9;  // キーの最小長（IV8バイト+鍵1バイト以上）

        int iLenght = _sKey.length();
        if (iLenght < iKeySize) return "";
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iAESKeySize];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            // Like encryption, all bytes after the 8-byte IV form the key, so the layer key's full
            // length matters here.
            keyBytes = new byte[longkeyBytes.length - iAESKeySize];
            System.arraycopy(longkeyBytes, iAESKeySize, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "BLOWFISH");
            Cipher cipher = Cipher.getInstance("BLOWFISH/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            clearData = cipher.doFinal(encryptedData);
            ret = new String(clearData);

        } catch (Exception ex) {
        }
        return ret;
    }

    private static String NSDevEnDecryptDESede(int iVersion, String _sValue, String _sKey) {
        String ret = "";
        if (iVersion == 1)
            ret = NSDevDecryptDESede(_sValue, _sKey);
        else
            ret = NSDevEncryptDESede(_sValue, _sKey);
        return ret;
    }

    /**
     * DESede暗号化
     *
     * @param _sValue
     * @param _sKey
     * @return DESede暗号化された文字列
     */
    private static String NSDevEncryptDESede(String _sValue, String _sKey) {
        String ret = "";
        byte[] clearData = null;
        byte[] encryptedData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 32;  // IV8バイト+鍵24バイト
        int iKeySize = 8;  // IVの長さ
        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        try {
            clearData = _sValue.getBytes();
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iKeySize];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            // From the first 32 characters, bytes 0 to 7 are the IV and bytes 8 to 31 the 24-byte
            // triple-DES key.
            keyBytes = new byte[24];
            System.arraycopy(longkeyBytes, iKeySize, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            encryptedData = cipher.doFinal(clearData);
            ret = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * DESede復号化
     *
     * @param _sValue
     * @param _sKey
     * @return DESede復号化された文字列
     */

    private static String NSDevDecryptDESede(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 32;  // IV8バイト+鍵24バイト
        int iKeySize = 8;  // IVの長さ

        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iKeySize];
            // Same 8-byte IV and 24-byte key split as encryption.
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[24];
            System.arraycopy(longkeyBytes, iKeySize, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            clearData = cipher.doFinal(encryptedData);
            ret = new String(clearData);

        } catch (Exception ex) {
        }
        return ret;
    }

    private static String NSDevEnDecryptAES_GCM_NoPadding(int iVersion, String _sValue, String _sKey) {
        String ret = "";
        if (iVersion == 1)
            ret = NSDevDecryptAES_GCM_NoPadding(_sValue, _sKey);
        else
            ret = NSDevEncryptAES_GCM_NoPadding(_sValue, _sKey);
        return ret;
    }

    /**
     * AES_GCM_NoPadding暗号化
     *
     * @param _sValue
     * @param _sKey
     * @return AES暗号化された文字列
     */

    private static String NSDevEncryptAES_GCM_NoPadding(String _sValue, String _sKey) {
        String ret = "";
        byte[] clearData = null;
        byte[] encryptedData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;

        int iAESKeySize = 32;  // IV16バイト+鍵16バイト
        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";

        _sKey = _sKey.substring(0, iAESKeySize);

        try {
            clearData = _sValue.getBytes();
            longkeyBytes = _sKey.getBytes();
            // Same split as AES/CBC: a 16-byte IV from bytes 0 to 15 and a 128-bit key from bytes
            // 16 to 31. The GCM output carries its authentication tag after the ciphertext.
            ivBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, iAESKeySize / 2, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
            encryptedData = cipher.doFinal(clearData);
            ret = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * AES_GCM_NoPadding復号化
     *
     * @param _sValue
     * @param _sKey
     * @return AES_GCM_NoPadding復号化された文字列
     */

    private static String NSDevDecryptAES_GCM_NoPadding(String _sValue, String _sKey) {
        String ret = "";
        byte[] encryptedData = null;
        byte[] clearData = null;
        byte[] longkeyBytes = null;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        int iAESKeySize = 32;  // IV16バイト+鍵16バイト

        int iLenght = _sKey.length();
        if (iLenght < iAESKeySize) return "";
        _sKey = _sKey.substring(0, iAESKeySize);
        try {
            encryptedData = Base64.decode(_sValue.getBytes(), Base64.NO_WRAP);
            longkeyBytes = _sKey.getBytes();
            ivBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, 0, ivBytes, 0, ivBytes.length);
            keyBytes = new byte[iAESKeySize / 2];
            System.arraycopy(longkeyBytes, iAESKeySize / 2, keyBytes, 0, keyBytes.length);
            SecretKey key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
            // If the data or tag was altered, GCM verification throws here, and the catch turns
            // that into an empty result.
            clearData = cipher.doFinal(encryptedData);
            ret = new String(clearData);

        } catch (Exception ex) {
        }
        return ret;
    }

}
