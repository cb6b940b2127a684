/*
 * Fills the board's playable cells with jewels, or, when InitJewels gets true, shuffles the jewels
 * already there. The fill source depends on the mode: a test table, the help tables, or random
 * picks from the maze's type table. Every fill loop skips cells outside the screen layout or
 * flagged uninitialised, and creates each jewel at its cell's pixel position. The loops share the
 * public cursors R and C, and GetRanCell hands its swap partner to Reset_Maze through Get_R and
 * Get_C.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Function.CCPUB;

/* Jewels ------------------------------------------------------------------------------------------*/
public class CCExec_Init
{
	public CCMaze cMaze; //宝石控制
	/* ------------------------------------------------------------------------------------------*/
	public CCExec_Init(CCMaze cm)
	{
		cMaze = cm;
		cTempJewels = new CCJewels[9][7];
	}
	/* ------------------------------------------------------------------------------------------*/
	private void InitJewels_Test()
	{
		for (R=CCMaze.m_Beg_R; R<CCMaze.m_Map_R; R++)
		for (C=CCMaze.m_Beg_C; C<CCMaze.m_Map_C; C++)
		{
			// Cells that fail either check get no jewel and stay empty.
			if (!CCExec_Scr.IsScrValid(R, C)) continue;
			if (CCExec_Scr.IsUnInit(R, C)) continue;

			// The test table is indexed by absolute row and column, so it must cover rows up to
			// m_Map_R and columns up to m_Map_C.
			int iType = CCTest.TestTBL[R][C];
			cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), iType, 3, true);
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	private void InitJewels_Help()
	{
		// Help mode needs a type table and leaves the board unfilled without one; the prop table
		// is optional.
		if (CCExec_Help.TypeTBL==null) return;
		
		for (R=CCMaze.m_Beg_R; R<CCMaze.m_Map_R; R++)
		for (C=CCMaze.m_Beg_C; C<CCMaze.m_Map_C; C++)
		{
			if (!CCExec_Scr.IsScrValid(R, C)) continue;
			if (CCExec_Scr.IsUnInit(R, C)) continue;
			
			int iType = CCExec_Help.TypeTBL[R][C];
			cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), iType, 3, true);

			if (CCExec_Help.PropTBL!=null)
			{
				int iProp = CCExec_Help.PropTBL[R][C];
				if (iProp!=CCJewels.P_NULL)
				{
					// A magic prop also switches the jewel's type to T_MAGIC, and a bomb-obstacle
					// prop attaches a countdown through cBomb.
					CCMaze.cJewels[R][C].setJewelsProp(iProp);
					if (iProp==CCJewels.P_MAGIC) CCMaze.cJewels[R][C].setJewelsType(CCJewels.T_MAGIC);				
					if (iProp==CCJewels.P_BOMB_O) cMaze.cBomb.setBomb_O(R, C);
				}
			}
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	private void InitJewels_All()
	{
		for (R=CCMaze.m_Beg_R; R<CCMaze.m_Map_R; R++)
		for (C=CCMaze.m_Beg_C; C<CCMaze.m_Map_C; C++)
		{
			if (!CCExec_Scr.IsScrValid(R, C)) continue;
			if (CCExec_Scr.IsUnInit(R, C)) continue;

			// The index is drawn below m_JewelsMax, so only the first m_JewelsMax entries of
			// JewelsTypeTBL are ever used.
			int iIdx = CCPUB.Random(CCMaze.m_JewelsMax);
			cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), cMaze.JewelsTypeTBL[iIdx], 3, true);
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	private boolean IsValidCell(int iHR, int iHC)
	{
		// Empty cells and articles are excluded, so shuffling never moves an article.
		if (CCMaze.cJewels[iHR][iHC]==null) return false;
		if (CCJewels.IsArticle(CCMaze.cJewels[iHR][iHC].m_Type)) return false;
		return true;
	}
	/* ------------------------------------------------------------------------------------------*/
	private boolean GetRanCell(int iHR, int iHC)
	{
		// The scan starts at a random offset and wraps mod 9 and mod 7, so each of the 63 cells
		// from m_Beg_R/m_Beg_C is visited once. For example, Ran_R=7 and iR=3 give row
		// (10%9)+m_Beg_R = 1+m_Beg_R.
		Ran_R = CCPUB.Random(9);
		Ran_C = CCPUB.Random(7);
		
		for (int iR=0; iR<9; iR++)
		for (int iC=0; iC<7; iC++)
		{
			Get_R = (iR+Ran_R)%9 + CCMaze.m_Beg_R;
			Get_C = (iC+Ran_C)%7 + CCMaze.m_Beg_C;
			if ((Get_R==iHR)&&(Get_C==iHC)) continue;
			if (IsValidCell(Get_R, Get_C)) return true;
		}
		return false;
	}
	/* ------------------------------------------------------------------------------------------*/
	public void ClearJewels(boolean IsValid)
	{
		// With true the jewels are kept for shuffling. Otherwise every cell is reset, starting
		// from row and column 0 rather than m_Beg_R/m_Beg_C.
		if (IsValid) return;
		for (R = 0; R < CCMaze.m_Map_R; R++)
		for (C = 0; C < CCMaze.m_Map_C; C++)
		{
			cMaze.InitCell(R, C);
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void InitJewels(boolean IsValid)
	{
		// The shuffle flag wins over test mode, test mode over help, and random fill is the
		// fallback.
		if (IsValid) InitJewels_NoMove();
		else if (CCTest.JEWELS_TEST) InitJewels_Test();
		else if (CCExec_Help.isHelp()) InitJewels_Help();
		else InitJewels_All();
	}
	/* ------------------------------------------------------------------------------------------*/
	public void InitJewels_NoMove()
	{
		Reset_Maze();
	}
	/* ------------------------------------------------------------------------------------------*/
	private void Reset_Maze()
	{
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
		{
			// Each valid cell is swapped with a random other valid cell, which may already have
			// been visited. The shuffle stops early only when no second valid cell exists.
			if (IsValidCell(R, C))
			{
				if (GetRanCell(R, C))
				{
					cMaze.SwapCell_B(R, C, Get_R, Get_C);
				}
				else return;
			}
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public static CCJewels[][] cTempJewels;
	/**
	 * These are shared cursors, so running one board loop from inside another would overwrite
	 * them.
	 */
	public int R, C, Ran_R, Ran_C, Get_R, Get_C;
}
