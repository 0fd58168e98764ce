/*
 * Shows a color swatch or a line of text on a transparent SurfaceView layered above the window.
 * drawPaint or drawText stores the colors or text and sets DrawMode, then calls run() directly on
 * the caller's thread while a surface exists. run() picks drawPaint_threadRun or
 * drawText_threadRun by DrawMode and resets the mode to DM_INIT. The thread field doubles as the
 * surface-alive flag: surfaceCreated sets it and starts one background pass of run(), and
 * surfaceDestroyed clears it. Each draw locks the canvas, paints, and posts it even if painting
 * threw.
 */
package jp.co.ralsafen.nsdev.colorpickerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Uses PixelFormat.TRANSPARENT plus setZOrderOnTop, so any pixel left cleared shows whatever lies
 * behind the surface.
 */
public class nsdev_ColorPicker_SV extends SurfaceView implements Runnable, SurfaceHolder.Callback {

	//表示モード
	private enum DRAW_MODE {
		DM_INIT,
		DM_PAINT,
		DM_TEXT,
	};

	private Context _context;
	SurfaceHolder surfaceHolder;
	Thread thread;

	private int screen_width = 0;
	private int screen_height = 0;
	private int _iColor = 0;
	private int _iAlpha = 0;
	private String _sTextString = "";

	/**
	 * Holds no alpha bits, so every frame paint calls setAlpha(255) after setColor to make it
	 * opaque white.
	 */
	private int _iWakuColor = 0xffffff;//枠カラー指定。初期は白


	//文字列表示時、原点カラーを設定して色を変える
	private  boolean bSetClearColor = false;
	private  int iClearColor = 0;

	private DRAW_MODE DrawMode = DRAW_MODE.DM_INIT;

	private int iDrawBackgroundId = 0;//描画img

	/**
	 * クリアカラー用
	 */
	private Paint paintClear;

	public nsdev_ColorPicker_SV(Context context) {
		super(context);
		_context = context;

		//クリアカラー用
		paintClear = new Paint();
		// The CLEAR transfer mode makes drawRect with this paint reset pixels to fully
		// transparent, whatever the paint color is.
		paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		//表示初期化
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		//表示一番上
		setZOrderOnTop(true);
	}


	public void setClearColorUsed(boolean bSetClearColor) {
		this.bSetClearColor = bSetClearColor;
	}

	public void setClearColor(int iClearColor) {
		this.iClearColor = iClearColor;
	}

	public void setDrawBackgroundId(int iId) {
		iDrawBackgroundId = iId;
	}

	/**
	 * 背景カラーと背景透過
	 *
	 * @param iColor
	 * @param iAlpha
	 */
	public void drawPaint(int iColor, int iAlpha) {

		//表示モード
		DrawMode = DRAW_MODE.DM_PAINT;
		_iColor = iColor;
		_iAlpha = iAlpha;

		if(null != thread) {
			// Calls run() on this same thread rather than starting the Thread, so drawing finishes
			// before this method returns; with no surface only the values are stored.
			thread.run();
		}
	}

	/**
	 *
	 * Surfaceに描画
	 *
	 * drawPaintしてるメソッド
	 */
	public void drawPaint_threadRun() {
		// If lockCanvas returns null, the getWidth call throws, the catch logs it, and the null
		// check below skips unlocking.
		Canvas canvas = null;
		try {
			//キャンバスを取得
			canvas = surfaceHolder.lockCanvas();
			//キャンバス初期化(画面透過）
			canvasAllClear(canvas);

			//作成したペイントオブジェクト
			Paint p = new Paint();
			p.setColor(_iColor);//指定カラー
			// Must follow setColor, because setColor replaces the alpha byte; for example color
			// 0xFFFF0000 with iAlpha 128 draws half-transparent red.
			p.setAlpha(_iAlpha);//透過指定
			p.setStyle(Paint.Style.FILL_AND_STROKE);

			RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
			//矩形を描画
			canvas.drawRect(rect, p);

			// +++ 枠取背景作成 +++
			{
				//作成したペイントオブジェクト
				Paint p2 = new Paint();
				p2.setColor(_iWakuColor);//指定カラー
				p2.setStyle(Paint.Style.STROKE);
				p2.setAlpha(255);
				// A 2-pixel stroke on the full-surface rectangle leaves about 1 pixel of white
				// border visible inside the edge.
				p2.setStrokeWidth(2);

				//矩形を描画
				canvas.drawRect(rect, p2);
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

		// Kept in a separate try, so the canvas is still posted and unlocked when drawing failed
		// partway.
		try {
			if (null != canvas) {
				//キャンバスのロックを解除
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 文字列表示
	 *
	 * @param sTextString
	 * @param iColor
	 * @param iAlpha
	 */
	public void drawText(String sTextString, int iColor, int iAlpha) {

		//表示モード
		DrawMode = DRAW_MODE.DM_TEXT;
		_sTextString = sTextString;
		_iColor = iColor;//カラー指定
		_iAlpha = iAlpha;//透過指定

		if(null != thread) {
			thread.run();
		}
	}

	/**
	 *
	 * 文字列を表示
	 *
	 * drawTextしてるメソッド
	 */
	public void drawText_threadRun()
	{
		Canvas canvas = null;
		try {
			//キャンバスを取得
			canvas = surfaceHolder.lockCanvas();

			// The opaque fill replaces the transparent clear, so the text has a solid background.
			if(bSetClearColor) {
				//原点カラーセット
				Paint p = new Paint();
				p.setColor(iClearColor);//指定カラー
				p.setAlpha(255);//透過指定
				p.setStyle(Paint.Style.FILL_AND_STROKE);
				//矩形
				RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
				//矩形を描画
				canvas.drawRect(rect, p);
				// +++ 枠取背景作成 +++
				{
					Paint p2 = new Paint();
					p2.setColor(_iWakuColor);//指定カラー
					p2.setStyle(Paint.Style.STROKE);
					p2.setAlpha(255);
					p2.setStrokeWidth(2);

					//矩形を描画
					canvas.drawRect(rect, p2);
				}
			}else {
				//キャンバス初期化(透過)
				canvasAllClear(canvas);
			}
			//作成したペイントオブジェクト
			Paint pBack = new Paint();
			pBack.setColor(_iColor);
			pBack.setAlpha(_iAlpha);
			pBack.setStyle(Paint.Style.FILL_AND_STROKE);

			//指定領域にあった適切な文字サイズを取得
			float txtSize = (float) getNearTextSize(canvas.getWidth(), canvas.getHeight(), _sTextString);
			// Gets the largest size that fits the whole canvas, so the text fills the view.
			pBack.setTextSize(txtSize);

			//テキストの高さ
			//ペイントオブジェクトでheight取得は出来ない
			//  FontMetricsからtopとbottomの絶対値の合計をheightとする
			Paint.FontMetrics fMetrics = pBack.getFontMetrics();
			double height = Math.abs(fMetrics.top) + Math.abs(fMetrics.bottom);
			int textHeight = (int) Math.ceil(height);

			//テキストの幅
			int textWidth = (int) pBack.measureText(_sTextString);
			float Decimal_x = (canvas.getWidth() - textWidth) / 2;
			// Integer division centers the text. Example: canvas 300x100, text width 200, descent
			// 5, textHeight 30 gives x = 50 and baseline y = 50 + |5 - 15| = 60.
			float Decimal_y = (canvas.getHeight() / 2) + Math.abs((int) Math.abs(fMetrics.descent) - (textHeight / 2));

			// The text is drawn twice. First it is filled in the chosen color, then a 1-pixel
			// white outline at the same size and spot keeps it readable on any background.
			canvasDrawText(canvas, _sTextString, Decimal_x, Decimal_y, pBack);


			// +++ HD向け枠取背景作成 +++
			{
				Paint pWaku = new Paint();
				pWaku.setColor(_iWakuColor);//指定カラー
				pWaku.setStyle(Paint.Style.STROKE);
				pWaku.setAlpha(255);
				pWaku.setStrokeWidth(1);
				pWaku.setTextSize(txtSize);

				canvasDrawText(canvas, _sTextString, Decimal_x, Decimal_y, pWaku);

			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

		try {
			if (null != canvas) {
				//キャンバスのロックを解除
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}


	/**
	 * サーフェース作成
	 * @param arg0
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// A new Thread per surface. Its single run() draws only if a drawPaint or drawText value
		// was set but not yet drawn, because run() leaves DrawMode at DM_INIT.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * サーフェース変更
	 *
	 * @param holder
	 * @param format
	 * @param width
	 * @param height
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		screen_width = width;
		screen_height = height;
	}

	/**
	 * サーフェス終了
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// Later drawPaint and drawText calls only store their values until surfaceCreated runs
		// again.
		thread = null;
	}

	/**
	 * 表示モードに応じて1回描画する
	 */
	@Override
	public void run() {

		try {
			switch(DrawMode)
			{
				case DM_PAINT: {//カラー背景
					drawPaint_threadRun();
				}
				break;
				case DM_TEXT: {
					drawText_threadRun();
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Resets after every pass, so a run() with no new drawPaint or drawText call draws
		// nothing.
		DrawMode = DRAW_MODE.DM_INIT;

	}

	/**
	 * 文字列が画面に収まるようにフォントサイズを調整する
	 *
	 * @param width
	 * @param height
	 * @param string
	 * @return
	 */
	private int getNearTextSize(int width, int height, String string) {
		int size = 1000;
		int min = 1;
		boolean match = false;
		int ret = 0;

		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);

		// Since min starts at 1 and size at 1000, the first pass enters the stepping branch, and
		// its inner loop runs until match is set.
		while (!match){
			if (min <= size){
				//1ずつ増減して収まる境目のサイズを探す
				p.setTextSize(min);
				int w = (int)p.measureText(string);
				int h = (int) Math.ceil(Math.abs(p.getFontMetrics().top)
						+ Math.abs(p.getFontMetrics().bottom));
				// Starting from size 1, growing adds 1 per step until the text reaches the width
				// or height, then returns the last size that fit. Example: size 40 fits and size
				// 41 reaches the width, so the result is 40.
				boolean grow = (w < width && h < height);
				int step = grow ? 1 : -1;
				while (!match){
					min += step;
					p.setTextSize(min);
					w = (int)p.measureText(string);
					h = (int) Math.ceil(Math.abs(p.getFontMetrics().top)
							+ Math.abs(p.getFontMetrics().bottom));
					if (grow){
						if (w >= width || h >= height){
							ret = min - 1;
							match = true;
						}
					}else{
						if (w <= width && h <= height){
							ret = min;
							match = true;
						}
					}
				}
			}else{
				// Halves the range between min and size, returning the middle size when either
				// measured side equals the limit exactly.
				int middle = (min + size) / 2;
				p.setTextSize(middle);
				int w = (int)p.measureText(string);
				int h = (int) Math.ceil(Math.abs(p.getFontMetrics().top)
						+ Math.abs(p.getFontMetrics().bottom));
				if (w == width || h == height) {
					ret = middle;
					match = true;
				}
				else if (w >= width && h >= height){
					size = middle - 1;
				}else{
					min = middle + 1;
				}
			}
		}
		return ret;
	}

	/**
	 * 文字表示のエミュレーション
	 *
	 * @param canvas
	 * @param string
	 * @param Decimal_x
	 * @param Decimal_y
	 * @param p
	 */
	private void canvasDrawText(Canvas canvas, String string, float Decimal_x, float Decimal_y, Paint p) {

		canvas.drawText(string, Decimal_x, Decimal_y, p);
	}

	/**
	 * 消去プログラムエミュレーション
	 *
	 * @param canvas
	 */
	private void canvasAllClear(Canvas canvas) {
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paintClear);
	}
}
