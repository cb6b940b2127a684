package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.belbeza.MagicMania.PlayAct.CCActTBL;
import com.dalretec.gbd.Gbd;

/* Mucus --------------------------------------------------------------------------------------------*/
/**
 * Mucilage turns one plain element next to it into mucus after each move in which no mucus was
 * hit; it is destroyed when an element beside it is eliminated. Mucus that has just grown plays
 * its growing frames and cannot be destroyed until they end.
 */
public class CCExec_OMucus
{
	public CCMaze cMaze; //宝石控制
	public CCExec_OMucus(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		Init();
	}
	public static boolean m_IsSub_1;
	public static int m_Delay;
	/** Growing frames left, in ticks, per cell. */
	public static int[][] m_Grow = new int[CCMaze.MAP_R][CCMaze.MAP_C];
	/* ------------------------------------------------------------------------------------------*/
	public void Init()
	{
		m_IsSub_1 = false;
		m_Delay = 0;
		m_Grow = new int[CCMaze.MAP_R][CCMaze.MAP_C];
	}
	/* ------------------------------------------------------------------------------------------*/
	public void Run()
	{
		// The growing countdown runs every frame, even when no growth is due.
		int tick = CCPUB.getDeltaTime_H(1);
		for (int r = 0; r < CCMaze.MAP_R; r++)
		for (int c = 0; c < CCMaze.MAP_C; c++)
			if (m_Grow[r][c] > 0) m_Grow[r][c] = Math.max(0, m_Grow[r][c] - tick);

		if (!m_IsSub_1) return;
		// As with the bomb, the mucus grows once the board is still and the settle delay has run out.
		if (!CCMaze.IsAllWaiting()) return;
		// Counts frames of a still board, 16 from setFlag.
		if (m_Delay > 0)
		{
			m_Delay--;
			return;
		}
		// Cleared before the search, so a move grows at most one mucus, even when no cell
		// qualifies.
		m_IsSub_1 = false;

		int count = 0;
		// Each mucus adds up to four neighbours, so MAP_R * MAP_C * 4 bounds the list. A cell next
		// to two mucus goes in twice, doubling its chance.
		int[] cells = new int[CCMaze.MAP_R * CCMaze.MAP_C * 4];
		for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
		for (int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
		{
			if (!CCExec_Scr.IsScrMucus(r, c)) continue;
			count = addCell(cells, count, r - 1, c);
			count = addCell(cells, count, r + 1, c);
			count = addCell(cells, count, r, c - 1);
			count = addCell(cells, count, r, c + 1);
		}
		if (count == 0) return;

		int cell = cells[CCPUB.Random(count)];
		// Unpacks addCell's r * MAP_C + c.
		int r = cell / CCMaze.MAP_C, c = cell % CCMaze.MAP_C;
		cMaze.ClrJewels(r, c);
		CCExec_Scr.SetScrAttr(r, c, CCExec_Scr.M_MUCUS);
		// frames[0] is the ticks per sprite and the entries after it are sprites. The countdown
		// therefore starts at one full pass over them: 4 sprites at 3 ticks give 12.
		m_Grow[r][c] = (CCActTBL.MucusEff_OTBL.length - 1) * CCActTBL.MucusEff_OTBL[0];
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_MUCUS, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
	}
	/**
	 * Adds the cell when it holds a plain element with no cover.
	 */
	private int addCell(int[] cells, int count, int r, int c)
	{
		// The checks run in this order so that cJewels is read only for cells that getCellType
		// accepts.
		if (CCMaze.getCellType(r, c, true, true) == -1) return count;
		// Any attribute at all, mucus included, keeps the cell out.
		if (CCExec_Scr.GetScrAttr(r, c) != 0) return count;
		if (!CCJewels.IsNormalType(CCMaze.cJewels[r][c].m_Type) || CCMaze.cJewels[r][c].m_Prop != CCJewels.P_NULL) return count;
		cells[count] = r * CCMaze.MAP_C + c;
		return count + 1;
	}
	/* ------------------------------------------------------------------------------------------*/
	/**
	 * A committed move: the mucus grows after it unless one is hit meanwhile.
	 */
	public void setFlag()
	{
		m_IsSub_1 = true;
		m_Delay = 16;
	}
	/**
	 * A mucus was hit this move, so none grows.
	 */
	public static void clrFlag()
	{
		m_IsSub_1 = false;
	}
	/**
	 * Whether the mucus at the cell can be destroyed now: not while it is growing.
	 */
	public static boolean IsExecClr(int r, int c)
	{
		// Mucus that never grew, with m_Grow 0, such as mucus placed by the level map, can be
		// destroyed at once.
		return m_Grow[r][c] == 0;
	}
	/* ------------------------------------------------------------------------------------------*/
	/**
	 * Draws the mucus: its growing frames while it grows, then its last frame.
	 */
	public void ShowMucus(int r, int c, int transType)
	{
		int[] frames = CCActTBL.MucusEff_OTBL;
		// The sprite index rises as the countdown falls: with 4 sprites at 3 ticks, 9 shows
		// frames[1] and 0 shows the last. Values above 9 clamp to frames[1].
		int frame = frames.length - 2 - (m_Grow[r][c] + frames[0] - 1) / frames[0];
		Gbd.canvas.writeSprite(frames[1 + Math.max(0, frame)], CCMaze.getCell_CX(c) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + CCExec_Scr.m_Pull_X,
				CCMaze.getCell_CY(r) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y, transType);
	}
}
