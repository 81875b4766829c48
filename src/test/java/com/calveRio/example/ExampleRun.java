/*
 * Drives ExampleActivity under Robolectric. It tells the fake surface holder's callbacks of a
 * 1600x960 surface, gives the window focus and sends one tap through dispatchTouchEvent. It then
 * stops the loop and reads the last frame and the scene's tap count. Fixed sleeps give the loop
 * thread time between steps.
 */
package com.calveRio.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.calveRio.controller.GameDirector;
import com.calveRio.controller.opengl.CanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Plays the host: starts ExampleActivity on a 1600x960 view, taps the button once, writes the
 * frame to target/example.png and prints what the scene counted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {
	@Test
	public void run() throws Exception {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		CanvasView view = (CanvasView) content.getChildAt(0);
		// Robolectric creates no real surface, so each registered callback is handed the size
		// directly.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceChanged(view.getHolder(), 0, 1600, 960);
		}
		controller.windowFocusChanged(true);
		Thread.sleep(500);

		// The button spans 300..500 by 330..400 in 800x480, twice that in view pixels.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 800, 730, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 800, 730, 0));
		Thread.sleep(500);

		GameDirector director = GameDirector.shareDirector();
		// isAlive is cleared and 100 ms allowed to pass before systemBitmap is saved, so the loop
		// is expected to have stopped painting into it.
		director.isAlive = false;
		Thread.sleep(100);
		FileOutputStream out = new FileOutputStream("target/example.png");
		GameDirector.systemBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ExampleScene scene = (ExampleScene) director.getCurrectScene();
		System.out.println("taps counted: " + scene.taps + ", frame rate: " + director.getFrameRate_()
				+ ", frame written to target/example.png");
	}
}
