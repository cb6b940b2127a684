/*
 * Runs a two-slot swap controller for a grid of jewels. A touch picks a jewel and a neighbour,
 * each frame slides the two pieces toward each other, and once they cross the board cells are
 * exchanged and checked for a magic or prop effect or a match. All per-swap state lives in
 * SwapBuff, a 2-by-6 table whose columns are the SWAP_ indices, and m_SwapIdx selects the slot
 * that takes the next touch. Run calls TouchCtrl, SwapExec and SwapShow in that order each frame,
 * unless the game is over or passed or a touch delay is still counting down. A swap that fires an
 * effect or makes a match ends in Swapcondition, which frees the slot and calls
 * CCCondition_Move.Sub(1); a swap that does neither is replayed backwards before its slot is
 * freed.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.dalretec.gbd.Gbd;

public class CCExec_Swap
{

    /**
     * Passed to CCPUB.getDeltaTime_H to get the distance each piece moves in one frame of a swap
     * animation.
     */
    public final static int SWAPPEED = 5;

    /**
     * Values stored in SwapBuff[i][SWAP_F]: S_SEL holds a picked first cell, and S_SWAP1 and
     * S_SWAP2 mark the forward and return animations.
     */
    public final static int S_NULL = 0;// 無訊號
    public final static int S_SEL  = 1;// 正在選取
    public final static int S_R    = 2;// 準備中
    public final static int S_SWAP1= 2;// 互換中
    public final static int S_SWAP2= 3;// 互換中    
    public final static int S_C    = 6;// 其它

    /**
     * Column indices into each SwapBuff row: state, direction, then the row and column of the
     * first and second cell.
     */
    public final static int SWAP_F = 0;// 互換狀態
    public final static int SWAP_POS=1;// 互換位置
    public final static int SWAP_R1= 2;// 互換列1
    public final static int SWAP_C1= 3;// 互換欄1
    public final static int SWAP_R2= 4;// 互換列2
    public final static int SWAP_C2= 5;// 互換欄2

    /**
     * Codes returned by chkNext, giving where the second cell lies: POS_LR one column right,
     * POS_RL one column left, POS_DU one row up (row - 1), POS_UD one row down (row + 1).
     */
    public final static int POS_LR = 1;// 左右
    public final static int POS_RL = 2;// 右左
    public final static int POS_DU = 4;// 下上        
    public final static int POS_UD = 3;// 上下

    public CCMaze    cMaze; // 迷宮物件
    /**
     * Set in the constructor to the same array reference as CCMaze.cJewels, so cells changed
     * inside that array are seen here too.
     */
    public CCJewels [][] cJewels;// 珠寶
    /**
     * Two slots, so a second swap can be picked while the first is still animating.
     */
    public int[][]   SwapBuff; // 互換暫存區
    /**
     * Slot that receives touch input; AddSwap keeps it at 0 or 1.
     */
    public  int      m_SwapIdx;

    /**
     * m_Count adds up frame time for the selection pulse and m_scale holds the sprite scale
     * SwapShow derives from it.
     */
    public float     m_Count;
    public float     m_scale;
    public int       m_TouchX;
    public int       m_TouchY;

    /**
     * Shared scratch cells: SwapExec loads them per slot before calling SwapPropExec, which reads
     * them instead of taking parameters, and AddSwap reuses them for touch handling.
     */
    public int       m_R1;
    public int       m_C1;
    public int       m_R2;
    public int       m_C2;
    public int       m_Pos;  
    /**
     * Cell drawn by SwapShow; Init also uses R as its loop counter.
     */
    public int       R,C;

//------------------------------------------------------------------------------
    public CCExec_Swap (CCMaze mMaze) 
    {  
        // One row per slot, six columns matching SWAP_F through SWAP_C2.
        SwapBuff  = new int[2][6];
        cJewels = CCMaze.cJewels;
        cMaze   = mMaze ;
        
    }
    private void SwapExec (){       
        // 遊戲流程管理  
        for (int i=0 ; i < 2 ; i++)            
       {            
           // The slot's state and coordinates are copied into m_R1..m_C2 first, because the
           // branches below and SwapPropExec all read those fields.
           int SwapId   = SwapBuff[i][SWAP_F]; 
           m_R1 = SwapBuff[i][SWAP_R1];
           m_C1 = SwapBuff[i][SWAP_C1];
           m_R2 = SwapBuff[i][SWAP_R2];
           m_C2 = SwapBuff[i][SWAP_C2];
           //// 狀態無珠寶 ////
           if (cJewels[m_R1][m_C1] == null ){ InitSwap_R(i) ;}        
           else
           {
               ///// 準備中 ////
               if ( SwapId == S_NULL ) InitSwap_R(i); 
               else
               if ( SwapId == S_SEL )    
               {
                   // A selection is dropped as soon as its jewel leaves C_WAIT, for example
                   // while it is falling or clearing.
                   if ( CCMaze.getCellCtrl(m_R1, m_C1) != CCJewels.C_WAIT ) InitSwap_R(i);                                                         
               }
               else
               /// 執行互換 ////
               if ( SwapId == S_SWAP1 || SwapId == S_SWAP2 )
               {
                   boolean IsSwap = false;
                   boolean IsFin1 = false;
                   boolean IsFin2 = false;
                   // The step is added to one piece and taken from the other, so both move the
                   // same distance toward each other's cell.
                   int Pos = SwapBuff[i][SWAP_POS];
                   switch ( Pos){
                       case POS_LR: 
                           // POS_LR: the first piece moves right and the second left; the swap is
                           // counted as done once the first piece's x passes the centre of column
                           // m_C2.
                           cJewels[m_R1][m_C1].cPlayAct.mXVal += 
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           cJewels[m_R2][m_C2].cPlayAct.mXVal -=
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           // Only the first piece is tested, since the second has moved by exactly
                           // the same amount in the opposite direction.
                           IsSwap = cJewels[m_R1][m_C1].cPlayAct.mXVal >
                                  CCMaze.getCell_CX(m_C2);
                           break;
                       case POS_RL: 
                           cJewels[m_R1][m_C1].cPlayAct.mXVal -= 
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           cJewels[m_R2][m_C2].cPlayAct.mXVal += 
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           // POS_RL mirrors POS_LR: the first piece moves left until its x drops
                           // below the centre of column m_C2.
                           IsSwap = cJewels[m_R1][m_C1].cPlayAct.mXVal < 
                                  CCMaze.getCell_CX(m_C2);
                           break;
                       case POS_DU: 
                           // POS_DU: the second cell is one row up, so the first piece's y
                           // decreases until it passes the centre of row m_R2.
                           cJewels[m_R1][m_C1].cPlayAct.mYVal -= 
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           cJewels[m_R2][m_C2].cPlayAct.mYVal += 
                                   CCPUB.getDeltaTime_H(SWAPPEED);                       
                           IsSwap = cJewels[m_R1][m_C1].cPlayAct.mYVal <
                                  CCMaze.getCell_CY(m_R2);                                   
                           break;
                       case POS_UD: 
                           // POS_UD: the second cell is one row down, so the first piece's y grows
                           // until it passes the centre of row m_R2.
                           cJewels[m_R1][m_C1].cPlayAct.mYVal += 
                                   CCPUB.getDeltaTime_H(SWAPPEED);
                           cJewels[m_R2][m_C2].cPlayAct.mYVal -= 
                                   CCPUB.getDeltaTime_H(SWAPPEED);                       
                           IsSwap = cJewels[m_R1][m_C1].cPlayAct.mYVal >
                                  CCMaze.getCell_CY(m_R2);                       
                           break;                       
                   }// end of Switch
                   
                   
                   // IsSwap only turns true once the first piece has passed the centre of the
                   // second cell. The board arrays are then swapped, and both jewels go back to
                   // C_WAIT so the match helpers count them again.
                   if ( IsSwap ){   
                       // A finished swap ends any active help state.
                       if ( CCExec_Help.isHelp()) cMaze.cHelp.setFlag(false);
                       cMaze.SwapCell_B(m_R1,m_C1,m_R2,m_C2);                            
                       cJewels[m_R1][m_C1].setJewelsCtrl (CCJewels.C_WAIT);
                       cJewels[m_R2][m_C2].setJewelsCtrl (CCJewels.C_WAIT);        
                       // When SwapPropExec starts an effect, the move is counted at once and no
                       // match check or return swap is made.
                       if ( SwapPropExec(i) ){ /* 道具消除 */ Swapcondition(i); } 
                       else
                       {
                         // This is set on every swap that ends without an effect, both the forward
                         // pass and the return pass.
                         CCMaze.m_IschkClr = true;                         
                         
                         // S_SWAP1 is the forward move. If neither cell makes a match, both are
                         // locked again (C_SWAP) and the entry goes to S_SWAP2. SWAP_POS and the
                         // coordinates are unchanged, so the same motion runs again and carries
                         // the pieces back. When that return swap finishes, S_SWAP2 only clears
                         // the entry, so no second match check is made.
                         if ( SwapId == S_SWAP1 )
                         {                           
                           // Both cells are tested, since either jewel may complete a line of
                           // three in its new place.
                           IsFin1 = chkSwapResult(m_R1,m_C1) ; 
                           IsFin2 = chkSwapResult(m_R2,m_C2) ;
                           // Each jewel that completed a match gets bit 0x100 added to its flags.
                           if ( IsFin1 ) cJewels[m_R1][m_C1].m_Flag |= 0x100 ;// 主動式珠寶
                           if ( IsFin2 ) cJewels[m_R2][m_C2].m_Flag |= 0x100 ;// 主動式珠寶
                           if ( IsFin1 || IsFin2 )
                           { /* 互換成功回應 */ Swapcondition(i); }
                           else 
                           {     
                               cJewels[m_R1][m_C1].setJewelsCtrl (CCJewels.C_SWAP) ; 
                               cJewels[m_R2][m_C2].setJewelsCtrl (CCJewels.C_SWAP);
                               SwapBuff[i][SWAP_F] = S_SWAP2;
                           }
                         }    
                         else 
                           if ( SwapId == S_SWAP2 ){ InitSwap_R(i); } 
                      } // end of else -- 非道具回應
                   }// end of vSwap
               }// end of vSwap12
           }// end of Jewels非空
       }// end of For-Loop    
    }//end of Function SwapExec()

//------------------------------------------------------------------------------    
    private boolean  SwapPropExec ( int nSwapIdx ) {
       
        // Returns true when the swapped pair starts a magic or prop effect instead of a normal
        // match check. Cells come from m_R1..m_C2, so SwapExec must load them first.
        int  nJwlTyp1  = cJewels [m_R1][m_C1].m_Type ;
        int  nJwlTyp2  = cJewels [m_R2][m_C2].m_Type ;
        int  nJwlProp1 = cJewels [m_R1][m_C1].m_Prop ;
        int  nJwlProp2 = cJewels [m_R2][m_C2].m_Prop ;
            
        // A prop value that fails IsProp is reset to 0 before the branch tests below.
        if ( !CCJewels.IsProp ( nJwlProp1 ) ) nJwlProp1 = 0 ;
        if ( !CCJewels.IsProp ( nJwlProp2 ) ) nJwlProp2 = 0 ;          
//// 道具發動 ////
        if ( nJwlTyp1 == CCJewels.T_MAGIC  ) cMaze.cMTask.chkTaskExec(m_R1,m_C1);     
        // chkTaskExec runs for every magic jewel before the IsNoClr tests, so it still runs when
        // the method then returns false.
        if ( nJwlTyp2 == CCJewels.T_MAGIC  ) cMaze.cMTask.chkTaskExec(m_R2,m_C2);      
//// 狀況搜尋 //// 
        if ( CCJewels.IsNoClr( nJwlTyp1 ) ) return false;
        if ( CCJewels.IsNoClr( nJwlTyp2 ) ) return false;
        // Branch order: both magic, magic with a prop, magic without a prop, then both props; a
        // pair where only one side has a prop and neither is magic returns false.
        if ( nJwlTyp1 == CCJewels.T_MAGIC  && nJwlTyp2 == CCJewels.T_MAGIC ) 
        {       
            cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], cMaze.cMagic.getExecType(),  1 , 0 );
            cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], cMaze.cMagic.getExecType() , 1 , 0 );
            cJewels[m_R1][m_C1].cMagic.MIsAllClear = true;
            cJewels[m_R2][m_C2].cMagic.MIsAllClear = true;
            return true;
        }
        else
        if ( nJwlTyp1 == CCJewels.T_MAGIC && nJwlProp2 != CCJewels.P_NULL ){       
            // The magic jewel is run with the other cell's type and that cell's prop, and the prop
            // cell is cleared after a delay.
            cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], CCMaze.getCellType(m_R2,m_C2,false,false), nJwlProp2 , 6);
            // Delay grows with AddPropDly: a result of 2 gives 2*24+80 = 128.
            int nDly = CCExec_Magic.AddPropDly()*24+80;            
            CCMaze.SetJewelsClr1( m_R2, m_C2, nDly  );      
            return true ;
        }
        else
        if ( nJwlTyp2 == CCJewels.T_MAGIC && nJwlProp1 != CCJewels.P_NULL )
        {    
            cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], CCMaze.getCellType(m_R1,m_C1,false,false), nJwlProp1 , 6);
            int nDly = CCExec_Magic.AddPropDly()*24 + 80 ;            
            CCMaze.SetJewelsClr1( m_R1, m_C1, nDly  );      
            return true ;
        }        
        else
        if ( nJwlTyp1 == CCJewels.T_MAGIC && nJwlProp2 == CCJewels.P_NULL )
        {
            // A magic jewel swapped with a plain jewel is run with the plain jewel's type.
            cMaze.cMagic.setMagicExec(cJewels[m_R1][m_C1], CCMaze.getCellType(m_R2,m_C2,false,false), 1 , 0 );             
            return true ;
        }    
        else
        if ( nJwlTyp2 == CCJewels.T_MAGIC && nJwlProp1 == CCJewels.P_NULL )
        {
            cMaze.cMagic.setMagicExec(cJewels[m_R2][m_C2], CCMaze.getCellType(m_R1,m_C1,false,false), 1 , 0 );
            return true ;
        } 
        else
        if (  nJwlProp1 == CCJewels.P_NULL || nJwlProp2 == CCJewels.P_NULL ) return false;

        // Reached only when neither jewel is magic and both carry a prop; both cells clear with no
        // delay.
        CCMaze.SetJewelsClr1( m_R1, m_C1, 0  );
        CCMaze.SetJewelsClr1( m_R2, m_C2, 0  );        

        return true ;
    }      
//------------------------------------------------------------------------------    
    private void SwapShow (){        
       // Only the slot at m_SwapIdx in S_SEL is drawn, so a selection is shown only while it waits
       // for its second cell.
       if ( SwapBuff[m_SwapIdx][SWAP_F] == S_SEL )
       {
           R = SwapBuff[m_SwapIdx][SWAP_R1];
           C = SwapBuff[m_SwapIdx][SWAP_C1];
           
           m_Count += CCPUB.getDeltaTime_H(0.005f);   
           // Triangle wave between 0.9 and 1.0 with period 0.2: m_Count 0.35 gives 0.15, |0.15 -
           // 0.1| = 0.05, and a scale of 0.95.
           m_scale = Math.abs((m_Count % 0.2f) - 0.1f) - 0.1f + 1f;     

           // Drawn at the selected jewel's position minus the board offset, with both axes scaled
           // by m_scale.
           Gbd.canvas.writeSprite(449, 
                   (cJewels[R][C].cPlayAct.mXVal - CCMaze.m_Offset_X),
                   (cJewels[R][C].cPlayAct.mYVal - CCMaze.m_Offset_Y), 
                   3, 1, 1, 1, 1, m_scale, m_scale, 0f, false, false );
              
       }
              
    } // end of SwapShow()
//------------------------------------------------------------------------------        
    private void Swapcondition ( int nSwapIdx) {
        // Used for swaps that made a match or fired an effect.
        InitSwap_R(nSwapIdx) ;
        CCCondition_Move.Sub(1);               
    }
    
//------------------------------------------------------------------------------        
        
    private void TouchCtrl () {  
        
        // No input is taken while any jewel is not waiting.
        if (!CCMaze.IsAllWaiting () ) return ;              
        if ( CCMaze.m_IsTouch )
        {
            // 如果有觸碰事件則執行
            if( CCTouch.chkTouchDown() ) 
            {               
                // Touch points are moved into board space by adding the offset, then turned into a
                // cell; flag 4 marks a press and 16 a drag.
                m_TouchX = CCTouch.getTouchDown_X() + CCMaze.m_Offset_X;
                m_TouchY = CCTouch.getTouchDown_Y() + CCMaze.m_Offset_Y;
                AddSwap ( 4, CCMaze.getCell_Row(m_TouchY)
                        , CCMaze.getCell_Col(m_TouchX));                                                                      
            }
            if( CCTouch.chkTouchMove() )  
            {                  
                m_TouchX = CCTouch.getTouchMove_X() + CCMaze.m_Offset_X;   
                m_TouchY = CCTouch.getTouchMove_Y() + CCMaze.m_Offset_Y;   
                AddSwap ( 16, CCMaze.getCell_Row(m_TouchY)
                        , CCMaze.getCell_Col(m_TouchX));                                    
            }            
        }    
        // When m_IsTouch is false, this call skips input and then sets it true, so input resumes
        // on the next call.
        CCMaze.m_IsTouch = true; 
    }
    
//------------------------------------------------------------------------------                        
    public  void AddSwap(int nTouchFlag, int nRow, int nCol ){        
       //  提示模式 , 只接受提示位置
       if ((CCExec_Help.isHelp())&&!cMaze.cHelp.chkPos(nRow, nCol)) return; 
       // A slot in S_SWAP1 or S_SWAP2 matches no case and is left as it is, so touches do nothing
       // until that slot is freed.
       switch (SwapBuff[m_SwapIdx][SWAP_F]){
           case S_NULL : // 未有選取   
               // A drag cannot start a selection; only a press on a waiting, controllable jewel
               // can.
               if (nTouchFlag == 16) break;
               if ( getJewelsTypeA( nRow, nCol ) == -1 ) return ;
               if ( CCJewels.IsNoCtrl(CCMaze.cJewels[nRow][nCol].m_Type) ) return;         
               SwapBuff[m_SwapIdx][SWAP_F]  = S_SEL;
               SwapBuff[m_SwapIdx][SWAP_R1] = nRow;
               SwapBuff[m_SwapIdx][SWAP_C1] = nCol;
             break;
           case S_SEL  : // 已選取<滑著
               m_R1 = SwapBuff[m_SwapIdx][SWAP_R1];
               m_C1 = SwapBuff[m_SwapIdx][SWAP_C1];
               // A press uses the touched cell as it is, while a drag is pulled one cell back
               // toward the first cell by chkArea.
               if (nTouchFlag == 4 ) { m_R2 = nRow; m_C2 = nCol; }
               if (nTouchFlag == 16 ) 
               { 
                   m_R2 = chkArea(m_R1, nRow); 
                   m_C2 = chkArea(m_C1, nCol); 
               }
               if ( getJewelsTypeA( m_R2, m_C2 ) == -1 ) return ;
               if ( CCJewels.IsNoCtrl(CCMaze.cJewels[m_R2][m_C2].m_Type) ) return;
               m_Pos = chkNext( m_R1, m_C1, m_R2, m_C2 );
               // The first cell is checked again, since its jewel may have gone since it was
               // picked.
               if (cJewels[m_R1][m_C1] == null )  m_Pos = -1 ;        // 原點不能有空的
               if (m_Pos != -1)
               {
                   // 兩點連線正確
                   SwapBuff[m_SwapIdx][SWAP_F]  = S_SWAP1;
                   SwapBuff[m_SwapIdx][SWAP_R2] = m_R2;
                   SwapBuff[m_SwapIdx][SWAP_C2] = m_C2;                      
                   SwapBuff[m_SwapIdx][SWAP_POS]= m_Pos;    
                   cJewels [m_R1][m_C1].setJewelsCtrl (CCJewels.C_SWAP);
                   cJewels [m_R2][m_C2].setJewelsCtrl (CCJewels.C_SWAP);        
                   // After a swap starts the index moves on, and the modulo below wraps it: slot 1
                   // becomes 2, then 0.
                   m_SwapIdx++;          
               }
               else
               {
                   // 只能取代不能互換
                   SwapBuff[m_SwapIdx][SWAP_F]  = S_SEL;
                   // When the cells are not neighbours, the new cell replaces the selection.
                   SwapBuff[m_SwapIdx][SWAP_R1] = m_R2;
                   SwapBuff[m_SwapIdx][SWAP_C1] = m_C2;
               }
             break;             
       }       
       m_SwapIdx %= 2 ; //循環使用
    } // end of AddSwap()
    
//------------------------------------------------------------------------------            
    public  void Init (){       
      m_SwapIdx  = 0;
      // Every slot is set back to S_NULL; m_SwapIdx must be reset too, or touches could land in a
      // stale slot.
      for  (R = 0 ; R < 2 ; R++) InitSwap_R(R); 
    }
//------------------------------------------------------------------------------    
    public void InitSwap_R(int nIdx){
        SwapBuff[nIdx][SWAP_F] = S_NULL;// 清除狀態
    }
//------------------------------------------------------------------------------    
    /**
     * Not called: this is the swap-two-neighbours control of a swap match-3, which would take the
     * same touches as CCExec_Link. The no-move reshuffle does not use it: CCExec_Init.Reset_Maze
     * swaps jewels through CCMaze.SwapCell_B. Only Init runs, from CCMaze.InitAgain.
     */
    public void Run (){      
        if ( CCCHK_Result.m_IsOver  == true ) return ;// 遊戲結束
        if ( CCCHK_Result.m_IsPass  == true ) return ;// 已過關
        if ( CCMaze.m_TouchDly > 0 )
        {
            // While the delay is positive, input, animation and drawing all stop, so running swaps
            // pause too.
            CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H(1);                        
            return ;
        } 
        // Input runs first, so a swap started by this frame's touch also moves in this frame.
        TouchCtrl (); 
        SwapExec  ();  
        SwapShow  ();
    }
//------------------------------------------------------------------------------   
    public boolean chkSwapResult(int nRow, int nCol )
    {
        int     nCnt = 0 ;
        int     nJwlType = 0;
        
        nJwlType = CCMaze.getCellType( nRow, nCol, true, false );
        // A cell that gives -1, or whose type fails IsNoMatch, can never match.
        if ( nJwlType == -1 ) return false ;
        if ( CCJewels.IsNoMatch ( nJwlType ) ) return false;
        nCnt = 0 ;
        // The left side counts the cell itself: 1 with no match, 2 with one, 3 with two; the right
        // adds 0, 1 or 2. One match on each side gives 2 + 1 = 3, so it returns true.
        nCnt += getJewelsTypeB(nRow, nCol-1)==nJwlType?(getJewelsTypeB(nRow, nCol-2)==nJwlType?3:2):1;        
        nCnt += getJewelsTypeB(nRow, nCol+1)==nJwlType?(getJewelsTypeB(nRow, nCol+2)==nJwlType?2:1):0;        
        if ( nCnt >= 3 ) return true;
        
        nCnt  = 0;     
        // The vertical check works the same way with the row above standing for the left and the
        // row below for the right.
        nCnt += getJewelsTypeB(nRow-1, nCol)==nJwlType?(getJewelsTypeB(nRow-2, nCol)==nJwlType?3:2):1;        
        nCnt += getJewelsTypeB(nRow+1, nCol)==nJwlType?(getJewelsTypeB(nRow+2, nCol)==nJwlType?2:1):0;        
        if ( nCnt >= 3 ) return true;
        return false ;
    }
    
//------------------------------------------------------------------------------  
    public int getJewelsTypeA ( int nRow , int nCol ){
        
        // The two helpers differ only in the last getCellType flag. A cell whose jewel is not in
        // C_WAIT is treated as empty (-1).
        if ( CCMaze.getCellType(nRow, nCol, true, true ) ==-1) return -1;
        // The two helpers differ only in the last getCellType flag; getJewelsTypeA is used for
        // touch picks and getJewelsTypeB for match counting.
        if ( CCMaze.cJewels[nRow][nCol].m_Ctrl != CCJewels.C_WAIT ) return -1;        
        return CCMaze.cJewels[nRow][nCol].m_Type ;       
        
    }
    
//------------------------------------------------------------------------------    
    public int getJewelsTypeB ( int nRow , int nCol ){
        
        if ( CCMaze.getCellType(nRow, nCol, true, false ) ==-1) return -1;
        if ( CCMaze.cJewels[nRow][nCol].m_Ctrl != CCJewels.C_WAIT ) return -1;
        return CCMaze.cJewels[nRow][nCol].m_Type ;       
        
    }    
    
//------------------------------------------------------------------------------   
    private int chkArea (int nMove, int nClick)
    {        
        // Pulls a dragged cell that is two away back to one away: a first column 3 with a drag to
        // 5 gives 4, and a drag to 1 gives 2; any other distance is kept.
        if (nMove == nClick - 2) return (nClick - 1);
        if (nMove == nClick + 2) return (nClick + 1);        
        return nClick;
    }   
    
//------------------------------------------------------------------------------       
    private int chkNext (int nR1, int nC1, int nR2, int nC2)
    {        
        // Only cells that are direct neighbours in a row or column give a direction; a diagonal or
        // a cell farther away gives -1.
        if (( nC1+1 == nC2 ) && (nR1 == nR2) ) return POS_LR;
        if (( nC1   == nC2+1 ) && (nR1 == nR2) ) return POS_RL;    
        if (( nC1   == nC2 ) && (nR1 == nR2+1) ) return POS_DU;
        if (( nC1   == nC2 ) && (nR1 == nR2-1) ) return POS_UD;        
        return -1;
    }

}
