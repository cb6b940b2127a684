package com.dalretec.gbd.math;

/**
 * An axis-aligned rectangle given by a corner and a size.
 */
public class Rectangle {
	/**
	 * Fields start at zero, and nothing here rejects a negative width or height.
	 */
	public float x;
	public float y;
	public float width;
	public float height;

	public Rectangle() {
	}
}
