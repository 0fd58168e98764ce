/*
 * Shows every stored character row in a ListView and lets the user move the selected row up or
 * down, open InputActivity to add or copy a row, delete one, or set iVisibled on all rows. The
 * selected position lives in the shared static PgCommon.PgInfo.iDataListAllSelectNo. List clicks,
 * the arrow buttons, the menus and the result handler all read and write it, and
 * selectListViewItem saves it to preferences. ShowData reloads rows into characterInfoArrayList
 * and builds a fresh adapter over them in the same order, so a list position indexes that list
 * directly. setBtnEnabled and setMenu derive enabled states from the selection and the row count.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class dataListActivity extends NSDEV_adViewStdActivity {
    Button btn_up;
    Button btn_down;
    private ListView listView_character;
    /**
     * Rows from the latest PgCommon.DB_getData call. ShowData builds adapter items in this same
     * order, so a list position is also an index here, which copy and delete rely on.
     */
    private ArrayList<PgCommon.CharacterInfo> characterInfoArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.datalist);

        setAdActivityID(2);
        PgCommonAd.argAdInfo adInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
            adInfo.bMain = false;
            adInfo.bDEBUG = BuildConfig.bDEBUG;
            adInfo.bDEBUG_releaseId = false;
            adInfo.iLinearLayoutID = R.id.lladView1;

        PgCommonAd pgCommonAd = new PgCommonAd();
        pgCommonAd.setAdInfo(adInfo);

        setAdMenuID(R.menu.menu_datalist);
        PgCommon.setMenuId(_nsdev_std_info, 2);
        PgCommon.setHelpMenu(_nsdev_std_info, 2);

        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        _nsdev_std_info._helpActivity = HelpActivity.class;

        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, (Activity)this);

        // super.onCreate runs only after the ad, menu and _nsdev_std_info settings above are in
        // place. The ad-height step below then reads _adView1 from that object and does nothing if
        // it is still null.
        super.onCreate(savedInstanceState);
        // 広告ビューの親レイアウトの高さを調整する
      setAdLinearLayoutViewHeight();

        // 共有プリファレンスの取得
        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
        // プリファレンスから環境設定をロードする
        PgCommon.load_preferences();
        // 画面の向きを指定
        PgCommon.setOrientationStyle(this, PgCommon.PgInfo.iOrientationStyle);

        initString();
        // Views must be found before ShowData, which uses listView_character, and before
        // setBtnEnabled, which touches both buttons.
        initView();

        // データを表示
        PgCommon.PgInfo.iDataListAllSelectNo = -1;
        // Passing true makes ShowData set the selection to the index of the row whose _id equals
        // lSelectEditID. If no row matches, the -1 set just above stays, so nothing is selected
        // and both buttons end up disabled.
        ShowData(true);

        // データリストで最後に選択されていた位置に移動
        if (PgCommon.PgInfo.iDataListAllSelectNo != -1) {
            selectListViewItem(PgCommon.PgInfo.iDataListAllSelectNo);
        }
        // Example: 5 rows with the remembered row at index 4 leaves up enabled and down disabled.
        setBtnEnabled(PgCommon.PgInfo.iDataListAllSelectNo);
    }

    /**
     * Waits for the ad view's first layout pass that gives it a non-zero height, then makes its
     * parent span the full width and wrap its content height. The listener removes itself, so this
     * happens once; if the ad view is null nothing is registered.
     */
    private void setAdLinearLayoutViewHeight(){
        if(_nsdev_std_info._adView1 != null) {
            final Activity activity = this;
            _nsdev_std_info._adView1.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View view = ((dataListActivity) activity)._nsdev_std_info._adView1;
                            // Passes that report height 0 are ignored and the listener stays
                            // registered for the next pass.
                            if (view.getHeight() != 0) {
                                // Layoutのサイズは０以外なので、処理を実行
                                View parentView = (View) view.getParent();
                                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                parentView.setLayoutParams(layout);

                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void initView() {
        listView_character = (ListView) findViewById(R.id.listView_character);
        btn_up = (Button) findViewById(R.id.btn_up);
        btn_down = (Button) findViewById(R.id.btn_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 現在のウィンドウ（編集中のEdittext）のキーボードを閉じる
        PgCommon.setHideSoftInputFormWindow(this);

        // Request code 10 comes from add and copy, which give the new row the highest iNo, so the
        // first row of this newest-first list is selected. Code 11 reselects the row that was stored.
        if (requestCode == 10 || requestCode == 11) {
            // InputActivityよりRESULT_OK(-1)で戻った場合のみデータを再表示
            if (resultCode == RESULT_OK) {
                // データを表示
                ShowData(false);
                if (requestCode == 10) {
                    selectListViewItem(0);
                } else {
                        selectListViewItem(PgCommon.PgInfo.iDataListAllSelectNo);
                }

            }
        }
        // Preferences are reloaded after every result, whatever the request code or result code,
        // so the static settings in PgCommon are refreshed from storage whenever another screen
        // returns here.
        PgCommon.load_preferences();

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Handles both arrow buttons. Example: with 5 rows and row 3 selected, up sets the selection
     * to 2 and passes (2, 3) to adapter.changePosition; down from 3 would pass (3, 4). Up does
     * nothing at index 0 and down does nothing at the last index.
     */
    public void ButtonOnClick(View view) {
        final Character_InflaterListAdapter adapter = (Character_InflaterListAdapter)listView_character.getAdapter();
        int iSave = PgCommon.PgInfo.iDataListAllSelectNo;

        int viewId = view.getId();
        if (viewId == R.id.btn_up) {
                if(PgCommon.PgInfo.iDataListAllSelectNo>0) {
                    PgCommon.PgInfo.iDataListAllSelectNo--;
                    adapter.changePosition(iSave-1, iSave);
                }
        } else if (viewId == R.id.btn_down) {
                if(PgCommon.PgInfo.iDataListAllSelectNo<adapter.getCount()-1) {
                    PgCommon.PgInfo.iDataListAllSelectNo++;
                    adapter.changePosition(iSave, iSave+1);
                }
        }

        // The row list is fetched again after a move, so characterInfoArrayList, which copy and
        // delete index by position, is rebuilt rather than kept from before the change.
        characterInfoArrayList = PgCommon.DB_getData(-1, false/*bMakeMidokuString*/);

        // リストビューの再描画
        selectListViewItem(PgCommon.PgInfo.iDataListAllSelectNo);
        setBtnEnabled(PgCommon.PgInfo.iDataListAllSelectNo);
    }

    /**
     * Rebuilds the list from the database. With bSelectCurrent false the selection index is left
     * unchanged, and callers such as onActivityResult and the delete dialog then set the selection
     * themselves.
     */
    private void ShowData(boolean bSelectCurrent) {
        // リストビューの一番上のデータを記録する
        int first = listView_character.getFirstVisiblePosition();

        characterInfoArrayList = PgCommon.DB_getData(-1, false/*bMakeMidokuString*/);

        ArrayList<Character_InflaterData> Character_InflaterData = new ArrayList<>();
        for(int i=0; i<characterInfoArrayList.size(); i++)
        {
            Character_InflaterData data = new Character_InflaterData();
            PgCommon.CharacterInfo characterInfo = characterInfoArrayList.get(i);

            // 前回選択データを設定
            if((bSelectCurrent == true)&&(characterInfo._id == PgCommon.PgInfo.lSelectEditID)) {
                PgCommon.PgInfo.iDataListAllSelectNo = i;
            }

            data.setCharacterInfo(characterInfo);

            Character_InflaterData.add(data);
        }

        final Character_InflaterListAdapter adapter =new Character_InflaterListAdapter(this, Character_InflaterData);
        adapter.setActivity(this);
        // Adapter clicks only move the selection and update the arrow buttons. Taps handled by the
        // ListView item listener below also open the context menu.
        adapter.clickInfo = new Character_InflaterListAdapter.ClickInfo() {
            @Override
            public void onClick(int position) {
                PgCommon.PgInfo.iDataListAllSelectNo = position;
                setBtnEnabled(PgCommon.PgInfo.iDataListAllSelectNo);
            }
        };

        listView_character.setAdapter(adapter);

        // setAdapter resets the scroll, so the first visible position recorded at the start is
        // restored with no offset, keeping the list from jumping to the top after a reload.
        listView_character.setSelectionFromTop(first, 0);

        // Registration and the item listener are redone on each rebuild; setOnItemClickListener
        // replaces any earlier listener.
        registerForContextMenu(listView_character);
        listView_character.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                PgCommon.PgInfo.iDataListAllSelectNo = position;

                openContextMenu(listView_character);    //コンテキストメニューの表示
            }
        });

        // An empty list forces both arrow buttons off, whatever the selection index holds.
        if(characterInfoArrayList.size()==0){
            setBtnEnabled(-1);
        }
    }

    /**
     * リストビューの項目を選択する。
     * @param position 選択位置(-1の場合は最後の位置に選択状態にする）
     */
    private void selectListViewItem(int position) {
        // Returns without effect when called before initView has found the list view.
        if (listView_character == null) return;

        // -1 maps to the last row, so 6 rows gives 5. With an empty list getCount() is 0, so the
        // position stays -1.
        if (position == -1) {
            position = listView_character.getCount() - 1;
        }
        PgCommon.PgInfo.iDataListAllSelectNo = position;
        // The chosen position is written to preferences every time, so a later load_preferences
        // restores it.
        PgCommon.save_preferences(1);

        listView_character.setSelection(position);
    }

    /**
     * Example: a single row selected at 0 disables both buttons, since 0 is both the first and the
     * last index; 4 rows with 2 selected leaves both enabled.
     */
    private void setBtnEnabled(int pos){
        boolean bUpEnable = true;
        boolean bDownEnable = true;
        // 初期化
        if(pos == -1)
        {
            bUpEnable = false;
            bDownEnable = false;
        }else {
            bUpEnable = true;
            bDownEnable = true;

            if(pos == 0){
                bUpEnable = false;
            }
            if(pos == listView_character.getCount()-1) {
                bDownEnable = false;
            }
        }
        // The empty-list check runs last and overrides any position, so a leftover index cannot
        // enable the buttons.
        if(characterInfoArrayList.size()==0){
            bUpEnable = false;
            bDownEnable = false;
        }
        btn_up.setEnabled(bUpEnable);
        btn_down.setEnabled(bDownEnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        // The selection and settings are kept in preferences rather than in the Bundle, and
        // onRestoreInstanceState reloads them from there.
        PgCommon.save_preferences(1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        PgCommon.load_preferences();
    }

    /**
     * Shared by the context menu and the options menu. Copy and delete need a selected row and a
     * non-empty list, so their handlers do not index characterInfoArrayList with -1. The
     * all-select and all-noselect items need only a non-empty list. PgCommonMenu then sets the
     * common items.
     */
    private void setMenu(Menu menu, View v){
         MenuItem menuItem = menu.findItem(R.id.menu_string_copy);
        if (menuItem != null) {
            boolean isEnabled = false;
            if(PgCommon.PgInfo.iDataListAllSelectNo != -1) {
                isEnabled = true;
            }
            if(characterInfoArrayList.size()==0){
                isEnabled = false;
            }
            menuItem.setEnabled(isEnabled);
        }

        menuItem = menu.findItem(R.id.menu_string_delete);
        if (menuItem != null) {
            boolean isEnabled = false;
            if(PgCommon.PgInfo.iDataListAllSelectNo != -1) {
                isEnabled = true;
            }
            if(characterInfoArrayList.size()==0){
                isEnabled = false;
            }
            menuItem.setEnabled(isEnabled);
        }
        menuItem = menu.findItem(R.id.menu_string_allselect);
        if (menuItem != null) {
            boolean isEnabled = false;
            if(characterInfoArrayList.size()>0){
                isEnabled = true;
            }
            menuItem.setEnabled(isEnabled);
        }
        menuItem = menu.findItem(R.id.menu_string_allnoselect);
        if (menuItem != null) {
            boolean isEnabled = false;
            if(characterInfoArrayList.size()>0){
                isEnabled = true;
            }
            menuItem.setEnabled(isEnabled);
        }

        PgCommonMenu.setMenu(this, this, menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        setMenu(menu, v);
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
        // Runs each time the options menu is about to be shown, so enabled states follow the
        // current selection and row count.
        setMenu(menu, null);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // 選択されたメニューアイテムを取り出す
        final int id = item.getItemId();
        // アイテムの種類に応じて処理を振り分ける
        if (id == R.id.menu_string_add) {
            // Add opens InputActivity with id 0 and InputDataMode 0, and copy below passes the
            // selected row's _id with mode 1. Both use request code 10, so on RESULT_OK
            // onActivityResult reloads the list and selects row 0.
            Intent intent = new Intent(this, InputActivity.class);

            intent.putExtra("id", 0);
            intent.putExtra("InputDataMode", 0);
            startActivityForResult(intent, 10);
        } else if (id == R.id.menu_string_copy) {
            PgCommon.CharacterInfo characterInfo = characterInfoArrayList.get(PgCommon.PgInfo.iDataListAllSelectNo);

            Intent intent = new Intent(this, InputActivity.class);

            intent.putExtra("id", characterInfo._id);
            intent.putExtra("InputDataMode", 1);
            startActivityForResult(intent, 10);
        } else if (id == R.id.menu_string_delete) {
            // The row is captured when the menu item is chosen, and the dialog's OK handler
            // deletes that row's _id.
            PgCommon.CharacterInfo characterInfo = characterInfoArrayList.get(PgCommon.PgInfo.iDataListAllSelectNo);
            // 削除確認ダイアログを表示

            String strMsg = getString(R.string.delete_string_before_1);
            // The confirmation text is the row's str_inputedtext placed between two string
            // resources.
            strMsg += characterInfo.str_inputedtext;
            strMsg += getString(R.string.delete_string_before_2);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.menu_string_delete);
            builder.setMessage(strMsg);
            builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // OKならテキスト情報を削除
                    PgCommon.DB_Delete(characterInfo._id);
                    // After deletion no row is selected. The -1 is saved, ShowData(false) rebuilds
                    // the list and keeps the -1, and both arrow buttons are disabled.
                    PgCommon.PgInfo.iDataListAllSelectNo = -1;
                    PgCommon.save_preferences(1);
                    dialog.cancel();
                    ShowData(false);
                    setBtnEnabled(-1);
                }
            });
            builder.setNegativeButton(getString(R.string.msg_cancel), null);
            builder.create().show();
        } else if (id == R.id.menu_string_allselect) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.menu_string_allselect);
            builder.setMessage(R.string.msg_all_select);
            builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Only iVisibled is set on the template and named in the column list passed to
                    // DB_upDateAll: 1 here for all-select, 0 below for all-noselect.
                    PgCommon.CharacterInfo updateCharacterInfo = new PgCommon.CharacterInfo();
                    updateCharacterInfo.iVisibled = 1;

                    // DB更新
                    PgCommon.DB_upDateAll(updateCharacterInfo, new String[]{"iVisibled"});

                    dialog.cancel();
                    ShowData(false);
                }
            });
            builder.setNegativeButton(getString(R.string.msg_cancel), null);
            builder.create().show();
        } else if (id == R.id.menu_string_allnoselect) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.menu_string_allnoselect);
            builder.setMessage(R.string.msg_all_noselect);
            builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    PgCommon.CharacterInfo updateCharacterInfo = new PgCommon.CharacterInfo();
                    updateCharacterInfo.iVisibled = 0;

                    // DB更新
                    PgCommon.DB_upDateAll(updateCharacterInfo, new String[]{"iVisibled"});
                    dialog.cancel();
                    ShowData(false);
                }
            });
            builder.setNegativeButton(getString(R.string.msg_cancel), null);
            builder.create().show();
        } else {
            // 共通メニュー
            PgCommonMenu.onOptionsItemSelected(this, this, item, null);
        }

        // super.onOptionsItemSelected runs for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void initString() {
    }
}
