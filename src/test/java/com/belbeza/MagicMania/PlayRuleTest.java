/*
 * Checks the linking rules on level 0,2 with painted cells: stepping back undoes a step, a link of
 * two or across colours is ignored, and a link of six earns praise.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.PlayAct.CCActEff;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The linking rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayRuleTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void dragBackOverThePreviousCellUndoesTheLastStep() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		int[] path = {0, 0, 0, 1, 0, 2, 0, 3};
		Board.paint(1, path);
		CCJewels last = Board.at(0, 3);
		int moves = CCCondition_Move.m_Moved;
		// Drags from (0,0) to (0,3) then back onto (0,2), leaving three linked cells, so the score
		// is a three-link's 60.
		host.link(0, 0, 0, 1, 0, 2, 0, 3, 0, 2);
		host.until(() -> CCMaze.m_GameScore == 60 && CCMaze.IsAllWaiting(), 5);
		assertEquals(moves - 1, CCCondition_Move.m_Moved);
		assertSame("the undone cell was not cleared", last, Board.at(0, 3));
	}

	@Test
	public void aLinkOfTwoOrOfTwoColoursDoesNothingAndCostsNoMove() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		// Two cells of colour 1, then one of colour 2: the first link is too short, the second
		// mixes colours.
		Board.paint(1, 0, 0, 0, 1);
		Board.paint(2, 0, 2);
		CCJewels first = Board.at(0, 0);
		int moves = CCCondition_Move.m_Moved;
		host.link(0, 0, 0, 1);
		Board.ready(host);
		host.link(0, 0, 0, 1, 0, 2);
		Board.ready(host);
		assertEquals(moves, CCCondition_Move.m_Moved);
		// Summing both score fields checks that neither holds any score.
		assertEquals(0, CCMaze.m_GameScore + CCMaze.m_CurScore);
		assertSame(first, Board.at(0, 0));
	}

	@Test
	public void aLinkOfSixIsPraisedOnceItsClearsEnd() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		int[] path = {0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5};
		Board.paint(1, path);
		host.link(path);
		host.until(() -> Board.effect(CCActEff.T_GOOD), 4);
	}
}
