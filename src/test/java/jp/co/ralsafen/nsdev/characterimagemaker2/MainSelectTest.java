/*
 * Drives the main screen under Robolectric to check how a text is selected, moved, resized,
 * reordered, edited and deleted, and how its selection frame is drawn. Each test first calls
 * start, which resets the shared PgInfo and builds a fresh MainActivity. The helpers then act as a
 * user would, through list rows, the select dialog, touches and menu items. They idle the main
 * looper after each action, so posted work has run before anything is asserted. Drawing is checked
 * through ShadowCanvasSurfaceView, which records into a bitmap whatever the surfaces draw once
 * createSurfaces has fired their callbacks.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Picking a text on the main screen and changing it in place (a screen where the sample texts leave empty picture). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp", shadows = MainSelectTest.ShadowCanvasSurfaceView.class)
public class MainSelectTest {

    /** A surface that hands out a canvas of its view's size, as a created surface does; it keeps the last drawing. */
    @Implements(SurfaceView.class)
    public static class ShadowCanvasSurfaceView extends ShadowSurfaceView {
        /**
         * Null until a surface locks a canvas; it is replaced on each lock, so it holds only the
         * last frame.
         */
        Bitmap drawn;
        final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // A new bitmap on every lock, sized from the real view at that moment;
                // Bitmap.createBitmap throws if that width or height is zero.
                drawn = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
                return new Canvas(drawn);
            }
        };

        /**
         * Robolectric runs this in place of SurfaceView.getHolder, so the activity's surfaces draw
         * through this holder.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // The same holder on every call, so createSurface can pass the very holder the view
            // draws through.
            return holder;
        }
    }

    /**
     * Rebuilt by start for every test; list is its lv_datalist.
     */
    private MainActivity activity;
    private ListView list;

    /** A first start: PgInfo outlives a test in the shared sandbox, so it starts from the defaults. */
    private void start() {
        // Must come before buildActivity, so the new screen is built against default settings.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        // setup runs create, start, postCreate, resume and visible in that order.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted during startup, so the list and the first drawing are
        // ready before use.
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.lv_datalist);
    }

    /** Row i of the selection list; row 0 is its deselect row. */
    private void clickList(int i) {
        // With a null view, position i and id i, this calls the list's item click listener as a
        // tap on row i would.
        list.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
    }

    /** Row iStyle of the select dialog, which a tap on the selected text's list row opens. */
    private void selectMenu(int iStyle) {
        // iDataListSelectNo is a 0-based text index, and the deselect row shifts every text down
        // one, so text 2 is row 3.
        clickList(PgCommon.PgInfo.iDataListSelectNo + 1);
        clickDialogRow(iStyle);
    }

    /**
     * Clicks a row of the latest alert dialog's list, then idles so the click's effects have run.
     */
    private static void clickDialogRow(int i) {
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
    }

    /** Android creates both surfaces at their views' size; the first draw of each runs on its thread. */
    private void createSurfaces() throws InterruptedException {
        // join waits for that surface's drawing thread to end, so its frame and the state it sets
        // are complete before the next surface or assertion.
        createSurface(activity.oneStringSV);
        activity.oneStringSV.thread.join();
        createSurface(activity.pictureMenuSV);
        activity.pictureMenuSV.thread.join();
    }

    private static void createSurface(SurfaceView view) {
        // The shadow's holder is the one getHolder returns, so the callbacks get the holder the
        // view draws through.
        SurfaceHolder holder = ((ShadowCanvasSurfaceView) Shadow.extract(view)).holder;
        // the size first, so that the first draw has it
        ((SurfaceHolder.Callback) view).surfaceChanged(holder, PixelFormat.TRANSPARENT, view.getWidth(), view.getHeight());
        ((SurfaceHolder.Callback) view).surfaceCreated(holder);
    }

    /** A touch at point of the picture area, dispatched to the screen as Android does. */
    private void touch(int action, PointF point) {
        // dispatchTouchEvent takes window coordinates, so a picture point is shifted by fl_view's
        // window origin; (40, 100) with origin (0, 56) becomes (40, 156).
        int[] origin = new int[2];
        activity.fl_view.getLocationInWindow(origin);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, point.x + origin[0], point.y + origin[1], 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Down at from, one move to the end point, up there, each idled on its own, so the whole
     * offset (dx, dy) arrives in a single move.
     */
    private void drag(PointF from, float dx, float dy) {
        PointF to = new PointF(from.x + dx, from.y + dy);
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    /**
     * Mean of the outline points, adding each point divided by the count; (0,0), (10,0), (10,10),
     * (0,10) gives (5, 5), and an empty list gives (0, 0).
     */
    private static PointF centre(PgCommon.DROW_STRING_INFO info) {
        PointF centre = new PointF();
        for (PointF point : info.pointFArrayList) {
            centre.offset(point.x / info.pointFArrayList.size(), point.y / info.pointFArrayList.size());
        }
        return centre;
    }

    /** The selection (-1 none), kept in the preferences, with the scroll menu and menu_select while there is one. */
    private void assertSelected(long id) {
        // Four places must agree: the stored preference, PgInfo.editcharacterInfo, ll_menu_view's
        // visibility and the menu_string_edit item.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(id, context.getSharedPreferences(context.getString(R.string.Preferences), Context.MODE_PRIVATE)
                .getLong("lSelectEditID", -1));
        assertEquals(id, (PgCommon.PgInfo.editcharacterInfo == null) ? -1 : PgCommon.PgInfo.editcharacterInfo._id);
        assertEquals(id != -1, activity.findViewById(R.id.ll_menu_view).getVisibility() == View.VISIBLE);
        // The PopupMenu only supplies an empty Menu for onPrepareOptionsMenu to fill.
        Menu menu = new PopupMenu(activity, list).getMenu();
        activity.onPrepareOptionsMenu(menu);
        assertEquals(id != -1, menu.findItem(R.id.menu_string_edit) != null);
    }

    /** The texts as the list screen, opened from the main screen, then shows them (front first); then back. */
    private ArrayList<String> listScreen() {
        // The intent is taken from the shadow and the list screen is built visible, so the
        // ListView can lay out its rows.
        activity.findViewById(R.id.btn_datalist).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        dataListActivity screen = Robolectric.buildActivity(dataListActivity.class, intent).setup().visible().get();
        ListView lv = screen.findViewById(R.id.listView_character);
        // populateItems makes the ListView create its child rows, so getChildAt can read their
        // text.
        shadowOf(lv).populateItems();
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            texts.add(((TextView) lv.getChildAt(i).findViewById(R.id.tv_inputdata)).getText().toString());
        }
        // Handing RESULT_CANCELED back returns control to the main screen, so this can be called
        // again and again.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        return texts;
    }

    @Test
    public void selectByListAndByTouch() {
        start();
        ArrayList<PgCommon.CharacterInfo> shown = PgCommon.DB_getDispData(1, true);
        // One row per shown text plus the deselect row at 0.
        assertEquals(shown.size() + 1, list.getCount());
        assertSelected(-1);

        clickList(3);
        assertSelected(shown.get(2)._id);
        assertEquals(2, PgCommon.PgInfo.iDataListSelectNo);

        // the first text lies alone around its centre; the top left corner is empty
        touch(MotionEvent.ACTION_DOWN, centre(activity.drawInfoList.get(0)));
        assertSelected(shown.get(0)._id);
        touch(MotionEvent.ACTION_DOWN, new PointF(40, 100));
        assertSelected(-1);

        // Row 2 is text 1; row 0 clears the selection.
        clickList(2);
        assertSelected(shown.get(1)._id);
        clickList(0);
        assertSelected(-1);
    }

    @Test
    public void dragMovesSelectedTextUnlessLocked() throws Exception {
        start();
        clickList(2);
        long id = PgCommon.PgInfo.lSelectEditID;
        // The positions read below come after the first draws of both surfaces.
        createSurfaces();
        PgCommon.CharacterInfo before = PgCommon.DB_getOneData(id);
        // Text 1 is the selected one, so its drawn centre should follow the drag.
        PointF drawn = centre(activity.drawInfoList.get(1));

        // Dragging from the selected text's centre by (40, 30) raises both stored offsets by
        // exactly that, and the drawn centre moves within 1 px.
        drag(centre(activity.drawInfo), 40, 30);
        PgCommon.CharacterInfo moved = PgCommon.DB_getOneData(id);
        assertEquals(before.iMove_Left + 40, moved.iMove_Left);
        assertEquals(before.iMove_Top + 30, moved.iMove_Top);
        assertEquals(drawn.x + 40, centre(activity.drawInfoList.get(1)).x, 1);

        // Style_MoveLock stores iMoveLock 1; the same drag then leaves both stored offsets
        // unchanged.
        selectMenu(PgCommonConstants.SelectMenuStyle.Style_MoveLock);
        assertEquals(1, PgCommon.DB_getOneData(id).iMoveLock);
        drag(centre(activity.drawInfo), 40, 30);
        assertEquals(moved.iMove_Left, PgCommon.DB_getOneData(id).iMove_Left);
        assertEquals(moved.iMove_Top, PgCommon.DB_getOneData(id).iMove_Top);

        // a locked text keeps its alignment too: that item only says why
        ((ViewGroup) activity.findViewById(R.id.ll_menu_view_list)).getChildAt(PgCommonConstants.SelectMenuStyle.Style_State).performClick();
        assertEquals(activity.getString(R.string.msg_movelock_enabled_false), ShadowToast.getTextOfLatestToast());
    }

    /** How many pixels of the selected text's overlay show colour iColor (the 1 px frame lines are drawn half covered). */
    private int overlayPixels(int iColor) {
        // The last frame recorded for oneStringSV.
        Bitmap drawn = ((ShadowCanvasSurfaceView) Shadow.extract(activity.oneStringSV)).drawn;
        int n = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int iPixel = drawn.getPixel(x, y);
                // Only RGB is compared and any non-zero alpha counts, so a blended pixel such as
                // 0x80FF8800 still counts as orange.
                if (Color.alpha(iPixel) > 0 && (iPixel & 0xFFFFFF) == (iColor & 0xFFFFFF)) n++;
            }
        }
        return n;
    }

    @Test
    public void pickedFrameColourDrawsTheSelectedTextsFrame() throws Exception {
        start();
        clickList(2);
        createSurfaces();
        // A colour distinct from the black frame that the first two assertions find.
        int iOrange = Color.rgb(255, 136, 0);
        assertTrue(overlayPixels(Color.BLACK) > 0);
        assertEquals(0, overlayPixels(iOrange));

        shadowOf(activity).clickMenuItem(R.id.menu_background);
        // Background menu row BackgroundItemStyle.Count, then row SelectFrame_Color1 of the dialog
        // that follows, each read from the latest alert dialog.
        for (int i : new int[]{PgCommonConstants.BackgroundItemStyle.Count, PgCommonConstants.ColorStyle.SelectFrame_Color1}) {
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, i, i);
            ShadowLooper.idleMainLooper();
        }
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME1_REQUEST_CODE, picker.requestCode);
        // The picker's reply carries the new colour in the int_new_color extra, under the request
        // code checked above.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("int_new_color", iOrange));
        createSurfaces();   // back from the picker, Android creates the screen's surfaces again
        assertTrue(overlayPixels(iOrange) > 0);
    }

    @Test
    public void handleBarDragChangesStoredSize() throws Exception {
        start();
        clickList(2);
        long id = PgCommon.PgInfo.lSelectEditID;
        ViewGroup items = activity.findViewById(R.id.ll_menu_view_list);
        // One menu child per SelectMenuStyle, so the style constants double as child indexes.
        assertEquals(PgCommonConstants.SelectMenuStyle.Count, items.getChildCount());
        items.getChildAt(PgCommonConstants.SelectMenuStyle.Style_ChangeSize).performClick();
        ShadowLooper.idleMainLooper();
        createSurfaces();
        int iSize = PgCommon.DB_getOneData(id).int_font_size;

        // Read only after createSurfaces has drawn with the size item active.
        RectF handle = PgCommon.PgInfo.rectInfo_ChangeFontSize.rectF_center;
        // A 70 px drag straight down from the handle's centre must enlarge the stored font size.
        drag(new PointF(handle.centerX(), handle.centerY()), 0, 70);
        assertTrue(PgCommon.DB_getOneData(id).int_font_size > iSize);
    }

    @Test
    public void selectMenuOrdersEditsAndDeletes() {
        start();
        clickList(2);
        long id = PgCommon.PgInfo.lSelectEditID;

        // Style_Move_z opens a second dialog; its foreground row puts the text first on the list
        // screen, which lists front first.
        selectMenu(PgCommonConstants.SelectMenuStyle.Style_Move_z);
        clickDialogRow(PgCommonConstants.SelectDialogMovezMenuStyle.Style_menu_string_move_z_foreground);
        assertEquals(PgCommon.PgInfo.editcharacterInfo.str_inputedtext, listScreen().get(0));

        selectMenu(PgCommonConstants.SelectMenuStyle.Style_Edit);
        // Style_Edit starts InputActivity for a result, in Mode_EditData and with the text's id.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PgCommonConstants.InputDataMode.Mode_EditData, edit.getIntExtra("InputDataMode", -1));
        assertEquals(id, edit.getLongExtra("id", 0));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.ed_input)).setText("edited");
        input.findViewById(R.id.btn_OK).performClick();
        // The input screen's own result code is passed back, so the main screen handles it as
        // Android would.
        shadowOf(activity).receiveResult(edit, shadowOf(input).getResultCode(), null);
        assertEquals("edited", listScreen().get(0));

        // Style_Delete asks first; the positive button removes the row and clears the selection,
        // leaving 3 texts.
        selectMenu(PgCommonConstants.SelectMenuStyle.Style_Delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(PgCommon.DB_getOneData(id));
        assertSelected(-1);
        assertFalse(listScreen().contains("edited"));
        assertEquals(3, listScreen().size());
    }
}
