/*
 * Sets the move and time counters just above their warning or end marks, then plays frames to see
 * the warning flag set, cleared once it has sounded, and the level fail into state 8.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCCondition_Time;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level's condition: moves or time, warned of near their end, ending the level at 0. */
@RunWith(RobolectricTestRunner.class)
public class PlayConditionTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void movesWarnAtFiveAndEndTheLevelAtNone() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		// Six moves left raises the flag; the link brings it to five, where the warning sounds and
		// the flag drops.
		CCCondition_Move.m_Moved = 6;
		host.frames(2);
		assertTrue(CCCondition_Move.m_IsSoundWarning);
		host.link(GameHost.findLink(3));
		host.frames(2);
		assertEquals(5, CCCondition_Move.m_Moved);
		assertFalse("the moves warning sounded", CCCondition_Move.m_IsSoundWarning);

		Board.ready(host);
		// One move left: the link spends it and the level fails.
		CCCondition_Move.m_Moved = 1;
		host.link(GameHost.findLink(3));
		host.until(() -> CCGame.g_CurState == 8, 15);
	}

	@Test
	public void timeRunsInPlayWarnsUnderFifteenSecondsAndEndsTheLevelAtNone() throws Exception {
		host = GameHost.toMenu().play(0, 10);
		long time = CCCondition_Time.getTime();
		host.frames(30);
		assertTrue(CCCondition_Time.getTime() < time - 300);
		// Puts the time left just above the 15 s mark, so it is below 15000 ms by the time the
		// warning has sounded.
		CCCondition_Time.m_OverTime = 15_300;
		host.frames(2);
		assertTrue(CCCondition_Time.m_IsSoundWarning);
		host.until(() -> !CCCondition_Time.m_IsSoundWarning, 2);
		assertTrue(CCCondition_Time.getTime() < 15_000);

		CCCondition_Time.m_OverTime = 1_000;
		host.until(() -> CCGame.g_CurState == 8, 15);
		assertEquals(0, CCCondition_Time.getTime());
	}
}
