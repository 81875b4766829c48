/*
 * Checks the small helpers: string splitting and joining, colour channels, circle and rectangle
 * tests, angles and offsets in GeometryUtil and T.TM, random ranges, pixel lines, segment
 * intersections, RectX's optional slot and ObjectUtil's deferred position. Each assertion pins one
 * edge case, such as touching, equality, an empty vector or an inclusive bound.
 */
package com.calveRio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.calveRio.T;
import com.calveRio.controller.JPoint;
import com.calveRio.obj.ObjectUtil;
import com.calveRio.obj.RectX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 19. Angles count clockwise from straight up (screen y grows downwards).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
	GeometryUtil geometry = GeometryUtil.instance;

	@Test
	public void stringAndColourHelpers() {
		assertArrayEquals(new String[] { "a", "b", "c" }, T.TS.split("a,b,c", ","));
		assertEquals("a-b-c", T.TS.replace("a::b::c", "::", "-"));
		assertEquals("abc", T.TS.replace("abc", "::", "-"));
		assertArrayEquals(new int[] { 1, -2, 30 }, T.TS.getInts("1,-2,30", ","));
		assertEquals("1,-2,30", T.TS.getStrs(new int[] { 1, -2, 30 }, ","));
		// The alpha byte is dropped; only red, green and blue come back.
		assertArrayEquals(new int[] { 0x12, 0x34, 0x56 }, T.TC.getRGB(0xFF123456));
	}

	@Test
	public void circlesRectanglesAndClamping() {
		assertTrue(geometry.touches(0, 0, 3, 5, 0, 2));
		assertFalse(geometry.touches(0, 0, 3, 4, 4, 2));
		// Point (3,4) lies exactly 5 from the centre and counts as inside radius 5; (4,4), about
		// 5.66 away, does not.
		assertTrue(geometry.touchePoint(0, 0, 5, 3, 4));
		assertFalse(geometry.touchePoint(0, 0, 5, 4, 4));
		assertTrue(geometry.isInRect(5, 5, 0, 0, 10, 10));
		// Points on an edge are outside: x 0 on the left and y 10 at the bottom both fail.
		assertFalse(geometry.isInRect(0, 5, 0, 0, 10, 10));
		assertFalse(geometry.isInRect(5, 10, 0, 0, 10, 10));
		// A point outside the rectangle is pulled in: (50,-5) becomes (40,0). A point inside comes
		// back unchanged.
		assertEquals(new Point(40, 0), geometry.getPointByLineAndRec(50, -5, 0, 0, 40, 30));
		assertEquals(new Point(20, 10), geometry.getPointByLineAndRec(20, 10, 0, 0, 40, 30));
		assertTrue(geometry.isLineInRect(0, -5, 0, 0, 10, 10));
		assertTrue(geometry.isLineInRect(3, -20, 0, 0, 10, 10));
		assertFalse(geometry.isLineInRect(0, -20, 0, 0, 10, 10));
	}

	@Test
	public void anglesAndOffsets() {
		// Targets go clockwise round (10,10) starting straight up, so index i expects 45*i
		// degrees.
		int[][] targets = { { 10, 0 }, { 20, 0 }, { 20, 10 }, { 20, 20 }, { 10, 20 }, { 0, 20 }, { 0, 10 }, { 0, 0 } };
		for (int i = 0; i < 8; i++) {
			assertEquals(45 * i, geometry.getAngleByTowPoint(10, 10, targets[i][0], targets[i][1]), 0.01);
			// getAngle truncates asin's degrees, so a diagonal may come out one degree off.
			assertEquals(45 * i, T.TM.getAngle(new Point(targets[i][0] - 10, targets[i][1] - 10)), 1.0);
		}
		assertEquals(0, geometry.getAngleByTowPoint(new JPoint(3, 3), new JPoint(3, 3)), 0.01);
		// A zero vector has no direction and gives -1.
		assertEquals(-1, T.TM.getAngle(new Point(0, 0)));

		// A length of 10 at 45 degrees comes back as 7, not 7.07: the offsets are whole numbers, y
		// is negative upwards.
		int[][] offsets = { { 0, -10 }, { 7, -7 }, { 10, 0 }, { 7, 7 }, { 0, 10 }, { -7, 7 }, { -10, 0 }, { -7, -7 } };
		for (int i = 0; i < 8; i++) {
			JPoint p = geometry.getMxyORangle(45 * i, 10);
			assertEquals(offsets[i][0], p.x, 0.01);
			assertEquals(offsets[i][1], p.y, 0.01);
		}
	}

	@Test
	public void randomsStayInTheirRanges() {
		float most = 0, mostFrom0 = 0;
		for (int i = 0; i < 500; i++) {
			int n = GeometryUtil.getRandom(3, 7);
			// Integer forms exclude the upper bound.
			assertTrue(n >= 3 && n < 7);
			n = GeometryUtil.getRandom(5);
			assertTrue(n >= 0 && n < 5);
			float f = GeometryUtil.getRandom(2f, 6f);
			assertTrue(f >= 2 && f < 6);
			most = Math.max(most, f);
			f = GeometryUtil.getRandom(4f);
			assertTrue(f >= 0 && f < 4);
			mostFrom0 = Math.max(mostFrom0, f);
		}
		// Maxima above 5 and 3 show the float results reach the top of their ranges, not just stay
		// inside.
		assertTrue(most > 5 && mostFrom0 > 3);
		// An empty range gives 0, not the lower bound 3.
		assertEquals(0, GeometryUtil.getRandom(3, 3));
	}

	@Test
	public void linesAndIntersections() {
		int[][] line = { { 0, 0 }, { 1, 0 }, { 2, 1 }, { 3, 1 }, { 4, 2 } };
		// Each cell of the line from start to end is listed, both ends included, stepping along
		// the longer axis. Reversing the endpoints reverses the list.
		assertArrayEquals(line, T.TM.getLine(0, 0, 4, 2));
		assertArrayEquals(new int[][] { line[4], line[3], line[2], line[1], line[0] }, T.TM.getLine(4, 2, 0, 0));
		assertArrayEquals(new int[][] { { 0, 0 }, { 0, 1 }, { 1, 2 }, { 1, 3 } }, T.TM.getLine(0, 0, 1, 3));
		assertArrayEquals(new int[][] { { 1, 3 }, { 1, 2 }, { 0, 1 }, { 0, 0 } }, T.TM.getLine(1, 3, 0, 0));

		// Rectangles that share only the corner (10,10) count as intersecting.
		assertTrue(T.TM.intersectRectWithRect(0, 0, 10, 10, 10, 10, 5, 5));
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 11, 0, 5, 5));
		// An identical rectangle counts as included; one reaching x 11 does not.
		assertTrue(T.TM.inclusionRectWithRect(0, 0, 10, 10, 0, 0, 10, 10));
		assertFalse(T.TM.inclusionRectWithRect(0, 0, 10, 10, 5, 5, 6, 2));
		assertTrue(T.TM.intersectLineWithRect(-5, 5, 15, 5, 0, 0, 10, 10));
		// A segment wholly inside the rectangle does not count; it has to cross an edge.
		assertFalse(T.TM.intersectLineWithRect(2, 2, 8, 8, 0, 0, 10, 10));
		assertFalse(T.TM.intersectLineWithRect(20, 0, 30, 10, 0, 0, 10, 10));
		assertTrue(ToolMath.intersectLineWithLine(0, 0, 10, 10, 0, 10, 10, 0));
		// Segments that share only an endpoint count as intersecting.
		assertTrue(ToolMath.intersectLineWithLine(0, 0, 5, 5, 5, 5, 10, 0));
		assertFalse(ToolMath.intersectLineWithLine(0, 0, 4, 4, 0, 10, 10, 0));
	}

	@Test
	public void rectObjSlotAndObjectPosition() {
		RectX rect = new RectX(1, 2, 3, 4);
		// A RectX built with four values has no fifth slot, so setObj does not change its array.
		rect.setObj(9);
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, rect.getRectXs());
		rect = new RectX(1, 2, 3, 4, 5);
		rect.setObj(9);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 9 }, rect.getRectXs());

		ObjectUtil object = new ObjectUtil() {
		};
		// setAbsXY alone leaves obj_x at 0; only refXY copies the stored position into obj_x and
		// obj_y.
		object.setAbsXY(3, 4);
		assertEquals(0, object.obj_x);
		object.refXY();
		assertEquals(3, object.obj_x);
		assertEquals(4, object.obj_y);
	}
}
