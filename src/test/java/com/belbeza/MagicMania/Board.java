package com.belbeza.MagicMania;

import com.belbeza.MagicMania.Game.CCCHK_Result;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.PlayAct.CCActEff;

import java.util.function.Predicate;

/** The board of the level being played, for the play tests: its maze, jewels and effects. */
final class Board {
	static CCMaze maze() {
		return CCGameRenderer.cMain.cRun.cMaze;
	}

	/**
	 * Null where a cell holds no jewel, as when mucus has taken it; callers check before use.
	 */
	static CCJewels at(int r, int c) {
		return CCMaze.cJewels[r][c];
	}

	/** Gives the jewels at the cells (row, column pairs) one colour, as spawning might have. */
	static void paint(int type, int... cells) {
		// Cells come in row, column pairs; an odd-length array throws past its end.
		for (int i = 0; i < cells.length; i += 2)
			at(cells[i], cells[i + 1]).setJewelsType(type);
	}

	/** A path of three along a row or column ending at the cell, the two others plain jewels
	 *  painted the colour. */
	static int[] pathTo(int r, int c, int type) {
		// Left, right, up, down. The path starts two cells away in that direction, so (r, c) is
		// always its last cell.
		int[][] steps = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
		for (int[] s : steps) {
			int[] path = {r + 2 * s[0], c + 2 * s[1], r + s[0], c + s[1], r, c};
			// Only the far end needs the bounds check, since the middle lies between it and (r,
			// c). A missing middle jewel fails plain().
			if (inside(path[0], path[1]) && plain(at(path[0], path[1])) && plain(at(path[2], path[3]))) {
				// The end cell keeps its type; callers pass its own colour, or another colour for
				// the magic ball.
				paint(type, path[0], path[1], path[2], path[3]);
				return path;
			}
		}
		return null;
	}

	static boolean inside(int r, int c) {
		// A cell inside the grid without a jewel counts as outside.
		return r >= 0 && r < CCMaze.MAP_R && c >= 0 && c < CCMaze.MAP_C && at(r, c) != null;
	}

	static boolean plain(CCJewels j) {
		return j != null && CCJewels.IsNormalType(j.m_Type) && j.m_Prop == CCJewels.P_NULL;
	}

	/** Row and column of the first jewel that matches, or null. */
	static int[] find(Predicate<CCJewels> p) {
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (at(r, c) != null && p.test(at(r, c)))
					return new int[] {r, c};
		return null;
	}

	static int count(Predicate<CCJewels> p) {
		int n = 0;
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				if (at(r, c) != null && p.test(at(r, c)))
					n++;
		return n;
	}

	/** Whether an effect of the type (a CCActEff.T_ value, the message that made it) is alive. */
	static boolean effect(int type) {
		for (CCActEff.CCEff e : CCGameRenderer.cMain.cEff.cEff)
			if (e != null && e.mType == type)
				return true;
		return false;
	}

	/** Plays until the board is still, no prop is on its way and the level takes touches. */
	static void ready(GameHost host) {
		// The limit is 10 s of real time. A prop still flying would change jewels under the next
		// link.
		host.until(() -> CCMaze.IsAllWaiting() && CCMaze.m_IsTouch && CCCHK_Result.chkIsRun()
				&& !effect(CCActEff.T_PROPSTAR) && !effect(CCActEff.T_MAGIC_A), 10);
		host.frames(2);
	}
}
