/*
 * Drives the pause window by tap and by back key on a moves level, then pauses the activity itself
 * on a level against the clock and measures the time left over about a second of frames.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCCondition_Time;
import com.belbeza.MagicMania.Game.CCExec_Window;
import com.belbeza.MagicMania.Game.CCMaze;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause window (button 101 on the info bar, or back) and the system pausing the app. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	/**
	 * State 9 counts only once its window has settled in MOVE_WAIT, so the next tap reaches its
	 * buttons.
	 */
	private void state(int state) {
		host.until(() -> CCGame.g_CurState == state
				&& (state != 9 || CCExec_Window.m_Ctrl == CCExec_Window.MOVE_WAIT), 5);
	}

	@Test
	public void pauseResumesRestartsAndQuitsToTheLevelSelect() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		host.link(GameHost.findLink(3));
		host.until(() -> CCMaze.m_GameScore == 60 && CCMaze.IsAllWaiting(), 5);

		host.tap(440, 700); // pause
		state(9);
		host.tap(240, 350); // resume
		state(6);
		host.key(KeyEvent.KEYCODE_BACK); // back pauses, and resumes
		state(9);
		host.key(KeyEvent.KEYCODE_BACK);
		state(6);
		// The level starts with 20 moves; the one link cost one, and pausing and resuming cost
		// none.
		assertEquals(19, CCCondition_Move.getMove());

		host.tap(440, 700);
		state(9);
		host.tap(130, 390); // restart
		state(5);
		assertEquals(20, CCCondition_Move.getMove());
		assertEquals(0, CCMaze.m_GameScore);

		// Restart stops at the task window (state 5), so play taps it away before pausing again.
		host.play(0, 2);
		host.tap(440, 700);
		state(9);
		host.tap(350, 390); // menu
		host.until(() -> CCGame.g_GameMode == 5 && CCGame.g_IsViewOpen, 5);
	}

	@Test
	public void theSystemPausingTheAppPausesTheGameAndItsClock() throws Exception {
		host = GameHost.toMenu().play(0, 10); // a level against the clock
		long left = CCCondition_Time.getTime();
		host.controller.pause();
		host.frames(60);
		host.controller.resume();
		// Resuming the activity brings up the pause window rather than returning to play.
		state(9);
		host.frames(60);
		assertTrue("the clock stood: " + (left - CCCondition_Time.getTime()) + " ms gone",
				left - CCCondition_Time.getTime() < 200);
		host.tap(240, 350);
		state(6);
		// Thirty frames are about half a second, so more than 300 ms gone shows the clock running
		// again.
		host.frames(30);
		assertTrue("the clock runs again", left - CCCondition_Time.getTime() > 300);
	}
}
