/*
 * Drives the game's scenes: the constructor builds one logo, menu, world-select, level and run
 * scene, and the world-select, level and run scenes share one effects object. Frame updates, key
 * events and touch events all go to whichever scene mCurRunObj holds. init must run before the
 * first frame, because it sets up text layer 0, registers the fade listener, starts loading the
 * sprite file and enters logo mode. setMode records the mode in CCGame.g_GameMode and prepares the
 * chosen scene. The scenes' Exit methods poll the fade flags the listener sets, and they call
 * setMode only after a fade-out has finished.
 */
package com.belbeza.MagicMania.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.CCObject;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.g2d.CanvasDrawListenner;
import com.dalretec.gbd.utils.CCTimer;

public class CCMain implements CCObject {
	public CCMain() {
		cListerner = new CCInterfaceListerner();
		cEff = new CCActEff();
		cLogo = new CCLogo();
		cMenu = new CCMenu();
		cWorld = new CCWorld(cEff);
		cLevel = new CCLevel(cEff);
		cRun = new CCRun(cEff);
	}

	/**
	 * Returns true only on the call where loadACT(1) succeeds, and only then calls loadACTEnd;
	 * while it returns false, the caller can keep polling it.
	 */
	public static boolean LoadAct() {
		if (Gbd.canvas.loadACT(1)) {
			Gbd.canvas.loadACTEnd();
			return true;
		} else {
			return false;
		}
	}

	public CCInterfaceListerner cListerner;
	public CCActEff cEff;

	public CCLogo cLogo;
	public CCMenu cMenu;
	public CCWorld cWorld;
	public CCLevel cLevel;
	public CCRun cRun;

	/**
	 * Stays null until init calls setMode, so events before then are ignored, and key handlers
	 * report them as not consumed.
	 */
	public CCObject mCurRunObj = null;

	public void init() {
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(),
				Gbd.graphics.getAppHeight(), 0, 0, 0, 0, CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0, false);
		Gbd.canvas.setCompletionListener(cListerner);

		// 加载ACT
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);

		setMode(CCDEF.MODE_LOGO);
	}

	public final void onDrawFrame() {
		// The delta comes from the shared CCTimer, not from a parameter; CCRun sets that delta to
		// zero while paused.
		final float delta = CCTimer.getDeltaTime();
		if (mCurRunObj != null) {
			mCurRunObj.onUpdate(delta);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mCurRunObj != null) {
			return mCurRunObj.onKeyDown(keyCode, event);
		} else {
			return false;
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mCurRunObj != null) {
			return mCurRunObj.onKeyUp(keyCode, event);
		} else {
			return false;
		}
	}

	/**
	 * Always returns false, whatever the current scene does with the event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (mCurRunObj != null) {
			mCurRunObj.onTouchEvent(event);
		}
		return false;
	}

	public void onUpdate(float delta) {
		if (mCurRunObj != null) {
			mCurRunObj.onUpdate(delta);
		}
	}

	/**
	 * The mode is stored globally before the switch. An unknown mode changes nothing else and
	 * leaves the current scene running.
	 */
	public final void setMode(int mode) {
		CCGame.g_GameMode = mode;

		switch (CCGame.g_GameMode) {
		case CCDEF.MODE_LOGO:
			cLogo.Init();
			setObject(cLogo);
			break;
		case CCDEF.MODE_MENU:
			cMenu.Init();
			setObject(cMenu);
			break;
		case CCDEF.MODE_SELWORD:
			cWorld.Init();
			setObject(cWorld);
			break;
		case CCDEF.MODE_LEVEL:
			cLevel.Init();
			setObject(cLevel);
			break;
		case CCDEF.MODE_RUN:
			cRun.Init();
			setObject(cRun);
			break;
		case CCDEF.MODE_RUN_RES:
			// Resume rather than Init keeps the maze and game state, so play continues where it
			// stopped.
			cRun.Resume();
			setObject(cRun);
			break;
		case CCDEF.MODE_EXIT:
			CCSave.UpdataData();
			Gbd.app.onExit();
			break;
		default:
			break;
		}
	}

	public final void setObject(CCObject cObject) {
		mCurRunObj = cObject;
	}

	private class CCInterfaceListerner implements OnActionCompleted,
			CanvasDrawListenner {
		public CCInterfaceListerner() {
		}

		@Override
		public void onDraw(int n) {
		}

		// 画面变亮
		@Override
		public void fadeInCompleted() {
			CCGame.g_IsViewOpen = true;
			CCGame.g_IsViewDark = false;
		}

		// 画面变暗
		@Override
		public void fadeOutCompleted() {
			// Setting g_IsViewDark is what lets a scene's Exit call setMode on the next frame.
			CCGame.g_IsViewDark = true;
			CCGame.g_IsViewOpen = false;
			CCPUB.closeText(0);
		}
	}
}
