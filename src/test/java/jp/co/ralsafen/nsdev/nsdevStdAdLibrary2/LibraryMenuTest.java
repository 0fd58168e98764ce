/*
 * Selects library items from the main screen's options menu and checks what each one produces: a
 * started intent, an intent wrapped in a chooser, or an AlertDialog. A fresh MainActivity is built
 * before each test, and the helpers chain so that pick feeds started, chosen and dialogOf.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import jp.co.ralsafen.nsdev.characterimagemaker2.HelpActivity;
import jp.co.ralsafen.nsdev.characterimagemaker2.MainActivity;
import jp.co.ralsafen.nsdev.characterimagemaker2.R;
import jp.co.ralsafen.nsdev.characterimagemaker2.dataListActivity;

/** The library menu items as the main screen's menu hands them on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryMenuTest {
    private MainActivity main;
    private String store;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The store link that friend messages are expected to carry, built from the package name.
        store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
    }

    /**
     * The item goes straight to the handler without any menu views; idling runs whatever it
     * posted.
     */
    private void pick(int id) {
        main.onOptionsItemSelected(new RoboMenuItem(id));
        ShadowLooper.idleMainLooper();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so successive calls step through
        // the starts in order and give null once none remain.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent chosen() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the intent the item actually built.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private AlertDialog dialogOf(int id) {
        pick(id);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void linkItemsOpenTheirPages() {
        String pkg = main.getPackageName();
        pick(R.id.menu_help);
        assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());
        pick(R.id.menu_video_explanatory);
        assertEquals(main.getString(R.string.Help_Movie), started().getDataString());
        pick(R.id.menu_all_apps);
        assertEquals("https://www.vendor.example/applist.php?act=" + pkg, started().getDataString());
        pick(R.id.menu_apps_googleplay);
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", started().getDataString());
        pick(R.id.menu_update);
        assertEquals("market://details?id=" + pkg, started().getDataString());
        // No Play Store here: the review request fails and falls back to the store page.
        pick(R.id.menu_review);
        assertEquals("market://details?id=" + pkg, started().getDataString());
        pick(R.id.menu_privacy_policy);
        assertEquals("https://site.vendor.example/", started().getDataString());
        pick(R.id.menu_appinfo);
        Intent appInfo = started();
        // App info opens the system settings page for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:" + pkg, appInfo.getDataString());
    }

    @Test
    public void friendsAndReportOfferMailOrShareOrStore() {
        // The mail entry uses SENDTO with a bare mailto:, and the text begins with the store link.
        shadowOf(dialogOf(R.id.menu_friends)).clickOnItem(0);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(store));

        // The share entry uses SEND, with the store link somewhere in its text.
        shadowOf(dialogOf(R.id.menu_friends)).clickOnItem(1);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        // Report by mail puts the recipients and the subject in the mailto data itself.
        shadowOf(dialogOf(R.id.menu_report)).clickOnItem(0);
        Intent report = chosen();
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertTrue(report.getDataString().startsWith("mailto:support@vendor.example;feedback@vendor.example?subject="));

        // The second report entry opens the store page instead of a mail.
        shadowOf(dialogOf(R.id.menu_report)).clickOnItem(1);
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
    }

    @Test
    public void versionShowsItsDialogReturnClosesTheListAndEndTheApp() {
        AlertDialog version = dialogOf(R.id.menu_verinfo);
        assertEquals("1.2.3\n\n" + main.getString(R.string.copyright), shadowOf(version).getMessage().toString());

        main.findViewById(R.id.btn_datalist).performClick();
        Activity list = Robolectric.buildActivity(dataListActivity.class, started()).setup().get();
        // menu_ret finishes the list screen.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ret));
        assertTrue(list.isFinishing());

        AlertDialog end = dialogOf(R.id.menu_end);
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before main is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
