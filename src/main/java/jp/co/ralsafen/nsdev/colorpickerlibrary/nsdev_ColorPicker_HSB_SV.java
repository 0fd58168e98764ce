/*
 * Draws a ring marker at the touch point on a transparent SurfaceView that is placed above the
 * window, so it overlays whatever lies beneath. Touch down and move update the touch point and
 * pass the coordinates to the StateInfo listener, and each single-pointer event then redraws the
 * ring. drawPoint lets other code place the marker: it sets DM_POINT and calls run, which draws
 * and then resets the mode to DM_INIT. Each draw clears and repaints both the surface canvas and
 * an offscreen bitmap canvas created in surfaceCreated.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class nsdev_ColorPicker_HSB_SV extends SurfaceView implements Runnable , SurfaceHolder.Callback
{
    /**
     * With radius 15, the 12-wide black stroke spans 9 to 21 and the 5-wide colored stroke spans
     * 12.5 to 17.5, leaving a 3.5-pixel black edge on each side of the colored ring.
     */
    private final float CIRCLE_STROKE_WAKU_WIDTH = 12f;
    private final float CIRCLE_STROKE_WIDTH = 5f;
    private final float CIRCLE_RADIUS = 15f;
    private int screen_width = 0;
    private int screen_height = 0;
    /**
     * The low 24 bits give the ring color; _iAlpha replaces its alpha byte when drawing, so the
     * zero top byte here does not make the ring invisible.
     */
    private int _iColor = 0x00FFFFFF;
    private int _iAlpha = 0xFF;
    private Bitmap bmp = null;
    private Canvas cvs = null;
    private DRAW_MODE DrawMode = DRAW_MODE.DM_INIT;
    /**
     * The CLEAR transfer mode erases pixels to fully transparent instead of painting over them.
     */
    private Paint paintClear;

    private float fTouchDown_x;
    private float fTouchDown_y;
    private float fTouchPoint_x;
    private float fTouchPoint_y;

    /**
     * Optional listener; when it is null, touches only move the marker.
     */
    StateInfo stateInfo = null;
    public float getTouchDown_x() {
        return fTouchDown_x;
    }
    public void setTouchDown_x(float fTouchDown_x) {
        this.fTouchDown_x = fTouchDown_x;
    }
    public float getTouchDown_y() {
        return fTouchDown_y;
    }
    public void setTouchDown_y(float fTouchDown_y) {
        this.fTouchDown_y = fTouchDown_y;
    }
    public float getTouchPoint_x() {
        return fTouchPoint_x;
    }
    public void setTouchPoint_x(float fTouchPoint_x) {
        this.fTouchPoint_x = fTouchPoint_x;
    }
    public float getTouchPoint_y() {
        return fTouchPoint_y;
    }
    public void setTouchPoint_y(float fTouchPoint_y) {
        this.fTouchPoint_y = fTouchPoint_y;
    }
    public nsdev_ColorPicker_HSB_SV(Context context) {
        super(context);

        paintClear = new Paint();
        paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        //SurfaceViewが表示された際に、イベントを受け取るようにコールバックを指定
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // The transparent format and top Z order let areas left unpainted show what lies beneath.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
    }
    /**
     * タッチイベント
     * @param event
     * @return (タッチイベントが消費されるとtrue、されないとfalseを返す)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bOK = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN is what lets the view receive the MOVE events of
                // the same gesture.
                bOK = true;
                setTouchDown_x(event.getX());
                setTouchDown_y(event.getY());
                setTouchPoint_x(event.getX());
                setTouchPoint_y(event.getY());
                if(stateInfo != null){
                    stateInfo.onTouch(this,event.getX(),event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setTouchPoint_x(event.getX());
                setTouchPoint_y(event.getY());
                if(stateInfo != null){
                    stateInfo.onTouch(this,event.getX(),event.getY());
                }
                break;
        }
        //マルチタッチは処理しない
        if (event.getPointerCount() == 1){
            drawPoint_threadRun();
        }
        if(bOK){
            super.onTouchEvent(event);
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }
    //--------------------------------------------------------------------------------------
    public void drawPoint(float fx,float fy){
        // run is called on the caller's own thread, so the ring is drawn synchronously; once
        // surfaceDestroyed has set thread to null, nothing is drawn.
        DrawMode = DRAW_MODE.DM_POINT;
        setTouchPoint_x(fx);
        setTouchPoint_y(fy);
        if(thread!= null){
            thread.run();
        }
    }
    public void drawPoint_threadRun(){
        Canvas tmpCv = null;
        try {
            //Surfaceに描画
            tmpCv = surfaceHolder.lockCanvas();
            // Any exception, such as a null canvas before the surface or cvs exists, is caught and
            // printed; the surface canvas is still posted if it was locked.
            canvasAllClear(tmpCv);

            //先に外側(太くする)
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(CIRCLE_STROKE_WAKU_WIDTH);
            tmpCv.drawCircle(getTouchPoint_x(), getTouchPoint_y(), CIRCLE_RADIUS, paint);
            // Each ring is drawn twice, once to the surface and once to the offscreen bitmap, so
            // both hold the same marker.
            cvs.drawCircle(getTouchPoint_x(), getTouchPoint_y(), CIRCLE_RADIUS, paint);

            //内側を_iColorで一定幅
            paint = new Paint();
            paint.setColor(_iColor);
            // setAlpha after setColor replaces the color's alpha byte with _iAlpha.
            paint.setAlpha(_iAlpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(CIRCLE_STROKE_WIDTH);
            tmpCv.drawCircle(getTouchPoint_x(), getTouchPoint_y(), CIRCLE_RADIUS, paint);
            cvs.drawCircle(getTouchPoint_x(), getTouchPoint_y(), CIRCLE_RADIUS, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Surfaceに描画
            if (tmpCv != null) {
                surfaceHolder.unlockCanvasAndPost(tmpCv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(bmp == null){
            // The bitmap and canvas are created once, sized to the view at the first
            // surfaceCreated, and kept when the surface is created again.
            bmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if(cvs == null){
            cvs = new Canvas(bmp);
        }

        // A new thread runs run() once for each surface creation; with DrawMode still DM_INIT it
        // draws nothing.
        thread = new Thread(this);
        thread.start();
    }

    //SurfaceViewのサイズなどが変更された場合に呼ばれる
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        screen_width = width;
        screen_height = height;
    }

    //SurfaceViewが廃棄された時に呼ばれる
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        thread = null;
    }
    Thread thread;
    SurfaceHolder surfaceHolder;
    @Override
    public void run() {
        // Only DM_POINT draws; the mode is then reset to DM_INIT in every case, so each drawPoint
        // request is used once.
        try {
            switch (DrawMode) {
                case DM_POINT:
                    drawPoint_threadRun();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //毎回、DM_INITに初期化
        DrawMode = DRAW_MODE.DM_INIT;
    }

    /**
     * Clears the surface canvas and the offscreen canvas across their full size.
     */
    private void canvasAllClear(Canvas tmpCvs){
        //キャンバスのクリア
        tmpCvs.drawRect( 0, 0, tmpCvs.getWidth(), tmpCvs.getHeight(), paintClear);
        cvs.drawRect( 0, 0, cvs.getWidth(), cvs.getHeight(), paintClear);
    }
    private enum DRAW_MODE{
        DM_INIT,
        DM_POINT
    }
    /**
     * Implemented by the owner to react to touch down and move, receiving the view and its local
     * coordinates.
     */
    public interface StateInfo {
        void onTouch(nsdev_ColorPicker_HSB_SV view,float x,float y);
    }
}
