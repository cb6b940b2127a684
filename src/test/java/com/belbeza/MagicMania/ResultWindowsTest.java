package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCRate;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCExec_Window;
import com.belbeza.MagicMania.Game.CCMaze;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pass and fail windows, what a pass saves, and the rate dialog on a pass. A level is ended
 * as play would leave it: the score set, the stars risen on the score bar, the last move spent;
 * the game's own result check then runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultWindowsTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	/** Ends the level with this score once the bar shows the stars; waits for the window of state. */
	static void end(GameHost host, int score, int stars, int state) {
		// The order matters. Spending the last move starts the result check, which reads the score
		// and stars already set.
		spendLastMove(host, score, stars);
		// As these tests use it, 7 is the pass window, 8 the fail window and 13 the rate dialog.
		host.until(() -> CCGame.g_CurState == state, 20);
		if (state != 13) // the windows answer once they rest
			window(host, state);
	}

	/** Sets the score, waits for the bar to show the stars, and spends the last move. */
	static void spendLastMove(GameHost host, int score, int stars) {
		CCMaze.m_GameScore = score;
		// The stars rise on the bar over frames after the score changes.
		host.until(() -> CCMaze.m_GameStar == stars, 5);
		// No moves left ends the level.
		CCCondition_Move.setMove(0);
	}

	static void window(GameHost host, int state) {
		// Taps are ignored until the window rests at MOVE_WAIT, so a tap any earlier would be
		// lost.
		host.until(() -> CCGame.g_CurState == state && CCExec_Window.m_Ctrl == CCExec_Window.MOVE_WAIT, 5);
	}

	/** Waits for the task window of a (re)started level. */
	static void restarted(GameHost host) {
		// State 5 is the task window shown when a level starts.
		host.until(() -> CCGame.g_CurState == 5, 5);
	}

	/** Reads the level record back from the app's private Level.ini. */
	static void reload() {
		// The arrays are cleared first so the asserts can only pass on what the file holds, not on
		// values left in memory.
		java.util.Arrays.fill(CCSave.g_LastScoreA, 0);
		java.util.Arrays.fill(CCSave.g_BestScoreA, 0);
		java.util.Arrays.fill(CCSave.g_RatingA, 0);
		assertTrue(CCSave.LoadLevelFile());
	}

	@Test
	public void aPassSavesScoreAndStarsAndRetryKeepsTheBest() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		// 3700 reaches three stars on the bar.
		end(host, 3700, 3, 7);
		reload(); // the level select reads these for "New" and the stars
		assertEquals(3700, CCSave.getLastScores(2));
		assertEquals(3700, CCSave.getBestScores(2));
		assertEquals(3, CCSave.getRating(2));

		host.tap(110, 540); // Retry
		restarted(host);
		// Retry keeps the stage and resets the score.
		assertEquals(2, CCGame.g_GameStage);
		assertEquals(0, CCMaze.m_GameScore);
		host.play(0, 2);
		end(host, 1400, 1, 7);
		reload();
		assertEquals("the last score", 1400, CCSave.getLastScores(2));
		assertEquals("the best stays", 3700, CCSave.getBestScores(2));
		assertEquals("the rating stays", 3, CCSave.getRating(2));

		host.tap(370, 540); // Menu: the level select
		host.until(() -> CCGame.g_GameMode == 5 && CCGame.g_IsViewOpen, 5);
	}

	@Test
	public void nextOnAPassPlaysTheNextLevelAndAfterTheLastOpensTheNextWorld() throws Exception {
		// Stage 39 is the last level of world 1, so Next cannot play a 41st level.
		host = GameHost.toMenu().play(0, 39);
		end(host, 1600, 1, 7);
		host.tap(240, 570); // Next
		host.until(() -> CCGame.g_GameMode == 4 && CCGame.g_IsViewOpen, 5);
		assertEquals("the world select shows the next world", 1, CCGame.g_SelWord);
		// The pass is saved before the scene changes.
		assertEquals(1600, CCSave.g_LastScoreA[39]);

		host.play(0, 2);
		end(host, 1400, 1, 7);
		host.tap(240, 570);
		// From any other level, Next plays the following stage directly.
		restarted(host);
		assertEquals(3, CCGame.g_GameStage);
	}

	@Test
	public void aFailSavesNothingAndSkipPlaysTheNextLevelWhenItCanOpen() throws Exception {
		host = GameHost.toMenu().play(0, 5); // level 7 is not among the first four unplayed: no Skip
		end(host, 0, 0, 8);
		assertFalse(CCExec_Window.m_Skip);
		host.tap(165, 520); // Retry
		restarted(host);
		assertEquals(5, CCGame.g_GameStage);
		host.play(0, 5);
		end(host, 0, 0, 8);
		host.tap(315, 520); // Menu
		host.until(() -> CCGame.g_GameMode == 5 && CCGame.g_IsViewOpen, 5);

		// Nothing has been played, so stage 3 is among the first four unplayed and Skip shows.
		host.play(0, 2);
		end(host, 0, 0, 8);
		assertTrue("level 4 is among the first four unplayed", CCExec_Window.m_Skip);
		host.tap(110, 510); // Skip
		restarted(host);
		assertEquals(3, CCGame.g_GameStage);
		reload();
		// Read back from the file, the failed level still has no score.
		assertEquals("a fail saves no score", 0, CCSave.getLastScores(2));
	}

	/** Plays level 32, where the dialog may show, with half an hour played; ends it passed. */
	private void rateDialog() throws Exception {
		host = GameHost.toMenu();
		// Moving the session start back 31 minutes puts the session past half an hour.
		CCRate.m_StartTime -= 31 * 60_000;
		// Cleared so the next started activity read is the one Rate opens.
		shadowOf(host.app).clearNextStartedActivities(); // the home ad's
		host.play(0, 31);
		end(host, 1500, 1, 13);
		// While the dialog is up the pass is not yet saved; it is saved once the dialog is
		// answered.
		assertEquals("the pass waits for the dialog", 0, CCSave.getLastScores(31));
	}

	@Test
	public void rateOpensTheMarketAndIsNotAskedAgain() throws Exception {
		rateDialog();
		host.tap(240, 550); // Rate
		window(host, 7);
		Intent intent = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.belbeza.MagicMania", intent.getDataString());
		// Zeroed so that only the file can set the flag read back below.
		CCSave.g_RateFlag = 0;
		assertTrue(CCSave.LoadConfigFile());
		assertEquals(CCSave.RATE_RATE, CCSave.g_RateFlag);
		assertEquals("the pass is saved", 1500, CCSave.getLastScores(31));
	}

	@Test
	public void laterIsNotAskedAgainThisSession() throws Exception {
		rateDialog();
		host.tap(110, 510); // Later
		window(host, 7);
		assertNull(shadowOf(host.app).getNextStartedActivity());
		// Set to -1 so the value read back must come from the file.
		CCSave.g_RateFlag = -1;
		assertTrue(CCSave.LoadConfigFile());
		assertEquals(CCSave.RATE_WAIT, CCSave.g_RateFlag);
		host.tap(110, 540); // Retry
		host.play(0, 31);
		// This pass ends at the pass window, not the dialog: the dialog is not asked twice in a
		// session.
		end(host, 1500, 1, 7);
	}

	@Test
	public void neverIsSavedAndNotAskedAgain() throws Exception {
		rateDialog();
		host.tap(370, 510); // Never
		window(host, 7);
		assertNull(shadowOf(host.app).getNextStartedActivity());
		CCSave.g_RateFlag = 0;
		assertTrue(CCSave.LoadConfigFile());
		assertEquals(CCSave.RATE_NOSHOW, CCSave.g_RateFlag);
		// Even in a new session past half an hour, the saved RATE_NOSHOW keeps the dialog away.
		CCRate.Init(); // a new session, half an hour in
		CCRate.m_StartTime -= 31 * 60_000;
		host.tap(110, 540);
		host.play(0, 31);
		end(host, 1500, 1, 7);
	}

	@Test
	public void theRateDialogWaitsForLevel32AndHalfAnHour() throws Exception {
		host = GameHost.toMenu().play(0, 28); // level 29
		CCRate.m_StartTime -= 31 * 60_000;
		// Level 29 is too early for the dialog, even past half an hour.
		end(host, 1600, 1, 7);
		// Undoes the shift, so the session is under half an hour.
		CCRate.m_StartTime += 31 * 60_000; // level 32, under half an hour
		CCGame.g_GameStage = 31; // Retry restarts the level chosen
		host.tap(110, 540);
		host.play(0, 31);
		end(host, 1500, 1, 7);
	}
}
