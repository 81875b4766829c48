/*
 * A two-state bitmap toggle that flips isSelect when the pointer that pressed it lifts inside its
 * bounds, and draws the selected or normal bitmap to match. Its bounds and position handling is
 * the same as a plain bitmap button's: setPosition moves {left, top} and keeps the width and
 * height.
 */
package com.calveRio.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calveRio.controller.JPoint;
import com.calveRio.controller.TouchEvent;
import com.calveRio.util.GeometryUtil;

public class JJCheckButton {
	private Bitmap normalBitmap, selectedBitmap;

	/**
	 * Holds {left, top, width, height} for isInRect, and the size comes from the normal bitmap.
	 */
	private float[] bounds;
	private JPoint position, center;
	
	/**
	 * Public, so other code can also set it directly. keyAction only ever flips it.
	 */
	public boolean isSelect;

	private int touchIndex = -1;

	public JJCheckButton(Bitmap normalBitmap, Bitmap selectedBitmap) {
		this.selectedBitmap = selectedBitmap;
		this.normalBitmap = normalBitmap;
		this.position = JPoint.ZERO_POINT();
		this.center = JPoint.ZERO_POINT();
		this.bounds = new float[4];
		this.bounds[2] = normalBitmap.getWidth();
		this.bounds[3] = normalBitmap.getHeight();
	}

	public void setPosition(JPoint position) {
		this.setPosition(position.x, position.y);
	}

	public void setPosition(float x, float y) {
		this.position.set(x, y);
		this.bounds[0] = x;
		this.bounds[1] = y;
		this.center.x = x + this.bounds[2] / 2;
		this.center.y = y + this.bounds[3] / 2;
	}

	public void setCollon(float[] bound) {
		this.bounds = bound.clone();
	}

	public void paint(Canvas g, Paint p) {
		if (this.isSelect) {
			g.drawBitmap(selectedBitmap, this.position.x, this.position.y, p);
		} else {
			g.drawBitmap(normalBitmap, this.position.x, this.position.y, p);
		}

	}

	public JPoint getPosition() {
		return position;
	}

	public JPoint getCenter() {
		return center;
	}

	/*
	 * touch返回 0表示无任何触摸事件 1表示点中了 2表示按住了 3表示按钮被释放按钮弹起，且释放事件是发生在按钮范围内
	 */
	public int keyAction(TouchEvent e) {
		// There is no enabled check here: any press inside followed by a release inside flips the
		// state. A release outside frees the pointer and leaves the state unchanged.
		switch (touchIndex) {
		case -1:
			switch (e.getEventTye()) {
			case MotionEvent.ACTION_DOWN:
				if (this.isClick(e)) {
					touchIndex = e.touchIndex;
					return 1;
				}
				break;
			}
			return 0;
		default:
			if (touchIndex == e.touchIndex) {
				switch (e.getEventTye()) {
				case MotionEvent.ACTION_MOVE:

					return 2;
				case MotionEvent.ACTION_UP:
					touchIndex = -1;
					if (this.isClick(e)) {
						this.isSelect = !this.isSelect;
						return 3;
					}
					break;
				}
			}
		}
		return 0;
	}

	public boolean isClick(TouchEvent e) {
		return GeometryUtil.instance.isInRect(e.point.x, e.point.y,
				this.bounds[0], this.bounds[1], this.bounds[2], this.bounds[3]);
	}
}
