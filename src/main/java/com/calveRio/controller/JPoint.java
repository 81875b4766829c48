/*
 * A mutable pair of float coordinates; set overwrites both in place, and ZERO_POINT hands out a
 * fresh origin each call.
 */
package com.calveRio.controller;

/**
 * 坐标点
 */
public class JPoint {
	public float x, y;

	public JPoint() {
	}

	public JPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A new point at (0,0) on every call, so callers may change it.
	 */
	public static JPoint ZERO_POINT() {
		return new JPoint(0, 0);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
