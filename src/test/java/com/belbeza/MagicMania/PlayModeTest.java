/*
 * Each test plays its mode's level to failure with a single move left, then replays it with the
 * mode's counters set one link short of the goal so the same kind of last link passes.
 */
package com.belbeza.MagicMania;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCExec_Scr;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.Game.CCMode_Fall;
import com.belbeza.MagicMania.Game.CCMode_Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each play mode lost, then won, on its last move: the counters are set as earlier play would
 * have left them and CCCHK_Result decides, ending in play state 8 (failed) or 7 (passed).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	private void lastMove(int[] path, int state) {
		// Leaves one move, so the link ends the level and the result check decides.
		CCCondition_Move.m_Moved = 1;
		host.link(path);
		host.until(() -> CCGame.g_CurState == state, 15);
	}

	/** Plays the level again from its start, as Next does. */
	private void replay(int world, int stage) {
		CCPUB.setGameState(1);
		host.play(world, stage);
	}

	@Test
	public void scoreIsWonWithItsFirstStar() throws Exception {
		host = GameHost.toMenu().play(0, 2);
		lastMove(GameHost.findLink(3), 8);
		replay(0, 2);
		// Score at the first star's threshold; the star must show before the last move.
		CCMaze.m_GameScore = CCMaze.m_ScoreNode[0];
		host.until(() -> CCMaze.m_GameStar == 1, 3);
		lastMove(GameHost.findLink(3), 7);
	}

	@Test
	public void backplaneIsWonWhenAllIsOpened() throws Exception {
		host = GameHost.toMenu().play(0, 7);
		lastMove(GameHost.findLink(3), 8);
		replay(0, 7);
		int[] path = GameHost.findLink(3);
		// Every cell is rewritten as its attribute with the low bit set, and the path's cells one
		// higher, the layout the last link needs to pass.
		for (int r = 0; r < CCMaze.MAP_R; r++)
			for (int c = 0; c < CCMaze.MAP_C; c++)
				CCExec_Scr.ScrMap[r][c] = CCExec_Scr.GetScrAttr(r, c) | 1;
		for (int i = 0; i < path.length; i += 2)
			CCExec_Scr.ScrMap[path[i]][path[i + 1]]++;
		lastMove(path, 7);
	}

	@Test
	public void fallIsWonWhenEveryArticleIsOut() throws Exception {
		host = GameHost.toMenu().play(0, 38);
		lastMove(GameHost.findLink(3), 8);
		replay(0, 38);
		for (CCMode_Fall.CCFall fall : CCMode_Fall.cFall)
			if (fall != null)
				fall.CurNum = fall.TarNum;
		// All falls are counted out but the first, which is one short, and a jewel of its type is
		// put at (8,0) on the bottom row.
		CCMode_Fall.cFall[0].CurNum--;
		Board.at(8, 0).setJewelsType(CCMode_Fall.cFall[0].Type);
		lastMove(GameHost.findLink(3), 7);
	}

	@Test
	public void taskIsWonWhenEveryCountIsMet() throws Exception {
		host = GameHost.toMenu().play(0, 15);
		lastMove(GameHost.findLink(3), 8);
		replay(0, 15);
		CCMode_Task.cTask[0].CurNum = CCMode_Task.cTask[0].TarNum;
		// Task 1 is two short and the path clears three of its colour at (8,0) to (8,2):
		// TarNum-2+3 reaches the target.
		CCMode_Task.cTask[1].CurNum = CCMode_Task.cTask[1].TarNum - 2;
		int[] path = {8, 0, 8, 1, 8, 2};
		Board.paint(CCMode_Task.cTask[1].Type, path);
		lastMove(path, 7);
	}
}
