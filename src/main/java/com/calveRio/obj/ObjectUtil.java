/*
 * Base for drawable objects: holds an absolute position and a draw position that refXY copies from
 * it, plus empty update, draw and touch hooks for subclasses to override.
 */
package com.calveRio.obj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.controller.TouchEvent;

public abstract class ObjectUtil {
	public int absX, absY;// 绝对坐标
	public int obj_x,obj_y;

	public void setAbsX(int absX) {
		this.absX = absX;
	}

	public void setAbsY(int absY) {
		this.absY = absY;
	}

	public void refXY() {
		obj_x=absX;
		obj_y=absY;
	}

	public void setAbsXY(int x, int y) {
		setAbsX(x);
		setAbsY(y);
	}

	public void runX(float subTime) {

	}

	public void runX(Object e) {

	}

	// 画
	public void paintX(Canvas g, Paint p) {

	}

	public void keyActionX(TouchEvent e) {

	}
}
