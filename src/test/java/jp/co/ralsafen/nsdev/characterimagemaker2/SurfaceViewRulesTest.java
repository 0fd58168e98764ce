/*
 * Starts MainActivity on a 720x1280 dp screen with the canvas SurfaceView shadow, opens the third
 * data row and switches the menu to the change-size style. It delivers both surface callbacks by
 * hand and waits for each view's thread to end. Touches at points relative to fl_view then drive
 * the font size handle, and each result is read back through PgCommon.DB_getOneData.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;

import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/** The handle bars of the main screen's SurfaceViews, driven by touches as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp", shadows = MainSelectTest.ShadowCanvasSurfaceView.class)
public class SurfaceViewRulesTest {
    private MainActivity activity;

    /**
     * x and y are relative to fl_view, so its window location is added and the event lands where a
     * finger would. Dispatching through the activity lets the whole hierarchy route the event, and
     * idling afterwards runs anything the touch posted.
     */
    private void touch(int action, float x, float y) {
        int[] origin = new int[2];
        activity.fl_view.getLocationInWindow(origin);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x + origin[0], y + origin[1], 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sizeHandleGrabbedOffCentreStartsAtTheCurrentSize() throws Exception {
        // PgInfo is a static field, so a fresh PgInfoC keeps state left by other tests in the same
        // JVM out of this one.
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ListView) activity.findViewById(R.id.lv_datalist)).performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        long id = PgCommon.PgInfo.lSelectEditID;
        ((ViewGroup) activity.findViewById(R.id.ll_menu_view_list)).getChildAt(PgCommonConstants.SelectMenuStyle.Style_ChangeSize).performClick();
        ShadowLooper.idleMainLooper();
        for (SurfaceView view : new SurfaceView[]{activity.oneStringSV, activity.pictureMenuSV}) {
            SurfaceHolder holder = ((MainSelectTest.ShadowCanvasSurfaceView) Shadow.extract(view)).holder;
            ((SurfaceHolder.Callback) view).surfaceChanged(holder, PixelFormat.TRANSPARENT, view.getWidth(), view.getHeight());
            ((SurfaceHolder.Callback) view).surfaceCreated(holder);
        }
        activity.oneStringSV.thread.join();
        activity.pictureMenuSV.thread.join();
        int iSize = PgCommon.DB_getOneData(id).int_font_size;

        // held 20 px below the icon centre: no move, no change; then 70 px down, 70/7 sizes more
        RectF handle = PgCommon.PgInfo.rectInfo_ChangeFontSize.rectF_center;
        float x = handle.centerX(), y = handle.centerY() + 20;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(iSize, PgCommon.DB_getOneData(id).int_font_size);
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The move counts from the down point. Counted from the icon centre, this release point
        // would be 90 px away and give more than 10 steps.
        touch(MotionEvent.ACTION_MOVE, x, y + 70);
        touch(MotionEvent.ACTION_UP, x, y + 70);
        assertEquals(iSize + 10, PgCommon.DB_getOneData(id).int_font_size);
    }
}
