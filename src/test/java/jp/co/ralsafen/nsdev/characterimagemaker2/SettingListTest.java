/*
 * Runs the settings list opened by the main screen's menu_option, and the font list reached both
 * from it and from the input screen's font menu. openSettings builds the main screen, then the
 * list from the intent it started. closeSettings ends the list as Android would and hands its
 * result back, which is when saved settings reach PgInfo. Each screen is built from the intent the
 * one before started, so the steps follow a user's order.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.iv_title;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_card_view;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_image_right;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_name;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_value_right;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_ll_item_value;
import static jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.recycler_view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_select_Activity;

/** The settings list as menu_option opens it, and the font list behind it and behind the font menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingListTest {
    /**
     * Set by openSettings and used by closeSettings, so closeSettings only works after it.
     */
    private MainActivity main;
    private Intent settingsIntent;
    private ActivityController<nsdev_SettingList_Activity> settingsController;

    private nsdev_SettingList_Activity openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_option);
        settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // visible attaches the window, so the RecyclerView lays out rows for settingRow.
        settingsController = Robolectric.buildActivity(nsdev_SettingList_Activity.class, settingsIntent).setup().visible();
        return settingsController.get();
    }

    /** The back arrow closes the list; the main screen gets its result as Android hands it back. */
    private void closeSettings() {
        settingsController.get().findViewById(iv_title).performClick();
        assertTrue(settingsController.get().isFinishing());
        // The lifecycle is driven by hand to its end before the result goes back to the main
        // screen.
        settingsController.pause().stop().destroy();
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Only laid-out children exist, so i counts shown rows from the top.
     */
    private static View settingRow(Activity settings, int i) {
        return ((RecyclerView) settings.findViewById(recycler_view)).getChildAt(i);
    }

    private static void ok(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text leaves the dialog's field as it is, as a confirmation needs.
        if (text != null) ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void verticalRotationRowsAreSavedAndUsedForVerticalText() {
        Activity settings = openSettings();
        assertEquals(settings.getString(R.string.setfont_menu_font_setting),
                ((TextView) settingRow(settings, 0).findViewById(menu_item_name)).getText().toString());
        assertEquals("0", ((TextView) settingRow(settings, 0).findViewById(menu_item_value_right)).getText().toString());

        View rotation = settingRow(settings, 1);
        View toggle = rotation.findViewById(menu_item_image_right);
        boolean was = PgCommon.PgInfo.bVerticalRotation;
        // Each click flips bVerticalRotation at once; the second click runs only when it was on,
        // so the test goes on with rotation on either way.
        toggle.performClick();
        assertEquals(!was, PgCommon.PgInfo.bVerticalRotation);
        if (was) toggle.performClick();
        // The first value child of the rotation row edits V_RightRotation90; "(A" is what the
        // saved setting must hold later.
        EditText right90 = ((ViewGroup) rotation.findViewById(menu_ll_item_value)).getChildAt(0).findViewById(R.id.et_item);
        assertEquals(PgCommon.PgInfo.V_RightRotation90, right90.getText().toString());
        right90.setText("(A");

        // The select screen opens for the argumentList entry its "index" names.
        int index = settingsIntent.getIntExtra("index", -1);
        nsdev_SettingList.NSDEV_SETTING_INFO info = (nsdev_SettingList.NSDEV_SETTING_INFO) nsdev_SettingList.argumentList.get(index);
        info.setSelectViewInfo(info.viewInfoArrayList.get(1));
        Activity select = Robolectric.buildActivity(nsdev_SettingList_select_Activity.class,
                new Intent(settings, nsdev_SettingList_select_Activity.class).putExtra("index", index)).setup().get();
        assertEquals(settings.getString(R.string.menu_vertical_rotate), ((TextView) select.findViewById(R.id.tv_title)).getText().toString());

        // Leaving the list saves group 64; the main screen reloads it and vertical text uses it.
        closeSettings();
        // The preference holds the edited string, and PgInfo's list holds it split into single
        // characters.
        assertEquals("(A", PgCommon.prefShared.getString("V_RightRotation90", ""));
        assertEquals(Arrays.asList("(", "A"), PgCommon.PgInfo.arrayList_V_RightRotation90);
        // A three-character vertical text (int_VOStyle 1) gets one rotate style per character;
        // "A", now in the reloaded right-90 list, gets 1, unlike ")" beside it.
        PgCommon.CharacterInfo vertical = new PgCommon.CharacterInfo();
        vertical.int_VOStyle = 1;
        vertical.str_inputedtext = "A)「";
        PgCommon.DROW_STRING_INFO drawInfo = new PgCommon.DROW_STRING_INFO();
        PgCommon.setDrowStringInfo(vertical, drawInfo);
        assertArrayEquals(new int[]{1, 0, 2}, drawInfo.verticalTextRotateStyleInfo[0].iVerticalTextRotateStyle);
    }

    @Test
    public void fontAddedFromSettingsAppearsInFontMenuAndIsDeletedFromIt() throws Exception {
        // From the settings list's font row: add a file from the system picker and rename it.
        Activity settings = openSettings();
        settingRow(settings, 0).findViewById(menu_item_card_view).performClick();
        // The font row's card starts NSDEV_FontList_Activity for a result; its add button starts a
        // GET_CONTENT picker.
        Intent fontIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        NSDEV_FontList_Activity fonts = Robolectric.buildActivity(NSDEV_FontList_Activity.class, fontIntent).setup().get();
        fonts.findViewById(R.id.btn_add).performClick();
        Intent picker = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(fonts.getCacheDir(), "MyFont.ttf");
        // A font from the app's assets is copied to the cache, so the picker's result points at a
        // real file.
        try (InputStream in = fonts.getAssets().open("fonts/gyousyo.ttf"); FileOutputStream out = new FileOutputStream(picked)) {
            in.transferTo(out);
        }
        shadowOf(fonts).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(fonts.getString(R.string.setfont_msg_font_add), ShadowToast.getTextOfLatestToast());
        // The add toast shows first, then the name dialog, answered "Mine".
        ok("Mine");
        File copied = new File(fonts.getFilesDir(), "Font/MyFont.ttf");
        // The font is copied under its file name into filesDir/Font, at full length.
        assertEquals(picked.length(), copied.length());
        ListView fontRows = fonts.findViewById(R.id.lv_list);
        assertEquals(1, fontRows.getCount());
        fonts.findViewById(R.id.btn_font_close).performClick();
        assertTrue(fonts.isFinishing());
        closeSettings();
        // After the list closes, the main screen's PgInfo has it at index 11 with its own
        // typeface.
        assertEquals("Mine", PgCommon.PgInfo.sFontStyle[11]);
        assertNotEquals(Typeface.DEFAULT, PgCommon.PgInfo.typeface[11]);

        // The font menu of a text lists it; its last entry opens the font list, where it is deleted.
        main.findViewById(R.id.btn_datalist).performClick();
        dataListActivity list = Robolectric.buildActivity(dataListActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_string_add);
        InputActivity input = Robolectric.buildActivity(InputActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(input).clickMenuItem(R.id.Menu_InputMode);
        AlertDialog fontMenu = ShadowAlertDialog.getLatestAlertDialog();
        // The last row of the font menu is the entry that opens the font list.
        int last = fontMenu.getListView().getCount() - 1;
        assertEquals("Mine", fontMenu.getListView().getAdapter().getItem(11).toString());
        shadowOf(fontMenu).clickOnItem(last);
        Intent addFont = shadowOf(input).getNextStartedActivityForResult().intent;
        fonts = Robolectric.buildActivity(NSDEV_FontList_Activity.class, addFont).setup().visible().get();
        fontRows = fonts.findViewById(R.id.lv_list);
        // populateItems creates the rows, so row 0 can be tapped to select the font before
        // deleting it.
        shadowOf(fontRows).populateItems();
        fontRows.getChildAt(0).performClick();
        fonts.findViewById(R.id.btn_delete).performClick();
        // Confirming the delete removes both the list row and the copied file.
        ok(null);
        assertEquals(0, fontRows.getCount());
        assertFalse(copied.exists());
        fonts.findViewById(R.id.btn_font_close).performClick();
        // Once the input screen has the cancelled result, sFontStyle has 12 entries, and index 11
        // shows the add entry's text again.
        shadowOf(input).receiveResult(addFont, Activity.RESULT_CANCELED, null);
        assertEquals(12, PgCommon.PgInfo.sFontStyle.length);
        assertEquals(input.getString(R.string.setfont_menu_font_add), PgCommon.PgInfo.sFontStyle[11]);
    }
}
