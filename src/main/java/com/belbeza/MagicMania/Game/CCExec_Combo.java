/*
 * Counts matches that follow each other within COMBODLY milliseconds and, once the chain has gone
 * quiet that long, sends one praise message by chain length. AddCombo restarts the count after a
 * longer gap, and Run resets it after sending.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.PlayAct.CCActEff;

public class CCExec_Combo {
	public final static int COMBODLY = 1500;
	
	
	/**
	 * The count is static and shared, while the timestamps belong to each instance.
	 */
	public static int m_ComboCount = 0;
	public long m_ComboTime_Cur;
	public long m_ComboTime_Pre;
	
	public CCMaze cMaze;
	public CCExec_Combo(CCMaze P) {
		cMaze = P;	
	}
	
	public void AddCombo() {
		m_ComboTime_Cur = System.currentTimeMillis();
		if(m_ComboTime_Cur - m_ComboTime_Pre > COMBODLY) m_ComboCount = 0;
		m_ComboCount ++;
		m_ComboTime_Pre = m_ComboTime_Cur;
	}
	
	public void Init() {
		m_ComboCount = 0;
		m_ComboTime_Cur = System.currentTimeMillis();
		m_ComboTime_Pre = System.currentTimeMillis();
	}
	
	public void Run() {
		int count = getComboCountA();
		if(count < 5) return;
		if(!CCCHK_Result.chkIsRun()) return;
		
		// Waits until the chain has ended, so one message is sent per chain.
		if(System.currentTimeMillis() - m_ComboTime_Pre <= COMBODLY) return;
		switch(count) {
		case 5:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_GOOD, 0, 
					0);
			break;
		case 6:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_GREAT, 0, 
					0);
			break;
		case 7:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_AWESOME, 0, 
					0);
			break;
		case 8:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_AMAZING, 0, 
					0);
			break;
		case 9:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_EXCELLENT, 0, 
					0);
			break;
		// Counts above 9 reuse T_EXCELLENT.
		default:
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_EXCELLENT, 0, 
					0);
			break;
		}	
		
		m_ComboCount = 0;
	}
	
	public int getComboCountA() {
		// The first hit is not counted: six calls within 1.5 s give 5, so Run sends T_GOOD; chains
		// of five calls or fewer send nothing.
		return (m_ComboCount >= 1) ? (m_ComboCount - 1) : 0;
	}
	
	public static int getComboCount() {
		return 0;
	}
}
