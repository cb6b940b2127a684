/*
 * Declares the GL calls and constants that both GL10 and GL20 extend, so texture and state code
 * written against it works with either. Constants come from the platform's javax GL10 interface.
 * The texture calls follow a fixed order, as CCTexture.upload shows: glGenTextures fills in a
 * name, glBindTexture makes it current, and glTexParameterf, glTexImage2D and glTexSubImage2D then
 * act on the bound texture.
 */
package com.dalretec.gbd.opengl;

import java.nio.Buffer;

/**
 * The GL calls shared by the fixed-function and the shader pipelines. Constant values are GL's
 * own, so they pass straight through to the driver.
 */
public interface GLCommon {
	public static final int GL_TEXTURE_2D = javax.microedition.khronos.opengles.GL10.GL_TEXTURE_2D;
	public static final int GL_BLEND = javax.microedition.khronos.opengles.GL10.GL_BLEND;
	public static final int GL_TRIANGLES = javax.microedition.khronos.opengles.GL10.GL_TRIANGLES;
	public static final int GL_FLOAT = javax.microedition.khronos.opengles.GL10.GL_FLOAT;
	public static final int GL_UNSIGNED_BYTE = javax.microedition.khronos.opengles.GL10.GL_UNSIGNED_BYTE;
	public static final int GL_UNSIGNED_SHORT = javax.microedition.khronos.opengles.GL10.GL_UNSIGNED_SHORT;
	public static final int GL_RGB = javax.microedition.khronos.opengles.GL10.GL_RGB;
	public static final int GL_RGBA = javax.microedition.khronos.opengles.GL10.GL_RGBA;
	public static final int GL_TEXTURE_MIN_FILTER = javax.microedition.khronos.opengles.GL10.GL_TEXTURE_MIN_FILTER;
	public static final int GL_TEXTURE_MAG_FILTER = javax.microedition.khronos.opengles.GL10.GL_TEXTURE_MAG_FILTER;
	public static final int GL_LINEAR = javax.microedition.khronos.opengles.GL10.GL_LINEAR;
	/**
	 * With unpack alignment 1, pixel rows are read with no padding; the default of 4 would misread
	 * a row such as 3 RGB pixels, whose 9 bytes are not a multiple of 4.
	 */
	public static final int GL_UNPACK_ALIGNMENT = javax.microedition.khronos.opengles.GL10.GL_UNPACK_ALIGNMENT;

	/**
	 * The box is in window pixels with its origin at the bottom left, and it clips drawing only
	 * while GL_SCISSOR_TEST is enabled.
	 */
	public void glScissor(int x, int y, int width, int height);

	public void glViewport(int x, int y, int width, int height);

	public void glEnable(int cap);

	public void glBlendFunc(int sfactor, int dfactor);

	public void glBindTexture(int target, int texture);

	public void glGenTextures(int n, int[] textures, int offset);

	public void glDeleteTextures(int n, int[] textures, int offset);

	public void glTexParameterf(int target, int pname, float param);

	public void glPixelStorei(int pname, int param);

	/**
	 * pixels may be null to allocate storage without content, as CCTexture does before filling it
	 * with glTexSubImage2D.
	 */
	public void glTexImage2D(int target, int level, int internalformat, int width, int height,
			int border, int format, int type, Buffer pixels);

	/**
	 * The sub-rectangle must lie inside the bound texture; CCTexture.draw clips width and height
	 * to ensure this.
	 */
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width,
			int height, int format, int type, Buffer pixels);

	/**
	 * Draws count indices of type GL_UNSIGNED_BYTE or GL_UNSIGNED_SHORT, using the arrays enabled
	 * by glEnableClientState.
	 */
	public void glDrawElements(int mode, int count, int type, Buffer indices);
}
