package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCPUB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world select and its unlock rule, and the level select's open and locked levels. */
@RunWith(RobolectricTestRunner.class)
public class SelectScreensTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private void at(int mode) {
		// Waits for both the mode and the open view, not just the mode switch.
		host.until(() -> CCGame.g_GameMode == mode && CCGame.g_IsViewOpen, 5);
	}

	/** Taps, plays half a second and checks that the scene stays. */
	private void ignored(float x, float y) {
		int mode = CCGame.g_GameMode;
		host.tap(x, y);
		host.frames(30);
		assertEquals(mode, CCGame.g_GameMode);
		// A pending scene change would show in g_NexMode before g_GameMode changes.
		assertEquals(mode, CCGame.g_NexMode);
	}

	@Test
	public void aWorldOpensWhenLevel40OfTheOneBeforeIsOpen() throws Exception {
		host = GameHost.toMenu();
		// 35 played leaves stages 35 to 39 unplayed. Only the first four of them open, so stage 39
		// stays locked.
		for (int s = 0; s < 35; s++) // five unplayed: level 40 of world 1 is still locked
			CCSave.g_LastScoreA[s] = 100;
		CCGame.g_SelWord = 1; // the pager opens on the world last chosen
		host.tap(340, 280); // Play
		at(4);
		// World 2 stays locked while level 40 of world 1 is locked.
		ignored(240, 355); // world 2's icon
		host.key(KeyEvent.KEYCODE_BACK);
		at(3);

		CCSave.g_LastScoreA[35] = 100; // four unplayed: level 40 opens, and world 2
		host.tap(340, 280);
		at(4);
		host.tap(240, 355);
		at(5);
		// Entering world 2 from the pager leaves the choice at world 1, the value set before.
		assertEquals(1, CCGame.g_SelWord);
		host.key(KeyEvent.KEYCODE_BACK);
		at(4);
		host.tap(240, 665); // back
		at(3);
	}

	@Test
	public void theLevelSelectOpensPlayedLevelsAndTheFirstFourUnplayed() throws Exception {
		host = GameHost.toMenu();
		// Stages 0 to 2 are played, so stages 3 to 6 open and stage 7 is locked.
		CCSave.g_LastScoreA[0] = CCSave.g_LastScoreA[1] = CCSave.g_LastScoreA[2] = 1500;
		CCGame.g_SelWord = 0;
		CCPUB.setGameMode(5);
		at(5);
		ignored(390, 250); // level 8, the fifth unplayed
		host.tap(290, 250); // level 7, the fourth
		at(6);
		// Level 7 is stage 6.
		assertEquals(6, CCGame.g_GameStage);
	}
}
