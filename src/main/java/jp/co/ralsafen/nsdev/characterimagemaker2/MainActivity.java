/*
 * Main editing screen, which shows a composed picture in iv_view with two SurfaceViews stacked
 * over it. oneStringSV draws the selected text, and pictureMenuSV draws the handle bars. The state
 * lives in static PgCommon.PgInfo, where editcharacterInfo and lSelectEditID (-1 for none) must
 * agree; select and restoreSelection keep them in step. Every change ends in redraw, which
 * rebuilds the menu area and list, redraws both SurfaceViews and recomposes the picture with
 * getPicture. Menu commands go first to onSelectMenuItem and then to PgCommonMenu. Gallery, share
 * and background-picture actions wait for storage permission through checkPermisson and
 * runPermissonCheckStyle.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import jp.co.ralsafen.nsdev.colorpickerlibrary.NSDEV_ColorPicker_Activity;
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
    /**
     * The same gallery helper is used to draw the background, to load a background picture and to
     * save the result.
     */
    nsdev_gallery nsdevGallery = new nsdev_gallery();
    nsdev_permisson nsdevPermisson;
    PgCommonMenu.NSDMenuItemInfo menuItemInfo;
    /**
     * Reused by oneStringSV.drawOneStrings on every redraw.
     */
    PgCommon.DROW_STRING_INFO drawInfo = new PgCommon.DROW_STRING_INFO();
    FrameLayout fl_view;
    ImageView iv_view;
    ListView lv_datalist;
    /**
     * The scroll menu item whose handle bars are shown, or null. While it is set and a text is
     * selected, the data list is hidden.
     */
    nsdev_ScrollMenu.NSDMenuItem barMenuItem;
    /**
     * Parallel to drawInfoList: getPicture adds one entry to each list for every drawn text in
     * drawing order, so index i of both lists is the same text.
     */
    ArrayList<PgCommon.CharacterInfo> drawCharacterList = new ArrayList<>();
    ArrayList<PgCommon.DROW_STRING_INFO> drawInfoList = new ArrayList<>();
    // PgCommonConstants.SelectMenuStyle の順
    private static final int[] iSelectMenuIds = {
            R.id.menu_string_delete, R.id.menu_string_edit, R.id.menu_move_lock, R.id.menu_string_state,
            R.id.menu_string_move_z, R.id.menu_string, R.id.Menu_InputMode, R.id.menu_fontsize,
            R.id.menu_fontrotate, R.id.menu_fontbold, R.id.menu_underline, R.id.menu_back_string_color,
            R.id.menu_alpha, R.id.menu_stylefull, R.id.menu_strokewidth};
    private static final int[] iSelectMenuNameIds = {
            R.string.menu_delete, R.string.menu_string_edit, R.string.menu_move_lock, R.string.menu_string_state,
            R.string.menu_string_move_z, R.string.menu_string, R.string.Menu_InputMode, R.string.menu_fontsize,
            R.string.menu_fontrotate, R.string.menu_fontbold, R.string.menu_underline, R.string.menu_back_string_color,
            R.string.menu_alpha, R.string.menu_stylefull, R.string.menu_strokewidth};
    // PgCommonConstants.SelectDialogMovezMenuStyle の順
    private static final int[] iMoveZMenuIds = {
            R.id.menu_string_move_z_foreground, R.id.menu_string_move_z_front,
            R.id.menu_string_move_z_back, R.id.menu_string_move_z_backmost};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);

        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MainActivity);
        // On this screen banner and interstitial ads may be replaced by the app's own ads.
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
        // With FLAG_FULLSCREEN as the mask, the flag is set when bFullScreen is true and cleared
        // when it is false.
        getWindow().setFlags(PgCommon.PgInfo.bFullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 初回起動時はサンプルの文字を登録する
        PgCommon.DB_Init(this);
        PgCommon.DB_setSampleData();
        // Runs after DB_Init and the sample data, before any text is drawn.
        PgCommon.setFontInfo(this);

        // The three arrays are parallel: index 0 is storage read and index 1 is storage write,
        // each with its own request code.
        nsdevPermisson = new nsdev_permisson(this, this, MainActivity.class,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{nsdev_permisson.PERMISSON_STYLE.STORAGE_READ_EXTERNAL_STORAGE, nsdev_permisson.PERMISSON_STYLE.STORAGE_WRITE_EXTERNAL_STORAGE},
                new int[]{PgCommonMenu.REQUEST_CODE_INFO.REQUEST_PERMISSION_READ, PgCommonMenu.REQUEST_CODE_INFO.REQUEST_PERMISSION_WRITE});

        // Order matters. initString fills menuDialogBmpList, which initScrollMenu in initView
        // reads. restoreSelection loads editcharacterInfo from the stored lSelectEditID before
        // redraw uses it.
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
        // The orientation menu shares the same array object as the string menu.
        PgCommon.PgInfo.sMenu_ViewOrientationStyle = PgCommon.PgInfo.sMenu_string_value;
        PgCommon.PgInfo.sMenu_string_state = getResources().getStringArray(R.array.Menu_string_state_value);
        PgCommon.PgInfo.sMenu_SelectFontBarState = getResources().getStringArray(R.array.menu_bar_state_value);
        PgCommon.PgInfo.sMenu_OrientationStyle = new String[]{
                getString(R.string.menu_orientation_auto),
                getString(R.string.menu_orientation_vertical),
                getString(R.string.menu_orientation_horizontal)};

        ArrayList<nsdev_SettingList.NSDEV_MENU_RANGE_SELECT_INFO> rangeList =
                nsdev_SettingList.getMenuRangeList(this, R.array.menu_fontsize_value);
        // The four font size arrays are parallel, with one entry per range line of the resource.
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

        // Same layout as the size table, but with float ranges; a row is marked when it is
        // Style_SelectValue_Float.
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

    /**
     * Clears the list before filling it, so running initString again does not make it longer. Each
     * icon is 48dp converted to pixels, and the same resource id is passed for both icon
     * arguments.
     */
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
        // pictureMenuSV is the later child of the FrameLayout, so it is drawn above oneStringSV.
        fl_view.addView(oneStringSV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fl_view.addView(pictureMenuSV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each SurfaceView gets a reference to the other.
        oneStringSV.setItemSV(pictureMenuSV);
        pictureMenuSV.setoneStringSV(oneStringSV);
        oneStringSV.setTouch(true);
        pictureMenuSV.setTouch(true);

        menuItemInfo = new PgCommonMenu.NSDMenuItemInfo();
        menuItemInfo.iv_editString = oneStringSV;
        menuItemInfo.iv_Item = pictureMenuSV;
        // When PgCommonMenu finishes a selection it calls onSelect, which only recomposes the
        // picture.
        menuItemInfo.selectInfo = new PgCommonMenu.SelectInfo() {
            @Override
            public void onSelect(int iSelectIndex, int iOrientationStyle) {
                drawPicture();
            }

            @Override
            public void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO nsdevSettingInfo) {
            }
        };

        initScrollMenu();
        lv_datalist = (ListView) findViewById(R.id.lv_datalist);
        View v_deselect = getLayoutInflater().inflate(R.layout.character_selectline, lv_datalist, false);
        TextView tv_deselect = (TextView) v_deselect.findViewById(R.id.tv_data);
        tv_deselect.setText(R.string.listview_deselect);
        tv_deselect.setTextColor(Color.WHITE);
        v_deselect.findViewById(R.id.v_color).setVisibility(View.GONE);
        // A header added this way has null data, and the row-click code below relies on that to
        // clear the selection.
        lv_datalist.addHeaderView(v_deselect);
        lv_datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 見出し (null) は選択解除、選択中の文字はその選択メニュー
                Character_InflaterData data = (Character_InflaterData) parent.getItemAtPosition(position);
                // A tap on the row that is already selected opens its select menu instead of
                // selecting it again.
                if ((data != null) && (data.getCharacterInfo()._id == PgCommon.PgInfo.lSelectEditID)) {
                    showListMenu(data.getCharacterInfo().str_inputedtext,
                            PgCommonMenu.getSelectMenuAdapter(MainActivity.this, MainActivity.this, null), false);
                } else {
                    select((data != null) ? data.getCharacterInfo() : null);
                }
            }
        });
        // 文字の SurfaceView が受けなかったタッチ: 触れた文字を選択、何もない所は選択解除
        fl_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    select(getTouchCharacter(event.getX(), event.getY()));
                }
                // Returning false means the event is not consumed here. Only ACTION_DOWN changes
                // the selection.
                return false;
            }
        });

        fl_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout, since the data list and menu may have moved or changed
                // visibility. Their bounds are cut out of both SurfaceViews.
                setCutOut(PgCommonConstants.MenuCutRectStyle.Style_DataList, findViewById(R.id.ll_datalist));
                setCutOut(PgCommonConstants.MenuCutRectStyle.Style_Menu, findViewById(R.id.ll_menu_view));
                pictureMenuSV.drawRefresh();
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
     * The scroll menu, one item per PgCommonConstants.SelectMenuStyle row; the size, rotate, alpha
     * and stroke width items also place the handle bars of pictureMenuSV.
     */
    private void initScrollMenu() {
        nsdev_ScrollMenu scrollMenu = new nsdev_ScrollMenu(this, this);
        // One item per SelectMenuStyle row; the array index i is the style value.
        nsdev_ScrollMenu.NSDMenuItem[] menuItems = new nsdev_ScrollMenu.NSDMenuItem[PgCommonConstants.SelectMenuStyle.Count];
        for (int i = 0; i < menuItems.length; i++) {
            final nsdev_ScrollMenu.NSDMenuItem menuItem = new nsdev_ScrollMenu.NSDMenuItem();
            menuItem.menuStyle = i;
            menuItem.sName = getString(iSelectMenuNameIds[i]);
            // Inflated without a parent; scrollMenu.addMenuItem and setLayOut place it.
            menuItem.ll_menu_item = (LinearLayout) getLayoutInflater().inflate(R.layout.menu_item, null);
            menuItem.iv = (ImageView) menuItem.ll_menu_item.findViewById(R.id.iv_menu_item);
            menuItem.iv_back = (ImageView) menuItem.ll_menu_item.findViewById(R.id.iv_menu_item_back);
            menuItem.tv = (nsdev_TextView) menuItem.ll_menu_item.findViewById(R.id.tv_menu_item);
            menuItem.iv.setImageBitmap(PgCommon.PgInfo.menuDialogBmpList.get(i));
            menuItem.tv.setText(menuItem.sName);
            menuItem.ll_menu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScrollMenuItem(menuItem);
                }
            });
            menuItems[i] = menuItem;
            scrollMenu.addMenuItem(menuItem);
        }
        scrollMenu.setLayOut(R.id.ll_menu_view);

        // Each bar's rect info is tied to its scroll item's layout. Rotate has three bars (z, x,
        // y), and all three point at the same item.
        setRectInfo(PgCommon.PgInfo.rectInfo_ChangeFontSize, menuItems[PgCommonConstants.SelectMenuStyle.Style_ChangeSize]);
        setRectInfo(PgCommon.PgInfo.rectInfo_Rotate_z, menuItems[PgCommonConstants.SelectMenuStyle.Style_Rotate]);
        setRectInfo(PgCommon.PgInfo.rectInfo_Rotate_x, menuItems[PgCommonConstants.SelectMenuStyle.Style_Rotate]);
        setRectInfo(PgCommon.PgInfo.rectInfo_Rotate_y, menuItems[PgCommonConstants.SelectMenuStyle.Style_Rotate]);
        setRectInfo(PgCommon.PgInfo.rectInfo_Alpha, menuItems[PgCommonConstants.SelectMenuStyle.Style_Alpha]);
        setRectInfo(PgCommon.PgInfo.rectInfo_ChangeLineWidthSize, menuItems[PgCommonConstants.SelectMenuStyle.Style_StrokeWidth]);
    }

    /**
     * Links the rect to the item's layout, then registers it with pictureMenuSV.
     */
    private void setRectInfo(nsdev_ScrollMenu.NSDRectInfo rectInfo, nsdev_ScrollMenu.NSDMenuItem menuItem) {
        rectInfo.ll_menu_item = menuItem.ll_menu_item;
        pictureMenuSV.setRectInfo(rectInfo);
    }

    /**
     * Size, rotate, alpha and stroke width show the handle bars of their value (a second tap hides
     * them); the other items run as in the select menu.
     */
    private void onScrollMenuItem(nsdev_ScrollMenu.NSDMenuItem menuItem) {
        int iStyle = menuItem.menuStyle;
        if ((iStyle != PgCommonConstants.SelectMenuStyle.Style_ChangeSize)
                && (iStyle != PgCommonConstants.SelectMenuStyle.Style_Rotate)
                && (iStyle != PgCommonConstants.SelectMenuStyle.Style_Alpha)
                && (iStyle != PgCommonConstants.SelectMenuStyle.Style_StrokeWidth)) {
            selectMenu(iStyle);
        } else if (isSelectMenuEnabled(iStyle)) {
            // Toggle. Example: with Size shown, tapping Rotate hides Size's highlight and shows
            // Rotate's. Tapping Rotate again sets barMenuItem to null, so no bars are shown and
            // the data list comes back.
            if (barMenuItem != null) barMenuItem.iv_back.setVisibility(View.INVISIBLE);
            barMenuItem = (menuItem != barMenuItem) ? menuItem : null;
            if (barMenuItem != null) barMenuItem.iv_back.setVisibility(View.VISIBLE);
            pictureMenuSV.setMenuItem(barMenuItem);
            redraw();
        }
    }

    /**
     * Punches the slot iStyle (PgCommonConstants.MenuCutRectStyle) out of both SurfaceViews
     * while the view under them is shown.
     */
    private void setCutOut(int iStyle, View view) {
        // The rect uses the view's bounds in its parent even while the view is hidden; only the
        // bCutOut flag turns the slot off.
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
        // Re-reads the row so that changes made in other screens or by moveZ are picked up.
        PgCommon.PgInfo.editcharacterInfo = (PgCommon.PgInfo.lSelectEditID != -1)
                ? PgCommon.DB_getOneData(PgCommon.PgInfo.lSelectEditID) : null;
    }

    /**
     * Makes characterInfo (null: none) the selected text and keeps it in the preferences.
     */
    void select(PgCommon.CharacterInfo characterInfo) {
        // Both selection fields are set together. redraw runs before the id is saved to the
        // preferences.
        PgCommon.PgInfo.editcharacterInfo = characterInfo;
        PgCommon.PgInfo.lSelectEditID = (characterInfo != null) ? characterInfo._id : -1;
        redraw();
        PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_StdInfo);
    }

    /**
     * The front-most shown text whose drawn outline holds (x, y), or null.
     */
    private PgCommon.CharacterInfo getTouchCharacter(float x, float y) {
        // getPicture adds texts back to front, so walking from the end finds the front-most text
        // first. Example: if B and C both hold the point and C was drawn last, C is returned.
        for (int i = drawInfoList.size() - 1; i >= 0; i--) {
            PgCommon.CharacterInfo characterInfo = drawCharacterList.get(i);
            if ((!PgCommon.PgInfo.bDispSelectedOnly || (characterInfo._id == PgCommon.PgInfo.lSelectEditID))
                    && oneStringSV.isOkInside(drawInfoList.get(i), x, y)) {
                return characterInfo;
            }
        }
        return null;
    }

    /**
     * The scroll menu (top or bottom by PgInfo.iMenuState) while a text is selected, the selection
     * list unless handle bars are shown, and the list's rows.
     */
    private void setMenuView() {
        boolean bSelect = (PgCommon.PgInfo.editcharacterInfo != null);
        View ll_menu_view = findViewById(R.id.ll_menu_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_menu_view.getLayoutParams();
        // iMenuState chooses whether the scroll menu sits at the top or the bottom of the frame.
        layoutParams.gravity = (PgCommon.PgInfo.iMenuState == PgCommonConstants.SelectMenuStateStyle.Style_Top)
                ? Gravity.TOP : Gravity.BOTTOM;
        ll_menu_view.setLayoutParams(layoutParams);
        ll_menu_view.setVisibility(bSelect ? View.VISIBLE : View.GONE);
        // The data list is hidden only while a text is selected and its handle bars are shown.
        findViewById(R.id.ll_datalist).setVisibility((bSelect && (barMenuItem != null)) ? View.GONE : View.VISIBLE);

        ArrayList<Character_InflaterData> dataList = new ArrayList<>();
        // Reset to -1 and then set to the list position of the selected row, not counting the
        // header. It stays -1 when the selected text is not among the listed rows.
        PgCommon.PgInfo.iDataListSelectNo = -1;
        // Uses the same DB_getDispData(1, true) call as getPicture and moveZ, so the list, drawing
        // and z order agree.
        for (PgCommon.CharacterInfo characterInfo : PgCommon.DB_getDispData(1, true)) {
            if (characterInfo._id == PgCommon.PgInfo.lSelectEditID) {
                PgCommon.PgInfo.iDataListSelectNo = dataList.size();
            }
            Character_InflaterData data = new Character_InflaterData();
            data.setCharacterInfo(characterInfo);
            dataList.add(data);
        }
        lv_datalist.setAdapter(new CharacterSelectList_InflaterListAdapter(this, dataList));
    }

    /**
     * A list dialog as PgCommonMenu.createRotateMenu builds it: rows of the select menu, or with
     * bMoveZ of the move-z menu.
     */
    private void showListMenu(String sTitle, ListAdapter adapter, final boolean bMoveZ) {
        // The dialog is stored as the list's tag below, so a tap can cancel it before running the
        // row.
        ListView menuBar = new ListView(this);
        menuBar.setChoiceMode(ListView.CHOICE_MODE_NONE);
        menuBar.setAdapter(adapter);
        menuBar.setSelector(R.drawable.listselector);
        menuBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AlertDialog) parent.getTag()).cancel();
                if (bMoveZ) {
                    // The row position is used directly as a SelectDialogMovezMenuStyle value or a
                    // SelectMenuStyle value.
                    moveZ(position);
                } else {
                    selectMenu(position);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        PgCommonMenu.setAlertTitle(this, builder, sTitle);
        builder.setView(menuBar);
        AlertDialog alertDialog = builder.create();
        menuBar.setTag(alertDialog);
        alertDialog.show();
    }

    /**
     * Runs row iStyle (PgCommonConstants.SelectMenuStyle) of the select menu on the selected text.
     */
    void selectMenu(int iStyle) {
        // A disabled row stops here after its toast. Rows that onSelectMenuItem does not handle go
        // to PgCommonMenu by menu id.
        if (isSelectMenuEnabled(iStyle) && !onSelectMenuItem(iSelectMenuIds[iStyle])) {
            PgCommonMenu.onOptionsItemSelected(this, this, iSelectMenuIds[iStyle], menuItemInfo);
        }
    }

    /**
     * Whether row iStyle of the select menu is enabled; a disabled row shows its reason.
     */
    private boolean isSelectMenuEnabled(int iStyle) {
        // Asks the same adapter the select dialog uses, so the scroll menu and the dialog enable
        // the same rows. Any disabled row not listed below gets the stroke width message.
        if (PgCommonMenu.getSelectMenuAdapter(this, this, null).isEnabled(iStyle)) return true;
        int iMsg;
        switch (iStyle) {
            case PgCommonConstants.SelectMenuStyle.Style_State:
                iMsg = R.string.msg_movelock_enabled_false;
                break;
            case PgCommonConstants.SelectMenuStyle.Style_Move_z:
                iMsg = R.string.msg_move_z_enabled_false;
                break;
            case PgCommonConstants.SelectMenuStyle.Style_Underlined:
                iMsg = R.string.msg_underlined_enabled_false;
                break;
            default:
                iMsg = R.string.msg_strokewidth_enabled_false;
                break;
        }
        Toast.makeText(this, iMsg, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The select menu items that PgCommonMenu does not handle, and the scroll menu position;
     * false for any other item.
     */
    private boolean onSelectMenuItem(int iId) {
        if (iId == R.id.menu_string_delete) {
            // Captured so that the confirm button deletes the text that was selected when the
            // dialog opened.
            final PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.menu_delete);
            builder.setMessage(getString(R.string.delete_string_before_1) + characterInfo.str_inputedtext
                    + getString(R.string.delete_string_before_2));
            builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    PgCommon.DB_Delete(characterInfo._id);
                    // select(null) clears both selection fields, redraws, and saves -1 as the
                    // selected id.
                    select(null);
                }
            });
            builder.setNegativeButton(getString(R.string.msg_cancel), null);
            builder.create().show();
        } else if (iId == R.id.menu_string_edit) {
            Intent intent = new Intent(this, InputActivity.class);
            // _id is a long; InputActivity reads it with getLongExtra.
            intent.putExtra("id", PgCommon.PgInfo.editcharacterInfo._id);
            intent.putExtra("InputDataMode", PgCommonConstants.InputDataMode.Mode_EditData);
            startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.REQUEST_INPUT_EDIT);
        } else if (iId == R.id.menu_string_move_z) {
            // Checked here as well because the options menu reaches this item without going
            // through selectMenu.
            if (isSelectMenuEnabled(PgCommonConstants.SelectMenuStyle.Style_Move_z)) {
                showListMenu(getString(R.string.menu_string_move_z), PgCommonMenu.getSelectMenuAdapter_move_z(this, null), true);
            }
        } else if (iId == R.id.menu_selectmenu_state) {
            PgCommon.PgInfo.iMenuState = (PgCommon.PgInfo.iMenuState == PgCommonConstants.SelectMenuStateStyle.Style_Top)
                    ? PgCommonConstants.SelectMenuStateStyle.Style_Bottom : PgCommonConstants.SelectMenuStateStyle.Style_Top;
            PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_StdInfo);
            redraw();
        } else {
            // Move-z ids chosen from the options menu map to their style index. They return true
            // even when disabled, so PgCommonMenu never receives them.
            for (int i = 0; i < iMoveZMenuIds.length; i++) {
                if (iId == iMoveZMenuIds[i]) {
                    if (isSelectMenuEnabled(PgCommonConstants.SelectMenuStyle.Style_Move_z)) moveZ(i);
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Moves the selected text in the drawing order (PgCommonConstants.SelectDialogMovezMenuStyle)
     * by swapping iNo with each shown neighbour, as Character_InflaterListAdapter.changePosition does.
     */
    private void moveZ(int iStyle) {
        if (!PgCommonMenu.getMenuMove_z_info().bEnabled[iStyle]) {
            Toast.makeText(this, R.string.msg_move_z_enabled_false, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<PgCommon.CharacterInfo> characterInfoArrayList = PgCommon.DB_getDispData(1, true);
        int iNow = -1;
        for (int i = 0; i < characterInfoArrayList.size(); i++) {
            if (characterInfoArrayList.get(i)._id == PgCommon.PgInfo.lSelectEditID) iNow = i;
        }
        if (iNow < 0) return;
        // Targets per style: 0 gives the last index, 1 one above, 2 one below, 3 index 0. Example:
        // with 5 rows and the selection at index 1, style 0 targets 4, and the loop swaps 1 with
        // 2, 2 with 3 and 3 with 4. Each swap writes only the iNo column of the two rows.
        int iTarget = new int[]{characterInfoArrayList.size() - 1, iNow + 1, iNow - 1, 0}[iStyle];
        while (iNow != iTarget) {
            int iNext = (iNow < iTarget) ? iNow + 1 : iNow - 1;
            PgCommon.CharacterInfo chInfo_1 = characterInfoArrayList.get(iNow);
            PgCommon.CharacterInfo chInfo_2 = characterInfoArrayList.get(iNext);
            int int_no = chInfo_1.iNo;
            chInfo_1.iNo = chInfo_2.iNo;
            chInfo_2.iNo = int_no;
            PgCommon.DB_upDate(chInfo_1._id, chInfo_1, new String[]{"iNo"});
            PgCommon.DB_upDate(chInfo_2._id, chInfo_2, new String[]{"iNo"});
            // The list is swapped too, so the next step compares the moved text with its new
            // neighbour.
            Collections.swap(characterInfoArrayList, iNow, iNext);
            iNow = iNext;
        }
        // Reloads the selected row so that editcharacterInfo carries its new iNo.
        restoreSelection();
        redraw();
    }

    /**
     * When a drag of the selected text or of a handle bar ends (the views then save it), the
     * picture is composed again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag state is read before dispatch. The picture is recomposed only when this event
        // moves it from a drag to Style_unknown, for example on the ACTION_UP that ends a drag.
        boolean bDrag = (PgCommon.PgInfo.iTouchActionStyle != PgCommonConstants.TouchActionStyle.Style_unknown);
        boolean bRet = super.dispatchTouchEvent(ev);
        if (bDrag && (PgCommon.PgInfo.iTouchActionStyle == PgCommonConstants.TouchActionStyle.Style_unknown)) {
            drawPicture();
        }
        return bRet;
    }

    /**
     * Redraws the picture and the selected text with its handles on top.
     */
    void redraw() {
        // setMenuView runs first, so the list and menu visibility are updated before drawing.
        setMenuView();
        oneStringSV.drawOneStrings(PgCommon.PgInfo.editcharacterInfo, drawInfo);
        pictureMenuSV.drawItem(PgCommon.PgInfo.editcharacterInfo);
        drawPicture();
    }

    /**
     * Composes the background and the visible texts, back to front, into the picture area.
     */
    void drawPicture() {
        Bitmap bmp = getPicture(PgCommon.PgInfo.bDispSelectedOnly);
        // Before layout getPicture returns null, and the previous bitmap stays shown.
        if (bmp != null) iv_view.setImageBitmap(bmp);
    }

    /**
     * The composed picture at the size of the picture area (null before layout); with
     * bSelectedOnly only the selected text is drawn.
     */
    Bitmap getPicture(boolean bSelectedOnly) {
        int iWidth = iv_view.getWidth();
        int iHeight = iv_view.getHeight();
        // The bitmap matches iv_view's current size, so getTouchCharacter's coordinates match the
        // picture.
        if ((iWidth == 0) || (iHeight == 0)) return null;

        Bitmap bmp = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint editpaint = new Paint();
        editpaint.setColor(PgCommon.PgInfo.int_Back_Color);
        // setAlpha after setColor replaces the colour's own alpha: 0 when the background is set to
        // transparent, otherwise int_Back_Color_Alpha.
        editpaint.setAlpha(PgCommon.PgInfo.bTransparentBackColor ? 0 : PgCommon.PgInfo.int_Back_Color_Alpha);
        PgCommon.drowBackground(this, canvas, editpaint, nsdevPermisson, nsdevGallery);

        drawCharacterList.clear();
        drawInfoList.clear();
        // Skipped texts are not added to the two lists, so a touch can only find texts that were
        // drawn.
        for (PgCommon.CharacterInfo characterInfo : PgCommon.DB_getDispData(1, true)) {
            if (bSelectedOnly && (characterInfo._id != PgCommon.PgInfo.lSelectEditID)) {
                continue;
            }
            // Each text gets its own DROW_STRING_INFO, kept in drawInfoList for hit testing.
            PgCommon.DROW_STRING_INFO drowStringInfo = new PgCommon.DROW_STRING_INFO();
            drowStringInfo.context = this;
            drowStringInfo.canvas = canvas;
            drowStringInfo.iBmp_Width = iWidth;
            drowStringInfo.iBmp_Height = iHeight;
            PgCommon.oneCharacterDraw(characterInfo, drowStringInfo);
            drawCharacterList.add(characterInfo);
            drawInfoList.add(drowStringInfo);
        }
        return bmp;
    }

    /**
     * menu_background: colour, picture (PgCommonConstants.BackgroundItemStyle), transparency and
     * the frame colours.
     */
    private void showBackgroundMenu() {
        // The item order must match the BackgroundItemStyle constants; the last item opens the
        // frame colours.
        String[] sItems = {getString(R.string.menu_back_color), getString(R.string.menu_select_background),
                getString(R.string.menu_back_color_Transparent), getString(R.string.menu_selectframe_color)};
        new AlertDialog.Builder(this).setTitle(R.string.menu_background)
                .setItems(sItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case PgCommonConstants.BackgroundItemStyle.Style_BackColor:
                                callColorPicker(R.string.menu_back_color, PgCommon.PgInfo.int_Back_Color, true,
                                        PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_REQUEST_CODE);
                                break;
                            case PgCommonConstants.BackgroundItemStyle.Style_BackgroundPicture:
                                showBackgroundPictureMenu();
                                break;
                            case PgCommonConstants.BackgroundItemStyle.back_color_Transparent:
                                // Toggles transparency. Picking a back colour in onActivityResult
                                // turns it off again.
                                PgCommon.PgInfo.bTransparentBackColor = !PgCommon.PgInfo.bTransparentBackColor;
                                PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_StdInfo);
                                drawPicture();
                                break;
                            default:
                                showFrameColorMenu();
                                break;
                        }
                    }
                }).show();
    }

    private void showFrameColorMenu() {
        String[] sItems = {getString(R.string.menu_selectframe_color1), getString(R.string.menu_selectframe_color2)};
        new AlertDialog.Builder(this).setTitle(R.string.menu_selectframe_color)
                .setItems(sItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == PgCommonConstants.ColorStyle.SelectFrame_Color1) {
                            callColorPicker(R.string.menu_selectframe_color1, PgCommon.PgInfo.int_FrameColor, false,
                                    PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME1_REQUEST_CODE);
                        } else {
                            callColorPicker(R.string.menu_selectframe_color2, PgCommon.PgInfo.int_FrameSelectColor, false,
                                    PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME2_REQUEST_CODE);
                        }
                    }
                }).show();
    }

    private void callColorPicker(int iTitleId, int iColor, boolean bAlphaOn, int iRequestCode) {
        Intent intent = new Intent(this, NSDEV_ColorPicker_Activity.class);
        intent.putExtra("str_title", getString(iTitleId));
        intent.putExtra("bAlphaOn", bAlphaOn);
        intent.putExtra("int_old_color", iColor);
        // The current background alpha is passed only when alpha is on; the frame colours pass
        // 255.
        intent.putExtra("int_old_Alpha", bAlphaOn ? PgCommon.PgInfo.int_Back_Color_Alpha : 255);
        intent.putExtra("int_SampleViewStyle", 1);
        intent.putExtra("int_OrientationStyle", PgCommon.PgInfo.iOrientationStyle);
        startActivityForResult(intent, iRequestCode);
    }

    /**
     * The background picture items in PgCommonConstants.BackgroundPictureStyle order.
     */
    private void showBackgroundPictureMenu() {
        new AlertDialog.Builder(this).setTitle(R.string.menu_select_background)
                .setItems(R.array.menu_select_background_value, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case PgCommonConstants.BackgroundPictureStyle.Style_load:
                                checkPermisson(PgCommonConstants.PermissonCheckStyle.Style_menu_BackgroundPicture);
                                break;
                            case PgCommonConstants.BackgroundPictureStyle.Style_delete:
                                // The backup file is removed, and the background returns to a
                                // colour with empty paths.
                                nsdevGallery.deleteFile(PgCommon.PgInfo.sBackgroundBackupPictureFilePath);
                                setBackgroundPicture(PgCommonConstants.BackgroundStyle.Select_Color, "", "");
                                break;
                            default:
                                // The remaining items, display style and rotation, share one
                                // single-choice dialog.
                                showBackgroundPictureStyle(item);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Display (DispViewStyle) or rotation (PictureRotate) of the background picture.
     */
    private void showBackgroundPictureStyle(final int iStyle) {
        final boolean bDisp = (iStyle == PgCommonConstants.BackgroundPictureStyle.Style_disp);
        // The checked row is the current value. A tap stores it, saves, closes the dialog and
        // recomposes.
        new AlertDialog.Builder(this)
                .setTitle(bDisp ? R.string.menu_select_background_disp : R.string.menu_select_background_rotate)
                .setSingleChoiceItems(bDisp ? R.array.menu_select_background_disp_value : R.array.menu_select_background_rotate_value,
                        bDisp ? PgCommon.PgInfo.int_BackgroundDisp : PgCommon.PgInfo.int_BackgroundRotate,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                if (bDisp) {
                                    PgCommon.PgInfo.int_BackgroundDisp = item;
                                } else {
                                    PgCommon.PgInfo.int_BackgroundRotate = item;
                                }
                                PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BackgroundInfo);
                                dialog.dismiss();
                                drawPicture();
                            }
                        }).show();
    }

    /**
     * Sets the style, path and path id together, then saves and recomposes.
     */
    private void setBackgroundPicture(int iBackgroundStyle, String sPath, String sPathID) {
        PgCommon.PgInfo.int_BackgroundStyle = iBackgroundStyle;
        PgCommon.PgInfo.sBackgroundBackupPictureFilePath = sPath;
        PgCommon.PgInfoC.sBackgroundBackupPictureFilePathID = sPathID;
        PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BackgroundInfo);
        drawPicture();
    }

    /**
     * Copies the picked picture into the backup folder and makes it the background.
     */
    private void setBackgroundPicture(Intent data) {
        nsdev_gallery.NSD_ImageInfo imageInfo = nsdevGallery.getGalleryImageInfo(this, data);
        String sPath = nsdevGallery.getBackupPicPath(this, getString(R.string.my_gallery_folder), getString(R.string.my_img_folder));
        // From API level Q (29) on, the picture is copied with copyBackupPic; earlier levels use
        // copyFile, whose IOException is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nsdevGallery.copyBackupPic(imageInfo, sPath);
        } else {
            try {
                nsdevGallery.copyFile(this, imageInfo, sPath, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The background changes only when nsdevGallery reports no error for the copy.
        if (!nsdevGallery.isError()) {
            setBackgroundPicture(PgCommonConstants.BackgroundStyle.Select_PicFile, sPath,
                    nsdevGallery.getPicFileId(this, new String[]{MediaStore.Images.Media.DATA}, new String[]{sPath}));
        }
    }

    /**
     * Runs iStyle (PgCommonConstants.PermissonCheckStyle) once storage access (read for the
     * background picture, else write) is granted; while a request is out it is kept in
     * PgInfoC.iPermissonCheckStyle.
     */
    private void checkPermisson(int iStyle) {
        // The pending action is stored and saved before permission is checked. When
        // isCheckPermissonOK is false, the action runs later from onRequestPermissionsResult.
        PgCommon.PgInfoC.iPermissonCheckStyle = iStyle;
        PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_PermissonCheck);
        if (nsdevPermisson.isCheckPermissonOK((iStyle == PgCommonConstants.PermissonCheckStyle.Style_menu_BackgroundPicture)
                ? nsdev_permisson.PERMISSON_STYLE.STORAGE_READ_EXTERNAL_STORAGE
                : nsdev_permisson.PERMISSON_STYLE.STORAGE_WRITE_EXTERNAL_STORAGE)) {
            runPermissonCheckStyle();
        }
    }

    private void runPermissonCheckStyle() {
        int iStyle = PgCommon.PgInfoC.iPermissonCheckStyle;
        // Cleared before the switch so the action runs once; Style_Nothing matches no case.
        PgCommon.PgInfoC.iPermissonCheckStyle = PgCommonConstants.PermissonCheckStyle.Style_Nothing;
        PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_PermissonCheck);
        switch (iStyle) {
            case PgCommonConstants.PermissonCheckStyle.Style_menu_write_gallery:
                nsdev_gallery.saveArgumentInfo args = saveImage_Gallery();
                if (args != null) {
                    Toast.makeText(this, getString(R.string.ToastMessage_gallery_write_ok_before) + args.SaveFilePath
                            + getString(R.string.ToastMessage_gallery_write_ok_after), Toast.LENGTH_LONG).show();
                }
                break;
            case PgCommonConstants.PermissonCheckStyle.Style_menu_share:
                sharePicture();
                break;
            case PgCommonConstants.PermissonCheckStyle.Style_menu_BackgroundPicture:
                nsdevGallery.callGallery(this, PgCommonMenu.REQUEST_CODE_INFO.REQUEST_READ_GALLERY);
                break;
        }
    }

    /**
     * Writes the composed picture with every visible text as PNG into the my_gallery_folder album;
     * null (after the error toast) when it fails.
     */
    private nsdev_gallery.saveArgumentInfo saveImage_Gallery() {
        nsdev_gallery.saveArgumentInfo args = new nsdev_gallery.saveArgumentInfo();
        args.c = this;
        args.sMyGalleryFolder = getString(R.string.my_gallery_folder);
        // false draws every visible text, whatever bDispSelectedOnly is. Before layout the bitmap
        // is null and the error toast is shown.
        args.bmp = getPicture(false);
        try {
            if ((args.bmp != null) && nsdevGallery.saveImage_Gallery(args)) {
                return args;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, R.string.ToastMessage_gallery_write_err, Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Saves the picture as for the gallery and sends it; below API 29 the saved file is handed out
     * through the FileProvider.
     */
    private void sharePicture() {
        nsdev_gallery.saveArgumentInfo args = saveImage_Gallery();
        if (args == null) return;
        // Uses the saved file's uri when saveImage_Gallery set one, otherwise a FileProvider uri
        // for the file under the authority package name plus ".fileprovider".
        Uri uri = (args.uriSaveFile != null) ? args.uriSaveFile
                : FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(args.SaveFilePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app that receives the share read the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.menu_share)),
                PgCommonMenu.REQUEST_CODE_INFO.SHARE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When nsdevPermisson does not report success, the pending action is cleared, so the
        // runPermissonCheckStyle call below does nothing.
        if (!nsdevPermisson.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            PgCommon.PgInfoC.iPermissonCheckStyle = PgCommonConstants.PermissonCheckStyle.Style_Nothing;
        }
        runPermissonCheckStyle();
    }

    @Override
    protected void onDestroy() {
        // The database and setting list are released only when the activity is finishing, not when
        // it is recreated.
        if (isFinishing()) {
            PgCommon.DB_Release();
            nsdev_SettingList.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hides the keyboard after every return from another screen.
        PgCommon.setHideSoftInputFormWindow(this);

        switch (requestCode) {
            case PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_STRING_REQUEST_CODE:
                PgCommon.CharacterInfo characterInfo = PgCommon.PgInfo.editcharacterInfo;
                if ((resultCode == RESULT_OK) && (characterInfo != null)) {
                    // Stored opaque as InputActivity does; the alpha goes to iAlpha.
                    characterInfo.int_String_Color = data.getIntExtra("int_new_color", characterInfo.int_String_Color) | 0xFF000000;
                    characterInfo.iAlpha = data.getIntExtra("int_new_Alpha", characterInfo.iAlpha);
                    // Only the two colour columns are written.
                    PgCommon.DB_upDate(characterInfo._id, characterInfo, new String[]{"int_String_Color", "iAlpha"});
                    redraw();
                }
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_DATA_LIST:
            // The list, new-text and edit screens may change or delete rows, so the selection is
            // reloaded whatever the result code is.
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_INPUT:
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_INPUT_EDIT:
                restoreSelection();
                redraw();
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.OPTION_REQUEST_CODE:
            case PgCommonMenu.REQUEST_CODE_INFO.FONTSETTING_REQUEST_HELP:
                // Options and font help may change the preferences and fonts, so both are loaded
                // again.
                PgCommon.load_preferences();
                PgCommon.setFontInfo(this);
                redraw();
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_REQUEST_CODE:
            case PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME1_REQUEST_CODE:
            case PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME2_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    int iColor = data.getIntExtra("int_new_color", 0);
                    if (requestCode == PgCommonMenu.REQUEST_CODE_INFO.COLOR_BACK_REQUEST_CODE) {
                        PgCommon.PgInfo.int_Back_Color = iColor;
                        PgCommon.PgInfo.int_Back_Color_Alpha = data.getIntExtra("int_new_Alpha", PgCommon.PgInfo.int_Back_Color_Alpha);
                        // Picking a back colour turns transparency off.
                        PgCommon.PgInfo.bTransparentBackColor = false;
                    } else if (requestCode == PgCommonMenu.REQUEST_CODE_INFO.COLOR_SELECT_FRAME1_REQUEST_CODE) {
                        PgCommon.PgInfo.int_FrameColor = iColor;
                    } else {
                        PgCommon.PgInfo.int_FrameSelectColor = iColor;
                    }
                    PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_StdInfo);
                    redraw();
                }
                break;
            case PgCommonMenu.REQUEST_CODE_INFO.REQUEST_READ_GALLERY:
                if (resultCode == RESULT_OK) {
                    setBackgroundPicture(data);
                }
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
        // onPrepareOptionsMenu and onCreateContextMenu use this to switch menus according to the
        // selection.
        return (PgCommon.PgInfo.editcharacterInfo != null) ? R.menu.menu_select : R.menu.menu_noselect;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // The menu resource is chosen before super.onCreateContextMenu runs.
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
        // The menu is cleared and rebuilt each time because it switches between menu_select and
        // menu_noselect as the selection changes.
        menu.clear();
        setAdMenuID(getMenuID());
        nsdev_AdCommon.onCreateOptionsMenu_Ad(menu, _activity_info, _nsdev_std_info);
        PgCommonMenu.setMenu(this, this, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int iId = item.getItemId();
        // Background, gallery and share are handled here. Select menu items go to
        // onSelectMenuItem, and anything it does not handle goes to PgCommonMenu.
        if (iId == R.id.menu_background) {
            showBackgroundMenu();
        } else if (iId == R.id.menu_write_gallery) {
            checkPermisson(PgCommonConstants.PermissonCheckStyle.Style_menu_write_gallery);
        } else if (iId == R.id.menu_share) {
            checkPermisson(PgCommonConstants.PermissonCheckStyle.Style_menu_share);
        } else if (!onSelectMenuItem(iId)) {
            PgCommonMenu.onOptionsItemSelected(this, this, item, menuItemInfo);
        }

        return super.onOptionsItemSelected(item);
    }
}
