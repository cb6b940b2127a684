/*
 * Runs the tutorial help for selected stages. chkHelp maps the stage to a help type, picks its
 * tables, sets the shared m_Flag, loads the mark stamp and starts the pointer hint. Each frame,
 * Run fades the mask, moves a pointer icon along the cells listed in CCHelpTBL.LinkRCTBL for that
 * type, and draws the tips panel. Callers use chkPos to test whether a cell is on that path and
 * chkLink to confirm a finished link. chkLink clears m_Flag, so ExecAlpha fades the mask out and
 * CloseHelp resets m_HelpType to -1, after which Run does nothing.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCHelpTBL;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.font.CCBitmapFont;

public class CCExec_Help {
	
	  //帮助项
	  public static final int TL_BASE = 0;
	  public static final int TL_PROP = 1;
	  public static final int TL_MAGIC = 2;
	  public static final int TM_SCR = 3;
	  public static final int TL_UNION = 4;
	  public static final int TL_SPECI = 5;
	  public static final int TO_ICE = 6;
	  public static final int TM_TASK = 7;
	  public static final int TO_STONE = 8;
	  public static final int TO_LOCK = 9;
	  public static final int TM_FALL = 10;
	  public static final int TO_BOMB_O = 11;
	  public static final int TO_MUCUS = 12;

	  /**
	   * Pointer hint states. ExecHint cycles them as fade in, move through the path cells, fade
	   * out, then InitHint starts again.
	   */
	  public final int HC_FADEIN = 1;
	  public final int HC_MOVE = 2;
	  public final int HC_FADEOUT = 3;
	  public final static int SPD = 6;
	  /**
	   * Static, so isHelp can be read without an instance. It stays true from chkHelp until
	   * chkLink sees a full link or Init runs.
	   */
	  public static boolean m_Flag = false;
	  public static int m_nCurTipsType;             //当前打开Tip的类型
	  public static float m_fTipsAlpha;             //Tips对话框渐变透明范围为0-1, 用于控制是否显示以及显示程度
	  public float m_Alpha;              //全局淡入淡出的影响
	  public int m_AlphaDly; 
	  /**
	   * -1 means no help is active, and Run returns at once.
	   */
	  public static int m_HelpType;
	  public static int[][] TypeTBL;
	  public static int[][] PropTBL;
	   
	  public int HintCtrl;
	  public float HintFade;
	  public int HintX;
	  public int HintY;
	  public int HintNum;
	  public int HintIdx;
	  
	  public CCMaze cMaze;
	  
	 public CCExec_Help(CCMaze cTempMaze){
		  cMaze = cTempMaze;
	 }
	 
	 public static void CloseHelp() {
		  CCMark.setVisible(false);
		  m_HelpType = -1;
	 }
		 
	 public static void MarkCtrl() {
		  if (CCGame.g_CurState != CCDEF.STATE_RUNNING)
			  CCMark.setVisible(false);
	 }
	
	  /**
	   * While help is on, the mask waits 8 frames and then eases toward 1, 0.7 a frame (CCMark
	   * draws it at 0.6 of that). Once help is off it eases toward 0, and help closes fully only
	   * when alpha reaches exactly 0.
	   */
	  private  void ExecAlpha() {
		  if (isHelp()) {
			  m_AlphaDly++;
			  if (m_AlphaDly > 8){
				  m_Alpha = (float)(m_Alpha + CCPUB.getOffset(m_Alpha, 1f, 0.7f));
				  }
			  }
		  else {
	          m_Alpha = (float)(m_Alpha + CCPUB.getOffset(m_Alpha, 0.0f, 0.1f));
	          if (m_Alpha == 0){
	        	  CloseHelp();
	           }
	         }
	      CCMark.setAlpha(m_Alpha);
		 }

	  /**
	   * When a link is in progress the hint resets to the first cell and no icon is drawn that
	   * frame. The pointer then restarts from a faded-out state.
	   */
	  private void ExecHint() {
	      if (cMaze.cLink.IsLink()) {
	         InitHint();
	         return;
	         }
	      switch (HintCtrl) {
		      case HC_FADEIN: 
		    	  HintFade = (float)(HintFade + CCPUB.getOffset(HintFade, 1f, 0.015));
		         if (HintFade == 1) {
		            HintCtrl = HC_MOVE;
		            }
		         break;
		      case HC_MOVE: 
		         // Target is the centre of the path cell at HintIdx. Row and column come from
		         // entries [0] and [1].
		         int ty = CCMaze.getCell_CY(CCHelpTBL.LinkRCTBL[m_HelpType][HintIdx][0]);
		         int tx = CCMaze.getCell_CX(CCHelpTBL.LinkRCTBL[m_HelpType][HintIdx][1]);
		
		        HintY = (int)(HintY + CCPUB.getOffset(HintY,ty, 3));
		        HintX = (int)(HintX + CCPUB.getOffset(HintX, tx, 3));
		         
		         // The pointer moves on to the next cell only when both coordinates equal the
		         // target exactly. After the last cell (HintIdx reaches HintNum) it fades out.
		         if ((HintY == ty) && (HintX == tx)) {
		        	HintIdx++;
		            if (HintIdx >= HintNum) {
		                HintCtrl = HC_FADEOUT;
		            }
		         }
		         break;
		      case HC_FADEOUT: 
		          HintFade = (float)(HintFade + CCPUB.getOffset(HintFade, 0f, 0.015));

		         if (HintFade == 0) {
		            InitHint();
		            }
		         break;
		      }	       
	     //icon	     
	     Gbd.canvas.writeSprite(852, HintX + 40, HintY + 40, 6, 1f,1f,1f,HintFade,1f,1f,0f,false,false);
	}

	 /**
	  * Places the pointer on the first path cell, fully transparent, and takes HintNum from the
	  * length of the path for m_HelpType. m_HelpType must not be -1 here.
	  */
	 private void InitHint() {
	     HintCtrl = HC_FADEIN;
	     HintIdx  = 0;
	     HintY = CCMaze.getCell_CY(CCHelpTBL.LinkRCTBL[m_HelpType][HintIdx][0]);
	     HintX = CCMaze.getCell_CX(CCHelpTBL.LinkRCTBL[m_HelpType][HintIdx][1]);
	 	 HintNum = CCHelpTBL.LinkRCTBL[m_HelpType].length;
	     HintFade = 0;	     
	     
	 }

	 public static  boolean isHelp() {
	      return m_Flag;
	 }

	 public void Init() {
	      setFlag(false);
	      m_Alpha = 0;
	      m_AlphaDly = 0;
	      TypeTBL = null;
	      PropTBL = null;
	      m_HelpType = -1;
	 }

	 /**
	  * Help only runs in the running state and while a help type is set. Drawing follows
	  * ExecAlpha, so a help closed this frame draws nothing.
	  */
	 public void Run() {
		 if(!CCCHK_Result.chkIsRun())
			 return;
		  
		 if(m_HelpType == -1)
			 return;
	      ExecAlpha();
	      // ExecAlpha closes the help once the mask has faded out.
	      if(m_HelpType == -1)
	    	  return;
	      ExecHint();
	      PropTipsWindow();
	      CCMark.setVisible(true);
	 }
	 
	  public void PropTipsWindow(){
		  m_fTipsAlpha = m_Alpha;		//Tips对话框随着整个对话框一起透明
		  
		  //create the background 
		  int x = CCHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][0], y = CCHelpTBL.TipsPanelXY_TBL[m_nCurTipsType][1];
		  Gbd.canvas.writeSprite(851, x, y, 6, 1f,1f,1f,m_fTipsAlpha,1f,1f,0f,false,false);
		  //create the text 
		  Gbd.fontCache.writeString(CCHelpTBL.PropTipsString[m_nCurTipsType], 0, x - 170, y + CCHelpTBL.TipsStringOffsetY[m_nCurTipsType], 7, 1, 1, 1, m_fTipsAlpha, 0.74f, 0.74f, CCBitmapFont.HAlignment.LEFT);
	  }
	  
	 /**
	  * Init clears any earlier help first. The switch matches only listed stages; for example,
	  * GameSunStage() returning 8 gives case 9, TO_ICE. Any other stage keeps m_HelpType at -1, so
	  * no help starts.
	  */
	 public void chkHelp() {
	    Init();
	    switch (CCPUB.GameSunStage() + 1) {
	        case 1: 
	        	m_HelpType = TL_BASE; 
	        	TypeTBL = CCHelpTBL.L_BaseTBL; 
	        	PropTBL = null; 
	        	break;
	        case 2: 
	        	m_HelpType = TL_PROP; 
	        	TypeTBL = CCHelpTBL.L_PropTBL; 
	        	PropTBL = null; 
	        	break;
	        case 4: 
	        	m_HelpType = TL_MAGIC; 
	        	TypeTBL = CCHelpTBL.L_MagicTBL; 
	        	PropTBL = null; 
	        	break;
	        case 5: 
	        	m_HelpType = TM_SCR; 
	        	TypeTBL = CCHelpTBL.M_ScrTBL; 
	        	PropTBL = null; 
	        	break;
	        case 7: 
	        	m_HelpType = TL_SPECI; 
	        	TypeTBL = CCHelpTBL.L_SpeciTBL; 
	        	PropTBL = CCHelpTBL.L_SpeciTBL_P; 
	        	break;
	        case 9: 
	        	m_HelpType = TO_ICE; 
	        	TypeTBL = CCHelpTBL.O_IceTBL; 
	        	PropTBL = null; 
	        	break;
	        case 15: 
	        	m_HelpType = TM_TASK; 
	        	TypeTBL = CCHelpTBL.M_TaskTBL; 
	        	PropTBL = null; 
	        	break;
	        case 21: 
	        	m_HelpType = TO_STONE; 
	        	TypeTBL = CCHelpTBL.O_StoneTBL; 
	        	PropTBL = null; 
	        	break;
	        case 31: 
	        	m_HelpType = TO_LOCK; 
	        	TypeTBL = CCHelpTBL.O_LockTBL; 
	        	PropTBL = null; 
	        	break;
	        case 38: 
	        	m_HelpType = TM_FALL; 
	        	TypeTBL = CCHelpTBL.M_FallTBL; 
	        	PropTBL = null; 
	        	break;
	        case 51:
	        	m_HelpType = TO_BOMB_O; 
	        	TypeTBL = CCHelpTBL.O_BombOTBL; 
	        	PropTBL = null; 
	        	break;
	        case 81: 
	        	m_HelpType = TO_MUCUS; 
	        	TypeTBL = CCHelpTBL.O_MucusTBL; 
	        	PropTBL = null; 
	        	break;
	        }
	    // initPropTips and InitHint index tables by m_HelpType, so they are called only after a
	    // type is chosen.
	    if (m_HelpType != -1) {
	    	setFlag(true);
	        initPropTips(m_HelpType); 
	        InitHint();
	        }
	 }

	 /**
	  * A link counts only when its length equals the number of hint cells. Clearing the flag
	  * starts the mask fade-out instead of closing the help at once.
	  */
	 public boolean chkLink(int num) {
	    if (num != HintNum) 
	       return false;
	    setFlag(false);
	    return true;
	 }

	 /**
	  * Returns true if (r, c) is any cell on the current hint path.
	  */
	 public boolean chkPos(int r, int c) {
	    int i;
	    for (i=0; i<HintNum; i++)
	        if ((r == CCHelpTBL.LinkRCTBL[m_HelpType][i][0]) &&(c == CCHelpTBL.LinkRCTBL[m_HelpType][i][1]))
	           return true;
	    return false;
	 }
	
	 /**
	  * The stamp is placed at the centre of the table cell for this type. m_fTipsAlpha is set to 1
	  * here, but PropTipsWindow replaces it with m_Alpha every frame.
	  */
	 public void initPropTips(int PropIdx){
		 m_fTipsAlpha = 1.0f;
		  m_nCurTipsType = PropIdx;
		  int r = CCHelpTBL.TipsPanelRC_TBL[m_nCurTipsType][0];
		  CCMark.loadStamp(m_nCurTipsType, CCMaze.getCell_CX(CCHelpTBL.TipsPanelRC_TBL[m_nCurTipsType][1]), CCMaze.getCell_CY(r), false);
	  }
	  
	  public void setFlag(boolean f){
		  m_Flag = f;
	  }
	  
}
