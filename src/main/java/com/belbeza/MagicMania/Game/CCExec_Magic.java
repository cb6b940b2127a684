/*
 * Runs triggered magic pieces, which clear jewels one at a time at timed intervals: either every
 * jewel of one type, or a set number of random jewels. m_MagicExecType is a bitmask of the types
 * being targeted. setMagicExec sets a type's bit and puts the piece in C_CLEAR1, Run steps each
 * such piece through MagicRun every frame, and setMagicEnd releases the bit and flags the piece
 * for clearing. A piece with MIsAllClear set picks a fresh untargeted type and goes on instead of
 * ending.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;

/* Magic ---------------------------------------------------------------------------------------------*/
public class CCExec_Magic
{
	public CCMaze cMaze; //宝石控制
	/* ------------------------------------------------------------------------------------------*/
	public CCExec_Magic(CCMaze cMaze)
	{
		this.cMaze = cMaze;
	}
	/* ------------------------------------------------------------------------------------------*/
	public static final int MAGIC_CTRLDLY 	= 50;
	public static final int MAGIC_CLRDLY 	= 24;
	public static final int MAGIC_MAKEDLY 	= 3;
	public static final int MAGIC_WAITDLY 	= 100;
	/* ------------------------------------------------------------------------------------------*/
	public int m_MagicExecType;
	public void Init()
	{
		m_MagicExecType = 0;
	}

	public void clrExecType(int v1)
	{
		// -1 means no type and is ignored. For example, v1=3 gives vv=8, and only bit 3 is
		// cleared.
		if (v1==-1) return;
		int vv = 1<<v1;
		m_MagicExecType = (m_MagicExecType&(~vv));
	}
	public void setExecType(int v1)
	{
		if (v1==-1) return;
		m_MagicExecType = (m_MagicExecType|(1<<v1));
	}
	public int getExecType()
	{
		// Finds a random type that is settled on the board (C_WAIT), is not an article and is not
		// already targeted, so that two magic pieces never chase the same type.
		int Hy = CCPUB.Random(9);
		// Returns -1 when no settled non-article type is left untargeted.
		int Hx = CCPUB.Random(7);
		
		for (int y1=0; y1<9; y1++)
		for (int x1=0; x1<7; x1++)
		{
			int ry = (y1+Hy)%9 + CCMaze.m_Beg_R;
			int rx = (x1+Hx)%7 + CCMaze.m_Beg_C;

			int iType = CCMaze.getCellType(ry, rx, true, false);
			if (iType==-1) continue;
			if (CCJewels.IsArticle(iType)) continue;
			if (CCMaze.getCellCtrl(ry, rx)!=CCJewels.C_WAIT) continue;

			if ((m_MagicExecType&(1<<iType))==0)
			{
				return iType;
			}
		}
		return -1;
	}


	private boolean chkAllClear(CCJewels cJewels)
	{
		// The piece's own type bit is released before a new pick, so that type can be chosen again
		// if it is still on the board. The restart uses propType 1 and propNum 0.
		if (!cJewels.cMagic.MIsAllClear) return false;
		clrExecType(cJewels.cMagic.MType);
		int v1 = getExecType();
		if (v1!=-1)
		{
			setMagicExec(cJewels, v1, 1, 0);
			return true;
		}
		return false;
	}
	/* ------------------------------------------------------------------------------------------*/
	public void MagicRun(CCJewels cJewels)
	{
		// These are rewritten every frame, so other board activity stays held while any magic
		// piece runs.
		CCMaze.m_TouchDly = MAGIC_CTRLDLY;
		CCMaze.m_FallDly = MAGIC_CTRLDLY;
		CCMaze.m_MakeDly = MAGIC_CTRLDLY;
		
		// MDly counts down by frame time, giving one target per MAGIC_MAKEDLY interval.
		cJewels.cMagic.MDly = cJewels.cMagic.MDly - CCPUB.getDeltaTime_H(1);
		if (cJewels.cMagic.MDly>0) return;
		cJewels.cMagic.MDly = MAGIC_MAKEDLY;
		// In type mode a random jewel of MType is scored with the stored combo and cleared. When
		// none remain, propType other than 1 switches to count mode by setting MType to 0.
		if (cJewels.cMagic.MType!=0)
		{
			if (CCMaze.getRanJewels(cJewels.cMagic.MType, true, true, false, false, true))
			{
				CCExec_Score.setJewelsScore(CCMaze.m_Tar_R, CCMaze.m_Tar_C, CCExec_Score.S_PROP, cJewels.m_Combo);
				CCMaze.SetJewelsClr1(CCMaze.m_Tar_R, CCMaze.m_Tar_C, MAGIC_WAITDLY);
				CCGameRenderer.
				cMSG.SendMessage(CCActEff.T_MAGIC_A, CCMaze.m_Tar_R, CCMaze.m_Tar_C, 1, (int)cJewels.getX(), (int)cJewels.getY());
				return;
			}
			if (cJewels.cMagic.MPropType!=1)
			{
				cJewels.cMagic.MType = 0;
				return;
			}
		}else
		{
			// In count mode up to MPropNum random jewels are cleared, and the effect parameter is
			// taken from PropTBL using CCPUB.Random(2).
			if (cJewels.cMagic.MPropNum!=0)
			{
				cJewels.cMagic.MPropNum--;
				if (CCMaze.getRanJewels(-1, true, true, true, true, true))
				{
					CCMaze.SetJewelsClr1(CCMaze.m_Tar_R, CCMaze.m_Tar_C, MAGIC_WAITDLY);
					CCGameRenderer.
					cMSG.SendMessage(CCActEff.T_MAGIC_A, CCMaze.m_Tar_R, CCMaze.m_Tar_C, PropTBL[CCPUB.Random(2)], (int)cJewels.getX(), (int)cJewels.getY());
					return;
				}
			}
		}
		// This is reached only when there is nothing left to clear in the current mode.
		if (chkAllClear(cJewels)) return;
		Init();
		setMagicEnd(cJewels);
	}

	public static final int[] PropTBL =
	{
		8,
		16,
		2,
	};

	/**
	 * setMagicExec resets this counter for propType other than 1. AddPropDly returns the value
	 * before incrementing, so the first call gives 0.
	 */
	public static int ExecPropDly;
	public static void InitPropDly()
	{
		ExecPropDly = 0;
	}
	public static int AddPropDly()
	{
		return ExecPropDly++;
	}

	public void Run()
	{
		for (int curRow=CCMaze.m_Beg_R; curRow<CCMaze.m_Map_R; curRow++)
		for (int curCol=CCMaze.m_Beg_C; curCol<CCMaze.m_Map_C; curCol++)
		{
			if (CCMaze.cJewels[curRow][curCol]==null) continue;
			if (CCMaze.cJewels[curRow][curCol].cMagic==null) continue;
			if (CCMaze.cJewels[curRow][curCol].m_Type!=CCJewels.T_MAGIC) continue;
			// Only type 8 pieces in C_CLEAR1, as set by setMagicExec, are stepped.
			if (CCMaze.cJewels[curRow][curCol].m_Ctrl!=CCJewels.C_CLEAR1) continue;
			
			MagicRun(CCMaze.cJewels[curRow][curCol]);
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void setMagic(CCJewels cJewels)
	{
		// A fresh CCMagic starts with MType -1, so the piece targets nothing until setMagicExec
		// runs.
		cJewels.cMagic = new CCMagic();
		cJewels.setJewelsProp(CCJewels.P_MAGIC);

		cJewels.cPlayAct.mDepth = 1;
	}
	
	public class CCMagic
	{
		public CCMagic()
		{
			Init();
		}
		public void Init()
		{
			MType = -1;
			MDly = 0;
			MPropType = 1;
			MPropNum = 0;
			MOldType = 1;
			MIsAllClear = false;
		}
		public int MType;
		public int MDly;
		public int MPropType;
		public int MOldType;
		public int MPropNum;
		public boolean MIsAllClear;
	}
	public void setMagicExec(CCJewels cJewels, int execType, int propType, int propNum)
	{
		// -1 is what getExecType returns when no type is free.
		if (execType==-1) return;
		if (cJewels.m_Type!=CCJewels.T_MAGIC) return;
		
		// The prop is cleared and the piece is put in C_CLEAR1, the only state Run steps.
		// m_Clear1Dly stays at 1000 until setMagicEnd sets it to 0.
		cJewels.setJewelsProp(CCJewels.P_NULL);
		cJewels.m_Ctrl = CCJewels.C_CLEAR1;
		cJewels.m_Clear1Dly = 1000;
		cJewels.cMagic.MType = execType;
		cJewels.cMagic.MPropType = propType;
		cJewels.cMagic.MPropNum = propNum;
		// Only propType 1 records the combo count and score kind for MagicRun's scoring; other
		// prop types reset the prop delay counter.
		if (propType==1)
		{
			cJewels.m_Combo = CCExec_Combo.getComboCount();
			cJewels.m_Score = CCExec_Score.S_PROP;
		}else
		{
			InitPropDly();
		}
		setExecType(execType);
	}
	/* ------------------------------------------------------------------------------------------*/
	public void setMagicEnd(CCJewels cJewels)
	{
		clrExecType(cJewels.cMagic.MType);				
		
		CCGameRenderer.
		cMSG.SendMessage(CCActEff.T_CLEAR, cJewels.cMagic.MType, 0, 0, (int)cJewels.getX(), (int)cJewels.getY());
		cJewels.m_Clear1Dly = 0;
		// F_CLR_4 is set after the clear delay is zeroed, so the piece goes on to be cleared.
		cJewels.m_Flag |= CCJewels.F_CLR_4;
		// Init clears every type bit, including bits held by other running pieces.
		Init();
	}
	/* ------------------------------------------------------------------------------------------*/
}
