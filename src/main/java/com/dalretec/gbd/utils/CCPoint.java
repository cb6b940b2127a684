/*
 * A mutable 2D point. Its setters and zero() return this, so calls can be chained.
 */
package com.dalretec.gbd.utils;

/**
 * A 2D point or vector.
 */
public class CCPoint {
	public float x;
	public float y;

	public CCPoint() {
	}

	public CCPoint set(CCPoint p) {
		x = p.x;
		y = p.y;
		return this;
	}

	public CCPoint set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public CCPoint zero() {
		x = 0;
		y = 0;
		return this;
	}
}
