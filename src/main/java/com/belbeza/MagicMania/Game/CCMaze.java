/*
 * Holds the puzzle board as a static grid of jewel objects, 9 rows by 7 columns, and advances the
 * game one frame at a time through Main. The constructor builds the grid, the four play-mode
 * objects and the helper objects, and hands each of them this maze. Init shuffles the spawn type
 * table, resets scroll and score state and picks the mode object. Main dereferences that mode
 * object while running, so Init must come first. InitAgain clears delays and flags and refills the
 * board. Most state is static, so helpers read and write it directly through the class.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;

public class CCMaze {
	
	public static final int NULL = 0;

	
	/**
	 * Each cell is 64×64 pixels. MAP_W21 and MAP_H21 are the half sizes, added to a cell's corner
	 * to reach its center.
	 */
	public static final int MAP_W = 64, MAP_H = 64, MAP_H21 = (MAP_H/2);
	public static final int MAP_W21 = (MAP_W/2);
	/**
	 * The board spans 464-16 = 448 pixels, which is 7 columns × 64, and 661-85 = 576 pixels, which
	 * is 9 rows × 64. Only the left and upper edges are used below, as MAP_X and MAP_Y, the origin
	 * for every cell-to-pixel conversion.
	 */
	public static final int MAP_SL = 16 , MAP_SR = 464 , MAP_SU = 85,MAP_SD = 661;
	public static final int MAP_R = 9;
	public static final int MAP_C = 7;
	public static final int MAP_X = MAP_SL , MAP_Y = MAP_SU;
	public static final int MAP_CX = 272 , MAP_CY = 405;

	public static final int MAP_EC = 7;
	public static final int MAP_ER = 9;
	
	public static final int UNLIMITED = 1000;
	
	/**
	 * These mark the first row and column of the active layout. Scans run from here up to the
	 * exclusive limits m_Map_R and m_Map_C, which setBeg_R_C derives.
	 */
	public static int m_Beg_R;
	public static int m_Beg_C;
	public static int m_Map_C; // 布局列上限
	public static int m_Map_R; // 布局行上限 m_Beg_R + MAP_R
	/**
	 * These widen the per-jewel update loop in JewelsFun past the layout limits. InitAgain resets
	 * both to 0.
	 */
	public static int m_Extend_C;
	public static int m_Extend_R;
	
	public static int m_Offset_X; // 布局 x 偏移量
	public static int m_Offset_Y; // 布局 y 偏移量
	public static int m_Sum_C; // 当前 x 已移动总列数
	public static int m_Sum_R; // 当前 y 已移动总行数

	/**
	 * Selects which mode object setModeObj installs as mModeObj.
	 */
	public static int m_PlayMode;
	
	public static boolean m_IsExecedHelp;
	/**
	 * Set every frame from cScrMap.Run() in JewelsSCR. While it is false, SetPara clears the make,
	 * touch and fall flags and pauses the time condition.
	 */
	public static boolean m_IsScrMoved;
	public static boolean m_IsFall;
	public static boolean m_IsMake;
	public static boolean m_IsTouch;
	public static boolean m_IsALLWait;
	public static boolean m_IsMaked1;
	/**
	 * Recomputed on every running frame by JewelsPara.
	 */
	public static boolean m_IsAllOpened;
	public static boolean m_Falling;
	
	public static boolean m_IschkResult;
	
	/**
	 * These are the output of getRanJewels. m_Tar_T is also read back as an input when
	 * IsDifferentTarT is set.
	 */
	public static int m_Tar_R;
	public static int m_Tar_C;
	public static int m_Tar_T;
	
	public static int m_TaskInfoNum;
	public static int[] m_TaskInfo;

	public static boolean m_IschkClr;
	
	/**
	 * Any nonzero value here, in m_FallDly or in m_MakeDly makes IsAllWaiting report false.
	 */
	public static int m_TouchDly;
	public static int m_FallDly;
	public static int m_MakeDly; // 生成延时


	/**
	 * InitAgain sets this to 64 after a no-move restart. SetPara counts it down, and while it is
	 * positive the time condition stays paused.
	 */
	public static int m_FallDly_1St;

	/**
	 * The instance fields R and C serve as loop counters in JewelsFun, JewelsMake and chkFrog.
	 * TempJewels is scratch space for the swap methods.
	 */
	public int R;
	public int C;
	public CCJewels TempJewels;

	/**
	 * Bounds the random index into JewelsTypeTBL in JewelsMake, so it limits how many table
	 * entries can spawn.
	 */
	public static int m_JewelsMax;
	
	//**********声明实例
	public int[] JewelsTypeTBL;
	/**
	 * Indexed [row][column], and null means an empty cell. The field is static, so every CCMaze
	 * instance and helper shares one board.
	 */
	public static CCJewels[][] cJewels;
	
	public static int m_MagicClearNum_Cur,m_MagicClearNum_Pre;
	
	public static int m_CurScore;
	public static int m_TarScore;
	public static int m_GameStar;
	public static int m_GameScore;
	public static int m_PlayCondition;
	public static int m_ScoreNode[];


	public static CCMode_OBJ mModeObj;
	public CCMode_Score cMScore;
	public CCMode_Scr cMScr;
	public CCMode_Fall cMFall;
	public CCMode_Task cMTask;
	
	public CCExec_Fall cFallCtrl;
	public CCExec_Swap cSwap;
	public CCExec_Link cLink;
	public CCExec_Scr cScrMap;
	public CCExec_Prop cProp;
	public CCExec_Init cInit;
	public CCExec_NoMove cNoMove;
	public CCExec_Score cScore;
	public CCExec_Combo cCombo;
	public CCExec_Equip cEquip;
	public CCExec_Magic cMagic;
	public CCExec_Obstacle cObstacle;
	public CCExec_OMucus cMucus;
	public CCExec_OBomb cBomb;
	public CCExec_Help cHelp;
	public CCExec_InfoBar cInfobar;
	
	public CCCHK_Hint cHint;
	public CCCHK_Result cResult;
	
	//*********************************************构造
	public CCMaze(){
		// Because cJewels is static, building a second maze replaces the grid that all code sees.
		cJewels=new CCJewels[MAP_R][MAP_C];
		JewelsTypeTBL=new int[MAP_C];
		mModeObj = null;
		cMScore = new CCMode_Score(this);
		cMScr = new CCMode_Scr(this);
		cMFall = new CCMode_Fall(this);
		cMTask = new CCMode_Task(this);
		
		cFallCtrl = new CCExec_Fall(this);
		cSwap = new CCExec_Swap(this);
		cLink = new CCExec_Link(this);
		cScrMap = new CCExec_Scr(this);
		cProp = new CCExec_Prop(this);
		cInit = new CCExec_Init(this);
		cNoMove = new CCExec_NoMove(this);
		cScore = new CCExec_Score(this);
		cCombo = new CCExec_Combo(this);
		cEquip = new CCExec_Equip(this);
		cMagic = new CCExec_Magic(this);
		cObstacle = new CCExec_Obstacle(this);
		cMucus = new CCExec_OMucus(this);
		cBomb = new CCExec_OBomb(this);
		cHelp = new CCExec_Help(this);
		cInfobar = new CCExec_InfoBar(this);
		
		cHint = new CCCHK_Hint(this);
		cResult = new CCCHK_Result(this);
		m_ScoreNode = new int[3];
		m_TaskInfo = new int[3];
	}
	
	private void SetPara(){
		
		// Clearing m_IsMake here suppresses spawning in this frame only, because JewelsMake sets
		// it back to true at its end.
		if(CCCHK_Result.m_IsOver||CCCHK_Result.m_IsPass||!m_IsScrMoved){
			m_IsMake=m_IsTouch=m_IsFall=false;
		}
		// The first-fall delay counts down only on frames where cScrMap.IsMoved(1) holds. It is
		// clamped at 0 so the positive check below ends.
		if(cScrMap.IsMoved(1)){
			m_FallDly_1St-=CCPUB.getDeltaTime_H(1);
			if(m_FallDly_1St<0){
				m_FallDly_1St=0;
			}
		}
		// Each of the four checks pauses the time condition on its own, on every frame its
		// condition holds.
		if(m_FallDly_1St>0){
			CCCondition_Time.PauseTime();
		}
		if(!m_IsScrMoved){
			CCCondition_Time.PauseTime();
		}if(CCExec_NoMove.m_IsNoMoved){
			CCCondition_Time.PauseTime();
		}
		if(!CCCHK_Result.chkIsRun()){
			CCCondition_Time.PauseTime();
		}
	}
	
	private void JewelsSCR(){
		// SetPara runs before this call in Main, so SetPara sees the value from the previous
		// frame.
		m_IsScrMoved=cScrMap.Run();
	}

	private void JewelsPara(){
		// Starts true and drops to false at the first layout cell that is not opened. Cells where
		// IsScrNull holds are ignored, so a layout of only null cells stays true.
		m_IsAllOpened=true;
		for(int R=m_Beg_R;R<m_Map_R;R++){
			for(int C=m_Beg_C;C<m_Map_C;C++){
				if(CCExec_Scr.IsScrNull(R, C))continue;
				if(!cScrMap.IsOpened(R, C)){
					m_IsAllOpened=false;
				}
			}
		}
	}
	
	private void JewelsHelp(){
		cHelp.Run();
	}
	
	private void JewelsFun(){
		// Walks the layout widened by m_Extend_R and m_Extend_C, and overwrites the instance
		// fields R and C as it goes.
		for(R=m_Beg_R;R<m_Map_R+m_Extend_R;R++){
			for(C=m_Beg_C;C<m_Map_C+m_Extend_C;C++){
				// Run is called before the checks below, so the state a jewel has after its own
				// update decides whether it is removed or advanced.
				if(cJewels[R][C]==null)continue;
				cJewels[R][C].Run();
				// A cleared jewel leaves the grid. A jewel in C_CLEAR1 whose clear delay has
				// reached 0 moves to stage 2 (C_CLEAR2).
				if(cJewels[R][C].m_IsCleared){
					ClrJewels(R,C);
				}else if(cJewels[R][C].m_Ctrl==CCJewels.C_CLEAR1
					&&cJewels[R][C].m_Clear1Dly==0){
					SetJewelsClr2(R, C);
				}
			}
		}
	}
	
	private void JewelsFall(){
		cFallCtrl.Run();
	}
	
	private void JewelsMake(){
		// A delay that drops to 0 or below this frame falls through and spawns in the same frame.
		// For example, a delay of 3 with a delta of 5 becomes -2 and continues.
		if(m_MakeDly>0){
			m_MakeDly-=CCPUB.getDeltaTime_H(1);
			if(m_MakeDly>0)return;
		}
		if(m_IsMake){
			// Only the top layout row m_Beg_R is filled. Columns where getValidRow returns -1 are
			// skipped.
			for(C=0;C<m_Map_C;C++){
				if(cFallCtrl.getValidRow(m_Beg_R, C, -1)==-1)
					continue;
				// A new jewel is spawned only into an empty top cell, and only when the column's
				// top valid jewel is in C_FALL, C_FALL_L or C_FALL_R.
				if(cJewels[m_Beg_R][C]==null&&!chkSpecialFall(C)){
					int TempType=JewelsTypeTBL[CCPUB.Random(m_JewelsMax)];

					
					// The jewel is placed one cell height above the top cell's center, with
					// special 0 and isValid true.
					CreatJewels(m_Beg_R, C, getCell_CX(C), getCell_CY(m_Beg_R)-MAP_H, TempType, 0,true);
					if(cJewels[m_Beg_R][C]==null)continue;
					// The normal-jewel test is repeated before each step. So each of the three
					// steps runs only while the jewel is still a normal type with m_Prop 1 after
					// the step before it.
					if(chkIsNormalJewels(m_Beg_R, C)){
						cMFall.MakeArticle(TempType, m_Beg_R, C);
					}
					if(chkIsNormalJewels(m_Beg_R, C)){
						cObstacle.MakeObstacle(TempType, m_Beg_R, C);
					}
					if(chkIsNormalJewels(m_Beg_R, C)){
						CCCondition_Time.PrizeTime(TempType, m_Beg_R, C);
					}

				}
			}
		}
		m_IsMake=true;
	}
		

	private void JewelsCtrl(){
		cLink.Run();
	}
	
	private void JewelsCheck(){
		JewelsChkClr();
		JewelsExcFlag();
	}
	private void JewelsChkClr(){
	}
	private void JewelsExcFlag(){
	}

	private void JewelsHint(){
		cHint.Main();
	}
	
	private void JewelsCombo(){
		cCombo.Run();
	}
	
	private void JewelsNoMove(){
		cNoMove.Run();
	}

	private void JewelsMode(){
		mModeObj.Run();
	}
	
	private void JewelsSpecial(){
		cMagic.Run();
		cMucus.Run();
		cBomb.Run();
	}
	
	private void GameResult(){
		cResult.Run();
	}

	
	//**************************************************************************
	
	//添加精灵
	public void CreatJewels(int nCellX, int nCellY, int nCX, int nCY, int nType, int nSpecial, boolean isValid){
		// nCellX is the row and nCellY the column, matching cJewels[row][column]. nCX and nCY are
		// pixel coordinates.
		cJewels[nCellX][nCellY]=new CCJewels(this, nCX, nCY,nType, nSpecial, isValid);
	}
	
	//清空精灵
	public void DelJewels(int nCellX,int nCellY){
		// On an empty cell this does nothing. Otherwise it drops the jewel reference, just as
		// ClrJewels and InitCell do.
		if(cJewels[nCellX][nCellY]!=null){
			cJewels[nCellX][nCellY]=null;
		}
	}
	
	
	//删除精灵
	public void ClrJewels(int nCellX,int nCellY){
		cJewels[nCellX][nCellY]=null;
	}
	
	//置空精灵
	public void InitCell(int nCellX, int nCellY){
		cJewels[nCellX][nCellY]=null;
	}
	
	//读取类型
	public static int getCellType(int nCellX,int nCellY, boolean isNoIce, boolean isNoLock){
		// Returns -1 for a cell outside rows 0..m_Map_R-1 or columns 0..m_Map_C-1, for an empty or
		// screen-null cell, for ice when isNoIce is set and for lock when isNoLock is set. Callers
		// treat -1 as no usable jewel.
		if(nCellX<0||nCellX>=m_Map_R||nCellY<0||nCellY>=m_Map_C){
			return -1;
		}
		if(cJewels[nCellX][nCellY]==null){
			return -1;
		}else if(CCExec_Scr.IsScrNull(nCellX, nCellY)){
			return -1;
		}else if(CCExec_Scr.IsScrIce(nCellX, nCellY)&&isNoIce){
			return -1;
		}else if(CCExec_Scr.IsScrLock(nCellX, nCellY)&&isNoLock){
			return -1;
		}
		return cJewels[nCellX][nCellY].m_Type;
	}
	
	public static int getCell_CX(int nCol){
		// For example, column 2 gives 16 + 128 + 32 = 176.
		return (MAP_X + (MAP_W*nCol)  + MAP_W21 );
	}	
	public static int getCell_CY(int nRow){
		// For example, row 3 gives 85 + 192 + 32 = 309.
		return (MAP_Y + (MAP_H*nRow) + MAP_H21);
	}
	public static int getCell_Row(int Y){
		// This inverts getCell_CY. Y = 309 gives (309-85)/64 = 3, and a Y outside the layout
		// height gives -1.
		if(Y<MAP_Y||Y>=MAP_Y+(MAP_H*m_Map_R))return -1;
			return (Y-MAP_Y)/MAP_H ;
	}
	public static int getCell_Col(int X){
		// X = 176 gives (176-16)/64 = 2. An X past m_Map_C columns gives -1.
		if(X<MAP_X||X>=MAP_X+(MAP_W*m_Map_C))return -1;
		return (X-MAP_X)/MAP_W ;
	}
	
	private void InitJewelsType(){
		// Copies the first MAP_C entries of CCJewels.T_JEWELTBL. When help is active the table
		// keeps that fixed order.
		for(int i=0;i<MAP_C;i++){
			JewelsTypeTBL[i]=CCJewels.T_JEWELTBL[i];
		}
		if(CCExec_Help.isHelp())return;
		// Each slot is swapped with a randomly chosen slot, and the swap is skipped when the two
		// coincide.
		for(int i=0;i<MAP_C;i++){
			int RandNum=CCPUB.Random(MAP_C);
			if(RandNum!=i){
				int T_Temp=JewelsTypeTBL[i];
				JewelsTypeTBL[i]=JewelsTypeTBL[RandNum];
				JewelsTypeTBL[RandNum]=T_Temp;
			}
		}
	}
	
	private boolean chkIsNormalJewels(int R, int C){
		// The cell must be non-null. A normal type alone is not enough: m_Prop must also equal 1.
		int TarType = cJewels[R][C].m_Type;
		int Property = cJewels[R][C].m_Prop;
		if(!CCJewels.IsNormalType(TarType)) return false;
		if(Property!=1) return false;
		return true;
	}
	
	
	public void Init() {
		
		// Runs before InitJewelsType, which consults CCExec_Help.isHelp() to decide whether to
		// shuffle.
		cHelp.chkHelp();
		InitJewelsType();
				
		m_Sum_C =0;
		m_Sum_R =0;
		m_Offset_X = 0;
		m_Offset_Y = 0;
		
		m_IsScrMoved = false;
		m_IsExecedHelp = false;
		CCExec_NoMove.m_IsNoMoved =false;	
		m_GameStar = 0;

		m_GameScore = 0;
		m_CurScore = 0;
		
		// Sets the layout to rows 0..8 and columns 0..6 before the subsystems below initialize.
		setBeg_R_C(0, 0);
		
		CCCondition_Time.Init();
		CCCondition_Move.Init();

		cScrMap.Init();			
		cScore.Init();
		// mModeObj must be assigned before its init call on the next line.
		setModeObj();
		mModeObj.init();
		
		// Runs last because it edits the already shuffled type table.
		chkFrog();

	}
	
	private void chkFrog(){
		// frog
		if(CCGame.g_SelWord<=CCDEF.SEL_WORDB)
			return;
		boolean isFrogMap = false;
		for(R=0;R<MAP_R;R++){
			for(C=0;C<MAP_C;C++){
				// One cell with the M_MUCUS screen attribute anywhere in the 9×7 grid is enough to
				// mark the map.
				if(CCExec_Scr.GetScrAttr(R, C)==CCExec_Scr.M_MUCUS)
					isFrogMap = true;
			}
		}
		if(!isFrogMap)
			return;
		// The first slot holding type 4 is overwritten with the last slot's type. For example,
		// [2,4,1,3,5,7,6] becomes [2,6,1,3,5,7,6]. If 4 sits in the last slot, the table is left
		// unchanged.
		for(int i=0;i<MAP_C;i++){
			if(JewelsTypeTBL[i]==4){
				JewelsTypeTBL[i] = JewelsTypeTBL[MAP_C-1];
				break;
			}
		}
	}
	
	public void InitAgain() {
		// The flag is captured before cNoMove.Init runs below. The saved value then decides the
		// first-fall delay and the argument passed to ClearJewels and InitJewels.
		boolean IsNoMoved =CCExec_NoMove.m_IsNoMoved;
		
		m_IsALLWait = false;
		m_IsFall = true;
		CCCHK_Result.m_IsOver = false;
		CCCHK_Result.m_IsPass = false;
		
		m_Extend_R = 0;
		m_Extend_C = 0;
		
		m_MakeDly = 0;
		m_TouchDly = 0;
		m_FallDly = 0;
		m_FallDly_1St = 0;
		
		if(IsNoMoved){
			// This gives 64 delay units, which SetPara counts down.
			m_FallDly_1St = 64;
		}
		cInfobar.init();
		
		cCombo.Init();
		cNoMove.Init();
		// The old jewels are cleared before the new ones are laid out, both under the same no-move
		// flag.
		cInit.ClearJewels(IsNoMoved);
		cInit.InitJewels(IsNoMoved);
		
		cScrMap.InitObstacle();
		cScrMap.clrUseOneAttr();
		
		cHint.init();
		cSwap.Init();
		cLink.Init();
		cResult.Init();
		cMagic.Init();
		cBomb.Init();
		cMucus.Init();
		
		// Runs the scroll once so m_IsScrMoved reflects the refilled board before the first Main.
		JewelsSCR();

	}

	public void Main(){
		// Scrolling and SetPara run every frame, whatever the game state. All other steps run only
		// while the state is STATE_RUNNING.
		SetPara();
		JewelsSCR();
		if(CCGame.g_CurState==CCDEF.STATE_RUNNING){
			JewelsHelp();
			JewelsPara();
			// Cleared jewels are removed here before JewelsFall and JewelsMake run, so their cells
			// count as empty in the same frame.
			JewelsFun();
			JewelsFall();
			JewelsMake();
			JewelsCtrl();
			JewelsCheck();
			JewelsHint();
			JewelsCombo();
			JewelsNoMove();
			JewelsSpecial();
			GameResult();
			JewelsMode();
			// Runs last, so IsAllWaiting sees the board after every update of this frame.
			chkIsAllWaiting();
		}
	}
	
	public static boolean IsAllWaiting(){
		// Returns the flag from the last chkIsAllWaiting. A nonzero delay forces it false and also
		// writes false into the stored flag.
		if(m_TouchDly!=0)
			m_IsALLWait = false;
		if(m_FallDly!=0)
			m_IsALLWait = false;	
		if(m_MakeDly!=0)
			m_IsALLWait = false;
		return m_IsALLWait;
	}
	
	public static void chkIsAllWaiting(){
		m_IsALLWait = true;
		for(int R=m_Beg_R;R<m_Map_R;R++){
			for(int C=m_Beg_C;C<m_Map_C;C++){
				if(cJewels[R][C]!=null){
					// Stops at the first jewel not in C_WAIT. Empty cells do not block waiting.
					if(cJewels[R][C].m_Ctrl!=CCJewels.C_WAIT){
						m_IsALLWait = false;
						return;
					}
				}
			}
		}
	}
	
	//置Clr1Dly (行, 列, 延时)
	public static void SetJewelsClr1(int nCellX, int nCellY, int nClear1Dly){
		int Type;
		Type=getCellType(nCellX,nCellY, false, false);
		if(Type==-1)return;
		// Jewels whose type CCJewels.IsNoClr reports are left untouched.
		if(CCJewels.IsNoClr(getCellType(nCellX, nCellY, false, false))==true)return ;
		// Only C_WAIT (which moves to C_CLEAR1) or an existing C_CLEAR1 accepts a delay. A C_CLEAR1
		// jewel of type 8 keeps its current delay. Any other ctrl is ignored.
		if(getCellCtrl(nCellX, nCellY)==CCJewels.C_CLEAR1){
			
			if(Type==CCJewels.T_MAGIC)return;
			
			cJewels[nCellX][nCellY].m_Clear1Dly=nClear1Dly;
		}
		else if(getCellCtrl(nCellX, nCellY)==CCJewels.C_WAIT){
			cJewels[nCellX][nCellY].setJewelsCtrl(CCJewels.C_CLEAR1);
			cJewels[nCellX][nCellY].m_Clear1Dly=nClear1Dly;
		}
		else return;
	}
	
	//读取控制状态
	public static int getCellCtrl(int nCellX, int nCellY){
		// Has no null check. The caller must make sure the cell holds a jewel; the earlier -1 type
		// checks do this for SetJewelsClr1 and SetJewelsClr2.
		return cJewels[nCellX][nCellY].m_Ctrl;
	}
	
	//置Clr2
	public void SetJewelsClr2(int nCellX, int nCellY){
		int Type=getCellType(nCellX,nCellY, false, false);
		if(Type==-1)return ;
		// Only C_CLEAR1 may move to C_CLEAR2. Calling this a second time does nothing.
		if(getCellCtrl(nCellX, nCellY)!=CCJewels.C_CLEAR1)return ;
		
		// The sound, combo count and C_CLEAR2 state are applied before the pass or over checks, so
		// they happen even when the result ends the steps below.
		CCMedia.PlaySound(3);
		cCombo.AddCombo();
		
		cJewels[nCellX][nCellY].setJewelsCtrl(CCJewels.C_CLEAR2);//被删除
		if(Type!=CCJewels.T_MAGIC){
			CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLEAR, Type, 0, 0, getCell_CX(nCellY), getCell_CY(nCellX));
		}
		cMTask.chkTaskExec(nCellX,nCellY);
		// Once the task check leaves the level passed or over, prize time, the score message,
		// screen attribute clearing and prop effects are all skipped.
		if(CCCHK_Result.m_IsPass){
			return;
		}
		if(CCCHK_Result.m_IsOver){
			return;
		}
			
		CCCondition_Time.ExecPrizeA(nCellX, nCellY);
	
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, nCellX, nCellY);
		CCExec_Scr.ClrScrAttr_1(nCellX, nCellY);
		CCExec_Scr.ClrScrAttr_4(nCellX, nCellY, true);
		int TarProp = cJewels[nCellX][nCellY].m_Prop;
		if(TarProp==CCJewels.P_NULL) return ;
		// Each prop flag is tested separately, so a prop that carries several of them runs every
		// matching effect, in the order vertical, horizontal, magic.
		if(CCPUB.chkBit(TarProp, CCJewels.P_CLR_V)){
			cProp.setClear_V(nCellX, nCellY);
		}
		if(CCPUB.chkBit(TarProp, CCJewels.P_CLR_H)){
			cProp.setClear_H(nCellX, nCellY);
		}
		if(CCPUB.chkBit(TarProp, CCJewels.P_MAGIC)){
			cProp.MagicJewels(nCellX, nCellY);
		}
	}
	
	public static int getRanType(){
		// The scan starts at a random offset and wraps with modulo, so RandR = 5 visits rows 5, 6,
		// 7, 8, 0, 1 and so on. Ice cells and no-match types are skipped. If nothing qualifies,
		// type 1 is returned.
		int RandR=CCPUB.Random(MAP_R);
		int RandC=CCPUB.Random(MAP_C);
		for(int R=0;R<MAP_R;R++){
			for(int C=0;C<MAP_C;C++){
				int TarType = getCellType((R+RandR)%MAP_R+m_Beg_R, (C+RandC)%MAP_C+m_Beg_C,true, false);
				if(TarType==-1||CCJewels.IsNoMatch(TarType))continue;
				return TarType; 
			}
		}
		return 1;
	}
	
	public void SwapCell_A(int nCellX, int nCellY, int Target_R, int Target_C){
		// Only the references are swapped; each jewel keeps its pixel position.
		TempJewels = cJewels[nCellX][nCellY];
		cJewels[nCellX][nCellY] = cJewels[Target_R][Target_C];
		cJewels[Target_R][Target_C] = TempJewels;
	}
		
	/**
	 * Also snaps both jewels' pixel positions to their new cell centers, so both cells must be
	 * non-null.
	 */
	public void SwapCell_B(int nCellX, int nCellY, int Target_R, int Target_C){
		TempJewels = cJewels[nCellX][nCellY];
		cJewels[nCellX][nCellY] = cJewels[Target_R][Target_C];
		cJewels[Target_R][Target_C] = TempJewels;
		
		cJewels[nCellX][nCellY].cPlayAct.mYVal = getCell_CY(nCellX);
		cJewels[nCellX][nCellY].cPlayAct.mXVal = getCell_CX(nCellY);
		
		cJewels[Target_R][Target_C].cPlayAct.mYVal = getCell_CY(Target_R);
		cJewels[Target_R][Target_C].cPlayAct.mXVal = getCell_CX(Target_C);
	}
	
	//判别控制状态, 5 与 6 互相匹配
	public boolean chkCell_Ctrl(int nCellX, int nCellY, int Requisition){
		// An empty cell never matches any request.
		if(cJewels[nCellX][nCellY]==null)return false;
		int Ctrl = getCellCtrl(nCellX, nCellY);
		if(Ctrl==Requisition)return true;
		// C_CLEAR1 and C_CLEAR2 count as equal, so a clearing jewel matches either request.
		if(Ctrl==CCJewels.C_CLEAR1&&Requisition==CCJewels.C_CLEAR2)return true;
		if(Ctrl==CCJewels.C_CLEAR2&&Requisition==CCJewels.C_CLEAR1)return true;	
		return false;
	}
	
	public void setBeg_R_C(int Beg_R, int Beg_C){
		// m_Map_R is an exclusive end, so Beg_R = 2 covers rows 2..10. m_Map_C is fixed at MAP_C.
		m_Beg_C=Beg_C;
		m_Beg_R=Beg_R;
		m_Map_C=MAP_C;
		m_Map_R=m_Beg_R+MAP_R;
	}
	
	public static boolean getRanJewels(int Type, boolean IsCtrl_3, boolean IsNoCtrl, boolean IsJewelsEffect, boolean IsDifferentTarT, boolean IsNoMatch){
		// Candidates start at a random offset and wrap modulo m_Map_R and m_Map_C. Each enabled
		// flag rejects cells: not C_WAIT, not a no-ctrl screen cell, carrying a prop, the same
		// type as the last m_Tar_T, or not a normal type. If nothing passes, the m_Tar fields keep
		// their old values.
		int RandR=CCPUB.Random(m_Map_R);
		int RandC=CCPUB.Random(m_Map_C);
		for(int R=m_Beg_R;R<m_Map_R;R++){
			for(int C=m_Beg_C;C<m_Map_C;C++){
				int TmpR = (R+RandR)%m_Map_R;
				int TmpC = (C+RandC)%m_Map_C;
				if(cJewels[TmpR][TmpC]==null) continue;
				int TarType = cJewels[TmpR][TmpC].m_Type;
				if(Type!=-1&&Type!=TarType) continue;
				if(IsCtrl_3){
					if(getCellCtrl(TmpR, TmpC)!=CCJewels.C_WAIT)
						continue;
				}
				if(IsNoCtrl){
					if(!CCExec_Scr.IsScrNoCtrl(TmpR, TmpC))
						continue;
				}
				if(IsJewelsEffect){
					if(cJewels[TmpR][TmpC].m_Prop!=CCJewels.P_NULL)
						continue;
				}
				if(IsDifferentTarT){
					if(CCMaze.m_Tar_T==TarType)
						continue;
				}
				if(IsNoMatch){
					if(!CCJewels.IsNormalType(TarType))
						continue;
				}
				m_Tar_T = TarType;
				m_Tar_R = TmpR;
				m_Tar_C = TmpC;
				return true;
			}
		}
		return false;
	}
	
	
	
	private boolean chkSpecialFall(int TarCol){
		
		// A return of true blocks spawning in this column. An empty top valid cell returns false,
		// so spawning is allowed there as well.
		int TarRow = cScrMap.getCellValid_U(TarCol);
		
		if(cJewels[TarRow][TarCol]==null)return false;
		int Ctrl=cJewels[TarRow][TarCol].m_Ctrl;
		if(Ctrl==CCJewels.C_FALL)return false;
		if(Ctrl==CCJewels.C_FALL_L)return false;
		if(Ctrl==CCJewels.C_FALL_R)return false;
		return true;
	}
	
	public void setJewels_Bomb(int nCellX, int nCellY){
		// The setJewels methods each set one prop, clear the F_ATTR bits of m_Flag and send a
		// score message and a make-prop message for the cell. The cell must be non-null.
		cJewels[nCellX][nCellY].setJewelsProp(CCJewels.P_BOMB);
		cJewels[nCellX][nCellY].m_Flag &= ~CCJewels.F_ATTR;
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, nCellX, nCellY);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, nCellX, nCellY);
	}
	
	public void setJewels_Clr_H(int nCellX, int nCellY){
		cJewels[nCellX][nCellY].setJewelsProp(CCJewels.P_CLR_H);
		cJewels[nCellX][nCellY].m_Flag &= ~CCJewels.F_ATTR;
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, nCellX, nCellY);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, nCellX, nCellY);
	}
	
	public void setJewels_Clr_V(int nCellX, int nCellY){
		cJewels[nCellX][nCellY].setJewelsProp(CCJewels.P_CLR_V);
		cJewels[nCellX][nCellY].m_Flag &= ~CCJewels.F_ATTR;
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, nCellX, nCellY);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, nCellX, nCellY);
	}
	
	public void setJewels_Magic(int nCellX, int nCellY){
		cJewels[nCellX][nCellY].setJewelsProp(CCJewels.P_MAGIC);
		cJewels[nCellX][nCellY].m_Flag &= ~CCJewels.F_ATTR;
		// The type is read before setJewelsType replaces it, so the jewel's magic part can keep
		// the pre-magic type.
		int OldType = cJewels[nCellX][nCellY].m_Type;
		cJewels[nCellX][nCellY].setJewelsType(CCJewels.T_MAGIC);
		cJewels[nCellX][nCellY].cMagic.MOldType = OldType;
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_SCORE, nCellX, nCellY);
		CCGameRenderer.cMSG.SendMessage(CCActEff.T_MAKEPROP, nCellX, nCellY);
	}
	
	/**
	 * Must run after m_PlayMode is set. Init calls it before mModeObj.init().
	 */
	public void setModeObj(){
		// Any mode without a case here leaves mModeObj unchanged. After the constructor it is
		// null, which Init then dereferences.
		switch(CCMaze.m_PlayMode){
		case CCData.PLAY_TASK: mModeObj = cMTask; break;
		case CCData.PLAY_SCORE: mModeObj = cMScore; break;
		case CCData.PLAY_FALL: mModeObj = cMFall; break;
		case CCData.PLAY_SCR: mModeObj = cMScr; break;
		}

	}
	
	public void ExecHint(){
		cHint.ExecHint();
	}

}
