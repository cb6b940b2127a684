/*
 * Runs a goal where the player collects falling article jewels. init reads one level data row into
 * the goal list (a type, target count and spawn count for each entry, up to three), a spawn delay
 * range, and per-column flags for initial placement, inlet spawning and exits. Run places the
 * initial articles once, then removes articles resting on exit cells and draws the exit markers.
 * MakeArticle turns new jewels into articles after a countdown, and AddArticle raises collected
 * counts that InfoBar and chkFinish read. The static arrays are replaced on each construction, so
 * all instances share the latest ones.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.belbeza.MagicMania.PlayAct.CCActTBL;
import com.belbeza.MagicMania.PlayAct.CCPlayAct;
import com.dalretec.gbd.Gbd;

public class CCMode_Fall implements CCMode_OBJ
{
	public CCMaze	cMaze;
	public CCMode_Fall(CCMaze cMaze)
	{
		this.cMaze = cMaze;
		
		// One entry per board column; init fills them and the column loops always run over 7.
		InitBuff = new int[7];
		InBuff   = new int[7];
		OutBuff  = new int[7];
		LowestRowBuff = new int[7];
		
		cFall = new CCFall[FALLMAX];
	}
	
	/**
	 * Calls left before the next spawn; MakeArticle decrements it on every call in fall mode.
	 */
	public int m_MakeDly;
	
	/**
	 * Set by InitArticle, so initial placement happens once per init().
	 */
	public boolean m_IsInit;
	/**
	 * One collection goal: jewel Type, TarNum to collect, CurNum collected so far, MakeNum spawned
	 * so far.
	 */
	public class CCFall
	{
		public	int Type;
		public	int TarNum;
		public int CurNum;
		public int MakeNum;
		
		public	CCFall()
		{
			Type = -1;
			TarNum = 0;
			CurNum = 0;
			MakeNum = 0;
		}
	}
	
	public final int				FALLMAX = 3;
	/**
	 * init fills slots contiguously from 0, so entries below m_FallNum (0 to 3) are non-null.
	 */
	public static CCFall[]	cFall;
	public static int			m_FallNum;
	public static int 			m_ArticleNum;
	public static  int[] InitBuff;
	public static	int[] InBuff   ; 
	public static	int[] OutBuff  ;
	public static	int[] LowestRowBuff;

	
	/**
	 * Events 31, 32 and 33 map to article types 9, 10 and 11; any other event is ignored.
	 */
	public static void CollectArticle(int Event)
	{
		switch(Event)
		{
			case 31:   
			 AddArticle(9);
			 break;
		
			case 32: 
			 AddArticle(10);
			 break;
		
			case 33: 
			 AddArticle(11);
			 break;
		}
	}
	
	/**
	 * Every goal of this type gains one, capped at TarNum, so with TarNum 5 and CurNum 5 another
	 * call leaves 5.
	 */
	public static void AddArticle(int Type)
	{
		for(int i=0; i<m_FallNum; i++)
		{
			if(cFall[i]==null)
				continue;
			
			if(cFall[i].Type==Type)
			{
				cFall[i].CurNum++;
				if(cFall[i].CurNum > cFall[i].TarNum)
					cFall[i].CurNum = cFall[i].TarNum;
			}
		}
	}
	
	/**
	 * For each column flagged in InitBuff, scans rows 0 to 8 from the top and turns the first
	 * present jewel into an article; cJewels is indexed [row][column], so j is the row here.
	 */
	private void InitArticle()
	{
		if(m_IsInit) return ;
		
		m_IsInit = true;
		
		for(int i=0; i<7; i++)
		{
			if(InitBuff[i]==1)
			{
				for(int j=0; j<9; j++)
				{
					if(cMaze.cJewels[j][i] != null)
					{
						int Type = this.chkArticle(9);
						cMaze.cJewels[j][i].setJewelsType(Type);
						m_MakeDly = m_MakeDlyBeg;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Counts articles on the board. With none left, a delay above 10 is cut to 10 so one comes
	 * soon; with two or more, the delay is held at m_MakeDlyBeg.
	 */
	private void chkIsArticle()
	{
		m_ArticleNum = 0;
		for(int i=cMaze.m_Beg_R; i<cMaze.m_Map_R; i++)
		{
			for(int j=cMaze.m_Beg_C; j<cMaze.m_Map_C; j++)
			{
				if(cMaze.cJewels[i][j] != null &&
					 CCJewels.IsArticle(cMaze.cJewels[i][j].m_Type))
					m_ArticleNum++;
			}
		}
		
		if(m_ArticleNum==0 && m_MakeDly > 10)
			m_MakeDly = 10;
			
		if(m_ArticleNum >= 2)
			m_MakeDly = m_MakeDlyBeg;
	}
	
	public int	m_MakeDlyBeg;
	public int	m_MakeDlyEnd;
	public void SetMakeDly()
	{
		// Beg plus a random offset from CCPUB.Random over the width End minus Beg.
		m_MakeDly = m_MakeDlyBeg+CCPUB.Random(m_MakeDlyEnd-m_MakeDlyBeg);
	}

	/**
	 * Only in PLAY_FALL; the delay counts down on every call, and a spawn happens only in
	 * columns whose InBuff entry is set.
	 */
	public void MakeArticle(int Default, int r, int c)
	{
		if((cMaze.m_PlayMode != CCData.PLAY_FALL)) return;
		
		// Runs before the countdown so its delay changes apply to this very call.
		chkIsArticle();
		// Post-decrement: with delay 2, two calls return (leaving 1, then 0) and the third spawns,
		// leaving -1.
		if(m_MakeDly-- > 0) return ;

		// A non-inlet column still drains the delay, so a later call in an inlet column can spawn
		// at once.
		if(InBuff[c]==0) return ;
		
		SetMakeDly();
		int Type = chkArticle(Default);
		cMaze.cJewels[r][c].setJewelsType(Type);
	}
	
	/**
	 * Starts at a random goal and walks the goals circularly; for example, with 3 goals and r = 2
	 * it checks 2, 0, 1. The first goal with spawns still owed gets MakeNum raised and its type
	 * returned; otherwise DefaultType comes back unchanged.
	 */
	public int chkArticle(int DefaultType)
	{
		int r = CCPUB.Random(m_FallNum);
		for(int i=0; i<m_FallNum; i++)
		{
			int j = (r+i)%m_FallNum;
			if(cFall[j]==null) continue;
			
			if(cFall[j].MakeNum < cFall[j].TarNum)
			{
				DefaultType = cFall[j].Type;
				cFall[j].MakeNum++;
				break;
			}
		}
		return DefaultType;
	}
	
	public final int InfoBar_MidX = 110;
	/**
	 * Row m_FallNum-1 gives the slot x positions around 110; two goals sit at 70 and 150.
	 */
	public final int[][]	InfoBar_XTBL={
		{InfoBar_MidX},
		{InfoBar_MidX-40, InfoBar_MidX+40},
		{InfoBar_MidX-60, InfoBar_MidX   , InfoBar_MidX+60}
	};
	
	/**
	 * Returns the index of the first goal whose type matches the cell's jewel, or m_FallNum when
	 * none does.
	 */
	private int	getInfoBar_X(int r, int c)
	{
		int Type = cMaze.cJewels[r][c].m_Type;
		int i;
		for(i=0; i<m_FallNum; i++)
			if(cFall[i] != null && cFall[i].Type == Type)
				break;

		return i;
	}
	
	/// articles standing on an exit cell are sent to the info bar and removed
	public void CheckArticle()
	{
		if(cMaze.m_PlayMode != CCData.PLAY_FALL)
			return ;
			
		for(int j=0; j<7; j++)
		{
			int i = LowestRowBuff[j];
			
			// Skips unless the column is an exit, its lowest cell holds a waiting article, and
			// IsScrLock reports no lock there.
			if(OutBuff[j]==0 ||
				cMaze.cJewels[i][j] == null ||
				!CCJewels.IsArticle(cMaze.cJewels[i][j].m_Type) ||
				cMaze.cJewels[i][j].m_Ctrl != CCJewels.C_WAIT ||
				CCExec_Scr.IsScrLock(i, j)) continue;
				
			int Idx 		= this.getInfoBar_X(i,j);
			// Slot x picked by goal count and goal index: with 2 goals and index 1 it is 150.
			int InfoBarX = this.InfoBar_XTBL[m_FallNum-1][Idx];
			int JewelsAct  = CCJewels.GetJewelsACT(cMaze.cJewels[i][j].m_Type);
			// T_COLLECTRES flies the article sprite from its cell to its info bar slot at y 30.
			CCGameRenderer.cMSG.SendMessage(
				CCActEff.T_COLLECTRES, JewelsAct,
				InfoBarX, 30,
				cMaze.getCell_CX(j), cMaze.getCell_CY(i) );
				
			cMaze.DelJewels(i,j);
		}
	}
	
	public void Run()
	{
		// Initial placement comes first, so exits can already see the placed articles.
		InitArticle();
		CheckArticle();
		ShowOutSpeci();
	}
	
	/// animation draw...
	private void ShowOutSpeci()
	{
		// At each exit column's lowest valid row, unless IsScrNull, draws sprite 977 plus the fall
		// effect, shifted by m_Pull_X.
		for(int j=0; j<7; j++)
		{
			int i = LowestRowBuff[j];
			if(OutBuff[j]==0) continue;
			if(CCExec_Scr.IsScrNull(i, j)) continue;
			int x = cMaze.getCell_CX(j)+CCExec_Scr.m_Pull_X;
			int y = cMaze.getCell_CY(i);
			Gbd.canvas.writeSprite(977,
				x, y, 5);
			CCPlayAct.ShowAct(CCActTBL.EffFallSpeciTBL,
				x, y, 5);
		}
	}
	
	
	/**
	 * Only in a fall help session: raises both TarNum and MakeNum of the first matching goal, so
	 * the target grows without an extra spawn being owed.
	 */
	public void ModifyTask(int Type)
	{
		if(!CCExec_Help.isHelp())  return ;
		if(CCExec_Help.m_HelpType != CCExec_Help.TM_FALL) return ;
		
		for(int i=0; i<3; i++)
		{
			if(cFall[i] == null) continue;
			if(cFall[i].Type == Type)
			{
				cFall[i].TarNum++;
				cFall[i].MakeNum++;
				break;
			}
		}
	}
	
	public void init()
	{
		m_MakeDly = 0;
		m_FallNum = 0;
		m_IsInit  = false;
		
		cFall[0] = null;
		cFall[1] = null;
		cFall[2] = null;
		
		/// fall blocks level
		int[]	LevelData = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		
		int i = 0;
		for(int k=0; k<3; k++)
		{
			// Goal k's type sits at T_ARTICLE+2k and its target just after; a zero type skips the
			// goal, so the slots stay packed.
			i = CCData.T_ARTICLE+k*2+0;
			if(LevelData[i] == 0) continue;
			
			cFall[m_FallNum] = new CCFall();

			cFall[m_FallNum].Type = LevelData[i++];
			cFall[m_FallNum].TarNum = LevelData[i++];
			cFall[m_FallNum].CurNum = 0;
			cFall[m_FallNum].MakeNum= 0;
			m_FallNum++;
		}
		
		this.ModifyTask(9);
		
		
		/// fall blocks data
		m_MakeDlyBeg = LevelData[25];
		m_MakeDlyEnd = LevelData[26];
		SetMakeDly();
		
		for(i=0; i<7; i++)
		{
			InitBuff[i]= LevelData[i+27];
			InBuff[i]  = LevelData[i+35];
			OutBuff[i] = LevelData[i+43];
			
			LowestRowBuff[i] = cMaze.cScrMap.getCellValid_D(i);
		}
	}

	/**
	 * For each goal, draws its icon at 0.65 scale in its slot and the text "CurNum / TarNum" 26
	 * below.
	 */
	public void InfoBar(int x, int y, int layer)
	{
		/// display what player had...
		if(m_FallNum <= 0) return ;
		
		for(int i=0; i<m_FallNum; i++)
		{
			if(cFall[i]==null) continue; 
			
			int startX = InfoBar_XTBL[m_FallNum-1][i];
			Gbd.canvas.writeSprite(165,
				startX+3, y+26, layer);
				
			CCPUB.ShowNum(
				cFall[i].CurNum, startX-9, y+26,
				13, 1, 1,
				CCNumActTBL.InfoATBL, layer,
				1.f, 1.f, 1.f);
				
			CCPUB.ShowNum(
				cFall[i].TarNum, startX+15, y+26,
				13, 1, 2,
				CCNumActTBL.InfoATBL, layer,
				1.f, 1.f, 1.f);
				
			/// "/" of symbol
			Gbd.canvas.writeSprite(
				CCNumActTBL.InfoATBL[11],
				startX+3, y+26, layer);
				
			Gbd.canvas.writeSprite(
				CCJewels.GetJewelsACT(cFall[i].Type),
				startX, y, layer,
				1.f, 1.f, 1.f, 1.f,
				0.65f, 0.65f, 0.f, false, false);
		}
	}
	
	/**
	 * Only task code 4 can fail, when any goal is short of its target; other codes, or no tasks at
	 * all, give true.
	 */
	public boolean chkFinish()
	{
		for(int i=0; i<cMaze.m_TaskInfoNum; i++)
		{
			int No = cMaze.m_TaskInfo[i];
			
			switch(No)
			{
			case 1:
				break;
				
			case 2:
				break;
				
			case 4:
				for(int k=0; k<m_FallNum; k++)
				{
					if(cFall[k] != null && cFall[k].CurNum < cFall[k].TarNum)
					{
						return false;
					}
				}
				break;
			}
		}
		
		return true;
	}
	
	public boolean chkResult()
	{
		return false;
	}
}
