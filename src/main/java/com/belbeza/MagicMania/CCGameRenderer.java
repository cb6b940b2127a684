/*
 * Connects the engine's renderer callbacks to the game. The constructor builds the main scene and
 * the message manager into static fields, and the key, touch, create and draw callbacks are then
 * passed on to that scene. Pause and resume set global flags in CCGame and pause or resume the
 * engine timer, so game code can react on later frames.
 */
package com.belbeza.MagicMania;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Game.CCCondition_Time;
import com.belbeza.MagicMania.Scene.CCMain;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.utils.CCDebug;
import com.dalretec.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer{

	public static boolean mClickMoreGames = false;
	/**
	 * Static so other classes can reach the main scene; each new renderer replaces it.
	 */
	public static CCMain cMain;
	public static C_MessageManager cMSG;
	
	public CCGameRenderer()
	{
		cMain = new CCMain();
		cMSG = new C_MessageManager(); 
		
		// Reseeds the shared random generator from the nanosecond clock, so each launch gets a
		// different sequence.
		MathUtils.random.setSeed(System.nanoTime());
	}



	@Override
	public void onDestory() {
		
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return cMain.onKeyDown(keyCode, event);
	}



	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Repeated-key events never reach the scene and are reported as unhandled.
		return false;
	}



	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return cMain.onKeyUp(keyCode, event);
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// map the touch position into screen coordinates
		event.setLocation(Gbd.graphics.convertToScreenX(event.getX()),
				Gbd.graphics.convertToScreenY(event.getY()));
		
		return cMain.onTouchEvent(event);
	}



	@Override
	public void onCreate() {
		// The constructor only builds the scene, and the scene is initialized here; debug output
		// is then switched off.
		cMain.init();
		
		CCDebug.SetDebugEn(false);
	}



	@Override
	public void onDrawFrame() {
		cMain.onDrawFrame();
	}



	@Override
	public void onPause() 
	{
		// Neither the pause flag nor the timer state is cleared here.
		CCGame.g_isonPause = true;
		CCTimer.onPause();
	}


	@Override
	public void onResume() 
	{
		// Resumes the time-limit condition before raising the resume flag and restarting the
		// engine timer.
		CCCondition_Time.ResumeTime();
		CCGame.g_isonResume = true;
		CCTimer.onResume();
		
		// Blocks the calling thread for 6 ms before returning; an interruption is printed and then
		// ignored.
		try {
			Thread.sleep(6);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}
}
