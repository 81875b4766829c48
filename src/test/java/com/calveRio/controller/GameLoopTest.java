/*
 * Runs the engine's real loop thread against one CanvasView kept for the whole class and a
 * RecordingScene shown fresh before each test. The scene records its frames, pause and resume
 * calls, touches and first deltaTime on the loop thread. The test thread reads these through
 * volatile fields or a CopyOnWriteArrayList and polls them with waitFor. hold lets the test park
 * the loop inside logicRun so the bitmaps can be read between frames.
 */
package com.calveRio.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.calveRio.controller.opengl.CanvasView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Jobs 1 and 2: the loop thread runs the shown scene into systemBitmap and CanvasView zooms it to
 * the view; touches on the view reach the scene scaled into 800x480. The screen is a device: a
 * SurfaceHolder whose canvas draws into a bitmap stands in for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLoopTest {
	/** The view's surface, 1600x960, so the zoom and the touch scale are both 2. */
	static Bitmap screen = Bitmap.createBitmap(1600, 960, Bitmap.Config.ARGB_8888);
	/**
	 * Made once and kept static, so every test reuses the same view; each test only tells it the
	 * surface size again.
	 */
	static CanvasView view;
	/** While true the stand-in surface gives no canvas, so frames skip the zoom and cost little. */
	static volatile boolean noCanvas;
	GameDirector director;
	RecordingScene scene;

	static class RecordingScene extends IScene {
		final List<TouchEvent> touches = new CopyOnWriteArrayList<TouchEvent>();
		volatile Thread thread;
		/**
		 * Written by the loop thread and read by the test thread, hence volatile.
		 */
		volatile int frames, pauses, resumes;
		/**
		 * hold parks logicRun in a spin, and held tells the test that the loop has reached that
		 * spin.
		 */
		volatile boolean hold, held;
		/** The step of the loop's first frame, which a scene shown before the view receives. */
		static volatile float firstDelta = -1;

		@Override
		public void logicRun(float deltaTime) {
			if (firstDelta < 0) {
				// Static and set only once, so it keeps the step of the very first frame across
				// all tests.
				firstDelta = deltaTime;
			}
			thread = Thread.currentThread();
			// Spinning here keeps the loop from painting again, so the test can read both bitmaps
			// without a frame racing it.
			while (hold) {
				held = true;
				Thread.yield();
			}
			// Cleared on the way out so that a later wait on held cannot pass on a stale true.
			held = false;
		}

		@Override
		public void paint(Canvas canvas, Paint systemP) {
			systemP.setColor(Color.RED);
			systemP.setStyle(Paint.Style.FILL);
			// A red square at 10..20 in game pixels; the zoom of 2 puts it at 20..40 on screen.
			canvas.drawRect(10, 10, 20, 20, systemP);
			frames++;
		}

		@Override
		public void keyAction(TouchEvent tE) {
			touches.add(tE);
		}

		@Override
		public void onPause() {
			pauses++;
		}

		@Override
		public void onResume() {
			resumes++;
		}
	}

	@Before
	public void start() {
		director = GameDirector.shareDirector();
		director.isAlive = true;
		scene = new RecordingScene();
		// On the first run show comes before the view exists, which is the case firstDelta checks.
		scene.show();
		if (view == null) {
			view = new CanvasView(RuntimeEnvironment.getApplication()) {
				@Override
				public SurfaceHolder getHolder() {
					return (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
							new Class[] { SurfaceHolder.class },
							(proxy, method, args) -> method.getName().equals("lockCanvas") && !noCanvas ? new Canvas(screen) : null);
				}
			};
		}
		// 1600x960 against an 800x480 game makes both the zoom and the touch scale 2.
		view.surfaceChanged(null, 0, 1600, 960);
	}

	@AfterClass
	public static void stop() {
		// isAlive stays on between tests and is cleared only here, after the last one.
		GameDirector.shareDirector().isAlive = false;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms, up to 500 times, about 5 seconds in all.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		// Checks once more after the loop so that a timeout fails the test instead of returning
		// quietly.
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void loopPaintsShownSceneAndFocusPausesIt() throws Exception {
		waitFor(() -> scene.frames > 2);
		// The first step is expected below 1 second even though the scene was shown before the
		// view.
		assertTrue(RecordingScene.firstDelta < 1);
		// logicRun ran on a thread other than the test's own.
		assertNotSame(Thread.currentThread(), scene.thread);
		scene.hold = true;
		// Waits until the loop is parked inside logicRun before reading any pixel.
		waitFor(() -> scene.held);
		assertEquals(Color.RED, GameDirector.systemBitmap.getPixel(15, 15));
		// Outside the square, systemBitmap is expected black.
		assertEquals(Color.BLACK, GameDirector.systemBitmap.getPixel(25, 15));
		// Screen (38,38) is game (19,19), inside the square; (44,30) is game (22,15), outside it.
		assertEquals(Color.RED, screen.getPixel(38, 38));
		assertEquals(Color.BLACK, screen.getPixel(44, 30));
		scene.hold = false;

		// Losing focus pauses the scene once and slows the interval to 0.25 s; regaining it
		// resumes the scene and restores 1/60 s.
		view.onWindowFocusChanged(false);
		assertEquals(1, scene.pauses);
		assertEquals(0.25, director.animationInterval, 1e-6);
		view.onWindowFocusChanged(true);
		assertEquals(1, scene.resumes);
		assertEquals(1 / 60.0, director.animationInterval, 1e-6);
	}

	/** Frames made over about a second, as a ratio of what the director's interval allows. */
	double framesPerInterval() throws InterruptedException {
		int frames = scene.frames;
		long start = System.nanoTime();
		Thread.sleep(1000);
		// New frames times the interval, divided by the elapsed seconds: 60 frames in 1.0 s at
		// 1/60 gives 1.0, and anything under 1.5 passes.
		return (scene.frames - frames) * director.animationInterval / ((System.nanoTime() - start) * 1e-9);
	}

	@Test
	public void loopMakesNoMoreFramesThanItsInterval() throws Exception {
		// Set before waiting and cleared at the end, because later tests read the screen bitmap.
		noCanvas = true;
		waitFor(() -> scene.frames > 2);
		// A busy machine makes fewer frames, never more; sleeping by deltaTime made about twice.
		assertTrue(framesPerInterval() < 1.5);
		// The paused interval of 0.25 s is checked the same way.
		view.onWindowFocusChanged(false);
		assertTrue(framesPerInterval() < 1.5);
		view.onWindowFocusChanged(true);
		noCanvas = false;
	}

	@Test
	public void touchesReachSceneScaledOnlyWhilePatching() throws Exception {
		director.isTouchPatcher = true;
		// Touch (400,200) on the 1600x960 view reaches the scene as (200,100).
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 200, 0));
		waitFor(() -> scene.touches.size() == 1);
		TouchEvent down = scene.touches.get(0);
		assertEquals(MotionEvent.ACTION_DOWN, down.getEventTye());
		assertEquals(200, down.point.x, 0.01);
		assertEquals(100, down.point.y, 0.01);

		// Three pointers, the second going up: two reach the scene, only the second folded to UP.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[3];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[3];
		for (int i = 0; i < 3; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 100 * (i + 1);
			at[i].y = 60;
		}
		// ACTION_POINTER_2_UP marks pointer index 1 going up; the pointers sit at x 100, 200 and
		// 300, all at y 60.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_2_UP, 3, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		waitFor(() -> scene.touches.size() == 3);
		// The extra wait shows that no touch follows the third, so pointer 2 is never delivered.
		Thread.sleep(100);
		assertEquals(3, scene.touches.size());
		assertEquals(MotionEvent.ACTION_MOVE, scene.touches.get(1).getEventTye());
		assertEquals(MotionEvent.ACTION_UP, scene.touches.get(2).getEventTye());
		assertEquals(1, scene.touches.get(2).touchIndex);
		// Pointer 1's (200,60) halved to (100,30).
		assertEquals(100, scene.touches.get(2).point.x, 0.01);
		assertEquals(30, scene.touches.get(2).point.y, 0.01);

		director.isTouchPatcher = false;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 200, 0));
		// With patching off nothing is queued, and 100 ms later the scene still holds only three
		// touches.
		assertTrue(director.touchQueue.isEmpty());
		Thread.sleep(100);
		assertEquals(3, scene.touches.size());
	}
}
