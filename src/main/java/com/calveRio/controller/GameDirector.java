/*
 * Runs the game as one shared object. The first shareDirector call allocates an off-screen RGB_565
 * bitmap at the target size, and initDirector wraps it in a Canvas, configures the shared Paint
 * and starts one GameLoop thread. Touch events are copied onto a queue from the UI thread and
 * drained by the loop, which runs the current scene's logic, paints it into the bitmap and has the
 * CanvasView copy it to the screen. onPause stretches the frame interval to a quarter second, and
 * onResume restores the saved interval.
 */
package com.calveRio.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;

import com.calveRio.controller.opengl.CanvasView;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 整个系统的大管家，总调度<br>
 * 通过IScene进行界面转跳
 */
public class GameDirector {
	IScene scene;
	public int enENC_Count = 0;
	public float OPTIONS = 1;// 可调兼容
	/**
	 * The queue is concurrent because the UI thread adds events while the loop thread polls them.
	 */
	final ConcurrentLinkedQueue<MotionEvent> touchQueue = new ConcurrentLinkedQueue<MotionEvent>();
	public final int _fontSize = 30;
	public static int _WIDTH = 800;// 全局变量：目标屏幕宽度
	public static int _HIGHT = 480;// 全局变量：目标屏幕高度
	public int fontSize = 20;// 系统全局变量：默认字号大小
	
	public IScene getCurrectScene() {
		return scene;
	}

	/**
	 * This is target width over view width, e.g. 800 / 1600 = 0.5. TouchEvent multiplies the raw x
	 * by it to get target coordinates.
	 */
	private float wProportion = 1;
	private float hProportion = 1;

	static GameDirector instance = null;
	
	private Thread loopThread;
	private boolean paused;

	CanvasView canvasView;
	double animationInterval = 1D/60D;
	long lastTime;
	float deltaTime;
	private double pausedInterval;
	double sleepTime = 0;
	int frameCounter;
	float frameTimer;
	float frameRate;// 帧率
	public static Bitmap systemBitmap;
	Canvas canvas;

	public float getFrameRate_() {
		return frameRate;
	}

	public void setAnimationInterval(double animationInterval) {
		this.animationInterval = animationInterval;
	}
	
	public void replaceScene(IScene scene) {
		this.scene = scene;
	}

	public void initDirector(CanvasView _canvasView) {
		canvasView = _canvasView;
		if(canvas == null){
			canvas = new Canvas(systemBitmap);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		}
		if(SystemConfig.systemP == null){
			SystemConfig.systemP = new Paint();
		}
		SystemConfig.systemP.setStyle(Paint.Style.STROKE);
		SystemConfig.systemP.setTextSize(fontSize);
		SystemConfig.systemP.setAntiAlias(true);
		SystemConfig.systemP.setStrokeWidth(2);
		// Starts the loop thread only once. isAlive must already be true, because GameLoop exits
		// as soon as it reads false, and loopThread then stays set so no later call starts it
		// again.
		if (instance.loopThread == null) {
			GameLoop gameLoop = new GameLoop(this);
			instance.loopThread = new Thread(gameLoop);
			instance.loopThread.setPriority(Thread.MAX_PRIORITY);
			instance.loopThread.start();
		}
	}
	
	public void onPause() {
		// The paused guard keeps a second onPause from saving the 0.25 s pause interval as the one
		// to restore.
		if (paused) {
			return;
		}
		pausedInterval = animationInterval;
		if(scene != null){
			scene.onPause();
		}
		setAnimationInterval(1 / 4.0f);
		paused = true;
	}

	public void onResume() {
		if (!paused) {
			return;
		}
		if(scene != null){
			scene.onResume();
		}
		setAnimationInterval(pausedInterval);
		// Resets the clock so the next frame's delta is measured from now rather than from the
		// last paused frame.
		lastTime = System.currentTimeMillis();
		paused = false;
		deltaTime = 0;
	}

	public boolean isAlive = false;
	
	public void queueMotionEvent(final MotionEvent event_) {
		if (isTouchPatcher){
			// The event is copied with obtain because the framework may reuse the passed event
			// after dispatch. The loop recycles each copy, or this method does if the copy is
			// dropped.
			MotionEvent event = MotionEvent.obtain(event_);
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// 移动事件最多缓存5个
				if (touchQueue.size() < 5){
					touchQueue.add(event);
				} else {
					event.recycle();
				}
				break;
			// Down, up and all other non-move actions are always queued, so only moves are ever
			// dropped.
			default:
				touchQueue.add(event);
				break;
			}
		}
	}

	private GameDirector() {
		// RGB_565 has no alpha channel, so the loop's eraseColor(TRANSPARENT) clears it to black.
		systemBitmap = Bitmap.createBitmap(_WIDTH, _HIGHT, Bitmap.Config.RGB_565);
	}

	public static GameDirector shareDirector() {
		if (instance == null) {
			instance = new GameDirector();
		}
		return instance;
	}

	public void setwProportion(float wProportion) {
		this.wProportion = wProportion;
	}

	public float getwProportion() {
		return wProportion;
	}

	public void sethProportion(float hProportion) {
		this.hProportion = hProportion;
	}

	public float gethProportion() {
		return hProportion;
	}

	public boolean isTouchPatcher = false;

}
