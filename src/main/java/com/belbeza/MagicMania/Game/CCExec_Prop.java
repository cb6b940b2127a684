/*
 * Applies item effects to the jewel grid: a bomb on one cell, chipping iron jewels next to a cell,
 * turning a jewel into a magic jewel, and clearing a whole row or column. Most of the work goes
 * through static grid state in CCMaze (cJewels and the map size) and static helpers in CCExec_Scr
 * and CCExec_Score. The held cMaze instance is used only for its cMagic and cScrMap members. A row
 * or column clear first drops the triggering jewel's prop and scores it, then walks the line
 * marking each clearable cell for stage-0 clearing, and finally sends one line effect anchored at
 * the triggering cell.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.PlayAct.CCActEff;

public class CCExec_Prop {
    public CCMaze cMaze;
    
    public CCExec_Prop(CCMaze cM){
        this.cMaze=cM;
    }
    
    //Grid x,y 檢查是否為鐵寶石,鐵寶石消除一次猜消除
    //於玩家直接消除寶石,,IO戴花操作時,,/粉塵 活動操作時,呼叫本函式檢查消除
    private void IronJewelsSub(int x,int y){
        if(x<0 || x>=CCMaze.m_Map_R || y<0 || y>=CCMaze.m_Map_C)
            return;
        if(CCMaze.cJewels[x][y]==null)
            return;
        if(CCMaze.cJewels[x][y].m_Type!=CCJewels.T_IRON_O)
            return;
        // Only a T_IRON_O jewel whose control state is C_WAIT is sent to clearing; any other state
        // leaves it untouched.
        if(CCMaze.cJewels[x][y].m_Ctrl!=CCJewels.C_WAIT)//消除模式中才能產生寶石被炸出效果??
            return;
        // Stage 0 of the clear sequence is set here, so an iron jewel is removed only when its
        // state is C_WAIT at the moment a neighbour is cleared.
        CCMaze.SetJewelsClr1(x, y,0);
    }
    
    
    //道具執行
    //---炸彈襲擊 ; 清除單粒寶石,障礙物 鐵寶石
    //執行函式：{ExecBomb_O(Grid x,y); SendMsg(【特效】)}
    public void BombObstacle(int x,int y){
        CCExec_Scr.ExecBomb_O(x, y);
        // x indexes rows (bounded by m_Map_R) and y indexes columns, so the pixel X comes from y
        // and the pixel Y comes from x.
        CCGameRenderer.cMSG.SendMessage(CCActEff.T_BOMB_O, 0, 0, 0, CCMaze.getCell_CX(y), CCMaze.getCell_CY(x));
    }
    
    //------鐵寶石 objID=(13,3)
    //判斷周遭格子是否鐵寶石,是相應一次
    public void IronJewels(int x,int y){
        // Neighbours outside the grid are rejected by the bounds check in IronJewelsSub, so edge
        // and corner cells need no special case here.
        IronJewelsSub(x+1,y); //U2D
        IronJewelsSub(x-1,y); //D2U
        IronJewelsSub(x,y+1); //L2R
        IronJewelsSub(x,y-1); //R2L
    }
    
    
    //specify jewel,把指定位置的寶石變成魔法寶石
    public void MagicJewels(int x,int y){
        // Unlike the row and column clears, this does no bounds or null check, so x,y must address
        // an existing jewel.
        CCMaze.cJewels[x][y].setJewelsProp(CCJewels.P_NULL);
        CCExec_Score.setJewelsScore(x,y,CCExec_Score.S_PROP,CCMaze.cJewels[x][y].m_Combo);
        //執行魔法寶石動作
        int actMagicIndex=cMaze.cMagic.getExecType();
        // The jewel itself is handed to cMagic together with the exec type that cMagic just
        // reported.
        cMaze.cMagic.setMagicExec(CCMaze.cJewels[x][y],actMagicIndex,1,0);
       
    }

    //檢查該grid寶石是否可消除
    public boolean chkClrValid(int x,int y){
        // A cell is clearable only when its type is valid (not -1) and its control state is C_WAIT
        // or C_CLEAR1.
        if(CCMaze.getCellType(x, y, false, false)==-1)//無效格子
            return false;
        int cellCtrlIDX=CCMaze.getCellCtrl(x, y);
        if(cellCtrlIDX==CCJewels.C_WAIT)//消除模式中才能消除
            return true;
        if(cellCtrlIDX==CCJewels.C_CLEAR1)
            return true;
        return false;
    }
    
    
    //消除道具H,列舉
    public void setClear_H(int x,int y){
        if(x<0 || x>=CCMaze.m_Map_R || y<0 || y>=CCMaze.m_Map_C)//點擊點(指定的grid值)篩選在Map[][]有效範圍 出界回傳
            return;
        if(CCMaze.cJewels[x][y]==null)//此點本來Map[]即無寶石回傳
            return;
        CCMaze.cJewels[x][y].setJewelsProp(CCJewels.P_NULL);//設定魔法消除 0NMar,1Mag,2?花
        // The combo is captured once and reused for every cell on the row, so all cleared cells
        // carry the trigger's combo count.
        int comp=CCMaze.cJewels[x][y].m_Combo;//連鎖數
        CCExec_Score.setJewelsScore(x, y, CCExec_Score.S_PROP, comp);
        
        for(int i=0;i<CCMaze.m_Map_C;i++){//逐一檢查,橫列X所有格子--x,y where y<cMaze.m_Map_C
            // The trigger cell lies on this row too, so the loop also processes it. A cell for
            // which ClrScrAttr returns true gets no score and no clear mark.
            if(CCExec_Scr.ClrScrAttr(x, i))
                continue;//目標位置i已處理--跳到下一格i+1
            if(!chkClrValid(x,i)){//目標位置i不可消除,道具次屬性修改
                CCExec_Scr.ClrScrAttr_1(x,i);
                continue;//i movetonext
            }
            //可消除寶石修改 
            CCExec_Score.setJewelsScore(x,i,CCExec_Score.S_PROP,comp); //道具消除分數
            CCMaze.SetJewelsClr1(x, i,0);//該目標格i,等待消除,設定階段0
        }
        //送出緒段特效
        int cID=CCMaze.cJewels[x][y].m_Type-1;
        // The valid left and right extents of row x bound the line effect that is sent below.
        int L=cMaze.cScrMap.getCellValid_L(x);
        int R=cMaze.cScrMap.getCellValid_R(x);
        CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLR_H, L, R, cID, CCMaze.getCell_CX(y), CCMaze.getCell_CY(x));//(xy)是被點擊消除道具所在
    }
    //消除道具V,列舉
    public void setClear_V(int x,int y){
        if(x<0 || x>=CCMaze.m_Map_R || y<0 || y>=CCMaze.m_Map_C)//點擊點(指定的grid值)篩選在Map[][]有效範圍 出界回傳
            return;
        if(CCMaze.cJewels[x][y]==null)//此點本來Map[]即無寶石回傳
            return;
        CCMaze.cJewels[x][y].setJewelsProp(CCJewels.P_NULL);//設定魔法消除 0NM,1Mag,2?花
        int comp=CCMaze.cJewels[x][y].m_Combo;//連鎖數
        CCExec_Score.setJewelsScore(x, y, CCExec_Score.S_PROP, comp);
        // This mirrors setClear_H with rows and columns swapped: every row i in column y is
        // visited, and the effect is bounded by the column's valid up and down extents.
        for(int i=0;i<CCMaze.m_Map_R;i++){//逐一檢查,直行y所有格子--i,y where i<cMaze.m_Map_R
            if(CCExec_Scr.ClrScrAttr(i, y))
                continue;//目標位置i已處理--跳到下一格i+1
            if(!chkClrValid(i,y)){//目標位置i不可消除
                CCExec_Scr.ClrScrAttr_1(i,y);
                continue;//i movetonext
            }
            CCExec_Score.setJewelsScore(i,y,CCExec_Score.S_PROP,comp);//道具消除分數
            CCMaze.SetJewelsClr1(i, y,0);//該目標格i,等待消除設定階段=0
        }
        //送出緒段特效
        int cID=CCMaze.cJewels[x][y].m_Type-1;
        int U=cMaze.cScrMap.getCellValid_U(y);
        int D=cMaze.cScrMap.getCellValid_D(y);
        CCGameRenderer.cMSG.SendMessage(CCActEff.T_CLR_V,U,D,cID, CCMaze.getCell_CX(y), CCMaze.getCell_CY(x));//(xy)是被點擊消除道具所在
        
    }
    
    
    
}
