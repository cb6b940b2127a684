/*
 * Draws the top and bottom info bars each frame and slides them in or out with the game state. Run
 * moves the bars first, then draws the top bar and then the bottom bar. The top bar shows the
 * score and the score and mode widgets. The bottom bar shows the world and stage numbers, the move
 * or time condition, the pause button and the equipment. Each widget gets the bar's current
 * position, so it moves with the bar. The score counts up because CountScoreA moves part of the
 * pending m_CurScore into m_GameScore on every frame.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Function.CCBTN;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;

public class CCExec_InfoBar {
	public final static int INFO_UY  = 0;
	/**
	 * Resting y of the bottom bar, 728.
	 */
	public final static int INFO_DY = 972 - 244;
	public final static int MOVESPEED = 5;
	public final static int OUTAREA = 100;
	public CCMaze cMaze;
	public int m_BarUY;
    public int m_BarDY;
    public int m_BarX;
    /**
     * Decides the direction in MoveCtrl. MOVESPEED means ease back to the resting places; any
     * other value means ease outward.
     */
    public int m_BarDire; //向量
    
	public CCExec_InfoBar(CCMaze cTempMaze) {
		cMaze = cTempMaze;
        m_BarX = 0;
        m_BarUY = INFO_UY;
        m_BarDY = INFO_DY;
        m_BarDire = MOVESPEED;
        }

    private void ConditionFun() {
    	if (CCMaze.m_PlayCondition == CCData.CONDI_MOVE) {
    		CCCondition_Move.setPos(m_BarX, m_BarDY);
    		CCCondition_Move.Run();
    	}
    	if (CCMaze.m_PlayCondition == CCData.CONDI_TIME) {
            CCCondition_Time.setPos(m_BarX, m_BarDY);
            CCCondition_Time.Run();
    	}
    }
    //////////////////////////////////////////////////////////////////////////////////////

    public static void CountScoreA() {
        // Moves the amount from getCountSpeed out of the pending score and into the shown score.
        // The sum of the two does not change.
        int g = CCPUB.getCountSpeed(0, CCMaze.m_CurScore);
        CCMaze.m_GameScore += g;
        CCMaze.m_CurScore -=g;
    }

    /**
     * Moves all of the pending score at once.
     */
    public static void CountScoreB() {
        CCMaze.m_GameScore += CCMaze.m_CurScore;
        CCMaze.m_CurScore = 0;
    }

    private void EquipFun() {
    	cMaze.cEquip.setPos(m_BarX, m_BarDY);
        cMaze.cEquip.Run();
    }

    private void InfoBar_Down() {
    	int y = m_BarDY;
        
        Gbd.canvas.writeSprite(172, 38, y, 3);
        // The number row sits 14 pixels above the bar sprite. Both values are shown one-based.
        y -= 14;
        Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10], 20 + 12, y, 3);
           CCPUB.ShowNum(CCGame.g_SelWord + 1, 20 - 1, y, 13, 1, 5, CCNumActTBL.InfoATBL, 3);
           CCPUB.ShowNum(CCGame.g_GameStage + 1, 33 + 19, y, 13, 2, 5, CCNumActTBL.InfoATBL, 3);

           ConditionFun();
           PauseFun();
           EquipFun();
           }
    private void InfoBar_Up() {
        Gbd.canvas.writeSprite(164, 240, m_BarUY, 3);
        int x = 420;
        Gbd.canvas.writeSprite(170, x, m_BarUY, 3);

        CountScoreA();
        CCPUB.ShowNum(CCMaze.m_GameScore, x, m_BarUY + 38, 13, 1, 5, CCNumActTBL.InfoBTBL, 3);

        cMaze.cScore.setPos(m_BarX, m_BarUY);
        cMaze.cScore.Run();
        
        if(CCMaze.mModeObj != null)
        	CCMaze.mModeObj.InfoBar(108, m_BarUY + 20, 3);
        }
    
    
    private void MoveCtrl() {
    	m_BarDire = MOVESPEED;
    	// In STATE_PASS and STATE_FAIL the bars ease 100 pixels past their resting places, the top
    	// upward and the bottom downward. In any other state they ease back.
    	if (CCGame.g_CurState == CCDEF.STATE_PASS)
    		m_BarDire = 6;
    	if (CCGame.g_CurState == CCDEF.STATE_FAIL)
    		m_BarDire = 6;	 
        
          // Easing uses rate MOVESPEED in both directions. m_BarDire only chooses the target.
          if(m_BarDire == MOVESPEED){
          m_BarUY = (int)(m_BarUY + CCPUB.getOffset(m_BarUY, INFO_UY, m_BarDire));
          
           m_BarDY = (int)(m_BarDY + CCPUB.getOffset(m_BarDY, INFO_DY, m_BarDire));
          }
       else{
         m_BarUY = (int)(m_BarUY + CCPUB.getOffset(m_BarUY, INFO_UY - OUTAREA, MOVESPEED));
        
         m_BarDY = (int)(m_BarDY + CCPUB.getOffset(m_BarDY, INFO_DY + OUTAREA, MOVESPEED));
         }
       }
        
        private void PauseFun() {
       // Pause is enabled only while the game is running and no help is active.
       boolean p = true;
       if (!CCCHK_Result.chkIsRun())
                p = false;
       if (CCExec_Help.isHelp()) 
           p = false;
       CCBTN.BTNFun(CCDEF.BTN_PAUSE, 
                   570, 571,
                   440, m_BarDY - 28,
                   3, p);
        }
        //////////////////////////////////////////////////////////////////////////////////////
        public void init() {};
        public void Run() {
    	MoveCtrl();
        InfoBar_Up();
        InfoBar_Down();
        }
}
