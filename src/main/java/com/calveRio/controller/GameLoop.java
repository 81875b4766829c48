package com.calveRio.controller;

import android.graphics.Color;
import android.view.MotionEvent;

/**
 * 游戏总调度loop线程：逻辑的实现、渲染的实现。<br>
 * game的alive变为false时退出此loop线程。
 */
final class GameLoop implements Runnable {
	private GameDirector director;

	GameLoop(GameDirector director_) {
		director = director_;
	}

	@Override
	public final void run() {
		// Starts the clock, so the first frame's delta is not counted from 0.
		director.lastTime = System.currentTimeMillis();
		// Checked once per frame. When it is false, this thread ends.
		while (director.isAlive) {
			try {
				long now = System.currentTimeMillis();
				// Converts milliseconds to seconds, and the clamp keeps it from going negative.
				director.deltaTime = (now - director.lastTime) * 0.001f;
				director.deltaTime = Math.max(0, director.deltaTime);
				director.lastTime = now;

				if (director.scene != null) {
					while (director.touchQueue.size() > 0) {
						MotionEvent event = director.touchQueue.poll();
						// At most two pointers per event reach the scene.
						int count = (event.getPointerCount() > 2) ? 2 : event.getPointerCount();
						for (int i = 0; i < count; i++) {
							int pid = event.getPointerId(i);
							float x = event.getX(i);
							float y = event.getY(i);
							int action = event.getAction();
							// Only the pointer at the action index went down or up; the others moved.
							if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN
									|| event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) && i != event.getActionIndex()) {
								action = MotionEvent.ACTION_MOVE;
							}
							TouchEvent motionEventInfo = new TouchEvent(pid, action, new JPoint(x, y));
							director.scene.keyAction(motionEventInfo);
						}
						// Frees the copy made by MotionEvent.obtain.
						event.recycle();
					}
					director.scene.logicRun(director.deltaTime);
					// The bitmap is RGB_565 and has no alpha, so clearing with TRANSPARENT leaves
					// it black.
					GameDirector.systemBitmap.eraseColor(Color.TRANSPARENT);
					// Undoes any save() left unmatched by the previous paint, so each frame starts
					// with a clean matrix and clip.
					while(director.canvas.getSaveCount() > 1){
						director.canvas.restore();
					}
					director.scene.paint(director.canvas,SystemConfig.systemP);
					director.canvasView.bufferDraw();
				} else {
					director.touchQueue.clear();
				}

				// 计算帧率
				++director.frameCounter;
				director.frameTimer += director.deltaTime;
				// Averages over windows just over 0.1 s, e.g. 7 frames in 0.112 s gives 62.5 fps.
				if (director.frameTimer > 0.1) {
					director.frameRate = director.frameCounter / director.frameTimer;
					director.frameCounter = 0;
					director.frameTimer = 0;
				}
				// Sized by this frame's own work since now, e.g. 1/60 - 0.005 gives about 0.0117 s,
				// which becomes 11 ms.
				float workTime = (System.currentTimeMillis() - now) * 0.001f;
				if (director.animationInterval < workTime) {
					director.sleepTime = 0;
				} else {
					director.sleepTime = director.animationInterval - workTime;
					try {
						Thread.sleep((long) (director.sleepTime*1000));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
