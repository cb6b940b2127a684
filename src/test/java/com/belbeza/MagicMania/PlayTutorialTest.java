/*
 * Starts world 0, level 0 with the tutorial help on, and tries two links: one off the script and
 * one holding only the first three scripted cells. Neither may change the jewel at (2, 1), the
 * move count or the help state. Only the whole scripted path then scores 150, spends one move,
 * ends the help and hides the mask's text layer. Every check reads the game's static fields.
 */
package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belbeza.MagicMania.Data.CCHelpTBL;
import com.belbeza.MagicMania.Game.CCCondition_Move;
import com.belbeza.MagicMania.Game.CCExec_Help;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMark;
import com.belbeza.MagicMania.Game.CCMaze;

import com.dalretec.gbd.Gbd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first tutorial stage: only its scripted path links, and linking it ends the help, its mask
 * fading out.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTutorialTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void onlyTheWholeScriptedPathLinksAndItEndsTheHelp() throws Exception {
		host = GameHost.toMenu().play(0, 0);
		assertTrue(CCExec_Help.isHelp());
		// Taken before any link, so that the equal count later shows the rejected links spent no
		// move.
		int moves = CCCondition_Move.m_Moved;
		// Kept as the object itself, so assertSame shows it was not removed or replaced.
		CCJewels off = Board.at(2, 1);
		host.link(3, 0, 2, 1, 3, 2, 3, 3, 2, 4);
		Board.ready(host);
		// Flattens the first five cells of stage 0's script into row, column pairs: cell i goes to
		// slots 2i and 2i+1.
		int[] script = new int[10];
		for (int i = 0; i < 5; i++) {
			script[2 * i] = CCHelpTBL.LinkRCTBL[0][i][0];
			script[2 * i + 1] = CCHelpTBL.LinkRCTBL[0][i][1];
		}
		// Six numbers are the first three scripted cells, a valid start of the path that is still
		// too short.
		host.link(java.util.Arrays.copyOf(script, 6));
		Board.ready(host);
		assertSame("a red link of five off the script did nothing", off, Board.at(2, 1));
		assertEquals(moves, CCCondition_Move.m_Moved);
		assertTrue(CCExec_Help.isHelp());

		host.link(script);
		host.until(() -> CCMaze.m_GameScore == 150 && CCMaze.IsAllWaiting(), 5);
		// The whole scripted link spends exactly one move.
		assertEquals(moves - 1, CCCondition_Move.m_Moved);
		assertFalse(CCExec_Help.isHelp());
		host.until(() -> !Gbd.canvas.getTextVisible(CCMark.m_nTextLayer), 2);
	}
}
