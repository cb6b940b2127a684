/*
 * Runs a countdown in milliseconds held in static fields. setTime fixes both the remaining time
 * and the total, RunTime subtracts the wall-clock time since the previous frame, and ShowTime
 * draws a bar filled by remaining over total plus minutes and seconds. While the game state is not
 * running, each frame resets the reference time so paused time is never charged. A countdown of
 * PrizeTime calls randomly marks a jewel as carrying a time prize, ExecPrizeA sends an effect
 * message for a marked jewel, and ExecPrizeB adds ten seconds.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;

public class CCCondition_Time {
	public final static int SPD = 3;
	
	/**
	 * Units in milliseconds: SS is 1000, MM 60000, HH 3600000.
	 */
	public static final int SS = 1000;
	public static final int MM = 60 * SS;
	public static final int HH = 60 * MM;
	
	public static int m_BarX = 0;
	public static int m_BarY = 0;
	
	public static boolean m_IsPause = false;
	public static boolean m_IsSoundWarning = false;
	/**
	 * m_PreTime is the timestamp of the last charged frame, m_OverTime the remaining milliseconds,
	 * and m_SumTime the full amount used as the bar's denominator.
	 */
	public static long m_CurTime = 0;
	public static long m_PreTime = 0;
	public static long m_OverTime = 0;
	public static long m_SumTime = 0;
	
	/**
	 * m_Count counts PrizeTime calls down and is reloaded from m_Delay1 plus a random part of the
	 * gap to m_Delay2.
	 */
	public static int m_Delay1 = 0;
	public static int m_Delay2 = 0;
	public static int m_Count = 0;
	
	public static void ExecPrizeA(int r, int c) {
		if(CCMaze.m_PlayCondition != CCData.CONDI_TIME) return;
		if(!CCCHK_Result.chkIsRun()) return;

		if(!CCMaze.cJewels[r][c].m_IsPrizeTime) return;
		// The flag is cleared before the message is sent, so each marked jewel yields one message.
		CCMaze.cJewels[r][c].m_IsPrizeTime = false;
		
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_PRIZETIME, 0, 
				0, 0, 
				CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
	}
	
	public static void ExecPrizeB() {
		if(!CCCHK_Result.chkIsRun()) return;
		m_OverTime += 10000;
	}
	
	public static void Init() {
		m_BarX = 0;
		m_BarY = 0;
		m_SumTime = 0;
		m_OverTime = 0;
		m_CurTime = 0;
		m_PreTime = 0;
		
		m_IsPause = false;
		m_IsSoundWarning = true;
		
		ResumeTime();
	}
	
	public static void PauseTime() {
		m_IsPause = true;
	}
	
	public static void PrizeTime(int jt, int r, int c) {
		if(CCMaze.m_PlayCondition != CCData.CONDI_TIME) return;
		if(!CCCHK_Result.chkIsRun()) return;
		
		// Pre-decrement: at m_Count 1 the call goes on, marks the jewel at r, c and reloads the
		// counter.
		if(--m_Count > 0) return;
		m_Count = m_Delay1 + CCPUB.Random(m_Delay2 - m_Delay1);
		
		CCMaze.cJewels[r][c].m_IsPrizeTime = true;
	}
	
	public static void ResumeTime() {
		m_CurTime = System.currentTimeMillis();
		m_PreTime = System.currentTimeMillis();
	}
	
	public static void Run() {
		Warning();
		
		RunTime();
		ShowTime();
		
		// The pause lasts one frame unless RunTime sets it again; each paused frame calls
		// ResumeTime, so a 3-second pause is not subtracted when time resumes.
		m_IsPause = false;
	}
	
	public static void RunTime() {
		if(CCGame.g_CurState != CCDEF.STATE_RUNNING) PauseTime();	//PLAY GAME
		if(CCGame.g_CurState != CCDEF.STATE_RUNNING) if(!CCCHK_Result.chkIsRun()) PauseTime();
		
		if(m_IsPause) {
			ResumeTime();
			return;
		}
		
		m_CurTime = System.currentTimeMillis();
		// Example: 20000 ms left and a 16 ms frame gap leave 19984; the result clamps at zero.
		m_OverTime -= m_CurTime - m_PreTime;
		if(m_OverTime < 0) m_OverTime = 0;
		m_PreTime = m_CurTime;
	}
	
	public static void setTime(long v) {
		m_OverTime = v;
		m_SumTime = v;
		ResumeTime();
	}
	public static long getTime() {
		return m_OverTime;
	}
	public static void setDelay(int vD1, int vD2) {
		m_Delay1 = vD1;
		m_Delay2 = vD2;
		m_Count = m_Delay1 + CCPUB.Random(m_Delay2 - m_Delay1);
	}
	public static void setPos(int x, int y) {
		m_BarX = x;
		m_BarY = y;
	}
	
	public static void ShowTime() {
		int x = m_BarX + 165;
		int y = m_BarY - 30;
		
		Gbd.canvas.writeSprite(174, x, y, SPD);
		
		CCPUB.ShowActCut_R(175, x, y, SPD, (float)m_OverTime/(float)m_SumTime);
		
		long t = m_OverTime;
		// Example: 75500 ms gives mm = 1 and ss = 75 - 60 = 15.
		int mm = (int)(t/MM);
		int ss = (int)(t/SS - mm * 60);
		
		x = m_BarX + 131;
		y = m_BarY - 19;
		CCPUB.ShowNum(mm, x - 10, y, 12, 1, 5, 
				CCNumActTBL.TimeNumTBL, SPD);
		Gbd.canvas.writeSprite(222, x - 2, y, SPD);
		CCPUB.ShowNum(ss, x + 16, y, 12, 2, 5, 
				CCNumActTBL.TimeNumTBL, SPD);

	}
	
	public static void Warning() {
		if(!CCCHK_Result.chkIsRun()) return;
		
		// From 15 seconds up the sound re-arms; below that sound 20 plays once and the move
		// counter's position and warning drawing are reused.
		if(m_OverTime >= 15000) {
			m_IsSoundWarning = true;
			return;
		}
		
		if(m_IsSoundWarning) {
			m_IsSoundWarning = false;
			CCMedia.PlaySound(20);
		}
		CCCondition_Move.setPos(m_BarX, m_BarY);
		CCCondition_Move.ShowWarning();
	}
	
	public static void Sub(int v) {
		// v is in seconds: Sub(5) removes 5000 ms, clamped at zero.
		m_OverTime -= (v*SS);
		if(m_OverTime < 0) m_OverTime = 0;
	}
}
