package com.dalretec.gbd.math;

import java.util.Random;

/**
 * Math helpers. Angles are in radians.
 */
public class MathUtils {
	/** Shared generator; callers may reseed or replace it. */
	public static Random random = new Random();

	/**
	 * @return a random number between start (inclusive) and end (exclusive)
	 */
	public static float random(float start, float end) {
		// nextFloat lies in [0, 1) and is scaled by the range; a start above end gives values
		// between the two.
		return start + random.nextFloat() * (end - start);
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}
}
