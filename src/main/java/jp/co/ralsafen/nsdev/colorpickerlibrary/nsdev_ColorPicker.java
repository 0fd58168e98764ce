/*
 * Drives a color picker built on a host layout: it looks up the layout's views and wires
 * per-channel seek bars with plus and minus buttons, a touch panel for saturation and brightness,
 * a palette list with a saved history row, and a clipboard copy, paste and typed-input menu.
 * Channel values live in a four-by-two ByteInfo table, indexed by channel slot (alpha, red or hue,
 * green or saturation, blue or brightness) and by mode (RGB or HSB), and the two modes are kept in
 * step. The order is: construct, call the style setters, then setLayOut, which needs the views to
 * exist; changeMode, setColor and the list clicks work on what setLayOut built. Every value change
 * ends in drawSampleColor, which converts into the other mode, repaints the samples and the HSB
 * panel, rewrites the color-code text and reports through the ColorInfo callback. NSDToast is a
 * static helper that keeps one toast on screen and skips repeats of the text already showing.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import jp.co.ralsafen.nsdev.ColorPickerLibrary.R;

public class nsdev_ColorPicker {
	private Activity _activity = null;
	private Context _context = null;
	private NSDEV_COLOR_INFO _ColorInfo = null;
	/**
	 * Records which item list showMenu last built: iStyle_CopyPasteInput when the clipboard held a
	 * parsable color, otherwise iStyle_CopyInput. The dialog click handler reads it to turn the
	 * tapped position into a Copy, Paste or Input action, because the Paste entry exists only in
	 * the first list.
	 */
	private int _iClipboardMenuStyle = 0;
	private View _v_left;
	private View _v_right;
	/**
	 * Snapshots taken each time showMenu opens. The first is the code shown in the color-value
	 * text, used for Copy and as the input box's starting text. The second is the first code
	 * parsed from the clipboard, empty when none parsed. The handlers read these rather than the
	 * live views.
	 */
	private String sColorCode_Copy = "";
	private String sColorCode_Paste = "";
	private String sColorCode_Input = "";
	private nsdev_ColorPicker_SV nsdevColorPickerSv_new = null;
	private nsdev_ColorPicker_SV nsdevColorPickerSv_old = null;
	/**
	 * Seek bar maxima per channel: 255 for alpha and the RGB channels, 360 for hue in degrees, and
	 * 100 for saturation and brightness as percentages. setLayoutByteInfo copies them into each
	 * ByteInfo.MaxValue.
	 */
	private int _iValue_Max_ARGB = 255;
	private int _iValue_Max_H = 360;
	private int _iValue_Max_S = 100;
	private int _iValue_Max_B = 100;
	/**
	 * When true, the picker shows the alpha row, formats codes with eight hex digits instead of
	 * six and keeps parsed alpha. When false, pasted and typed colors are forced opaque. The
	 * six-argument constructor and setAlphaOn set it, and the shorter setLayOut overloads pass it
	 * on.
	 */
	private boolean _bAlpha_On = false;
	/**
	 * The palette grid is 11 rows of 12, matching the 132 entries of colors. The history row also
	 * uses the column count, so at most 12 recent colors are kept.
	 */
	private int iColors_Rows_Count = 11;
	private int iColors_Cols_Count = 12;
	/**
	 * SharedPreferences file that holds the history under keys colors_history0 through
	 * colors_history11.
	 */
	static String string_SharedPreferences = "NSDEV_ColorPicker";
	private String[] colors_history;
	/**
	 * Palette as RRGGBB hex strings, with the index in each trailing comment. The bottom list lays
	 * them out in array order, 12 per row, while the one-line lists follow colors_index1. Each
	 * entry is passed to Color.parseColor with a leading '#', so every entry must stay in a form
	 * that method accepts.
	 */
	private String[] colors = {"FFFFFF", // 00
			"000000", // 01
			"0C0C0C", // 02
			"262626", // 03
			"3F3F3F", // 04
			"595959", // 05
			"727272", // 06
			"8C8C8C", // 07
			"A5A5A5", // 08
			"BFBFBF", // 09
			"D8D8D8", // 10
			"F2F2F2", // 11
			"FFCED1", // 12
			"FFCFE9", // 13
			"FFCDFE", // 14
			"E6CEFE", // 15
			"CCCEFF", // 16
			"CDE7FF", // 17
			"CCFFFE", // 18
			"CDFEE8", // 19
			"CAFECE", // 20
			"E5FFD0", // 21
			"FFFFD3", // 22
			"FFE6D0", // 23
			"FFA6A8", // 24
			"FFA6D4", // 25
			"FFA7FE", // 26
			"D1A6FF", // 27
			"ABAEFF", // 28
			"A2D3FE", // 29
			"A3FEFF", // 30
			"A2FFD3", // 31
			"9FFDA7", // 32
			"D1FFA7", // 33
			"FFFFA9", // 34
			"FFD2A8", // 35
			"FF7C81", // 36
			"FF7CC0", // 37
			"FF7CFE", // 38
			"BB7CFF", // 39
			"9498FF", // 40
			"79BEFF", // 41
			"79FFFF", // 42
			"78FEBF", // 43
			"78FF7F", // 44
			"BDFF81", // 45
			"FFFF81", // 46
			"FFBD80", // 47
			"FF5258", // 48
			"FF52AC", // 49
			"FF52FF", // 50
			"B269FF", // 51
			"888CFF", // 52
			"4FA9FF", // 53
			"4FFFFF", // 54
			"4EFFAC", // 55
			"4EFF57", // 56
			"A8FF58", // 57
			"FEFF59", // 58
			"FFA858", // 59
			"FF2A30", // 60
			"FF2998", // 61
			"FF2AFF", // 62
			"A650FF", // 63
			"6E70FF", // 64
			"2695FF", // 65
			"23E2E3", // 66
			"26FF97", // 67
			"26FF30", // 68
			"93FF30", // 69
			"FFFE32", // 70
			"FF9431", // 71
			"F5040B", // 72
			"FF0485", // 73
			"FF0EFF", // 74
			"932BFF", // 75
			"5153FE", // 76
			"0081FF", // 77
			"01CBD1", // 78
			"01D770", // 79
			"00FF0B", // 80
			"7FFF0A", // 81
			"FFFF0B", // 82
			"FF8109", // 83
			"DA0000", // 84
			"DA0071", // 85
			"CF00D6", // 86
			"6C00E2", // 87
			"3735E2", // 88
			"006DE2", // 89
			"00B2B6", // 90
			"00C868", // 91
			"00C400", // 92
			"64C901", // 93
			"DEDE0A", // 94
			"DA6E01", // 95
			"B00000", // 96
			"B1005B", // 97
			"AF00B5", // 98
			"5800B6", // 99
			"0B0BCD", // 100
			"0059B7", // 101
			"007F85", // 102
			"00974E", // 103
			"01A100", // 104
			"4F9E00", // 105
			"B1B200", // 106
			"B15900", // 107
			"820000", // 108
			"820041", // 109
			"820084", // 110
			"420084", // 111
			"000091", // 112
			"014085", // 113
			"006267", // 114
			"008043", // 115
			"008001", // 116
			"428001", // 117
			"818001", // 118
			"814000", // 119
			"460000", // 120
			"460120", // 121
			"46003F", // 122
			"230040", // 123
			"000040", // 124
			"011F41", // 125
			"013E41", // 126
			"013D21", // 127
			"003D01", // 128
			"243E01", // 129
			"463E00", // 130
			"461F00"  // 131
	};
	// display order of the color list: gray scale row first, then the hue columns from dark to light
	private int[] colors_index1 = {
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0,
			120, 108, 96, 84, 72, 60, 48, 36, 24, 12,
			121, 109, 97, 85, 73, 61, 49, 37, 25, 13,
			122, 110, 98, 86, 74, 62, 50, 38, 26, 14,
			123, 111, 99, 87, 75, 63, 51, 39, 27, 15,
			124, 112, 100, 88, 76, 64, 52, 40, 28, 16,
			125, 113, 101, 89, 77, 65, 53, 41, 29, 17,
			126, 114, 102, 90, 78, 66, 54, 42, 30, 18,
			127, 115, 103, 91, 79, 67, 55, 43, 31, 19,
			128, 116, 104, 92, 80, 68, 56, 44, 32, 20,
			129, 117, 105, 93, 81, 69, 57, 45, 33, 21,
			130, 118, 106, 94, 82, 70, 58, 46, 34, 22,
			131, 119, 107, 95, 83, 71, 59, 47, 35, 23
	};
	/**
	 * Default sample edge in dp. _init converts it for the sample width and height, and setLayOut
	 * uses it again to size the background bitmap behind the samples.
	 */
	private final int iSample_Size = 48;
	/**
	 * Alpha last applied to the list entries by drawSampleColor. 256 lies outside 0..255, so after
	 * construction or changeMode the next draw with alpha on re-tints the list whatever the alpha
	 * is.
	 */
	private int iAlpha_Before = 256;
	/**
	 * Set once the HSB panel has been drawn from the global layout listener, so later layout
	 * passes do not redraw it. setMode(RGB) clears it so that the next HSB layout draws again.
	 */
	private boolean bHSBStartDraw = false;
	private nsdev_ColorPicker_HSB_SV nsdevColorPickerHsbSv = null;
	/**
	 * Cached gradient bitmaps for the HSB panel. bitmap_mid runs from transparent to the current
	 * pure hue, left to right; bitmap_front runs from transparent to black, top to bottom.
	 * int_bitmap_mid_RGB remembers the hue color drawn into bitmap_mid, so drawSampleHSBColor
	 * rebuilds that bitmap only when the hue or the size changes.
	 */
	private Bitmap bitmap_front = null;
	private Bitmap bitmap_mid = null;
	private int int_bitmap_mid_RGB = 0x00;
	/**
	 * Edge length shared by both gradient bitmaps. setLayOut fixes it from the screen size, not
	 * from the panel's laid-out size. It is zero until then, and drawSampleHSBColor builds no
	 * bitmaps while it is zero.
	 */
	private int int_bitmap_front_mid_Width = 0;
	private int int_bitmap_front_mid_Height = 0;
	/**
	 * Set by changeMode while it swaps seek bar maxima, progress and drawables, so the many
	 * listener calls this triggers do not each repaint. drawSampleColor returns at once while it
	 * is true.
	 */
	private boolean bSkip_DrawSampleColor = false;
	/**
	 * True while the color came from code (setLayOut, list clicks, paste, typed input, changeMode)
	 * and false after any touch on the panel, a seek bar or a plus/minus button. While it is true,
	 * drawSampleColor forces alpha from int_now_RGBColor_Alpha into both modes and shows
	 * int_now_RGBColor in the code text instead of the value rebuilt from the seek bars.
	 */
	private boolean bNotFromUser = false;
	/**
	 * Last color handed in from code, with its alpha kept separately as 0..255. drawSampleColor
	 * reads them only while isNotFromUser() is true.
	 */
	private int int_now_RGBColor = 0x00;
	private int int_now_RGBColor_Alpha = Color.alpha(Color.BLACK);

	public ColorInfo colorInfo = null;
	/**
	 * Gate for the seek bar listener's callback. setColor and setColor_RGBtoHSB set it to their
	 * bCall_event argument while they move the bars and reset it to true in finally, so passing
	 * false leaves the caller with only the single callback at the end.
	 */
	private boolean bColorChange_Ok = true;
	private nsdev_ColorPicker_any_InflaterListAdapter any_inflaterListAdapter_RGB = null;
	private nsdev_ColorPicker_any_InflaterListAdapter any_inflaterListAdapter_HSB = null;
	private TextView _tv_color_value_dummy = null;
	private TextView _tv_color_value = null;
	private LinearLayout _ll_colorpicker_menu = null;
	private ListView lv_color_list = null;
	private ListView lv_color_list_bottom = null;
	private HorizontalScrollView hsv_color_list_bottom = null;
	private LinearLayout ll_color_list_bottom = null;
	private LinearLayout ll_hsv_color_list_bottom = null;
	private LinearLayout _ll_color_bar_all = null;
	private LinearLayout _ll_color_bar = null;
	private ScrollView _sv_color_bar = null;
	private LinearLayout _ll_sample_old = null;
	private LinearLayout _ll_sample_new = null;
	private LinearLayout ll_sample_all = null;
	private int[] int_color_list = null;
	private LinearLayout ll_color_panel = null;
	private FrameLayout fl_color_panel = null;
	private ImageView iv_front_panel = null;
	private ImageView iv_mid_panel = null;
	private ImageView iv_back_panel = null;
	private View v_center = null;
	private View v_center2 = null;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

	/**
	 * Channel table. The first index is the ByteStyle slot 0..3 and the second is the ModeStyle, 0
	 * for RGB or 1 for HSB. In HSB mode, slots 1..3 hold hue, saturation and brightness instead of
	 * red, green and blue.
	 */
	private ColorModeByteInfo[] _ColorModeByteInfo;

	public ColorModeByteInfo[] getColorModeByteInfo() {
		return _ColorModeByteInfo;
	}

	public void setColorModeByteInfo(ColorModeByteInfo[] colorModeByteInfo) {
		_ColorModeByteInfo = colorModeByteInfo;
	}

	public boolean isNotFromUser() {
		return bNotFromUser;
	}

	public void setNotFromUser(boolean notFromUser) {
		bNotFromUser = notFromUser;
	}

	public int getInt_now_RGBColor() {
		return int_now_RGBColor;
	}

	public void setInt_now_RGBColor(int int_now_RGBColor) {
		this.int_now_RGBColor = int_now_RGBColor;
	}

	public int getInt_now_RGBColor_Alpha() {
		return int_now_RGBColor_Alpha;
	}

	public void setInt_now_RGBColor_Alpha(int int_now_RGBColor_Alpha) {
		// Keeps only the low byte because callers pass color >> 24, which sign-extends: for
		// 0x80FF8000 the shift gives -128, and masking yields 128.
		this.int_now_RGBColor_Alpha = int_now_RGBColor_Alpha & 0xFF;
	}

	public boolean isSkip_DrawSampleColor() {
		return bSkip_DrawSampleColor;
	}

	public void setSkip_DrawSampleColor(boolean skip_DrawSampleColor) {
		bSkip_DrawSampleColor = skip_DrawSampleColor;
	}

	public static class OrientationHorizontalTitleStyle {
		static final public int Style_LeftTop = 0;
		static final public int Style_Top = 1;
	}

	/**
	 * Display settings filled by the public setters and read by setLayOut and drawSampleColor. The
	 * old color and alpha are what the old sample shows for comparison.
	 */
	public class NSDEV_COLOR_INFO {
		public int _int_old_Color = 0x00;
		public int _int_old_Alpha = 0xFF;
		public int _iColorListViewStyle = ColorListViewStyle.Style_Bottom;
		private boolean _bSetClearColor = false;
		private int _iClearColor = 0x00;
		private int _iSampleViewStyle = SampleViewStyle.Style_Picture;
		private int _iSelectColorBarViewStyle = SelectColorBarViewStyle.Style_Auto;
		private boolean _bOldSampleView = true;
		private String _sSampleTextString = "A";
		/**
		 * Sample size in pixels after setSampleSize. Non-positive values are kept as codes that
		 * setLayOut reads: -1 fills the width and hides the side spacers, -2 wraps the content,
		 * and 0 gives the sample weight 1.
		 */
		private int _iSample_Width = 0;
		private int _iSample_Height = 0;
		private int _OrientationStyle = OrientationStyle.Vertical;
		private int _iMode = ModeStyle.RGB;
	}

	/**
	 * The first two values record which menu layout was shown; the last three are the actions that
	 * a tapped item resolves to.
	 */
	static class ClipboardMenuStyle {
		static final int iStyle_CopyPasteInput = 0;
		static final int iStyle_CopyInput = 1;
		static final int iStyle_Copy = 10;
		static final int iStyle_Paste = 11;
		static final int iStyle_Input = 12;
	}

	/**
	 * Process-wide toast state shared by every picker: one Toast instance, the text it shows, and
	 * whether it is still visible. The visible flag is cleared by the hide callback or by the view
	 * being detached.
	 */
	static class NSDToast {
		public static Toast toast;
		public static boolean bToast_Disp;
		public static int int_BeforeToastMessageID;
		public static String sToast_Disp = "";

		public static void dispToastMessage(Context context, int iResId, int iDuration) {
			dispToastMessage(context, context.getResources().getString(iResId), iDuration);
		}

		/**
		 * A toast is made only when none is showing or the text differs. Repeating the same
		 * message while it is still visible is dropped, and a different message cancels the
		 * current toast first.
		 */
		public static void dispToastMessage(Context context, String sText, int iDuration) {
			// A picker instance is built only to reach isEqual. Its constructor also reads the
			// history preferences through the given context.
			nsdev_ColorPicker util = new nsdev_ColorPicker(null, context);
			if (!bToast_Disp || !util.isEqual(sText, sToast_Disp)) {
				CloseToastMessage();
				toast = Toast.makeText(context, sText, iDuration);
				// From API 30 on, visibility is tracked with Toast.Callback. Before API 30, the
				// toast view is wrapped so that its detach can clear the flag.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					toastCallBack_API30();
				} else {
					toastCallback_BeforeAPI30(context);
				}
				sToast_Disp = sText;
				bToast_Disp = true;
				toast.show();
			}
		}

		private static void toastCallBack_API30() {
			toast.addCallback(new Toast.Callback() {
				@Override
				public void onToastHidden() {
					super.onToastHidden();
					bToast_Disp = false;
				}
			});
		}

		/**
		 * The anonymous FrameLayout's instance initializer does the work. It adds the toast's
		 * current view as its child and installs itself as the toast's view, so
		 * onDetachedFromWindow fires when the toast leaves the screen. The local variable is
		 * needed only to create it.
		 */
		private static void toastCallback_BeforeAPI30(Context context) {
			// wraps the toast view so that its removal from the window can be detected
			FrameLayout myView = new FrameLayout(context) {
				{
					addView(toast.getView());
					toast.setView(this);
				}

				@Override
				public void onDetachedFromWindow() {
					super.onDetachedFromWindow();
					bToast_Disp = false;
				}
			};
		}

		/**
		 * Cancels the shown toast but keeps the reference; EndToastMessage also drops it.
		 */
		public static void CloseToastMessage() {
			if (toast != null) {
				toast.cancel();
			}
		}

		public static void EndToastMessage() {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
		}
	}

	/**
	 * Indexes into the first dimension of the channel table. The HSB aliases reuse the RGB slots,
	 * so hue lives where red does, saturation where green does and brightness where blue does.
	 */
	public static class ByteStyle {
		static final public int Count = 4;
		static final public int Style_unknown = -1;
		static final public int Style_alpha = 0;
		static final public int Style_red = 1;
		static final public int Style_green = 2;
		static final public int Style_blue = 3;
		static final public int Style_H = Style_red;
		static final public int Style_S = Style_green;
		static final public int Style_B = Style_blue;
		static final public int Style_Red_H = Style_red;
		static final public int Style_Green_S = Style_green;
		static final public int Style_Blue_B = Style_blue;
	}

	/**
	 * Indexes into each channel's two ByteInfo entries and selects which adapter, labels, maxima
	 * and drawables are active.
	 */
	public static class ModeStyle {
		static final public int Count = 2;
		static final public int RGB = 0;
		static final public int HSB = 1;
	}

	public static class OrientationStyle {
		static final public int Count = 3;
		static final public int Auto = 0;
		static final public int Vertical = 1;
		static final public int Horizontal = 2;
	}

	/**
	 * Options for getColor(int). Style_Auto follows _bAlpha_On, Style_Not and Style_NotAlpha both
	 * leave alpha out for an opaque result, and Style_GetAlpha puts alpha in.
	 */
	public static class AlphaGetStyle {
		static final public int Style_Auto = 0;
		static final public int Style_Not = 1;
		static final public int Style_GetAlpha = 2;
		static final public int Style_NotAlpha = 3;
	}

	public static class SelectColorBarViewStyle {
		static final public int Style_Auto = 0;
		static final public int Style_Nothing = 1;
	}


	/**
	 * Arguments for getView. The bottom value equals ColorListViewStyle.Style_Bottom, and
	 * changeMode and setAdapter compare _iColorListViewStyle against it directly.
	 */
	public static class ViewStyle {
		static final public int Style_ListView_color_list_bottom = ColorListViewStyle.Style_Bottom;
		static final public int Style_ListView_color_list_right = 1;
	}

	/**
	 * Style_LeftOneLine and Style_RightOneLine build the same single-column list and differ only
	 * in gravity under SelectColorBarViewStyle.Style_Nothing. Style_RightAnyLine builds no list in
	 * setLayOut_ListViewStyle.
	 */
	public static class ColorListViewStyle {
		static final public int Style_RightOneLine = 0;
		static final public int Style_LeftOneLine = 1;
		static final public int Style_Bottom = 2;
		static final public int Style_RightAnyLine = 3;
	}

	/**
	 * Style_Nothing hides the sample row in setLayOut and makes drawSampleColor return before
	 * doing anything, so the code text and callbacks are not updated from drawSampleColor.
	 */
	public static class SampleViewStyle {
		static final public int Style_Picture = 0;
		static final public int Style_Text = 1;
		static final public int Style_Nothing = 2;
	}

	/**
	 * One channel across both modes: colorByteInfo[ModeStyle.RGB] and
	 * colorByteInfo[ModeStyle.HSB]. setLayOut points both at the same row, so the two entries
	 * share one label, one seek bar and one pair of buttons, and the handlers pick the entry
	 * through the current mode.
	 */
	public class ColorModeByteInfo {
		ByteInfo[] colorByteInfo;
	}

	/**
	 * View references and value for one channel in one mode. iValue is what the picker computes
	 * with, and the seek bar mirrors it only for the active mode.
	 */
	public class ByteInfo {
		LinearLayout ll_color_bit;
		TextView tv_bit_style;
		TextView tv_value;
		SeekBar sb_value;
		ImageButton ib_minus;
		ImageButton ib_plus;
		int iModeStyle = ModeStyle.RGB;
		int iByteStyle = ByteStyle.Style_unknown;
		int MaxValue;
		int iValue;
		String sBitStyle_Text;
	}

	/**
	 * Receives the color and a four-element {alpha, red, green, blue} array whenever the picker
	 * reports a change.
	 */
	public interface ColorInfo {
		public void onColorChage(int colors, int[] ARGB_colors);
	}


	/**
	 * Returns null for any other style, and for both styles before setLayOut has found the views.
	 */
	public View getView(int iViewStyle) {
		View result = null;
		switch (iViewStyle) {
			case ViewStyle.Style_ListView_color_list_bottom:
				result = lv_color_list_bottom;
				break;
			case ViewStyle.Style_ListView_color_list_right:
				result = lv_color_list;
				break;
		}
		return result;
	}

	/**
	 * Starts as opaque white, with 255 in every channel, and with alpha editing off.
	 */
	public nsdev_ColorPicker(Activity activity, Context context) {
		_activity = activity;
		_context = context;
		_ColorInfo = new NSDEV_COLOR_INFO();
		_init(_iValue_Max_ARGB, _iValue_Max_ARGB, _iValue_Max_ARGB, _iValue_Max_ARGB);
	}

	/**
	 * Alpha starts at 255, and alpha editing stays off unless setAlphaOn is called.
	 */
	public nsdev_ColorPicker(Activity activity, Context context, int int_now_red, int int_now_green, int int_now_blue) {
		_activity = activity;
		_context = context;
		_ColorInfo = new NSDEV_COLOR_INFO();
		_init(_iValue_Max_ARGB, int_now_red, int_now_green, int_now_blue);
	}

	/**
	 * Turns alpha editing on before _init so that the given alpha becomes the starting value.
	 */
	public nsdev_ColorPicker(Activity activity, Context context, int int_now_alpha, int int_now_red, int int_now_green, int int_now_blue) {
		_activity = activity;
		_context = context;
		_ColorInfo = new NSDEV_COLOR_INFO();
		_bAlpha_On = true;
		_init(int_now_alpha, int_now_red, int_now_green, int_now_blue);
	}

	/**
	 * Builds the 4-by-2 channel table and seeds both mode entries of a channel with the same
	 * number, so the HSB entries hold raw RGB numbers until drawSampleColor converts them. It also
	 * sizes the sample from iSample_Size and loads the saved history.
	 */
	private void _init(int iAlpha, int iRed, int iGreen, int iBlue) {
		_ColorModeByteInfo = new ColorModeByteInfo[ByteStyle.Count];
		for (int iMode = 0; iMode < _ColorModeByteInfo.length; iMode++) {
			_ColorModeByteInfo[iMode] = new ColorModeByteInfo();
			_ColorModeByteInfo[iMode].colorByteInfo = new ByteInfo[ModeStyle.Count];
			for (int i = 0; i < _ColorModeByteInfo[iMode].colorByteInfo.length; i++) {
				_ColorModeByteInfo[iMode].colorByteInfo[i] = new ByteInfo();
				_ColorModeByteInfo[iMode].colorByteInfo[i].iModeStyle = iMode;
				switch (iMode) {
					case ByteStyle.Style_alpha:
						_ColorModeByteInfo[iMode].colorByteInfo[i].iByteStyle = ByteStyle.Style_alpha;
						_ColorModeByteInfo[iMode].colorByteInfo[i].iValue = iAlpha;
						break;
					case ByteStyle.Style_red:
						_ColorModeByteInfo[iMode].colorByteInfo[i].iByteStyle = ByteStyle.Style_red;
						_ColorModeByteInfo[iMode].colorByteInfo[i].iValue = iRed;
						break;
					case ByteStyle.Style_green:
						_ColorModeByteInfo[iMode].colorByteInfo[i].iByteStyle = ByteStyle.Style_green;
						_ColorModeByteInfo[iMode].colorByteInfo[i].iValue = iGreen;
						break;
					case ByteStyle.Style_blue:
						_ColorModeByteInfo[iMode].colorByteInfo[i].iByteStyle = ByteStyle.Style_blue;
						_ColorModeByteInfo[iMode].colorByteInfo[i].iValue = iBlue;
						break;
				}
			}
		}
		// 48 dp becomes 96 px at density 2.0 (96 + 0.5, truncated). The sample starts square.
		_ColorInfo._iSample_Width = convertDpToPx(_context, iSample_Size);
		_ColorInfo._iSample_Height = _ColorInfo._iSample_Width;
		// One slot per palette column; load_history_preferences puts an empty string in any slot
		// that has no saved value.
		colors_history = new String[iColors_Cols_Count];
		load_history_preferences();
	}


	public void Refresh() {
		drawSampleColor();
	}

	public void setOrientationStyle(int iOrientationStyle) {
		_ColorInfo._OrientationStyle = iOrientationStyle;
	}

	public void setSelectColorBarViewStyle(int iStyle) {
		_ColorInfo._iSelectColorBarViewStyle = iStyle;
	}

	public void setAlphaOn(boolean bAlphaOn) {
		_bAlpha_On = bAlphaOn;
	}

	public void setColorListViewStyle(int iViewStyle) {
		_ColorInfo._iColorListViewStyle = iViewStyle;
	}

	public void setOldColor(int int_old_color) {
		_ColorInfo._int_old_Color = int_old_color;
	}

	public void setOldAlpha(int int_old_alpha) {
		_ColorInfo._int_old_Alpha = int_old_alpha;
	}


	public void setSampleViewStyle(int iSampleViewStyle) {
		_ColorInfo._iSampleViewStyle = iSampleViewStyle;
	}

	public void setOldSampleView(boolean bOldSampleView) {
		_ColorInfo._bOldSampleView = bOldSampleView;
	}

	public void setSampleTextString(String sText) {
		_ColorInfo._sSampleTextString = sText;
	}

	private boolean bSetSampleSize = false;

	/**
	 * Positive sizes are in dp and are converted; zero and negative values pass through unchanged
	 * as the layout codes described on _iSample_Width. The flag makes setLayOut replace the
	 * samples' layout params, so this must be called before setLayOut.
	 */
	public void setSampleSize(int iWidth, int iHeight) {
		bSetSampleSize = true;
		if (iWidth > 0) {
			_ColorInfo._iSample_Width = convertDpToPx(_context, iWidth);
		} else {
			_ColorInfo._iSample_Width = iWidth;
		}
		if (iHeight > 0) {
			_ColorInfo._iSample_Height = convertDpToPx(_context, iHeight);
		} else {
			_ColorInfo._iSample_Height = iHeight;
		}
	}

	public void setSampleClearColorUsed(boolean bClearColorUsed) {
		_ColorInfo._bSetClearColor = bClearColorUsed;
	}

	public void setSampleClearColor(int int_ClearColor) {
		_ColorInfo._iClearColor = int_ClearColor;
	}

	public void setLayOut(int int_cpl_activity_nsdev_color_picker) {
		setLayOut(int_cpl_activity_nsdev_color_picker, _bAlpha_On);
	}

	public void setLayOut(int int_cpl_activity_nsdev_color_picker, boolean bAlpha_On) {
		setLayOut(int_cpl_activity_nsdev_color_picker, bAlpha_On, null);
	}

	/**
	 * Finds every view under the container id, in the activity when viewParent is null and under
	 * viewParent otherwise, so the activity overloads need a non-null Activity. It marks the state
	 * as coming from code so that the first draws use int_now_RGBColor. It then builds the HSB
	 * panel, the samples, the channel rows and the color list from the settings stored so far.
	 */
	public void setLayOut(int int_cpl_activity_nsdev_color_picker, boolean bAlpha_On, View viewParent) {
		setNotFromUser(true);
		if (viewParent == null) {
			nsdevColorPickerHsbSv = new nsdev_ColorPicker_HSB_SV(_activity.getApplicationContext());
			_v_left = _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_left);
			_v_right = _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_right);
			v_center = _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_center);
			v_center2 = _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_center2);
			_ll_sample_old = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_old);
			_ll_sample_new = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_new);
			_ll_colorpicker_menu = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_colorpicker_menu);
			_tv_color_value = (TextView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.tv_color_value);
			_tv_color_value_dummy = (TextView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.tv_color_value_dummy);
			ll_sample_all = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_all);
			// Both mode entries of each channel get the same row, so one set of widgets serves
			// both RGB and HSB.
			for (int i = 0; i < 2; i++) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[i].ll_color_bit = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_alpha);
				_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[i].ll_color_bit = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_red);
				_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[i].ll_color_bit = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_green);
				_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[i].ll_color_bit = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_blue);
			}
			lv_color_list = (ListView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.lv_color_list);
			ll_color_list_bottom = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_list_bottom);
			lv_color_list_bottom = (ListView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.lv_color_list_bottom);
			hsv_color_list_bottom = (HorizontalScrollView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.hsv_color_list_bottom);
			ll_hsv_color_list_bottom = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_hsv_color_list_bottom);
			_ll_color_bar_all = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_bar_all);
			_ll_color_bar = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_bar);
			_sv_color_bar = (ScrollView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.sv_color_bar);
			ll_color_panel = (LinearLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_panel);
			fl_color_panel = (FrameLayout) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.fl_color_panel);
			iv_back_panel = (ImageView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_back_panel);
			iv_mid_panel = (ImageView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_mid_panel);
			iv_front_panel = (ImageView) _activity.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_front_panel);
		} else {
			nsdevColorPickerHsbSv = new nsdev_ColorPicker_HSB_SV(viewParent.getContext());
			_v_left = viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_left);
			_v_right = viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_right);
			v_center = viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_center);
			v_center2 = viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.v_center2);
			_ll_sample_old = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_old);
			_ll_sample_new = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_new);
			_ll_colorpicker_menu = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_colorpicker_menu);
			_tv_color_value = (TextView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.tv_color_value);
			_tv_color_value_dummy = (TextView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.tv_color_value_dummy);
			ll_sample_all = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_sample_all);
			for (int i = 0; i < 2; i++) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[i].ll_color_bit = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_alpha);
				_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[i].ll_color_bit = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_red);
				_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[i].ll_color_bit = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_green);
				_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[i].ll_color_bit = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.color_blue);
			}
			lv_color_list = (ListView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.lv_color_list);
			ll_color_list_bottom = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_list_bottom);
			lv_color_list_bottom = (ListView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.lv_color_list_bottom);
			hsv_color_list_bottom = (HorizontalScrollView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.hsv_color_list_bottom);
			ll_hsv_color_list_bottom = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_hsv_color_list_bottom);
			_ll_color_bar_all = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_bar_all);
			_ll_color_bar = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_bar);
			_sv_color_bar = (ScrollView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.sv_color_bar);
			ll_color_panel = (LinearLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.ll_color_panel);
			fl_color_panel = (FrameLayout) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.fl_color_panel);
			iv_back_panel = (ImageView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_back_panel);
			iv_mid_panel = (ImageView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_mid_panel);
			iv_front_panel = (ImageView) viewParent.findViewById(int_cpl_activity_nsdev_color_picker).findViewById(R.id.iv_front_panel);
		}

		// Both gradient bitmaps are square, with an edge 1.5 times the screen's shorter side. On a
		// 1080 by 2340 screen that is 1620 by 1620.
		DisplayMetrics displayMetrics= Resources.getSystem().getDisplayMetrics();
		int imgWidth = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
		int_bitmap_front_mid_Width = int_bitmap_front_mid_Height = (int) ((float)imgWidth * 1.5f);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		nsdevColorPickerHsbSv.setLayoutParams(layoutParams);
		fl_color_panel.addView(nsdevColorPickerHsbSv);

		// Touches act only in HSB mode. The point is clamped to the panel; x then gives saturation
		// and y gives brightness inverted, each ratio rounded half-up to three decimals and scaled
		// to 0..100. On a 500 by 400 panel, a touch at (125, 100) gives S = 0.250 * 100 = 25 and B
		// = 100 - 25 = 75.
		nsdev_ColorPicker_HSB_SV.StateInfo stateInfo = new nsdev_ColorPicker_HSB_SV.StateInfo() {
			@Override
			public void onTouch(nsdev_ColorPicker_HSB_SV nsdevColorPickerHsbSv, float x, float y) {
				setNotFromUser(false);
				if (_ColorInfo._iMode == ModeStyle.HSB) {
					if (x < 0.0f) {
						x = 0.0f;
					}
					if (x > nsdevColorPickerHsbSv.getWidth()) {
						x = nsdevColorPickerHsbSv.getWidth();
					}
					if (y < 0.0f) {
						y = 0.0f;
					}
					if (y > nsdevColorPickerHsbSv.getHeight()) {
						y = nsdevColorPickerHsbSv.getHeight();
					}
					nsdevColorPickerHsbSv.drawPoint(x, y);
					BigDecimal bigDecimal2 = new BigDecimal(y);
					BigDecimal bigDecimal3 = new BigDecimal(x);
					int int_s = bigDecimal3.divide(new BigDecimal(nsdevColorPickerHsbSv.getWidth()), 3, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
					int int_b = 100 - bigDecimal2.divide(new BigDecimal(nsdevColorPickerHsbSv.getHeight()), 3, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
					// The values go through the seek bars rather than the table, so the bars'
					// listener stores them, redraws and reports.
					_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(int_s);
					_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(int_b);
				}
			}
		};
		((nsdev_ColorPicker_HSB_SV) nsdevColorPickerHsbSv).stateInfo = stateInfo;

		// The panel's size is known only after layout, so the first HSB draw waits for a global
		// layout pass, and the flag keeps later passes from redrawing. The listener stays
		// registered.
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!bHSBStartDraw && _ColorInfo._iMode == ModeStyle.HSB) {
					drawSampleColor();
					bHSBStartDraw = true;
				}
			}
		};
		nsdevColorPickerHsbSv.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

		// widest hex digit, used to size the color code text
		TextPaint textPaint = _tv_color_value_dummy.getPaint();
		String[] strArray = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
		float float_width = -1;
		int int_strArrayIF = 0;
		// Measures each digit doubled and keeps the index of the widest one.
		for (int iForStrArray = 0; iForStrArray < strArray.length; iForStrArray++) {
			float iWidth = textPaint.measureText(strArray[iForStrArray] + strArray[iForStrArray]);
			if (float_width < iWidth) {
				float_width = iWidth;
				int_strArrayIF = iForStrArray;
			}
		}
		// The dummy text is '#' followed by one more digit than the code has, all of them the
		// widest digit: seven with alpha off, nine with alpha on.
		int iColorCodeLength = _bAlpha_On ? 8 : 6;
		String sText = "#";
		for (int i = 0; i < iColorCodeLength + 1; i++) {
			sText += strArray[int_strArrayIF];
		}
		_tv_color_value_dummy.setText(sText);
		_ll_colorpicker_menu.setClickable(true);
		_ll_colorpicker_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});
		// A width code of -1 hides the spacer views on both sides.
		if (_ColorInfo._iSample_Width == -1) {
			_v_left.setVisibility(View.GONE);
			_v_right.setVisibility(View.GONE);
		}
		// Replaces the old sample's layout params from the size codes; the same block runs again
		// below for the new sample.
		if (bSetSampleSize) {
			LinearLayout.LayoutParams layoutParamsSample = null;
			switch (_ColorInfo._iSample_Width) {
				case -1:
					layoutParamsSample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _ColorInfo._iSample_Height);
					break;
				case -2:
					layoutParamsSample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, _ColorInfo._iSample_Height);
					break;
				default:
					layoutParamsSample = new LinearLayout.LayoutParams(_ColorInfo._iSample_Width, _ColorInfo._iSample_Height);
					break;
			}
			if (_ColorInfo._iSample_Width == 0) {
				layoutParamsSample.weight = 1; // フルサイズになる。
			}
			_ll_sample_old.setLayoutParams(layoutParamsSample);
		}
		// Each sample gets a drawing view that fills its container; drawSampleColor paints the old
		// and new colors into these views.
		nsdevColorPickerSv_old = new nsdev_ColorPicker_SV(_context);
		_ll_sample_old.addView(nsdevColorPickerSv_old);
		setSvLayoutParams(nsdevColorPickerSv_old);
		if (!_ColorInfo._bOldSampleView) {
			_ll_sample_old.setVisibility(View.GONE);
			v_center.setVisibility(View.GONE);
		}
		// With alpha editing on, a bitmap resource is decoded in two passes, bounds first and then
		// at a reduced sample size. If its width differs from the 48 dp target, it is redrawn into
		// a square of exactly that size. It becomes the background of both sample containers, so a
		// translucent sample color is drawn over it.
		if (bAlpha_On) {
			int i = convertDpToPx(_context, iSample_Size);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(_context.getResources(), R.drawable.unnamed, options);
			options.inSampleSize = calculateInSampleSize(options, i, i);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeResource(_context.getResources(), R.drawable.unnamed, options);
			if (i != bitmap.getWidth()) {
				Bitmap bitmap2 = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap2);
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), null);
				bitmap = bitmap2;
			}
			_ll_sample_old.setBackground(new BitmapDrawable(_context.getResources(), bitmap));
			_ll_sample_new.setBackground(new BitmapDrawable(_context.getResources(), bitmap));
		}
		if (bSetSampleSize) {
			LinearLayout.LayoutParams layoutParamsSample = null;
			switch (_ColorInfo._iSample_Width) {
				case -1:
					layoutParamsSample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _ColorInfo._iSample_Height);
					break;
				case -2:
					layoutParamsSample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, _ColorInfo._iSample_Height);
					break;
				default:
					layoutParamsSample = new LinearLayout.LayoutParams(_ColorInfo._iSample_Width, _ColorInfo._iSample_Height);
					break;
			}
			if (_ColorInfo._iSample_Width == 0) {
				layoutParamsSample.weight = 1; // フルサイズになる。
			}
			_ll_sample_new.setLayoutParams(layoutParamsSample);
		}
		nsdevColorPickerSv_new = new nsdev_ColorPicker_SV(_context);
		_ll_sample_new.addView(nsdevColorPickerSv_new);
		setSvLayoutParams(nsdevColorPickerSv_new);
		if (_ColorInfo._iSampleViewStyle == SampleViewStyle.Style_Nothing) {
			ll_sample_all.setVisibility(View.GONE);
		}

		// Sets up both mode entries of every channel on their shared rows. The alpha row is hidden
		// when alpha editing is off, but its entries are still initialized.
		for (int i = 0; i < 2; i++) {
			setLayoutByteInfo(_ColorModeByteInfo[ByteStyle.Style_alpha], _ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[i], i);
			if (!bAlpha_On) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[i].ll_color_bit.setVisibility(View.GONE);
			}
			setLayoutByteInfo(_ColorModeByteInfo[ByteStyle.Style_red], _ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[i], i);
			setLayoutByteInfo(_ColorModeByteInfo[ByteStyle.Style_green], _ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[i], i);
			setLayoutByteInfo(_ColorModeByteInfo[ByteStyle.Style_blue], _ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[i], i);
		}

		// Holds the parsed palette colors. setLayOut_ListViewStyle fills it in display order for
		// the one-line styles and in array order for the bottom style.
		int_color_list = new int[colors.length];
		setLayOut_ListViewStyle(_ColorInfo._iColorListViewStyle);
		setLayOut_SelectColorBarViewStyle(_ColorInfo._iSelectColorBarViewStyle);
	}



	/**
	 * Stores the mode only; changeMode applies it to the adapters, seek bars and panels.
	 */
	public void setMode(int iMode) {
		_ColorInfo._iMode = iMode;
		if (iMode == ModeStyle.RGB) {
			bHSBStartDraw = false;
		}
	}

	/**
	 * Applies the stored mode, and does so only with the bottom list style. Drawing is suspended
	 * while adapters, labels, maxima, layout sizes and drawables are swapped. It resumes in
	 * finally, and one drawSampleColor then renders the given color. Exceptions during the swap
	 * are printed and not rethrown.
	 */
	public void changeMode(int iAlpha, int iColor) {
		if (_ColorInfo._iColorListViewStyle == ViewStyle.Style_ListView_color_list_bottom) {
			try {
				bSkip_DrawSampleColor = true;
				setNotFromUser(true);
				setInt_now_RGBColor(iColor);
				setInt_now_RGBColor_Alpha(iAlpha);
				// Resets the remembered alpha so that the next draw re-tints the list entries.
				iAlpha_Before = 256;
				setAdapter();

				boolean bIsLandscape = false;
				if (hsv_color_list_bottom.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					bIsLandscape = true;
				}
				// These casts require the bottom scroll view to sit in a LinearLayout and its
				// content to be a FrameLayout child; any other parent throws ClassCastException,
				// which the catch below prints.
				LinearLayout.LayoutParams layoutParamsHSV = (LinearLayout.LayoutParams) hsv_color_list_bottom.getLayoutParams();
				FrameLayout.LayoutParams layoutParamsLL = (FrameLayout.LayoutParams) ll_hsv_color_list_bottom.getLayoutParams();
				{
					// The stored value is read first and the max is set before the progress,
					// because a SeekBar keeps progress within its current max. Switching to HSB
					// with hue 300 while the max is still 255 would otherwise show 255.
					ByteInfo info = _ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[_ColorInfo._iMode];
					int iValue = info.iValue;
					info.tv_bit_style.setText(info.sBitStyle_Text);
					info.sb_value.setMax(info.MaxValue);
					info.sb_value.setProgress(iValue);
				}
				{
					ByteInfo info = _ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[_ColorInfo._iMode];
					int iValue = info.iValue;
					info.tv_bit_style.setText(info.sBitStyle_Text);
					info.sb_value.setMax(info.MaxValue);
					info.sb_value.setProgress(iValue);
				}
				{
					ByteInfo info = _ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[_ColorInfo._iMode];
					int iValue = info.iValue;
					info.tv_bit_style.setText(info.sBitStyle_Text);
					info.sb_value.setMax(info.MaxValue);
					info.sb_value.setProgress(iValue);
				}
				// RGB mode hides the HSB panel. Both branches size the bottom scroll view by
				// orientation, then restore drawables and label colors through setViewInfo for the
				// mode.
				switch (_ColorInfo._iMode) {
					case ModeStyle.RGB:
						if (nsdevColorPickerHsbSv != null) {
							nsdevColorPickerHsbSv.setVisibility(View.GONE);
						}
						ll_color_panel.setVisibility(View.GONE);
						if (bIsLandscape) {
							layoutParamsHSV.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsHSV.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							layoutParamsLL.width = LinearLayout.LayoutParams.WRAP_CONTENT;
							layoutParamsLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						} else {
							layoutParamsHSV.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsHSV.height = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsLL.height = LinearLayout.LayoutParams.MATCH_PARENT;
						}
						hsv_color_list_bottom.setLayoutParams(layoutParamsHSV);
						ll_hsv_color_list_bottom.setLayoutParams(layoutParamsLL);
						// toggled to force a relayout
						hsv_color_list_bottom.setVisibility(View.GONE);
						hsv_color_list_bottom.setVisibility(View.VISIBLE);
						// Seek bar callbacks stay off from here until a later setColor or
						// setColor_RGBtoHSB resets the flag in its finally.
						bColorChange_Ok = false;
						{
							int drawableID0 = 0;
							int drawableID1 = 0;
							// -1 is 0xFFFFFFFF, opaque white, used for labels that have no channel
							// color.
							int iTextColor_blank = -1;

							{
								drawableID0 = R.drawable.custom_seekbar_white;
								drawableID1 = R.drawable.custom_seekbar_thumb_white;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_alpha, drawableID0, drawableID1, iTextColor_blank);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_red;
								drawableID1 = R.drawable.custom_seekbar_thumb_red;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_red, drawableID0, drawableID1, Color.RED);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_green;
								drawableID1 = R.drawable.custom_seekbar_thumb_green;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_green, drawableID0, drawableID1, Color.GREEN);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_blue;
								drawableID1 = R.drawable.custom_seekbar_thumb_blue;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_blue, drawableID0, drawableID1, Color.BLUE);
							}
						}
						break;
					case ModeStyle.HSB:
						if (bIsLandscape) {
							layoutParamsHSV.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsHSV.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							layoutParamsLL.width = LinearLayout.LayoutParams.WRAP_CONTENT;
							layoutParamsLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						} else {
							layoutParamsHSV.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsHSV.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							layoutParamsLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
							layoutParamsLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						}
						hsv_color_list_bottom.setLayoutParams(layoutParamsHSV);
						ll_hsv_color_list_bottom.setLayoutParams(layoutParamsLL);
						// toggled to force a relayout
						hsv_color_list_bottom.setVisibility(View.GONE);
						hsv_color_list_bottom.setVisibility(View.VISIBLE);
						ll_color_panel.setVisibility(View.GONE);
						ll_color_panel.setVisibility(View.VISIBLE);

						{
							int drawableID0 = 0;
							int drawableID1 = 0;
							int iTextColor_blank = -1;

							{
								drawableID0 = R.drawable.custom_seekbar_hsb_a;
								drawableID1 = R.drawable.custom_seekbar_thumb_hsb_a;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_alpha, drawableID0, drawableID1, iTextColor_blank);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_hsb_h;
								drawableID1 = R.drawable.custom_seekbar_thumb_hsb_h;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_H, drawableID0, drawableID1, iTextColor_blank);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_hsb_s;
								drawableID1 = R.drawable.custom_seekbar_thumb_hsb_s;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_S, drawableID0, drawableID1, iTextColor_blank);
							}
							{
								drawableID0 = R.drawable.custom_seekbar_hsb_b;
								drawableID1 = R.drawable.custom_seekbar_thumb_hsb_b;
								setViewInfo(_ColorInfo._iMode, ByteStyle.Style_B, drawableID0, drawableID1, iTextColor_blank);
							}
						}
						if (nsdevColorPickerHsbSv != null) {
							nsdevColorPickerHsbSv.setVisibility(View.GONE);
							nsdevColorPickerHsbSv.setVisibility(View.VISIBLE);
						}
						break;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				bSkip_DrawSampleColor = false;
			}
			// Runs after finally has cleared the skip flag, so the whole change is rendered once.
			drawSampleColor();
		}
	}

	/**
	 * Restores one channel's row for the given mode: the label color, the progress from the stored
	 * value, and the mode-specific track and thumb drawables.
	 */
	private void setViewInfo(int int_Mode_RGB_HSB, int iModeStyle, int resID_sb_value_ProgressDrawable, int resID_sb_value_Thumb, int iTextColor) {
		ByteInfo info = _ColorModeByteInfo[iModeStyle].colorByteInfo[int_Mode_RGB_HSB];
		info.tv_bit_style.setTextColor(iTextColor);
		int iValue = info.iValue;
		info.sb_value.setProgress(iValue);
		Drawable drawable = ContextCompat.getDrawable(_context, resID_sb_value_ProgressDrawable);
		info.sb_value.setProgressDrawable(drawable);
		drawable = ContextCompat.getDrawable(_context, resID_sb_value_Thumb);
		info.sb_value.setThumb(drawable);
	}

	/**
	 * Registers a layout listener that divides the scroll view's height evenly among the channel
	 * rows. 600 px gives 150 each with alpha on (4 rows) or 200 each with alpha off (3 rows).
	 * Every row gets the height, including a hidden alpha row. The listener is never removed, so
	 * it re-runs on each layout pass.
	 */
	public void setLayout_Landscape() {
		if (_sv_color_bar != null) {
			_sv_color_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int iHeight = 0;
					if (_bAlpha_On) {
						iHeight = _sv_color_bar.getHeight() / 4;
					} else {
						iHeight = _sv_color_bar.getHeight() / 3;
					}
					LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[ByteStyle.Count];
					for (int iMode = 0; iMode < ByteStyle.Count; iMode++) {
						for (int i = 0; i < 2; i++) {
							layoutParams[iMode] = (LinearLayout.LayoutParams) _ColorModeByteInfo[iMode].colorByteInfo[i].ll_color_bit.getLayoutParams();
							layoutParams[iMode].height = iHeight;
							_ColorModeByteInfo[iMode].colorByteInfo[i].ll_color_bit.setLayoutParams(layoutParams[iMode]);
						}
					}
				}
			});
		}
	}

	/**
	 * Collects the text of every clipboard item, takes the first that getColorCode turns into a
	 * code, and builds a list dialog. The list is Copy, Paste showing that code, and Input when a
	 * code parsed, and only Copy and Input otherwise. The current code and the pasted code are
	 * frozen into fields before the dialog shows.
	 */
	private void showMenu() {
		String sMenuStr[] = null;
		ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
		List<String> listStr = new ArrayList();
		ClipData clipData = clipboard.getPrimaryClip();
		String sPaste = "";
		if (clipData != null && clipData.getItemCount() > 0) {
			for (int i = 0; i < clipData.getItemCount(); i++) {
				ClipData.Item item = clipData.getItemAt(i);
				if (item != null && item.getText() != null) {
					String string = item.getText().toString();
					listStr.add(string);
				}
			}
		}
		{
			for (int i = 0; i < listStr.size(); i++) {
				CharSequence csText = listStr.get(i);
				sPaste = getColorCode(csText);
				if (!isNull(sPaste)) {
					break;
				}
			}
		}
		{
			String sCopy = _tv_color_value.getText().toString();
			sColorCode_Copy = sCopy;
			sColorCode_Paste = sPaste;
			sColorCode_Input = sCopy;

			if (!isNull(sPaste)) {
				sMenuStr = new String[] {_context.getString(R.string.CPL_menu_copy),
						_context.getString(R.string.CPL_menu_paste) + " [#" + sPaste + "]",
						_context.getString(R.string.CPL_menu_input)
				};
				_iClipboardMenuStyle = ClipboardMenuStyle.iStyle_CopyPasteInput;
			} else {
				sMenuStr = new String[] {_context.getString(R.string.CPL_menu_copy),
						_context.getString(R.string.CPL_menu_input)
				};
				_iClipboardMenuStyle = ClipboardMenuStyle.iStyle_CopyInput;
			}
		}
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
			builder.setItems(sMenuStr, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Maps the tapped position to an action through the layout recorded in
					// _iClipboardMenuStyle. With only Copy and Input shown, position 1 means Input
					// rather than Paste.
					int iMenuStyle = ClipboardMenuStyle.iStyle_Copy;
					switch (_iClipboardMenuStyle) {
						case ClipboardMenuStyle.iStyle_CopyPasteInput: {
							switch (which) {
								case 0:
									iMenuStyle = ClipboardMenuStyle.iStyle_Copy;
									break;
								case 1:
									iMenuStyle = ClipboardMenuStyle.iStyle_Paste;
									break;
								case 2:
									iMenuStyle = ClipboardMenuStyle.iStyle_Input;
									break;
							}
						}
						break;
						case ClipboardMenuStyle.iStyle_CopyInput: {
							switch (which) {
								case 0:
									iMenuStyle = ClipboardMenuStyle.iStyle_Copy;
									break;
								case 1:
									iMenuStyle = ClipboardMenuStyle.iStyle_Input;
									break;
							}
						}
						break;
					}
					switch (iMenuStyle) {
						case ClipboardMenuStyle.iStyle_Copy: {
							// Copies the code text exactly as shown, including its leading '#'.
							ClipData.Item item = new ClipData.Item(sColorCode_Copy);
							String[] clipDescription = { ClipDescription.MIMETYPE_TEXT_PLAIN };
							ClipData clipData = new ClipData(new ClipDescription( "text_data", clipDescription), item);
							ClipboardManager clipboard = (ClipboardManager) _context.getSystemService(Context.CLIPBOARD_SERVICE);
							clipboard.setPrimaryClip(clipData);
							Toast.makeText(_context, R.string.CPL_toast_msg_copy, Toast.LENGTH_SHORT).show();
						}
						break;
						case ClipboardMenuStyle.iStyle_Paste: {
							// The code is parsed as hex into a long and cast to int. With alpha
							// off, the top byte is forced to FF, so 'FF8000' becomes 0xFFFF8000.
							// With alpha on, '80FF8000' stays 0x80FF8000, and its alpha byte, 128
							// after masking, is stored too.
							int int_now_RGBColor = (int) Long.parseLong(sColorCode_Paste, 16) | (_bAlpha_On ? 0 : Color.BLACK);
							setNotFromUser(true);
							setInt_now_RGBColor(int_now_RGBColor);
							setInt_now_RGBColor_Alpha(int_now_RGBColor >> 24);
							// RGB mode pushes the channels through the seek bars with callbacks
							// allowed; HSB mode converts first and lets only the closing callback
							// through.
							switch (_ColorInfo._iMode) {
								case ModeStyle.RGB: {
									setColor(int_now_RGBColor, true);
								}
								break;
								case ModeStyle.HSB: {
									setColor_RGBtoHSB(int_now_RGBColor, false);
								}
								break;
							}
						}
						break;
						case ClipboardMenuStyle.iStyle_Input: {
							// Starts from the current code. The watcher strips characters as the
							// user types, and getColorCode parses the result when OK is pressed.
							final EditText editText = new EditText(_context);
							editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							editText.setMaxLines(1);
							editText.setText(sColorCode_Input);
							editText.setHint(_context.getString(R.string.CPL_menu_input_color_hit));
							editText.addTextChangedListener(new TextWatcher() {
								@Override
								public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								}

								@Override
								public void onTextChanged(CharSequence s, int start, int before, int count) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									try {
										// removes every character that cannot be part of a color code
										int iLen = s.length();
										// Deletes in place while walking forward; iLen shrinks
										// with each deletion so that the bound follows the edited
										// text's length.
										for (int i = 0; i < iLen; i++) {
											boolean bDel = false;
											switch (s.charAt(i)) {
												case 'A':
												case 'B':
												case 'C':
												case 'D':
												case 'E':
												case 'F':
												case 'a':
												case 'b':
												case 'c':
												case 'd':
												case 'e':
												case 'f':
												case '0':
												case '1':
												case '2':
												case '3':
												case '4':
												case '5':
												case '6':
												case '7':
												case '8':
												case '9':
												case '#':
												case 'X':
												case 'x':
													break;
												default:
													bDel = true;
													break;
											}
											if (bDel) {
												s.delete(i, i + 1);
												iLen--;
											}
										}
									} catch (Exception ex) {
										ex.printStackTrace();
										// Any exception while editing shows an input-error toast,
										// with the wording chosen for eight or six digits by alpha
										// mode.
										if (_bAlpha_On) {
											NSDToast.dispToastMessage(_context, R.string.CPL_toast_msg_input_err, Toast.LENGTH_SHORT);
										} else {
											NSDToast.dispToastMessage(_context, R.string.CPL_toast_msg_input_err6, Toast.LENGTH_SHORT);
										}
									}
								}
							});
							AlertDialog.Builder builderInput = new AlertDialog.Builder(_context);
							builderInput.setIcon(android.R.drawable.ic_dialog_info);
							builderInput.setTitle(_context.getString(R.string.CPL_menu_input_color));
							builderInput.setView(editText);
							builderInput.setPositiveButton(_context.getString(R.string.CPL_msg_ok), null);
							builderInput.setNegativeButton(_context.getString(R.string.CPL_msg_cancel),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									});
							AlertDialog alertDialogInput = builderInput.show();
							// The OK listener is attached to the button after show, so the dialog
							// does not close on its own. The handler applies a code that parses,
							// applies nothing for text that yields no code, and dismisses the
							// dialog in both cases.
							alertDialogInput.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									String sText = getColorCode(editText.getText());
									if (!isNull(sText)) {
										int int_now_RGBColor = (int) Long.parseLong(sText, 16) | (_bAlpha_On ? 0 : Color.BLACK);
										setNotFromUser(true);
										setInt_now_RGBColor(int_now_RGBColor);
										setInt_now_RGBColor_Alpha(int_now_RGBColor >> 24);
										switch (_ColorInfo._iMode) {
											case ModeStyle.RGB: {
												setColor(int_now_RGBColor, true);
											}
											break;
											case ModeStyle.HSB: {
												setColor_RGBtoHSB(int_now_RGBColor, false);
											}
											break;
										}
									}
									alertDialogInput.dismiss();
								}
							});
						}
						break;
					}
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * Extracts a color code from free text and returns it as six or eight uppercase hex digits, or
	 * an empty string when nothing is collected. The scan accepts ASCII and full-width '#', x,
	 * digits and A to F, skips a leading '#' or x, and stops at the first other character once
	 * digits have begun. Text with '#', a letter A to F or a 0x prefix is read as hex and anything
	 * else as decimal: '#FF8000' gives FF8000, but '255' gives 0000FF.
	 */
	private String getColorCode(CharSequence csText) {
		String ret = "";
		try {
			String sText = "";
			// bM marks that digits have started, bHeader marks hex, and bMode0X remembers that the
			// previous character was a zero, so that a following x restarts the code as hex.
			boolean bM = false;
			int itext_length = csText.length();
			int iText = 0;
			boolean bHeader = false;
			boolean bMode0X = false;
			for (iText = 0; iText < itext_length; iText++) {
				char cxxx = csText.charAt(iText);
				boolean bFe = true;
				String sMNOP = "";
				boolean bSharp = false;
				boolean bX = false;
				boolean bD = false;
				boolean bZero = false;
				switch (cxxx) {
					case '#':
					case '＃':
						sMNOP = "#";
						bHeader = true;
						bSharp = true;
						break;
					case 'X':
					case 'x':
					case 'Ｘ':
					case 'ｘ':
						sMNOP = "X";
						bX = true;
						break;
					case '0':
					case '０':
						sMNOP = "0";
						bD = true;
						bZero = true;
						break;
					case '1':
					case '１':
						sMNOP = "1";
						bD = true;
						break;
					case '2':
					case '２':
						sMNOP = "2";
						bD = true;
						break;
					case '3':
					case '３':
						sMNOP = "3";
						bD = true;
						break;
					case '4':
					case '４':
						sMNOP = "4";
						bD = true;
						break;
					case '5':
					case '５':
						sMNOP = "5";
						bD = true;
						break;
					case '6':
					case '６':
						sMNOP = "6";
						bD = true;
						break;
					case '7':
					case '７':
						sMNOP = "7";
						bD = true;
						break;
					case '8':
					case '８':
						sMNOP = "8";
						bD = true;
						break;
					case '9':
					case '９':
						sMNOP = "9";
						bD = true;
						break;
					case 'A':
					case 'a':
					case 'Ａ':
					case 'ａ':
						sMNOP = "A";
						bHeader = true;
						bD = true;
						break;
					case 'B':
					case 'b':
					case 'Ｂ':
					case 'ｂ':
						sMNOP = "B";
						bHeader = true;
						bD = true;
						break;
					case 'C':
					case 'c':
					case 'Ｃ':
					case 'ｃ':
						sMNOP = "C";
						bHeader = true;
						bD = true;
						break;
					case 'D':
					case 'd':
					case 'Ｄ':
					case 'ｄ':
						sMNOP = "D";
						bHeader = true;
						bD = true;
						break;
					case 'E':
					case 'e':
					case 'Ｅ':
					case 'ｅ':
						sMNOP = "E";
						bHeader = true;
						bD = true;
						break;
					case 'F':
					case 'f':
					case 'Ｆ':
					case 'ｆ':
						sMNOP = "F";
						bHeader = true;
						bD = true;
						break;
					default:
						bFe = false;
						break;
				}
				// Before the first digit, '#' and x are skipped. After it, x right after a zero
				// restarts the code, other '#' or x characters are ignored, and digits and letters
				// append. So '0x1A2B3C' yields 1A2B3C, and '#12 34' stops at the space and yields
				// 000012.
				if (bFe) {
					if (!bM) {
						if (!bSharp && !bX) {
							sText += sMNOP;
							bM = true;
						}
					} else {
						if (bMode0X && bX) {
							// "0x" prefix: start again as a hexadecimal code
							sText = "";
							bHeader = true;
						} else if (bD) {
							sText += sMNOP;
						}
					}
				} else {
					// An unrecognized character ends the scan only once something has been
					// collected, so leading characters outside the accepted set are skipped.
					if (!isNull(sText)) {
						break;
					}
				}
				// Updated after each character, so the 0x check sees only the character
				// immediately before.
				bMode0X = bZero;
			}
			if (!isNull(sText)) {
				long lParse = 0;
				try {
					// Hex text is first cut or padded to the alpha mode's length. A parse failure
					// is printed and leaves lParse at 0, which still produces a code of zeros
					// rather than an empty result.
					if (bHeader) {
						lParse = Long.parseLong(getColorCode_CheckAlpha(sText), 16);
					} else {
						lParse = Long.parseLong(sText);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				int iAlpha = 0;
				boolean bAlphaFF = true;
				// A value above 0xFFFFFF carries alpha in the top byte of its low 32 bits:
				// 0x80FF8000 pads to '0080ff8000', its last eight digits are '80ff8000', and alpha
				// is 0x80. Smaller values leave bAlphaFF set, so with alpha on the result gets an
				// FF alpha.
				if (lParse > 0xFFFFFF) {
					String sTemp = "00" + Long.toHexString(lParse);
					sTemp = sTemp.substring(sTemp.length() - 8);
					try {
						iAlpha = Integer.parseInt(sTemp.substring(0, 2), 16);
						bAlphaFF = false;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				ret = getColorCodeL(_bAlpha_On, lParse, iAlpha, bAlphaFF);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	private void setSvLayoutParams(nsdev_ColorPicker_SV v) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(layoutParams);
	}



	/**
	 * Hides the color bar first. Style_Auto shows it again; Style_Nothing keeps it hidden and
	 * aligns the one-line list right or left, toggling the list to relayout.
	 */
	public void setLayOut_SelectColorBarViewStyle(int iStyle) {
		_ll_color_bar.setVisibility(View.GONE);
		switch (iStyle) {
			case SelectColorBarViewStyle.Style_Auto:
				_ll_color_bar.setVisibility(View.VISIBLE);
				break;
			case SelectColorBarViewStyle.Style_Nothing:
				switch (_ColorInfo._iColorListViewStyle) {
					case ColorListViewStyle.Style_RightOneLine:
						_ll_color_bar_all.setGravity(Gravity.RIGHT);
						lv_color_list.setVisibility(View.GONE);
						lv_color_list.setVisibility(View.VISIBLE);
						break;
					case ColorListViewStyle.Style_LeftOneLine:
						_ll_color_bar_all.setGravity(Gravity.LEFT);
						lv_color_list.setVisibility(View.GONE);
						lv_color_list.setVisibility(View.VISIBLE);
						break;
				}
				break;
		}
	}

	/**
	 * Rebuilds the adapters for the chosen list style. For palette entries, the top byte becomes
	 * opaque when alpha editing is off, or the current alpha when it is on. History entries keep
	 * their stored alpha only with alpha on.
	 */
	public void setLayOut_ListViewStyle(int iStyle) {
		int iAlpha = Color.BLACK;
		if (_bAlpha_On) {
			iAlpha = getAlphaColor();
			iAlpha <<= 24;
		}
		// Both list containers start hidden; the branch for the chosen style shows its own
		// container.
		lv_color_list.setVisibility(View.GONE);
		ll_color_list_bottom.setVisibility(View.GONE);
		switch (iStyle) {
			// This case has no break, so the left style falls into the right style's code.
			case ColorListViewStyle.Style_LeftOneLine: {
			}
			case ColorListViewStyle.Style_RightOneLine: {
				// Reloads the history from preferences, then adds the history entries first,
				// stopping at the first empty slot, and the palette after them in colors_index1
				// order. int_color_list receives the palette in that same display order.
				colors_history = new String[iColors_Cols_Count];
				load_history_preferences();
				ArrayList<nsdev_ColorPicker_InflaterData> list = new ArrayList<nsdev_ColorPicker_InflaterData>();
				if (!isNull(colors_history[0])) {
					for (int iHistory = 0; iHistory < iColors_Cols_Count; iHistory++) {
						if (!isNull(colors_history[iHistory])) {
							nsdev_ColorPicker_InflaterData data = new nsdev_ColorPicker_InflaterData();
							int iColor = Color.parseColor("#" + colors_history[iHistory]);
							if (!_bAlpha_On) {
								iColor &= 0x00FF_FFFF;
								iColor |= Color.BLACK;
							}
							data.setColor(iColor);
							data.setSetting(true);
							data.setHistory(true);
							list.add(data);
						} else {
							break;
						}
					}
				}
				for (int iColors = 0; iColors < colors.length; iColors++) {
					int int_colors_index = colors_index1[iColors];
					int iColor = Color.parseColor("#" + colors[int_colors_index]);
					int_color_list[iColors] = iColor;
					nsdev_ColorPicker_InflaterData data = new nsdev_ColorPicker_InflaterData();
					data.setColor((iColor & 0x00FF_FFFF) | iAlpha);
					data.setSetting(true);
					data.setHistory(false);
					list.add(data);
				}
				nsdev_ColorPicker_InflaterListAdapter adapter = new nsdev_ColorPicker_InflaterListAdapter(_context, list);
				adapter.clickInfo = new nsdev_ColorPicker_InflaterListAdapter.ClickInfo() {
					@Override
					public void onClick(int iColor, boolean bHistory) {
						setNotFromUser(true);
						setInt_now_RGBColor(iColor);
						setInt_now_RGBColor_Alpha(iColor >> 24);
						setAdapter_onClick(iColor, bHistory);
					}
				};
				adapter.setAlphaOn(_bAlpha_On);
				lv_color_list.setAdapter(null);
				lv_color_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// toggled to force a relayout
				lv_color_list.setVisibility(View.GONE);
				lv_color_list.setVisibility(View.VISIBLE);
			}
			break;
			case ColorListViewStyle.Style_RightAnyLine:
				break;
			// For the bottom style, int_color_list takes the palette in array order, and 11 rows
			// of 12 entries follow an optional history row. The history row is added only when its
			// first slot is set, and the same object goes into both adapters; the HSB adapter
			// holds nothing else.
			case ColorListViewStyle.Style_Bottom: {
				ll_color_list_bottom.setVisibility(View.VISIBLE);
				ArrayList<nsdev_ColorPicker_any_InflaterData> listHSB = new ArrayList<nsdev_ColorPicker_any_InflaterData>();
				ArrayList<nsdev_ColorPicker_any_InflaterData> listRGB = new ArrayList<nsdev_ColorPicker_any_InflaterData>();
				for (int iColors = 0; iColors < colors.length; iColors++) {
					int iColor = Color.parseColor("#" + colors[iColors]);
					int_color_list[iColors] = iColor;
				}
				{
					// Uses the history already loaded, without rereading preferences. An empty
					// slot is flagged not set and keeps color 0, which becomes opaque black when
					// alpha editing is off.
					if (!isNull(colors_history[0])) {
						nsdev_ColorPicker_any_InflaterData data = new nsdev_ColorPicker_any_InflaterData();
						for (int iColor = 0; iColor < iColors_Cols_Count; iColor++) {
							boolean bSetting = true;
							if (isNull(colors_history[iColor])) {
								bSetting = false;
							}
							int iColor2 = 0;
							if (bSetting) {
								iColor2 = Color.parseColor("#" + colors_history[iColor]);
							}
							if (!_bAlpha_On) {
								iColor2 &= 0x00FF_FFFF;
								iColor2 |= Color.BLACK;
							}
							data.setColor(iColor, iColor2);
							data.setSetting(iColor, bSetting);
							data.setHistory(iColor, true);
						}
						listHSB.add(data);
						listRGB.add(data);
					}
				}

				// iColors runs straight through the palette, so row r, column c shows colors[r *
				// 12 + c]; for example, row 1, column 0 shows index 12.
				int iColors = 0;
				for (int iRow = 0; iRow < iColors_Rows_Count; iRow++) {
					nsdev_ColorPicker_any_InflaterData data = new nsdev_ColorPicker_any_InflaterData();
					for (int iColor = 0; iColor < iColors_Cols_Count; iColor++) {
						data.setColor(iColor, (int_color_list[iColors] & 0x00FF_FFFF) | iAlpha);
						data.setSetting(iColor, true);
						data.setHistory(iColor, false);
						iColors++;
					}
					listRGB.add(data);
				}
				any_inflaterListAdapter_RGB = new nsdev_ColorPicker_any_InflaterListAdapter(_context, listRGB);
				any_inflaterListAdapter_HSB = new nsdev_ColorPicker_any_InflaterListAdapter(_context, listHSB);
				// Both adapters get the same kind of click handler, which records the color and
				// its alpha as coming from code before applying them.
				for (int iAdapter = 0; iAdapter < ModeStyle.Count; iAdapter++) {
					nsdev_ColorPicker_any_InflaterListAdapter listAdapter = null;
					switch (iAdapter) {
						case ModeStyle.RGB:
							listAdapter = any_inflaterListAdapter_RGB;
							break;
						case ModeStyle.HSB:
							listAdapter = any_inflaterListAdapter_HSB;
							break;
					}
					listAdapter.clickInfo = new nsdev_ColorPicker_any_InflaterListAdapter.ClickInfo() {
						@Override
						public void onClick(int iColor, boolean bHistory) {
							setNotFromUser(true);
							setInt_now_RGBColor(iColor);
							setInt_now_RGBColor_Alpha(iColor >> 24);
							setAdapter_onClick(iColor, bHistory);
						}
					};
					listAdapter.setAlphaOn(_bAlpha_On);
				}
				setAdapter();
			}
			break;
		}
	}

	/**
	 * Only the bottom style has per-mode adapters. The list's adapter is cleared, and then the
	 * current mode's adapter is set and notified.
	 */
	private void setAdapter() {
		if (_ColorInfo._iColorListViewStyle == ViewStyle.Style_ListView_color_list_bottom) {
			lv_color_list_bottom.setAdapter(null);
			switch (_ColorInfo._iMode) {
				case ModeStyle.RGB:
					lv_color_list_bottom.setAdapter(any_inflaterListAdapter_RGB);
					any_inflaterListAdapter_RGB.notifyDataSetChanged();
					break;
				case ModeStyle.HSB:
					lv_color_list_bottom.setAdapter(any_inflaterListAdapter_HSB);
					any_inflaterListAdapter_HSB.notifyDataSetChanged();
					break;
			}
		}
	}

	/**
	 * Palette entries take their alpha from the current mode's alpha slot, so with alpha 128 the
	 * palette entry 0xFF00FF0B is applied as 0x8000FF0B; history entries keep the alpha they were
	 * saved with. Style_Auto applies the color through the seek bars, while Style_Nothing stores
	 * the values, redraws and reports directly.
	 */
	private void setAdapter_onClick(int iColoer, boolean bHistory) {
		int iColor = iColoer;
		if (!bHistory) {
			iColor = iColor & 0x00FF_FFFF;
			iColor |= (_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].iValue << 24);
		}
		switch (_ColorInfo._iSelectColorBarViewStyle) {
			case SelectColorBarViewStyle.Style_Auto:
				switch (_ColorInfo._iMode) {
					case ModeStyle.RGB: {
						setColor(iColor, false);
					}
					break;
					case ModeStyle.HSB: {
						setColor_RGBtoHSB(iColor, false);
					}
					break;
				}
				break;
			case SelectColorBarViewStyle.Style_Nothing: {
				setColorValue(iColor);
				drawSampleColor();
				interface_onColorChage(iColor);
			}
			break;
		}
	}

	static class ColorSelectInfo {
		boolean bSetting;
		boolean bHistory;
		int iColor;
	}

	/**
	 * Moves the current mode's seek bars to the color's channels, including alpha only when alpha
	 * editing is on. Each move runs the listener, which stores the value and redraws. The
	 * listener's own callbacks follow bCall_event, and the closing callback below is made either
	 * way. Callers in this class use it in RGB mode.
	 */
	public boolean setColor(int iColor, boolean bCall_event) {
		bColorChange_Ok = bCall_event;
		try {
			if (_bAlpha_On) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(getAlphaValue(iColor));
			}
			_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(Color.red(iColor));
			_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(Color.green(iColor));
			_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(Color.blue(iColor));
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			bColorChange_Ok = true;
		}
		// Fires only in RGB mode with a listener set; the return value says whether it fired.
		return interface_onColorChage(iColor);
	}

	/**
	 * Converts with Color.RGBToHSV (hue 0..360, saturation and value 0..1) and stores the rounded
	 * hue and percentages in the HSB entries before moving the bars. 0xFF8000 gives hue 60 * 128 /
	 * 255 = 30.1, so H 30, S 100 and B 100. Alpha is the color's top byte with alpha editing on,
	 * and 255 otherwise. The closing callback reports the RGB channels whatever the mode.
	 */
	public boolean setColor_RGBtoHSB(int iColor, boolean bCall_event) {
		bColorChange_Ok = bCall_event;
		int iAlpha = 255;
		try {
			if (_bAlpha_On) {
				iAlpha = getAlphaValue(iColor);
			}
			float[] hsv = new float[3];
			Color.RGBToHSV(Color.red(iColor), Color.green(iColor), Color.blue(iColor), hsv);
			_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].iValue = iAlpha;
			_ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[0]);
			_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[1] * 100);
			_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[2] * 100);
			if (_bAlpha_On) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].iValue);
			}
			_ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(_ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].iValue);
			_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].iValue);
			_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].sb_value.setProgress(_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].iValue);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			bColorChange_Ok = true;
		}
		return interface_onColorChage_RGB(iAlpha, iColor);
	}

	/**
	 * Fills both modes' entries from one color without touching views or firing callbacks. The
	 * given alpha is used only with alpha editing on; otherwise alpha is 255.
	 */
	public void setColorRGB_AllBuff(int int_now_RGBColor_Alpha, int int_now_RGBColor) {
		try {
			int iAlpha = _bAlpha_On ? int_now_RGBColor_Alpha : 255;
			iAlpha &= 0xff;
			float[] hsv = new float[3];
			int iRed = Color.red(int_now_RGBColor);
			int iGreen = Color.green(int_now_RGBColor);
			int iBlue = Color.blue(int_now_RGBColor);
			Color.RGBToHSV(iRed, iGreen, iBlue, hsv);
			_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].iValue = iAlpha;
			_ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[0]);
			_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[1] * 100);
			_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[2] * 100);

			_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.RGB].iValue = iAlpha;
			_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[ModeStyle.RGB].iValue = iRed;
			_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[ModeStyle.RGB].iValue = iGreen;
			_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[ModeStyle.RGB].iValue = iBlue;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * For one-line lists, selects the position of the first int_color_list entry equal to the
	 * color. The comparison is exact, and the entries are opaque parsed colors, so a color with
	 * any other alpha or channel value matches nothing and the list does not move.
	 */
	public boolean scrollSetColor(int iColor, boolean bCall_event) {
		if (_ColorInfo._iColorListViewStyle == ColorListViewStyle.Style_RightOneLine
			|| _ColorInfo._iColorListViewStyle == ColorListViewStyle.Style_LeftOneLine
		) {
			for (int i = 0; i < int_color_list.length; i++) {
				if (int_color_list[i] == iColor) {
					lv_color_list.setSelection(i);
					break;
				}
			}
		}
		return setColor(iColor, bCall_event);
	}


	/**
	 * Writes values without moving seek bars or drawing. Alpha goes to both mode entries when
	 * alpha editing is on, and red, green and blue go to the current mode's slots.
	 */
	public void setColorValue(int color) {
		try {
			if (_bAlpha_On) {
				int int_alpha = getAlphaValue(color);
				for (int i = 0; i < _ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo.length; i++) {
					_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[i].iValue = int_alpha;
				}
			}
			_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[_ColorInfo._iMode].iValue = Color.red(color);
			_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[_ColorInfo._iMode].iValue = Color.green(color);
			_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[_ColorInfo._iMode].iValue = Color.blue(color);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the value only. setAlphaColor goes through the seek bar instead, so its listener stores
	 * the value, redraws and may report.
	 */
	public void setAlphaColorValue(int alpha) {
		_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].iValue = alpha;
	}

	public void setAlphaColor(int alpha) {
		_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(alpha);
	}

	/**
	 * Keeps only the low byte of alpha, so 0x1FF becomes 0xFF.
	 */
	public int createColor(int alpha, int color) {
		return Color.argb(alpha & 0x000000FF, Color.red(color), Color.green(color), Color.blue(color));
	}

	public int getColor() {
		return getColor(AlphaGetStyle.Style_Auto);
	}

	public int getColor(boolean bWithAlpha) {
		return bWithAlpha ? getColor(AlphaGetStyle.Style_GetAlpha) : getColor(AlphaGetStyle.Style_NotAlpha);
	}

	/**
	 * Builds the color from the current mode's slots, with alpha included or not per
	 * iAlphaGetStyle. In RGB mode, slots 128, 255, 128, 0 give 0x80FF8000 with alpha and
	 * 0xFFFF8000 without.
	 */
	public int getColor(int iAlphaGetStyle) {
		int color = Color.BLACK;
		boolean bAlpha = _bAlpha_On;
		switch (iAlphaGetStyle) {
			case AlphaGetStyle.Style_Not:
				bAlpha = false;
				break;
			case AlphaGetStyle.Style_NotAlpha:
				bAlpha = false;
				break;
			case AlphaGetStyle.Style_GetAlpha:
				bAlpha = true;
				break;
		}
		if (!bAlpha) {
			color = Color.rgb(_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[_ColorInfo._iMode].iValue,
					_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[_ColorInfo._iMode].iValue,
					_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[_ColorInfo._iMode].iValue);
		} else {
			color = Color.argb(_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].iValue,
					_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[_ColorInfo._iMode].iValue,
					_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[_ColorInfo._iMode].iValue,
					_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[_ColorInfo._iMode].iValue);
		}
		return color;
	}

	/**
	 * Copies slots 0..3 of the current mode in ByteStyle order: alpha, then red or hue, green or
	 * saturation, and blue or brightness.
	 */
	public int[] getARGBColor() {
		int[] ARGB = new int[ByteStyle.Count];
		for (int i = 0; i < ARGB.length; i++) {
			ARGB[i] = _ColorModeByteInfo[i].colorByteInfo[_ColorInfo._iMode].iValue;
		}
		return ARGB;
	}

	public int getAlphaColor() {
		int color = _ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[_ColorInfo._iMode].iValue;
		return color;
	}

	/**
	 * Looks up one row's widgets and wires them for one mode entry. It runs twice per row, once
	 * per mode, on the same views, so the second call's listeners replace the first. Labels, max
	 * and progress are applied only when the entry's mode is the current one.
	 */
	private void setLayoutByteInfo(ColorModeByteInfo colorModeByteInfo, ByteInfo info, int iModeStyle) {
		info.tv_bit_style = (TextView) info.ll_color_bit.findViewById(R.id.tv_bit_style);
		switch (info.iByteStyle) {
			case ByteStyle.Style_alpha:
				info.MaxValue = _iValue_Max_ARGB;
				info.sBitStyle_Text = "A";
				break;
			case ByteStyle.Style_red:
				if (iModeStyle == ModeStyle.RGB) {
					info.MaxValue = _iValue_Max_ARGB;
					info.sBitStyle_Text = "R";
				} else {
					info.MaxValue = _iValue_Max_H;
					info.sBitStyle_Text = "H";
				}
				break;
			case ByteStyle.Style_green:
				if (iModeStyle == ModeStyle.RGB) {
					info.MaxValue = _iValue_Max_ARGB;
					info.sBitStyle_Text = "G";
				} else {
					info.MaxValue = _iValue_Max_S;
					info.sBitStyle_Text = "S";
				}
				break;
			case ByteStyle.Style_blue:
				info.MaxValue = iModeStyle == ModeStyle.RGB ? _iValue_Max_ARGB : _iValue_Max_B;
				info.sBitStyle_Text = "B";
				break;
			default:
				info.MaxValue = 0;
				info.sBitStyle_Text = "";
				break;
		}
		if (iModeStyle == _ColorInfo._iMode) {
			info.tv_bit_style.setText(info.sBitStyle_Text);
		}
		switch (info.iByteStyle) {
			case ByteStyle.Style_alpha:
				info.tv_bit_style.setTextColor(Color.WHITE);
				break;
			case ByteStyle.Style_red:
				info.tv_bit_style.setTextColor(Color.RED);
				break;
			case ByteStyle.Style_green:
				info.tv_bit_style.setTextColor(Color.GREEN);
				break;
			case ByteStyle.Style_blue:
				info.tv_bit_style.setTextColor(Color.BLUE);
				break;
			default:
				info.tv_bit_style.setTextColor(Color.TRANSPARENT);
				break;
		}
		info.tv_value = (TextView) info.ll_color_bit.findViewById(R.id.tv_value);

		// The buttons and seek bar carry the channel as their tag, so one handler serves every row
		// and picks the entry through the current mode at click time.
		info.ib_minus = (ImageButton) info.ll_color_bit.findViewById(R.id.ib_minus);
		int iColor = _getColor(_context, R.color.CPL_white);
		info.ib_minus.setColorFilter(iColor);
		info.ib_minus.setTag(colorModeByteInfo);
		// Steps the current mode's value by one through the seek bar, whose range keeps the shown
		// progress within 0..max, then moves the HSB marker.
		info.ib_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setNotFromUser(false);
				ColorModeByteInfo colorModeByteInfo1 = (ColorModeByteInfo) view.getTag();
				int i = colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].iValue - 1;
				if (i > colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].MaxValue) {
					i = colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].MaxValue;
				}
				colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(i);
				drawHSBPoint();
			}
		});

		info.sb_value = (SeekBar) info.ll_color_bit.findViewById(R.id.sb_value);
		int drawableID0 = 0;
		int drawableID1 = 0;
		switch (info.iByteStyle) {
			case ByteStyle.Style_alpha:
				drawableID0 = R.drawable.custom_seekbar_white;
				drawableID1 = R.drawable.custom_seekbar_thumb_white;
				break;
			case ByteStyle.Style_red:
				drawableID0 = R.drawable.custom_seekbar_red;
				drawableID1 = R.drawable.custom_seekbar_thumb_red;
				break;
			case ByteStyle.Style_green:
				drawableID0 = R.drawable.custom_seekbar_green;
				drawableID1 = R.drawable.custom_seekbar_thumb_green;
				break;
			case ByteStyle.Style_blue:
				drawableID0 = R.drawable.custom_seekbar_blue;
				drawableID1 = R.drawable.custom_seekbar_thumb_blue;
				break;
		}
		if (drawableID0 != 0) {
			Drawable drawable = ContextCompat.getDrawable(_context, drawableID0);
			info.sb_value.setProgressDrawable(drawable);
		}
		if (drawableID1 != 0) {
			Drawable drawable = ContextCompat.getDrawable(_context, drawableID1);
			info.sb_value.setThumb(drawable);
		}
		info.sb_value.setTag(colorModeByteInfo);
		if (iModeStyle == _ColorInfo._iMode) {
			info.sb_value.setMax(info.MaxValue);
		}
		// Stores the new progress into the current mode's entry, updates the number and redraws. A
		// user drag on saturation or brightness also moves the HSB marker, and a user drag on
		// alpha copies the value to both mode entries. The callback runs only while
		// bColorChange_Ok allows it.
		info.sb_value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					setNotFromUser(false);
				}
				ColorModeByteInfo colorModeByteInfo = (ColorModeByteInfo) seekBar.getTag();
				colorModeByteInfo.colorByteInfo[_ColorInfo._iMode].iValue = progress;
				setTextValue(colorModeByteInfo.colorByteInfo[_ColorInfo._iMode]);
				drawSampleColor();
				if (fromUser) {
					ByteInfo info = colorModeByteInfo.colorByteInfo[_ColorInfo._iMode];
					switch (info.iByteStyle) {
						case ByteStyle.Style_B:
						case ByteStyle.Style_S: {
							drawHSBPoint();
						}
						break;
						case ByteStyle.Style_alpha: {
							for (int i = 0; i < colorModeByteInfo.colorByteInfo.length; i++) {
								colorModeByteInfo.colorByteInfo[i].iValue = progress;
							}
						}
						break;
					}
				}
				if (bColorChange_Ok) {
					interface_onColorChage(getColor(_bAlpha_On));
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Progress is set after the listener is attached, so a change from the default progress
		// runs the listener, which fills in the number text and draws.
		if (iModeStyle == _ColorInfo._iMode) {
			info.sb_value.setProgress(info.iValue);
		}

		info.ib_plus = (ImageButton) info.ll_color_bit.findViewById(R.id.ib_plus);
		iColor = _getColor(_context, R.color.CPL_white);
		info.ib_plus.setColorFilter(iColor);
		info.ib_plus.setTag(colorModeByteInfo);
		info.ib_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setNotFromUser(false);
				ColorModeByteInfo colorModeByteInfo1 = (ColorModeByteInfo) view.getTag();
				int i = colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].iValue + 1;
				if (i > colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].MaxValue) {
					i = colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].MaxValue;
				}
				colorModeByteInfo1.colorByteInfo[_ColorInfo._iMode].sb_value.setProgress(i);
				drawHSBPoint();
			}
		});
	}

	/**
	 * Inverse of the touch mapping: S 25 and B 75 on a 500 by 400 panel put the marker at (125,
	 * 100).
	 */
	private void drawHSBPoint() {
		if ((_ColorInfo._iMode == ModeStyle.HSB) && nsdevColorPickerHsbSv != null) {
			float x = (_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].sb_value.getProgress() / 100f) * nsdevColorPickerHsbSv.getWidth();
			float y = ((100 - _ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].sb_value.getProgress()) / 100f) * nsdevColorPickerHsbSv.getHeight();
			nsdevColorPickerHsbSv.drawPoint(x, y);
		}
	}

	private void setTextValue(ByteInfo info) {
		int iValue = info.iValue;
		info.tv_value.setText(String.valueOf(iValue));
	}

	public void drawNewColor() {
		drawSampleColor();
	}

	/**
	 * Central redraw. It returns early while changeMode suspends drawing or when samples are off.
	 * Otherwise it derives the other mode's values from the current one, repaints the old and new
	 * samples, re-tints list entries when alpha changed, then rewrites the code text, reports the
	 * color and moves the HSB marker.
	 */
	private void drawSampleColor() {
		if (bSkip_DrawSampleColor) {
			return;
		}
		if (_ColorInfo._iSampleViewStyle != SampleViewStyle.Style_Picture
				&& _ColorInfo._iSampleViewStyle != SampleViewStyle.Style_Text
		) {
			return;
		}
		int int_now_RGBColor = 0;
		int int_now_RGBColor_Alpha = 255;
		if (_ColorModeByteInfo != null) {
			{
				int[] dim = new int[3];
				float[] hsv = new float[3];
				// Colors set from code carry their own alpha, which overrides both alpha entries
				// here.
				if (isNotFromUser()) {
					_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[0].iValue = getInt_now_RGBColor_Alpha();
					_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[1].iValue = getInt_now_RGBColor_Alpha();
				}
				switch (_ColorInfo._iMode) {
					// HSB: the hue in degrees and the percentages become an RGB color stored into
					// the RGB slots; for example, H 0, S 100 and B 100 give 0xFFFF0000. The panel
					// gradients then follow the hue.
					case ModeStyle.HSB: {
						int_now_RGBColor_Alpha = _ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].iValue;
						dim[0] = _ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].iValue;
						dim[1] = _ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].iValue;
						dim[2] = _ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].iValue;
						hsv[0] = dim[0];
						hsv[1] = dim[1] / 100f;
						hsv[2] = dim[2] / 100f;
						int_now_RGBColor = Color.HSVToColor(hsv);
						_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.RGB].iValue = int_now_RGBColor_Alpha;
						_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[ModeStyle.RGB].iValue = Color.red(int_now_RGBColor);
						_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[ModeStyle.RGB].iValue = Color.green(int_now_RGBColor);
						_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[ModeStyle.RGB].iValue = Color.blue(int_now_RGBColor);
						drawSampleHSBColor();
					}
					break;
					// RGB: the channels are converted and rounded into the HSB slots, the inverse
					// of the branch above.
					case ModeStyle.RGB: {
						int_now_RGBColor = getColor(AlphaGetStyle.Style_NotAlpha);
						int_now_RGBColor_Alpha = _ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.RGB].iValue;
						Color.RGBToHSV(
								_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[ModeStyle.RGB].iValue,
								_ColorModeByteInfo[ByteStyle.Style_green].colorByteInfo[ModeStyle.RGB].iValue,
								_ColorModeByteInfo[ByteStyle.Style_blue].colorByteInfo[ModeStyle.RGB].iValue,
								hsv
						);
						_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.HSB].iValue = int_now_RGBColor_Alpha;
						_ColorModeByteInfo[ByteStyle.Style_H].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[0]);
						_ColorModeByteInfo[ByteStyle.Style_S].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[1] * 100);
						_ColorModeByteInfo[ByteStyle.Style_B].colorByteInfo[ModeStyle.HSB].iValue = Math.round(hsv[2] * 100);
					}
					break;
				}
			}
			// The old sample shows the fixed old color and alpha, and the new sample the computed
			// color. The text style also applies the clear-color settings before drawing.
			if (nsdevColorPickerSv_new != null) {
				switch (_ColorInfo._iSampleViewStyle) {
					case SampleViewStyle.Style_Picture: {
						if (_ColorInfo._bOldSampleView) {
							if (nsdevColorPickerSv_old != null) {
								nsdevColorPickerSv_old.drawPaint(_ColorInfo._int_old_Color, _ColorInfo._int_old_Alpha);
							}
						}
						nsdevColorPickerSv_new.drawPaint(int_now_RGBColor, int_now_RGBColor_Alpha);
					}
					break;
					case SampleViewStyle.Style_Text: {
						if (_ColorInfo._bOldSampleView) {
							if (nsdevColorPickerSv_old != null) {
								nsdevColorPickerSv_old.setClearColorUsed(_ColorInfo._bSetClearColor);
								nsdevColorPickerSv_old.setClearColor(_ColorInfo._iClearColor);
								nsdevColorPickerSv_old.drawText(_ColorInfo._sSampleTextString, _ColorInfo._int_old_Color, _ColorInfo._int_old_Alpha);
							}
						}
						nsdevColorPickerSv_new.setClearColorUsed(_ColorInfo._bSetClearColor);
						nsdevColorPickerSv_new.setClearColor(_ColorInfo._iClearColor);
						nsdevColorPickerSv_new.drawText(_ColorInfo._sSampleTextString, int_now_RGBColor, int_now_RGBColor_Alpha);
					}
					break;
				}
			}
			// apply the current alpha to the non-history entries of the color list
			if (_bAlpha_On == true) {
				// iAlpha_Before is updated only when an adapter exists, so otherwise the tint is
				// tried again on a later draw. Shifting by 24 places alpha 128 at 0x80000000.
				if (iAlpha_Before != int_now_RGBColor_Alpha) {
					int iAlpha = int_now_RGBColor_Alpha << 24;
					switch (_ColorInfo._iColorListViewStyle) {
						case ColorListViewStyle.Style_Bottom: {
							nsdev_ColorPicker_any_InflaterListAdapter adapter = (nsdev_ColorPicker_any_InflaterListAdapter) lv_color_list_bottom.getAdapter();
							if (adapter != null) {
								for (int iPosition = 0; iPosition < adapter.getCount(); iPosition++) {
									nsdev_ColorPicker_any_InflaterData data = (nsdev_ColorPicker_any_InflaterData) adapter.getItem(iPosition);
									for (int iColor = 0; iColor < data.getColorCount(); iColor++) {
										if (!data.getHistory(iColor)) {
											int iColor2 = data.getColor(iColor);
											iColor2 = iColor2 & 0x00FF_FFFF;
											iColor2 |= iAlpha;
											data.setColor(iColor, iColor2);
										}
									}
								}
								adapter.notifyDataSetChanged();
								iAlpha_Before = int_now_RGBColor_Alpha;
							}
						}
						break;
						case ColorListViewStyle.Style_RightOneLine:
						case ColorListViewStyle.Style_LeftOneLine: {
							nsdev_ColorPicker_InflaterListAdapter adapter = (nsdev_ColorPicker_InflaterListAdapter) lv_color_list.getAdapter();
							if (adapter != null) {
								for (int iPosition = 0; iPosition < adapter.getCount(); iPosition++) {
									nsdev_ColorPicker_InflaterData data = (nsdev_ColorPicker_InflaterData) adapter.getItem(iPosition);
									if (!data.getHistory()) {
										int iColor = data.getColor();
										iColor = iColor & 0x00FF_FFFF;
										iColor |= iAlpha;
										data.setColor(iColor);
									}
								}
								adapter.notifyDataSetChanged();
								iAlpha_Before = int_now_RGBColor_Alpha;
							}
						}
						break;
					}
				}
			}
			// For colors set from code, the shown code and the callback use the stored color
			// rather than the one rebuilt from the channels; the HSB round trip rounds to whole
			// degrees and percents.
			if (isNotFromUser()) {
				int_now_RGBColor = getInt_now_RGBColor();
				int_now_RGBColor_Alpha = getInt_now_RGBColor_Alpha();
			}
			setTextviewColorCode(int_now_RGBColor_Alpha, int_now_RGBColor);
			drawHSBPoint();
		}
	}

	/**
	 * Formats '#' plus the code: alpha 10 with 0x112233 gives '0A112233' and then '#0A112233'. RGB
	 * mode stores the alpha back into the RGB slot and reports through interface_onColorChage,
	 * which reads the table; HSB mode reports the given components directly.
	 */
	private void setTextviewColorCode(int int_now_RGBColor_Alpha, int int_now_RGBColor) {
		if (_tv_color_value != null) {
			String sColorCode = getColorCode(_bAlpha_On, int_now_RGBColor, int_now_RGBColor_Alpha, false);
			sColorCode = "#" + getColorCode_CheckAlpha(sColorCode);
			_tv_color_value.setText(sColorCode);
			if (_ColorInfo._iMode != ModeStyle.HSB) {
				_ColorModeByteInfo[ByteStyle.Style_alpha].colorByteInfo[ModeStyle.RGB].iValue = int_now_RGBColor_Alpha;
				interface_onColorChage(int_now_RGBColor);
			} else {
				interface_onColorChage_RGB(int_now_RGBColor_Alpha, int_now_RGBColor);
			}
		}
	}

	/**
	 * Logs, through setLog, the mid bitmap's cached hue color and the sizes of the mid view and of
	 * the mid bitmap.
	 */
	public void debugPrint() {
		setLog("debugPrint", 10, 
			new String[]{
				"int_bitmap_mid_RGB",
				"iv_mid_panel.getHeight()",
				"iv_mid_panel.getWidth()",
				"bitmap_mid.getWidth()",
				"bitmap_mid.getHeight()",
			}, new Object[]{
				int_bitmap_mid_RGB,
				iv_mid_panel.getHeight(),
				iv_mid_panel.getWidth(),
				bitmap_mid.getWidth(),
				bitmap_mid.getHeight(),
			}
		);
	}

	/**
	 * Paints the HSB panel as three stacked image views, of which only the middle and front are
	 * drawn here. The middle bitmap shades left to right from transparent to the pure hue, and the
	 * front one top to bottom from transparent to black, so together they vary saturation across
	 * and brightness down for the current hue.
	 */
	private void drawSampleHSBColor() {
		if (iv_front_panel == null || iv_mid_panel == null || iv_back_panel == null) {
			return;
		}

		// The pure hue is built from the hue slot alone; the saturation and brightness slots are
		// not read here.
		int[] dim = {
				_ColorModeByteInfo[ByteStyle.Style_red].colorByteInfo[ModeStyle.HSB].iValue, // int_now_h,
				100, // int_now_s,
				100  // int_now_b
		};
		float[] hsv = new float[] {
				dim[0],
				dim[1],
				dim[2]
		};
		int int_HSBColorFF = Color.HSVToColor(hsv);

		Paint p = null;
		p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		LinearGradient linearGradient = null;
		float[] floats = {
				0.0f,
				1.0f
		};
		int[] colors = {
				Color.TRANSPARENT,
				int_HSBColorFF | 0xFF000000
		};
		// Rebuilds the middle bitmap only when the hue color or the size differs from what was
		// drawn last.
		boolean bSetting = false;
		if (!(
			int_bitmap_mid_RGB == int_HSBColorFF
		 && bitmap_mid != null
		 && bitmap_mid.getWidth() == int_bitmap_front_mid_Width
		 && bitmap_mid.getHeight() == int_bitmap_front_mid_Height
		)) {
			bSetting = true;
		}
		// When a middle bitmap exists, its state and the panel sizes are logged and the middle
		// view is toggled to relayout.
		if (bitmap_mid != null) {
			setLog("drawSampleHSBColor", 10, 
				new String[]{
					"int_bitmap_mid_RGB",
					"iv_mid_panel.getHeight()",
					"iv_mid_panel.getWidth()",
					"bitmap_mid.getWidth()",
					"bitmap_mid.getHeight()",
					"bSetting",
				}, new Object[]{
					int_bitmap_mid_RGB,
					iv_mid_panel.getHeight(),
					iv_mid_panel.getWidth(),
					bitmap_mid.getWidth(),
					bitmap_mid.getHeight(),
					bSetting,
				}
			);
			setLog("drawSampleHSBColor", 20, 
				new String[]{
					"iv_back_panel.getHeight()",
					"iv_back_panel.getWidth()",
				}, new Object[]{
					iv_back_panel.getHeight(),
					iv_back_panel.getWidth(),
				}
			);
			setLog("drawSampleHSBColor", 30, 
				new String[]{
					"fl_color_panel.getHeight()",
					"fl_color_panel.getWidth()",
				}, new Object[]{
					fl_color_panel.getHeight(),
					fl_color_panel.getWidth(),
				}
			);
			setLog("drawSampleHSBColor", 40, 
				new String[]{
					"ll_color_panel.getHeight()",
					"ll_color_panel.getWidth()",
				}, new Object[]{
					ll_color_panel.getHeight(),
					ll_color_panel.getWidth(),
				}
			);
			iv_mid_panel.setVisibility(View.GONE);
			iv_mid_panel.setVisibility(View.VISIBLE);
		}
		if (bSetting) {
			// horizontal gradient from transparent to the pure hue
			int int_width = int_bitmap_front_mid_Width;
			int int_height = int_bitmap_front_mid_Height;
			if (int_width > 0 && int_height > 0) {
				bitmap_mid = Bitmap.createBitmap(int_width, int_height, Bitmap.Config.ARGB_8888);
				Canvas canvasTemp = new Canvas(bitmap_mid);
				Rect rcTemp = new Rect(0, 0, int_width, int_height);
				// The CLEAR paint wipes the new bitmap before the gradient is drawn over it.
				canvasTemp.drawRect(rcTemp, p);

				// Angle 0 gives cos 1 and sin 0, so the gradient runs from (0, h/2) to (w, h/2),
				// left to right across the full width.
				int iAngle = 0;
				double radx = MathCOS((double) iAngle);
				double rady = MathSIN((double) iAngle);

				double dHalfWidth = int_width / 2.0;
				double dHalfHeight = int_height / 2.0;
				float x0 = (float) (dHalfWidth - radx * dHalfWidth);
				float y0 = (float) (dHalfHeight - rady * dHalfHeight);
				float x1 = (float) (dHalfWidth + radx * dHalfWidth);
				float y1 = (float) (dHalfHeight + rady * dHalfHeight);
				linearGradient = new LinearGradient(x0, y0, x1, y1, colors, floats, Shader.TileMode.CLAMP);

				Paint paintTemp = new Paint();
				paintTemp.setDither(true);
				paintTemp.setShader(linearGradient);

				canvasTemp.drawRect(rcTemp, paintTemp);
				iv_mid_panel.setImageBitmap(bitmap_mid);
				// Remembered so that the same hue reuses this bitmap next time.
				int_bitmap_mid_RGB = int_HSBColorFF;
			}
		}

		// The front gradient does not depend on the hue, so it is rebuilt only when missing or
		// resized.
		bSetting = false;
		if (bitmap_front == null
		 || (bitmap_front != null && (bitmap_front.getWidth() != int_bitmap_front_mid_Width
                                   || bitmap_front.getHeight() != int_bitmap_front_mid_Height
			 )
			)
		) {
			bSetting = true;
		}
		if (bSetting) {
			// vertical gradient from transparent to black
			int int_width = int_bitmap_front_mid_Width;
			int int_height = int_bitmap_front_mid_Height;
			floats = new float[] {
					0.0f,
					1.0f
			};
			colors = new int[] {
					Color.TRANSPARENT,
					Color.BLACK
			};
			if (int_width > 0 && int_height > 0) {
				int iAngle;
				bitmap_front = Bitmap.createBitmap(int_width, int_height, Bitmap.Config.ARGB_8888);
				Canvas canvasTemp = new Canvas(bitmap_front);
				Rect rcTemp = new Rect(0, 0, int_width, int_height);
				canvasTemp.drawRect(rcTemp, p);
				// At 90 degrees, sin is 1 and cos is about 6e-17, so the gradient runs from about
				// (w/2, 0) to (w/2, h), top to bottom.
				iAngle = 90;
				double radx = MathCOS((double) iAngle);
				double rady = MathSIN((double) iAngle);

				double dHalfWidth = int_width / 2.0;
				double dHalfHeight = int_height / 2.0;
				float x0 = (float) (dHalfWidth - radx * dHalfWidth);
				float y0 = (float) (dHalfHeight - rady * dHalfHeight);
				float x1 = (float) (dHalfWidth + radx * dHalfWidth);
				float y1 = (float) (dHalfHeight + rady * dHalfHeight);
				linearGradient = new LinearGradient(x0, y0, x1, y1, colors, floats, Shader.TileMode.CLAMP);

				Paint paintTemp = new Paint();
				paintTemp.setDither(true);
				paintTemp.setShader(linearGradient);

				canvasTemp.drawRect(rcTemp, paintTemp);
				iv_front_panel.setImageBitmap(bitmap_front);
			}
		}
	}

	/**
	 * Cosine of an angle in degrees; 0 returns exactly 1 without calling Math.cos.
	 */
	private double MathCOS(double d_angle) {
		double d = -100;
		if (d_angle == 0) {
			d = 1.0;
		} else {
			d = Math.cos(d_angle / 180.0f * Math.PI);
		}
		return d;
	}

	/**
	 * Sine of an angle in degrees; 0 returns exactly 0 without calling Math.sin.
	 */
	private double MathSIN(double d_angle) {
		double d = -100;
		if (d_angle == 0) {
			d = 0.0;
		} else {
			d = Math.sin(d_angle / 180.0f * Math.PI);
		}
		return d;
	}


	/**
	 * Normalizes a hex code to the alpha mode's length. With alpha on, seven digits gain a leading
	 * 0 ('A112233' to '0A112233'), eight stay, longer codes keep their first eight, and shorter
	 * ones are returned unchanged. With alpha off, seven digits drop the first, eight drop the two
	 * alpha digits ('80FF8000' to 'FF8000'), longer codes keep their first six, and six or fewer
	 * are unchanged.
	 */
	String getColorCode_CheckAlpha(String sColorCode_temp) {
		String ret = sColorCode_temp;
		if (_bAlpha_On) {
			switch (ret.length()) {
				case 7:
					ret = "0" + ret;
					break;
				case 8:
					break;
				default:
					if (ret.length() > 8) {
						ret = ret.substring(0, 8);
					}
					break;
			}
		} else {
			if (ret.length() > 6) {
				switch (ret.length()) {
					case 7:
						ret = ret.substring(1, 7);
						break;
					case 8:
						ret = ret.substring(2, 8);
						break;
					default:
						ret = ret.substring(0, 6);
						break;
				}
			}
		}
		return ret;
	}

	/**
	 * Pads to at least six digits and keeps the last six as RGB, so 0xFF112233 gives 112233. With
	 * alpha on, bAlphaFF prefixes ff; otherwise '00' plus the alpha in hex is prefixed and the
	 * last eight kept, so alpha 5 gives '05112233' and 0xAB gives 'AB112233'. The result is
	 * uppercase.
	 */
	String getColorCode(boolean bAlpha_On, int int_now_RGBColor, int int_now_RGBColor_Alpha, boolean bAlphaFF) {
		String sBack = "000000";
		String ret = sBack + Integer.toHexString(int_now_RGBColor);
		ret = ret.substring(ret.length() - 6);
		if (bAlpha_On) {
			if (bAlphaFF) {
				ret = "ff" + ret;
			} else {
				ret = "00" + Integer.toHexString(int_now_RGBColor_Alpha) + ret;
			}
			ret = ret.substring(ret.length() - 8);
		}
		return ret.toUpperCase();
	}

	/**
	 * The same formatting for a long, as produced by parsing text; digits above the low six are
	 * dropped from the RGB part.
	 */
	String getColorCodeL(boolean bAlpha_On, long int_now_RGBColor, int int_now_RGBColor_Alpha, boolean bAlphaFF) {
		String sBack = "000000";
		String ret = sBack + Long.toHexString(int_now_RGBColor);
		ret = ret.substring(ret.length() - 6);
		if (bAlpha_On) {
			if (bAlphaFF) {
				ret = "ff" + ret;
			} else {
				ret = "00" + Integer.toHexString(int_now_RGBColor_Alpha) + ret;
			}
			ret = ret.substring(ret.length() - 8);
		}
		return ret.toUpperCase();
	}




	/**
	 * Puts the color's code at the front of the history, removes any equal entries, and truncates
	 * to 12 so that the oldest falls off: saving B into [A, B, '', ...] gives [B, A, '', ...].
	 * Empty slots count as entries and move back with the rest. The result is written to
	 * preferences at once.
	 */
	public void save_history(boolean bAlpha, int int_color, int int_Alpha) {
		String scolor = getColorCode(bAlpha, int_color, int_Alpha, false);
		List<String> list = new ArrayList<String>();
		for (int iColor = 0; iColor < colors_history.length; iColor++) {
			if (!isEqual(scolor, colors_history[iColor])) {
				list.add(colors_history[iColor]);
			}
		}
		list.add(0, scolor);
		colors_history = new String[iColors_Cols_Count];
		for (int iColor = 0; iColor < colors_history.length; iColor++) {
			if (list.size() > iColor) {
				colors_history[iColor] = list.get(iColor);
				continue;
			}
			break;
		}
		save_history_preferences();
	}

	/**
	 * Rounds half up by adding 0.5 before truncating: 10 dp at density 1.33 is 13.3 + 0.5, which
	 * gives 13.
	 */
	private int convertDpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * Clamps to 0..255: 300 gives 255, and -5 gives 0.
	 */
	private int getByteValue(int bit32) {
		if (bit32 < 0) {
			bit32 = 0;
		} else if (bit32 > _iValue_Max_ARGB) {
			bit32 = _iValue_Max_ARGB;
		}
		return bit32;
	}

	/**
	 * Reports only in RGB mode and only with a listener set. The array comes from the RGB entries
	 * in ByteStyle order, so it reflects the table rather than the color argument.
	 */
	private boolean interface_onColorChage(int color) {
		boolean ret = false;
		if (_ColorInfo._iMode == ModeStyle.RGB) {
			if (colorInfo != null) {
				int[] ARGB_colors = new int[]{0, 0, 0, 0};
				for (int i = 0; i < ARGB_colors.length; i++) {
					ARGB_colors[i] = _ColorModeByteInfo[i].colorByteInfo[0].iValue;
				}
				colorInfo.onColorChage(color, ARGB_colors);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Reports in any mode, splitting the color into red, green and blue and pairing them with the
	 * given alpha: 0x80FF8000 with alpha 128 reports {128, 255, 128, 0}.
	 */
	private boolean interface_onColorChage_RGB(int int_now_RGBColor_Alpha, int int_now_color) {
		boolean ret = false;
		if (colorInfo != null) {
			int iRed = (int_now_color & 0x00FF0000) >> 16;
			int iGreen = (int_now_color & 0x0000FF00) >> 8;
			int iBlue = (int_now_color & 0x000000FF);
			int[] ARGB_colors = new int[] {int_now_RGBColor_Alpha, iRed, iGreen, iBlue};
			colorInfo.onColorChage(int_now_color, ARGB_colors);
			ret = true;
		}
		return ret;
	}

	/**
	 * Reads a color resource through ContextCompat on API 23 and later, and through
	 * Resources.getColor before API 23.
	 */
	private int _getColor(Context context, int int_cplCPL_gray_100) {
		int color = Color.BLACK;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			color = getColor_API23(context, int_cplCPL_gray_100);
		} else {
			color = getColor_BeforeAPI23(context, int_cplCPL_gray_100);
		}
		return color;
	}

	private static int getColor_API23(Context context, int int_cplCPL_gray_100) {
		return ContextCompat.getColor(context, int_cplCPL_gray_100);
	}

	private static int getColor_BeforeAPI23(Context context, int int_cplCPL_gray_100) {
		return context.getResources().getColor(int_cplCPL_gray_100);
	}

	/**
	 * True for null or empty.
	 */
	boolean isNull(String s) {
		return (s == null || s.length() == 0 || s.isEmpty()) ? true : false;
	}

	/**
	 * Null and empty count as equal to each other; otherwise the comparison is exact and
	 * case-sensitive, so 'ff8000' and 'FF8000' differ.
	 */
	boolean isEqual(String s1, String s2) {
		boolean ret = false;
		if (isNull(s1)) {
			ret = isNull(s2);
		} else {
			if (isNull(s2)) {
				ret = false;
			} else {
				int iCompareTo = s1.compareTo(s2);
				if (iCompareTo == 0) {
					ret = true;
				} else {
					ret = false;
				}
			}
		}
		return ret;
	}

	/**
	 * Floor of the larger shrink ratio: a 512 by 512 source for a 126 px target gives 4.06, so
	 * decoding uses 4, a quarter of each dimension. The options must come from a bounds-only
	 * decode.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		float fRatio = Math.max((float) options.outWidth / (float) reqWidth, (float) options.outHeight / (float) reqHeight);
		Double ret = Math.floor(fRatio);
		return ret.intValue();
	}

	/**
	 * Reads keys colors_history0 onward, one per slot, with an empty string for missing keys.
	 */
	private void load_history_preferences() {
		Context context = _context;
		SharedPreferences sp = context.getSharedPreferences(string_SharedPreferences, Context.MODE_PRIVATE);
		for (int iIndex = 0; iIndex < colors_history.length; iIndex++) {
			colors_history[iIndex] = sp.getString("colors_history" + iIndex, "");
		}
	}

	/**
	 * Writes every slot under the same keys and commits synchronously.
	 */
	private void save_history_preferences() {
		Context context = _context;
		SharedPreferences sp = context.getSharedPreferences(string_SharedPreferences, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		for (int iIndex = 0; iIndex < colors_history.length; iIndex++) {
			editor.putString("colors_history" + iIndex, colors_history[iIndex]);
		}
		editor.commit();
	}

	public static void setLog(String sMethodName, int int_Line_Number) {
		setLog(sMethodName, int_Line_Number, null, null);
	}

	/**
	 * Joins the method name, the number and the name:value pairs, then logs at info level with the
	 * tag 'TestA'. sVariable must have at least as many entries as sVariableString.
	 */
	public static void setLog(String sMethodName, int int_Line_Number, String[] sVariable, Object[] sVariableString) {
		String ret = sMethodName + " " + String.valueOf(int_Line_Number);
		if (sVariableString != null) {
			for (int i = 0; i < sVariableString.length; i++) {
				ret = ret + " " + sVariable[i] + ":" + sVariableString[i];
			}
		}
		Log.i("TestA", ret);
	}

	/**
	 * Returns the top byte as 0..255; the mask undoes the sign extension of the shift, so
	 * 0x80FF8000 gives 128.
	 */
	public int getAlphaValue(int color) {
		int ret = 0;
		ret = (color >> 24) & 0xff;
		return ret;
	}
}
