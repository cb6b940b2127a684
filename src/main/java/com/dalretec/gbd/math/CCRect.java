package com.dalretec.gbd.math;

/**
 * An integer rectangle given by its edges.
 */
public class CCRect {
	/**
	 * These are edges, not a size: the width is right minus left.
	 */
	public int left;
	public int top;
	public int right;
	public int bottom;

	public CCRect() {
	}
}
