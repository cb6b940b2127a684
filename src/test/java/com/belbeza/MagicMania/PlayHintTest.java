/*
 * Checks, on level 0,2, the hint that rocks one linkable colour after the board idles, and the
 * reshuffle of a board with no link. jewels() lists the cells row by row, empty ones as null, so
 * list equality compares places and set equality only which jewels are there.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belbeza.MagicMania.Game.CCCHK_Hint;
import com.belbeza.MagicMania.Game.CCExec_NoMove;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The hint after the board has idled, and the reshuffle when no link is left. */
@RunWith(RobolectricTestRunner.class)
public class PlayHintTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private static List<CCJewels> jewels() {
		List<CCJewels> all = new ArrayList<>();
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				all.add(Board.at(r, c));
		return all;
	}

	@Test
	public void aLinkableGroupRocksAfterThreeHundredIdleTicksUntilTouched() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		CCCHK_Hint hint = Board.maze().cHint;
		// Starts the idle count 30 ticks short of SHOWDLY, so the hint comes within about half a
		// second rather than after the full wait; after 10 frames nothing rocks yet.
		hint.m_HintChkDly = CCCHK_Hint.SHOWDLY - 30;
		host.frames(10);
		assertEquals(0, Board.count(j -> j.cPlayAct.mRotation != 0));
		host.until(() -> Board.count(j -> j.cPlayAct.mRotation != 0) >= 3, 2);
		int[] p = Board.find(j -> j.cPlayAct.mRotation != 0);
		int type = Board.at(p[0], p[1]).m_Type;
		assertEquals("one colour rocks", 0, Board.count(j -> j.cPlayAct.mRotation != 0 && j.m_Type != type));

		host.link(GameHost.findLink(3));
		Board.ready(host);
		assertEquals(0, Board.count(j -> j.cPlayAct.mRotation != 0));
		// Touching resets the idle count below the show mark.
		assertTrue(hint.m_HintChkDly < CCCHK_Hint.SHOWDLY);
	}

	@Test
	public void aBoardWithNoLinkIsReshuffled() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		int[] colours = Board.maze().JewelsTypeTBL;
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				Board.paint(colours[r % 2 * 2 + c % 2], r, c);
		List<CCJewels> before = jewels();
		host.until(() -> CCExec_NoMove.m_IsNoMoved, 3);
		host.until(() -> !CCExec_NoMove.m_IsNoMoved, 5);
		Board.ready(host);
		List<CCJewels> after = jewels();
		assertEquals("the same jewels", new HashSet<>(before), new HashSet<>(after));
		assertFalse("in new places", before.equals(after));
		assertNotNull("with a link", GameHost.findLink(3));
	}
}
