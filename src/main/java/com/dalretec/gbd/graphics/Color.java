package com.dalretec.gbd.graphics;

/**
 * An RGBA colour with float channels in 0..1. Two colours are equal when their channels are.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);

	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public Color set(Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	/**
	 * Packs the colour as 0xAARRGGBB, the form android.graphics uses.
	 */
	public int toARGB8888() {
		// Channels are truncated, not rounded: 0.5 packs as 127. Each must lie in 0..1, or it
		// spills into the neighbouring byte.
		return ((int) (a * 255) << 24) | ((int) (r * 255) << 16) | ((int) (g * 255) << 8)
				| (int) (b * 255);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Color))
			return false;
		Color c = (Color) o;
		return r == c.r && g == c.g && b == c.b && a == c.a;
	}

	@Override
	public int hashCode() {
		// Equal colours pack to the same int, so this agrees with equals().
		return toARGB8888();
	}
}
