/*
 * Shows the game on a SurfaceView. Construction registers for surface callbacks and calls
 * initDirector, which starts the loop thread. surfaceChanged records the view size and the
 * target-to-view scale factors that TouchEvent uses, and the loop thread calls bufferDraw after
 * each scene paint to stretch the director's bitmap over the whole surface. Touches go to the
 * director's queue, and window focus drives its pause and resume.
 */
package com.calveRio.controller.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

public class CanvasView extends SurfaceView implements SurfaceHolder.Callback {
	public CanvasView(Context context){
		super(context);
		holder = this.getHolder();
		holder.addCallback(this);
		GameDirector.shareDirector().initDirector(this);
	}
	private int viewWidth, viewHeight;
	private PaintFlagsDrawFilter drawFilter;
	private SurfaceHolder holder = null;
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		GameDirector.shareDirector().setwProportion(
				(float)GameDirector._WIDTH/ width);
		GameDirector.shareDirector().sethProportion(
				(float)GameDirector._HIGHT/ height);
		// Until this runs, viewWidth and viewHeight are 0, so bufferDraw stretches the bitmap into
		// an empty rectangle.
		viewWidth = width;
		viewHeight = height;
	}
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			GameDirector.shareDirector().onResume();
		} else {
			GameDirector.shareDirector().onPause();
		}
	}
	
	
	
	private Paint paint;
	public void bufferDraw(){
		Canvas canvas = null;
		// lockCanvas returns null while the surface is not ready, so that frame is skipped.
		if(holder != null && (canvas = holder.lockCanvas()) != null){
			if(drawFilter == null){
				drawFilter = new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			}
			canvas.setDrawFilter(drawFilter);
			if(paint == null){
				paint = new Paint();
				paint.setAntiAlias(true);//抗锯齿
				paint.setTextSize(40);
				paint.setColor(Color.RED);
			}
			T.TP.paintImageZoom(canvas, paint, GameDirector.systemBitmap, 0, 0, viewWidth, viewHeight);
			holder.unlockCanvasAndPost(canvas);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		GameDirector.shareDirector().queueMotionEvent(event);
		synchronized (this) {
			try {
				// Holds the UI thread for up to 20 ms after each queued event, then returns true,
				// which marks the event as consumed.
				wait(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
}
