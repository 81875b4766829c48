/*
 * Abstract base for effects that draw and advance one animation from the shared EffCtrl data.
 * paintX picks the action from direction and status, draws the current frame's parts at the
 * object's position, then moves to the next frame after actionDelay ms, either looping or holding
 * on the last frame. actionFrameo and isNewFrame report frame changes to subclasses.
 */
package com.calveRio.eff;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;
import com.calveRio.obj.ObjectUtil;

public abstract class EffUtil extends ObjectUtil {

	public int actionStatus;// 当前状态
	public int actionDatIndex;// 当前状态数据
	public int actionStatusIndex;
	private int actionIndex;// 那个方向的动作索引
	public int actionDirect, actionDirNum;// 当前方向,方向种类
	public int actionFrameIndex;// 这个动作现在那帧
	public boolean actionFrameo;
	public int actionDelay;// 播放速度
	private int[][][] frameData;// 当前特效所有动作的帧数据
	public boolean isNewFrame;
	private long lastFrameTime;
	private int lastStatusIndex, lastFrameIndex;
	public boolean visible;
	private boolean loop;

	public EffUtil() {
		actionDelay = 50;
		actionDirNum = 1;
	}

	public void paint(Canvas g, Paint p) {
		if (!visible) {
			return;
		}

		// A frame is a run of triples: an imageIndex row, an x offset and a y offset, so 6 ints
		// draw two parts.
		for (int i = 0; i < frameData[actionIndex][actionFrameIndex].length; i += 3) {
			T.TP.paintImageXCED(g, p,
					EffCtrl.effc.images[EffCtrl.effc.imageIndex[frameData[actionIndex][actionFrameIndex][i]][0]],
					obj_x + frameData[actionIndex][actionFrameIndex][i + 1],
					obj_y + frameData[actionIndex][actionFrameIndex][i + 2], T.ANCHOR_CHV,
					EffCtrl.effc.imageIndex[frameData[actionIndex][actionFrameIndex][i]][1]);
		}
	}

	public void setActionStatus(int status, boolean loop) {

		if (actionStatus != status) {
			actionStatus = status;
			actionFrameIndex = 0;
		}
		this.loop = loop;
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		this.refXY();
		frameData = EffCtrl.effc.effStatus[actionDatIndex];
		// For example, actionDirNum 4, status 2 and direction 1 pick action 9.
		actionStatusIndex = actionDirect + actionStatus * actionDirNum;
		actionIndex = actionStatusIndex;
		this.paint(g, p);
		if (!this.visible)
			return;
		actionFrameo = false;
		if (System.currentTimeMillis() - lastFrameTime >= actionDelay) {
			lastFrameTime = System.currentTimeMillis();

			actionFrameIndex++;
			// This is true only on the step that reaches the last frame, for example when the
			// index becomes 4 in a 5-frame action.
			if (actionFrameIndex == frameData[actionIndex].length - 1) {
				actionFrameo = true;
			}
			if (actionFrameIndex >= frameData[actionIndex].length) {
				if (loop) {
					actionFrameIndex = 0;
				} else {
					actionFrameIndex = frameData[actionIndex].length - 1;
				}

			}
		}

		// isNewFrame is true only on a call where the action or the frame differs from the
		// previous call.
		if (lastStatusIndex == actionStatusIndex && lastFrameIndex == actionFrameIndex) {
			isNewFrame = false;
			return;
		} else {
			lastStatusIndex = actionStatusIndex;
			lastFrameIndex = actionFrameIndex;
			isNewFrame = true;
		}

	}
}
