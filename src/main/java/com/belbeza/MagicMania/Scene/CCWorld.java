/*
 * Runs the world-selection screen as a sideways-scrolling strip of four pages, one per world, each
 * 480 units wide. onUpdate drives Main once per frame, which reads queued touch input, updates the
 * scroll position, draws the page header and world panel, registers buttons and then runs
 * whichever button fired. Touch events come in through onTouchEvent and are handed to CCTouch
 * under a lock on this object, the same lock Main holds while reading them. Init must run before
 * the first update: it loads lock, progress and rating data from CCSave and starts the fade-in.
 * Leaving the screen fades to black first, and the mode switches only once the screen is dark.
 */
package com.belbeza.MagicMania.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.CCObject;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCAd;
import com.belbeza.MagicMania.Function.CCBTN;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.belbeza.MagicMania.Text;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;

public class CCWorld implements CCObject 
{    
	//=============================================================
	public int              m_Cur_X            = 0;               
	/**
	 * Page-aligned scroll target; 0 means "none chosen yet", which cannot clash with a real target
	 * because targets are never below PAGE_L.
	 */
	public int              m_Tar_X            = 0;               
	public float            m_Count            = 0;               
	public float            m_Scale            = 0; 
	public int              WI_Idx             = 0;               
	/**
	 * Alpha for the world-info panel; WordInfo eases it toward 0.2 while scrolling and toward 1.0
	 * once settled.
	 */
	public float            WI_Fade            = 0;               
        
    public final int        ACT_SPD            = 3;               
    public final int        WORLDMAX           = 4;               
    public static final int MOVESPEED          = 16;              
    
    public static final int COMINGSOON         = 4;
    public static final int MENU_L             = 16;
    public static final int MENU_R             = 1904;
    public static final int PAGE_L             = 240;
    public static final int PAGE_R             = 1680;
    /**
     * Page positions sit 480 apart from PAGE_L to PAGE_R (240, 720, 1200, 1680), giving one page
     * per world.
     */
    public static final int PAGE_S             = 4;
    public static final int PAGE_S21           = 2;
    public static final int[] TitleIconTBL     = { 444, 445, 446, 447 };

    
    /**
     * Per-world data filled by Init from CCSave, indexed by world 0..WORLDMAX-1.
     */
    public boolean[]    WorldLock       = new boolean[WORLDMAX];                     
    public boolean[]    LastLevel       = new boolean[WORLDMAX];                     
    public int[]        RateNumTBL      = new int[WORLDMAX];                         
    public int[]        LevelNumTBL     = new int[WORLDMAX];                         
    
    //=============================================================
    public final float  SCALEAREA       = 0.18f;                                     
    public final float  SCALESPEED      = 0.005f;                                    
    public int          MouseEyeDly     = 0;                                         
    //-------------------------------------------------------------
    public final int[]   WorldIconTBL   = { 380, 381, 383, 385 };                    
    /**
     * The -1 for world 0 is never drawn, because chkWordLock always reports world 0 as open.
     */
    public final int[]   WorldLockTBL   = { -1,  382, 384, 386 };                   
    public final int[]   WorldNumATBL   = { 391, 392, 393, 394, 395, 396, 397, 398, 399, 400, 401 };
    public final int[]   WorldNumBTBL   = { 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412 };
    public final int[]   WorldFlag      = { CCDEF.BTN_WORDA, CCDEF.BTN_WORDB, CCDEF.BTN_WORDC, CCDEF.BTN_WORDD, CCDEF.BTN_WORDE, CCDEF.BTN_WORDF };                   
    public final float   RGBVAL         = 0.5f;
    //=============================================================
    public CCActEff         cEff               = null;            
    
    //=============================================================
    public CCWorld(CCActEff cPtcl)
    {
        cEff = cPtcl;
    }

    //=============================================================
    //-------------------------------------------------------------
    private void Control()
    {
        // While a finger is down, the strip follows the swipe directly and any earlier target is
        // dropped. After release, a target is chosen once and the strip eases toward it each
        // frame.
        CCPUB.CHKTouchMove_X();                                         //X
        //-------------------------------------------------------------
        if (CCPUB.m_IsTouch())                                             //Touch? 
        {
            m_Cur_X += CCPUB.getMoveArea();                             //Swipe Touch
            m_Tar_X  = 0;
        }
        else
        {
            if(m_Tar_X == 0)                                            //Auto Target?
            {
                // Projects the release movement ahead, then snaps it to a page. Example: m_Cur_X
                // 700 and move area 20 give 900; 900/480 = 1; 1*480+240 = 720, the second page.
                m_Tar_X  = m_Cur_X + CCPUB.getMoveArea()*10;            //Decide Target
                m_Tar_X  = m_Tar_X / 480;
                m_Tar_X  = m_Tar_X * 480 + PAGE_L;
                if (m_Tar_X < PAGE_L) m_Tar_X = PAGE_L;
                if (m_Tar_X > PAGE_R) m_Tar_X = PAGE_R;
            }
            m_Cur_X += CCPUB.getOffset(m_Cur_X, m_Tar_X , CCPUB.getDeltaTime_H(MOVESPEED));    //Auto Move
        }
        //-------------------------------------------------------------
        if (m_Cur_X < MENU_L) m_Cur_X = MENU_L;
        // Clamped to the outer limits, so m_Cur_X/480 always lies in 0..3 and can safely index the
        // four-entry world tables.
        if (m_Cur_X > MENU_R) m_Cur_X = MENU_R;
    }     
    
    //-------------------------------------------------------------
    private void BTNMain()
    {                                   
        //----------------------------------------------
        //Stage Button
        //----------------------------------------------
        int WLock = 0;
        int i = 0;
        for(i=0;i<WORLDMAX;i++)
        {
            //----------------------------------------------
            WLock = 0; 
            if (WorldLock[WLock+i]) { WLock = 1; }
            if (CCDEF.T_WORLDUNLOCK) { WLock = 0; }
            // A world's button sits at x 240 when the strip is on that world's page. Example:
            // world 1 with m_Cur_X 720 gives 960-720 = 240.
            int PX = (i+1)*480 - m_Cur_X;                
            WordBTN(WLock > 0, i, PX, 355, 3);
            if (WORLDMAX != i)
            {
                Gbd.canvas.writeSprite(379,  PX, 355, 3);
                // Locked worlds get the frame and lock overlay but no button, so they cannot be
                // pressed.
                if (WLock == 0) {
                    CCBTN.BTNFun_ZOOM(WorldFlag[i], WorldIconTBL[i], PX, 355, 3, CCPUB.IsClick());
                }
            }
            //----------------------------------------------
        }       
        //----------------------------------------------
        int PY = 665;
        CCBTN.BTNFun_Scale(CCDEF.BTN_BACK,  413, 414, 240,  PY, 3, true);
        //----------------------------------------------
    }
    
    
    //-------------------------------------------------------------  
    private void BTNSel()
    {
        CCBTN.BTNRun();
        // Reads the id of the button that fired this frame. It is cleared to -1 after handling so
        // the same press does not carry over into the next frame.
        int ExecKey = CCBTN.m_ExecBTN;
        switch(ExecKey)
        {
            case CCDEF.BTN_WORDA: case CCDEF.BTN_WORDB: case CCDEF.BTN_WORDC:
            case CCDEF.BTN_WORDD: case CCDEF.BTN_WORDE: case CCDEF.BTN_WORDF:
                // Turns the world button id into an offset from the first world button and applies
                // that offset to SEL_WORDA before switching to the level screen.
                ExecKey = ExecKey - CCDEF.BTN_WORDA;
                CCGame.g_SelWord = ExecKey + CCDEF.SEL_WORDA;
                CCPUB.setGameMode(CCDEF.MODE_LEVEL);
                break;
            case CCDEF.BTN_BACK:                                                        //TITLE
                CCPUB.setGameMode(CCDEF.MODE_MENU);
                break;
            case CCDEF.BTN_JEWELSSTAR:
                CCPUB.Rate_Jewelstar();
                break;
            case CCDEF.BTN_JEWELSLEGEND:
                CCPUB.Rate_JewelsLegend();
                break;
            default:
                break;
        }           
        CCBTN.m_ExecBTN = -1;
    }   
    
    //============================================================= 
    //-------------------------------------------------------------
    private void SceneInfo()
    {       
    	// Scene Information
    	int LDX = m_Cur_X / 480;
    	
    	// Index of the page whose slot contains the current scroll position.
    	Gbd.canvas.writeSprite(427, 240, 0, 6);
    	Gbd.canvas.writeSprite(TitleIconTBL[LDX], 240, 70, 6, 1,1,1,1, 1.3f, 1.3f, 0, false, false);
    	
        // Numberes
        m_Count += SCALESPEED; 
        // Triangle wave for the pulsing elements: m_Count % 0.36 minus 0.18, made absolute, plus
        // 0.8, so the scale swings between 0.8 and 0.98. Example: m_Count 0.09 gives
        // |0.09-0.18|+0.8 = 0.89.
        m_Scale = Math.abs((m_Count % (SCALEAREA*2)) - SCALEAREA) + 0.8f;

        for(int i=0;i<WORLDMAX;i++)
        {
            if (i == LDX)
            {
                // Page dots are centred on x 240 and spaced 40 apart (160, 200, 240, 280); the
                // current page's dot pulses.
                Gbd.canvas.writeSprite(417, 240 + (i-(WORLDMAX/2))*40,  186, 3, 1,1,1,1, m_Scale, m_Scale, 0, false, false);
                Gbd.canvas.writeSprite(416, 240 + (i-(WORLDMAX/2))*40,  186, 3);
            }
            else
            {
                Gbd.canvas.writeSprite(415,  240 + (i-(WORLDMAX/2))*40, 186, 3);
            }
        }
        //----------------------------------------------
        if (m_Cur_X == m_Tar_X)
        {
        	// Arrows appear only once the strip has come to rest on its target, which cannot
        	// happen during a touch because the target is then 0. The left arrow is mirrored and
        	// hidden on the first page; the right arrow is hidden on the last.
        	if(m_Tar_X != PAGE_L) Gbd.canvas.writeSprite(426, 50,  355, 3, 1,1,1,1, m_Scale, m_Scale, 0, true, false);
            if(m_Tar_X != PAGE_R) Gbd.canvas.writeSprite(426, 430, 355, 3, 1,1,1,1, m_Scale, m_Scale, 0, false, false);
        }       
        //----------------------------------------------            
    } 
    
    private void WordInfo()
    {
        int WIFade_Tar = 0;
        if(m_Cur_X != m_Tar_X)  { WIFade_Tar = 1; }
        //==============================================        
        if(WIFade_Tar == 1)
        {
            // Eases the alpha toward its goal at a step of 0.03 per call.
            WI_Fade += (float)CCPUB.getOffset(WI_Fade, 0.2, 0.03f);
        }
        else
        {
            WI_Fade += (float)CCPUB.getOffset(WI_Fade, 1.0, 0.03f);
        }
        //==============================================
        WI_Idx = m_Cur_X / 480;
        int RLen = RateNumTBL[WI_Idx];
        int MOn  = LevelNumTBL[WI_Idx];
        
        int PXLen = 240 - 70;
        
        // Fraction of the bar to reveal: the played count over a fixed 40. Example: 20 gives 0.5,
        // which places the marker at 170 + 0.5*240 = 290.
        float ClipVal = MOn / 40.0f;
        if (WORLDMAX == WI_Idx)
        {            
        	Gbd.canvas.writeSprite(388, 240,  565, 3, 1,1,1,WI_Fade, 1,1, 0, false, false);
        }
        else
        {
            // A locked world shows only the bar frame and the rating plate, tinted to half
            // brightness, with no numbers.
            if (WorldLock[WI_Idx] == true)
            {
            	Gbd.canvas.writeSprite(389, PXLen, 565, 3, 0.5f,0.5f,0.5f,1, 1,1, 0, false, false);
            	Gbd.canvas.writeSprite(419, PXLen+212, 610, 3, 0.5f,0.5f,0.5f,1, 1,1, 0, false, false);
            }
            else
            {
            	Gbd.canvas.writeSprite(389, PXLen, 565, 3);                                                
            	CCPUB.ShowActCut_R(390, PXLen, 565, 3, ClipVal, WI_Fade,1,0);
                int PX_N = PXLen + (int)(ClipVal * 240);
                Gbd.canvas.writeSprite(418,  PX_N+0, 530, 3, 1,1,1,WI_Fade, 1,1, 0, false, false);
                // The eleventh entry of each digit table is drawn between the two numbers of a
                // pair.
                Gbd.canvas.writeSprite(WorldNumBTBL[10], PX_N+0, 526, 3, 1,1,1,WI_Fade, 1,1, 0, false, false);
                CCPUB.ShowNum(MOn, PX_N-16, 526, 12, 1, 5, WorldNumBTBL, 3, WI_Fade,1,1);
                CCPUB.ShowNum(40,  PX_N+16, 526, 12, 1, 5, WorldNumBTBL, 3, WI_Fade,1,1);
                Gbd.canvas.writeSprite(419, PXLen+212, 610, 3);
                Gbd.canvas.writeSprite(WorldNumATBL[10], PXLen+212+10, 608, 3, 1,1,1,WI_Fade, 1,1, 0, false, false);
                CCPUB.ShowNum(RLen, PXLen+212-18, 608, 14, 1, 5, WorldNumATBL, 3, WI_Fade,1,1);
                CCPUB.ShowNum(120,  PXLen+212+34, 608, 14, 1, 5, WorldNumATBL, 3, WI_Fade,1,1);
            }
        }
        //===============================================        
    }
  
    //-------------------------------------------------------------
    // A world is unlocked once the last stage of the previous world is open
    private boolean chkWordLock(int World)
    {
        // World 0 is always open. World n opens when LastLevel[n-1] is set, so Init must fill
        // LastLevel for a world before checking the next one.
        boolean IsWordLock = true;
        switch (World)                                          
        {
            case 0:  return false;
            case 1:  if (LastLevel[0]) return false; break;
            case 2:  if (LastLevel[1]) return false; break;
            case 3:  if (LastLevel[2]) return false; break;
            case 4:  if (LastLevel[3]) return false; break;
            case 5:  if (LastLevel[4]) return false; break;
        }
        return IsWordLock;
    }
    
    private void WordBTN(boolean IsWordLock, int Word, int PX, int PY, int LZ)
    {       
        // Draws only the lock overlay; the frame and the live button are drawn by BTNMain.
        if (WORLDMAX == Word)
        {            
        	Gbd.canvas.writeSprite(WorldIconTBL[Word], PX,  PY, LZ);
        }
        else
        {
            if (IsWordLock == true)
            {
            	Gbd.canvas.writeSprite(WorldLockTBL[Word], PX,  PY, LZ);
            }
        }
    }
    
    //=============================================================
    private void Exit()
    {
        // Nothing to do unless a mode change is pending.
        if (CCGame.g_CurMode == CCGame.g_NexMode) return;                       //DONE?
        // The fade is started once; later frames skip it because g_ViewExec is then VIEWDARK.
        if (CCGame.g_ViewExec != CCDEF.VIEWDARK) ViewDark();
        if (CCGame.g_IsViewDark)
        { 
         // The mode switches only after the fade-out reports the screen dark.
         CCGameRenderer.cMain.setMode(CCGame.g_NexMode);                              //MODE CHANGE
        }       
    }   
    //=============================================================
    private void MouseEye()
    {
        // Counts down by frame-scaled time. When it runs out, it reloads with a random delay and
        // sends one T_MOUSEEYE message to the effects system.
        if (MouseEyeDly > 0)
        {
            MouseEyeDly -= CCPUB.getDeltaTime_H(1);
        }
        else
        {
            MouseEyeDly = CCPUB.Random(100) + 50;          
            CCGameRenderer.cMSG.SendMessage(CCActEff.T_MOUSEEYE, 0, 0, 0, 0, 0);
        }       
    }
    //=============================================================
    private void Main()
    {
        // Holds the same lock the touch handlers use, so input arriving from onTouchEvent cannot
        // change touch state while it is being read.
        synchronized (this)
        {
            CCTouch.ReadTouch();     
        }
        CCPUB.RunTime();      
        // Order matters: the scroll position is updated before anything is drawn from it, buttons
        // are registered in BTNMain before BTNSel runs them, and Exit comes last so a mode chosen
        // this frame starts its fade at once.
        Control();
        SceneInfo();
        WordInfo();
        MouseEye();
        BTNMain();
        BTNSel();
        cEff.Run();            
        CCAd.Ad();
        CCMedia.MediaContrl();
        Exit();                                                 //Menu to?
    }
    
    //=============================================================
    //'Start a View Dark Mode
    private void ViewDark()
    {
        Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
        CCGame.g_ViewExec = CCDEF.VIEWDARK;
    }
    
    private void ViewOpen()
    {
        CCPUB.loadText(Text.MENUB_SCR, 0, 0);
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
        CCGame.g_ViewExec = CCDEF.VIEWOPEN;
    }
   
    //=============================================================
    //-------------------------------------------------------------
    public void Init()
    {
        int i = 0;
        CCGame.g_RunTime = 0;               
        CCGame.g_GameStage = 0;
        CCGame.g_CurMode   = CCGame.g_NexMode;
        // Opens on the page for the world held in CCGame.g_SelWord; with m_Tar_X reset to 0,
        // Control picks a fresh target on the first frame.
        m_Cur_X = 480 * CCGame.g_SelWord + PAGE_L;
        m_Tar_X = 0;
        WI_Idx = 0;
        WI_Fade = 1;
        for(i=0;i<WORLDMAX;i++)
        {
            int WorldNum = 0+i;
            int MaxLevel = CCSave.getWorldLevelMax(WorldNum);
            // Relies on the loop order: chkWordLock for world i reads LastLevel[i-1], which was
            // set in the previous iteration.
            WorldLock[i] = chkWordLock(WorldNum);
            // Marks whether the last stage of this world is open, which is what unlocks the next
            // world.
            LastLevel[i] = CCSave.chkStageWillOpen(WorldNum, MaxLevel-1);
            RateNumTBL[i] = CCSave.getWorldRatingNum(WorldNum);
            LevelNumTBL[i] = CCSave.getPlayedCount(WorldNum);
        }       
        cEff.Init();
        CCBTN.InitBTN();                                                //Init Btn    
        CCTouch.InitTouch();            
        ViewOpen();
    }
    
    //=============================================================
    //-------------------------------------------------------------
     @Override
     public boolean onTouchEvent(MotionEvent event)
     {
            int  x = 0;
            int  y = 0;
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                x = (int) event.getX(); 
                y = (int) event.getY();

                // Touch state is handed over under the lock that Main holds while reading it.
                synchronized (this)
                {
                   CCTouch.TouchDown_W(x, y); 
                }
            } 
            //---------------------------------- 
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {                   
                x = (int) event.getX(); 
                y = (int) event.getY();                
                synchronized (this)
                {
                   CCTouch.TouchMove_W(x, y); 
                }           
            }
            //---------------------------------- 
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                x = (int) event.getX(); 
                y = (int) event.getY();                
                synchronized (this)
                {
                   CCTouch.TouchUp_W(x,y); 
                }
            }               
            // Always reports the event as not consumed.
            return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	// Hands the back key to CCBTN under the same id the on-screen back button uses, and
        	// consumes the key.
        	CCBTN.ExecBTN(CCDEF.BTN_BACK);
            return true;
        }
        return false;
    }   
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }

	@Override
	public void onUpdate(float dt) {
        // Each update runs one full frame of the screen through Main.
        Main();
	}
}
