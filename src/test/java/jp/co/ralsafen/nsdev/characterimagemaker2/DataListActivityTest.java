/*
 * Drives the text list end to end, opening it from the main screen's btn_datalist so it gets the
 * same intent. The test then checks the rows, the selection, reordering, the visible checkboxes,
 * and the context menu's add, copy, edit and delete, reading the database back after each step.
 * The helpers share the fields list and lv, which the test sets before any helper runs. Menu picks
 * reuse HelpActivityTest.pick on the latest dialog. Round trips run a real InputActivity and hand
 * its result code back to the list. The database persists across the whole test, so each check
 * builds on the steps before it.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The text list as the main screen's btn_datalist opens it. */
@RunWith(RobolectricTestRunner.class)
public class DataListActivityTest {
    /**
     * Both fields stay null until the test assigns them, and every helper below relies on that
     * having happened first.
     */
    private dataListActivity list;
    private ListView lv;

    /**
     * populateItems makes the shadow ListView lay out children from its current adapter, so the
     * child returned reflects data changed since the last call.
     */
    private View row(int i) {
        shadowOf(lv).populateItems();
        return lv.getChildAt(i);
    }

    /**
     * The background of the row's ll_menu must be a GradientDrawable for this cast; its fill
     * colour is what marks a row as selected or not.
     */
    private int colour(View row) {
        return ((GradientDrawable) row.findViewById(R.id.ll_menu).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Resolves the drawable that stylecolors[styleIndex] names through the activity, so a row's
     * colour can be compared with the colour expected for that style.
     */
    private int colour(int styleIndex) {
        return ((GradientDrawable) list.getDrawable(PgCommon.PgInfo.stylecolors[styleIndex])).getColor().getDefaultColor();
    }

    /**
     * Callers compare its indices with list positions, so it is relied on to return every row in
     * the order the list shows them.
     */
    private static ArrayList<PgCommon.CharacterInfo> db() {
        return PgCommon.DB_getData(-1, false);
    }

    /** A row click opens the context menu, as a user picks from it. */
    private void menu(int position, int itemId) {
        // Position is passed as both position and id; the click opens the menu dialog that pick
        // then searches by item id.
        lv.performItemClick(row(position), position, position);
        HelpActivityTest.pick(itemId);
    }

    /**
     * Idling the main looper lets work posted by the positive button run before the next assertion
     * reads the list or the database.
     */
    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs InputActivity from the list's intent, saves the text and hands the result back. */
    private void input(String text) {
        // getNext... consumes the recorded start, so every call needs exactly one start by the
        // list that has not yet been taken.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        InputActivity input = Robolectric.buildActivity(InputActivity.class, started).setup().get();
        ((EditText) input.findViewById(R.id.ed_input)).setText(text);
        input.findViewById(R.id.btn_OK).performClick();
        // No result data is passed, only InputActivity's result code, which the list receives as
        // its activity result.
        shadowOf(list).receiveResult(started, shadowOf(input).getResultCode(), null);
    }

    @Test
    public void listShowsTextsAndEditsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_datalist).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        list = Robolectric.buildActivity(dataListActivity.class, intent).setup().visible().get();
        lv = list.findViewById(R.id.listView_character);

        // Rows in stored order with font names; the tapped row is kept and drawn in the select colour.
        ArrayList<PgCommon.CharacterInfo> rows = db();
        // Four is the number of texts seeded on a fresh first start.
        assertEquals(4, lv.getCount());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(rows.get(i).str_inputedtext, ((TextView) row(i).findViewById(R.id.tv_inputdata)).getText().toString());
            assertEquals(PgCommon.PgInfo.sFontStyle[rows.get(i).int_fontStyle], ((TextView) row(i).findViewById(R.id.tv_fontstyle)).getText().toString());
        }
        row(1).findViewById(R.id.tv_inputdata).performClick();
        assertEquals(1, PgCommon.PgInfo.iDataListAllSelectNo);
        assertEquals(colour(PgCommon.PgInfo.iDataListSelectColorIndexNo), colour(row(1)));
        assertEquals(colour(PgCommon.PgInfo.iDataListColorIndexNo), colour(row(0)));

        // Down and up swap the stored order and move the selection with the row.
        list.findViewById(R.id.btn_down).performClick();
        // Down moves the row and its selection from position 1 to 2, so row 1's id is now stored
        // third.
        assertEquals(2, PgCommon.PgInfo.iDataListAllSelectNo);
        assertEquals(rows.get(1)._id, db().get(2)._id);
        list.findViewById(R.id.btn_up).performClick();
        // Two presses of up take the row from 2 to 1 to 0; at the top, up is disabled.
        list.findViewById(R.id.btn_up).performClick();
        assertEquals(0, PgCommon.PgInfo.iDataListAllSelectNo);
        assertFalse(list.findViewById(R.id.btn_up).isEnabled());
        assertEquals(rows.get(1)._id, db().get(0)._id);

        // The visible checkbox of a row, then select none and select all.
        ((CheckBox) row(3).findViewById(R.id.cb_visibled)).performClick();
        // The row started checked, so one click stores 0 for row 3.
        assertEquals(0, db().get(3).iVisibled);
        menu(0, R.id.menu_string_allnoselect);
        ok();
        for (PgCommon.CharacterInfo c : db()) assertEquals(0, c.iVisibled);
        assertFalse(((CheckBox) row(2).findViewById(R.id.cb_visibled)).isChecked());
        menu(0, R.id.menu_string_allselect);
        ok();
        for (PgCommon.CharacterInfo c : db()) assertEquals(1, c.iVisibled);

        // Add and copy go through InputActivity; edit opens it for the row.
        menu(0, R.id.menu_string_add);
        input("new");
        assertEquals(5, lv.getCount());
        // The added text comes first in this newest-first list, and its row is the one selected.
        assertEquals("new", db().get(0).str_inputedtext);
        // The new row lands at position 0, and the selection follows it there.
        assertEquals(0, PgCommon.PgInfo.iDataListAllSelectNo);
        menu(1, R.id.menu_string_copy);
        // Peeking leaves the intent recorded, so the following input() can still take it; mode 1
        // carries the id of the row being copied.
        Intent copy = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(1, copy.getIntExtra("InputDataMode", -1));
        assertEquals(db().get(1)._id, copy.getLongExtra("id", 0));
        input("copied");
        assertEquals(6, lv.getCount());
        // Only the edit intent, mode 2 with row 2's id, is checked; the input screen is not run,
        // so the count stays 6.
        row(2).findViewById(R.id.btn_editinputdata).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(2, edit.getIntExtra("InputDataMode", -1));
        assertEquals(db().get(2)._id, edit.getLongExtra("id", 0));

        // Delete asks first and clears the selection.
        long deleted = db().get(2)._id;
        menu(2, R.id.menu_string_delete);
        ok();
        assertEquals(5, lv.getCount());
        assertTrue(PgCommon.DB_getOneData(deleted) == null);
        // -1 means no row is selected.
        assertEquals(-1, PgCommon.PgInfo.iDataListAllSelectNo);
    }
}
