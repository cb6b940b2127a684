/*
 * Sets a 2D orthographic projection through glOrthof with near -1 and far 1.
 */
package com.dalretec.gbd.opengl.android;

import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.opengl.GLU;

public class AndroidGLU implements GLU {
	public void gluOrtho2D(GL10 gl, float left, float right, float bottom, float top) {
		gl.glOrthof(left, right, bottom, top, -1.0f, 1.0f);
	}
}
