/*
 * Draws the director's bitmap as one full-screen textured quad through OpenGL ES 1.0.
 * onSurfaceCreated sets fixed GL state, creates one texture with nearest filtering and edge
 * clamping, and uploads the bitmap once. onSurfaceChanged sets a unit-square orthographic
 * projection, stores the scale factors and builds the index, texture-coordinate and vertex buffers
 * that onDrawFrame reads. onDrawFrame re-uploads the whole bitmap into the texture each time, then
 * draws two triangles.
 */
package com.calveRio.controller.opengl;

import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.calveRio.controller.GameDirector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 可视化总render:内容的渲染。渲染的载入
 */
public class SurfaceViewRender implements GLSurfaceView.Renderer {

	public void onDrawFrame(GL10 gl) {
		try {
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
			// Re-uploading every frame keeps the texture in step with whatever the loop last
			// painted into systemBitmap.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GameDirector.systemBitmap, 0);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mCoordinates);
			// The six byte indices, 0,1,2 and 2,1,3, make two triangles from the four corners
			// (0,0), (0,1), (1,0) and (1,1).
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_BYTE, mIndices);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public native static void lockScene();

	public native static void upLockScene();

	public int textureID;

	private FloatBuffer vertexBuffer;

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Left 0, right 1, bottom 1, top 0: y grows downward as bitmap rows do, and the unit
		// square fills the viewport.
		gl.glOrthof(0.0f, 1.0f, 1, 0.0f, 1.0f, -1.0f);
		GameDirector.shareDirector().setwProportion((float)GameDirector._WIDTH/ width);
		GameDirector.shareDirector().sethProportion((float)GameDirector._HIGHT/ height);
		byte[] indices = { 0, 1, 2, 2, 1, 3 };
		// GL reads these pointers from native memory, so the buffers are direct and in native byte
		// order.
		mIndices = ByteBuffer.allocateDirect(indices.length);
		mIndices.order(ByteOrder.nativeOrder());
		mIndices.put(indices);
		mIndices.position(0);
		// These are the fractions of the bitmap to sample. With the bitmap created at _WIDTH by
		// _HIGHT, both ratios are 1, so the whole texture is used.
		float textureHeight = ((float) GameDirector._HIGHT / GameDirector.systemBitmap.getHeight());
		float textureWidth = ((float) GameDirector._WIDTH / GameDirector.systemBitmap.getWidth());
		float coordinates[] = { 0.0f, 0.0f, 0.0f, textureHeight, textureWidth, 0.0f, textureWidth, textureHeight };
		ByteBuffer buffer = ByteBuffer.allocateDirect(coordinates.length * 4);
		buffer.order(ByteOrder.nativeOrder());
		mCoordinates = buffer.asFloatBuffer();
		mCoordinates.put(coordinates);
		mCoordinates.position(0);
		float vertices[] = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f };
		// The 32 bytes hold the 8 floats of the four vertices; flip then sets position 0 and limit
		// 8.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(32);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.flip();
	}

	public FloatBuffer mCoordinates;

	public ByteBuffer mIndices;

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Opaque red shows wherever the quad does not cover the viewport.
		gl.glClearColor(1.0f, 0, 0, 1.0f);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glPointSize(4);
		gl.glLineWidth(2);
		gl.glEnable(GL10.GL_BLEND);
		int textures[] = new int[1];
		gl.glGenTextures(1, textures, 0);
		textureID = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureID);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GameDirector.systemBitmap, 0);
	}
}
