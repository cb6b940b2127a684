/*
 * Runs the main menu scene, with play, rate, sound and music buttons. Each onUpdate runs Main
 * once: it reads the touches buffered by onTouchEvent, updates shared run time, lays out and polls
 * buttons, acts on the pressed one, runs ads and media, then checks for a mode change. Touch
 * writes and the per-frame read both lock on this scene, so a frame never sees a half-written
 * touch. Leaving the menu takes two steps: a requested mode first starts a fade-out, and the
 * switch happens only once the fade listener reports the view dark.
 */
package com.belbeza.MagicMania.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.CCUtils;
import com.evreNix.FyEvreNix;
import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.CCObject;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCAd;
import com.belbeza.MagicMania.Function.CCBTN;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.Text;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject {
	public CCMenu() {
	}

	private void BTNMain() {
		// The scale-button arguments place play at x=340 and rate at x=420, at different heights.
		CCBTN.BTNFun_Scale(CCDEF.BTN_PLAY, 559, 562, 340, 280, 3, true);
		CCBTN.BTNFun_Scale(CCDEF.BTN_RATE, 561, 563, 420, 380, 3, true);

		// The sound and music buttons move up 48 to y=622, above the banner, when a banner ad is
		// shown, and sit at y=670 otherwise.
		int dy = FyEvreNix.isBannerReceived() ? 670 - 48 : 670;
		CCPUB.SoundBTN(340, dy, 3, true);
		CCPUB.MusicBTN(420, dy, 3, true);
	}

	private void BTNSel() {
		CCBTN.BTNRun();
		// The pressed id is read after BTNRun, and it is reset to -1 at the end, so each press
		// acts on exactly one frame.
		int id = CCBTN.m_ExecBTN;
		switch (id) {
			// 更多游戏
			case CCDEF.BTN_MORE :
				CCUtils.moreGames();
				// Re-running Initialize clears button and touch state after returning from the
				// more-games call.
				Initialize();
				break;
			// 转到世界
			case CCDEF.BTN_PLAY :
				CCPUB.setGameMode(CCDEF.MODE_SELWORD);
				break;
			case CCDEF.BTN_RATE :
				CCPUB.Rate();
				break;
			// 音量控制
			case CCDEF.BTN_MUSIC :
				CCPUB.setMusicStatus();
				break;
			case CCDEF.BTN_SOUND :
				CCPUB.setSoundStatus();
				break;
			case CCDEF.BTN_EXIT :
				CCPUB.setGameMode(CCDEF.MODE_EXIT);
				break;
		}
		CCBTN.m_ExecBTN = -1;
	}

	private void Exit() {
		// Equal modes mean nothing has been requested since Initialize copied g_NexMode, so the
		// menu stays.
		if (CCGame.g_CurMode == CCGame.g_NexMode) {
			return;
		}
		// The g_ViewExec guard starts the fade-out once, not on every frame while waiting for it
		// to finish.
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) {
			ViewDark();
		}
		if (CCGame.g_IsViewDark) {
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}

	private void Initialize() {
		CCGame.g_RunTime = 0;
		// Copying the requested mode makes Exit idle until another mode is requested.
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCBTN.InitBTN();
		CCTouch.InitTouch();
	}

	private void Main() {

		synchronized (this) {
			CCTouch.ReadTouch();
		}
		// 运行时间
		CCPUB.RunTime();
		// 按钮控制
		BTNMain();
		// 选择按钮
		BTNSel();
		// 广告栏
		CCAd.Ad();
		// 多媒体控制
		CCMedia.MediaContrl();
		// 退出
		Exit();
	}

	private void ViewDark() {
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
	}

	private void ViewOpen() {
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;

		// When g_IsLoading is set, the flag is consumed, and neither the menu screen nor the
		// fade-in is started.
		if (CCGame.g_IsLoading) {
			CCGame.g_IsLoading = false;
		} else {
			CCPUB.loadText(Text.MENUA_SCR, 0, 0);
			Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		}
	}

	public void Init() {
		Initialize();
		ViewOpen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				// Back is handled as a press of the exit button, so it goes through BTNSel like a
				// tap.
				CCBTN.ExecBTN(CCDEF.BTN_EXIT);
				break;
			default :
				return false;
		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x, y;

		// Only plain down, move and up match; actions carrying pointer-index bits, from extra
		// fingers, are ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = (int) event.getX();
			y = (int) event.getY();

			synchronized (this) {
				CCTouch.TouchDown_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchMove_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchUp_W(x, y);
			}
		}

		return false;
	}

	@Override
	public void onUpdate(float delta) {
		Main();
	}
}
