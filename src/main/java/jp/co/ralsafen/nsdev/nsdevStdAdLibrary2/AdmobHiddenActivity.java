/*
 * An Android screen with two buttons, each of which plays a rewarded video ad; a completed watch
 * records an encrypted "watched today" date per button through nsdev_AdView, and the message and
 * banner style follow nsdev_AdView.isHiddenAdv. onCreate reads its settings from intent extras,
 * sets up the banner and the start-message checkbox, loads the stored dates and starts loading a
 * rewarded ad. A Handler runnable, posted in onResume and removed in onPause and onDestroy, polls
 * mRewardedAd every iVideorewardTimer_millisec: it enables the buttons when an ad is loaded and
 * reloads the ad after more than 30 empty checks. A click saves the button index to preferences
 * and shows the ad; the reward listener sets flags, and on dismissal rewardedAdClosed records
 * dates, restores music volume and loads the next ad.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Calendar;
import java.util.Random;

public class AdmobHiddenActivity extends NSDEV_adViewStdActivity {
	
	/**
	 * Overwritten from the "bAdvDebugFlag" extra, whose default is also true, so the debug ad IDs
	 * and debug toasts are used unless the caller passes false.
	 */
	private boolean bDebugFlag = true;
	
	private RewardedAd mRewardedAd;
	/**
	 * Polling interval of the runnable in milliseconds, and also the delay before its first tick
	 * after onResume.
	 */
	private int iVideorewardTimer_millisec = 1000;
	/**
	 * Zero selects the whole-day message in setMSG; a non-zero value is the number of hours added
	 * to the hidden-until calendar and put in place of [HOUR].
	 */
	private int iAdHiddenStyleNo = 0;
	
	private int iAdHidden_admob_Banner_ID = 0;
	private String[] sAdHidden_admob_id_rw_list = null;
	
	private int iCheckBox_style_id = 0;
	/**
	 * When 1, a reward marks every button as watched, not just the clicked one, and setMSG uses
	 * the NG_n_msg text.
	 */
	private int iHiddenCheckStyle = 0;
	
	private String[] admob_rw_id_string;
	private CheckBox cb_start_msg_check;
	private Button[] btn_adhidden;
	/**
	 * Key under which the clicked button index is stored, so SetWatchingAdDate can read it back
	 * from preferences after the ad closes.
	 */
	private final String adhhiden_clicked_no_Pref_Key = "AHCN_";
	private int adhhiden_clicked_no = 0;
	private String[] AdHidden_btn_text;
	private String[] AdHidden_btn_text_loading;
	/**
	 * Decrypted last-watched date for each button, index-aligned with btn_adhidden; a null or
	 * empty entry is kept as read.
	 */
	private String[] AdHidden_Ad_Watching_Date;
	private SharedPreferences pref;
	
	private final long lFadeInOutTime = 300;

	/**
	 * Step counter cycled from 0 to 15 by setBtnTextSize.
	 */
	private int int_ad_text_size = 0;

	/**
	 * The length of this array sizes btn_adhidden and AdHidden_Ad_Watching_Date and is passed to
	 * setHiddenAdvCheckCount.
	 */
	private int[] btn_adhidden_id =
			new int[]{
					R.id.btn_adhiddenA,
					R.id.btn_adhiddenB
			};

	/**
	 * Set to 1 by the reward listener only when iHiddenCheckStyle is 1; SetWatchingAdDate then
	 * records every button.
	 */
	private int iAdClickedFlag = 0;
	/**
	 * Set to 1 when the user earns the reward, so a dismissed ad without a reward records nothing.
	 */
	private int iAdRewardedFlag = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		Intent intent = this.getIntent();
		
		bDebugFlag = intent.getBooleanExtra("bAdvDebugFlag", true);
		iVideorewardTimer_millisec = intent.getIntExtra("iAdvTimer_millisec", 1000);

		iAdHiddenStyleNo = intent.getIntExtra("iAdHiddenStyleNo", 0);

		iAdHidden_admob_Banner_ID = intent.getIntExtra("iAdHidden_admob_Banner_ID", 0);
		sAdHidden_admob_id_rw_list = intent.getStringArrayExtra("sAdHidden_admob_id_rw_list");

		iCheckBox_style_id = intent.getIntExtra("iCheckBox_style_id", 0);
		iHiddenCheckStyle = intent.getIntExtra("iHiddenCheckStyle", 0);

		setContentView(R.layout.adhidden_layout);

		// The banner container, ad ID, debug mode and display style are all set on the base class
		// before super.onCreate is called below.
		setAdBannerAdLinearLayoutID(R.id.lladhiddenViewAd);
		bInterstitialAd(false);
		if(bDebugFlag){
			setAdDebug(true);
			setAdBannerAdID(R.string.admob_id_debug, AdSize.MEDIUM_RECTANGLE);
		}else{
			setAdBannerAdID(iAdHidden_admob_Banner_ID, AdSize.MEDIUM_RECTANGLE);
		}
		// Display style 2 is used while ads are currently hidden, and 0 otherwise.
		if (nsdev_AdView.isHiddenAdv(this).bAdHidden) {
			_nsdev_std_info._banneradInfo._DispStyle = 2;
		}else{
			_nsdev_std_info._banneradInfo._DispStyle = 0;
		}

		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;

		menuAdClickEnd(true);
		super.onCreate(savedInstanceState);

		// With a style ID, the checkbox from the layout is hidden and a themed replacement is
		// added to ll_start_msg_check; otherwise the layout checkbox is used as is.
		if (iCheckBox_style_id != 0) {
			((CheckBox)findViewById(R.id.cb_start_msg_check)).setVisibility(View.GONE);
			cb_start_msg_check = new CheckBox(new ContextThemeWrapper(this, iCheckBox_style_id));
			cb_start_msg_check.setText(getString(R.string.AdHidden_msg_ad_start_msg_check));
			cb_start_msg_check.setTextColor((Nsdev_stdCommon.NSDResource.getColor(this, R.color.white)));
			cb_start_msg_check.setBackgroundColor((Nsdev_stdCommon.NSDResource.getColor(this, R.color.black)));
			// Below API 28 the drawing cache background is also set to black.
			if (Build.VERSION.SDK_INT < 28) {
				setDrawingCacheBackgroundColor(cb_start_msg_check, (Nsdev_stdCommon.NSDResource.getColor(this, R.color.black)));
			}
			cb_start_msg_check.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			LinearLayout ll_start_msg_check = findViewById(R.id.ll_start_msg_check);
			ll_start_msg_check.addView(cb_start_msg_check);
		} else {
			cb_start_msg_check = ((CheckBox)findViewById(R.id.cb_start_msg_check));
		}
		cb_start_msg_check.setChecked(nsdev_AdView.loadHiddenDispOnOff(this));
		cb_start_msg_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling saves the new on/off state and resets the stored prompt date to an
				// empty string.
				nsdev_AdView.saveHiddenDispOnOff(_activity_info.activity, isChecked);
				nsdev_AdView.saveHiddenPromptAdvToday(_activity_info.activity, "");
			}
		});


		pref = nsdev_AdView.getAdSharedPreferences(this);
		// Restores the last clicked index, keeping 0 if nothing is stored.
		adhhiden_clicked_no = pref.getInt(adhhiden_clicked_no_Pref_Key, adhhiden_clicked_no);

		
		btn_adhidden = new Button[btn_adhidden_id.length];
		AdHidden_Ad_Watching_Date = new String[btn_adhidden_id.length];
		for(int i=0; i<btn_adhidden_id.length; i++){
			btn_adhidden[i] = (Button) findViewById(btn_adhidden_id[i]);
			AdHidden_Ad_Watching_Date[i] = nsdev_AdView.loadHiddenAdvToday(this, i);
			// Stored dates are encrypted, so only non-empty values are decrypted.
			AdHidden_Ad_Watching_Date[i] = (Nsdev_stdCommon.NSDStr.isNull(AdHidden_Ad_Watching_Date[i])) ? AdHidden_Ad_Watching_Date[i] : _NSDevDecrypt(AdHidden_Ad_Watching_Date[i]);
		}
		nsdev_AdView.setHiddenAdvCheckCount(this, AdHidden_Ad_Watching_Date.length);
		nsdev_AdView.setHiddenAdvStyleNo(this, iAdHiddenStyleNo);
		
		setMSG();

		setDispStyle();

		AdHidden_btn_text = getResources().getStringArray(R.array.AdHidden_btn_text);
		AdHidden_btn_text_loading = getResources().getStringArray(R.array.AdHidden_btn_text_loading);
		// Buttons start disabled with their loading text until the runnable sees a loaded ad.
		set_ad_Enabled(false);
		
		// initRewardkey has to run before setRewardedAd, because getRewardKey reads
		// admob_rw_id_string outside debug mode.
		initRewardkey();
		setRewardedAd();

		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	private void setDrawingCacheBackgroundColor(View view, int iColor){
		view.setDrawingCacheBackgroundColor( iColor );
	}

	/**
	 * The in-memory copy stays plain text; only the stored copy is encrypted.
	 */
	private void save_AdViewDate(int i, String s){
		AdHidden_Ad_Watching_Date[i] = s;
		nsdev_AdView.saveHiddenAdvToday(this, i, _NSDevEncrypt(s));
	}

	private void setMSG(){
		TextView tv_adhidden_msg = (TextView) findViewById(R.id.tv_adhidden_msg);
		nsdev_AdView.AD_HIDDEN_INFO adv = nsdev_AdView.isHiddenAdv(this);
		String _msg = "";
		if(adv.bAdHidden){
            if(iAdHiddenStyleNo != 0){
				String StrFromMsg = getString(R.string.AdHidden_msg_ad_hidden_hour);
				// Example: with style 3, the hidden-until time plus 3 hours is formatted as a
				// time, a date and a date with time, which replace [HOUR], [DAY] and [DAY HOUR];
				// none of these placeholders contains another, so the replacement order does not
				// matter.
				adv.calendar_AdHidden.add(Calendar.HOUR_OF_DAY, iAdHiddenStyleNo);
				String _h_str = DateUtils.formatDateTime(AdmobHiddenActivity.this, adv.calendar_AdHidden.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
				String _d_str = DateUtils.formatDateTime(AdmobHiddenActivity.this, adv.calendar_AdHidden.getTimeInMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
				String _dh_str = DateUtils.formatDateTime(AdmobHiddenActivity.this, adv.calendar_AdHidden.getTimeInMillis(), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
				_msg = StrFromMsg.replace("[HOUR]", _h_str).replace("[DAY]", _d_str).replace("[DAY HOUR]", _dh_str);
			}else{
				_msg =getString(R.string.AdHidden_msg_ad_hidden_day);
			}
		}else {
			if(iHiddenCheckStyle == 1){
				_msg =getString(R.string.AdHidden_msg_ad_hidden_NG_n_msg);
			}else{
				switch (iAdHiddenStyleNo) {
					case 0:
						_msg =getString(R.string.AdHidden_msg_ad_hidden_NG);
						break;
					case 1:
						_msg =getString(R.string.AdHidden_msg_ad_hidden_NG_1);
						break;
					default:
						_msg =getString(R.string.AdHidden_msg_ad_hidden_NG_n);
				}
			}
			// When not hidden, [HOUR] becomes the raw style number, for example "3".
			_msg = _msg.replace("[HOUR]", String.valueOf(iAdHiddenStyleNo));
		}
		tv_adhidden_msg.setText(_msg);
	}

	private void set_ad_Enabled(boolean b){
		set_ad_Enabled(b, "");
	}

	private void set_ad_Enabled(boolean b, String ID_str){
		set_ad_Enabled(b, ID_str, 1);
	}

	private void set_ad_Enabled(boolean b, String ID_str, int choice){
		// The enabled branch reloads each date from storage so that a freshly saved date shows; in
		// debug mode the ad ID label is added on a third line.
		if(b){
			for(int i=0; i<btn_adhidden.length; i++){
				Button btn_in = btn_adhidden[i];
				AdHidden_Ad_Watching_Date[i] = nsdev_AdView.loadHiddenAdvToday(this, i);
				AdHidden_Ad_Watching_Date[i] = (Nsdev_stdCommon.NSDStr.isNull(AdHidden_Ad_Watching_Date[i])) ? AdHidden_Ad_Watching_Date[i] : _NSDevDecrypt(AdHidden_Ad_Watching_Date[i]);
				btn_in.setText(AdHidden_btn_text[i] + "\n" + getString(R.string.AdHidden_finished_watching_ads_date) +":" + nsdev_AdView.getAdvDispToday(AdHidden_Ad_Watching_Date[i]));
				if(bDebugFlag){
					btn_in.setText(btn_in.getText().toString() + "\n" + ID_str);
				}
				btn_in.setTextColor(Nsdev_stdCommon.NSDResource.getColor(this, R.color.AdHidden_ad_button_text_enabled_color));
				btn_in.setEnabled(b);
			}
		}else{
			// The disabled branch shows the loading text together with the cached dates.
			for(int i=0; i<btn_adhidden.length; i++){
				Button btn_in = btn_adhidden[i];
				btn_in.setText(AdHidden_btn_text_loading[i] + "\n" + getString(R.string.AdHidden_finished_watching_ads_date) +":" + nsdev_AdView.getAdvDispToday(AdHidden_Ad_Watching_Date[i]));
				btn_in.setTextColor(Nsdev_stdCommon.NSDResource.getColor(this, R.color.AdHidden_ad_button_text_disabled_color));
				btn_in.setEnabled(b);
			}
		}
	}

	public void OnClickAdHiddenAdView(View v) {
		int i;
		// Finds the index of the clicked button by view ID; an ID that matches no button returns
		// without action.
		for(i=0; i<btn_adhidden.length; i++){
			if(btn_adhidden[i].getId() == v.getId()){
				break;
			}
		}
		if(i >= btn_adhidden.length){
			return;
		}
		adhhiden_clicked_no = i;
		SharedPreferences.Editor pref_editer = pref.edit();
		pref_editer.putInt(adhhiden_clicked_no_Pref_Key, adhhiden_clicked_no);
		// commit writes synchronously, so the index can be reread from preferences in
		// SetWatchingAdDate when the ad closes.
		pref_editer.commit();

		showRewardedAd();
	}

	/**
	 * Rereads the clicked index from preferences instead of trusting the field.
	 */
	private void SetWatchingAdDate(){
        pref = nsdev_AdView.getAdSharedPreferences(this);
        adhhiden_clicked_no = pref.getInt(adhhiden_clicked_no_Pref_Key, adhhiden_clicked_no);

        int i;
		String sAd = nsdev_AdView.getAdvTodayInfo();
		String sAd_disp = nsdev_AdView.getAdvDispToday(sAd);

		// Flag 1 records the same date on every button, each with a green toast; otherwise only
		// the clicked button is recorded, with a red toast.
		if (iAdClickedFlag == 1){
			int iRed = 0;
			int iGreen = 128;
			int iBlue = 0;
			int iColor = Color.rgb(iRed, iGreen, iBlue);

			for(i=0; i<AdHidden_btn_text.length; i++){
				showToast(this,
						AdHidden_btn_text[i],
						getString(R.string.AdHidden_finished_watching_ads_date) + "\n" + sAd_disp,

						iColor);

				AdHidden_Ad_Watching_Date[i] = sAd;
				save_AdViewDate(i, AdHidden_Ad_Watching_Date[i]);
			}

		}else{
			showToast(this,
					AdHidden_btn_text[adhhiden_clicked_no],
					getString(R.string.AdHidden_finished_watching_ads_date) + "\n" + sAd_disp,
					Color.RED);

			AdHidden_Ad_Watching_Date[adhhiden_clicked_no] = sAd;
			save_AdViewDate(adhhiden_clicked_no, AdHidden_Ad_Watching_Date[adhhiden_clicked_no]);
		}
		// Refreshes the message, and removes the banner if the new dates now make ads hidden.
		setMSG();

		if (nsdev_AdView.isHiddenAdv(this).bAdHidden){
			_setBannerViewGone();
        }
		// Both flags are cleared so the next ad starts from a clean state.
		iAdClickedFlag = 0;
		iAdRewardedFlag = 0;
	}
	
	private void showToast(Context c, String s1, String s2, int iColor){
		// Below API 30 a Toast with a custom view is used; from API 30 on, the same layout is
		// shown inside ll_toast.
		if(Build.VERSION.SDK_INT<30){
			showToast_BeforeAPI30(c, s1, s2, iColor);
		}else{
			showToast_API30(c, s1, s2, iColor);
		}
	}

	private boolean bShowToast_API30 = false;
	// Shows the toast layout inside the activity with a fade in/out, one at a time
	private void showToast_API30(Context c, String s1, String s2, int iColor){
		try{
			// While one in-layout toast is showing, further calls are dropped; for example, the
			// all-buttons loop shows only its first toast on API 30 and above.
			if(!bShowToast_API30){
				bShowToast_API30 = true;

				LayoutInflater inflater = getLayoutInflater();
				LinearLayout layout = findViewById(R.id.ll_toast);
				View _extra = findViewById(R.id.adhidden_relative_layout);
				View view = inflater.inflate(R.layout.adhidden_toast, (ViewGroup) _extra, false);

				TextView tv_title = view.findViewById(R.id.AdHidden_toast_title);
				tv_title.setText(s1);
				tv_title.setTextColor(iColor);

				TextView tv_msg = view.findViewById(R.id.AdHidden_toast_msg);
				tv_msg.setText(s2);

				Animation fadeoutAnimation = view.getAnimation();
				if (fadeoutAnimation != null) {
					fadeoutAnimation.cancel();
				}

				view.setAnimation(null);

				AlphaAnimation alphaAnimation = showToast_visible(view, lFadeInOutTime);

				layout.addView(view);
				layout.setVisibility(View.VISIBLE);

				view.setAnimation(alphaAnimation);
				alphaAnimation.start();

			}
		}catch(Exception e){
		}
	}

	private AlphaAnimation showToast_visible(View view, long lDuration){
		// Fades in over lFadeInOutTime (300 ms), then a CountDownTimer of 300 + 1950 = 2250 ms
		// starts the fade-out, so the toast stays about 2.85 s in total.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(lDuration);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				new CountDownTimer(lFadeInOutTime + 1950L, 1){
					@Override
					public void onTick(long l) {
					}

					@Override
					public void onFinish() {
						showToast_hide(view, lFadeInOutTime);
					}
				}.start();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		return alphaAnimation;
	}

	/**
	 * Fades the view out; when the fade ends, the view is hidden, ll_toast is cleared and the
	 * guard flag is reset, which allows the next toast.
	 */
	private void showToast_hide(View view, long lDuration){
		AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAlphaAnimation.setDuration(lDuration);
		hideAlphaAnimation.setFillAfter(true);
		hideAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				try{
					view.setVisibility(View.GONE);

					LinearLayout layout = findViewById(R.id.ll_toast);
					layout.removeAllViews();
				}catch (Exception e){
					
				}
				bShowToast_API30 = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		Animation animation = view.getAnimation();
		if (animation != null) {
			animation.cancel();
		}

		view.setAnimation(null);
		view.setAnimation(hideAlphaAnimation);
		view.startAnimation(hideAlphaAnimation);
	}

	private void showToast_BeforeAPI30(Context c, String s1, String s2, int iColor){
		Toast toast = new Toast(c);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.adhidden_toast, (ViewGroup) findViewById(R.id.adhidden_relative_layout), false);

		TextView tv_title = (TextView) view.findViewById(R.id.AdHidden_toast_title);
		tv_title.setText(s1);
		tv_title.setTextColor(iColor);

		TextView tv_msg = (TextView) view.findViewById(R.id.AdHidden_toast_msg);
		tv_msg.setText(s2);

		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		
		// Centred on screen and shifted up by 100 pixels.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, -100 );
		toast.show();
	}

	private void initRewardkey(){
		try{
			// A null or empty list leaves admob_rw_id_string as null; otherwise a clone is stored.
			if((sAdHidden_admob_id_rw_list == null) || (sAdHidden_admob_id_rw_list.length == 0)){
				
				admob_rw_id_string = null;
				
			}else{
				admob_rw_id_string = sAdHidden_admob_id_rw_list.clone();
			}
		}catch(Exception e){
			admob_rw_id_string = null;
		}
	}

	/**
	 * Outside debug mode a random unit ID is chosen; with 3 IDs, IntRandom(0, 2) calls nextInt(3)
	 * and gives index 0, 1 or 2.
	 */
	private String getRewardKey(){
		String str = "";
		if (bDebugFlag){
			str = getString(R.string.admob_id_rw_debug);
		}else{
			str = admob_rw_id_string[IntRandom(0, admob_rw_id_string.length - 1)];
		}
		return str;
	}

	private final int iRewardedAdRetryCheckCount = 30;
	private int iAdRetryCheckCount = 0;

	/**
	 * Resets the retry counter and drops any held ad before a new load starts.
	 */
	private void setRewardedAd() {
		iAdRetryCheckCount = 0;
		mRewardedAd = null;

		createAndLoadRewardAd(getRewardKey());
	}

	private void createAndLoadRewardAd(String RewardKey){
		RewardedAdLoadCallback adLoadCallback = getRewardedAdLoadCallback();

		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
		RewardedAd.load(this,
				RewardKey,
				adRequest,
				adLoadCallback
		);
	}

	private RewardedAdLoadCallback getRewardedAdLoadCallback(){
		return new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				super.onAdLoaded(rewardedAd);
				// The loaded ad is kept for the runnable to find; each full-screen callback clears
				// it, so a shown ad is never reused.
				mRewardedAd = rewardedAd;
				mRewardedAd.setFullScreenContentCallback(
						new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
								mRewardedAd = null;
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								mRewardedAd = null;
								// If the ad fails to show, the music volume muted in
								// showAdmobRewardedAd is restored here.
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);
							}

							@Override
							public void onAdDismissedFullScreenContent() {
								mRewardedAd = null;
								rewardedAdClosed();
							}
						});
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				// On a failed load mRewardedAd stays null, and the runnable reloads after more
				// than 30 empty checks.
				mRewardedAd = null;
			}
		};
	}

	private void showRewardedAd() {
		showAdmobRewardedAd();
		// Buttons are disabled right after the show call, even when no ad was loaded and nothing
		// was shown.
		set_ad_Enabled(false);
		Debug_Toast("Show " + " ID:Admob reward");
	}

	AudioManager audioManager;
	int iVolume_STREAM_MUSIC;
	// Mutes music while the rewarded ad plays; the volume is restored when the ad closes or fails to show
	private void showAdmobRewardedAd() {
		if (mRewardedAd != null) {
			iVolume_STREAM_MUSIC = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The volume saved here is put back in rewardedAdClosed when the ad is dismissed, or in
			// onAdFailedToShowFullScreenContent when it fails to show.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			mRewardedAd.show(_activity_info.activity, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					Debug_Toast( "onUserEarnedReward! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
					iAdRewardedFlag = 1;
					// With check style 1 the reward also sets the flag that records all buttons.
					if(iHiddenCheckStyle == 1){
						iAdClickedFlag = 1;
					}
				}
			});
		}
	}

	private void rewardedAdClosed(){
		Debug_Toast("rewardedAdClosed");

		// Dates are recorded only if the reward was earned; volume is always restored and the next
		// ad starts loading.
		if (iAdRewardedFlag == 1){
			SetWatchingAdDate();
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);
		setRewardedAd();
	}

	protected void onStart() {
		super.onStart();
	}
	protected void onStop() {
		super.onStop();
	}


	protected void onPause() {

		// Stops polling while the activity is paused.
		handler_RewardedVideo.removeCallbacks(runnable_RewardedVideo);

		super.onPause();
	}

	protected void onResume() {

		super.onResume();

		// Polling restarts after every resume, with the first tick one interval later.
		handler_RewardedVideo.postDelayed(runnable_RewardedVideo, iVideorewardTimer_millisec);
	}

	protected void onDestroy() {

		release_timer();

		mRewardedAd = null;
		
		super.onDestroy();
	}

	private void release_timer(){

		if ((handler_RewardedVideo != null) && (runnable_RewardedVideo != null)){
			handler_RewardedVideo.removeCallbacks(runnable_RewardedVideo);

		}
	}

	final private Handler handler_RewardedVideo = new Handler(Looper.myLooper());
	// Periodically updates the buttons and reloads the rewarded ad if it stays unavailable too long
	final private Runnable runnable_RewardedVideo = new Runnable(){
		@Override
		public void run(){

			
			// The button text size cycles on every tick, whether or not an ad is loaded.
			setBtnTextSize();

			if (mRewardedAd != null) {
				iAdRetryCheckCount = 0;
				set_ad_Enabled(true, "admob rw");
			}else{
				
				set_ad_Enabled(false);
				
				// Example: with a 1000 ms interval, 31 consecutive empty ticks (about 31 s)
				// trigger setRewardedAd, which resets the counter to 0.
				iAdRetryCheckCount ++;
				if(iAdRetryCheckCount > iRewardedAdRetryCheckCount){
					setRewardedAd();
				}
			}
			

			// Reposts itself, so polling continues until the callbacks are removed.
			handler_RewardedVideo.postDelayed(this, iVideorewardTimer_millisec);
		}

		private void setBtnTextSize(){
			// Counter values 1 to 15 give sizes of 36 to 50 px; the 16th tick resets to 35 px, so
			// one cycle takes 16 ticks.
			int_ad_text_size++;
			if (int_ad_text_size < 16){
				float f = 35 + int_ad_text_size;
				for(Button btn_size : btn_adhidden) {
					btn_size.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
				}
			}else{
				int_ad_text_size = 0;
				float f = 35;
				for(Button btn_size : btn_adhidden) {
					btn_size.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
				}
			}
		}
	};

	private static int IntRandom(int iMin, int iMax){
		// Both bounds are inclusive: nextInt(iMax - iMin + 1) gives 0 to iMax - iMin, which is
		// then shifted by iMin.
		return(new Random().nextInt(iMax-iMin+1) + iMin);
	}

	private void Debug_Toast(String strInput){

		// Shown only in debug mode.
		if(bDebugFlag){
			Toast.makeText(this, strInput, Toast.LENGTH_SHORT).show();	
		}
	}


	private void shuffle(String[] strAry){
		// Swaps each position in place with a random index anywhere in the array.
		for( int i = 0 ; i <  strAry.length ; i++ ){
			int j = IntRandom(0, strAry.length-1);
			String t = strAry[i];
			strAry[i] = strAry[j];
			strAry[j] = t;
		}
	}

	private void setDispStyle(){
	}
}
