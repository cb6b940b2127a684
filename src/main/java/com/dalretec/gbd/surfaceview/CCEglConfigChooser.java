/*
 * Picks an EGL config with at least the asked colour, depth and stencil bits for a GLSurfaceView.
 * When samples are asked for, it first looks for a multisampled config and falls back to one
 * without.
 */
package com.dalretec.gbd.surfaceview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the first config with at least the asked bits, preferring multisampling when it is asked
 * for and falling back to none.
 */
public class CCEglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	/**
	 * Renderable-type bit asked for when an ES 2.0 context is wanted.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;
	final int r, g, b, a, depth, stencil, numSamples;
	final boolean useGL20;

	public CCEglConfigChooser(int r, int g, int b, int a, int depth, int stencil, int numSamples,
			boolean useGL20) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		this.depth = depth;
		this.stencil = stencil;
		this.numSamples = numSamples;
		this.useGL20 = useGL20;
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig config = null;
		if (numSamples > 0)
			config = choose(egl, display, numSamples);
		if (config == null)
			config = choose(egl, display, 0);
		return config;
	}

	private EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
		// EGL treats these sizes as minimums, so a match may have more bits; sample buffers are
		// asked for only when samples > 0.
		int[] attribs = { EGL10.EGL_RED_SIZE, r, EGL10.EGL_GREEN_SIZE, g, EGL10.EGL_BLUE_SIZE, b,
				EGL10.EGL_ALPHA_SIZE, a, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0, EGL10.EGL_SAMPLES, samples,
				EGL10.EGL_RENDERABLE_TYPE, useGL20 ? EGL_OPENGL_ES2_BIT : 1, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// Asks for at most one config; a failed call or zero matches returns null, which lets
		// chooseConfig try again without multisampling.
		if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0)
			return null;
		return configs[0];
	}
}
