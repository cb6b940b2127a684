package com.dalretec.gbd.utils;

/**
 * Frame timer. The deltaTime field always holds the seconds between the last two readings, even
 * while paused, so fades keep advancing; getDeltaTime() returns 0 while paused, which stops game
 * time.
 */
public class CCTimer {
	/** Seconds between the last two calculateDeltaTime readings. */
	public static float deltaTime;
	/** Frames counted in the last full second. */
	public static int fps;

	/**
	 * Starts at class load, so the first delta covers all the time since then.
	 */
	private static long lastTime = System.nanoTime();
	private static long frameStart = lastTime;
	private static int frames;
	private static boolean paused;

	/**
	 * Sets deltaTime to the seconds since the previous reading.
	 */
	public static void calculateDeltaTime(long nanoTime) {
		// Nanoseconds to seconds: 16,666,667 ns gives about 0.0167.
		deltaTime = (nanoTime - lastTime) / 1000000000.0f;
		lastTime = nanoTime;
	}

	/**
	 * Counts one frame; fps is updated once a second has passed.
	 */
	public static void updateFps(long nanoTime) {
		// The frame that crosses the second opens the next count, so fps counts the frames from
		// one reset to the next.
		if (nanoTime - frameStart >= 1000000000L) {
			fps = frames;
			frames = 0;
			frameStart = nanoTime;
		}
		frames++;
	}

	/**
	 * @return the frame delta in seconds, or 0 while paused
	 */
	public static float getDeltaTime() {
		return paused ? 0 : deltaTime;
	}

	/**
	 * Overrides the delta until the next calculateDeltaTime.
	 */
	public static void setDeltaTime(float delta) {
		// lastTime is left alone, so the next reading still measures real time.
		deltaTime = delta;
	}

	public static void onPause() {
		paused = true;
	}

	public static void onResume() {
		paused = false;
	}
}
