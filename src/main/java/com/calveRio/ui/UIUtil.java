/*
 * Drives a UI animation from UICtrl.uic data: paintX selects the frame table for actionDatIndex,
 * draws the frame for the current direction and status, then advances it on a timer. The class is
 * abstract, so only subclasses are created, and callers read actionFrameo and isNewFrame after
 * each paintX.
 */
package com.calveRio.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

public abstract class UIUtil extends ObjectUtil {// 骨骼动画帧类

	public int actionDelay = 50;
	/**
	 * One direction per status, so the row index is actionStatus plus actionDirect.
	 */
	public int actionDirNum = 1;
	public int actionDirect;
	public int actionStatus;

	public int actionDatIndex;
	public int actionFrameIndex;
	public boolean actionFrameo;

	private boolean loop;

	public boolean visible;

	public boolean isNewFrame;
	

	private int[][][] actionFrames;
	private int curStatusIndex;
	public int actionStatusIndex;
	private long lastFrameTime;
	private int lastStatusIndex;
	private int lastFrameIndex;

	public void paint(Canvas canvas, Paint paint) {
		if (visible) {
			for (int p = 0; p < actionFrames[curStatusIndex][actionFrameIndex].length; p += 3) {
				T.TP.paintImageXCED(
						canvas,
						paint,
						UICtrl.uic.images[UICtrl.uic.imageIndex[actionFrames[curStatusIndex][actionFrameIndex][p]][0]],
						obj_x
								+ actionFrames[curStatusIndex][actionFrameIndex][p + 1],
						obj_y
								+ actionFrames[curStatusIndex][actionFrameIndex][p + 2],
						T.ANCHOR_CHV, UICtrl.uic.imageIndex[actionFrames[curStatusIndex][actionFrameIndex][p]][1]);
			}
		}
	}

	public void setActionStatus(int actionStatus, boolean loop) {
		if (this.actionStatus != actionStatus) {
			this.actionStatus = actionStatus;
			actionFrameIndex = 0;
		}
		// Decides whether the animation wraps to the first frame at its end or holds the last one.
		this.loop = loop;
	}

	@Override
	public void paintX(Canvas canvas, Paint paint) {
		refXY();
		actionFrames = UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex = actionDirect + actionStatus * actionDirNum;
		curStatusIndex = actionStatusIndex;
		paint(canvas, paint);
		if (visible) {
			actionFrameo = false;
			if (System.currentTimeMillis() - lastFrameTime >= actionDelay) {
				lastFrameTime = System.currentTimeMillis();
				actionFrameIndex++;

				// Without looping, the frame is held at the end, so later ticks step past it and
				// are clamped back; actionFrameo therefore fires once per non-looping run and once
				// per pass when looping.
				if (actionFrameIndex == actionFrames[curStatusIndex].length - 1) {
					actionFrameo = true;
				}
				if (actionFrameIndex >= actionFrames[curStatusIndex].length) {
					if (loop) {
						actionFrameIndex = 0;
					} else {
						actionFrameIndex = actionFrames[curStatusIndex].length - 1;
					}
				}

			}
			// True only on calls where the row or frame differs from the previous call, so a held
			// last frame reports false.
			if (lastStatusIndex != actionStatusIndex
					|| lastFrameIndex != actionFrameIndex) {
				lastStatusIndex = actionStatusIndex;
				lastFrameIndex = actionFrameIndex;
				isNewFrame = true;
				return;
			}
			isNewFrame = false;
		}
	}
}
