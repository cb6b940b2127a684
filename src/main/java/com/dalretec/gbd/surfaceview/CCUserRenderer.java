package com.dalretec.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The game's side of the renderer. CCAndroidApplicationListen calls the lifecycle and draw
 * members on the GL thread; the activity hands it keys and touches.
 */
public interface CCUserRenderer {
	public void onCreate();

	public void onDrawFrame();

	public void onPause();

	public void onResume();

	/**
	 * Called at teardown; implementations must match this exact name to override it.
	 */
	public void onDestory();

	/**
	 * Receives the raw javax GL, not the engine's wrapper.
	 */
	public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height);

	public boolean onKeyDown(int keyCode, KeyEvent event);

	public boolean onKeyUp(int keyCode, KeyEvent event);

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

	public boolean onTouchEvent(MotionEvent event);
}
