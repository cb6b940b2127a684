/*
 * Tracks the goals of the task play mode. init reads up to three goals from the current level row.
 * chkTaskExec and RecordTaskExec raise each goal's progress as jewels and special properties are
 * cleared, and chkTaskArea caps that progress after every update. InfoBar draws progress against
 * each target, and chkFinish reports whether the goals are met. The goal array and its count are
 * static, so every instance shares them, and each constructor call or init rebuilds them.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActTBL;
import com.belbeza.MagicMania.PlayAct.CCPlayAct;
import com.dalretec.gbd.Gbd;

public class CCMode_Task implements CCMode_OBJ
{
	/**
	 * Capacity of cTask; loops that scan every slot use it and skip null entries.
	 */
	public final int TASKMAX=3;
	public CCMaze cMaze;

/**
 * Offset in a level row where goal records begin; init reads three-int records starting at 19, 22
 * and 25.
 */
public static final int BEG=19;

	////////////////////////////////////////////////////////
	public class CCTask
	{
	/**
	 * Jewel type the goal counts; 0 matches any type.
	 */
	public int Type=-1;
	/**
	 * Property the goal counts; P_NULL makes the goal count jewels by type alone.
	 */
	public int Prop=-1;
	public int TarNum=0;
	/**
	 * Progress toward TarNum, capped at TarNum by chkTaskArea.
	 */
	public int CurNum=0;
	}
	/**
	 * Goals are packed from index 0, and mTaskNum of them are in use.
	 */
	public static CCTask[] cTask;
	public static int mTaskNum;
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	public CCMode_Task(CCMaze Maze)
	{
	cMaze=Maze;
	// Replaces the static array shared by all instances, so goals set earlier are gone until init
	// fills it again.
	cTask=new CCTask[TASKMAX];
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	private void chkTaskArea()
	{
	// Caps progress at the target so the display and chkFinish never see overshoot: CurNum 7 with
	// TarNum 5 becomes 5.
	for(int i=0;i<TASKMAX;i++)
		{
		if(cTask[i]!=null)
			{
			if(cTask[i].CurNum>cTask[i].TarNum)
			{cTask[i].CurNum=cTask[i].TarNum;}
			}
		}
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	@Override
	public void Run()
	{
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	public final int[][] TaskInfoBar_XTBL={{0},{-40,40},{-60,0,60}};
	/**
	 * Draws each goal in a row centred on x, with offsets chosen from TaskInfoBar_XTBL by goal
	 * count; with two goals they sit at x-37 and x+43. CurNum is drawn left of the sprite at y+26
	 * and TarNum right of it. Above them go the jewel sprite and clear-effect overlays, rotated 90
	 * degrees for horizontal and 0 for vertical.
	 */
	@Override
	public void InfoBar(int x,int y,int layer)
	{
		// mTaskNum also selects the row of TaskInfoBar_XTBL, so past this check it must stay
		// between 1 and 3.
		if(mTaskNum<=0)
		{return;}
		for(int i=0;i<mTaskNum;i++)
		{
			if(cTask[i]!=null)
			{
			int tmpX=x+TaskInfoBar_XTBL[mTaskNum-1][i]+3;
			Gbd.canvas.writeSprite(165,tmpX,y+26,layer);
			Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[11],tmpX,y+26,layer);
			CCPUB.ShowNum(cTask[i].CurNum,tmpX-10,y+26,10,2,2,CCNumActTBL.InfoATBL,layer);
			CCPUB.ShowNum(cTask[i].TarNum,tmpX+10,y+26,10,2,1,CCNumActTBL.InfoATBL,layer);
				// An any-type goal has no jewel sprite and uses the first effect entry; a typed
				// goal indexes the effects by Type-1.
				if(cTask[i].Type==0)
					{
						if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_H)==true)
						{CCPlayAct.ShowAct(CCActTBL.EffClr_HVTBL[0],tmpX,y,layer,1f,1f,1f,1f,0.7f,0.7f,90f,false,false);}
						if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_V)==true)
						{CCPlayAct.ShowAct(CCActTBL.EffClr_HVTBL[0],tmpX,y,layer,1f,1f,1f,1f,0.7f,0.6f,0f,false,false);}
					}
					else
					{
					Gbd.canvas.writeSprite(CCJewels.GetJewelsACT(cTask[i].Type),tmpX,y,layer,
							1f,1f,	1f,1f,	0.7f,0.7f,	0f,
							false,false);
					if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_H)==true)
						{CCPlayAct.ShowAct(CCActTBL.EffClr_HVTBL[cTask[i].Type-1],tmpX,y,layer,1f,1f,1f,1f,0.7f,0.7f,90f,false,false);}
					if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_V)==true)
						{CCPlayAct.ShowAct(CCActTBL.EffClr_HVTBL[cTask[i].Type-1],tmpX,y,layer,1f,1f,1f,1f,0.7f,0.6f,0f,false,false);}
					}
			}
		}
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	public void RecordTaskExec(CCExec_Link.CCProp cPropDat,int Type)
	{
	// Adds the special clear effects made by one link to goals that have a property. It runs only
	// in task mode, and only when the link made at least two effects.
	if(cMaze.m_PlayMode!=CCData.PLAY_TASK)
	{return;}

	int VNum=cPropDat.CLR_VNum;
	int HNum=cPropDat.CLR_HNum;
	if(VNum+HNum<=1)
	{return;}
		//==========================================
		if(HNum>=2 && VNum==0)
		{cPropDat.CLR_HNum--;cPropDat.CLR_VNum++;}
		// Moves one count to the other direction when all effects are horizontal or all are
		// vertical, writing back into cPropDat: H 3, V 0 becomes H 2, V 1. The line before tests
		// the entry values and this one the updated fields, so at most one move happens.
		if(cPropDat.CLR_VNum>=2 && cPropDat.CLR_HNum==0)
		{cPropDat.CLR_VNum--;cPropDat.CLR_HNum++;}
		//==========================================
		for(int i=0;i<TASKMAX;i++)
		{
			if(cTask[i]!=null)
			{
				if(cTask[i].Prop!=CCJewels.P_NULL)
				{
				if(cTask[i].Type==0 || cTask[i].Type==Type)
					{
						// Horizontal comes first in this chain, so a goal whose property has both
						// bits gains only the horizontal count.
						if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_H)==true)
						{
						cTask[i].CurNum+=cPropDat.CLR_HNum;
						}
						else if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_CLR_V)==true)
						{
						cTask[i].CurNum+=cPropDat.CLR_VNum;
						}
						else if(CCPUB.chkBit(cTask[i].Prop,CCJewels.P_MAGIC)==true)
						{
						cTask[i].CurNum+=cPropDat.MagicNum;
						}
					}
				}


			}
		}
	chkTaskArea();
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	public void chkTaskExec(int R,int C)
	{
	// Adds one to each goal that the jewel at R,C matches, by property and type, or by type alone
	// for P_NULL goals.
	if(cMaze.m_PlayMode!=CCData.PLAY_TASK)
		{return;}
	if(CCMaze.cJewels[R][C]==null)
	{return;}

	// The link's end cell is skipped once: its marker is reset to -1 and nothing is counted for
	// it.
	if(cMaze.cLink.mEndR==R && cMaze.cLink.mEndC==C)
	{
	cMaze.cLink.mEndR=-1;
	cMaze.cLink.mEndC=-1;
	return;
	}

		for(int i=0;i<TASKMAX;i++)
		{
			if(cTask[i]!=null)
			{
				if(cTask[i].Prop!=CCJewels.P_NULL)
				{
					if(CCPUB.chkBit(CCMaze.cJewels[R][C].m_Prop,cTask[i].Prop)==true)
						{
						// Type 0 accepts any jewel type.
						if(cTask[i].Type==0 || CCMaze.cJewels[R][C].m_Type==cTask[i].Type)
						{
						cTask[i].CurNum++;
						}
						}
				}
				else
				{
					if(CCMaze.cJewels[R][C].m_Type==cTask[i].Type)
						{
						cTask[i].CurNum++;
						}
				}
			}
		}
	chkTaskArea();
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	@Override
	public boolean chkFinish()
	{
	// Only info code 3 adds a condition, requiring every goal to reach its target. Codes 1, 2 and
	// any others pass, so with no info entries the level counts as finished.
	for(int i=0;i<CCMaze.m_TaskInfoNum;i++)
		{
		switch(CCMaze.m_TaskInfo[i])
			{
			case 1:break;
			case 2:break;
			case 3:
				   for(int j=0;j<mTaskNum;j++)
					  {
					  if(cTask[j]!=null && cTask[j].CurNum<cTask[j].TarNum)
						 {return false;}
					  }
				   break;
			}
		}
	return true;
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	@Override
	public void init()
	{
		// Clears old goals before reading the new level, so unused slots stay null.
		cTask[2]=null;
		cTask[1]=null;
		cTask[0]=null;
		//==============================================
		final int[] LevelTBL=CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		final int LevelTBL_Len=LevelTBL.length;
		mTaskNum=0;
			final int ITEM_W=3;
			// Reads up to three records of source flag, property and target. A record whose
			// property is 0 is skipped and later goals shift down, which keeps cTask packed.
			for(int i=0;i<ITEM_W;i++)
			{
				final int Pos=BEG+i*ITEM_W;
				// Stops early when the level row is too short to reach this record.
				if(Pos>=LevelTBL_Len)
				{break;}

				if(LevelTBL[Pos+1]!=0)
				{
				cTask[mTaskNum]=new CCTask();
				
				// Flag 1 takes the goal type from the maze's jewel type table at the goal's packed
				// index; any other flag makes an any-type goal.
				if(LevelTBL[Pos+0]==1)
				{
				cTask[mTaskNum].Type=cMaze.JewelsTypeTBL[mTaskNum];	//目標珠子
				}
				else
				{
				cTask[mTaskNum].Type=0;
				}
				
				cTask[mTaskNum].Prop=LevelTBL[Pos+1];					//目標屬性
				cTask[mTaskNum].TarNum=LevelTBL[Pos+2];					//目標數量
				
					// a magic-count task is tracked as a magic jewel type
					if(cTask[mTaskNum].Prop==CCJewels.P_MAGIC)
					{cTask[mTaskNum].Type=CCJewels.T_MAGIC;cTask[mTaskNum].Prop=CCJewels.P_NULL;}
				
				mTaskNum++;
				}
			}
	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	@Override
	public boolean chkResult()
	{
	// Always false in this mode.
	return false;

	}
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////
}
