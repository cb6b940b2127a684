/*
 * Plays one level of the puzzle. Each frame, Main reads touches, then runs the work for the
 * current game state: setup, task window, maze play, pause, pass, fail or rate. After that it runs
 * the shared services, applies any requested state change, handles system pause, resets per-frame
 * counters, and checks for a mode change. Within this file, g_CurState changes only in
 * SystemState, which copies g_NexState. So a state requested during a frame drives the switch only
 * on the next frame, while window move-ins start in the same frame. Init starts a stage from
 * scratch, while Resume only reopens the view and keeps maze and state. Back-key presses arrive
 * through CCTouch and are polled in Main, not handled in onKeyDown.
 */
package com.belbeza.MagicMania.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.CCObject;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCAd;
import com.belbeza.MagicMania.Function.CCBTN;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCRate;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.Game.CCCondition_Time;
import com.belbeza.MagicMania.Game.CCExec_Help;
import com.belbeza.MagicMania.Game.CCExec_NoMove;
import com.belbeza.MagicMania.Game.CCExec_Window;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.belbeza.MagicMania.Text;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.utils.CCTimer;

public class CCRun implements CCObject {
	// /////////////////////////////////////////////////////////////////////////////////////////
	// 场景资源文件名
	// /////////////////////////////////////////////////////////////////////////////////////////
	public static final String[] SceneScrTBL = {Text.SCENE1_SCR, Text.SCENE2_SCR, Text.SCENE3_SCR, Text.SCENE4_SCR, Text.SCENE1_SCR, Text.SCENE2_SCR};

	// /////////////////////////////////////////////////////////////////////////////////////////
	// 对象
	// /////////////////////////////////////////////////////////////////////////////////////////
	public CCMaze cMaze;
	public CCActEff cEff;

	public CCRun(CCActEff cEff) {
		// 迷宫对象
		cMaze = new CCMaze();

		// 特效对象
		this.cEff = cEff;
		// The effects object comes from CCMain and is shared with the world and level scenes; here
		// it is bound to this scene's maze.
		this.cEff.SetMaze(cMaze);
	}

	private void BTNMain() {
	}

	private void BTNSel() {
		CCBTN.BTNRun();
		int id = CCBTN.m_ExecBTN;
		switch (id) {
			// 下一关
			case CCDEF.BTN_NEXT :
				// AddGameStage(1) returning true means another stage exists, so that stage starts
				// again from INIT; false sends play back to world selection.
				if (CCPUB.AddGameStage(1)) {
					CCPUB.setGameState(CCDEF.STATE_INIT);
				} else {
					CCPUB.setGameMode(CCDEF.MODE_SELWORD);
				}
				break;
			// 暂停
			case CCDEF.BTN_PAUSE :
				// Pause is accepted only while running, so a press in a window state does nothing.
				if (CCGame.g_CurState == CCDEF.STATE_RUNNING) {
					CCPUB.setGameState(CCDEF.STATE_PAUSE);
				}
				break;
			case CCDEF.BTN_RESUME :
				// These buttons pass their id to the window's move-out and don't act at once.
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCDEF.BTN_RESUME);
				break;
			case CCDEF.BTN_MENU :
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCDEF.BTN_MENU);
				break;
			case CCDEF.BTN_RESTART :
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCDEF.BTN_RESTART);
				break;
			case CCDEF.BTN_TEST :
				CCPUB.setGameState(CCDEF.STATE_FAIL);
				break;
			// 评分
			case CCDEF.BTN_RATE :
				// Rate and no-show both record the choice and save before passing; later passes
				// without saving anything.
				CCSave.UpDataUseRate(CCSave.RATE_RATE);
				CCSave.UpdataData();
				CCPUB.Rate();
				CCPUB.setGameState(CCDEF.STATE_PASS);
				break;
			case CCDEF.BTN_SKIP :
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCDEF.BTN_SKIP);
				break;
			// 开启帮助
			case CCDEF.BTN_CLOSE :
				CCMaze.m_IsExecedHelp = true;
				break;
			case CCDEF.BTN_NOSHOW :
				CCSave.UpDataUseRate(CCSave.RATE_NOSHOW);
				CCSave.UpdataData();
				CCPUB.setGameState(CCDEF.STATE_PASS);
				break;
			// 提示
			case CCDEF.BTN_HINT :
				cMaze.ExecHint();
				break;
			case CCDEF.BTN_CONTINUE :
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCDEF.BTN_CONTINUE);
				break;
			case CCDEF.BTN_LATER :
				CCPUB.setGameState(CCDEF.STATE_PASS);
				break;
			// 音乐控制
			case CCDEF.BTN_MUSIC :
				CCPUB.setMusicStatus();
				break;
			case CCDEF.BTN_SOUND :
				CCPUB.setSoundStatus();
				break;
		}
		CCBTN.m_ExecBTN = -1;
	}

	private void Exit() {
		if (CCGame.g_CurMode == CCGame.g_NexMode) {
			return;
		}
		if (CCGame.g_ViewExec != CCDEF.VIEWDARK) {
			ViewDark();
		}
		if (CCGame.g_IsViewDark) {
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		}
	}

	private void KeyBackFun() {
		// The flag set in onKeyDown is read here each frame, and each state maps Back to a button:
		// running to pause, pass or fail to menu, pause to resume, rate to later; any other state
		// ignores it.
		if (CCTouch.getKeyBack()) {
			switch (CCGame.g_CurState) {
				case CCDEF.STATE_RUNNING :
					CCBTN.ExecBTN(CCDEF.BTN_PAUSE);
					break;
				case CCDEF.STATE_PASS :
					CCBTN.ExecBTN(CCDEF.BTN_MENU);
					break;
				case CCDEF.STATE_FAIL :
					CCBTN.ExecBTN(CCDEF.BTN_MENU);
					break;
				case CCDEF.STATE_PAUSE :
					CCBTN.ExecBTN(CCDEF.BTN_RESUME);
					break;
				case CCDEF.STATE_RATE :
					CCBTN.ExecBTN(CCDEF.BTN_LATER);
					break;
				default :
					break;
			}
		}
	}

	/**
	 * 通用主函数
	 */
	private void Main() {
		synchronized (this) {// 控制器
			CCTouch.ReadTouch();
		}
		// 运行时间
		CCPUB.RunTime();
		// 游戏开始
		switch (CCGame.g_CurState) {
			// 初始化
			case CCDEF.STATE_INIT :
				// Effects and maze are reset before InitAgain, and the task window follows through
				// SystemState on this same frame.
				cEff.Init();
				cMaze.Init();
				cMaze.InitAgain();
				CCPUB.setGameState(CCDEF.STATE_TASK);
				break;
			// 开始
			case CCDEF.STATE_INITAGAIN :
				// When m_IsNoMoved is set, the task window is skipped and play resumes at once;
				// either way, InitAgain runs afterwards.
				if (CCExec_NoMove.m_IsNoMoved) {
					CCPUB.setGameState(CCDEF.STATE_RUNNING);
				} else {
					cEff.Init();
					CCPUB.setGameState(CCDEF.STATE_TASK);
				}
				cMaze.InitAgain();
				break;
			// 运行
			case CCDEF.STATE_RUNNING :
				cMaze.Main();
				break;
			// 任务窗口
			case CCDEF.STATE_TASK :
				CCCondition_Time.PauseTime();
				CCExec_Window.TaskWindow(240, 400);
				break;
			// 暂停
			case CCDEF.STATE_PAUSE :
				CCPUB.setPauseSCR();
				CCCondition_Time.PauseTime();
				// The shared frame delta is zeroed on every paused frame.
				CCTimer.setDeltaTime(0.0f);
				CCExec_Window.PauseWindow(240, 400);
				break;
			// 胜利
			case CCDEF.STATE_PASS :
				CCPUB.setPauseSCR();
				CCExec_Window.PassWindow(240, 380);
				break;
			// 失败
			case CCDEF.STATE_FAIL :
				CCPUB.setPauseSCR();
				CCExec_Window.FailWindow(240, 380);
				break;
			// 评分
			case CCDEF.STATE_RATE :
				CCRate.Run();
				break;
		}
		// 信息条
		cMaze.cInfobar.Run();
		// 按钮控制
		BTNMain();
		// 按钮选择
		BTNSel();
		// 特效
		cEff.Run();
		// 广告栏
		CCAd.Ad();
		// 媒体播放
		CCMedia.MediaContrl();
		// 场景跳转控制
		CCPUB.SceneDashCtrl();
		// 视图暂停
		CCPUB.showPauseSCR();
		// 帮助执行标记
		CCExec_Help.MarkCtrl();
		// 按键功能(暂停)
		KeyBackFun();
		// 系统状态控制
		SystemState();
		// 系统响应控制
		SystemResponse();
		// 参数重置
		ResetPara();
		// Runs last, so a mode change never cuts off this frame's services; it starts the fade
		// once, then switches modes after the fade-out completes.
		Exit();
	}

	/**
	 * 参数重置
	 */
	private void ResetPara() {
		// 第N次一消次数(可用于某些消除检测).
		CCMaze.m_MagicClearNum_Pre = CCMaze.m_MagicClearNum_Cur;
		// For example, three single clears this frame leave Pre at 3 and Cur at 0 for the next
		// frame.
		CCMaze.m_MagicClearNum_Cur = 0;
	}

	/**
	 * 系统响应控制
	 */
	private void SystemResponse() {
		// A system pause becomes a pause request only while running, and both flags are cleared
		// every frame, so a signal in any other state is dropped.
		if (CCGame.g_isonPause && CCGame.g_CurState == CCDEF.STATE_RUNNING) {
			CCPUB.setGameState(CCDEF.STATE_PAUSE);
		}
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
	}

	/**
	 * 系统状态控制
	 */
	private void SystemState() {
		// Only pause, pass, fail and task open a window when entered; running, init, initagain and
		// rate change state without one.
		if (CCGame.g_CurState != CCGame.g_NexState) {
			CCGame.g_CurState = CCGame.g_NexState;

			switch (CCGame.g_CurState) {
				case CCDEF.STATE_PAUSE :
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					break;
				// /////////////////////////////////////////////////////////////////////
				case CCDEF.STATE_PASS :
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitPass();
					break;
				case CCDEF.STATE_FAIL :
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitFail();
					break;
				case CCDEF.STATE_TASK :
					CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
					CCExec_Window.InitTask();
					break;
			}
		}
	}

	private void ViewDark() {
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWDARK;
	}

	private void ViewOpen() {
		// Loads the screen for the selected world onto text layer 0 before fading in.
		CCPUB.loadText(SceneScrTBL[CCGame.g_SelWord], 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec = CCDEF.VIEWOPEN;
	}

	/**
	 * Sets state INIT and loads stage 0 through AddGameStage(0), so the first frame after this
	 * runs the INIT branch of Main.
	 */
	public void Init() {
		// 游戏时间
		CCGame.g_RunTime = 0;
		// 暂停界面
		CCGame.g_isonPause = false;
		// 恢复游戏
		CCGame.g_isonResume = false;
		// 模式拷贝
		CCGame.g_CurMode = CCGame.g_NexMode;
		// 状态拷贝
		CCPUB.setGameState(CCDEF.STATE_INIT);
		// 按钮初始化
		CCBTN.InitBTN();
		// 触摸初始化
		CCTouch.InitTouch();
		// 载入关卡
		CCPUB.AddGameStage(0);
		// 音乐
		CCMedia.PlayGameMusic(false);
		// 视图初始化
		ViewOpen();
	}

	/**
	 * 恢复的时候不回各个相关的初始化函数和共用函数
	 */
	public void Resume() {
		// 模式拷贝
		CCGame.g_CurMode = CCGame.g_NexMode;
		// 暂停界面
		CCGame.g_isonPause = false;
		// 恢复游戏
		CCGame.g_isonResume = false;
		// 触摸初始化
		CCTouch.InitTouch();
		// 视图初始化
		ViewOpen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				// Only records the press; KeyBackFun acts on it during the next frame, and
				// returning true consumes the key.
				CCTouch.KeyBack(true);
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
