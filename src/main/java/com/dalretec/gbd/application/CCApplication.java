package com.dalretec.gbd.application;

import android.os.Handler;

import java.util.prefs.Preferences;

/**
 * The main entry point of the application. Gives access to the event handler,
 * memory usage, preferences and version information.
 */
public interface CCApplication {
	/**
	 * Kinds of platform an application can report.
	 */
	public static enum ApplicationType {
		Android, Desktop, Applet, WebGL
	}

	/**
	 * Called to end the application.
	 */
	public abstract void onExit();

	/**
	 * Returns the event handler for posting {@link Runnable} instances.
	 * 
	 * @return The event handler for posting {@link Runnable} instances.
	 */
	public Handler getHandler();

	/**
	 * Adds a {@link Runnable} to be executed later.
	 */
	public void postRunnable(Runnable runnable);

	/**
	 * Returns the Java heap memory use.
	 */
	public long getJavaHeap();

	/**
	 * Returns the native heap memory use.
	 */
	public long getNativeHeap();

	/**
	 * Returns the {@link Preferences} instance with the specified name.
	 * 
	 * @param name
	 *            The name of the {@link Preferences} instance
	 */
	public Preferences getPreferences(String name);

	/**
	 * Returns the version as an int; its meaning is set by the implementation.
	 */
	public abstract int getVersion();
}
