/*
 * Mode that is won by opening every covered cell. init counts the unopened cells in the map area
 * into m_SumNum. Run recounts them into m_CurNum on each update, and the info bar shows cells
 * opened over the total.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;

public class CCMode_Scr implements CCMode_OBJ
{
	public CCMaze	cMaze;
	public CCMode_Scr(CCMaze cMaze)
	{
		this.cMaze = cMaze;
	}
	
	/**
	 * Static, so these counts are shared across instances.
	 */
	public static int	m_CurNum;
	public static int 	m_SumNum;
	
	public void InfoBar(int x, int y, int layer)
	{
		/// ScrInfo
		Gbd.canvas.writeSprite(169, x, y-20, layer);
		
		Gbd.canvas.writeSprite(163, x-40, y+10, layer);
		
		/// cur
		CCPUB.ShowNum(m_SumNum-m_CurNum, x+10, y+10, 14, 1, 2, CCNumActTBL.InfoBTBL, layer);
		
		///  /
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10], x+25, y+10, layer);
		
		/// sum
		CCPUB.ShowNum(m_SumNum, x+40, y+10, 14, 1, 1, CCNumActTBL.InfoBTBL, layer);
	}	
	
	public void Run()
	{
		m_CurNum = 0;
		for(int i=CCMaze.m_Beg_R; i<CCMaze.m_Map_R; i++)
		{
			for(int j=CCMaze.m_Beg_C; j<CCMaze.m_Map_C; j++)
			{
				if(!cMaze.cScrMap.IsOpened(i, j))
				{
					m_CurNum++;
				}
			}
		}
	}
	
	/**
	 * Depends only on CCMaze.m_IsAllOpened, not on m_CurNum.
	 */
	public boolean chkFinish()
	{
		if(CCMaze.m_IsAllOpened) return true;

		return false;
	}
	
	public boolean chkResult()
	{
		if(CCMaze.m_IsAllOpened) return true;

		return false;
	}

	public void init()
	{
		m_SumNum = 0;
		for(int i=CCMaze.m_Beg_R; i<CCMaze.m_Map_R; i++)
		{
			for(int j=CCMaze.m_Beg_C; j<CCMaze.m_Map_C; j++)
			{
				if(!cMaze.cScrMap.IsOpened(i, j))
					m_SumNum++;
			}
		}
		m_CurNum = m_SumNum;
	}
}
