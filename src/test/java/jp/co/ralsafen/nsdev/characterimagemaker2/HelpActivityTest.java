/*
 * Opens the help screen the way a user reaches it: the main screen's menu button shows a list
 * dialog, the help submenu is picked, and then its help item is picked. The test checks that the
 * started intent names HelpActivity, then builds the activity from that intent and walks its view
 * tree for the title and body strings. Finally it checks that the screen's own btn_menu finishes
 * it. pick is package-visible because DataListActivityTest uses it for its context menu too.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The help screen as the help submenu of the main screen's menu button opens it. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** Picks itemId from the menu list dialog that is showing. */
    static void pick(int itemId) {
        // Items are matched by MenuItem id rather than by position, so reordering the menu doesn't
        // break callers; a missing id ends in an AssertionError.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                // Idling runs any work the click posted, such as a submenu dialog, before the
                // caller looks for the next dialog.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("menu item missing");
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; every ViewGroup is
     * searched, including those not shown.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void helpOpensFromHelpSubmenuShowsItsLayoutAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu).performClick();
        // The first pick opens the help submenu and the second starts HelpActivity from it.
        pick(R.id.menu_main_help);
        pick(R.id.menu_help);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().visible().get();
        View root = help.getWindow().getDecorView();
        assertTrue(shows(root, help.getString(R.string.help_title)));
        assertTrue(shows(root, help.getString(R.string.help)));
        help.findViewById(R.id.btn_menu).performClick();
        assertTrue(help.isFinishing());
    }
}
