/*
 * A bitmap button that hit-tests touches against a bounds rectangle and draws either its normal or
 * its pressed bitmap. keyAction records the pointer id on an enabled, in-bounds ACTION_DOWN, and
 * paint treats that recorded id as the pressed state. setPosition moves the bounds and the center
 * together with the image.
 */
package com.calveRio.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calveRio.controller.JPoint;
import com.calveRio.controller.TouchEvent;
import com.calveRio.util.GeometryUtil;

public class JJButton {

	private Bitmap normalBitmap, pressedBitmap;

	/**
	 * Holds {left, top, width, height} and is passed in that order to isInRect. Width and height
	 * start as the normal bitmap's size.
	 */
	private float[] bounds;
	private JPoint position, center;
	private boolean enabled;

	private int touchIndex = -1;

	public JJButton(Bitmap normalBitmap) {
		this.normalBitmap = normalBitmap;
		this.position = JPoint.ZERO_POINT();
		this.center = JPoint.ZERO_POINT();
		this.bounds = new float[4];
		this.bounds[2] = normalBitmap.getWidth();
		this.bounds[3] = normalBitmap.getHeight();

		this.enabled = true;
	}

	public JJButton(Bitmap normalBitmap, Bitmap pressedBitmap) {
		this(normalBitmap);
		this.pressedBitmap = pressedBitmap;
	}

	public void setEnable(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnable() {
		return enabled;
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

	/**
	 * The copied array needs at least four entries. A later setPosition overwrites only left and
	 * top, so the width and height given here stay in use and feed the center.
	 */
	public void setCollon(float[] bound) {
		this.bounds = bound.clone();
	}

	public void paint(Canvas g, Paint p) {

		// A disabled idle button shows the pressed bitmap when it has one. While a pointer is held
		// it also shows the pressed bitmap, and otherwise it shows the normal one.
		switch (touchIndex) {
		case -1:
			if (!this.enabled) {
				if (pressedBitmap != null) {
					g.drawBitmap(pressedBitmap, this.position.x,
							this.position.y, p);
					return;
				} else {
					g.drawBitmap(normalBitmap, this.position.x,
							this.position.y, p);
					return;
				}
			}
			break;
		default:
			if (pressedBitmap != null) {
				g.drawBitmap(pressedBitmap, this.position.x, this.position.y, p);
				return;
			}
		}

		g.drawBitmap(normalBitmap, this.position.x, this.position.y, p);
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
		// ACTION_MOVE from the held pointer returns 2 wherever it lands. ACTION_UP always frees
		// the pointer and returns 3 only when enabled and inside the bounds.
		switch (touchIndex) {
		case -1:
			switch (e.getEventTye()) {
			case MotionEvent.ACTION_DOWN:
				if (enabled && this.isClick(e)) {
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
					if (enabled && this.isClick(e)) {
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
