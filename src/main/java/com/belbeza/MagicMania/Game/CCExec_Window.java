/*
 * Draws and animates the game's popup windows (pause, task briefing, stage fail and stage pass),
 * all through static state that every window shares. Each per-frame draw method first calls
 * MoveFun. MoveFun slides the window's horizontal offset in from -480 through the overshoot
 * targets 40, -20 and 10 to rest at 0, lets buttons take touches while resting, and on exit slides
 * right to 480 before ExecBTN runs the stored button action. A window starts with
 * setMoveCtrl(MOVE_IN). InitFail and InitPass reset the counters that FailWindow, ShowCorrect and
 * PassWindow step through to reveal results one at a time.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCBTN;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;

public class CCExec_Window
{
	/**
	 * RIGHT and WRONG index ResuTBL and choose the sound ShowCorrect plays.
	 */
	public static final int		RIGHT	= 0;
	public static final int		WRONG	= 1;
	
	/**
	 * Slide states held in m_Ctrl; under MOVE_INIT MoveFun does nothing, so the window stays at
	 * its reset offset.
	 */
	public static final int		MOVE_INIT	= 0;
	public static final int		MOVE_IN		= 1;
	public static final int		MOVE_WAIT	= 2;
	public static final int		MOVE_OUT	= 3;
	/**
	 * MOVE_MAX is the per-frame step of the slide-out: from rest at 0 it takes 16 frames to reach
	 * 480.
	 */
	public static final int		MOVE_MAX	= 30;
	public static final int		SPD			= 6;
	
	/**
	 * Button action stored by setMoveCtrl(MOVE_OUT, ...) and run only when the slide-out ends;
	 * Init sets -1, which matches no case in ExecBTN.
	 */
	public static int 		m_ExecBTN;
	public static int		m_SetOff_X;
	public static int		m_SetOff_Y;
	/**
	 * Passed to every button call; true only in MOVE_WAIT, so buttons ignore touches while the
	 * window moves.
	 */
	public static boolean	m_IsTouch;
	public static int		m_Ctrl;
	
	/**
	 * Index into Pause_TarXTBL and Pause_SpeedXTBL; MoveFun advances it at each intermediate
	 * target and stops at the entry whose target is 0.
	 */
	public static int		m_SetOff_Idx;
	
	/**
	 * Y offsets of the three task slots in the briefing window, one row per task count: with
	 * m_TaskInfoNum 2 the row {-65, -20, 0} is used.
	 */
	public static final int[][]	Task_YTBL =
	{
		{ -40,   0,  0 }, 
		{ -65, -20,  0 }, 
		{ -95, -50, -5 },
	};
	/**
	 * Slide-in targets: from -480 the window overshoots to 40, swings back to -20, then 10, and
	 * settles at 0, each leg using the matching entry of Pause_SpeedXTBL.
	 */
	public static final int[]	Pause_TarXTBL =
	{
		   40,  -20,  10,  0,     0,   0
	};
	public static final int[]	Pause_SpeedXTBL =
	{
		   30,   10,   5,  2,     0,   0
	};
	/**
	 * Fail-window counterpart of Task_YTBL, with wider spacing.
	 */
	public static final int[][]	TaskFail_YTBL = 
	{
		{-40,   0,  0}, 
		{-80, -30,  0}, 
		{-120, -70, -20} 
	};
	/**
	 * Delay between revealing successive fail-window results; m_Runtime is counted down by
	 * CCPUB.getDeltaTime_H(1) each frame.
	 */
	public static int	RESULTDLY	= 32;
	public static int 	m_Runtime;
	/**
	 * Reveal counters: m_TarPos is how many results are due, m_CurPos how many have been revealed,
	 * and m_CountPos the ordinal of the mark ShowCorrect is drawing in the current frame.
	 */
	public static int	m_TarPos;
	public static int	m_CurPos;
	public static int	m_Stage;
	public static int	m_StarNum;
	/**
	 * m_Count drives the pulse of the newest mark; ExecScale turns it into m_Scale.
	 */
	public static float m_Count;
	public static int	m_CountPos;
	public static boolean	m_Skip;
	
	public static final float	SCALEAREA	= 0.5f;
	public static float 	m_Scale;
	
	/**
	 * IdxTBL is indexed by task slot, InfoTBL by task code minus one, ResuTBL by RIGHT or WRONG.
	 */
	public static final int[]	IdxTBL		= { 462, 463, 464 };
	public static final int[]	InfoTBL  	= { 467, 468, 469, 470 };
	public static final int[]	ResuTBL		= { 475, 474 };
	/**
	 * Per-item X offsets for task or fall lists, one row per item count; XA is the narrow briefing
	 * layout with targets only, XB the wider result layout that also fits current values and the
	 * mark.
	 */
	public static final int[][] Task_XATBL	= 
	{
			{     0 },
			{   -60, 60 },
			{ -95, 0, 95 },
	};
	public static final int[][] Task_XBTBL	= 
		{
				{     0 },
				{   -80, 80 },
				{ -130, 0, 130 },			
		};
	
	/**
	 * Same sprite ids as InfoTBL, used as case labels in GetActWidth.
	 */
	public static final int		TASKACT1	= 467;
	public static final int		TASKACT2	= 468;
	public static final int		TASKACT3	= 469;
	public static final int		TASKACT4	= 470;
	
	
	/**
	 * Runs a button's action once its window has slid out; an id matching no case does nothing.
	 */
	public static void ExecBTN(int btnact)
	{
		switch (btnact)
		{
			case CCDEF.BTN_RUNNING:
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
				break;
			case CCDEF.BTN_RESUME:
				CCPUB.setGameState(CCDEF.STATE_RUNNING);
				break;
			case CCDEF.BTN_RESTART:
				CCPUB.setGameState(CCDEF.STATE_INIT);
				break;
			case CCDEF.BTN_CONTINUE:
				// Advancing past the last stage sets MODE_SELWORD instead of starting the next
				// stage.
				if(!CCPUB.AddGameStage(1))
				{
					CCPUB.setGameMode(CCDEF.MODE_SELWORD);
				}
				else
				{
					CCPUB.setGameState(CCDEF.STATE_INIT);
				}
				break;
			// Skip raises the stage counter directly, without AddGameStage, and FailWindow offers
			// it only when m_Skip is set.
			case CCDEF.BTN_SKIP:
				CCGame.g_GameStage ++;
				CCPUB.setGameState(CCDEF.STATE_INIT);
				break;
				
			case CCDEF.BTN_MENU:
				CCPUB.setGameMode(CCDEF.MODE_LEVEL);
				break;
			
		}
	}
	/**
	 * Moves m_Count by the step CCPUB.getOffset gives toward 1.5, then folds its fractional part
	 * into a triangle wave. Examples: 0.5 gives 0, 0.75 gives 0.25, 1.0 gives 0.5 and 1.5 gives 0
	 * again. A mark drawn at 1 + m_Scale therefore grows to 1.5 times and shrinks back after
	 * ShowCorrect sets m_Count to 0.5.
	 */
	public static void ExecScale()
	{
		m_Count += CCPUB.getOffset( m_Count, 1.5, CCPUB.getDeltaTime_H( 0.04f ) );
		m_Scale = Math.abs( (m_Count % 1) - 0.5f );
	}
	
	/**
	 * Drawn 40 units above the given centre; MoveFun runs first so this frame's offset is used.
	 */
	public static void PauseWindow( int x, int y )
	{
		MoveFun( Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx] );
		x += m_SetOff_X;
		y += m_SetOff_Y - 40;
		
		Gbd.canvas.writeSprite( 572, x, y - 30, 6 );
		
		CCBTN.BTNFun( CCDEF.BTN_RESUME, 573, 563, x, y - 10, 6, m_IsTouch );
		y += 30;
		CCBTN.BTNFun( CCDEF.BTN_RESTART, 574, 562, x - 110, y, 6, m_IsTouch );
		CCBTN.BTNFun( CCDEF.BTN_MENU, 575, 563, x + 110, y, 6, m_IsTouch );
		
		y += 90;
		CCPUB.SoundBTN( x - 50, y, 6, m_IsTouch );
		CCPUB.MusicBTN( x + 50, y, 6, m_IsTouch );
	}
	
	
	/**
	 * The first result appears after RESULTDLY; m_Skip records whether the next stage would open,
	 * which decides whether a skip button is offered.
	 */
	public static void InitFail()
	{
		m_Runtime	= RESULTDLY;
		m_TarPos	= 0;
		m_CurPos	= 0;
		m_CountPos	= 0;
		m_Skip		= CCSave.chkStageWillOpen( CCGame.g_SelWord, CCGame.g_GameStage + 1 );
		
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
	}
	/**
	 * Resets the star sequence and saves this stage's score and stars before the pass window is
	 * drawn.
	 */
	public static void InitPass()
	{
		m_Runtime	= 0;
		m_Stage		= 0;
		m_StarNum	= 0;	
		CCSave.UpDataStage( CCGame.g_GameStage, CCMaze.m_GameScore, CCMaze.m_GameStar );
		CCSave.UpdataData();
		
		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();
	}
	public static void InitTask()
	{
		m_Runtime	= 112;
	}
	public static void FailWindow( int x, int y )
	{	
		// m_CountPos still holds how many marks the previous frame drew, so this holds once every
		// drawn mark is revealed; it must be tested before m_CountPos is reset below.
		if( m_CountPos != 0 && m_CurPos >= m_CountPos )
		{
			CCExec_AdsInterface.Show_B(48);
			
		}
		
		MoveFun( Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx] );
		// Unlike the other windows, the fail window also follows CCGame.g_SceneDash_X and
		// g_SceneDash_Y.
		x += m_SetOff_X + CCGame.g_SceneDash_X;
		y += m_SetOff_Y + CCGame.g_SceneDash_Y;
		
		// Reset so ShowCorrect numbers this frame's marks from 1, in slot order.
		m_CountPos = 0;
		Gbd.canvas.writeSprite( 576, x, y, 6 );
		Gbd.canvas.writeSprite( 579, x, y, 6 );
		Gbd.canvas.writeSprite( 581, x , y - 260, 6 );
		
		// m_TaskInfoNum, from 1 to 3, picks the row; a slot whose task code is not 1 to 4 draws
		// nothing.
		TaskInfo( 0, CCMaze.m_TaskInfo[0], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][0], true );
		TaskInfo( 1, CCMaze.m_TaskInfo[1], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][1], true );	
		TaskInfo( 2, CCMaze.m_TaskInfo[2], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][2], true );
		
		
		// Three buttons when skipping is allowed; otherwise only restart and menu, spread further
		// apart.
		if( m_Skip )
		{
			CCBTN.BTNFun( CCDEF.BTN_SKIP, 617, 562, x - 130, y + 130, 6, m_IsTouch );
			CCBTN.BTNFun( CCDEF.BTN_RESTART, 618, 563, x +   0, y + 160, 6, m_IsTouch );
			CCBTN.BTNFun( CCDEF.BTN_MENU, 605, 563, x + 130, y + 130, 6, m_IsTouch );
		}
		else
		{
			CCBTN.BTNFun( CCDEF.BTN_RESTART, 606, 563, x - 75, y + 140, 6, m_IsTouch );
			CCBTN.BTNFun( CCDEF.BTN_MENU, 605, 563, x + 75, y + 140, 6, m_IsTouch );
		}
		
		// Reveal the task results one by one after a delay
		if( m_Ctrl == MOVE_WAIT )
		{
			// After each RESULTDLY of resting, one more result becomes due; m_TarPos stops growing
			// at 11.
			if( m_TarPos <= 10 )
			{
				if( m_Runtime > 0 )
				{
					m_Runtime -= CCPUB.getDeltaTime_H(1);
				}
				else
				{
					m_TarPos ++;
					m_Runtime = RESULTDLY;
				}
			}
		}
	}
	/**
	 * Draws the mark background, then reveals marks in order. Example: with m_CurPos 1 and
	 * m_TarPos 2, the second mark drawn this frame is revealed, m_CurPos becomes 2, its sound
	 * plays and the pulse restarts. The third mark stays hidden until m_TarPos reaches 3.
	 */
	public static void ShowCorrect( int idx, int x, int y, int z )
	{
		Gbd.canvas.writeSprite( 473, x, y, z );
		m_CountPos ++;
		if( m_TarPos == m_CountPos && m_TarPos == m_CurPos +1 )
		{
			m_CurPos ++;
			if( idx == WRONG )		CCMedia.PlaySound( 18 );
			if( idx == RIGHT )		CCMedia.PlaySound( 19 );
			m_Count = 0.5f;
		}
		
		// Only marks up to m_CurPos are shown; the newest one is scaled by 1 + m_Scale, earlier
		// ones are drawn at normal size.
		if( m_CurPos >= m_CountPos )
		{
			if( m_CurPos == m_CountPos )
			{
				Gbd.canvas.writeSprite( ResuTBL[idx], x, y, z+1, 1, 1, 1, 1, 1 + m_Scale, 1 + m_Scale, 0, false, false );
			}
			else
			{
				Gbd.canvas.writeSprite( ResuTBL[idx], x, y, z+1 );
			}
		}
	}
	/**
	 * Places the slot's index sprite left of the task title, 10 units past the title's width:
	 * actid 467, width 83, puts it at x - 93. The returned 8 shifts the caller's x right.
	 */
	public static int TaskIdx( int idx, int actid, int x, int y )
	{
		Gbd.canvas.writeSprite( IdxTBL[idx], x - GetActWidth(actid) - 8 -2, y - 3, 6 );
		
		return 8;
	}
	/**
	 * Title widths used for that placement; an unknown id gives 0.
	 */
	public static int GetActWidth( int actid )
	{
		switch( actid )
		{
		case TASKACT1:		return 83;
		case TASKACT2:		return 105;
		case TASKACT3:		return 115;
		case TASKACT4:		return 117;
		}
		return 0;
	}
	/**
	 * Draws one task slot. show false is the briefing layout with targets only; show true adds
	 * current values and a mark through ShowCorrect. Codes 1 to 4 select score, all-opened, jewel
	 * task list and fall list; any other code returns before ExecScale.
	 */
	public static void TaskInfo( int idx, int task, int x, int y, boolean show )
	{
		switch( task )
		{
			case 1:
			{
				int dis;
				int actid = InfoTBL[0];int correct;
	
				x += TaskIdx( idx, actid, x, y );
				Gbd.canvas.writeSprite( actid, x + 0, y, 6 );
				
				if( show == false )
				{
					CCPUB.ShowNum( CCMaze.m_TarScore, x - 10, y, 14, 2, 5, CCNumActTBL.TaskNumBTBL, 6, 1, 1, 1 );
				}
				else
				{	correct = CCMaze.m_GameScore < CCMaze.m_TarScore ? WRONG : RIGHT;
					dis = 10;
					CCPUB.ShowNum( CCMaze.m_TarScore, x - dis, y, 14, 2, 5, CCNumActTBL.TaskNumBTBL, 6);
					
					ShowCorrect( correct, x + 120, y, 6 );
				}
				
				break ;
			}
				
			case 2:
			{
				int dis;
				int correct = CCMaze.m_IsAllOpened ? RIGHT : WRONG;
	
				int actid = InfoTBL[1];
	
				x += TaskIdx( idx, actid, x, y );
				Gbd.canvas.writeSprite( actid, x + 0, y, 6 );
				Gbd.canvas.writeSprite( 465, x, y + 60, 6 );
				
				if( show == false )
				{
					Gbd.canvas.writeSprite( 162, x - 30, y + 60, 6 );
					Gbd.canvas.writeSprite( 497, x + 0, y + 60, 6 );
					CCPUB.ShowNum( CCMode_Scr.m_SumNum, x + 30, y + 60, 14, 1, 5, CCNumActTBL.TaskNumBTBL, 6, 1, 1, 1 );
				}
				else
				{
					Gbd.canvas.writeSprite( 162, x - 40, y + 60, 6  );
					
					// dis is m_SumNum - m_CurNum, shown left of a separator with m_SumNum to its
					// right.
					dis = CCMode_Scr.m_SumNum - CCMode_Scr.m_CurNum;
					{
						ShowCorrect( correct, x + 100, y + 60, 6 );
						CCPUB.ShowNum( dis, x - 5, y + 60, 14, 1, 5, CCNumActTBL.TaskNumBTBL, 6, 1, 1, 1 );
						Gbd.canvas.writeSprite( CCNumActTBL.TaskNumCTBL[10], x + 20, y + 60, 6 );
						CCPUB.ShowNum( CCMode_Scr.m_SumNum, x + 45, y + 60, 14, 1, 5, CCNumActTBL.TaskNumBTBL, 6, 1, 1, 1 );
					}
				}
				
				break ;
			}
				
			case 3:
			{
				int dis;
				int correct;
				int jewels;
				int actid = InfoTBL[2];
	
				x += TaskIdx( idx, actid, x, y );
				Gbd.canvas.writeSprite( actid, x + 0, y, 6 );
				y += 70;
				// The item count also picks the layout row, so it must be 1 to 3; a null item is
				// skipped but keeps its slot position.
				for( int i=0; i < CCMode_Task.mTaskNum; i++ )
				{
					if( CCMode_Task.cTask[i] == null )	continue;
					
					dis = show == false ? Task_XATBL[CCMode_Task.mTaskNum - 1][i] : Task_XBTBL[CCMode_Task.mTaskNum - 1][i];
					
					jewels = CCMode_Task.cTask[i].Type;
					// Jewels with the P_CLR_H property get their property sprite turned 90
					// degrees.
					float angle = CCMode_Task.cTask[i].Prop == CCJewels.P_CLR_H ? 90 : 0;
					Gbd.canvas.writeSprite( 466, x + 0 + dis, y + 4, 6 );
					Gbd.canvas.writeSprite( CCJewels.GetJewelsACT(jewels), x + 0 + dis, y - 6, 6, 1, 1, 1, 1, 0.8f, 0.8f, 0, false, false );
					Gbd.canvas.writeSprite( CCJewels.GetPropACT(CCMode_Task.cTask[i].Prop), x + 0 + dis, y - 6, 6, 1, 1, 1, 1, 0.7f, 0.7f, angle, false, false );
					
					if( show == false )
					{
						CCPUB.ShowNum( CCMode_Task.cTask[i].TarNum, x + 0 + dis, y + 26, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
					}
					else
					{
						// An item is right once CurNum reaches TarNum.
						correct	= CCMode_Task.cTask[i].CurNum < CCMode_Task.cTask[i].TarNum ? WRONG : RIGHT;
						
						CCPUB.ShowNum( CCMode_Task.cTask[i].CurNum, x + 0 + dis - 18, y + 26, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
						CCPUB.ShowNum( CCMode_Task.cTask[i].TarNum, x + 0 + dis + 18, y + 26, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
		
						Gbd.canvas.writeSprite( CCNumActTBL.TaskNumCTBL[10], x + 0 + dis + 0, y + 28, 6 );
						ShowCorrect( correct, x + 0 + dis + 50, y + 22, 6 );
					}
				}							
				break ;
			}
				
			case 4:
			{
				int dis;
				int correct;
				int jewels;
				int actid = InfoTBL[3];
	
				x += TaskIdx( idx, actid, x, y );
				Gbd.canvas.writeSprite( actid, x + 0, y, 6 );
				y += 64;
				
				// Same layout as the task list, for fall items and without a property sprite.
				for(int i=0; i<CCMode_Fall.m_FallNum; i++)
				{
					if( CCMode_Fall.cFall[i] == null )	continue;
					
					dis = show == false ? Task_XATBL[CCMode_Fall.m_FallNum - 1][i] : Task_XBTBL[CCMode_Fall.m_FallNum - 1][i];
					
					jewels = CCMode_Fall.cFall[i].Type;
					Gbd.canvas.writeSprite( 466, x + 0 + dis, y + 4, 6 );
					Gbd.canvas.writeSprite( CCJewels.GetJewelsACT(jewels), x + 0 + dis, y - 6, 6, 1, 1, 1, 1, 0.8f, 0.8f, 0, false, false  );
					
					if( show == false )
					{
						CCPUB.ShowNum( CCMode_Fall.cFall[i].TarNum, x + 0 + dis, y + 28, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
					}
					else
					{
						correct	= CCMode_Fall.cFall[i].CurNum < CCMode_Fall.cFall[i].TarNum ? WRONG : RIGHT;
						
						CCPUB.ShowNum( CCMode_Fall.cFall[i].CurNum, x + 0 + dis - 18, y + 28, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
						CCPUB.ShowNum( CCMode_Fall.cFall[i].TarNum, x + 0 + dis + 18, y + 28, 14, 1, 5, CCNumActTBL.TaskNumCTBL, 6, 1, 1, 1 );
		
						Gbd.canvas.writeSprite( CCNumActTBL.TaskNumCTBL[10], x + 0 + dis + 0, y + 28, 6 );
						ShowCorrect( correct, x + 0 + dis + 50, y + 22, 6 );
					}
				}
	
				break ;
			}
			
			default:
				return;
		}
		// Advances the pulse once per valid slot, so three valid slots step it three times a
		// frame.
		ExecScale();
	}
	public static void TaskWindow( int x, int y )
	{
		MoveFun( Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx] );
		x += m_SetOff_X;
		y += m_SetOff_Y;
		
		// Any touch while the task window rests dismisses it, and BTN_RESUME then runs, which sets
		// STATE_RUNNING.
		if( m_Ctrl == MOVE_WAIT && CCTouch.getisTouch() )
		{
			setMoveCtrl( MOVE_OUT, CCDEF.BTN_RESUME );
		}
		
		Gbd.canvas.writeSprite(461, x, y, 6);
		
		if( CCMaze.m_PlayCondition == CCData.CONDI_MOVE )
		{
			Gbd.canvas.writeSprite(471, x, y + 114, 6);
			CCPUB.ShowNum( CCCondition_Move.getMove(), x + 55, y + 114, 15, 2, 5, CCNumActTBL.TaskNumATBL, 6 );
		}
		if( CCMaze.m_PlayCondition == CCData.CONDI_TIME )
		{
			Gbd.canvas.writeSprite(472, x, y + 114, 6);
			// The cast applies to getTime() before the integer division by SS, so the shown value
			// is truncated.
			CCPUB.ShowNum( (int)CCCondition_Time.getTime() / CCCondition_Time.SS, x + 43, y + 114, 15, 2, 5, CCNumActTBL.TaskNumATBL, 6 );
		}
		

		// Briefing offsets and show false, so no marks are revealed here.
		TaskInfo( 0, CCMaze.m_TaskInfo[0], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][0], false );
		TaskInfo( 1, CCMaze.m_TaskInfo[1], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][1], false );
		TaskInfo( 2, CCMaze.m_TaskInfo[2], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][2], false );	
	}
	
	
	/**
	 * Once resting, stars are awarded one at a time. With m_GameStar 2, stage 0 fires at once and
	 * waits 16 units, stage 1 awards the first star, and 32 units later stage 2 awards the second.
	 * After stage 4 no case matches, so the sequence stops.
	 */
	public static void PassWindow( int x, int y )
	{
		MoveFun( Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx] );
		x += m_SetOff_X;
		y += m_SetOff_Y;
		
		if( m_Ctrl == MOVE_WAIT )
		{
			if( m_Runtime > 0 )									m_Runtime -= CCPUB.getDeltaTime_H( 1 );
			if( m_Runtime <= 0 )
			{
				switch( m_Stage )
				{
					case 0:
						m_Runtime	= 16;
						m_Stage ++;
						break;
						
					case 1:
						m_Runtime	= 32;
						m_Stage ++;
						if( CCMaze.m_GameStar >= 1 )
						{
							CCGameRenderer.cMSG.SendMessage( CCActEff.T_RATESTAR, 608, 0, 0, x - 100, y - 75 );
							m_StarNum ++;
						}
						break;
					case 2:
						m_Runtime	= 32;
						m_Stage ++;
						if( CCMaze.m_GameStar >= 2 )
						{
							CCGameRenderer.cMSG.SendMessage( CCActEff.T_RATESTAR, 609, 0, 0, x , y - 65 );
							m_StarNum ++;
						}
						break;
					case 3:
						m_Runtime	= 32;
						m_Stage ++;
						if( CCMaze.m_GameStar >= 3 )
						{
							CCGameRenderer.cMSG.SendMessage( CCActEff.T_RATESTAR, 610, 0, 0, x + 100, y - 75 );
							m_StarNum ++;
						}
						break;
				}
			}
		}

		// With m_GameStar 0 this holds from the first frame; the test runs every frame, so Show_B
		// is called on each frame once all stars are out.
		if( m_StarNum >= CCMaze.m_GameStar )
		{
			CCExec_AdsInterface.Show_B(48);
			
		}
		
		Gbd.canvas.writeSprite( 576, x, y, 6 );
		Gbd.canvas.writeSprite( 577, x, y, 6 );
		Gbd.canvas.writeSprite( 578, x, y, 6 );
		Gbd.canvas.writeSprite( 580, x , y - 260, 6 );
		
		// Stages count from 0, so one is added for display.
		CCPUB.ShowNum( CCGame.g_GameStage +1, x + 55, y - 295, 35, 2, 1, CCNumActTBL.ResultANumTBL, 6 );
		
		Gbd.canvas.writeSprite( 614, x - 60, y + 00 + 25, 6 );
		CCPUB.ShowNum( CCMaze.m_TarScore,	x + 30, y + 00 + 25, 18, 1, 1, CCNumActTBL.ResultBNumTBL, 6  );
		
		Gbd.canvas.writeSprite( 615, x - 60, y + 45 + 25, 6 );
		CCPUB.ShowNum( CCMaze.m_GameScore,	x + 30, y + 45 + 25, 18, 1, 1, CCNumActTBL.ResultBNumTBL, 6  );
		
		
		// Star slots at the same positions as the star effects sent above.
		Gbd.canvas.writeSprite( 611, x - 100, y - 75, 6 );
		Gbd.canvas.writeSprite( 612, x + 0, y - 65, 6 );
		Gbd.canvas.writeSprite( 613, x + 100, y - 75, 6 );

		// Continue sits 30 below restart and menu, because y is raised by 160 only after it is
		// drawn.
		CCBTN.BTNFun_Scale( CCDEF.BTN_CONTINUE, 604, 562, x, y + 190, 6, m_IsTouch );
		y += 160;
		CCBTN.BTNFun_Scale( CCDEF.BTN_RESTART, 606, 563, x - 130, y, 6, m_IsTouch );
		CCBTN.BTNFun_Scale( CCDEF.BTN_MENU, 605, 563, x + 130, y, 6, m_IsTouch );
	}
	
	
	
	/**
	 * MOVE_IN restarts the slide from -480 with touch off, MOVE_WAIT enables touch, MOVE_OUT
	 * stores the button to run after sliding out, and MOVE_INIT only resets.
	 */
	public static void setMoveCtrl( int ctrl, int execBTN )
	{
		switch( ctrl )
		{
			case MOVE_INIT:
				Init();
				break;
			case MOVE_IN:
				Init();
				m_Ctrl		= ctrl;
				m_IsTouch	= false;
				CCMedia.PlaySound( 2 );
				break;
			case MOVE_WAIT:
				m_Ctrl		= ctrl;
				m_IsTouch	= true;
				break;
			case MOVE_OUT:
				m_Ctrl		= ctrl;
				m_IsTouch	= false;
				m_ExecBTN	= execBTN;
				CCMedia.PlaySound( 2 );
				break;
		}
	}
	public static int getWindowSetOff_X()
	{
		return m_SetOff_X;
	}
	
	/**
	 * Puts the window off-screen left at -480 under MOVE_INIT, so nothing moves until
	 * setMoveCtrl(MOVE_IN).
	 */
	public static void Init()
	{
		m_Ctrl		= MOVE_INIT;
		m_SetOff_X	= -480;
		m_SetOff_Y	= 0;
		m_SetOff_Idx= 0;
		m_ExecBTN	= -1;
		m_IsTouch	= false;
	}
	/**
	 * In MOVE_IN the offset steps toward tarx by CCPUB.getOffset, and only an exact landing
	 * counts: it either selects the next target or, at target 0, starts waiting. In MOVE_OUT it
	 * moves right by MOVE_MAX each frame, and at 480 or more runs the stored button.
	 */
	public static void MoveFun( int tarx, int spd )
	{
		switch( m_Ctrl )
		{
			case MOVE_IN:
				m_SetOff_X	+= CCPUB.getOffset( m_SetOff_X, tarx, spd );
				if( m_SetOff_X == tarx )		
				{
					if( tarx == 0 )			setMoveCtrl( MOVE_WAIT, -1 );
					else		m_SetOff_Idx ++;
				}
				break;
				
			case MOVE_OUT:
				m_SetOff_X	+= MOVE_MAX;
				if( m_SetOff_X >= 480 )
				{
					ExecBTN( m_ExecBTN );
					// Init returns m_Ctrl to MOVE_INIT, which stops further moves and keeps the
					// button from firing again.
					Init();
				}
				break;
		}
	}
}
