/*
 * Starts the game through GameHost and checks the menu and a first move: play leads to world
 * select (mode 4), the sound and music switches toggle and are saved on back, rate opens the store
 * page, and a three-cell link scores 60 for one move.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCMaze;
import com.dalretec.gbd.Gbd;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void startsToTheMenuWhosePlayOpensTheWorldSelect() throws Exception {
		host = GameHost.toMenu();
		assertTrue(CCGame.g_IsLoadACT);
		assertEquals(1, Gbd.canvas.getSprite(977).getSegmentId());
		host.frames(1);
		assertTrue("the menu is drawn", host.gpu.indicesDrawn > 0);
		host.tap(340, 280);
		host.until(() -> CCGame.g_GameMode == 4, 3);
	}

	@Test
	public void menuTogglesSoundAndMusicRatesAndBackSavesAndExits() throws Exception {
		host = GameHost.toMenu();
		// Switches sit at y 622 when a banner has been received and at 670 otherwise; x 340 is
		// sound and x 420 is music.
		int y = com.evreNix.FyEvreNix.isBannerReceived() ? 622 : 670;
		host.tap(340, y);
		assertFalse(Gbd.audio.getSoundEnable());
		host.tap(420, y);
		assertFalse(Gbd.audio.getMusicEnable());
		host.tap(420, y);
		assertTrue(Gbd.audio.getMusicEnable());

		// Drains the activities started earlier, so the next read returns the one the rate tap
		// starts.
		while (shadowOf(host.app).getNextStartedActivity() != null) {
		}
		host.tap(420, 380);
		assertEquals("market://details?id=com.belbeza.MagicMania",
				shadowOf(host.app).getNextStartedActivity().getDataString());

		host.key(KeyEvent.KEYCODE_BACK);
		host.until(() -> host.app.isFinishing(), 5);
		// Set true before reloading, so reading back false can only come from the saved file.
		CCSave.g_SoundStatus = true;
		CCSave.LoadConfigFile();
		assertFalse("the sound switch was saved", CCSave.g_SoundStatus);
	}

	@Test
	public void aLinkOfThreeScoresSixty() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		int[] path = GameHost.findLink(3);
		assertNotNull(path);
		// m_Moved holds the moves left, so one link takes it down by one.
		int moves = CCCondition_Move.m_Moved;
		host.link(path);
		host.until(() -> CCMaze.m_GameScore == 60 && CCMaze.IsAllWaiting(), 5);
		assertEquals(moves - 1, CCCondition_Move.m_Moved);
	}
}
