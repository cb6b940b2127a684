/*
 * Shows a rating prompt once per session: chkCondition switches to the rate state after stage 30
 * is passed and enough play time has elapsed, and Run draws the box with three buttons each frame.
 */
package com.belbeza.MagicMania.Function;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.dalretec.gbd.Gbd;

public class CCRate
{
	public static final int RATEBOX_X = 240;
	public static final int RATEBOX_Y = 350;
	public static long  m_StartTime;
	public static boolean m_isRate;

	public static void Init()
	{
		m_StartTime = System.currentTimeMillis ();
		m_isRate	= false;
	}

	public static void Run()
	{
		// Raising the pause flag each frame keeps showPauseSCR drawing its overlay along with the
		// box.
		CCGame.g_IsPauseScr = true;
		
		Gbd.canvas.writeSprite(847, RATEBOX_X, RATEBOX_Y, 6);
		CCBTN.BTNFun(CCDEF.BTN_LATER, 848, 563, 
			RATEBOX_X - 130, RATEBOX_Y + 160, 6, true);
		CCBTN.BTNFun(CCDEF.BTN_RATE, 849, 563, 
			RATEBOX_X, RATEBOX_Y + 200, 6, true);
		CCBTN.BTNFun(CCDEF.BTN_NOSHOW, 850, 563, 
			RATEBOX_X + 130, RATEBOX_Y + 160, 6, true);
	}

	public static boolean chkCondition()
	{
		// The prompt is shown at most once per session, and never once the saved flag says
		// rated or never.
		if(m_isRate == true)				return false;	//已經顯示
		if(CCSave.g_RateFlag == CCSave.RATE_RATE)	return false; 	//已經評論
		if(CCSave.g_RateFlag == CCSave.RATE_NOSHOW)	return false; 	//不再顯示
		if(CCGame.g_GameStage <= 30)	return false; 	//	關卡數不超過30
		// Time since Init, in milliseconds divided by CCDEF.MM, must reach 30.
		if((System.currentTimeMillis() - m_StartTime) / CCDEF.MM < 30) return false;//遊戲時間少於30分
		
		// Set before the state change so the prompt fires only once until Init runs again.
		m_isRate = true;
		CCPUB.setGameState(CCDEF.STATE_RATE);
		return true;
	}
}
