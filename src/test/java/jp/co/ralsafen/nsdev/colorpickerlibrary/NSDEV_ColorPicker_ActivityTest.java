package jp.co.ralsafen.nsdev.colorpickerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NSDEV_ColorPicker_ActivityTest {

    // Extras as PgCommonMenu passes them for menu_back_string_color.
    private Activity start() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NSDEV_ColorPicker_Activity.class)
                .putExtra("str_title", "colour")
                .putExtra("bAlphaOn", true)
                .putExtra("int_old_color", 0x00123456)
                .putExtra("int_old_Alpha", 0x80)
                .putExtra("int_SampleViewStyle", 1)
                .putExtra("int_OrientationStyle", 0);
        return Robolectric.buildActivity(NSDEV_ColorPicker_Activity.class, intent).setup().get();
    }

    @Test
    public void okReturnsTheColourAndCancelReturnsNothing() {
        Activity ok = start();
        ok.findViewById(R.id.btn_ok).performClick();
        ShadowActivity s = shadowOf(ok);
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals(0x80123456, s.getResultIntent().getIntExtra("int_new_color", 0));
        assertEquals(0x80, s.getResultIntent().getIntExtra("int_new_Alpha", 0));

        Activity cancel = start();
        cancel.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }
}
