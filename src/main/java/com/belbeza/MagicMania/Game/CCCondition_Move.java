/*
 * Keeps a move count in static fields and draws it as a bar sprite with a number at a settable
 * position. When the result check reports the round as running, a warning sound plays once as the
 * count falls to five or fewer. Init and Sub re-arm that sound, and Run checks the warning before
 * drawing.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;

//step count

public class CCCondition_Move {
	public final static float ALPHAAREA	= 2;
	public final static float ALPHAAREA21	= 1f;
	
	public final static int SPD = 3;
	
	
	public static int m_Moved = 0;
	public static int m_BarX = 0;
	public static int m_BarY = 0;
	public static boolean m_IsSoundWarning = false;
	
	public static void Add(int v) {
		m_Moved += v;
	}
	
	public static void Init() {
		m_Moved = 0;
		m_BarX = 0;
		m_BarY = 0;
		m_IsSoundWarning = true;
	}
	
	public static void Run() {
		Warning();
		ShowMove();
	}
	
	public static void ShowMove() {
		Gbd.canvas.writeSprite(173, m_BarX + 240, m_BarY, SPD);
		CCPUB.ShowNum(m_Moved, m_BarX + 240 + 31, m_BarY - 18, 19, 2, 5, 
				CCNumActTBL.MoveNumTBL, SPD);
	}
	
	public static void Warning() {
		if(!CCCHK_Result.chkIsRun()) return;
		
		// Above five the flag re-arms, so the sound plays again the next time the count drops to
		// five.
		if(m_Moved > 5) {
			m_IsSoundWarning = true;
			return;
		}
		
		if(m_IsSoundWarning) {
			m_IsSoundWarning = false;
			CCMedia.PlaySound(21);
		}
		ShowWarning();
	}
	
	public static void ShowWarning() {
	}
	
	public static void Sub(int v) {
		m_Moved -= v;
		m_IsSoundWarning = true;
		// Clamps at zero: Sub(3) on a count of 2 gives -1, stored as 0.
		if(m_Moved < 0) m_Moved = 0;
	}
	
	public static int getMove() {
		return m_Moved;
	}
	public static void setMove(int v) {
		m_Moved = v;
	}
	public static void setPos(int x, int y) {
		m_BarX = x;
		m_BarY = y;
	}
}
