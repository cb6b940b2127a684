/*
 * Each test starts from a fresh save and calls the stage and save helpers directly. The tests
 * cover how advancing a stage crosses into the next world, how a global stage splits into world
 * and level, which levels count as open, and what a pass records. All of it is static state shared
 * by the select screens and the result windows.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCPUB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the select screens, the result windows and the progress report rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {
	@Before
	public void freshSave() {
		// The save fields are static and outlive a test, so each test resets them first.
		CCSave.InitData();
	}

	@Test
	public void theNextStageCarriesIntoTheNextWorldAndStopsAtTheLast() {
		CCGame.g_SelWord = 0;
		CCGame.g_GameStage = 38;
		assertTrue(CCPUB.AddGameStage(1));
		assertEquals(39, CCGame.g_GameStage);
		// From the last level of world 0 the advance returns false and wraps to world 1, level 0.
		assertFalse(CCPUB.AddGameStage(1));
		assertEquals(1, CCGame.g_SelWord);
		assertEquals(0, CCGame.g_GameStage);
		// World 1, level 0 reads 40, which fits 1 × 40 + 0 at 40 levels a world.
		assertEquals(40, CCPUB.GameSunStage());

		CCGame.g_SelWord = 3; // the last world the screens reach
		CCGame.g_GameStage = 39;
		// At world 3 the stage still resets, but the world stays where it is.
		assertFalse(CCPUB.AddGameStage(1));
		assertEquals(3, CCGame.g_SelWord);
		assertEquals(0, CCGame.g_GameStage);
	}

	@Test
	public void aGlobalStageSplitsIntoWorldAndLevel() {
		for (int w = 0; w < 5; w++)
			assertEquals(40, CCSave.getWorldLevelMax(w));
		// 99 = 2 × 40 + 19, so world index 2, level index 19.
		CCSave.AdjustStage(99); // level 100: world 3, level 20
		assertEquals(2, CCSave.m_WorldIdx);
		assertEquals(19, CCSave.m_Stage);
		CCSave.AdjustStage(40);
		assertEquals(1, CCSave.m_WorldIdx);
		assertEquals(0, CCSave.m_Stage);
	}

	@Test
	public void aLevelOpensWhenPlayedOrAmongTheFirstFourUnplayed() {
		// With nothing played, index 3 is the fourth unplayed level and opens, and index 4, the
		// fifth, does not.
		assertTrue(CCSave.chkStageWillOpen(1, 3));
		assertFalse(CCSave.chkStageWillOpen(1, 4));
		// A score at index 20 of g_LastScoreB opens that level of world 1 and counts it as played.
		CCSave.g_LastScoreB[20] = 10; // played out of order: open
		assertTrue(CCSave.chkStageWillOpen(1, 20));
		assertFalse("there is no level 41", CCSave.chkStageWillOpen(1, 40));
		assertEquals(1, CCSave.getPlayedCount(1));
		assertEquals(0, CCSave.getPlayedCount(0));
	}

	@Test
	public void aPassKeepsTheLastScoreAndTheBestScoreAndRating() {
		CCGame.g_SelWord = 2;
		CCSave.UpDataStage(5, 3000, 3);
		// The second, lower pass replaces only the last score; the best score and the rating keep
		// the higher values.
		CCSave.UpDataStage(5, 1200, 1);
		assertEquals(1200, CCSave.getLastScores(5));
		assertEquals(3000, CCSave.getBestScores(5));
		assertEquals(3, CCSave.getRating(5));
		assertEquals(3, CCSave.getWorldRatingNum(2));
		// The world-specific reader for world 0 finds nothing, because the passes went to world 2.
		assertEquals(0, CCSave.getLastScores(0, 5));
	}
}
