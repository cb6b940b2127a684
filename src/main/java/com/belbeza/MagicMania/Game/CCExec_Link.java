/*
 * Tracks a finger drag across a 9×7 board and builds a chain of neighbouring jewels of one type,
 * where magic jewels match any type. It keeps running counts of the props collected along the
 * chain, previews every cell the chain would clear, and carries out the clear when the finger
 * lifts. Run is called once per frame: it checks that the chain is still valid, feeds touch points
 * to AddLink, and draws the preview, the connectors and the prop markers. AddCell and SubCell must
 * keep cCell, mCount, cProp and each jewel's m_IsLink in step. CHKArea is rerun after every change
 * so that ExecBuff matches the chain.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;

public class CCExec_Link {
	public static final int	MAP_R						= 9;
	public static final int	MAP_C						= 7;
	/**
	 * AddLink refuses new cells once the chain holds this many, so the write to cCell[mCount]
	 * stays in range.
	 */
	public final int	CELLMAX						= 40;
	/**
	 * Bit flags stored in ExecBuff, ORed together so one cell can be marked by a row sweep, a
	 * column sweep and a same-type sweep at once.
	 */
	public static final int	C_NULL						= 0;
	public static final int	C_CLR_H						= 1;
	public static final int	C_CLR_V						= 2;
	public static final int	C_CLR_S						= 4;
	/**
	 * Jewel prop bits; "no prop" is the set bit 1 rather than 0, and cProp.Prop starts from it.
	 */
	public static final int	P_NULL						= 1;
	public static final int	P_BOMB						= 2;
	public static final int	P_BOMB_O					= 4;
	public static final int	P_CLR_H						= 8;
	public static final int	P_CLR_V						= 16;
	public static final int	P_MAGIC						= 32;

	/**
	 * ExecScale pulses the linked jewels between scale 1 and 1 + SCALEAREA.
	 */
	public final float	SCALEAREA					= 0.16f;
	public final float	SCALESPEED					= 0.006f;

	/**
	 * Chain lengths at which a prop is made; PropPosTBL must stay ascending because PropPosShow
	 * stops at the first length not yet reached.
	 */
	public final int	MAKEPROP1					= 7;
	public final int	MAKEPROP2					= 13;
	public final int	MAKEPROP3					= 18;
	public final int[]	PropPosTBL					= { MAKEPROP1, MAKEPROP2,
			MAKEPROP3									};

	/**
	 * Radius, in the same coordinates as getCell_CX/CY and the offset touch point, within which a
	 * touch picks a cell; chkArea compares squared distances.
	 */
	public static final int	AREA_R							= 48;

	public static final int	POS_NULL					= 0;
	public static final int	POS_BEGI					= 1;
	public static final int	POS_REPE					= 2;
	public static final int	POS_NEXT					= 3;
	public static final int	POS_PREV					= 4;

	/**
	 * Direction indexes into LinkActTBL, as getPos assigns them; opposite directions share one
	 * sprite id in the table.
	 */
	public static final int	POS_U						= 0;
	public static final int	POS_D						= 1;
	public static final int	POS_L						= 2;
	public static final int	POS_R						= 3;
	public static final int	POS_LU						= 4;
	public static final int	POS_RD						= 5;
	public static final int	POS_RU						= 6;
	public static final int	POS_LD						= 7;

	public static final int[]	LinkActTBL					= { 870, 870, 867,
			867, 869, 869, 868, 868								};

	/**
	 * One chain entry; Prop keeps the jewel's prop as it was when added, so SubProp can subtract
	 * exactly what AddProp added.
	 */
	public class CCCell {
		public int		Type						= -1;
		public int		R							= 0;
		public int		C							= 0;
		public int		Prop						= 0;
		public float	Alpha						= 0;
	}

	/**
	 * Running totals for the chain; the counters let SubProp clear a bit only when the last jewel
	 * carrying it is removed.
	 */
	public class CCProp {
		public int		Prop						= 0;
		public int		CLR_HNum					= 0;
		public int		CLR_VNum					= 0;
		public int		MagicNum					= 0;
	}

	public CCExec_Link(CCMaze vMaze) {
		cMaze = vMaze;
		cProp = new CCProp();
	}

	public CCMaze	cMaze;
	public CCProp	cProp;

	/**
	 * Preview flags per board cell, rebuilt from scratch by CHKArea.
	 */
	public int[][]	ExecBuff					= new int[MAP_R][MAP_C];

	/**
	 * Row and column of the last cell of the executed chain; -1 after Init.
	 */
	public int		mEndR;
	public int		mEndC;
	public boolean	mIsPropSame;
	/**
	 * When true, ExecLink runs even with fewer than three cells.
	 */
	public boolean	mIsPropExec2;
	/**
	 * Entries 0..mCount-1 hold the chain in drag order; the rest are null.
	 */
	public CCCell[]	cCell						= new CCCell[CELLMAX];

	/**
	 * Last touch point with the board offset added, used by chkArea.
	 */
	public int		mTouchX;
	public int		mTouchY;
	public int		mCount						= 0;
	/**
	 * Type the chain must match; -1 until a non-magic jewel joins.
	 */
	public int		mType						= -1;

	public float	ScaleCount;
	public float	ScaleArea;
	public float	PropPosRotation;

	/**
	 * Cells fill from index 0, so a non-null first entry means the chain is non-empty.
	 */
	public boolean IsLink() {
		return cCell[0] != null;
	}

	/**
	 * Filters run in a fixed order: help gate, length cap, valid cell, touch radius and type.
	 * chkType runs before chkPos, so it can set mType on a touch that ends up adding nothing.
	 */
	public void AddLink(int vRow, int vCol) {

		if (CCExec_Help.isHelp())
			if (!cMaze.cHelp.chkPos(vRow, vCol))
				return;

		if (mCount >= CELLMAX)
			return;

		if (!chkValid(vRow, vCol))
			return;

		if (!chkArea(vRow, vCol))
			return;

		if (!chkType(vRow, vCol))
			return;

		// PREV is tested before REPE because the previous cell is still linked; the other order
		// would block backtracking.
		switch (chkPos(vRow, vCol)) {
		case POS_BEGI:
			AddCell(vRow, vCol);
			CHKArea();
			break;
		case POS_REPE:
			break;
		case POS_NEXT:
			AddCell(vRow, vCol);
			CHKArea();
			break;
		// Dragging back onto the second-to-last cell removes the last one.
		case POS_PREV:
			SubCell();
			CHKArea();
			break;
		default:
			break;
		}
	}

	public void Init() {
		mIsPropExec2 = false;
		mIsPropSame = true;

		mCount = 0;
		mType = -1;

		ScaleCount = 0;
		ScaleArea = 1.f;

		mEndR = -1;
		mEndC = -1;

		// InitCell restores each jewel's scale before dropping its entry.
		for (int R = 0; R < CELLMAX; R++) {
			InitCell(R);
		}
		InitProp();
	}

	public void Run() {
		// Runs first so a jewel removed elsewhere resets the chain before any code indexes cJewels
		// through cCell.
		CheckExist();
		ExecAlpha();

		// While the delay is positive, input and drawing are skipped, but CheckExist and ExecAlpha
		// still run each frame.
		if (CCMaze.m_TouchDly > 0) {
			CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H(1);
			if (CCMaze.m_TouchDly > 0)
				return;
		}

		// A finished, passed or stopped game discards any chain in progress.
		if (CCCHK_Result.m_IsOver) {
			Init();
			return;
		}

		if (CCCHK_Result.m_IsPass) {
			Init();
			return;
		}

		if (!CCCHK_Result.chkIsRun()) {
			Init();
			return;
		}

		TouchCtrl();
		ExecScale();
		CHKShow();
		LinkShow();
		PropPosShow();
	}

	/**
	 * A linked clear-row or clear-column jewel spreads its line unless iced; lock is ignored for
	 * linked jewels. Magic and collected-prop lines are added next, then CHKReSet restores cells
	 * the preview no longer reaches.
	 */
	private void CHKArea() {
		InitCHKBuff();

		for (int Idx = 0; Idx < mCount; Idx++) {
			int Row = cCell[Idx].R;
			int Col = cCell[Idx].C;

			if (CCPUB.chkBit(CCMaze.cJewels[Row][Col].m_Prop, P_CLR_H))
				if (CHKValidAttr(Row, Col, true, false))
					CHK_Clr_H(Row, Col);

			if (CCPUB.chkBit(CCMaze.cJewels[Row][Col].m_Prop, P_CLR_V))
				if (CHKValidAttr(Row, Col, true, false))
					CHK_Clr_V(Row, Col);
		}
		CHKMagicProp();
		CHKCollectProp(false);
		CHKReSet();
	}

	/**
	 * Marks the extra rows and columns earned by collecting two or more clear props along the
	 * link. With IsExec false it only fills ExecBuff for preview; with IsExec true it also fires
	 * the clears.
	 */
	private void CHKCollectProp(boolean IsExec) {

		if (mCount < 2)
			return;

		// Bonus lines are centred on the last linked cell.
		int R = cCell[mCount - 1].R;
		int C = cCell[mCount - 1].C;

		// Cases fall through on purpose. For a total of 4, case 4 adds rows R±2 and columns C±2,
		// case 3 adds R±1 and C±1, and case 2 adds row R and column C: five rows and five columns
		// in all. Totals of 0, 1 or above 6 fall to default and add nothing.
		switch (GetClr_HVNum()) {
		case 6:
			// 橫上
			CHK_Clr_H(R - 4, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R - 4, C);

			// 橫下
			CHK_Clr_H(R + 4, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R + 4, C);

			// 直左
			CHK_Clr_V(R, C - 4);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C - 4);

			// 直右
			CHK_Clr_V(R, C + 4);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C + 4);
		case 5:
			// 橫上
			CHK_Clr_H(R - 3, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R - 3, C);

			// 橫下
			CHK_Clr_H(R + 3, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R + 3, C);

			// 直左
			CHK_Clr_V(R, C - 3);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C - 3);

			// 直右
			CHK_Clr_V(R, C + 3);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C + 3);
		case 4:
			// 橫上
			CHK_Clr_H(R - 2, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R - 2, C);

			// 橫下
			CHK_Clr_H(R + 2, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R + 2, C);

			// 直左
			CHK_Clr_V(R, C - 2);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C - 2);

			// 直右
			CHK_Clr_V(R, C + 2);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C + 2);
		case 3:
			// 橫上
			CHK_Clr_H(R - 1, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R - 1, C);

			// 橫下
			CHK_Clr_H(R + 1, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R + 1, C);

			// 直左
			CHK_Clr_V(R, C - 1);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C - 1);

			// 直右
			CHK_Clr_V(R, C + 1);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C + 1);

		case 2:
			// 橫寶石
			CHK_Clr_H(R, C);
			if (IsExec)
				cMaze.cProp.setClear_H(R, C);

			// 直寶石
			CHK_Clr_V(R, C);
			if (IsExec)
				cMaze.cProp.setClear_V(R, C);
			break;
		default:
			break;
		}

	}

	/**
	 * Two or more magic props flag every occupied, still-unflagged cell. One magic prop flags
	 * every cell of the chain's type. When the chain is all magic, mType is -1 and nothing is
	 * flagged.
	 */
	private void CHKMagicProp() {
		if (cProp.MagicNum >= 2) {
			for (int R = 0; R < MAP_R; R++)
				for (int C = 0; C < MAP_C; C++)
					if (ExecBuff[R][C] == C_NULL && CCMaze.cJewels[R][C] != null)
						ExecBuff[R][C] |= C_CLR_S;
		} else if (cProp.MagicNum == 1) {
			if (mType == -1)
				return;
			for (int R = 0; R < MAP_R; R++)
				for (int C = 0; C < MAP_C; C++)
					if (mType == CCMaze.getCellType(R, C, true, false))
						ExecBuff[R][C] |= C_CLR_S;
		}
	}

	/**
	 * Calls setPropReSet on each occupied, unlinked cell the current preview leaves unflagged,
	 * such as cells given a temp prop by an earlier, longer chain.
	 */
	private void CHKReSet() {
		for (int R = 0; R < MAP_R; R++)
			for (int C = 0; C < MAP_C; C++)
				if (ExecBuff[R][C] == C_NULL)
					if (CCMaze.cJewels[R][C] != null)
						if (!CCMaze.cJewels[R][C].m_IsLink)
							CCMaze.cJewels[R][C].setPropReSet();
	}

	private void CHKShow() {
		if (mCount == 0)
			return;

		// Draws marker sprite 872 over every flagged cell while a chain exists.
		for (int R = 0; R < MAP_R; R++)
			for (int C = 0; C < MAP_C; C++)
				if (ExecBuff[R][C] != C_NULL)
					Gbd.canvas.writeSprite(872, CCMaze.getCell_CX(C),
							CCMaze.getCell_CY(R), 0);
	}

	/**
	 * Flags the whole row. A cell already carrying C_CLR_H is skipped, which stops row and column
	 * sweeps from recursing forever. The origin column is flagged but not expanded. A clear-row
	 * jewel hit by the sweep is shown as a clear-column and spreads down its column; a
	 * clear-column jewel spreads its column. Iced or locked jewels do not chain.
	 */
	private void CHK_Clr_H(int Row, int Col) {
		if (Row < 0 || Row >= MAP_R)
			return;

		for (int i = 0; i < MAP_C; i++) {

			if (CCPUB.chkBit(ExecBuff[Row][i], C_CLR_H))
				continue;

			ExecBuff[Row][i] |= C_CLR_H;

			if (i == Col)
				continue;

			if (CCMaze.cJewels[Row][i] == null)
				continue;
			// A prop equal to exactly P_NULL means the jewel has nothing to chain.
			if (CCMaze.cJewels[Row][i].m_Prop == P_NULL)
				continue;
			int Prop = CCMaze.cJewels[Row][i].m_Prop;

			if (CCPUB.chkBit(Prop, P_CLR_H))
				if (CHKValidAttr(Row, i, true, true)) {
					CCMaze.cJewels[Row][i].setTempProp(P_CLR_V);
					CHK_Clr_V(Row, i);
				}

			if (CCPUB.chkBit(Prop, P_CLR_V))
				if (CHKValidAttr(Row, i, true, true)) {
					CHK_Clr_V(Row, i);
				}
		}
	}

	/**
	 * Mirror of CHK_Clr_H for a column; a hit clear-column jewel is shown as a clear-row and
	 * spreads its row.
	 */
	private void CHK_Clr_V(int Row, int Col) {
		if (Col < 0 || Col >= MAP_C)
			return;

		for (int i = 0; i < MAP_R; i++) {

			if (CCPUB.chkBit(ExecBuff[i][Col], C_CLR_V))
				continue;

			ExecBuff[i][Col] |= C_CLR_V;

			if (i == Row)
				continue;

			if (CCMaze.cJewels[i][Col] == null)
				continue;
			if (CCMaze.cJewels[i][Col].m_Prop == P_NULL)
				continue;
			int Prop = CCMaze.cJewels[i][Col].m_Prop;

			if (CCPUB.chkBit(Prop, P_CLR_V))
				if (CHKValidAttr(i, Col, true, true)) {
					CCMaze.cJewels[i][Col].setTempProp(P_CLR_H);
					CHK_Clr_H(i, Col);
				}

			if (CCPUB.chkBit(Prop, P_CLR_H))
				if (CHKValidAttr(i, Col, true, true)) {
					CHK_Clr_H(i, Col);
				}
		}
	}

	private boolean CHKValidAttr(int Row, int Col, boolean AttrIce,
			boolean AttrLc) {

		if (AttrIce) {
			if (CCExec_Scr.IsScrIce(Row, Col))
				return false;
		}

		if (AttrLc) {
			if (CCExec_Scr.IsScrLock(Row, Col))
				return false;
		}

		return true;
	}

	/**
	 * Pops until SubCell reports empty, which leaves mCount at -1; TouchCtrl calls Init right
	 * after to set it back to 0.
	 */
	private void CancelLink() {
		while (SubCell()) {
		}
	}

	private void CheckExist() {
		for (int i = 0; i < mCount; i++)
			if (cCell[i] != null)
				if (CCMaze.cJewels[cCell[i].R][cCell[i].C] == null) {
					Init();
					return;
				}
	}

	/**
	 * Alpha rises by 0.1 per frame, so a new connector is fully opaque after ten frames.
	 */
	private void ExecAlpha() {
		for (int i = 0; i < mCount; i++) {

			if (cCell[i] == null)
				continue;

			cCell[i].Alpha += .1f;
			if (cCell[i].Alpha > 1)
				cCell[i].Alpha = 1f;
		}
	}

	/**
	 * Needs at least three cells unless mIsPropExec2 is set, and in help mode a length the helper
	 * accepts. It then fires the bonus lines, uses one move, records the end jewel, makes props at
	 * lengths 7, 13 and 18, and scores and clears each cell.
	 */
	private void ExecLink() {

		if (mCount < 3 && !mIsPropExec2) {
			CancelLink();
			return;
		}

		if (CCExec_Help.isHelp())
			if (!cMaze.cHelp.chkLink(mCount)) {
				CancelLink();
				return;
			}

		CHKCollectProp(true);
		cMaze.cMucus.setFlag();
		cMaze.cBomb.setFlag();

		CCCondition_Move.Sub(1);

		mEndR = cCell[mCount - 1].R;
		mEndC = cCell[mCount - 1].C;

		// The end jewel's type is recorded even when it is a magic jewel.
		int JewelsType = CCMaze.cJewels[mEndR][mEndC].m_Type;
		cMaze.cMTask.RecordTaskExec(cProp, JewelsType);

		// Each call sends an effect only if the chain reached that length.
		chkMakeProp(MAKEPROP1);
		chkMakeProp(MAKEPROP2);
		chkMakeProp(MAKEPROP3);

		for (int i = 0; i < mCount; i++) {
			int Row = cCell[i].R;
			int Col = cCell[i].C;

			// Later cells score more: cell i earns S_NORM + i * S_COMBO.
			CCExec_Score.setJewelsScore(Row, Col, CCExec_Score.S_NORM + i * CCExec_Score.S_COMBO, 1);
			// type 8 is the magic jewel
			if (CCMaze.cJewels[Row][Col].m_Type == CCJewels.T_MAGIC) {

				// With two or more magic props the magic jewel is marked to clear the whole board.
				if (cProp.MagicNum >= 2) {
					cMaze.cMagic.setMagicExec(CCMaze.cJewels[Row][Col],
							mType, 1, 0);
					CCMaze.cJewels[Row][Col].cMagic.MIsAllClear = true;
				} else if (cProp.MagicNum == 1) {
					// One magic prop: the call arguments depend on whether any clear props were
					// also collected.
					if (GetClr_HVNum() < 1) {
						cMaze.cMagic.setMagicExec(CCMaze.cJewels[Row][Col],
								mType, 1, 0);
						CCMaze.cJewels[Row][Col].m_Flag |= CCJewels.F_CLR_4;
					} else
						cMaze.cMagic.setMagicExec(CCMaze.cJewels[Row][Col],
								mType, 24, 4);
				} else {
					cMaze.cMagic.setMagicExec(CCMaze.cJewels[Row][Col],
							mType, 1, 0);
					CCMaze.cJewels[Row][Col].m_Flag |= CCJewels.F_CLR_4;
				}
			} else {

				// Clears are staggered; the fourth cell (i = 3) gets a delay of 15.
				CCMaze.SetJewelsClr1(Row, Col, i * 5);
				CCMaze.cJewels[Row][Col].m_Flag |= CCJewels.F_CLR_4;
			}
		}
		// The fall waits past the last stagger; a six-cell chain gets 30, against 25 for its last
		// cell.
		CCMaze.m_FallDly = mCount * 5;
	}

	private void ExecScale() {
		if (mCount == 0)
			return;

		ScaleCount += CCPUB.getDeltaTime_H(SCALESPEED);
		// Triangle wave: ScaleCount mod 0.32 minus 0.16, taken absolute. It gives 1.16 at 0, 1.0
		// at 0.16 and 1.16 again at 0.32.
		ScaleArea = 1f + Math.abs((ScaleCount % (SCALEAREA * 2))
				- SCALEAREA);

		for (int i = 0; i < mCount; i++) {
			if (cCell[i] == null)
				continue;

			CCMaze.cJewels[cCell[i].R][cCell[i].C].cPlayAct.mScaleY = ScaleArea;
			CCMaze.cJewels[cCell[i].R][cCell[i].C].cPlayAct.mScaleX = ScaleArea;
		}
	}

	/**
	 * A jewel with both clear bits counts twice.
	 */
	private int GetClr_HVNum() {
		int Num = 0;
		Num += cProp.CLR_HNum;
		Num += cProp.CLR_VNum;
		return Num;
	}

	private void InitCHKBuff() {
		for (int R = 0; R < MAP_R; R++)
			for (int C = 0; C < MAP_C; C++)
				ExecBuff[R][C] = C_NULL;
	}

	private void InitCell(int Index) {

		if (cCell[Index] != null)
			if (CCMaze.cJewels[cCell[Index].R][cCell[Index].C] != null) {
				CCMaze.cJewels[cCell[Index].R][cCell[Index].C].cPlayAct.mScaleY = 1.f;
				CCMaze.cJewels[cCell[Index].R][cCell[Index].C].cPlayAct.mScaleX = 1.f;
			}
		cCell[Index] = null;
	}

	private void InitProp() {
		// Reset to P_NULL, not 0, to match the "no prop" bit.
		cProp.Prop = P_NULL;
		cProp.CLR_HNum = 0;
		cProp.CLR_VNum = 0;
		cProp.MagicNum = 0;
	}

	/**
	 * Draws a connector at the midpoint of each consecutive pair, using the later cell's alpha;
	 * getPos skips pairs that are not neighbours.
	 */
	private void LinkShow() {
		for (int i = 0; i < mCount; i++) {

			if (i == 0 || i == mCount)
				continue;

			if (cCell[i] == null)
				continue;

			if (cCell[i - 1] == null)
				continue;

			int FromR = cCell[i - 1].R;
			int FromC = cCell[i - 1].C;
			int ToR = cCell[i].R;
			int ToC = cCell[i].C;
			int Pos = getPos(FromR, FromC, ToR, ToC);

			if (Pos == -1)
				continue;

			int Act_X = (CCMaze.getCell_CX(FromC) + CCMaze.getCell_CX(ToC)) / 2;
			int Act_Y = (CCMaze.getCell_CY(FromR) + CCMaze.getCell_CY(ToR)) / 2;

			Gbd.canvas.writeSprite(LinkActTBL[Pos], Act_X, Act_Y, 0, 1, 1, 1,
					cCell[i].Alpha, 1, 1, 0, false, false);
		}

	}

	/**
	 * Rotates a marker over the 7th, 13th and 18th cells once the chain reaches each length; the
	 * angle drops by 4 per frame.
	 */
	private void PropPosShow() {
		PropPosRotation -= 4;
		for (int i = 0; i < PropPosTBL.length; i++) {
			if (mCount < PropPosTBL[i])
				return;

			// Table values are 1-based lengths, so the marked cell is at index length − 1.
			int Row = cCell[PropPosTBL[i] - 1].R;
			int Col = cCell[PropPosTBL[i] - 1].C;

			Gbd.canvas.writeSprite(871, CCMaze.getCell_CX(Col),
					CCMaze.getCell_CY(Row), 1, 1, 1, 1, 1, ScaleArea,
					ScaleArea, PropPosRotation, false, false);
		}
	}

	/**
	 * Recomputes mType from the first non-magic cell left, or -1 if there is none.
	 */
	private void ResetType() {
		mType = -1;
		for (int i = 0; i < mCount; i++) {
			int Row = cCell[i].R;
			int Col = cCell[i].C;
			if (CCMaze.cJewels[Row][Col].m_Type == CCJewels.T_MAGIC)
				continue;
			mType = CCMaze.cJewels[Row][Col].m_Type;
			break;
		}
	}

	/**
	 * Pops the last cell and returns false once the chain was already empty. It unlinks the cell,
	 * subtracts its stored prop and resets its display. It then shows the updated combined prop on
	 * the new last cell, undoing AddCell's setPropHide.
	 */
	private boolean SubCell() {
		mCount--;

		if (mCount < 0)
			return false;

		int R = cCell[mCount].R;
		int C = cCell[mCount].C;
		int Prop = cCell[mCount].Prop;

		InitCell(mCount);
		setJewelsLink(R, C, false);

		CCMedia.PlaySound(26);

		SubProp(Prop);
		CCMaze.cJewels[R][C].setPropReSet();
		ResetType();

		if (mCount < 1)
			return true;

		int TopR = cCell[mCount - 1].R;
		int TopC = cCell[mCount - 1].C;
		CCMaze.cJewels[TopR][TopC].setTempProp(cProp.Prop);

		return true;
	}

	/**
	 * Counters fall with each removal; a bit is cleared only when its count reaches zero.
	 */
	private void SubProp(int Prop) {
		if (CCPUB.chkBit(Prop, P_CLR_H)) {
			cProp.CLR_HNum--;
			if (cProp.CLR_HNum == 0)
				cProp.Prop &= ~P_CLR_H;
		}
		if (CCPUB.chkBit(Prop, P_CLR_V)) {
			cProp.CLR_VNum--;
			if (cProp.CLR_VNum == 0)
				cProp.Prop &= ~P_CLR_V;
		}
		if (CCPUB.chkBit(Prop, P_MAGIC)) {
			cProp.MagicNum--;
			if (cProp.MagicNum == 0)
				cProp.Prop &= ~P_MAGIC;
		}
	}

	/**
	 * Touch is read only while every jewel is waiting. Touch-down and move both feed AddLink in
	 * board coordinates.
	 */
	private void TouchCtrl() {
		if (!CCMaze.IsAllWaiting())
			return;

		if (CCMaze.m_IsTouch) {
			if (CCTouch.chkTouchDown()) {
				mTouchX = CCTouch.getTouchDown_X() + CCMaze.m_Offset_X;
				mTouchY = CCTouch.getTouchDown_Y() + CCMaze.m_Offset_Y;

				AddLink(CCMaze.getCell_Row(mTouchY), CCMaze
						.getCell_Col(mTouchX));
			}

			if (CCTouch.chkTouchMove()) {
				mTouchX = CCTouch.getTouchMove_X() + CCMaze.m_Offset_X;
				mTouchY = CCTouch.getTouchMove_Y() + CCMaze.m_Offset_Y;

				AddLink(CCMaze.getCell_Row(mTouchY), CCMaze
						.getCell_Col(mTouchX));
			}

			// On release the chain is executed or cancelled, ExecBuff and prop resets are rebuilt
			// from what remains, and Init then discards the chain.
			if (CCTouch.chkTouchUp()) {
				ExecLink();
				CHKArea();

				Init();
			}
		}

		// When m_IsTouch is false on entry, this frame's touches are ignored; it is re-armed for
		// the next frame.
		CCMaze.m_IsTouch = true;
	}

	/**
	 * Appends a cell and plays sound 27 when the new length is 7, 13 or 18, otherwise sound 26.
	 * The combined prop is shown on the new last jewel and hidden on the previous one, so only the
	 * chain's end shows it.
	 */
	private void AddCell(int vRow, int vCol) {

		if (!mIsPropSame)
			return;

		cCell[mCount] = new CCCell();
		cCell[mCount].R = vRow;
		cCell[mCount].C = vCol;
		cCell[mCount].Prop = CCMaze.cJewels[vRow][vCol].m_Prop;

		setJewelsLink(vRow, vCol, true);

		switch (mCount + 1) {
		case MAKEPROP1:
			CCMedia.PlaySound(27);
			break;
		case MAKEPROP2:
			CCMedia.PlaySound(27);
			break;
		case MAKEPROP3:
			CCMedia.PlaySound(27);
			break;
		default:
			CCMedia.PlaySound(26);
			break;
		}

		AddProp(CCMaze.cJewels[vRow][vCol].m_Prop);
		CCMaze.cJewels[vRow][vCol].setTempProp(cProp.Prop);
		if (mCount >= 1)
			CCMaze.cJewels[cCell[mCount - 1].R][cCell[mCount - 1].C]
					.setPropHide();

		mCount++;
	}

	private void AddProp(int Prop) {
		cProp.Prop |= Prop;
		if (CCPUB.chkBit(Prop, P_CLR_H))
			cProp.CLR_HNum++;
		if (CCPUB.chkBit(Prop, P_CLR_V))
			cProp.CLR_VNum++;
		if (CCPUB.chkBit(Prop, P_MAGIC))
			cProp.MagicNum++;
	}

	/**
	 * Results in priority order: empty chain, step back, already linked, then neighbour of the
	 * last cell.
	 */
	private int chkPos(int vRow, int vCol) {
		if (chk_Begi(vRow, vCol))
			return POS_BEGI;

		if (chk_Prev(vRow, vCol))
			return POS_PREV;

		if (chk_Repe(vRow, vCol))
			return POS_REPE;

		if (chk_Next(vRow, vCol))
			return POS_NEXT;

		return POS_NULL;
	}

	/**
	 * Magic jewels always pass without setting mType; the first non-magic jewel fixes the chain's
	 * type.
	 */
	private boolean chkType(int Row, int Col) {

		if (CCMaze.cJewels[Row][Col].m_Type == CCJewels.T_MAGIC)
			return true;

		if (mType == -1) {
			mType = CCMaze.cJewels[Row][Col].m_Type;
			return true;
		} else
			return mType == CCMaze.cJewels[Row][Col].m_Type;
	}

	/**
	 * Must pass before chkType, which indexes cJewels directly.
	 */
	private boolean chkValid(int vRow, int vCol) {
		if (CCMaze.getCellType(vRow, vCol, true, false) == -1)
			return false;

		return true;
	}

	/**
	 * The first cell is exempt. Otherwise the squared distance must be below 48² = 2304; a touch
	 * 30 and 40 away gives 2500 and is rejected.
	 */
	private boolean chkArea(int vRow, int vCol) {

		if (mCount == 0)
			return true;

		int vX = CCMaze.getCell_CX(vCol);
		int vY = CCMaze.getCell_CY(vRow);

		int dX = Math.abs(vX - mTouchX);
		int dY = Math.abs(vY - mTouchY);

		return (dX * dX + dY * dY) < (AREA_R * AREA_R);
	}

	/**
	 * Lengths 7 and 18 make a clear-row or clear-column prop, chosen by CCPUB.Random(2); length 13
	 * makes a magic prop. The effect starts at that cell.
	 */
	private void chkMakeProp(int vNum) {
		int PropType = -1;
		switch (vNum) {
		case MAKEPROP1:
			if (mCount >= vNum)
				if (CCPUB.Random(2) == 1)
					PropType = P_CLR_V;
				else
					PropType = P_CLR_H;
			break;
		case MAKEPROP2:
			if (mCount >= vNum)
				PropType = P_MAGIC;
			break;
		case MAKEPROP3:
			if (mCount >= vNum)
				if (CCPUB.Random(2) == 1)
					PropType = P_CLR_V;
				else
					PropType = P_CLR_H;
			break;
		default:
			break;
		}

		if (PropType != -1) {
			int Row = cCell[vNum - 1].R;
			int Col = cCell[vNum - 1].C;
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_PROPSTAR, PropType, 0, 0, CCMaze
					.getCell_CX(Col), CCMaze.getCell_CY(Row));
		}
	}

	private boolean chk_Begi(int vRow, int vCol) {
		return mCount == 0;
	}

	/**
	 * Accepts any of the eight neighbours of the last cell; the last cell itself also matches, but
	 * chk_Repe catches it first.
	 */
	private boolean chk_Next(int vRow, int vCol) {

		if (mCount == 0)
			return false;

		int dR = Math.abs(cCell[mCount - 1].R - vRow);
		int dC = Math.abs(cCell[mCount - 1].C - vCol);

		return dR <= 1 && dC <= 1;
	}

	private boolean chk_Prev(int vRow, int vCol) {
		if (mCount <= 1)
			return false;

		if (vRow != cCell[mCount - 2].R)
			return false;

		if (vCol != cCell[mCount - 2].C)
			return false;
		return true;
	}

	/**
	 * Any linked cell is rejected, so the chain never revisits a cell.
	 */
	private boolean chk_Repe(int vRow, int vCol) {
		if (CCMaze.cJewels[vRow][vCol].m_IsLink)
			return true;
		return false;
	}

	/**
	 * Keeps the jewel's link flag in step with cCell and refreshes its type.
	 */
	private void setJewelsLink(int R, int C, boolean flag) {
		CCMaze.cJewels[R][C].m_IsLink = flag;
		CCMaze.cJewels[R][C].RefreshJewelsType();
	}

	/**
	 * True only when vJewels is the link's last jewel and at least vNum clear props are collected.
	 */
	public boolean chkClr_HVNum(CCJewels vJewels, int vNum) {

		if (mCount <= 0)
			return false;

		int R = cCell[mCount - 1].R;
		int C = cCell[mCount - 1].C;

		if (!vJewels.equals(CCMaze.cJewels[R][C]))
			return false;

		if (GetClr_HVNum() >= vNum)
			return true;

		return false;
	}

	/**
	 * Only the eight neighbours map to a direction; for example, (2,3) to (3,4) gives POS_LU, and
	 * any other pair gives -1.
	 */
	private int getPos(int FromR, int FromC, int ToR, int ToC) {
		if (FromC == ToC && FromR + 1 == ToR)
			return POS_U;
		if (FromC == ToC && FromR == ToR + 1)
			return POS_D;
		if (FromC + 1 == ToC && FromR == ToR)
			return POS_L;
		if (FromC == ToC + 1 && FromR == ToR)
			return POS_R;
		if (FromC + 1 == ToC && FromR + 1 == ToR)
			return POS_LU;
		if (FromC == ToC + 1 && FromR + 1 == ToR)
			return POS_RU;
		if (FromC == ToC + 1 && FromR == ToR + 1)
			return POS_RD;
		if (FromC + 1 == ToC && FromR == ToR + 1)
			return POS_LD;
		return -1;
	}

}
