package com.dalretec.gbd.surfaceview;

import android.app.Activity;

/**
 * The GL surface view for API level 7 and below; on later levels it is the default view.
 */
public class GLSurfaceViewCupcake extends CCDefaultGLSurfaceView {
	/**
	 * Adds nothing to the default view; only the class differs by API level.
	 */
	public GLSurfaceViewCupcake(Activity activity, CCResolutionStrategy resolutionStrategy) {
		super(activity, resolutionStrategy);
	}
}
