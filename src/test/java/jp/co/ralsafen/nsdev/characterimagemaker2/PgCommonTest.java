/*
 * Checks that an alignment picked from menu_string_state is stored on the selected text and used
 * in drawing. Row 2 stores int_VSHS 0, and row 6 sets both int_VSHS and int_VSVS to 1. After that,
 * the text's source rect is drawn centred across iv_view.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Shared rules of PgCommon as the main screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class PgCommonTest {

    /**
     * The row is clicked with its adapter view, then the looper is idled so storing and redrawing
     * have run.
     */
    private static void chooseAlignment(MainActivity activity, int row) {
        shadowOf(activity).clickMenuItem(R.id.menu_string_state);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void centreAlignmentIsStoredAndDrawnOnBothAxes() {
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ListView) activity.findViewById(R.id.lv_datalist)).performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper();
        // List row 3 selected text index 2; its id is read back from PgInfo.
        long id = PgCommon.PgInfo.lSelectEditID;

        chooseAlignment(activity, 2);
        assertEquals(0, PgCommon.DB_getOneData(id).int_VSHS);
        chooseAlignment(activity, 6);
        PgCommon.CharacterInfo stored = PgCommon.DB_getOneData(id);
        assertEquals(1, stored.int_VSHS);
        assertEquals(1, stored.int_VSVS);
        // drawCharacterList and drawInfoList share indexes, so the text's place in the first finds
        // its draw info in the second.
        int i = 0;
        while (activity.drawCharacterList.get(i)._id != id) i++;
        // Within 2 px of half iv_view's width, e.g. 360 ± 2 for a width of 720.
        assertEquals(activity.iv_view.getWidth() / 2f, activity.drawInfoList.get(i).rect_Source_Moji.exactCenterX(), 2);
    }
}
