/*
 * Full-screen activity that shows the noad_banner_full layout and closes when its onClick handler
 * receives a click.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class ISActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.noad_banner_full);

        super.onCreate(savedInstanceState);

        return;
    }


    //クリックで画面を閉じる
    public void onClick(View v)
    {
        finish();

        return;
    }




}
