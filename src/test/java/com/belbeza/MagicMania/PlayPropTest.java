/*
 * Paints a run of colour 1 and links it to make a prop, then links a three-cell path ending on the
 * prop and waits until every jewel it should clear has left the board. The jewels are gathered
 * into sets before that link, so find(cleared::contains) returning null means each of those
 * objects is gone.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;

import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.PlayAct.CCActEff;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Props: made by long links, fired by linking through them. */
@RunWith(RobolectricTestRunner.class)
public class PlayPropTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private static boolean line(CCJewels j) {
		return j.m_Prop == CCJewels.P_CLR_H || j.m_Prop == CCJewels.P_CLR_V;
	}

	@Test
	public void aLinkOfSevenMakesALinePropThatClearsItsLineWhenLinked() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		int[] row = {0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6};
		Board.paint(1, row);
		host.link(row);
		host.until(() -> Board.find(PlayPropTest::line) != null, 10);
		Board.ready(host);
		int[] p = Board.find(PlayPropTest::line);
		// A horizontal prop clears the 7 cells of its row, a vertical one the 9 of its column.
		boolean h = Board.at(p[0], p[1]).m_Prop == CCJewels.P_CLR_H;
		int[] path = Board.pathTo(p[0], p[1], Board.at(p[0], p[1]).m_Type);
		Set<CCJewels> cleared = new HashSet<>();
		for (int i = 0; i < (h ? 7 : 9); i++)
			cleared.add(h ? Board.at(p[0], i) : Board.at(i, p[1]));
		host.link(path);
		host.until(() -> Board.find(cleared::contains) == null, 5);
	}

	@Test
	public void aLinkOfThirteenMakesAMagicBallThatJoinsAnyColourAndClearsIt() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		// Thirteen cells: row 0 left to right, then row 1 back from column 6 to 1, each step an
		// 8-neighbour.
		int[] snake = {0, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 1, 6, 1, 5, 1, 4, 1, 3, 1, 2, 1, 1};
		Board.paint(1, snake);
		host.link(snake);
		int[] star = new int[3];
		host.until(() -> {
			for (CCActEff.CCEff e : CCGameRenderer.cMain.cEff.cEff)
				if (e != null && e.mType == CCActEff.T_PROPSTAR && e.mInt1 == CCJewels.P_MAGIC && e.cPlayAct.mCtrl == 1) {
					star[0] = e.mInt3;
					star[1] = e.mInt2;
					star[2] = Board.at(e.mInt3, e.mInt2).m_Type;
					return true;
				}
			return false;
		}, 10);
		host.until(() -> Board.at(star[0], star[1]).m_Type == CCJewels.T_MAGIC, 5);
		assertEquals("the magic ball keeps its colour", star[2], Board.at(star[0], star[1]).cMagic.MOldType);

		Board.ready(host);
		// The first table colour unless it is the ball's own, then the second.
		int other = Board.maze().JewelsTypeTBL[star[2] == Board.maze().JewelsTypeTBL[0] ? 1 : 0];
		int[] path = Board.pathTo(star[0], star[1], other);
		Set<CCJewels> cleared = new HashSet<>();
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (Board.at(r, c).m_Type == other)
					cleared.add(Board.at(r, c));
		host.link(path);
		host.until(() -> Board.find(cleared::contains) == null, 10);
	}
}
