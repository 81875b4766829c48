/*
 * Drives SurfaceViewRender through a GLLunarViewer with a recording GL10 proxy, then counts
 * recorded calls by prefix to check texture setup, the viewport and per-frame drawing. It also
 * checks that a touch on the viewer lands in the director's touchQueue while isTouchPatcher is on.
 */
package com.calveRio.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.calveRio.controller.opengl.GLLunarViewer;
import com.calveRio.controller.opengl.SurfaceViewRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Job 3. The GL driver is a device: a proxy GL10 stands in for it and records each call as its
 * name followed by its arguments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GLViewTest {
	final List<List<Object>> calls = new ArrayList<List<Object>>();
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(proxy, method, args) -> {
				List<Object> call = new ArrayList<Object>();
				call.add(method.getName());
				call.addAll(Arrays.asList(args == null ? new Object[0] : args));
				calls.add(call);
				// glGenTextures(n, textures, offset) gets 7 written into its array, giving the
				// renderer a texture id the asserts can look for.
				if (method.getName().equals("glGenTextures")) {
					((int[]) args[1])[0] = 7;
				}
				return null;
			});

	int count(Object... call) {
		int n = 0;
		for (List<Object> made : calls) {
			// A call counts when its name and leading arguments equal those given, and later
			// arguments such as buffers are ignored; ints box to Integer on both sides, so equals
			// compares values.
			if (made.size() >= call.length && made.subList(0, call.length).equals(Arrays.asList(call))) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void rendererDrawsSystemBitmapAndViewQueuesTouches() {
		GameDirector director = GameDirector.shareDirector();
		GLLunarViewer viewer = new GLLunarViewer(RuntimeEnvironment.getApplication());
		SurfaceViewRender renderer = viewer.getRenderer();
		renderer.onSurfaceCreated(gl, null);
		assertEquals(7, renderer.textureID);
		// Creation binds texture 7 twice; each frame then adds one bind, hence 4 after two draws.
		assertEquals(2, count("glBindTexture", GL10.GL_TEXTURE_2D, 7));

		renderer.onSurfaceChanged(gl, 1600, 960);
		assertEquals(1, count("glViewport", 0, 0, 1600, 960));
		// A 1600x960 surface against the 800x480 game size gives 0.5 in each direction.
		assertEquals(0.5f, director.getwProportion(), 1e-6);
		assertEquals(0.5f, director.gethProportion(), 1e-6);

		renderer.onDrawFrame(gl);
		renderer.onDrawFrame(gl);
		assertEquals(2, count("glDrawElements", GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_BYTE));
		byte[] indices = new byte[6];
		renderer.mIndices.get(indices);
		// Two triangles cover the quad's four vertices and share vertices 1 and 2.
		assertArrayEquals(new byte[] { 0, 1, 2, 2, 1, 3 }, indices);
		assertEquals(4, count("glBindTexture", GL10.GL_TEXTURE_2D, 7));

		// The event reaches touchQueue only while isTouchPatcher is on; it is switched off right
		// after so that no later event is queued.
		director.isTouchPatcher = true;
		viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		director.isTouchPatcher = false;
		// The queue holds the raw MotionEvent, so x is still the unscaled 10.
		MotionEvent queued = (MotionEvent) director.touchQueue.poll();
		assertEquals(10, queued.getX(), 0.01);
		assertTrue(director.touchQueue.isEmpty());
	}
}
