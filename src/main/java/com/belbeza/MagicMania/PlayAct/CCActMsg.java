/*
 * Turns queued game messages into on-screen effects and sounds. Each MsgLoop call reads every
 * message in the shared CCGameRenderer.cMSG queue and switches on its type. For most types it
 * plays a sound, asks the CCActEff pool for a slot through CreatEff, and, when the slot index is
 * not -1, fills that slot's frame list, depth, scale, motion and the generic mInt/mFloat fields
 * from the message parameters. Two types also change game state: T_SCORE adds to
 * CCMaze.m_CurScore, and T_NOMOREMOVE sets the CCExec_NoMove flags. Stone, lock and ice bursts
 * spawn several pieces whose random arcs come from the static tables through SetParabola. The
 * queue is emptied after the loop, so a message is handled in only one pass.
 */
package com.belbeza.MagicMania.PlayAct;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.C_MSG;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Game.CCExec_NoMove;
import com.belbeza.MagicMania.Game.CCJewels;
import com.belbeza.MagicMania.Game.CCMaze;

//##################################################################################################################################################
//
//								動作訊息庫 [CCActMsg]
//
//##################################################################################################################################################
public class CCActMsg
{
    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////  <Var.> 變數設定
    ////////////////////////////////////////////////////////////////////////////
    public static final int STONETBLMAX = 8;
    //石頭x方向速度
    public static final float XIncTBL[] = new float[]
    {-2.0f,-1.5f,-1.0f,-0.5f, 0.5f, 1.0f, 1.5f, 2.0f};
    //石頭y方向速度
    public static final float YIncTBL[] = new float[]
    {-3.5f,-3.75f,-4.0f,-4.25f,-4.5f,-4.75f,-5.0f,-5.25f};
    //石頭y方向加速度
    public static final float YAdcTBL[] = new float[]
    {0.12f,0.125f,0.13f,0.135f,0.14f,0.145f,0.15f,0.155f};
    //石頭翻滾角度
    public static final float AngleTBL[] = new float[]
    {-8.0f,-6.0f,-4.0f,-2.0f, 2.0f, 4.0f, 6.0f, 8.0f};
    
    //-----------石頭拋物線初始化化
    private void SetParabola(CCActEff.CCEff eff,float xscale,float yscale)
    {
        //設定X方向速度
        eff.cPlayAct.mXInc=XIncTBL[CCPUB.Random(STONETBLMAX)];
        //設定Y方向速度
        eff.cPlayAct.mYInc=YIncTBL[CCPUB.Random(STONETBLMAX)]*xscale;
        //設定Y方向加速度
        eff.cPlayAct.mYAdc=YAdcTBL[CCPUB.Random(STONETBLMAX)]*xscale;
        //設定角度
        eff.mFloat1=AngleTBL[CCPUB.Random(STONETBLMAX)];
    }
    
    ////////////////////////////////////////////////////////////
    //-----------建構子
    ////////////////////////////////////////////////////////////
    public CCActEff       cActEff;
    /**
     * Keeps the effect pool that every case below writes into; the slot index returned by
     * cActEff.CreatEff addresses cActEff.cEff.
     */
    public CCActMsg(CCActEff ca)
    {
        //叫用特效元件
        cActEff = ca;
    }

    ////////////////////////////////////////////////////////////
    //-----------動作訊息函式庫
    ////////////////////////////////////////////////////////////
    public void MsgLoop()
    {
        // Messages are handled in queue index order, so effects are created in the order their
        // messages were posted.
        for(int i=0;i<CCGameRenderer.cMSG.GetMessageQueueLength();i++)
        {
            // Each message carries a type, three parameters and a cursor position; the meaning of
            // the parameters depends on the type handled below.
            C_MSG t_Msg=CCGameRenderer.cMSG.GetMessageQueue(i);
            int t_MsgType=t_Msg.GetMsgMessage();
            int t_wParam1=t_Msg.GetwParam1();
            int t_wParam2=t_Msg.GetwParam2();
            // The third parameter is cast to int here because every case uses it as an int (a
            // score, a type or a modulus operand).
            int t_wParam3=(int)t_Msg.GetwParam3();
            // The cursor position is the default spawn point; T_SCORE may overwrite it with a cell
            // centre, and the banner cases ignore it and use fixed coordinates.
            int cx=t_Msg.GetCursorX();
            int cy=t_Msg.GetCursorY();
            // -1 is the "no slot" result that every case checks before touching cEff, so a full or
            // refusing pool just skips the effect.
            int seid=-1;
            
            // Types not listed fall to default and are dropped, because the whole queue is cleared
            // after the loop.
            switch(t_MsgType)
            {
            // Score-clearing squares: wParam1 is stored in mInt1, and rotation and motion are each
            // drawn independently from the CCActEff tables, giving varied arcs.
            case CCActEff.T_SCRCLR:    //  清除小方塊(全螢幕分數慢慢加)
                CCMedia.PlaySound(7);
                //產生清除小方塊
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                // The sound plays before this check, so it still plays when no slot is available.
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrClr);
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mFloat1=CCActEff.RotationTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[seid].cPlayAct.mXInc=CCActEff.ScrXIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[seid].cPlayAct.mYInc=CCActEff.ScrYIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    cActEff.cEff[seid].cPlayAct.mYAdc=CCActEff.ScrYAdcTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
                    
                    // When Random(2) returns 1 the horizontal speed changes sign, so one table of
                    // speeds serves both left- and right-moving squares.
                    if(CCPUB.Random(2)==1)
                    {
                        cActEff.cEff[seid].cPlayAct.mXInc=-cActEff.cEff[seid].cPlayAct.mXInc;
                    }
                }
                break;
            // wParam1 is the maze row and wParam2 the column: the spawn X comes from the column
            // and the spawn Y from the row.
            case CCActEff.T_MAKEPROP: //  製造道具
                CCMedia.PlaySound(6);
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType,
                        CCMaze.getCell_CX(t_wParam2),
                        CCMaze.getCell_CY(t_wParam1));
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMakeProp);
                    // The effect keeps a reference to the jewel object in that cell rather than a
                    // type code, so it follows whatever that jewel holds.
                    cActEff.cEff[seid].cJewels=CCMaze.cJewels[t_wParam1][t_wParam2];
        	}
                break;
            // Same spawn as T_CLRHV_B, but with no parameters stored; only the depth is raised by
            // one over what CreatEff set.
            case CCActEff.T_CLRHV_A:                         //  清除橫消方塊
                //產生清除橫消方塊
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid !=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCLRHV_A);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                }
                break;
            // The three message parameters are copied unchanged into mInt1..mInt3 for the effect
            // to use later.
            case CCActEff.T_CLRHV_B:                         //  橫消線消除特效
                //產生橫消消除劇本
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid !=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCLRHV_B);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].mInt3=t_wParam3;
                }
                break;
            // mInt3 holds wParam3 modulo 7; for example 9 becomes 2. A non-negative wParam3
            // therefore gives a value from 0 to 6.
            case CCActEff.T_CLR_H:  //  普通型消除
                CCMedia.PlaySound(25);
                //產生特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCLR_H);
                    // Depth is raised by two here, one more than the horizontal/vertical clear
                    // cases above.
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].mInt3=t_wParam3%7;
                }
                break;
            // Same as T_CLR_H but with the vertical frame list; wParam3 is again reduced modulo 7.
            case CCActEff.T_CLR_V: //  普通型消除
                CCMedia.PlaySound(25);
                //產生特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCLR_V);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].mInt3=t_wParam3%7;
                }
                break;
            // Score messages outside the running state are dropped whole: no score is added and no
            // effect appears.
            case CCActEff.T_SCORE:               //  某座標顯示分數
                if(CCGame.g_CurState!=CCDEF.STATE_RUNNING)
                    break;
                
                // A wParam3 of 0 means "look the score up from the cell": wParam1 is the row and
                // wParam2 the column. Otherwise wParam3 is the score itself, wParam1 is passed on
                // as the colour, and the cursor position is used.
                if(t_wParam3==0)
                {
                    // An empty cell ends the case before any score is added.
                    if(CCMaze.cJewels[t_wParam1][t_wParam2]==null)
                        break;
                    // The effect is moved to the cell centre, replacing the cursor position.
                    cy=CCMaze.getCell_CY(t_wParam1);
                    cx=CCMaze.getCell_CX(t_wParam2);

                    int t_Type=CCMaze.cJewels[t_wParam1][t_wParam2].m_Type;
                    // The jewel's own m_Score replaces wParam3, so the amount added below is the
                    // cell's value.
                    t_wParam3=CCMaze.cJewels[t_wParam1][t_wParam2].m_Score;

                    //魔法方塊取原本的顏色
                    if(t_Type==CCJewels.T_MAGIC)
                        t_wParam1=CCMaze.cJewels[t_wParam1][t_wParam2].cMagic.MOldType;
                    else
                        t_wParam1=t_Type;
                }
                //加總分數
                CCMaze.m_CurScore+=t_wParam3;
                //輸出分數特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    // Scale starts at zero for both axes; mInt1 holds the colour and mInt2 the
                    // score amount for display.
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScore);
                    cActEff.cEff[seid].cPlayAct.mScaleX=0.0f;
                    cActEff.cEff[seid].cPlayAct.mScaleY=0.0f;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam3;
                }
                break;
            // Magic-block creation effect; the three parameters are copied unchanged into
            // mInt1..mInt3.
            case CCActEff.T_MAGIC_A:          //  魔法方塊生產特效
                //產生魔法生成特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMagic_A);
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].mInt3=t_wParam3;
                }
                break;
            // Magic-block removal effect, drawn at 1.4 times scale on both axes, with wParam1 and
            // wParam2 kept in mInt1 and mInt2.
            case CCActEff.T_MAGIC_B:          //  魔法方塊消除特效
                //產生魔法消除特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMagic_B);
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].cPlayAct.mScaleX=1.4f;
                    cActEff.cEff[seid].cPlayAct.mScaleY=1.4f;
                }
                break;
            // wParam1 goes into mInt1, and the depth is raised by two like the other star effects.
            case CCActEff.T_RATESTAR:    //  愛心特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffRateStar);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // No parameters are stored; only the sound, frame list and depth are set.
            case CCActEff.T_GETSTAR:             //  取的星星特效
                //播放音效
                CCMedia.PlaySound(9);
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffGetStar);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                }
                break;
            // Like T_GETSTAR but silent, with wParam1 kept in mInt1.
            case CCActEff.T_PROPSTAR:            //  取的道具特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffPropStar);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;

                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // All three parameters are kept, and mFloat1 gets Random(180)+10, so its value is
            // never below 10 as long as Random returns a non-negative value.
            case CCActEff.T_COLLECTRES:          //  加入收集顯性特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCollectRes);

                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                    cActEff.cEff[seid].mInt3=t_wParam3;
                    cActEff.cEff[seid].mFloat1=CCPUB.Random(180)+10;
                }
                break;
            // Uses its own frame list and keeps only wParam1 and wParam2.
            case CCActEff.T_CLONERES:             //  加入收集顯性特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffCloneRes);

                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].mInt2=t_wParam2;
                }
                break;
            // Only the sound and frame list are set; no parameters are stored.
            case CCActEff.T_MUCUS:             //  設定粘液
                CCMedia.PlaySound(17);
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMucus);
                }
                break;
            // Explosion effect, scaled to 1.3 on both axes.
            case CCActEff.T_BOMB_O:   //  炸彈爆炸特效
                CCMedia.PlaySound(12);
                seid=cActEff.CreatEff(t_MsgType,cx,cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffBomb_O);
                    cActEff.cEff[seid].cPlayAct.mScaleX=1.3f;
                    cActEff.cEff[seid].cPlayAct.mScaleY=1.3f;
                }
                break;
            // Alpha starts at 0 for the ice effect; no sound is played here.
            case CCActEff.T_MAKEICE:    //  冰柱特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMakeIce);
                    cActEff.cEff[seid].cPlayAct.mAlpha=0.0f;
                }
                break;
            // The effect is aimed from where CreatEff placed it toward the fixed point (TIME_TARX,
            // TIME_TARY).
            case CCActEff.T_PRIZETIME:   //  Xform特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffPrizeTime);

                    // atan2 takes dy then dx. For a target straight to the right of the effect, dy
                    // is 0 and the angle is 0.
                    double angle=
                            Math.atan2(CCActEff.TIME_TARY-cActEff.cEff[seid].cPlayAct.mYVal,CCActEff.TIME_TARX-cActEff.cEff[seid].cPlayAct.mXVal);

                    // Splitting TIME_SPEED by cos and sin keeps the speed the same in any
                    // direction. At angle 0, mXInc equals TIME_SPEED and mYInc is 0.
                    cActEff.cEff[seid].cPlayAct.mXInc = (float)(CCActEff.TIME_SPEED * Math.cos(angle));

                    cActEff.cEff[seid].cPlayAct.mYInc = (float)(CCActEff.TIME_SPEED * Math.sin(angle));
                }
                break;
            // The frames are the jewel table for the type in wParam1 at index 0; control C_CLEAR2
            // then picks the clear sequence within it.
            case CCActEff.T_CLEAR:       //  全消特效
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    //取的寶石資料
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCJewels.getJewelsTBL(t_wParam1, 0));
                    // The jewel frames come from type t_wParam1 here, while T_THROW uses t_wParam3
                    // as the type.
                    cActEff.cEff[seid].cPlayAct.switchCtrl(CCJewels.C_CLEAR2);
                }
                break;
            // A thrown jewel starts with fixed motion: X speed 1.5, Y speed -10 and Y acceleration
            // 0.5, one depth above the default. wParam1 is kept in mInt1.
            case CCActEff.T_THROW:         //  消除寶石
                //產生閃爍特效
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    //取的寶石資料
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCJewels.getJewelsTBL(t_wParam3, 0));
                    cActEff.cEff[seid].mInt1=t_wParam1;
                    cActEff.cEff[seid].cPlayAct.switchCtrl(CCJewels.C_THROW);
                    
                    cActEff.cEff[seid].cPlayAct.mXInc=1.5f;
                    cActEff.cEff[seid].cPlayAct.mYInc=-10.0f;
                    cActEff.cEff[seid].cPlayAct.mYAdc=0.5f;
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    // When Random(2) returns 1 the X speed is set to -1.5, so the jewel can be
                    // thrown to either side with the same arc.
                    if(CCPUB.Random(2)==1)
                        cActEff.cEff[seid].cPlayAct.mXInc=-1.5f;
                }
                break;
            // The effect shows only while the game is running and only once while m_IsNoMoved
            // stays true.
            case CCActEff.T_NOMOREMOVE:          //  NoMoreMove
                if(CCGame.g_CurState!=CCDEF.STATE_RUNNING)
                    break;
                
                if(CCExec_NoMove.m_IsNoMoved)
                    break;
                
                // The flags are set before CreatEff, so the state changes even when no slot is
                // free.
                CCExec_NoMove.m_IsNoMoved=true;
                CCExec_NoMove.m_NoMovedCtrl=2;

                CCMedia.PlaySound(5);

                // Banner effects use a fixed spawn point of (240, 400) rather than the cursor.
                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffNoMoreMove);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Bonus banner at the fixed point, sharing sound 10 with the time-bonus and last-clear
            // banners below.
            case CCActEff.T_MOVESBONUS:         //  MoveBonus
                CCMedia.PlaySound(10);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMovesBonus);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_MOVESBONUS with the time-bonus frames.
            case CCActEff.T_TIMEBONUS:          //  TimeBonus
                CCMedia.PlaySound(10);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffTimeBonus);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_MOVESBONUS with the last-clear frames.
            case CCActEff.T_LASTCLEAR:           //  LastClear
                CCMedia.PlaySound(10);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffLastClear);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Spawns at X = -240, a negative X unlike the other banners, and sits at depth plus
            // two.
            case CCActEff.T_COMPLETE:            //  Complete
                CCMedia.PlaySound(23);

                seid=cActEff.CreatEff(t_MsgType, -240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffComplete);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Spawns at (240, 0) with depth plus two, unlike the other banners that use Y = 400.
            case CCActEff.T_FAIL:                //  Fail
                CCMedia.PlaySound(22);

                seid=cActEff.CreatEff(t_MsgType, 240, 0);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffFail);
                    cActEff.cEff[seid].cPlayAct.mDepth+=2;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // The praise banners T_GOOD to T_EXCELLENT share sound 11, the fixed spawn point and
            // depth plus one, and differ only in frame list.
            case CCActEff.T_GOOD:                //  Good
                CCMedia.PlaySound(11);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffGood);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_GOOD with the Great frames.
            case CCActEff.T_GREAT:               //  Great
                CCMedia.PlaySound(11);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffGreat);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_GOOD with the Awesome frames.
            case CCActEff.T_AWESOME:                //  Awesome
                CCMedia.PlaySound(11);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffAwesome);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_GOOD with the Amazing frames.
            case CCActEff.T_AMAZING:                //  Amazing
                CCMedia.PlaySound(11);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffAmazing);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // Same setup as T_GOOD with the Excellent frames.
            case CCActEff.T_EXCELLENT:                //  Excellent
                CCMedia.PlaySound(11);

                seid=cActEff.CreatEff(t_MsgType, 240, 400);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffExcellent);
                    cActEff.cEff[seid].cPlayAct.mDepth++;
                    cActEff.cEff[seid].mInt1=t_wParam1;
                }
                break;
            // No sound. The spawn is offset from the cursor: X goes into one of two bands starting
            // at 5 or 350, and Y is pushed by Random(15)+660.
            case CCActEff.T_MOUSEEYE:
                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                {
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffMouseEye);
                    if(CCPUB.Random(2)==0)
                        cActEff.cEff[seid].cPlayAct.mXVal += CCPUB.Random(130)+5;
                    else
                        cActEff.cEff[seid].cPlayAct.mXVal += CCPUB.Random(130)+350;
                    
                    cActEff.cEff[seid].cPlayAct.mYVal += CCPUB.Random(15)+660;
                    // mInt1 and the frame control are each chosen at random, so eyes differ in
                    // look and sequence.
                    cActEff.cEff[seid].mInt1=CCPUB.Random(3);
                    cActEff.cEff[seid].cPlayAct.switchCtrl(CCPUB.Random(4));
                }
                break;
            // The main stone effect is created first. The loop then adds pieces, and each piece
            // runs whether or not the main effect got a slot.
            case CCActEff.T_SCRSTONEA:
                CCMedia.PlaySound(15);

                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrStoneA);

                // The loop runs Random(3)+1 times, so that many flying pieces are made, each under
                // type T_SCRSTONEB rather than T_SCRSTONEA.
                for(int j=CCPUB.Random(3);j>=0;j--)
                {
                    seid=cActEff.CreatEff(
                            CCActEff.T_SCRSTONEB,cx, cy);
                    if(seid!=-1)
                    {
                        cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrStoneB);
                        // Each piece picks a random frame from row 0 of EffScrStoneB, using one
                        // less than that row's length as the Random bound.
                        cActEff.cEff[seid].mInt1=CCPUB.Random(CCActTBL.EffScrStoneB[0].length-1);
                        // SetParabola gives the piece a random X speed, Y speed, Y acceleration
                        // and spin angle from the static tables, with Y values scaled by 1.0.
                        SetParabola(cActEff.cEff[seid], 1.0f, 1.0f);
                    }
                }
                break;
            // A single stone effect with no pieces or motion set here.
            case CCActEff.T_SCRSTONE:       //  石頭特效
                CCMedia.PlaySound(15);

                seid=cActEff.CreatEff(t_MsgType, cx, cy);
                if(seid!=-1)
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrStone);
                break;
            case CCActEff.T_SCRLOCK:       //  lock特效
                CCMedia.PlaySound(14);
                
                // wParam2 sets the piece count: for 3, j runs 2, 1, 0, and each piece keeps its j
                // in mInt1. A zero or negative count creates no pieces.
                for(int j=t_wParam2-1; j>=0; j--)
                {
                    seid=cActEff.CreatEff(t_MsgType, cx, cy);
                    if(seid!=-1)
                    {
                        cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrLock);
                        // wParam1 picks the frame control for every piece, and the arcs use a
                        // scale of 1.3, so lock pieces fly faster and fall harder than stone
                        // pieces.
                        cActEff.cEff[seid].cPlayAct.switchCtrl(t_wParam1);
                        cActEff.cEff[seid].mInt1=j;
                        SetParabola(cActEff.cEff[seid], 1.3f, 1.3f);
                    }
                }
                break;
            // The main ice effect is followed by a random number of shards, the same pattern as
            // T_SCRSTONEA.
            case CCActEff.T_SCRICEA:
                CCMedia.PlaySound(13);
                
                seid=cActEff.CreatEff(
                        t_MsgType,cx,cy);
                if(seid!=-1)
                    cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrIceA);
                // The loop runs Random(3)+1 times, and each piece is made under type T_SCRICEB.
                for(int j=CCPUB.Random(3);j>=0;j--)
                {
                    seid=cActEff.CreatEff(
                            CCActEff.T_SCRICEB,cx,cy);
                    if(seid!=-1)
                    {
                        cActEff.cEff[seid].cPlayAct.setFrameList(CCActTBL.EffScrIceB);
                        // Only the last shard, with j of 0, uses control 1 and a frame from row 1;
                        // earlier shards use row 0. For example, with three shards, j=2 and j=1
                        // take row 0 and j=0 takes row 1.
                        if(j==0)
                        {
                            cActEff.cEff[seid].cPlayAct.switchCtrl(1);
                            cActEff.cEff[seid].mInt1=CCPUB.Random(CCActTBL.EffScrIceB[1].length-1);
                        }
                        else
                        {
                            cActEff.cEff[seid].cPlayAct.switchCtrl(0);
                            cActEff.cEff[seid].mInt1=CCPUB.Random(CCActTBL.EffScrIceB[0].length-1);
                        }
                        // Every shard gets its own random arc whichever row it uses.
                        SetParabola(cActEff.cEff[seid], 1.0f, 1.0f);
                    }
                }
                break;
            default:
                break;
            }
        }
        // Clearing after the loop drops every message read in this pass, including ones that
        // matched no case or found no free slot, so none is handled twice.
        CCGameRenderer.cMSG.RemoveAllMsgQueue();
    }
}
