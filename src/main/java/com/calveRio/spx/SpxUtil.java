/*
 * Animates one sprite from SpxCtrl.sc data. paintX picks the frame table for actionDatIndex,
 * computes the row from direction and status, draws the current frame, then advances it on a
 * timer. A status set with a loop count returns to the actionWait status once its passes are used
 * up. actionFrameo and isNewFrame report frame events that the caller reads after each paintX.
 */
package com.calveRio.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

public class SpxUtil extends ObjectUtil {// 骨骼动画帧类

	public int actionDelay = 50;
	public int actionDirNum = 4;
	public int actionDirect;
	public int actionStatus;

	public int actionDatIndex;
	public int actionFrameIndex;
	public boolean actionFrameo;
	private int curStatusIndex;
	public int actionStatusIndex;
	private long lastFrameTime;
	private int lastStatusIndex;
	private int lastFrameIndex;

	public int actionLoop;
	public int actionWait;

	public boolean visible;

	public boolean isNewFrame;

	public int actionlv = 0;

	public int[][] actionCollis;

	private int[][][] actionFrames;

	public void paint(Canvas canvas, Paint paint) {
		if (visible) {
			// Each part takes three ints: an imageIndex entry, then x and y offsets added to the
			// object's position.
			for (int p = 0; p < actionFrames[curStatusIndex][actionFrameIndex].length; p += 3) {
				T.TP.paintImageXCED(
						canvas,
						paint,
						SpxCtrl.sc.images[SpxCtrl.sc.imageIndex[actionFrames[curStatusIndex][actionFrameIndex][p]][0]],
						obj_x
								+ actionFrames[curStatusIndex][actionFrameIndex][p + 1],
						obj_y
								+ actionFrames[curStatusIndex][actionFrameIndex][p + 2],
						T.ANCHOR_CHV,
						SpxCtrl.sc.imageIndex[actionFrames[curStatusIndex][actionFrameIndex][p]][1]);
			}
		}
	}

	public void updataFrame() {
		if (visible) {
			actionFrameo = false;
			// Frames advance on elapsed wall-clock time, at most one frame per call.
			if (System.currentTimeMillis() - lastFrameTime >= actionDelay) {
				lastFrameTime = System.currentTimeMillis();
				actionFrameIndex++;

				// True only on the tick that lands on the last frame of the final pass; the next
				// call clears it.
				if (actionFrameIndex == actionFrames[curStatusIndex].length - 1
						&& actionLoop == 1) {
					actionFrameo = true;
				}
				if (actionFrameIndex >= actionFrames[curStatusIndex].length) {
					actionFrameIndex = 0;
					// Example: with actionWait set to idle, setActionStatus(attack, 2) leaves
					// actionLoop at 1 after the first wrap; the second wrap leaves 0 and switches
					// to idle. The wait status itself keeps repeating.
					if (actionWait != actionStatus) {
						actionLoop--;
						if (actionLoop <= 0) {
							actionStatus = actionWait;
						}
					}
				}
			}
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

	public int refActionFraIndex() {
		// Rows are grouped by status, then by direction; with four directions, direction 2 of
		// status 3 is row 14.
		return actionDirect + actionStatus * actionDirNum;
	}

	public void setActionDirect(int actionDirect) {
		if (this.actionDirect != actionDirect) {
			this.actionDirect = actionDirect;
			// Reset so the index stays inside the new row, whose frame count may differ.
			actionFrameIndex = 0;
		}
	}

	public void setActionStatus(int actionStatus, int actionLoop) {
		if (this.actionStatus != actionStatus) {
			this.actionStatus = actionStatus;
			actionFrameIndex = 0;
		}
		// Assigned even when the status is unchanged, so repeating the call restarts the pass
		// count without rewinding frames.
		this.actionLoop = actionLoop;
	}

	public boolean isWaitStatus() {
		return actionWait == actionStatus;
	}

	@Override
	public void paintX(Canvas canvas, Paint paint) {
		refXY();
		actionFrames = SpxCtrl.sc.spxAction[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		curStatusIndex = actionStatusIndex;
		paint(canvas, paint);
		updataFrame();
	}

}
