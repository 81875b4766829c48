package com.calveRio.util;

import android.graphics.Point;

public class ToolMath {
	/**
	 * 返回角度
	 * 
	 * @param p
	 * @return
	 */
	public int getAngle(Point p) {
		int angle = 0;
		double x = p.x;
		double y = p.y;
		if (x == 0 && y == 0) {// 当离开区域 或者没有点触的时候
			angle = -1;
		} else if (x < 0 && y < 0) {// 第三象限
			angle = 270 + (int) Math.toDegrees(Math.asin(Math.abs(y)
					/ Math.sqrt(Math.abs(x) * Math.abs(x) + Math.abs(y)
							* Math.abs(y))));
		} else if (x < 0 && y > 0) {// 第二象限
			angle = 180 + 90
					- (int) Math.toDegrees(Math.asin(Math.abs(y)
							/ Math.sqrt(Math.abs(x) * Math.abs(x) + Math.abs(y)
									* Math.abs(y))));
		} else if (x > 0 && y < 0) {// 第四象限
			angle = 90
					- (int) Math.toDegrees(Math.asin(Math.abs(y)
							/ Math.sqrt(Math.abs(x) * Math.abs(x) + Math.abs(y)
									* Math.abs(y))));
		} else if (x > 0 && y > 0) {// 第一象限角度
			angle = 90
					+ (int) Math.toDegrees(Math.asin(Math.abs(y)
							/ Math.sqrt(Math.abs(x) * Math.abs(x) + Math.abs(y)
									* Math.abs(y))));
		} else if (x == 0 && y < 0) {
			angle = 0;
		} else if (x == 0 && y > 0) {
			angle = 180;
		} else if (x < 0 && y == 0) {
			angle = 270;
		} else if (x > 0 && y == 0) {
			angle = 90;
		}
		return angle;
	}

	/**
	 * 返回一条直线 下标0 为其实的坐标点 以此类推
	 * 
	 * @param x
	 *            起始坐标
	 * @param y
	 *            起始坐标
	 * @param x2
	 *            终端坐标
	 * @param y2
	 *            终端坐标
	 * @return
	 * */
	public int[][] getLine(int x, int y, int x2, int y2) {
		int tmp;
		int[][] arrPos;
		boolean transpose = false;
		// 对坐标点进行调整*
		if (Math.abs(y2 - y) < Math.abs(x2 - x)) {// 横向
			int delta_x = x2 - x;
			int delta_y = y2 - y;
			if (delta_x < 0) {
				tmp = x;
				x = x2;
				x2 = tmp;
				tmp = y;
				y = y2;
				y2 = tmp;
				delta_x = -delta_x;
				delta_y = -delta_y;
				// The ends were swapped so the loop always steps forward. transpose fills the
				// array from the back, so index 0 is still the caller's start.
				transpose = true;
			}
			int ydirection = delta_y < 0 ? -1 : 1;
			delta_y = Math.abs(delta_y);
			int delta = delta_x >> 1;
			int error = 0;
			int y_add = y;
			int x_add = x;
			int ii = 0;
			arrPos = new int[delta_x + 1][2];
			while (ii < delta_x) {
				if (transpose) {
					arrPos[delta_x - ii][0] = x_add;
					arrPos[delta_x - ii][1] = y_add;
				} else {
					arrPos[ii][0] = x_add;
					arrPos[ii][1] = y_add;
				}
				x_add++;
				error += delta_y;
				// Half the major span is the threshold, so the minor axis steps at the midpoint
				// and rounds to the nearest pixel.
				if (error > delta) {
					error -= delta_x;
					y_add += ydirection;
				}
				ii++;
			}
		} else {// 纵向
			int delta_x = x2 - x;
			int delta_y = y2 - y;
			if (delta_y < 0) {
				tmp = x;
				x = x2;
				x2 = tmp;
				tmp = y;
				y = y2;
				y2 = tmp;
				delta_x = -delta_x;
				delta_y = -delta_y;
				transpose = true;
			}
			int xdirection = delta_x < 0 ? -1 : 1;
			delta_x = Math.abs(delta_x);
			int delta = delta_y >> 1;
			int error = 0;
			int y_add = y;
			int x_add = x;
			int ii = 0;
			arrPos = new int[delta_y + 1][2];
			while (ii < delta_y) {
				if (transpose) {
					arrPos[delta_y - ii][0] = x_add;
					arrPos[delta_y - ii][1] = y_add;
				} else {
					arrPos[ii][0] = x_add;
					arrPos[ii][1] = y_add;
				}
				y_add++;
				error += delta_x;
				if (error > delta) {
					error -= delta_y;
					x_add += xdirection;
				}
				ii++;
			}
		}
		// 补上循环未写入的端点
		if (transpose) {
			arrPos[0][0] = x2;
			arrPos[0][1] = y2;
		} else {
			arrPos[arrPos.length - 1][0] = x2;
			arrPos[arrPos.length - 1][1] = y2;
		}

		// 返回一条直线 下标0 为其实的坐标点 以此类推
		return arrPos;
	}

	/**
	 * 矩形和矩形相交<br>
	 * 
	 * @param rect1_X
	 *            所测矩形的点
	 * @param rect1_y
	 * @param rect1_W
	 * @param rect1_H
	 * @param rect2_X
	 *            所测的目标矩形点
	 * @param rect2_y
	 * @param rect2_W
	 * @param rect2_H
	 * @return
	 */
	public boolean intersectRectWithRect(int rect1_X, int rect1_y, int rect1_W,
			int rect1_H, int rect2_X, int rect2_y, int rect2_W, int rect2_H) {
		// Edges are inclusive, so rectangles that only share a border count as intersecting.
		return (rect2_y + rect2_H >= rect1_y && rect2_y <= rect1_y + rect1_H
				&& rect2_X + rect2_W >= rect1_X && rect2_X <= rect1_X
				+ rect1_W);
	}

	/**
	 * 矩形包含矩形时候<br>
	 * 
	 * @param rect1_X
	 *            所测矩形的点
	 * @param rect1_y
	 * @param rect1_W
	 * @param rect1_H
	 * @param rect2_X
	 *            所测的目标矩形点
	 * @param rect2_y
	 * @param rect2_W
	 * @param rect2_H
	 * @return
	 */
	public boolean inclusionRectWithRect(int rect1_X, int rect1_y,
			int rect1_W, int rect1_H, int rect2_X, int rect2_y, int rect2_W,
			int rect2_H) {
		// True when rect2 lies wholly within rect1. Shared edges are allowed.
		return (rect2_y >= rect1_y && rect2_y + rect2_H <= rect1_y + rect1_H
				&& rect2_X >= rect1_X && rect2_X + rect2_W <= rect1_X
				+ rect1_W);
	}

	/***
	 * 判断线是否和矩形相交<br>
	 * 
	 * @param x
	 *            起始点
	 * @param y
	 * @param x1
	 *            终点
	 * @param y1
	 * @param rect_X
	 *            被检测的矩形点
	 * @param rect_Y
	 * @param rect_W
	 * @param rect_H
	 * @return 当相交 返回true 反之 false
	 */
	public boolean intersectLineWithRect(int x, int y, int x1, int y1,
			int rect_X, int rect_Y, int rect_W, int rect_H) {
		// Tests the segment against all four edges. A segment lying wholly inside the rectangle
		// crosses no edge and returns false.
		if (/* 上 */
		intersectLineWithLine(x, y, x1, y1, rect_X, rect_Y, rect_X + rect_W,
				rect_Y)
		/* 左 */
				|| intersectLineWithLine(x, y, x1, y1, rect_X, rect_Y, rect_X,
						rect_Y + rect_H)
				/* 右 */
				|| intersectLineWithLine(x, y, x1, y1, rect_X + rect_W, rect_Y
						+ rect_H, rect_X + rect_W, rect_Y)
				/* 下 */
				|| intersectLineWithLine(x, y, x1, y1, rect_X + rect_W, rect_Y
						+ rect_H, rect_X, rect_Y + rect_H)) {
			return true;
		}
		return false;
	}

	/***
	 * 判断线是否和线相交<br>
	 * 
	 * @param x
	 *            起始点
	 * @param y
	 * @param x2
	 *            终点
	 * @param y2
	 * @param x3
	 *            起始点
	 * @param y3
	 * @param x4
	 *            终点
	 * @param y4
	 * @return 当相交 返回true 反之 false
	 */
	public static final boolean intersectLineWithLine(int x, int y, int x2,
			int y2, int x3, int y3, int x4, int y4) {
		// Bounding-box rejection comes first. The cross-product tests then check that each
		// segment's ends lie on opposite sides of the other segment. A zero product, meaning
		// collinear or touching at an end, counts as intersecting.
		if (max(x, x2) < min(x3, x4)) {
			return false;
		}
		if (max(x3, x4) < min(x, x2)) {
			return false;
		}
		if (max(y, y2) < min(y3, y4)) {
			return false;
		}
		if (max(y3, y4) < min(y, y2)) {
			return false;
		}
		if (multiply(x3, y3, x2, y2, x, y) * multiply(x2, y2, x4, y4, x, y) < 0) {
			return false;
		}
		if (multiply(x, y, x4, y4, x3, y3) * multiply(x4, y4, x2, y2, x3, y3) < 0) {
			return false;
		}
		return true;
	}

	public static final int max(int first, int second) {
		return first > second ? first : second;
	}

	public static final int min(int first, int second) {
		return first < second ? first : second;
	}

	public static final long multiply(int rx1, int ry1, int fx1, int fy1,
			int fx2, int fy2) {
		// Cross product of (rx1-fx2, ry1-fy2) and (fx1-fx2, fy1-fy2). Its sign tells which side a
		// point lies on. For example, multiply(1,0,0,1,0,0) = 1*1 - 0*0 = 1.
		return (rx1 - fx2) * (fy1 - fy2) - (fx1 - fx2) * (ry1 - fy2);
	}

}
