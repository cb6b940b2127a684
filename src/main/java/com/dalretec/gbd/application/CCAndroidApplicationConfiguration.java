package com.dalretec.gbd.application;

/**
 * Settings that CCAndroidApplication hands the listener: the app size and the EGL config asked
 * for.
 */
public class CCAndroidApplicationConfiguration {
	public int width, height;
	/**
	 * The defaults ask for an RGB565 buffer with no alpha, a 16-bit depth buffer, no stencil and
	 * no multisampling.
	 */
	public int r = 5, g = 6, b = 5, a = 0;
	public int depth = 16, stencil = 0;
	public int numSamples = 0;
	public boolean useGL20 = false;
}
