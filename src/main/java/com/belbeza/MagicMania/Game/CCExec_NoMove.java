/*
 * Animates the whole board when no move is left. After a delay all jewels spin while shrinking to
 * zero, and the game state then switches to STATE_INITAGAIN. Afterwards they spin while growing
 * back, and keep turning until the angle lands on a whole turn. All state lives in static fields.
 * Run advances the state, writes scale and rotation onto every jewel, and blocks touch, make and
 * fall while any animation is active.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Function.CCPUB;

/* NoMove ------------------------------------------------------------------------------------*/
public class CCExec_NoMove
{
	public CCMaze cMaze; //宝石控制
	public CCExec_NoMove(CCMaze cM)
	{
		cMaze = cM;
	}
	/* ------------------------------------------------------------------------------------------*/
	public final static int	NOMOVE_DLY = 96;
	public final static float	NOMOVE_SCALE	= 0.02f;
	public final static float	NOMOVE_ANGLE	= 16;
	/* ------------------------------------------------------------------------------------------*/
	public static int 		m_NoMovedDly;
	public static int 		m_NoMovedCtrl;
	public static float 	m_NoMovedScale;
	public static float 	m_NoMovedAngle;
	public static boolean 	m_IsNoMoved;
	
	public final static int	ZOOM_NORMAL		= 1;	//常规
	public final static int	ZOOM_SMALL		= 2;	//小
	public final static int	ZOOM_LARGE		= 3;	//大
	public final static int	ZOOM_RESTORE		= 4;	//复原
	/* ------------------------------------------------------------------------------------------*/
	public void Init()
	{
		m_IsNoMoved = false;
		
		if (m_NoMovedCtrl==ZOOM_SMALL) //半途切换,交由放大处理
		{
			m_NoMovedCtrl = ZOOM_LARGE;
		}else 
		{
			m_NoMovedCtrl	= ZOOM_NORMAL;
			m_NoMovedScale 	= 1;
			m_NoMovedAngle 	= 0;
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void NoMoveCtrl()
	{
		switch (m_NoMovedCtrl)
		{
			case ZOOM_NORMAL:
				// NORMAL keeps reloading the delay, so a switch to SMALL always waits the full
				// NOMOVE_DLY.
				m_NoMovedDly = NOMOVE_DLY;
				break;
			case ZOOM_SMALL:
				if (m_NoMovedDly>0)
				{
					// Shrinking starts only once the delay has run out, and the delay is counted
					// in frame time.
					m_NoMovedDly = m_NoMovedDly - CCPUB.getDeltaTime_H(1);
					return;
				}
				
				// Both steps are scaled by frame time, so the shrink from 1 to 0 takes about 50
				// time units at 0.02 each.
				m_NoMovedAngle	= m_NoMovedAngle + CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
				m_NoMovedScale	= m_NoMovedScale - CCPUB.getDeltaTime_H(NOMOVE_SCALE);
				// A scale below zero is clamped, and the game state changes to STATE_INITAGAIN at the bottom of
				// the shrink.
				if (m_NoMovedScale<0f)
				{
					m_NoMovedScale	= 0f;
					CCPUB.setGameState(CCDEF.STATE_INITAGAIN);
				}
				
				break;
			case ZOOM_LARGE:
				m_NoMovedAngle	= m_NoMovedAngle + CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
				m_NoMovedScale	= m_NoMovedScale + CCPUB.getDeltaTime_H(NOMOVE_SCALE);
				// Growth is clamped at 1, and the animation then turns only the angle.
				if (m_NoMovedScale>=1f)
				{
					m_NoMovedScale = 1f;
					m_NoMovedCtrl = ZOOM_RESTORE;
				}
				
				break;
			case ZOOM_RESTORE:
				m_NoMovedScale = 1f;
				// The angle is stepped using CCPUB.getOffset on its remainder mod 360. Run returns
				// to ZOOM_NORMAL only when angle % 360 is exactly 0.
				m_NoMovedAngle = (float)(m_NoMovedAngle + CCPUB.getOffset(m_NoMovedAngle % 360, 360, CCPUB.getDeltaTime_H(NOMOVE_ANGLE)));
				break;
			default:
		}
	}
	/* ------------------------------------------------------------------------------------------*/
	public void NoMoveUpdata()
	{
		// Jewels keep their own scale and rotation in NORMAL and while the delay runs.
		if (m_NoMovedCtrl==ZOOM_NORMAL) return;
		if (m_NoMovedDly>0) return;
		
		for (R=CCMaze.m_Beg_R; R<CCMaze.m_Map_R; R++)
		for (C=CCMaze.m_Beg_C; C<CCMaze.m_Map_C; C++)
		{
			if (CCMaze.cJewels[R][C]==null) continue;
			CCMaze.cJewels[R][C].cPlayAct.mScaleX = m_NoMovedScale;
			CCMaze.cJewels[R][C].cPlayAct.mScaleY = m_NoMovedScale;
			CCMaze.cJewels[R][C].cPlayAct.mRotation = m_NoMovedAngle;
		}
	}
	
	public int R, C; 
	public void Run()
	{
		NoMoveCtrl();
		NoMoveUpdata();

		// Input, new jewels and falling all stay off until the animation returns to NORMAL.
		if (m_NoMovedCtrl!=ZOOM_NORMAL)
		{
			CCMaze.m_IsTouch = false;
			CCMaze.m_IsMake = false;
			CCMaze.m_IsFall = false;
		}
		if (m_NoMovedCtrl==ZOOM_RESTORE)
		{
			if (m_NoMovedAngle%360==0) m_NoMovedCtrl = ZOOM_NORMAL;
		}
	}

	
}
