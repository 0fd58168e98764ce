/*
 * Walks the ad library's screens as the app starts them under Robolectric. The startup message
 * dialog of MainActivity, once accepted, starts AdmobHiddenActivity, whose buttons stay disabled.
 * Closing settings a fourth time starts AdmobHiddenMsgActivity, and its OK starts
 * AdmobHiddenActivity. When ads fail, the main and help screens show the banner tagged
 * NSDEV_AD_LOAD_ERR.KEY_BANNER. Closing help starts ISActivity every other time.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import jp.co.ralsafen.nsdev.characterimagemaker2.HelpActivity;
import jp.co.ralsafen.nsdev.characterimagemaker2.MainActivity;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;

/** Startup message, ad-free period screen, banner fallback and ISActivity with the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * The app's ids are named in full, because an unqualified R here means this package's R, used
     * for the library's own views.
     */
    private static final int APP_LLADVIEW1 = jp.co.ralsafen.nsdev.characterimagemaker2.R.id.lladView1;
    private static final int APP_LLADVIEWHELP = jp.co.ralsafen.nsdev.characterimagemaker2.R.id.lladViewHelp;
    private static final int APP_MENU_OPTION = jp.co.ralsafen.nsdev.characterimagemaker2.R.id.menu_option;
    private static final int APP_MENU_HELP = jp.co.ralsafen.nsdev.characterimagemaker2.R.id.menu_help;

    /**
     * Idling runs the startup work the activity posts, such as showing the startup dialog.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void startupMessageOpensTheAdFreeScreenWhoseButtonsStayOff() {
        // The controller is kept so the activity can be driven through the background and back
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        Dialog startup = ShadowDialog.getLatestDialog();
        assertTrue(startup.isShowing());
        assertEquals(main.getString(R.string.msg_stdad_ad_start_title), ((TextView) startup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(main.getString(R.string.msg_stdad_ad_start_msg), ((TextView) startup.findViewById(R.id.tv_msg)).getText().toString());
        // the time it was shown is kept whole, its year included
        assertEquals(Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR),
                main.getIntent().getLongExtra("__Intent_StartupMsgCheck", 0) / 100000000L);
        // sent to the background and back, the app shows the message again
        controller.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        // The same Dialog object is checked, so it is shown again rather than replaced.
        assertTrue(startup.isShowing());
        ViewGroup box = startup.findViewById(R.id.ll_cb_msg);
        box.getChildAt(box.getChildCount() - 1).performClick();   // "don't show again"
        startup.findViewById(R.id.btn_03).performClick();          // positive, on the right
        assertFalse(startup.isShowing());

        // The positive button starts AdmobHiddenActivity for a result.
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AdmobHiddenActivity.class.getName(), next.intent.getComponent().getClassName());
        Activity adFree = Robolectric.buildActivity(AdmobHiddenActivity.class, next.intent).setup().get();
        // Advancing three seconds runs the delayed posts, so the buttons are checked after any
        // delayed enabling could happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(adFree.findViewById(R.id.btn_adhiddenA).isEnabled());
        assertFalse(adFree.findViewById(R.id.btn_adhiddenB).isEnabled());
        // No ad-free period has been granted, so bAdHidden stays false.
        assertFalse(nsdev_AdView.isHiddenAdv(adFree).bAdHidden);
        ViewGroup again = adFree.findViewById(R.id.ll_start_msg_check);
        // The last checkbox on this screen is checked, matching the "don't show again" choice made
        // in the dialog.
        assertTrue(((CheckBox) again.getChildAt(again.getChildCount() - 1)).isChecked());
    }

    @Test
    public void everyFourthSettingsCloseOffersTheAdFreeScreen() {
        MainActivity main = startMain();
        Activity settings = null;
        // Settings is opened and closed with back four times; only after the fourth close is the
        // notice expected.
        for (int i = 0; i < 4; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(APP_MENU_OPTION));
            settings = Robolectric.buildActivity(nsdev_SettingList_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
            settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(settings.isFinishing());
        IntentForResult notice = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AdmobHiddenMsgActivity.class.getName(), notice.intent.getComponent().getClassName());
        Activity msg = Robolectric.buildActivity(AdmobHiddenMsgActivity.class, notice.intent).setup().get();
        msg.findViewById(R.id.btn_OK).performClick();

        IntentForResult next = shadowOf(msg).getNextStartedActivityForResult();
        assertEquals(AdmobHiddenActivity.class.getName(), next.intent.getComponent().getClassName());
        // The notice marks the start with iHiddenCheckStyle 1; without the extra the default would
        // read 0.
        assertEquals(1, next.intent.getIntExtra("iHiddenCheckStyle", 0));
        // A cancelled result from the ad-free screen finishes the notice screen too.
        shadowOf(msg).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(msg.isFinishing());
    }

    private static HelpActivity openHelp(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(APP_MENU_HELP));
        Intent intent = shadowOf(main).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return help;
    }

    @Test
    public void failedAdsShowTheOwnBannersAndEveryOtherCloseShowsISActivity() {
        MainActivity main = startMain();
        // The main screen's ad slot holds the load-error banner, so the ad load did not succeed
        // here.
        assertNotNull(main.findViewById(APP_LLADVIEW1).findViewWithTag(nsdev_AdCommon.NSDEV_AD_LOAD_ERR.KEY_BANNER));

        HelpActivity help = openHelp(main);
        View own = help.findViewById(APP_LLADVIEWHELP).findViewWithTag(nsdev_AdCommon.NSDEV_AD_LOAD_ERR.KEY_BANNER);
        assertEquals(View.VISIBLE, own.getVisibility());
        help.findViewById(R.id.btn_menu).performClick();
        assertTrue(help.isFinishing());
        // The first help close finishes at once and starts nothing.
        assertNull(shadowOf(help).getNextStartedActivity());

        // The close count outlives the first HelpActivity, so it is kept outside the activity
        // instance.
        help = openHelp(main);
        help.findViewById(R.id.btn_menu).performClick();
        IntentForResult is = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(ISActivity.class.getName(), is.intent.getComponent().getClassName());
        // On the second close, help waits for the full-screen activity's result instead of
        // finishing.
        assertFalse(help.isFinishing());

        Activity full = Robolectric.buildActivity(ISActivity.class, is.intent).setup().get();
        ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(full.isFinishing());
        shadowOf(help).receiveResult(is.intent, Activity.RESULT_CANCELED, null);
        // Only once the result comes back does help finish.
        assertTrue(help.isFinishing());
    }
}
