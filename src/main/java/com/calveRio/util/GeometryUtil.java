/*
 * Plane helpers for a y-down screen: circle and point overlap tests, clamping a point into a
 * rectangle, converting between two points and an angle, and bounded random numbers from one
 * shared Random. Angles are degrees, with 0 pointing up (negative y) and increasing clockwise, and
 * both getAngleByTowPoint and getMxyORangle use this convention.
 */
package com.calveRio.util;

import android.graphics.Point;
import android.util.FloatMath;

import com.calveRio.controller.JPoint;

import java.util.Random;

public class GeometryUtil {
	private static Random random;

	public GeometryUtil() {

	}

	static {
		random = new Random();
	}

	public static GeometryUtil instance = new GeometryUtil();

	/**
	 * Two circles touch when the distance between centres is at most the sum of the radii. The two
	 * axis checks reject far pairs before squaring. For radii 3 and 4 at dx 5, dy 5, 49 < 50, so
	 * the result is false.
	 */
	public boolean touches(float x1, float y1, float radius1, float x2,
			float y2, float radius2) {
		float rMax = radius1 + radius2;
		if (Math.abs(x2 - x1) > rMax) {
			return false;
		}
		if (Math.abs(y2 - y1) > rMax) {
			return false;
		}
		if ((rMax * rMax) < (Math.abs(x2 - x1) * Math.abs(x2 - x1))
				+ (Math.abs(y2 - y1) * Math.abs(y2 - y1))) {
			return false;
		}
		return true;
	}

	/**
	 * Same test with the second circle reduced to a point, so a point exactly on the rim counts as
	 * touching.
	 */
	public boolean touchePoint(float x1, float y1, float radius1, float x2,
			float y2) {
		float rMax = radius1;
		if (Math.abs(x2 - x1) > rMax) {
			return false;
		}
		if (Math.abs(y2 - y1) > rMax) {
			return false;
		}
		if ((rMax * rMax) < (Math.abs(x2 - x1) * Math.abs(x2 - x1))
				+ (Math.abs(y2 - y1) * Math.abs(y2 - y1))) {
			return false;
		}
		return true;
	}

	/**
	 * 返回数的一个区间
	 * 
	 * @param x
	 * @param y
	 * @param wx
	 * @param wy
	 * @param w
	 * @param h
	 * @return
	 */
	public Point getPointByLineAndRec(int x, int y, int wx, int wy, int w, int h) {
		// Clamps each coordinate into [wx, wx+w] and [wy, wy+h]. With wx 0 and w 100, x -5 becomes
		// 0 and x 200 becomes 100.
		int x1 = x;
		int y1 = y;
		if (x1 < wx) {
			x1 = wx;
		} else if (x1 < wx + w) {
			x1 = x1;
		} else {
			x1 = wx + w;
		}

		if (y1 < wy) {
			y1 = wy;
		} else if (y1 < wy + h) {
			y1 = y1;
		} else {
			y1 = wy + h;
		}
		return new Point(x1, y1);
	}

	/**
	 * 通过两个点计算角度
	 * 
	 * @param sp
	 * @param sp2
	 * @return
	 */
	public float getAngleByTowPoint(JPoint sp, JPoint sp2) {
		return getAngleByTowPoint(sp.x, sp.y, sp2.x, sp2.y);
	}

	/**
	 * 计算两点的角度
	 * 
	 * @param sx起始点
	 * @param sy起始点
	 * @param tx目标点
	 * @param ty目标点
	 * @return
	 */
	public float getAngleByTowPoint(float sx, float sy, float tx, float ty) {
		// 用公式计算
		float angle = 0;
		// Coincident points have no direction, and returning 0 here avoids the zero-length
		// division below.
		if (sx == tx && sy == ty) {
			return 0;
		}
		float xx = Math.abs(tx - sx);
		float yy = Math.abs(ty - sy);
		// The asin of |dx| over the distance gives the angle from the vertical axis, between 0 and
		// 90. The branches below fold it into the right quadrant: a target 3 right and 3 down
		// gives 45, which becomes 135.
		angle = (float) Math.toDegrees(Math.asin(xx
				/ FloatMath.sqrt(xx * xx + yy * yy)));
		angle = Math.abs(angle);
		if (tx > sx) {
			if (ty > sy) {// 第四象限
				angle = 180 - angle;
			}
		} else if (tx < sx) {
			if (ty >= sy) {// 第三象限
				angle += 180;
			} else {// 第二象限
				angle = 360 - angle;
			}
		}
		// Straight down is skipped by both branches above and asin gives 0, so 180 is added here.
		if (tx == sx && ty > sy) {// 下方
			angle += 180;
		}
		return angle;
	}

	/***
	 * 通过角度和长度计算MPOINT
	 * 
	 * @param curAngle角度
	 * @param len值
	 * @return
	 */
	public JPoint getMxyORangle(float curAngle, float len) {
		JPoint p = new JPoint();
		// Cardinal angles are set exactly, and other angles are truncated by the int casts. For 30
		// and len 10, x is 5 and y is -8. Negative angles match no branch and return the point as
		// constructed.
		if (curAngle == 0) {
			p.x = 0;
			p.y = -len;
		} else if (curAngle == 90) {
			p.x = len;
			p.y = 0;
		} else if (curAngle == 180) {
			p.x = 0;
			p.y = len;
		} else if (curAngle == 270) {
			p.x = -len;
			p.y = 0;
		} else// 按相应象限做对应处理
		if (curAngle > 0 && curAngle < 90) {
			p.x = (int) ((Math.sin(Math.toRadians(curAngle))) * len);
			p.y = (int) (-(Math.cos(Math.toRadians(curAngle))) * len);
		} else if (90 < curAngle && curAngle < 180) {
			p.x = (int) (Math.cos(Math.toRadians((curAngle - 90))) * len);
			p.y = (int) (Math.sin(Math.toRadians((curAngle - 90))) * len);
		} else if (180 < curAngle && curAngle < 270) {
			p.x = (int) (-(Math.sin(Math.toRadians((curAngle - 180)))) * len);
			p.y = (int) (Math.cos(Math.toRadians((curAngle - 180))) * len);
		} else if (270 < curAngle) {
			p.x = (int) (-(Math.cos(Math.toRadians((curAngle - 270)))) * len);
			p.y = (int) (-(Math.sin(Math.toRadians((curAngle - 270)))) * len);
		}
		return p;
	}

	/**
	 * 判断点是否在矩形内
	 * 
	 * @param sx
	 * @param sy
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public boolean isInRect(float sx, float sy, float x, float y, float w,
			float h) {
		// Comparisons are strict, so points on an edge are outside.
		if (sx > x && sx < x + w && sy > y && sy < y + h) {
			return true;
		}
		return false;
	}

	/**
	 * 判断线穿过矩形 矩形点按左上右下点数列
	 * 
	 * @param k
	 *            线的k值
	 * @param b
	 *            线的b值
	 * @param x
	 *            矩形点
	 * @param y
	 *            矩形点
	 * @param x1
	 *            矩形点
	 * @param y1
	 *            矩形点
	 * @return是否穿过
	 */
	public boolean isLineInRect(float k, float b, float x, float y, float x1,
			float y1) {
		boolean lb1 = false, lb2 = false;
		float y2, y3;
		// The line is evaluated at both rectangle x edges and then negated, so k and b are read as
		// y-up line coefficients.
		y2 = -(k * x + b);
		y3 = -(k * x1 + b);
		if ((y2 > y) == (y3 > y1)) {
			lb1 = true;
		}
		if ((y3 > y) == (y2 > y1)) {
			lb2 = true;
		}
		return !(lb1 && lb2);
	}

	/**
	 * 区间随机*
	 * */
	public static int getRandom(int i, int j) {
		// The result is |nextInt() % (i-j)| + i, which lies in [i, i+|i-j|). For (2, 5) it is 2, 3
		// or 4. Equal bounds return 0, not i.
		if (i - j == 0) {
			return 0;
		}
		return Math.abs(random.nextInt() % (i - j)) + i;
	}

	/**
	 * 区间随机*
	 * */
	public static float getRandom(float i, float j) {
		if (i - j == 0) {
			return 0;
		}
		// Lies in [i, i+|i-j|), and equal bounds return 0.
		return Math.abs(random.nextFloat() * (i - j)) + i;
	}

	public static float getRandom(float i) {
		return Math.abs(random.nextFloat()) * i;
	}

	public static int getRandom(int i) {
		// A zero i makes the remainder throw.
		return Math.abs(random.nextInt()) % i;
	}
}
