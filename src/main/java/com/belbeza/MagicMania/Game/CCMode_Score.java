/*
 * Score target mode: draws the target score in the info bar, never reports finished itself, and
 * counts as won when CCMaze.m_GameStar is above zero.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;

public class CCMode_Score implements CCMode_OBJ
{
	public CCMaze	cMaze;
	public CCMode_Score(CCMaze cMaze)
	{
		this.cMaze = cMaze;
	}
	
	public void InfoBar(int x, int y, int layer)
	{		
		/// ScoreInfo
		Gbd.canvas.writeSprite(171, x-25, y-20, layer);

		CCPUB.ShowNum(CCMaze.m_TarScore, x-25, y+17,
			13, 1, 5,
			CCNumActTBL.InfoATBL, layer);
	}
	
	public boolean chkResult()
	{
		return CCMaze.m_GameStar > 0;
	}
	
	public void Run() { }
	public boolean chkFinish() { return false; }
	public void init() {}
}
