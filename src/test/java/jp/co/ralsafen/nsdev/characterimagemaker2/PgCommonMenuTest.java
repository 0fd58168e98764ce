/*
 * Drives the main screen's font rotation menu under Robolectric and checks that the chosen angle
 * reaches the database and the picture. PgCommon.PgInfo is reset, and a first MainActivity start
 * fills the data. The third display row is then selected through the "lSelectEditID" preference,
 * and a second start loads it. Each pass opens the axis list, then the angle list, then for a
 * range row a list of steps. The second pass runs under a German locale.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Locale;

/** The shared menus of PgCommonMenu as the main screen runs them. */
@RunWith(RobolectricTestRunner.class)
public class PgCommonMenuTest {

    /**
     * The casts expect iv_view to hold a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    private static Bitmap picture(MainActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_view)).getDrawable()).getBitmap();
    }

    @Test
    public void rotateMenuOfMainScreenStoresAndRedrawsTheText() {
        // PgInfo is a static field, so a fresh PgInfoC keeps settings from earlier tests in the
        // same JVM out of this one.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        Robolectric.buildActivity(MainActivity.class).setup();
        // get(2) needs at least three display rows, which the first start above provides.
        long id = PgCommon.DB_getDispData(1, true).get(2)._id;
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the second start below reads the new selection.
        context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE)
                .edit().putLong("lSelectEditID", id).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted drawing so that "before" is the picture of the selected row.
        ShadowLooper.idleMainLooper();
        Bitmap before = picture(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_fontrotate);
        ListView axes = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ShadowLooper.idleMainLooper();
        // binding a row, as a scroll does, asks for no new layout of the menu
        axes.getAdapter().getView(0, null, axes);
        assertFalse(axes.isLayoutRequested());
        // Row 0 of the axis list is taken; a null view is accepted because only the position is
        // used.
        axes.performItemClick(null, 0, 0);
        ListView angles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Looks the row up by its label; a missing label gives -1 and the getView call then fails.
        int row = Arrays.asList(PgCommon.PgInfo.sMenu_fontrotate_value).indexOf("45.0");
        angles.performItemClick(angles.getAdapter().getView(row, null, angles), row, row);
        ShadowLooper.idleMainLooper();

        assertEquals(45f, PgCommon.DB_getOneData(id).float_font_rotate, 0f);
        // the host's Camera draws no rotation, so the picture shows only that it was composed again
        assertNotSame(before, picture(activity));

        // a range row opens a list of steps, also where the locale writes a decimal comma
        Locale locale = Locale.getDefault();
        // Germany writes a decimal comma, while the menu labels are searched with dots.
        Locale.setDefault(Locale.GERMANY);
        try {
            shadowOf(activity).clickMenuItem(R.id.menu_fontrotate);
            axes = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            axes.performItemClick(null, 0, 0);
            angles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            row = Arrays.asList(PgCommon.PgInfo.sMenu_fontrotate_value).indexOf("0.1 to 180.0");
            angles.performItemClick(angles.getAdapter().getView(row, null, angles), row, row);
            ListView steps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The assertion below expects the tenth step, index 9, of the "0.1 to 180.0" range to
            // be 1.0.
            steps.performItemClick(steps.getAdapter().getView(9, null, steps), 9, 9);
        } finally {
            // Restored in finally so that a failed click cannot leave later tests in the German
            // locale.
            Locale.setDefault(locale);
        }
        assertEquals(1f, PgCommon.DB_getOneData(id).float_font_rotate, 0.001f);
    }
}
