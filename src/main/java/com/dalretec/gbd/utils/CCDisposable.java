package com.dalretec.gbd.utils;

/**
 * Implemented by engine objects that hold resources to release.
 */
public interface CCDisposable {

	/**
	 * Releases all resources of this object.
	 */
	public void dispose();
}
