/*
 * Finds and displays a move hint on a 9 by 7 jewel grid. Main runs three steps each frame.
 * CHKCondition resets everything while the board is busy, the result state machine is not in its
 * running mode, or a pass, fail, link or help is active. CHKHint then advances a delay and, once
 * it reaches CHKDLY, searches for a group of three or more linkable jewels. ShowHint wobbles the
 * marked jewels once the delay reaches SHOWDLY. HintBuff serves as visit marks during the search
 * and as the set of hinted cells for display and reset.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;

public class CCCHK_Hint
{
				public	CCMaze			cMaze;
	
				/**
				 * Grows toward SHOWDLY. The search waits for CHKDLY and the wobble waits for
				 * SHOWDLY; ExecHint and setHelpHint jump it straight to SHOWDLY.
				 */
				public	int				m_HintChkDly;
				public	int				m_HintCount;
				public	int				m_HintType;
	
				public	boolean			m_isHint;

				public	int				Ran_R;
				public	int				Ran_C;
				public	int				Cur_R;
				public	int				Cur_C;
				
				public	float			m_Angle;
				public	float			m_Count_A;
	
		public	static	final	int		MAP_R			=	9;
		public	static	final	int		MAP_C			=	7;
			
				public	final	float	ANGLE_AREA		=	32.0f;
				public	final	float	ANGLE_SPEED		=	1.2f;
						
		public	static	final	int		CHKDLY			=	60;	
		public	static	final	int		SHOWDLY			=	300;
	public	boolean[][]	HintBuff;
	
	public	CCCHK_Hint(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		HintBuff = new boolean[MAP_R][MAP_C];
	}
	
	/**
	 * Runs the search twice from one cell. The first pass only counts and leaves HintBuff cleared.
	 * If that count reaches 3, a second pass keeps the group marked in HintBuff for ShowHint and
	 * initBuff.
	 */
	private	boolean	CHKCell(int r,int c)
	{
		int	Type = CCMaze.getCellType(r,c,true,false);
		if(Type == -1)	return false;
		
		if(CCJewels.IsNoCtrl(Type))	return false;
		
		m_HintCount = 0;
		m_HintType = -1;
		Search(r,c,false);
		if(m_HintCount >= 3)
		{
			Search(r,c,true);		// データの取得
			m_isHint = true;
			return true;
		}
		return false;
	}
	
	private	void	CHKCondition()
	{
		if(!CCMaze.IsAllWaiting() || !CCCHK_Result.chkIsRun() || CCExec_NoMove.m_NoMovedCtrl!=1 || CCCHK_Result.m_IsPass ||
			CCCHK_Result.m_IsOver || cMaze.cLink.IsLink() || CCExec_Help.isHelp())
		{
			init();
		}
	}
	
	private	void	CHKHint()
	{
		if(m_HintChkDly <SHOWDLY)
				m_HintChkDly += CCPUB.getDeltaTime_H(1);
		
		if(m_isHint)	return;
		if(m_HintChkDly <CHKDLY)		return;
		
		// Removes the previous marks and their rotation before a new search.
		initBuff();
		if(!IsHint())
		{
			// No group was found. T_NOMOREMOVE is sent only while g_CurState is STATE_RUNNING.
			if(CCGame.g_CurState == CCDEF.STATE_RUNNING)
				CCGameRenderer.cMSG.SendMessage(CCActEff.T_NOMOREMOVE,0,0);
		}
	}
	
	private void	HintAngle()
	{
		m_Count_A += CCPUB.getDeltaTime_H(ANGLE_SPEED);
		// Produces a triangle wave between -16 and 16. For example, a counter of 0 gives |0-32|-16
		// = 16, 32 gives -16, and 48 gives 0.
		m_Angle = Math.abs(m_Count_A%(ANGLE_AREA*2)-ANGLE_AREA)-(ANGLE_AREA/2.0f);
	}
	
	private	boolean	IsHint()
	{		
		// The random start offsets vary which group gets hinted, and the modulo wraps the scan so
		// all 63 row/column pairs are still tried. For example, Ran_R 7 with r 3 gives row 10 % 9
		// = 1, plus m_Beg_R.
		Ran_R = CCPUB.Random(MAP_R);
		Ran_C = CCPUB.Random(MAP_C);
		
		for(int	r=0;r<MAP_R;r++)
		for(int	c=0;c<MAP_C;c++)
		{
			Cur_R = (Ran_R+r)%MAP_R+CCMaze.m_Beg_R;
			Cur_C = (Ran_C+c)%MAP_C+CCMaze.m_Beg_C;
			
			if(CHKCell(Cur_R,Cur_C))	return true;
		}
		return false;
	}
	
	// With IsMark false only counts the linked cells; with IsMark true leaves them marked in HintBuff
	private	void Search(int r,int c,boolean IsMark)
	{
		boolean	flg;
	
		int	idx_Type = getJewelsType(r,c);
		if(idx_Type == -1)	return;
		if(HintBuff[r][c])	return;
	
		// The first accepted cell fixes the group type. Later cells join if they match that type
		// or are T_MAGIC, so a magic jewel links into a group of any type. If the first cell is
		// magic, the type becomes T_MAGIC and only magic jewels can join after it.
		if(m_HintType == -1)	m_HintType = idx_Type;
	
		flg = false;
		if(m_HintType == idx_Type)
																flg = true;
		if(idx_Type == CCJewels.T_MAGIC)										flg = true;

		if(flg)
		{
			if(!IsMark)	m_HintCount++;
	
			HintBuff[r][c] = true;
			SearchSub(r,c,IsMark);
		}
	
		// In the counting pass, the mark is removed on return, so it only stops the recursion from
		// revisiting cells on the current path. In the marking pass, marks stay, so each cell is
		// entered once.
		if(!IsMark)	HintBuff[r][c] = false;
	}
	
	/**
	 * Tries all eight neighbours. Any neighbour for which getJewelsType returns -1 ends that
	 * branch.
	 */
	private	void SearchSub(int r,int c,boolean IsMark)
	{
		Search(r-1,c  ,IsMark);
		Search(r+1,c  ,IsMark);
		Search(r,  c-1,IsMark);
		Search(r,  c+1,IsMark);
		
		Search(r-1,c-1,IsMark);
		Search(r-1,c+1,IsMark);
		Search(r+1,c-1,IsMark);
		Search(r+1,c+1,IsMark);
	}

	private	void ShowHint()
	{
			int			r,c;
		
			if(!m_isHint)	return;
			if(m_HintChkDly<SHOWDLY)return;
		
			HintAngle();		// 角度の計算
		
			for(r=0;r<MAP_R;r++)
			for(c=0;c<MAP_C;c++)
			{
				if(HintBuff[r][c] && CCMaze.cJewels[r][c] != null)
				{
					// Magic jewels in the hinted group are left unrotated.
					if(CCMaze.cJewels[r][c].m_Type != CCJewels.T_MAGIC)
						CCMaze.cJewels[r][c].cPlayAct.mRotation = m_Angle;				// 角度の設定
				}
			}
	}

	private	int	getJewelsType(int r,int c)
	{
		int	Type = CCMaze.getCellType(r,c,true,false);
		if(Type == -1)													return -1;
		// Only jewels in the C_WAIT state can belong to a hint.
		if(CCMaze.cJewels[r][c].m_Ctrl != CCJewels.C_WAIT)							return -1;
		if(CCJewels.IsNoLink(Type))										return -1;
		if(CCJewels.IsNoCtrl(Type))										return -1;
		return Type;
	}
	
	public	void ExecHint()
	{
		// Forcing the delay lets a found hint show on the next ShowHint. A new search runs only if
		// no hint is held.
		m_HintChkDly = SHOWDLY;
	
		if(!m_isHint)
		{
			IsHint();
		}
	}
	
	public	boolean	IsScrLock(int r,int c)
	{
		// Cells outside m_Map_R by m_Map_C are treated as locked.
		if(r <  0 || r>=CCMaze.m_Map_R)	return true;
		if(c <  0 || c>=CCMaze.m_Map_C)	return true;
	
		return CCExec_Scr.IsScrLock(r,c);
	}

	public	void	Main()
	{
		CHKCondition();
		CHKHint();
		ShowHint();
	}
	
	public	void	init()
	{		
		if(m_isHint)	initBuff();
		
		m_isHint = false;
		m_HintCount = 0;	
		m_HintType = -1;
		m_HintChkDly = 0;
		
		// Starts the wave at its zero point, since |16-32|-16 = 0.
		m_Count_A = ANGLE_AREA/2.0f;
	}

	public	void	initBuff()
	{
			int		r,c;
			
			for(r=0;r<MAP_R;r++)
			for(c=0;c<MAP_C;c++)
			{
				if(HintBuff[r][c])
				{
					HintBuff[r][c] = false;
					// Resets the rotation of previously hinted jewels so they are not left tilted.
					if(CCMaze.cJewels[r][c] != null)	CCMaze.cJewels[r][c].cPlayAct.mRotation = 0;
				}
			}
	}
	
	public	void	setHelpHint(int r,int c,int type,int	HelpAct)
	{
		m_isHint = true;
		m_HintChkDly = SHOWDLY;
	}
}
