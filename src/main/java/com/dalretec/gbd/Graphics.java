package com.dalretec.gbd;

/**
 * The app's drawing surface: the fixed app size that the game draws in, and its mapping to the
 * view's pixels.
 */
public interface Graphics {
	/**
	 * The kinds of GL back end.
	 */
	public enum GraphicsType {
		/**
		 * The only back end is Android GL.
		 */
		AndroidGL
	}

	/**
	 * A display mode of a desktop screen; Android has none.
	 */
	public class DisplayMode {
	}

	/**
	 * The framebuffer's bits per channel, depth, stencil and multisampling.
	 */
	public static class BufferFormat {
		public final int r, g, b, a;
		public final int depth, stencil;
		public final int samples;
		public final boolean coverageSampling;

		public BufferFormat(int r, int g, int b, int a, int depth, int stencil, int samples,
				boolean coverageSampling) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
			this.depth = depth;
			this.stencil = stencil;
			this.samples = samples;
			this.coverageSampling = coverageSampling;
		}
	}

	/**
	 * The fixed width the game draws in, in app units, whatever pixel size the view has.
	 */
	public int getAppWidth();

	public int getAppHeight();

	/**
	 * View pixels to app units along x.
	 */
	public int convertToScreenX(float x);

	/**
	 * As convertToScreenX, along y.
	 */
	public int convertToScreenY(float y);
}
