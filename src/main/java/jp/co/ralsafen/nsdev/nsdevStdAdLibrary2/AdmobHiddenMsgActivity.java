/*
 * Shows a confirmation screen that takes the ad-hiding settings from its launch intent and, on OK,
 * launches AdmobHiddenActivity with them for a result. onCreate copies the extras into fields,
 * btnClickOKCancel either sends them onward or closes, and onActivityResult closes this screen
 * once that activity returns, so both screens leave together. The fields only carry values from
 * the incoming intent to the outgoing one.
 */
package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AdmobHiddenMsgActivity extends Activity {

    private boolean bDebugFlag = true;
    private int iVideorewardTimer_millisec = 1000;
    private int iAdHiddenStyleNo = 0;
    private int iAdHidden_admob_Banner_ID = 0;
    private String[] sAdHidden_admob_id_rw_list = null;
    private int iCheckBox_style_id = 0;
    private int iHiddenCheckStyle = 0;

    private int REQUEST_CODE_INFO_AdmobHiddenActivity = 99999;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // インテントの受信
        Intent intent = getIntent();
        this.bDebugFlag = intent.getBooleanExtra("bAdvDebugFlag", true);
        this.iVideorewardTimer_millisec = intent.getIntExtra("iAdvTimer_millisec", 1000);
        // The extra's default here is 1, not the field's initial 0, so a launch without this extra
        // forwards 1.
        this.iAdHiddenStyleNo = intent.getIntExtra("iAdHiddenStyleNo", 1);
        this.iAdHidden_admob_Banner_ID = intent.getIntExtra("iAdHidden_admob_Banner_ID", 0);
        // This is null when the extra is absent, and it is forwarded as it is.
        this.sAdHidden_admob_id_rw_list = intent.getStringArrayExtra("sAdHidden_admob_id_rw_list");
        this.iCheckBox_style_id = intent.getIntExtra("iCheckBox_style_id", 0);
        this.iHiddenCheckStyle = intent.getIntExtra("iHiddenCheckStyle", 0);

        setContentView(R.layout.adhidden_msg_layout);

        super.onCreate(savedInstanceState);
        return;
    }

    public void MenuOnClick(View v) {
        // メニューボタンが押された場合

        finish();

    }

    public void btnClickOKCancel(View v) {
        // ボタンが押された場合

        int intID = v.getId();


        // Any view other than btn_OK, Cancel included, takes the else branch and only closes this
        // screen.
        if (intID == R.id.btn_OK) {

            Intent intent = new Intent(this, AdmobHiddenActivity.class);
            intent.putExtra("bAdvDebugFlag", this.bDebugFlag);
            intent.putExtra("iAdvTimer_millisec", this.iVideorewardTimer_millisec);
            intent.putExtra("iAdHiddenStyleNo", this.iAdHiddenStyleNo);
            intent.putExtra("iAdHidden_admob_Banner_ID", this.iAdHidden_admob_Banner_ID);
            intent.putExtra("sAdHidden_admob_id_rw_list", this.sAdHidden_admob_id_rw_list);
            intent.putExtra("iCheckBox_style_id", this.iCheckBox_style_id);
            // Always forwards 1 here, whatever value arrived in iHiddenCheckStyle.
            intent.putExtra("iHiddenCheckStyle", 1);
            startActivityForResult(intent, REQUEST_CODE_INFO_AdmobHiddenActivity);

        } else {

            finish();

        }


        return;
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Closes on any resultCode once the forwarded screen returns; other request codes go to
        // the default handling.
        if( requestCode == REQUEST_CODE_INFO_AdmobHiddenActivity){

            // 呼び出し元のこの画面も閉じる
            finish();

        } else {

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

};
