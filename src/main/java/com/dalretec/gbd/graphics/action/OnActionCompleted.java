package com.dalretec.gbd.graphics.action;

/**
 * Called from CCActionCache.update() while it holds its lock.
 */
public interface OnActionCompleted {
	
	/**
	 * Call function when fade in over.
	 */
	public void fadeInCompleted();

	/**
	 * Call function when fade out over.
	 */
	public void fadeOutCompleted();
}
