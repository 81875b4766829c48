/*
 * Wraps an int array of x, y, width, height and an optional fifth value; the array constructor and
 * getRectXs share the array itself, so setters change it in place.
 */
package com.calveRio.obj;

public class RectX {
	private int[] values;

	public RectX(int x, int y, int width, int height) {
		values = new int[] { x, y, width, height };
	}

	public RectX(int x, int y, int width, int height, int obj) {
		values = new int[] { x, y, width, height, obj };
	}
	public RectX(int[] rectX) {
		this.values =rectX;
	}

	public int[] getRectXs() {
		return values;
	}

	public void setX(int value) {
		values[0] = value;
	}

	public void setY(int value) {
		values[1] = value;
	}

	public void setW(int value) {
		values[2] = value;
	}

	public void setH(int value) {
		values[3] = value;
	}

	/**
	 * Ignored for four-value rectangles.
	 */
	public void setObj(int value) {
		if (values.length > 4) {
			values[4] = value;
		}
	}
}
