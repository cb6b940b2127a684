/*
 * Holds up to three obstacle generators for the level. Each has a type and a random countdown
 * between Dly1 and Dly2. MakeObstacle is called with a cell, ticks every generator, and when one
 * expires either changes that cell's type to the obstacle or puts a bomb on it. The buffer, index
 * and loop counter are static and shared by all instances.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Function.CCPUB;

/* ------------------------------------------------------------------------------------------*/
public class CCExec_Obstacle
{
	public CCMaze cMaze; //宝石控制
	/* ------------------------------------------------------------------------------------------*/
	public CCExec_Obstacle(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		cObstacle = new CCObstacle[BUFFMAX];
	}
	/* ------------------------------------------------------------------------------------------*/
	public static final int BUFFMAX = 3;
	/* ------------------------------------------------------------------------------------------*/
	public static CCObstacle[] cObstacle;
	/**
	 * m_Idx is the next free slot. Init must run before a level's obstacles are set, because it
	 * resets m_Idx to 0 and empties the slots.
	 */
	public static int m_Idx;
	public static int i;
	/* ------------------------------------------------------------------------------------------*/
	public void Init()
	{
		m_Idx = 0;
		for (i=0; i<BUFFMAX; i++)
		{
			cObstacle[i] = null;
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public class CCObstacle
	{
		//数据
		public int Type;		//类型		
		public int Dly1;		//参数1 延迟的下限
		public int Dly2;		//参数2 延迟的上限

		//计时
		public int Count;		//倒数计时
	}
	/* ------------------------------------------------------------------------------------------*/
	public void setObstacle(int vType, int vD1, int vD2)
	{
		// Type 0 means no obstacle and uses no slot.
		if (vType==0) return;
		
		cObstacle[m_Idx] = new CCObstacle();
		cObstacle[m_Idx].Type = vType;
		cObstacle[m_Idx].Dly1 = vD1;
		cObstacle[m_Idx].Dly2 = vD2;
		// The count is Dly1 plus Random(Dly2-Dly1). For example, Dly1=4 and Dly2=10 give 4 plus
		// Random(6).
		cObstacle[m_Idx].Count = CCPUB.Random(cObstacle[m_Idx].Dly2-cObstacle[m_Idx].Dly1)+cObstacle[m_Idx].Dly1;
		
		m_Idx++;
	}
	/* ------------------------------------------------------------------------------------------*/
	public void MakeObstacle(int CtrlCol, int curRow, int curCol)
	{
		for (i=0; i<BUFFMAX; i++)
		{
			if (cObstacle[i]==null) continue;
			// Every call ticks every slot, so the count is in MakeObstacle calls. A count of 0
			// fires on the next call.
			cObstacle[i].Count--;
			if (cObstacle[i].Count<0)
			{
				cObstacle[i].Count = 
					cObstacle[i].Dly1+
					CCPUB.Random(cObstacle[i].Dly2-cObstacle[i].Dly1);
				
				// O_BOMB puts a bomb on the cell and stops the loop, so no later slot can change
				// that cell on this call.
				if (cObstacle[i].Type==CCData.O_BOMB)
				{
					cMaze.cBomb.setBomb_O(curRow, curCol);
					return;
				}else
				{
					// Later slots that expire on the same call overwrite this type.
					CCMaze.cJewels[curRow][curCol].
					setJewelsType(cObstacle[i].Type);
				}
			}
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void Run()
	{
	}
}
