/*
 * Links three-cell rows beside or over each obstacle and checks its state once the board settles.
 * link() waits for a still board, paints the row the colour of its first cell so any fixed row
 * links, then waits again; mucus() gives mucus cells as r*7+c over seven columns.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbeza.MagicMania.Game.CCExec_OMucus;
import com.belbeza.MagicMania.Game.CCExec_Obstacle;
import com.belbeza.MagicMania.Game.CCExec_Scr;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The obstacles, on the level with all of them (world C, stage 21: ice at (2,1), a bomb at
 * (2,3), mucus at (4,0) and (4,6), a stone at (4,3), locks at (6,1) and (6,5)) and a level with
 * the bomb spawner.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayObstacleTest {
	/**
	 * The bottom-left three cells, a move that touches no obstacle.
	 */
	private static final int[] BOTTOM = {8, 0, 8, 1, 8, 2};
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private void link(int[] path) {
		Board.ready(host);
		Board.paint(Board.at(path[0], path[1]).m_Type, path);
		host.link(path);
		Board.ready(host);
	}

	private static Set<Integer> mucus() {
		Set<Integer> cells = new HashSet<>();
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (CCExec_Scr.IsScrMucus(r, c))
					cells.add(r * 7 + c);
		return cells;
	}

	@Test
	public void iceAndStoneStepDownWhenABesideIsClearedAndALockWhenItsOwnIs() throws Exception {
		host = GameHost.toMenu().play(2, 20);
		assertEquals(CCExec_Scr.M_ICE2, CCExec_Scr.GetScrAttr(2, 1));
		// Row 1 lies above the ice at (2,1), so clearing (1,1) beside it takes it from ICE2 to
		// ICE1.
		link(new int[] {1, 0, 1, 1, 1, 2});
		assertEquals(CCExec_Scr.M_ICE1, CCExec_Scr.GetScrAttr(2, 1));

		assertEquals(CCExec_Scr.M_STONE2, CCExec_Scr.GetScrAttr(4, 3));
		link(new int[] {3, 2, 3, 3, 3, 4});
		assertEquals(CCExec_Scr.M_STONE1, CCExec_Scr.GetScrAttr(4, 3));

		assertEquals(CCExec_Scr.M_LOCK2, CCExec_Scr.GetScrAttr(6, 1));
		// The lock at (6,1) is on the path itself.
		link(new int[] {6, 0, 6, 1, 6, 2});
		assertEquals(CCExec_Scr.M_LOCK1, CCExec_Scr.GetScrAttr(6, 1));
	}

	@Test
	public void mucusGrowsAfterAMoveThatHitNoneAndGoesWhenABesideIsCleared() throws Exception {
		host = GameHost.toMenu().play(2, 20);
		Set<Integer> before = mucus();
		assertEquals(2, before.size());
		link(BOTTOM);
		host.until(() -> mucus().size() == 3, 3);
		Set<Integer> grown = mucus();
		grown.removeAll(before);
		// The one new cell, decoded back to row g/7 and column g%7, e.g. 34 is (4,6).
		int g = grown.iterator().next();
		assertNull("the mucus took the jewel's cell", Board.at(g / 7, g % 7));

		// Waits until the new mucus can be cleared before the next link.
		host.until(() -> CCExec_OMucus.IsExecClr(g / 7, g % 7), 3);
		before = mucus();
		// The path ends beside the mucus at (4,6): above it, unless (3,6) holds no jewel, then
		// below.
		int r = Board.at(3, 6) != null ? 3 : 5;
		host.link(Board.pathTo(r, 6, Board.at(r, 6).m_Type));
		Board.ready(host);
		host.frames(30);
		assertFalse(CCExec_Scr.IsScrMucus(4, 6));
		assertTrue("no mucus grew", before.containsAll(mucus()));
		assertTrue("a jewel fell in", Board.at(4, 6) != null);
	}

	@Test
	public void bombsCountDownEachMoveAndAtNoneIceTheirSquare() throws Exception {
		host = GameHost.toMenu().play(2, 20);
		CCJewels bomb = Board.at(2, 3);
		// Starts at 8 and counts down one each move.
		assertEquals(8, bomb.cBomb.m_Count);
		link(BOTTOM);
		host.until(() -> bomb.cBomb.m_Count == 7, 2);
		// At 1 the next move ends it, and the 3x3 square around (2,3), rows 1 to 3 and columns 2
		// to 4, turns to ice.
		bomb.cBomb.m_Count = 1;
		link(BOTTOM);
		host.until(() -> bomb.cBomb == null, 2);
		host.until(() -> {
			for (int r = 1; r <= 3; r++)
				for (int c = 2; c <= 4; c++)
					if (!CCExec_Scr.IsScrIce(r, c))
						return false;
			return true;
		}, 3);
	}

	@Test
	public void theBombSpawnerPutsABombOnASpawnedJewel() throws Exception {
		host = GameHost.toMenu().play(1, 20);
		assertEquals(0, Board.count(j -> j.cBomb != null));
		// The spawner's count at 0 makes the spawn after the next move carry a bomb.
		CCExec_Obstacle.cObstacle[0].Count = 0;
		link(BOTTOM);
		assertEquals(1, Board.count(j -> j.cBomb != null));
	}
}
