/*
 * Tests text drawing in T.FG, TextPainter and ToolStr. Each expected image is drawn by hand, with
 * raw drawText or with T.FG at anchor 5 on a canvas clipped to the box, and compared with the
 * canvas pixel for pixel. assertDrawn then erases the canvas. ToolStr keeps scroll and page state
 * per slot, the last argument, so repeated calls on one slot check how that state advances.
 */
package com.calveRio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calveRio.T;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 18. Each drawing is compared with the text drawn by hand where the rule puts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {
	Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	Paint paint = new Paint();
	ToolStr strings = new ToolStr();
	int lineHeight;

	@Before
	public void setUp() {
		paint.setTextSize(20);
		// The line height of this size-20 paint sizes every box and line step below.
		lineHeight = T.FG.getHeight(paint);
	}

	/** Text drawn with T.FG at anchor 5, in a canvas clipped to the box: text, x, y, text, x, y... */
	Bitmap expected(Rect box, Object... lines) {
		Bitmap expected = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(expected);
		canvas.clipRect(box);
		for (int i = 0; i < lines.length; i += 3) {
			T.FG.drawString(canvas, paint, (String) lines[i], (Integer) lines[i + 1], (Integer) lines[i + 2], 5);
		}
		return expected;
	}

	void assertDrawn(Bitmap expected) {
		assertTrue(bitmap.sameAs(expected));
		bitmap.eraseColor(0);
	}

	@Test
	public void drawStringAnchorsAndOutlines() {
		int width = T.FG.stringWidth(paint, "Hg");
		// Per anchor: halves of the width taken from x, halves of the height added to y.
		int[] across = { 1, 1, 1, 0, 2, 0, 2, 0, 2 };
		int[] down = { 1, 2, 0, 1, 1, 2, 2, 0, 0 };
		for (int anchor = 0; anchor < 9; anchor++) {
			Bitmap expected = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
			new Canvas(expected).drawText("Hg", 100 - across[anchor] * width / 2,
					50 - T.FG.offsetH + down[anchor] * lineHeight / 2, paint);
			T.FG.drawString(canvas, paint, "Hg", 100, 50, anchor);
			assertDrawn(expected);
		}

		T.FG.drawString(canvas, paint, "I", 20, 20, 5, new int[] { 255, 0, 0 }, new int[] { 0, 0, 255 });
		// The fill colour stays on the paint after drawing.
		assertEquals(Color.RED, paint.getColor());
		int left = 0;
		// Scans to the first inked column, which only the border reaches.
		while (column(left).isEmpty()) {
			left++;
		}
		// The border, stamped a pixel further each way, holds the fill in.
		assertTrue(column(left).matches("B+"));
		assertTrue(column(left + 2).contains("R"));
		bitmap.eraseColor(0);

		int[][] rows = { { 0, 0, 0 }, { 0, 255, 0 }, { 0, 0, 0 } };
		// Each of these four colour-row forms leaves the paint at the middle row's colour, green.
		T.FG.drawStringV(canvas, paint, "I", 20, 20, 5, rows, new int[] { 0, 0, 255 });
		assertEquals(Color.GREEN, paint.getColor());
		paint.setColor(0);
		T.FG.drawStringH(canvas, paint, "I", 20, 20, 5, rows, new int[] { 0, 0, 255 });
		assertEquals(Color.GREEN, paint.getColor());
		paint.setColor(0);
		T.FG.drawStringCV(canvas, paint, "I", 20, 20, 5, rows);
		assertEquals(Color.GREEN, paint.getColor());
		paint.setColor(0);
		T.FG.drawStringCH(canvas, paint, "I", 20, 20, 5, rows);
		assertEquals(Color.GREEN, paint.getColor());
	}

	/** The inked pixels of a column, R where red outweighs blue, else B. */
	String column(int x) {
		StringBuilder inked = new StringBuilder();
		for (int y = 0; y < 100; y++) {
			int colour = bitmap.getPixel(x, y);
			if (colour != 0) {
				// Comparing red with blue sorts anti-aliased edge pixels by which colour
				// dominates.
				inked.append(Color.red(colour) > Color.blue(colour) ? 'R' : 'B');
			}
		}
		return inked.toString();
	}

	@Test
	public void paintStringWrapsAtWhiteSpace() {
		float[] widths = new float[5];
		paint.getTextWidths("ab cd", widths);
		int maxWidth = 0;
		for (float width : widths) {
			// The sum of the rounded-up glyph widths lets "ab cd" fit exactly, so the wrap comes
			// at the next space.
			maxWidth += (int) Math.ceil(width);
		}
		TextPainter.instance.paintString(canvas, paint, "ab cd ef", 10, 10, maxWidth);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float line = (float) Math.ceil(metrics.descent - metrics.ascent);
		Bitmap expected = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		// The first baseline is 10 plus half the rounded line height, truncated. The second line
		// is one line lower and keeps its leading space.
		new Canvas(expected).drawText("ab cd", 10, (int) (10 + line / 2), paint);
		new Canvas(expected).drawText(" ef", 10, (int) (10 + line / 2) + line, paint);
		assertDrawn(expected);

		// Both null and empty text leave the canvas blank.
		TextPainter.instance.paintString(canvas, paint, null, 10, 10, 100);
		TextPainter.instance.paintString(canvas, paint, "", 10, 10, 100);
		assertDrawn(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void oneLineBoxCentresOrScrolls() {
		// The box extends a pixel past the 100-wide, one-line area on each side.
		Rect box = new Rect(9, 9, 111, 11 + lineHeight);
		int width = T.FG.stringWidth(paint, "Hi");
		strings.paintStringX_H(canvas, paint, "Hi", 10, 10, 100, 0, 0);
		// Text that fits is centred: 60 is 10 + 100/2.
		assertDrawn(expected(box, "Hi", 60 - width / 2, 10));
		// Type 4 scrolls even text that fits, 3 pixels a frame in from the right edge.
		strings.paintStringX_H(canvas, paint, "Hi", 10, 10, 100, 4, 1);
		// Slot 1 starts at 107 (10 + 100 - 3) and, on the next call, is at 104.
		assertDrawn(expected(box, "Hi", 107, 10));
		strings.paintStringX_H(canvas, paint, "Hi", 10, 10, 100, 4, 1);
		assertDrawn(expected(box, "Hi", 104, 10));

		box = new Rect(9, 9, 31, 11 + lineHeight);
		// Text wider than 20 pixels scrolls even with type 0: from 27 (10 + 20 - 3), then 24, in
		// slot 2.
		strings.paintStringX_H(canvas, paint, "Hello world", 10, 10, 20, 0, 2);
		assertDrawn(expected(box, "Hello world", 27, 10));
		strings.paintStringX_H(canvas, paint, "Hello world", 10, 10, 20, 0, 2);
		assertDrawn(expected(box, "Hello world", 24, 10));
	}

	@Test
	public void multiLineBoxSplitsAndScrollsAfterItsPause() throws Exception {
		int width = T.FG.stringWidth(paint, "ab");
		Rect box = new Rect(9, 9, 11 + width, 11 + lineHeight);
		// The asterisk splits the lines explicitly; below, the same text without it wraps to the
		// box width.
		strings.paintStringX_V(canvas, paint, "ab*cd", 10, 10, width, lineHeight, 0);
		assertDrawn(expected(box, "ab", 10, 10, "cd", 10, 10 + lineHeight));
		strings.paintStringX_V(canvas, paint, "abcd", 10, 10, width, lineHeight, 1);
		assertDrawn(expected(box, "ab", 10, 10, "cd", 10, 10 + lineHeight));

		// 3 s before scrolling starts, then a pixel every 100 ms.
		Thread.sleep(3050);
		strings.paintStringX_V(canvas, paint, "abcd", 10, 10, width, lineHeight, 1);
		// The first call after the pause only starts the scroll; its frame is not checked.
		bitmap.eraseColor(0);
		Thread.sleep(120);
		strings.paintStringX_V(canvas, paint, "abcd", 10, 10, width, lineHeight, 1);
		// After another 120 ms, the text has risen by one pixel, to y 9.
		assertDrawn(expected(box, "ab", 10, 9, "cd", 10, 9 + lineHeight));
	}

	@Test
	public void pagedTextTurnsPagesAndShowsItsScrollBar() {
		// A box a little over two lines high holds two lines a page: five lines make three pages.
		int height = 2 * lineHeight + 1;
		Rect box = new Rect(0, 0, 200, 100);
		strings.paintStringX(canvas, paint, "a*b*c*d*e", 10, 10, 100, height, 0, 0);
		// The status reads page 0, 3 pages, 2 lines a page, 5 lines.
		assertArrayEquals(new int[] { 0, 3, 2, 5 }, strings.getStrTextStatus(0));
		assertDrawn(expected(box, "a", 10, 10, "b", 10, 10 + lineHeight));
		// Moving forward to a page that exists returns false. Moving past the last page wraps to 0
		// and returns true. Moving back from page 0 wraps to page 2 and returns false.
		assertFalse(strings.showPage(0, 1));
		strings.paintStringX(canvas, paint, "a*b*c*d*e", 10, 10, 100, height, 0, 0);
		assertDrawn(expected(box, "c", 10, 10, "d", 10, 10 + lineHeight));
		assertFalse(strings.showPage(0, 1));
		assertTrue(strings.showPage(0, 1));
		assertEquals(0, strings.getStrTextStatus(0)[0]);
		assertFalse(strings.showPage(0, -1));
		assertEquals(2, strings.getStrTextStatus(0)[0]);

		int centred = 10 + (100 - T.FG.stringWidth(paint, "e")) / 2;
		// Type 1 centres each line within the 100-pixel width; page 2 holds only "e".
		strings.paintStringX(canvas, paint, "a*b*c*d*e", 10, 10, 100, height, 1, 0);
		assertDrawn(expected(box, "e", centred, 10));
		// A box one line high holds one line a page.
		strings.paintStringX(canvas, paint, "a*b", 10, 10, 100, lineHeight, 0, 2);
		assertArrayEquals(new int[] { 0, 2, 1, 2 }, strings.getStrTextStatus(2));
		assertDrawn(expected(box, "a", 10, 10));

		// Type 2 keeps 5 pixels on the right for the bar: page 1 of 3 fills its middle third.
		strings.setScoRGBColor(new int[] { 0, 255, 0 }, new int[] { 255, 0, 0 });
		// The first call sets up slot 1, and the showPage call moves it to page 1. Only the
		// repaint is checked.
		strings.paintStringX(canvas, paint, "a*b*c*d*e", 10, 10, 100, height, 2, 1);
		strings.showPage(1, 1);
		bitmap.eraseColor(0);
		strings.paintStringX(canvas, paint, "a*b*c*d*e", 10, 10, 100, height, 2, 1);
		// A page's share of the bar is height/3, so page 1's thumb starts a third of the way down.
		int third = height / 3;
		assertEquals(Color.GREEN, bitmap.getPixel(107, 10 + third + 1));
		// The second colour appears at x 105 even beside the empty top third, while x 107 stays
		// blank there.
		assertEquals(0xFF0000, bitmap.getPixel(105, 10 + 2) & 0xFFFFFF);
		assertEquals(0, bitmap.getPixel(107, 10 + 2));
	}
}
