/*
 * Builds the menus used to edit a character item: the action-bar menu titles and states, the
 * dialogs behind each menu choice, the list adapters for the selection, input and rotate pop-up
 * menus, and an options screen run by the setting-list library. Each public entry point first
 * calls getCallActivity and stores the result in _iCallActivity, then sets _characterInfo to
 * editcharacterInfo_tmp for InputActivity or editcharacterInfo for any other caller; the dialog
 * callbacks read these static fields later. Most handlers change a field of that character and
 * call PgCommon.DB_upDate only when its _id is non-zero and the caller is not InputActivity. After
 * a change, refresh_menuItemInfo redraws the caller's views and notifies its SelectInfo.
 * setMenu_Option fills a shared NSDEV_SETTING_INFO, places it at index 0 of
 * nsdev_SettingList.argumentList and starts the settings activity; that activity then drives the
 * StateInfo hooks for ads, font import and saving the vertical-rotation character sets.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import jp.co.ralsafen.nsdev.colorpickerlibrary.NSDEV_ColorPicker_Activity;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingListRecyclerViewAdapter;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenMsgActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

/**
 * メニュー設定共通処理
 */
public class PgCommonMenu {
    /**
     * The character that the current menu action edits. Every public entry point reassigns it
     * before use, and dialog callbacks read it when they fire, so a callback works on whatever the
     * most recent entry point stored here.
     */
    private static PgCommon.CharacterInfo _characterInfo = null;
    /**
     * Font list used by the font-setting row to show the stored font count. setMenu_Option
     * replaces it each time the options screen is opened.
     */
    private static NSDEV_FontList nsdevFontList = null;
    /**
     * Parameter holder for the font list. It is created once and then reused; setMenu_Option gives
     * it the gallery, and StateInfo.onCreate gives it the calling activity and context.
     */
    private static NSDEV_FontList.NSDevFontParaInfo nsDevFontParaInfo = null;
    /**
     * Gallery helper created lazily by setMenu_Option. The font import in onActivityResult uses it
     * to read the picked file's name and to copy the file, so it must exist before a font result
     * arrives.
     */
    private static nsdev_gallery nsdevGallery = null;
    /**
     * Vibration helper for long-press feedback in the vertical-rotate row. setMenu_Option releases
     * any previous instance and creates a new one each time the options screen is opened.
     */
    static PgCommon.NSDVibration nsdVibration = null;
    /**
     * Identifiers that getCallActivity returns for the three calling activity classes it checks.
     * Any other activity yields 0, and the entry points then treat it like a non-input caller.
     */
    public static class ACTIVITY_ID_INFO {
        public static final int MainActivity=1;
        public static final int dataListActivity=2;
        public static final int InputActivity=3;
        public static final int NSDEV_FontList_Activity =4;
        public static final int HelpActivity=5;
    }
    /**
     * Caller identifier from the most recent getCallActivity call. It decides which CharacterInfo
     * is edited and whether changes are written to the database, and callbacks read it after the
     * entry point has returned.
     */
    private static int _iCallActivity  = 0;
    /**
     * Request codes passed to startActivityForResult. OPTION_REQUEST_CODE launches the options
     * screen, COLOR_BACK_STRING_REQUEST_CODE launches the color picker, FONTSETTING_REQUEST
     * launches the font list, and StateInfo.onActivityResult handles
     * FONTSETTING_REQUEST_READ_FILE.
     */
    public static class REQUEST_CODE_INFO {
        public static final int COLOR_BACK_REQUEST_CODE=1;
        public static final int COLOR_BACK_STRING_REQUEST_CODE=2;
        public static final int COLOR_SELECT_FRAME1_REQUEST_CODE=3;
        public static final int COLOR_SELECT_FRAME2_REQUEST_CODE=4;
        public static final int SHARE_REQUEST_CODE=5;
        public static final int REQUEST_PERMISSION_READ=6;
        public static final int REQUEST_PERMISSION_WRITE=7;
        public static final int REQUEST_READ_GALLERY=8;
        public static final int REQUEST_DATA_LIST=9;
        public static final int REQUEST_INPUT=10;
        public static final int REQUEST_INPUT_EDIT=11;
        public static final int OPTION_REQUEST_CODE=12;
        public static final int FONTSETTING_REQUEST_UNKNOWN=100;
        public static final int FONTSETTING_REQUEST_READ_FILE=101;
        public static final int FONTSETTING_REQUEST=102;
        public static final int FONTSETTING_REQUEST_HELP=103;
    }
    /**
     * Caller callbacks. refresh_menuItemInfo calls onSelect with the menu item id and an
     * orientation value of 0. setMenu_Option calls onSetSettingInfo after building the rows and
     * before launching, so the caller can adjust the settings.
     */
    public interface SelectInfo {
        void onSelect(int iSelectIndex,int iOrientationStyle);
        void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo);
    }
    /**
     * What refresh_menuItemInfo updates after a change: two custom views to redraw and a
     * SelectInfo to notify. Each field may be null, in which case that step is skipped.
     */
    public static class NSDMenuItemInfo {
        nsdev_oneStringSV iv_editString;
        nsdev_pictureMenuSV iv_Item;
        SelectInfo selectInfo = null;
    }
    /**
     * Row counts and row indexes of the options screen. setMenu_Option loops count_option times,
     * and the loop index is matched against the index_option_ values to choose each row builder.
     */
    public static class MenuIndex {
        public static final int count_mainmenu=1;
        public static final int count_option=2;
        public static final int index_mainmenu_option=0;
        public static final int index_option_font_setting=0;
        public static final int index_option_Vertical_Rotate=1;
    }
    /**
     * Prepares the options screen and starts nsdev_SettingList_Activity for OPTION_REQUEST_CODE.
     * bAds enables the banner and related hooks, and bOpenInterstitialAd additionally enables an
     * interstitial ad. The StateInfo created here keeps references to this call's arguments, so
     * later lifecycle callbacks still use call_activity and call_context.
     */
    public static void setMenu_Option(Activity call_activity, Context call_context,
                                      SelectInfo selectInfoOption,
                                      boolean bAds,boolean bOpenInterstitialAd) {
        Intent intent = new Intent(call_context, nsdev_SettingList_Activity.class);
        // The settings activity reads its configuration from argumentList at this index. A new
        // info is appended only when the list is empty, so whether reused or new, the info sits at
        // position 0.
        intent.putExtra("index", 0);
        nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo;
        boolean bNewSettingInfo=true;
        // size()-1>=0 means the list is not empty. The existing first entry is reused and its rows
        // are cleared, so the loop below does not add a second copy of each row.
        if (nsdev_SettingList.argumentList.size()-1>=0) {
            bNewSettingInfo=false;
            nsdevSettingInfo = (nsdev_SettingList.NSDEV_SETTING_INFO) nsdev_SettingList.argumentList.get(0);
            nsdevSettingInfo.viewInfoArrayList.clear();
        } else {
            nsdevSettingInfo = new nsdev_SettingList.NSDEV_SETTING_INFO();
        }
        // Releases the earlier helper before creating a new one, so only one vibration object is
        // held across repeated openings of the options screen.
        if (nsdVibration!=null) {
            nsdVibration.release();
            nsdVibration=null;
        }
        nsdVibration = new PgCommon.NSDVibration(call_context);
        // The new helper takes the user's vibration preference from PgInfo.Vibration.
        nsdVibration.setVibration(PgCommon.PgInfo.Vibration);

        if (nsdevGallery==null) {
            nsdevGallery = new nsdev_gallery();
        }
        if (nsDevFontParaInfo==null) {
            nsDevFontParaInfo = new NSDEV_FontList.NSDevFontParaInfo();
        }
        // The shared font parameters point at the same gallery instance that the font-import code
        // uses.
        nsDevFontParaInfo.nsdevGallery=null;
        nsDevFontParaInfo.nsdevGallery=nsdevGallery;
        nsdevFontList = new NSDEV_FontList(call_context, R.string.app_name);
        // Ad fields are reset before use because a reused info would otherwise keep the ad objects
        // and the StateInfo from the previous opening.
        nsdevSettingInfo.bAds = bAds;
        nsdevSettingInfo.obj_AdsView = null;
        nsdevSettingInfo.obj_InterstitialAd = null;
        nsdevSettingInfo.stateInfo = null;
        // The banner comes from PgCommonAds.getAds with 1. An interstitial is fetched now only
        // when both ads and interstitial opening are enabled; setInterstitialAd and
        // onActivityResult may fetch it again later.
        if (nsdevSettingInfo.bAds) {
            nsdevSettingInfo.obj_AdsView = PgCommonAds.getAds(call_context, 1);
            if (bOpenInterstitialAd) {
                nsdevSettingInfo.obj_InterstitialAd =
                        PgCommonAds.getInterstitialAd(call_activity, call_context);
            }
        }
        // Hooks that the settings activity calls during its lifecycle. _activity and _context are
        // set in onCreate and used later by onActivityResult and setAdsView, so onCreate must run
        // first.
        nsdevSettingInfo.stateInfo = new nsdev_SettingList.NSDEV_SETTING_INFO.StateInfo() {
            Activity _activity=null;
            Context _context=null;
            // Starts as an empty info. setAdsView replaces it with the one that holds the loaded
            // banner, and the pause, resume and destroy hooks read the banner from it.
            nsdev_AdCommon.NSDEV_STD_INFO nsdevStdInfo = new nsdev_AdCommon.NSDEV_STD_INFO();
            // Makes setAdsView load the banner at most once for each onCreate. onCreate resets it,
            // so a recreated activity loads its own banner.
            boolean _b_setAdsView = false;
            @Override
            public void onCreate(Activity activity, Context context) {
                // The settings activity becomes nsdevSettingInfo.activity, which is used later for
                // findViewById and for launching the font list. The font parameters instead keep
                // the activity and context that called setMenu_Option.
                _activity=activity;
                _context=context;
                _b_setAdsView = false;
                nsdevSettingInfo.activity = null;
                nsdevSettingInfo.activity = activity;
                nsDevFontParaInfo.activity = null;
                nsDevFontParaInfo.activity = call_activity;
                nsDevFontParaInfo.context = null;
                nsDevFontParaInfo.context = call_context;
            }

            @Override
            public void setInterstitialAd(Activity activity, Context context) {
                if ((nsdevSettingInfo.bAds)&&(bOpenInterstitialAd)) {
                    nsdevSettingInfo.obj_InterstitialAd = PgCommonAds.getInterstitialAd(activity, context);
                }
            }

            @Override
            public void finishActivity(Activity activity) {
                if (nsdevSettingInfo.bAds) {
                    if (bOpenInterstitialAd) {
                        // The stored count is read, incremented and saved before the comparison. A
                        // stored 1 becomes 2, so the ad-hidden message screen is shown and the
                        // activity is finished; counts of 3 or more go through PgCommonAds.myPgEnd
                        // with the interstitial.
                        int iIADCount = nsdev_AdView.getInterstitialADCount(activity);
                        iIADCount += 1;
                        nsdev_AdView.setInterstitialADNo(activity, iIADCount);
                        if (iIADCount == 2) {
                            show_AdMsgHidden(activity, activity.getBaseContext());
                            activity.finish();
                        } else {
                            PgCommonAds.myPgEnd(activity, nsdevSettingInfo.obj_InterstitialAd);
                        }
                    } else {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                switch (requestCode) {
                    case REQUEST_CODE_INFO.FONTSETTING_REQUEST_READ_FILE:
                        // A local font list that hides the static field. Its stored entries are
                        // loaded first, so the duplicate check and the save below work on the
                        // persisted list.
                        NSDEV_FontList nsdevFontList = new NSDEV_FontList(_context, R.string.app_name);
                        nsdevFontList.load_preferences_fontInfo();
                        // A cancelled pick or missing data only leaves the switch; the ad-hidden
                        // check below still runs.
                        if ((resultCode != Activity.RESULT_OK) || (data == null)) {
                            break;
                        }
                        Uri uri = data.getData();
                        String sFontFolder = nsdevFontList.createFontDownloadFolder();
                        NSDEV_FontList.NSDev_FONT_FILE_INFO nsdev_font_file_info = new NSDEV_FontList.NSDev_FONT_FILE_INFO();
                        // The file name comes from the picked URI, and File.getName drops any
                        // directory part, so sFileName is the bare name used both for the copy
                        // target and for duplicate detection.
                        nsdev_font_file_info.sOrgFileName = PgCommonMenu.nsdevGallery.getFileNameFromUri(_context, uri);
                        nsdev_font_file_info.sFileName = new File(nsdev_font_file_info.sOrgFileName).getName();
                        nsdev_font_file_info.sPathName = sFontFolder;
                        nsdev_font_file_info.sFontName = nsdev_font_file_info.sFileName;
                        boolean bGood = true;
                        // Only .otf and .ttf are accepted, compared in lower case; both extensions
                        // are four characters long, hence the length - 4 cut. For example,
                        // "Sample.TTF" yields the font name "Sample", while sFileName keeps
                        // "Sample.TTF".
                        if ((nsdev_font_file_info.sFontName.toLowerCase().endsWith(".otf")) ||
                                (nsdev_font_file_info.sFontName.toLowerCase().endsWith(".ttf"))) {
                            // 拡張子を除いた名前をフォント名にする
                            nsdev_font_file_info.sFontName = nsdev_font_file_info.sFontName.substring(0, nsdev_font_file_info.sFontName.length() - 4);
                        } else {
                            bGood = false;
                        }
                        if (bGood) {
                            // Duplicates are found by file name, not font name. On a match a "not
                            // added" toast is shown and nothing is copied or saved.
                            boolean bDuplicate = false;
                            for (int i = 0; i < nsdevFontList.fontFileInfoArrayList.size(); i++) {
                                if (Nsdev_stdCommon.NSDStr.isEqual(nsdevFontList.fontFileInfoArrayList.get(i).sFileName, nsdev_font_file_info.sFileName)) {
                                    bDuplicate = true;
                                    break;
                                }
                            }
                            if (bDuplicate) {
                                Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_font_notadd, Toast.LENGTH_SHORT);
                            } else {
                                // The picked URI is wrapped in an image-info object because the
                                // gallery's copyFile takes that type. The file is copied into the
                                // font download folder as folder + "/" + file name.
                                nsdev_gallery.NSD_ImageInfo nsd_imageInfo = new nsdev_gallery.NSD_ImageInfo();
                                nsd_imageInfo.context=_context;
                                nsd_imageInfo.uri=new Uri[]{uri};
                                String sSavePathFileName = nsdev_font_file_info.sPathName + "/" + nsdev_font_file_info.sFileName;
                                PgCommonMenu.nsdevGallery.copyFile(nsd_imageInfo, sSavePathFileName);
                                // The entry is added and the preferences are saved right after the
                                // copy, so a later load_preferences_fontInfo includes the new
                                // font.
                                nsdevFontList.fontFileInfoArrayList.add(nsdev_font_file_info);
                                nsdevFontList.save_preferences_fontInfo();
                                Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_font_add, Toast.LENGTH_SHORT);
                            }
                        } else {
                            Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_font_notexname, Toast.LENGTH_SHORT);
                        }
                }
                // 広告非表示になった場合は広告を外す
                if ((nsdevSettingInfo.bAds) && (nsdev_AdView.isHiddenAdv(nsdevSettingInfo.activity).bAdHidden)) {
                    if (nsdevSettingInfo.obj_AdsView != null) {
                        LinearLayout lladView1 = nsdevSettingInfo.activity.findViewById(R.id.lladView1);
                        if (lladView1 != null) {
                            lladView1.removeView((AdView) nsdevSettingInfo.obj_AdsView);
                        }
                        ((AdView) nsdevSettingInfo.obj_AdsView).destroy();
                        nsdevSettingInfo.obj_AdsView = null;
                    }
                    if ((nsdevSettingInfo.bAds) && (bOpenInterstitialAd)) {
                        // The interstitial wrapper is fetched again and its inner mInterstitialAd
                        // reference is cleared, so the wrapper remains but holds no loaded ad.
                        nsdevSettingInfo.obj_InterstitialAd = PgCommonAds.getInterstitialAd(call_activity, call_context);
                        if (nsdevSettingInfo.obj_InterstitialAd != null) {
                            nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO nsdev_interstitialad_info =
                                    (nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO) nsdevSettingInfo.obj_InterstitialAd;
                            if (nsdev_interstitialad_info.mInterstitialAd != null) {
                                nsdev_interstitialad_info.mInterstitialAd = null;
                            }
                        }
                    }
                }
            }
            @Override
            public void onResume() {
                PgCommon.load_preferences();
                if (nsdevSettingInfo.bAds) {
                    switch (nsdevStdInfo._banneradInfo._iBannerViewStyle) {
                        case 0:
                            if (nsdevStdInfo._banneradInfo._adView_banner != null) {
                                nsdevStdInfo._banneradInfo._adView_banner.resume();
                            }
                            break;
                        case 1:
                            if (nsdevStdInfo._banneradInfo._adManagerAdView_banner != null) {
                                nsdevStdInfo._banneradInfo._adManagerAdView_banner.resume();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPause() {
                PgCommonMenu.setSaveData();
                PgCommon.save_preferences(64);
                if (nsdevSettingInfo.bAds) {
                    switch (nsdevStdInfo._banneradInfo._iBannerViewStyle) {
                        case 0:
                            if (nsdevStdInfo._banneradInfo._adView_banner != null) {
                                nsdevStdInfo._banneradInfo._adView_banner.pause();
                            }
                            break;
                        case 1:
                            if (nsdevStdInfo._banneradInfo._adManagerAdView_banner != null) {
                                nsdevStdInfo._banneradInfo._adManagerAdView_banner.pause();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDestroy() {
                PgCommonMenu.setSaveData();
                PgCommon.save_preferences(64);
                if (nsdevSettingInfo.bAds) {
                    switch (nsdevStdInfo._banneradInfo._iBannerViewStyle) {
                        case 0:
                            if (nsdevStdInfo._banneradInfo._adView_banner != null) {
                                nsdevStdInfo._banneradInfo._adView_banner.destroy();
                                nsdevStdInfo._banneradInfo._adView_banner=null;
                            }
                            break;
                        case 1:
                            if (nsdevStdInfo._banneradInfo._adManagerAdView_banner != null) {
                                nsdevStdInfo._banneradInfo._adManagerAdView_banner.destroy();
                                nsdevStdInfo._banneradInfo._adManagerAdView_banner=null;
                            }
                            break;
                    }
                }
            }

            @Override
            public void setAdsView(Activity activity, nsdev_SettingList.NSDEV_SETTING_INFO settingInfo) {
                if ((nsdevSettingInfo.bAds) && (!_b_setAdsView)) {
                    _b_setAdsView = true;
                    nsdev_AdCommon.NSDEV_ACTIVITY_INFO nsdevActivityInfo = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO();
                    nsdevActivityInfo.activity = _activity;
                    nsdevActivityInfo.iActivityStyle = 0;
                    nsdevActivityInfo.context = _context;
                    nsdevActivityInfo.bfinish = false;
                    nsdevStdInfo = new nsdev_AdCommon.NSDEV_STD_INFO();
                    nsdevStdInfo._lladView1 = settingInfo.lladView1;
                    nsdevStdInfo.nsdevActivityInfo = nsdevActivityInfo;
                    nsdevStdInfo._banneradInfo._bBannerAdShow = nsdev_AdView.loadBannerDispOnOff(nsdevActivityInfo, nsdevStdInfo);
                    nsdevStdInfo._banneradInfo._iBannerAdShowHeight = nsdev_AdView.loadBannerHeight(nsdevActivityInfo, nsdevStdInfo);
                    nsdevStdInfo._banneradInfo._BannerAd_AdSize = AdSize.MEDIUM_RECTANGLE;
                    nsdevStdInfo._banneradInfo._iBannerViewStyle = 1;
                    PgCommonAd.argAdInfo argadInfo = PgCommonAd.getMainInfo();
                    nsdevStdInfo._banneradInfo._bChangeMyAd = argadInfo.bBannerAdChangeMyAd;
                    nsdevStdInfo._interstitialad._bChangeMyAd = argadInfo.bInterstitialAdChangeMyAd;
                    PgCommonAd pgCommonAd = new PgCommonAd();
                    nsdevStdInfo._banneradInfo._BannerAd_ID = pgCommonAd.getBannerAdId(BuildConfig.bDEBUG);
                    settingInfo.obj_AdsView = nsdev_AdCommon.onCreate_AdManager_loadAd(nsdevActivityInfo, nsdevStdInfo);
                    nsdev_AdCommon.setAd_LinearLayoutViewSize(nsdevStdInfo);
                    // The ad view and its container are switched to GONE and back to VISIBLE. The
                    // final state is visible, and the change in visibility makes the container lay
                    // out again with the loaded ad.
                    if ((settingInfo.obj_AdsView != null) && (nsdevStdInfo._adView1 != null)) {
                        nsdevStdInfo._adView1.setVisibility(View.GONE);
                        nsdevStdInfo._adView1.setVisibility(View.VISIBLE);
                        nsdevStdInfo._lladView1.setVisibility(View.GONE);
                        nsdevStdInfo._lladView1.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Maps the app's orientation setting to a Configuration constant: 0 gives
        // ORIENTATION_UNDEFINED, 1 gives PORTRAIT, 2 gives LANDSCAPE, and any other value falls
        // back to UNDEFINED.
        switch (PgCommon.PgInfo.iOrientationStyle) {
            case 0:
                nsdevSettingInfo.int_OrientationStyle = Configuration.ORIENTATION_UNDEFINED;
                break;
            case 1:
                nsdevSettingInfo.int_OrientationStyle = Configuration.ORIENTATION_PORTRAIT;
                break;
            case 2:
                nsdevSettingInfo.int_OrientationStyle = Configuration.ORIENTATION_LANDSCAPE;
                break;
            default:
                nsdevSettingInfo.int_OrientationStyle = Configuration.ORIENTATION_UNDEFINED;
                break;
        }
        nsdevSettingInfo._sTitle = call_context.getString(R.string.menu_option);
        nsdevSettingInfo._bTitle_backButton = true;
        // Rebuilds each editable string from its stored one-character list so the edit boxes show
        // the saved sets; for example, ["a","b","c"] becomes "abc". setSaveData does the reverse
        // when the screen pauses or is destroyed.
        PgCommon.PgInfo.V_RightRotation90 = getArrayList(PgCommon.PgInfo.arrayList_V_RightRotation90);
        PgCommon.PgInfo.V_RightRotation90_Right = getArrayList(PgCommon.PgInfo.arrayList_V_RightRotation90_Right);
        PgCommon.PgInfo.V_RightRotation90_Left = getArrayList(PgCommon.PgInfo.arrayList_V_RightRotation90_Left);
        PgCommon.PgInfo.V_RightRotation90_Inversion = getArrayList(PgCommon.PgInfo.arrayList_V_RightRotation90_Inversion);
        PgCommon.PgInfo.V_MoveUpperRight = getArrayList(PgCommon.PgInfo.arrayList_V_MoveUpperRight);
        // Builds one row per option, here two: the font-setting row at index 0 and the
        // vertical-rotate row at index 1. Each row uses ViewType 0 and a 48dp minimum radio-button
        // height converted to pixels for this device.
        for (int menuIndex = 0; menuIndex < MenuIndex.count_option; menuIndex++) {
            nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO info = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO();
            info.ViewType = 0;
            info.index = menuIndex;
            info.iRangeSelectRadioButtonMinimumHeight = Nsdev_stdCommon.NSDResource.convertDpToPx(call_context, 48);
            switch (menuIndex) {
                case MenuIndex.index_option_font_setting:
                    setViewInfo_option_font_setting(nsdevSettingInfo, info);
                    break;
                case MenuIndex.index_option_Vertical_Rotate:
                    setViewInfo_option_VerticalRotate(nsdevSettingInfo, info);
                    break;
            }
            nsdevSettingInfo.viewInfoArrayList.add(info);
        }
        // The caller's hook runs after all rows exist, so it can change or extend them before the
        // activity reads the info.
        if (selectInfoOption != null) {
            selectInfoOption.onSetSettingInfo(nsdevSettingInfo);
        }
        // Only a new info is appended; a reused one is already at index 0.
        if (bNewSettingInfo) {
            nsdev_SettingList.argumentList.add(nsdevSettingInfo);
        }
        // Launched from the calling activity, so the result comes back to it under
        // OPTION_REQUEST_CODE.
        call_activity.startActivityForResult(intent, REQUEST_CODE_INFO.OPTION_REQUEST_CODE);
    }
    /**
     * Builds the vertical-rotate row: a switch icon that turns PgInfo.bVerticalRotation on and
     * off, and five edit boxes for character sets (rotate 90, rotate 90 right, rotate 90 left,
     * rotate 90 inversion, move upper right). Any character that appears in more than one set is
     * reported under the affected boxes.
     */
    private static void setViewInfo_option_VerticalRotate(nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo,
                                                          nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO info) {
        // Five sub-item slots, one per character set. getViewHolder fills them with fresh objects
        // each time it creates a holder.
        info.menuSubItemInfo = new nsdev_SettingList.NSDEV_MENU_SUB_ITEM_INFO[5];
        info.layoutStyle = 1;
        info.iTitleID = R.string.menu_vertical_rotate;
        info.iViewClickStyle = 1;
        info.listInfo = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO.SettingListInfo() {
            // Colors and the base message are loaded in getViewHolder from the settings context,
            // and setDuplicateStringMsg uses them, so a holder must be created before the first
            // bind.
            int iColor_yellow = 0;
            int iColor_gray = 0;
            String s_tv_item_msg="";
            // Set as the tag of each EditText so its text watcher can reach all five sub views and
            // refresh every duplicate message.
            class ItemSubViewInfo {
                ArrayList<nsdev_SettingListRecyclerViewAdapter.ItemSubView> subViewArrayList;
            }

            @Override
            public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position,
                                                nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo) {
                // Copies the flag into the row's check state before each bind, so the list library
                // sees the current value.
                viewInfo.bCheckOnOff = PgCommon.PgInfo.bVerticalRotation;
            }
            @Override
            public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View view) {
                ArrayList<nsdev_SettingListRecyclerViewAdapter.ItemSubView> subViewArrayList = new ArrayList<>();
                for (int iMenuIndex = 0; iMenuIndex < 5; iMenuIndex++) {
                    nsdev_SettingListRecyclerViewAdapter.ItemSubView itemSubView = new nsdev_SettingListRecyclerViewAdapter.ItemSubView();
                    itemSubView.index = iMenuIndex;
                    info.menuSubItemInfo[iMenuIndex] = new nsdev_SettingList.NSDEV_MENU_SUB_ITEM_INFO();
                    itemSubView.iLayoutID = R.layout.menu_item_edittext;
                    subViewArrayList.add(itemSubView);
                }
                iColor_yellow = Nsdev_stdCommon.NSDResource.getColor(nsdevSettingInfo.context, R.color.usual_yellow);
                iColor_gray = Nsdev_stdCommon.NSDResource.getColor(nsdevSettingInfo.context, R.color.gray);
                s_tv_item_msg =
                        nsdevSettingInfo.context.getString(R.string.menu_vertical_input_err_msg);
                return new nsdev_SettingListRecyclerViewAdapter.ItemViewHolder(view, subViewArrayList);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                         nsdev_SettingList.NSDEV_ADAPTER_INFO adapter_info) {
                adapter_info.itemViewHolder.item_image_left().setVisibility(View.GONE);
                adapter_info.itemViewHolder.item_name().setText(R.string.menu_vertical_rotate);
                adapter_info.itemViewHolder.item_value_right().setVisibility(View.GONE);
                adapter_info.itemViewHolder.item_Image_right().setClickable(true);
                // A tap flips the shared flag, redraws the switch icon and rebinds the whole list,
                // so the colors and enabled state of all five fields follow the new value.
                adapter_info.itemViewHolder.item_Image_right().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PgCommon.PgInfo.bVerticalRotation = !PgCommon.PgInfo.bVerticalRotation;
                        setOnOffImage(nsdevSettingInfo, PgCommon.PgInfo.bVerticalRotation, new View[]{v});
                        nsdevSettingInfo.settingListRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
                setOnOffImage(nsdevSettingInfo, PgCommon.PgInfo.bVerticalRotation, new View[]{adapter_info.itemViewHolder.item_Image_right()});
                // The value area is widened to the row's width so the edit boxes can span it.
                LinearLayout.LayoutParams layoutParams_item_Value_main = (LinearLayout.LayoutParams) adapter_info.itemViewHolder.ll_item_value().getLayoutParams();
                layoutParams_item_Value_main.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ItemSubViewInfo itemSubViewInfo = null;
                ArrayList<nsdev_SettingListRecyclerViewAdapter.ItemSubView> subViewArrayList = adapter_info.itemViewHolder.item_sub_ViewList();
                // Sets up each of the five sub views. Every case sets the title, a long-press
                // filler, the check line, the current text and the message line; the final
                // visibility of both message lines is decided afterwards by setDuplicateStringMsg.
                for (int NoSubItem = 0; NoSubItem < subViewArrayList.size(); NoSubItem++) {
                    nsdev_SettingListRecyclerViewAdapter.ItemSubView subView = subViewArrayList.get(NoSubItem);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subView.view.getLayoutParams();
                    TextView tvTitle = null;
                    TextView tvMsgCheck = null;
                    TextView tvMsg=null;
                    EditText etItem = (EditText)subView.view.findViewById(R.id.et_item);
                    layoutParams.leftMargin = Nsdev_stdCommon.NSDResource.convertDpToPx(subView.view.getContext(), 10);//dp
                    switch (NoSubItem) {
                        case 0:
                            tvTitle = getItemTextView(adapter_info.context, R.id.tv_item_title, subView.view, R.string.menu_vertical_right_90_rotate);
                            // 長押しで未入力なら初期値を入れる
                            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EditText etItem = (EditText)v.getTag();
                                    if (Nsdev_stdCommon.NSDStr.isNull(etItem.getText().toString())) {
                                        PgCommon.PgInfoC pgInfoC = new PgCommon.PgInfoC();
                                        etItem.setText(pgInfoC.V_RightRotation90);
                                        vibration();
                                    }
                                    return false;
                                }
                            });
                            tvMsgCheck = getItemTextView(adapter_info.context, R.id.tv_item_msg_check, subView.view, R.string.menu_vertical_input_err_msg_check);
                            // Each case shows the PgInfo string matching its index, the same field
                            // that the watcher writes back for that index.
                            etItem.setText(PgCommon.PgInfo.V_RightRotation90);
                            tvMsg = getItemTextView(adapter_info.context, R.id.tv_item_msg, subView.view, R.string.menu_vertical_input_err_msg);
                            break;
                        case 1:
                            tvTitle = getItemTextView(adapter_info.context, R.id.tv_item_title, subView.view, R.string.menu_vertical_right_90_rotate_right);
                            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EditText etItem = (EditText)v.getTag();
                                    if (Nsdev_stdCommon.NSDStr.isNull(etItem.getText().toString())) {
                                        PgCommon.PgInfoC pgInfoC = new PgCommon.PgInfoC();
                                        etItem.setText(pgInfoC.V_RightRotation90_Right);
                                        vibration();
                                    }
                                    return false;
                                }
                            });
                            tvMsgCheck = getItemTextView(adapter_info.context, R.id.tv_item_msg_check, subView.view, R.string.menu_vertical_input_err_msg_check);
                            etItem.setText(PgCommon.PgInfo.V_RightRotation90_Right);
                            tvMsg = getItemTextView(adapter_info.context, R.id.tv_item_msg, subView.view, R.string.menu_vertical_input_err_msg);
                            tvMsg.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvTitle = getItemTextView(adapter_info.context, R.id.tv_item_title, subView.view, R.string.menu_vertical_right_90_rotate_left);
                            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EditText etItem = (EditText)v.getTag();
                                    if (Nsdev_stdCommon.NSDStr.isNull(etItem.getText().toString())) {
                                        PgCommon.PgInfoC pgInfoC = new PgCommon.PgInfoC();
                                        etItem.setText(pgInfoC.V_RightRotation90_Left);
                                        vibration();
                                    }
                                    return false;
                                }
                            });
                            tvMsgCheck = getItemTextView(adapter_info.context, R.id.tv_item_msg_check, subView.view, R.string.menu_vertical_input_err_msg_check);
                            etItem.setText(PgCommon.PgInfo.V_RightRotation90_Left);
                            tvMsg = getItemTextView(adapter_info.context, R.id.tv_item_msg, subView.view, R.string.menu_vertical_input_err_msg);
                            tvMsg.setVisibility(View.GONE);
                            break;
                        case 3:
                            tvTitle = getItemTextView(adapter_info.context, R.id.tv_item_title, subView.view, R.string.menu_vertical_right_90_rotate_inversion);
                            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EditText etItem = (EditText)v.getTag();
                                    if (Nsdev_stdCommon.NSDStr.isNull(etItem.getText().toString())) {
                                        PgCommon.PgInfoC pgInfoC = new PgCommon.PgInfoC();
                                        etItem.setText(pgInfoC.V_RightRotation90_Inversion);
                                        vibration();
                                    }
                                    return false;
                                }
                            });
                            tvMsgCheck = getItemTextView(adapter_info.context, R.id.tv_item_msg_check, subView.view, R.string.menu_vertical_input_err_msg_check);
                            etItem.setText(PgCommon.PgInfo.V_RightRotation90_Inversion);
                            tvMsg = getItemTextView(adapter_info.context, R.id.tv_item_msg, subView.view, R.string.menu_vertical_input_err_msg);
                            tvMsg.setVisibility(View.GONE);
                            break;
                        case 4:
                            tvTitle = getItemTextView(adapter_info.context, R.id.tv_item_title, subView.view, R.string.menu_vertical_move_upper_right);
                            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    EditText etItem = (EditText)v.getTag();
                                    if (Nsdev_stdCommon.NSDStr.isNull(etItem.getText().toString())) {
                                        PgCommon.PgInfoC pgInfoC = new PgCommon.PgInfoC();
                                        etItem.setText(pgInfoC.V_MoveUpperRight);
                                        vibration();
                                    }
                                    return false;
                                }
                            });
                            tvMsgCheck = getItemTextView(adapter_info.context, R.id.tv_item_msg_check, subView.view, R.string.menu_vertical_input_err_msg_check);
                            etItem.setText(PgCommon.PgInfo.V_MoveUpperRight);
                            tvMsg = getItemTextView(adapter_info.context, R.id.tv_item_msg, subView.view, R.string.menu_vertical_input_err_msg);
                            break;
                    }
                    // The title is tagged with its EditText for the long-press handler, the
                    // watcher is given the sub-view index, and the EditText is tagged with the
                    // shared sub-view list so a change in one box can refresh all five.
                    tvTitle.setClickable(true);
                    tvTitle.setTag(etItem);
                    setEditTextWatcher(etItem, NoSubItem);
                    itemSubViewInfo = new ItemSubViewInfo();
                    itemSubViewInfo.subViewArrayList = subViewArrayList;
                    etItem.setTag(itemSubViewInfo);
                    // The title and the edit box are colored for the current on/off state: white
                    // or gray text for the title, and black on white or gray on dark gray for the
                    // box.
                    setOnOffImage(nsdevSettingInfo, PgCommon.PgInfo.bVerticalRotation, new View[]{tvTitle,etItem});
                    // Computes the characters this set shares with the other four and shows or
                    // hides the warning lines for this box.
                    ArrayList<String> errDataArrayList = getDuplicateStringList(NoSubItem);
                    setDuplicateStringMsg(tvMsgCheck,tvMsg,errDataArrayList);
                    // When vertical rotation is off, all four views are disabled, so the sets
                    // cannot be edited until the switch is turned on.
                    tvTitle.setEnabled(PgCommon.PgInfo.bVerticalRotation);
                    tvMsgCheck.setEnabled(PgCommon.PgInfo.bVerticalRotation);
                    etItem.setEnabled(PgCommon.PgInfo.bVerticalRotation);
                    tvMsg.setEnabled(PgCommon.PgInfo.bVerticalRotation);
                }
            }

            // Plays vibration pattern 1 if a vibration helper exists; the long-press handlers call
            // it after filling in a default.
            private void vibration() {
                if (nsdVibration!=null) {
                    nsdVibration.VibPlay(1);
                }
            }
            // afterTextChanged stores the new text in the PgInfo field chosen by int_rotateStyle,
            // in the same 0 to 4 order as getVerticalRotateString. It then recomputes the warnings
            // for all five sub views, because editing one set can add or remove duplicates in the
            // others.
            private void setEditTextWatcher(EditText etItem, int int_rotateStyle) {
                etItem.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        switch (int_rotateStyle) {
                            case 0:
                                PgCommon.PgInfo.V_RightRotation90 = s.toString();
                                break;
                            case 1:
                                PgCommon.PgInfo.V_RightRotation90_Right = s.toString();
                                break;
                            case 2:
                                PgCommon.PgInfo.V_RightRotation90_Left = s.toString();
                                break;
                            case 3:
                                PgCommon.PgInfo.V_RightRotation90_Inversion = s.toString();
                                break;
                            case 4:
                                PgCommon.PgInfo.V_MoveUpperRight = s.toString();
                                break;
                        }
                        ItemSubViewInfo itemSubViewInfo = (ItemSubViewInfo) etItem.getTag();
                        if ((itemSubViewInfo!=null)&&(itemSubViewInfo.subViewArrayList!=null)) {
                            // 全項目の重複メッセージを更新する
                            for (int i = 0; i < itemSubViewInfo.subViewArrayList.size(); i++) {
                                nsdev_SettingListRecyclerViewAdapter.ItemSubView itemSubView =
                                        itemSubViewInfo.subViewArrayList.get(i);
                                TextView tvMsgCheck = itemSubView.view.findViewById(R.id.tv_item_msg_check);
                                TextView tvMsg = itemSubView.view.findViewById(R.id.tv_item_msg);
                                ArrayList<String> dupStringList = getDuplicateStringList(i);
                                setDuplicateStringMsg(tvMsgCheck,tvMsg,dupStringList);
                            }
                        }
                        if (nsdevSettingInfo.settingListRecyclerViewAdapter == null) {
                            nsdevSettingInfo.settingListRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            // A non-empty list produces the base message followed by each character with a leading
            // space; for example, ["a","b"] gives base + " a b". The text is yellow when vertical
            // rotation is on and gray when it is off, and both lines become visible. An empty list
            // hides both lines.
            private void setDuplicateStringMsg(TextView tvMsgCheck,TextView tvMsg,
                                               ArrayList<String> dupStringList) {

                if (dupStringList.size() > 0) {
                    String sDupString = "";
                    for (int i = 0; i < dupStringList.size(); i++) {
                        sDupString = sDupString + " " + dupStringList.get(i);
                    }
                    tvMsg.setText(s_tv_item_msg + sDupString);
                    if (PgCommon.PgInfo.bVerticalRotation) {
                        tvMsgCheck.setTextColor(iColor_yellow);
                        tvMsg.setTextColor(iColor_yellow);
                    } else {
                        tvMsgCheck.setTextColor(iColor_gray);
                        tvMsg.setTextColor(iColor_gray);
                    }
                    tvMsgCheck.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    tvMsgCheck.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.GONE);
                }
            }
            // 他の項目と重複している文字の一覧を返す
            private ArrayList<String> getDuplicateStringList(int iDispTypeStyle) {
                // Splits the target set into single characters, then scans the other four sets
                // character by character and adds each character found in the target. A character
                // is added once for each occurrence in the other sets; for example, target "ab",
                // set 1 "bc" and set 4 "b" give ["b","b"]. The split is by UTF-16 unit, so a
                // supplementary character yields two units.
                ArrayList<String> duplicateStringList = new ArrayList<>();
                String sTargetData = getVerticalRotateString(iDispTypeStyle);
                if (!Nsdev_stdCommon.NSDStr.isNull(sTargetData)) {
                    ArrayList<String> targetStringList = new ArrayList<>();
                    for (int i = 0; i < sTargetData.length(); i++) {
                        String sStr = sTargetData.substring(i, i + 1);
                        if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                            targetStringList.add(sStr);
                        }
                    }
                    if (targetStringList.size() > 0) {
                        for (int iDispType = 0; iDispType < 5; iDispType++) {
                            if (iDispTypeStyle != iDispType) {
                                String sData = getVerticalRotateString(iDispType);
                                if (!Nsdev_stdCommon.NSDStr.isNull(sData)) {
                                    for (int i = 0; i < sData.length(); i++) {
                                        String sStr = sData.substring(i, i + 1);
                                        if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                                            for (int j = 0; j < targetStringList.size(); j++) {
                                                if (Nsdev_stdCommon.NSDStr.isEqual(targetStringList.get(j), sStr)) {
                                                    duplicateStringList.add(sStr);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return duplicateStringList;
            }
            // Returns the PgInfo string for indexes 0 to 4; any other index gives an empty string.
            private String getVerticalRotateString(int iDispTypeStyle) {
                String sResult = "";
                switch (iDispTypeStyle) {
                    case 0:
                        sResult = PgCommon.PgInfo.V_RightRotation90;
                        break;
                    case 1:
                        sResult = PgCommon.PgInfo.V_RightRotation90_Right;
                        break;
                    case 2:
                        sResult = PgCommon.PgInfo.V_RightRotation90_Left;
                        break;
                    case 3:
                        sResult = PgCommon.PgInfo.V_RightRotation90_Inversion;
                        break;
                    case 4:
                        sResult = PgCommon.PgInfo.V_MoveUpperRight;
                        break;
                }
                return sResult;
            }
            @Override
            public void onMenuDialogClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo, Object objAdapter) {

            }

            @Override
            public void onMenuCancelClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo) {
            }

        };
    }
    /**
     * Builds the font-setting row: the title, the number of stored fonts on the right, and one sub
     * view with the font-support text. Tapping the card opens the font list from the settings
     * activity.
     */
    private static void setViewInfo_option_font_setting(nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo,
                                                        nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO info) {
        info.iTitleID = R.string.setfont_menu_font_setting;
        info.listInfo = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO.SettingListInfo() {

            @Override
            public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View view) {

                ArrayList<nsdev_SettingListRecyclerViewAdapter.ItemSubView> subViewArrayList = new ArrayList<>();
                nsdev_SettingListRecyclerViewAdapter.ItemSubView itemSubView = new nsdev_SettingListRecyclerViewAdapter.ItemSubView();
                itemSubView.index=0;
                itemSubView.iLayoutID = R.layout.font_menu_item_text;
                subViewArrayList.add(itemSubView);

                return new nsdev_SettingListRecyclerViewAdapter.ItemViewHolder(view, subViewArrayList);
            }

            @Override
            public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position,
                                                nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo) {
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                         nsdev_SettingList.NSDEV_ADAPTER_INFO adapter_info) {
                adapter_info.itemViewHolder.item_image_left().setVisibility(View.GONE);
                adapter_info.itemViewHolder.item_name().setText(R.string.setfont_menu_font_setting);
                // The count is read from the preferences on each bind, so a rebind after returning
                // from the font list shows the new count.
                int iFontCount = nsdevFontList.load_preferences_getfontCount();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter_info.itemViewHolder.item_value_right().getLayoutParams();
                // The value text is moved to the top with a 2dp margin so it lines up with the
                // title above the sub-view text.
                layoutParams.topMargin = Nsdev_stdCommon.NSDResource.convertDpToPx(adapter_info.context, 2);
                layoutParams.gravity = Gravity.TOP;
                adapter_info.itemViewHolder.item_value_right().setGravity(Gravity.TOP);
                adapter_info.itemViewHolder.item_value_right().setText(String.valueOf(iFontCount));
                adapter_info.itemViewHolder.item_Image_right().setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams_item_Value_main = (LinearLayout.LayoutParams) adapter_info.itemViewHolder.ll_item_value().getLayoutParams();
                layoutParams_item_Value_main.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ArrayList<nsdev_SettingListRecyclerViewAdapter.ItemSubView> subViewArrayList = adapter_info.itemViewHolder.item_sub_ViewList();
                for (int NoSubItem = 0; NoSubItem < subViewArrayList.size(); NoSubItem++) {
                    nsdev_SettingListRecyclerViewAdapter.ItemSubView subView = subViewArrayList.get(NoSubItem);
                    LinearLayout.LayoutParams layoutParams_subItem = (LinearLayout.LayoutParams) subView.view.getLayoutParams();
                    layoutParams_subItem.leftMargin = Nsdev_stdCommon.NSDResource.convertDpToPx(subView.view.getContext(), 10);//dp
                    switch (NoSubItem) {
                        case 0:
                            getItemTitleTextView(adapter_info.context, subView.view, R.string.setfont_menu_font_support);
                            break;
                    }
                }
                nsdev_SettingList.setCardViweClick(adapter_info.itemViewHolder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped card is highlighted before the launch. The font list receives
                        // the app name id and the orientation setting.
                        nsdevSettingInfo.setChangeItemSelectViewBackColor(v);
                        Intent intent = new Intent(v.getContext(), NSDEV_FontList_Activity.class);
                        intent.putExtra("appName_string_ID", R.string.app_name);
                        intent.putExtra("orientationStyle", PgCommon.PgInfo.iOrientationStyle);
                        ((nsdev_SettingList_Activity) nsdevSettingInfo.activity).savePosition();
                        // savePosition is called before the launch, which requires the activity
                        // stored by onCreate to be an nsdev_SettingList_Activity. The result
                        // returns to the settings activity under FONTSETTING_REQUEST.
                        nsdevSettingInfo.activity.startActivityForResult(intent, REQUEST_CODE_INFO.FONTSETTING_REQUEST);
                    }
                });
            }

            @Override
            public void onMenuDialogClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo, Object objAdapter) {

            }

            @Override
            public void onMenuCancelClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo) {
            }

        };
    }
    /**
     * Sets the sub view's title text from a string resource; an id of 0 clears the text instead of
     * looking up a resource.
     */
    private static TextView getItemTitleTextView(Context context, View view, int iTitleID) {
        TextView tvTitle = view.findViewById(R.id.tv_item_title);
        if (iTitleID == 0) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(context.getString(iTitleID));
        }
        return tvTitle;
    }
    /**
     * Rebuilds each of the five one-character lists from its edited string; for example, "ab"
     * gives ["a","b"]. A null or empty string leaves its list cleared and empty. This is the
     * reverse of getArrayList.
     */
    private static void setSaveData() {
        PgCommon.PgInfo.arrayList_V_RightRotation90.clear();
        if (!Nsdev_stdCommon.NSDStr.isNull(PgCommon.PgInfo.V_RightRotation90)) {
            for (int i = 0; i < PgCommon.PgInfo.V_RightRotation90.length(); i++) {
                String sStr = PgCommon.PgInfo.V_RightRotation90.substring(i, i + 1);
                if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                    PgCommon.PgInfo.arrayList_V_RightRotation90.add(sStr);
                }
            }
        }
        PgCommon.PgInfo.arrayList_V_RightRotation90_Right.clear();
        if (!Nsdev_stdCommon.NSDStr.isNull(PgCommon.PgInfo.V_RightRotation90_Right)) {
            for (int i = 0; i < PgCommon.PgInfo.V_RightRotation90_Right.length(); i++) {
                String sStr = PgCommon.PgInfo.V_RightRotation90_Right.substring(i, i + 1);
                if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                    PgCommon.PgInfo.arrayList_V_RightRotation90_Right.add(sStr);
                }
            }
        }
        PgCommon.PgInfo.arrayList_V_RightRotation90_Left.clear();
        if (!Nsdev_stdCommon.NSDStr.isNull(PgCommon.PgInfo.V_RightRotation90_Left)) {
            for (int i = 0; i < PgCommon.PgInfo.V_RightRotation90_Left.length(); i++) {
                String sStr = PgCommon.PgInfo.V_RightRotation90_Left.substring(i, i + 1);
                if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                    PgCommon.PgInfo.arrayList_V_RightRotation90_Left.add(sStr);
                }
            }
        }
        PgCommon.PgInfo.arrayList_V_RightRotation90_Inversion.clear();
        if (!Nsdev_stdCommon.NSDStr.isNull(PgCommon.PgInfo.V_RightRotation90_Inversion)) {
            for (int i = 0; i < PgCommon.PgInfo.V_RightRotation90_Inversion.length(); i++) {
                String sStr = PgCommon.PgInfo.V_RightRotation90_Inversion.substring(i, i + 1);
                if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                    PgCommon.PgInfo.arrayList_V_RightRotation90_Inversion.add(sStr);
                }
            }
        }
        PgCommon.PgInfo.arrayList_V_MoveUpperRight.clear();
        if (!Nsdev_stdCommon.NSDStr.isNull(PgCommon.PgInfo.V_MoveUpperRight)) {
            for (int i = 0; i < PgCommon.PgInfo.V_MoveUpperRight.length(); i++) {
                String sStr = PgCommon.PgInfo.V_MoveUpperRight.substring(i, i + 1);
                if (!Nsdev_stdCommon.NSDStr.isNull(sStr)) {
                    PgCommon.PgInfo.arrayList_V_MoveUpperRight.add(sStr);
                }
            }
        }
    }
    /**
     * Concatenates the list entries in order; a null or empty list gives "". For example,
     * ["x","y"] gives "xy".
     */
    private static String getArrayList (ArrayList<String> stringArrayList) {
        String sResult="";
        if ((stringArrayList!=null)&&(stringArrayList.size()>0)) {
            for (int i = 0; i < stringArrayList.size(); i++) {
                String sStr = stringArrayList.get(i);
                sResult=sResult+sStr;
            }
        }
        return sResult;
    }
    /**
     * Styles views for the on/off state by type. ImageView gets switch drawable 5 (on) or 4 (off)
     * with the matching command color filter. EditText is checked before TextView because it is a
     * TextView subclass: it gets black on white or gray on dark gray, while other TextViews get
     * white or gray text.
     */
    private static void setOnOffImage(nsdev_SettingList.NSDEV_SETTING_INFO settingInfo, boolean bCheck,
                                      View[] viewList) {
        for (int i=0;i<viewList.length;i++) {
            View v=viewList[i];
            if (v instanceof ImageView) {
                if (bCheck) {
                    ((ImageView)v).setImageResource(nsdev_SettingList.getDrawableId(5));
                } else {
                    ((ImageView)v).setImageResource(nsdev_SettingList.getDrawableId(4));
                }
                int iColor=0;
                if (bCheck) {
                    iColor=settingInfo.iSubMenuListCommandColor_On_enabledOn;
                } else {
                    iColor=settingInfo.iSubMenuListCommandColor_Off_enabledOn;
                }
                ((ImageView)viewList[i]).setColorFilter(iColor);
            } else if (v instanceof EditText) {
                if (bCheck) {
                    ((EditText) v).setTextColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.black));
                    ((EditText) viewList[i]).setBackgroundColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.white));
                } else {
                    ((EditText) v).setTextColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.gray));
                    ((EditText) viewList[i]).setBackgroundColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.gray_3f));
                }
            } else if (v instanceof TextView) {
                if (bCheck) {
                    ((TextView)v).setTextColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.white));
                } else {
                    ((TextView)v).setTextColor(Nsdev_stdCommon.NSDResource.getColor(settingInfo.context, R.color.gray));
                }
            }
        }
    }
    /**
     * Same as getItemTitleTextView, except that the caller chooses the view id; an id of 0 clears
     * the text.
     */
    private static TextView getItemTextView(Context context, int iResourceId, View subView, int iTitleID) {
        TextView tvTitle = subView.findViewById(iResourceId);
        if (iTitleID == 0) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(context.getString(iTitleID));
        }
        return tvTitle;
    }
    /**
     * 呼び出し元アクティビティのIDを返す
     * @param activity
     * @return
     */
    private static int getCallActivity(Activity activity) {
        // Classes not listed return 0, which the callers treat like a non-input caller, so they
        // edit editcharacterInfo.
        int iRet = 0;
        if (activity instanceof MainActivity) {
            iRet = ACTIVITY_ID_INFO.MainActivity;
        } else if (activity instanceof InputActivity) {
            iRet = ACTIVITY_ID_INFO.InputActivity;
        } else if (activity instanceof dataListActivity) {
            iRet = ACTIVITY_ID_INFO.dataListActivity;
        }
        return iRet;
    }
    /**
     * 設定メニュー
     * @param activity
     * @param context
     * @param menu
     */
    public static void setMenu(Activity activity, Context context, Menu menu) {
        // Refreshes the options-menu titles and states from the selected character. Items that
        // edit a character are disabled when none is selected, while the orientation item is
        // enabled only when no character is selected.
        _iCallActivity = getCallActivity(activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        boolean menuEnabled = false;
        boolean menuEnabledErrCharacterInfo = false;
        if (_characterInfo == null) {
            menuEnabled = false;
            menuEnabledErrCharacterInfo = true;
        } else {
            menuEnabled = true;
            menuEnabledErrCharacterInfo = false;
        }
        MenuItem menumenu_InputMode = menu.findItem(R.id.Menu_InputMode);
        if (menumenu_InputMode != null) {
            if (_characterInfo != null) {
                // The stored font style is normalized by checkFontStyle before it is used as an
                // index into sFontStyle, and the normalized value is written back.
                _characterInfo.int_fontStyle = PgCommon.checkFontStyle(_characterInfo.int_fontStyle);
                menumenu_InputMode.setTitle(context.getString(R.string.Menu_InputMode) + " ("
                        + PgCommon.PgInfo.sFontStyle[_characterInfo.int_fontStyle]
                        + ")");
            }
        }
        MenuItem menu_fontbold = menu.findItem(R.id.menu_fontbold);
        if (menu_fontbold != null) {
            if (_characterInfo != null) {
                menu_fontbold.setChecked((_characterInfo.ifont_bold == 1));
            }
            menu_fontbold.setEnabled(menuEnabled);
        }
        MenuItem menu_string = menu.findItem(R.id.menu_string);
        if (menu_string != null) {
            if (_characterInfo != null) {
                menu_string.setTitle(context.getString(R.string.menu_string) + " ("
                        + PgCommon.PgInfo.sMenu_string_value[_characterInfo.int_VOStyle]
                        + ")");
            }
            menu_string.setEnabled(menuEnabled);
        }
        MenuItem menu_string_state = menu.findItem(R.id.menu_string_state);
        if (menu_string_state != null) {
            menu_string_state.setEnabled(menuEnabled);
        }
        MenuItem menu_fontsize = menu.findItem(R.id.menu_fontsize);
        if (menu_fontsize != null) {
            if (_characterInfo!= null) {
                menu_fontsize.setTitle(context.getString(R.string.menu_fontsize) + " ("
                        + _characterInfo.int_font_size
                        + ")");
            }
            menu_fontsize.setEnabled(menuEnabled);
        }
        MenuItem menu_fontrotate = menu.findItem(R.id.menu_fontrotate);
        if (menu_fontrotate != null) {
            if (_characterInfo != null) {
                menu_fontrotate.setTitle(context.getString(R.string.menu_fontrotate) + " ("
                        + String.format("%1$.1f", _characterInfo.float_font_rotate)
                        + ")");
            }
            menu_fontrotate.setEnabled(menuEnabled);
        }
        MenuItem menu_alpha = menu.findItem(R.id.menu_alpha);
        if (menu_alpha!=null) {
            if (_characterInfo!=null) {
                int iOldIndex = 0;
                // Finds the last entry whose value equals the character's alpha; with no exact
                // match, the title shows entry 0.
                for (int iAlphaInfoIndex=0;iAlphaInfoIndex<PgCommon.PgInfo.menuAlphaInfoArrayList.size();iAlphaInfoIndex++) {
                    PgCommon.MenuAlphaInfo menuAlphaInfo = PgCommon.PgInfo.menuAlphaInfoArrayList.get(iAlphaInfoIndex);
                    if (menuAlphaInfo.iAlphaValue==_characterInfo.iAlpha) {
                        iOldIndex=iAlphaInfoIndex;
                    }
                }
                PgCommon.MenuAlphaInfo menuAlphaInfo =
                        PgCommon.PgInfo.menuAlphaInfoArrayList.get(iOldIndex);
                menu_alpha.setTitle(context.getString(R.string.menu_alpha) + " ("
                        + menuAlphaInfo.sName
                        + ")");
            }
        }
        MenuItem menu_stylefull = menu.findItem(R.id.menu_stylefull);
        if (menu_stylefull!=null) {
            if (_characterInfo!=null) {
                menu_stylefull.setChecked((_characterInfo.istylefull==1));
            }
            menu_stylefull.setEnabled(menuEnabled);
        }
        // Stroke width is editable only for non-filled text (istylefull 0), and both title and
        // state change only when a character is selected.
        MenuItem menu_strokewidth = menu.findItem(R.id.menu_strokewidth);
        if (menu_strokewidth != null) {
            if (_characterInfo != null) {
                menu_strokewidth.setTitle(context.getString(R.string.menu_strokewidth) + " ("
                        + String.valueOf((int)_characterInfo.fstrokewidth)
                        + ")");
                // 塗りつぶしでない場合のみ線の太さを変更できる
                menu_strokewidth.setEnabled((_characterInfo.istylefull==0));
            }
        }
        MenuItem menu_underline = menu.findItem(R.id.menu_underline);
        if (menu_underline != null) {
            if (_characterInfo != null) {
                // Underline applies only when int_VOStyle is 0; for any other style the item is
                // shown unchecked and disabled.
                if (_characterInfo.int_VOStyle == 0) {
                    menu_underline.setChecked((_characterInfo.iunderline == 1));
                    menu_underline.setEnabled(menuEnabled);
                } else {
                    menu_underline.setChecked(false);
                    menu_underline.setEnabled(false);
                }
            }
        }
        MenuItem menu_move_lock = menu.findItem(R.id.menu_move_lock);
        if (menu_move_lock != null) {
            if (_characterInfo != null) {
                menu_move_lock.setChecked((_characterInfo.iMoveLock == 1));
            }
            menu_move_lock.setEnabled(menuEnabled);
        }
        MenuItem menu_orientation_style = menu.findItem(R.id.menu_orientation_style);
        if (menu_orientation_style != null) {
            String sOrientationStyle =
                    context.getString(R.string.menu_orientation_style) + " (";
            // Orientation values outside 0 to 2 add nothing between the brackets, giving a title
            // such as "title ()". The menu-state and bar-state titles below follow the same
            // pattern for their values 0 and 1.
            switch (PgCommon.PgInfo.iOrientationStyle) {
                case 0:
                    sOrientationStyle = sOrientationStyle + context.getString(R.string.menu_orientation_auto);
                    break;
                case 1:
                    sOrientationStyle = sOrientationStyle + context.getString(R.string.menu_orientation_vertical);
                    break;
                case 2:
                    sOrientationStyle = sOrientationStyle + context.getString(R.string.menu_orientation_horizontal);
                    break;
            }
            sOrientationStyle = sOrientationStyle + ")";
            menu_orientation_style.setTitle(sOrientationStyle);
            menu_orientation_style.setEnabled(menuEnabledErrCharacterInfo);
        }
        MenuItem menu_selectmenu_state = menu.findItem(R.id.menu_selectmenu_state);
        if (menu_selectmenu_state != null) {
            String sMenuState = context.getString(R.string.menu_selectmenu_state) + " (";
            switch (PgCommon.PgInfo.iMenuState) {
                case 0:
                    sMenuState = sMenuState + context.getString(R.string.menu_selectmenu_state_top);
                    break;
                case 1:
                    sMenuState = sMenuState + context.getString(R.string.menu_selectmenu_state_bottom);
                    break;
            }
            sMenuState = sMenuState + ")";
            menu_selectmenu_state.setTitle(sMenuState);
        }
        MenuItem menu_bar_state = menu.findItem(R.id.menu_bar_state);
        if (menu_bar_state != null) {
            String sMenuBarState = context.getString(R.string.menu_bar_state) + " (";
            switch (PgCommon.PgInfo.iSelectBarState) {
                case 0:
                    sMenuBarState = sMenuBarState + context.getString(R.string.menu_bar_state_left);
                    break;
                case 1:
                    sMenuBarState = sMenuBarState + context.getString(R.string.menu_bar_state_right);
                    break;
            }
            sMenuBarState = sMenuBarState + ")";
            menu_bar_state.setTitle(sMenuBarState);
        }
    }
    /**
     * メインメニュー
     * @param menuItem
     */
    public static void onOptionsItemSelected(Activity call_activity,Context call_context, MenuItem menuItem, NSDMenuItemInfo menuItemInfo) {
        // Dispatches on the item id so that list-based menus can call the int overload directly.
        onOptionsItemSelected(call_activity,call_context, menuItem.getItemId(), menuItemInfo);
    }
    /**
     * Handles a chosen menu item. Each branch opens a dialog or toggles a field of _characterInfo,
     * most write only the changed columns through DB_upDate when _id is non-zero and the caller is
     * not InputActivity, and then refresh_menuItemInfo updates the caller.
     */
    public static void onOptionsItemSelected(Activity call_activity,Context call_context, int iMenuItemId, NSDMenuItemInfo menuItemInfo) {
        _iCallActivity = getCallActivity(call_activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        if ((iMenuItemId == R.id.Menu_InputMode) && (_characterInfo != null)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
            builder.setTitle(call_context.getString(R.string.Menu_InputMode));
            _characterInfo.int_fontStyle = PgCommon.checkFontStyle(_characterInfo.int_fontStyle);

            builder.setSingleChoiceItems(PgCommon.PgInfo.sFontStyle, _characterInfo.int_fontStyle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int index) {
                    // 最後の項目はフォント追加
                    if (index == PgCommon.PgInfo.sFontStyle.length - 1) {
                        dialog.cancel();
                        PgCommon.showAddFont(call_activity, call_context);
                    } else {
                        // Normalizes the chosen index before storing it, then updates only the
                        // int_fontStyle column.
                        _characterInfo.int_fontStyle = PgCommon.checkFontStyle(index);
                        if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"int_fontStyle"});
                        }
                        if (true) {
                            dialog.cancel();
                            refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                        }
                    }
                }
            });
            builder.show();
        } else if (iMenuItemId == R.id.menu_string) {
            AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
            builder.setTitle(call_context.getString(R.string.menu_string));
            // A plain list without a preselected entry. The chosen index becomes int_VOStyle and
            // bCalcRatio is set; unlike the other branches, this one calls DB_upDate without the
            // _id and caller check.
            builder.setItems(PgCommon.PgInfo.sMenu_string_value, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (_characterInfo != null) {

                        ArrayList<String> bo_ArrayList = new ArrayList<>();
                        _characterInfo.int_VOStyle = item;
                        _characterInfo.bCalcRatio = true;
                        bo_ArrayList.addAll(Arrays.asList(new String[]{"int_VOStyle", "bCalcRatio"}));
                        PgCommon.DB_upDate(_characterInfo._id, _characterInfo, bo_ArrayList);
                    }
                    dialog.cancel();
                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                }
            });
            builder.show();
        } else if (iMenuItemId == R.id.menu_string_state) {
            AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
            builder.setTitle(call_context.getString(R.string.menu_string_state));
            builder.setItems(PgCommon.PgInfo.sMenu_string_state, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (_characterInfo != null) {
                        // setMenuState receives the caller id so clearMovePosition can tell which
                        // activity made the change.
                        setMenuState(_characterInfo, item, _iCallActivity);
                    }
                    dialog.cancel();
                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);

                }
            });
            builder.show();
        } else if (iMenuItemId == R.id.menu_fontsize) {
            if (_characterInfo != null) {
                // Preselects the first size entry that matches: an entry with check 0 must equal
                // the size exactly, and any other entry matches an inclusive start-to-end range.
                // If nothing matches, entry 0 stays selected.
                int iSelect = 0;
                // The array is cloned so the dialog gets its own copy of the labels.
                String[] sListItems = PgCommon.PgInfo.sMenu_fontsize_value.clone();
                // 現在のサイズを含む項目を選択状態にする
                for (int i = 0; i < PgCommon.PgInfo.imenu_fontsize_value_check.length; i++) {
                    boolean bRet = false;
                    if (PgCommon.PgInfo.imenu_fontsize_value_check[i] == 0) {
                        bRet = (_characterInfo.int_font_size ==
                                PgCommon.PgInfo.imenu_fontsize_start_value[i]);
                    } else {
                        bRet = ((_characterInfo.int_font_size >= PgCommon.PgInfo.imenu_fontsize_start_value[i]) &&
                                (_characterInfo.int_font_size <= PgCommon.PgInfo.imenu_fontsize_end_value[i]));
                    }
                    if (bRet) {
                        iSelect = i;
                        break;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
                builder.setTitle(R.string.menu_fontsize);

                builder.setSingleChoiceItems(sListItems, iSelect, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {
                        if (_characterInfo != null) {
                            // Fixed-size entries set the size directly and mark the ratio for
                            // recalculation.
                            if (PgCommon.PgInfo.imenu_fontsize_value_check[item] == 0) {
                                ArrayList<String> bo_ArrayList = new ArrayList<>();
                                _characterInfo.int_font_size = PgCommon.PgInfo.imenu_fontsize_start_value[item];
                                _characterInfo.bCalcRatio = true;
                                bo_ArrayList.addAll(Arrays.asList(new String[]{"int_font_size", "bCalcRatio"}));
                                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, bo_ArrayList);
                                }
                                if (true) {
                                    dialog.cancel();
                                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                }
                            } else {
                                // 範囲指定の項目は、さらに個別のサイズを選択させる
                                String[] sListItems;
                                int iSelect = 0;
                                // A range entry opens a second list of every size from start to
                                // end inclusive; for example, start 20 and end 25 give six choices
                                // "20" to "25", with the current size preselected. The chosen size
                                // is start + item2.
                                int iStart = PgCommon.PgInfo.imenu_fontsize_start_value[item];
                                int iEnd = PgCommon.PgInfo.imenu_fontsize_end_value[item];
                                sListItems = new String[iEnd - iStart + 1];
                                for (int i = 0; i < sListItems.length; i++) {
                                    int iValue = i + iStart;
                                    sListItems[i] = String.valueOf(iValue);
                                    if (iValue == _characterInfo.int_font_size) {
                                        iSelect = i;
                                    }

                                }
                                String sTitle = call_context.getString(R.string.menu_fontsize);
                                AlertDialog.Builder builder_select = new AlertDialog.Builder(call_context);
                                builder_select.setTitle(sTitle);
                                builder_select.setSingleChoiceItems(sListItems, iSelect, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int item2) {
                                        if (_characterInfo != null) {

                                            ArrayList<String> bo_ArrayList = new ArrayList<>();
                                            _characterInfo.int_font_size =
                                                    PgCommon.PgInfo.imenu_fontsize_start_value[item] + item2;
                                            _characterInfo.bCalcRatio = true;
                                            bo_ArrayList.addAll(Arrays.asList(new String[]{"int_font_size", "bCalcRatio"}));
                                            if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                                PgCommon.DB_upDate(_characterInfo._id, _characterInfo, bo_ArrayList);
                                            }
                                            if (true) {
                                                refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                            }
                                        }
                                        dialog.cancel();
                                    }
                                });
                                builder_select.setCancelable(true);
                                AlertDialog alert_dialog = builder_select.create();
                                alert_dialog.show();
                            }
                            // The first dialog is closed once the choice is handled, including
                            // right after the range sub-dialog is shown.
                            dialog.cancel();
                        }
                    }
                });
                builder.setCancelable(true);
                AlertDialog alert_dialog = builder.create();
                alert_dialog.show();
            }
        } else if (iMenuItemId == R.id.menu_fontrotate) {
            createRotateMenu(call_activity,call_context, menuItemInfo);
        } else if (iMenuItemId == R.id.menu_fontbold) {
            if (_characterInfo != null) {
                if (_characterInfo.ifont_bold == 0) {
                    _characterInfo.ifont_bold = 1;
                } else {
                    _characterInfo.ifont_bold = 0;
                }
                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"ifont_bold"});
                }
            }
            if (true) {
                refresh_menuItemInfo(menuItemInfo, iMenuItemId);
            }
        } else if (iMenuItemId == R.id.menu_back_string_color) {
            // Opens the color picker with alpha enabled, seeded with the current string color and
            // alpha; the result returns to call_activity under COLOR_BACK_STRING_REQUEST_CODE.
            Intent intent = new Intent(call_context, NSDEV_ColorPicker_Activity.class);
            intent.putExtra("str_title",
                    call_context.getString(R.string.menu_back_string_color));
            intent.putExtra("bAlphaOn",true);
            intent.putExtra("int_old_color", _characterInfo.int_String_Color);
            intent.putExtra("int_old_Alpha", _characterInfo.iAlpha);
            intent.putExtra("int_SampleViewStyle", 1);
            intent.putExtra("int_OrientationStyle", PgCommon.PgInfo.iOrientationStyle);

            call_activity.startActivityForResult(intent, REQUEST_CODE_INFO.COLOR_BACK_STRING_REQUEST_CODE);
        } else if (iMenuItemId == R.id.menu_alpha) {
            if (_characterInfo != null) {
                // The chosen row index selects an entry of menuAlphaInfoArrayList, and that
                // entry's iAlphaValue becomes the character's alpha.
                PgCommon.setMenu_penAlpha(call_context,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PgCommon.MenuAlphaInfo menuAlphaInfo =
                                        PgCommon.PgInfo.menuAlphaInfoArrayList.get(which);
                                _characterInfo.iAlpha = menuAlphaInfo.iAlphaValue;
                                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"iAlpha"});
                                }
                                if (true) {
                                    dialog.cancel();
                                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                }
                            }
                        }, R.string.menu_alpha, _characterInfo.iAlpha,
                        PgCommon.PgInfo.menuAlphaInfoArrayList);
            }
        } else if (iMenuItemId == R.id.menu_stylefull) {
            if (_characterInfo != null) {
                if (_characterInfo.istylefull == 0) {
                    _characterInfo.istylefull = 1;
                } else {
                    _characterInfo.istylefull = 0;
                }
                if ((_characterInfo._id != 0)&&(_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"istylefull"});
                }
            }
            if (true) {
                refresh_menuItemInfo(menuItemInfo, iMenuItemId);
            }
        } else if (iMenuItemId == R.id.menu_strokewidth) {
            if (_characterInfo != null) {
                // Offers stroke widths 0 to 50 (51 choices). The current float width is truncated
                // to preselect a row, and the chosen index is stored back as a float.
                String[] sMessageBoxButtons = new String[51];
                for (int i = 0; i < sMessageBoxButtons.length; i++)
                    sMessageBoxButtons[i] = Integer.toString(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
                builder.setTitle(R.string.menu_strokewidth);

                builder.setSingleChoiceItems(sMessageBoxButtons, (int)_characterInfo.fstrokewidth,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (_characterInfo != null) {
                                    _characterInfo.fstrokewidth
                                            = which + 0.00f;
                                    if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                        PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"fstrokewidth"});
                                    }
                                }
                                dialog.cancel();
                                if (true) {
                                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                }
                            }
                        });
                builder.setCancelable(true);
                AlertDialog alert_dialog = builder.create();
                alert_dialog.show();
            }
        } else if (iMenuItemId == R.id.menu_underline) {
            if (_characterInfo != null) {
                if (_characterInfo.iunderline == 0) {
                    _characterInfo.iunderline = 1;
                } else {
                    _characterInfo.iunderline = 0;
                }
                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"iunderline"});
                }
            }
            if (true) {
                refresh_menuItemInfo(menuItemInfo, iMenuItemId);
            }
        } else if (iMenuItemId == R.id.menu_move_lock) {
            if (_characterInfo != null) {
                if (_characterInfo.iMoveLock == 0) {
                    _characterInfo.iMoveLock = 1;
                } else {
                    _characterInfo.iMoveLock = 0;
                }
                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, new String[]{"iMoveLock"});
                }
            }
            if (true) {
                refresh_menuItemInfo(menuItemInfo, iMenuItemId);
            }
        } else if (iMenuItemId == R.id.menu_orientation_style) {
            AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
            builder.setTitle(R.string.menu_orientation_style);
            builder.setSingleChoiceItems(PgCommon.PgInfo.sMenu_OrientationStyle, PgCommon.PgInfo.iOrientationStyle, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {
                    // The orientation is saved with save_preferences(1) and applied to the calling
                    // activity at once, without touching the character.
                    PgCommon.PgInfo.iOrientationStyle = item;
                    PgCommon.save_preferences(1);
                    PgCommon.setOrientationStyle(call_activity, PgCommon.PgInfo.iOrientationStyle);
                    dialog.cancel();
                }
            });
            builder.setCancelable(true);
            AlertDialog alert_dialog = builder.create();
            alert_dialog.show();
        } else if (iMenuItemId == R.id.menu_bar_state) {
            AlertDialog.Builder builder = new AlertDialog.Builder(call_context);
            builder.setTitle(R.string.menu_bar_state);
            builder.setSingleChoiceItems(PgCommon.PgInfo.sMenu_SelectFontBarState, PgCommon.PgInfo.iSelectBarState, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {
                    // Only the shared bar-side setting changes and is saved; no refresh callback
                    // runs.
                    PgCommon.PgInfo.iSelectBarState = item;
                    PgCommon.save_preferences(1);
                    dialog.cancel();
                }
            });
            builder.setCancelable(true);
            AlertDialog alert_dialog = builder.create();
            alert_dialog.show();
        } else if (iMenuItemId == R.id.menu_option) {
            // Ads are enabled on the options screen unless they have been hidden. The interstitial
            // decision comes from _isAdOpen after setAdOpenSetCount is set to 2, which requires
            // the caller to be an NSDEV_adViewStdActivity.
            nsdev_AdView.AD_HIDDEN_INFO adHiddenInfo =
                    nsdev_AdView.isHiddenAdv(call_activity);
            nsdev_AdView.setAdOpenSetCount(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, 2);
            boolean bOpenInterstitalAd = ((NSDEV_adViewStdActivity)(call_activity))._isAdOpen(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd);
            setMenu_Option(call_activity, call_context,null, !adHiddenInfo.bAdHidden,bOpenInterstitalAd);
        } else if (iMenuItemId == R.id.menu_AdHidden) {
            show_AdHidden(call_activity, call_context);
        }
    }
    /**
     * Redraws whichever of the two views is present and then calls onSelect with the item id and
     * 0; a null info does nothing.
     */
    private static void refresh_menuItemInfo(NSDMenuItemInfo menuItemInfo,int iMenuItemId) {
        if (menuItemInfo != null) {
            if (menuItemInfo.iv_editString != null) {
                menuItemInfo.iv_editString.drawRefresh();
            }
            if (menuItemInfo.iv_Item != null) {
                menuItemInfo.iv_Item.drawRefresh();
            }
            if (menuItemInfo.selectInfo!=null) {
                menuItemInfo.selectInfo.onSelect(iMenuItemId,0);
            }
        }
    }
    /**
     * 文字の上下・左右の表示状態を変更する
     * @param _characterInfo
     * @param stateNo
     * @param call_activity
     */
    public static void setMenuState(PgCommon.CharacterInfo _characterInfo,
                                    int stateNo,int call_activity) {
        // Maps a menu index to vertical (int_VSVS) or horizontal (int_VSHS) placement: 0, 1 and 5
        // give VSVS 0, 2 and 1; 2, 3 and 4 give VSHS 0, 2 and 1; 6 sets both to 1. clearWhere and
        // updateString tell clearMovePosition which axis and columns to reset. An unknown index
        // keeps both values, with clearWhere 0 and an empty updateString.
        int int_VSVS = _characterInfo.int_VSVS;
        int int_VSHS = _characterInfo.int_VSHS;
        int clearWhere = 0;
        String updateString = "";
        switch(stateNo) {
            // 上下
            case 0:
            case 1:
            case 5:
                if (stateNo==0) {
                    int_VSVS = 0;
                } else if (stateNo==1) {
                    int_VSVS=2;
                } else if (stateNo==5) {
                    int_VSVS=1;
                }
                clearWhere = 0;
                updateString="int_VSVS";
                break;
            // 左右
            case 2:
            case 3:
            case 4:
                if (stateNo==2) {
                    int_VSHS = 0;
                } else if (stateNo==3) {
                    int_VSHS=2;
                } else if (stateNo==4) {
                    int_VSHS=1;
                }
                clearWhere = 1;
                updateString="int_VSHS";
                break;
            // 上下左右
            case 6:
                int_VSHS=1;
                int_VSVS=1;
                clearWhere = 2;
                updateString="int_VSHS,int_VSVS";
                break;
        }
        _characterInfo.int_VSVS = int_VSVS;
        _characterInfo.int_VSHS = int_VSHS;
        PgCommon.clearMovePosition(_characterInfo, call_activity, updateString, clearWhere);
    }
    /**
     * selectmenu用アダプタを作成して返す
     * @param context
     * @return InflaterAlertListAdapter
     */
    public static InflaterAlertListAdapter getSelectMenuAdapter(Activity call_activity,
                                                                Context context, ListView menuBar) {
        // Builds the 15 rows of the selection pop-up, with row i using icon i from
        // menuDialogBmpList. It reads _characterInfo without a null check and needs at least 15
        // bitmaps; a null bitmap only means that row has no icon.
        InflaterAlertListAdapter inflaterAlertListAdapter = null;
        InflaterAlertData inflaterAlertData;
        _iCallActivity = getCallActivity(call_activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        ArrayList<InflaterAlertData> inflaterAlertDataAL = new ArrayList<InflaterAlertData>();
        for (int i = 0; i < 15; i++) {
            inflaterAlertData = new InflaterAlertData();
            Bitmap bitmap = PgCommon.PgInfo.menuDialogBmpList.get(i);
            switch (i) {
                case 0:
                    inflaterAlertData.setName(context.getString(R.string.menu_delete));
                    break;
                case 1:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_edit));
                    break;
                case 2:
                    inflaterAlertData.setName(context.getString(R.string.menu_move_lock));
                    inflaterAlertData.setCheckedView(true);
                    inflaterAlertData.setChecked((_characterInfo.iMoveLock == 1));
                    break;
                case 3:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_state));
                    // Repositioning text is disabled while the item is locked against moving.
                    inflaterAlertData.setEnabled((_characterInfo.iMoveLock==0));
                    break;
                case 4:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_move_z));
                    // Changing the stacking order needs more than one displayed item and an
                    // unlocked item.
                    boolean bChangeEnabled = isEnabledOkMoveZ();
                    if (bChangeEnabled) {
                        bChangeEnabled = (_characterInfo.iMoveLock==0);
                    }
                    inflaterAlertData.setEnabled(bChangeEnabled);
                    break;
                case 5:
                {
                    String sName = context.getString(R.string.menu_string);
                    String sData="(" +
                            PgCommon.PgInfo.sMenu_string_value[_characterInfo.int_VOStyle]
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 6:
                {
                    String sName = context.getString(R.string.Menu_InputMode);
                    _characterInfo.int_fontStyle = PgCommon.checkFontStyle(_characterInfo.int_fontStyle);
                    String sData="(" +
                            PgCommon.PgInfo.sFontStyle[_characterInfo.int_fontStyle]
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 7:
                {
                    String sName = context.getString(R.string.menu_fontsize);
                    String sData="(" +
                            _characterInfo.int_font_size
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 8:
                    inflaterAlertData.setName(context.getString(R.string.menu_fontrotate));
                    break;
                case 9:
                    inflaterAlertData.setName(context.getString(R.string.menu_fontbold));
                    inflaterAlertData.setCheckedView(true);
                    inflaterAlertData.setChecked((_characterInfo.ifont_bold == 1));
                    break;
                case 10:
                    inflaterAlertData.setName(context.getString(R.string.menu_underline));
                    inflaterAlertData.setCheckedView(true);
                    if (_characterInfo.int_VOStyle == 0) {
                        inflaterAlertData.setChecked((_characterInfo.iunderline == 1));
                    } else {
                        inflaterAlertData.setChecked(false);
                        inflaterAlertData.setEnabled(false);
                    }
                    break;
                case 11:
                    inflaterAlertData.setColorView(true);
                    inflaterAlertData.setColor(_characterInfo.int_String_Color);
                    inflaterAlertData.setUsedColorAlpha(true);
                    inflaterAlertData.setColorAlpha(_characterInfo.iAlpha);
                    inflaterAlertData.setName(context.getString(R.string.menu_back_string_color));
                    break;
                case 12:
                {
                    String sName = context.getString(R.string.menu_alpha);
                    // 一致する値、または現在値を含む範囲の項目を探す
                    int iOldSelect=-1;
                    int iSelect=0;
                    // Assumes the alpha entries are in ascending order. An exact match wins;
                    // otherwise the first entry whose value is at least the alpha, with the
                    // previous value at most the alpha, is chosen. With entry values 0, 64, 128
                    // and 255, an alpha of 100 selects index 2. An alpha above every entry leaves
                    // index 0.
                    for (int iAlphaIndex=0;iAlphaIndex<PgCommon.PgInfo.menuAlphaInfoArrayList.size();iAlphaIndex++) {
                        PgCommon.MenuAlphaInfo menuAlphaInfo = PgCommon.PgInfo.menuAlphaInfoArrayList.get(iAlphaIndex);
                        if (menuAlphaInfo.iAlphaValue==_characterInfo.iAlpha) {
                            iSelect=iAlphaIndex;
                            break;
                        } else if ((iOldSelect<=_characterInfo.iAlpha)&&(_characterInfo.iAlpha<=menuAlphaInfo.iAlphaValue)) {
                            iSelect=iAlphaIndex;
                            break;
                        }
                        iOldSelect=menuAlphaInfo.iAlphaValue;
                    }
                    PgCommon.MenuAlphaInfo menuAlphaInfo =
                            PgCommon.PgInfo.menuAlphaInfoArrayList.get(iSelect);
                    String sData="(" +
                            menuAlphaInfo.sName
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 13:
                    inflaterAlertData.setName(context.getString(R.string.menu_stylefull));
                    inflaterAlertData.setCheckedView(true);
                    inflaterAlertData.setChecked((_characterInfo.istylefull==1));
                    break;
                case 14:
                {
                    String sName = context.getString(R.string.menu_strokewidth);
                    String sData= "(" +
                            String.valueOf((int)_characterInfo.fstrokewidth) +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                    inflaterAlertData.setEnabled((_characterInfo.istylefull==0));
                }
                break;
            }
            if (bitmap!=null) {
                inflaterAlertData.setBmpView(true);
                inflaterAlertData.setBmp(bitmap);
            }
            inflaterAlertDataAL.add(inflaterAlertData);
        }
        inflaterAlertListAdapter = new InflaterAlertListAdapter(context, inflaterAlertDataAL);
        return inflaterAlertListAdapter;
    }
    public static boolean isEnabledOkMoveZ() {
        // True when the displayed-data query returns more than one item, that is, when there is
        // something to reorder against.
        ArrayList<PgCommon.CharacterInfo> characterInfoArrayList = PgCommon.DB_getDispData(1,false);
        return (characterInfoArrayList.size()>1);
    }
    /**
     * Builds the 12 rows of the input-screen pop-up, with icons from menuInputDialogBmpList. Row 1
     * shows its value from sMenu_ViewOrientationStyle, while the selection menu uses
     * sMenu_string_value for the same field.
     */
    public static InflaterAlertListAdapter getInputMenuAdapter(Activity call_activity,
                                                               Context context, ListView menuBar) {
        InflaterAlertListAdapter inflaterAlertListAdapter = null;
        InflaterAlertData inflaterAlertData;
        _iCallActivity = getCallActivity(call_activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        ArrayList<InflaterAlertData> inflaterAlertDataAL = new ArrayList<InflaterAlertData>();
        for (int i = 0; i < 12; i++) {
            inflaterAlertData = new InflaterAlertData();
            Bitmap bitmap = PgCommon.PgInfo.menuInputDialogBmpList.get(i);
            switch (i) {
                case 0:
                {
                    String sName = context.getString(R.string.Menu_InputMode);
                    _characterInfo.int_fontStyle =
                            PgCommon.checkFontStyle(_characterInfo.int_fontStyle);
                    String sData="(" +
                            PgCommon.PgInfo.sFontStyle[_characterInfo.int_fontStyle]
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 1:
                {
                    String sName = context.getString(R.string.menu_string);
                    String sData="(" +
                            PgCommon.PgInfo.sMenu_ViewOrientationStyle[_characterInfo.int_VOStyle]
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 2:
                {
                    String sName = context.getString(R.string.menu_fontsize);
                    String sData="(" +
                            _characterInfo.int_font_size
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 3:
                    inflaterAlertData.setName(context.getString(R.string.menu_fontrotate));
                    break;
                case 4:
                    inflaterAlertData.setColorView(true);
                    inflaterAlertData.setColor(_characterInfo.int_String_Color);
                    inflaterAlertData.setUsedColorAlpha(true);
                    inflaterAlertData.setColorAlpha(_characterInfo.iAlpha);
                    inflaterAlertData.setName(context.getString(R.string.menu_back_string_color));
                    break;
                case 5:
                {
                    String sName = context.getString(R.string.menu_alpha);
                    int iOldSelect=-1;
                    int iSelect=0;
                    for (int iAlphaIndex=0;iAlphaIndex<PgCommon.PgInfo.menuAlphaInfoArrayList.size();iAlphaIndex++) {
                        PgCommon.MenuAlphaInfo menuAlphaInfo = PgCommon.PgInfo.menuAlphaInfoArrayList.get(iAlphaIndex);
                        if (menuAlphaInfo.iAlphaValue==_characterInfo.iAlpha) {
                            iSelect=iAlphaIndex;
                            break;
                        } else if ((iOldSelect<=_characterInfo.iAlpha)&&(_characterInfo.iAlpha<=menuAlphaInfo.iAlphaValue)) {
                            iSelect=iAlphaIndex;
                            break;
                        }
                        iOldSelect=menuAlphaInfo.iAlphaValue;
                    }
                    PgCommon.MenuAlphaInfo menuAlphaInfo =
                            PgCommon.PgInfo.menuAlphaInfoArrayList.get(iSelect);
                    String sData="(" +
                            menuAlphaInfo.sName
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
                case 6:
                    inflaterAlertData.setName(context.getString(R.string.menu_fontbold));
                    inflaterAlertData.setCheckedView(true);
                    inflaterAlertData.setChecked((_characterInfo.ifont_bold == 1));
                    break;
                case 7:
                    inflaterAlertData.setName(context.getString(R.string.menu_underline));
                    inflaterAlertData.setCheckedView(true);
                    if (_characterInfo.int_VOStyle == 0) {
                        inflaterAlertData.setChecked((_characterInfo.iunderline == 1));
                    } else {
                        inflaterAlertData.setChecked(false);
                        inflaterAlertData.setEnabled(false);
                    }
                    break;
                case 8:
                    inflaterAlertData.setName(context.getString(R.string.menu_stylefull));
                    inflaterAlertData.setCheckedView(true);
                    inflaterAlertData.setChecked((_characterInfo.istylefull==1));
                    break;
                case 9:
                {
                    String sName = context.getString(R.string.menu_strokewidth);
                    String sData= "(" +
                            String.valueOf((int)_characterInfo.fstrokewidth) +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                    inflaterAlertData.setEnabled((_characterInfo.istylefull==0));
                }
                break;
                case 10:
                    inflaterAlertData.setName(context.getString(R.string.menu_input_fontsize));
                    break;
                case 11:
                    inflaterAlertData.setName(context.getString(R.string.menu_ret));
                    break;
            }
            if (bitmap != null) {
                inflaterAlertData.setBmpView(true);
                inflaterAlertData.setBmp(bitmap);
            }
            inflaterAlertDataAL.add(inflaterAlertData);
        }
        inflaterAlertListAdapter = new InflaterAlertListAdapter(context, inflaterAlertDataAL);
        return inflaterAlertListAdapter;
    }
    /**
     * 回転ダイアログを表示する
     * @param call_activity
     * @param context
     * @param menuItemInfo
     */
    public static void createRotateMenu(Activity call_activity, Context context,
                                        NSDMenuItemInfo menuItemInfo) {
        // Final copies so the anonymous click listener below can use them.
        final Activity activity = call_activity;
        final Context ct = context;
        final NSDMenuItemInfo _menuItemInfo=menuItemInfo;


        ListView menuBar = new ListView(ct);
        InflaterAlertListAdapter inflaterAlertListAdapter= getRotateMenuAdapter(call_activity,ct,menuBar);
        menuBar.setChoiceMode(ListView.CHOICE_MODE_NONE);
        menuBar.setAdapter(inflaterAlertListAdapter);
        menuBar.setSelector(R.drawable.listselector);
        menuBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //リストアイテムがクリックされた時の処理
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listview = (ListView) parent;
                // The row position (0 Z, 1 X, 2 Y) is passed as the axis to selectRotateMenu,
                // which opens the angle dialog, and the axis list is then closed through the
                // dialog stored in its tag.
                selectRotateMenu(activity,ct,R.id.menu_fontrotate,_menuItemInfo,position);
                AlertDialog alertDialogRotateMenu = (AlertDialog)listview.getTag();
                alertDialogRotateMenu.cancel();
            }
        });
        AlertDialog.Builder _alertDialogRotateMenuBuilder = new AlertDialog.Builder(context);
        // The title uses the custom white header from setAlertTitle instead of the default dialog
        // title.
        setAlertTitle(context,_alertDialogRotateMenuBuilder,
                context.getString(R.string.menu_fontrotate));
        _alertDialogRotateMenuBuilder.setView(menuBar);
        AlertDialog alertDialogRotateMenu = _alertDialogRotateMenuBuilder.create();
        // クリック時に閉じるため、リストにダイアログを持たせる
        menuBar.setTag(alertDialogRotateMenu);
        alertDialogRotateMenu.show();
    }
    /**
     * Builds three rows for the Z, X and Y rotation axes, each with its current angle to one
     * decimal place and a 48dp icon. The labels use the default locale, so a decimal comma can
     * appear.
     */
    public static InflaterAlertListAdapter getRotateMenuAdapter(Activity call_activity,
                                                                Context context, ListView menuBar) {
        InflaterAlertListAdapter inflaterAlertListAdapter = null;
        InflaterAlertData inflaterAlertData;
        _iCallActivity = getCallActivity(call_activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        PgCommon.NSDPictureCommand nsdPictureCommand
                = new PgCommon.NSDPictureCommand();
        ArrayList<InflaterAlertData> inflaterAlertDataAL = new ArrayList<InflaterAlertData>();
        for (int i = 0; i < 3; i++) {
            inflaterAlertData = new InflaterAlertData();
            String sName="";
            String sData="";
            int iImageId=0;
            switch (i) {
                case 0://Z
                    iImageId = R.drawable.ic_rotate_z;
                    sName=   context.getString(R.string.menu_fontrotate_Z);
                    sData="(" +
                            String.format("%1$.1f", _characterInfo.float_font_rotate)
                            +")";
                    break;
                case 1://X
                    iImageId = R.drawable.ic_rotate_x;
                    sName=   context.getString(R.string.menu_fontrotate_X);
                    sData="(" +
                            String.format("%1$.1f", _characterInfo.float_font_rotate_x)
                            +")";
                    break;
                case 2://Y
                    iImageId = R.drawable.ic_rotate_y;
                    sName=   context.getString(R.string.menu_fontrotate_Y);
                    sData="(" +
                            String.format("%1$.1f", _characterInfo.float_font_rotate_y)
                            +")";
                    break;
            }
            inflaterAlertData.setName(sName);
            inflaterAlertData.setValueView(true);
            inflaterAlertData.setValue(sData);
            if (iImageId!=0) {
                inflaterAlertData.setBmpView(true);
                inflaterAlertData.setBmp(nsdPictureCommand.getDrawableBmpIcon(context,
                        iImageId, iImageId,
                        PgCommon.convertDpToPx(context, 48)));
            }
            inflaterAlertDataAL.add(inflaterAlertData);
        }
        inflaterAlertListAdapter = new InflaterAlertListAdapter(context, inflaterAlertDataAL);
        return inflaterAlertListAdapter;
    }
    /**
     * Shows the angle list for one axis (iStyle 0 Z, 1 X, 2 Y) and stores the choice in the
     * matching rotation field, writing only that column to the database.
     */
    public static void selectRotateMenu(Activity call_activity, final Context ct,
                                        final int iMenuItemId,
                                        final NSDMenuItemInfo menuItemInfo,final int iStyle) {
        _iCallActivity = getCallActivity(call_activity);
        _characterInfo = null;
        if (_iCallActivity == ACTIVITY_ID_INFO.InputActivity) {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        } else {
            _characterInfo = PgCommon.PgInfo.editcharacterInfo;
        }
        if (_characterInfo != null) {
            String[] sListItems = PgCommon.PgInfo.sMenu_fontrotate_value.clone();
            int iSelect = 0;
            float fRotate=0;
            switch(iStyle) {
                case 0://Z
                    fRotate = _characterInfo.float_font_rotate;
                    break;
                case 1: //X
                    fRotate = _characterInfo.float_font_rotate_x;
                    break;
                case 2: //Y
                    fRotate = _characterInfo.float_font_rotate_y;
                    break;
            }
            // 現在の角度を含む項目を選択状態にする
            for (int i = 0; i < PgCommon.PgInfo.fmenu_fontrotate_value_check.length; i++) {
                boolean bRet = false;
                if (PgCommon.PgInfo.fmenu_fontrotate_value_check[i] == 0) {
                    bRet = (fRotate ==
                            PgCommon.PgInfo.fmenu_fontrotate_start_value[i]);
                } else {
                    if (fRotate<0) {
                        bRet = ((fRotate >=
                                PgCommon.PgInfo.fmenu_fontrotate_end_value[i]) &&
                                (fRotate <= PgCommon.PgInfo.fmenu_fontrotate_start_value[i]));
                    } else {
                        bRet = ((fRotate >= PgCommon.PgInfo.fmenu_fontrotate_start_value[i]) &&
                                (fRotate <= PgCommon.PgInfo.fmenu_fontrotate_end_value[i]));
                    }
                }
                if (bRet) {
                    iSelect = i;
                    break;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ct);
            String sTitle="";
            switch(iStyle) {
                case 0://Z
                    sTitle = ct.getString(R.string.menu_fontrotate_Z);
                    break;
                case 1: //X
                    sTitle = ct.getString(R.string.menu_fontrotate_X);
                    break;
                case 2: //Y
                    sTitle = ct.getString(R.string.menu_fontrotate_Y);
                    break;
            }
            builder.setTitle(sTitle);

            builder.setSingleChoiceItems(sListItems, iSelect,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (_characterInfo != null) {
                                if (PgCommon.PgInfo.fmenu_fontrotate_value_check[item] == 0) {
                                    String[] bo_ArrayList=null;
                                    switch(iStyle) {
                                        case 0://Z
                                            _characterInfo.float_font_rotate =
                                                    PgCommon.PgInfo.fmenu_fontrotate_start_value[item];
                                            bo_ArrayList= new String[]{"float_font_rotate"};
                                            break;
                                        case 1: //X
                                            _characterInfo.float_font_rotate_x =
                                                    PgCommon.PgInfo.fmenu_fontrotate_start_value[item];
                                            bo_ArrayList= new String[]{"float_font_rotate_x"};
                                            break;
                                        case 2: //Y
                                            _characterInfo.float_font_rotate_y =
                                                    PgCommon.PgInfo.fmenu_fontrotate_start_value[item];
                                            bo_ArrayList= new String[]{"float_font_rotate_y"};
                                            break;
                                    }

                                    if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                        PgCommon.DB_upDate(_characterInfo._id, _characterInfo, bo_ArrayList);
                                    }
                                    if (true) {
                                        dialog.cancel();
                                        if (menuItemInfo != null) {
                                            refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                        }
                                    }
                                } else {
                                    // 範囲指定の項目は、0.1刻みで個別の角度を選択させる
                                    String[] sListItems;
                                    int iSelect = 0;
                                    boolean bPlus = false;
                                    // The range is turned into tenths by truncating start*10 and
                                    // end*10. For negative ranges the absolute values are used, so
                                    // start -1.0 and end -2.0 give 10..20, which is 11 choices
                                    // from -1.0 to -2.0.
                                    int iStart = (int) (PgCommon.PgInfo.fmenu_fontrotate_start_value[item] * 10);
                                    int iEnd =  (int)(PgCommon.PgInfo.fmenu_fontrotate_end_value[item] * 10);
                                    if (PgCommon.PgInfo.fmenu_fontrotate_start_value[item] < 0) {
                                        iStart = Math.abs((int) (PgCommon.PgInfo.fmenu_fontrotate_start_value[item] * 10));
                                        iEnd = Math.abs((int)(PgCommon.PgInfo.fmenu_fontrotate_end_value[item] * 10));
                                        bPlus = false;
                                    } else {
                                        bPlus = true;
                                    }
                                    sListItems = new String[iEnd - iStart + 1];
                                    String sBase=      "";
                                    switch(iStyle) {
                                        case 0://Z
                                            sBase = String.format(Locale.US, "%.1f", _characterInfo.float_font_rotate);
                                            break;
                                        case 1: //X
                                            sBase = String.format(Locale.US, "%.1f", _characterInfo.float_font_rotate_x);
                                            break;
                                        case 2: //Y
                                            sBase = String.format(Locale.US, "%.1f", _characterInfo.float_font_rotate_y);
                                            break;
                                    }
                                    // The current angle is formatted with Locale.US so
                                    // Float.valueOf can parse the decimal point, then compared
                                    // with each label value to preselect a row.
                                    Float fBase = Float.valueOf(sBase);
                                    if (bPlus) {
                                        for (int i = 0; i < sListItems.length; i++) {
                                            float fValue = (float) (i + iStart) /
                                                    (float) (10.0);
                                            sListItems[i] = String.format("%1$.1f", fValue);
                                            if (fValue == fBase) {
                                                iSelect = i;
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < sListItems.length; i++) {
                                            float fValue = -1f * ((float) (i + iStart) /
                                                    (float) (10.0));
                                            sListItems[i] = String.format("%1$.1f", fValue);
                                            if (-fValue == Math.abs(fBase)) {
                                                iSelect = i;
                                            }
                                        }
                                    }
                                    String sTitle="";
                                    switch(iStyle) {
                                        case 0://Z
                                            sTitle = ct.getString(R.string.menu_fontrotate_Z);
                                            break;
                                        case 1: //X
                                            sTitle = ct.getString(R.string.menu_fontrotate_X);
                                            break;
                                        case 2: //Y
                                            sTitle = ct.getString(R.string.menu_fontrotate_Y);
                                            break;
                                    }
                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(ct);
                                    builder2.setTitle(sTitle);
                                    builder2.setSingleChoiceItems(sListItems, iSelect, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int item2) {
                                            if (_characterInfo != null) {
                                                float fValue = 0;
                                                // The chosen value is start plus item2 tenths,
                                                // moving toward the range end: with start -1.0,
                                                // item2 3 gives -1.3; with start 1.0, it gives 1.3.
                                                if (PgCommon.PgInfo.fmenu_fontrotate_start_value[item] < 0) {
                                                    fValue = PgCommon.PgInfo.fmenu_fontrotate_start_value[item] + (item2 * -0.1f);
                                                } else {
                                                    fValue =
                                                            PgCommon.PgInfo.fmenu_fontrotate_start_value[item] + (item2 * 0.1f);
                                                }
                                                String[] bo_ArrayList=null;
                                                switch(iStyle) {
                                                    case 0://Z
                                                        _characterInfo.float_font_rotate = fValue;
                                                        bo_ArrayList= new String[]{"float_font_rotate"};
                                                        break;
                                                    case 1: //X
                                                        _characterInfo.float_font_rotate_x  = fValue;
                                                        bo_ArrayList= new String[]{"float_font_rotate_x"};
                                                        break;
                                                    case 2: //Y
                                                        _characterInfo.float_font_rotate_y  = fValue;
                                                        bo_ArrayList= new String[]{"float_font_rotate_y"};
                                                        break;
                                                }
                                                if ((_characterInfo._id != 0) && (_iCallActivity != ACTIVITY_ID_INFO.InputActivity)) {
                                                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, bo_ArrayList);
                                                }
                                                if (menuItemInfo != null) {
                                                    refresh_menuItemInfo(menuItemInfo, iMenuItemId);
                                                }
                                            }
                                            dialog.cancel();
                                        }
                                    });
                                    builder2.setCancelable(true);
                                    AlertDialog alert_dialog2 = builder2.create();
                                    alert_dialog2.show();
                                }
                                dialog.cancel();
                            }
                        }
                    });
            builder.setCancelable(true);
            AlertDialog alert_dialog = builder.create();
            alert_dialog.show();
        }
    }
    /**
     * Builds the four stacking-order rows (to front, forward, backward, to back); each row's
     * enabled state comes from getMenuMove_z_info.
     */
    public static InflaterAlertListAdapter getSelectMenuAdapter_move_z(Context context, ListView menuBar) {
        InflaterAlertListAdapter inflaterAlertListAdapter = null;
        InflaterAlertData inflaterAlertData;
        MenuMove_Z_Info menuMoveZInfo = getMenuMove_z_info();
        ArrayList<InflaterAlertData> inflaterAlertDataAL = new ArrayList<InflaterAlertData>();
        for (int i = 0; i < 4; i++) {
            inflaterAlertData = new InflaterAlertData();
            switch (i) {
                case 0:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_move_z_foreground));
                    break;
                case 1:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_move_z_front));
                    break;
                case 2:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_move_z_back));
                    break;
                case 3:
                    inflaterAlertData.setName(context.getString(R.string.menu_string_move_z_backmost));
                    break;
            }
            inflaterAlertData.setEnabled(menuMoveZInfo.bEnabled[i]);
            inflaterAlertDataAL.add(inflaterAlertData);
        }
        inflaterAlertListAdapter = new InflaterAlertListAdapter(context, inflaterAlertDataAL);
        return inflaterAlertListAdapter;
    }
    /**
     * Ids of the backmost and frontmost visible items, -1 when there is none, plus one enabled
     * flag per stacking-order row.
     */
    public static class MenuMove_Z_Info {
        long lTop_Id = -1;
        long lBottom_Id = -1;
        boolean[] bEnabled = new boolean[4];
    }
    public static MenuMove_Z_Info getMenuMove_z_info() {
        MenuMove_Z_Info menuMoveZInfo = new MenuMove_Z_Info();
        // Reads all items and treats the first visible one as backmost and the last visible one as
        // frontmost, per the existing comments.
        ArrayList<PgCommon.CharacterInfo> characterInfoArrayList = PgCommon.DB_getData(-1,true);
        int iVisibledCount = 0;
        for (int i = 0; i < characterInfoArrayList.size(); i++) {
            PgCommon.CharacterInfo characterInfo = characterInfoArrayList.get(i);
            if (characterInfo.iVisibled==1) {
                iVisibledCount++;
                if (iVisibledCount == 1) {
                    // 表示中で最初のものが最背面
                    menuMoveZInfo.lBottom_Id = characterInfo._id;
                }
                // 表示中で最後のものが最前面
                menuMoveZInfo.lTop_Id = characterInfo._id;
            }
        }
        // Moving forward is disabled for the frontmost item and moving backward for the backmost.
        // For example, with visible ids 3, 7 and 9 and item 9 selected, rows 0 and 1 are disabled
        // and rows 2 and 3 are enabled.
        menuMoveZInfo.bEnabled[0] =
                (PgCommon.PgInfo.lSelectEditID != menuMoveZInfo.lTop_Id);
        menuMoveZInfo.bEnabled[1] =
                (PgCommon.PgInfo.lSelectEditID != menuMoveZInfo.lTop_Id);
        menuMoveZInfo.bEnabled[2] =
                (PgCommon.PgInfo.lSelectEditID != menuMoveZInfo.lBottom_Id);
        menuMoveZInfo.bEnabled[3] =
                (PgCommon.PgInfo.lSelectEditID != menuMoveZInfo.lBottom_Id);
        return menuMoveZInfo;
    }
    /**
     * Builds the two rows of the input text-size menu; the second row shows the current input font
     * size in brackets.
     */
    public static InflaterAlertListAdapter getInputMenuAdapter_TextSize(Context context, ListView menuBar) {
        InflaterAlertListAdapter inflaterAlertListAdapter = null;
        InflaterAlertData inflaterAlertData;
        ArrayList<InflaterAlertData> inflaterAlertDataAL = new ArrayList<InflaterAlertData>();
        for (int i = 0; i < 2; i++) {
            inflaterAlertData = new InflaterAlertData();
            switch (i) {
                case 0:
                    inflaterAlertData.setName(context.getString(R.string.menu_fontsize1));
                    break;
                case 1:
                {
                    String sName = context.getString(R.string.menu_fontsize2);
                    String sData="(" +
                            PgCommon.PgInfo.int_Input_font_size
                            +")";
                    inflaterAlertData.setName(sName);
                    inflaterAlertData.setValueView(true);
                    inflaterAlertData.setValue(sData);
                }
                break;
            }
            inflaterAlertDataAL.add(inflaterAlertData);
        }
        inflaterAlertListAdapter = new InflaterAlertListAdapter(context, inflaterAlertDataAL);
        return inflaterAlertListAdapter;
    }
    /**
     * メニュータイトルを作成する
     * @param context
     * @param builder
     * @param s_title
     */
    public static void setAlertTitle(Context context, AlertDialog.Builder builder, String s_title) {
        // Builds a custom dialog title: 18dp padding on every side, the device dialog-title text
        // appearance, deep-sky-blue text on a white background.
        int sizePixel_side = Nsdev_stdCommon.NSDResource.convertDpToPx(context, 18);//dp
        int sizePixel_top = Nsdev_stdCommon.NSDResource.convertDpToPx(context, 18);//dp
        TextView tv_title = new TextView(context);
        tv_title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_title.setPadding(sizePixel_side, sizePixel_top, sizePixel_side, sizePixel_top);
        tv_title.setText(s_title);
        // Before API 23 the older setTextAppearance(Context, int) overload is used through a
        // helper, because the one-argument form exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setTextAppearance_BeforeAPI23(context, tv_title, android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
        } else {
            tv_title.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
        }
        tv_title.setBackgroundColor(Color.WHITE);
        tv_title.setTextColor(Nsdev_stdCommon.NSDResource.getColor(context,R.color.deepskyblue));
        builder.setCustomTitle(tv_title);
    }
    /**
     * Keeps the deprecation warning for the pre-API-23 overload confined to this wrapper.
     */
    @SuppressWarnings("deprecation")
    private static void setTextAppearance_BeforeAPI23(Context context,TextView tv_title,int iResource) {
        tv_title.setTextAppearance(context, iResource);
    }
    /**
     * Opens the ad-hiding screen with the debug flag, a 1000 ms timer, hide style 1, the checkbox
     * style and the ad unit id list. It uses request code 0.
     */
    static void show_AdHidden(Activity activity,Context context) {
        Intent intent = new Intent(context, AdmobHiddenActivity.class);
        intent.putExtra("bAdvDebugFlag",BuildConfig.bDEBUG);
        intent.putExtra("iAdvTimer_millisec",1000);
        intent.putExtra("iAdHiddenStyleNo", 1);
        intent.putExtra("iCheckBox_style_id",R.style.MyCheckBox);

        intent.putExtra("iAdHidden_admob_Banner_ID",R.string.admob_id);
        intent.putExtra("sAdHidden_admob_id_rw_list",
                activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list));
        activity.startActivityForResult(intent, 0);
    }
    /**
     * Opens the ad-hiding message screen from finishActivity, built from the application context.
     * It passes the same ad extras as show_AdHidden without the checkbox style, and uses the
     * library's hidden-message request code.
     */
    static void show_AdMsgHidden(Activity activity,Context context) {
        Intent intent = new Intent(activity.getApplication(), AdmobHiddenMsgActivity.class);
        intent.putExtra("bAdvDebugFlag",BuildConfig.bDEBUG);
        intent.putExtra("iAdvTimer_millisec",1000);
        intent.putExtra("iAdHiddenStyleNo", 1);
        intent.putExtra("iAdHidden_admob_Banner_ID",R.string.admob_id);
        intent.putExtra("sAdHidden_admob_id_rw_list",
                activity.getResources().getStringArray(R.array.adhidden_admob_id_rw_list));
        intent.putExtra("iHiddenCheckStyle",1000001);
        activity.startActivityForResult(intent, Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_HIDDEN_MSG_ACTIVITY);
    }
}
