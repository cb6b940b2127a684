package com.belbeza.MagicMania;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject {
	/**
	 * Per-frame update hook; p is the frame parameter supplied by the caller.
	 */
	public void onUpdate(float p);
	
	public boolean onTouchEvent(MotionEvent e);
	
	public boolean onKeyDown(int keyCode,KeyEvent e);
	public boolean onKeyUp(int keyCode,KeyEvent e);
}
