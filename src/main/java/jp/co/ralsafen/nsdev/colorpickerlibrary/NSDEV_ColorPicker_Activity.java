/*
 * Shows a color picker that is started with an Intent and returns the chosen color when OK is
 * pressed. onCreate reads the saved mode from shared preferences and the other options from Intent
 * extras, builds an nsdev_ColorPicker in initView, and then fills its buffers and applies the
 * mode. The picker's ColorInfo callback keeps int_new_color and int_new_Alpha current, and OK
 * copies these two values into the result. The mode button toggles int_Mode between 0 and 1 and
 * saves it. onSaveInstanceState and onRestoreInstanceState carry the picker's per-channel values
 * and current color across a configuration change.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;

public class NSDEV_ColorPicker_Activity extends Activity {
    /**
     * Request number from the caller, -1 when the extra is absent; OK returns it unchanged under
     * "int_no" so the caller can tell which color was edited.
     */
    private int int_no;
    /**
     * Latest color reported by the picker callback; it starts equal to int_old_color and is the
     * value OK returns.
     */
    private int int_new_color;

    private nsdev_ColorPicker nsdevColorPicker;
    private TextView tv_title;
    private TextView tv_title_top;
    private String str_title;

    /**
     * When true, the alpha byte is merged into colors and the picker is told to show alpha.
     */
    private boolean bAlphaOn;
    private int int_old_color;
    private int int_old_Alpha;
    private int int_new_Alpha;

    private boolean bSet_Clear_Color;
    private int int_Clear_Color;
    /**
     * 0 requests unspecified orientation, 1 (the default) sensor portrait and 2 sensor landscape;
     * see setOrientationStyle.
     */
    private int int_OrientationStyle;
    private int int_SampleViewStyle;
    /**
     * 0 shows tv_title and 1 shows tv_title_top; this code makes neither visible for other values.
     */
    private int int_HorizontalTitleStyle;

    private String sUnderMsg;

    /**
     * Picker mode, which this class only toggles between 0 and 1; it is kept in shared preferences
     * so the next launch opens in the same mode.
     */
    private int int_Mode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults also serve as fallbacks for the Intent extras read below.
        int_no = -1;
        nsdevColorPicker = null;
        str_title = "";
        bAlphaOn = false;
        int_old_color = 0;
        int_old_Alpha = 255;
        int_new_Alpha = 255;
        bSet_Clear_Color = false;
        int_Clear_Color = 0;
        int_OrientationStyle = 1;
        int_SampleViewStyle = 0;
        int_HorizontalTitleStyle = 0;

        sUnderMsg = "";

        int_Mode = 0;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.nsdev_colorpicker);
        SharedPreferences pref = getSharedPreferences(nsdev_ColorPicker.string_SharedPreferences, Context.MODE_PRIVATE);
        // The mode comes from preferences, not from the Intent, so it carries over between
        // launches.
        int_Mode = pref.getInt("int_Mode",int_Mode);

        Intent intent = getIntent();
        int_no = intent.getIntExtra("int_no", int_no);

        bAlphaOn = intent.getBooleanExtra("bAlphaOn",bAlphaOn);
        int_old_color = intent.getIntExtra("int_old_color", int_old_color);

        int_old_Alpha = intent.getIntExtra("int_old_Alpha", int_old_Alpha);
        // The OR places the alpha in the top byte, so old color 0x00112233 with alpha 0x80 becomes
        // 0x80112233; bits already set in the top byte of the extra stay set, because that byte is
        // not masked first.
        if(bAlphaOn){
            int_old_color |= int_old_Alpha << 24;
        }
        // New color and alpha start as the old ones, so pressing OK without a change returns the
        // starting color.
        int_new_color = int_old_color;
        int_new_Alpha = int_old_Alpha;

        bSet_Clear_Color = intent.getBooleanExtra("bSet_Clear_Color",bSet_Clear_Color);
        int_Clear_Color = intent.getIntExtra("int_Clear_Color", int_Clear_Color);

        str_title = intent.getStringExtra("str_title");

        int_OrientationStyle = intent.getIntExtra("int_OrientationStyle", int_OrientationStyle);
        int_SampleViewStyle = intent.getIntExtra("int_SampleViewStyle", int_SampleViewStyle);
        int_HorizontalTitleStyle = intent.getIntExtra("int_HorizontalTitleStyle", int_HorizontalTitleStyle);

        // May be null or empty, in which case initView leaves the message view alone; right after
        // this the starting color and alpha are written to preferences.
        sUnderMsg = intent.getStringExtra("sUnderMsg");

        // プリファレンスへ値セット
        save_preferences();

        // 画面回転設定
        setOrientationStyle(this,int_OrientationStyle);

        // initView creates nsdevColorPicker, so it must run before the calls below; orientation is
        // requested before the views are built.
        initView();

        // Fills the picker's current-color state and all channel buffers with the starting color
        // and applies the stored mode; sample drawing, which initView turned off, is turned back
        // on just before changeMode redraws.
        nsdevColorPicker.setInt_now_RGBColor_Alpha(int_new_Alpha);
        nsdevColorPicker.setInt_now_RGBColor(int_new_color);
        nsdevColorPicker.setColorRGB_AllBuff(int_new_Alpha,int_new_color);
        nsdevColorPicker.setMode(int_Mode);
        nsdevColorPicker.setSkip_DrawSampleColor(false);
        nsdevColorPicker.changeMode(int_new_Alpha,int_new_color);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        // The null check covers calls made before initView has created the picker; Refresh also
        // runs on every window focus change.
        if(nsdevColorPicker != null){
            nsdevColorPicker.Refresh();
        }
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        nsdev_ColorPicker.setLog("onWindowFocusChanged"
                ,10
                ,new String[]{"hasFocus"}
                ,new Object[]{hasFocus}
        );
        if(nsdevColorPicker != null){
            nsdevColorPicker.Refresh();
        }
    }
    /**
     * initView
     */
    private void initView(){
        // Both title views get the same text, and int_HorizontalTitleStyle below decides which one
        // becomes visible.
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(str_title);
        tv_title_top = findViewById(R.id.tv_title_top);
        tv_title_top.setText(str_title);

        if(!isNull(sUnderMsg)) {
            TextView tv_under_message = findViewById(R.id.tv_message);
            // When the activity-level lookup returns null, the lookup is repeated on the
            // color_select view.
            if (tv_under_message == null) {
                View v = findViewById(R.id.color_select);
                tv_under_message = v.findViewById(R.id.tv_message);
            }
            tv_under_message.setText(sUnderMsg);
            tv_under_message.setVisibility(View.VISIBLE);
        }

        switch(int_HorizontalTitleStyle){
            case 0:
                tv_title.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_title_top.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Sample drawing stays off while the old color, alpha and sample options are applied; the
        // layout is bound to color_select before the callback and the first color are set.
        nsdevColorPicker = new nsdev_ColorPicker(this,this);
        nsdevColorPicker.setSkip_DrawSampleColor(true);
        nsdevColorPicker.setAlphaOn(bAlphaOn);
        nsdevColorPicker.setOldColor(int_old_color);
        nsdevColorPicker.setOldAlpha(int_old_Alpha);

        nsdevColorPicker.setSampleClearColorUsed(bSet_Clear_Color);
        nsdevColorPicker.setSampleClearColor(int_Clear_Color);

        nsdevColorPicker.setSampleViewStyle(int_SampleViewStyle);

        nsdevColorPicker.setLayOut(R.id.color_select);

        // Called by the picker on each color change; alpha arrives as an array and only its first
        // element is kept.
        nsdevColorPicker.colorInfo = new nsdev_ColorPicker.ColorInfo() {
            @Override
            public void onColorChage(int iColor, int[] iAlpha) {
                int_new_color = iColor;
                int_new_Alpha = iAlpha[0];
                nsdev_ColorPicker.setLog("onColorChage",10);
            }
        };
        // The value from createColor becomes both the displayed color and the buffered channel
        // values before the new-color sample is drawn.
        int int_Color = nsdevColorPicker.createColor(int_old_Alpha,int_old_color);
        nsdevColorPicker.setColor(int_Color,true);
        nsdevColorPicker.setColorRGB_AllBuff(int_old_Alpha,int_Color);
        nsdevColorPicker.drawNewColor();

        // 横向き時のレイアウト設定
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Applied only when the current configuration is landscape.
            nsdevColorPicker.setLayout_Landscape();
        }
    }

    /**
     * Mode 変更
     */
    private void changeMode(){
        // Toggles between 0 and 1; any other value stays as it is but is still re-applied to the
        // picker.
        switch(int_Mode){
            case 0:
                int_Mode = 1;
                break;
            case 1:
                int_Mode = 0;
                break;
            default:
                break;
        }
        // The current new color and alpha go into the buffers before setMode and changeMode, so
        // switching mode keeps the chosen color.
        nsdevColorPicker.setColorRGB_AllBuff(int_new_Alpha,int_new_color);
        nsdevColorPicker.setMode(int_Mode);
        nsdevColorPicker.changeMode(int_new_Alpha,int_new_color);
    }
    /***
     * 画面回転設定
     * @param activity
     * @param int_OrientationStyle
    */
    private void setOrientationStyle(Activity activity,int int_OrientationStyle){
        // Values outside 0 to 2 leave the requested orientation unchanged.
        switch(int_OrientationStyle){
            case 0:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                break;
        }

    }

    /***
     * ViewOrientation更新
     */
    private void setViewOrientation(){
        // 現在の画面の向きを取得
        int orientation = getResources().getConfiguration().orientation;

        // 向きに応じてリスト表示スタイルを設定
        switch(orientation){
            // Configuration orientation 1 is portrait and 2 is landscape; both select list style
            // 2, and other values leave the style unchanged.
            case 1:
                nsdevColorPicker.setLayOut_ListViewStyle(2);
                break;
            case 2:
                nsdevColorPicker.setLayOut_ListViewStyle(2);
                break;
            default:
                break;
        }
    }

    public void ButtonOnClick(View v){
        Intent intent = new Intent();
        int id = v.getId();

        // OK returns the request number, new color and new alpha, records them in the picker's
        // history, and closes.
        if(id == R.id.btn_ok){
            intent.putExtra("int_no",int_no);
            intent.putExtra("int_new_color",int_new_color);
            intent.putExtra("int_new_Alpha",int_new_Alpha);
            nsdevColorPicker.save_history(bAlphaOn,int_new_color,int_new_Alpha);

            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.btn_cancel) {
            // Cancel returns an Intent that carries no extras.
            setResult(RESULT_CANCELED, intent);
            finish();
        }
        else if (id == R.id.btn_mode) {
            // The mode switch keeps this activity open and saves the new mode at once.
            changeMode();
            save_preferences_mode();
        }
    }

    /***
     * 必要となっている情報を保存します。（Android版構成変更時：onSaveInstanceState / onRestoreInstanceState ）
     * @param savedInstanceState
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        // Saved so onRestoreInstanceState can re-apply the mode that was active before recreation.
        savedInstanceState.putInt("int_Mode",int_Mode);

        nsdev_ColorPicker.ByteInfo byteInfo;
        nsdev_ColorPicker.ColorModeByteInfo[] colorModeByteInfos = nsdevColorPicker.getColorModeByteInfo();
        // Saves groups 0 to 3 under the prefixes alpha_, Red_H_, Green_S_ and Blue_B_, with two
        // values per group; keys are built as prefix + ii + i, so i=1, ii=0 gives "Red_H_01".
        // getColorModeByteInfo must return at least four groups, each with at least two entries.
        for(int i = 0; i < 4; i++){
            nsdev_ColorPicker.ColorModeByteInfo colorModeByteInfo = colorModeByteInfos[i];
            for(int ii = 0; ii < 2; ii++){
                byteInfo = colorModeByteInfo.colorByteInfo[ii];
                switch(i){
                    case 0:
                        savedInstanceState.putInt("alpha_"+ii+i,byteInfo.iValue);
                        break;
                    case 1:
                        savedInstanceState.putInt("Red_H_"+ii+i,byteInfo.iValue);
                        break;
                    case 2:
                        savedInstanceState.putInt("Green_S_"+ii+i,byteInfo.iValue);
                        break;
                    case 3:
                        savedInstanceState.putInt("Blue_B_"+ii+i,byteInfo.iValue);
                        break;
                    default:
                        break;
                }
            }
        }

        // NotFromUser and the picker's current color are saved so that restore can choose between
        // them and this activity's own new color.
        savedInstanceState.putBoolean("NotFromUser",nsdevColorPicker.isNotFromUser());
        savedInstanceState.putInt("Int_now_RGBColor",nsdevColorPicker.getInt_now_RGBColor());
        savedInstanceState.putInt("Int_now_RGBColor_Alpha",nsdevColorPicker.getInt_now_RGBColor_Alpha());
        // Also writes the new color and alpha to preferences.
        save_preferences();
        savedInstanceState.putInt("int_new_color",int_new_color);
        savedInstanceState.putInt("int_new_Alpha",int_new_Alpha);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has rebuilt the picker from the Intent, so the values restored here
        // replace that starting state.
        int_new_color = savedInstanceState.getInt("int_new_color",int_new_color);
        int_new_Alpha = savedInstanceState.getInt("int_new_Alpha",int_new_Alpha);
        if(nsdevColorPicker != null) {
            // With alpha on, the saved alpha replaces the top byte, so alpha 0x80 with color
            // 0xFF112233 gives 0x80112233.
            if(bAlphaOn){
                nsdevColorPicker.setColor((int_new_Alpha << 24) | (int_new_color & 0xFFFFFF),true);
            }else {
                nsdevColorPicker.setColor(int_new_color,true);
            }
            int_Mode = savedInstanceState.getInt("int_Mode",int_Mode);
            nsdev_ColorPicker.ByteInfo byteInfo;
            nsdev_ColorPicker.ColorModeByteInfo[] colorModeByteInfos = nsdevColorPicker.getColorModeByteInfo();
            for (int i = 0; i < 4; i++) {
                nsdev_ColorPicker.ColorModeByteInfo colorModeByteInfo = colorModeByteInfos[i];
                // Reads as many entries as each group holds; any index past the two that were
                // saved keeps its current value through the getInt default.
                for (int ii = 0; ii < colorModeByteInfo.colorByteInfo.length; ii++) {
                    byteInfo = colorModeByteInfo.colorByteInfo[ii];
                    switch (i) {
                        case 0:
                            byteInfo.iValue = savedInstanceState.getInt("alpha_" + ii + i, byteInfo.iValue);
                            break;
                        case 1:
                            byteInfo.iValue = savedInstanceState.getInt("Red_H_" + ii + i, byteInfo.iValue);
                            break;
                        case 2:
                            byteInfo.iValue = savedInstanceState.getInt("Green_S_" + ii + i, byteInfo.iValue);
                            break;
                        case 3:
                            byteInfo.iValue = savedInstanceState.getInt("Blue_B_" + ii + i, byteInfo.iValue);
                            break;
                        default:
                            break;
                    }
                }
            }
            boolean bNoyFromUser = savedInstanceState.getBoolean("NotFromUser",
                    nsdevColorPicker.isNotFromUser());
            int color = savedInstanceState.getInt("Int_now_RGBColor",
                    nsdevColorPicker.getInt_now_RGBColor());
            int color_Alpha = savedInstanceState.getInt("Int_now_RGBColor_Alpha",
                    nsdevColorPicker.getInt_now_RGBColor_Alpha());
            // When NotFromUser is false, this activity's new color and alpha take priority over
            // the picker's saved current color.
            if(!bNoyFromUser){
                color_Alpha = int_new_Alpha;
                color = int_new_color;
            }
            // Mode and color are applied last, after the channel buffers are filled.
            nsdevColorPicker.setMode(int_Mode);
            nsdevColorPicker.changeMode(color_Alpha,color);
        }

        // The list style is set for the current orientation after the restore.
        setViewOrientation();
    }
    /***
     * load_preferences
     */
    private void load_preferences(){
        SharedPreferences p = getSharedPreferences(nsdev_ColorPicker.string_SharedPreferences,Context.MODE_PRIVATE);
        int_new_color = p.getInt("int_new_color",int_new_color);
        int_new_Alpha = p.getInt("int_new_Alpha",int_new_Alpha);
        if(nsdevColorPicker != null){
            if(bAlphaOn){
                nsdevColorPicker.setColor(((int_new_Alpha << 24) | (int_new_color & 0xFFFFFF)), true);
            }else {
                nsdevColorPicker.setColor(int_new_color, true);
            }
        }
    }
    /***
     * save_preferences
     */
    private void save_preferences(){
        // commit writes to storage synchronously on the calling thread.
        SharedPreferences sharedPreferences = getSharedPreferences(nsdev_ColorPicker.string_SharedPreferences,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("int_new_color",int_new_color);
        editor.putInt("int_new_Alpha",int_new_Alpha);
        editor.commit();
    }

    /***
     * save_preferences_mode
     */
    private void save_preferences_mode(){
        // The mode is stored under int_Mode, the same key onCreate reads.
        SharedPreferences sharedPreferences = getSharedPreferences(nsdev_ColorPicker.string_SharedPreferences,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("int_Mode",int_Mode);
        editor.commit();
    }
    private boolean isNull(String str){
        // Returns true for null or empty strings; text made only of whitespace counts as present.
        if(str == null || str.length() == 0 || str.isEmpty()){
            return true;
        }
        return false;
    }
}
