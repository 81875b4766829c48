/*
 * Carries one pointer's id, action code and position, with the position scaled from view pixels
 * into target coordinates when the event is built.
 */
package com.calveRio.controller;

import android.view.MotionEvent;

/**
 * 触控事件
 */
public class TouchEvent {
	/** 事件类型 */
	public int getEventTye() {
		// Folds pointer-down and pointer-up codes into plain ACTION_DOWN and ACTION_UP. For
		// example, a second finger landing gives 0x105, which matches ACTION_POINTER_2_DOWN and
		// returns ACTION_DOWN; unmatched codes come back unchanged.
		int eventType = touchType;
		switch (touchType) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
			eventType = MotionEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
			eventType = MotionEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		default:
			break;
		}
		return eventType;
	}

	public JPoint point;
	public int touchIndex;
	/** 触发类型 */
	public int touchType;

	/**
	 * @param touchIndex
	 *          触点索引
	 * @param touchType
	 *          触发类型
	 * @param pointFrom
	 *          点坐标（按屏幕比例换算）
	 */
	public TouchEvent(int touchIndex, int touchType, JPoint pointFrom) {
		this.touchIndex = touchIndex;
		this.touchType = touchType;
		// With a view width of 1600 and wProportion 0.5, a raw x of 1200 becomes 600.
		point = new JPoint(pointFrom.x * GameDirector.shareDirector().getwProportion(), pointFrom.y * GameDirector.shareDirector().gethProportion());
	}

	@Override
	public String toString() {
		String str = "[" + touchIndex + "]";
		str += "[" + touchType + "]\n";
		return str;
	}
}
