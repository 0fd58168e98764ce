/*
 * Tests the input screen as the text list drives it. After the list sends an intent, open() builds
 * InputActivity from that exact intent and keeps it in started, and finishInto then returns the
 * result to the list so that it redraws. open() must therefore precede finishInto. state()
 * flattens each row into one string keyed by _id, so comparing whole maps shows that only the
 * intended row was added or changed. Each test also checks that nothing reaches the database
 * before OK, and that Cancel leaves it untouched.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The input screen as the text list opens it: add, copy, edit, cancel, input text size. */
@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
    private dataListActivity list;
    private Intent started;

    @Before
    public void setUp() {
        // The main screen is built and dropped first, so the list opens after the same start-up a
        // launch goes through.
        Robolectric.buildActivity(MainActivity.class).setup();
        list = Robolectric.buildActivity(dataListActivity.class).setup().get();
    }

    /** Starts InputActivity with the intent the list sent, as Android would. */
    private InputActivity open() {
        // Kept in the field so that finishInto can hand the result back against the same intent.
        started = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(InputActivity.class, started).setup().get();
    }

    private InputActivity openFromMenu(int menuId) {
        shadowOf(list).clickMenuItem(menuId);
        return open();
    }

    private ListView listView() {
        return (ListView) list.findViewById(R.id.listView_character);
    }

    private View row(int i) {
        // Builds a fresh row view from the adapter with no convertView, instead of reading
        // laid-out children.
        return listView().getAdapter().getView(i, null, listView());
    }

    private InputActivity openEdit(int i) {
        row(i).findViewById(R.id.btn_editinputdata).performClick();
        return open();
    }

    /** Hands the input screen's result back to the list, which then redraws. */
    private void finishInto(InputActivity input, int expectedResult) {
        // Idling first lets a finish posted by the button take effect before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(input.isFinishing());
        assertEquals(expectedResult, shadowOf(input).getResultCode());
        // expectedResult is passed on only after the assertion above has matched it with the real
        // result code.
        shadowOf(list).receiveResult(started, expectedResult, null);
    }

    /** The rows the list shows, top first (highest iNo, drawn last, first). */
    private List<PgCommon.CharacterInfo> shown() {
        ListAdapter adapter = listView().getAdapter();
        List<PgCommon.CharacterInfo> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item must be a Character_InflaterData for this cast.
            rows.add(((Character_InflaterData) adapter.getItem(i)).getCharacterInfo());
        }
        return rows;
    }

    /**
     * Each row maps to one string: for example iNo 3, "ABC", style 1, size 40, colour 0xFF123456,
     * alpha 128, bold 0, full 0 gives "3/ABC/1/40/ff123456/128/0/0".
     */
    private static Map<Long, String> state(List<PgCommon.CharacterInfo> rows) {
        Map<Long, String> map = new HashMap<>();
        for (PgCommon.CharacterInfo c : rows) {
            map.put(c._id, c.iNo + "/" + c.str_inputedtext + "/" + c.int_fontStyle + "/" + c.int_font_size
                    + "/" + Integer.toHexString(c.int_String_Color) + "/" + c.iAlpha + "/" + c.ifont_bold + "/" + c.istylefull);
        }
        return map;
    }

    /** The new row is shown on top and every other row is as it was. */
    private PgCommon.CharacterInfo addedOnTop(Map<Long, String> before) {
        List<PgCommon.CharacterInfo> rows = shown();
        PgCommon.CharacterInfo added = rows.get(0);
        Map<Long, String> after = state(rows);
        // The top row must be new and present. After it is removed, the remaining rows must equal
        // the earlier map exactly, iNo included, so an add renumbers nothing.
        assertTrue(!before.containsKey(added._id) && after.remove(added._id) != null);
        assertEquals(before, after);
        return added;
    }

    private static void pick(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addSavesTextFontSizeAndColourOnTop() {
        Map<Long, String> before = state(shown());
        InputActivity input = openFromMenu(R.id.menu_string_add);
        ((EditText) input.findViewById(R.id.ed_input)).setText("ABC");

        shadowOf(input).clickMenuItem(R.id.Menu_InputMode);
        // Item 1 of the input-mode dialog is the font style asserted as 1 below.
        pick(1);
        int iSize = 1;
        while (PgCommon.PgInfo.imenu_fontsize_value_check[iSize] != 0) iSize++;
        shadowOf(input).clickMenuItem(R.id.menu_fontsize);
        pick(iSize);
        shadowOf(input).clickMenuItem(R.id.menu_back_string_color);
        Intent picker = shadowOf(input).getNextStartedActivityForResult().intent;
        // The picker returns colour 0x80123456 with alpha 0x80; the row stores 0xFF123456 and
        // keeps 0x80 separately in iAlpha.
        shadowOf(input).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("int_new_color", 0x80123456).putExtra("int_new_Alpha", 0x80));
        // Nothing is written until OK.
        assertEquals(before, state(PgCommon.DB_getData(-1, false)));

        input.findViewById(R.id.btn_OK).performClick();
        finishInto(input, Activity.RESULT_OK);

        PgCommon.CharacterInfo added = addedOnTop(before);
        assertEquals("ABC", added.str_inputedtext);
        assertEquals(1, added.int_fontStyle);
        assertEquals(PgCommon.PgInfo.imenu_fontsize_start_value[iSize], added.int_font_size);
        assertEquals(0xFF123456, added.int_String_Color);
        assertEquals(0x80, added.iAlpha);
        // The added row carries the highest number, the one DB_getLastNo reports.
        assertEquals(added.iNo, PgCommon.DB_getLastNo().iNo);
    }

    @Test
    public void copyAddsAnotherRowOnTopAndKeepsTheSource() {
        Map<Long, String> before = state(shown());
        PgCommon.CharacterInfo source = shown().get(1);
        // Tapping the text selects row 1, the row the copy menu item works on.
        row(1).findViewById(R.id.tv_inputdata).performClick();
        InputActivity input = openFromMenu(R.id.menu_string_copy);
        assertEquals(source.str_inputedtext, ((EditText) input.findViewById(R.id.ed_input)).getText().toString());
        ((EditText) input.findViewById(R.id.ed_input)).setText("copy");
        input.findViewById(R.id.btn_OK).performClick();
        finishInto(input, Activity.RESULT_OK);

        PgCommon.CharacterInfo copy = addedOnTop(before);
        assertEquals("copy", copy.str_inputedtext);
        // Style, size and colour are joined into one string, so a single assertion compares all
        // three.
        assertEquals(source.int_fontStyle + "/" + source.int_font_size + "/" + source.int_String_Color,
                copy.int_fontStyle + "/" + copy.int_font_size + "/" + copy.int_String_Color);
    }

    @Test
    public void editChangesOnlyItsRow() {
        Map<Long, String> before = state(shown());
        PgCommon.CharacterInfo target = shown().get(2);
        InputActivity input = openEdit(2);
        ((EditText) input.findViewById(R.id.ed_input)).setText("edited");
        shadowOf(input).clickMenuItem(R.id.menu_fontbold);
        // Toggling bold writes nothing before OK.
        assertEquals(before, state(PgCommon.DB_getData(-1, false)));
        input.findViewById(R.id.btn_OK).performClick();
        finishInto(input, Activity.RESULT_OK);

        PgCommon.CharacterInfo edited = shown().get(2);
        assertEquals(target._id, edited._id);
        assertEquals("edited", edited.str_inputedtext);
        // Bold flips: 0 becomes 1 and 1 becomes 0.
        assertEquals(1 - target.ifont_bold, edited.ifont_bold);
        Map<Long, String> after = state(shown());
        after.remove(target._id);
        before.remove(target._id);
        assertEquals(before, after);
    }

    @Test
    public void cancelLeavesTheDatabaseAsItWas() {
        Map<Long, String> before = state(PgCommon.DB_getData(-1, false));
        InputActivity input = openEdit(0);
        ((EditText) input.findViewById(R.id.ed_input)).setText("dropped");
        shadowOf(input).clickMenuItem(R.id.menu_stylefull);
        input.findViewById(R.id.btn_Cancel).performClick();
        // Cancel asks for confirmation first, and its positive button is what finishes the screen.
        press(ShadowAlertDialog.getLatestAlertDialog());   // the base screen's "return?" question
        finishInto(input, Activity.RESULT_CANCELED);

        assertEquals(before, state(PgCommon.DB_getData(-1, false)));
    }

    @Test
    public void inputTextSizeIsSetByNumberAndKept() {
        InputActivity input = openFromMenu(R.id.menu_string_add);
        shadowOf(input).clickMenuItem(R.id.menu_input_fontsize);
        ListView menu = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Item 1 of the size menu opens a second dialog whose view is an EditText for the number.
        menu.performItemClick(null, 1, 1);
        AlertDialog number = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(number).getView()).setText("30");
        press(number);

        EditText ed = (EditText) input.findViewById(R.id.ed_input);
        // The number is applied in sp, so the pixel size depends on the display's scale; a
        // scaledDensity of 1.5 turns 30 into 45px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, input.getResources().getDisplayMetrics()),
                ed.getTextSize(), 0.01f);
        // The chosen size is also kept in preferences for later inputs.
        assertEquals(30, PgCommon.prefShared.getInt("int_Input_font_size", 0));
    }
}
