/*
 * Animates a sprite from frame tables in MapCtrl.mc.mapC. paintX copies the absolute position into
 * the draw position, picks the action set and row, draws the current frame, then advances the
 * timer. paint and updataFrame read frameParts and currentActionStatus, which only paintX sets, so
 * paintX must run first.
 */
package com.calveRio.npc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.map.MapCtrl;
import com.calveRio.obj.ObjectUtil;

public abstract class NpcUtil extends ObjectUtil {
	public boolean visible;
	public int actionlv = 0;
	public int actionDatIndex;// 当前动作集存放资源
	public int actionDirect;// 动作方向
	public int actionStatus;// 动作状态序号
	public int actionStatusIndex;// 动作帧索引
	private int currentActionStatus;// 记录动作状态
	public int actionWait;// 动作等待状态
	public int[][] actionCollis;
	public int actionDirNum = 1;
	public int actionFrameIndex;// 当前动作状态所在帧索引
	private long lastFrameTime;
	public int actionDelay = 50;
	private int lastActionStatusIndex, lastActionFrameIndex;// 上帧copy
	public boolean isNewFrame;
	public int actionLoop = 0;
	public boolean actionFrameo = false;

	public void updataFrame() {
		if (!visible) {
			return;
		}
		actionFrameo = false;
		if (System.currentTimeMillis() - lastFrameTime >= actionDelay) {
			lastFrameTime = System.currentTimeMillis();
			actionFrameIndex++;
			// Flags the last frame of a single-pass action so callers can react before it ends.
			if (actionFrameIndex == frameParts[currentActionStatus].length - 1) {
				if (actionLoop == 1) {
					actionFrameo = true;
				}
			}
			if (actionFrameIndex >= frameParts[currentActionStatus].length) {
				actionFrameIndex = 0;
				// When a row ends outside the wait status, one loop is used up; e.g.
				// setActionStatus(s, 2) plays the row twice before returning to actionWait.
				if (actionWait != actionStatus) {
					actionLoop--;
					if (actionLoop <= 0) {
						actionStatus = actionWait;
					}
				}
			}
		}
		// isNewFrame is true only on calls where the row or frame changed since the previous call.
		if (lastActionStatusIndex == actionStatusIndex && lastActionFrameIndex == actionFrameIndex) {
			isNewFrame = false;
		} else {
			lastActionStatusIndex = actionStatusIndex;
			lastActionFrameIndex = actionFrameIndex;
			isNewFrame = true;
		}
	}

	public int refActionFraIndex() {
		// Rows are grouped by status, one per direction; e.g. 4 directions, status 2 and direction
		// 1 give row 9.
		return actionDirect + actionStatus * actionDirNum;
	}

	public void setActionDirect(int actionDirect) {
		if (this.actionDirect != actionDirect) {
			this.actionDirect = actionDirect;
			actionFrameIndex = 0;
		}
	}

	public void setActionStatus(int actionStatus, int loop) {
		if (this.actionStatus != actionStatus) {
			this.actionStatus = actionStatus;
			actionFrameIndex = 0;
		}
		this.actionLoop = loop;
	}

	public boolean isWaitStatus() {
		if (actionWait == actionStatus) {
			return true;
		}
		return false;
	}

	private int[][][] frameParts;

	public void paint(Canvas g, Paint p) {
		if (!visible) {
			return;
		}
		// Each part is a triple: an imageIndex entry, then x and y offsets from the draw position.
		for (int i = 0; i < frameParts[currentActionStatus][actionFrameIndex].length; i += 3) {
			T.TP.paintImageXCED(g, p,
					MapCtrl.mc.images[MapCtrl.mc.imageIndex[frameParts[currentActionStatus][actionFrameIndex][i]][0]], 
					obj_x + frameParts[currentActionStatus][actionFrameIndex][i + 1],
					obj_y + frameParts[currentActionStatus][actionFrameIndex][i + 2], T.ANCHOR_CHV,
							MapCtrl.mc.imageIndex[frameParts[currentActionStatus][actionFrameIndex][i]][1]);
		}
			
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		refXY();
		frameParts = MapCtrl.mc.mapC[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		currentActionStatus = actionStatusIndex;
		paint(g, p);// 画
		updataFrame();
	}
}
