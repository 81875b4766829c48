/*
 * Loads the packed index and two loose pictures through Pic. It then presses ImagesButton,
 * JJButton and JJCheckButton with hand-built TouchEvents and paints them into a 100x100 bitmap.
 * Each test checks keyAction's return codes, the button's status and single pixels. Every test
 * builds its own buttons; only Pic's loaded images and the director's settings carry over from
 * setUp.
 */
package com.calveRio.controls;

import static com.calveRio.AssetsMaker.BLUE;
import static com.calveRio.AssetsMaker.GREEN;
import static com.calveRio.AssetsMaker.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calveRio.AssetsMaker;
import com.calveRio.T;
import com.calveRio.controller.GameDirector;
import com.calveRio.controller.JPoint;
import com.calveRio.controller.TouchEvent;
import com.calveRio.pic.Pic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 14 to 16. Images: key 12 is 6x7 blue, key 10 4x3 red, key 30 a 40x8 green digit strip,
 * key 31 a strip of a red 4x4 frame over a blue one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsTest {
	static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP, MOVE = MotionEvent.ACTION_MOVE;
	Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	Paint paint = new Paint();

	@Before
	public void setUp() {
		T.setResources(RuntimeEnvironment.getApplication().getResources());
		GameDirector.shareDirector().enENC_Count = AssetsMaker.ENC;
		GameDirector.shareDirector().setwProportion(1);
		GameDirector.shareDirector().sethProportion(1);
		Pic.loadImage(0);
		// Keys 30 and 31 exist only as loose pic files, so they are loaded by key in addition to
		// index 0.
		Pic.loadImage(new ArrayList<Integer>(Arrays.asList(30, 31)));
	}

	static TouchEvent touch(int pointer, int action, float x, float y) {
		// The pointer id comes first, then the action and the point.
		return new TouchEvent(pointer, action, new JPoint(x, y));
	}

	static Bitmap solid(int colour) {
		// Solid 10x10 images, so a button placed at (20,20) covers 20..30 in both directions.
		Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		image.eraseColor(colour);
		return image;
	}

	int drawn(int x, int y) {
		return bitmap.getPixel(x, y);
	}

	@Test
	public void imagesButtonTracksOnePointerAndReportsCodes() {
		ImagesButton button = new ImagesButton(12, 60, 40);
		button.setPosition(20, 20, 0, 0);
		// Pointer 0 presses for code 1; pressing again at (30,30) gives 1 once more.
		assertEquals(1, button.keyAction(touch(0, DOWN, 5, 5)));
		assertEquals(0, button.keyAction(touch(0, MOVE, 30, 30)));
		assertEquals(1, button.keyAction(touch(0, DOWN, 30, 30)));
		assertEquals(1, button.getStatus());
		// An UP from pointer 1 is ignored while pointer 0 holds the button: code 0, and status
		// stays 1.
		assertEquals(0, button.keyAction(touch(1, UP, 30, 30)));
		assertEquals(1, button.getStatus());
		// Moving pointer 0 to (50,50) gives 2 once; later moves, including the move back, give 0
		// while status stays 2, and the release there gives 0.
		assertEquals(2, button.keyAction(touch(0, MOVE, 50, 50)));
		assertEquals(0, button.keyAction(touch(0, MOVE, 90, 90)));
		assertEquals(2, button.getStatus());
		assertEquals(0, button.keyAction(touch(0, MOVE, 50, 50)));
		assertEquals(0, button.keyAction(touch(0, UP, 50, 50)));

		button.keyAction(touch(0, DOWN, 30, 30));
		// A press and a release both at (30,30) give 3.
		assertEquals(3, button.keyAction(touch(0, UP, 30, 30)));
		button.setEnable(false);
		button.keyAction(touch(0, DOWN, 30, 30));
		// Disabled, the same press and release give 0.
		assertEquals(0, button.keyAction(touch(0, UP, 30, 30)));
	}

	@Test
	public void imagesButtonShrinksWhileHeldAndBouncesBack() throws Exception {
		// Key 30 is the 40x8 green strip, so at full size the button spans 10..50 by 10..18.
		ImagesButton button = new ImagesButton(30, 40, 8);
		button.setPosition(10, 10, 0, 0);
		button.keyAction(touch(0, DOWN, 20, 12));
		button.paintX(canvas, paint);
		// 0.7 about the centre (30,14) spans 16..44 by 11..17.
		assertEquals(0, drawn(15, 14));
		assertEquals(GREEN, drawn(16, 14));
		// (30,10) lies above row 11, the top row of the shrunk image.
		assertEquals(0, drawn(30, 10));

		button.keyAction(touch(0, UP, 20, 12));
		for (int i = 0; i < 8; i++) {
			button.paintX(canvas, paint);
		}
		assertEquals(2, button.getStatus());
		int steps = 0;
		while (button.getStatus() == 2 && steps < 20) {
			Thread.sleep(60);
			button.paintX(canvas, paint);
			steps++;
		}
		// Status outlasts six waits of 60 ms but not seven.
		assertEquals(7, steps);
		assertEquals(0, button.getStatus());
	}

	@Test
	public void imagesButtonTypesPaintTheirParts() {
		// Key 12 (6x7 blue) sits at (10,10) and key 10 (4x3 red) 20 to the right; (15,16) falls in
		// the first and (33,12) in the second, which spans 30..34 by 10..13.
		ImagesButton button = new ImagesButton(12, 6, 7, 10);
		button.setPosition(10, 10, 20, 0);
		button.paint(canvas, paint);
		assertEquals(BLUE, drawn(15, 16));
		assertEquals(RED, drawn(33, 12));

		// Type 4 keeps the first image and drops the second.
		button.setImageType(4);
		bitmap.eraseColor(0);
		button.paint(canvas, paint);
		assertEquals(BLUE, drawn(15, 16));
		assertEquals(0, drawn(33, 12));

		// Given a 4x4 frame of key 31, types 1 and 3 draw its red first frame at the button and type
		// 5 at the number, none of the blue second; types 2 and 3 draw the digits of 12.
		button = new ImagesButton(31, 4, 8, 30, 4, 4, 12);
		button.setPosition(10, 10, 20, 0);
		bitmap.eraseColor(0);
		button.paint(canvas, paint);
		// The 4x4 red frame covers rows 10 to 13, so row 14, where the blue frame would begin,
		// stays empty.
		assertEquals(RED, drawn(10, 13));
		assertEquals(0, drawn(10, 14));
		assertEquals(GREEN, drawn(37, 17));
		assertEquals(0, drawn(38, 10));
		button.setImageType(2);
		bitmap.eraseColor(0);
		button.paint(canvas, paint);
		// Type 2 draws key 31 whole, so its blue lower half shows at (10,16), and the digits are
		// drawn as well.
		assertEquals(BLUE, drawn(10, 16));
		assertEquals(GREEN, drawn(30, 10));
		button.setImageType(1);
		bitmap.eraseColor(0);
		button.paint(canvas, paint);
		// Type 1 draws only the red frame: nothing at row 14 and no digits at (30,10).
		assertEquals(RED, drawn(13, 10));
		assertEquals(0, drawn(10, 14));
		assertEquals(0, drawn(30, 10));
		// Key 12 serves as the button and a 4x4 frame of key 31 as the number; type 5 draws that
		// frame 20 to the right, spanning x 30..34, red at row 13 and empty at row 14.
		button = new ImagesButton(12, 6, 7, 31, 4, 4);
		button.setImageType(5);
		button.setPosition(10, 10, 20, 0);
		bitmap.eraseColor(0);
		button.paint(canvas, paint);
		assertEquals(BLUE, drawn(10, 16));
		assertEquals(RED, drawn(33, 13));
		assertEquals(0, drawn(33, 14));
	}

	@Test
	public void jjButtonHitsInsideBoundsAndShowsPressedBitmap() {
		JJButton button = new JJButton(solid(RED), solid(BLUE));
		button.setPosition(20, 20);
		// (20,25) lies on the left edge and counts as a miss; (25,25) is a hit.
		assertEquals(0, button.keyAction(touch(0, DOWN, 20, 25)));
		assertEquals(1, button.keyAction(touch(0, DOWN, 25, 25)));
		button.paint(canvas, paint);
		// While the button is pressed, the second bitmap, the blue one, is painted.
		assertEquals(BLUE, drawn(25, 25));
		// Moving out to (90,90) gives 2; releasing there gives 0 and the button paints red again.
		assertEquals(2, button.keyAction(touch(0, MOVE, 90, 90)));
		assertEquals(0, button.keyAction(touch(0, UP, 90, 90)));
		button.paint(canvas, paint);
		assertEquals(RED, drawn(25, 25));
		button.keyAction(touch(0, DOWN, 25, 25));
		assertEquals(3, button.keyAction(touch(0, UP, 25, 25)));

		// setCollon replaces the hit box with 0..100 in both directions, so (5,5), outside the
		// image, now hits; the UP clears that press before the next check.
		button.setCollon(new float[] { 0, 0, 100, 100 });
		assertEquals(1, button.keyAction(touch(0, DOWN, 5, 5)));
		button.keyAction(touch(0, UP, 5, 5));

		// Disabled, the button paints the blue bitmap and answers every press with 0.
		button.setEnable(false);
		button.paint(canvas, paint);
		assertEquals(BLUE, drawn(25, 25));
		assertEquals(0, button.keyAction(touch(0, DOWN, 25, 25)));
		assertEquals(0, button.keyAction(touch(0, UP, 25, 25)));
	}

	@Test
	public void checkButtonFlipsOnReleaseInside() {
		JJCheckButton button = new JJCheckButton(solid(RED), solid(BLUE));
		button.setPosition(20, 20);
		button.keyAction(touch(0, DOWN, 25, 25));
		// A release inside gives 3 and flips isSelect, after which the blue bitmap is painted.
		assertEquals(3, button.keyAction(touch(0, UP, 25, 25)));
		assertTrue(button.isSelect);
		button.paint(canvas, paint);
		assertEquals(BLUE, drawn(25, 25));
		button.keyAction(touch(0, DOWN, 25, 25));
		// A release outside gives 0 and leaves isSelect unchanged.
		assertEquals(0, button.keyAction(touch(0, UP, 50, 50)));
		assertTrue(button.isSelect);
		button.keyAction(touch(0, DOWN, 25, 25));
		// A second press and release inside flips it back, so red is painted.
		button.keyAction(touch(0, UP, 25, 25));
		assertFalse(button.isSelect);
		button.paint(canvas, paint);
		assertEquals(RED, drawn(25, 25));
	}
}
