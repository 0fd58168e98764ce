/*
 * Helpers for Google Mobile Ads in Android activities, all held as static members and static
 * state. The request builders register test device ids in the process-wide MobileAds request
 * configuration. Ad counters, ad-hidden records, banner settings and prompt times are kept in one
 * SharedPreferences file per package. isHiddenAdv reads stored time records to decide whether ads
 * are currently suppressed. The interstitial loaders store the ad in a caller-owned info object
 * and attach full-screen callbacks that mute and restore the music stream and may finish the
 * activity. The exit and return paths use the counter, the hidden check and the loaded ad to
 * either show an interstitial or finish straight away. The CreateInterstitial* calls set the
 * static threshold, mute flag and finish-on-close flag that these later paths and callbacks read,
 * so they need to run before those paths for their settings to apply.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDNumeric;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_ACTIVITY_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_AD_STYLE;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STD_INFO;

/**
 * Every member is static, so counters, flags and the hook below are shared by every activity in
 * the process rather than held per instance.
 */
public class nsdev_AdView {
    /**
     * Hook that thisfinish_beforeChec calls just before the activity is finished; it is registered
     * through the static beforeFinish field.
     */
    public interface Beforefinish{
        public void beforeFinishCall();
    }
    /**
     * Result of isHiddenAdv. bAdHidden is true only when every configured check slot falls inside
     * the hidden period. calendar_AdHidden holds the time taken from the matched slots, or the
     * creation time when none matched.
     */
    public static class AD_HIDDEN_INFO{
        public Calendar calendar_AdHidden;
        public boolean bAdHidden = false;
        public AD_HIDDEN_INFO(){
        }
    }
    /**
     * Builds a request without touching the global MobileAds configuration, so whatever test
     * device list an earlier call set stays in force.
     */
    public static AdManagerAdRequest getAdManagerReleaseadRequest(){
        return new AdManagerAdRequest.Builder().build();
    }
    /**
     * Appends the fixed list of eleven ids to the test device list already in the global
     * configuration and installs the result. The builder argument is not read. Every caller has
     * just replaced the configuration, so the list does not grow across repeated request calls.
     */
    private static void addAdManagerFixTestDevice(AdManagerAdRequest.Builder builder){
        List<String> list_id = Arrays.asList("C8E84E7A5242FFEBFF79E2FE7E605E11",
                "DCD80144A013FAFBB00C7891B8326E1E",
                "092DBC0A06B7EEC5A5DBA333E676477D",
                "91C0CDF0049FB08E1DB312551F403838",
                "F301FDB96C49AD2BC4F728BEA8721732",
                "B0A7F3BEE04E7724D87E3371575B2817",
                "68C6A7DE2BB0AFC0AC622B025D5F33CA",
                "223A911CF9C808A93BDBB8A93192346F",
                "5C2EAC32168A7E702793553D44015C94",
                "74B5FBF11AAABF55FF63E207C3009FB4",
                "C3B381A3E482306F4641E896893F7918"
        );
        // The fixed ids are added to the configuration the caller has just set, so that
        // configuration keeps the caller's ids and the configured test id.
        List<String> list_all = new ArrayList<String>(MobileAds.getRequestConfiguration().getTestDeviceIds());
        list_all.addAll(list_id);
        // A fresh builder is used, so only the test device list is carried over from the previous
        // configuration.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_all)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }
    /**
     * Replaces the global test device list with a one-element list holding
     * nsdev_AdCommon._TestDeviceId, with no fixed ids added. The string argument is not read.
     */
    public static AdManagerAdRequest getAdManagerReleaseadRequest(String s){
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        List<String> list_id = Arrays.asList(nsdev_AdCommon._TestDeviceId);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        return builder.build();
    }
    /**
     * The configuration ends up as the configured test id if one is set, then the single fixed id,
     * then the eleven ids from addAdManagerFixTestDevice. With a test id set, that is 1 + 1 + 11 =
     * 13 entries.
     */
    public static AdManagerAdRequest getAdManagerRequest(){
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

        List<String> list_id;
        if(!NSDStr.isNull(nsdev_AdCommon._TestDeviceId)){
            list_id = Arrays.asList(nsdev_AdCommon._TestDeviceId, "B3EEABB8EE11C2BE770B684D95219ECB");
        }else{
            list_id = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The fixed list is added to the one built above.
        addAdManagerFixTestDevice(builder);
        return builder.build();
    }

    /**
     * Same as the no-argument version, but the caller's ids come first. The array holds exactly n
     * caller ids, one slot for the test id when it is set, and one slot for the fixed id. Example:
     * two caller ids and a set test id give length 4, laid out as [id0, id1, test, fixed].
     */
    public static AdManagerAdRequest getAdManagerRequest(ArrayList<String> deviceIdList){
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        boolean bModeTest = false;

        if(!NSDStr.isNull(nsdev_AdCommon._TestDeviceId)){
            bModeTest = true;
        }

        String stest[];
        // A null or empty list takes the else branch, leaving room only for the test id and the
        // fixed id.
        if((deviceIdList != null)&&(deviceIdList.size() > 0)){
            stest = new String[1 + deviceIdList.size() + ((bModeTest)? 1 : 0)];
            int iPos;
            for(iPos = 0; iPos < deviceIdList.size();iPos++){
                stest[iPos] = deviceIdList.get(iPos);
            }
        }else{
            stest = new String[1 + ((bModeTest)? 1 : 0)];
        }
        // When bModeTest is true the array has exactly one spare slot before the last, so length -
        // 2 is the position right after the caller ids.
        if(bModeTest){
            stest[stest.length - 2] = nsdev_AdCommon._TestDeviceId;
        }
        // The last slot always gets the fixed id. Without caller ids and without a test id, the
        // array has length 1 and this is its only element.
        stest[stest.length - 1] = "B3EEABB8EE11C2BE770B684D95219ECB";

        List<String> list_id = Arrays.asList(stest);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // addAdManagerFixTestDevice adds the fixed list to this configuration. The builder is not
        // used by it.
        addAdManagerFixTestDevice(builder);
        return builder.build();
    }

    /**
     * AdRequest counterpart of getAdManagerReleaseadRequest(). It leaves the global test device
     * configuration unchanged.
     */
    public static AdRequest getReleaseadRequest(){
        return new AdRequest.Builder().build();
    }
    /**
     * AdRequest counterpart of addAdManagerFixTestDevice. It appends a fixed list of ten ids, one
     * fewer than the Ad Manager list.
     */
    private static void addFixTestDevice(AdRequest.Builder builder){
        List<String> list_id = Arrays.asList("C8E84E7A5242FFEBFF79E2FE7E605E11",
                "DCD80144A013FAFBB00C7891B8326E1E",
                "092DBC0A06B7EEC5A5DBA333E676477D",
                "91C0CDF0049FB08E1DB312551F403838",
                "F301FDB96C49AD2BC4F728BEA8721732",
                "B0A7F3BEE04E7724D87E3371575B2817",
                "68C6A7DE2BB0AFC0AC622B025D5F33CA",
                "223A911CF9C808A93BDBB8A93192346F",
                "5C2EAC32168A7E702793553D44015C94",
                "74B5FBF11AAABF55FF63E207C3009FB4"
        );
        // The fixed ids are added to the configuration the caller has just set, so that
        // configuration keeps the caller's ids and the configured test id.
        List<String> list_all = new ArrayList<String>(MobileAds.getRequestConfiguration().getTestDeviceIds());
        list_all.addAll(list_id);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_all)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }
    /**
     * Replaces the global test device list with the configured test id alone. The string argument
     * is not read, and no fixed ids are appended.
     */
    public static AdRequest getReleaseadRequest(String s){
        AdRequest.Builder builder = new AdRequest.Builder();
        List<String> list_id = Arrays.asList(nsdev_AdCommon._TestDeviceId);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        return builder.build();
    }

    /**
     * Produces the configured test id (if set), then the single fixed id, then the ten ids
     * appended by addFixTestDevice. That is 12 entries when a test id is set and 11 otherwise.
     */
    public static AdRequest getadRequest(){
        AdRequest.Builder builder = new AdRequest.Builder();

        List<String> list_id;
        if(!NSDStr.isNull(nsdev_AdCommon._TestDeviceId)){
            list_id = Arrays.asList(nsdev_AdCommon._TestDeviceId, "B3EEABB8EE11C2BE770B684D95219ECB");
        }else{
            list_id = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // As in the Ad Manager version, the fixed list is added to the one built above.
        addFixTestDevice(builder);
        return builder.build();
    }
    /**
     * Array layout matches the Ad Manager version: caller ids, then the optional test id in the
     * second-to-last slot, then the fixed id last. Example: three caller ids and no test id give
     * [a, b, c, fixed] before the ten fixed ids are appended.
     */
    public static AdRequest getadRequest(ArrayList<String> deviceIdList){
        AdRequest.Builder builder = new AdRequest.Builder();
        String stest[];
        boolean bModeTest = false;
        if(!NSDStr.isNull(nsdev_AdCommon._TestDeviceId)){
            bModeTest = true;
        }
        if((deviceIdList != null)&&(deviceIdList.size() > 0)){
            stest = new String[1 + deviceIdList.size() + ((bModeTest)? 1 : 0)];
            int iPos;
            for(iPos = 0; iPos < deviceIdList.size();iPos++){
                stest[iPos] = deviceIdList.get(iPos);
            }
        }else{
            stest = new String[1 + ((bModeTest)? 1 : 0)];
        }
        if(bModeTest){
            stest[stest.length - 2] = nsdev_AdCommon._TestDeviceId;
        }
        stest[stest.length - 1] = "B3EEABB8EE11C2BE770B684D95219ECB";

        List<String> list_id = Arrays.asList(stest);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(list_id)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        addFixTestDevice(builder);
        return builder.build();
    }

    /**
     * Suffix for the SharedPreferences file name; getAdSharedPreferencesName puts the package name
     * in front of it.
     */
    private static final String KEY_ADVIEWINFO = "_AdviewInfo";
    /**
     * Stored counter read by IsAdvOpen and IsNowPlayAdvOpen, and written by IsAdvOpen and
     * setMaxAdvCount. getAdKeyName also returns it for InterstitialAd.
     */
    private static final String KEY_COUNT = "AdvCount";
    /**
     * getAdKeyName returns this for Rewarded; no method here reads or writes it directly.
     */
    private static final String KEY_COUNT_REWARDED = "AdvRewardedCount";

    /**
     * Number of hidden-date slots that isHiddenAdv inspects; 0 disables the check.
     */
    private static final String	KEY_ADVIEW_HIDDEN_COUNT	        = "_AdvHiddenCount";
    /**
     * 0 means a same-day check; any other value is the length of the hidden window in hours.
     */
    private static final String KEY_ADVIEW_HIDDEN_STYLE	        = "_AdvHiddenStyle";
    /**
     * Base of the per-slot keys: slot 0 is stored under "_AdvHiddenDate0", slot 1 under
     * "_AdvHiddenDate1", and so on.
     */
    private static final String	KEY_ADVIEW_HIDDEN_DATE          = "_AdvHiddenDate";
    private static final String	KEY_ADVIEW_HIDDEN_PROMPT_DATE   = "_AdvHiddenPromptDate";
    private static final String KEY_ADVIEW_HIDDEN_DISP_ONOFF    = "_AdvHiddenDispOnOff";
    /**
     * The banner keys get "_" plus the activity id appended, so each activity keeps its own show
     * flag and height.
     */
    private static final String KEY_ADVIEW_BANNER_SHOW          = "_AdvBannerShow";
    private static final String KEY_ADVIEW_BANNER_HEIGHT        = "_AdvBannerHeight";
    /**
     * Running count of counted interstitial openings, used by isInterstitialADChangeMsg.
     */
    private static final String KEY_ADVIEW_INTERSTITIALAD_COUNT  = "_AdvInterstitialAdCount";
    private static final String KEY_ADVIEW_HIDDEN_INITIAL_STARTUP  = "_AdvHiddenInitialStartup";
    /**
     * Default single entry for the change-message list: the message appears on the second counted
     * opening.
     */
    private static final int INTERSTITIALAD_CHANGE_MSG_COUNT = 2;
    /**
     * Opening counts at which isInterstitialADChangeMsg returns true. The list stays empty until
     * one of the setInit methods runs, and then no count matches.
     */
    private static final ArrayList<Integer> InterstitialADChangeMsgOpenCount = new ArrayList<Integer>();


    /**
     * Threshold for the interstitial counter. Every CreateInterstitial overload taking
     * iBannerOpenCount, and setAdOpenSetCount, overwrite it, so the last call wins for the whole
     * process.
     */
    private static int ADVIEW_OPEN_SETCOUNT = 5;    //  広告を表示する開始回数
    /**
     * Fixed default that the shorter CreateInterstitialAdManager overloads pass down; the mutable
     * threshold above starts at the same value.
     */
    private static final int ADVIEW_OPEN_COUNT = 5;    //  広告を表示する開始回数
    /**
     * Rewarded threshold. Only getAdOpenSetCount reads it, and only setAdOpenSetCount changes it.
     */
    private static int ADVIEW_REWARDED_OPEN_COUNT = 1;
    private static int ADVIEW_REWARDED_OPEN_SETCOUNT = ADVIEW_REWARDED_OPEN_COUNT;
    private static final String ADVIEW_FOLDER = "adview";
    public static Beforefinish beforeFinish = null;

    /**
     * Chooses in thisfinish between finishAndRemoveTask and a plain finish.
     */
    public static boolean  _finishAndRemoveTask         = true;
    /**
     * Records whether the last CreateInterstitialAd or CreateInterstitialAdManager call got past
     * the IsNowPlayAdvOpen check. The finish paths use it to decide whether to call setMaxAdvCount
     * when no ad is ready. It starts true.
     */
    private static boolean  bLoadOk_InterstitialAd      = true;
    /**
     * setMute does nothing unless this is true; it is set by the loaders that take a mute
     * argument.
     */
    private static boolean  bMuteOk                     = false;
    /**
     * Music volume saved by the last mute and written back on unmute. Before any mute it holds 0.
     */
    private static int      iVolume_STREAM_MUSIC        = 0;
    /**
     * When false, the full-screen callbacks restore the volume but leave the activity open.
     */
    private static boolean  bInterstitialAd_AdClosedFinish  = true;


    public static Activity _activity_tmp = null;
    static ActivityResultCallback<ActivityResult> activityResultCallback;
    static ActivityResultContracts.StartActivityForResult startActivityForResult;
    static ActivityResultLauncher<Intent> stdActivityForResult;

    /**
     * Resets the list to the single default count of 2.
     */
    public static void setInitInterstitialADChangeMsgOpenCount(){
        InterstitialADChangeMsgOpenCount.clear();
        InterstitialADChangeMsgOpenCount.add(INTERSTITIALAD_CHANGE_MSG_COUNT);
    }
    /**
     * Replaces the list with the given counts in order. Duplicates only repeat a match, and a null
     * array throws.
     */
    public static void setInitInterstitialADChangeMsgOpenCount(int []iOpenCount){
        InterstitialADChangeMsgOpenCount.clear();
        int iCnt;
        for(iCnt = 0;iCnt < iOpenCount.length;iCnt++){
            InterstitialADChangeMsgOpenCount.add(iOpenCount[iCnt]);
        }
    }
    //  広告非表示チェック回数設定
    public static void setHiddenAdvCheckCount(Activity activity, int iHiddenCount){
        // Stores how many slots isHiddenAdv checks. Any exception is swallowed, leaving the stored
        // value as it was.
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putInt(KEY_ADVIEW_HIDDEN_COUNT, iHiddenCount);
            // commit writes synchronously, so a following isHiddenAdv call in the same flow sees
            // the new value.
            edit.commit();
        }catch(Exception e){}
    }
    //  広告非表示チェック回数取得
    public static int getHiddenAdvCheckCount(Activity activity){
        // Returns 0 when nothing is stored or on error, which isHiddenAdv treats as the check
        // being off.
        int iHiddenCount = 0;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            iHiddenCount = shreadPreferences.getInt(KEY_ADVIEW_HIDDEN_COUNT, 0);
        }catch(Exception e){}
        return iHiddenCount;
    }
    //  広告非表示動作指定
    public static void setHiddenAdvStyleNo(Activity activity, int iHiddenStyle){
        // Stored style: 0 compares calendar dates; a positive value is the number of hours a
        // slot's record keeps ads hidden.
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putInt(KEY_ADVIEW_HIDDEN_STYLE, iHiddenStyle);
            edit.commit();
        }catch(Exception e){}
    }
    //  広告非表示動作取得
    public static int getHiddenAdvStyleNo(Activity activity){
        // Returns 0 (the date style) when nothing is stored or on error.
        int iHiddenStyle = 0;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            iHiddenStyle = shreadPreferences.getInt(KEY_ADVIEW_HIDDEN_STYLE, 0);
        }catch(Exception e){}
        return iHiddenStyle;
    }

    /**
     * Overwrites the opening count that isInterstitialADChangeMsg increments; passing 0 restarts
     * its counting.
     */
    public static void setInterstitialADNo(Activity activity, int iInterstitialAdCount){
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putInt(KEY_ADVIEW_INTERSTITIALAD_COUNT, iInterstitialAdCount);
            edit.commit();
        }catch(Exception e){}
    }
    public static int getInterstitialADCount(Activity activity){
        // Returns 0 when nothing is stored, so the first counted opening becomes 1.
        int iInterstitialAdCount = 0;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            iInterstitialAdCount = shreadPreferences.getInt(KEY_ADVIEW_INTERSTITIALAD_COUNT, 0);
        }catch(Exception e){}
        return iInterstitialAdCount;
    }

    /**
     * Fields parsed from one 12-digit yyyyMMddHHmm section produced by getYMDHM. The month is
     * zero-based because it comes straight from Calendar.MONTH. Every field stays 0 when parsing
     * fails, so iYMD == 0 signals a failed parse.
     */
    private static class TimeInfo{
        static class TIME_KIND{
            static final int KIND_NOW_TIMEZONE = 0;
            static final int KIND_UTC_TIMEZONE = 1;
        }
        int iTimeKind = 0;
        /**
         * The first eight digits as one number. Example: a section ending in "02071405" has iYMD
         * ending in 0207, with iMonth 2, iDay 7, iHour 14 and iMinute 5.
         */
        int iYMD = 0;
        int iYear = 0;
        int iMonth = 0;
        int iDay = 0;
        int iHour = 0;
        int iMinute = 0;
    }
    //  広告非表示チェック
    public static AD_HIDDEN_INFO isHiddenAdv(Activity activity){
        // Each slot holds an encrypted string in the getAdvTodayInfo layout. The loop stops at the
        // first empty or non-matching slot, so bAdHidden is true only when all iHiddenCount slots
        // match. Example with style 24: slots recorded at 10:00 UTC yesterday and 08:00 UTC today,
        // with now at 09:00 UTC today. Both fall in their 24-hour windows, so ads are hidden, and
        // calendar_AdHidden holds yesterday's record in local time as the earliest one.
        AD_HIDDEN_INFO ad_hidden_info = new AD_HIDDEN_INFO();
        // Returned unchanged when the check is off or no slot matches.
        ad_hidden_info.calendar_AdHidden = new GregorianCalendar();	//	今日
        ad_hidden_info.bAdHidden = false;
        try {
            int iHiddenCount = 0;
            int iHiddenStyle = 0;

            iHiddenCount = getHiddenAdvCheckCount(activity);
            // A count of 0 or less skips all checks and leaves bAdHidden false.
            if(iHiddenCount > 0){		//	チェック回数設定がある場合
                iHiddenStyle = getHiddenAdvStyleNo(activity);
                //	現在日時取得
                String sAdvDispInfo = getAdvTodayInfo();
                TimeInfo timeInfo_now_Today = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_NOW_TIMEZONE, sAdvDispInfo);
                TimeInfo timeInfo_utc_Today = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_UTC_TIMEZONE, sAdvDispInfo);
                // If the section the style needs did not parse, ads stay shown.
                if(iHiddenStyle == 0){	//	日付指定の場合
                    if(timeInfo_now_Today.iYMD == 0){
                        return ad_hidden_info;
                    }
                }else{
                    if(timeInfo_utc_Today.iYMD == 0){
                        return ad_hidden_info;
                    }
                }
                Calendar calendar_Advday;//		広告表示履歴日
                String shiddenadvDate;
                int iCnt;
                int iHiddenAdvChecked = 0;
                for(iCnt = 0; iCnt < iHiddenCount;iCnt++){
                    // An empty decrypted value ends the loop with fewer matches than iHiddenCount,
                    // so ads stay shown.
                    shiddenadvDate = NSDEV_adViewStdActivity._NSDevDecrypt(loadHiddenAdvToday(activity, iCnt));
                    if(NSDStr.isNull(shiddenadvDate)){
                        break;
                    }
                    if(iHiddenStyle == 0){	//	日付指定の場合
                        TimeInfo timeInfo_Advday = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_NOW_TIMEZONE, shiddenadvDate);
                        // In the date style a slot matches only when its local date equals today's
                        // local date.
                        if((timeInfo_Advday.iYMD == 0)||(timeInfo_Advday.iYMD != timeInfo_now_Today.iYMD)){
                            break;
                        }
                        ad_hidden_info.calendar_AdHidden = new GregorianCalendar();
                        // In the date style the reported time is the slot's date at 00:00 local
                        // time.
                        ad_hidden_info.calendar_AdHidden.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, 0, 0);
                    }else{
                        // Both calendars are filled with UTC field values in the same default
                        // zone, so comparing them gives the same order as comparing the UTC times.
                        TimeInfo timeInfo_Advday = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_UTC_TIMEZONE, shiddenadvDate);
                        calendar_Advday = new GregorianCalendar();
                        calendar_Advday.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, timeInfo_Advday.iHour, timeInfo_Advday.iMinute);
                        Calendar calendar_Add_Advday = new GregorianCalendar();
                        calendar_Add_Advday.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, timeInfo_Advday.iHour, timeInfo_Advday.iMinute);
                        // Example: a slot at 10:00 UTC with style 6 gives a window from 10:00 to
                        // 16:00 UTC, and a now of 15:59 UTC still matches.
                        calendar_Add_Advday.add(Calendar.HOUR_OF_DAY, iHiddenStyle);
                        Calendar calendar_Today = new GregorianCalendar();
                        calendar_Today.set(timeInfo_utc_Today.iYear, timeInfo_utc_Today.iMonth, timeInfo_utc_Today.iDay, timeInfo_utc_Today.iHour, timeInfo_utc_Today.iMinute);
                        // Both ends are inclusive; a now before the record or after record plus
                        // iHiddenStyle hours ends the loop.
                        if(!((calendar_Advday.compareTo(calendar_Today) <= 0)&&(calendar_Add_Advday.compareTo(calendar_Today) >= 0))){	//	時間が表示時間を過ぎていた場合
                            break;
                        }
                        // For reporting, the same slot is re-read from its local-time section.
                        timeInfo_Advday = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_NOW_TIMEZONE, shiddenadvDate);
                        // After the first match, calendar_AdHidden is only moved to an earlier
                        // slot time, so it ends at the earliest local time among the matched
                        // slots.
                        if(iHiddenAdvChecked != 0){
                            Calendar calendar_Add_Advday_Now = new GregorianCalendar();
                            calendar_Add_Advday_Now.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, timeInfo_Advday.iHour, timeInfo_Advday.iMinute);
                            if(ad_hidden_info.calendar_AdHidden.compareTo(calendar_Add_Advday_Now) > 0){
                                ad_hidden_info.calendar_AdHidden.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, timeInfo_Advday.iHour, timeInfo_Advday.iMinute);
                            }
                        }else{
                            ad_hidden_info.calendar_AdHidden.set(timeInfo_Advday.iYear, timeInfo_Advday.iMonth, timeInfo_Advday.iDay, timeInfo_Advday.iHour, timeInfo_Advday.iMinute);
                        }
                    }
                    // Counts matched slots; it reaches iHiddenCount only if no break happened.
                    iHiddenAdvChecked++;
                }
                if(iHiddenAdvChecked == iHiddenCount){	//	すべて非表示時間内
                    ad_hidden_info.bAdHidden = true;
                }
            }
        }catch(Exception e){}
        return ad_hidden_info;
    }
    /**
     * Returns the stored, still encrypted, record for one slot, or "" when the slot is unset or
     * reading fails. Example key for slot 2: "_AdvHiddenDate2".
     */
    public static String loadHiddenAdvToday(Activity activity, int iHiddenCheckOffset){
        String sAdvDispInfo = "";
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            sAdvDispInfo = shreadPreferences.getString(KEY_ADVIEW_HIDDEN_DATE + String.valueOf(iHiddenCheckOffset), "");
        }catch(Exception e){}
        return sAdvDispInfo;
    }
    /**
     * The caller supplies the string in the form isHiddenAdv decrypts; an exception leaves the
     * slot unchanged.
     */
    public static void saveHiddenAdvToday(Activity activity, int iHiddenCheckOffset, String sHiddenAdvInfo){
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putString(KEY_ADVIEW_HIDDEN_DATE + String.valueOf(iHiddenCheckOffset), sHiddenAdvInfo);
            edit.commit();
        }catch(Exception e){}
    }

    /**
     * Returns the stored prompt time string, or "" when unset or on error.
     */
    public static String loadHiddenPromptAdvToday(Activity activity){
        String sAdvPromptInfo = "";
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            sAdvPromptInfo = shreadPreferences.getString(KEY_ADVIEW_HIDDEN_PROMPT_DATE, "");
        }catch(Exception e){}
        return sAdvPromptInfo;
    }
    //  プロンプト呼び出し時間を保存
    public static void saveHiddenPromptAdvToday(Activity activity, String sHiddenAdvPromptInfo){
        // The saved string is what isHiddenPromptAdvDisp later parses through its UTC section.
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putString(KEY_ADVIEW_HIDDEN_PROMPT_DATE, sHiddenAdvPromptInfo);
            edit.commit();
        }catch(Exception e){}
    }
    //  非表示状態を参照
    public static boolean loadHiddenDispOnOff(Activity activity){
        // The stored default is false, so this returns true only if true was saved, or if reading
        // the preferences throws.
        boolean bDispOnOff = true;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            bDispOnOff = shreadPreferences.getBoolean(KEY_ADVIEW_HIDDEN_DISP_ONOFF, false);
        }catch(Exception e){}
        return bDispOnOff;
    }
    //  非表示状態を保存
    public static void saveHiddenDispOnOff(Activity activity, boolean bHiddenDispOnOff){
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putBoolean(KEY_ADVIEW_HIDDEN_DISP_ONOFF, bHiddenDispOnOff);
            edit.commit();
        }catch(Exception e){}
    }
    //  表示状態を参照
    public static boolean loadBannerDispOnOff(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo){
        // Per-activity key, "_AdvBannerShow_" plus stdInfo._ActivityID. Returns false when unset
        // and true when reading throws.
        boolean bDispOnOff = true;
        try {

            SharedPreferences shreadPreferences	= getAdSharedPreferences(nsdevActivityInfo.activity);
            bDispOnOff = shreadPreferences.getBoolean(KEY_ADVIEW_BANNER_SHOW + "_" + stdInfo._ActivityID, false);
        }catch(Exception e){}
        return bDispOnOff;
    }
    //  表示状態を保存
    public static void saveBannerDispOnOff(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo, boolean bHiddenDispOnOff){
        // Writes the flag under the same per-activity key that loadBannerDispOnOff reads.
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(nsdevActivityInfo.activity);
            Editor edit = shreadPreferences.edit();
            edit.putBoolean(KEY_ADVIEW_BANNER_SHOW + "_" + stdInfo._ActivityID, bHiddenDispOnOff);
            edit.commit();
        }catch(Exception e){}
    }

    /**
     * Returns 0 when no height was saved for this activity id or when reading fails.
     */
    public static int loadBannerHeight(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo){
        int iHeight = 0;
        try {
            SharedPreferences shreadPreferences = getAdSharedPreferences(nsdevActivityInfo.activity);
            iHeight = shreadPreferences.getInt(KEY_ADVIEW_BANNER_HEIGHT + "_" + stdInfo._ActivityID, 0);
        } catch (Exception e) {
        }
        return iHeight;
    }
    /**
     * Same per-activity key scheme as loadBannerHeight, using the _AdvBannerHeight prefix.
     */
    public static void saveBannerHeight(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo, int iHeight){
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(nsdevActivityInfo.activity);
            Editor edit = shreadPreferences.edit();
            edit.putInt(KEY_ADVIEW_BANNER_HEIGHT + "_" + stdInfo._ActivityID, iHeight);
            edit.commit();
        }catch(Exception e){}
    }

    /**
     * Returns true once more than 24 hours have passed since the prompt time in the string's UTC
     * section. Example: a prompt saved at 09:30 UTC allows display after 09:30 UTC the next day.
     * An empty or unparsable string leaves every field 0, which sets a date far in the past, so it
     * returns true.
     */
    public static boolean isHiddenPromptAdvDisp(String sHiddenPromptDate){
        TimeInfo timeInfo_utc_Today = getAdvTimeInfo(TimeInfo.TIME_KIND.KIND_UTC_TIMEZONE, sHiddenPromptDate);
        Calendar calendar_Promptday = new GregorianCalendar();
        // The zone is set to UTC before the fields are set, so the stored UTC values are read as
        // UTC.
        calendar_Promptday.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar_Promptday.set(timeInfo_utc_Today.iYear, timeInfo_utc_Today.iMonth, timeInfo_utc_Today.iDay, timeInfo_utc_Today.iHour, timeInfo_utc_Today.iMinute);
        calendar_Promptday.add(Calendar.HOUR_OF_DAY, 24);   //  24時間後表示可能
        Calendar calendar_Today = new GregorianCalendar();
        calendar_Today.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strictly greater: at exactly 24 hours the prompt is still blocked.
        if(calendar_Today.compareTo(calendar_Promptday) > 0){
            return true;
        }
        return false;
    }
    /**
     * Returns false until saveInitialStartup has run once; no method here sets it back to false.
     */
    public static boolean loadInitialStartup(Activity activity){
        boolean bInitialStartup = false;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            bInitialStartup = shreadPreferences.getBoolean(KEY_ADVIEW_HIDDEN_INITIAL_STARTUP, false);

        }catch(Exception e){}
        return bInitialStartup;
    }
    /**
     * Always stores true; there is no argument for the value.
     */
    public static void saveInitialStartup(Activity activity){
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            edit.putBoolean(KEY_ADVIEW_HIDDEN_INITIAL_STARTUP, true);
            edit.commit();
        }catch(Exception e){}
    }
    /**
     * Returns 24 digits followed by text: 12 digits of local yyyyMMddHHmm, 12 digits of the same
     * instant in UTC, then a locale-formatted medium date and short time. The month digits are
     * zero-based, so March is written as 02.
     */
    public static String getAdvTodayInfo(){
        Calendar calendar_now = new GregorianCalendar();
        // Formatted before the zone change, so the trailing text shows local time.
        String sToday = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(calendar_now.getTime());
        String sTime = "";
        sTime = getYMDHM(calendar_now); //  現地時間
        // Changing the zone makes the calendar recompute its fields for the same instant, so the
        // second section is the UTC form of the first.
        calendar_now.setTimeZone(TimeZone.getTimeZone("UTC"));
        sTime += getYMDHM(calendar_now); //  UTC時間
        return sTime + sToday;
    }
    /**
     * Zero-pads each field, giving exactly 12 characters for years 0 to 9999, the fixed width the
     * substring offsets in getAdvTimeInfo depend on.
     */
    private static String getYMDHM(Calendar calendar){
        return String.format("%04d", calendar.get(Calendar.YEAR)) + String.format("%02d", calendar.get(Calendar.MONTH)) + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))  + String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + String.format("%02d", calendar.get(Calendar.MINUTE));
    }
    /**
     * bUTC picks UTC fields; otherwise the fields are local. Example: year Y, month index 2, day
     * 7, 14:05 gives Y followed by the digits 02071405.
     */
    public static long getNowYMDHM(boolean bUTC){
        Calendar calendar_now = new GregorianCalendar();
        if(bUTC){
            calendar_now.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // The fields are packed in decimal positions: minutes take the last 2 digits, hours the
        // next 2, then day, month (zero-based) and the full year, which needs a long.
        return   100000000L * (calendar_now.get(Calendar.YEAR))
                + 1000000 * (calendar_now.get(Calendar.MONTH))
                + 10000 * (calendar_now.get(Calendar.DAY_OF_MONTH))
                + 100 * (calendar_now.get(Calendar.HOUR_OF_DAY))
                + calendar_now.get(Calendar.MINUTE);
    }



    //  表示年月日を取得
    public static String getAdvDispToday(String sAdvInfo){
        // Returns the locale text after the 24 digit characters. It returns "" for a string of
        // exactly 24 characters, and also when the string is shorter or null, because the
        // exception is swallowed.
        String sAdvDisp = "";
        try {
            sAdvDisp = sAdvInfo.substring(24);
        } catch (Exception e) {}
        return sAdvDisp;
    }
    /**
     * KIND_UTC reads characters 12 to 24 and any other kind reads 0 to 12. A short or null string
     * throws part-way, leaving the remaining fields at 0 while iTimeKind is already set.
     */
    private static TimeInfo getAdvTimeInfo(int iTimeKind, String sAdvInfo){
        TimeInfo timeInfo = new TimeInfo();
        try {
            String sAdvDisp;
            if(iTimeKind == TimeInfo.TIME_KIND.KIND_UTC_TIMEZONE){
                timeInfo.iTimeKind = TimeInfo.TIME_KIND.KIND_UTC_TIMEZONE;
                sAdvDisp = sAdvInfo.substring(12, 24);
            }else{
                timeInfo.iTimeKind = TimeInfo.TIME_KIND.KIND_NOW_TIMEZONE;
                sAdvDisp = sAdvInfo.substring(0, 12);
            }
            timeInfo.iYMD = NSDNumeric.ToInt(sAdvDisp.substring(0, 8));
            timeInfo.iYear = NSDNumeric.ToInt(sAdvDisp.substring(0, 4));
            timeInfo.iMonth = NSDNumeric.ToInt(sAdvDisp.substring(4, 6));
            timeInfo.iDay = NSDNumeric.ToInt(sAdvDisp.substring(6, 8));
            timeInfo.iHour = NSDNumeric.ToInt(sAdvDisp.substring(8, 10));
            // substring(10) takes the rest of the 12-character section, the two minute digits.
            timeInfo.iMinute = NSDNumeric.ToInt(sAdvDisp.substring(10));
        } catch (Exception e) {}
        return timeInfo;
    }
    /**
     * Loads without the counter check and without changing bMuteOk, the threshold, the finish flag
     * or bLoadOk_InterstitialAd. Its callbacks still read whatever those statics hold when they
     * fire.
     */
    public static void CreateInterstitialAd_reload(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdRequest adRequest, String SpecialInterstitialAdUnitID){
        // Loading is asynchronous; until onAdLoaded runs, mInterstitialAd keeps its previous
        // value.
        InterstitialAd.load(nsdevActivityInfo.context, SpecialInterstitialAdUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                nsdevInterstitialadInfo.mInterstitialAd = interstitialAd;
                // The callback is attached before any show, so the mute, restore and finish steps
                // are in place for the first display.
                nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdDismissedFullScreenContent();
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        // Restores the volume saved when the ad was shown; it has no effect unless
                        // bMuteOk is true.
                        setMute(false, nsdevActivityInfo);
                        // Finishes the activity only if bInterstitialAd_AdClosedFinish is true at
                        // the time of dismissal.
                        interstitialAd_thisfinish(nsdevActivityInfo);
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdFailedToShowFullScreenContent(adError);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        setMute(false, nsdevActivityInfo);
                        interstitialAd_thisfinish(nsdevActivityInfo);
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdShowedFullScreenContent();
                        // Saves the current music volume and sets it to 0, only when bMuteOk is
                        // true at this moment.
                        setMute(true, nsdevActivityInfo);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                nsdevInterstitialadInfo.mInterstitialAd = null;
            }
        });
    }

    //  CreateInterstitialAdManager関連
    public static void CreateInterstitialAdManager(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdManagerAdRequest adRequest, String SpecialInterstitialAdUnitID){
        // Defaults to no muting; the chain continues with a threshold of ADVIEW_OPEN_COUNT and
        // finishing on close.
        CreateInterstitialAdManager(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID,false);
    }
    public static void CreateInterstitialAdManager(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdManagerAdRequest adRequest, String SpecialInterstitialAdUnitID,
                                                            boolean bMuteOk){
        // Uses the fixed default threshold, which overwrites any value set earlier by
        // setAdOpenSetCount.
        CreateInterstitialAdManager(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID,bMuteOk, ADVIEW_OPEN_COUNT);

    }
    public static void CreateInterstitialAdManager(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdManagerAdRequest adRequest, String SpecialInterstitialAdUnitID,
            boolean bMuteOk, int iBannerOpenCount){
        // Finishing the activity after the ad closes is the default here.
        CreateInterstitialAdManager(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID,bMuteOk, iBannerOpenCount, true);

    }
    /**
     * Unlike CreateInterstitialAd, the load and full-screen callbacks are created once per info
     * object and reused on later calls. They capture the nsdevActivityInfo from the call that
     * created them. The counter is only read, never incremented, here.
     */
    public static void CreateInterstitialAdManager(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdManagerAdRequest adRequest, String SpecialInterstitialAdUnitID,
            boolean bMuteOk, int iBannerOpenCount, boolean iNterstitial_thisfinish){

        // The three statics are written before the counter check, so even a skipped load changes
        // the threshold and flags used by later paths.
        nsdev_AdView.bMuteOk = bMuteOk;
        ADVIEW_OPEN_SETCOUNT = iBannerOpenCount;
        bInterstitialAd_AdClosedFinish = iNterstitial_thisfinish;

        // Example with threshold 5: a stored count of 3 gives 4, so nothing loads and
        // bLoadOk_InterstitialAd becomes false. A stored count of 4 gives 5, so the ad loads.
        if(!IsNowPlayAdvOpen(nsdevActivityInfo.activity)) {
            bLoadOk_InterstitialAd = false;
            return;
        }
        bLoadOk_InterstitialAd = true;
        if(nsdevInterstitialadInfo._interstitialAdLoadCallback == null){
            // Installs a status listener whose error method does nothing, and only when the
            // callbacks are first created.
            nsdevInterstitialadInfo.statusInfo = new NSDEV_INTERSTITIALAD_INFO.StatusInfo() {
                @Override
                public void onLoadErr(LoadAdError loadAdError, NSDEV_INTERSTITIALAD_INFO nsdev_interstitialad_info) {
                }
            };
            // The load-error flag is cleared here only when the callback is first created.
            nsdevInterstitialadInfo._bInterstitialAdLoadErr = false;
            nsdevInterstitialadInfo._interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    super.onAdFailedToLoad(loadAdError);
                    nsdevInterstitialadInfo.mInterstitialAd = null;
                    // The finish paths read this flag to choose between showing ISActivity and
                    // finishing.
                    nsdevInterstitialadInfo._bInterstitialAdLoadErr = true;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    super.onAdLoaded(interstitialAd);

                    nsdevInterstitialadInfo.mInterstitialAd = interstitialAd;

                    // The full-screen callback is also created once and attached again to each
                    // newly loaded ad.
                    if (nsdevInterstitialadInfo._fullScreenContentCallback == null) {
                        nsdevInterstitialadInfo._fullScreenContentCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                super.onAdDismissedFullScreenContent();
                                nsdevInterstitialadInfo.mInterstitialAd = null;
                                setMute(false, nsdevActivityInfo);
                                // This reads the static flag when the ad closes, not when it
                                // loaded; interstitialAd_thisfinish checks the same flag again.
                                if(bInterstitialAd_AdClosedFinish){
                                    interstitialAd_thisfinish(nsdevActivityInfo);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                super.onAdFailedToShowFullScreenContent(adError);
                                nsdevInterstitialadInfo.mInterstitialAd = null;
                                setMute(false, nsdevActivityInfo);
                                if(bInterstitialAd_AdClosedFinish){
                                    interstitialAd_thisfinish(nsdevActivityInfo);
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                super.onAdImpression();
                                // In this loader, muting happens on impression rather than on
                                // show, so the saved volume is taken at that point.
                                setMute(true, nsdevActivityInfo);
                                nsdevInterstitialadInfo.mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                super.onAdShowedFullScreenContent();
                            }
                        };
                    }
                    // Each new InterstitialAd object needs the callback attached before it is
                    // shown.
                    nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(nsdevInterstitialadInfo._fullScreenContentCallback);
                }
            };
        }

        // Uses the cached callback, so the result goes into the info object that created it.
        InterstitialAd.load(
                nsdevActivityInfo.context,
                SpecialInterstitialAdUnitID,
                adRequest,
                nsdevInterstitialadInfo._interstitialAdLoadCallback);
    }


    /**
     * Writes the mute flag, threshold and finish flag, then loads through the four-argument
     * version, which applies the counter check.
     */
    public static void CreateInterstitialAd(
                                                        final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
                                                        final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
                                                        AdRequest adRequest, String SpecialInterstitialAdUnitID,
                                                        boolean MuteOk, int iBannerOpenCount, boolean iNterstitial_thisfinish){
        bMuteOk = MuteOk;
        ADVIEW_OPEN_SETCOUNT = iBannerOpenCount;
        bInterstitialAd_AdClosedFinish = iNterstitial_thisfinish;
        CreateInterstitialAd(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID);
    }
    /**
     * Leaves bInterstitialAd_AdClosedFinish at its previous value.
     */
    public static void CreateInterstitialAd(
                                        final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
                                        final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
                                        AdRequest adRequest, String SpecialInterstitialAdUnitID,
                                        boolean MuteOk, int iBannerOpenCount){
        bMuteOk = MuteOk;
        ADVIEW_OPEN_SETCOUNT = iBannerOpenCount;
        CreateInterstitialAd(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID);
    }
    /**
     * Changes only the mute flag; the threshold and finish flag keep their previous values.
     */
    public static void CreateInterstitialAd(
                                        final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
                                        final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
                                        AdRequest adRequest, String SpecialInterstitialAdUnitID,
                                        boolean MuteOk){
        bMuteOk = MuteOk;
        CreateInterstitialAd(nsdevActivityInfo, nsdevInterstitialadInfo, adRequest, SpecialInterstitialAdUnitID);
    }
    /**
     * Applies the same counter check as the Ad Manager loader, but builds fresh callbacks on every
     * call. The ad's dismiss and failure handlers finish the activity through
     * interstitialAd_thisfinish.
     */
    public static void CreateInterstitialAd(
            final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
            final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
            AdRequest adRequest, String SpecialInterstitialAdUnitID){

        // Example with threshold 5: a stored count of 4 passes (4 + 1 = 5) and loads; a count of 2
        // stops here with bLoadOk_InterstitialAd false.
        if(!IsNowPlayAdvOpen(nsdevActivityInfo.activity)) {
            bLoadOk_InterstitialAd = false;
            return;
        }
        bLoadOk_InterstitialAd = true;
        InterstitialAd.load(nsdevActivityInfo.context, SpecialInterstitialAdUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                nsdevInterstitialadInfo.mInterstitialAd = interstitialAd;
                nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdDismissedFullScreenContent();
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        setMute(false, nsdevActivityInfo);
                        interstitialAd_thisfinish(nsdevActivityInfo);
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdFailedToShowFullScreenContent(adError);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        setMute(false, nsdevActivityInfo);
                        interstitialAd_thisfinish(nsdevActivityInfo);
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdShowedFullScreenContent();
                        // Saves and zeroes the music volume only when bMuteOk is true at display
                        // time.
                        setMute(true, nsdevActivityInfo);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                nsdevInterstitialadInfo.mInterstitialAd = null;
            }
        });
    }
    /**
     * Loads with no counter check and without touching bLoadOk_InterstitialAd. Its callbacks only
     * restore the volume and never finish the activity.
     */
    public static void setCreateInterstitialAd(
                                        final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
                                        final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
                                        AdRequest adRequest, String SpecialInterstitialAdUnitID,
                                        boolean MuteOk){
        bMuteOk = MuteOk;
        // The loaded ad replaces mInterstitialAd; a failed load sets it to null.
        InterstitialAd.load(nsdevActivityInfo.context, SpecialInterstitialAdUnitID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                nsdevInterstitialadInfo.mInterstitialAd = interstitialAd;
                nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdDismissedFullScreenContent();
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        setMute(false, nsdevActivityInfo);
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdFailedToShowFullScreenContent(adError);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        setMute(false, nsdevActivityInfo);
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        super.onAdShowedFullScreenContent();
                        setMute(true, nsdevActivityInfo);
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                nsdevInterstitialadInfo.mInterstitialAd = null;
            }
        });
    }

    /**
     * With b true, saves the current music volume into the shared static and sets the stream to 0;
     * with b false, writes the saved value back. The flag argument 0 asks for no volume UI. Both
     * directions do nothing when bMuteOk is false. One saved value is shared by every ad, so a
     * restore puts back whatever the last mute recorded.
     */
    private static void setMute(boolean b, NSDEV_ACTIVITY_INFO nsdevActivityInfo){		//	ミュート
        if(b){
            if(bMuteOk) {
                AudioManager audioManager;
                audioManager = (AudioManager)nsdevActivityInfo.activity.getSystemService(Context.AUDIO_SERVICE);
                iVolume_STREAM_MUSIC = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);	//	現在のボリューム記録

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);   // ミュート
            }
        }else{
            if(bMuteOk) {
                //	システムのボリュームを元に戻す
                AudioManager audioManager = (AudioManager)nsdevActivityInfo.activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,iVolume_STREAM_MUSIC,0);
            }
        }
    }
    /**
     * Finishes only when the static finish flag is true when the callback fires.
     */
    private static void interstitialAd_thisfinish(NSDEV_ACTIVITY_INFO nsdevActivityInfo){
        if(bInterstitialAd_AdClosedFinish) {
            thisfinish_beforeChec(nsdevActivityInfo.activity);
        }
    }
    /**
     * Shows a confirmation dialog. On OK it runs the before_InterstitialAd hook, then shows the
     * loaded ad unless ads are hidden, and otherwise finishes. This path neither reads nor
     * advances the open counter. Cancel only closes the dialog.
     */
    public static void finishmessage(final NSDEV_ACTIVITY_INFO nsdevActivityInfo, final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo, int id_title, final NSDEV_STD_INFO stdInfo){
        AlertDialog.Builder alertDialogBuilder		= nsdev_AdCommon.getAlertDialogBuilder(nsdevActivityInfo.activity, stdInfo);
        alertDialogBuilder.setTitle(id_title);
        // A non-empty stdInfo._finishMessage takes priority over the resource text and the
        // activity's hook text.
        String sfinishMsg = stdInfo._finishMessage;
        if(NSDStr.isNull(sfinishMsg)){
            sfinishMsg = getFinishMessage(nsdevActivityInfo.activity, R.string.msg_stdad_finish);
        }
        alertDialogBuilder.setMessage(sfinishMsg);
        alertDialogBuilder.setPositiveButton(
                nsdevActivityInfo.activity.getString(R.string.msg_stdad_ok),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        if(stdInfo.beforefinishAd != null) {
                            stdInfo.beforefinishAd.before_InterstitialAd();
                        }
                        if (nsdevInterstitialadInfo == null) {
                            thisfinish_beforeChec(nsdevActivityInfo.activity);
                        }else{
                            // Hidden status is checked at click time, so a hidden period that
                            // starts while the dialog is open is respected.
                            if(isHiddenAdv(nsdevActivityInfo.activity).bAdHidden){
                                thisfinish_beforeChec(nsdevActivityInfo.activity);
                            }else if(nsdevInterstitialadInfo.mInterstitialAd != null){
                                // The activity stays open here; finishing happens later in the
                                // ad's dismiss or failure callback, depending on which loader
                                // attached it.
                                nsdevInterstitialadInfo.mInterstitialAd.show(nsdevActivityInfo.activity);
                            }else{
                                thisfinish_beforeChec(nsdevActivityInfo.activity);
                            }
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton(nsdevActivityInfo.activity.getString(R.string.msg_stdad_cancel),
                new OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                    }
                });
        alertDialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same decision as finishmessage's OK button, without the dialog and without the
     * before_InterstitialAd hook.
     */
    public static void finishNoMessage(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo){
        if(nsdevInterstitialadInfo == null) {
            thisfinish_beforeChec(nsdevActivityInfo.activity);
        }else{
            // The ad must be loaded and ads must not be hidden; otherwise the activity finishes at
            // once.
            if((nsdevInterstitialadInfo.mInterstitialAd != null) && (!isHiddenAdv(nsdevActivityInfo.activity).bAdHidden)){
                nsdevInterstitialadInfo.mInterstitialAd.show(nsdevActivityInfo.activity);
            }else{
                thisfinish_beforeChec(nsdevActivityInfo.activity);
            }
        }
    }
    /**
     * Dialog version of the counted path. On OK, a loaded ad is shown, or the change message
     * replaces it, and the method returns without finishing. A failed load may open ISActivity
     * instead. When the ad was due but not ready, setMaxAdvCount makes the next opening due again.
     * Example with threshold 5 and stored count 4: IsAdvOpen stores 0 and returns true; if the ad
     * is still loading, setMaxAdvCount stores 5, so the next IsAdvOpen returns true again.
     */
    public static void returnmessage_CheckAndShowAdv(final NSDEV_ACTIVITY_INFO nsdevActivityInfo,
                                                        final NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo,
                                                        int id_string,
                                final NSDEV_STD_INFO stdInfo){
        AlertDialog.Builder alertDialogBuilder		= nsdev_AdCommon.getAlertDialogBuilder(nsdevActivityInfo.activity, stdInfo);
        alertDialogBuilder.setTitle(id_string);

        String sfinishMsg = stdInfo._finishMessage;
        if(NSDStr.isNull(sfinishMsg)){
            sfinishMsg = getFinishMessage(nsdevActivityInfo.activity, R.string.msg_stdad_ret);
        }
        alertDialogBuilder.setMessage(sfinishMsg);

        alertDialogBuilder.setPositiveButton(nsdevActivityInfo.activity.getString(R.string.msg_stdad_ok),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        if(stdInfo.beforefinishAd != null) {
                            stdInfo.beforefinishAd.before_InterstitialAd();
                        }
                        // The && skips IsAdvOpen while ads are hidden, so the counter does not
                        // advance during the hidden period.
                        if((!isHiddenAdv(nsdevActivityInfo.activity).bAdHidden) && IsAdvOpen(nsdevActivityInfo.activity)){
                            if(nsdevInterstitialadInfo != null){
                                if(nsdevInterstitialadInfo.mInterstitialAd != null){
                                    // isInterstitialADChangeMsg advances the stored opening count
                                    // as a side effect, so it runs only when an ad is actually
                                    // ready.
                                    if (isInterstitialADChangeMsg(nsdevActivityInfo, stdInfo)) {
                                        showInterstitialADChangeMsg(nsdevActivityInfo, stdInfo);
                                    } else {
                                        nsdevInterstitialadInfo.mInterstitialAd.show(nsdevActivityInfo.activity);
                                    }
                                    return;
                                }
                                // After a load error the activity finishes here unless both
                                // _bChangeMyAd and the visible flag are set.
                                if(nsdevInterstitialadInfo._bInterstitialAdLoadErr){
                                    if (nsdevInterstitialadInfo._bChangeMyAd
                                            && nsdevInterstitialadInfo._bInterstitialAdLoadErr_Visible_ISActivity){
                                        showISActivity(nsdevActivityInfo);
                                        return;
                                    }
                                }else{
                                    // No error means the ad is still loading, so the due opening
                                    // is carried over to the next check.
                                    setMaxAdvCount(nsdevActivityInfo.activity);
                                }
                            }else if(bLoadOk_InterstitialAd){
                                setMaxAdvCount(nsdevActivityInfo.activity);
                            }
                        }
                        // Reached whenever no ad, change message or ISActivity was started.
                        thisfinish_beforeChec(nsdevActivityInfo.activity);
                    }
                });
        alertDialogBuilder.setNegativeButton(nsdevActivityInfo.activity.getString(R.string.msg_stdad_cancel),
                new OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                    }
                });
        alertDialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Style 0 uses startActivityForResult with the NoADIS request code. Style 1 casts the activity
     * to NSDEV_adViewFragmentStdActivity and uses its launcher. Any other style starts nothing.
     */
    static void showISActivity(NSDEV_ACTIVITY_INFO nsdevActivityInfo){
        Intent intent = new Intent(nsdevActivityInfo.context, ISActivity.class);
        switch(nsdevActivityInfo.iActivityStyle){
            case 0:                                         //    Fragment Activityでない場合
                nsdevActivityInfo.activity.startActivityForResult(intent, Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_NoADIS);
                break;
            case 1:                                         //    Fragment Activityの場合
                ((NSDEV_adViewFragmentStdActivity)nsdevActivityInfo.activity).noAdISForResult.launch(intent);
                break;
        }
    }

    /**
     * Confirmation dialog that never involves ads; OK finishes through the before-finish hook.
     */
    public static void returnmessage_NotAdv(final Activity activity, int id_string, final NSDEV_STD_INFO stdInfo){
        AlertDialog.Builder alertDialogBuilder		= nsdev_AdCommon.getAlertDialogBuilder(activity, stdInfo);
        alertDialogBuilder.setTitle(id_string);

        String sfinishMsg = stdInfo._finishMessage;
        if(NSDStr.isNull(sfinishMsg)){
            sfinishMsg = getFinishMessage(activity, R.string.msg_stdad_ret2);
        }
        alertDialogBuilder.setMessage(sfinishMsg);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.msg_stdad_ok),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        thisfinish_beforeChec(activity);
                    }
                });
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.msg_stdad_cancel),
                new OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                    }
                });
        alertDialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Same counted decision as returnmessage_CheckAndShowAdv, using stdInfo._interstitialad and
     * without a dialog. When the ad is still loading, setMaxAdvCount runs only if
     * bLoadOk_InterstitialAd is true. After a load error without ISActivity, the counter is left
     * as IsAdvOpen set it.
     */
    public static void finishNoMessage_CheckAndShowAdv(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo){
        if((!isHiddenAdv(nsdevActivityInfo.activity).bAdHidden) && IsAdvOpen(nsdevActivityInfo.activity)){
            if(stdInfo._interstitialad != null){
                if(stdInfo._interstitialad.mInterstitialAd != null){
                    if (isInterstitialADChangeMsg(nsdevActivityInfo, stdInfo)) {
                        showInterstitialADChangeMsg(nsdevActivityInfo, stdInfo);
                    } else {
                        stdInfo._interstitialad.mInterstitialAd.show(nsdevActivityInfo.activity);
                    }
                    return;
                }
                // ISActivity opens only when a load failed and both the change-my-ad and visible
                // flags are set; otherwise the code falls through to finishing.
                if (stdInfo._interstitialad._bInterstitialAdLoadErr) {
                    if (stdInfo._interstitialad._bChangeMyAd
                            && stdInfo._interstitialad._bInterstitialAdLoadErr_Visible_ISActivity) {
                        showISActivity(nsdevActivityInfo);
                        return;
                    }
                }else if(bLoadOk_InterstitialAd){
                    setMaxAdvCount(nsdevActivityInfo.activity);
                }
            }
            else if(bLoadOk_InterstitialAd){
                setMaxAdvCount(nsdevActivityInfo.activity);
            }
        }
        thisfinish_beforeChec(nsdevActivityInfo.activity);
    }
    /**
     * Simpler counted path: no change message and no error branch. A missing ad calls
     * setMaxAdvCount when the last loader passed its counter check.
     */
    public static void finishNoMessage_CheckAndShowAdv(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo){
        if((!isHiddenAdv(nsdevActivityInfo.activity).bAdHidden) && IsAdvOpen(nsdevActivityInfo.activity)){
            if((nsdevInterstitialadInfo != null) && (nsdevInterstitialadInfo.mInterstitialAd != null)){
                nsdevInterstitialadInfo.mInterstitialAd.show(nsdevActivityInfo.activity);
                return;
            }
            if(bLoadOk_InterstitialAd){
                setMaxAdvCount(nsdevActivityInfo.activity);
            }
        }
        thisfinish_beforeChec(nsdevActivityInfo.activity);
    }
    /**
     * Returns false without counting when the reward id list is null or empty, or when the
     * interstitial info turns the message off. Otherwise it stores the count plus one and returns
     * true if the new count is in the list. Example with the default list [2]: the counts go 1, 2,
     * 3, giving false, true, false. Nothing here resets the count, so the message appears once.
     */
    private static boolean isInterstitialADChangeMsg(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo){
        boolean bResult = false;
        //  It is displayed when the ad valid / invalid message is specified and the interstitial ad is specified.
        if((stdInfo._videoreward_info.sAdHidden_admob_id_rw_list == null)||(stdInfo._videoreward_info.sAdHidden_admob_id_rw_list.length == 0)) {
            return bResult;
        }
        // With no interstitial info object, the per-ad switch is skipped and counting continues.
        if(stdInfo._interstitialad != null){
            if(!stdInfo._interstitialad._bisISADChangeMsg){         //  Ad valid and invalid messages When not showing
                return bResult;
            }
        }
        int iOpenCount = getInterstitialADCount(nsdevActivityInfo.activity) + 1;
        setInterstitialADNo(nsdevActivityInfo.activity, iOpenCount);
        int iPos;
        for(iPos = 0; iPos < InterstitialADChangeMsgOpenCount.size();iPos++){
            // The Integer from the list is unboxed, so this compares values, not references.
            if(InterstitialADChangeMsgOpenCount.get(iPos) == iOpenCount){
                 bResult = true;
                 break;
            }
        }
        return bResult;
    }
    /**
     * Passes the reward, banner and checkbox settings as extras to AdmobHiddenMsgActivity and
     * always uses startActivityForResult. An exception is swallowed, and then nothing is shown and
     * the activity is not finished.
     */
    private static void showInterstitialADChangeMsg(NSDEV_ACTIVITY_INFO nsdevActivityInfo, NSDEV_STD_INFO stdInfo){
        Intent intent;
        try {
            intent = new Intent(nsdevActivityInfo.context, AdmobHiddenMsgActivity.class);
            intent.putExtra("bAdvDebugFlag", stdInfo._bDebug);
            intent.putExtra("iAdvTimer_millisec", stdInfo._videoreward_info.timer_millisec);
            intent.putExtra("iAdHiddenStyleNo", stdInfo._videoreward_info.iAdHiddenStyleNo);
            intent.putExtra("iAdHidden_admob_Banner_ID", stdInfo._banneradInfo._BannerAd_ID);
            intent.putExtra("sAdHidden_admob_id_rw_list", stdInfo._videoreward_info.sAdHidden_admob_id_rw_list);
            intent.putExtra("iCheckBox_style_id", stdInfo._videoreward_info.iCheckBox_style_id);
            intent.putExtra("iHiddenCheckStyle", stdInfo._videoreward_info.iHiddenCheckStyle);
            nsdevActivityInfo.activity.startActivityForResult(intent, Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_HIDDEN_MSG_ACTIVITY);
        }catch(Exception e) {
        }
    }
    /**
     * Ad-free finish dialog using the finish text; OK goes through the before-finish hook.
     */
    public static void finishmessage_NotAdv(final Activity activity, int id_title, final NSDEV_STD_INFO stdInfo){
        AlertDialog.Builder alertDialogBuilder		= nsdev_AdCommon.getAlertDialogBuilder(activity, stdInfo);
        alertDialogBuilder.setTitle(id_title);

        String sfinishMsg = stdInfo._finishMessage;
        if(NSDStr.isNull(sfinishMsg)){
            sfinishMsg = getFinishMessage(activity, R.string.msg_stdad_finish);
        }
        alertDialogBuilder.setMessage(sfinishMsg);

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.msg_stdad_ok),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        thisfinish_beforeChec(activity);
                    }
                });
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.msg_stdad_cancel),
                new OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int id) {
                    }
                });
        alertDialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Finishes at once through the before-finish hook, with no dialog and no ad check.
     */
    public static void finishNoMessage_NotAdv(Activity	activity){
        thisfinish_beforeChec(activity);
    }

    /**
     * Starts from the resource text and replaces it with the activity's beforeAllfinish text when
     * that hook exists and returns a non-empty string. A ClassCastException for other activity
     * types is caught, so the resource text is returned.
     */
    private static String getFinishMessage(Activity activity, int iMSGId){
        String sMsg = activity.getString(iMSGId);
        try {
            if(((NSDEV_adViewStdActivity)activity).beforeAllfinish != null){
                String sBeforeAllfinish = ((NSDEV_adViewStdActivity)activity).beforeAllfinish.setFinishMessage();
                if(!NSDStr.isNull(sBeforeAllfinish)){
                    sMsg = sBeforeAllfinish;
                }
            }
        }catch (Exception e){
        }
        return sMsg;
    }

    //  広告表示確認
    public static boolean IsAdvOpen(Activity activity){
        // Increments the stored counter. Reaching the threshold stores 0 and returns true;
        // otherwise it stores the incremented value and returns false. Example with threshold 5
        // from 0: the results are false, false, false, false, true, with stored values 1, 2, 3, 4,
        // 0. A threshold of 1 or less returns true every time. Unlike the other accessors, this
        // has no try/catch.
        boolean bOpen	= true;
        SharedPreferences	shreadPreferences	= getAdSharedPreferences(activity);
        int 				iCount				= shreadPreferences.getInt(KEY_COUNT, 0);
        iCount++;
        if(iCount >= ADVIEW_OPEN_SETCOUNT){
            iCount		= 0;
            bOpen		= true;
        }else{
            bOpen = false;
        }
        Editor edit = shreadPreferences.edit();
        edit.putInt(KEY_COUNT, iCount);
        edit.commit();
        return bOpen;
    }
    //  広告表示カウント数セット
    public static void setMaxAdvCount(Activity activity){
        // Stores the threshold itself, so the next IsAdvOpen or IsNowPlayAdvOpen sees threshold +
        // 1, which is at least the threshold, and reports due.
        SharedPreferences	shreadPreferences	= getAdSharedPreferences(activity);
        Editor edit = shreadPreferences.edit();
        edit.putInt(KEY_COUNT, ADVIEW_OPEN_SETCOUNT);
        edit.commit();
    }
    /**
     * Runs the same test as IsAdvOpen without writing, so loaders can ask whether the next counted
     * opening is due without consuming it.
     */
    private static boolean IsNowPlayAdvOpen(Activity activity){
        SharedPreferences	shreadPreferences	= getAdSharedPreferences(activity);
        int 				iCount				= shreadPreferences.getInt(KEY_COUNT, 0);
        iCount++;
        if(iCount >= ADVIEW_OPEN_SETCOUNT){
            return true;
        }else{
            return false;
        }
    }
    //  SharedPreferencesの参照先を取得する
    public static SharedPreferences getAdSharedPreferences(Activity activity){
        // Every accessor in this class goes through this one private file per package.
        return activity.getSharedPreferences(getAdSharedPreferencesName(activity), activity.MODE_PRIVATE);
    }
    public static String getAdSharedPreferencesName(Activity activity){
        return activity.getPackageName() + KEY_ADVIEWINFO;
    }


    /**
     * Unknown, and any style not listed, gets "".
     */
    public static String getAdKeyName(NSDEV_AD_STYLE nsdevAdStyle){
        String sKey = "";
        switch(nsdevAdStyle){
            case Unknown:
            default:
                break;
            case InterstitialAd:
                sKey = KEY_COUNT;
                break;
            case Rewarded:
                sKey = KEY_COUNT_REWARDED;
                break;
        }
        return sKey;
    }
    /**
     * Styles other than the two listed return 0; a null style throws from the switch.
     */
    public static int getAdOpenSetCount(NSDEV_AD_STYLE nsdevAdStyle){
        int iCount = 0;
        switch(nsdevAdStyle){
            case InterstitialAd:
                iCount = ADVIEW_OPEN_SETCOUNT;
                break;
            case Rewarded:
                iCount = ADVIEW_REWARDED_OPEN_SETCOUNT;
                break;
        }
        return iCount;
    }
    /**
     * Unknown is ignored. A later CreateInterstitial call with a count overwrites the
     * InterstitialAd value again.
     */
    public static void setAdOpenSetCount(NSDEV_AD_STYLE nsdevAdStyle, int iCount){
        switch(nsdevAdStyle){
            case InterstitialAd:
                ADVIEW_OPEN_SETCOUNT = iCount;
                break;
            case Rewarded:
                ADVIEW_REWARDED_OPEN_SETCOUNT = iCount;
                break;
        }
    }
    /**
     * Returns sDefVal when the key is missing, but "" if reading throws.
     */
    public static String LoadAdInfo(Activity activity, String sKeyName, String sDefVal){
        String 	sVal = "";
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            sVal = shreadPreferences.getString(sKeyName, sDefVal);
        }catch(Exception e){}
        return sVal;
    }

    /**
     * Wraps the single pair into one-element arrays and reuses the batch save.
     */
    public static boolean saveAdInfo(Activity activity, String sKeyName, String sSave){
        String sKeyNames[] = new String[1];
        String sSaves[] = new String[1];
        sKeyNames[0] = sKeyName;
        sSaves[0] = sSave;
        return saveAdInfo(activity, sKeyNames, sSaves);
    }

    /**
     * Keys and values are paired by index and committed together. A shorter value array throws
     * before commit, so nothing is saved and false is returned.
     */
    public static boolean saveAdInfo(Activity activity, String sKeyName[], String sSave[]){
        boolean bSave = false;
        try {
            SharedPreferences shreadPreferences	= getAdSharedPreferences(activity);
            Editor edit = shreadPreferences.edit();
            int iCnt;
            for(iCnt = 0;iCnt < sKeyName.length;iCnt++) {
                edit.putString(sKeyName[iCnt], sSave[iCnt]);
            }
            edit.commit();
            bSave = true;
        }catch(Exception e){}
        return bSave;
    }

    /**
     * Package-level entry to the private finish path for other classes in this package.
     */
    static void thisfinish_beforeCheck(Activity activity) {
        thisfinish_beforeChec(activity);
    }
    /**
     * Runs the registered hook before finishing; the hook is not cleared, so it fires on every
     * later finish too.
     */
    private static void thisfinish_beforeChec(Activity activity) {
        if(beforeFinish != null){
            beforeFinish.beforeFinishCall();
        }
        thisfinish(activity);
    }
    /**
     * finishAndRemoveTask also removes the task from the recents list, while finish only ends the
     * activity.
     */
    private static void thisfinish(Activity activity){
        if(_finishAndRemoveTask){
            activity.finishAndRemoveTask();
        }else{
            activity.finish();
        }
    }

}
