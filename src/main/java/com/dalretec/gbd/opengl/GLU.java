package com.dalretec.gbd.opengl;

/**
 * GL utility calls.
 */
public interface GLU {
	/**
	 * Sets a 2D orthographic projection on the current matrix, near -1 and far 1.
	 */
	public void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top);
}
