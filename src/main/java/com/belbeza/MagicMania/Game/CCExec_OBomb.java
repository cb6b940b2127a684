/*
 * Counts down bomb obstacles on the board; each bomb starts at 8. setFlag arms one countdown pass
 * with a 16-step delay. Run waits until the board is all waiting, spends the delay one call at a
 * time, then decrements every bomb once. A bomb that reaches zero detonates through
 * cProp.BombObstacle and is removed.
 */
package com.belbeza.MagicMania.Game;

/* Bomb ---------------------------------------------------------------------------------------------*/
public class CCExec_OBomb
{
	public CCMaze cMaze; //宝石控制
	public CCExec_OBomb(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		Init();
	}
	public static boolean m_IsSub_1;
	/* ------------------------------------------------------------------------------------------*/
	public static int m_Delay;
	/* ------------------------------------------------------------------------------------------*/
	public void Init()
	{
		m_IsSub_1 = false;
		m_Delay = 0;
	}
	/* ------------------------------------------------------------------------------------------*/
	public void Run()
	{
		if (!m_IsSub_1) return;
		// The delay counts only while the board is settled, and it counts Run calls rather than
		// frame time.
		if (!CCMaze.IsAllWaiting()) return;
		
		if (m_Delay>0)
		{
			m_Delay--;
			return;
		}
		
		// The flag is cleared before the loop, so each setFlag yields exactly one decrement per
		// bomb.
		m_IsSub_1 = false;
		
		for (int curRow=CCMaze.m_Beg_R; curRow<CCMaze.m_Map_R; curRow++)
		for (int curCol=CCMaze.m_Beg_C; curCol<CCMaze.m_Map_C; curCol++)
		{
			if (CCMaze.cJewels[curRow][curCol]==null) continue;
			if (CCMaze.cJewels[curRow][curCol].cBomb==null) continue;

			CCMaze.cJewels[curRow][curCol].cBomb.m_Count--;
			if (CCMaze.cJewels[curRow][curCol].cBomb.m_Count<=0)
			{
				cMaze.cProp.BombObstacle(curRow, curCol);
				// The bomb is detached first, so RefreshJewelsType sees a plain jewel.
				CCMaze.cJewels[curRow][curCol].cBomb = null;
				CCMaze.cJewels[curRow][curCol].RefreshJewelsType();			
			}
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void setBomb_O(int hY, int hX)
	{
		CCMaze.cJewels[hY][hX].cBomb = new CCBomb();
		CCMaze.cJewels[hY][hX].cBomb.m_Count = 8;
		CCMaze.cJewels[hY][hX].RefreshJewelsType();
	}
	public class CCBomb
	{
		public int	m_Count = 0; //爆炸倒数
	}

	public void setFlag()
	{
		m_IsSub_1 = true;
		m_Delay = 16;
	}
}
