package com.dalretec.gbd.math;

/**
 * A 4x4 matrix stored column-major in val, as OpenGL expects.
 */
public class Matrix4 {
	public final float[] val = new float[16];

	/** Creates an identity matrix. */
	public Matrix4() {
		// The other twelve entries are zero from array creation.
		val[0] = val[5] = val[10] = val[15] = 1;
	}

	public Matrix4 set(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	/**
	 * Sets an orthographic projection with x, y at the bottom left and y pointing up, mapping
	 * z = -near to -1 and z = -far to 1.
	 */
	public Matrix4 setToOrtho2D(float x, float y, float width, float height, float near, float far) {
		for (int i = 0; i < 16; i++) val[i] = 0;
		val[0] = 2 / width;
		val[5] = 2 / height;
		val[10] = -2 / (far - near);
		// Translation column: with x 0 and width 480, x 0 maps to -1 and x 480 maps to 1.
		val[12] = -(2 * x + width) / width;
		val[13] = -(2 * y + height) / height;
		val[14] = -(far + near) / (far - near);
		val[15] = 1;
		return this;
	}
}
