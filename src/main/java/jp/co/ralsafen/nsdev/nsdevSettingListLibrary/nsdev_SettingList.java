/*
 * Provides the data holders and static helpers behind a settings-list screen. NSDEV_SETTING_INFO
 * carries one screen's shared state: selection, colors, adapter, submenu views and callbacks.
 * NSDEV_SETTINGLIST_VIEW_INFO describes a row, and NSDEV_MENU_RANGE_SELECT_INFO describes one
 * choice, either a single value or a range. getMenuRangeList parses string-array resources into
 * choices and expands Direct ranges into single values. dispSubMenu fills rg_sub[0] with a row's
 * choices; clicking a range expands it into rg_sub[1], clicking a single value reports it through
 * the row's SettingListInfo, and RefreshList closes the submenu. The remaining helpers cover null
 * checks, string comparison, number parsing, colors, dp conversion, orientation and downsampled
 * bitmap loading.
 */
package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class nsdev_SettingList {

    Activity _activity;
    Context _context;

    public static final String Key_StringInfoCount = "KeyInfoCount";
    public static final String Key_StringInfo = "sKeyInfo";
    /**
     * Static list shared by every caller of the class; its entries stay for as long as the class
     * is loaded, until release() clears them.
     */
    public static ArrayList<Object> argumentList = new ArrayList<>();

    /**
     * Empties argumentList but keeps the same list object, so any reference already held elsewhere
     * also sees it empty.
     */
    public static void release() {
        argumentList.clear();
    }

    //認識用ID及び画像一覧
    public static class DRAWABLE_ID {
        public static final int Style_ic_arrow_back_black_48dp = 0;
        public static final int Style_ic_baseline_navigate_before_48 = 1;
        public static final int Style_ic_baseline_navigate_next_48 = 2;
        public static final int Style_ic_outline_chevron_right_48 = 3;
        public static final int Style_ic_outline_toggle_off_48 = 4;
        public static final int Style_ic_outline_toggle_on_48 = 5;
        public static final int Style_shape_rouded_corners_5dp_black = 6;
        public static final int Style_shape_rouded_corners_5dp_cyan = 7;
        public static final int Style_tpl_btn_bg = 8;
        public static final int Style_ic_baseline_arrow_back_48 = 9;
    }

    /**
     * Maps a DRAWABLE_ID index to the library's drawable resource id. Any index outside 0..9
     * returns 0, so callers must treat 0 as no drawable.
     */
    public static int getDrawableId(int styleIndex) {

        int oIndex = styleIndex;
        int oDrawableId;

        switch (oIndex) {
            case DRAWABLE_ID.Style_ic_arrow_back_black_48dp:
                oDrawableId = R.drawable.ic_arrow_back_black_48dp;
                break;
            case DRAWABLE_ID.Style_ic_baseline_navigate_before_48:
                oDrawableId = R.drawable.ic_baseline_navigate_before_48;
                break;
            case DRAWABLE_ID.Style_ic_baseline_navigate_next_48:
                oDrawableId = R.drawable.ic_baseline_navigate_next_48;
                break;
            case DRAWABLE_ID.Style_ic_outline_chevron_right_48:
                oDrawableId = R.drawable.ic_outline_chevron_right_48;
                break;
            case DRAWABLE_ID.Style_ic_outline_toggle_off_48:
                oDrawableId = R.drawable.ic_outline_toggle_off_48;
                break;
            case DRAWABLE_ID.Style_ic_outline_toggle_on_48:
                oDrawableId = R.drawable.ic_outline_toggle_on_48;
                break;
            case DRAWABLE_ID.Style_shape_rouded_corners_5dp_black:
                oDrawableId = R.drawable.shape_rouded_corners_5dp_black;
                break;
            case DRAWABLE_ID.Style_shape_rouded_corners_5dp_cyan:
                oDrawableId = R.drawable.shape_rouded_corners_5dp_cyan;
                break;
            case DRAWABLE_ID.Style_tpl_btn_bg:
                oDrawableId = R.drawable.tpl_btn_bg;
                break;
            case DRAWABLE_ID.Style_ic_baseline_arrow_back_48:
                oDrawableId = R.drawable.ic_baseline_arrow_back_48;
                break;
            default:
                oDrawableId = 0;
                break;
        }

        return oDrawableId;
    }

    //認識用ID及びid一覧
    public static class ITEM_VIEW_ID {
        public static final int Style_menu_item_card_view = 0;
        public static final int Style_menu_item_image = 1;
        public static final int Style_menu_ll = 2;
        public static final int Style_menu_item_name = 3;
        public static final int Style_menu_ll_item_value = 4;
        public static final int Style_menu_item_value_right = 5;
        public static final int Style_menu_item_image_right = 6;
    }

    /**
     * Maps an ITEM_VIEW_ID index to a view id in the row layout in the same way. Indexes outside
     * 0..6 give 0.
     */
    public static int getItemViewId(int styleIndex) {

        int oIndex = styleIndex;
        int oViewId;

        switch (oIndex) {
            case ITEM_VIEW_ID.Style_menu_item_card_view:
                oViewId = R.id.menu_item_card_view;
                break;
            case ITEM_VIEW_ID.Style_menu_item_image:
                oViewId = R.id.menu_item_image;
                break;
            case ITEM_VIEW_ID.Style_menu_ll:
                oViewId = R.id.menu_ll;
                break;
            case ITEM_VIEW_ID.Style_menu_item_name:
                oViewId = R.id.menu_item_name;
                break;
            case ITEM_VIEW_ID.Style_menu_ll_item_value:
                oViewId = R.id.menu_ll_item_value;
                break;
            case ITEM_VIEW_ID.Style_menu_item_value_right:
                oViewId = R.id.menu_item_value_right;
                break;
            case ITEM_VIEW_ID.Style_menu_item_image_right:
                oViewId = R.id.menu_item_image_right;
                break;
            default:
                oViewId = 0;
                break;
        }

        return oViewId;
    }

    /**
     * Mutable state for one settings screen, shared by the adapter and the static helpers below.
     * The view fields start null. They must be assigned before dispSubMenu, setRadioButtonCheck or
     * RefreshList use them, because those methods dereference them without checks.
     */
    public static class NSDEV_SETTING_INFO {
        //インデックス番号
        public int index = 0;

        //画面上部に表示されるタイトル文字列を設定
        public String _sTitle = "";
        //タイトルに戻るボタンを表示するかを設定する
        public boolean _bTitle_backButton = false;
        //タイトルにアイコンを表示するかを設定する
        public boolean _bTitle_Icon = false;
        //アイコンに使用するリソースIDを設定する
        public int _Title_IconId = 0;

        /**
         * Holds an OrientationStyle value; the default 0 is Auto.
         */
        public int int_OrientationStyle = 0;

        //呼び出し元アクティビティ情報
        public Activity activity = null;
        //呼び出し元コンテキスト情報
        public Context context = null;

        //設定リストの内容一覧
        public ArrayList<NSDEV_SETTINGLIST_VIEW_INFO> viewInfoArrayList = new ArrayList<>();

        //選択中のアイテムのインデックス
        public int iSelectViewInfoIndex = -1;
        /**
         * Views whose background was switched to the selected color. RefreshList paints each of
         * them back with iChangeItemNotSelectBackColor, and null means there is nothing to
         * restore.
         */
        public ArrayList<View> NotSelectBackcolorList_ActivityResult = null;
        //選択したViewの背景色を変更するか
        public boolean bChangeItemBackColor = true;
        //変更しないアイテムの背景色
        public int iChangeItemNotSelectBackColor = Color.BLACK;
        //選択したアイテムの背景色
        public int iChangeItemSelectBackColor = -9868951;

        //サブメニュー表示用コマンドのフィルター色
        public int iSubMenuListCommandColor = Color.CYAN;
        //ON時かつ選択された時の色
        public int iSubMenuListCommandColor_On_enabledOn = Color.CYAN;
        //ON時かつ非選択された時の色
        public int iSubMenuListCommandColor_On_enabledOff = Color.argb(255, 127, 127, 255);
        //OFF時かつ選択された時の色
        public int iSubMenuListCommandColor_Off_enabledOn = Color.WHITE;
        //OFF時かつ非選択された時の色
        public int iSubMenuListCommandColor_Off_enabledOff = Color.argb(255, 170, 170, 170);


        /**
         * When set, selection changes are forwarded to the adapter and a full redraw is requested;
         * when null, those steps are skipped.
         */
        public nsdev_SettingListRecyclerViewAdapter settingListRecyclerViewAdapter = null;

        public boolean bAds = true;
        /**
         * Kept as Object. setAdsView casts it to View and moves it into the lladView1 container.
         */
        public Object obj_AdsView = null;

        public boolean bViewClick = false;

        /**
         * Scroll container around the submenu radio groups. The helpers save its offset before a
         * range is expanded and restore it on the way back.
         */
        public ScrollView sv_command;

        //サブメニュー表示用
        public LinearLayout ll_sub_list;
        /**
         * Two alternative cancel bars: the first is shown while the choice list is up, and the
         * second while the expanded range steps are up.
         */
        public LinearLayout ll_sub_cancel1;
        public LinearLayout ll_sub_cancel2;
        public TextView tv_sub_title;
        /**
         * Back icon. setRadioButtonCheck gives it a listener that returns from the step list to
         * the choice list.
         */
        public ImageView iv_sub_before2;
        public TextView tv_sub_cancel1;
        public TextView tv_sub_kugiri2;
        public TextView tv_sub_cancel2;

        /**
         * Index 0 holds a row's choices and index 1 holds the steps of an expanded range, so at
         * least two groups are required. dispSubMenu clears every group in the array.
         */
        public RadioGroup[] rg_sub;

        public Object obj_InterstitialAd = null;
        public LinearLayout lladView1;

        /**
         * Stores the row's position in viewInfoArrayList. The result is -1 for a null row or for a
         * row not in the list, as indexOf returns. The row is then handed to the adapter, followed
         * by a full redraw.
         */
        public void setSelectViewInfo(NSDEV_SETTINGLIST_VIEW_INFO _settinglist_view_info){

            iSelectViewInfoIndex = -1;
            if(!NSDObject.isNull(_settinglist_view_info)&&!NSDObject.isNull(viewInfoArrayList)){
                iSelectViewInfoIndex = viewInfoArrayList.indexOf(_settinglist_view_info);
            }

            if(!NSDObject.isNull(settingListRecyclerViewAdapter)){
                settingListRecyclerViewAdapter.setSelectViewInfo(_settinglist_view_info);
                settingListRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Paints the view with the selected color and replaces the restore list with this single
         * view. Any view highlighted earlier is no longer tracked, so RefreshList will not reset
         * it.
         */
        public void setChangeItemSelectViewBackColor(View _view){

            _view.setBackgroundColor(iChangeItemSelectBackColor);
            NotSelectBackcolorList_ActivityResult = null;
            NotSelectBackcolorList_ActivityResult = new ArrayList<View>();
            NotSelectBackcolorList_ActivityResult.add(_view);
        }

        /**
         * Chooses one of four colors: bSelected picks the On or Off pair, and bEnabled picks the
         * variant within that pair. Example: selected but disabled returns
         * iSubMenuListCommandColor_On_enabledOff.
         */
        public int getFilterColor(boolean bSelected,boolean bEnabled){
            int iRetValue;

            if(bSelected) {
                //ON時
                if (bEnabled) {
                    iRetValue = iSubMenuListCommandColor_On_enabledOn;
                }else{
                    iRetValue = iSubMenuListCommandColor_On_enabledOff;
                }

            }else{
                //OFF時
                if(bEnabled){
                    iRetValue = iSubMenuListCommandColor_Off_enabledOn;
                }else{
                    iRetValue = iSubMenuListCommandColor_Off_enabledOff;
                }
            }

            return iRetValue;
        }



        /**
         * Callback set stored in stateInfo. The host supplies the activity, context, request and
         * result values these methods receive.
         */
        public interface StateInfo {

            public void onCreate(Activity _activity, Context _context);
            public void onResume();
            public void onPause();
            public void onDestroy();
            public void finishActivity(Activity _activity);
            public void onActivityResult(int addAdViewRequestCode, int resultCode, Intent data);
            public void setAdsView(Activity activity, NSDEV_SETTING_INFO nsdev_setting_info);
            public void setInterstitialAd(Activity activity, Context context);
        }


        public StateInfo stateInfo = null;

    }

    /**
     * Describes one list row: its layout, its title resources, its current choices and the
     * callbacks used when a choice is picked or cancelled.
     */
    public static class NSDEV_SETTINGLIST_VIEW_INFO{

        //インデックス番号
        public int index = 0;
        public int index_sub = 0;
        public int layoutId = 0;
        //See NSDEV_SETTING_VIEW_LAYOUT_STYLE
        public int layoutStyle = 0;
        //See NSDEV_SETTING_VIEW_TYPE
        public int ViewType = 0;
        //メニュー項目名のテキスト
        public int iTitleID = 0;
        //iTitleIDが0の場合の代替メニューのテキスト
        public int iSubTitleID = 0;
        public String sSubTitle = null;
        //See NSDEV_VIEW_CLICK_STYLE
        public int iViewClickStyle = 0;
        //渡したいインスタンス
        public Object obj = null;
        //選択肢一覧
        public ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> menuRangeSelectInfo = new ArrayList<>();
        /**
         * Row callbacks. Every call site below checks for null, so a row without callbacks still
         * opens and closes its submenu.
         */
        public SettingListInfo listInfo = null;
        //ラジオボタンの最小の高さ（0の場合は48dp）
        public int iRangeSelectRadioButtonMinimumHeight = 0;

        /**
         * Optional alternative choice lists. dispSubMenu uses entry iTmpSubIndex instead of
         * menuRangeSelectInfo only when that index lies inside this array.
         */
        public NSDEV_MENU_SUB_ITEM_INFO[] menuSubItemInfo = null;

        /**
         * Offset of sv_command, saved when a range is expanded and restored when the back icon is
         * pressed.
         */
        public int iScrollY = 0;

        //trueはスイッチあり、falseはスイッチなし
        public boolean bCheckOnOff = false;

        public boolean bViewEnabled = true;




        /**
         * Per-row callbacks. onMenuDialogClick receives the chosen value boxed as an Integer or a
         * Float. onMenuCancelClick fires from either cancel label before the submenu closes.
         */
        public interface SettingListInfo{

            //メニュー項目選択時の処理
            public void onMenuDialogClick(NSDEV_SETTINGLIST_VIEW_INFO _settinglist_view_info,Object oValue);

            //Cancelボタン押したときの処理
            public void onMenuCancelClick(NSDEV_SETTINGLIST_VIEW_INFO _settinglist_view_info);

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, NSDEV_ADAPTER_INFO apaterInfo);
            public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position, NSDEV_SETTINGLIST_VIEW_INFO _settinglist_view_info);
            public RecyclerView.ViewHolder getViewHolder(ViewGroup _parent, View _view);

        }


    }

    public static class NSDEV_SETTING_VIEW_TYPE{
        public static final int Type_setData = 0;
        public static final int Type_ads = 1;
    }

    public static class NSDEV_VIEW_CLICK_STYLE{
        public static final int Style_Normal = 0;
        public static final int Style_CheckOnOff = 1;
        //NSDEV_SETTINGLIST_VIEW_INFO内のNSDEV_MENU_SUB_ITEM_INFOを使用する
        public static final int Style_subItem = 2;
    }

    /**
     * A titled alternative choice list. A title id of 0 makes dispSubMenu fall back to the row's
     * own titles.
     */
    public static class NSDEV_MENU_SUB_ITEM_INFO {
        public int iTitleID = 0;
        /**
         * Must be non-null whenever dispSubMenu selects this entry, because that method iterates
         * the list directly.
         */
        public ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> RangeSelectInfo = null;
    }

    //接着剤用クラス
    public static class NSDEV_ADAPTER_INFO{
        public Activity activity;
        public Context context;
        public nsdev_SettingListRecyclerViewAdapter.ItemViewHolder itemViewHolder;
    }

    /**
     * Makes the holder's card clickable with the given listener and returns the card so the caller
     * can adjust it further.
     */
    public static CardView setCardViweClick(nsdev_SettingListRecyclerViewAdapter.ItemViewHolder holder, View.OnClickListener onClickListener){
        CardView ret_card_view = holder.item_card_view();
        ret_card_view.setClickable(true);
        ret_card_view.setOnClickListener(onClickListener);
        return ret_card_view;
    }

    //上記NSDEV_SETTINGLIST_VIEW_INFOのlayoutStyle項目用
    public static class NSDEV_SETTING_VIEW_LAYOUT_STYLE{
        public static final int Style_01 = 0;
        public static final int Style_02 = 1;
        public static final int Style_03 = 2;
    }

    public static class NSDEV_RADIO_GROUP_STYLE{
        public static final int Style_1 = 0;
        public static final int Style_2 = 1;
        /**
         * Number of radio group styles, one more than the last index.
         */
        public static final int Count = 2;
    }

    //呼び出し元アクティビティからのメニュー項目選択用データ一覧
    public static class NSDEV_MENU_RANGE_SELECT_INFO_LIST {

        public ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> menuRangeSelectInfo_list;

    }

    //呼び出し元アクティビティからのメニュー項目選択用データ
    public static class NSDEV_MENU_RANGE_SELECT_INFO{
        //拡張データ文字列
        public String[] sData;

        /**
         * Label shown on the radio button built from this entry.
         */
        public String sDispName;
        //See NSDEV_MENU_LIST_VALUE_STYLE
        public int iRage;
        //項目の増加数
        public int iAddCount;
        //小数点値の際の拡大倍率
        public int iAddMagnification;
        //整数の際の開始値
        public int iRange_start_value;
        //整数の際の終了値
        public int iRange_end_value;
        //小数点値の際の開始値
        public float fRange_start_value;
        //小数点値の際の終了値
        public float fRange_end_value;

        public Object object = null;

        //表示される単位文字
        public String sUnitName;
    }

    //NSDEV_MENU_RANGE_SELECT_INFOのiRageを渡す用
    public static class NSDEV_MENU_LIST_VALUE_STYLE{
        /**
         * Integer styles are 0..2 and float styles are 10..12, and the parsers branch on these
         * exact numbers. Direct styles are expanded at parse time into OneValue entries, while
         * Select styles stay whole until clicked.
         */
        public static final int Style_OneValue_Integer = 0;
        public static final int Style_SelectValue_Integer = 1;
        public static final int Style_SelectValue_DirectInteger = 2;
        public static final int Style_OneValue_Float = 10;
        public static final int Style_SelectValue_Float = 11;
        public static final int Style_SelectValue_DirectFloat  = 12;
    }

    /**
     * Positions of the fields in one string-array item. Example: "Size,11,5,10,0,2,cm" gives name
     * Size, style 11 (SelectValue_Float), step 5, magnification 10, range 0.0 to 2.0 and unit cm.
     */
    public static class NSDEV_MENU_RANGE_SELECT_INDEX {
        public static final int Index_DispName = 0;

        public static final int Index_Rage = 1;

        public static final int Index_AddCount = 2;

        public static final int Index_AddMagnification = 3;

        public static final int Index_Range_start_value = 4;

        public static final int Index_Range_end_value = 5;

        public static final int Index_Range_UnitName = 6;

        public static final int Index_Range_ExpansionData_Start = 7;
    }

    /**
     * Uses the default "," separator and no entry limit.
     */
    public static ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> getMenuRangeList(Context context, int iArrayResourceID){
        return getMenuRangeList(context,iArrayResourceID,null);
    }
    /**
     * Passes -1 as the limit. No list size equals -1, so the early stop at the end of the item
     * loop never fires.
     */
    public static ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> getMenuRangeList(Context context, int iArrayResourceID, String sSeparate){
        return getMenuRangeList(context,iArrayResourceID,sSeparate,-1);
    }
    /**
     * Turns each resource item into choice entries. Fields are split on the separator, a leading
     * quoted name is kept whole, and Direct styles become one OneValue entry per step. Returns
     * null when the array is null or empty. Any exception ends parsing and returns whatever was
     * built so far.
     */
    public static ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> getMenuRangeList(Context context, int iArrayResourceID, String sSeparate, int iDataListMax){

        String[] allText;
        ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> ret_list = null;

        try{
            //区切り文字設定なければ","を設定
            String _sSeparate = NSDObject.isNull(sSeparate) ? "," : sSeparate;

            // getStringArray throws for an unknown resource id; the exception is caught below and
            // the method returns null.
            allText = context.getResources().getStringArray(iArrayResourceID);
            if((!NSDObject.isNull(allText))&&(allText.length > 0)) {
                ret_list = new ArrayList<NSDEV_MENU_RANGE_SELECT_INFO>();
            }else{
                return ret_list;
            }

            for (int iCount = 0; iCount < allText.length; iCount++) {

                //項目数が足りなくてもエラーが出ないようにダミーデータ追加
                allText[iCount] = allText[iCount] + _sSeparate + _sSeparate + _sSeparate+ _sSeparate+ _sSeparate + _sSeparate;
                // The padding above makes the item at least six characters long when the separator
                // is non-empty, so taking the first character cannot fail.
                String s1 = allText[iCount].substring(0,1);

                String[] data;

                //クオーテーションの中のデータをデリミタからトリミング
                if(NSDStr.isEqual(s1,"\"")){
                    // For an item that starts with a quote, splitting on quotes gives "" at 0, the
                    // name at 1 and the rest at 2. The rest begins with the separator, so its
                    // empty field 0 is replaced by the name. Example: "A,B" quoted, followed by
                    // ",11,5", gives data {"A,B","11","5",...}.
                    String[] dat1 = allText[iCount].split("\"");

                    String[] s3 = dat1[2].split(_sSeparate,-1);

                    data = new String[s3.length];
                    data[0] = dat1[1];
                    for(int iDataCount = 1;iDataCount < data.length;iDataCount++){
                        data[iDataCount] = s3[iDataCount];
                    }

                }else{
                    // String.split treats the separator as a regular expression, so a separator
                    // such as "." or "|" must be escaped by the caller. The -1 limit keeps
                    // trailing empty fields.
                    data = allText[iCount].split(_sSeparate,-1);
                }


                // A second, independent pass over the padded item that builds sData from every
                // field, the name included. Example: "a,b" padded to "a,b,,,,,," yields
                // {"a","b","","","","",""}.
                final ArrayList<String> expansionDataList = new ArrayList<String>();

                //クオーテーション内は区切り文字で分割せずに1項目として扱う
                StringBuilder s2 = new StringBuilder(allText[iCount]);
                final int list0 = 0;
                final int list1 = 1;
                int listStatus = list0;
                StringBuilder returnString = new StringBuilder("");

                // list0 means outside quotes and list1 means inside. A closing quote emits the
                // quoted text; a separator outside quotes emits the text gathered since the last
                // field. That same separator after a closing quote therefore adds an extra "".
                // Characters are compared one at a time, so only a one-character separator splits
                // here.
                for(int iCount2 = 0;iCount2 < s2.length();iCount2++){
                    String s3 = s2.substring(iCount2,iCount2 + 1);
                    if(s3.equals("\"")){
                        if(listStatus == list0){
                            listStatus = list1;
                        }else if(listStatus == list1){
                            if(returnString.length() == 0) {
                                expansionDataList.add("");
                            }else{
                                expansionDataList.add(returnString.toString());
                            }
                            returnString = new StringBuilder("");
                            listStatus = list0;
                        }

                    }else{
                        if(listStatus == list0){
                            if(s3.equals(_sSeparate)){
                                if(returnString.length() == 0) {
                                    expansionDataList.add("");
                                }else{
                                    expansionDataList.add(returnString.toString());
                                }
                                returnString = new StringBuilder("");
                            }else{
                                returnString.append(s3);
                            }

                        }else if(listStatus == list1){
                            returnString.append(s3);
                        }
                    }


                }



                NSDEV_MENU_RANGE_SELECT_INFO info = new NSDEV_MENU_RANGE_SELECT_INFO();


                    info.sDispName = data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_DispName];
                    // Unparseable or missing numbers become 0 through NSDNumeric.ToInt. An empty
                    // style field therefore means Style_OneValue_Integer, and empty step or
                    // magnification fields mean 0.
                    info.iRage = NSDNumeric.ToInt(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Rage]);
                    info.iAddCount = NSDNumeric.ToInt(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_AddCount]);
                    info.iAddMagnification = NSDNumeric.ToInt(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_AddMagnification]);
                    //単位文字
                    String sTmp = data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Range_UnitName];

                    // sData copies the collected fields in order; it stays null only when nothing
                    // was collected.
                    if(expansionDataList.size() > 0) {
                        info.sData = new String[expansionDataList.size()];
                        for (int iCount3 = 0; iCount3 < expansionDataList.size(); iCount3++) {
                            info.sData[iCount3] = expansionDataList.get(iCount3);
                        }
                    }

                // Fields 4 and 5 are read as ints for the integer styles and as floats for the
                // float styles. Any other style number leaves both ranges at 0.
                switch(info.iRage){
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectInteger:
                        info.iRange_start_value = NSDNumeric.ToInt(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Range_start_value]);
                        info.iRange_end_value = NSDNumeric.ToInt(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Range_end_value]);
                        break;
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Float:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectFloat:
                        info.fRange_start_value = NSDNumeric.ToFloat(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Range_start_value]);
                        info.fRange_end_value = NSDNumeric.ToFloat(data[NSDEV_MENU_RANGE_SELECT_INDEX.Index_Range_end_value]);
                        break;
                    default:
                        break;
                }

                //Directの場合はここで値の一覧に展開し、それ以外は1項目として追加
                switch(info.iRage){
                    // Non-Direct styles are stored as the single parsed entry; Select ranges are
                    // expanded later, when clicked.
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Float:
                        if(!NSDObject.isNull(ret_list)){
                            ret_list.add(info);
                        }

                        break;

                    // Example: start 0, end 2, magnification 10, add count 5 gives iStart 0, iEnd
                    // 20, length 5. The values run 0/10, 5/10 and so on, so the integer style
                    // truncates them and repeats values. Set magnification and add count to match
                    // the range you want.
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectInteger:
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectFloat:
                        int iStart = 0;
                        int iEnd = 0;
                        int iSign = 0;

                        boolean bStartMinusCheck = false;

                        // Bounds are scaled by the magnification so that all stepping happens in
                        // integers. Example: DirectInteger from 1 to 3 with magnification 1 gives
                        // iStart 1 and iEnd 3.
                        if(info.iRage == NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectInteger){
                            iStart = info.iRange_start_value * info.iAddMagnification;
                            iEnd = info.iRange_end_value * info.iAddMagnification;
                            // If either bound is non-negative, the scaled bounds are used as they
                            // are with sign +1. Example: -2 to 3 with magnification 1 steps upward
                            // from -2.
                            if(info.iRange_start_value >= 0 || info.iRange_end_value >= 0){
                                iSign = 1;
                                bStartMinusCheck = true;
                            }else{
                                iSign = -1;
                            }
                        }else{
                            // The cast after scaling drops any fraction smaller than one step.
                            // Example: 0.25 with magnification 10 gives 2.5, which becomes 2.
                            iStart = (int)(info.fRange_start_value * info.iAddMagnification);
                            iEnd = (int)(info.fRange_end_value * info.iAddMagnification);
                            if(!(info.fRange_start_value < 0) || !(info.fRange_end_value < 0))
                            {
                                iSign = 1;
                                bStartMinusCheck = true;
                            }else{
                                iSign = -1;
                            }

                        }

                        // When both bounds are negative they become absolute values, and the sign is
                        // applied to each value afterward.
                        if(!bStartMinusCheck) {
                            // With both bounds negative, the start must be the bound nearer zero.
                            // Example: -1 to -3 becomes 1 to 3 and yields -1, -2, -3, while -3 to
                            // -1 becomes 3 to 1 and yields nothing.
                            iStart = Math.abs(iStart);
                            iEnd = Math.abs(iEnd);
                        }
                        // One entry per step from the start value up to the end value
                        // inclusively. A magnification of 0 makes the divisions below throw, and
                        // that ends the parse.
                        int iDataLength = (iEnd - iStart) / info.iAddCount + 1;

                        for (int iCount1 = 0; iCount1 < iDataLength; iCount1++) {
                            NSDEV_MENU_RANGE_SELECT_INFO info1 = new NSDEV_MENU_RANGE_SELECT_INFO();

                            if(info.iRage == NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_DirectInteger) {
                                // Example: iStart 1, add count 1, magnification 1 gives 1, 2, 3
                                // across the iterations. The display name is the value followed
                                // directly by the unit text, with no space.
                                int iPlus = ((info.iAddCount * iCount1) + iStart) / info.iAddMagnification;
                                int iValue = iPlus * iSign;
                                info1.iRage = NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer;
                                info1.iRange_start_value = iValue;
                                info1.iRange_end_value = iValue;
                                info1.sDispName = String.valueOf(iValue) + sTmp;
                                info1.sUnitName = sTmp;
                            }else{
                                // The cast to float happens before the division, so the value
                                // keeps its fraction. Example: (5*1+5)/10 gives 1.0.
                                float fPlus = (float)((info.iAddCount * iCount1) + iStart) / info.iAddMagnification;
                                float fValue = fPlus * iSign;
                                info1.iRage = NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float;
                                // The decimal count is magnification/10: 10 gives one decimal, 100
                                // gives ten, and 1 gives none. String.format uses the default
                                // locale, so the decimal mark follows the device settings.
                                info1.fRange_start_value = fValue;
                                info1.fRange_end_value = fValue;
                                //小数点以下の桁数は拡大倍率/10
                                info1.sDispName = String.format("%1$." + String.valueOf(info.iAddMagnification / 10) +"f",fValue) + sTmp;
                                info1.sUnitName = sTmp;
                            }

                            if(ret_list != null){
                                ret_list.add(info1);
                            }

                        }
                        break;
                    default:
                        break;
                }


                // Stops reading further items once the list size equals iDataListMax exactly. The
                // check runs only after a whole item, so a Direct item can push the size past the
                // limit, after which this condition never matches.
                if((ret_list != null)&&(ret_list.size() == iDataListMax)){
                    break;
                }

            }


        }catch (Exception ex){

        }

        // On any exception the partly filled list, or null, is returned without any signal to the
        // caller.
        return ret_list;

    }

    /**
     * Builds one OneValue_Integer entry per value from start to end inclusive, stepping by
     * iAddCount. Example: 0, 10, 5 gives 0, 5 and 10. A start above the end gives an empty list.
     */
    public static ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> getMenuRangeList(int iRange_start_value,int iRange_end_value, int iAddCount){

        ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> ret_list = new ArrayList<>();

        try {
            int iValue = iRange_start_value;

            // When start is not above end, iAddCount must be positive, because the loop ends only
            // once the value passes the end.
            while (iValue <= iRange_end_value) {
                NSDEV_MENU_RANGE_SELECT_INFO info = new NSDEV_MENU_RANGE_SELECT_INFO();

                info.sDispName = String.valueOf(iValue);
                info.iRage = NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer;
                info.iAddCount = iAddCount;
                info.iAddMagnification = 1;
                info.iRange_start_value = iValue;
                info.iRange_end_value = iValue;

                ret_list.add(info);

                iValue += iAddCount;
            }

        }catch (Exception ex){

        }

        return ret_list;

    }

    /**
     * Moves the view held in obj_AdsView into the activity's lladView1 container and does nothing
     * when it is null.
     */
    public static void setAdsView(Activity activity,NSDEV_SETTING_INFO nsdev_setting_info){

        if(nsdev_setting_info.obj_AdsView != null){
            LinearLayout lladView1 = (LinearLayout)activity.findViewById(R.id.lladView1);

            // The current parent, if any, must be a LinearLayout for this cast to succeed.
            LinearLayout ll = (LinearLayout) ((View)nsdev_setting_info.obj_AdsView).getParent();
            if(!NSDObject.isNull(ll)) {
                ll.removeView((View) nsdev_setting_info.obj_AdsView);
            }
            // Detaching first is required because Android's addView throws for a child that still
            // has a parent.
            lladView1.addView((View)nsdev_setting_info.obj_AdsView);
        }

    }

    /**
     * Opens the submenu for one row. It clears the radio groups, picks the choice list and title,
     * and adds one button per choice to rg_sub[0]. It then checks the first choice that contains
     * oValue, wires both cancel labels and scrolls to the checked button.
     */
    public static void dispSubMenu(NSDEV_ADAPTER_INFO nsdevAdapterInfo, NSDEV_SETTING_INFO settingInfo, NSDEV_SETTINGLIST_VIEW_INFO viewInfo, int iTmpSubIndex, Object oValue){

        final Object value = oValue;
        // Only a boxed Integer or Float produces a value; a Long, a Double or null compares as 0
        // for both.
        int iVal = value instanceof Integer ? (int) value : 0;
        float fVal = value instanceof Float ? (float) value : 0;

        final RadioButton[] radioButton_Check = {null};
        // Every group loses its listener and its buttons, so each opening starts from empty
        // groups.
        for (int i = 0; i < settingInfo.rg_sub.length; i++) {
            RadioGroup rg = settingInfo.rg_sub[i];
            rg.setOnCheckedChangeListener(null);
            rg.removeAllViews();
        }

        settingInfo.iv_sub_before2.setColorFilter(NSDResource.getColor(settingInfo.iv_sub_before2.getContext(), R.color.SETLIST_cyan));
        // Shows the first cancel bar and hides the second, which belongs to the range-step view.
        settingInfo.ll_sub_cancel1.setVisibility(View.GONE);
        settingInfo.ll_sub_cancel1.setVisibility(View.VISIBLE);
        settingInfo.ll_sub_cancel2.setVisibility(View.GONE);

        // Choices and title come from the row by default. A valid iTmpSubIndex switches to that
        // sub item's list and title, while -1 or any out-of-range index keeps the defaults.
        ArrayList<NSDEV_MENU_RANGE_SELECT_INFO> list = viewInfo.menuRangeSelectInfo;
        int iTitleResourseId = 0;

        if((iTmpSubIndex != -1)
                &&(!NSDObject.isNull(viewInfo.menuSubItemInfo))
                &&(iTmpSubIndex >= 0)
                &&(iTmpSubIndex < viewInfo.menuSubItemInfo.length)) {
            list = viewInfo.menuSubItemInfo[iTmpSubIndex].RangeSelectInfo;
            iTitleResourseId = viewInfo.menuSubItemInfo[iTmpSubIndex].iTitleID;
        }

        // The title falls back in order: sub item title, then iSubTitleID, then iTitleID. If all
        // three are 0, tv_sub_title keeps its previous text.
        if(iTitleResourseId == 0){
            if(viewInfo.iSubTitleID != 0){
                iTitleResourseId = viewInfo.iSubTitleID;
            }else{
                if(viewInfo.iTitleID != 0){
                    iTitleResourseId = viewInfo.iTitleID;
                }
            }
        }


        for (int i2 = 0; i2 < list.size(); i2++) {
            NSDEV_MENU_RANGE_SELECT_INFO setDate = list.get(i2);

            // Buttons are appended in list order. A row minimum height of 0 becomes 48dp inside
            // addRadioButton.
            RadioButton radioButton = addRadioButton(setDate,settingInfo.rg_sub[0],false,viewInfo.iRangeSelectRadioButtonMinimumHeight);

            // The click handler receives the value the submenu was opened with, so an expanded
            // range can check that same value among its steps.
            final Object value2 = oValue;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRadioButtonCheck((RadioButton) view,nsdevAdapterInfo, settingInfo, viewInfo, value2);
                }
            });

            // Only the first matching choice is checked. Select styles match when the value lies
            // within the range, whichever bound is larger. Example: a SelectValue_Integer entry
            // from 10 to 0 matches 5. Float choices must be exactly equal.
            if(NSDObject.isNull(radioButton_Check[0])){
                boolean bIsEqual = false;
                switch (setDate.iRage){
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer:
                        bIsEqual = (iVal == setDate.iRange_start_value);
                        break;
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float:
                        bIsEqual = (fVal == setDate.fRange_start_value);
                        break;
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer:
                        if(setDate.iRange_start_value <= setDate.iRange_end_value) {
                            bIsEqual = setDate.iRange_start_value <= iVal && iVal <= setDate.iRange_end_value;
                        }else{
                            bIsEqual = setDate.iRange_end_value <= iVal && iVal <= setDate.iRange_start_value;
                        }
                        break;
                    case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Float:
                        if(setDate.fRange_start_value <= setDate.fRange_end_value) {
                            bIsEqual = setDate.fRange_start_value <= fVal && fVal <= setDate.fRange_end_value;
                        }else{
                            bIsEqual = setDate.fRange_end_value <= fVal && fVal <= setDate.fRange_start_value;
                        }
                        break;
                    default:
                        break;
                }
                if (bIsEqual) {
                    radioButton_Check[0] = radioButton;
                }
            }

        }

        if(!NSDObject.isNull(radioButton_Check[0])) {
            radioButton_Check[0].setChecked(true);
        }

        if(iTitleResourseId != 0){
            // Requires a valid string resource id; getString throws for an unknown one.
            settingInfo.tv_sub_title.setText(nsdevAdapterInfo.context.getString(iTitleResourseId));

            settingInfo.tv_sub_title.setVisibility(View.GONE);
            settingInfo.tv_sub_title.setVisibility(View.VISIBLE);

        }


        // Both cancel labels notify the row when it has callbacks, then close the submenu through
        // RefreshList.
        settingInfo.tv_sub_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!NSDObject.isNull(viewInfo.listInfo))
                {
                    viewInfo.listInfo.onMenuCancelClick(viewInfo);
                }

                nsdev_SettingList.RefreshList(settingInfo);
            }
        });
        settingInfo.tv_sub_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!NSDObject.isNull(viewInfo.listInfo))
                {
                    viewInfo.listInfo.onMenuCancelClick(viewInfo);
                }
                nsdev_SettingList.RefreshList(settingInfo);
            }
        });

        // Shows the choice group, hides the step group and makes the submenu container visible.
        settingInfo.rg_sub[0].setVisibility(View.GONE);
        settingInfo.rg_sub[0].setVisibility(View.VISIBLE);
        settingInfo.rg_sub[1].setVisibility(View.GONE);
        settingInfo.ll_sub_list.setVisibility(View.GONE);
        settingInfo.ll_sub_list.setVisibility(View.VISIBLE);

        final RadioButton radioButton_Check_tmp = radioButton_Check[0];
        // The scroll is posted so that it runs after layout, when getTop() of the checked button
        // is known. With no match, the scroll position is left unchanged.
        settingInfo.sv_command.post(new Runnable() {
            @Override
            public void run() {
                if(!NSDObject.isNull(radioButton_Check_tmp)) {
                    settingInfo.sv_command.scrollTo(0, radioButton_Check_tmp.getTop());
                }
            }
        });

    }

    /**
     * Handles a click using the entry stored in the button's tag. A single value is reported
     * through onMenuDialogClick and the submenu closes. A Select range is expanded into rg_sub[1]
     * with one button per step, and the back icon returns to rg_sub[0]. Any other style does
     * nothing.
     */
    private static void setRadioButtonCheck(RadioButton radioButton, NSDEV_ADAPTER_INFO nsdevAdapterInfo,NSDEV_SETTING_INFO settingInfo, NSDEV_SETTINGLIST_VIEW_INFO viewInfo, Object value){
        NSDEV_MENU_RANGE_SELECT_INFO dispDate = (NSDEV_MENU_RANGE_SELECT_INFO)radioButton.getTag();
        switch(dispDate.iRage){
            case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer:
                if(!NSDObject.isNull(viewInfo.listInfo)){
                    // The int is autoboxed to Integer here and the float to Float below, which are
                    // the types dispSubMenu can later match again.
                    viewInfo.listInfo.onMenuDialogClick(viewInfo,dispDate.iRange_start_value);
                }
                RefreshList(settingInfo);
                break;
            case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float:
                if(!NSDObject.isNull(viewInfo.listInfo)){
                    viewInfo.listInfo.onMenuDialogClick(viewInfo,dispDate.fRange_start_value);
                }
                RefreshList(settingInfo);
                break;
            case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer:
            case NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Float:


                // Saves the choice list's offset so the back icon can restore it.
                viewInfo.iScrollY = settingInfo.sv_command.getScrollY();

                // The value the submenu was opened with; any type other than Integer or Float
                // becomes 0.
                int iVal = value instanceof Integer ? (int) value : 0;
                float fVal = value instanceof Float ? (float) value : 0;

                int iStart = 0;
                int iEnd = 0;
                int iSign = 0;

                boolean bStartMinusCheck = false;

                if(dispDate.iRage == NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer){
                    iStart = dispDate.iRange_start_value * dispDate.iAddMagnification;
                    iEnd = dispDate.iRange_end_value * dispDate.iAddMagnification;
                    if(dispDate.iRange_start_value >= 0 || dispDate.iRange_end_value >= 0) {
                        iSign = 1;
                        bStartMinusCheck = true;
                    }else{
                        iSign = -1;
                    }
                }else{
                    iStart = (int)(dispDate.fRange_start_value * dispDate.iAddMagnification);
                    iEnd = (int)(dispDate.fRange_end_value * dispDate.iAddMagnification);
                    if(!(dispDate.fRange_start_value < 0) || !(dispDate.fRange_end_value < 0)){
                        iSign = 1;
                        bStartMinusCheck = true;
                    }else{
                        iSign = -1;
                    }
                }
                if(!bStartMinusCheck) {
                    iStart = Math.abs(iStart);
                    iEnd = Math.abs(iEnd);
                }
                // Uses the same scaling and sign rules as the Direct branch of getMenuRangeList.
                // Example: SelectValue_Integer from 0 to 100 with magnification 1 and add count 10
                // gives (100-0)/10+1 = 11 steps: 0, 10, ..., 100.
                int iTmpLength = (iEnd - iStart) / dispDate.iAddCount + 1;


                // The step group is rebuilt from scratch on every expansion.
                settingInfo.rg_sub[1].setOnCheckedChangeListener(null);
                settingInfo.rg_sub[1].removeAllViews();

                final RadioButton[] radioButton_Check = {null};
                RadioButton radioGrooup_first = null;

                for (int cnt = 0; cnt < iTmpLength; cnt++) {
                        NSDEV_MENU_RANGE_SELECT_INFO setDate = new NSDEV_MENU_RANGE_SELECT_INFO();

                    if(dispDate.iRage == NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer){
                        // Unlike the parsed Direct entries, these labels carry no unit text.
                        int iPlus = ((dispDate.iAddCount * cnt) + iStart) / dispDate.iAddMagnification;
                        int iValue = iPlus * iSign;
                        setDate.iRage = NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer;
                        setDate.iRange_start_value = iValue;
                        setDate.sDispName = String.valueOf(iValue);
                    }else{
                        float fPlus = (float)((dispDate.iAddCount * cnt) + iStart) / dispDate.iAddMagnification;
                        float fValue = fPlus * iSign;
                        setDate.iRage = NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float;
                        setDate.fRange_start_value = fValue;
                        setDate.sDispName = String.format("%1$." + String.valueOf(dispDate.iAddMagnification / 10) +"f",fValue);
                    }

                    //開始値がマイナスの場合は先頭に追加して並びを揃える
                    RadioButton radioButton_Sub = addRadioButton(setDate,settingInfo.rg_sub[1],!bStartMinusCheck,viewInfo.iRangeSelectRadioButtonMinimumHeight);

                    // The first button holds the start value and is the fallback choice. With both
                    // bounds negative, each button is inserted at the top. Example: steps -1, -2,
                    // -3 display as -3, -2, -1.
                    if(cnt == 0){
                        radioGrooup_first = radioButton_Sub;
                    }

                    // A step is checked only on an exact match with the value the submenu was
                    // opened with.
                    if(NSDObject.isNull(radioButton_Check[0])){
                        boolean bIsEqual = false;
                        switch (setDate.iRage){
                            case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Integer:
                                bIsEqual = iVal == setDate.iRange_start_value;
                                break;
                            case NSDEV_MENU_LIST_VALUE_STYLE.Style_OneValue_Float:
                                bIsEqual = (fVal == setDate.fRange_start_value);
                                break;
                            default:
                                break;
                        }
                        if (bIsEqual) {
                            radioButton_Check[0] = radioButton_Sub;
                        }
                    }


                    // Clicking a step reaches the OneValue case of this method, which reports the
                    // value and closes the submenu.
                    final Object value2 = value;

                        radioButton_Sub.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRadioButtonCheck((RadioButton) view, nsdevAdapterInfo,settingInfo, viewInfo, value2);
                            }
                        });

                }



                // When no value matches, the first generated button gets checked. When both bounds
                // are negative that button ends up at the bottom.
                if(!NSDObject.isNull(radioButton_Check[0])) {
                    radioButton_Check[0].setChecked(true);
                }else if(!NSDObject.isNull(radioGrooup_first)){
                    radioButton_Check[0] = radioGrooup_first;
                    radioButton_Check[0].setChecked(true);
                }


                // Swaps to the step group: rg_sub[0] is hidden and rg_sub[1] is shown, and the
                // second cancel bar replaces the first below.
                settingInfo.rg_sub[0].setVisibility(View.GONE);
                settingInfo.rg_sub[1].setVisibility(View.GONE);
                settingInfo.rg_sub[1].setVisibility(View.VISIBLE);

                // Returns to the choice list at its saved offset. The step buttons stay in
                // rg_sub[1] until the next expansion clears them, and this listener is replaced on
                // each expansion.
                settingInfo.iv_sub_before2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        settingInfo.rg_sub[0].setVisibility(View.GONE);
                        settingInfo.rg_sub[0].setVisibility(View.VISIBLE);
                        settingInfo.rg_sub[1].setVisibility(View.GONE);
                        settingInfo.ll_sub_cancel1.setVisibility(View.GONE);
                        settingInfo.ll_sub_cancel1.setVisibility(View.VISIBLE);
                        settingInfo.ll_sub_cancel2.setVisibility(View.GONE);

                        settingInfo.sv_command.post(new Runnable() {
                            @Override
                            public void run() {
                                settingInfo.sv_command.scrollTo(0, viewInfo.iScrollY);
                            }
                        });
                    }
                });

                settingInfo.ll_sub_cancel2.setVisibility(View.GONE);
                settingInfo.ll_sub_cancel2.setVisibility(View.VISIBLE);
                settingInfo.ll_sub_cancel1.setVisibility(View.GONE);

                final RadioButton radioButton_Check_tmp1 = radioButton_Check[0];
                // Posted for the same reason as in dispSubMenu: getTop() is only valid after
                // layout.
                settingInfo.sv_command.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!NSDObject.isNull(radioButton_Check_tmp1)) {
                            settingInfo.sv_command.scrollTo(0, radioButton_Check_tmp1.getTop());
                        }
                    }
                });

            // The Select case falls through to here, and this case only breaks.
            default:
                break;
        }

    }

    /**
     * Passes a minimum height of 0, which selects the 48dp default.
     */
    public static RadioButton addRadioButton(NSDEV_MENU_RANGE_SELECT_INFO setDate, RadioGroup rg,boolean bAddTop){
        return addRadioButton(setDate,rg,bAddTop,0);
    }

    /**
     * Creates a white-on-black button labelled with sDispName, tagged with its entry so that click
     * handlers can read the value. The button is added at the top or at the end of the group. The
     * layout params are set after adding, so they replace the group's defaults: full width,
     * wrapped height and a 1dp bottom margin.
     */
    public static RadioButton addRadioButton(NSDEV_MENU_RANGE_SELECT_INFO setDate, RadioGroup rg, boolean bAddTop, int iRangeSelectRadioButtonMinimumHeight) {
        Context context = rg.getContext();
        RadioButton radioButton = new RadioButton(context);
        radioButton.setText(setDate.sDispName);
        radioButton.setTextColor(NSDResource.getColor(context, R.color.SETLIST_white));
        radioButton.setBackgroundColor(NSDResource.getColor(context, R.color.SETLIST_black));
        radioButton.setTag(setDate);
        if(bAddTop){
            rg.addView(radioButton,0);
        }else {
            rg.addView(radioButton);
        }

        // LayoutParamsを使って幅・高さを指定
        ViewGroup.MarginLayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, // 幅（match_parent）
                RadioGroup.LayoutParams.WRAP_CONTENT  // 高さ（wrap_content)
        );

        // 下マージンを設定
        lp.setMargins(0, 0, 0, NSDResource.convertDpToPx(context,1));

        // LayoutParamsをRadioButtonに設定
        radioButton.setLayoutParams(lp);

        // The minimum height is in pixels. A non-zero value is used as given, while 0 becomes
        // 48dp, for example 144px at density 3.0.
        if(iRangeSelectRadioButtonMinimumHeight != 0){
            radioButton.setMinimumHeight(iRangeSelectRadioButtonMinimumHeight);
        }else{
            radioButton.setMinimumHeight(convertDpToPx(context, 48));
        }
        return radioButton;
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. Example: 1dp at density 1.5
     * gives 2px. Uses the same formula as NSDResource.convertDpToPx.
     */
    private static int convertDpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Closes the submenu, and does nothing for a null settingInfo. The restore list is not cleared
     * here, so a later call paints the same views again.
     */
    public static void RefreshList(NSDEV_SETTING_INFO settingInfo){

        if(!NSDObject.isNull(settingInfo)){
            if(!NSDObject.isNull(settingInfo.NotSelectBackcolorList_ActivityResult)){
                for(int iCnt = 0;iCnt < settingInfo.NotSelectBackcolorList_ActivityResult.size();iCnt++){
                    settingInfo.NotSelectBackcolorList_ActivityResult.get(iCnt).setBackgroundColor(settingInfo.iChangeItemNotSelectBackColor);
                }
            }
            // Passing null clears the adapter's selection before the full redraw.
            if(!NSDObject.isNull(settingInfo.settingListRecyclerViewAdapter)){
                settingInfo.settingListRecyclerViewAdapter.setSelectViewInfo(null);
                settingInfo.settingListRecyclerViewAdapter.notifyDataSetChanged();
            }

            settingInfo.ll_sub_list.setVisibility(View.GONE);
        }
    }

    public static class OrientationStyle{
        public static final int Auto = 0;
        public static final int Vertical = 1;
        public static final int Horizontal = 2;
        public static final int Count = 3;
    }

    /**
     * True only for ORIENTATION_LANDSCAPE; portrait and undefined both give false.
     */
    public static boolean isOrientationLandscape(View view)
    {
        Resources resources = view.getResources();
        Configuration configuration = resources.getConfiguration();
        boolean landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        return(landscape);
    }

    public static boolean isOrientationLandscape(Context context){
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        boolean landscape = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        return(landscape);
    }

    /**
     * Vertical follows the sensor between portrait and reverse portrait, while Horizontal locks to
     * a single landscape direction. Unknown values leave the activity's current request unchanged.
     */
    public static void setOrientationStyle(Activity activity,int _iSettingInfoOrientationStyle)
    {
        switch(_iSettingInfoOrientationStyle) {
            case OrientationStyle.Auto:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case OrientationStyle.Vertical:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case OrientationStyle.Horizontal:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    public static class NSDStr {

        /**
         * True for null or zero length. Whitespace-only strings count as non-empty.
         */
        public static boolean isNull(String _str)
        {
            boolean bRet = false;
            if (_str == null) {
                bRet = true;
            } else if (_str.length() == 0) {//null文字と空文字は同じ扱い
                bRet = true;
            } else if (_str.isEmpty()) {
                bRet = true;
            }
            return bRet;
        }

        /**
         * Null and empty strings are equal to each other. Otherwise compareTo decides,
         * case-sensitively. Example: isEqual(null, "") is true and isEqual("a", "A") is false.
         */
        public static boolean isEqual(String str1,String str2){
            boolean bIsEqual = false;

            if(NSDStr.isNull(str1))//null文字と空文字は同じ扱い
            {
                if(NSDStr.isNull(str2))
                {
                    bIsEqual = true;
                }
            }else{
                if(!NSDStr.isNull(str2))
                {
                    if(str1.compareTo(str2) == 0)
                    {
                        bIsEqual = true;
                    }
                }
            }

            return bIsEqual;
        }

    }

    public static class NSDObject
    {
        public static boolean isNull(Object _obj)
        {
            boolean bRet = false;
            // Objects.isNull exists only from API 24 (N), so older devices use the direct
            // comparison instead. Both branches give true exactly for null.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Objects.isNull(_obj)) {
                    bRet = true;
                }
            } else {
                if (_obj == null) {
                    bRet = true;
                }
            }

            return bRet;
        }
    }

    public static class NSDNumeric {

        public static int ToInt(String _strValue)
        {
            return ToInt(_strValue,0);
        }
        /**
         * Returns iErrValue whenever parseInt throws: null, empty, decimal or out-of-range text,
         * or surrounding spaces. Example: "12" gives 12, while " 12" gives iErrValue.
         */
        public static int ToInt(String _strValue,int iErrValue)
        {
            int iMyValue;
            try {
                iMyValue = Integer.parseInt(_strValue);
            }catch (Exception ex){
                iMyValue = iErrValue;
            }
            return iMyValue;
        }

        public static float ToFloat(String _strValue)
        {
            return ToFloat(_strValue,0);
        }
        /**
         * parseFloat trims surrounding whitespace and accepts forms like "1e3". Anything it
         * rejects, null included, gives fErrValue.
         */
        public static float ToFloat(String _strValue,float fErrValue)
        {
            float fMyValue;
            try {
                fMyValue = Float.parseFloat(_strValue);
            }catch (Exception ex){
                fMyValue = fErrValue;
            }
            return fMyValue;
        }

    }

    public static class FiledTypeInfo{
        public static final int Type_unknown = 0;
        public static final int Type_boolean = 1;
        public static final int Type_char = 2;
        public static final int Type_byte = 3;
        public static final int Type_short = 4;
        public static final int Type_integer = 5;
        public static final int Type_long = 6;
        public static final int Type_float = 7;
        public static final int Type_double = 8;
        public static final int Type_string = 9;
    }

    public static class NSDResource {
        /**
         * Uses ContextCompat on API 23 and later and the Resources call before that. Both return a
         * packed ARGB int and throw for an unknown id.
         */
        public static int getColor(Context context, int colorId) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                return ContextCompat.getColor(context, colorId);
            }else{
                return context.getResources().getColor(colorId);
            }
        }

        /**
         * Adds 0.5 before truncating, so 10dp at density 2.75 gives 28px.
         */
        public static int convertDpToPx(Context context, int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
        }

    }

    /**
     * Decodes a drawable downsampled toward the size of rect in two passes. A bounds-only pass
     * reads the image's dimensions, then the real decode uses the computed sample size. Any
     * exception yields null.
     */
    public static Bitmap readBitmap(Context context, Rect rect, int resId) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // 初回の読み込みでは、画像自体は読み込まずメタデータのみ読み込みます。
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);

            // 読み込むリサイズサイズの調整
            options.inSampleSize = calculateInSampleSize(options, rect.width(), rect.height());

            // メタデータの取得後オプションを設定後に画像の読み込み
            options.inJustDecodeBounds = false;
            // The same options object is reused, so the sample size computed above applies to this
            // decode.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Each ratio uses integer division before it becomes a float, so it is already floored, and
     * the larger ratio is returned. Example: a 1000x800 image for a 300x300 rect gives 3 and 2, so
     * 3. A zero requested side contributes 0, and a result of 0 is treated by the decoder as 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        float widthScale = 0;
        float heightScale = 0;
        try {
            if(reqWidth != 0){
                widthScale = options.outWidth / reqWidth;
            }
            if(reqHeight != 0){
                heightScale = options.outHeight / reqHeight;
            }
        } catch (Exception e) {}
        // Math.max on two floats returns a float, which is boxed here and then floored to an int.
        Float value = Math.max(widthScale, heightScale);
        return (int) Math.floor(value);
    }


}
