/*
 * Draws its text centred in the view, with an optional outline. setBackgroundColor only stores the
 * colour. draw lets the normal TextView drawing run with the text tinted that colour, then covers
 * the whole canvas with it. It then paints the text itself: a stroked outline pass when BorderInfo
 * is set, followed by a fill pass in the current text colour.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 縁取り付きで文字を描画するTextView。
 */
public class nsdev_TextView extends AppCompatTextView {
    private BorderInfo _borderInfo = null;

    /**
     * Starts at 0, which is fully transparent, so until setBackgroundColor is called the cover
     * rectangle paints nothing visible.
     */
    private int _iBackgroundColor = 0;

    public nsdev_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class BorderInfo {
        public int iColor = 0;
        public boolean bAlpha = false;
        /**
         * iAlpha and iTextAlpha apply only when bAlpha is true; 255 is opaque.
         */
        public int iAlpha = 255;
        public float fStrokeWidth = 2.f;

        public int iTextAlpha = 255;
    }

    public void setBorderInfo(BorderInfo borderInfo) {
        _borderInfo = borderInfo;
    }

    @Override
    public void setBackgroundColor(int color) {
        _iBackgroundColor = color;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(_iBackgroundColor);

        int iColor = getCurrentTextColor();
        setTextColor(_iBackgroundColor);
        //文字を背景色で描画してから文字色を戻す
        super.draw(canvas);
        setTextColor(iColor);

        //四角くベースの色で塗る
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

        String s = this.getText().toString();
        int color0 = this.getCurrentTextColor();
        this.getAlpha();

        float textSize = this.getTextSize();

        Paint.Style style = Paint.Style.FILL;
        Paint paint2 = new Paint();

        paint2.setAntiAlias(true);
        paint2.setTextSize(textSize);
        paint2.setTextAlign(Paint.Align.LEFT);

        Rect rect = new Rect();
        paint2.getTextBounds(s, 0, s.length(), rect);
        // This baseline centres the glyph bounds vertically. With height 100 and bounds from -30
        // to 6, h = 50 + 18 - 6 = 62, so the glyphs span 32 to 68. w centres the bounds width,
        // e.g. (200 - 120) / 2 = 40.
        float h = (getHeight() / 2.f) + (rect.height() / 2.f) - rect.bottom;
        float w = (getWidth() - rect.width()) / 2.f;

        if (_borderInfo != null) {
            // 縁取りを描画
            paint2.setStrokeCap(Paint.Cap.ROUND);	// 線の先端を丸める
            paint2.setStrokeJoin(Paint.Join.ROUND);	// 線の結合部分を丸める
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(_borderInfo.fStrokeWidth);
            paint2.setColor(_borderInfo.iColor);

            if (_borderInfo.bAlpha) {
                paint2.setAlpha(_borderInfo.iAlpha);
            }
            canvas.drawText(s, w, h, paint2);
        } else {
            style = Paint.Style.FILL_AND_STROKE;
        }

        // 縁取りの上に文字本体を描画
        paint2.setStrokeWidth(0);
        // setColor also resets the alpha to the colour's own alpha, so the text alpha has to be
        // applied after it.
        paint2.setColor(color0);
        if (_borderInfo != null && _borderInfo.bAlpha) {
            paint2.setAlpha(_borderInfo.iTextAlpha);
        }

        paint2.setStyle(style);

        canvas.drawText(s, w, h, paint2);
    }
}
