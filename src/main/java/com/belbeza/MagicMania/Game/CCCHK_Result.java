/*
 * Drives the end-of-level sequence as a static state machine that Run advances each frame. Play
 * stays in M_GAMERUN until chkFinish reports that time or moves ran out or the mode object has
 * finished. After that, remaining special jewels are detonated, leftover moves or time become
 * bonus props that are also detonated, and chkResult decides pass or fail. A pass or fail
 * animation then leads to M_EXECSTATE, which hands the stored state to CCPUB.setGameState. Outside
 * M_GAMERUN, each step first waits for m_GameDly to run down. The mode, delay and pass/over flags
 * are static, so other classes read them directly.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCRate;
import com.belbeza.MagicMania.PlayAct.CCActEff;

public class CCCHK_Result
{
	
		public	static	final int		M_GAMEBEG			=	0;			
		public	static	final int		M_GAMERUN			=	1;
		public	static	final int		M_CHKFINISH			=	2;
		public	static	final int		M_EXECPROP1			=	3;
		public	static	final int		M_EXECPRICE			=	4;
		public	static	final int		M_EXECPROP2			=	5;
		public	static	final int		M_CHKRESULT			=	6;
		public	static	final int		M_GAMEPASS			=	7;
		public	static	final int		M_GAMEOVER			=	8;
		public	static	final int		M_EXECSTATE			=	9;
	
				/**
				 * Prop values handed to T_MAGIC_A for bonus jewels; PrizeProp picks an entry with
				 * CCPUB.Random(2).
				 */
				public	final int[]		PricePropTBL		=	{
																	8,
																	16,
																	2
																};
		public	static	int				m_Mode;
		public	static	int				m_GameDly;
	
		public	static	boolean			m_IsOver;
		public	static	boolean			m_IsPass;
		public	static	int				m_ExecState;
	
				public	CCMaze			cMaze;

	public	CCCHK_Result(CCMaze cMaze)
	{
		this.cMaze = cMaze;
	}
	
	/**
	 * P_BOMB_O props are ignored, so a board holding only those skips straight to the bonus or
	 * result step.
	 */
	private	boolean IsExistProp()
	{
		for(int r=CCMaze.m_Beg_R;r<CCMaze.m_Map_R;r++)
		for(int c=CCMaze.m_Beg_C;c<CCMaze.m_Map_C;c++)
		{
			if(CCMaze.cJewels[r][c] != null && CCMaze.cJewels[r][c].m_Prop!=CCJewels.P_NULL
										&& CCMaze.cJewels[r][c].m_Prop!=CCJewels.P_BOMB_O)	return true;
		}
		return false;
	}
	
	private	boolean	ExecProp()
	{		
		int r,c;
		
		// This is set on every call, including the one that finds no prop left. So the step after
		// the last detonation also waits out 80, unless setMode overrides it in the same frame.
		m_GameDly = 80;
		
		for(r=CCMaze.m_Beg_R;r<CCMaze.m_Map_R;r++)
		for(c=CCMaze.m_Beg_C;c<CCMaze.m_Map_C;c++)
		{
			if(CCMaze.cJewels[r][c]==null || CCMaze.cJewels[r][c].m_Prop==CCJewels.P_NULL
														|| CCMaze.cJewels[r][c].m_Prop==CCJewels.P_BOMB_O)	continue;
			
			// Clears only the first prop found and reports the step as unfinished, so props go off
			// one per delay period.
			CCMaze.SetJewelsClr1(r,c,0);
			return false;
		}
	
		return true;
	}
	
	private	void	GamePass()
	{
		// Asks the map to move out on each call until IsMoved(2) reports it is done. m_Mode is
		// assigned directly rather than through setMode, so only the 16 delay applies before
		// M_EXECSTATE.
		cMaze.cScrMap.setMoveIn(false);
		if(cMaze.cScrMap.IsMoved(2))
		{
			m_ExecState =M_GAMEPASS;
			m_Mode =M_EXECSTATE;
			m_GameDly = 16;	
		}
	}
	private	void	GameOver()
	{
		int		i,j,r,c,rr,cc;
	
		rr = CCPUB.Random(CCMaze.m_Map_R);
		cc = CCPUB.Random(CCMaze.m_Map_C);
		
		for(i=CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++)
		for(j=CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++)
		{
			// Wraps the scan from a random start. For example, with m_Beg_R 1, m_Map_R 10, rr 4
			// and i 1, r = 1 + 5 % 9 = 6.
			r = CCMaze.m_Beg_R + (i+rr)%(CCMaze.m_Map_R-CCMaze.m_Beg_R);	c = CCMaze.m_Beg_C + (j+cc)%(CCMaze.m_Map_C-CCMaze.m_Beg_C);
			if(CCMaze.cJewels[r][c] == null)		continue;
			
			int t = CCMaze.cJewels[r][c].m_Type;
			int s = CCMaze.cJewels[r][c].cPlayAct.mSpriteId;
			int x = (int)CCMaze.cJewels[r][c].cPlayAct.mXVal;
			int y = (int)CCMaze.cJewels[r][c].cPlayAct.mYVal;

			CCGameRenderer.cMSG.SendMessage(CCActEff.T_THROW,s,0,t,x,y);
			CCMaze.cJewels[r][c] = null;
			// Removes one jewel per Run call. Only when none remain does the mode move on, with a
			// delay of 64.
			return;
		}
		
		m_ExecState	= M_GAMEOVER;
		m_Mode = M_EXECSTATE;
		m_GameDly = 64;
	}
	
	private	boolean	IsExecPrize()
	{
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE && CCCondition_Move.getMove() != 0)
			return true;
		
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME && CCCondition_Time.getTime() != 0)
			return true;
	
		return false;
	}
	
	private	void	SendBonusMSG()
	{
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE)	CCGameRenderer.cMSG.SendMessage(CCActEff.T_MOVESBONUS,0,0);
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME)	CCGameRenderer.cMSG.SendMessage(CCActEff.T_TIMEBONUS,0,0);
	}
	
	private	void	PrizeProp()
	{
		if(CCMaze.getRanJewels(-1,true,true,true,false,true))
		{					
			CCMaze.SetJewelsClr1(CCMaze.m_Tar_R,CCMaze.m_Tar_C,100);
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAGIC_A,CCMaze.m_Tar_R,CCMaze.m_Tar_C,PricePropTBL[CCPUB.Random(2)],270,710);
		}
	}
	
	/**
	 * Each step converts 5 units of time into one bonus prop. It returns true only once the time
	 * is 0.
	 */
	private boolean TimePrice()
	{
		if(CCCondition_Time.getTime() == 0)	return true;
		m_GameDly = 10;
		CCCondition_Time.Sub(5);	PrizeProp();
		return false;
	}
	
	/**
	 * Each step converts one remaining move into one bonus prop. It returns true only once the
	 * moves are 0.
	 */
	private boolean MovePrice()
	{
		if(CCCondition_Move.getMove() == 0)	return true;
	
		m_GameDly = 10;	
		CCCondition_Move.Sub(1);
		PrizeProp();
		return false;
	}
	
	public	static boolean chkIsRun()					{		return	m_Mode == M_GAMERUN;									}
	/**
	 * T_FAIL is sent only on the change from not over to over, not on repeated calls.
	 */
	public	static void		setIsOver(boolean val)		{		if(!m_IsOver && val)	CCGameRenderer.cMSG.SendMessage(CCActEff.T_FAIL,0,0);
																	m_IsOver = val;		}
	public	static void		setIsPass(boolean val)		{		if(!m_IsOver && val)	CCGameRenderer.cMSG.SendMessage(CCActEff.T_COMPLETE,0,0);
																	m_IsPass = val;
																}
	
	private	void	setMode(int val)
	{
		m_Mode = val;
		
		switch(m_Mode)
		{
			// The intermediate steps pause 32 each, while the pass and fail animations get the
			// longer 160 and 128 delays.
			case	M_EXECPRICE:	m_GameDly = 4*8;									break;
			case	M_EXECPROP1:	m_GameDly = 4*8;									break;
			case	M_EXECPROP2:	m_GameDly = 4*8;									break;
			case	M_CHKRESULT:	m_GameDly = 4*8;									break;

			case	M_GAMEPASS:		m_GameDly = 160;									break;
			case	M_GAMEOVER:		m_GameDly = 128;									break;
		}
	}
	
	public	void	Init()
	{
		m_Mode = M_GAMEBEG;
		m_IsOver = false;
		m_IsPass = false;
		m_GameDly = 0;
		m_ExecState = 0;
	}

	public	void	Run()
	{		
		// The first call after m_IschkResult is cleared only sets the flag and does nothing else,
		// skipping one frame.
		if(!CCMaze.m_IschkResult) 	CCMaze.m_IschkResult = true;
		else
		{
			if(m_Mode != M_GAMERUN)
			{
				// Touch is disabled on every call outside M_GAMERUN. The mode logic below runs
				// only once m_GameDly is zero or less.
				CCMaze.m_IsTouch = false;				
				if(m_GameDly > 0)		{	m_GameDly -= CCPUB.getDeltaTime_H(1);	return;		}
			}
			
			switch(m_Mode)
			{	
				case M_GAMEBEG:		if(cMaze.cScrMap.IsMoved(1))
									{
										// Play starts only after the map has moved in and the
										// first fall delay has reached 0.
										if(CCMaze.m_FallDly_1St == 0)
										{
											m_Mode = M_GAMERUN;
										}
									}	break;
			
				case M_GAMERUN:		if(chkFinish())
									{
										setMode(M_CHKFINISH);
									}	break;
			
				case M_CHKFINISH:	if(!CCMaze.IsAllWaiting())	break;

									if(IsExistProp())
									{
										setMode(M_EXECPROP1);
										// T_LASTCLEAR is sent here only when the level is already
										// failing at this point.
										if(!chkResult())	CCGameRenderer.cMSG.SendMessage(CCActEff.T_LASTCLEAR,0,0);
										break;
									}
									
									if(IsExecPrize())
									{
										setMode(M_EXECPRICE);
										SendBonusMSG();
										break;
									}
									
									setMode(M_CHKRESULT);		break;
			
				case M_EXECPROP1:	if(!ExecProp())				break;
									if(!CCMaze.IsAllWaiting())	break;
									
									// Once the props are gone, any leftover moves or time earn a
									// bonus before the result check.
									if(IsExecPrize())
									{
										setMode(M_EXECPRICE);
										SendBonusMSG();
										break;
									}
			
									setMode(M_CHKRESULT);		break;
													
				// Any play condition other than CONDI_MOVE takes the time branch.
				case M_EXECPRICE:	if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
									{		if(!MovePrice())			break;	
									}
									else
									{		if(!TimePrice())			break;	}
									if(!CCMaze.IsAllWaiting())		break;
								
									setMode(M_EXECPROP2);			break;

				// Detonates the bonus props created in M_EXECPRICE, one per delay period, before
				// the final check.
				case M_EXECPROP2:	if(!ExecProp())					break;
									if(!CCMaze.IsAllWaiting())		break;
										
									setMode(M_CHKRESULT);			break;

				case M_CHKRESULT:	if(chkResult())
									{
										setMode(M_GAMEPASS);
										setIsPass(true);
									}
									else
									{
										setMode(M_GAMEOVER);
										setIsOver(true);
									}	break;
			
				case M_GAMEPASS:	GamePass();							break;
			
				case M_GAMEOVER:	GameOver();							break;
			
				// M_GAMEPASS is held while CCRate.chkCondition() is true. Otherwise the stored
				// state is applied.
				case M_EXECSTATE:	if(m_ExecState == M_GAMEPASS && CCRate.chkCondition())	break;
				
									CCPUB.setGameState(m_ExecState);	break;
			}
		}
	}
			
	/**
	 * Play conditions other than time and move never finish here.
	 */
	public boolean chkFinish()
	{
		if(CCMaze.m_PlayCondition == CCData.CONDI_TIME)
		{
			if(CCCondition_Time.getTime() == 0)	return true;
			if(CCMaze.mModeObj.chkFinish())		return true;
			
			return false;
		}
		
		if(CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
		{
			if(CCCondition_Move.getMove() == 0)	return true;
			if(CCMaze.mModeObj.chkFinish())		return true;
			
			return false;
		}
		
		return false;
	}

	public boolean chkResult()
	{
		// Every listed task must hold. Code 1 needs a nonzero m_GameStar, 2 needs m_IsAllOpened, 4
		// needs every fall counter at its target, and 3 needs every task counter at its target.
		// Unknown codes are ignored, and an empty task list passes.
		for(int i=0;i<CCMaze.m_TaskInfoNum;i++)
		{
			switch(CCMaze.m_TaskInfo[i])
			{
				case 1:if(CCMaze.m_GameStar == 0)	return false;
				break;
				
				case 2:
				if(CCMaze.m_IsAllOpened == false)	return false;		
				break;
				
				case 4:
					for(int k=0;k<CCMode_Fall.m_FallNum;k++)
					{
						if(CCMode_Fall.cFall[k]==null)				continue;
						if(CCMode_Fall.cFall[k].CurNum < CCMode_Fall.cFall[k].TarNum)	return false;
					}
				break;
				
				case 3:
					for(int k=0;k<CCMode_Task.mTaskNum;k++)
					{
						if(CCMode_Task.cTask[k]==null)					continue;
						if(CCMode_Task.cTask[k].CurNum < CCMode_Task.cTask[k].TarNum)	return false;
					}
			}
		}
		
		return true;
	}
}
