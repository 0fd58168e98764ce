/*
 * Edits one text on a working copy and shows a live preview of it. onCreate sets up the ads and
 * menus before super.onCreate and loads the preferences. It then builds the working copy in the
 * static PgCommon.PgInfo.editcharacterInfo_tmp, and initView connects the preview, the EditText
 * and the size bar to that object. Each keystroke, menu action and colour result changes only the
 * working copy and refreshes the preview. saveData is the only place that writes to the database,
 * and Cancel leaves the stored rows as they were.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 * Screen that edits one text in PgInfo.editcharacterInfo_tmp (_id kept 0) with a preview, and
 * writes it to the database only on OK: InputDataMode 0 new, 1 copy of "id", 2 edit of "id".
 */
public class InputActivity extends NSDEV_adViewStdActivity {
    /**
     * One of PgCommonConstants.InputDataMode, taken from the intent. saveData uses it to decide
     * between updating lSourceId and adding a new row.
     */
    private int iInputDataMode;
    /**
     * Row id from the intent, or 0 when it is absent. It is the row copied from in copy and edit
     * modes, and the row updated in edit mode.
     */
    private long lSourceId;
    private EditText ed_input;
    private LinearLayout ll_fontsetting;
    private nsdev_oneStringSV iv_editString;
    /**
     * Handed to PgCommonMenu on every menu action so that the action can refresh iv_editString.
     */
    private PgCommonMenu.NSDMenuItemInfo menuItemInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.input);

        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.InputActivity);
        // This screen reuses the main screen's ad info from PgCommonAd.getMainInfo, and bMain is
        // then cleared for this screen.
        PgCommonAd.argAdInfo adInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
            adInfo.bMain = false;
            adInfo.bDEBUG = BuildConfig.bDEBUG;
            adInfo.bDEBUG_releaseId = false;
            adInfo.iLinearLayoutID = R.id.lladView1;

        PgCommonAd pgCommonAd = new PgCommonAd();
        pgCommonAd.setAdInfo(adInfo);

        setAdMenuID(R.menu.menu_input);
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        _nsdev_std_info._helpActivity = HelpActivity.class;

        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, (Activity)this);

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it reads _nsdev_std_info._adView1 and does nothing
        // while that is still null.
        setAdLinearLayoutViewHeight();

        // PgCommon.prefShared is static and is set again here before load_preferences reads it.
        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
        PgCommon.load_preferences();
        PgCommon.setOrientationStyle(this, PgCommon.PgInfo.iOrientationStyle);

        // "id" is an int for a new text and a long otherwise; getLongExtra gives 0 for the int.
        iInputDataMode = getIntent().getIntExtra("InputDataMode", PgCommonConstants.InputDataMode.Mode_NewData);
        lSourceId = getIntent().getLongExtra("id", 0L);

        // A recreated screen keeps the text being edited.
        if (savedInstanceState == null || PgCommon.PgInfo.editcharacterInfo_tmp == null) {
            PgCommon.CharacterInfo characterInfo = new PgCommon.CharacterInfo();
            if (iInputDataMode != PgCommonConstants.InputDataMode.Mode_NewData) {
                // If DB_getOneData returns null, the blank CharacterInfo stays, so a missing
                // source row edits like a new text.
                PgCommon.CharacterInfo source = PgCommon.DB_getOneData(lSourceId);
                if (source != null) PgCommon.copyCharacterInfo(source, characterInfo);
            }
            // With _id 0 the menus, the preview's drawing and its touch write to no stored row.
            characterInfo._id = 0;
            PgCommon.PgInfo.editcharacterInfo_tmp = characterInfo;
        }
        initView();
    }

    /**
     * Waits for the first layout pass in which the ad view has a nonzero height. It then gives the
     * ad's parent MATCH_PARENT width and WRAP_CONTENT height.
     */
    private void setAdLinearLayoutViewHeight(){
        if(_nsdev_std_info._adView1 != null) {
            final Activity activity = this;
            _nsdev_std_info._adView1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View view = ((InputActivity) activity)._nsdev_std_info._adView1;
                            if (view.getHeight() != 0) {
                                View parentView = (View) view.getParent();
                                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                parentView.setLayoutParams(layout);
                                // Removing the listener makes the change happen once; otherwise
                                // every later layout pass would set the parameters again.
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void initView() {
        final PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;

        // The preview is created in code and fills fl_view. Touch is on so the text can be moved
        // in the preview, which works on the working copy (_id 0).
        iv_editString = new nsdev_oneStringSV(this);
        iv_editString.setTouch(true);
        ((ViewGroup) findViewById(R.id.fl_view)).addView(iv_editString,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv_editString.drawOneStrings(characterInfo, new PgCommon.DROW_STRING_INFO());

        menuItemInfo = new PgCommonMenu.NSDMenuItemInfo();
        menuItemInfo.iv_editString = iv_editString;

        ed_input = (EditText) findViewById(R.id.ed_input);
        // The text is set before the watcher is added, so filling the field at start does not run
        // afterTextChanged.
        ed_input.setText(characterInfo.str_inputedtext);
        ed_input.setTextSize(PgCommon.PgInfo.int_Input_font_size);
        PgCommon.setSoftKeyBordViewChenge(this, ed_input);
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes straight into the shared working copy and redraws the preview.
                // bCalcRatio is set true on each change, as saveData also does.
                PgCommon.PgInfo.editcharacterInfo_tmp.str_inputedtext = s.toString();
                PgCommon.PgInfo.editcharacterInfo_tmp.bCalcRatio = true;
                iv_editString.drawRefresh();
            }
        });

        ll_fontsetting = (LinearLayout) findViewById(R.id.ll_fontsetting);
        ((SeekBar) findViewById(R.id.sb_font)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser leaves out the setProgress call in showInputFontSizeMenu, and progress
                // 0 is ignored because a size of 0 is not applied.
                if (fromUser && progress > 0) {
                    PgCommon.PgInfo.int_Input_font_size = progress;
                    ed_input.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The preferences are written once when the drag ends, not on every step of the
                // bar.
                PgCommon.save_preferences(1);
            }
        });
    }

    public void ButtonOnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_OK) {
            saveData();
        } else if (viewId == R.id.btn_Cancel) {
            // Leaves without writing the working copy to the database.
            finishActivity();
        } else if (viewId == R.id.btn_font_close) {
            // Only hides the bar; the size already chosen stays in use.
            ll_fontsetting.setVisibility(View.GONE);
        }
    }

    /**
     * A new text or a copy is added after the last row (iNo one past the highest); an edit
     * writes every column of its own row.
     */
    private void saveData() {
        PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        // The text is read from the EditText directly, so the stored text always matches what is
        // shown on screen.
        characterInfo.str_inputedtext = ed_input.getText().toString();
        characterInfo.bCalcRatio = true;
        if (iInputDataMode == PgCommonConstants.InputDataMode.Mode_EditData) {
            PgCommon.DB_upDate(lSourceId, characterInfo, (String[]) null);
        } else {
            PgCommon.CharacterInfo last = PgCommon.DB_getLastNo();
            // Example: if the last row has iNo 4, the new row gets 5; with no rows, DB_getLastNo
            // is null and the new row gets 0.
            characterInfo.iNo = (last == null) ? 0 : last.iNo + 1;
            PgCommon.DB_addData(characterInfo);
        }
        PgCommon.setHideSoftInputFormWindow(this, ed_input);
        // MainActivity reloads its selection and redraws for the input request codes whatever the
        // result code is.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Unlike the size bar, which saves when the drag ends, the number dialog saves the size at
     * once.
     */
    private void setInputFontSize(int iSize) {
        PgCommon.PgInfo.int_Input_font_size = iSize;
        ed_input.setTextSize(iSize);
        PgCommon.save_preferences(1);
    }

    /** Row 0 opens the size bar under the text, row 1 asks for the number. */
    private void showInputFontSizeMenu() {
        // The dialog is stored as the list's tag further down, so that a tap on a row can cancel
        // the dialog before acting.
        ListView menuBar = new ListView(this);
        menuBar.setAdapter(PgCommonMenu.getInputMenuAdapter_TextSize(this, menuBar));
        menuBar.setSelector(R.drawable.listselector);
        menuBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AlertDialog) parent.getTag()).cancel();
                if (position == PgCommonConstants.InputDialogInputTextSizeMenuStyle.Style_menu_bar) {
                    ((SeekBar) findViewById(R.id.sb_font)).setProgress(PgCommon.PgInfo.int_Input_font_size);
                    ll_fontsetting.setVisibility(View.VISIBLE);
                } else {
                    final EditText ed_size = new EditText(InputActivity.this);
                    ed_size.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ed_size.setText(String.valueOf(PgCommon.PgInfo.int_Input_font_size));
                    AlertDialog.Builder builder = new AlertDialog.Builder(InputActivity.this);
                    builder.setTitle(R.string.menu_fontsize2);
                    builder.setView(ed_size);
                    builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Only a positive result of getInteger is applied; any other input
                            // leaves the size as it was.
                            int iSize = PgCommon.getInteger(ed_size.getText().toString());
                            if (iSize > 0) setInputFontSize(iSize);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.msg_cancel), null);
                    builder.create().show();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        PgCommonMenu.setAlertTitle(this, builder, getString(R.string.menu_input_fontsize));
        builder.setView(menuBar);
        AlertDialog alertDialog = builder.create();
        menuBar.setTag(alertDialog);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results change the working copy only; they reach the database when OK is pressed.
        PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo_tmp;
        if (requestCode == PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_STRING_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The picker puts the alpha in the top byte; the stored colour stays opaque like
                // Color.rgb and the alpha goes to iAlpha.
                characterInfo.int_String_Color = data.getIntExtra("int_new_color", characterInfo.int_String_Color) | 0xFF000000;
                characterInfo.iAlpha = data.getIntExtra("int_new_Alpha", characterInfo.iAlpha);
            }
        } else if (requestCode == 103) {
            // The font list may have changed (PgCommon.showAddFont).
            PgCommon.setFontInfo(this);
        }
        // Refreshes after every result, including a cancelled one, so the preview always matches
        // the working copy.
        iv_editString.drawRefresh();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        // The preferences are written here and read back in onRestoreInstanceState, so the input
        // font size survives when the screen is recreated.
        PgCommon.save_preferences(1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        PgCommon.load_preferences();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        PgCommonMenu.setMenu(this, this, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu is rebuilt by PgCommonMenu each time it is about to be shown.
        PgCommonMenu.setMenu(this, this, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();
        // Only the input font size item is handled here. Every other item goes to PgCommonMenu
        // together with menuItemInfo.
        if (id == R.id.menu_input_fontsize) {
            showInputFontSizeMenu();
        } else {
            PgCommonMenu.onOptionsItemSelected(this, this, item, menuItemInfo);
        }

        return super.onOptionsItemSelected(item);
    }
}
