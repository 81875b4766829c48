/*
 * Tests the image painters in T.TP and BitmapPainter by drawing onto a blank 60x60 canvas and
 * reading pixels back. Each source is a grid whose pixels all have distinct colours. place and
 * turn model independently where an anchor and a transform should put each source pixel.
 * assertPlaced and assertDigits check every expected pixel, count inked pixels to prove nothing
 * else was drawn, and erase the canvas so the next case starts blank.
 */
package com.calveRio.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.calveRio.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 17: T.TP and BitmapPainter on grids whose every pixel has its own colour, so a wrong place,
 * turn or flip shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
	Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	Paint paint = new Paint();

	@Before
	public void setUp() {
		// Without filtering, scaled and turned draws copy pixels unblended, so exact colour
		// matches hold.
		paint.setFilterBitmap(false);
	}

	static int colour(int n) {
		// Each n adds 5, 3 and 1 to the red, green and blue channels. Up to n = 47, the last pixel
		// of the largest grid here (8x6), no channel carries, so alpha stays 0xFF and colours stay
		// distinct. For example, colour(1) = 0xFF152331.
		return 0xFF102030 + n * 0x050301;
	}

	/** A w by h image whose pixel (i,j) has colour(i + j * w). */
	static Bitmap grid(int w, int h) {
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int n = 0; n < w * h; n++) {
			image.setPixel(n % w, n / w, colour(n));
		}
		return image;
	}

	/** The top-left corner of a w by h footprint that an anchor places at (x,y). */
	static int[] place(int anchor, int x, int y, int w, int h) {
		// Anchor 5 (the default) puts the top-left corner at (x,y); the others centre or align by
		// edge. For example, anchor 0 places a 4x2 footprint at (30,30) with its corner at
		// (28,29).
		switch (anchor) {
		case 0:
			return new int[] { x - w / 2, y - h / 2 };
		case 1:
			return new int[] { x - w / 2, y };
		case 2:
			return new int[] { x - w / 2, y - h };
		case 3:
			return new int[] { x, y - h / 2 };
		case 4:
			return new int[] { x - w, y - h / 2 };
		case 6:
			return new int[] { x - w, y };
		case 7:
			return new int[] { x, y - h };
		case 8:
			return new int[] { x - w, y - h };
		default:
			return new int[] { x, y };
		}
	}

	/** Where pixel (i,j) of a w by h image lands under a transform: mirrored first, then turned clockwise. */
	static int[] turn(int transform, int i, int j, int w, int h) {
		// Bit values of TRANS_MIRROR and above mirror columns first, and the low two bits count
		// quarter turns clockwise. For a 4x2 image under transform 1, pixel (0,0) lands at (1,0)
		// and pixel (3,1) at (0,3) in the 2-wide, 4-tall result.
		if (transform >= T.TRANS_MIRROR) {
			i = w - 1 - i;
		}
		switch (transform & 3) {
		case 1:
			return new int[] { h - 1 - j, i };
		case 2:
			return new int[] { w - 1 - i, h - 1 - j };
		case 3:
			return new int[] { j, w - 1 - i };
		default:
			return new int[] { i, j };
		}
	}

	/**
	 * Counts non-transparent pixels; the canvas starts at 0 and is erased back to 0 after each
	 * check.
	 */
	int inked() {
		int inked = 0;
		for (int n = 0; n < 60 * 60; n++) {
			inked += bitmap.getPixel(n % 60, n / 60) == 0 ? 0 : 1;
		}
		return inked;
	}

	/** Only the w by h block at (sx,sy) of a gw-wide grid is drawn, transformed and anchored at (x,y). */
	void assertPlaced(int transform, int anchor, int x, int y, int sx, int sy, int w, int h, int gw) {
		// Odd transforms are quarter or three-quarter turns, which swap the footprint's width and
		// height before anchoring.
		boolean turned = (transform & 1) == 1;
		int[] at = place(anchor, x, y, turned ? h : w, turned ? w : h);
		// Exactly w*h inked pixels means nothing was drawn outside the block.
		assertEquals(w * h, inked());
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int[] p = turn(transform, i, j, w, h);
				assertEquals("transform " + transform + " anchor " + anchor, colour(sx + i + (sy + j) * gw),
						bitmap.getPixel(at[0] + p[0], at[1] + p[1]));
			}
		}
		bitmap.eraseColor(0);
	}

	/** Digit d of a strip from grid(20, 2) is drawn in colour(2 * d), one every step pixels. */
	void assertDigits(String number, int left, int top, int step) {
		// Each digit cell is 2x2 (the 20x2 grid split into ten), so one digit inks four pixels.
		// Its top-left pixel is colour(2d).
		assertEquals(number.length() * 4, inked());
		for (int k = 0; k < number.length(); k++) {
			assertEquals(colour(2 * (number.charAt(k) - '0')), bitmap.getPixel(left + k * step, top));
		}
		bitmap.eraseColor(0);
	}

	@Test
	public void paintImageAnchorsEveryTransform() {
		Bitmap image = grid(4, 2);
		// All 8 transforms times 9 anchors, erasing between cases.
		for (int transform = 0; transform < 8; transform++) {
			for (int anchor = 0; anchor < 9; anchor++) {
				T.TP.paintImage(canvas, paint, image, 30, 30, anchor, transform);
				assertPlaced(transform, anchor, 30, 30, 0, 0, 4, 2, 4);
			}
		}
		// 90 and 270 move a 4x2 image by half the difference of its sides, keeping its centre.
		T.TP.paintImageXCED(canvas, paint, image, 30, 30, 5, T.TRANS_ROT270);
		// The turned footprint is 2 wide and 4 tall; keeping the centre (32,31) of the unturned
		// 4x2 footprint at (30,30) puts its corner at (31,29).
		assertPlaced(T.TRANS_ROT270, 5, 31, 29, 0, 0, 4, 2, 4);
	}

	@Test
	public void paintRegionImageCutsAndTransformsItsRegion() {
		Bitmap image = grid(8, 6);
		for (int transform = 0; transform < 8; transform++) {
			for (int anchor = 0; anchor < 9; anchor++) {
				// Cuts the 4x2 region at (2,3) from the 8x6 grid, so the expected colours come
				// from offset (2,3) with row width 8.
				T.TP.paintRegionImage(canvas, paint, image, 2, 3, 4, 2, transform, 30, 30, anchor);
				assertPlaced(transform, anchor, 30, 30, 2, 3, 4, 2, 8);
			}
		}
	}

	@Test
	public void frameStripsAndNumbers() {
		// Frame 2 of 4 in an 8-pixel strip is the 2-pixel block starting at x 4.
		T.TP.paintImageX_FH(canvas, paint, grid(8, 1), 30, 30, 2, 4, 5);
		assertPlaced(0, 5, 30, 30, 4, 0, 2, 1, 8);
		T.TP.paintImageX_FH(canvas, paint, grid(8, 1), 30, 30, 2, 4, 8, T.TRANS_ROT90);
		assertPlaced(T.TRANS_ROT90, 8, 30, 30, 4, 0, 2, 1, 8);
		// The vertical form picks frame 1 of 4 from an 8-tall strip: rows 2 and 3.
		T.TP.paintImageX_FV(canvas, paint, grid(1, 8), 30, 30, 1, 4, 5);
		assertPlaced(0, 5, 30, 30, 0, 2, 1, 2, 1);

		Bitmap digits = grid(20, 2);
		// Gap 1 between 2-pixel digits gives a step of 3; the last argument pads 42 to five
		// digits, "00042".
		T.TP.paintNumberX(canvas, paint, digits, 42, 10, 10, 1, 5, 5);
		assertDigits("00042", 10, 10, 3);
		// With two digits, -123 comes out as "99".
		T.TP.paintNumberX(canvas, paint, digits, -123, 10, 10, 1, 2, 5);
		assertDigits("99", 10, 10, 3);
		// Without a digit count, only "42" is drawn; anchor 8 puts it at left 25 and top 28, and
		// anchor 0 at left 27 and top 29.
		T.TP.paintNumberX(canvas, paint, digits, 42, 30, 30, 1, 8);
		assertDigits("42", 25, 28, 3);
		T.TP.paintNumberX(canvas, paint, digits, 42, 30, 30, 1, 0);
		assertDigits("42", 27, 29, 3);
	}

	@Test
	public void zoomMirrorAndRotateLandWhereDocumented() {
		Bitmap image = grid(4, 2);
		T.TP.paintImageZoom(canvas, paint, image, 10, 10, 8, 4);
		assertEquals(colour(1), bitmap.getPixel(13, 11));
		assertEquals(colour(4), bitmap.getPixel(10, 12));
		// Doubling a 4x2 image to 8x4 makes each source pixel a 2x2 block: pixel 1 covers x 12 to
		// 13, and pixel 4, which starts the second row, begins at y 12.
		bitmap.eraseColor(0);
		T.TP.paintImageZoomMIRROR(canvas, paint, image, 10, 10, 8, 4);
		// Mirrored, the last column of the first row (colour 3) lands at the left edge and
		// colour(0) lands at x 17.
		assertEquals(colour(3), bitmap.getPixel(10, 10));
		assertEquals(colour(0), bitmap.getPixel(17, 10));
		bitmap.eraseColor(0);

		// Turned 90 about pixel (1,0)'s corner: the pixel right of it lands below it.
		T.TP.paintImageRotate(canvas, paint, image, 1, 0, 90, 30, 30);
		assertEquals(colour(1), bitmap.getPixel(29, 30));
		assertEquals(colour(2), bitmap.getPixel(29, 31));
		bitmap.eraseColor(0);
		// The mirrored turn puts pixel 1 at (30,30) instead of (29,30).
		T.TP.paintImageRotateMIRROR(canvas, paint, image, 1, 0, 90, 30, 30);
		assertEquals(colour(1), bitmap.getPixel(30, 30));
		assertEquals(colour(2), bitmap.getPixel(30, 31));
		bitmap.eraseColor(0);
		// At double size, the same turn moves pixel 1 to (28,31).
		T.TP.paintImageRotateZoom(canvas, paint, image, 1, 0, 90, 30, 30, 8, 4);
		assertEquals(colour(1), bitmap.getPixel(28, 31));
		assertEquals(colour(2), bitmap.getPixel(28, 32));
		bitmap.eraseColor(0);
		T.TP.paintImageRotateZoomMIRROR(canvas, paint, image, 1, 0, 90, 30, 30, 8, 4);
		assertEquals(colour(1), bitmap.getPixel(31, 31));
		assertEquals(colour(2), bitmap.getPixel(31, 32));
	}

	@Test
	public void bitmapPainterFramesAndDigits() {
		Bitmap strip = grid(1, 8);
		// Frame 2 of 4 in the 8-tall strip is rows 4 and 5.
		BitmapPainter.instance.paintFrame(canvas, paint, strip, 30, 30, 2, 4);
		assertPlaced(0, 5, 30, 30, 0, 4, 1, 2, 1);
		// With a count of 1, the whole strip is drawn from row 0, despite the index 2.
		BitmapPainter.instance.paintFrame(canvas, paint, strip, 30, 30, 2, 1);
		assertPlaced(0, 5, 30, 30, 0, 0, 1, 8, 1);

		Bitmap digits = grid(20, 2);
		// BitmapPainter puts digits edge to edge, a step of 2, and draws a negative number as "0".
		BitmapPainter.instance.paintNum(canvas, paint, digits, 305, 10, 10);
		assertDigits("305", 10, 10, 2);
		BitmapPainter.instance.paintNum(canvas, paint, digits, -7, 10, 10);
		assertDigits("0", 10, 10, 2);
		// With a null Paint, neither call draws anything.
		BitmapPainter.instance.paintNum(canvas, null, digits, 305, 10, 10);
		BitmapPainter.instance.paintFrame(canvas, null, strip, 30, 30, 2, 4);
		assertEquals(0, inked());
	}
}
