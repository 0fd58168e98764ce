/*
 * Starts RestartActivity from its own createIntent and checks what its onCreate does: it launches
 * MainActivity in a new task, kills the process with the pid set here, and finishes itself.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RestartActivityTest {
    @Test
    public void restartEndsTheOldProcessAndStartsTheLauncherAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed pid for the shadow, so wasKilled can confirm that this very process was killed.
        ShadowProcess.setPid(4321);
        // As the permission helper does after a permission change.
        Intent intent = RestartActivity.createIntent(app);
        // Only create is run, so every checked effect comes from onCreate.
        Activity restart = Robolectric.buildActivity(RestartActivity.class, intent).create().get();

        // Read from the application's shadow, where the launch is recorded.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(4321));
        assertTrue(restart.isFinishing());
    }
}
