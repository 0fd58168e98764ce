/*
 * Draws a transparent overlay above the window. It shows a slider bar with a draggable icon for
 * the selected menu item (font size, rotation about x, y and z, stroke width or alpha of a
 * character) and turns drags on those icons into new values. Callers set the menu item and
 * character, then call drawItem, drawRefresh or drawItemVisibled; these store a DrawMode and
 * invoke run(), which dispatches to the matching *_threadRun method. Each frame computes bar
 * geometry from the sizes set in surfaceChanged and writes icon hit rectangles into the shared
 * PgCommon.PgInfo rect infos. onTouchEvent tests those rectangles on ACTION_DOWN, records the
 * active control in PgCommon.PgInfo.iTouchActionStyle, maps ACTION_MOVE positions to values in the
 * character info and redraws, and writes the changed columns through PgCommon.DB_upDate on
 * ACTION_UP. Every drawing primitive goes both to the locked surface canvas and to an off-screen
 * bitmap canvas.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

/**
 * Implements Runnable so that the Thread created in surfaceCreated wraps this view, and each run()
 * call performs the draw chosen by DrawMode. SurfaceHolder.Callback supplies the surface size that
 * all bar geometry derives from.
 */
public class nsdev_pictureMenuSV extends SurfaceView implements Runnable, SurfaceHolder.Callback{

    private Context _context;
    /**
     * Character whose size, rotation, stroke width and alpha the bars edit; while it is null
     * onTouchEvent consumes nothing and the draw methods only clear the surface.
     */
    private PgCommon.CharacterInfo _characterInfo;

    private Paint p_selectline;
    private Paint paintClear;

    SurfaceHolder surfaceHolder;	// Surfaceのホルダ

    /**
     * Surface size from surfaceChanged; it stays zero until the first call, so bar sizes computed
     * before then are based on a zero screen and are replaced once surfaceChanged runs.
     */
    int screen_width = 0;
    int screen_height = 0;
    int screen_center_y = 0;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; the public draw methods do nothing
     * while it is null, which ties drawing to the surface's lifetime.
     */
    Thread thread;			// スレッド

    private float fBar_Width;
    /**
     * Cumulative right edges of the equal horizontal segments of the y-rotation bar, filled by
     * setBarWidth; for an 800 px bar and four segments they are 200, 400, 600 and 800.
     */
    private float[] fVBar_Width; //移動バーのWIDTH配列
    private float[] fVBar_Width_ValuesX; //移動バーのWIDTHごとの値
    private float fBar_Height;
    /**
     * Cumulative bottom offsets, measured from the bar top, of the equal vertical segments; for a
     * 700 px bar they are 175, 350, 525 and 700. getFontSizeToTouchY picks the first offset beyond
     * the touch, and the font-size bar clears a thin band at the first and third offsets.
     */
    private float[] fVBar_Height; //移動バーのHIGHT配列
    /**
     * Font-size value at each segment boundary, written by setBarValue from the size at
     * touch-down; index 3 holds the maximum of 1600.
     */
    private float[] fVBar_Height_ValuesY; //移動バーのHIGHTごとの値

    /**
     * Pixels per font-size step in the two middle segments, so a drag there changes the size by
     * one for every 7 px.
     */
    private float fOneValueYDotCount = 7;
    /**
     * Scale factors by slot: ValueX[4] for y rotation; ValueY[3] and [5] for x and z rotation, [6]
     * for stroke width, [7] for alpha and [2] for the font-size limits. Both stay null until the
     * constructor allocates them, which setBarWidth and setBarHeight check before writing.
     */
    private float[] fOneDot_ValueX;
    private float[] fOneDot_ValueY;
    /**
     * Per-segment values per pixel for the font-size bar (Y) and its horizontal counterpart (X);
     * each setBarHeight or setBarWidth call reallocates them, so they start at zero again.
     */
    private float[] fOneDotRange_ValueX;
    private float[] fOneDotRange_ValueY;
    /**
     * Y at which every bar starts, recomputed by setVerticalTop on each frame; all touch-to-value
     * conversions subtract it, so they use the layout of the last drawn frame.
     */
    private float fBar_Vertical_Top_Space;
    /**
     * X at which the y-rotation bar starts, set as a side effect of getRotateBarWidth.
     */
    private float fBar_Horizontal_Left_Space;
    /**
     * Number of equal segments each bar is divided into for the piecewise mapping.
     */
    private int i_x_value_changeCount = 4;
    private int i_y_value_changeCount = 4;

    /**
     * Padding in pixels around icons, bars and text; unlike the icon size it is not converted from
     * dp.
     */
    private int itemMarginSize = 5;
    /**
     * Largest item spaces seen by setInitRectInfo; each only grows, except that a rect info with a
     * laid-out menu item resets the vertical one to that item's height.
     */
    private float fBar_Vertical_Space;
    private float fBar_Horizontal_Space;
    private int iDrawColor;
    private int iDrawStrokeColor;
    /**
     * Icon edge in dp, converted to pixels in the constructor before any icon is loaded.
     */
    private int iDrawIconSize = 48;
    private int iDrawTextSize;
    private int iDrawTextHeight;
    /**
     * Pixel widths of sMaxText and of the rotation min and max labels, used to center and align
     * the label text.
     */
    private int iDrawTextMaxWidth;
    private int iDrawTextRotateMinWidth;
    private int iDrawTextRotateMaxWidth;
    /**
     * Widest value text expected; its width sets both the label font size and the slot each label
     * is centered in.
     */
    private final String sMaxText = " -999.9 ";

    /**
     * One-shot flags per menu style; each is cleared after the first frame in which that style's
     * menu item has a non-zero height, so setInitRectInfo reruns once with real layout.
     */
    private boolean bFirst_Draw_ChangeSize = true;
    private boolean bFirst_Draw_Rotate = true;
    private boolean bFirst_Draw_StrokeWidth = true;
    private boolean bFirst_Draw_Alpha = true;
    /**
     * Offsets added to every icon draw position; they stay zero in this class.
     */
    private float fChangeFontSize_Icon_Center_Hosei_X = 0;
    private float fChangeFontSize_Icon_Center_Hosei_Y = 0;

    private Paint pDrawText;
    /**
     * Only read by drawItemVisibled_threadRun; false leaves the overlay cleared.
     */
    private boolean _bVisibled = true;

    /**
     * Off-screen copy of everything drawn, created in surfaceCreated at the view's size; its
     * canvas also supplies the size for font-size setup when no nsdev_oneStringSV is attached.
     */
    private Bitmap bmp = null;
    private Canvas cvs = null;
    private static int iClearColor;

    /**
     * Draw request stored by the public draw methods; run() consumes it and resets it to DM_INIT.
     */
    private final int DM_INIT = 0;
    private final int DM_ITEM = 1;
    private final int DM_VISIBLED = 2;
    private int DrawMode = DM_INIT;

    /**
     * Last touch position of any action; drawSelectFramePoint subtracts the grab offset from it to
     * place the dragged icon.
     */
    private PointF pointF_touch = new PointF();
    private PointF pointF_touchStart = new PointF();
    private PointF pointF_touchEnd = new PointF();
    /**
     * Raw touch-down point; the middle font-size segments measure the drag relative to it.
     */
    private PointF pointF_touchDown = new PointF();
    /**
     * Offset from the grabbed icon's center to the finger at touch-down. Later touch points
     * subtract it, so the icon center moves by the finger's delta instead of jumping under the
     * finger.
     */
    private PointF pointF_touchDown_Center_Hosei = new PointF();
    /**
     * Up to four regions set by the caller; when enabled they are made transparent after each
     * frame and ignored by isOkInside.
     */
    private RectF[] rectF_CutOut;
    private boolean[] bCutOutRect;
    private boolean bTouchOn = false;
    private nsdev_ScrollMenu.NSDMenuItem selectMenuItem = null;
    private nsdev_oneStringSV oneStringSV;
    /**
     * Action of the last handled event; drawSelectFramePoint places icons from stored values when
     * it is ACTION_DOWN.
     */
    private int iTouchEventAction = MotionEvent.ACTION_CANCEL;

    /**
     * Loads and sizes the icons, derives the label font from the icon width and registers the six
     * rect infos in the shared PgInfo. It also makes the surface transparent and orders it above
     * the window. Drawing still waits for surfaceCreated to create the thread.
     */
    public nsdev_pictureMenuSV(Context context) {
        super(context);

        _context = context;

        // Pixel size every icon below is scaled to.
        iDrawIconSize = PgCommon.convertDpToPx(context, iDrawIconSize);

        new PgCommon.NSDPictureCommand();

        PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon = getBmpIcon(R.drawable.ic_rotate_x, iDrawIconSize);
        PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon = getBmpIcon(R.drawable.ic_rotate_y, iDrawIconSize);
        PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon = getBmpIcon(R.drawable.ic_rotate_z, iDrawIconSize);
        // Font size, stroke width and alpha share the same icon resource.
        PgCommon.PgInfo.rectInfo_ChangeFontSize.bmp_icon = getBmpIcon(R.drawable.ic_size, iDrawIconSize);
        PgCommon.PgInfo.rectInfo_ChangeLineWidthSize.bmp_icon = getBmpIcon(R.drawable.ic_size, iDrawIconSize);
        PgCommon.PgInfo.rectInfo_Alpha.bmp_icon = getBmpIcon(R.drawable.ic_size, iDrawIconSize);

        // Picks the font size at which sMaxText is about as wide as one icon, so value labels fit
        // the icon column.
        iDrawTextSize = getNearTextSize(PgCommon.PgInfo.rectInfo_Alpha.bmp_icon.getWidth(), sMaxText);

        pDrawText = new Paint();

        pDrawText.setStyle(Paint.Style.FILL);
        pDrawText.setTextSize(iDrawTextSize);
        pDrawText.setAntiAlias(true);
        Paint.FontMetrics fm = pDrawText.getFontMetrics();
        // Full glyph height from the top metric (negative, hence abs) to the bottom metric;
        // setBarHeight reserves two of these for text.
        iDrawTextHeight = (int) (Math.abs(fm.top) + fm.bottom);
        iDrawTextMaxWidth = (int) pDrawText.measureText(sMaxText);
        // Widths of the two rotation limit labels, later used to right-align the min label under
        // the max label.
        iDrawTextRotateMinWidth = (int) pDrawText.measureText(String.valueOf(-180));
        iDrawTextRotateMaxWidth = (int) pDrawText.measureText(String.valueOf(180));

        iDrawColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);
        iDrawStrokeColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.black);

        // These calls must come after the icons are assigned because setInitRectInfo reads
        // bmp_icon. The scale arrays are still null here, so any bar recomputation they trigger
        // only sets the bar sizes.
        setInitRectInfo(PgCommon.PgInfo.rectInfo_Rotate_x);
        setInitRectInfo(PgCommon.PgInfo.rectInfo_Rotate_y);
        setInitRectInfo(PgCommon.PgInfo.rectInfo_Rotate_z);
        setInitRectInfo(PgCommon.PgInfo.rectInfo_ChangeFontSize);
        setInitRectInfo(PgCommon.PgInfo.rectInfo_ChangeLineWidthSize);
        setInitRectInfo(PgCommon.PgInfo.rectInfo_Alpha);

        // Eight slots each, indexed by control as described at the field declarations.
        fOneDot_ValueX = new float[4 * 2];
        fOneDot_ValueY = new float[4 * 2];

        // Four cutout slots, each starting as an empty RectF and disabled.
        bCutOutRect = new boolean[4];
        rectF_CutOut = new RectF[bCutOutRect.length];
        for(int i = 0; i < rectF_CutOut.length; i++) {
            rectF_CutOut[i] = new RectF();
        }

        p_selectline = new Paint();
        p_selectline.setStyle(Paint.Style.STROKE);
        p_selectline.setStrokeJoin(Paint.Join.ROUND);
        p_selectline.setStrokeCap(Paint.Cap.ROUND);

        paintClear = new Paint();
        // CLEAR mode writes transparent pixels, which is how the whole surface and the cutouts are
        // erased.
        paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        surfaceHolder = this.getHolder();		//Surfaceのホルダを取得する。
        surfaceHolder.addCallback(this);		//addCallbackを呼んで、surfaceCreated(), surfaceChanged(), surfaceDestroyed()が自動的に呼ばれるようにする。
        // A transparent format plus setZOrderOnTop lets everything not drawn here show the window
        // beneath.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        this.setFocusable(true);

        this.setZOrderOnTop(true);
    }

    /**
     * Registers one control's icon. It stores the icon's half sizes and item spaces, widens the
     * shared spaces to fit it, and recomputes the bars when the shared vertical space changed. For
     * a 144 px icon with no menu item, the rect gets 154 px in both directions and both shared
     * spaces grow to at least 154.
     */
    private void setInitRectInfo(nsdev_ScrollMenu.NSDRectInfo rectInfo) {
        // Previous shared vertical space, compared at the end to decide whether the bars must be
        // resized.
        float lineHeight = fBar_Vertical_Space;

        rectInfo.fBar_Horizontal_Space = rectInfo.bmp_icon.getWidth() + (itemMarginSize * 2);

        // With a laid-out menu item, the shared vertical space is replaced by that item's height
        // plus half an icon, so the bars start below the menu; before layout getHeight returns 0.
        if(rectInfo.ll_menu_item != null) {
            fBar_Vertical_Space = rectInfo.ll_menu_item.getHeight();
            if (rectInfo.bmp_icon != null) {
                fBar_Vertical_Space += rectInfo.bmp_icon.getHeight() / 2;
            }
        } else {
            rectInfo.fBar_Vertical_Space = rectInfo.bmp_icon.getHeight() + (itemMarginSize * 2);
        }

        if (fBar_Vertical_Space < rectInfo.fBar_Horizontal_Space) {
            fBar_Vertical_Space = rectInfo.fBar_Horizontal_Space;
        }

        if (fBar_Horizontal_Space < rectInfo.fBar_Vertical_Space) {
            fBar_Horizontal_Space = rectInfo.fBar_Vertical_Space;
        }

        rectInfo.fbmp_Half_Width = (float) rectInfo.bmp_icon.getWidth() / 2;
        rectInfo.fbmp_Half_Height = (float) rectInfo.bmp_icon.getHeight() / 2;

        // Bar height depends on the vertical space, so a change must resize both bars; an
        // unchanged value skips the recomputation.
        if(lineHeight != fBar_Vertical_Space) {
            setBarWidth();
            setBarHeight();
        }
    }

    /**
     * Public entry for registering a rect info created elsewhere; the same sizing rules apply.
     */
    public void setRectInfo(nsdev_ScrollMenu.NSDRectInfo rectInfo) {
        setInitRectInfo(rectInfo);
    }

    /**
     * Decodes a raster resource and, if its width differs from the requested size, draws it scaled
     * into a new square ARGB_8888 bitmap. A size of 0 returns the decoded bitmap as is, and a
     * non-square source is stretched to a square.
     */
    private Bitmap getBmpIcon(int res, int iDrawIconSize) {

        Bitmap _bmp = getBmpIcon(res);
        if(iDrawIconSize != 0 && iDrawIconSize != _bmp.getWidth()) {
            //リサイズ
            Bitmap bmp2 = Bitmap.createBitmap(iDrawIconSize, iDrawIconSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp2);
            canvas.drawBitmap(_bmp,
                    new Rect(0, 0, _bmp.getWidth(), _bmp.getHeight()),
                    new RectF(0, 0, iDrawIconSize, iDrawIconSize),
                    null);

            _bmp = bmp2;
        }
        return _bmp;
    }

    private Bitmap getBmpIcon(int res) {
        Bitmap _bmp;
        _bmp = BitmapFactory.decodeResource(this.getResources(), res);
        return _bmp;
    }

    /**
     * Turns any drawable resource into a bitmap: raster drawables return their own bitmap, vector
     * drawables are rendered at intrinsic size, and any other type gives null.
     */
    private Bitmap getDrawableBmpIcon(int res) {
        Bitmap _bmp;
        Drawable drawable = ContextCompat.getDrawable(_context, res);
        if(drawable instanceof BitmapDrawable) {
            _bmp = ((BitmapDrawable)drawable).getBitmap();
        }
        else if(drawable instanceof VectorDrawableCompat) {
            _bmp = getDrawableBmpIcon((VectorDrawableCompat)drawable);
        }
        else if(drawable instanceof VectorDrawable) {
            _bmp = getDrawableBmpIcon((VectorDrawable)drawable);
        } else {
            _bmp = null;
        }
        return _bmp;
    }

    /**
     * Renders the vector at its intrinsic pixel size; the bounds must cover the canvas for the
     * whole image to be drawn.
     */
    private Bitmap getDrawableBmpIcon(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Same rendering as the platform vector version, for the compat vector class.
     */
    private Bitmap getDrawableBmpIcon(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * The item's menuStyle (7, 8, 12 or 14) chooses which bar is drawn and which icon touches are
     * tested.
     */
    public void setMenuItem(nsdev_ScrollMenu.NSDMenuItem selectMenuItem) {
        this.selectMenuItem = selectMenuItem;
    }

    /**
     * Touches are only handled while this is true and a character is set.
     */
    public void setTouch(boolean b) {
        bTouchOn = b;
    }

    /**
     * The index must be 0 to 3; enabling a slot both clears its rect after every frame and blocks
     * touches inside it.
     */
    public void setCutOut(int iArrayID, boolean bCutOut) {
        bCutOutRect[iArrayID] = bCutOut;
    }

    /**
     * Stores the caller's RectF reference itself, so later changes to that object affect cutouts
     * and hit tests; isOkInsideCheck treats a null rect as empty.
     */
    public void setCutOutRect(int iArrayID, RectF rectF) {
        rectF_CutOut[iArrayID] = rectF;
    }

    public void setoneStringSV(nsdev_oneStringSV oneStringSV) {
        this.oneStringSV = oneStringSV;
    }

    /**
     * Redraws with the current character. Thread.run on a thread built around this view calls this
     * view's run() on the calling thread, so the draw finishes before this returns.
     */
    public void drawRefresh() {
        DrawMode = DM_ITEM;
        if(thread != null) {
            thread.run();
        }
    }

    /**
     * Sets the character to show and draws it the same synchronous way as drawRefresh; a null
     * character leaves only a cleared overlay.
     */
    public void drawItem(PgCommon.CharacterInfo characterInfo) {
        _characterInfo = characterInfo;

        DrawMode = DM_ITEM;
        if(thread != null) {
            thread.run();
        }
    }

    /**
     * Locks the surface, lets the attached string view draw first, clears this surface and the
     * off-screen copy, then draws the selected bar and applies the cutouts. Exceptions are
     * swallowed; unlocking sits in its own try, so a canvas locked before a failure is still
     * posted and the surface is not left locked.
     */
    public void drawItem_threadRun() {
        Canvas canvas = null;

        try {
            canvas = surfaceHolder.lockCanvas(); // キャンバスをロックして描画

            // lockCanvas returns null while the surface is not ready, and then nothing is drawn.
            if (canvas != null) {
                if(oneStringSV != null) {
                    oneStringSV.drawOneStrings_threadRun();
                }

                canvasAllClear(canvas);

                if (_characterInfo != null) {
                    drawSelectFramePoint(canvas);
                    setTransparentCutOutRect(canvas);
                }
            }
        } catch (Exception e) {
        }

        try {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas); // ロックを解除して描画する
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows or hides the bar without changing the character; hiding still clears the surface.
     */
    public void drawItemVisibled(boolean bVisibled) {
        _bVisibled = bVisibled;

        DrawMode = DM_VISIBLED;
        if(thread != null) {
            thread.run();
        }
    }

    /**
     * Follows the same lock, clear and post sequence as drawItem_threadRun, but it does not draw
     * the string view and draws the bar only when visible.
     */
    public void drawItemVisibled_threadRun() {
        Canvas canvas = null;

        try {
            canvas = surfaceHolder.lockCanvas(); // キャンバスをロックして描画

            if (canvas != null) {
                canvasAllClear(canvas);

                if (_bVisibled && _characterInfo != null) {
                    drawSelectFramePoint(canvas);
                    setTransparentCutOutRect(canvas);
                }
            }
        } catch(Exception e) {
        }

        try{
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas); // ロックを解除して描画する
            }
        } catch(Exception e) {
        }
    }

    /**
     * Clears each enabled cutout on both canvases with the CLEAR paint; it runs after the bar, so
     * the cutouts stay transparent over anything drawn there.
     */
    private void setTransparentCutOutRect(Canvas canvas) {
        for(int i = 0; i < bCutOutRect.length; i++) {
            if (bCutOutRect[i]) {
                canvasDrawRect(canvas, rectF_CutOut[i], paintClear);
            }
        }
    }

    /**
     * Values stored in PgCommon.PgInfo.iTouchActionStyle to name the control being dragged; 0
     * means none, and any other value falls to the default branches.
     */
    private final int iTouchActionStyle_0 = 0; //0:なにもしない
    private final int iTouchActionStyle_ChangeFontSize = 2;
    private final int iTouchActionStyle_Rotate_x = 3;
    private final int iTouchActionStyle_Rotate_y = 4;
    private final int iTouchActionStyle_Rotate_z = 5;
    private final int iTouchActionStyle_ChangeLineWidthSize = 6;
    private final int iTouchActionStyle_Alpha = 7;

    /**
     * Handles a drag on one icon of the selected bar. Returning false on an ACTION_DOWN that
     * misses every icon means this view gets no further events of that gesture, so they reach what
     * is below; once a control is grabbed every event returns true.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean bRet = false;
        if(bTouchOn && _characterInfo != null) {
            bRet = true;
            pointF_touch.x = event.getX();
            pointF_touch.y = event.getY();

            boolean bMoveDraw = false;
            // Stored so drawSelectFramePoint can tell a fresh touch-down from a move.
            iTouchEventAction = event.getAction();
            switch (iTouchEventAction) {
                case MotionEvent.ACTION_DOWN: {
                    pointF_touchEnd.x = event.getX();
                    pointF_touchEnd.y = event.getY();
                    pointF_touchDown.x = pointF_touchEnd.x;
                    pointF_touchDown.y = pointF_touchEnd.y;

                    // Cleared first, so a miss leaves no control active from a previous gesture.
                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_0;
                    if (selectMenuItem != null) {
                        switch (selectMenuItem.menuStyle) {
                            // Unlike the other styles, this branch does not set the action style
                            // directly; setBarValue does it after the font-size setup.
                            case 7: // 文字サイズ
                                if (isOkInside(PgCommon.PgInfo.rectInfo_ChangeFontSize.rectF_center, pointF_touch.x, pointF_touch.y))
                                {
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_ChangeFontSize.rectF_center, pointF_touch.x, pointF_touch.y);

                                    // Builds the string drawing info at the string view's size, or
                                    // at the off-screen bitmap's size without one, then recomputes
                                    // both move ratios for the character.
                                    PgCommon.DROW_STRING_INFO draw_string_info = new PgCommon.DROW_STRING_INFO();
                                    if(oneStringSV != null) {
                                        draw_string_info.iBmp_Width = oneStringSV.getWidth();
                                        draw_string_info.iBmp_Height = oneStringSV.getHeight();
                                    } else {
                                        draw_string_info.iBmp_Width = cvs.getWidth();
                                        draw_string_info.iBmp_Height = cvs.getHeight();
                                    }
                                    draw_string_info.context = _context;
                                    PgCommon.setDrowStringInfo(_characterInfo, draw_string_info);
                                    PgCommon.drowCanvasString(draw_string_info, _characterInfo);
                                    PgCommon.setRatio(0, draw_string_info.iBmp_Width, draw_string_info.iBmp_Height, draw_string_info, _characterInfo);
                                    PgCommon.setRatio(1, draw_string_info.iBmp_Width, draw_string_info.iBmp_Height, draw_string_info, _characterInfo);

                                    // Writes the ratio columns just computed, so the stored record
                                    // matches the character before the drag begins.
                                    ArrayList<String> db_columns = new ArrayList<>();
                                    db_columns.addAll(Arrays.asList("int_VOStyle", "dMoveRatio_Left", "iMoveRatio_LeftPlus",
                                            "dMoveRatio_Top", "iMoveRatio_TopPlus", "bCalcRatio"));
                                    PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);

                                    // Anchors the piecewise font-size mapping on the current size
                                    // and activates the font-size control.
                                    setBarValue();
                                }
                                break;
                            // When rotation hit rects overlap, the first match in the order z, x,
                            // y wins.
                            case 8: // 回転
                                if(isOkInside(PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center, pointF_touch.x, pointF_touch.y))
                                {
                                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_Rotate_z;
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center, pointF_touch.x, pointF_touch.y);
                                } else if(isOkInside(PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center, pointF_touch.x, pointF_touch.y))
                                {
                                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_Rotate_x;
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center, pointF_touch.x, pointF_touch.y);
                                } else if(isOkInside(PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center, pointF_touch.x, pointF_touch.y))
                                {
                                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_Rotate_y;
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center, pointF_touch.x, pointF_touch.y);
                                }
                                break;
                            case 14: // 線の太さ
                                if(isOkInside(PgCommon.PgInfo.rectInfo_ChangeLineWidthSize.rectF_center, pointF_touch.x, pointF_touch.y)) {
                                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_ChangeLineWidthSize;
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_ChangeLineWidthSize.rectF_center, pointF_touch.x, pointF_touch.y);
                                }
                                break;
                            case 12: // 透明度
                                if(isOkInside(PgCommon.PgInfo.rectInfo_Alpha.rectF_center, pointF_touch.x, pointF_touch.y)) {
                                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_Alpha;
                                    pointF_touchDown_Center_Hosei = getTouchDownCenterHosei(PgCommon.PgInfo.rectInfo_Alpha.rectF_center, pointF_touch.x, pointF_touch.y);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if(PgCommon.PgInfo.iTouchActionStyle == iTouchActionStyle_0) {
                        bRet = false;
                    } else {
                        bMoveDraw = true;
                    }
                }
                break;
                // Persists only the columns of the control that was dragged; font size also saves
                // the ratio columns because ACTION_MOVE set bCalcRatio.
                case MotionEvent.ACTION_UP: {
                    ArrayList<String> db_columns = new ArrayList<>();
                    switch(PgCommon.PgInfo.iTouchActionStyle) {
                        case iTouchActionStyle_ChangeFontSize:
                            db_columns.addAll(Arrays.asList("int_font_size", "dMoveRatio_Left",
                                    "iMoveRatio_LeftPlus", "dMoveRatio_Top", "iMoveRatio_TopPlus", "bCalcRatio"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        case iTouchActionStyle_ChangeLineWidthSize:
                            db_columns.addAll(Arrays.asList("fstrokewidth"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        case iTouchActionStyle_Rotate_x:
                            db_columns.addAll(Arrays.asList("float_font_rotate_x"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        case iTouchActionStyle_Rotate_y:
                            db_columns.addAll(Arrays.asList("float_font_rotate_y"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        case iTouchActionStyle_Rotate_z:
                            db_columns.addAll(Arrays.asList("float_font_rotate"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        case iTouchActionStyle_Alpha:
                            db_columns.addAll(Arrays.asList("iAlpha"));
                            PgCommon.DB_upDate(_characterInfo._id, _characterInfo, db_columns);
                            break;
                        default:
                            break;
                    }
                    // Resetting before the redraw makes the frame show all rotation icons again
                    // and use the idle color.
                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_0;
                    bMoveDraw = true;
                }
                break;
                // Maps the finger to a value for the active control and stores it in the
                // character; nothing reaches the database until ACTION_UP.
                case MotionEvent.ACTION_MOVE: {
                    pointF_touchStart.x = event.getX();
                    pointF_touchStart.y = event.getY();

                    PointF add_hosei = new PointF();

                    // Touch minus the grab offset is where the icon center lands after moving by
                    // the finger's delta; grabbing 10 px below the center and dragging to y 400
                    // gives 390.
                    float touch_range_xy_x = pointF_touchStart.x - pointF_touchDown_Center_Hosei.x;
                    float touch_range_xy_y = pointF_touchStart.y - pointF_touchDown_Center_Hosei.y;

                    add_hosei.x = touch_range_xy_x;
                    add_hosei.y = touch_range_xy_y;

                    bMoveDraw = true;
                    switch (PgCommon.PgInfo.iTouchActionStyle) {
                        case iTouchActionStyle_ChangeFontSize:
                            _characterInfo.int_font_size = getFontSizeToTouchY(add_hosei.y);
                            _characterInfo.bCalcRatio = true;
                            break;
                        case iTouchActionStyle_ChangeLineWidthSize:
                            _characterInfo.fstrokewidth = getFontStrokeSizeToTouchY(add_hosei.y);
                            break;
                        case iTouchActionStyle_Rotate_x:
                            // Both x and z rotation read scale slot 3 here; setBarHeight gives
                            // slots 3 and 5 the same value.
                            _characterInfo.float_font_rotate_x = getRotateToTouchY(3, add_hosei.y);
                            break;
                        case iTouchActionStyle_Rotate_y:
                            _characterInfo.float_font_rotate_y = getRotateYToTouchX(add_hosei.x);
                            break;
                        case iTouchActionStyle_Rotate_z:
                            _characterInfo.float_font_rotate= getRotateToTouchY(3, add_hosei.y);
                            break;
                        case iTouchActionStyle_Alpha:
                            int iItemValue = getAlphaSizeToTouchY(add_hosei.y);
                            // The 1 to 100 slider step goes through PgCommon.getAlphaValue before
                            // storing; drawing passes the stored value through it with false to
                            // place the icon.
                            _characterInfo.iAlpha = PgCommon.getAlphaValue(iItemValue, true);
                            break;
                        default:
                            bMoveDraw = false;
                            break;
                    }

                    // touchStart and touchEnd are only written here; the conversions use touchDown
                    // and the grab offset.
                    pointF_touchEnd.x = pointF_touchStart.x;
                    pointF_touchEnd.y = pointF_touchStart.y;

                    break;
                }
                // A cancelled gesture writes nothing to the database; values set by earlier moves
                // stay in the character object.
                case MotionEvent.ACTION_CANCEL:
                    PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_0;
                    bMoveDraw = true;
                    break;
                default:
                    break;
            }
            // Redraws directly instead of through run(), so DrawMode is left unchanged.
            if (bMoveDraw) {
                drawItem_threadRun();
            }
        }
        return bRet;
    }

    /**
     * Sets up the piecewise font-size scale around the current size. With a 700 px bar and size
     * 100, the boundaries are 175, 350, 525 and 700, the middle step is 1/7 and f is 25. The
     * values become 75, 100, 125 and 1600; the first segment scales 75/175 per pixel and the last
     * (1600 - 125)/175, about 8.43 per pixel.
     */
    private void setBarValue() {

        int iItemValue = _characterInfo.int_font_size;

        fOneDotRange_ValueY[1] = 1 / fOneValueYDotCount;
        fOneDotRange_ValueY[2] = 1 / fOneValueYDotCount;

        fVBar_Height_ValuesY[1] = iItemValue;

        float f = (fVBar_Height[1] - fVBar_Height[0]) * fOneDotRange_ValueY[1];

        fVBar_Height_ValuesY[0] = iItemValue - f;
        fVBar_Height_ValuesY[2] = iItemValue + (iItemValue - fVBar_Height_ValuesY[0]);
        // Maximum font size: the minimum 4 plus a span of 1596.
        fVBar_Height_ValuesY[3] = 4 + 1596;

        fOneDotRange_ValueY[0] = fVBar_Height_ValuesY[0] / fVBar_Height[0];
        fOneDotRange_ValueY[3] = (fVBar_Height_ValuesY[3] - fVBar_Height_ValuesY[2]) / (fVBar_Height[3] - fVBar_Height[2]);

        // Activating the control here is what arms ACTION_MOVE for font size.
        PgCommon.PgInfo.iTouchActionStyle = iTouchActionStyle_ChangeFontSize;
    }

    /**
     * Converts a bar y to degrees via tenth steps: the slot holds bar height over 3601, so the bar
     * spans 3601 steps centered at zero. With a 720.2 px bar the slot is 0.2; fY 360 gives 1800
     * steps, or 0 degrees, and fY 720 gives 180. Outside the bar the result is pinned to -180 or
     * 180.
     */
    private float getRotateToTouchY(int iRectInfo_id, float fPoinY) {
        float fY = fPoinY - fBar_Vertical_Top_Space;
        float fRotate = 0;
        if(fY < 0) {
            fRotate = -180f;
        } else if(fBar_Height < fY) {
            fRotate = 180f;
        } else {

            fRotate = ((fY / fOneDot_ValueY[iRectInfo_id]) - (180 * 10)) / 10f;
            if (fRotate < -180) {
                fRotate = -180f;
            } else if (fRotate > 180f) {
                fRotate = 180f;
            }
        }
        return fRotate;
    }

    /**
     * Horizontal twin of getRotateToTouchY for the y-rotation bar, using slot 4 of the x scales
     * and the left space set by getRotateBarWidth.
     */
    private float getRotateYToTouchX(float fPoinX) {
        float fX = fPoinX - fBar_Horizontal_Left_Space;
        float fRotate = 0;
        if(fX < 0) {
            fRotate = -180f;
        } else if(fBar_Width < fX) {
            fRotate = 180f;
        } else {

            fRotate = ((fX / fOneDot_ValueX[4]) - (180 * 10)) / 10f;
            if (fRotate < -180) {
                fRotate = -180f;
            } else if (fRotate > 180f) {
                fRotate = 180f;
            }
        }
        return fRotate;
    }

    /**
     * Maps a bar y to a font size from 4 to 1600 through four segments. The outer segments scale
     * the absolute position, while the middle two move the touch-down size by 1/7 per pixel of
     * drag. With the setBarValue example, dragging 14 px below the touch-down point yields 102 in
     * either middle segment.
     */
    private int getFontSizeToTouchY(float fTppuchY) {

        float fY = fTppuchY - fBar_Vertical_Top_Space;

        int iTapArray = -1;
        int iViewSize;
        if(fY < 0) {
            iViewSize = 0;
        } else if (fBar_Height < fY) {
            iViewSize = 4 + 1596;
        } else {
            // Boundaries increase, so the first one beyond fY names the segment under the finger.
            for (int i = 0; i < fVBar_Height.length; i++) {
                if (fY < fVBar_Height[i]) {
                    iTapArray = i;
                    break;
                }
            }
            if (iTapArray < 0) {
                iTapArray = 0;
            }

            switch (iTapArray) {
                case 0:
                    // The top segment scales upward from the minimum 4 at the bar top.
                    iViewSize = 4 + (int) (fY * fOneDotRange_ValueY[iTapArray]);
                    break;
                case 1:
                    // fTppuchY already has the grab offset removed, so this is the touch-down y
                    // minus the current y; moving up lowers the size.
                    float f = pointF_touchDown.y - pointF_touchDown_Center_Hosei.y - fTppuchY;
                    iViewSize = (int) (fVBar_Height_ValuesY[iTapArray] - ((fOneDotRange_ValueY[iTapArray]) * f));
                    break;
                case 2:
                    float f2 = fTppuchY - pointF_touchDown.y + pointF_touchDown_Center_Hosei.y;
                    iViewSize = (int)(fVBar_Height_ValuesY[iTapArray - 1] + ((fOneDotRange_ValueY[iTapArray]) * f2));
                    break;
                default:
                    // The bottom segment grows from the third boundary's value toward 1600.
                    iViewSize = (int)(fVBar_Height_ValuesY[iTapArray - 1] + ((fOneDotRange_ValueY[iTapArray]) * (fY - fVBar_Height[iTapArray - 1])));
                    break;
            }
        }
        // Clamps to the font-size range whichever segment produced the value.
        if(iViewSize < 4) {
            iViewSize = 4;
        }
        else if(iViewSize > 4 + 1596) {
            iViewSize = 4 + 1596;
        }
        return iViewSize;
    }

    /**
     * Linear map of the bar to stroke widths 0 to 50; slot 6 is bar height over 50, so on a 500 px
     * bar fY 100 gives 10.
     */
    private float getFontStrokeSizeToTouchY(float fTppuchY) {
        float fViewSize = 0;
        float fY = fTppuchY - fBar_Vertical_Top_Space;
        if(fY < 0) {
            fViewSize = 0;
        } else if (fBar_Height < fY) {
            fViewSize = 50;
        } else {
            fViewSize = fY / fOneDot_ValueY[6];
            if(fViewSize < 0) {
                fViewSize = 0;
            } else if(fViewSize > 50) {
                fViewSize = 50;
            }
        }
        return fViewSize;
    }

    /**
     * Linear map of the bar to steps 1 to 100; slot 7 is bar height over 99, so on a 495 px bar fY
     * 250 gives 50, with the cast truncating toward zero.
     */
    private int getAlphaSizeToTouchY(float fTppuchY) {
        int iViewSize = 0;
        float fY = fTppuchY - fBar_Vertical_Top_Space;
        if(fY < 0) {
            iViewSize = 1;
        } else if (fBar_Height < fY) {
            iViewSize = 1 + 99;
        } else {
            iViewSize = (int)(fY / fOneDot_ValueY[7]);
            if(iViewSize < 1) {
                iViewSize = 1;
            } else if(iViewSize > 100) {
                iViewSize = 100;
            }
        }
        return iViewSize;
    }

//---------------------------------------------

    // タッチダウン補正座標を計算
    public PointF getTouchDownCenterHosei(RectF rectF, float x, float y) {
        // For a rect from (100,200) to (148,248) and a touch at (130,210), the center is (124,224)
        // and the offset is (6,-14).
        PointF pointF_TouchDownCenterHosei = new PointF();

        float centerX = rectF.left + (rectF.right - rectF.left) / 2;
        float centerY = rectF.top + ((rectF.bottom - rectF.top) / 2);

        pointF_TouchDownCenterHosei.x = x - centerX;
        pointF_TouchDownCenterHosei.y = y - centerY;

        return pointF_TouchDownCenterHosei;
    }

    // x,yがrectFの中にあるか（切り抜き領域内は除く）
    public boolean isOkInside(RectF rectF, float x, float y) {
        boolean bRet = false;
        // An enabled cutout covering the point rejects it before the rect is tested; edges count
        // as inside.
        for(int i = 0; i < bCutOutRect.length; i++) {
            if(bCutOutRect[i] && isOkInsideCheck(rectF_CutOut[i], x, y)) {
                return bRet; //切り抜き領域は無視
            }
        }

        if(rectF.left <= x && x <= rectF.right) {
            if(rectF.top <= y && y <= rectF.bottom) {
                bRet = true;
            }
        }
        return bRet;
    }

    // x,yがrectFの中にあるか
    public boolean isOkInsideCheck(RectF rectF, float x, float y) {
        boolean bRet = false;

        // A null rect contains nothing.
        if(rectF != null) {
            if (rectF.left <= x && x <= rectF.right) {
                if (rectF.top <= y && y <= rectF.bottom) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

//---------------------------------------------

    /**
     * Surfaceが作成されたときに呼び出される
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The bitmap and its canvas are created only once, at the view size when the surface is
        // first created; later size changes keep them.
        if (bmp == null) {
            bmp = PgCommon.createBitmap_ARGB_4444(this.getWidth(), this.getHeight());
        }
        if (cvs == null) {
            cvs = new Canvas(bmp); //描画内容を複製するキャンバス
        }

        // The new thread runs run() once with whatever DrawMode holds; later draws call run()
        // directly through this Thread object.
        this.thread = new Thread(this); //スレッド開始
        this.thread.start();
    }

    /**
     * SurfaceのFormatやSizeが変更されたときに呼び出される
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface size drives all bar geometry, so both bars are recomputed here.
        screen_width = width;
        screen_height = height;
        screen_center_y = screen_height / 2;

        setBarWidth();
        setBarHeight();
    }

    /**
     * Sets the y-rotation bar width, its 1/3601 tenth-degree scale and four equal segment
     * boundaries.
     */
    private void setBarWidth() {
        fBar_Width = getRotateBarWidth();

        if (fOneDot_ValueX != null) {
            fOneDot_ValueX[4] = fBar_Width / ((180 * 10 * 2) + 1);//横幅変換数

            fOneDotRange_ValueX = new float[i_x_value_changeCount];

            fVBar_Width = new float[i_x_value_changeCount];
            fVBar_Width_ValuesX = new float[fVBar_Width.length];

            fVBar_Width[0] = fBar_Width / (float)i_x_value_changeCount; //移動バーのWIDTHサイズ

            for(int i = 1; i < i_x_value_changeCount; i++) {
                fVBar_Width[i] = fVBar_Width[i - 1] + fVBar_Width[0];
            }

            // The last boundary is set to the exact width instead of the accumulated float sum.
            fVBar_Width[fVBar_Width.length - 1] = fBar_Width; //移動バーのWIDTHサイズ
        }
    }

    private float getRotateBarWidth() {
        // Left inset of the horizontal bar: the x bar's center column and frame line, plus three
        // quarters of the y icon and margins. With 144 px icons, a 6 px frame line and margin 5,
        // it is 72 - 3 + 5 + 6 + 108 + 3 + 5 = 196.
        float fBarLeft_XMove = (float) (PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon.getWidth() / 2 - PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize)
                + PgCommon.PgInfo.int_FrameLineWidth
                + (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() * 0.75f + PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize);

        // The right inset is one and a quarter icons plus a margin, leaving room for the z column;
        // on a 1080 px screen with the numbers above, the width is 1080 - (144 + 36 + 5) - 196 =
        // 699.
        float fBarWidth = screen_width - (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() + (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() / 4) + itemMarginSize) - fBarLeft_XMove;
        fBar_Horizontal_Left_Space = fBarLeft_XMove;
        return fBarWidth;
    }

    /**
     * Bar height is the screen minus the top item space and two text lines; all scale slots below
     * derive from it.
     */
    private void setBarHeight() {

        fBar_Height = screen_height - fBar_Vertical_Space - (iDrawTextHeight * 2);

        if (fOneDot_ValueY != null) {

            // 3601 tenth-degree steps cover -180.0 to 180.0.
            fOneDot_ValueY[3] = fBar_Height / ((180 * 10 * 2) + 1);
            fOneDot_ValueY[5] = fBar_Height / ((180 * 10 * 2) + 1);
            // Font-size span per pixel, used only to place the icon when the size is clamped.
            fOneDot_ValueY[2] = 1596f / fBar_Height;
            fOneDot_ValueY[6] = fBar_Height / 50f;
            fOneDot_ValueY[7] = fBar_Height / 99f;

            fOneDotRange_ValueY = new float[i_y_value_changeCount];

            fVBar_Height = new float[i_y_value_changeCount];
            fVBar_Height_ValuesY = new float[fVBar_Height.length];

            fVBar_Height[0] = fBar_Height / (float) i_y_value_changeCount; //移動バーのHEIGHTサイズ

            for (int i = 1; i < i_y_value_changeCount; i++) {
                fVBar_Height[i] = fVBar_Height[i - 1] + fVBar_Height[0];
            }

            fVBar_Height[fVBar_Height.length - 1] = fBar_Height; //移動バーのHEIGHTサイズ
        }

    }

    /**
     * Surfaceが消されたときに呼び出される
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Dropping the reference makes later draw requests no-ops until the next surfaceCreated.
        this.thread = null;
    }

    /**
     * Runs the thread.
     */
    @Override
    public void run() {
        // Any exception is swallowed and DrawMode is reset afterwards, so a failed request is not
        // retried on the next call.
        try {
            switch (DrawMode) {
                case DM_INIT:
                    break;
                case DM_ITEM: {
                    drawItem_threadRun();
                    // drawItem_threadRun already draws the string view before the overlay; it
                    // draws again here after the overlay is posted.
                    if(oneStringSV != null) {
                        oneStringSV.drawOneStrings_threadRun();
                    }
                    break;
                }
                case DM_VISIBLED:
                    drawItemVisibled_threadRun();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        DrawMode = DM_INIT;
    }

    /**
     * 選択中メニューのバー・アイコン・値を描画
     */
    private void drawSelectFramePoint(Canvas canvas) {

        // Draws the bar or bars for the selected menu style, the icon at the current value, and
        // value, min and max labels. It records each icon's hit rect in its rect info for
        // onTouchEvent. While a control is dragged, its position comes from the touch; otherwise
        // it comes from the character's stored values.
        if(selectMenuItem != null) {

            // An active drag uses the shared selection color; otherwise the plain draw color.
            int iColor = PgCommon.PgInfo.int_FrameSelectColor;
            if(PgCommon.PgInfo.iTouchActionStyle == iTouchActionStyle_0) {
                iColor = iDrawColor;
            }

            PointF add_hosei = new PointF();

            float touch_range_xy_x = pointF_touch.x - pointF_touchDown_Center_Hosei.x;
            float touch_range_xy_y = pointF_touch.y - pointF_touchDown_Center_Hosei.y;

            add_hosei.x = touch_range_xy_x;
            add_hosei.y = touch_range_xy_y;

            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeWidth(PgCommon.PgInfo.int_FrameItemWidth);
            p.setColor(iColor);

            //------------------------------------

            PointF pointF_Prev = new PointF();
            PointF pointF_XRotate = new PointF();
            PointF pointF_YRotate = new PointF();
            PointF pointF_ZRotate = new PointF();

            // x of the z-rotation column, one icon width from the right edge.
            float fRotateZ_Left = canvas.getWidth() - PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon.getWidth();

            //------------------------------------

            boolean bMarker = false;
            boolean minvisibled_bitmap_x = false;
            boolean minvisibled_bitmap_y = false;
            boolean minvisibled_bitmap_z = false;

            PgCommon.PgInfo.rectInfoTmp = null;

            switch (selectMenuItem.menuStyle) {
                case 7: // 文字サイズ
                    bMarker = bFirst_Draw_ChangeSize;
                    PgCommon.PgInfo.rectInfoTmp = PgCommon.PgInfo.rectInfo_ChangeFontSize;
                    break;
                case 14: // 線の太さ
                    bMarker = bFirst_Draw_StrokeWidth;
                    PgCommon.PgInfo.rectInfoTmp = PgCommon.PgInfo.rectInfo_ChangeLineWidthSize;
                    break;
                case 12: // 透明度
                    bMarker = bFirst_Draw_Alpha;
                    PgCommon.PgInfo.rectInfoTmp = PgCommon.PgInfo.rectInfo_Alpha;
                    break;

                case 8: // 回転
                    bMarker = bFirst_Draw_Rotate;
                    PgCommon.PgInfo.rectInfoTmp = PgCommon.PgInfo.rectInfo_Rotate_z;

                    // When idle, all three rotation bars show; during a drag only the dragged axis
                    // is drawn.
                    switch(PgCommon.PgInfo.iTouchActionStyle) {
                        case iTouchActionStyle_0:
                            minvisibled_bitmap_x = true;
                            minvisibled_bitmap_y = true;
                            minvisibled_bitmap_z = true;
                            break;
                        case iTouchActionStyle_Rotate_z:
                            minvisibled_bitmap_z = true;
                            break;
                        case iTouchActionStyle_Rotate_x:
                            minvisibled_bitmap_x = true;
                            break;
                        case iTouchActionStyle_Rotate_y:
                            minvisibled_bitmap_y = true;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Runs setInitRectInfo again once the menu item has a real height, so the bars start
            // below it; the flag limits this to one time per style.
            if (bMarker && PgCommon.PgInfo.rectInfoTmp != null) {
                if (PgCommon.PgInfo.rectInfoTmp.ll_menu_item != null) {
                    if (PgCommon.PgInfo.rectInfoTmp.ll_menu_item.getHeight() != 0) {
                        //一度だけ実行
                        setInitRectInfo(PgCommon.PgInfo.rectInfoTmp);

                        switch (selectMenuItem.menuStyle) {
                            case 7:
                                bFirst_Draw_ChangeSize = false;
                                break;
                            case 14:
                                bFirst_Draw_StrokeWidth = false;
                                break;
                            case 12:
                                bFirst_Draw_Alpha = false;
                                break;
                            case 8:
                                bFirst_Draw_Rotate = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            //------------------------------------

            setVerticalTop();

            // The bar moves to the right edge when the select bar state is 1, and always for
            // rotation, whose main column is z.
            float fCutParentLeft = 0f;
            if(PgCommon.PgInfo.iSelectBarState == 1 || selectMenuItem.menuStyle == 8) {
                fCutParentLeft = canvas.getWidth() - PgCommon.PgInfo.rectInfoTmp.bmp_icon.getWidth();
            }

            // In menu state 0, the y-rotation strip is pushed down by the bar height less one
            // frame line, to the bottom end of the vertical bars.
            float fCutParentBottom = 0f;
            if(PgCommon.PgInfo.iMenuState == 0) {
                fCutParentBottom = fBar_Height - PgCommon.PgInfo.int_FrameLineWidth; //横枠の位置
            }

            // A touch-down frame places icons from stored values even though a control was just
            // grabbed.
            boolean bAfterDraw = iTouchEventAction == MotionEvent.ACTION_DOWN;
            boolean bDraw = true;

            int iFontSize = 0;
            float fRotateX = 0f;
            float fRotateY = 0f;
            float fRotateZ = 0f;
            float fStrokeWidth = 0f;
            int iAlphaSize = 0;

            // For the dragged control, converts the touch to a value and, when that value is
            // pinned at a limit, moves the icon position to match.
            switch(PgCommon.PgInfo.iTouchActionStyle) {
                case iTouchActionStyle_0:
                    bAfterDraw = true;
                    break;
                case iTouchActionStyle_ChangeFontSize:

                    pointF_Prev.y = add_hosei.y;
                    iFontSize = getFontSizeToTouchY(pointF_Prev.y);
                    // At 4 or 1600, the y is recomputed from the font-size span scale instead of
                    // the raw touch.
                    if(iFontSize == 4 || iFontSize == 4 + 1596) {
                        pointF_Prev.y = fOneDot_ValueY[2] * (iFontSize - 4) + fBar_Vertical_Top_Space;
                    }

                    break;
                case iTouchActionStyle_Rotate_x:

                    pointF_XRotate.y = add_hosei.y;
                    fRotateX = getRotateToTouchY(3, pointF_XRotate.y);
                    // At the limits the position is recomputed from the value; 180 gives 3600
                    // steps, one step short of the bar bottom.
                    if(fRotateX == -180f || fRotateX == 180f) {
                        pointF_XRotate.y = (fRotateX * 10f + 1800) * fOneDot_ValueY[3] + fBar_Vertical_Top_Space;
                    }

                    break;
                case iTouchActionStyle_Rotate_y:

                    pointF_YRotate.x = add_hosei.x;
                    fRotateY = getRotateYToTouchX(pointF_YRotate.x);
                    if(fRotateY == -180f || fRotateY == 180f) {
                        pointF_YRotate.x = (fRotateY * 10f + 1800) * fOneDot_ValueX[4] + fBar_Horizontal_Left_Space;
                    }

                    break;
                case iTouchActionStyle_Rotate_z:

                    pointF_ZRotate.y = add_hosei.y;
                    fRotateZ = getRotateToTouchY(5, pointF_ZRotate.y);
                    if(fRotateZ == -180f || fRotateZ == 180f) {
                        pointF_ZRotate.y = (fRotateZ * 10f + 1800) * fOneDot_ValueY[5] + fBar_Vertical_Top_Space;
                    }

                    break;
                case iTouchActionStyle_ChangeLineWidthSize:

                    pointF_Prev.y = add_hosei.y;
                    fStrokeWidth = getFontStrokeSizeToTouchY(pointF_Prev.y);
                    // At 0 the icon goes to the bar top; at 50 the formula lands past the bar
                    // bottom, and the icon clamp further down holds it at the bottom.
                    if(fStrokeWidth == 0) {
                        pointF_Prev.y = fBar_Vertical_Top_Space;
                    } else if(fStrokeWidth == 50) {
                        pointF_Prev.y = (50 + fStrokeWidth) * fOneDot_ValueY[6] + fBar_Vertical_Top_Space;
                    }

                    break;
                case iTouchActionStyle_Alpha:

                    pointF_Prev.y = add_hosei.y;
                    iAlphaSize = getAlphaSizeToTouchY(pointF_Prev.y);
                    // At 100 the formula gives about twice the bar height, past the bottom, and
                    // the same icon clamp holds it there.
                    if(iAlphaSize == 1) {
                        pointF_Prev.y = fBar_Vertical_Top_Space;
                    } else if(iAlphaSize == 100) {
                        pointF_Prev.y = (iAlphaSize + 100) * fOneDot_ValueY[7] + fBar_Vertical_Top_Space;
                    }

                    break;
                default:
                    bDraw = false;
                    break;
            }

            // Font size always sits at the canvas's vertical middle; rotation uses (degrees × 10 +
            // 1800) steps, so 0 degrees lands about mid-bar.
            if(bAfterDraw) {
                // 現在の値から位置を求める
                switch (selectMenuItem.menuStyle) {
                    case 7:
                        iFontSize = _characterInfo.int_font_size;
                        pointF_Prev.y = canvas.getHeight() / 2;
                        break;
                    case 8:
                        fRotateX = _characterInfo.float_font_rotate_x;
                        pointF_XRotate.y = (fRotateX * 10f + 1800) * fOneDot_ValueY[3] + fBar_Vertical_Top_Space;
                        fRotateY = _characterInfo.float_font_rotate_y;
                        pointF_YRotate.x = (fRotateY * 10f + 1800) * fOneDot_ValueX[4] + fBar_Horizontal_Left_Space;
                        fRotateZ = _characterInfo.float_font_rotate;
                        pointF_ZRotate.y = (10f * fRotateZ + 1800) * fOneDot_ValueY[5] + fBar_Vertical_Top_Space;
                        break;
                    case 12:
                        iAlphaSize = PgCommon.getAlphaValue(_characterInfo.iAlpha, false);
                        pointF_Prev.y = iAlphaSize * fOneDot_ValueY[7] + fBar_Vertical_Top_Space;
                        break;
                    case 14:
                        fStrokeWidth = _characterInfo.fstrokewidth;
                        pointF_Prev.y = fOneDot_ValueY[6] * fStrokeWidth + fBar_Vertical_Top_Space;
                        break;
                    default:
                        break;
                }
            }

            // bDraw is false only for an action style without a branch above.
            if(bDraw) {
                nsdev_ScrollMenu.NSDRectInfo rectInfoTmp_Out = PgCommon.PgInfo.rectInfoTmp;
                // The main bar is a frame-line-wide strip in the icon's center column, spanning
                // the bar height from its top, shifted right when the bar sits at the right edge.
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.left = PgCommon.PgInfo.rectInfoTmp.bmp_icon.getWidth() / 2
                        - PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize;
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.right = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left
                        + PgCommon.PgInfo.int_FrameLineWidth;
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.top = fBar_Vertical_Top_Space;
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom = PgCommon.PgInfo.rectInfoTmp.rectF_Out.top + fBar_Height;
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.left += fCutParentLeft;
                PgCommon.PgInfo.rectInfoTmp.rectF_Out.right += fCutParentLeft;

                // バーの背景
                Paint p_back = new Paint();
                p_back.setStyle(Paint.Style.FILL_AND_STROKE);
                p_back.setStrokeJoin(Paint.Join.ROUND);
                p_back.setStrokeCap(Paint.Cap.ROUND);
                p_back.setStrokeWidth(PgCommon.PgInfo.int_FrameItemWidth);
                p_back.setColor(iDrawStrokeColor);
                p_back.setAlpha(230);

                float fBarTop = rectInfoTmp_Out.rectF_Out.top;
                float fBarBottom = rectInfoTmp_Out.rectF_Out.bottom;
                RectF rectF_Back = new RectF();
                RectF rectF_BackY = new RectF();
                rectF_Back.top = PgCommon.PgInfo.rectInfoTmp.rectF_Out.top - itemMarginSize;
                rectF_Back.bottom = PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom + itemMarginSize;
                // The font-size background is wider by a frame line on each side to hold the
                // triangle.
                if (selectMenuItem.menuStyle != 7) {
                    rectF_Back.left = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left - itemMarginSize;
                    rectF_Back.right = PgCommon.PgInfo.rectInfoTmp.rectF_Out.right + itemMarginSize;
                } else {
                    rectF_Back.left = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left
                            - (PgCommon.PgInfo.int_FrameLineWidth + itemMarginSize);
                    rectF_Back.right = PgCommon.PgInfo.rectInfoTmp.rectF_Out.right
                            + (PgCommon.PgInfo.int_FrameLineWidth + itemMarginSize);
                }
                // Rotation draws a background per visible axis instead.
                if (selectMenuItem.menuStyle != 8) {
                    canvasDrawRoundRect(canvas, rectF_Back, 5.0F, 5.0F, p_back);
                }

                switch (selectMenuItem.menuStyle) {
                    // Apex at the top and base at the bottom, so the shape widens toward larger
                    // sizes.
                    case 7: {
                        // 文字サイズは三角形で表示
                        PgCommon.PgInfo.rectInfoTmp.rectF_Out.left = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left
                                - PgCommon.PgInfo.int_FrameLineWidth;
                        PgCommon.PgInfo.rectInfoTmp.rectF_Out.right = PgCommon.PgInfo.rectInfoTmp.rectF_Out.right
                                + PgCommon.PgInfo.int_FrameLineWidth;
                        float fHalfWidth = (PgCommon.PgInfo.rectInfoTmp.rectF_Out.right
                                - PgCommon.PgInfo.rectInfoTmp.rectF_Out.left) / 2.0F;
                        if (PgCommon.PgInfo.iSelectBarState == 0) {
                            float fCenterX = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left + fHalfWidth;
                            canvasDrawLine(canvas, fCenterX, fBarTop, PgCommon.PgInfo.rectInfoTmp.rectF_Out.left, fBarBottom, p);
                            canvasDrawLine(canvas, fCenterX, fBarTop, PgCommon.PgInfo.rectInfoTmp.rectF_Out.right, fBarBottom, p);
                        } else {
                            float fCenterX = PgCommon.PgInfo.rectInfoTmp.rectF_Out.right - fHalfWidth;
                            canvasDrawLine(canvas, fCenterX, fBarTop, PgCommon.PgInfo.rectInfoTmp.rectF_Out.right, fBarBottom, p);
                            canvasDrawLine(canvas, fCenterX, fBarTop, PgCommon.PgInfo.rectInfoTmp.rectF_Out.left, fBarBottom, p);
                        }
                        // 区切り位置を透明にする
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        p.setStyle(Paint.Style.FILL_AND_STROKE);
                        RectF rectF_Clear = new RectF();
                        rectF_Clear.left = PgCommon.PgInfo.rectInfoTmp.rectF_Out.left;
                        rectF_Clear.right = PgCommon.PgInfo.rectInfoTmp.rectF_Out.right;
                        // Thin transparent gaps at the first and third segment boundaries mark
                        // where the 1/7-per-pixel middle segments begin and end.
                        float fClearY = fVBar_Height[0] + fBar_Vertical_Top_Space;
                        rectF_Clear.top = fClearY - 1.0F;
                        rectF_Clear.bottom = fClearY + 1.0F;
                        canvasDrawRect(canvas, rectF_Clear, p);
                        float fClearY2 = fVBar_Height[2] + fBar_Vertical_Top_Space;
                        rectF_Clear.top = fClearY2 - 1.0F;
                        rectF_Clear.bottom = fClearY2 + 1.0F;
                        canvasDrawRect(canvas, rectF_Clear, p);
                        break;
                    }
                    case 8: {
                        if (minvisibled_bitmap_z) {
                            canvasDrawRoundRect(canvas, rectF_Back, 5.0F, 5.0F, p_back);
                        }
                        // The x bar is the left column at full bar height.
                        PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left = PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon.getWidth()
                                / 2 - PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize;
                        PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.right = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left
                                + PgCommon.PgInfo.int_FrameLineWidth;
                        PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.top = fBar_Vertical_Top_Space;
                        PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.bottom = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.top
                                + fBar_Height;
                        rectF_Back.left = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left - itemMarginSize;
                        rectF_Back.right = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.right + itemMarginSize;
                        if (minvisibled_bitmap_x) {
                            canvasDrawRoundRect(canvas, rectF_Back, 5.0F, 5.0F, p_back);
                        }
                        // The y bar is a horizontal strip from just right of the x bar to the
                        // inset left for the z column, moved down by fCutParentBottom.
                        PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.left = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.right
                                + (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() * 0.75F
                                + PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize);
                        PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.right = canvas.getWidth()
                                - (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth()
                                + PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() / 4 + itemMarginSize);
                        PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.top = fBar_Vertical_Top_Space + fCutParentBottom;
                        PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.bottom = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.top
                                + PgCommon.PgInfo.int_FrameLineWidth;
                        rectF_BackY.left = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.left - itemMarginSize;
                        rectF_BackY.right = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.right + itemMarginSize;
                        rectF_BackY.top = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.top - itemMarginSize;
                        rectF_BackY.bottom = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.bottom + itemMarginSize;
                        if (minvisibled_bitmap_y) {
                            canvasDrawRoundRect(canvas, rectF_BackY, 5.0F, 5.0F, p_back);
                        }
                        // The z bar has the same column shape as x, shifted to the right edge.
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left = PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon.getWidth()
                                / 2 - PgCommon.PgInfo.int_FrameLineWidth / 2 + itemMarginSize;
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.right = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left
                                + PgCommon.PgInfo.int_FrameLineWidth;
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.top = fBar_Vertical_Top_Space;
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.bottom = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.top
                                + fBar_Height;
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left += fRotateZ_Left;
                        PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.right += fRotateZ_Left;
                        if (minvisibled_bitmap_x) {
                            canvasDrawRoundRect(canvas, PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out, 5.0F, 5.0F, p);
                        }
                        if (minvisibled_bitmap_y) {
                            canvasDrawRoundRect(canvas, PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out, 5.0F, 5.0F, p);
                        }
                        if (minvisibled_bitmap_z) {
                            canvasDrawRoundRect(canvas, PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out, 5.0F, 5.0F, p);
                        }
                        // 中央と1/4位置の目盛り線
                        for (int i = 0; i < 3; i++) {
                            // Passes 0 and 1 draw horizontal ticks at the center and quarter
                            // points of the z and x bars; pass 2 draws vertical ticks on the y
                            // strip.
                            if (i == 2) {
                                if (minvisibled_bitmap_y) {
                                    nsdev_ScrollMenu.NSDRectInfo rectInfo_Rotate_y = PgCommon.PgInfo.rectInfo_Rotate_y;
                                    // Half the strip length plus the left space is the strip's
                                    // midpoint, because the strip starts at that same left space.
                                    float fCenterX = (rectInfo_Rotate_y.rectF_Out.right - rectInfo_Rotate_y.rectF_Out.left)
                                            / 2.0F + fBar_Horizontal_Left_Space;
                                    canvasDrawLine(canvas, fCenterX, rectF_BackY.top, fCenterX, rectF_BackY.bottom, p);
                                    float fQuarter = (rectInfo_Rotate_y.rectF_Out.right - rectInfo_Rotate_y.rectF_Out.left)
                                            / 4.0F;
                                    float fLineTop = rectInfo_Rotate_y.rectF_Out.top;
                                    float fLineBottom = rectInfo_Rotate_y.rectF_Out.bottom;
                                    float fLeftX = fCenterX - fQuarter;
                                    canvasDrawLine(canvas, fLeftX, fLineTop, fLeftX, fLineBottom, p);
                                    float fRightX = fCenterX + fQuarter;
                                    canvasDrawLine(canvas, fRightX, fLineTop, fRightX, fLineBottom, p);
                                }
                            } else {
                                boolean bVisible;
                                nsdev_ScrollMenu.NSDRectInfo rectInfo;
                                if (i == 0) {
                                    rectInfo = PgCommon.PgInfo.rectInfo_Rotate_z;
                                    bVisible = minvisibled_bitmap_z;
                                } else {
                                    rectInfo = PgCommon.PgInfo.rectInfo_Rotate_x;
                                    bVisible = minvisibled_bitmap_x;
                                }
                                if (bVisible) {
                                    float fLeft = rectInfo.rectF_Out.left - itemMarginSize;
                                    float fRight = rectInfo.rectF_Out.right + itemMarginSize;
                                    float fCenterY = rectInfo.rectF_Out.top + (rectInfo.rectF_Out.bottom - rectInfo.rectF_Out.top) / 2.0F;
                                    canvasDrawLine(canvas, fLeft, fCenterY, fRight, fCenterY, p);
                                    float fQuarter = (rectInfo.rectF_Out.bottom - rectInfo.rectF_Out.top) / 4.0F;
                                    float fLineLeft = rectInfo.rectF_Out.left;
                                    float fLineRight = rectInfo.rectF_Out.right;
                                    float fUpperY = fCenterY - fQuarter;
                                    canvasDrawLine(canvas, fLineLeft, fUpperY, fLineRight, fUpperY, p);
                                    float fLowerY = fCenterY + fQuarter;
                                    canvasDrawLine(canvas, fLineLeft, fLowerY, fLineRight, fLowerY, p);
                                }
                            }
                        }
                        break;
                    }
                    case 12:
                    case 14:
                        canvasDrawRoundRect(canvas, PgCommon.PgInfo.rectInfoTmp.rectF_Out, 5.0F, 5.0F, p);
                        break;
                    default:
                        break;
                }

                new Paint().setColorFilter(new PorterDuffColorFilter(iColor, PorterDuff.Mode.SRC_IN));

                // アイコンの描画
                if (selectMenuItem.menuStyle != 8) {
                    // The icon's vertical center is put on the value position, then clamped to
                    // keep that center within the bar.
                    pointF_Prev.x = itemMarginSize + fCutParentLeft;
                    pointF_Prev.y -= (float) (PgCommon.PgInfo.rectInfoTmp.bmp_icon.getHeight() / 2);
                    if (pointF_Prev.y < PgCommon.PgInfo.rectInfoTmp.rectF_Out.top - PgCommon.PgInfo.rectInfoTmp.fbmp_Half_Height) {
                        pointF_Prev.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.top - PgCommon.PgInfo.rectInfoTmp.fbmp_Half_Height;
                    } else if (pointF_Prev.y > PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom
                            - PgCommon.PgInfo.rectInfoTmp.fbmp_Half_Height) {
                        pointF_Prev.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom
                                - PgCommon.PgInfo.rectInfoTmp.fbmp_Half_Height;
                    }
                    canvasDrawBitmap(canvas, PgCommon.PgInfo.rectInfoTmp.bmp_icon,
                            pointF_Prev.x + fChangeFontSize_Icon_Center_Hosei_X, pointF_Prev.y + fChangeFontSize_Icon_Center_Hosei_Y,
                            null);
                    // This hit rect is what ACTION_DOWN tests next, so touches follow the last
                    // drawn frame.
                    PgCommon.PgInfo.rectInfoTmp.rectF_center.left = pointF_Prev.x;
                    PgCommon.PgInfo.rectInfoTmp.rectF_center.right = PgCommon.PgInfo.rectInfoTmp.rectF_center.left
                            + PgCommon.PgInfo.rectInfoTmp.bmp_icon.getWidth();
                    PgCommon.PgInfo.rectInfoTmp.rectF_center.top = pointF_Prev.y;
                    PgCommon.PgInfo.rectInfoTmp.rectF_center.bottom = PgCommon.PgInfo.rectInfoTmp.rectF_center.top
                            + PgCommon.PgInfo.rectInfoTmp.bmp_icon.getHeight();
                } else {
                    pointF_XRotate.x = itemMarginSize;
                    pointF_XRotate.y -= (float) (PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon.getHeight() / 2);
                    if (pointF_XRotate.y < PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.top
                            - PgCommon.PgInfo.rectInfo_Rotate_x.fbmp_Half_Height) {
                        pointF_XRotate.y = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.top
                                - PgCommon.PgInfo.rectInfo_Rotate_x.fbmp_Half_Height;
                    } else if (pointF_XRotate.y > PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.bottom
                            - PgCommon.PgInfo.rectInfo_Rotate_x.fbmp_Half_Height) {
                        pointF_XRotate.y = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.bottom
                                - PgCommon.PgInfo.rectInfo_Rotate_x.fbmp_Half_Height;
                    }
                    if (minvisibled_bitmap_x) {
                        canvasDrawBitmap(canvas, PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon,
                                pointF_XRotate.x + fChangeFontSize_Icon_Center_Hosei_X, pointF_XRotate.y + fChangeFontSize_Icon_Center_Hosei_Y,
                                null);
                    }
                    // Hit rects are updated from the computed positions even for axes whose icon
                    // is not drawn.
                    PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.left = pointF_XRotate.x;
                    PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.right = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.left
                            + PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon.getWidth();
                    PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.top = pointF_XRotate.y;
                    PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.bottom = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_center.top
                            + PgCommon.PgInfo.rectInfo_Rotate_x.bmp_icon.getHeight();

                    // The y icon is centered horizontally on the value position and vertically on
                    // the strip, then clamped to the strip's ends.
                    pointF_YRotate.x -= (float) (PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth() / 2);
                    pointF_YRotate.y = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.top
                            + (PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.bottom
                            - PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.top) / 2.0F;
                    pointF_YRotate.y -= PgCommon.PgInfo.rectInfo_Rotate_y.fbmp_Half_Height;
                    if (pointF_YRotate.x < PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.left
                            - PgCommon.PgInfo.rectInfo_Rotate_y.fbmp_Half_Width) {
                        pointF_YRotate.x = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.left
                                - PgCommon.PgInfo.rectInfo_Rotate_y.fbmp_Half_Width;
                    } else if (pointF_YRotate.x > PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.right
                            - PgCommon.PgInfo.rectInfo_Rotate_y.fbmp_Half_Width) {
                        pointF_YRotate.x = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.right
                                - PgCommon.PgInfo.rectInfo_Rotate_y.fbmp_Half_Width;
                    }
                    if (minvisibled_bitmap_y) {
                        canvasDrawBitmap(canvas, PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon,
                                pointF_YRotate.x + fChangeFontSize_Icon_Center_Hosei_X, pointF_YRotate.y + fChangeFontSize_Icon_Center_Hosei_Y,
                                null);
                    }
                    PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.left = pointF_YRotate.x;
                    PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.right = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.left
                            + PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getWidth();
                    PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.top = pointF_YRotate.y;
                    PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.bottom = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_center.top
                            + PgCommon.PgInfo.rectInfo_Rotate_y.bmp_icon.getHeight();

                    pointF_ZRotate.x = itemMarginSize + fRotateZ_Left;
                    pointF_ZRotate.y -= (float) (PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon.getHeight() / 2);
                    if (pointF_ZRotate.y < PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.top
                            - PgCommon.PgInfo.rectInfo_Rotate_z.fbmp_Half_Height) {
                        pointF_ZRotate.y = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.top
                                - PgCommon.PgInfo.rectInfo_Rotate_z.fbmp_Half_Height;
                    } else if (pointF_ZRotate.y > PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.bottom
                            - PgCommon.PgInfo.rectInfo_Rotate_z.fbmp_Half_Height) {
                        pointF_ZRotate.y = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.bottom
                                - PgCommon.PgInfo.rectInfo_Rotate_z.fbmp_Half_Height;
                    }
                    if (minvisibled_bitmap_z) {
                        canvasDrawBitmap(canvas, PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon,
                                pointF_ZRotate.x + fChangeFontSize_Icon_Center_Hosei_X, pointF_ZRotate.y + fChangeFontSize_Icon_Center_Hosei_Y,
                                null);
                    }
                    PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.left = pointF_ZRotate.x;
                    PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.right = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.left
                            + PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon.getWidth();
                    PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.top = pointF_ZRotate.y;
                    PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.bottom = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_center.top
                            + PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon.getHeight();
                }

                // 値・最小値・最大値の表示位置
                pointF_Prev.x = itemMarginSize + fCutParentLeft;
                PointF pointF_Min = new PointF();
                PointF pointF_Max = new PointF();
                pointF_Min.x = pointF_Prev.x;
                pointF_Max.x = pointF_Prev.x;
                // Menu state 0 puts min above the bar and max, then the value, below it; otherwise
                // value and min sit above and max below.
                if (PgCommon.PgInfo.iMenuState == 0) {
                    pointF_Min.y = fBar_Vertical_Top_Space - itemMarginSize * 2;
                    pointF_Max.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom + iDrawTextHeight - itemMarginSize;
                    pointF_Prev.y = pointF_Max.y + iDrawTextHeight - itemMarginSize;
                } else {
                    pointF_Prev.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.top - (iDrawTextHeight + itemMarginSize);
                    pointF_Min.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.top - itemMarginSize * 2;
                    pointF_Max.y = PgCommon.PgInfo.rectInfoTmp.rectF_Out.bottom + iDrawTextHeight;
                }

                String sDrawValue;
                String sDrawMin;
                String sDrawMax;
                // For rotation, the value string here is z's; the per-axis loop below replaces it.
                switch (selectMenuItem.menuStyle) {
                    case 7:
                        sDrawMin = String.valueOf(4);
                        sDrawMax = String.valueOf(1600);
                        sDrawValue = String.valueOf(iFontSize);
                        break;
                    case 8:
                        sDrawMin = String.valueOf(-180);
                        sDrawMax = String.valueOf(180);
                        sDrawValue = String.format("%.1f", fRotateZ);
                        break;
                    case 12:
                        sDrawValue = iAlphaSize + "%";
                        sDrawMin = "1%";
                        sDrawMax = "100%";
                        break;
                    case 14:
                        sDrawMin = String.valueOf(0);
                        sDrawMax = String.valueOf(50);
                        sDrawValue = String.valueOf((int) fStrokeWidth);
                        break;
                    default:
                        sDrawValue = null;
                        sDrawMin = null;
                        sDrawMax = null;
                        break;
                }

                // Centers each label in a slot of sMaxText width, kept inside the right edge.
                pointF_Prev.x = getDrawTextX(canvas, sDrawValue, pointF_Prev.x);
                pointF_Min.x = getDrawTextX(canvas, sDrawMin, pointF_Min.x);
                pointF_Max.x = getDrawTextX(canvas, sDrawMax, pointF_Max.x);

                // 1回目は縁取り、2回目は塗りつぶし
                for (int i = 0; i < 2; i++) {
                    // The outline pass changes the shared pDrawText, so the fill pass must reset
                    // stroke width and style before drawing.
                    if (i != 1) {
                        pDrawText.setStrokeWidth(5);
                        pDrawText.setStrokeJoin(Paint.Join.ROUND);
                        pDrawText.setStrokeCap(Paint.Cap.ROUND);
                        pDrawText.setStyle(Paint.Style.STROKE);
                        pDrawText.setColor(iDrawStrokeColor);
                    } else {
                        pDrawText.setStrokeWidth(0);
                        pDrawText.setStyle(Paint.Style.FILL);
                        pDrawText.setColor(iDrawColor);
                    }
                    if (selectMenuItem.menuStyle != 8) {
                        canvasDrawText(canvas, sDrawValue, pointF_Prev.x, pointF_Prev.y, pDrawText);
                        canvasDrawText(canvas, sDrawMin, pointF_Min.x, pointF_Min.y, pDrawText);
                        canvasDrawText(canvas, sDrawMax, pointF_Max.x, pointF_Max.y, pDrawText);
                    } else {
                        // Axes in the order z, x, y; hidden axes are skipped.
                        for (int j = 0; j < 3; j++) {
                            nsdev_ScrollMenu.NSDRectInfo rectInfo;
                            float fOffsetY;
                            if (j == 0) {
                                if (!minvisibled_bitmap_z) {
                                    continue;
                                }
                                rectInfo = PgCommon.PgInfo.rectInfo_Rotate_z;
                                pointF_Prev.x = itemMarginSize + fRotateZ_Left;
                                sDrawValue = String.format("%.1f", fRotateZ);
                                pointF_Min.x = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left
                                        + (PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.right
                                        - PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left) / 2.0F;
                                // Min and max labels are centered on the z bar unless that would
                                // cross the right edge. If their positions differ, the min label
                                // moves so its right edge matches the max label's.
                                if (pointF_Min.x + iDrawTextRotateMinWidth / 2.0F < canvas.getWidth()) {
                                    pointF_Min.x -= iDrawTextRotateMinWidth / 2.0F;
                                } else {
                                    pointF_Min.x = (float) canvas.getWidth() - iDrawTextRotateMinWidth;
                                }
                                pointF_Max.x = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left
                                        + (PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.right
                                        - PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.left) / 2.0F;
                                if (pointF_Max.x + iDrawTextRotateMaxWidth / 2.0F < canvas.getWidth()) {
                                    pointF_Max.x -= iDrawTextRotateMaxWidth / 2.0F;
                                } else {
                                    pointF_Max.x = (float) canvas.getWidth() - iDrawTextRotateMaxWidth;
                                }
                                if (pointF_Max.x != pointF_Min.x) {
                                    pointF_Min.x = pointF_Max.x + iDrawTextRotateMaxWidth - iDrawTextRotateMinWidth;
                                }
                                fOffsetY = 0f;
                            } else if (j == 1) {
                                if (!minvisibled_bitmap_x) {
                                    continue;
                                }
                                rectInfo = PgCommon.PgInfo.rectInfo_Rotate_x;
                                pointF_Prev.x = itemMarginSize;
                                sDrawValue = String.format("%.1f", fRotateX);
                                pointF_Min.x = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left
                                        + (PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.right
                                        - PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left) / 2.0F;
                                // Mirror of the z case, pinned at the left edge instead.
                                if (pointF_Min.x > iDrawTextRotateMinWidth / 2.0F) {
                                    pointF_Min.x -= iDrawTextRotateMinWidth / 2.0F;
                                } else {
                                    pointF_Min.x = 0f;
                                }
                                pointF_Max.x = PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left
                                        + (PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.right
                                        - PgCommon.PgInfo.rectInfo_Rotate_x.rectF_Out.left) / 2.0F;
                                if (pointF_Max.x > iDrawTextRotateMaxWidth / 2.0F) {
                                    pointF_Max.x -= iDrawTextRotateMaxWidth / 2.0F;
                                } else {
                                    pointF_Max.x = 0f;
                                }
                                if (pointF_Max.x != pointF_Min.x) {
                                    pointF_Min.x = pointF_Max.x + iDrawTextRotateMaxWidth - iDrawTextRotateMinWidth;
                                }
                                fOffsetY = 0f;
                            } else {
                                if (!minvisibled_bitmap_y) {
                                    continue;
                                }
                                rectInfo = PgCommon.PgInfo.rectInfo_Rotate_y;
                                sDrawValue = String.format("%.1f", fRotateY);
                                // The y value label ends up centered on the canvas once
                                // getDrawTextX centers it in its slot.
                                pointF_Prev.x = (canvas.getWidth() - iDrawTextMaxWidth) / 2;
                                pointF_Min.x = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.left;
                                if (pointF_Min.x > iDrawTextRotateMinWidth / 2.0F) {
                                    pointF_Min.x -= iDrawTextRotateMinWidth / 2.0F;
                                } else {
                                    pointF_Min.x = 0f;
                                }
                                // Min and max sit at the strip's ends, each shifted left by half
                                // its width.
                                pointF_Max.x = PgCommon.PgInfo.rectInfo_Rotate_y.rectF_Out.right
                                        - iDrawTextRotateMaxWidth / 2;
                                fOffsetY = fCutParentBottom;
                            }
                            pointF_Prev.x = getDrawTextX(canvas, sDrawValue, pointF_Prev.x);
                            if (PgCommon.PgInfo.iMenuState == 0) {
                                pointF_Min.y = fBar_Vertical_Top_Space - itemMarginSize * 2;
                                pointF_Max.y = rectInfo.rectF_Out.bottom + iDrawTextHeight - itemMarginSize;
                                // For the y axis, labels are placed from the z bar's bottom minus
                                // fOffsetY, and drawing adds fOffsetY back, so they stay under the
                                // z bar wherever the y strip sits.
                                if (j == 2) {
                                    float fZBottom = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.bottom;
                                    pointF_Prev.y = fZBottom + iDrawTextHeight - itemMarginSize + iDrawTextHeight - itemMarginSize
                                            - fOffsetY;
                                    pointF_Max.y = PgCommon.PgInfo.rectInfo_Rotate_z.rectF_Out.bottom + iDrawTextHeight
                                            - itemMarginSize - fOffsetY;
                                } else {
                                    pointF_Prev.y = pointF_Max.y + iDrawTextHeight - itemMarginSize;
                                }
                            } else {
                                pointF_Prev.y = rectInfo.rectF_Out.top - (iDrawTextHeight + itemMarginSize);
                                pointF_Min.y = rectInfo.rectF_Out.top - itemMarginSize * 2;
                                pointF_Max.y = rectInfo.rectF_Out.bottom + iDrawTextHeight;
                            }
                            canvasDrawText(canvas, sDrawValue, pointF_Prev.x, pointF_Prev.y + fOffsetY, pDrawText);
                            canvasDrawText(canvas, sDrawMin, pointF_Min.x, pointF_Min.y + fOffsetY, pDrawText);
                            canvasDrawText(canvas, sDrawMax, pointF_Max.x, pointF_Max.y + fOffsetY, pDrawText);
                        }
                    }
                }
            }
        }
    }

    // 文字列を最大幅の中央に置き、画面右端からはみ出さないx座標を返す
    private float getDrawTextX(Canvas canvas, String text, float x) {

        int iTextWidth = (int) pDrawText.measureText(text);

        // Integer halving of the spare width. With a 120 px slot, 40 px text and x 5, the left is
        // 45 and fits a 100 px canvas; at x 70 the text would end at 150, so it moves to 60.
        float fTextLeft = x + (iDrawTextMaxWidth - iTextWidth) / 2;

        if(canvas.getWidth() < iTextWidth + fTextLeft) {
            return canvas.getWidth() - iTextWidth;
        }
        return fTextLeft;
    }

    /**
     * setVerticalTop() バーの上の位置を計算
     */
    private void setVerticalTop() {
        // Top of every bar: below the item space in menu state 0, otherwise below two text lines
        // and a margin that hold the value and min labels.
        if(PgCommon.PgInfo.iMenuState == 0) {
            fBar_Vertical_Top_Space = fBar_Vertical_Space;
        } else {
            fBar_Vertical_Top_Space = (iDrawTextHeight * 2) + itemMarginSize;
        }
    }


    // 文字列の幅がtarget_sizeに最も近くなる文字サイズを求める
    private int getNearTextSize(int target_size, String text) {
        // Finds the text size by stepping one size at a time from 1 until the measured width
        // crosses the target. Stepping up returns the last size narrower than the target; stepping
        // down returns the first size no wider. If sizes 40 and 41 measure 140 and 145 against
        // 144, the result is 40.
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);

        int max = 1000;
        int i = 1;
        int size = 0;
        boolean bNear;

        do {
            if(i <= max) {
                p.setTextSize(i);
                //サイズ測定
                int result = (int)p.measureText(text);
                boolean bUP; //大きくする falseの場合は小さくする
                int step;
                if(result >= target_size) { // 大きい場合は小さくする
                    bUP = false;
                    step = -1;
                } else { //小さい場合は大きくする
                    bUP = true;
                    step = 1;
                }
                bNear = false;
                do { //近くなるまでループ
                    i = i + step;
                    p.setTextSize(i);
                    int iWidth = (int)p.measureText(text);
                    if(bUP) {   //大きくする
                        if(iWidth >= target_size) {
                            size = i - 1;    //一つ前のサイズがベスト
                            bNear = true;
                        }
                    } else {    //小さくする
                        if(iWidth <= target_size) {
                            size = i;
                            bNear = true;
                        }
                    }
                } while(!bNear);
            } else {
                // 範囲を半分ずつ絞り込む
                int next_try = (i + max) / 2;
                p.setTextSize(next_try);
                int result = (int) p.measureText(text);
                if(result == target_size) {
                    size = next_try;
                    bNear = true;
                } else {
                    if(result < target_size) {
                        i = next_try + 1;
                    } else {
                        max = next_try - 1;
                    }
                    bNear = false;
                }
            }
        } while(!bNear);

        return size;
    }

    /**
     * Every draw helper repeats the call on the off-screen canvas, so the bitmap holds a copy of
     * the overlay; each target is skipped when null.
     */
    private void canvasDrawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (canvas != null) {
            canvas.drawText(text, x, y, paint);
        }
        if (cvs != null) {
            cvs.drawText(text, x, y, paint);
        }
    }

    /**
     * Erases both targets with the CLEAR paint, leaving fully transparent pixels.
     */
    private void canvasAllClear(Canvas canvas) {
        if (canvas != null) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paintClear);
        }
        if (cvs != null) {
            cvs.drawRect(0, 0, cvs.getWidth(), cvs.getHeight(), paintClear);
        }
    }

    private void canvasDrawLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        if (canvas != null) {
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        if (cvs != null) {
            cvs.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    private void canvasDrawRect(Canvas canvas, RectF rectF, Paint paint) {
        if (canvas != null) {
            canvas.drawRect(rectF, paint);
        }
        if (cvs != null) {
            cvs.drawRect(rectF, paint);
        }
    }

    private void canvasDrawRoundRect(Canvas canvas, RectF rectF, float radiusX, float radiusY, Paint paint) {
        if (canvas != null) {
            canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
        }
        if (cvs != null) {
            cvs.drawRoundRect(rectF, radiusX, radiusY, paint);
        }
    }

    private void canvasDrawBitmap(Canvas canvas, Bitmap bmp, float left, float top, Paint paint) {
        if (canvas != null) {
            canvas.drawBitmap(bmp, left, top, paint);
        }
        if (cvs != null) {
            cvs.drawBitmap(bmp, left, top, paint);
        }
    }
}
