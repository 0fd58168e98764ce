/*
 * Holds the shared state and helpers for an editor that draws text items onto a canvas or bitmap.
 * The single static PgInfo keeps settings, fonts, menu data and edit state, and each CharacterInfo
 * is one text item, stored as a row through Nsdev_DBHelper. To draw, setDrowStringInfo builds a
 * Paint and measures the lines. drowCanvasString then runs a measuring pass and a drawing pass,
 * and each pass calls setMovePoint to place the text and save the settled position. Preferences
 * move between PgInfo and SharedPreferences in bit-selected groups, and prefShared and DB_Init
 * must be set before the preference and database helpers are used.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDResource;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDStr;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_GOOGLE_SITE;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_DISP_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STD_INFO;

public class PgCommon {


    /**
     * Mutable settings and working state reached through the single static PgInfo. Most fields are
     * instance fields and are reset if PgInfo is replaced. iPermissonCheckStyle,
     * sBackgroundBackupPictureFilePathID and uriBackgroundBackupPictureFile are static, so they
     * are shared by every PgInfoC and keep their values when PgInfo is replaced.
     */
    public static class PgInfoC {
        public static int iPermissonCheckStyle;

        /**
         * Set by DB_Init and cleared by DB_Release, and every DB_ helper dereferences it. Before
         * DB_Init or after DB_Release, the unwrapped helpers (DB_addData, DB_Delete,
         * DB_setSampleData) throw. The helpers wrapped in try return false, null or an empty list.
         */
        public Nsdev_DBHelper dbCharacter = null;
        public Nsdev_DBHelper.Nsdev_DBInfo dbInfo = null;


        public int int_Input_font_size = 20;
        public int int_Back_Color = Color.rgb(255,255,255);
        public int int_Back_Color_Alpha = 255;
        public boolean bTransparentBackColor = true;

        /**
         * Only int_BackgroundStyle 1 makes drowBackground load a picture. The backup path is tried
         * first, and on API 29 and later the backup ID is used to build a content Uri when the
         * path gives nothing. int_BackgroundRotate 0 to 3 selects the EXIF angle or a fixed 90,
         * 180 or 270 turn. int_BackgroundDisp 0 to 2 selects fit, fit-width or fit-height in
         * setBackPicture.
         */
        public int int_BackgroundStyle = 0;
        public String sBackgroundPicFile = "";
        public String sBackgroundPicFileID = "";
        public String sBackgroundBackupPictureFilePath = "";
        public static String sBackgroundBackupPictureFilePathID = "";
        /**
         * Static and overwritten by drowBackground with whichever Uri it resolved, so the EXIF
         * read and the decoder that follow it use the same source.
         */
        public static Uri uriBackgroundBackupPictureFile = null;
        public int int_BackgroundDisp = 0;
        public int int_BackgroundRotate = 0;

        public int int_FrameColor = Color.rgb(0,0,0);
        public int int_FrameSelectColor = Color.rgb(255,0,0);
        public int int_FrameWidth = 3;
        public int int_FrameLineWidth = 10;
        public int int_FrameItemWidth = 3;
        /**
         * Not the same value space as CharacterInfo.iOrientationStyle. That field holds
         * Configuration.orientation values written by setMovePoint, while this one is stored in
         * preferences group 0x01 and passed to the font list screen by showAddFont.
         */
        public int iOrientationStyle = 1;
        public int iNowOrientationStyle = 1;
        public boolean bFullScreen = true;

        public boolean Vibration = true;

        public int iDataListSelectNo = -1;
        public int iDataListAllSelectNo = -1;

        /**
         * Both are indexes into stylecolors. 14 is its last entry (character_line_bgoff) and 5 is
         * the sixth, so both stay valid only while stylecolors keeps at least 15 entries.
         */
        public int iDataListColorIndexNo = 14;
        public int iDataListSelectColorIndexNo = 5;
        public boolean bDispSelectedOnly = false;
        public int iSelectBarState = 1;
        public int iMenuState = 1;
        public int iSelectFontBarTextSize = 0;
        public int iSelectFontBarRotateText_HoseiY = -7;
        public long lSelectEditID = -1;

        public int iSampleMoveSkip = 0;

        /**
         * Character classes for vertical text. Each V_ string is the default or stored set, and
         * its arrayList_ twin holds one entry per UTF-16 unit. Only the lists are read while
         * measuring, and they stay empty until load_preferences fills them, so before that no
         * character is rotated or shifted even with bVerticalRotation on. setDrowStringInfo maps
         * the classes to codes 1 to 5 and checks them in field order, so a character found in two
         * lists takes the earlier code.
         */
        public boolean bVerticalRotation = false;
        public String V_RightRotation90 = "()[]{}（）［］｛｝❨❩❲❳❴❵‘’“”❛❜❝❞<>〈〉《》〔〕【】〘〙‹›«»";
        public ArrayList<String> arrayList_V_RightRotation90 = new ArrayList<>();
        public String V_RightRotation90_Right = "「『";
        public ArrayList<String> arrayList_V_RightRotation90_Right = new ArrayList<>();
        public String V_RightRotation90_Left = "」』";
        public ArrayList<String> arrayList_V_RightRotation90_Left = new ArrayList<>();
        public String V_RightRotation90_Inversion = "-ー〜～=＝";
        public ArrayList<String> arrayList_V_RightRotation90_Inversion = new ArrayList<>();
        public String V_MoveUpperRight = "。、";
        public ArrayList<String> arrayList_V_MoveUpperRight = new ArrayList<>();

        public int iTop_Margin = 0;
        public int iSource_Width = 0;
        public int iSource_Height = 0;
        public float fTouch_x = 0.0f;
        public float fTouch_y = 0.0f;

        public boolean bDrawStringCheckSelected = true;
        /**
         * Both are set back to zero at the start of every drowCanvasString call; nothing in this
         * file assigns another value.
         */
        public float fSourceMoji_HoseiX = 0.0f;
        public float fSourceMoji_HoseiY = 0.0f;

        /**
         * Fifteen drawable ids, indexes 0 to 14. The final entry is the one iDataListColorIndexNo
         * selects by default.
         */
        public final int stylecolors[] = {
                R.drawable.character_line_bg0,   R.drawable.character_line_bg1
                ,R.drawable.character_line_bg2,  R.drawable.character_line_bg3
                ,R.drawable.character_line_bg4,  R.drawable.character_line_bg5
                ,R.drawable.character_line_bg6,  R.drawable.character_line_bg7
                ,R.drawable.character_line_bg8,  R.drawable.character_line_bg9
                ,R.drawable.character_line_bg10, R.drawable.character_line_bg11
                ,R.drawable.character_line_bg12, R.drawable.character_line_bg13
                ,R.drawable.character_line_bgoff
        };

        public String BackupPictureFilePath = "";

        /**
         * Parallel arrays built by setFontInfo. Indexes 0 to 10 are bundled asset fonts, then one
         * slot per user font, and the last index is the add-font menu entry paired with
         * Typeface.DEFAULT. Both are null until setFontInfo runs. Until then checkFontStyle
         * returns 0 and the typeface lookup in setDrowStringInfo throws inside its own try, so the
         * Paint keeps its default typeface.
         */
        public String[] sFontStyle = null;

        public Typeface typeface[] = null;


        public CharacterInfo editcharacterInfo;
        public CharacterInfo editcharacterInfo_tmp;
        ArrayList<CharacterInfo> characterInfoArrayList;


        public DROW_STRING_INFO editdrowStringInfo;

        public int iTouchActionStyle = 0;

        public nsdev_ScrollMenu.NSDRectInfo rectInfo_Rotate_z = new nsdev_ScrollMenu.NSDRectInfo();
        public nsdev_ScrollMenu.NSDRectInfo rectInfo_Rotate_x = new nsdev_ScrollMenu.NSDRectInfo();
        public nsdev_ScrollMenu.NSDRectInfo rectInfo_Rotate_y = new nsdev_ScrollMenu.NSDRectInfo();
        public nsdev_ScrollMenu.NSDRectInfo rectInfo_ChangeFontSize = new nsdev_ScrollMenu.NSDRectInfo();
        public nsdev_ScrollMenu.NSDRectInfo rectInfo_ChangeLineWidthSize = new nsdev_ScrollMenu.NSDRectInfo();


        public String[] sMenu_Selectmenu_state;
        public String[] sMenu_SelectFontBarState;
        public String[] sMenu_string_state;
        public String[] sMenu_string_value;
        public String[] sMenu_string_move_z;
        public String[] sMenu_fontrotate_value;
        public float[] fmenu_fontrotate_start_value;
        public float[] fmenu_fontrotate_end_value;
        public int[] fmenu_fontrotate_value_check;
        public String[] sMenu_fontsize_value;
        public int[] imenu_fontsize_start_value;
        public int[] imenu_fontsize_end_value;
        public int[] imenu_fontsize_value_check;

        public        ArrayList<nsdev_ScrollMenu.NSDMenuItem> menuItemArrayList = new ArrayList<>();
        /**
         * Null until assigned. getAlphaValue reads it without a check and relies on alpha values
         * rising with the index, as the list from setMenu_penAlphaList does.
         */
        public ArrayList<MenuAlphaInfo> menuAlphaInfoArrayList;
        public ArrayList<Bitmap> menuDialogBmpList = new ArrayList<>();
        public ArrayList<Bitmap> menuInputDialogBmpList = new ArrayList<>();

        public nsdev_ScrollMenu.NSDRectInfo rectInfo_Alpha = new nsdev_ScrollMenu.NSDRectInfo();
        public String[] sMenu_OrientationStyle;
        public String[] sMenu_ViewOrientationStyle;
        public boolean bCheckMenuTextViewWidth = false;
        public nsdev_ScrollMenu.NSDRectInfo rectInfoTmp;
    }

    /**
     * The one global instance that all static helpers read and write. Replacing it resets every
     * instance field to the initialisers above, but not the static ones.
     */
    public static PgInfoC PgInfo = new PgInfoC();

    /**
     * Must be assigned before load_preferences or save_preferences, which call it with no null
     * check.
     */
    public static SharedPreferences prefShared;


    /**
     * One text item. DB_Init gives an instance to the database helper as the field prototype, and
     * field names such as iVisibled, iNo and iMove_Left are used directly as column names in
     * queries and updates. Every field must also be listed in copyCharacterInfo, or copies and
     * swaps leave it unchanged.
     */
    public static class CharacterInfo{
        /**
         * iNo is the sort key in every query here. _id is the row key, with 0 treated by
         * clearMovePosition as not yet stored. iVisibled is the value DB_getDispData filters on.
         */
        public int iNo=0;
        public long _id = 0;
        public int iVisibled = 1;

        /**
         * An int_font_size below 4 makes setDrowStringInfo fit the largest size into the bitmap
         * and store it here. istylefull 1 fills glyphs, and any other value strokes them with
         * fstrokewidth. iunderline takes effect only for horizontal text. The x, y and plain
         * rotate angles go to Camera.rotate as its x, y and z.
         */
        public int    int_fontStyle = 0;
        public int    int_font_size = 0;
        public float  float_font_rotate = 0.0f;
        public float  float_font_rotate_x = 0.0f;
        public float  float_font_rotate_y = 0.0f;
        public int    ifont_bold = 0;
        public int    int_String_Color = Color.rgb(0,0,0);
        public int    iAlpha = 255;
        public int    istylefull = 1;
        public float  fstrokewidth = 1.0f;
        public int    iunderline = 0;
        public float  fSkew_x = 0.0f;
        public float  fSkew_y = 0.0f;
        public String  str_inputedtext = "漢字";

        /**
         * int_VOStyle 0 lays text out in horizontal lines and 1 in columns read right to left; any
         * other value is measured but never drawn. int_VSHS and int_VSVS set the starting
         * alignment on each axis: 0 is left or top, 2 is right or bottom, and any other value
         * centres.
         */
        public int    int_VOStyle = 0;
        public int    int_VSHS = 1;
        public int    int_VSVS = 1;

        /**
         * iMove_Left and iMove_Top are the pixel offsets of the text box. A dMoveRatio of -1 means
         * place by alignment, and below -1 means place by alignment and then add the stored
         * offset. Any other value is the distance of the box centre from the canvas centre as a
         * fraction of half the canvas, with the sign kept in the matching iMoveRatio Plus field.
         * iRatioCalc 1 asks the next setMovePoint to do this placement once. bCalcRatio forces the
         * position to be rebuilt from the ratio on the next draw.
         */
        public int iMove_Left = 0;
        public int iMove_Top = 0;
        public int iRatioCalc_Left = 1;
        public int iRatioCalc_Top = 1;
        public double dMoveRatio_Left = -1.0;
        public int iMoveRatio_LeftPlus = 1;
        public double dMoveRatio_Top = -1.0;
        public int iMoveRatio_TopPlus = 1;
        public boolean bCalcRatio = false;

        /**
         * The value 3 stops clearMovePosition from saving its reset to the database.
         */
        public int iMoveLock = 0;

        /**
         * The Configuration.orientation value last used by setMovePoint. When it differs from the
         * current one, the position is rebuilt from the stored ratio.
         */
        public int iOrientationStyle = 0;
    }


    /**
     * Scratch layout state for one text item, shared by setDrowStringInfo and the drawing methods.
     * context is used only to read orientation. A null canvas turns drawing into pure measuring
     * against iBmp_Width and iBmp_Height, which are also the limits for automatic font sizing.
     * sText holds the lines, int_StringHeight the line pitch, int_OneStringWidth the widest
     * vertical glyph, int_start_x the column offsets, pointFArrayList the four transformed corners
     * and rect_Source_Moji the drawn bounds.
     */
    public static class DROW_STRING_INFO {
        Context context;
        Canvas canvas;
        int iBmp_Height;
        int iBmp_Width;
        int int_StringHeight = 0;
        int int_StringWidth = 0;
        int int_OneStringWidth = 0;
        String sOneStringWidth = "";
        int int_LineMaxCount = 0;
        int[] int_start_x = null;
        ArrayList<PointF> pointFArrayList;
        VerticalTextRotateStyleInfo[] verticalTextRotateStyleInfo;
        Paint paint = null;
        String[] sText = null;

        Rect rect_Source_Moji = new Rect();
    }

    /**
     * Per-line vertical data: one rotate code per UTF-16 unit and the widest glyph in that line.
     * It stays null for lines that NSDStr.isNull rejects. An empty line has no characters, so the
     * vertical draw loop never indexes its entry.
     */
    public static class VerticalTextRotateStyleInfo{
        int[] iVerticalTextRotateStyle;
        int int_OneStringWidth = 0;
    }

    public static class MenuAlphaInfo{
        public int iAlphaValue = 255;
        public String sName = "";
    }

    /**
     * Swaps every field through a temporary copy. Because _id and iNo move too, each object
     * afterwards carries the other's database identity and order, not only its appearance.
     */
    public static void swapCharacterInfo(CharacterInfo first,CharacterInfo second){
        CharacterInfo tmp = new CharacterInfo();
        copyCharacterInfo( first , tmp);
        copyCharacterInfo( second , first);
        copyCharacterInfo( tmp , second);
    }
    /**
     * Copies field by field into an existing object, so references to dest stay valid. A field
     * added to CharacterInfo but not listed here is silently left unchanged by copies and swaps.
     */
    public static void copyCharacterInfo(CharacterInfo source,CharacterInfo dest){
        dest._id = source._id;
        dest.iNo = source.iNo;
        dest.iVisibled = source.iVisibled;

        dest.int_fontStyle = source.int_fontStyle;
        dest.int_font_size = source.int_font_size;
        dest.float_font_rotate = source.float_font_rotate;
        dest.float_font_rotate_x = source.float_font_rotate_x;
        dest.float_font_rotate_y = source.float_font_rotate_y;
        dest.ifont_bold = source.ifont_bold;
        dest.int_String_Color = source.int_String_Color;
        dest.iAlpha = source.iAlpha;
        dest.istylefull = source.istylefull;
        dest.fstrokewidth = source.fstrokewidth;
        dest.iunderline = source.iunderline;
        dest.fSkew_x = source.fSkew_x;
        dest.fSkew_y = source.fSkew_y;
        dest.str_inputedtext = source.str_inputedtext;
        dest.int_VOStyle = source.int_VOStyle;
        dest.int_VSHS = source.int_VSHS;
        dest.int_VSVS = source.int_VSVS;

        dest.iMove_Left = source.iMove_Left;
        dest.iMove_Top = source.iMove_Top;
        dest.iRatioCalc_Left = source.iRatioCalc_Left;
        dest.iRatioCalc_Top = source.iRatioCalc_Top;
        dest.dMoveRatio_Left = source.dMoveRatio_Left;
        dest.iMoveRatio_LeftPlus = source.iMoveRatio_LeftPlus;
        dest.dMoveRatio_Top = source.dMoveRatio_Top;
        dest.iMoveRatio_TopPlus = source.iMoveRatio_TopPlus;
        dest.bCalcRatio = source.bCalcRatio;
        dest.iMoveLock = source.iMoveLock;
        dest.iOrientationStyle = source.iOrientationStyle;
    }


    /**
     * Prefixes s1 and the separator unless NSDStr.isNull(s1) holds. For example, ("a", "b", ",")
     * gives "a,b", and with s1 empty the result is just "b".
     */
    public static String getAddString(String s1 , String s2 , String comma)
    {
        String strAdd = s2;
        if( !NSDStr.isNull(s1))strAdd = s1 + comma + s2;
        return strAdd;
    }
    /**
     * Concatenates Count copies of s, so ("ab", 3) gives "ababab". A zero or negative Count
     * returns an empty string.
     */
    public static String getRepeatString(String s, int Count) {
        String strRet = "";
        for (int i = 0; i < Count; i++) {
            strRet = strRet + s;
        }
        return strRet;
    }

    /**
     * Shows a cancelable dialog titled with the app name. A null context shows nothing. The OK
     * handler can be empty because AlertDialog dismisses itself after a button press.
     */
    public static void MsgBox( Context context , String strMessage )
    {
        if( context != null ) {

            AlertDialog.Builder AlertDlg = new AlertDialog.Builder(context);
            AlertDlg.setTitle(R.string.app_name);
            AlertDlg.setMessage(strMessage);
            AlertDlg.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // OK ボタンクリック処理
                        }
                    });
            AlertDlg.setCancelable(true);
            AlertDlg.create().show();
        }
    }
    /**
     * Scales by the display density and rounds half up. For example, 10 dp at density 2.625 is
     * 26.25 + 0.5, which truncates to 26 px.
     */
    public static int convertDpToPx( Context context , int dp )
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * Resets the offset on the chosen axis: style 0 clears the top values, 1 the left and 2 both.
     * Any other style resets nothing and leaves the field list null. Setting iRatioCalc to 1 and
     * the ratio to -1 makes the next setMovePoint place the text by alignment alone with no extra
     * offset. The reset fields plus strFieldName are saved only for a stored item (_id not 0)
     * whose iMoveLock is not 3.
     */
    public static void clearMovePosition(CharacterInfo characterInfo , int iMoveLock , String strFieldName , int iOrientationStyle )
    {
        if(characterInfo != null) {
            String[] arrayString = null;
            switch (iOrientationStyle) {
                case 0:
                    characterInfo.iMove_Top = 0;
                    characterInfo.iRatioCalc_Top = 1;
                    characterInfo.dMoveRatio_Top = -1;
                    arrayString = new String[]{"iMove_Top", "iRatioCalc_Top", "dMoveRatio_Top", strFieldName};
                    break;
                case 1:
                    characterInfo.iMove_Left = 0;
                    characterInfo.iRatioCalc_Left = 1;
                    characterInfo.dMoveRatio_Left = -1;
                    arrayString = new String[]{"iMove_Left", "iRatioCalc_Left", "dMoveRatio_Left", strFieldName};
                    break;
                case 2:
                    characterInfo.iMove_Left = 0;
                    characterInfo.iMove_Top = 0;
                    characterInfo.iRatioCalc_Left = 1;
                    characterInfo.iRatioCalc_Top = 1;
                    characterInfo.dMoveRatio_Left = -1;
                    characterInfo.dMoveRatio_Top = -1;
                    arrayString = ("iMove_Left,iMove_Top,iRatioCalc_Left,iRatioCalc_Top,dMoveRatio_Left,dMoveRatio_Top," + strFieldName).split(",");
                    break;
            }
            if (characterInfo._id != 0 && iMoveLock != 3) {
                DB_upDate(characterInfo._id, characterInfo, arrayString);
            }
        }
    }

    /**
     * The style argument is not consulted; every caller gets PgInfo.int_FrameColor.
     */
    public static int getFrameColor(int iFrameStyle){
        return PgInfo.int_FrameColor;
    }
    /**
     * Converts in both directions between a paint alpha and a one-based menu position. With
     * bFromDBValue false, it returns the position of the first entry equal to iValue or lying
     * above the previous entry's value. With the 100-entry list, 128 matches index 49 (50%, whose
     * alpha is round(127.5) = 128) and returns 50. With bFromDBValue true, 50 maps back to 128.
     */
    public static int getAlphaValue(int iValue , boolean bFromDBValue)
    {
        int iRet = 0;
        if(!bFromDBValue) {
            int iBefore = -1;
            for (int i = 0; i < PgInfo.menuAlphaInfoArrayList.size(); i++) {
                MenuAlphaInfo menuAlphaInfo = PgInfo.menuAlphaInfoArrayList.get(i);
                if(menuAlphaInfo.iAlphaValue == iValue){
                    iRet = i;
                    break;
                }
                if( iBefore <= iValue && iValue <= menuAlphaInfo.iAlphaValue )
                {
                    iRet = i;
                    break;
                }
                iBefore = menuAlphaInfo.iAlphaValue;
            }
            // Makes the result one-based. A value above every entry matches nothing, leaving iRet
            // at 0, so the result is also 1.
            iRet++;
        }else{
            // Here iValue is the one-based position produced by the other branch, so it must lie
            // between 1 and the list size or get throws.
            MenuAlphaInfo menuAlphaInfo = PgInfo.menuAlphaInfoArrayList.get(iValue-1);
            iRet = menuAlphaInfo.iAlphaValue;
        }
        return iRet;
    }

    /**
     * Despite the name, API 29 and later get an ARGB_8888 bitmap and only older versions get
     * ARGB_4444.
     */
    static Bitmap createBitmap_ARGB_4444(int Width, int Height) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                createBitmap_API29(Width, Height) : createBitmap_BeforeAPI29(Width, Height);
    }
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Bitmap createBitmap_API29(int Width, int Height) {
        return Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
    }
    private static Bitmap createBitmap_BeforeAPI29(int Width, int Height) {
        return Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Rebuilds PgInfo.sFontStyle and PgInfo.typeface from the bundled asset fonts, then the user
     * fonts saved by NSDEV_FontList, then a final add-font entry. Any exception ends the work
     * silently. New arrays are allocated first, so slots the loop has not reached stay null, and
     * on such a failure the add-font entry is never set.
     */
    public static void setFontInfo(Context context)
    {

        try {
            NSDEV_FontList NSDevFontList = new NSDEV_FontList(context, R.string.app_name);
            NSDevFontList.load_preferences_fontInfo();


            // i_addfont is both the number of real fonts and the index of the trailing add-font
            // entry. With 2 user fonts it is 13, and the arrays get 14 slots.
            int standardcount = 11;
            int i_addfont = standardcount + NSDevFontList.fontFileInfoArrayList.size();
            PgInfo.sFontStyle = null;
            PgInfo.sFontStyle = new String[i_addfont + 1];
            PgInfo.typeface = null;
            PgInfo.typeface = new Typeface[i_addfont + 1];


            int i_OtherFontNo = 0;
            for (int i = 0; i < PgInfo.typeface.length; i++) {

                // Each slot gets a blank name and Typeface.DEFAULT before its font is loaded, so a
                // slot whose load throws still holds those defaults.
                PgInfo.sFontStyle[i] = "";
                PgInfo.typeface[i] = Typeface.DEFAULT;


                if (i < standardcount) {


                    String fontAssetsFileName = "sousyo";
                    switch (i) {
                        case 0:
                            fontAssetsFileName = "sousyo";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_sousyo);
                            break;
                        case 1:
                            fontAssetsFileName = "gyousyo";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_gyousyo);
                            break;
                        case 2:
                            fontAssetsFileName = "reisyo";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_reisyo);
                            break;
                        case 3:
                            fontAssetsFileName = "mouhitsu";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_mouhitu);
                            break;
                        case 4:
                            fontAssetsFileName = "Tanugo-TTF-ExtraLight";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugoel);
                            break;
                        case 5:
                            fontAssetsFileName = "Tanugo-TTF-Light";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugol);
                            break;
                        case 6:
                            fontAssetsFileName = "Tanugo-TTF-Regular";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugo);
                            break;
                        case 7:
                            fontAssetsFileName = "Tanugo-TTF-Bold";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugob);
                            break;
                        case 8:
                            fontAssetsFileName = "Tanugo-TTF-Round-Light";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugorl);
                            break;
                        case 9:
                            fontAssetsFileName = "Tanugo-TTF-Round-Regular";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugor);
                            break;
                        case 10:
                            fontAssetsFileName = "Tanugo-TTF-Round-Bold";
                            PgInfo.sFontStyle[i] = context.getString(R.string.font_name_takugorb);
                            break;
                        default:
                            PgInfo.sFontStyle[i] = "";
                            break;
                    }
                    fontAssetsFileName += ".ttf";
                    // Bundled fonts are read from the assets folder as fonts/<name>.ttf. A missing
                    // file throws and ends the whole rebuild through the outer catch.
                    PgInfo.typeface[i] = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontAssetsFileName);

                } else {

                    // User fonts fill the slots in list order. i_OtherFontNo advances once for
                    // every slot past the bundled ones, and the loop bound equals the list size,
                    // so it never runs past the list.
                    if (NSDevFontList.fontFileInfoArrayList.size() == 0) {
                    } else {

                        if (NSDevFontList.fontFileInfoArrayList.size() > i_OtherFontNo) {
                            NSDEV_FontList.NSDev_FONT_FILE_INFO NSDevFontFileInfo;
                            NSDevFontFileInfo = NSDevFontList.fontFileInfoArrayList.get(i_OtherFontNo);

                            PgInfo.sFontStyle[i] = NSDevFontFileInfo.sFontName;
                            File file = new File(NSDevFontFileInfo.sPathName + "/" + NSDevFontFileInfo.sFileName);
                            PgInfo.typeface[i] = Typeface.createFromFile(file);
                        }
                    }

                    i_OtherFontNo++;
                }
            }


            PgInfo.sFontStyle[i_addfont] = context.getString(R.string.setfont_menu_font_add);
            PgInfo.typeface[i_addfont] = Typeface.DEFAULT;
        }catch (Exception e){
        }
    }
    /**
     * Opens the font list screen with request code 103, passing the app-name resource id and the
     * saved orientation style. The result comes back to the calling activity's onActivityResult
     * under 103. Failures to start the screen are swallowed.
     */
    public static void showAddFont(Activity activity, Context context)
    {

        try {
            Intent intent = new Intent(context, NSDEV_FontList_Activity.class);
            intent.putExtra("appName_string_ID", R.string.app_name);
            intent.putExtra("orientationStyle", PgInfo.iOrientationStyle);

            activity.startActivityForResult(intent, 103);
        }catch( Exception e ){
        }
    }
    /**
     * Keeps font indexes off the trailing add-font slot. With 14 entries the limit is 12, so 13 or
     * more become 0, while negative values pass through unchanged. If sFontStyle is still null,
     * the exception also yields 0.
     */
    public static int checkFontStyle(int iValue)
    {
        int iFontStye = 0;
        try{
            iFontStye = iValue > PgInfo.sFontStyle.length - 2 ? 0 : iValue;
        }catch (Exception e){
            iFontStye = 0;
        }
        return  iFontStye;
    }
    /**
     * Measures and then draws one item. Any exception is swallowed, leaving whatever was already
     * drawn on the canvas.
     */
    public static void oneCharacterDraw(PgCommon.CharacterInfo characterInfo, PgCommon.DROW_STRING_INFO drowStringInfo) {
        try {
            setDrowStringInfo(characterInfo, drowStringInfo);
            drowCanvasString(drowStringInfo, characterInfo);
        }catch (Exception e){
        }
    }
    /**
     * Prepares DROW_STRING_INFO for one item. It splits the text into lines, configures the Paint,
     * fits the font size when int_font_size is below 4, then measures the line pitch, the widest
     * line and, for vertical text, each character's rotate code and the column width. Exceptions
     * stop it partway and are swallowed, so later drawing may see partly reset fields.
     */
    public static void setDrowStringInfo(PgCommon.CharacterInfo characterInfo, PgCommon.DROW_STRING_INFO drowStringInfo) {
        try {
            drowStringInfo.int_StringHeight = 0;
            drowStringInfo.int_StringWidth = 0;
            drowStringInfo.int_OneStringWidth = 0;
            drowStringInfo.int_LineMaxCount = 0;
            drowStringInfo.int_start_x = null;

            // A limit of -1 keeps trailing empty strings, so "a\n" gives two lines, "a" and "",
            // and a trailing newline still counts as a line.
            drowStringInfo.sText = characterInfo.str_inputedtext.split("\n", -1);
            drowStringInfo.verticalTextRotateStyleInfo = new PgCommon.VerticalTextRotateStyleInfo[drowStringInfo.sText.length];

            int ii;
            int iFontStye = 0;
            int styleno = characterInfo.istylefull;

            {

                drowStringInfo.paint = null;
                drowStringInfo.paint = new Paint();
                drowStringInfo.paint.setColor(characterInfo.int_String_Color);
                drowStringInfo.paint.setAlpha(characterInfo.iAlpha);
                // istylefull 1 fills glyphs; any other value draws outlines at fstrokewidth.
                if (styleno == 1) {
                    drowStringInfo.paint.setStyle(Paint.Style.FILL);
                } else {
                    drowStringInfo.paint.setStyle(Paint.Style.STROKE);
                }
                drowStringInfo.paint.setStrokeWidth(characterInfo.fstrokewidth);
                // Underline is set only for horizontal layout, because vertical text is drawn one
                // glyph at a time.
                if (characterInfo.int_VOStyle == 0) {
                    drowStringInfo.paint.setUnderlineText(characterInfo.iunderline == 1 ? true : false);
                }
                drowStringInfo.paint.setFakeBoldText(characterInfo.ifont_bold == 1 ? true : false);
                drowStringInfo.paint.setAntiAlias(true);

                try {
                    iFontStye = checkFontStyle(characterInfo.int_fontStyle);
                    drowStringInfo.paint.setTypeface(PgInfo.typeface[iFontStye]);
                } catch (Exception e) {}


                // Automatic fit. The text size starts at 1 and grows while the measured string
                // plus 20 px fits iBmp_Width and the height plus 20 px fits iBmp_Height. For
                // example, if the text measures 2 × size wide, a 400 px bitmap first overflows at
                // 191, so 190 is stored. The result goes back into characterInfo, so later calls
                // skip fitting unless it came out below 4.
                if (characterInfo.int_font_size < 4) {
                    iFontStye = 1;
                    int iMaxSize = 0;
                    String strSize = "";
                    // Horizontal text measures the whole input. Vertical text measures the first
                    // character of each line, one glyph per column, and iMaxSize records the
                    // longest line so the height test below covers a full column.
                    if (characterInfo.int_VOStyle == 0) {
                        iFontStye = 1;
                        iMaxSize = 1;
                        strSize = characterInfo.str_inputedtext;
                    } else {
                        iFontStye = 1;
                        iMaxSize = 1;
                        for (int i = 0; i < drowStringInfo.sText.length; i++) {
                            // An empty line adds nothing to the measured string.
                            strSize = strSize + drowStringInfo.sText[i].substring(0, Math.min(1, drowStringInfo.sText[i].length()));
                            if (iMaxSize < drowStringInfo.sText[i].length()) {
                                iMaxSize = drowStringInfo.sText[i].length();
                            }
                        }
                    }
                    while (true) {

                        drowStringInfo.paint.setTextSize(iFontStye);
                        int iStrHeight = (int) Math.ceil(
                                Math.abs(drowStringInfo.paint.getFontMetrics().top)
                                        + Math.abs(drowStringInfo.paint.getFontMetrics().bottom));
                        // A vertical column stacks one line pitch per character, so the height
                        // test multiplies by the longest line length.
                        if (characterInfo.int_VOStyle == 1) {
                            iStrHeight = iStrHeight * iMaxSize;
                        }

                        if (drowStringInfo.iBmp_Width >= (int) drowStringInfo.paint.measureText(strSize) + 20) {
                            iStrHeight = iStrHeight + 20;
                            if (drowStringInfo.iBmp_Height < iStrHeight) {
                                // The size that first overflows is rejected, so the stored size is
                                // one less. If even size 1 overflows, the result is 0.
                                characterInfo.int_font_size = iFontStye - 1;
                                break;
                            }
                        } else {
                            characterInfo.int_font_size = iFontStye - 1;
                            break;
                        }
                        iFontStye++;
                    }
                }
                drowStringInfo.paint.setTextSize(characterInfo.int_font_size);
                // The line pitch is the font's top-to-bottom extent rounded up. For example, top
                // -40.2 and bottom 9.5 give 50. It is raised to the bounds height of a square
                // block glyph when that glyph is taller, so solid glyphs do not overlap the next
                // line.
                drowStringInfo.int_StringHeight = (int) Math.ceil(
                        Math.abs(drowStringInfo.paint.getFontMetrics().top)
                                + Math.abs(drowStringInfo.paint.getFontMetrics().bottom));
                Rect rect = new Rect();
                drowStringInfo.paint.getTextBounds("⬛", 0, 1, rect);
                int iBlockHeight = Math.abs(rect.top) + Math.abs(rect.bottom);
                if (drowStringInfo.int_StringHeight < iBlockHeight) {
                    drowStringInfo.int_StringHeight = iBlockHeight;
                }

                drowStringInfo.int_start_x = new int[drowStringInfo.sText.length];

                // Records the widest line in pixels for horizontal layout. For vertical layout it
                // records the longest line in characters and, per character, a rotate code and the
                // widest glyph.
                for (ii = 0; ii < drowStringInfo.sText.length; ii++) {
                    if (!NSDStr.isNull(drowStringInfo.sText[ii])) {
                        int iWidth = (int) drowStringInfo.paint.measureText(drowStringInfo.sText[ii]);
                        if (drowStringInfo.int_StringWidth < iWidth) {
                            drowStringInfo.int_StringWidth = iWidth;
                        }

                        if (characterInfo.int_VOStyle == 1) {
                            if (drowStringInfo.int_LineMaxCount < drowStringInfo.sText[ii].length()) {
                                drowStringInfo.int_LineMaxCount = drowStringInfo.sText[ii].length();
                            }
                            drowStringInfo.verticalTextRotateStyleInfo[ii] = new PgCommon.VerticalTextRotateStyleInfo();
                            drowStringInfo.verticalTextRotateStyleInfo[ii].iVerticalTextRotateStyle = new int[drowStringInfo.sText[ii].length()];
                            for (int i = 0; i < drowStringInfo.sText[ii].length(); i++) {
                                String sOneWord = drowStringInfo.sText[ii].substring(i, i + 1);
                                int iOneWordWidth = (int) drowStringInfo.paint.measureText(sOneWord);

                                boolean bRotateStyle = false;
                                int iVerticalTextRotateStyle = 0;

                                // Rotate codes: 1 to 4 come from the rotation lists and turn the
                                // glyph in a square bitmap, and 5 only shifts it to the upper
                                // right. 0 draws it normally. With bVerticalRotation off, every
                                // character gets 0.
                                if (PgInfo.bVerticalRotation) {
                                    if (isVRightRotation90(sOneWord)) {
                                        bRotateStyle = true;
                                        iVerticalTextRotateStyle = 1;
                                    } else if (isVRightRotation90_Right(sOneWord)) {
                                        bRotateStyle = true;
                                        iVerticalTextRotateStyle = 2;
                                    } else if (isVRightRotation90_Left(sOneWord)) {
                                        bRotateStyle = true;
                                        iVerticalTextRotateStyle = 3;
                                    } else if (isVRightRotation90Inversion(sOneWord)) {
                                        bRotateStyle = true;
                                        iVerticalTextRotateStyle = 4;
                                    } else if (isVMoveUpperRight(sOneWord)) {
                                        iVerticalTextRotateStyle = 5;
                                    }

                                    // A glyph turned 90 degrees needs its bounds height as column
                                    // width, so the larger of advance width and bounds height is
                                    // used.
                                    if (bRotateStyle) {
                                        Rect rect1 = new Rect();
                                        drowStringInfo.paint.getTextBounds(sOneWord, 0, sOneWord.length(), rect1);
                                        int oneWordHeight = rect1.bottom - rect1.top;
                                        if (iOneWordWidth < oneWordHeight) {
                                            iOneWordWidth = oneWordHeight;
                                        }
                                    }
                                }
                                drowStringInfo.verticalTextRotateStyleInfo[ii].iVerticalTextRotateStyle[i] = iVerticalTextRotateStyle;

                                if (drowStringInfo.verticalTextRotateStyleInfo[ii].int_OneStringWidth < iOneWordWidth) {
                                    drowStringInfo.verticalTextRotateStyleInfo[ii].int_OneStringWidth = iOneWordWidth;
                                }
                                // The widest glyph across all lines becomes the shared column
                                // width for every column.
                                if (drowStringInfo.int_OneStringWidth < iOneWordWidth) {
                                    drowStringInfo.int_OneStringWidth = iOneWordWidth;
                                    drowStringInfo.sOneStringWidth = sOneWord;
                                }
                            }
                        }
                    }
                }
                // Columns are spaced by the shared width from 0. For example, three lines with
                // width 40 give offsets 0, 40 and 80. The vertical drawer reads them in reverse,
                // so the first line is drawn in the rightmost column.
                if (characterInfo.int_VOStyle == 1) {
                    drowStringInfo.int_start_x[0] = 0;
                    for (ii = 1; ii < drowStringInfo.int_start_x.length; ii++) {
                        drowStringInfo.int_start_x[ii] = drowStringInfo.int_start_x[ii - 1] + drowStringInfo.int_OneStringWidth;
                    }
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Lays out and draws one item prepared by setDrowStringInfo. The first pass, with drawing off,
     * measures the text bounds into a copy of the sentinel rect. The rotation matrix is then built
     * about that rect's centre and the four transformed corners are stored. The second pass draws
     * under that matrix and records the real bounds in rect_Source_Moji. setMovePoint runs in both
     * passes, but the first pass stores the current orientation and clears the one-shot flags, so
     * the second pass normally keeps the same position.
     */
    public static void drowCanvasString(DROW_STRING_INFO drowStringInfo, CharacterInfo characterInfo) {
        try {
            int iMaxWidth = 0;
            int iMaxHeight = 0;
            // Without a canvas, the bitmap size stands in as the layout area, so positions and
            // bounds are still computed without drawing.
            if (drowStringInfo.canvas != null) {
                iMaxWidth = drowStringInfo.canvas.getWidth();
                iMaxHeight = drowStringInfo.canvas.getHeight();
            } else {
                iMaxWidth = drowStringInfo.iBmp_Width;
                iMaxHeight = drowStringInfo.iBmp_Height;
            }

            // Sentinel bounds so the first comparison in either pass replaces each edge.
            drowStringInfo.rect_Source_Moji.top = 999999;
            drowStringInfo.rect_Source_Moji.left = 999999;
            drowStringInfo.rect_Source_Moji.right = -1;
            drowStringInfo.rect_Source_Moji.bottom = -1;

            PgInfo.fSourceMoji_HoseiX = 0.0f;
            PgInfo.fSourceMoji_HoseiY = 0.0f;


            {
                Rect rect_Source = new Rect();
                rect_Source.top = drowStringInfo.rect_Source_Moji.top;
                rect_Source.left = drowStringInfo.rect_Source_Moji.left;
                rect_Source.right = drowStringInfo.rect_Source_Moji.right;
                rect_Source.bottom = drowStringInfo.rect_Source_Moji.bottom;


                switch (characterInfo.int_VOStyle) {
                    case 0:
                        drowCanvasString_Horizontal(iMaxWidth, iMaxHeight, drowStringInfo, rect_Source, characterInfo, false);
                        break;
                    case 1:

                        rect_Source.bottom = 0;
                        drowCanvasString_Vertical(iMaxWidth, iMaxHeight, drowStringInfo, rect_Source, characterInfo, false);
                        break;
                }

                // Corners in order: left-top, right-top, right-bottom, left-bottom, stored as x,y
                // pairs.
                float[] src = new float[8];
                src[0] = src[6] = rect_Source.left;
                src[1] = src[3] = rect_Source.top;
                src[2] = src[4] = rect_Source.right;
                src[5] = src[7] = rect_Source.bottom;

                float[] dst = src.clone();
                // Rotation is built only if an angle is non-zero; otherwise the corners stay as
                // measured and the canvas matrix is left alone.
                if (0.0f != characterInfo.float_font_rotate
                        || 0.0f != characterInfo.float_font_rotate_x
                        || 0.0f != characterInfo.float_font_rotate_y) {
                    Matrix matrix = new Matrix();
                    Camera camera = new Camera();
                    camera.save();

                    camera.rotate(characterInfo.float_font_rotate_x
                            , characterInfo.float_font_rotate_y
                            , characterInfo.float_font_rotate);
                    camera.getMatrix(matrix);

                    // The centre of the measured rect, in integer arithmetic. For example, left
                    // 100 and right 301 give 100 + 100 = 200. Corners are shifted to be relative
                    // to it so the Camera rotation turns the text about its own centre.
                    float hoseiX = rect_Source.left + ((rect_Source.right - rect_Source.left) / 2);
                    float hoseiY = rect_Source.top + ((rect_Source.bottom - rect_Source.top) / 2);

                    src[0] = src[6] = (rect_Source.left - hoseiX);
                    src[1] = src[3] = (rect_Source.top - hoseiY);
                    src[2] = src[4] = (rect_Source.right - hoseiX);
                    src[5] = src[7] = (rect_Source.bottom - hoseiY);

                    // Maps the centred corners and then adds the centre back, which yields the
                    // on-canvas corners after rotation.
                    matrix.mapPoints(dst, src);

                    for (int i = 0; i < dst.length; i++) {
                        switch (i) {
                            case 0:
                            case 2:
                            case 4:
                            case 6:
                                dst[i] = (dst[i] + hoseiX);
                                break;
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                                dst[i] = (dst[i] + hoseiY);
                                break;
                        }
                    }

                    // Wrapping the Camera matrix in these two translations makes canvas drawing
                    // rotate about the same centre the corner mapping used.
                    matrix.preTranslate(-hoseiX, -hoseiY);
                    matrix.postTranslate(hoseiX, hoseiY);

                    camera.restore();

                    // setMatrix replaces any matrix the caller had on the canvas, and the identity
                    // matrix is restored after drawing.
                    if (drowStringInfo.canvas != null) {
                        drowStringInfo.canvas.setMatrix(matrix);
                    }
                }

                // The list is reused across calls and always holds exactly four corners, in the
                // order of src.
                if (drowStringInfo.pointFArrayList == null) {
                    drowStringInfo.pointFArrayList = new ArrayList<>();
                } else {
                    drowStringInfo.pointFArrayList.clear();
                }
                for (int i = 0; i < 4; i++) {
                    PointF pointF = new PointF();
                    pointF.x = dst[i * 2];
                    pointF.y = dst[(i * 2) + 1];
                    drowStringInfo.pointFArrayList.add(pointF);
                }


                switch (characterInfo.int_VOStyle) {
                    case 0:
                        drowCanvasString_Horizontal(iMaxWidth, iMaxHeight, drowStringInfo, drowStringInfo.rect_Source_Moji, characterInfo, true);
                        break;
                    case 1:
                        drowCanvasString_Vertical(iMaxWidth, iMaxHeight, drowStringInfo, drowStringInfo.rect_Source_Moji, characterInfo, true);
                        break;
                }

                // Resets to identity, not to the matrix the caller had, so a canvas must not rely
                // on an earlier transform surviving this call.
                if (drowStringInfo.canvas != null) {
                    drowStringInfo.canvas.setMatrix(new Matrix());
                }

            }
        }catch (Exception e){
        }
    }


    /**
     * Draws each line left-aligned at iMove_Left, one line pitch apart, and grows rect_Source to
     * cover each line's top, left, measured width and block height. The first baseline sits one
     * ascent below iMove_Top. For example, iMove_Top 50 with a font top of -40 gives baseline 90.
     */
    public static void drowCanvasString_Horizontal(int iMaxWidth , int iMaxHeight , DROW_STRING_INFO drowStringInfo , Rect rect_Source , CharacterInfo characterInfo , boolean bDraw){
        try {

            float x;
            float y;
            setMovePoint(iMaxWidth, iMaxHeight, drowStringInfo, characterInfo);

            float fontHeight = drowStringInfo.paint.getFontMetrics().top;
            // The block height is bottom plus the absolute top, truncated. It can be smaller than
            // int_StringHeight, which may have been raised to the square block glyph's height.
            int iBlockHeight = (int) (drowStringInfo.paint.getFontMetrics().bottom + Math.abs(fontHeight));
            fontHeight = Math.abs(fontHeight);
            x = characterInfo.iMove_Left;
            y = characterInfo.iMove_Top + fontHeight;

            for (int ii = 0; ii < drowStringInfo.sText.length; ii++) {

                if (bDraw && drowStringInfo.canvas != null) {
                    drowStringInfo.canvas.drawText(drowStringInfo.sText[ii], x, y, drowStringInfo.paint);
                }

                int iWidth;
                iWidth = (int) drowStringInfo.paint.measureText(drowStringInfo.sText[ii]);
                int iTop;
                int iLeft;
                int iRight;
                int iBottom;
                iTop = (int) (y - fontHeight);
                if (rect_Source.top > iTop) rect_Source.top = iTop;
                iLeft = (int) x;
                if (rect_Source.left > iLeft) rect_Source.left = iLeft;
                iBottom = iTop + iBlockHeight;
                if (rect_Source.bottom < iBottom) rect_Source.bottom = iBottom;
                iRight = (int) x + iWidth;
                if (rect_Source.right < iRight) rect_Source.right = iRight;

                y = y + drowStringInfo.int_StringHeight;
            }

        }catch (Exception e){
        }
    }
    /**
     * Draws each line as a column from the top, with columns placed right to left through the
     * reversed int_start_x. Each character is centred in the column or, for codes 1 to 5, rotated,
     * mirrored or shifted. In measuring mode the same cell heights are computed without drawing.
     * rect_Source grows to cover every cell, and y advances by each cell's height.
     */
    public static void drowCanvasString_Vertical(int iMaxWidth , int iMaxHeight , DROW_STRING_INFO drowStringInfo , Rect rect_Source , CharacterInfo characterInfo , boolean bDraw){
        try {

            int lineCount = drowStringInfo.sText.length;
            int ii;
            float iFontTop;
            float x , y;


            setMovePoint(iMaxWidth, iMaxHeight, drowStringInfo, characterInfo);

            iFontTop = (float) drowStringInfo.paint.getFontMetrics().top;
            iFontTop = Math.abs(iFontTop);

            for (ii = 0; ii < drowStringInfo.sText.length; ii++) {
                x = characterInfo.iMove_Left + drowStringInfo.int_start_x[lineCount - ii - 1];
                y = characterInfo.iMove_Top + iFontTop;

                int len = drowStringInfo.sText[ii].length();
                for (int ij = 0; ij < len; ij++) {

                    String sWord = drowStringInfo.sText[ii].substring(ij, ij + 1);

                    int iWordWidth = (int) drowStringInfo.paint.measureText(sWord);
                    Rect rect = new Rect();
                    drowStringInfo.paint.getTextBounds(sWord, 0, sWord.length(), rect);
                    // A glyph whose bounds come back empty, with left and right both 0, gets its
                    // advance width as right edge, so it still occupies a cell.
                    if (rect.left == 0 && rect.right == 0) {
                        rect.right = iWordWidth;
                    }

                    int iWidth = rect.right - rect.left + 3;


                    // Centres a narrower glyph in the column. For example, a column of 40 and a
                    // glyph of 30 give (40 - 30) / 2 = 5. When the glyph is wider, the negative
                    // difference is used unhalved.
                    float xhoseipitch = (float) drowStringInfo.int_OneStringWidth - iWordWidth;
                    if (xhoseipitch > 0) {
                        xhoseipitch = xhoseipitch / 2;
                    }


                    int xa = (int) (x) ;
                    int ya = (int) (y - iFontTop);


                    int iBlockHeight = drowStringInfo.int_StringHeight;


                    int iVerticalTextRotateStyleFlag = drowStringInfo.verticalTextRotateStyleInfo[ii].iVerticalTextRotateStyle[ij];
                    if (bDraw && drowStringInfo.canvas != null) {

                        switch (iVerticalTextRotateStyleFlag) {
                            case 0:
                                drowStringInfo.canvas.drawText(sWord, x + xhoseipitch, y, drowStringInfo.paint);
                                break;
                            // Code 5 is drawn unrotated, pushed toward the column's right edge and
                            // moved down by the glyph's bounds height from the cell top.
                            case 5:
                                float xhosei = (float) drowStringInfo.int_OneStringWidth - (iWidth + rect.left);
                                float yhosei = (float) Math.abs(rect.top) + Math.abs(rect.bottom);
                                drowStringInfo.canvas.drawText(sWord, xhosei + x, (y - iFontTop) + yhosei, drowStringInfo.paint);
                                break;
                            default:


                                // The temporary bitmap is square with side max(bounds width + 3,
                                // line pitch). The 90 degree turn about its centre then keeps the
                                // glyph inside it.
                                if (iWidth < drowStringInfo.int_StringHeight) {
                                    iWidth = drowStringInfo.int_StringHeight;
                                }
                                int offsetY = (rect.bottom - rect.top);

                                Bitmap oneCharacterBmp = createBitmap_ARGB_4444(iWidth, iWidth);
                                Canvas canvasBmpTmp = new Canvas(oneCharacterBmp);
                                Paint tmpPaint = new Paint();
                                // A CLEAR transfer mode wipes the bitmap to transparent before the
                                // glyph is drawn.
                                tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                Rect r = new Rect(0, 0, oneCharacterBmp.getWidth(), oneCharacterBmp.getHeight());
                                canvasBmpTmp.drawRect(r, tmpPaint);


                                canvasBmpTmp.rotate(90, canvasBmpTmp.getWidth() / 2, canvasBmpTmp.getHeight() / 2);
                                // Drawing at minus the bounds origin puts the glyph's bounds at
                                // the bitmap's top left before the rotation is undone.
                                canvasBmpTmp.drawText(sWord, -rect.left, -rect.top, drowStringInfo.paint);
                                canvasBmpTmp.rotate(-90, canvasBmpTmp.getWidth() / 2, canvasBmpTmp.getHeight() / 2);


                                // Only the top rows, as tall as the glyph's bounds width, are
                                // copied, so the cell height follows the turned glyph's length
                                // rather than the square side.
                                r.bottom = (rect.right - rect.left);

                                Rect rect_draw = new Rect();
                                rect_draw.left = xa;
                                rect_draw.top = ya;
                                rect_draw.right = rect_draw.left + oneCharacterBmp.getWidth();
                                rect_draw.bottom = rect_draw.top + r.bottom;

                                switch (iVerticalTextRotateStyleFlag) {
                                    case 1:
                                        // Each rotate code shifts the cell left or right by its
                                        // own amount, based on the square side, the glyph bounds
                                        // height and the column widths. The next glyph's y then
                                        // advances by the copied height.
                                        int hosei = (oneCharacterBmp.getWidth() - (offsetY)) + ((offsetY) / 2);

                                        hosei = hosei - (drowStringInfo.int_OneStringWidth / 2);
                                        rect_draw.left = rect_draw.left - hosei;
                                        rect_draw.right = rect_draw.right - hosei;
                                        drowStringInfo.canvas.drawBitmap(oneCharacterBmp, r, rect_draw, null);

                                        iBlockHeight = rect_draw.height();
                                        break;
                                    case 2:

                                        hosei = (oneCharacterBmp.getWidth() - (offsetY)) - ((drowStringInfo.int_OneStringWidth) - (offsetY));

                                        hosei = hosei + ((drowStringInfo.int_OneStringWidth - drowStringInfo.verticalTextRotateStyleInfo[ii].int_OneStringWidth) / 2);
                                        rect_draw.left = rect_draw.left - hosei;
                                        rect_draw.right = rect_draw.right - hosei;
                                        drowStringInfo.canvas.drawBitmap(oneCharacterBmp, r, rect_draw, null);

                                        iBlockHeight = rect_draw.height();
                                        break;
                                    case 3:

                                        hosei = (oneCharacterBmp.getWidth() - (offsetY));

                                        hosei = hosei - ((drowStringInfo.int_OneStringWidth - drowStringInfo.verticalTextRotateStyleInfo[ii].int_OneStringWidth) / 2);
                                        rect_draw.left = rect_draw.left - hosei;
                                        rect_draw.right = rect_draw.right - hosei;
                                        drowStringInfo.canvas.drawBitmap(oneCharacterBmp, r, rect_draw, null);

                                        iBlockHeight = rect_draw.height();
                                        break;
                                    // Code 4 mirrors the rotated square horizontally with a -1 x
                                    // scale before it is copied to the canvas.
                                    case 4:
                                        Matrix matrix = new Matrix();
                                        matrix.preScale(-1.0f, 1.0f);
                                        Bitmap oneCharacterBmpInv = Bitmap.createBitmap(oneCharacterBmp,
                                                0, 0, oneCharacterBmp.getWidth(), oneCharacterBmp.getHeight(),
                                                matrix, false);


                                        hosei = ((oneCharacterBmp.getWidth() - rect.height()) / 2) - ((oneCharacterBmp.getWidth() - drowStringInfo.int_OneStringWidth) / 2);
                                        rect_draw.left = rect_draw.left + hosei;
                                        rect_draw.right = rect_draw.right + hosei;
                                        drowStringInfo.canvas.drawBitmap(oneCharacterBmpInv, r, rect_draw, null);
                                        iBlockHeight = rect_draw.height();
                                        break;
                                }
                        }
                    } else {

                        // The measuring branch repeats the cell height rule for codes 1 to 4
                        // (bounds width of the glyph), so measured and drawn bounds agree. Codes 0
                        // and 5 keep the line pitch.
                        switch (iVerticalTextRotateStyleFlag) {
                            case 0:
                            case 5:
                                break;
                            default:

                                if (iWidth < drowStringInfo.int_StringHeight) {
                                    iWidth = drowStringInfo.int_StringHeight;
                                }
                                Rect r = new Rect(0, 0, iWidth, iWidth);
                                r.bottom = (rect.right - rect.left);

                                Rect rect_draw = new Rect();
                                rect_draw.left = xa;
                                rect_draw.top = ya;
                                rect_draw.right = rect_draw.left + iWidth;
                                rect_draw.bottom = rect_draw.top + r.bottom;


                                iBlockHeight = rect_draw.height();
                                break;
                        }
                    }

                    // Bounds use the centred x and the advance width rather than the shifted
                    // bitmap rect, so rotated cells are framed by column position, not by the
                    // copied bitmap.
                    int iTop;
                    int iLeft;
                    int iRight;
                    int iBottom;
                    iTop = (int) (y - iFontTop);
                    if (rect_Source.top > iTop) rect_Source.top = iTop;
                    iLeft = (int) (x + xhoseipitch);
                    if (rect_Source.left > iLeft) rect_Source.left = iLeft;
                    iBottom = iTop + iBlockHeight;
                    if (rect_Source.bottom < iBottom) rect_Source.bottom = iBottom;
                    iRight = (int) (x + xhoseipitch + iWordWidth);
                    if (rect_Source.right < iRight) rect_Source.right = iRight;

                    y = y + iBlockHeight;
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Linear membership test against the list that load_preferences builds, with NSDStr.isEqual
     * doing the comparison. The four helpers below work the same way, each against its own list.
     */
    private static boolean isVRightRotation90(String sOneWord)
    {
        boolean bRet = false;
        for (int i = 0; i < PgInfo.arrayList_V_RightRotation90.size(); i++) {
            if (NSDStr.isEqual(sOneWord, PgInfo.arrayList_V_RightRotation90.get(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    private static boolean isVRightRotation90_Right(String sOneWord)
    {
        boolean bRet = false;
        for (int i = 0; i < PgInfo.arrayList_V_RightRotation90_Right.size(); i++) {
            if (NSDStr.isEqual(sOneWord, PgInfo.arrayList_V_RightRotation90_Right.get(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    private static boolean isVRightRotation90_Left(String sOneWord)
    {
        boolean bRet = false;
        for (int i = 0; i < PgInfo.arrayList_V_RightRotation90_Left.size(); i++) {
            if (NSDStr.isEqual(sOneWord, PgInfo.arrayList_V_RightRotation90_Left.get(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    private static boolean isVRightRotation90Inversion(String sOneWord)
    {
        boolean bRet = false;
        for (int i = 0; i < PgInfo.arrayList_V_RightRotation90_Inversion.size(); i++) {
            if (NSDStr.isEqual(sOneWord, PgInfo.arrayList_V_RightRotation90_Inversion.get(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    private static boolean isVMoveUpperRight(String sOneWord)
    {
        boolean bRet = false;
        for (int i = 0; i < PgInfo.arrayList_V_MoveUpperRight.size(); i++) {
            if (NSDStr.isEqual(sOneWord, PgInfo.arrayList_V_MoveUpperRight.get(i))) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    /**
     * Settles iMove_Left and then iMove_Top for the current area and orientation, then saves the
     * changed fields, the orientation and bCalcRatio. An axis with iRatioCalc 1 and a negative
     * ratio is placed by alignment and its ratio derived. An orientation change or bCalcRatio
     * rebuilds the position from the stored ratio. Both iRatioCalc flags and bCalcRatio are
     * cleared, so later calls change nothing until the orientation changes or a flag is set again.
     */
    private static void setMovePoint(int iMaxWidth , int iMaxHeight , DROW_STRING_INFO drowStringInfo , CharacterInfo characterInfo)
    {
        try {
            // bSetRatio: derive the ratio from a freshly placed position
            // bChangeFlag: recompute the position from the stored ratio
            boolean bChangeFlag = false;
            boolean bSetRatio = false;
            ArrayList<String> sDataArrayList = new ArrayList<>();

            // Compared with characterInfo.iOrientationStyle to detect a rotation since the last
            // layout.
            int iOrientationStyle = getOrientation(drowStringInfo.context);

            int iRatio = 0;
            int iXhosei = 0;
            // Half the area width is the unit the ratio is measured in.
            iRatio = (iMaxWidth / 2);

            if (characterInfo.iRatioCalc_Left == 1) {

                bChangeFlag = false;
                bSetRatio = false;

                // A ratio of -1 places the text by alignment alone. Below -1, the stored
                // iMove_Left is kept as an extra offset. For example, a right-aligned text with
                // iMove_Left -50 ends 50 px left of the right edge.
                if (characterInfo.dMoveRatio_Left < 0.0) {

                    iXhosei = 0;
                    if (characterInfo.dMoveRatio_Left < -1.0) {
                        iXhosei = characterInfo.iMove_Left;
                    }
                    switch (characterInfo.int_VSHS) {
                        case 0:
                            characterInfo.iMove_Left = 0;
                            break;
                        case 2:
                            characterInfo.iMove_Left = (int) (iMaxWidth - getDrawStringWidth(drowStringInfo, characterInfo));
                            break;
                        default:
                            characterInfo.iMove_Left = (int) ((iMaxWidth - getDrawStringWidth(drowStringInfo, characterInfo)) / (float) 2);
                            break;
                    }

                    characterInfo.iMove_Left = characterInfo.iMove_Left + iXhosei;

                    bSetRatio = true;
                } else if (characterInfo.iOrientationStyle != iOrientationStyle) {

                    bChangeFlag = true;
                }
                if (bSetRatio) {
                    setRatio(0, iMaxWidth, iMaxHeight, drowStringInfo, characterInfo);
                }

                // The flag is cleared even when nothing was recalculated, so the alignment
                // placement happens at most once per request.
                characterInfo.iRatioCalc_Left = 0;
                sDataArrayList.addAll(Arrays.asList("iMove_Left", "iRatioCalc_Left", "dMoveRatio_Left", "iMoveRatio_LeftPlus"));
            } else {

                if (characterInfo.iOrientationStyle != iOrientationStyle) {
                    bChangeFlag = true;
                }
            }

            // Rebuilds the position so the box centre sits at ratio × half-width from the area
            // centre. For example, width 1000, ratio 0.5 with sign -1 and text width 200 give 500
            // × 0.5 = 250, then -250, then -250 + 500 - 100 = 150, so the centre lands at 250.
            if (bChangeFlag || characterInfo.bCalcRatio) {

                characterInfo.iMove_Left = (int) (iRatio * characterInfo.dMoveRatio_Left);

                characterInfo.iMove_Left = characterInfo.iMove_Left * characterInfo.iMoveRatio_LeftPlus;

                characterInfo.iMove_Left = characterInfo.iMove_Left + iRatio - (int) (getDrawStringWidth(drowStringInfo, characterInfo) / (double) 2);
                sDataArrayList.addAll(Arrays.asList("iMove_Left"));
            }


            // The vertical axis repeats the same steps with the height, int_VSVS and
            // getDrawStringHeight. For example, sample row 0 (ratio -2.0, iMove_Top -300) in a
            // 1000 px area with text 200 px tall is centred at 400, then moved to 100.
            iRatio = (iMaxHeight / 2);
            bChangeFlag = false;

            if (characterInfo.iRatioCalc_Top == 1) {

                bChangeFlag = false;
                bSetRatio = false;

                if (characterInfo.dMoveRatio_Top < 0.0) {

                    iXhosei = 0;
                    if (characterInfo.dMoveRatio_Top < -1.0) {
                        iXhosei = characterInfo.iMove_Top;
                    }
                    switch (characterInfo.int_VSVS) {
                        case 0:
                            characterInfo.iMove_Top = 0;
                            break;
                        case 2:
                            characterInfo.iMove_Top = (int) (iMaxHeight - getDrawStringHeight(drowStringInfo, characterInfo));
                            break;
                        default:
                            characterInfo.iMove_Top = (int) ((iMaxHeight - getDrawStringHeight(drowStringInfo, characterInfo)) / (float) 2);
                            break;
                    }

                    characterInfo.iMove_Top = characterInfo.iMove_Top + iXhosei;

                    bSetRatio = true;
                } else if (characterInfo.iOrientationStyle != iOrientationStyle) {

                    bChangeFlag = true;
                }
                if (bSetRatio) {
                    setRatio(1, iMaxWidth, iMaxHeight, drowStringInfo, characterInfo);
                }

                characterInfo.iRatioCalc_Top = 0;
                sDataArrayList.addAll(Arrays.asList("iMove_Top", "iRatioCalc_Top", "dMoveRatio_Top", "iMoveRatio_TopPlus"));
            } else {

                if (characterInfo.iOrientationStyle != iOrientationStyle) {
                    bChangeFlag = true;
                }
            }

            if (bChangeFlag || characterInfo.bCalcRatio) {

                characterInfo.iMove_Top = (int) (iRatio * characterInfo.dMoveRatio_Top);

                characterInfo.iMove_Top = characterInfo.iMove_Top * characterInfo.iMoveRatio_TopPlus;

                characterInfo.iMove_Top = characterInfo.iMove_Top + iRatio - (int) (getDrawStringHeight(drowStringInfo, characterInfo) / (double) 2);
                sDataArrayList.addAll(Arrays.asList("iMove_Top"));
            }

            // Saving here means the settled position survives restarts; the write happens on every
            // call, including the second drawing pass.
            characterInfo.iOrientationStyle = iOrientationStyle;
            characterInfo.bCalcRatio = false;
            sDataArrayList.addAll(Arrays.asList("iOrientationStyle", "bCalcRatio"));
            DB_upDate(characterInfo._id,characterInfo, sDataArrayList);
        }catch (Exception e){
        }
    }
    /**
     * Inverse of the rebuild in setMovePoint, for the axis chosen by iRatio (0 for left, anything
     * else for top). For example, width 1000, iMove_Left 150 and text width 200 give (150 + 100 -
     * 500) / 500 = -0.5, stored as ratio 0.5 with sign -1.
     */
    public static void setRatio(int iRatio , int iMaxWidth , int iMaxHeight , DROW_STRING_INFO drowStringInfo , CharacterInfo characterInfo)
    {
        try{
            if( iRatio == 0 ){
                int iHalfWidth = (iMaxWidth / 2);
                int iCenter = (int) (getDrawStringWidth(drowStringInfo, characterInfo) / (double) 2);
                characterInfo.dMoveRatio_Left = ((characterInfo.iMove_Left + iCenter) - iHalfWidth) / (double)iHalfWidth;
                if( characterInfo.dMoveRatio_Left >= 0 ){
                    characterInfo.iMoveRatio_LeftPlus = 1;
                }else{
                    characterInfo.dMoveRatio_Left = Math.abs(characterInfo.dMoveRatio_Left);
                    characterInfo.iMoveRatio_LeftPlus = -1;
                }
            }else{
                int iHalfHeight = (iMaxHeight / 2);
                int iCenter = (int) (getDrawStringHeight(drowStringInfo, characterInfo) / (double) 2);
                characterInfo.dMoveRatio_Top = ((characterInfo.iMove_Top + iCenter) - iHalfHeight) / (double)iHalfHeight;
                if( characterInfo.dMoveRatio_Top >= 0 ){
                    characterInfo.iMoveRatio_TopPlus = 1;
                }else{
                    characterInfo.dMoveRatio_Top = Math.abs(characterInfo.dMoveRatio_Top);
                    characterInfo.iMoveRatio_TopPlus = -1;
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Horizontal text uses the widest line; vertical text uses the column width times the number
     * of lines. For example, 3 lines at 40 px give 120.
     */
    public static int getDrawStringWidth(DROW_STRING_INFO drowStringInfo , CharacterInfo characterInfo)
    {
        int iRet = 0;
        if( characterInfo.int_VOStyle == 0 ) {
            iRet = drowStringInfo.int_StringWidth;
        }else{
            iRet = drowStringInfo.int_OneStringWidth * drowStringInfo.sText.length;
        }
        return iRet;
    }
    /**
     * Horizontal text stacks one pitch per line; vertical text stacks one pitch per character of
     * the longest line. For example, a pitch of 50 and 4 characters give 200.
     */
    public static int getDrawStringHeight(DROW_STRING_INFO drowStringInfo , CharacterInfo characterInfo) {
        int iRet = 0;
        if (characterInfo.int_VOStyle == 0) {
            iRet = drowStringInfo.int_StringHeight * drowStringInfo.sText.length;
        } else {
            iRet = drowStringInfo.int_StringHeight * drowStringInfo.int_LineMaxCount;
        }
        return iRet;
    }


    /**
     * Fills the canvas with editpaint and, when the background style is 1, draws the stored
     * picture scaled to fit. It sizes the picture from its file path or, on API 29 and later, from
     * a Uri found by ID, and picks an angle from EXIF or the fixed rotate setting. It then decodes
     * at the fitted size and lets setBackPicture place it. Errors are swallowed after the fill.
     */
    public static void drowBackground(Context context , Canvas canvas , Paint editpaint , nsdev_permisson nsdevPermisson , nsdev_gallery nsdevGallery)
    {
        try {

            canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), editpaint);

            if (PgInfo.int_BackgroundStyle == 1) {
                BitmapFactory.Options options = null;
                if (!NSDStr.isNull(PgInfo.sBackgroundBackupPictureFilePath)) {
                    options = nsdevGallery.readImageFileSize(PgInfo.sBackgroundBackupPictureFilePath);
                }
                // Chooses between the file path and the content Uri for every later step. Before
                // API 29 no Uri fallback exists, so an unreadable path means only the fill is
                // drawn.
                boolean bUseFilePath = options != null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (options == null) {
                        // Tries the ID lookup twice, the second time with an extra argument of 1,
                        // and keeps the Uri in PgInfo for the EXIF read and decode below.
                        PgInfo.uriBackgroundBackupPictureFile = nsdevGallery.getUriToId(PgInfo.sBackgroundBackupPictureFilePathID);
                        options = nsdevGallery.readImageFileSize(context, PgInfo.uriBackgroundBackupPictureFile);
                        if (options == null) {
                            PgInfo.uriBackgroundBackupPictureFile = nsdevGallery.getUriToId(PgInfo.sBackgroundBackupPictureFilePathID, 1);
                            options = nsdevGallery.readImageFileSize(context, PgInfo.uriBackgroundBackupPictureFile);
                        }


                    }
                }


                if (options != null) {

                    Bitmap bmpBackgroundPicture = null;
                    int nw = 0;
                    int nh = 0;

                    // Turning a picture by 90 or 270 degrees swaps which canvas side its width
                    // must fit, so the target box is transposed for rotate values 1 and 3.
                    switch (PgInfo.int_BackgroundRotate) {
                        case 0:
                        default:
                            nw = canvas.getWidth();
                            nh = canvas.getHeight();
                            break;
                        case 1:
                            nw = canvas.getHeight();
                            nh = canvas.getWidth();
                            break;
                        case 2:
                            nw = canvas.getWidth();
                            nh = canvas.getHeight();
                            break;
                        case 3:
                            nw = canvas.getHeight();
                            nh = canvas.getWidth();
                            break;
                    }
                    // The smaller scale keeps the whole picture inside. For example, a 1080x1920
                    // canvas and a 4000x3000 picture at rotate 0 give 0.27 and 0.64, so 0.27 and
                    // 1080x810. At rotate 1 the scale is 0.36 and the size 1080x1440.
                    float nWShakuritsu = (float) nw / (float) options.outWidth;
                    float nHShakuritsu = (float) nh / (float) options.outHeight;
                    if ((nWShakuritsu) > (nHShakuritsu)) {
                        nWShakuritsu = nHShakuritsu;
                    }
                    switch (PgInfo.int_BackgroundRotate) {
                        case 0:
                        default:
                            nw = (int) ((float) options.outWidth * nWShakuritsu);
                            nh = (int) ((float) options.outHeight * nWShakuritsu);
                            break;
                        case 1:
                            nw = (int) ((float) options.outHeight * nWShakuritsu);
                            nh = (int) ((float) options.outWidth * nWShakuritsu);
                            break;
                        case 2:
                            nw = (int) ((float) options.outWidth * nWShakuritsu);
                            nh = (int) ((float) options.outHeight * nWShakuritsu);
                            break;
                        case 3:
                            nw = (int) ((float) options.outHeight * nWShakuritsu);
                            nh = (int) ((float) options.outWidth * nWShakuritsu);
                            break;
                    }

                    int iOrientation = 0;
                    switch (PgInfo.int_BackgroundRotate) {
                        // Rotate 0 follows the picture's EXIF orientation; values other than 90,
                        // 180 and 270 leave it unturned.
                        case 0:
                            ExifInterface orientationTarget = null;
                            ParcelFileDescriptor parcelFd = null;
                            if (bUseFilePath) {
                                orientationTarget = new ExifInterface(PgInfo.sBackgroundBackupPictureFilePath);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (PgInfo.uriBackgroundBackupPictureFile != null) {
                                    parcelFd = context.getContentResolver().
                                            openFileDescriptor(PgInfo.uriBackgroundBackupPictureFile, "r");
                                    FileDescriptor fileDescriptor = parcelFd.getFileDescriptor();
                                    orientationTarget = new ExifInterface(fileDescriptor);
                                }
                            }
                            if (orientationTarget != null) {
                                int orientation = orientationTarget.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        iOrientation = 90;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        iOrientation = 180;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        iOrientation = 270;
                                        break;
                                }
                            }
                            // Closed only on the path that opened it; an exception before this
                            // point leaves it to the outer catch.
                            if (parcelFd != null) {
                                parcelFd.close();
                            }
                            break;
                        case 1:
                            iOrientation = 90;
                            break;
                        case 2:
                            iOrientation = 180;
                            break;
                        case 3:
                            iOrientation = 270;
                            break;
                    }

                    if (bUseFilePath) {
                        bmpBackgroundPicture = nsdevGallery.readImageFileJustSize(PgInfo.sBackgroundBackupPictureFilePath, nw, nh, iOrientation);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        bmpBackgroundPicture = nsdevGallery.readImageFileJustSize(context, PgInfo.uriBackgroundBackupPictureFile, nw, nh, iOrientation);
                    }
                    setBackPicture(canvas, bmpBackgroundPicture);
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Scales the picture by the chosen mode and centres it on the canvas, cropping whatever
     * overflows. A null bitmap draws nothing.
     */
    public static  void setBackPicture(Canvas canvas, Bitmap bmpPicture)
    {
        if( bmpPicture != null ) {
            try {
            float nWShakuritsu = (float) canvas.getWidth() / (float) bmpPicture.getWidth();
            float nHShakuritsu = (float) canvas.getHeight() / (float) bmpPicture.getHeight();
            float nShakuritsu = nWShakuritsu;
            if ((nWShakuritsu) > (nHShakuritsu)) {
                nShakuritsu = nHShakuritsu;
            }

            Rect rect_Source = new Rect();
            rect_Source.top = 0;
            rect_Source.left = 0;
            rect_Source.right = bmpPicture.getWidth();
            rect_Source.bottom = bmpPicture.getHeight();

            RectF rect_Draw = new RectF();
            // Mode 0 fits the whole picture using the smaller scale, 1 fits the width and 2 fits
            // the height. Any other value leaves a zero-size rect, so nothing visible is drawn.
            switch (PgInfo.int_BackgroundDisp) {
                case 0:
                    rect_Draw.top = 0f;
                    rect_Draw.left = 0f;
                    rect_Draw.right = bmpPicture.getWidth() * nShakuritsu;
                    rect_Draw.bottom = bmpPicture.getHeight() * nShakuritsu;
                    break;
                case 1:
                    rect_Draw.top = 0f;
                    rect_Draw.left = 0f;
                    rect_Draw.right = bmpPicture.getWidth() * nWShakuritsu;
                    rect_Draw.bottom = bmpPicture.getHeight() * nWShakuritsu;
                    break;
                case 2:
                    rect_Draw.top = 0f;
                    rect_Draw.left = 0f;
                    rect_Draw.right = bmpPicture.getWidth() * nHShakuritsu;
                    rect_Draw.bottom = bmpPicture.getHeight() * nHShakuritsu;
                    break;
            }
            // Centres by splitting the overflow evenly. For example, a 1080x810 picture on a
            // 1080x1920 canvas in mode 0 is moved down by (1920 - 810) / 2 = 555. In mode 2 it is
            // enlarged to 2560x1920 and moved left by 740.
            float nXhosei = ((rect_Draw.right - canvas.getWidth()) / 2) * -1;
            float nYhosei = ((rect_Draw.bottom - canvas.getHeight()) / 2) * -1;
            rect_Draw.top = rect_Draw.top + nYhosei;
            rect_Draw.left = rect_Draw.left + nXhosei;
            rect_Draw.right = rect_Draw.right + nXhosei;
            rect_Draw.bottom = rect_Draw.bottom + nYhosei;

            canvas.drawBitmap(bmpPicture, rect_Source, rect_Draw, null);

            }catch (Exception e){
            }
        }
    }

    public static float getFloat(EditText editText)
    {
        return getFloat(editText.getText().toString());
    }
    /**
     * Returns 0 for text that NSDStr.isNull rejects or that does not parse, so "1.5" gives 1.5 and
     * "abc" gives 0.
     */
    public static float getFloat(String s)
    {
        float fRet = 0.0f;
        if( !NSDStr.isNull(s) ){
            try {
                fRet = Float.parseFloat(s);
            }catch (NumberFormatException e){
                fRet = 0.0f;
            }
        }
        return fRet;
    }
    /**
     * Same rule as getFloat, with Integer.parseInt, so "12" gives 12 and both "1.5" and "" give 0.
     */
    public static int getInteger(String s)
    {
        int iRet = 0;
        if( !NSDStr.isNull(s) ){
            try {
                iRet = Integer.parseInt(s);
            }catch (NumberFormatException e){
                iRet = 0;
            }
        }
        return iRet;
    }

    /**
     * Reads every stored setting, using the current PgInfo value as the default, so missing keys
     * keep the initialisers. It then rebuilds each vertical-text list from its string, one UTF-16
     * unit per entry, so a saved empty string leaves that list empty.
     */
    public static void load_preferences()
    {
        int i = 0;

        PgInfo.iDataListSelectNo = (int)prefShared.getInt("iDataListSelectNo",PgInfo.iDataListSelectNo);
        PgInfo.lSelectEditID = (long)prefShared.getLong("lSelectEditID",PgInfo.lSelectEditID);

        PgInfo.int_Input_font_size = prefShared.getInt("int_Input_font_size",PgInfo.int_Input_font_size);
        PgInfo.int_Back_Color = prefShared.getInt("int_Back_Color",PgInfo.int_Back_Color);
        PgInfo.int_Back_Color_Alpha = prefShared.getInt("int_Back_Color_Alpha",PgInfo.int_Back_Color_Alpha);
        PgInfo.bTransparentBackColor = prefShared.getBoolean("bTransparentBackColor",PgInfo.bTransparentBackColor);
        PgInfo.int_FrameColor = prefShared.getInt("int_FrameColor",PgInfo.int_FrameColor);
        PgInfo.int_FrameSelectColor = prefShared.getInt("int_FrameSelectColor",PgInfo.int_FrameSelectColor);

        PgInfo.int_BackgroundStyle = prefShared.getInt("int_BackgroundStyle",PgInfo.int_BackgroundStyle);
        PgInfo.sBackgroundPicFile = prefShared.getString("sBackgroundPicFile",PgInfo.sBackgroundPicFile);
        PgInfo.sBackgroundPicFileID = prefShared.getString("sBackgroundPicFileID",PgInfo.sBackgroundPicFileID);
        PgInfo.sBackgroundBackupPictureFilePath = prefShared.getString("sBackgroundBackupPictureFilePath",PgInfo.sBackgroundBackupPictureFilePath);
        PgInfo.sBackgroundBackupPictureFilePathID = prefShared.getString("sBackgroundBackupPictureFilePathID",PgInfo.sBackgroundBackupPictureFilePathID);

        PgInfo.int_BackgroundDisp = prefShared.getInt("int_BackgroundDisp",PgInfo.int_BackgroundDisp);
        PgInfo.int_BackgroundRotate = prefShared.getInt("int_BackgroundRotate",PgInfo.int_BackgroundRotate);
        PgInfo.iOrientationStyle = prefShared.getInt("iOrientationStyle",PgInfo.iOrientationStyle);
        PgInfo.iNowOrientationStyle = prefShared.getInt("iNowOrientationStyle",PgInfo.iNowOrientationStyle);
        PgInfo.bFullScreen = prefShared.getBoolean("bFullScreen",PgInfo.bFullScreen);
        PgInfo.iSelectBarState = prefShared.getInt("iSelectBarState",PgInfo.iSelectBarState);
        PgInfo.iMenuState = prefShared.getInt("iMenuState",PgInfo.iMenuState);
        PgInfo.iSelectFontBarTextSize = prefShared.getInt("iSelectFontBarTextSize",PgInfo.iSelectFontBarTextSize);

        PgInfo.Vibration = prefShared.getBoolean("Vibration",PgInfo.Vibration);
        PgInfo.bDispSelectedOnly = prefShared.getBoolean("bDispSelectedOnly",PgInfo.bDispSelectedOnly);

        // A static field, read through the class; it belongs to preference group 0x10.
        PgInfoC.iPermissonCheckStyle = prefShared.getInt("iPermissonCheckStyle",PgInfoC.iPermissonCheckStyle);

        PgInfo.bVerticalRotation = prefShared.getBoolean("bVerticalRotation",PgInfo.bVerticalRotation);
        PgInfo.V_RightRotation90 = prefShared.getString("V_RightRotation90",PgInfo.V_RightRotation90);
        PgInfo.arrayList_V_RightRotation90.clear();
        if( !NSDStr.isNull(PgInfo.V_RightRotation90) ) {
            for( i = 0 ; i < PgInfo.V_RightRotation90.length() ; i++ ){
                String sOneWord = PgInfo.V_RightRotation90.substring(i, i+1);
                if(!NSDStr.isNull(sOneWord)) {
                    PgInfo.arrayList_V_RightRotation90.add(sOneWord);
                }
            }
        }
        PgInfo.V_RightRotation90_Right = prefShared.getString("V_RightRotation90_Right",PgInfo.V_RightRotation90_Right);
        PgInfo.arrayList_V_RightRotation90_Right.clear();
        if( !NSDStr.isNull(PgInfo.V_RightRotation90_Right) ) {
            for( i = 0 ; i < PgInfo.V_RightRotation90_Right.length() ; i++ ){
                String sOneWord = PgInfo.V_RightRotation90_Right.substring(i, i+1);
                if(!NSDStr.isNull(sOneWord)) {
                    PgInfo.arrayList_V_RightRotation90_Right.add(sOneWord);
                }
            }
        }
        PgInfo.V_RightRotation90_Left = prefShared.getString("V_RightRotation90_Left",PgInfo.V_RightRotation90_Left);
        PgInfo.arrayList_V_RightRotation90_Left.clear();
        if( !NSDStr.isNull(PgInfo.V_RightRotation90_Left) ) {
            for( i = 0 ; i < PgInfo.V_RightRotation90_Left.length() ; i++ ){
                String sOneWord = PgInfo.V_RightRotation90_Left.substring(i, i+1);
                if(!NSDStr.isNull(sOneWord)) {
                    PgInfo.arrayList_V_RightRotation90_Left.add(sOneWord);
                }
            }
        }
        PgInfo.V_RightRotation90_Inversion = prefShared.getString("V_RightRotation90_Inversion",PgInfo.V_RightRotation90_Inversion);
        PgInfo.arrayList_V_RightRotation90_Inversion.clear();
        if( !NSDStr.isNull(PgInfo.V_RightRotation90_Inversion) ) {
            for( i = 0 ; i < PgInfo.V_RightRotation90_Inversion.length() ; i++ ){
                String sOneWord = PgInfo.V_RightRotation90_Inversion.substring(i, i+1);
                if(!NSDStr.isNull(sOneWord)) {
                    PgInfo.arrayList_V_RightRotation90_Inversion.add(sOneWord);
                }
            }
        }
        PgInfo.V_MoveUpperRight = prefShared.getString("V_MoveUpperRight",PgInfo.V_MoveUpperRight);
        PgInfo.arrayList_V_MoveUpperRight.clear();
        if( !NSDStr.isNull(PgInfo.V_MoveUpperRight) ) {
            for( i = 0 ; i < PgInfo.V_MoveUpperRight.length() ; i++ ){
                String sOneWord = PgInfo.V_MoveUpperRight.substring(i, i+1);
                if(!NSDStr.isNull(sOneWord)) {
                    PgInfo.arrayList_V_MoveUpperRight.add(sOneWord);
                }
            }
        }
    }
    /**
     * 119 is 0x77, which includes every group bit tested below (0x01, 0x10, 0x20 and 0x40), so
     * this saves everything. The listener is not used.
     */
    public static void save_preferences(DialogInterface.OnClickListener listener)
    {
        save_preferences(119);
    }
    /**
     * Writes only the groups whose bits are set in iSetPreferenceStyle: 0x01 general settings,
     * 0x20 background picture, 0x10 permission style and 0x40 vertical-text lists. Keys not
     * written keep their earlier stored values.
     */
    public static void save_preferences(int iSetPreferenceStyle)
    {
        int i = 0;

        SharedPreferences.Editor editor = prefShared.edit();

        if((iSetPreferenceStyle & 0x01) != 0) {

            editor.putInt("iDataListSelectNo",PgInfo.iDataListSelectNo);
            editor.putLong("lSelectEditID",PgInfo.lSelectEditID);

            editor.putInt("int_Input_font_size",PgInfo.int_Input_font_size);
            editor.putInt("int_Back_Color",PgInfo.int_Back_Color);
            editor.putInt("int_Back_Color_Alpha",PgInfo.int_Back_Color_Alpha);
            editor.putBoolean("bTransparentBackColor",PgInfo.bTransparentBackColor);
            editor.putInt("int_FrameColor",PgInfo.int_FrameColor);
            editor.putInt("int_FrameSelectColor",PgInfo.int_FrameSelectColor);
            editor.putInt("iOrientationStyle",PgInfo.iOrientationStyle);
            editor.putInt("iNowOrientationStyle",PgInfo.iNowOrientationStyle);

            editor.putInt("iSelectBarState",PgInfo.iSelectBarState);
            editor.putInt("iMenuState",PgInfo.iMenuState);
            editor.putInt("iSelectFontBarTextSize",PgInfo.iSelectFontBarTextSize);

            editor.putBoolean("bFullScreen",PgInfo.bFullScreen);

            editor.putBoolean("Vibration",PgInfo.Vibration);
            editor.putBoolean("bDispSelectedOnly",PgInfo.bDispSelectedOnly);
        }
        if((iSetPreferenceStyle & 0x20) != 0) {
            editor.putInt("int_BackgroundStyle",PgInfo.int_BackgroundStyle);

            editor.putString("sBackgroundPicFile",PgInfo.sBackgroundPicFile);
            editor.putString("sBackgroundPicFileID",PgInfo.sBackgroundPicFileID);

            editor.putString("sBackgroundBackupPictureFilePath",PgInfo.sBackgroundBackupPictureFilePath);
            editor.putString("sBackgroundBackupPictureFilePathID",PgInfoC.sBackgroundBackupPictureFilePathID);
            editor.putInt("int_BackgroundDisp",PgInfo.int_BackgroundDisp);
            editor.putInt("int_BackgroundRotate",PgInfo.int_BackgroundRotate);
        }
        if((iSetPreferenceStyle & 0x10) != 0) {
            editor.putInt("iPermissonCheckStyle",PgInfoC.iPermissonCheckStyle);
        }
        // Each list is joined back into one string, the inverse of load_preferences, so removed
        // characters stay removed on the next load.
        if((iSetPreferenceStyle & 0x40) != 0) {

            editor.putBoolean("bVerticalRotation",PgInfo.bVerticalRotation);
            String sField = "";
            sField = "";
            for( i = 0 ; i < PgInfo.arrayList_V_RightRotation90.size() ; i++ ){
                sField = sField + PgInfo.arrayList_V_RightRotation90.get(i);
            }
            editor.putString("V_RightRotation90",sField);
            sField = "";
            for( i = 0 ; i < PgInfo.arrayList_V_RightRotation90_Right.size() ; i++ ){
                sField = sField + PgInfo.arrayList_V_RightRotation90_Right.get(i);
            }
            editor.putString("V_RightRotation90_Right",sField);
            sField = "";
            for( i = 0 ; i < PgInfo.arrayList_V_RightRotation90_Left.size() ; i++ ){
                sField = sField + PgInfo.arrayList_V_RightRotation90_Left.get(i);
            }
            editor.putString("V_RightRotation90_Left",sField);
            sField = "";
            for( i = 0 ; i < PgInfo.arrayList_V_RightRotation90_Inversion.size() ; i++ ){
                sField = sField + PgInfo.arrayList_V_RightRotation90_Inversion.get(i);
            }
            editor.putString("V_RightRotation90_Inversion",sField);
            sField = "";
            for( i = 0 ; i < PgInfo.arrayList_V_MoveUpperRight.size() ; i++ ){
                sField = sField + PgInfo.arrayList_V_MoveUpperRight.get(i);
            }
            editor.putString("V_MoveUpperRight",sField);
        }
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }
    /**
     * Ties the soft keyboard to the field's focus: it shows on gaining focus and hides on losing
     * it. The listener keeps the given context for the field's lifetime.
     */
    public static void setSoftKeyBordViewChenge(Context context , EditText editText){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    //フォーカスが当たったときにソフトキーボードを表示
                    InputMethodManager inputMethodManager
                            =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(v, 0);
                }else{
                    //フォーカスが外れたときにソフトキーボードを非表示にする。
                    InputMethodManager inputMethodManager =
                            (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
    }
    /**
     * Sets the window so the soft keyboard stays hidden whenever the window gains focus.
     */
    public static void setHideSoftInputFormWindow(Activity activity){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Hides the keyboard using this field's window token; it has no effect on the focus listener
     * set above.
     */
    public static void setHideSoftInputFormWindow(Activity activity , EditText editText){
        InputMethodManager inputMethodManager
                =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    /**
     * Style 0 lets the system decide, 1 follows the sensor within portrait and 2 locks landscape.
     * Other values leave the current request unchanged.
     */
    public static void setOrientationStyle(Activity activity , int Style)
    {
        switch(Style){
            case 0:
                try {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }catch (Exception e){}
                break;
            case 1:
                try {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }catch (Exception e){}
                break;
            case 2:
                try {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }catch (Exception e){}
                break;
        }
    }
    /**
     * Returns Configuration.orientation, the value setMovePoint stores per item and compares to
     * detect rotation.
     */
    public static int getOrientation(Context context)
    {
        return context.getResources().getConfiguration().orientation;
    }
    /**
     * Describes a one-table database (file dbCharacter.db, table tb_char) whose columns come from
     * a CharacterInfo prototype and which is indexed on iNo, then opens it through Nsdev_DBHelper.
     * The table is the only entry in tbList, so index 0 in every DB_ helper refers to it.
     */
    public static void DB_Init(Context context)
    {
        PgInfo.dbInfo = new Nsdev_DBHelper.Nsdev_DBInfo();

        PgInfo.dbInfo.DB_Name = "dbCharacter.db";
        Nsdev_DBHelper.Nsdev_DBTableInfo addtbInfo = new Nsdev_DBHelper.Nsdev_DBTableInfo();
        addtbInfo.Table_Name = "tb_char";
        CharacterInfo FieldInfo = new CharacterInfo();
        addtbInfo.DB_FieldInfo = FieldInfo;
        addtbInfo.IndexFieldName.add("iNo");
        PgInfo.dbInfo.tbList.add(addtbInfo);

        PgInfo.dbCharacter = new Nsdev_DBHelper(context, PgInfo.dbInfo);


        // Supplies a fresh CharacterInfo for each row the helper reads, which is what lets
        // DB_getData cast the results to CharacterInfo.
        PgInfo.dbCharacter.createNewClass = new Nsdev_DBHelper.CreateNewClass() {
            @Override
            public void setClass(Nsdev_DBHelper.Nsdev_DataObject Object) {
                Object.o = new CharacterInfo();
            } };

              PgInfo.dbCharacter.setInitTableInfo();
              PgInfo.dbCharacter.setSqlDataNewVersion(PgInfo.dbInfo);
    }
    /**
     * Clears the field after closing, so a second call finds null and does nothing.
     */
    public static void DB_Release()
    {
        if( PgInfo.dbCharacter != null ){
            PgInfo.dbCharacter.close();
            PgInfo.dbCharacter = null;
        }
    }
    /**
     * Seeds four sample items only when the table is empty, with iNo 0 to 3, rising font sizes and
     * distinct colours. Each has ratio -2.0, so the first layout centres it vertically and then
     * adds iMove_Top (-300, -100, 100, 300), spreading the items apart.
     */
    public static void DB_setSampleData(){
        if( PgInfo.dbCharacter.getDataCount(0) == 0 ){
            PgInfo.iSampleMoveSkip = 1;
            int ii;
            for( ii = 0 ; ii < 4 ; ii++ ){
                CharacterInfo characterInfo = new CharacterInfo();
                characterInfo.iNo = ii;

                switch(ii) {
                    case 0:
                        characterInfo.int_fontStyle = 0;
                        characterInfo.ifont_bold = 0;
                        characterInfo.int_String_Color = Color.rgb( 255, 0 ,0 );
                        characterInfo.str_inputedtext = "漢字1";
                        characterInfo.int_font_size = 140;
                        characterInfo.dMoveRatio_Top = -2.0;
                        characterInfo.iMove_Top = -300;
                        characterInfo.iMoveRatio_TopPlus = -1;
                        break;
                    case 1:
                        characterInfo.int_fontStyle = 1;
                        characterInfo.ifont_bold = 1;
                        characterInfo.int_String_Color = Color.rgb( 0, 255 ,0 );
                        characterInfo.str_inputedtext = "漢字2";
                        characterInfo.int_font_size = 160;
                        characterInfo.dMoveRatio_Top = -2.0;
                        characterInfo.iMove_Top = -100;
                        characterInfo.iMoveRatio_TopPlus = -1;
                        break;
                    case 2:
                        characterInfo.int_fontStyle = 2;
                        characterInfo.ifont_bold = 0;
                        characterInfo.int_String_Color = Color.rgb( 0, 0 ,255 );
                        characterInfo.str_inputedtext = "漢字3";
                        characterInfo.int_font_size = 180;
                        characterInfo.dMoveRatio_Top = -2.0;
                        characterInfo.iMove_Top = 100;
                        break;
                    case 3:
                        characterInfo.int_fontStyle = 3;
                        characterInfo.ifont_bold = 1;
                        characterInfo.int_String_Color = Color.rgb( 255, 0 ,255 );
                        characterInfo.str_inputedtext = "漢字4";
                        characterInfo.int_font_size = 200;
                        characterInfo.dMoveRatio_Top = -2.0;
                        characterInfo.iMove_Top = 300;
                        break;
                }
                DB_addData(characterInfo);
            }
        }
    }
    /**
     * Returns whatever id the helper reports for the new row.
     */
    public static long DB_addData(CharacterInfo characterInfo )
    {
        return PgInfo.dbCharacter.addData(0, characterInfo);
    }
    /**
     * Reads by _id and returns the first match, or null when there is none or the query fails.
     */
    public static CharacterInfo DB_getOneData(long Target_ID)
    {
        CharacterInfo characterInfo = null;
        try {
            ArrayList<CharacterInfo> pICarray = DB_getData(Target_ID, true);
            if (pICarray != null) {
                if (pICarray.size() >= 1) {
                    characterInfo = pICarray.get(0);
                }
            }
        } catch (Exception e) {
        }
        return characterInfo;
    }
    /**
     * Reads all columns, ordered by iNo ascending or descending. A Target_ID of -1 selects every
     * row; anything else selects the row with that _id. Failures are swallowed, so callers get an
     * empty or partial list rather than an exception.
     */
    public static ArrayList<CharacterInfo>DB_getData(
            long Target_ID
            , boolean bAsc
    )
    {
        ArrayList<CharacterInfo> CharacterInfoArrayList = new ArrayList<CharacterInfo>();
        try {

            String[] Field = PgInfo.dbInfo.tbList.get(0).FieldNames.clone();
            ArrayList<Long> Reserved = new ArrayList<>();
              String orderBy = "";
              orderBy = "iNo ASC";
              if (!bAsc) orderBy = "iNo DESC";
            String selection = null;
            String[] selectionArgs = null;
            if (Target_ID != -1) {
                selection = "_id=?";
                selectionArgs = new String[]{String.valueOf(Target_ID)};
            }
            ArrayList<Object> listdata = PgInfo.dbCharacter.getData(
                    Reserved , 0, Field
                    ,selection
                    ,selectionArgs
                    , null
                    , null
                    , orderBy);
            int ii;
            for (ii = 0; ii < listdata.size(); ii++) {
                CharacterInfo characterInfo = (CharacterInfo) listdata.get(ii);
                CharacterInfoArrayList.add(characterInfo);
            }
        } catch (Exception e) {
        }
        return CharacterInfoArrayList;
    }
    /**
     * Selects rows whose iVisibled equals the argument and checks the field again on each result,
     * so rows that differ are dropped even if the query returned them.
     */
    public static ArrayList<CharacterInfo> DB_getDispData(int iVisibled , boolean bAsc){
        ArrayList<CharacterInfo> CharacterInfoArrayList = new ArrayList<>();
        try {
            String[] Field = PgInfo.dbInfo.tbList.get(0).FieldNames.clone();
            ArrayList<Long> Reserved = new ArrayList<>();
            String selection = "";
            String[] selectionArgs = null;
            selection = "iVisibled=?";
            selectionArgs = new String[]{String.valueOf(iVisibled)};
            String orderBy = "";
            orderBy = "iNo ASC";
            if (!bAsc) orderBy = "iNo DESC";
            ArrayList<Object> listdata = PgInfo.dbCharacter.getData(
                    Reserved , 0, Field
                    ,selection
                    ,selectionArgs
                    , null
                    , null
                    , orderBy);
            int ii;
            for (ii = 0; ii < listdata.size(); ii++) {
                CharacterInfo characterInfo = (CharacterInfo) listdata.get(ii);
                if (characterInfo.iVisibled == iVisibled) {
                    CharacterInfoArrayList.add(characterInfo);
                }
            }
        } catch (Exception e) {
        }
        return CharacterInfoArrayList;
    }
    /**
     * Asks for the single row with the highest iNo and returns it, or null for an empty table.
     */
    public static CharacterInfo DB_getLastNo()
    {
        CharacterInfo characterInfo = null;
        try {
            String[] Field = PgInfo.dbInfo.tbList.get(0).FieldNames.clone();
            ArrayList<Long> Reserved = new ArrayList<>();
            String orderBy = "iNo DESC";
            String limit = "1";
            ArrayList<Object> listdata = PgInfo.dbCharacter.getData(
                    Reserved , 0, Field
                    ,null
                    ,null
                    , null
                    , null
                    , orderBy, limit);
            int ii;
            for( ii = 0 ; ii < listdata.size() ; ii++ ){
                characterInfo = (CharacterInfo) listdata.get(ii);
            }
        }catch (Exception e){
        }
        return characterInfo;
    }
    /**
     * Converts the field array to a list and delegates. A null array stays null, leaving its
     * meaning to the helper's getUpdateContentValues.
     */
    public static boolean DB_upDate(long _id , CharacterInfo characterInfo
            , String[] iNewFieldInfoList)
    {
        ArrayList<String> update_field = null;
        if( iNewFieldInfoList != null ) {
            update_field = new ArrayList<>();
            int ii = 0;
            for( ii = 0 ; ii < iNewFieldInfoList.length ; ii++ ){
                update_field.add(iNewFieldInfoList[ii]);
            }
        }
        return DB_upDate(_id, characterInfo, update_field);
    }
    /**
     * Updates the row with this _id from the values the helper builds for the listed fields.
     * Returns false when there is nothing to write or on any exception.
     */
    public static boolean DB_upDate(long _id, CharacterInfo characterInfo
            , ArrayList<String> update_field )
    {
        boolean bRet = false;
        try {
            ContentValues oneData = PgInfo.dbCharacter.getUpdateContentValues(0, characterInfo, update_field);
            if (oneData != null) {
                if (oneData.size() > 0) {
                    bRet = PgInfo.dbCharacter.UpDate(0, oneData, _id);
                }
            }
        }catch (Exception e){
        }
        return bRet;
    }
    /**
     * Same conversion as DB_upDate, but the listed field values are written to every row.
     */
    public static boolean DB_upDateAll(CharacterInfo characterInfo, String[] iNewFieldInfoList)
    {
        ArrayList<String> update_field = null;
        if( iNewFieldInfoList != null ) {
            update_field = new ArrayList<>();
            int ii = 0;
            for( ii = 0 ; ii < iNewFieldInfoList.length ; ii++ ){
                update_field.add(iNewFieldInfoList[ii]);
            }
        }
        return DB_upDateAll(characterInfo, update_field);
    }
    /**
     * Applies one set of field values to all rows in the table; returns false when there is
     * nothing to write or on any exception.
     */
    public static boolean DB_upDateAll(CharacterInfo characterInfo, ArrayList<String> iNewFieldInfoList)
    {
        boolean bRet = false;
        try {
            ContentValues oneData = PgInfo.dbCharacter.getUpdateContentValues(0, characterInfo, iNewFieldInfoList);
            if (oneData != null) {
                if (oneData.size() > 0) {

                    bRet = PgInfo.dbCharacter.UpDateAll(0, oneData);
                }
            }
        }catch (Exception e){
        }
        return bRet;
    }

    /**
     * Returns true without checking the helper's result; exceptions from the helper are not
     * caught.
     */
    public static boolean DB_Delete(long _id )
    {

        boolean bRet = true;
        PgInfo.dbCharacter.deleteData(0, _id);
        return bRet;
    }
    /**
     * Builds 100 entries, "1%" to "100%", with alpha round(percent × 2.55). For example, 1% gives
     * 3, 50% gives round(127.5) = 128 and 99% gives 252, and 100% is set to exactly 255.
     */
    public static ArrayList<MenuAlphaInfo> setMenu_penAlphaList(Context context){
        ArrayList<MenuAlphaInfo> menuAlphaInfoArrayList = new ArrayList<>();
        int ii = 1;
        for(; ii <= 100 ; ii++){
            MenuAlphaInfo menuAlphaInfo = new MenuAlphaInfo();
            if(ii == 100) {
                menuAlphaInfo.iAlphaValue = 255;
            }else{
                menuAlphaInfo.iAlphaValue = Math.round(((float)ii/(float)100) * 255);
            }
            menuAlphaInfo.sName = String.valueOf(ii) + "%";
            menuAlphaInfoArrayList.add(menuAlphaInfo);
        }
        return menuAlphaInfoArrayList;
    }
    /**
     * Shows a single-choice list of the labels, with the default being the lowest entry whose
     * alpha is at least iValue. That holds when alphas rise with the index. The scan runs from the
     * top index down and keeps overwriting, so 128 on the 100-entry list selects index 49 ("50%").
     * A value above every entry leaves the default at 0.
     */
    public static void setMenu_penAlpha(Context context
            , DialogInterface.OnClickListener listener
            , int appName_string_ID
            , int iValue
            , ArrayList<MenuAlphaInfo> menuAlphaArrayList
    )
    {
        int iSize = menuAlphaArrayList.size();
        String[] Selectmenu = new String[iSize];
        int iDefault = 0;
        int iNo = menuAlphaArrayList.size() - 1;
        int i = 0;
        for( i = 0 ; i < iSize ; i++ ) {
            Selectmenu[i] = menuAlphaArrayList.get(i).sName;
            int iNowAlpha = menuAlphaArrayList.get(iNo - i).iAlphaValue;
            if( iNowAlpha >= iValue )
            {
                iDefault = iNo - i;
            }
        }
        AlertDialog.Builder AlertDlg = new AlertDialog.Builder(context);
        AlertDlg.setTitle(appName_string_ID);
        AlertDlg.setSingleChoiceItems(
                Selectmenu,
                iDefault,
                listener
        );
        AlertDlg.setCancelable(true);
        AlertDlg.create().show();

    }
    /**
     * Both overloads do the same for two activity types: they set setStartupMsgPositiveRight(true)
     * and then apply the shared styling.
     */
    static void setAdMessage(Activity activity, Context context
            ,NSDEV_STD_INFO NSDevStdInfo
            ,NSDEV_adViewStdActivity nsdevAdViewStdActivity)
    {
        nsdevAdViewStdActivity.setStartupMsgPositiveRight(true);
        setAdMessage_setInfo(activity, context, NSDevStdInfo);
    }
    static void setAdMessage(Activity activity, Context context
            ,NSDEV_STD_INFO NSDevStdInfo
            ,NSDEV_adViewFragmentStdActivity nsdevAdViewStdActivity)
    {
        nsdevAdViewStdActivity.setStartupMsgPositiveRight(true);
        setAdMessage_setInfo(activity, context, NSDevStdInfo);
    }
    /**
     * Styles the start-up message parts (title, message, checkbox frame and checkbox) with
     * resource colours and 1 dp frames. It routes the positive button to
     * PgCommonMenu.show_AdHidden and hides the neutral button. The click handler keeps activity
     * and context for as long as the button info lives.
     */
    static void setAdMessage_setInfo(Activity activity, Context context, NSDEV_STD_INFO NSDevStdInfo)
    {

        NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = NSDevStdInfo.startupMessageInfo;


        NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo;
        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_Title;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = NSDResource.getColor(context,R.color.gray);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = NSDResource.getColor(context,R.color.white);
        startupMessageDispInfo.iFrameSize = NSDResource.convertDpToPx(context,1);


        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_Message;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = NSDResource.getColor(context,R.color.black);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = NSDResource.getColor(context,R.color.white);
        startupMessageDispInfo.iFrameSize = NSDResource.convertDpToPx(context,1);


        startupMessageDispInfo = startupMessageInfo.startupMessageDispInfo_CheckboxFrame;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = NSDResource.getColor(context,R.color.white);
        startupMessageDispInfo.iFrameSize = NSDResource.convertDpToPx(context,1);


        startupMessageDispInfo =  startupMessageInfo.startupMessageDispInfo_Checkbox;
        startupMessageDispInfo.bSetBackColor = true;
        startupMessageDispInfo.iBackColor = NSDResource.getColor(context,R.color.black);
        startupMessageDispInfo.bSetTextColor = true;
        startupMessageDispInfo.iTextColor = NSDResource.getColor(context,R.color.white);
        startupMessageDispInfo.iStyle = R.style.MyCheckBox;


        NSDEV_STARTUP_MESSAGE_BUTTON_INFO startupMsgButtonInfo = startupMessageInfo.button[startupMessageInfo.button_PositiveNo];
        startupMsgButtonInfo.Interface_State = new NSDEV_STARTUP_MESSAGE_BUTTON_INFO.Interface_State() {

            @Override
            public void click(NSDEV_STARTUP_MESSAGE_BUTTON_INFO startupMessageButtonInfo) {
                PgCommonMenu.show_AdHidden(activity, context);
            }
        };


        startupMsgButtonInfo = startupMessageInfo.button[startupMessageInfo.button_NeutralNo];
           startupMsgButtonInfo.bVisibled = false;
    }
    /**
     * Assigns the common menu ids on every call, then only one of the end or return ids depending
     * on the style; the other keeps whatever value it had.
     */
    public static void setMenuId(NSDEV_STD_INFO nsdevStdInfo , int iMenuId)
    {
        nsdevStdInfo._menu_help_ID = R.id.menu_help;
        nsdevStdInfo._menu_all_apps_ID = R.id.menu_all_apps;
        nsdevStdInfo._menu_apps_googleplay_ID = R.id.menu_apps_googleplay;
        nsdevStdInfo._menu_friends_ID = R.id.menu_friends;
        nsdevStdInfo._menu_update_ID = R.id.menu_update;
        nsdevStdInfo._menu_review_ID = R.id.menu_review;
        nsdevStdInfo._menu_reports_ID = R.id.menu_report;
        nsdevStdInfo._menu_PrivacyPolicy_ID = R.id.menu_privacy_policy;
        nsdevStdInfo._menu_AppInfo_ID = R.id.menu_appinfo;
        nsdevStdInfo._menu_verinfo_ID = R.id.menu_verinfo;
        switch(iMenuId){
            case NSDevMenuIDInfo.Style_Main_End :
                nsdevStdInfo._menu_end_ID = R.id.menu_end;
                break;
            case NSDevMenuIDInfo.Style_Main_Ret :
            case NSDevMenuIDInfo.Style_Sub_Ret :
                nsdevStdInfo._menu_ret_ID = R.id.menu_ret;
                break;
        }
    }
    /**
     * Main styles share one help submenu and the sub style gets another. An unknown style leaves
     * the XML id at its default, which setHelpMenu_onCreateContextMenu_After skips when it is 0.
     */
    public static void setHelpMenu(NSDEV_STD_INFO nsdevStdInfo , int iMenuId){
        NSDEV_EQUAL_MENU_IFNO nsdevEqualMenuIfno = new NSDEV_EQUAL_MENU_IFNO();
        switch (iMenuId){
            case NSDevMenuIDInfo.Style_Main_End :
            case NSDevMenuIDInfo.Style_Main_Ret :
                nsdevEqualMenuIfno._menuXmlFile_ID = R.menu.equalmenu_help_main_menulist;
                break;
            case NSDevMenuIDInfo.Style_Sub_Ret :
                nsdevEqualMenuIfno._menuXmlFile_ID = R.menu.equalmenu_help_sub_menulist;
                break;
        }
        nsdevEqualMenuIfno._menuItem_ID = R.id.menu_main_help;
        nsdevStdInfo.equalMenuIfnoArrayList.add(nsdevEqualMenuIfno);
    }
    /**
     * Only when _bSkipContextMenu is set, it inflates each registered submenu XML into the submenu
     * of its menu item, skipping entries with a zero id or an item not in this menu.
     */
    public static void setHelpMenu_onCreateContextMenu_After(MenuInflater NSDActivitymenuInflater, ContextMenu NSDActivitymenu, NSDEV_STD_INFO CallNSDEV_STD_INFO)
    {
        if(CallNSDEV_STD_INFO._bSkipContextMenu){
            for(int ii = 0 ; ii < CallNSDEV_STD_INFO.equalMenuIfnoArrayList.size() ; ii++ ) {
                NSDEV_EQUAL_MENU_IFNO EqualMenuIfno = CallNSDEV_STD_INFO.equalMenuIfnoArrayList.get(ii);
                if (EqualMenuIfno._menuItem_ID != 0 && EqualMenuIfno._menuXmlFile_ID != 0) {
                    MenuItem item = NSDActivitymenu.findItem(EqualMenuIfno._menuItem_ID);
                    if (item != null) {
                        NSDActivitymenuInflater.inflate(EqualMenuIfno._menuXmlFile_ID, item.getSubMenu());
                    }
                }
            }
        }
    }
    /**
     * Registers a site entry bound to menu_video_explanatory, taking its URL part from the
     * Help_Movie string.
     */
    public static void setHelpMenu_VideoExplanatory(NSDEV_STD_INFO CallNSDEV_STD_INFO , Context context)
    {
        NSDEV_GOOGLE_SITE googleSite = new NSDEV_GOOGLE_SITE();
        googleSite._iSiteStyle = 3;
        googleSite._menu_ID = R.id.menu_video_explanatory;
        googleSite._google_site_AddUrl = context.getString(R.string.Help_Movie);
        CallNSDEV_STD_INFO.googleSiteArrayList.add(googleSite);
    }
    public static void setLog( String sLogText , int iNo )
    {setLog(sLogText,iNo,null,null);   }
    /**
     * Logs only when BuildConfig.bDEBUG is true, appending the number and then name:value pairs.
     * arrayStringData must be at least as long as arrayObject, or indexing it throws.
     */
    public static void setLog( String sLogText , int iNo , String[] arrayStringData, Object[] arrayObject )
    {
        if(BuildConfig.bDEBUG) {
            sLogText = sLogText + " " + String.valueOf(iNo);
            if( arrayObject != null ) {
                int ii = 0;
                for (ii = 0; ii < arrayObject.length; ii++) {
                    sLogText = sLogText + " " + arrayStringData[ii] + ":" +  arrayObject[ii];
                }
            }
            Log.i("Test", sLogText);
        }
    }
    public static class NSDPictureCommand{
        public Bitmap getDrawableBmpIcon(Context context,  int resId )
        {   return getDrawableBmpIcon( context, resId, 0 ); }
        public Bitmap getDrawableBmpIcon(Context context,  int resId , int resId_sub )
        {   return getDrawableBmpIcon( context, resId, resId_sub, 0 ); }
        /**
         * Turns a drawable resource into a Bitmap. Bitmap drawables give their bitmap, and vector
         * drawables (compat checked first) are rendered at their intrinsic size. If that yields
         * null and resId_sub is set, that resource is decoded instead. A non-zero iImageSize then
         * stretches the result into a square of that side, ignoring the aspect ratio.
         */
        public Bitmap getDrawableBmpIcon(Context context,  int resId , int resId_sub, int iImageSize)
        {
            Bitmap  bmpRet = null;
            Bitmap  dat = null;
            Drawable drawable = ContextCompat.getDrawable(context,resId);
            if(drawable instanceof BitmapDrawable){
                dat = ((BitmapDrawable)drawable).getBitmap();
            }else
            if(drawable instanceof VectorDrawableCompat){
                dat = getDrawableBmpIcon((VectorDrawableCompat) drawable);
            }else
            if(drawable instanceof VectorDrawable){
                dat = getDrawableBmpIcon((VectorDrawable) drawable);
            }
            bmpRet = dat;
            if( bmpRet == null ){
                if( resId_sub != 0 ) {
                    bmpRet = getBmpIcon(context, resId_sub);
                }
            }

            if( iImageSize != 0 ){
                Bitmap  bmpRet_tmp = Bitmap.createBitmap(iImageSize, iImageSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpRet_tmp);
                Paint paint = null;
                canvas.drawBitmap(
                        bmpRet, new Rect(0,0,bmpRet.getWidth(),bmpRet.getHeight())
                        , new RectF(0.0f , 0.0f , iImageSize , iImageSize ), paint);
                bmpRet = bmpRet_tmp;
            }
            return bmpRet;
        }
        /**
         * Renders the vector at its intrinsic size into a new ARGB_8888 bitmap by setting its
         * bounds to the whole canvas.
         */
        private Bitmap getDrawableBmpIcon(VectorDrawable vd){
            Bitmap bm = Bitmap.createBitmap(
                    vd.getIntrinsicWidth(), vd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            vd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vd.draw(canvas);
            return bm;
        }
        private Bitmap getDrawableBmpIcon(VectorDrawableCompat vd){
            Bitmap bm = Bitmap.createBitmap(
                    vd.getIntrinsicWidth(), vd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            vd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vd.draw(canvas);
            return bm;
        }
        private Bitmap getBmpIcon( Context mContext,  int resId ) {
            return BitmapFactory.decodeResource(mContext.getResources(), resId);
        }
    }
    static public class NSD_TouchInfo{
        float fTouch_0_x;
        float fTouch_0_y;

    }

    static public class NSD_Size{
        public int width = 0;
        public int height = 0;
    }

    /**
     * Style codes read by setMenuId and setHelpMenu.
     */
    static class NSDevMenuIDInfo{
        static final int Style_Main_End = 0;
        static final int Style_Main_Ret = 1;
        static final int Style_Sub_Ret = 2;
    }
    /**
     * Keeps the RGB part and forces the alpha byte to 0xAA. 16^6 is 0x1000000, so 86 of those is
     * 0x56000000, and subtracting it from a value below 2^24 wraps the top byte. For example,
     * 0xFF336699 becomes 0xAA336699.
     */
    public static int getEnabledFalseColor(int color){
        return  (0x00FFFFFF & color ) - (86 * (16 * 16 * 16 * 16 * 16 * 16)) ;
    }



    /**
     * Wraps the device vibrator behind an on/off switch. The vibrator is looked up once at
     * construction, VibPlay is ignored while the switch is off, and release cancels and drops it
     * so later calls do nothing.
     */
    static public class NSDVibration{
        private Vibrator _vibrator = null;
        private boolean _bVibration = true;
        public NSDVibration(Context context)
        {
            _vibrator = getVibrator(context);
        }

        /**
         * API 31 and later get the default vibrator from VibratorManager; older versions use the
         * legacy vibrator service.
         */
        private static Vibrator getVibrator(Context context) {
            return
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                            getVibrator_API31(context) : getVibrator_BeforeAPI31(context);
        }
        @RequiresApi(api = Build.VERSION_CODES.S)
        private static Vibrator getVibrator_API31(Context context) {
            VibratorManager vibratorManager =
                    (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            return vibratorManager.getDefaultVibrator();
        }
        private static Vibrator getVibrator_BeforeAPI31(Context context) {
            return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        public boolean getVibration(){ return _bVibration;  }
        public void setVibration(boolean bVibration){ _bVibration = bVibration;  }

        /**
         * The argument is multiplied by 100 before use, so 3 gives a 300 ms one-shot. API 26 and
         * later use a VibrationEffect at default amplitude.
         */
        public void VibPlay( int mili_second ){

              if( _bVibration) {
                  long lMiliSecond = mili_second * 100;
                  if (_vibrator != null) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                          vibrate_API26(_vibrator, lMiliSecond);
                      } else {
                          vibrate_BeforeAPI26(_vibrator, lMiliSecond);
                      }
                  }
              }
        }
        @RequiresApi(api = Build.VERSION_CODES.O)
        public static void vibrate_API26(Vibrator vibrator , long milliseconds) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        public static void vibrate_BeforeAPI26(Vibrator vibrator, long milliseconds) {
            vibrator.vibrate(milliseconds);
        }
        /**
         * Cancels any running vibration and clears the reference, so later VibPlay calls skip the
         * vibrator.
         */
        public void release(){
            if(_vibrator != null){
                _vibrator.cancel();
                _vibrator = null;
            }
        }
    }


}
