/*
 * A FragmentActivity base that gathers ad settings through setters and stores them in two
 * per-instance info objects, one for the banner, interstitial, video-reward and test-device
 * options and one for the activity itself, plus a few static fields on nsdev_AdCommon. The setters
 * only record values; nothing here loads or shows an ad, and the public fields let other code read
 * the settings. The class also registers a result launcher that runs the optional beforeAllfinish
 * hook and then finishes this activity whenever the launched activity returns.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;

public class NSDEV_adViewFragmentStdActivity extends FragmentActivity {
    /*
        NSDEV_adViewStdActivityのFragmentActivity版です。
     */
    public nsdev_AdCommon.NSDEV_STD_INFO _nsdev_std_info = new nsdev_AdCommon.NSDEV_STD_INFO();  // ＣｏｍｍｏｎＫＹ InfoClass
    public nsdev_AdCommon.NSDEV_ACTIVITY_INFO _activity_info = new nsdev_AdCommon.NSDEV_ACTIVITY_INFO(); // ＣｏｍｍｏｎＫＹ InfoClass
    public NSDEV_adViewStdActivity.BeforeAllfinish beforeAllfinish = null;  // interFaceの定義の変数
    private boolean _StartupMsgPositiveRight = false;

    // ISActivityの戻り (NSDEV_adViewStdActivity.onActivityResultの1000002と同じ)
    public ActivityResultLauncher<Intent> noAdISForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The hook is optional, so it must be assigned before launching if it is to run
                // before finish().
                if (beforeAllfinish != null) beforeAllfinish.beforeFinishCall();
                finish();
            });

    public void setMainActivity(boolean mainActivity) {
        _activity_info.mainActivity = mainActivity;
    }

    public void setAdDebug(boolean bDebug) {
        _nsdev_std_info._bDebug = bDebug;
    }

    public void InitAd(boolean value) {
        _nsdev_std_info._bInitAd = value;
    }

    public void setAdadmobID(int value) {
        _nsdev_std_info._admob_ID = value;
    }

    public void setStartupMsgPositiveRight(boolean bRight) {
        _StartupMsgPositiveRight = bRight;
    }

    public void bInterstitialAd(boolean b) {
        _nsdev_std_info._interstitialad._bInterstitialAd = b;   // 全画面広告
    }

    public void setAdBannerViewStyle(int StyleNo) {
        _nsdev_std_info._banneradInfo._iBannerViewStyle = StyleNo;
    }

    public void setAdBannerViewLayoutParams(nsdev_AdCommon.NSDev_LinearLayoutLayoutParams_Info lp) {
        _nsdev_std_info._banneradInfo._nsDevLinearLayoutLayoutParamsInfo = lp;
    }

    public void setAdBannerAdLinearLayoutID(int nView) {
        _nsdev_std_info._lladView_ID = nView;
    }

    public void setAdBannerAdLinearLayoutLayoutParams(LinearLayout.LayoutParams lp) {
        _nsdev_std_info._lladView_lp = lp;
    }

    public void setAdBannerAdID(int nAdID) {
        _nsdev_std_info._banneradInfo._BannerAd_ID = nAdID;
        // Builds an anchored adaptive size from the current width in dp, e.g. a screenWidthDp of
        // 360 yields a banner sized for 360dp in the current orientation; getResources() needs an
        // attached context, so call this from onCreate or later, and call it again if the width
        // changes.
        _nsdev_std_info._banneradInfo._BannerAd_AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, getResources().getConfiguration().screenWidthDp
        );
    }

    public void setAdBannerAdID(int nAdID, AdSize adSize) {
        _nsdev_std_info._banneradInfo._BannerAd_ID = nAdID;
        // This overload keeps the caller's size as given, with no width calculation.
        _nsdev_std_info._banneradInfo._BannerAd_AdSize = adSize;
    }

    public void setBannerAdChangeMyAd(boolean b) {
        _nsdev_std_info._banneradInfo._bChangeMyAd = b;
    }

    public void bInterstitialAdLoadErrVisibleISActivity(boolean b) {
        _nsdev_std_info._interstitialad._bInterstitialAdLoadErr_Visible_ISActivity = b;
    }

    public void setInterstitialAdChangeMyAd(boolean b) {
        _nsdev_std_info._interstitialad._bChangeMyAd = b;
    }

    public void setInterstitialAdChangeMsg(boolean b) {
        _nsdev_std_info._interstitialad._bisISADChangeMsg = b;
    }

    public void setAdInterstitialAdID(int nAdID, boolean bInterstitialAdMute, boolean bCloseActivity) {
        _nsdev_std_info._interstitialad._InterstitialAd_ID = nAdID;   // 全画面広告
        _nsdev_std_info._interstitialad._bInterstitialAd_Mute = bInterstitialAdMute;
        _nsdev_std_info._interstitialad._bInterstitialAd_CloseActivity = bCloseActivity;
    }

    public nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO getVideorewadInfo() {
        return _nsdev_std_info._videoreward_info;
    }

    public void setVideorewadInfo(nsdev_AdCommon.NSDEV_VIDEOREWARD_INFO value) {
        _nsdev_std_info._videoreward_info = value;
    }

    public void _addTestDeviceAd(String value) {
        _nsdev_std_info._arrayListTestDevic.add(value);
    }

    public void _setReleaseTestDevice(boolean value) {
        // Static field, so the value is shared by every instance rather than stored in
        // _nsdev_std_info.
        nsdev_AdCommon._ReleaseSetTestDevice = value;
    }

    public void _addInitTestDeviceAd(String value) {
        nsdev_AdCommon._TestDeviceId = value;
    }

    public void _setAdMaxValue(nsdev_AdCommon.NSDEV_AD_STYLE _InterstitialAdStyle, int iAdMaxviewValue) {
        // Only the InterstitialAd style is copied into the instance info; any other style skips
        // the switch and only reaches setAdOpenSetCount.
        switch (_InterstitialAdStyle) {
            case InterstitialAd: {
                _nsdev_std_info._interstitialad._InterstitialAdCount = iAdMaxviewValue;
                break;
            }
        }
        // Called for every style, with iAdMaxviewValue passed through unchecked.
        nsdev_AdView.setAdOpenSetCount(_InterstitialAdStyle, iAdMaxviewValue);
    }
}
