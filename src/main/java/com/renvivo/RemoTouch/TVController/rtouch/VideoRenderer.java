/*
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its render thread. One
 * texture name is made per surface and reused for every frame, and hasFrame records whether that
 * texture holds a picture yet.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.renvivo.RemoTouch.TVController.cast.NativePlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the TV picture (GLES 1.x): each new frame that NativePlayer hands over becomes the texture
 * of a quad that fills the surface; between frames the last one is drawn again.
 */
public class VideoRenderer implements GLSurfaceView.Renderer {
	private final int[] textures = new int[1];
	/**
	 * Two floats per vertex, in triangle-strip order: bottom-left, bottom-right, top-left,
	 * top-right, which draws two triangles covering the whole viewport.
	 */
	private final FloatBuffer vertices = floats(-1, -1, 1, -1, -1, 1, 1, 1);
	/**
	 * t is flipped, so the bottom-left vertex gets (0, 1): the bitmap's first row is uploaded at t
	 * = 0 and must land at the top of the screen.
	 */
	private final FloatBuffer texCoords = floats(0, 1, 1, 1, 0, 0, 1, 0);
	private boolean hasFrame = false;

	public VideoRenderer(Context context) {
	}

	private static FloatBuffer floats(float... values) {
		// Direct buffer in native byte order with 4 bytes per float, as GL client arrays need; the
		// position is reset to 0 so that GL reads from the start.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		// A new surface has a new, empty texture, so nothing is drawn until the next frame
		// arrives.
		hasFrame = false;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Bitmap frame = NativePlayer.GetFrame();
		if (frame != null) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, frame, 0);
			// The pixels are already copied into the texture, so the bitmap can be released at
			// once.
			frame.recycle();
			hasFrame = true;
		}
		// Until the first frame arrives, only the black clear is shown.
		if (!hasFrame)
			return;
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
