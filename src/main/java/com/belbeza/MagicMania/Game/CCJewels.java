/*
 * Represents one board piece: its type code (colour jewel, magic ball, article, ghost, iron or
 * mine), its control state, its property bits and the sprite actor that draws it. The constructor
 * places the actor and picks its frame table from the type, and the type, prop and bomb setters
 * re-pick that table through getJewelsTBL. Each frame, Run advances the actor, ActControl sets
 * visibility, screen offsets and the sprite frame and ticks the clear delays, the actor is drawn,
 * the shake counter decays, and effect overlays are drawn. The static predicates classify type
 * codes for the maze logic.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActTBL;
import com.belbeza.MagicMania.PlayAct.CCPlayAct;
import com.dalretec.gbd.Gbd;

public class CCJewels
{												// 寶石類別
	public static final int ACT_NORMAL = 0;		// 動作型態:普通
	public static final int ACT_BOMB = 1;		// 動作型態:爆炸
	public static final int ACT_CLR_H = 2;		// 動作型態:消除橫線
	public static final int ACT_CLR_V = 3;		// 動作型態:消除直線
	
	public static final int CTRL_NORMAL = 0;	// 控制型態:普通動作
	public static final int CTRL_LINK = 1;
	public static final int CTRL_CLR_H = ACT_CLR_H;	// 控制型態:消除橫線
	public static final int CTRL_CLR_V = ACT_CLR_H;	// 控制型態:消除直線
	public static final int CTRL_BOMB_O = 3;	// 控制型態:原地爆炸
	
	public static final int TYPE_BIT = 255;		// 寶石類別 Bit 值
	
	public static final int T_NULL = 0;			// 無色球
	public static final int T_JEWELBEG = 1;
	public static final int T_JEWELA = 1;		// 寶石:紅
	public static final int T_JEWELB = 2;		// 寶石:藍
	public static final int T_JEWELC = 3;		// 寶石:綠
	public static final int T_JEWELD = 4;		// 寶石:黃
	public static final int T_JEWELE = 5;		// 寶石:橙
	public static final int T_JEWELF = 6;		// 寶石:紫
	public static final int T_JEWELG = 7;		// 寶石:銀
	public static final int T_JEWELMAX = 7;
	public static final int T_MAGIC = 8;		// 魔法球
	public static final int T_ARTICLEA = 9;			// 物品 : 冰
	public static final int T_ARTICLEB = 10;		// 物品 : 雪
	public static final int T_ARTICLEC = 11;		// 物品 : 毒
	public static final int T_GHOST_O = 12;		// 鬼魂資料
	public static final int T_IRON_O = 13;		// 鐵塊資料
	public static final int T_BOMB_O = 14;		// 地雷資料
	
	/**
	 * Prop values are bit flags; P_NULL uses bit 0, which none of the effect flags share.
	 */
	public static final int P_NULL = 1;			// 無屬性
	public static final int P_BOMB = 1<<1;		// 爆炸效果
	public static final int P_BOMB_O = 1<<2;	// 永久爆炸效果 - 無法被消除
	public static final int P_CLR_H = 1<<3;		// 橫線消除效果
	public static final int P_CLR_V = 1<<4;		// 直線消除效果
	public static final int P_MAGIC = 1<<5;		// 魔法效果

	public static final int F_CLR_H = 1<<1;		// 橫線消除效果
	public static final int F_CLR_V = 1<<2;		// 直線消除效果
	public static final int F_CLR_S = 1<<3;		// 自體消除效果
	public static final int F_4CLRH = 1<<4;		// 四方消除產生 - 直消
	public static final int F_4CLRV = 1<<5;		// 四方消除產生 - 橫消
	public static final int F_BOMB = 1<<6;		// 炸彈效果
	public static final int F_MAGIC = 1<<7;		// 魔法效果
	public static final int F_CTRL = 1<<8;
	public static final int F_CLR_4 = 1<<9;		// 爆炸四方消除效果
	
	public static final int F_CROSS = F_CLR_H | F_CLR_V;
	public static final int F_CLR = F_CLR_H | F_CLR_V | F_CLR_S;
	/**
	 * The mask covers F_CLR_H, F_CLR_V and F_4CLRH through F_CLR_4, but not F_CLR_S (bit 3).
	 */
	public static final int F_ATTR = 0x3f6;		// 特殊寶石屬性 Bit 值

	public static final int C_FALL = 0;			// 紅球 - 球陣類別:自由落下
	public static final int C_FALL_L = 1;		// 藍球 - 球陣類別:落到磚塊後左滾
	public static final int C_FALL_R = 2;		// 綠球 - 球陣類別:落到磚塊後右滾
	public static final int C_WAIT = 3;			// 黃球 - 球陣類別:過一定時間後落下
	public static final int C_SWAP = 4;			// 紫球 - 球陣類別:與前面的球交換
	public static final int C_CLEAR1 = 5;		// 消除動作
	public static final int C_CLEAR2 = 6;
	public static final int C_THROW = 7;		// 球陣類別:投射
	
	public static final int MAP_R = 9;		// 球陣列數
	public static final int MAP_C = 7;		// 球陣行數
	
	public static final int[] T_JEWELTBL = {T_JEWELA, T_JEWELB, T_JEWELC, T_JEWELD, T_JEWELE, T_JEWELF, T_JEWELG};
	/**
	 * Indexed directly by type code in GetJewelsACT, so only codes 0 to 11 are valid indexes; code
	 * 0 (T_NULL) yields -1.
	 */
	public static final int[] ACTTBL = 
		{-1,
		 23, 24, 25, 26, 27, 28, 29,
		 30, 31, 32, 33};
	public final int SHAKE_CNT = 3;
	public final int SHAKE_FRM = 9;
	public final int SHAKE_END = 0;
	public final int SHAKE_BEG = 26;
	/**
	 * getShake reads one entry as the vertical offset, selected by (m_ShakeIdx / SHAKE_CNT) %
	 * SHAKE_FRM.
	 */
	public static final int[] SHAKE_TBL =
		{0, -2, -4, -2, 0, -4, -8, -4, 0};
	/**
	 * Indexed by cBomb.m_Count in BombEff_O, so the count must stay in 0..10.
	 */
	public static final int[] BombNum_OTBL = {707,708,709,710,711,712,713,714,715,716,717};
	
	public final int EFF_SPD = 1;
	/**
	 * Spin angle of the magic flash overlay, kept apart from the actor's own rotation.
	 */
	public float mMagicRotation;
	/**
	 * Minute and second hand angles of the prize clock, wrapped to [0,360) in PrizeTime.
	 */
	public float m_Time_M;
	public float m_Time_S;
	
	public int m_Flag;		// 寶石資料
	public int m_Type;
	public int m_Ctrl;
	public int m_Prop;
	/**
	 * Counts down from SHAKE_BEG to SHAKE_END (0) while the piece shakes.
	 */
	public int m_ShakeIdx;
	/**
	 * Only decreases while m_Ctrl is C_CLEAR1, clamped at 0.
	 */
	public int m_Clear1Dly;
	/**
	 * Grows while m_Ctrl is C_CLEAR2; once it exceeds 16, m_IsCleared is set.
	 */
	public int m_Clear2Dly;
	public int m_Score;
	public int m_Combo;
	public boolean m_IsCleared;
	public boolean m_IsPrizeTime;
	/**
	 * Permanent prop saved by setJewelsProp; setPropReSet copies it back after setPropHide or
	 * setTempProp changed m_Prop.
	 */
	public int m_PropBak;
	public boolean m_IsPropExec;
	public boolean m_IsLink;

	public CCMaze cMaze;
	public CCPlayAct cPlayAct;
	public CCExec_OBomb.CCBomb cBomb;
	public CCExec_Magic.CCMagic cMagic;
	
	
	public CCJewels(CCMaze _cMaze, int _xVal, int _yVal, int _type, int _ctrl, boolean _remap)
	{
		m_Flag = 0;
		m_Type = _type;
		m_Ctrl = _ctrl;
		m_Prop = P_NULL;
		m_ShakeIdx = 0;
		m_Clear1Dly = 0;
		m_Clear2Dly = 0;
		m_Score = 10;
		m_Combo = 1;
		m_IsCleared = false;
		m_IsPrizeTime = false;
		m_PropBak = P_NULL;
		m_IsPropExec = false;
		m_IsLink = false;
		
		cMaze = _cMaze;
		cPlayAct = new CCPlayAct();
		cBomb = null;
		cMagic = null;
		if (cPlayAct != null)
		{
			cPlayAct.mXVal = _xVal;
			cPlayAct.mYVal = _yVal;
			cPlayAct.mDepth = 1;
			// Runs after cBomb is nulled, so the frame table uses bomb index 0. For T_MAGIC it
			// registers with cMaze.cMagic, so _cMaze must be non-null then.
			setJewelsType(_type);
		}
	}


	
	/**
	 * Outside STATE_RUNNING the jewel is hidden and nothing else happens, so clear delays do not
	 * advance in other states.
	 */
	private void ActControl()
	{	// * 動作控制 *
		
		// Visibility is restored every frame before the state check, so hiding lasts only while
		// the state is not STATE_RUNNING.
		cPlayAct.mIsVisible = true;
		if (CCGame.g_CurState!=CCDEF.STATE_RUNNING)
		{
			this.cPlayAct.mIsVisible = false;
			return;
		}

		// Same maze offset and pull as getX/getY, plus the scene dash; the Y offset also carries
		// the shake.
		cPlayAct.mSetOffX = CCGame.g_SceneDash_X - CCMaze.m_Offset_X + CCExec_Scr.m_Pull_X;
		cPlayAct.mSetOffY = CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y + getShake();
		
		// Column choice: linking wins over props, and P_CLR_V over P_CLR_H (both give 2). A linked
		// jewel uses column 2, an unlinked one with a clear prop uses column 3, and a plain one
		// uses column 1.
		if (m_Ctrl!=C_CLEAR2 && !IsNoLink(m_Type))
		{
			int clrFrame = CCPUB.chkBit(m_Prop, P_CLR_H) ? 2:0;
			int propFrame = CCPUB.chkBit(m_Prop, P_CLR_V) ? 2:clrFrame;
			int frameIdx = m_IsLink ? 1:propFrame;

			cPlayAct.mSpriteId = this.cPlayAct.mFrameList[this.m_Ctrl][frameIdx+1];
		}
		
		switch (m_Ctrl)
		{
		case C_CLEAR1:
		{
			// Clamped so callers waiting for the delay to finish see exactly 0.
			m_Clear1Dly -= CCPUB.getDeltaTime_H(EFF_SPD);
			if (m_Clear1Dly<0)
				m_Clear1Dly =0;
			break;
		}
		case C_CLEAR2:
		{
			// The piece stays hidden while the delay grows; m_IsCleared is never reset in this
			// class.
			cPlayAct.mIsVisible = false;
			m_Clear2Dly += CCPUB.getDeltaTime_H(EFF_SPD);
			if (m_Clear2Dly>16)
				m_IsCleared = true;
			break;
		}
		}
	}
	
	/**
	 * Draws the mine's countdown number sprite and then its effect act, only while a bomb is
	 * attached and the piece is not in C_CLEAR2.
	 */
	private void BombEff_O()
	{
		if (m_Ctrl == CCJewels.C_CLEAR2)
			return;
		if (cBomb == null)
			return;
		
		Gbd.canvas.writeSprite(
			CCJewels.BombNum_OTBL[cBomb.m_Count], (int)getX(), (int)getY(),
			2, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
		
		CCPlayAct.ShowAct(
			CCActTBL.BombEffB_OTBL, getX(), getY(), 1,1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
	}

	/**
	 * The horizontal effect is the same act rotated by 90 degrees. When chkClr_HVNum(this, 2) is
	 * true, both lines are shown whatever the props. The effect table is indexed by m_Type-1, so
	 * colour types 1..7 map to entries 0..6.
	 */
	private void ClrHVEff()
	{
		if (m_Ctrl == C_CLEAR2)
			return;
		
		boolean isClrHV = this.cMaze.cLink.chkClr_HVNum(this, 2);

		// 秀種子(或橫線)
		if (CCPUB.chkBit(m_Prop, P_CLR_H) || isClrHV)
		{
			CCPlayAct.ShowAct(
				CCActTBL.EffClr_HVTBL[m_Type-1], getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY,+90+cPlayAct.mRotation, false, false);
		}
		
		// 秀種子(或直線)
		if (CCPUB.chkBit(m_Prop, P_CLR_V) || isClrHV)
		{
			CCPlayAct.ShowAct(
				CCActTBL.EffClr_HVTBL[m_Type-1], getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY,cPlayAct.mRotation, false, false);
		}
	}

	static public int GetJewelsACT(int _type)
	{
		return ACTTBL[_type];
	}
	
	
	/**
	 * The actor spins at 12 units per delta step during C_CLEAR1 and at 0.8 otherwise; the flash
	 * overlay turns at 0.8 on its own angle.
	 */
	private void MagicEff()
	{
		if( m_Type!=T_MAGIC )
			return;
		
		if (m_Ctrl == CCJewels.C_CLEAR2)
			return;

		if( m_Ctrl ==C_CLEAR1)	cPlayAct.mRotation+=CCPUB.getDeltaTime_H(12); else		cPlayAct.mRotation+=CCPUB.getDeltaTime_H(0.8f);

		mMagicRotation+=CCPUB.getDeltaTime_H(0.8f);

		// 魔法球的閃光特效
		CCPlayAct.ShowAct(
			CCActTBL.EffMagicTBL,
			getX(),
			getY(),
			1,1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY,mMagicRotation, false, false);
	}

	
	static public boolean IsArticle(int _type)
	{	// 由類別來判斷是否為物品
		
		switch (_type)
		{
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Same set as IsNoLink: iron, ghost and the three articles.
	 */
	static public boolean IsMucus(int _type)
	{	// 由類別來判斷是否為障體球(怨念球、時空間球、冰凍球不算)
		
		switch (_type)
		{
		case T_IRON_O:
		case T_GHOST_O:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}

	static public boolean IsNoClr(int _type)
	{	// 由類別來判斷是否無法消除
		
		switch (_type)
		{
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}

	static public boolean IsNoCtrl(int _type)
	{	// 由類別來判斷是否無法動作
		
		switch (_type)
		{
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}

	static public boolean IsNoLink(int _type)
	{	// 由類別來判斷是否無法連結
		
		switch (_type)
		{
		case T_IRON_O:
		case T_GHOST_O:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}

	/**
	 * IsNoLink's set plus T_MAGIC.
	 */
	static public boolean IsNoMatch(int _type)
	{	// 由類別來判斷單體是否有屬性
		
		switch (_type)
		{
		case T_MAGIC:
		case T_IRON_O:
		case T_GHOST_O:
		case T_ARTICLEA:
		case T_ARTICLEB:
		case T_ARTICLEC:
			return true;
		default:
			return false;
		}
	}
	
	static public boolean IsNormalType(int _type)
	{	// 判斷是否為一般類別的寶石

		switch (_type)
		{
		case T_JEWELA:
		case T_JEWELB:
		case T_JEWELC:
		case T_JEWELD:
		case T_JEWELE:
		case T_JEWELF:
		case T_JEWELG:
			return true;
		}
		return false;
	}

	/**
	 * Only iron and mine count; ghosts and articles do not.
	 */
	static public boolean IsObstacle(int _type)
	{
		return _type == T_IRON_O || _type == T_BOMB_O;
	}
	
	/**
	 * Compares for equality, so combined bits, P_NULL and P_BOMB_O all return false.
	 */
	static public boolean IsProp(int _prop)
	{
		return _prop == P_BOMB || _prop == P_MAGIC || _prop == P_CLR_H || _prop == P_CLR_V;
	}

	/**
	 * Draws the clock face, then a second hand turning 1.5 per delta step and a minute hand
	 * turning 0.5, each wrapped by % 360.
	 */
	private void PrizeTime()
	{
		if (!m_IsPrizeTime)
			return;
		
		CCPlayAct.ShowAct(
			CCActTBL.TimeTBL, getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, 0, false, false);

		Gbd.canvas.writeSprite(
			829, getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, 0, false, false);
		
	  m_Time_S += CCPUB.getDeltaTime_H(1.5f);
		m_Time_S %= 360;
		
		Gbd.canvas.writeSprite(
			830, getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, m_Time_S, false, false);
		
	  m_Time_M += CCPUB.getDeltaTime_H(0.5f);
		m_Time_M %= 360;
		
		Gbd.canvas.writeSprite(
			831, getX(), getY(), 1, 1, 1, 1, 1, cPlayAct.mScaleX, cPlayAct.mScaleY, m_Time_M, false, false);
	}
	
	/**
	 * Decays the shake counter by the frame delta and clamps it at 0, where getShake returns table
	 * entry 0.
	 */
	private void Shake()
	{
		m_ShakeIdx -=CCPUB.getDeltaTime_H(1);
		if (m_ShakeIdx < 0)
			m_ShakeIdx = 0;
	}

	/**
	 * Overlays are issued in this order: line clears, magic flash, mine counter, prize clock.
	 */
	private void ShowEff()
	{	// * 特效演出 *
		
		this.ClrHVEff();
		this.MagicEff();
		this.BombEff_O();
		this.PrizeTime();
	}
	
	/**
	 * After setShake, index 26 gives 26/3=8, entry 0. At 20 it gives 6, offset -8. At 2 it gives
	 * 0, offset 0 again.
	 */
	private int getShake()
	{
		return SHAKE_TBL[(m_ShakeIdx/SHAKE_CNT) % SHAKE_FRM];
	}

	public void EndShake()
	{
		m_ShakeIdx = SHAKE_END;
	}
	
	/**
	 * Must be called after cBomb, m_Type or the prop changes so the actor's frame table matches
	 * the bomb index.
	 */
	public void RefreshJewelsType()
	{
		cPlayAct.setFrameList(getJewelsTBL());
	}

	
	/**
	 * ActControl runs between the actor's update and show, so its visibility, offsets and sprite
	 * id apply to this frame's draw; effects are drawn after the piece.
	 */
	public void Run()
	{	// 玩法：寶石動作展現
		
		this.cPlayAct.Run();
		this.ActControl();		// 動作控制
		this.cPlayAct.show();
		this.Shake();			// 搖晃
		this.ShowEff();			// 特效
	}


	/**
	 * Bomb index 1 selects the mine variant of the type's frame tables.
	 */
	public int[][] getJewelsTBL()
	{
		int bombIdx = cBomb==null?0:1;
		return getJewelsTBL(m_Type, bombIdx);
	}
	 
	public float getX()
	{
		return cPlayAct.mXVal - CCMaze.m_Offset_X + CCExec_Scr.m_Pull_X;
	}
	 
	public float getY()
	{
		return cPlayAct.mYVal - CCMaze.m_Offset_Y + getShake();
	}
	 
	/**
	 * Only C_FALL and C_WAIT count; C_FALL_L and C_FALL_R do not.
	 */
	public boolean isFall()
	{
		return m_Ctrl==CCJewels.C_FALL || m_Ctrl==C_WAIT;
	}
	 
	/**
	 * Only C_CLEAR2 is forwarded to the actor; other states change only m_Ctrl.
	 */
	public void setJewelsCtrl(int _ctrl)
	{
		m_Ctrl = _ctrl;
		if (this.m_Ctrl==C_CLEAR2)
			cPlayAct.switchCtrl(_ctrl);
	}

	public void setJewelsProp(int _prop)
	{
		m_Prop = _prop;
		m_PropBak = _prop;
		RefreshJewelsType();
	}
	 
	public void setJewelsType(int type)
	{
		m_Type = type;
		cPlayAct.setFrameList(getJewelsTBL());
		
		if (type == T_MAGIC)
			cMaze.cMagic.setMagic(this);
	}

	/**
	 * Clears m_Prop but leaves m_PropBak, so setPropReSet can restore it.
	 */
	public void setPropHide()
	{
		m_Prop = P_NULL;
		RefreshJewelsType();
	}

	public void setPropReSet()
	{
		m_Prop = m_PropBak;
		RefreshJewelsType();
	}
	 
	public void setShake()
	{
		m_ShakeIdx = SHAKE_BEG;
	}

	/**
	 * Unlike setJewelsProp, leaves m_PropBak untouched.
	 */
	public void setTempProp(int _prop)
	{
		m_Prop = _prop;
		RefreshJewelsType();
	}

	
	/**
	 * Articles ignore the bomb index. Type codes with no case (null, ghost, iron, mine) fall back
	 * to the jewel A tables.
	 */
	static public int[][] getJewelsTBL(int _type, int _bombIdx)
	{
		switch (_type)
		{
		case T_JEWELA:	return CCActTBL.NodeJewelA[_bombIdx];
		case T_JEWELB:	return CCActTBL.NodeJewelB[_bombIdx];
		case T_JEWELC:	return CCActTBL.NodeJewelC[_bombIdx];
		case T_JEWELD:	return CCActTBL.NodeJewelD[_bombIdx];
		case T_JEWELE:	return CCActTBL.NodeJewelE[_bombIdx];
		case T_JEWELF:	return CCActTBL.NodeJewelF[_bombIdx];
		case T_JEWELG:	return CCActTBL.NodeJewelG[_bombIdx];
		case T_MAGIC:	return CCActTBL.NodeMagic[_bombIdx];
		case T_ARTICLEA:	return CCActTBL.NodeArticleA;
		case T_ARTICLEB:	return CCActTBL.NodeArticleB;
		case T_ARTICLEC:	return CCActTBL.NodeArticleC;
		default:	return CCActTBL.NodeJewelA[_bombIdx];
		}
	}
	
	/**
	 * P_CLR_H (value 8) and P_CLR_V return the same act id; P_MAGIC returns another; any other
	 * prop returns -1.
	 */
	static public int GetPropACT(int prop)
	{
		switch (prop)
		{
		case 8: return 876;
		default:
			switch(prop)
			{
			case CCJewels.P_MAGIC: return 31;
			case CCJewels.P_CLR_H: return 876;
			case CCJewels.P_CLR_V: return 876;
			default: return -1;
			}
		}
	}
}
