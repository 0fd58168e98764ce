package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

/**
 * Launcher screen. Sets up the shared PgCommon state, shows the visible texts composed over the
 * background, and edits the selected text through the menus.
 */
public class MainActivity extends NSDEV_adViewStdActivity {
    nsdev_oneStringSV oneStringSV;
    nsdev_pictureMenuSV pictureMenuSV;
    nsdev_gallery nsdevGallery = new nsdev_gallery();
    PgCommonMenu.NSDMenuItemInfo menuItemInfo;
    PgCommon.DROW_STRING_INFO drawInfo = new PgCommon.DROW_STRING_INFO();
    FrameLayout fl_view;
    ImageView iv_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);

        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MainActivity);
        PgCommonAd.argAdInfo adInfo = new PgCommonAd.argAdInfo(this, this, this);
            adInfo.bDEBUG = BuildConfig.bDEBUG;
            adInfo.bDEBUG_releaseId = false;
            adInfo.iLinearLayoutID = R.id.lladView1;
            adInfo.bBannerAdChangeMyAd = true;
            adInfo.bInterstitialAdChangeMyAd = true;

        PgCommonAd pgCommonAd = new PgCommonAd();
        pgCommonAd.setAdInfo(adInfo);

        PgCommon.setAdMessage(this, this, _nsdev_std_info, this);

        setAdMenuID(R.menu.menu_noselect);
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);
        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Main_End);

        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        _nsdev_std_info._helpActivity = HelpActivity.class;

        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, (Activity)this);

        super.onCreate(savedInstanceState);

        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
        PgCommon.load_preferences();
        PgCommon.setOrientationStyle(this, PgCommon.PgInfo.iOrientationStyle);
        getWindow().setFlags(PgCommon.PgInfo.bFullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 初回起動時はサンプルの文字を登録する
        PgCommon.DB_Init(this);
        PgCommon.DB_setSampleData();
        PgCommon.setFontInfo(this);

        initString();
        initView();
        restoreSelection();
        redraw();
    }

    /**
     * Fills the PgInfo menu tables that PgCommonMenu reads. The size and rotate arrays use the
     * line format of nsdev_SettingList.getMenuRangeList; a range line becomes check 1.
     */
    private void initString() {
        PgCommon.PgInfo.menuAlphaInfoArrayList = PgCommon.setMenu_penAlphaList(this);
        PgCommon.PgInfo.sMenu_string_value = getResources().getStringArray(R.array.menu_string_value);
        PgCommon.PgInfo.sMenu_ViewOrientationStyle = PgCommon.PgInfo.sMenu_string_value;
        PgCommon.PgInfo.sMenu_string_state = getResources().getStringArray(R.array.Menu_string_state_value);
        PgCommon.PgInfo.sMenu_SelectFontBarState = getResources().getStringArray(R.array.menu_bar_state_value);
        PgCommon.PgInfo.sMenu_OrientationStyle = new String[]{
                getString(R.string.menu_orientation_auto),
                getString(R.string.menu_orientation_vertical),
                getString(R.string.menu_orientation_horizontal)};

        ArrayList<nsdev_SettingList.NSDEV_MENU_RANGE_SELECT_INFO> rangeList =
                nsdev_SettingList.getMenuRangeList(this, R.array.menu_fontsize_value);
        int iCount = rangeList.size();
        PgCommon.PgInfo.sMenu_fontsize_value = new String[iCount];
        PgCommon.PgInfo.imenu_fontsize_start_value = new int[iCount];
        PgCommon.PgInfo.imenu_fontsize_end_value = new int[iCount];
        PgCommon.PgInfo.imenu_fontsize_value_check = new int[iCount];
        for (int i = 0; i < iCount; i++) {
            nsdev_SettingList.NSDEV_MENU_RANGE_SELECT_INFO info = rangeList.get(i);
            PgCommon.PgInfo.sMenu_fontsize_value[i] = info.sDispName;
            PgCommon.PgInfo.imenu_fontsize_start_value[i] = info.iRange_start_value;
            PgCommon.PgInfo.imenu_fontsize_end_value[i] = info.iRange_end_value;
            PgCommon.PgInfo.imenu_fontsize_value_check[i] =
                    (info.iRage == nsdev_SettingList.NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Integer) ? 1 : 0;
        }

        rangeList = nsdev_SettingList.getMenuRangeList(this, R.array.menu_fontrotate_value);
        iCount = rangeList.size();
        PgCommon.PgInfo.sMenu_fontrotate_value = new String[iCount];
        PgCommon.PgInfo.fmenu_fontrotate_start_value = new float[iCount];
        PgCommon.PgInfo.fmenu_fontrotate_end_value = new float[iCount];
        PgCommon.PgInfo.fmenu_fontrotate_value_check = new int[iCount];
        for (int i = 0; i < iCount; i++) {
            nsdev_SettingList.NSDEV_MENU_RANGE_SELECT_INFO info = rangeList.get(i);
            PgCommon.PgInfo.sMenu_fontrotate_value[i] = info.sDispName;
            PgCommon.PgInfo.fmenu_fontrotate_start_value[i] = info.fRange_start_value;
            PgCommon.PgInfo.fmenu_fontrotate_end_value[i] = info.fRange_end_value;
            PgCommon.PgInfo.fmenu_fontrotate_value_check[i] =
                    (info.iRage == nsdev_SettingList.NSDEV_MENU_LIST_VALUE_STYLE.Style_SelectValue_Float) ? 1 : 0;
        }

        // PgCommonConstants.SelectMenuStyle の順
        setBmpList(PgCommon.PgInfo.menuDialogBmpList, new int[]{
                R.drawable.ic_baseline_delete_forever_48, R.drawable.ic_mode_edit_black_48dp,
                R.drawable.ic_lock_black, R.drawable.ic_state_vh_move,
                R.drawable.ic_layers_black_48dp, R.drawable.ic_text_orientation_48dp,
                R.drawable.ic_characterformat48dp, R.drawable.ic_textsizechange48dp,
                R.drawable.ic_textrotate48dp, R.drawable.ic_format_bold_48dp,
                R.drawable.ic_format_underlined_48dp, R.drawable.ic_format_color_text_48dp,
                R.drawable.ic_brightness_auto_black_48dp, R.drawable.ic_textcolorfill,
                R.drawable.ic_characterbordersize2_48dp});
        // PgCommonConstants.InputDialogMenuStyle の順
        setBmpList(PgCommon.PgInfo.menuInputDialogBmpList, new int[]{
                R.drawable.ic_characterformat48dp, R.drawable.ic_text_orientation_48dp,
                R.drawable.ic_textsizechange48dp, R.drawable.ic_textrotate48dp,
                R.drawable.ic_format_color_text_48dp, R.drawable.ic_brightness_auto_black_48dp,
                R.drawable.ic_format_bold_48dp, R.drawable.ic_format_underlined_48dp,
                R.drawable.ic_textcolorfill, R.drawable.ic_characterbordersize2_48dp,
                R.drawable.ic_textsizechange48dp, R.drawable.ic_back_round_square_48dp});
    }

    private void setBmpList(ArrayList<Bitmap> bmpList, int[] iIconIds) {
        PgCommon.NSDPictureCommand nsdPictureCommand = new PgCommon.NSDPictureCommand();
        int iSize = PgCommon.convertDpToPx(this, 48);
        bmpList.clear();
        for (int iIconId : iIconIds) {
            bmpList.add(nsdPictureCommand.getDrawableBmpIcon(this, iIconId, iIconId, iSize));
        }
    }

    private void initView() {
        fl_view = (FrameLayout) findViewById(R.id.fl_view);
        iv_view = (ImageView) findViewById(R.id.iv_view);

        // nsdev_pictureMenuSV は後に作成し、そのアイコンを PgInfo.rectInfo_* に残す
        oneStringSV = new nsdev_oneStringSV(this);
        pictureMenuSV = new nsdev_pictureMenuSV(this);
        fl_view.addView(oneStringSV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl_view.addView(pictureMenuSV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        oneStringSV.setItemSV(pictureMenuSV);
        pictureMenuSV.setoneStringSV(oneStringSV);
        oneStringSV.setTouch(true);
        pictureMenuSV.setTouch(true);

        menuItemInfo = new PgCommonMenu.NSDMenuItemInfo();
        menuItemInfo.iv_editString = oneStringSV;
        menuItemInfo.iv_Item = pictureMenuSV;
        menuItemInfo.selectInfo = new PgCommonMenu.SelectInfo() {
            @Override
            public void onSelect(int iSelectIndex, int iOrientationStyle) {
                drawPicture();
            }

            @Override
            public void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo) {
            }
        };

        fl_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setCutOut(PgCommonConstants.MenuCutRectStyle.Style_DataList, findViewById(R.id.ll_datalist));
                setCutOut(PgCommonConstants.MenuCutRectStyle.Style_Menu, findViewById(R.id.ll_menu_view));
                // 新しい大きさで描き直す（レイアウト中の requestLayout を避けるため post する）
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            drawPicture();
                        }
                    });
                }
            }
        });
    }

    /**
     * Punches the slot iStyle (PgCommonConstants.MenuCutRectStyle) out of both SurfaceViews
     * while the view under them is shown.
     */
    private void setCutOut(int iStyle, View view) {
        boolean bCutOut = (view.getVisibility() == View.VISIBLE);
        RectF rectF = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        oneStringSV.setCutOut(iStyle, bCutOut);
        oneStringSV.setCutOutRect(iStyle, rectF);
        pictureMenuSV.setCutOut(iStyle, bCutOut);
        pictureMenuSV.setCutOutRect(iStyle, rectF);
    }

    /**
     * Reads the selected text again from the database (null when nothing is selected).
     */
    void restoreSelection() {
        PgCommon.PgInfo.editcharacterInfo = (PgCommon.PgInfo.lSelectEditID != -1)
                ? PgCommon.DB_getOneData(PgCommon.PgInfo.lSelectEditID) : null;
    }

    /**
     * Redraws the picture and the selected text with its handles on top.
     */
    void redraw() {
        oneStringSV.drawOneStrings(PgCommon.PgInfo.editcharacterInfo, drawInfo);
        pictureMenuSV.drawItem(PgCommon.PgInfo.editcharacterInfo);
        drawPicture();
    }

    /**
     * Composes the background and the visible texts, back to front, into the picture area.
     */
    void drawPicture() {
        int iWidth = iv_view.getWidth();
        int iHeight = iv_view.getHeight();
        if ((iWidth == 0) || (iHeight == 0)) return;

        Bitmap bmp = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint editpaint = new Paint();
        editpaint.setColor(PgCommon.PgInfo.int_Back_Color);
        editpaint.setAlpha(PgCommon.PgInfo.bTransparentBackColor ? 0 : PgCommon.PgInfo.int_Back_Color_Alpha);
        PgCommon.drowBackground(this, canvas, editpaint, null, nsdevGallery);

        for (PgCommon.CharacterInfo characterInfo : PgCommon.DB_getDispData(1, true)) {
            if (PgCommon.PgInfo.bDispSelectedOnly && (characterInfo._id != PgCommon.PgInfo.lSelectEditID)) {
                continue;
            }
            PgCommon.DROW_STRING_INFO drowStringInfo = new PgCommon.DROW_STRING_INFO();
            drowStringInfo.context = this;
            drowStringInfo.canvas = canvas;
            drowStringInfo.iBmp_Width = iWidth;
            drowStringInfo.iBmp_Height = iHeight;
            PgCommon.oneCharacterDraw(characterInfo, drowStringInfo);
        }
        iv_view.setImageBitmap(bmp);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            PgCommon.DB_Release();
            nsdev_SettingList.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PgCommon.setHideSoftInputFormWindow(this);

        switch (requestCode) {
            case PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_STRING_REQUEST_CODE:
                PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo;
                if ((resultCode == RESULT_OK) && (characterInfo != null)) {
                    characterInfo.int_String_Color = data.getIntExtra("int_new_color", characterInfo.int_String_Color);
                    characterInfo.iAlpha = data.getIntExtra("int_new_Alpha", characterInfo.iAlpha);
                    PgCommon.DB_upDate(characterInfo._id, characterInfo, new String[]{"int_String_Color", "iAlpha"});
                    redraw();
                }
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_DATA_LIST:
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_INPUT:
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_INPUT_EDIT:
                restoreSelection();
                redraw();
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.OPTION_REQUEST_CODE:
            case PgCommonMenu.REQUEST_CODE_INFO.FONTSETTING_REQUEST_HELP:
                PgCommon.load_preferences();
                PgCommon.setFontInfo(this);
                redraw();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void ButtonOnClick(View view) {
        if (view.getId() == R.id.btn_datalist) {
            startActivityForResult(new Intent(this, dataListActivity.class),
                    PgCommonMenu.REQUEST_CODE_INFO.REQUEST_DATA_LIST);
        }
    }

    /**
     * menu_select while a text is selected, otherwise menu_noselect.
     */
    private int getMenuID() {
        return (PgCommon.PgInfo.editcharacterInfo != null) ? R.menu.menu_select : R.menu.menu_noselect;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        setAdMenuID(getMenuID());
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
        menu.clear();
        setAdMenuID(getMenuID());
        nsdev_AdCommon.onCreateOptionsMenu_Ad(menu, _activity_info, _nsdev_std_info);
        PgCommonMenu.setMenu(this, this, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        PgCommonMenu.onOptionsItemSelected(this, this, item, menuItemInfo);

        return super.onOptionsItemSelected(item);
    }
}
