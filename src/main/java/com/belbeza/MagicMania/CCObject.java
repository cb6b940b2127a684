package com.belbeza.MagicMania;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject {
	/**
	 * Per-frame update hook; delta is the frame's time step in seconds (CCTimer.getDeltaTime).
	 */
	public void onUpdate(float delta);
	
	public boolean onTouchEvent(MotionEvent e);
	
	public boolean onKeyDown(int keyCode,KeyEvent e);
	public boolean onKeyUp(int keyCode,KeyEvent e);
}
