/*
 * Holds the scoring constants, the per-jewel score setter used by the item code, and a per-frame
 * score bar that draws progress and awards stars. Run measures the game score against 1.1 times
 * the third score node and eases the shown fraction toward that target. It then draws the bar and
 * the three star markers, and raises CCMaze.m_GameStar one level at a time as markers are passed,
 * sending a star effect for each. setPos supplies a position offset that Run reads every call, and
 * Init resets the offset and both fractions.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;

public class CCExec_Score {

    public static final int ACT_STARA = 177;
    public static final int ACT_STARB = 176;

    //Score set
    public static final int S_NORM = 10;    //normal 計分基數
    public static final int S_COMBO = 10;   //Combo 連鎖計分基數
    public static final int S_PRIZE = 500;  //撿寶計分單位
    public static final int S_PROP = 50;    //道具消除計分
    
    
    //XY offset
    public static final int SCOREBAR_X = 211;        //目前分數
    public static final int SCOREBAR_Y = 36;        //目前分數

    /**
     * The bar length in pixels, used to turn each star's fraction into an X offset.
     */
    public static final int SCOREBARLEN = 158;      
    public static final int SCORESPD = 3;          //slide speed
    public float m_Percent_Tar;                    //目標百分比
    public float m_Percent_Cur;                    //目前百分比
    
    
    public int m_BarX;                             //BAR X
    public int m_BarY;                             //BAR Y
    public int m_SetOffX;                          //offX setting
    public int m_SetOffY;                          //offY setting
    
    public CCMaze cMaze;
    public CCExec_Score(CCMaze CM){
        cMaze=CM;
    }
    
    
    /**
     * The score only ever rises: a jewel already holding S_PROP 50 keeps 50 if S_NORM 10 is
     * offered later, while the combo is always overwritten. Cells that are out of range or empty
     * are ignored.
     */
    public static void setJewelsScore(int x,int y,int scr,int combo){
       
        if(x<0 || x>=CCMaze.m_Map_R || y<0 || y>=CCMaze.m_Map_C)
            return;
        if(CCMaze.cJewels[x][y]==null)
            return;
        if(scr>CCMaze.cJewels[x][y].m_Score){
            CCMaze.cJewels[x][y].m_Score=scr;//設置分數 
        }
        CCMaze.cJewels[x][y].m_Combo=combo;
        
    }
    
    
    /**
     * The bar restarts empty with no offset. m_SetOffX/Y need no reset because Run recomputes them
     * on every call.
     */
    public void Init(){
        
        m_BarX = 0;
        m_BarY = 0;
        m_Percent_Cur = 0;
        m_Percent_Tar = 0;
        
    }    
    
    public void Run(){
        // The extra 10% keeps the third star at about 0.91 of the bar rather than at its end. If
        // node 2 is zero, fTotal is zero and the float divisions give infinity or NaN.
        float fTotal = CCMaze.m_ScoreNode[2]*1.1f;
        
        //calculate current percent, 計算目前的百分比
        float fPercent = CCMaze.m_GameScore / fTotal;
        // Example: with node 2 at 1000, fTotal is 1100 and a node 0 of 500 sits at about 0.45 of
        // the bar.
        float STAR1 = CCMaze.m_ScoreNode[0] / fTotal;//star1評量百分比 值
        float STAR2 = CCMaze.m_ScoreNode[1] / fTotal;
        float STAR3 = CCMaze.m_ScoreNode[2] / fTotal;
        
        // Only PLAY_SCORE shifts the bar, by 30 pixels to the left. Every other mode uses no
        // offset.
        switch (CCMaze.m_PlayMode) {
            case CCData.PLAY_SCORE:
                m_SetOffX = -30;
                m_SetOffY = 0;
                break;
            case CCData.PLAY_SCR:
                m_SetOffX = 0;
                m_SetOffY = 0;
                break;
            case CCData.PLAY_FALL:
                m_SetOffX = 0;
                m_SetOffY = 0;
                break;
            case CCData.PLAY_TASK:
                m_SetOffX = 0;
                m_SetOffY = 0;
                break;
            default:
                m_SetOffX = 0;
                m_SetOffY = 0;
                break;
        }
        
        //set offset//分數Bar XY基準
        int iScoreY = SCOREBAR_Y + m_BarY+m_SetOffY;
        int iScoreX = SCOREBAR_X + m_BarX+m_SetOffX;
        // For example, a STAR3 of about 0.909 gives 158 * 0.909 = 143.6, which the int cast
        // truncates to 143 pixels right of iScoreX.
        int STAR1_X=iScoreX + (int)(SCOREBARLEN * STAR1);//211+Percent*158
        int STAR2_X=iScoreX + (int)(SCOREBARLEN * STAR2);
        int STAR3_X=iScoreX + (int)(SCOREBARLEN * STAR3);
        //target
        m_Percent_Tar = fPercent;
        // The target is capped at 1 so the fill never passes the bar's end. There is no lower
        // clamp.
        if(m_Percent_Tar>1){
            m_Percent_Tar=1;//超修正
        }
        //current 目前百分比點
        
        m_Percent_Cur = (float)(m_Percent_Cur + CCPUB.getOffset(m_Percent_Cur, m_Percent_Tar, 0.01f));
        
        //Draw Bar,分數底BAR
        Gbd.canvas.writeSprite(167, iScoreX,iScoreY, 3);
        // The fill is drawn after the base sprite, using the eased fraction.
        CCPUB.ShowActCut_R(168,iScoreX,iScoreY,3,m_Percent_Cur);
        //每個星級只觸發一次
        if((m_Percent_Cur >= STAR1)   && (CCMaze.m_GameStar == 0)){
            CCMaze.m_GameStar = 1;
            CCGameRenderer.cMSG.SendMessage(CCActEff.T_GETSTAR, 0, 0, 0, STAR1_X, 12);
        }
        
        if((m_Percent_Cur >= STAR2) && (CCMaze.m_GameStar == 1)){
           CCMaze.m_GameStar = 2;
           CCGameRenderer.cMSG.SendMessage(CCActEff.T_GETSTAR, 0, 0, 0, STAR2_X,12);
        }
        
        if((m_Percent_Cur >= STAR3) && (CCMaze.m_GameStar == 2)){
           CCMaze.m_GameStar = 3;
           CCGameRenderer.cMSG.SendMessage(CCActEff.T_GETSTAR, 0, 0, 0, STAR3_X,12);
        }
        //Draw STAR
        //所有星星BASE
        int iStarY = iScoreY - 21;
        Gbd.canvas.writeSprite(ACT_STARA, STAR1_X,iStarY,3);
        Gbd.canvas.writeSprite(ACT_STARA, STAR2_X,iStarY,3);
        Gbd.canvas.writeSprite(ACT_STARA, STAR3_X,iStarY,3);
        // The earned-star sprite is drawn over each base marker up to the current level. A level
        // of 0, or any value outside 1 to 3, draws none.
        switch (CCMaze.m_GameStar) {//base over
            case 1:
                Gbd.canvas.writeSprite(ACT_STARB, STAR1_X,iStarY,3);
                break;
            case 2:
                Gbd.canvas.writeSprite(ACT_STARB, STAR2_X,iStarY,3);
                Gbd.canvas.writeSprite(ACT_STARB, STAR1_X,iStarY,3);
                break;
            case 3:
                Gbd.canvas.writeSprite(ACT_STARB, STAR3_X,iStarY,3);
                Gbd.canvas.writeSprite(ACT_STARB, STAR2_X,iStarY,3);
                Gbd.canvas.writeSprite(ACT_STARB, STAR1_X,iStarY,3);
                break;
        }

    }
    
    /**
     * The offset takes effect on the next Run, which adds it to SCOREBAR_X/Y. Init sets it back to
     * zero.
     */
    public void setPos(int x,int y){
        //參數XY基準,在Run執行後進行偏移計算
        m_BarX = x;
        m_BarY = y;
    }
}
