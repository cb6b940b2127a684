package com.dalretec.gbd.surfaceview;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The GL surface view for API level 8 and up.
 */
public class CCDefaultGLSurfaceView extends GLSurfaceView {
	/**
	 * May be null, which keeps the size the layout gives.
	 */
	final CCResolutionStrategy resolutionStrategy;

	public CCDefaultGLSurfaceView(Activity activity, CCResolutionStrategy resolutionStrategy) {
		super(activity);
		this.resolutionStrategy = resolutionStrategy;
	}
}
