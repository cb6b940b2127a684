/*
 * Runs a fixed pool of up to 100 short-lived visual effects for the jewel board, each held in a
 * CCEff slot that is null when free. Run first lets the attached CCActMsg process its queue and
 * then calls ExecEff, which advances each live slot's CCPlayAct animation and dispatches on mType
 * to a per-type handler. The handler changes position, scale, alpha or its phase counter, and sets
 * Isclean when the effect is done. ExecEff then either frees the slot or draws it. Several
 * handlers also write into shared board state (CCMaze, CCExec_Scr, CCExec_Score) or send new
 * effect messages through CCGameRenderer.cMSG.
 */
package com.belbeza.MagicMania.PlayAct;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Game.CCCHK_Result;
import com.belbeza.MagicMania.Game.CCCondition_Time;
import com.belbeza.MagicMania.Game.CCExec_Magic;
import com.belbeza.MagicMania.Game.CCExec_Score;
import com.belbeza.MagicMania.Game.CCExec_Scr;
import com.belbeza.MagicMania.Game.CCExec_Window;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;
import com.belbeza.MagicMania.Game.CCMode_Fall;
import com.dalretec.gbd.Gbd;

public class CCActEff {
	public static final int CLRAREA = 10;
	/**
	 * Pixel step per frame for the row/column runner in CLRHV_BExe. It is also reused as a degree
	 * step for spinning in CollectResExe and GetStarExe.
	 */
	public static final int CLRSPEED = 12;
	/**
	 * Step length along the heading in CollectResExe, before CCPUB.getDeltaTime_H scaling.
	 */
	public static final float COLLECT_SPEED = 10f;
	public static final int EFFMAX = 100;
	/**
	 * FailExe walks table indexes 0 to FAILEND-1 before moving to its next phase.
	 */
	public static final int FAILEND = 5;
	/**
	 * ICE_ACT is the sprite drawn once when MakeIceExe finishes, and ICE_TYPE is the attribute
	 * written into the board cell underneath.
	 */
	public static final int ICE_ACT = 515;
	public static final int ICE_TYPE = CCExec_Scr.M_ICE1;
	public static final int SCRTBLMAX = 5;
	public static final float TIME_SPEED = 6f;
	public static final float TIME_TARX = 240f;
	public static final float TIME_TARY = 700f;
	/**
	 * Type codes stored in CCEff.mType and switched on in ExecEff. The same codes go out as the
	 * first argument of SendMessage. ExecEff's default branch frees any slot whose code has no
	 * handler on its first step.
	 */
	public static final int T_AMAZING = 40;
	public static final int T_AWESOME = 39;
	public static final int T_BOMB_O = 17;
	public static final int T_CLEAR = 21;
	public static final int T_CLONERES = 14;
	public static final int T_CLRHV_A = 3;
	public static final int T_CLRHV_B = 4;
	public static final int T_CLR_H = 5;
	public static final int T_CLR_V = 6;
	public static final int T_COLLECTRES = 13;
	public static final int T_COMPLETE = 35;
	public static final int T_EXCELLENT = 41;
	public static final int T_FAIL = 36;
	public static final int T_GETSTAR = 11;
	public static final int T_GOOD = 37;
	public static final int T_GREAT = 38;
	public static final int T_IRON = 16;
	public static final int T_LASTCLEAR = 34;
	public static final int T_MAGIC_A = 8;
	public static final int T_MAGIC_B = 9;
	public static final int T_MAKEICE = 18;
	public static final int T_MAKEPROP = 2;
	public static final int T_MOUSEEYE = 60;
	public static final int T_MOVESBONUS = 32;
	public static final int T_MUCUS = 15;
	public static final int T_NOMOREMOVE = 31;
	public static final int T_PRIZETIME = 19;
	public static final int T_PROPSTAR = 12;
	public static final int T_RATESTAR = 10;
	public static final int T_SCORE = 7;
	public static final int T_SCRCLR = 1;
	public static final int T_SCRICEA = 52;
	public static final int T_SCRICEB = 53;
	public static final int T_SCRLOCK = 51;
	public static final int T_SCRSTONE = 54;
	public static final int T_SCRSTONEA = 55;
	public static final int T_SCRSTONEB = 56;
	public static final int T_THROW = 20;
	public static final int T_TIMEBONUS = 33;
	/**
	 * Each of these four tables holds SCRTBLMAX (5) entries. No method of this class reads them.
	 */
	public static final float[] ScrXIncTBL = new float[] { 1f, 1.2F, 1.4F, 1.6F, 1.8F };
	public static final float[] ScrYIncTBL = new float[] { -4.5F, -4.75F, -5f, -5.25F, -5.5F };
	public static final float[] ScrYAdcTBL = new float[] { 0.15F, 0.2F, 0.25F, 0.3F, 0.35F };
	public static final float[] RotationTBL = new float[] { 5f, 6f, 7f, 8f, 9f };
	/**
	 * Indexed as [mInt3][mCurFrame] by CLR_HExe and CLR_VExe. Both tables are 7 by 7, so the style
	 * index and the animation frame must each stay within 0 to 6.
	 */
	public static final int[][] Blitz_HTBL = new int[][] { { 248, 249, 250, 251, 252, 253, 254 }, { 255, 256, 257, 258, 259, 260, 261 }, { 262, 263, 264, 265, 266, 267, 268 }, { 269, 270, 271, 272, 273, 274, 275 }, { 276, 277, 278, 279, 280, 281, 282 }, { 283, 284, 285, 286, 287, 288, 289 }, { 290, 291, 292, 293, 294, 295, 296 } };
	public static final int[][] Blitz_VTBL = new int[][] { { 297, 298, 299, 300, 301, 302, 303 }, { 304, 305, 306, 307, 308, 309, 310 }, { 311, 312, 313, 314, 315, 316, 317 }, { 318, 319, 320, 321, 322, 323, 324 }, { 325, 326, 327, 328, 329, 330, 331 }, { 332, 333, 334, 335, 336, 337, 338 }, { 339, 340, 341, 342, 343, 344, 345 } };
	/**
	 * FailExe uses entry i as a target of 400 plus FailTarYTBL[i], approached at speed
	 * FailSpeedYTBL[i]. For example, step 0 heads to 440 at speed 30 and step 1 heads to 380 at
	 * speed 10.
	 */
	public static final int[] FailTarYTBL = new int[] { 40, -20, 10, 0, 0, 0 };
	public static final int[] FailSpeedYTBL = new int[] { 30, 10, 5, 2, 0, 0 };
	/**
	 * Shared loop counter used by ExecEff, CreatEff and Init. After a call it holds where that
	 * loop stopped: EFFMAX after ExecEff or Init, and the returned slot or the scan limit after
	 * CreatEff.
	 */
	public int effIndex;
	public CCActMsg cMsg;
	/**
	 * One effect slot. The meaning of the mInt and mFloat fields depends on mType. For example,
	 * CLRHV_BExe reads mInt1 as direction, mInt2 as the last scored cell index and mInt3 as the
	 * score value. Handlers set Isclean, and ExecEff then nulls the slot.
	 */
	public class CCEff {
		public int mType = -1;
		public int mInt1 = 0;
		public int mInt2 = 0;
		public int mInt3 = 0;
		public float mFloat1 = 0f;
		public float mFloat2 = 0f;
		public float mFloat3 = 0f;
		public boolean Isclean = false;
		public CCJewels cJewels = null;
		public CCPlayAct cPlayAct = new CCPlayAct();
	}
	/**
	 * Each null entry is a free slot that CreatEff can fill.
	 */
	public CCEff cEff[];
	
	/**
	 * The message handler receives this instance. All EFFMAX slots start null through Java's array
	 * default.
	 */
	public CCActEff(){
		
		//** create Class
		cMsg = new CCActMsg(this);
		
		//** create effect
		cEff = new CCEff[EFFMAX];
		
	}//end of constructor
	
	/**
	 * Lives only as long as its animation: it is freed on the frame CCPlayAct reports the last
	 * frame. ClearExe, MucusExe, ScrIceAExe, ScrStoneExe and ScrStoneAExe follow the same rule.
	 */
	private void Bomb_OExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of Bomb_OExe
	
	private void CLRHV_AExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of CLRHV_AExe
	
	/**
	 * Moves a runner CLRSPEED pixels per frame (not delta-time scaled) in the direction held in
	 * mInt1, and points the sprite that way. It ends past the board edges 6, 474, 75 or 671, or
	 * when it reaches a wall cell.
	 */
	private void CLRHV_BExe(CCEff E){
		
		int r = 0;
		
		switch(E.mInt1){
		case CCDEF.LEFT:
			E.cPlayAct.mRotation = 0f;
			E.cPlayAct.mXVal -= CLRSPEED;
			// r is the cell index along the travel axis only. It is compared with mInt2 below so
			// that each cell crossed earns score once.
			r = CCMaze.getCell_Col((int)E.cPlayAct.mXVal);
			if(E.cPlayAct.mXVal < 6f)
				E.Isclean = true;
			break;
		case CCDEF.RIGHT:
			E.cPlayAct.mRotation = 180f;
			E.cPlayAct.mXVal += CLRSPEED;
			r = CCMaze.getCell_Col((int)E.cPlayAct.mXVal);
			if(E.cPlayAct.mXVal > 474f)
				E.Isclean = true;
			break;
		case CCDEF.UP:
			E.cPlayAct.mRotation = 90f;
			E.cPlayAct.mYVal -= CLRSPEED;
			r = CCMaze.getCell_Row((int)E.cPlayAct.mYVal);
			if(E.cPlayAct.mYVal < 75f)
				E.Isclean = true;
			break;
		case CCDEF.DOWN:
			E.cPlayAct.mRotation = 270f;
			E.cPlayAct.mYVal += CLRSPEED;
			r = CCMaze.getCell_Row((int)E.cPlayAct.mYVal);
			if(E.cPlayAct.mYVal > 671f)
				E.Isclean = true;
			break;
		}//end of switch
		
		// The cell under the runner is looked up from both coordinates. -1 on either axis means
		// off the grid, so neither the wall test nor scoring runs.
		int Runner_R = CCMaze.getCell_Row((int)E.cPlayAct.mYVal);
		int Runner_C = CCMaze.getCell_Col((int)E.cPlayAct.mXVal);
		if((Runner_R != -1) && (Runner_C != -1)){
			// On hitting a wall the runner ends and sends a T_CLRHV_A burst at that cell's centre.
			// The scoring step below still runs on this same frame.
			if(CCExec_Scr.IsScrWall(Runner_R, Runner_C)){
				E.Isclean = true;
				CCGameRenderer.cMSG.SendMessage(T_CLRHV_A, 0, 0, 1, CCMaze.getCell_CX(Runner_C), CCMaze.getCell_CY(Runner_R));
			}
			// Example moving right: the column changes from 3 to 4, mInt2 becomes 4, and cell
			// (row, 4) is credited with S_PROP worth mInt3. Later frames inside column 4 add
			// nothing.
			if(E.mInt2 != r){
				E.mInt2 = r;
				CCExec_Score.setJewelsScore(Runner_R, Runner_C, CCExec_Score.S_PROP, E.mInt3);
			}	
		}
	}//end of CLRHV_BExe
	
	/**
	 * Draws the horizontal blitz frame on every column from mInt1 to mInt2 inclusive at the row
	 * height mYVal, on top of the normal show(). The frame-end check returns before drawing, so a
	 * finished animation is never looked up in Blitz_HTBL.
	 */
	private void CLR_HExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd){
			E.Isclean = true;
			return;
		}
		for(int i = E.mInt1;i <= E.mInt2;i++){
			Gbd.canvas.writeSprite(Blitz_HTBL[E.mInt3][E.cPlayAct.mCurFrame], CCMaze.getCell_CX(i), E.cPlayAct.mYVal, E.cPlayAct.mDepth);
		}//end of for E.mInt1 to E.mInt2
	}//end of CLR_HExe

	/**
	 * Vertical counterpart of CLR_HExe: covers rows mInt1 to mInt2 at column x mXVal, with the
	 * style row taken from mInt3.
	 */
	private void CLR_VExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd){
			E.Isclean = true;
			return;
		}
		for(int i = E.mInt1;i <= E.mInt2;i++)
			Gbd.canvas.writeSprite(Blitz_VTBL[E.mInt3][E.cPlayAct.mCurFrame], E.cPlayAct.mXVal, CCMaze.getCell_CY(i), E.cPlayAct.mDepth);
	}//end of CLR_VExe
	
	private void ClearExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of ClearExe
	
	/**
	 * Homing flight to the point (mInt2, mInt3). While the effect lives it clears
	 * CCMaze.m_IschkResult every frame. mFloat1 holds the current heading in degrees, and the
	 * sprite spins CLRSPEED degrees per frame.
	 */
	private void CollectResExe(CCEff E){
		CCMaze.m_IschkResult = false;
		E.cPlayAct.mSpriteId = E.mInt1;
		E.cPlayAct.mRotation += CLRSPEED;
		switch(E.cPlayAct.mCtrl){
		case 0:
			{
				double angle = CCPUB.RadianToAngle(Math.atan2(E.mInt3 - E.cPlayAct.mYVal, E.mInt2 - E.cPlayAct.mXVal));
				// The turn per frame is one tenth of the angle left, clamped to 1 to 8 degrees.
				// For example, 50 degrees off turns 5, 120 degrees off turns 8, and 4 degrees off
				// turns 1, so the path curves instead of snapping onto the target.
				double inc = CCPUB.GetBetweenAngle(E.mFloat1, angle) / 10;
				if(inc > 8)
					inc = 8;
				if(inc < 1)
					inc = 1;
				E.mFloat1 += CCPUB.TurnAngle(E.mFloat1, angle, inc); 
				double rad = CCPUB.AngleToRadian(E.mFloat1);
				float rr = COLLECT_SPEED;
				float x = (float)(rr * Math.cos(rad));
				float y = (float)(rr * Math.sin(rad));
				E.cPlayAct.mXVal += CCPUB.getDeltaTime_H(x);
				E.cPlayAct.mYVal += CCPUB.getDeltaTime_H(y);
				// Arrival needs Y at or above the target and X within 5 pixels. The effect then
				// snaps onto the target, plays sound 9 and, in fall mode, reports the collected
				// sprite id.
				if((E.cPlayAct.mYVal <= E.mInt3) && (Math.abs((E.cPlayAct.mXVal - E.mInt2))<5))
				{
					E.cPlayAct.mXVal = E.mInt2;
					E.cPlayAct.mYVal = E.mInt3;
					E.cPlayAct.switchCtrl(1);
					CCMedia.PlaySound(9);
					if(CCMaze.m_PlayMode == CCData.PLAY_FALL)
						CCMode_Fall.CollectArticle(E.cPlayAct.mSpriteId);
				}//end of if
			}//end of case
			break;
		case 1:
			if(E.cPlayAct.mIsFrameEnd)
				E.cPlayAct.switchCtrl(2);
			break;
		case 2:
			// Phase 2 grows scale and fades alpha 0.05 per frame, so it ends after about 20 frames
			// from full alpha.
			E.cPlayAct.mScaleX += 0.05f;
			E.cPlayAct.mScaleY += 0.05f;
			E.cPlayAct.mAlpha -= 0.05f;
			if(E.cPlayAct.mAlpha <= 0f){
				E.cPlayAct.mAlpha = 0f;
				E.Isclean = true;
			}//end of if
			break;
		}//end of switch
	}//end of CollectResExe
	
	private void CompleteExe(CCEff E){
		// Slides right 6 pixels (delta-time scaled) per frame and is freed once past x 720.
		E.cPlayAct.mXVal += CCPUB.getDeltaTime_H(6);
		if(E.cPlayAct.mXVal > 720f)
			E.Isclean = true;
	}//end of CompleteExe

	/**
	 * Steps and draws every live slot once.
	 */
	private void ExecEff(){

		// While a running game is paused, the whole pass is skipped. Animations do not advance and
		// nothing is drawn.
		if((CCGame.g_GameMode == CCDEF.MODE_RUN) && (CCGame.g_CurState == CCDEF.STATE_PAUSE))
			return;
		
		for(effIndex = 0;effIndex < EFFMAX;effIndex++){
			if(cEff[effIndex] == null)
				continue;
			//** run animation
			cEff[effIndex].cPlayAct.Run();

			//** execution effect
			switch(cEff[effIndex].mType){
			case T_SCRCLR:
				ScrClrExe(cEff[effIndex]);
				break;
			case T_MAKEPROP:
				MakePropExe(cEff[effIndex]);
				break;
			case T_CLRHV_A:
				CLRHV_AExe(cEff[effIndex]);
				break;
			case T_CLRHV_B:
				CLRHV_BExe(cEff[effIndex]);
				break;
			case T_CLR_H:
				CLR_HExe(cEff[effIndex]);
				break;
			case T_CLR_V:
				CLR_VExe(cEff[effIndex]);
				break;
			case T_SCORE:
				ScoreExe(cEff[effIndex]);
				break;
			case T_MAGIC_A:
				Magic_AExe(cEff[effIndex]);
				break;
			case T_MAGIC_B:
				Magic_BExe(cEff[effIndex]);
				break;
			case T_RATESTAR:
				RateStarExe(cEff[effIndex]);
				break;
			case T_GETSTAR:
				GetStarExe(cEff[effIndex]);
				break;
			case T_PROPSTAR:
				PropStarExe(cEff[effIndex]);
				break;
			case T_COLLECTRES:
				CollectResExe(cEff[effIndex]);
				break;
			case T_BOMB_O:
				Bomb_OExe(cEff[effIndex]);
				break;
			case T_MAKEICE:
				MakeIceExe(cEff[effIndex]);
				break;
			case T_PRIZETIME:
				PrizeTimeExe(cEff[effIndex]);
				break;
			case T_THROW:
				ThrowExe(cEff[effIndex]);
				break;
			case T_CLEAR:
				ClearExe(cEff[effIndex]);
				break;
			case T_FAIL:
				FailExe(cEff[effIndex]);
				break;
			case T_MOVESBONUS:
			case T_NOMOREMOVE:
			case T_TIMEBONUS:
			case T_LASTCLEAR:
			case T_AMAZING:
			case T_EXCELLENT:
			case T_GOOD:
			case T_GREAT:
			case T_AWESOME:
				PromptAExe(cEff[effIndex]);
				break;
			case T_COMPLETE:
				CompleteExe(cEff[effIndex]);
				break;
			case T_MUCUS:
				MucusExe(cEff[effIndex]);
				break;
			case T_SCRLOCK:
				ScrLockExe(cEff[effIndex]);
				break;
			case T_SCRICEA:
				ScrIceAExe(cEff[effIndex]);
				break;
			case T_SCRICEB:
				ScrIceBExe(cEff[effIndex]);
				break;
			case T_SCRSTONE:
				ScrStoneExe(cEff[effIndex]);
				break;
			case T_SCRSTONEA:
				ScrStoneAExe(cEff[effIndex]);
				break;
			case T_SCRSTONEB:
				ScrStoneBExe(cEff[effIndex]);
				break;
			case T_MOUSEEYE:
				MouseEyeExe(cEff[effIndex]);
				break;
			default:
				cEff[effIndex].Isclean = true;
				break;
			}//end of switch
			
			//** drawing or clean
			if(cEff[effIndex].Isclean)
				cEff[effIndex] = null;
			else
				cEff[effIndex].cPlayAct.show();
				
		}//end of for EFFMAX
	}//end of ExecEff
	
	/**
	 * Phase 0 bounces mYVal through the FailTarYTBL targets, phase 1 waits for the animation, and
	 * phase 2 squashes mScaleY to zero. mInt1 is the bounce step and must start within the tables.
	 */
	private void FailExe(CCEff E){
		switch(E.cPlayAct.mCtrl){
		case 0:
			{
				int Tar_Y = 400 + FailTarYTBL[E.mInt1];
				int speed = FailSpeedYTBL[E.mInt1];
				E.cPlayAct.mYVal += CCPUB.getOffset(E.cPlayAct.mYVal, Tar_Y, speed);
				// A step advances only when mYVal equals Tar_Y exactly, so the offset must land on
				// the target rather than pass it.
				if(E.cPlayAct.mYVal == Tar_Y)
					E.mInt1++;
				if(E.mInt1 >= FAILEND)
					E.cPlayAct.switchCtrl(1);
			}
			break;
		case 1:
			if(E.cPlayAct.mIsFrameEnd)
				E.cPlayAct.switchCtrl(2);
			break;
		case 2:
			// The slot ends only when mScaleY reaches exactly 0.
			E.cPlayAct.mScaleY += CCPUB.getOffset(E.cPlayAct.mScaleY, 0f, 0.05f);
			if(E.cPlayAct.mScaleY == 0f)
				E.Isclean = true;
			break;
		}//end of switch
	}//end of FailExe
	
	/**
	 * Two full turns, in degrees.
	 */
	public final float GETSTAR_TARANGLE = 720f;
	/**
	 * Phase 0 fixes the scale at 1.5 and spins toward 720 degrees in CLRSPEED steps, which is 60
	 * steps from rotation 0. Phase 1 grows 0.15 and fades 0.03 per frame, about 34 frames to
	 * transparent.
	 */
	private void GetStarExe(CCEff E){
		switch(E.cPlayAct.mCtrl){
		case 0:
			E.cPlayAct.mScaleX = 1.5f;
			E.cPlayAct.mScaleY = 1.5f;
			E.cPlayAct.mRotation += CCPUB.getOffset(E.cPlayAct.mRotation, GETSTAR_TARANGLE, CLRSPEED);
			if(E.cPlayAct.mRotation == GETSTAR_TARANGLE)
				E.cPlayAct.switchCtrl(1);
			break;
		case 1:
			E.cPlayAct.mScaleX += 0.15f;
			E.cPlayAct.mScaleY += 0.15f;
			E.cPlayAct.mAlpha -= 0.03f;
			if(E.cPlayAct.mAlpha <= 0f){
				E.cPlayAct.mAlpha = 0f;
				E.Isclean = true;
			}//end of if
			break;
		}//end of switch
	}//end of GetStarExe
	
	public final float MAGIC_A_SPEED = 7f;	
	/**
	 * Flies to the jewel at row mInt1, column mInt2, and freezes that jewel for a clear or for a
	 * new prop. Each frame it lives, it adds one to CCMaze.m_MagicClearNum_Cur. The sprite column
	 * is the jewel's m_Type, read from the frame list row of the current phase.
	 */
	private void Magic_AExe(CCEff E){
		CCJewels cJewels[][] = CCMaze.cJewels;
		if(cJewels[E.mInt1][E.mInt2] == null){
			E.Isclean = true;
			return;
		}//end of if
		CCMaze.m_MagicClearNum_Cur++;
		int fIdx = cJewels[E.mInt1][E.mInt2].m_Type - 1;
		E.cPlayAct.mSpriteId = E.cPlayAct.mFrameList[E.cPlayAct.mCtrl][fIdx + 1];
		switch(E.cPlayAct.mCtrl){
		case 0:
			{
				int Tar_Y = CCMaze.getCell_CY(E.mInt1);
				int Tar_X = CCMaze.getCell_CX(E.mInt2);
				//** set the increase value
				if((E.mFloat1 == 0f) && (E.mFloat2 == 0f)){
					double rad = Math.atan2(Tar_Y - E.cPlayAct.mYVal, Tar_X - E.cPlayAct.mXVal);
					E.mFloat1 = Math.abs((float)(MAGIC_A_SPEED * Math.cos(rad)));
					E.mFloat2 = Math.abs((float)(MAGIC_A_SPEED * Math.sin(rad)));
				}//end of if
				//** run
				E.cPlayAct.mXVal += CCPUB.getOffset(E.cPlayAct.mXVal, Tar_X, CCPUB.getDeltaTime_H(E.mFloat1));
				E.cPlayAct.mYVal += CCPUB.getOffset(E.cPlayAct.mYVal, Tar_Y, CCPUB.getDeltaTime_H(E.mFloat2));
				
				//** check rect
				if(cJewels[E.mInt1][E.mInt2] == null){
					E.cPlayAct.switchCtrl(1);
				} else if((Tar_X == (int)E.cPlayAct.mXVal) && (Tar_Y == (int)E.cPlayAct.mYVal)){
					E.cPlayAct.switchCtrl(1);
					// mInt3 of 1 means clear only. Any other value is stored as the jewel's prop
					// code.
					if(E.mInt3 == 1){		//*** Clear Only
						cJewels[E.mInt1][E.mInt2].m_Clear1Dly = 0;
						cJewels[E.mInt1][E.mInt2].m_Flag |= CCJewels.F_CLR_4;
					} else {									//*** Clear + Prop
						if(CCCHK_Result.chkIsRun()){
							// During a running result check, the clear is delayed 80 frames plus
							// 24 per AddPropDly count. For example, a count of 2 gives a delay of
							// 128.
							cJewels[E.mInt1][E.mInt2].m_Clear1Dly = 80 + CCExec_Magic.AddPropDly() * 24;
							cJewels[E.mInt1][E.mInt2].m_Prop = E.mInt3;
							CCGameRenderer.cMSG.SendMessage(T_MAKEPROP, E.mInt1, E.mInt2);
						} else {
							// Otherwise the jewel is set to wait at once and a 500-point score
							// popup is shown at the cell.
							cJewels[E.mInt1][E.mInt2].m_Clear1Dly = 0;
							cJewels[E.mInt1][E.mInt2].m_Prop = E.mInt3;
							cJewels[E.mInt1][E.mInt2].setJewelsCtrl(CCJewels.C_WAIT);
							CCGameRenderer.cMSG.SendMessage(T_MAKEPROP, E.mInt1, E.mInt2);
							CCGameRenderer.cMSG.SendMessage(T_SCORE, cJewels[E.mInt1][E.mInt2].m_Type, 0, 500, Tar_X, Tar_Y);
						}
					}//end of inner if
				} else {
					// How often the trail message is sent depends on the size of the previous
					// magic clear: every 2nd frame below 5, up to every 5th frame from 30.
					int speed = 2;
					if((CCMaze.m_MagicClearNum_Pre >= 5) && (CCMaze.m_MagicClearNum_Pre < 10))
						speed = 3; 
					if((CCMaze.m_MagicClearNum_Pre >= 10) && (CCMaze.m_MagicClearNum_Pre < 30))
						speed = 4;
					if(CCMaze.m_MagicClearNum_Pre >= 30)
						speed = 5;
					// mFloat3 counts flight frames. With speed 3, the trail message goes out on
					// frames 3, 6, 9 and so on.
					E.mFloat3++;
					if((E.mFloat3 % speed) == 0)
						CCGameRenderer.cMSG.SendMessage(T_MAGIC_B, E.mInt1, E.mInt2, 0, (int)E.cPlayAct.mXVal, (int)E.cPlayAct.mYVal);
				}//end of if
			}//end of case 0
			break;
		case 1:
			// Phase 1 grows 0.5 and fades 0.1 per scaled frame, about 10 frames from full alpha.
			E.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.5f);
			E.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.5f);
			E.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.1f);
			if(E.cPlayAct.mAlpha <= 0f){
				E.cPlayAct.mAlpha = 0f;
				E.Isclean = true;
			}//end of inner if
			break;
		}//end of switch
	}//end of Magic_AExe
	
	/**
	 * Trail particle tied to a board cell. It vanishes at once if that jewel is gone. Otherwise it
	 * shrinks and fades 0.05 per scaled frame until any of scale or alpha reaches zero.
	 */
	private void Magic_BExe(CCEff E){
		CCJewels cJewels[][] = CCMaze.cJewels;
		if(cJewels[E.mInt1][E.mInt2] == null){
			E.Isclean = true;
			return;
		}//end of if
		int fIdx = cJewels[E.mInt1][E.mInt2].m_Type - 1;
		E.cPlayAct.mSpriteId = E.cPlayAct.mFrameList[E.cPlayAct.mCtrl][fIdx + 1];
		
		//** run
		E.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f);
		E.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.05f);
		E.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.05f);
		
		//** remove
		if((E.cPlayAct.mScaleX <= 0f) || (E.cPlayAct.mScaleY <= 0f) || (E.cPlayAct.mAlpha <= 0f)){
			E.cPlayAct.mScaleX = 0f;
			E.cPlayAct.mScaleY = 0f;
			E.cPlayAct.mAlpha = 0f;
			E.Isclean = true;
		}//end of if
		
	}//end of Magic_BExe
	
	/**
	 * Fades in 0.015 per frame without delta-time scaling, so about 67 frames from alpha 0. At
	 * full alpha it draws the ice sprite once, marks the cell under it as ice, and ends.
	 */
	private void MakeIceExe(CCEff E){
		E.cPlayAct.mAlpha += 0.015f;
		if(E.cPlayAct.mAlpha >= 1f){
			E.cPlayAct.mAlpha = 1f;
			Gbd.canvas.writeSprite(ICE_ACT, E.cPlayAct.mXVal, E.cPlayAct.mYVal, E.cPlayAct.mDepth);
			CCExec_Scr.SetScrAttr(CCMaze.getCell_Row((int)E.cPlayAct.mYVal), CCMaze.getCell_Col((int)E.cPlayAct.mXVal), ICE_TYPE);
			E.Isclean = true;
		}//end of if
	}//end of MakeIceExe
	
	/**
	 * When attached to a jewel it follows that jewel's position every frame. It spins 8 degrees
	 * per frame and its scale moves 0.05 per frame: up to 1.5 in phase 0, then down past 0 in
	 * phase 1, where it ends.
	 */
	private void MakePropExe(CCEff E){
		if(E.cJewels != null){
			E.cPlayAct.mXVal = E.cJewels.cPlayAct.mXVal;
			E.cPlayAct.mYVal = E.cJewels.cPlayAct.mYVal;
		}
		E.cPlayAct.mRotation += 8f;
		switch(E.cPlayAct.mCtrl){
		case 0:
			E.cPlayAct.mScaleX += 0.05f;
			E.cPlayAct.mScaleY += 0.05f;
			if((E.cPlayAct.mScaleX >= 1.5f) || (E.cPlayAct.mScaleY >= 1.5f)){
				E.cPlayAct.mScaleX = 1.5F;
				E.cPlayAct.mScaleY = 1.5F;
				E.cPlayAct.switchCtrl(1);
			}//end of if
			break;
		case 1:
			E.cPlayAct.mScaleX -= 0.05f;
			E.cPlayAct.mScaleY -= 0.05f;
			if((E.cPlayAct.mScaleX < 0f) || (E.cPlayAct.mScaleY < 0f)){
				E.cPlayAct.mScaleX = 0F;
				E.cPlayAct.mScaleY = 0F;
				E.Isclean = true;
			}//end of inner if
			break;
		}//end of switch
		
	}//end of MakePropExe
	
	/**
	 * mInt1 counts extra animation passes. With mInt1 at 2, the slot is freed the third time
	 * mIsFrameEnd is seen.
	 */
	private void MouseEyeExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd){
			if(E.mInt1 == 0)
				E.Isclean = true;
			E.mInt1 --;
		}
	}//end of MouseEyeExe
	
	private void MucusExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of MucusExe
	
	/**
	 * Spins 8 degrees per scaled frame and draws three stacked sprites with the current rotation
	 * and alpha.
	 */
	private void PrizeTimeExe(CCEff E){

		E.cPlayAct.mRotation += CCPUB.getDeltaTime_H(8f);
		
		// Once below TIME_TARY, the effect is pinned at (TIME_TARX, TIME_TARY) and fades 0.02 per
		// frame, about 50 frames. ExecPrizeB fires only while alpha is still exactly 1, which is
		// the first pinned frame when the effect starts opaque.
		if(E.cPlayAct.mYVal > TIME_TARY){
			E.cPlayAct.mYVal = TIME_TARY;
			E.cPlayAct.mXVal = TIME_TARX;
			if(E.cPlayAct.mAlpha == 1f)
				CCCondition_Time.ExecPrizeB();
			E.cPlayAct.mAlpha -= 0.02f;
			if(E.cPlayAct.mAlpha < 0f){
				E.cPlayAct.mAlpha = 0f;
				E.Isclean = true;
			}
		}//end of if
		
		float xx = E.cPlayAct.mXVal;
		float yy = E.cPlayAct.mYVal;
		float rr = E.cPlayAct.mRotation;
		float aa = E.cPlayAct.mAlpha;
		int dd = E.cPlayAct.mDepth;
		Gbd.canvas.writeSprite(829, xx, yy, dd, 1f, 1f, 1f, aa, 1f, 1f, rr, false, false);
		Gbd.canvas.writeSprite(830, xx, yy, dd, 1f, 1f, 1f, aa, 1f, 1f, rr, false, false);
		Gbd.canvas.writeSprite(831, xx, yy, dd, 1f, 1f, 1f, aa, 1f, 1f, rr, false, false);
	}//end of PrizeTimeExe
	
	/**
	 * It rises 0.4 per scaled frame throughout, with mInt1 as the phase. It pops scale from 1 to
	 * 1.3 and back by 0.02 steps, about 15 frames each way. It then holds while mInt2 counts past
	 * 48, which is 49 frames from 0, and fades 0.03 per frame.
	 */
	private void PromptAExe(CCEff E){
		E.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.4f);
		switch(E.mInt1){
		case 0:
			E.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.02f);
			if(E.cPlayAct.mScaleY > 1.3f){
				E.cPlayAct.mScaleY = 1.3F;
				E.mInt1 = 1;
			}
			break;
		case 1:
			E.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.02f);
			if(E.cPlayAct.mScaleY < 1f){
				E.cPlayAct.mScaleY = 1F;
				E.mInt1 = 2;
			}//end of if
			break;
		case 2:
			E.mInt2++;
			if(E.mInt2 > 48)
				E.mInt1 = 3;
			break;
		case 3:
			E.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.03f);
			if(E.cPlayAct.mAlpha < 0f){
				E.cPlayAct.mAlpha = 0f;
				E.Isclean = true;
			}
			break;
		}//end of switch
		// The X scale copies Y so the text scales uniformly.
		E.cPlayAct.mScaleX = E.cPlayAct.mScaleY;
	}//end of PromptAExe
	
	/**
	 * SPEED1 is the flight step. SPEED2 is the snap radius, and because it is larger than any
	 * per-axis step, the star cannot jump past its target without snapping.
	 */
	public final float PROPSTARSPEED1 = 6f;
	public final float PROPSTARSPEED2 = 12f;
	/**
	 * Waits until every jewel is idle, picks a random jewel, flies to it, and turns it into the
	 * prop type held in mInt1. It keeps m_IschkResult false the whole time.
	 */
	private void PropStarExe(CCEff E){
		CCMaze.m_IschkResult = false;
		E.cPlayAct.mRotation -= 8f;
		switch(E.cPlayAct.mCtrl){
		case 0:
			if(CCMaze.IsAllWaiting()){
				if(CCMaze.getRanJewels(-1, true, true, true, true, true)){
					// mInt2 stores the target column and mInt3 the target row. mFloat1 and mFloat2
					// store that cell's centre.
					E.mInt2 = CCMaze.m_Tar_C;
					E.mInt3 = CCMaze.m_Tar_R;
					E.mFloat1 = CCMaze.getCell_CX(CCMaze.m_Tar_C);
					E.mFloat2 = CCMaze.getCell_CY(CCMaze.m_Tar_R);
					double rad = Math.atan2(E.mFloat2 - E.cPlayAct.mYVal, E.mFloat1 - E.cPlayAct.mXVal);
					E.cPlayAct.mXInc = (float)(PROPSTARSPEED1 * Math.cos(rad));
					E.cPlayAct.mYInc = (float)(PROPSTARSPEED1 * Math.sin(rad));
					E.cPlayAct.switchCtrl(1);
				}//end of if
			}//end of if
			break;
		case 1:
			// If the target jewel disappears mid-flight, the star returns to phase 0 to choose
			// another.
			if(CCMaze.cJewels[E.mInt3][E.mInt2] == null){
				E.cPlayAct.switchCtrl(0);
				return;
			}
			CCMaze.m_IsTouch = false;

			if(Math.abs(E.cPlayAct.mXVal - E.mFloat1) < PROPSTARSPEED2
			&& Math.abs(E.cPlayAct.mYVal - E.mFloat2) < PROPSTARSPEED2){
				E.cPlayAct.mXVal = E.mFloat1;
				E.cPlayAct.mYVal = E.mFloat2;
				E.cPlayAct.mXInc = 0f;
				E.cPlayAct.mYInc = 0f;
				E.cPlayAct.switchCtrl(2);
			}
			break;
		case 2:
			E.Isclean = true;
			// This step uses cMaze, so SetMaze must have been called before any prop star lands.
			switch(E.mInt1){
			case CCJewels.P_MAGIC:
				cMaze.setJewels_Magic(E.mInt3, E.mInt2);
				break;
			case CCJewels.P_CLR_H:
				cMaze.setJewels_Clr_H(E.mInt3, E.mInt2);
				break;
			case CCJewels.P_CLR_V:
				cMaze.setJewels_Clr_V(E.mInt3, E.mInt2);
				break;
			case CCJewels.P_BOMB:
				cMaze.setJewels_Bomb(E.mInt3, E.mInt2);
				break;
			}//end of switch
			break;
		}//end of switch
	}//end of PropStarExe
	
	/**
	 * mFloat1 is the star's scale. A value of 0 means not started, so it jumps to 7 and then
	 * shrinks 0.4 per scaled frame, reaching 1 after about 15 frames, when sound 8 plays.
	 */
	private void RateStarExe(CCEff E){
		switch(E.cPlayAct.mCtrl){
		case 0:
			//** the star shrinks from a large scale down to its normal size
			if(E.mFloat1 == 0f)
				E.mFloat1 = 7f;
			else {
				E.mFloat1 -= CCPUB.getDeltaTime_H(0.4f);
				if(E.mFloat1 < 1f){
					E.mFloat1 = 1f;
					E.cPlayAct.switchCtrl(1);
					CCMedia.PlaySound(8);
				}//end of if
			}
			break;
		case 1:
			if(E.cPlayAct.mIsFrameEnd)
				E.cPlayAct.switchCtrl(2);
			break;
		}//end of switch
		
		// Sprite id mInt1 is drawn each frame at depth plus one, shifted by the window's X offset,
		// in addition to the normal show().
		float offX = CCExec_Window.getWindowSetOff_X();
		Gbd.canvas.writeSprite(E.mInt1, E.cPlayAct.mXVal + offX, E.cPlayAct.mYVal, E.cPlayAct.mDepth + 1, 1f, 1f, 1f, 1f, E.mFloat1, E.mFloat1, 0f, false, false);
	}//end of RateStarExe
	
	/**
	 * Floating score number: it grows to 0.8 scale, waits for the animation, then fades. It rises
	 * 0.5 per scaled frame throughout.
	 */
	private void ScoreExe(CCEff E){
		switch(E.cPlayAct.mCtrl){
		case 0:
			E.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.04f);
			if(E.cPlayAct.mScaleY >= 0.8f){
				E.cPlayAct.mScaleY = 0.8F;
				E.cPlayAct.switchCtrl(1);
			}
			E.cPlayAct.mAlpha = 1f;
			break;
		case 1:
			if(E.cPlayAct.mIsFrameEnd)
				E.cPlayAct.switchCtrl(2);
			break;
		case 2:
			E.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f);
			if(E.cPlayAct.mAlpha <= 0f){
				E.cPlayAct.mAlpha = 0F;
				E.Isclean = true;
			}
			break;
		}//end of switch
		
		E.cPlayAct.mScaleX = E.cPlayAct.mScaleY;
		E.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.5f);
		// mInt1 picks the colour, starting from 1 for table entry 0. It must be at least 1,
		// because Java's % keeps a negative sign.
		int ClrI = (E.mInt1 - 1) % CCNumActTBL.ClrScoreTBL.length;
		// Digit size follows scale: 20 × 0.8 gives 16 at full size.
		CCPUB.ShowNum(E.mInt2, E.cPlayAct.mXVal, E.cPlayAct.mYVal, (int)(20f * E.cPlayAct.mScaleY), 1, 5, CCNumActTBL.ClrScoreTBL[ClrI], E.cPlayAct.mDepth, E.cPlayAct.mAlpha, E.cPlayAct.mScaleY, 1f);
	}//end of ScoreExe
	
	/**
	 * A falling piece shows sprite mInt1 and spins by mFloat1 per scaled frame. It is freed below
	 * y 850.
	 */
	private void ScrClrExe(CCEff E){
		E.cPlayAct.mSpriteId = E.mInt1;
		E.cPlayAct.mRotation += CCPUB.getDeltaTime_H(E.mFloat1);
		if(E.cPlayAct.mYVal > 850f)
			E.Isclean = true;
	}//end of ScrClrExe
	
	private void ScrIceAExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of ScrIceAExe
	
	private void ScrIceBExe(CCEff E){
		// The sprite column is mInt1 + 1 in the current phase's frame row. The spin mFloat1 is not
		// delta-time scaled. ScrLockExe behaves the same way.
		E.cPlayAct.mSpriteId = E.cPlayAct.mFrameList[E.cPlayAct.mCtrl][E.mInt1 + 1];
		E.cPlayAct.mRotation += E.mFloat1;
		if(E.cPlayAct.mYVal > 850f)
			E.Isclean = true;
	}//end of ScrIceBExe
	
	private void ScrLockExe(CCEff E){
		E.cPlayAct.mSpriteId = E.cPlayAct.mFrameList[E.cPlayAct.mCtrl][E.mInt1 + 1];
		E.cPlayAct.mRotation += E.mFloat1;
		if(E.cPlayAct.mYVal > 850f)
			E.Isclean = true;
	}//end of ScrLockExe
	
	private void ScrStoneAExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of ScrStoneAExe
	
	private void ScrStoneBExe(CCEff E){
		// Unlike ScrIceBExe, this always reads frame row 0, whatever the phase.
		E.cPlayAct.mSpriteId = E.cPlayAct.mFrameList[0][E.mInt1 + 1];
		E.cPlayAct.mRotation += E.mFloat1;
		if(E.cPlayAct.mYVal > 850f)
			E.Isclean = true;
	}//end of ScrStoneBExe
	
	private void ScrStoneExe(CCEff E){
		if(E.cPlayAct.mIsFrameEnd)
			E.Isclean = true;
	}//end of ScrStoneExe
	
	private void ThrowExe(CCEff E){
		E.cPlayAct.mSpriteId = E.mInt1;
		// Shows sprite mInt1 and is freed once below y 800.
		if(E.cPlayAct.mYVal > 800f)
			E.Isclean = true;
	}//end of ThrowExe
	
	/**
	 * Fills the first free slot with a new effect at depth 4 and returns its index, or -1 when no
	 * slot is free. Types listed in chkType2 may use only the first 70 slots, so the last 30 stay
	 * available for the remaining types.
	 */
	public int CreatEff(int TempType, int TempX, int TempY){
		int num = EFFMAX;
		if(chkType2(TempType))
			num = EFFMAX-30;
		for(effIndex = 0;effIndex < num;effIndex++){
			if(cEff[effIndex] == null){
				cEff[effIndex] = new CCEff();
				cEff[effIndex].mType = TempType;
				cEff[effIndex].cPlayAct.mXVal = TempX;
				cEff[effIndex].cPlayAct.mYVal = TempY;
				cEff[effIndex].cPlayAct.mDepth = 4;
				return effIndex;
			}//end of if
		}//end of for EFFMAX
		return -1;
	}//end of CreatEff
	
	/**
	 * Frees every slot.
	 */
	public void Init(){
		for(effIndex = 0;effIndex < EFFMAX;effIndex++)
			cEff[effIndex] = null;
	}//end of Init
	
	/**
	 * MsgLoop runs before ExecEff, so whatever it changes in the pool is seen by this frame's
	 * pass.
	 */
	public void Run(){
		cMsg.MsgLoop();
		ExecEff();
	}//end of Run
	
	/**
	 * Board reference. PropStarExe is the only method here that reads it.
	 */
	public CCMaze cMaze;
	public void SetMaze(CCMaze TempMaze){
		cMaze = TempMaze;
	}//end of SetMaze
	
	/**
	 * Selects the types held to the lower 70 slots in CreatEff.
	 */
	private boolean chkType2(int Type){
		switch(Type){
		case T_SCRCLR:
		case T_SCRLOCK:
		case T_SCRICEA:
		case T_SCRICEB:
		case T_SCRSTONE:
		case T_SCRSTONEA:
		case T_SCRSTONEB:
		case T_MAKEPROP:
		case T_CLRHV_A:
		case T_MAGIC_B:
		case T_SCORE:
		case T_THROW:
		case T_CLEAR:
			return true;
		}
		return false;
	}//end of chkType2
}//end of class CCActEff
