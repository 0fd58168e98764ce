/*
 * Lets the user manage a list of font files: it shows the fonts held by NSDEV_FontList in a
 * single-choice ListView and offers add, delete and rename buttons. onCreate loads the stored font
 * info, then initView builds the list. setListAdapter rebuilds every row from
 * fontFileInfoArrayList each time the list changes, and iSelectListIndex carries the chosen row
 * between the list, the delete confirmation and the rename dialog. A picked file comes back
 * through onActivityResult, where it is checked for a .otf or .ttf ending and a duplicate file
 * name, copied into the font folder, appended, saved and then offered for renaming. Delete and
 * edit start disabled and are enabled only once a row is checked.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

/* インフレータ使用 */
/* Radioボタンを ListView  を組み合わせている */

public class NSDEV_FontList_Activity extends Activity {

    //　ImageButton定義
	static class ImageButtonStyle{
		/**
		 * Style codes passed to setEnabledImageButton, one per toolbar button; the enable and
		 * disable logic there looks only at the enabled flag, so these codes do not change the
		 * tint.
		 */
		static final int style_add		= 0;
		static final int style_delete	= 1;
		static final int style_edit		= 2;
	}

    /**
     * Built in onCreate and handed to NSDEV_FontList through NSDevFontParaInfo when the add button
     * is pressed.
     */
    private nsdev_permisson  nsdevPermisson = null;

	ListView lv_List = null;

	/**
	 * Recreated by every setListAdapter call, so row clicks always read the adapter that matches
	 * the current list data.
	 */
	InflaterFontAlertListAdapter adapter;
	ArrayList<InflaterFontAlertData>  listInflaterAlertData = null;

	/**
	 * Index into fontFileInfoArrayList of the chosen font; delete and rename both read it, so it
	 * must point at an existing entry whenever those buttons are enabled.
	 */
	int iSelectListIndex = AdapterView.INVALID_POSITION;

	private ImageButton bt_add;
	private ImageButton bt_delete;
	private ImageButton bt_edit;

	/**
	 * Read from the intent extras in onCreate; 0 is kept when the caller sends no value.
	 */
	private int _OrientationStyle = 0;
	private int _appName_string_ID = 0;
	private NSDEV_FontList nsdevFontList = null;
	private nsdev_gallery nsdevGallery = null;

    /**
     * Lets the anonymous listeners below pass the activity as a Context, since inside them "this"
     * is the listener object.
     */
    private final Context _context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // ソフトキーボードを非表示にする
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.nsdev_font_list);

		Intent intent = getIntent();
		// The current field value is the default, so a missing extra leaves the initial 0 in
		// place.
		_appName_string_ID = intent.getIntExtra("appName_string_ID",_appName_string_ID);
		_OrientationStyle = intent.getIntExtra("orientationStyle",_OrientationStyle);

        Activity activity = this;
        Class backClass = MainActivity.class;
        // Two storage permissions, each paired in the same order with a request code and a message
        // number in the two arrays that follow.
        String[]permisson = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        int[]permissonRequestCode = {
                160, 170,
        };
        int[]toastPermissionMessage = {
                6, 7,
        };

        nsdevPermisson = new nsdev_permisson(this, activity, backClass,
                permisson, permissonRequestCode, toastPermissionMessage);


		nsdevFontList = new NSDEV_FontList(this,_appName_string_ID);
		// The stored font list is loaded before the callback and the views are set up, because
		// initView builds its rows from fontFileInfoArrayList.
		nsdevFontList.load_preferences_fontInfo();

		// Called back by NSDEV_FontList after an add attempt; on success the new font is the last
		// entry, so it is selected, the list is rebuilt with that row checked, and the rename
		// dialog opens at once.
		nsdevFontList.methodInfo = new NSDEV_FontList.MethodInfo() {
            @Override public void fontAdd(boolean bResult) {
				if(bResult) {
					iSelectListIndex = nsdevFontList.fontFileInfoArrayList.size() - 1;
					setListAdapter(true);
					setEnabledImageButton(bt_edit, true, ImageButtonStyle.style_edit);

                    edit_fontname(_context);
				}
            }
        };

        // On a fresh activity the field is always null here, so a new gallery helper is created
        // for each onCreate.
        if(nsdevGallery == null) {
            nsdevGallery = new nsdev_gallery();
        }


		initView();
		nsdevFontList.setOrientationStyle(this, _OrientationStyle);
	}

    private void initView() {
        bt_add 			= (ImageButton) findViewById(R.id.btn_add);
		// Only add starts enabled; delete and edit wait until a row is checked.
		setEnabledImageButton(bt_add, true, ImageButtonStyle.style_add);

        bt_delete 		= (ImageButton) findViewById(R.id.btn_delete);
		setEnabledImageButton(bt_delete, false, ImageButtonStyle.style_delete);

        bt_edit 		= (ImageButton) findViewById(R.id.btn_edit);
		setEnabledImageButton(bt_edit, false, ImageButtonStyle.style_edit);

		lv_List = (ListView) findViewById(R.id.lv_list);
		setListAdapter();
	}

    private void setListAdapter() {
        setListAdapter(false);
	}

	/**
	 * Rebuilds all row data from the font list. With bFlag false the selection resets to 0 and no
	 * row is checked; with bFlag true the row at iSelectListIndex is checked and the delete and
	 * edit buttons are enabled, which is the mode used after an add or rename.
	 */
	private void setListAdapter(boolean bFlag) {

		// The old rows are cleared before a new list replaces them, because the old adapter still
		// refers to that list.
		if(listInflaterAlertData != null){
			listInflaterAlertData.clear();
		}
		listInflaterAlertData = null;
		listInflaterAlertData = new ArrayList<InflaterFontAlertData>();

		if(bFlag == false) {
			iSelectListIndex = 0;
		}

        //フォント一覧からリストデータを作成
		for (int index = 0; index < nsdevFontList.fontFileInfoArrayList.size(); index++) {
            NSDEV_FontList.NSDev_FONT_FILE_INFO fontInfo = nsdevFontList.fontFileInfoArrayList.get(index);

            InflaterFontAlertData data = new InflaterFontAlertData();

            data.setFontFileInfo(fontInfo);
            data.setIndex(index);

            //　追加時（または編集時
			if(bFlag == true){
				if(index == iSelectListIndex){
					data.setCheck(true);
				}
			}

			// Each row gets its own click callback; it records the clicked index, enables delete
			// and edit, then walks every adapter item so that only the clicked row stays checked,
			// mimicking a radio group. For example, clicking row 2 of 4 checks row 2 and unchecks
			// rows 0, 1 and 3.
			data.methodInfo = new InflaterFontAlertData.MethodInfo() {
                @Override public void ItemClick(int iIndex) {
					iSelectListIndex = iIndex;
                    setRadioButtonCheckedChange(iSelectListIndex);

					//アイテムクリック時　ラジオボタンの有効無効制御
					for(int index = 0;index < nsdevFontList.fontFileInfoArrayList.size();index++){
                        InflaterFontAlertData tmpData = (InflaterFontAlertData)adapter.getItem(index);

						if(index == iIndex){
							tmpData.setCheck(true);
						}
						else{
							tmpData.setCheck(false);
						}
					}
					adapter.notifyDataSetChanged();
                }
            };
			listInflaterAlertData.add(data);
		}

		adapter = new InflaterFontAlertListAdapter(this, listInflaterAlertData);

		lv_List.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_List.setAdapter(adapter);
		// Scrolls so the selected row is visible, for example the new last row after an add.
		lv_List.setSelection(iSelectListIndex);

		if(bFlag == true){
			setRadioButtonCheckedChange(iSelectListIndex);
		}
		adapter.notifyDataSetChanged();
	}

    /**
     * ラジオボタン有効無効切替え
     * @param iIndex 選択インデックス
     */
    private void setRadioButtonCheckedChange(int iIndex)
	{
		//削除ボタン・編集ボタン有効化
		setEnabledImageButton(bt_delete, true, ImageButtonStyle.style_delete);
		setEnabledImageButton(bt_edit, true, ImageButtonStyle.style_edit);
	}

	@Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

    //　ローメモリ
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The message is a fixed English string, not a resource.
        String commonMsg = "Low Memory";
        Toast.makeText(this, commonMsg, Toast.LENGTH_LONG).show();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// References are dropped so the font list and gallery helpers can be collected with the
		// activity.
		nsdevFontList = null;
		nsdevGallery = null;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode){
            case  PgCommonMenu.REQUEST_CODE_INFO.FONTSETTING_REQUEST_READ_FILE: //ファイル読み込み

                Uri uri = null;
                try {
                    // When the picker is cancelled, data can be null; the call then throws, the
                    // exception is swallowed, and uri stays null so nothing is added.
                    uri = data.getData();
                }catch (Exception nullUri)	{
                    //キャンセルボタンが押されるとNullが返る
                }

                if(uri != null) {
                    String folder = nsdevFontList.createFontDownloadFolder(); //フォント格納フォルダ


                    NSDEV_FontList.NSDev_FONT_FILE_INFO addFontInfo = new NSDEV_FontList.NSDev_FONT_FILE_INFO();
                    // The display name from the Uri is cut to its last path segment and used for
                    // the stored file name, the original name and, until renamed, the font name.
                    addFontInfo.sOrgFileName = lastPathSegment(nsdevGallery.getFileNameFromUri(this,uri));
                    addFontInfo.sFileName	= addFontInfo.sOrgFileName;
                    addFontInfo.sPathName	= folder;
                    addFontInfo.sFontName	= addFontInfo.sFileName;

                    //フォント拡張子を確認
                    if((addFontInfo.sFontName.toLowerCase().endsWith(".otf")) ||
                            (addFontInfo.sFontName.toLowerCase().endsWith(".ttf")) ) {

                        //拡張子を削除する
                        int iLen = addFontInfo.sFontName.length() - ".otf".length();
                        addFontInfo.sFontName = addFontInfo.sFontName.substring(0, iLen);

                        //存在しないを確認
                        boolean add_check = true;
                        // A font is refused when any stored entry already has the same file name,
                        // so the same file cannot be copied in twice.
                        for (int index = 0; index < nsdevFontList.fontFileInfoArrayList.size(); index++) {
                            NSDEV_FontList.NSDev_FONT_FILE_INFO strFontInfoBase = nsdevFontList.fontFileInfoArrayList.get(index);
                            String strFileNameBase = strFontInfoBase.sFileName;

                            if (Nsdev_stdCommon.NSDStr.isEqual(strFileNameBase, addFontInfo.sFileName) == true) {
                                add_check = false;
                                break;
                            }
                        }
                        if (add_check == true) {

                            //ファイルコピー
                            nsdev_gallery.NSD_ImageInfo imageInfo = new nsdev_gallery.NSD_ImageInfo();
                            imageInfo.context = this;
                            imageInfo.uri = new Uri[] {
                                    uri
                            };
                            String sDestFile = addFontInfo.sPathName + "/" + addFontInfo.sFileName;
                            // The picked content is copied into the font folder under its file
                            // name; the list entry is added only if the copy reports no error.
                            nsdevGallery.copyFile(imageInfo, sDestFile);
                            if (nsdevGallery.isError() == true) {
                                //エラーの場合は削除
                                nsdevGallery.deleteFile(sDestFile);
                                Nsdev_stdCommon.NSDToast.dispToastMessage(_context, R.string.setfont_msg_add_error, Toast.LENGTH_SHORT);
                            } else {

                                nsdevFontList.addFont(addFontInfo);
                                // The new entry is saved right away, so it survives even if the
                                // rename dialog is cancelled.
                                nsdevFontList.save_preferences_fontInfo();

                                iSelectListIndex = nsdevFontList.fontFileInfoArrayList.size() - 1;
                                setListAdapter(true);

                                // EditTextを表示を見せる
                                bt_edit.performClick();

                                Nsdev_stdCommon.NSDToast.dispToastMessage(this, R.string.setfont_msg_font_add, Toast.LENGTH_SHORT);
                            }
                        } else {
                            String errMsg = getString(R.string.setfont_msg_font_notadd);
                            MsgBox(this, errMsg);
                        }

                    }else {
                        String errMsg = getString(R.string.setfont_msg_font_notexname);
                        MsgBox(this, errMsg);
                    }
                }
                break;
        }
    }

    /**
     * パス区切りを除いたファイル名
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * メッセージダイアログ
     */
    private void MsgBox(Context context,String sMsg)
    {
        // メッセージ用のダイアログ表示
        if( context != null ) {
            // ダイアログの生成
            final AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setTitle(R.string.app_name);// タイトル
            adb.setMessage(sMsg);// メッセージの設定

            // OK(positive)ボタンの表示と処理
            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK ボタン押下時の処理
                }
            });

            // その他設定
            adb.setCancelable(true);// キャンセル可否
            adb.create().show();
        }
    }

	//----------------------------------------------------------------------------
	//　画面を閉じる
	//----------------------------------------------------------------------------
	public void ButtonOnClick(View v){
		finish();
	}

	//----------------------------------------------------------------------------
	//　追加ボタンの追加
	//----------------------------------------------------------------------------
	public void onClick_btn_add(View v){

        NSDEV_FontList.NSDevFontParaInfo nsdevFontParaInfo = new NSDEV_FontList.NSDevFontParaInfo();
        nsdevFontParaInfo.activity = this;
        nsdevFontParaInfo.context = this;
        nsdevFontParaInfo.nsdevPermisson = nsdevPermisson;
        nsdevFontList.readFontFile(nsdevFontParaInfo);
	}

	//----------------------------------------------------------------------------
	//　削除ボタンの追加
	//----------------------------------------------------------------------------
	public void onClick_btn_Delete(View v){

		Context context = v.getContext();
		// Read before the dialog opens so the confirmation can show the chosen font's name; the
		// removal itself uses iSelectListIndex when OK is tapped.
		NSDEV_FontList.NSDev_FONT_FILE_INFO fontInfo = nsdevFontList.fontFileInfoArrayList.get(iSelectListIndex);
        String commonMsg = getString(R.string.setfont_msg_setdata_delete02 ) +
                fontInfo.sFontName +
                getString(R.string.setfont_msg_setdata_delete03) + getString(R.string.setfont_msg_setdata_delete04);

		// 「設定書式」削除
        android.app.AlertDialog.Builder ad = new android.app.AlertDialog.Builder(context);
        ad.setTitle(context.getString( R.string.setfont_msg_setdata_delete ));
        ad.setMessage(commonMsg);
		ad.setPositiveButton( context.getString(R.string.setfont_msg_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// OK ボタンタップ処理
                boolean bret = nsdevFontList.removeFont(iSelectListIndex);
                if(bret == true)	{
                    // 表示
                    setListAdapter();
                    setEnabledImageButton(bt_delete, false, ImageButtonStyle.style_delete);
                    setEnabledImageButton(bt_edit, false, ImageButtonStyle.style_edit );
                }
				dialog.cancel();
			}
		});
		ad.setNegativeButton( context.getString(R.string.setfont_msg_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancel ボタンタップ処理
				dialog.cancel();
			}
		});
		ad.setCancelable(true);
		ad.create().show();
	}

	//----------------------------------------------------------------------------
	//　フォント編集　EditTextを表示
	//----------------------------------------------------------------------------
	public void onClick_btn_edit(View v){
		edit_fontname(v.getContext());
	}

    /**
     * Opens a dialog with an EditText holding the selected font's current name; OK checks the text
     * and, only if it passes, stores it as that entry's font name, saves and rebuilds the list
     * keeping the same row checked.
     */
    private void edit_fontname(Context context)	{
        final EditText et;

        NSDEV_FontList.NSDev_FONT_FILE_INFO fontInfo = nsdevFontList.fontFileInfoArrayList.get(iSelectListIndex);


        et = new EditText(context);
        et.setText(fontInfo.sFontName);
        new android.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.setfont_title_name_edit))
                .setView(et)
                .setPositiveButton(getString(R.string.setfont_msg_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String strTxt = et.getText().toString();

                        boolean ret = true;
                        String	msg = "";
                        // Text that NSDStr.isNull reports as null is refused with a request to
                        // enter a name.
                        if(Nsdev_stdCommon.NSDStr.isNull(strTxt)) {
                            msg = getString(R.string.setfont_msg_InputFontName);
                            ret = false;
                        }
                        else {
                            for (int index = 0;index < nsdevFontList.fontFileInfoArrayList.size();index++) {
                                // The selected entry itself is skipped, so confirming its
                                // unchanged name is allowed; any other entry with an exactly equal
                                // name, case included, blocks the rename.
                                if (index != iSelectListIndex) {
                                    if (strTxt.equals(nsdevFontList.fontFileInfoArrayList.get(index).sFontName)) {
                                        msg = getString(R.string.setfont_msg_EqualName);
                                        ret = false;
                                        break;
                                    }
                                }
                            }
                            if(ret) {
                                nsdevFontList.fontFileInfoArrayList.get(iSelectListIndex).sFontName = strTxt;
                                nsdevFontList.save_preferences_fontInfo();

                                setListAdapter(true);
                            }
                        }
                        if(ret == false) {
                            // メッセージ用のダイアログ表示
                            nsdevFontList.MsgBox(msg);
                            dialog.cancel();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.setfont_msg_cancel), new DialogInterface.OnClickListener() {
                    // Cancel needs no action; the dialog closes and the stored name is kept.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

	/**
	 * Tints an enabled button white and a disabled one gray and sets its enabled state to match; a
	 * null button is ignored.
	 */
	private void setEnabledImageButton(ImageButton button, boolean enabled, int style)
	{
		if(button != null){
            if(enabled){
				button.setColorFilter(Nsdev_stdCommon.NSDResource.getColor(this, R.color.setfont_white));
            }
            else{
				button.setColorFilter(Nsdev_stdCommon.NSDResource.getColor(this, R.color.setfont_gray));
            }
			button.setEnabled(enabled);
		}
	}
}
