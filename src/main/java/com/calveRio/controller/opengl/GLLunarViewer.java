/*
 * An OpenGL alternative to CanvasView that renders through its SurfaceViewRender. It forwards
 * touches and focus changes to the director the same way, and logs the time since the previous
 * touch.
 */
package com.calveRio.controller.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.calveRio.controller.GameDirector;

/**
 * 可视化总view:内容的显示与管理。渲染的载入
 */
public class GLLunarViewer extends GLSurfaceView {

	private long lastTouchTime = 0;

	public GLLunarViewer(Context context) {
		super(context);
		// The renderer field initializer has already run at this point, since initializers run
		// right after super returns.
		setRenderer(renderer);
		// From here on, onDrawFrame runs only on requestRender or surface changes, not
		// continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		requestFocus();
		setFocusableInTouchMode(true);
	}

	private SurfaceViewRender renderer = new SurfaceViewRender();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("", "timeOff:" + (System.currentTimeMillis() - lastTouchTime));
		lastTouchTime = System.currentTimeMillis();
		GameDirector.shareDirector().queueMotionEvent(event);
		synchronized (this) {
			try {
				wait(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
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

	public SurfaceViewRender getRenderer() {
		return renderer;
	}

}
