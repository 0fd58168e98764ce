/*
 * Restarts the app. createIntent records the calling process's id; onCreate kills that process,
 * starts the package's launcher activity in a new task, finishes, and then kills its own process.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RestartActivity extends Activity {
    public static final String EXTRA_MAIN_PID = "RestartActivity.main_pid";

    /**
     * myPid is read in whichever process calls this, so that is the process onCreate kills; if the
     * extra is missing, onCreate passes -1.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), RestartActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(EXTRA_MAIN_PID, android.os.Process.myPid());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //　メインプロセスをkillする
        android.os.Process.killProcess(getIntent().getIntExtra(EXTRA_MAIN_PID, -1));

        Context context = getApplicationContext();

        final String packageName = getPackageName();

        Intent restoreIntent = new Intent(Intent.ACTION_MAIN);
        // The class comes from the package's launch intent, so the restart opens the same activity
        // the launcher would.
        String className = getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
        restoreIntent.setClassName(context.getPackageName(), className);
        restoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(restoreIntent);

        finish();
        // Its own process is killed only after startActivity and finish, so the restart intent has
        // already been handed over.
        android.os.Process.killProcess(android.os.Process.myPid());// 自分（このプロセス）をkillする
    }
}
