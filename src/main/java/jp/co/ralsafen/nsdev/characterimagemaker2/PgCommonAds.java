/*
 * Builds AdMob ads for the app: banner or medium-rectangle views, an interstitial shown when a
 * screen ends, and an ad row placed at a random spot in a settings list. getInterstitialAd starts
 * an asynchronous load and returns a holder at once. myPgEnd later reads that holder and either
 * shows the ad, opens ISActivity or just finishes the activity. The static iVolume_STREAM_MUSIC
 * carries the music volume between myPgEnd and the full-screen callbacks, which mute music while
 * the ad is up and restore the saved level afterwards. Debug builds take their ad unit ids from
 * separate string resources.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.ISActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

public class PgCommonAds {

    /**
     * Size codes read by getAds; any value other than these two falls through to a banner.
     */
    public static class NSDEV_ADS_SIZE_STYLE{
        public static final int style_BANNER           = 0;
        public static final int style_MEDIUM_RECTANGLE = 1;
    }
    /**
     * Holds nothing but the item view, whose ViewGroup root receives the shared AdView when the
     * row is bound.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    //音量（保存)
    public static int iVolume_STREAM_MUSIC = 0;

    /**
     * Creates an AdView sized by Style and starts loading it at once. For example, 1 gives
     * MEDIUM_RECTANGLE, while an unlisted 7 takes the default BANNER. The caller gets it as Object
     * and must add it to a layout for it to appear.
     */
    public static Object getAds(Context context,int Style){
        AdView adView = new AdView(context);
        switch (Style) {
            case NSDEV_ADS_SIZE_STYLE.style_BANNER:{
                adView.setAdSize(AdSize.BANNER);
                break;
            }
            case NSDEV_ADS_SIZE_STYLE.style_MEDIUM_RECTANGLE:{
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                break;
            }
            default:{
                adView.setAdSize(AdSize.BANNER);
                break;
            }
        }
        // Size and unit id both have to be set before loadAd runs, which is why they come first.
        adView.setAdUnitId(getAdsId(context));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return(adView);
    }

    /**
     * Picks the debug resource when BuildConfig.bDEBUG is true, otherwise the release one, and
     * returns its string.
     */
    public static String getAdsId(Context context){
        return(context.getString(
                BuildConfig.bDEBUG ?
                        R.string.admob_id_debug :
                        R.string.admob_id
        ));
    }

    /**
     * Returns the NSDEV_INTERSTITIALAD_INFO holder before loading finishes. mInterstitialAd is
     * null until onAdLoaded runs, and it stays null if loading fails. The activity is captured so
     * the full-screen callbacks can change its music volume and finish it.
     */
    public static Object getInterstitialAd(Activity activity, Context context){
        int iAdId= BuildConfig.bDEBUG ?
                R.string.admob_id_is_debug:
                R.string.admob_id_is;

        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest = new AdRequest.Builder();
        AdRequest adRequestLoad = adRequest.build();

        nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo = new nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO();

        InterstitialAd.load(context, context.getString(iAdId), adRequestLoad,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // Fills the holder returned earlier; myPgEnd tests this field to choose
                        // between showing the ad and its fallback.
                        nsdevInterstitialadInfo.mInterstitialAd = interstitialAd;
                        nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                        AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                                        am.setStreamVolume(AudioManager.STREAM_MUSIC,iVolume_STREAM_MUSIC,0);

                                        activity.finish();
                                        // With the reference cleared, a later myPgEnd call takes
                                        // the no-ad branch instead of reusing this ad.
                                        nsdevInterstitialadInfo.mInterstitialAd = null;
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                                        // The current level is saved before muting so that
                                        // dismissal or a failed show can put it back; flag 0
                                        // changes the volume without showing the volume UI.
                                        iVolume_STREAM_MUSIC = am.getStreamVolume(AudioManager.STREAM_MUSIC);

                                        am.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);

                                        // Dropped as soon as it appears, since an interstitial
                                        // object is shown only once.
                                        nsdevInterstitialadInfo.mInterstitialAd = null;
                                    }
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
                                        // Finishing here completes the exit that myPgEnd started
                                        // when it showed the ad.
                                        am.setStreamVolume(AudioManager.STREAM_MUSIC,iVolume_STREAM_MUSIC,0);

                                        activity.finish();
                                        nsdevInterstitialadInfo.mInterstitialAd = null;
                                    }
                                });

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load leaves the holder empty, so myPgEnd falls back to
                        // ISActivity or finish.
                        nsdevInterstitialadInfo.mInterstitialAd = null;
                    }
                });
        return(nsdevInterstitialadInfo);
    }

    /**
     * Ends the activity, showing a loaded interstitial first. A null holder finishes at once. An
     * empty holder opens ISActivity for result if the main info's bInterstitialAdChangeMyAd is
     * set, and otherwise finishes. When an ad is shown, this method does not finish; the dismissal
     * or failure callback does.
     */
    public static void myPgEnd(Activity activity,Object mInterstitialAdObject){
        if(nsdev_SettingList.NSDObject.isNull(mInterstitialAdObject) == false){
            nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo =(nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO)mInterstitialAdObject;
            if(nsdev_SettingList.NSDObject.isNull(nsdevInterstitialadInfo.mInterstitialAd) == false){
                // Recording the level before show keeps iVolume_STREAM_MUSIC current even if the
                // show fails before onAdShowedFullScreenContent can save it.
                iVolume_STREAM_MUSIC = ((AudioManager)activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                nsdevInterstitialadInfo.mInterstitialAd.show(activity);
            }else{
                if(PgCommonAd.getMainInfo().bInterstitialAdChangeMyAd) {
                    Intent intent = new Intent(activity, ISActivity.class);
                    activity.startActivityForResult(intent, Nsdev_stdCommon.REQUEST_CODE_INFO.STD_REQUEST_NoADIS);
                }else{
                    activity.finish();
                }
            }
        }else{
            activity.finish();
        }
    }

    /**
     * Returns null when ads are hidden. Otherwise it returns a SelectInfo that inserts one ad row
     * into a settings list. The AdView is built and starts loading here only once, and every bind
     * of the row reuses that same view.
     */
    public static PgCommonMenu.SelectInfo getAdsAddInfo(Activity activity, Context context){
        PgCommonMenu.SelectInfo addNewInfo = null;

        if(nsdev_AdView.isHiddenAdv(activity).bAdHidden == false) {
            AdView adView_list = new AdView(context);
            int iRand = Nsdev_stdCommon.NSDNumeric.IntRandom(
                    0,
                    10
            );
            // A random value of 5 or less picks a medium rectangle; anything higher picks a
            // banner.
            if (iRand <= 5) {
                adView_list.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else {
                adView_list.setAdSize(AdSize.BANNER);
            }
            adView_list.setAdUnitId(getAdsId(context));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView_list.loadAd(adRequest);

            addNewInfo = new PgCommonMenu.SelectInfo() {
                @Override
                public void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO nsdev_setting_info) {
                    nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO nsdev_settinglist_view_info = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO();
                    // The row is built from banner_ad_container, and getViewHolder below wraps
                    // that inflated view in an AdViewHolder.
                    nsdev_settinglist_view_info.ViewType = 1;
                    nsdev_settinglist_view_info.layoutId = R.layout.banner_ad_container;
                    // The insert index is bounded by 0 and size - 1 of the current list. With 4
                    // entries, for example, the bounds are 0 and 3, so the ad lands among the
                    // existing rows.
                    int iPozision = Nsdev_stdCommon.NSDNumeric.IntRandom(0, nsdev_setting_info.viewInfoArrayList.size() - 1);
                    nsdev_setting_info.viewInfoArrayList.add(iPozision, nsdev_settinglist_view_info);
                    // Only the holder and bind hooks do work; the cancel, dialog-click and select
                    // hooks are empty, so the ad row triggers no menu action.
                    nsdev_settinglist_view_info.listInfo = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO.SettingListInfo() {
                        @Override
                        public void onMenuCancelClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO nsdev_settinglist_view_info) {

                        }

                        @Override
                        public void onMenuDialogClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO nsdev_settinglist_view_info, Object o) {

                        }

                        @Override
                        public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View itemView) {
                            PgCommonAds.AdViewHolder adviewHolder = new PgCommonAds.AdViewHolder(itemView);
                            return adviewHolder;
                        }

                        @Override
                        public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position, nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO infoViewInfo) {
                        }
                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, nsdev_SettingList.NSDEV_ADAPTER_INFO adapterinfo) {

                            PgCommonAds.AdViewHolder adViewHolder = (PgCommonAds.AdViewHolder) holder;
                            // The row's root must be a ViewGroup, or this cast throws.
                            ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;

                            // Detach the ad from any previous container before adding it here.
                            if(adCardView.getChildCount() > 0) {
                                adCardView.removeAllViews();
                            }
                            // A View can have only one parent, and adding one that still has a
                            // parent throws IllegalStateException. The shared AdView therefore has
                            // to leave whichever recycled container held it last.
                            if(adView_list.getParent() != null){
                                ((ViewGroup)adView_list.getParent()).removeView(adView_list);
                            }

                            adCardView.addView(adView_list);
                        }
                    };
                }

                @Override
                public void onSelect(int which_item, int which) {

                }
            };
        }
        return(addNewInfo);
    }
}
