/*
 * Starts MainActivity on a fresh sandbox and inspects the bitmap held by iv_view. The first test
 * checks that a first start seeds four displayed texts and draws them. The second selects a text
 * through the lSelectEditID preference, restarts, then changes its size and colour through the
 * menu and checks both the database row and the picture. A last step stores a vertical text ending
 * in a new line and checks that Fit gives it a size and a layout. start() idles the main looper so
 * that posted drawing finishes before any pixel is read.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The launcher: first start seeds and draws the sample texts; menu changes of the selected text. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Drawing may be posted, so the looper is idled before returning.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Bitmap picture(MainActivity activity) {
        // The ImageView must hold a BitmapDrawable for the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_view)).getDrawable()).getBitmap();
    }

    @Test
    public void firstStartSeedsAndDrawsSampleTexts() {
        MainActivity activity = start();

        assertEquals(4, PgCommon.DB_getDispData(1, true).size());
        Bitmap bmp = picture(activity);
        // The top-left pixel is taken as the background. More than 100 pixels that differ from it
        // count as drawn text.
        int background = bmp.getPixel(0, 0);
        int drawn = 0;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                if (bmp.getPixel(x, y) != background) drawn++;
            }
        }
        assertTrue(drawn > 100);
    }

    @Test
    public void menuChangesOfSelectedTextReachDatabaseAndPicture() {
        start();
        long id = PgCommon.DB_getDispData(1, true).get(2)._id;
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the next start already reads the third displayed row's
        // id as the selection.
        context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE)
                .edit().putLong("lSelectEditID", id).commit();
        MainActivity activity = start();
        assertEquals(id, PgCommon.PgInfo.editcharacterInfo._id);
        Bitmap before = picture(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_fontsize);
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Looks up the row whose label is "100"; if no label matches, indexOf gives -1 and the
        // click goes to a row that does not exist.
        int row = Arrays.asList(PgCommon.PgInfo.sMenu_fontsize_value).indexOf("100");
        sizes.performItemClick(sizes.getAdapter().getView(row, null, sizes), row, row);
        ShadowLooper.idleMainLooper();
        assertEquals(100, PgCommon.DB_getOneData(id).int_font_size);
        Bitmap resized = picture(activity);
        assertFalse(resized.sameAs(before));

        shadowOf(activity).clickMenuItem(R.id.menu_back_string_color);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("int_new_color", 0x80FFFF00).putExtra("int_new_Alpha", 128));
        PgCommon.CharacterInfo stored = PgCommon.DB_getOneData(id);
        assertEquals(Color.YELLOW, stored.int_String_Color);
        assertEquals(128, stored.iAlpha);
        assertFalse(picture(activity).sameAs(resized));

        // a vertical text that ends in a new line is fitted and laid out too
        stored.str_inputedtext = "AB\n";
        stored.int_VOStyle = 1;
        // Only the named columns are written back.
        PgCommon.DB_upDate(id, stored, new String[]{"str_inputedtext", "int_VOStyle"});
        activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_fontsize);
        sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        row = Arrays.asList(PgCommon.PgInfo.sMenu_fontsize_value).indexOf("Fit");
        sizes.performItemClick(sizes.getAdapter().getView(row, null, sizes), row, row);
        ShadowLooper.idleMainLooper();
        int i = 0;
        while (activity.drawCharacterList.get(i)._id != id) i++;
        assertTrue(activity.drawCharacterList.get(i).int_font_size > 0);
        assertNotNull(activity.drawInfoList.get(i).int_start_x);
    }
}
