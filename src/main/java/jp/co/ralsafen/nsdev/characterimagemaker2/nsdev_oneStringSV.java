/*
 * Shows one character string on a transparent surface drawn above the window, with a selection
 * frame, and lets the user drag it to a new position. drawOneStrings and drawRefresh set DrawMode
 * and call run() on the caller's thread, which renders through drawOneStrings_threadRun. That
 * method clears the surface, draws the string through PgCommon, outlines it, then erases any
 * enabled cut-out rectangles. Every drawing step is also copied onto the off-screen bitmap canvas
 * cvs made in surfaceCreated. A touch that starts inside the string's outline shifts its offsets,
 * and on release the position is saved to the database as centre-relative ratios.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class nsdev_oneStringSV extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    private Context _context = null;

    SurfaceHolder surfaceHolder;

    private nsdev_pictureMenuSV itemSV = null;
    private Bitmap bmp = null;
	int screen_width = 0;
	int screen_height =0;
	Thread thread;
	private Canvas cvs = null;

	private NSDDragListener nsdDragListener = null;
	private NSDClickListener nsdClickListener = null;
	private NSDLongClickListener nsdLongClickListener = null;
	
	private final double _dRadian = (Math.PI)/180d;

	private Paint p_selectline = null;
	
	private final int DM_INIT =0;
	private final int DM_ONESTRINGS =1;
	
	/**
	 * run draws only while this is DM_ONESTRINGS and then resets it to DM_INIT, so each request
	 * draws once.
	 */
	private int DrawMode = DM_INIT;

	private PgCommon.CharacterInfo _characterInfo;
	private PgCommon.DROW_STRING_INFO _drowStringInfo;

	private PointF pointF_touch = new PointF();
	private PointF pointF_touchStart = new PointF();
	private PointF pointF_touchEnd = new PointF();
	/**
	 * While false, onTouchEvent returns false for every event, so touches pass to views below.
	 */
	private boolean bTouchOn = false;

	private int iDrawIconSize = 48;

	private static int iClearColor;

	private int iDrawColor = 0;
	/**
	 * Previous point minus current point for one move step, so subtracting it from the offset adds
	 * the finger's motion: moving from x=100 to x=110 gives -10 and iMove_Left grows by 10.
	 */
	private float fDistance_x;
	private float fDistance_y;

	public interface EventsInfo {
		public void onLongClickListener();
	}
	public EventsInfo eventsInfo = null;

	private Paint paintFrame;
	private Paint paintClear;

	private int iOrientation;
	
    public nsdev_oneStringSV(Context context) {
    	super(context);
		_context = context;

		// The icon size is 48 dp converted to pixels for this display.
		iDrawIconSize = PgCommon.convertDpToPx(context, 48);

		// The icons go into static fields of the shared PgCommon.PgInfo, so each new instance
		// decodes them again and overwrites them.
		PgCommon.PgInfo.rectInfo_Rotate_z.bmp_icon = getBmpIcon(android.R.drawable.ic_menu_rotate);
		PgCommon.PgInfo.rectInfo_ChangeFontSize.bmp_icon = getBmpIcon(android.R.drawable.ic_menu_zoom);

		p_selectline = new Paint();

		p_selectline.setStyle(Paint.Style.STROKE);
		p_selectline.setStrokeJoin(Paint.Join.ROUND);   // 角の形状
		p_selectline.setStrokeCap(Paint.Cap.ROUND);

		paintFrame = new Paint();

		paintFrame.setStyle(Paint.Style.STROKE);
		paintFrame.setStrokeJoin(Paint.Join.ROUND);   // 角の形状
		paintFrame.setStrokeCap(Paint.Cap.ROUND);

		// White, used for the dashed pass of the selection frame.
		iDrawColor = Nsdev_stdCommon.NSDResource.getColor(context, R.color.white);

		paintClear = new Paint();
		// The CLEAR transfer mode erases covered pixels to transparent instead of painting over
		// them.
		paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Four cut-out slots; the flags start false and the rectangles empty.
		bCutOutRect = new boolean[4];
		rectF_CutOut = new RectF[4];
		for(int i = 0; i < rectF_CutOut.length; ++i){
			rectF_CutOut[i] = new RectF();
		}
		
        // SurfaceHolderを取得
        surfaceHolder = getHolder();
        // 作成するサーフェイスにコールバック（このクラス）を登録
        surfaceHolder.addCallback(this);
        // 透明色を可能にする
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // フォーカスを可能にする
        setFocusable(true);
		// Puts the surface above the window; with the transparent format, cleared areas show the
		// views underneath.
		setZOrderOnTop(true);
		setListener();

    }

    private Bitmap getBmpIcon(int id){
		return BitmapFactory.decodeResource(getResources(), id);
	}

	/**
	 * Each listener is created and registered only once, so repeated calls keep the existing ones.
	 */
	public void setListener(){
		if(nsdDragListener == null){
			nsdDragListener = new NSDDragListener();
			this.setOnDragListener(nsdDragListener);
		}
		if(nsdClickListener == null){
			nsdClickListener = new NSDClickListener();
			this.setOnClickListener(nsdClickListener);
		}
		if(nsdLongClickListener == null){
			nsdLongClickListener = new NSDLongClickListener();
			this.setOnLongClickListener(nsdLongClickListener);
		}
	}

	private class NSDDragListener implements View.OnDragListener{
		@Override
		public boolean onDrag(View view, DragEvent dragEvent) {
			// アクションの種類を取得します
			int action = dragEvent.getAction();
			// 座標を取得します
			float x = dragEvent.getX(), y = dragEvent.getY();
			return true;
		}

	}

	private class NSDClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {

		}
	}

	/**
	 * Returning true consumes the long press; haptic feedback is turned off for this view at that
	 * point.
	 */
	private class NSDLongClickListener implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(View view) {
			setHapticFeedbackEnabled(false);

			return true;
		}
	}

	public void setTouch(boolean bTouchOn){
		this.bTouchOn = bTouchOn;
	}

	public void setItemSV(nsdev_pictureMenuSV itemSV) {
		this.itemSV = itemSV;
	}

	/**
	 * Indexes 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] bCutOutRect;
	public boolean getCutOut(int i){
		return bCutOutRect[i];
	}
	public void setCutOut(int i, boolean bCutOut){
		bCutOutRect[i] = bCutOut;
	}
	private RectF [] rectF_CutOut;
	/**
	 * Keeps the caller's RectF object rather than copying its values.
	 */
	public void setCutOutRect(int i, RectF rectF){
		rectF_CutOut[i] = rectF;
	}

	/**
	 * Thread.run() executes run() synchronously on the calling thread. If the surface does not
	 * exist yet, DrawMode stays DM_ONESTRINGS, so the start() in surfaceCreated draws the pending
	 * request.
	 */
	public void drawRefresh() {
		DrawMode = DM_ONESTRINGS;
		if (!(thread == null)) {
			thread.run();
		}
	}

	public void drawOneStrings(PgCommon.CharacterInfo characterInfo, PgCommon.DROW_STRING_INFO drawStringInfo) {
		_characterInfo = characterInfo;
		_drowStringInfo = drawStringInfo;
		DrawMode = DM_ONESTRINGS;
		if (!(thread == null)) {
			thread.run();
		}
	}

	/**
	 * Cut-outs are erased last so they remove the string and frame beneath them. Exceptions are
	 * swallowed. The canvas is unlocked and posted in a separate try, so a failed drawing step
	 * still releases the lock.
	 */
	public void drawOneStrings_threadRun() {
		Canvas canvas = null;

		try {
			canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				//キャンバスをクリア
				canvasAllClear(canvas);
				if(_characterInfo != null) {
					canvasRotate(canvas, 0);
					// The draw info receives this canvas and its size just before
					// PgCommon.oneCharacterDraw uses them.
					_drowStringInfo.context = _context;
					_drowStringInfo.canvas = canvas;
					_drowStringInfo.iBmp_Width = canvas.getWidth();
					_drowStringInfo.iBmp_Height= canvas.getHeight();
					PgCommon.oneCharacterDraw(_characterInfo, _drowStringInfo);

					drawSelectFrame(canvas);

					for(int i = 0; i < bCutOutRect.length; ++i) {
						if (bCutOutRect[i]) {
							canvasDrawRect(canvas, rectF_CutOut[i], paintClear);
						}
					}

				}
			}
		} catch (Exception p) {
		}
		try {
			if(canvas != null) surfaceHolder.unlockCanvasAndPost(canvas);

		} catch (Exception p) {
		}

	}

	private static final float SPAN_SLOP   = 3.0f;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if((!bTouchOn)||(_characterInfo==null)) return false;

		float currentX = event.getX();
		float currentY = event.getY();
		pointF_touch.x = currentX;
		pointF_touch.y = currentY;

		int number = event.getAction();
		boolean redraw = false;
		switch (number) {
			case MotionEvent.ACTION_DOWN:
				pointF_touchEnd.x = event.getX();
				pointF_touchEnd.y = event.getY();
				// A drag starts only when the point is outside every enabled cut-out and inside
				// the string's outline polygon. Setting iTouchActionStyle to 1 makes
				// drawSelectFrame use the selection colour and enables moving. Returning false on
				// ACTION_DOWN means the rest of this gesture is not delivered here.
				if(isOkInsideCheck(pointF_touchEnd.x, pointF_touchEnd.y)&&isOkInside(_drowStringInfo, pointF_touchEnd.x, pointF_touchEnd.y)) {
					iOrientation = getResources().getConfiguration().orientation;

					PgCommon.PgInfo.iTouchActionStyle = 1;
					if(itemSV!=null){
						itemSV.drawItemVisibled(false);
					}
					drawOneStrings_threadRun();
				}
				else{
					PgCommon.PgInfo.iTouchActionStyle = 0;
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				pointF_touchStart.x = event.getX();
				pointF_touchStart.y = event.getY();
				fDistance_x = pointF_touchEnd.x - pointF_touchStart.x;
				fDistance_y = pointF_touchEnd.y - pointF_touchStart.y;
				if (PgCommon.PgInfo.iTouchActionStyle == 1) {
					if(_characterInfo.iMoveLock==0) {
						_characterInfo.iMove_Left -= (int) fDistance_x;
						_characterInfo.iMove_Top -= (int) fDistance_y;

					}
					redraw = true;
				}
				// The current point becomes the previous point for the next move step.
				pointF_touchEnd.x = pointF_touchStart.x;
				pointF_touchEnd.y = pointF_touchStart.y;

				if (redraw) {
					drawOneStrings_threadRun();
				}
				break;
			case MotionEvent.ACTION_UP:
				String strDatasName[] =null;
				boolean bDB = false;
				if(PgCommon.PgInfo.iTouchActionStyle==1&&_characterInfo.iMoveLock==0)
				{
					// The string's centre is stored as a signed offset from the canvas centre, in
					// units of half the canvas. Example: iMove_Left 300, width 200, canvas 1000
					// gives centre 400 and half 500, so the ratio is (400-500)/500 = -0.2, stored
					// as 0.2 with sign -1.
					double dSetuDoan = _characterInfo.iMove_Left + (PgCommon.getDrawStringWidth(_drowStringInfo, _characterInfo)/2d);
					double dLineDoan = ((double)(cvs.getWidth())/2d);

					_characterInfo.dMoveRatio_Left = (dSetuDoan-dLineDoan)/dLineDoan;
					if(_characterInfo.dMoveRatio_Left>=0){
						_characterInfo.iMoveRatio_LeftPlus = 1;
					}
					else{
						_characterInfo.dMoveRatio_Left = Math.abs(_characterInfo.dMoveRatio_Left);
						_characterInfo.iMoveRatio_LeftPlus = -1;
					}

					dSetuDoan = _characterInfo.iMove_Top+ (PgCommon.getDrawStringHeight(_drowStringInfo, _characterInfo)/2d);
					dLineDoan = (double) (cvs.getHeight())/2d;
					_characterInfo.dMoveRatio_Top = (dSetuDoan-dLineDoan)/dLineDoan;
					if(_characterInfo.dMoveRatio_Top>=0){
						_characterInfo.iMoveRatio_TopPlus = 1;
					}
					else{
						_characterInfo.dMoveRatio_Top = Math.abs(_characterInfo.dMoveRatio_Top);
						_characterInfo.iMoveRatio_TopPlus = -1;
					}

					_characterInfo.iOrientationStyle = PgCommon.getOrientation(_context);

					// Names of the changed fields, handed to PgCommon.DB_upDate together with the
					// character's _id.
					strDatasName  = new String[] {
							"iMove_Left",
							"iMove_Top",
							"dMoveRatio_Left",
							"dMoveRatio_Top",
							"iMoveRatio_LeftPlus",
							"iMoveRatio_TopPlus",
							"iOrientationStyle"
					};
					bDB = true;
				}
				if(bDB) {
					PgCommon.DB_upDate(_characterInfo._id, _characterInfo, strDatasName);
				}

				// Ending the drag redraws the frame in its normal colour and shows the item menu
				// again.
				PgCommon.PgInfo.iTouchActionStyle = 0;
				drawOneStrings_threadRun();
				if(itemSV!=null){
					itemSV.drawItemVisibled(true);
				}
				break;
			// A cancel resets the drag state without writing to the database, so moved offsets
			// stay only in memory.
			case MotionEvent.ACTION_CANCEL:
				PgCommon.PgInfo.iTouchActionStyle = 0;
				drawOneStrings_threadRun();
				if(itemSV!=null){
					itemSV.drawItemVisibled(true);
				}
				break;
			default:
		}
		return true;
	}

	public boolean isOkInside(Rect rect, float ptX, float ptY){
		RectF rectF = new RectF(rect.left,rect.top,rect.right, rect.bottom);
		return isOkInside(rectF,ptX, ptY);
	}
	/**
	 * All four bounds are inclusive, so points on an edge count as inside.
	 */
	public boolean isOkInside(RectF rectF, float ptX, float ptY){
		if((rectF.left<= ptX)&&(ptX<=rectF.right)&&(rectF.top<= ptY)&&(ptY<=rectF.bottom)) return true;
		else return false;
	}

	/**
	 * Crossing test: each edge runs from the previous vertex (starting with the last) to the
	 * current one. An edge counts when px lies strictly between its end x values and the point
	 * lies above it in screen coordinates; an odd count means inside. Vertical edges at px give 0
	 * < 0 and never count.
	 */
	public boolean isOkInside(PgCommon.DROW_STRING_INFO info, float px, float py) {
		if((info==null)||(info.pointFArrayList==null)) return false;
		boolean b = false;
		PointF v1 = info.pointFArrayList.get(info.pointFArrayList.size()-1);
		for(int i = 0; i < info.pointFArrayList.size(); i++){
			PointF vNow = info.pointFArrayList.get(i);
			PointF v2 = vNow;
			// v1を左側、v2を右側の頂点にする
			if(v2.x <= v1.x){
				PointF tmp = v1;
				v1 = v2;
				v2 = tmp;
			}
			boolean tmp1 = (v1.x < px);
			boolean tmp2 = (px < v2.x);
			if(tmp1 == tmp2){
				if((py - v1.y) * (v2.x - v1.x) < (v2.y - v1.y) * (px - v1.x)){
					b = !b;
				}
			}
			// The walk continues from the current vertex, whatever the swap above did.
			v1 = vNow;
		}
		return b;
	}

	/**
	 * Returns false when the point falls in any enabled cut-out; an enabled slot holding null
	 * never matches.
	 */
	public boolean isOkInsideCheck(float ptX, float ptY){
		for(int i = 0; i < bCutOutRect.length; ++i) {
			if(bCutOutRect[i]){
				if(isOkInsideCheck(rectF_CutOut[i],ptX, ptY)) return false;
			}
		}
		return true;
	}
	public boolean isOkInsideCheck(RectF rectF, float ptX, float ptY){
		if(rectF == null)return false;
		if((rectF.left<= ptX)&&(ptX<=rectF.right)&&(rectF.top<= ptY)&&(ptY<=rectF.bottom)) return true;
		else return false;
	}

	/** SurfaceHolderに変更があった時に呼び出される */
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
		screen_width = w;
		screen_height = h;
	}

	/** SurfaceViewが初めて作成された時に呼び出される */
	public void surfaceCreated(SurfaceHolder holder) {
		// The off-screen bitmap matches the view size. Starting the thread runs run() once, which
		// draws any request made before the surface existed.
		bmp = PgCommon.createBitmap_ARGB_4444(getWidth(), getHeight());
		cvs = new Canvas(bmp);
		// スレッドを作成して起動
		thread = new Thread(this);
		thread.start();
	}

	/** SurfaceViewが破棄される時に呼び出される */
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// With thread null, draw requests do nothing until the surface is created again.
		thread = null;
	}

	/** このスレッドが起動された時に呼び出される */
	public void run() {
			try {
				if(DrawMode==DM_ONESTRINGS)
				{
		    		drawOneStrings_threadRun();
		   		}
			} catch (Exception p) {
			}
			// Reset even after an exception, so a failed draw is not repeated.
			DrawMode = DM_INIT;
	}

	/**
	 * Outlines the quad from the first four points of pointFArrayList with a solid line in a state
	 * colour, then a white dash of 20 on and 20 off over it. A locked string (iMoveLock 1) gets a
	 * second outline with each corner shifted by three times 1 dp, the sign chosen per corner
	 * index; at 3 px per dp that is 9 px.
	 */
	private void drawSelectFrame(Canvas canvas){
		paintFrame.setStrokeWidth(PgCommon.PgInfo.int_FrameWidth);
		paintFrame.setStyle(Paint.Style.STROKE);

		float fNext = Nsdev_stdCommon.NSDResource.convertDpToPx(_context, 1);
		float fFrame = 0;
		int iNext = _characterInfo.iMoveLock==1?2:1;
		paintFrame.setStrokeWidth(fNext);
		for(int a = 0; a < iNext; a++)
		{
			for (int j = 0; j< 2; j++) {
				if(j!=1){
					paintFrame.setPathEffect(null);
				}
				else{
					paintFrame.setPathEffect(new DashPathEffect(new float[] { 20, 20 }, 0));
				}
				// パスインスタンス生成
				Path path = new Path();

				PointF pointF = _drowStringInfo.pointFArrayList.get(0);
				path.moveTo(pointF.x + fFrame,pointF.y+ fFrame);
				pointF = _drowStringInfo.pointFArrayList.get(1);
				path.lineTo(pointF.x - fFrame,pointF.y + fFrame);
				pointF = _drowStringInfo.pointFArrayList.get(2);
				path.lineTo(pointF.x - fFrame, pointF.y- fFrame);
				pointF = _drowStringInfo.pointFArrayList.get(3);
				path.lineTo(pointF.x + fFrame, pointF.y- fFrame);
				pointF = _drowStringInfo.pointFArrayList.get(0);
				path.lineTo(pointF.x + fFrame,pointF.y+ fFrame);

				if (j == 0) {
					if (PgCommon.PgInfo.iTouchActionStyle != 1) {
						paintFrame.setColor(PgCommon.getFrameColor(PgCommonConstants.FrameColorStyle.Style_Text));
					} else {
						paintFrame.setColor(PgCommon.PgInfo.int_FrameSelectColor);
					}
				}
				else{
					paintFrame.setColor(iDrawColor);
				}
				canvasDrawPath(canvas, path, paintFrame);
			}
			fFrame = fNext * 3;
		}
	}



	/**
	 * Each helper applies the same operation to the surface canvas and to cvs, skipping whichever
	 * is null.
	 */
	private void canvasAllClear(Canvas canvas){
		if(canvas!=null) canvas.drawRect(0,0, canvas.getWidth(), canvas.getHeight(), paintClear);
		if(cvs!=null) cvs.drawRect(0,0, cvs.getWidth(), cvs.getHeight(), paintClear);
	}
	private void canvasRotate(Canvas canvas,float fDegrees){
		if(canvas!=null) canvas.rotate(fDegrees);
		if(cvs!=null) cvs.rotate(fDegrees);
	}
	private void canvasRotate(Canvas canvas,float fDegrees, float px, float py){
		if(canvas!=null) canvas.rotate(fDegrees, px, py);
		if(cvs!=null) cvs.rotate(fDegrees, px, py);
	}
	private void canvasDrawRect(Canvas canvas,RectF rectF, Paint paint){
		if(canvas != null)canvas.drawRect(rectF, paint);
		if(cvs != null)cvs.drawRect(rectF, paint);
	}

	private void canvasDrawPath(Canvas canvas,Path path, Paint paint){
		if(canvas != null)canvas.drawPath(path, paint);
		if(cvs != null)cvs.drawPath(path, paint);
	}


}
