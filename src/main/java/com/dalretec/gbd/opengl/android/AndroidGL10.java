/*
 * Implements GL10 by forwarding each call, with its arguments unchanged, to the javax GL object
 * given to the constructor. It keeps no state of its own, so the current texture, matrix mode and
 * enabled arrays all live in the wrapped GL. Calls must be made on the thread that owns that GL
 * context. AndroidGL11 reuses it to wrap a javax GL11.
 */
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL10;

import java.nio.Buffer;

/**
 * GL10 over the javax GL that the GLSurfaceView hands the renderer.
 */
public class AndroidGL10 implements GL10 {
	/**
	 * Fixed at construction; every call below goes to it.
	 */
	private final javax.microedition.khronos.opengles.GL10 gl;

	/**
	 * A null gl is stored as is, and the first forwarded call then throws.
	 */
	public AndroidGL10(javax.microedition.khronos.opengles.GL10 gl) {
		this.gl = gl;
	}

	public void glScissor(int x, int y, int width, int height) {
		gl.glScissor(x, y, width, height);
	}

	public void glViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}

	public void glEnable(int cap) {
		gl.glEnable(cap);
	}

	public void glBlendFunc(int sfactor, int dfactor) {
		gl.glBlendFunc(sfactor, dfactor);
	}

	public void glBindTexture(int target, int texture) {
		gl.glBindTexture(target, texture);
	}

	public void glGenTextures(int n, int[] textures, int offset) {
		// The driver writes n names into textures starting at offset, so the array needs at least
		// offset + n entries.
		gl.glGenTextures(n, textures, offset);
	}

	public void glDeleteTextures(int n, int[] textures, int offset) {
		gl.glDeleteTextures(n, textures, offset);
	}

	public void glTexParameterf(int target, int pname, float param) {
		gl.glTexParameterf(target, pname, param);
	}

	public void glPixelStorei(int pname, int param) {
		gl.glPixelStorei(pname, param);
	}

	public void glTexImage2D(int target, int level, int internalformat, int width, int height,
			int border, int format, int type, Buffer pixels) {
		gl.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
	}

	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width,
			int height, int format, int type, Buffer pixels) {
		gl.glTexSubImage2D(target, level, xoffset, yoffset, width, height, format, type, pixels);
	}

	public void glDrawElements(int mode, int count, int type, Buffer indices) {
		gl.glDrawElements(mode, count, type, indices);
	}

	public void glEnableClientState(int array) {
		gl.glEnableClientState(array);
	}

	public void glMatrixMode(int mode) {
		gl.glMatrixMode(mode);
	}

	public void glLoadIdentity() {
		gl.glLoadIdentity();
	}

	/**
	 * The driver reads 16 floats from offset, so m needs at least offset + 16 entries.
	 */
	public void glLoadMatrixf(float[] m, int offset) {
		gl.glLoadMatrixf(m, offset);
	}

	public void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar) {
		gl.glOrthof(left, right, bottom, top, zNear, zFar);
	}

	public void glTranslatef(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
	}

	public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
		gl.glVertexPointer(size, type, stride, pointer);
	}

	public void glColorPointer(int size, int type, int stride, Buffer pointer) {
		gl.glColorPointer(size, type, stride, pointer);
	}

	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
		gl.glTexCoordPointer(size, type, stride, pointer);
	}
}
