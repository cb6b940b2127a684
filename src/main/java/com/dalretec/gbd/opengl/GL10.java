/*
 * Declares the fixed-function GL ES 1.0 calls the engine makes beyond the shared GLCommon set,
 * with the constants they take. Each constant is read from the platform's javax GL10 interface, so
 * its value is GL's own, and AndroidGL10 passes it to the driver unchanged. Callers reach it
 * through Gbd.gl10, and AndroidGLU builds its 2D projection from glOrthof.
 */
package com.dalretec.gbd.opengl;

import java.nio.Buffer;

/**
 * OpenGL ES 1.0 fixed-function calls that the engine makes.
 */
public interface GL10 extends GLCommon {
	public static final int GL_RENDERER = javax.microedition.khronos.opengles.GL10.GL_RENDERER;
	public static final int GL_VENDOR = javax.microedition.khronos.opengles.GL10.GL_VENDOR;
	public static final int GL_VERSION = javax.microedition.khronos.opengles.GL10.GL_VERSION;
	public static final int GL_EXTENSIONS = javax.microedition.khronos.opengles.GL10.GL_EXTENSIONS;
	public static final int GL_MAX_TEXTURE_SIZE = javax.microedition.khronos.opengles.GL10.GL_MAX_TEXTURE_SIZE;
	/**
	 * Client-side array names for glEnableClientState; an array must be enabled before
	 * glDrawElements reads from the pointer set for it.
	 */
	public static final int GL_TEXTURE_COORD_ARRAY = javax.microedition.khronos.opengles.GL10.GL_TEXTURE_COORD_ARRAY;
	public static final int GL_VERTEX_ARRAY = javax.microedition.khronos.opengles.GL10.GL_VERTEX_ARRAY;
	public static final int GL_COLOR_ARRAY = javax.microedition.khronos.opengles.GL10.GL_COLOR_ARRAY;
	public static final int GL_COLOR_BUFFER_BIT = javax.microedition.khronos.opengles.GL10.GL_COLOR_BUFFER_BIT;
	public static final int GL_DEPTH_BUFFER_BIT = javax.microedition.khronos.opengles.GL10.GL_DEPTH_BUFFER_BIT;
	/**
	 * Matrix stacks chosen by glMatrixMode; glLoadIdentity, glLoadMatrixf, glOrthof and
	 * glTranslatef act on whichever one is current.
	 */
	public static final int GL_MODELVIEW = javax.microedition.khronos.opengles.GL10.GL_MODELVIEW;
	public static final int GL_PROJECTION = javax.microedition.khronos.opengles.GL10.GL_PROJECTION;
	public static final int GL_DEPTH_TEST = javax.microedition.khronos.opengles.GL10.GL_DEPTH_TEST;
	public static final int GL_LIGHTING = javax.microedition.khronos.opengles.GL10.GL_LIGHTING;
	public static final int GL_BACK = javax.microedition.khronos.opengles.GL10.GL_BACK;
	public static final int GL_DITHER = javax.microedition.khronos.opengles.GL10.GL_DITHER;
	public static final int GL_SMOOTH = javax.microedition.khronos.opengles.GL10.GL_SMOOTH;
	public static final int GL_SCISSOR_TEST = javax.microedition.khronos.opengles.GL10.GL_SCISSOR_TEST;
	/**
	 * Blend factors for glBlendFunc; with this pair the result is src*alpha + dst*(1-alpha), so
	 * alpha 0.25 keeps three quarters of the destination colour.
	 */
	public static final int GL_SRC_ALPHA = javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;
	public static final int GL_ONE_MINUS_SRC_ALPHA = javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = javax.microedition.khronos.opengles.GL10.GL_PERSPECTIVE_CORRECTION_HINT;
	public static final int GL_FASTEST = javax.microedition.khronos.opengles.GL10.GL_FASTEST;

	public void glEnableClientState(int array);

	public void glMatrixMode(int mode);

	public void glLoadIdentity();

	/**
	 * Replaces the current matrix with the 16 floats from offset, read column-major, so
	 * Matrix4.val can be passed with offset 0.
	 */
	public void glLoadMatrixf(float[] m, int offset);

	public void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar);

	public void glTranslatef(float x, float y, float z);

	/**
	 * size is the components per vertex and stride the bytes between vertices, with 0 meaning
	 * tightly packed; the buffer is read when drawing, not at this call.
	 */
	public void glVertexPointer(int size, int type, int stride, Buffer pointer);

	public void glColorPointer(int size, int type, int stride, Buffer pointer);

	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer);
}
