/*
 * Holds the app's fixed codes and limits as static constants inside nested holder classes: menu
 * and dialog item indexes, style selectors, bit flags and min/max ranges. Many groups number their
 * codes from 0 and end with a Count equal to how many codes they hold. Negative values such as -1
 * sit outside that range as no-selection or unknown markers. Several groups reuse the same names
 * with different numbers, so a code from one group cannot stand in for another.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

//定数 フィールド設定
public final class PgCommonConstants {
    /**
     * A single fixed alpha; at 230 it exceeds AlphaSize.max of 100, so it is not a value from that
     * range.
     */
    public static final int BackgroundAlpha = 230;

    /**
     * Powers of two that can be ORed together and tested by masking, e.g. (style & Style_ModeInfo)
     * != 0. Style_All is their sum, 1+2+4+16+32+64 = 119, which leaves the 8 bit clear.
     */
    public static class Pg_RW_Style{
        public static final int Style_StdInfo           = 1;
        public static final int Style_InputString       = 2;
        public static final int Style_ModeInfo          = 4;
        public static final int Style_PermissonCheck    = 16;
        public static final int Style_BackgroundInfo    = 32;
        public static final int Style_MoveStringInfo    = 64;
        public static final int Style_All               = 119;
    }

    /**
     * A single-entry group: style_setting_font is index 0, and its count is 1, spelled in
     * lowercase unlike the Count used elsewhere.
     */
    public static class OPTION_FONT_SETTING_STYLE{
        public static final int style_setting_font      = 0;
        public static final int count                   = 1;
    }

    /**
     * Codes 0–4 with Count 5. Each is one less than the matching VerticalTextRotateStyle code,
     * e.g. style_rotate_right_90 = 0 against Style_Rotate_Right90 = 1, because that group reserves
     * 0 for Style_Nothing.
     */
    public static class OPTION_VERTICALROTATE_STYLE{
        public static final int style_rotate_right_90           = 0;
        public static final int style_rotate_right_90_right     = 1;
        public static final int style_rotate_right_90_left      = 2;
        public static final int style_rotate_right_90_inversion = 3;
        public static final int style_move_upper_right          = 4;
        public static final int Count                           = 5;
    }

    /**
     * Codes 0–3 with no Count; 0 is Style_Nothing.
     */
    public static class PermissonCheckStyle{
        public static final int Style_Nothing           = 0;
        public static final int Style_menu_write_gallery= 1;
        public static final int Style_menu_share        = 2;
        public static final int Style_menu_BackgroundPicture        = 3;
    }

    /**
     * Indexes 0–2 with Count 3.
     */
    public static class HelpStyle{
        public static final int help_help                 = 0;
        public static final int help_review               = 1;
        public static final int help_verinfo              = 2;
        public static final int Count                     = 3;
    }

    /**
     * Auto = 0, Vertical = 1, Horizontal = 2. ViewOrientationStyle numbers these differently, with
     * Horizontal 0 and Vertical 1, so the two sets are not interchangeable.
     */
    public static class OrientationStyle{
        public static final int  Auto                     = 0;
        public static final int  Vertical                 = 1;
        public static final int  Horizontal               = 2;
        public static final int Count                     = 3;
    }

    /**
     * Negative doubles rather than 0-based indexes; Count 2 counts these two markers.
     */
    public static class MoveRatioStyle{
        public static final double  Style_SetInitValue         = -1;
        public static final double  Style_SetInitValueAddValue = -2;
        public static final int Count                     = 2;
    }

    /**
     * Vertical alignment 0–2, paired with ViewStateHorizontalStyle below. Both give Style_Center
     * the value 1, so a center code has the same number on either axis.
     */
    public static class ViewStateVerticalStyle{
        public static final int  Style_Top                    = 0;
        public static final int  Style_Center                 = 1;
        public static final int  Style_Bottom                 = 2;
        public static final int Count                         = 3;
    }
    public static class ViewStateHorizontalStyle{
        public static final int  Style_Left                   = 0;
        public static final int  Style_Center                 = 1;
        public static final int  Style_Right                  = 2;
        public static final int Count                         = 3;
    }

    /**
     * Seven positions 0–6 with Count 7. Unlike the two axis groups above, Center here is 6, top
     * and bottom are 0 and 1, and left and right are 2 and 3.
     */
    public static class ViewStatePositionStyle{
        public static final int  Style_Top                    = 0;
        public static final int  Style_Bottom                 = 1;
        public static final int  Style_Left                   = 2;
        public static final int  Style_Right                  = 3;
        public static final int  Style_CenterHorizontal       = 4;
        public static final int  Style_CenterVertical         = 5;
        public static final int  Style_Center                 = 6;
        public static final int Count                         = 7;
    }

    /**
     * Horizontal is 0 and Vertical is 1, the reverse of their order in OrientationStyle; Count 2.
     */
    public static class ViewOrientationStyle{
        public static final int Vertical                      = 1;
        public static final int Horizontal                    = 0;
        public static final int Count                         = 2;
    }

    /**
     * Two selectors, Style_Left = 0 and Style_Top = 1, with no Count.
     */
    public static class RatioCalcStyle{
        public static final int  Style_Left                   = 0;
        public static final int  Style_Top                    = 1;
    }
    /**
     * Quarter-turn codes 0–3. Max is the highest code, 3, not a count, so there are Max + 1 = 4
     * codes.
     */
    public static class PictureRotate{
        public static final int  Style_Rotate_0               = 0;
        public static final int  Style_Rotate_90              = 1;
        public static final int  Style_Rotate_180             = 2;
        public static final int  Style_Rotate_270             = 3;
        public static final int  Max                          = 3;
    }

    //縦書きのみ　右回転90度の場合、座標を調整する
    public static class VerticalTextRotate_Right90_Inversion_HoseiX_Font_Style{
        /**
         * One 0/1 flag per font, named as in FontStyle: the first four listed are 1 and all seven
         * Takugo entries are 0. The order differs from FontStyle, where Style_Sousyo is 0 but here
         * Style_Gyousyo comes first, so these fields do not line up with FontStyle indexes.
         */
        public static final int Style_Gyousyo             = 1; // 0:しない／1:する
        public static final int Style_Reisyo              = 1;
        public static final int Style_Sousyo              = 1;
        public static final int Style_Mouhitsu            = 1;
        public static final int Style_TakugoEL            = 0;
        public static final int Style_TakugoL             = 0;
        public static final int Style_Takugo              = 0;
        public static final int Style_TakugoB             = 0;
        public static final int Style_TakugoRL            = 0;
        public static final int Style_TakugoR             = 0;
        public static final int Style_TakugoRB            = 0;
    }
    /**
     * Code 0 means no rotation, so the five rotation codes run 1–5; OPTION_VERTICALROTATE_STYLE
     * holds the same five entries starting at 0.
     */
    public static class VerticalTextRotateStyle{
        public static final int Style_Nothing             = 0;
        public static final int Style_Rotate_Right90      = 1; // 縦書き（右回転90度）
        public static final int Style_Rotate_Right90_Right= 2; // 縦書き（右回転90度）＋右
        public static final int Style_Rotate_Right90_Left = 3; // 縦書き（右回転90度）＋左
        public static final int Style_Rotate_Right90_Inversion = 4; // 縦書き（右回転90度＋反転）
        public static final int Style_Move_UpperRight     = 5; // 右上
    }
    /**
     * Offsets into a flat array of four x,y points. Point n (1–4) keeps X at 2(n-1) and Y at
     * 2(n-1)+1; point 3, for example, gives Style_X3 = 4 and Style_Y3 = 5. RectCount 8 is the
     * length such an array needs.
     */
    public static class PolygonPointStyle{
        public static final int  Style_X1               = 0;
        public static final int  Style_Y1               = 1;
        public static final int  Style_X2               = 2;
        public static final int  Style_Y2               = 3;
        public static final int  Style_X3               = 4;
        public static final int  Style_Y3               = 5;
        public static final int  Style_X4               = 6;
        public static final int  Style_Y4               = 7;

        public static final int  RectCount              = 8;
    }
    /**
     * Display fit codes 0–2, with no Count.
     */
    public static class DispViewStyle{
        public static final int Style_DispAll = 0;
        public static final int Style_FitHorizontal = 1;
        public static final int Style_FitVertical   = 2;
    }
    //背景種別
    public static class BackgroundStyle{
        public static final int Select_Color      = 0;
        public static final int Select_PicFile    = 1;
    }
    /**
     * Picture operations 0–3 with Count 4.
     */
    public static class BackgroundPictureStyle{
        public static final int Style_load      = 0;
        public static final int Style_delete    = 1;
        public static final int Style_disp      = 2;
        public static final int Style_rotate    = 3;

        public static final int Count           = 4;
    }
    /**
     * Entries 0–2 with Count 3. back_color_Transparent drops the Style_ prefix but is still index
     * 2 in this group.
     */
    public static class BackgroundItemStyle{
        public static final int Style_BackColor            = 0;
        public static final int Style_BackgroundPicture    = 1;
        public static final int back_color_Transparent          = 2;

        public static final int Count                    = 3;
    }
    public static class FrameColorStyle{
        public static final int Style_Image               = 0;
        public static final int Style_Text                = 1;
    }

    /**
     * Two frame-colour slots, 0 and 1, with Count 2; FontSizeStyle below follows the same two-slot
     * pattern.
     */
    public static class ColorStyle{
        public static final int SelectFrame_Color1        = 0;
        public static final int SelectFrame_Color2        = 1;

        public static final int Count                    = 2;
    }
    public static class FontSizeStyle{
        public static final int fontsize1        = 0;
        public static final int fontsize2        = 1;

        public static final int Count                    = 2;
    }
    /**
     * Alpha limits run from 1 to 100; the lower bound is 1, not 0.
     */
    public static class AlphaSize{
        public static final int min = 1;
        public static final int max = 100;
    }
    /**
     * Stroke width limits are floats from 0 to 50.0; unlike AlphaSize, the lower bound here is 0.
     */
    public static class FontStrokeSize{
        public static final float min = 0;
        public static final float max = 50.0f;
    }
    /**
     * Font size limits run from 4 to 1600, as ints.
     */
    public static class FontSize{
        public static final int min = 4;
        public static final int max = 1600;
    }
    /**
     * Rotation limits are ±180. The display limits are derived as ten times these, 180 × 10 = 1800
     * and -180 × 10 = -1800, so changing max_value or min_value moves them as well.
     */
    public static class RotateStyle{
        public static final float max_value = 180f;
        public static final float min_value = -180f;
        public static final float max_Disp_value = max_value * 10;
        public static final float min_Disp_value = min_value * 10;
    }

    /**
     * z comes first as 0, then x = 1 and y = 2; Count 3.
     */
    public static class RotateCoordinateAxesStyle{
        public static final int Style_z         = 0;
        public static final int Style_x         = 1;
        public static final int Style_y         = 2;
        public static final int Count           = 3;
    }

    /**
     * Codes 0–3 with Count 4.
     */
    public static class MenuCutRectStyle{
        public static final int Style_DataList  = 0;
        public static final int Style_Menu      = 1;
        public static final int Style_MenuCommand= 2;
        public static final int Style_Color= 3;
        public static final int Count           = 4;
    }
    /**
     * Each font name here also has a flag field of the same name in
     * VerticalTextRotate_Right90_Inversion_HoseiX_Font_Style, but at a different position.
     */
    public static class FontStyle{
        public static final int Style_Sousyo      = 0;
        public static final int Style_Gyousyo     = 1;
        public static final int Style_Reisyo      = 2;
        public static final int Style_Mouhitsu    = 3;
        public static final int Style_TakugoEL    = 4;
        public static final int Style_TakugoL     = 5;
        public static final int Style_Takugo      = 6;
        public static final int Style_TakugoB     = 7;
        public static final int Style_TakugoRL    = 8;
        public static final int Style_TakugoR     = 9;
        public static final int Style_TakugoRB    = 10;

        public static final int Count             = 11; // 書体の数
    }
    /**
     * Two states, 0 and 1, with Count 2.
     */
    public static class SelectBarStateStyle{
        public static final int Style_Left        = 0;
        public static final int Style_Right       = 1;

        public static final int Count            = 2;
    }

    /**
     * 0 is Mode_unknown, and the three activity modes take 1–3; there is no Count.
     */
    public static class ActivityMode{
        public static final int Mode_unknown  = 0;
        public static final int Mode_MainActivity  = 1;
        public static final int Mode_DataListActivity  = 2;
        public static final int Mode_InputActivity     = 3;
    }
    /**
     * Codes 0–7 with Count 8. Style_unknown takes slot 0, so an array sized by Count includes a
     * slot for it.
     */
    public static class TouchActionStyle{
        public static final int Style_unknown          = 0;
        public static final int Style_Move            = 1;
        public static final int Style_ChangeFontSize  = 2;
        public static final int Style_Rotate_x        = 3;
        public static final int Style_Rotate_y        = 4;
        public static final int Style_Rotate_z        = 5;
        public static final int Style_FontStrokeSize  = 6;
        public static final int Style_Alpha           = 7;

        public static final int Count                = 8;
    }

    /**
     * Three modes 0–2, with no Count.
     */
    public static class InputDataMode{
        public static final int Mode_NewData          = 0;
        public static final int Mode_CopyData         = 1;
        public static final int Mode_EditData         = 2;
    }

    //---------------------------
    // Clear
    //---------------------------
    public static class ClearMovePositionStyle{
        /**
         * Count 3 covers Top, Left and TopLeft. TopLeft is a code of its own, 2, and not Top
         * combined with Left.
         */
        public static final int Style_Top   = 0;
        public static final int Style_Left  = 1;
        public static final int Style_TopLeft  = 2;
        public static final int Count  = 3;
    }
    /**
     * Codes 0 and 1 with Count 2.
     */
    public static class DrawBorderStyle{
        public static final int Style_Border    = 0;
        public static final int Style_Contents  = 1;
        public static final int Count           = 2;
    }

    /**
     * Signs rather than indexes: multiplying a step by Mode_Plus or Mode_Minus gives it a positive
     * or a negative direction.
     */
    public static class PlusMinusMode{
        public static final int Mode_Plus  = +1;
        public static final int Mode_Minus = -1;
    }

    /**
     * Off is 0 and On is 1, with -1 for an unknown state; there is no Count.
     */
    public static class OnOffMode{
        public static final int Mode_Off    =  0;
        public static final int Mode_On     =  1;
        public static final int Mode_Unknown= -1;
    }

    /**
     * Count 2 covers Style_listedit (0) and Style_deselect (1); Style_NoSelect = -1 lies outside
     * that range.
     */
    public static class CommandListMenuStyle{
        public static final int Count           = 2;

        public static final int Style_NoSelect  = -1;

        public static final int Style_listedit  = 0;
        public static final int Style_deselect  = 1;

    }

    /**
     * Codes 0–4, with no Count.
     */
    public static class MenuCommandStyle{
        public static final int Style_Nothing   = 0;
        public static final int Style_CheckBox  = 1;
        public static final int Style_RadioGroup= 2;
        public static final int Style_Color    = 3;
        public static final int Style_TextViewList= 4;
    }

    /**
     * Indexes 0–8 with Count 9. SelectDialogHelpMenuStyle below has the same entries with
     * Style_menu_AdHidden inserted at 2, so from all_apps onward its codes are one higher;
     * Style_menu_review, for example, is 5 here and 6 there.
     */
    public static class InputDialogHelpMenuStyle{
        public static final int Style_menu_help            = 0;
        public static final int Style_menu_Movie           = 1;
        public static final int Style_menu_all_apps        = 2;
        public static final int Style_menu_friends	       = 3;
        public static final int Style_menu_update	       = 4;
        public static final int Style_menu_review	       = 5;
        public static final int Style_menu_privacy_policy  = 6;
        public static final int Style_menu_appInfo         = 7;
        public static final int Style_menu_verinfo         = 8;

        public static final int Count                      = 9;
    }
    public static class SelectDialogHelpMenuStyle{
        public static final int Style_menu_help            = 0;
        public static final int Style_menu_Movie           = 1;
        public static final int Style_menu_AdHidden        = 2;
        public static final int Style_menu_all_apps        = 3;
        public static final int Style_menu_friends	       = 4;
        public static final int Style_menu_update	       = 5;
        public static final int Style_menu_review	       = 6;
        public static final int Style_menu_privacy_policy  = 7;
        public static final int Style_menu_appInfo         = 8;
        public static final int Style_menu_verinfo         = 9;
        public static final int Count                      = 10;
    }

    /**
     * Two entries, with Count 2.
     */
    public static class InputDialogInputTextSizeMenuStyle{
        public static final int Style_menu_bar       = 0;
        public static final int Style_menu_number    = 1;

        public static final int Count                = 2;
    }

    /**
     * Codes 0–3 with Count 4; Style_Unknown = -1 lies outside.
     */
    public static class SelectDialogMovezMenuStyle{
        public static final int Style_menu_string_move_z_foreground =  0;
        public static final int Style_menu_string_move_z_front      =  1;
        public static final int Style_menu_string_move_z_back       =  2;
        public static final int Style_menu_string_move_z_backmost   =  3;

        public static final int Style_Unknown                       = -1;

        public static final int Count                               = 4;
    }

    /**
     * Codes 0–11 with Count 12; Style_Unknown = -1 lies outside. Names shared with
     * SelectDialogMenuStyle carry different numbers, e.g. Style_menu_fontsize is 2 here and 7
     * there.
     */
    public static class InputDialogMenuStyle{
        public static final int Style_Menu_InputMode      = 0;
        public static final int Style_Menu_Orientation    = 1;
        public static final int Style_menu_fontsize       = 2;
        public static final int Style_menu_fontrotate     = 3;
        public static final int Style_menu_back_string_color    = 4;
        public static final int Style_menu_alpha          = 5;
        public static final int Style_menu_fontbold       = 6;
        public static final int Style_menu_underline      = 7;
        public static final int Style_menu_stylefull      = 8;
        public static final int Style_menu_strokewidth    = 9;

        public static final int Style_menu_input_fontsize    = 10;

        public static final int Style_menu_ret            = 11;


        public static final int Style_Unknown             = -1;

        public static final int Count                    = 12;
    }

    /**
     * Codes 0–14 with Count 15, the same range and Count as SelectMenuStyle below; Style_Unknown =
     * -1 lies outside.
     */
    public static class SelectDialogMenuStyle{
        public static final int Style_menu_delete         = 0;
        public static final int Style_menu_string_edit    = 1;
        public static final int Style_menu_moveLock       = 2;
        public static final int Style_menu_string_state  = 3;
        public static final int Style_menu_string_move_z  = 4;
        public static final int Style_Orientation         = 5;
        public static final int Style_Menu_InputMode      = 6;
        public static final int Style_menu_fontsize       = 7;
        public static final int Style_menu_fontrotate     = 8;
        public static final int Style_menu_fontbold       = 9;
        public static final int Style_menu_underline      = 10;
        public static final int Style_menu_back_string_color    = 11;
        public static final int Style_menu_alpha          = 12;
        public static final int Style_menu_stylefull      = 13;
        public static final int Style_menu_strokewidth    = 14;


        public static final int Style_Unknown             = -1;

        public static final int Count                     = 15;
    }
    /**
     * Codes 0–14 with Count 15, plus -1 for unknown.
     */
    public static class SelectMenuStyle{
        public static final int Style_Delete      = 0;
        public static final int Style_Edit        = 1;
        public static final int Style_MoveLock    = 2;
        public static final int Style_State       = 3;
        public static final int Style_Move_z      = 4;
        public static final int Style_Orientation = 5;
        public static final int Style_CharacterFormat= 6;
        public static final int Style_ChangeSize  = 7;
        public static final int Style_Rotate      = 8;
        public static final int Style_Bold        = 9;
        public static final int Style_Underlined  = 10;
        public static final int Style_Color       = 11;
        public static final int Style_Alpha       = 12;
        public static final int Style_Fill        = 13;
        public static final int Style_StrokeWidth = 14;


        public static final int Style_Unknown     = -1;

        public static final int Count             = 15;
    }
    /**
     * Two states, with Count 2.
     */
    public static class SelectMenuStateStyle{
        public static final int Style_Top       = 0;
        public static final int Style_Bottom    = 1;

        public static final int Count           = 2;
    }
    /**
     * A single code, hidden_style = 1.
     */
    public static class adInfo{
        public static final int hidden_style        = 1;
    }
    public static class videoreward{
        public static final int timer_millisec      = 1000; // 1s
    }
    /**
     * Shares its simple name with the AdMob InterstitialAd class. Code that imports that class
     * must write PgCommonConstants.InterstitialAd to reach iOpenCount.
     */
    public static class InterstitialAd{
        public static final int iOpenCount = 2;
    }
    /**
     * A one-character string written as a Unicode escape.
     */
    public static final String sMaxWidthHeightString        = "\u2B1B";
}
