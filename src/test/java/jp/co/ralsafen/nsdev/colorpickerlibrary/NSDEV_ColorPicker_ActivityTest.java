/*
 * Exercises NSDEV_ColorPicker_Activity in three ways. First it is started directly with the extras
 * the text background menu sends, and OK, Cancel and the title style are checked. Next it is
 * reached as the app reaches it: main screen, then data list, then added text, then the input
 * screen's text colour item. There the alpha bar, palette, clipboard, typed codes, HSB mode and
 * history row are tested. Results are fed back into the screen that started the picker, so the
 * second start sees the saved mode and history. Last, the frame colour picker, which has no alpha,
 * is checked to return opaque colours.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import static jp.co.ralsafen.nsdev.characterimagemaker2.R.id.btn_datalist;
import static jp.co.ralsafen.nsdev.characterimagemaker2.R.id.menu_background;
import static jp.co.ralsafen.nsdev.characterimagemaker2.R.id.menu_back_string_color;
import static jp.co.ralsafen.nsdev.characterimagemaker2.R.id.menu_string_add;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;
import jp.co.ralsafen.nsdev.characterimagemaker2.InputActivity;
import jp.co.ralsafen.nsdev.characterimagemaker2.MainActivity;
import jp.co.ralsafen.nsdev.characterimagemaker2.PgCommon;
import jp.co.ralsafen.nsdev.characterimagemaker2.dataListActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NSDEV_ColorPicker_ActivityTest {

    // Extras as PgCommonMenu passes them for menu_back_string_color.
    private Activity start(int iHorizontalTitleStyle) {
        // The colour and its alpha travel separately: 0x00123456 carries no alpha, and 0x80 is
        // sent as int_old_Alpha.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NSDEV_ColorPicker_Activity.class)
                .putExtra("str_title", "colour")
                .putExtra("bAlphaOn", true)
                .putExtra("int_old_color", 0x00123456)
                .putExtra("int_old_Alpha", 0x80)
                .putExtra("int_SampleViewStyle", 1)
                .putExtra("int_OrientationStyle", 0)
                .putExtra("int_HorizontalTitleStyle", iHorizontalTitleStyle);
        // setup() runs create, start, postCreate and resume, so the views are ready for clicks.
        return Robolectric.buildActivity(NSDEV_ColorPicker_Activity.class, intent).setup().get();
    }

    @Test
    public void okReturnsTheColourAndCancelReturnsNothing() {
        Activity ok = start(0);
        // Title style 0 shows the side title tv_title.
        assertEquals(View.VISIBLE, ok.findViewById(R.id.tv_title).getVisibility());
        ok.findViewById(R.id.btn_ok).performClick();
        ShadowActivity s = shadowOf(ok);
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        // The result merges the alpha into the top byte: 0x80 << 24 | 0x123456 gives 0x80123456.
        assertEquals(0x80123456, s.getResultIntent().getIntExtra("int_new_color", 0));
        assertEquals(0x80, s.getResultIntent().getIntExtra("int_new_Alpha", 0));

        // title style 1 shows the top title in place of the side one
        Activity cancel = start(1);
        TextView top = cancel.findViewById(R.id.tv_title_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("colour", top.getText().toString());
        assertEquals(View.GONE, cancel.findViewById(R.id.tv_title).getVisibility());
        cancel.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    /**
     * JUnit makes a new instance per test, so input starts null in each test. Within one test, the
     * same InputActivity serves both pickers.
     */
    private InputActivity input;
    /**
     * Holds the intent of the latest picker start, so a result can be routed back to input.
     */
    private Intent picked;

    /** The text colour item of the input screen, reached from the main screen's text list. */
    private Activity openFromInput() {
        // Built once per test so the HSB mode and history saved after the first pick are there for
        // the second.
        if (input == null) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(btn_datalist).performClick();
            // The data list is built from the intent the main screen started for a result, just as
            // the app would receive it.
            dataListActivity list = Robolectric.buildActivity(dataListActivity.class,
                    shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
            shadowOf(list).clickMenuItem(menu_string_add);
            input = Robolectric.buildActivity(InputActivity.class,
                    shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        }
        shadowOf(input).clickMenuItem(menu_back_string_color);
        picked = shadowOf(input).getNextStartedActivityForResult().intent;
        // visible() attaches the window, so the list rows lay out and clicks reach them.
        return Robolectric.buildActivity(NSDEV_ColorPicker_Activity.class, picked).setup().visible().get();
    }

    /** Opens the colour code menu and picks an entry; returns its text. */
    private static String codeMenu(Activity picker, int item) {
        picker.findViewById(R.id.ll_colorpicker_menu).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The entry text is read before the click, which may dismiss the menu.
        String text = menu.getListView().getAdapter().getItem(item).toString();
        shadowOf(menu).clickOnItem(item);
        // Lets the posted work of the choice run, such as the toast, the clipboard write or the
        // typing dialog.
        ShadowLooper.idleMainLooper();
        return text;
    }

    /**
     * The toast asserted after a bad code appears without OK being pressed, so the dialog checks
     * the text as it changes.
     */
    private static void typeCode(String code) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(code);
    }

    private static View cell(Activity picker, int row, int id) {
        ListView list = picker.findViewById(R.id.lv_color_list_bottom);
        // populateItems() lays out the rows so getChildAt can return them; the row numbers count
        // laid-out children.
        shadowOf(list).populateItems();
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void modesAlphaPaletteHistoryAndColourCodes() {
        Activity picker = openFromInput();
        TextView code = picker.findViewById(R.id.tv_color_value);

        // Alpha bar one step down, then a palette cell (palette 01 is black) keeps that alpha.
        View alpha = picker.findViewById(R.id.color_alpha);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        alpha.findViewById(R.id.ib_minus).performClick();
        // One minus step takes the full alpha of 255 down to 254.
        assertEquals(254, ((SeekBar) alpha.findViewById(R.id.sb_value)).getProgress());
        cell(picker, 0, R.id.ll_color_2_alpha).performClick();
        // Alpha 254 is hex FE, and black is 000000, giving #FE000000.
        assertEquals("#FE000000", code.getText().toString());

        // Copy puts the code on the clipboard; paste offers it back.
        assertEquals(picker.getString(R.string.CPL_menu_copy), codeMenu(picker, 0));
        ClipboardManager clipboard = (ClipboardManager) picker.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FE000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(picker.getString(R.string.CPL_toast_msg_copy), ShadowToast.getTextOfLatestToast());
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "#FF0000"));
        // The pasted six-digit code has no alpha and comes back as FF, not the FE chosen before,
        // so the shown code is #FFFF0000.
        assertTrue(codeMenu(picker, 1).endsWith("[#FFFF0000]"));
        assertEquals("#FFFF0000", code.getText().toString());

        // Typed code: a stray character is refused with a toast, a valid one is taken on OK.
        assertEquals(picker.getString(R.string.CPL_menu_input), codeMenu(picker, 2));
        typeCode("#12zz34");
        assertEquals(picker.getString(R.string.CPL_toast_msg_input_err), ShadowToast.getTextOfLatestToast());
        typeCode("#0000ff");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lowercase "#0000ff" is taken as opaque and shown as uppercase #FF0000FF.
        assertEquals("#FF0000FF", code.getText().toString());

        // HSB mode shows the colour panel and is kept for the next start; OK returns the colour.
        picker.findViewById(R.id.btn_mode).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_color_panel).getVisibility());
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(0xFF0000FF, shadowOf(picker).getResultIntent().getIntExtra("int_new_color", 0));
        // Hands the picker's result to the input screen, which stores the colour used by the next
        // start.
        shadowOf(input).receiveResult(picked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The next start is in HSB mode; back in RGB the history row above the palette holds the colour.
        picker = openFromInput();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_color_panel).getVisibility());
        picker.findViewById(R.id.btn_mode).performClick();
        assertEquals(View.GONE, picker.findViewById(R.id.ll_color_panel).getVisibility());
        // In RGB mode, row 1's first cell gives white, #FFFFFFFF.
        cell(picker, 1, R.id.ll_color_1_alpha).performClick();
        assertEquals("#FFFFFFFF", ((TextView) picker.findViewById(R.id.tv_color_value)).getText().toString());
        // Row 0 is the history row, and its first cell now holds the colour returned above.
        cell(picker, 0, R.id.ll_color_1_alpha).performClick();
        assertEquals("#FF0000FF", ((TextView) picker.findViewById(R.id.tv_color_value)).getText().toString());
    }

    /** A code typed or pasted in the frame colour picker (alpha off) comes back opaque. */
    @Test
    public void typedAndPastedCodesWithoutAlphaStayOpaque() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menu_background);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // Background menu entry 3, then entry 0, leads the main screen to start the frame colour
        // picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent frame = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(NSDEV_ColorPicker_Activity.class, frame).setup().visible().get();
        TextView code = picker.findViewById(R.id.tv_color_value);

        // Here entry 1 opens the typing dialog; after a clip is set below, the same index is the
        // paste entry, so the menu's entries change with the clipboard.
        codeMenu(picker, 1);
        typeCode("#0000ff");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With alpha off the code is shown with six digits, but the result below still carries an
        // FF alpha.
        assertEquals("#0000FF", code.getText().toString());
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(0xFF0000FF, shadowOf(picker).getResultIntent().getIntExtra("int_new_color", 0));
        shadowOf(main).receiveResult(frame, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The main screen's result handling stores the returned colour in PgInfo.int_FrameColor.
        assertEquals(0xFF0000FF, PgCommon.PgInfo.int_FrameColor);

        // The same frame intent is reused, so this picker starts with the same extras.
        picker = Robolectric.buildActivity(NSDEV_ColorPicker_Activity.class, frame).setup().visible().get();
        ((ClipboardManager) picker.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", "#00FF00"));
        assertTrue(codeMenu(picker, 1).endsWith("[#00FF00]"));
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(0xFF00FF00, shadowOf(picker).getResultIntent().getIntExtra("int_new_color", 0));
    }
}
