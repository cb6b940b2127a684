/*
 * Runs the level-select screen. Each update reads touch and advances the pulse animations. It then
 * handles the back and level buttons, scrolls a two-page grid of level cells, and draws each cell
 * with its number, stars or New badge. Finally it runs effects, ads and media, then performs the
 * fade-out hand-off when a new mode is pending. Unlocking is computed on the fly by isOpen, whose
 * counter m_WillOpen is reset before each full scan. Because of that reset, every played stage
 * plus the first four unplayed stages found in scan order count as open. Init resets scrolling,
 * starts on the second page for stages 20 and up, and fades in.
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

public class CCLevel implements CCObject {
	/**
	 * m_Menu_X is clamped to MENU_L..MENU_R, which extends 240 past the page range PAGE_L..PAGE_R
	 * on each side, so the grid can be dragged past an edge before snapping back.
	 */
	final static public int	MENU_L     = -240;
	final static public int	MENU_R     = 720;
	final static public int	PAGE_L     = 0;
	final static public int	PAGE_R     = 480;
	final static public int	PAGE_S     = 2;		//分頁數
	final static public int	PAGE_S21   = PAGE_S - 1;
	final static public int	MOVESPEED  = 16;


	public boolean				m_IsClick;
	public int					m_Menu_X;
	/**
	 * Snap target for m_Menu_X; a value of 0 makes the next non-touch tick recompute it, and since
	 * page 0's target is itself 0 it is recomputed every tick there.
	 */
	public int					m_Page_X;
	/**
	 * Number of unplayed stages isOpen has granted during the current scan.
	 */
	public int					m_WillOpen;

	public final int			LEVEL_SPD     = 5;
	public int					MouseEyeDly;
	public final float			SCALEAREA     = 0.18f;
	public final float			SCALESPEED    = 0.005f;

	public final int			LEVEL_X       = 90;
	public final int			LEVEL_Y       = 150;
	public final int			LEVEL_S       = 100;

	public final static int[] TitleIconTBL  = {444, 445, 446, 447};
	public final int[] LevelNumTBL          = {428, 429, 430, 431, 432, 433, 434, 435, 436, 437};

	public float				m_Count;
	public float				m_Scale;
	public float				m_NewCount;
	public float				m_Newscale;

	public CCActEff cEff=null;

	public CCLevel(CCActEff act) {
		MouseEyeDly = 0;
		cEff=act;
	}


	private void BTNMain(){
		CCBTN.BTNFun_Scale(		//Menu
				CCDEF.BTN_BACK,413,414,
				240, 675,
				3, true);
	}


	private void BTNSel(){ //關卡選擇
		CCBTN.BTNRun();

		//Main Menu
		if(CCBTN.m_ExecBTN==CCDEF.BTN_BACK){
			CCPUB.setGameMode(CCDEF.MODE_SELWORD);
		}

		// Reset so this scan opens the same stages that LevelFun draws as open; otherwise a click
		// could hit a stage shown as locked.
		InitWillOpen();
		//Board Menu Level
		for(int i=0;i<CCSave.LEVELMAX;i++){
			if(isOpen(i)){
				if(CCBTN.m_ExecBTN==CCDEF.BTN_LEVEL+i){
					CCGame.g_GameStage=i;
					CCPUB.setGameMode(CCDEF.MODE_RUN);
					break;
				}
			}
		}

		// Consumes the press so it is not handled again next tick.
		CCBTN.m_ExecBTN=-1;
	}


	private void Control(){
		CCPUB.CHKTouchMove_X();

		//觸控模式
		if(CCPUB.m_IsTouch()){
			// While dragging, the menu follows the finger directly, and clearing the target forces
			// a fresh snap target once the finger lifts.
			m_Menu_X+=CCPUB.getMoveArea();
			m_Page_X  =0;
		}
		//非觸控模式
		else{
			//跳置指定頁面
			if(m_Page_X==0){
				// The drag amount times 20 projects a fling, then the result is rounded to the
				// nearest page: scroll 300 with no fling gives (300+240)/480=1, so target 480;
				// scroll 200 gives 440/480=0, so target 0.
				m_Page_X=m_Menu_X+(CCPUB.getMoveArea()*20);
				m_Page_X=(m_Page_X+PAGE_L+(PAGE_R/2))/PAGE_R;
				m_Page_X=m_Page_X*PAGE_R;
				if(m_Page_X<PAGE_L)
					m_Page_X=PAGE_L;
				if(m_Page_X>PAGE_R)
					m_Page_X=PAGE_R;
			}

			//動態追蹤
			m_Menu_X+=CCPUB.getOffset(m_Menu_X, m_Page_X,  CCPUB.getDeltaTime_H(MOVESPEED));
		}

		if(m_Menu_X<MENU_L) m_Menu_X=MENU_L;
		if(m_Menu_X>MENU_R) m_Menu_X=MENU_R;
	}


	private void Exit(){
		//等待畫面變更
		if(CCGame.g_CurMode==CCGame.g_NexMode)
			return;

		//畫面啟動變暗
		if(	CCGame.g_ViewExec!=CCDEF.VIEWDARK)
			ViewDark();
		//畫面變暗結束後，執行轉場
		if(CCGame.g_IsViewDark)
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
	}



	private void InitWillOpen(){
		m_WillOpen=0;
	}

	private void LevelFun(){
		//存取觸控狀態
		m_IsClick=CCPUB.IsClick();

		InitWillOpen(); //初始化
		// The loops cover 2 pages x 5 rows x 4 columns, giving stage c*20+i*4+j; each page is
		// shifted by one page width and by the current scroll.
		for(int c=0;c<PAGE_S;c++){//page
			for(int i=0;i<5;i++){ //row
				for(int j=0;j<4;j++){ //col
					ShowLevelInfo(c*20+i*4+j,
							LEVEL_X+(j*LEVEL_S)-m_Menu_X+(c*(PAGE_R-PAGE_L)),
							LEVEL_Y+(i*LEVEL_S) );
				}
			}
		}
	}


	private void Main(){
		synchronized (this) {
			// Touch reads are locked on the same monitor that onTouchEvent uses to write touch
			// data.
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();
		NewScale(0.1f, 0.003f);
		//進行
		MouseEye();
		Title();
		BTNMain();
		BTNSel();
		Control();
		//顯示
		ShowPage();
		LevelFun();
		cEff.Run();
		CCAd.Ad();
		CCMedia.MediaContrl();
		//流程
		Exit();
	}


	private void MouseEye(){
		if(MouseEyeDly>0){
			MouseEyeDly-=CCPUB.getDeltaTime_H(1);
		}else{
			MouseEyeDly= 50+CCPUB.Random(100);
			// After each blink message, a new delay of 50 plus a random amount is chosen.
			CCGameRenderer.cMSG.SendMessage(	CCActEff.T_MOUSEEYE, 0, 0, 0, 0, 15);
		}
	}

	private void ShowLevelInfo(int stage,int x,int y){
		//判斷是否開啟，開啟才顯示+觸控
		if(isOpen(stage)){
			CCBTN.BTNFun_Up(stage+CCDEF.BTN_LEVEL,438,440,x,y,5,m_IsClick);	//關卡
			CCPUB.ShowNum(stage+1, x, y-6,24, 1, 5, LevelNumTBL,5);//編號景數字（無陰影）

			//取得星星數量
			if(CCSave.getLastScores(stage)==0){
				Gbd.canvas.writeSprite(441, x,y-30, 5, 1.0f, 1.0f, 1.0f, 1.0f, m_Newscale,m_Newscale, 0.0f, false, false);//排名(New)
			}else{
				int rating=CCSave.getRating(stage);
				// Three star slots 30 apart; slot i is gold when the rating exceeds i.
				for(int i=0;i<3;i++){
					if(rating>i)
						Gbd.canvas.writeSprite(442, x-30+i*30,y+25, 5);//排名(金星)
					else
						Gbd.canvas.writeSprite(443, x-30+i*30,y+25, 5);//排名(灰星)
				}
			}
		}else{
			CCBTN.BTNFun_Up(stage+CCDEF.BTN_LEVEL,439,440,x,y,5,m_IsClick);	//未開啟提示
		}
	}


	private void ShowPage(){
		int 		ShowBar;


		///頁面選擇顯示
		m_Count+=SCALESPEED;
		// Triangle wave: m_Count modulo 0.36, minus 0.18, taken as an absolute value, plus 0.8, so
		// the selected dot pulses between 0.8 and 0.98.
		m_Scale=Math.abs((m_Count%(SCALEAREA*2))-SCALEAREA)+0.8f;	//選中鈕縮放算式
		// Same nearest-page rounding as the snap in Control.
		ShowBar=(m_Menu_X+PAGE_L+(PAGE_R/2))/PAGE_R;				//目前選中頁面
		for(int i=0;i<PAGE_S;i++){
			if(i==ShowBar)
				Gbd.canvas.writeSprite(416, (i-(PAGE_S/2))*30+240,610, 3, 1.0f, 1.0f, 1.0f, 1.0f, m_Scale,m_Scale, 0.0f, false, false);
			else
				Gbd.canvas.writeSprite(415, (i-(PAGE_S/2))*30+240,610, 3);
		}
	}


	private void Title(){
		//Title Icon
		Gbd.canvas.writeSprite(TitleIconTBL[CCGame.g_SelWord], 240, 65, 3, 1.0f, 1.0f, 1.0f, 1.0f, 0.9f, 0.9f, 1.0f, false, false);
	}


	private void ViewDark(){
		// Exit watches g_IsViewDark to learn when this fade has finished.
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, CCDEF.FadeDLY);
		CCGame.g_ViewExec=CCDEF.VIEWDARK;
	}


	private void ViewOpen(){
		//重新讀取圖檔
		CCPUB.loadText(Text.MENUC_SCR, 0, 0);
		//畫面啟動淡出
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
		//進入此畫面狀態繪製
		CCGame.g_ViewExec=CCDEF.VIEWOPEN;
	}

	/**
	 * isOpen has a side effect on m_WillOpen, so calls must come after InitWillOpen and in
	 * ascending stage order for the results to be consistent.
	 */
	private boolean isOpen(int stage){
		if(CCDEF.T_STAGEUNLOCK)
			return true;

		if(CCSave.getLastScores(stage)!=0)
			return true;

		if(m_WillOpen<4){
			m_WillOpen++;
			return true;
		}

		return false;
	}


	public void Init(){
		CCGame.g_RunTime=0;
		//主流程狀態改變
		CCGame.g_CurMode=CCGame.g_NexMode;

		//頁面捲軸設定
		m_Menu_X=0;
		m_Page_X=0;
		// Stages 20 and up are on the second page, so the screen opens already scrolled there.
		if(CCGame.g_GameStage>=20) {
			m_Menu_X=PAGE_R;
			m_Page_X=PAGE_R;
		}

		cEff.Init();

		//按鈕重置
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.InitTouchMove();
		//音樂播放
		CCMedia.PlayGameMusic(false);
		//畫面處理
		ViewOpen();
	}


	//傳入放大範圍, 運算速度
	public void NewScale(float speed,float add){
		m_NewCount+=CCPUB.getDeltaTime_H(add);
		// With speed 0.1 the wave abs(count mod 0.2 - 0.1) ranges over 0..0.1, so the scale
		// oscillates between 0.9 and 1.0.
		m_Newscale=Math.abs((m_NewCount%(speed*2))-speed)-speed+1.0f;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按鍵事件
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The back key reuses the on-screen back button id, so BTNSel handles it on the next
			// update.
			CCBTN.ExecBTN(CCDEF.BTN_BACK);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){ //Touch on
			int x=(int)event.getX();
			int y=(int)event.getY();
			synchronized (this) {
				CCTouch.TouchDown_W(x, y);
			}
		}else
			if(event.getAction()==MotionEvent.ACTION_MOVE){ //Touch move
				int x=(int)event.getX();
				int y=(int)event.getY();
				synchronized (this) {
					CCTouch.TouchMove_W(x, y);
				}
		}else
			if(event.getAction()==MotionEvent.ACTION_UP){ //Touch up
				int x=(int)event.getX();
				int y=(int)event.getY();
				synchronized (this) {
					CCTouch.TouchUp_W(x, y);
				}
			}
		return false;
	}

	@Override
	public void onUpdate(float delta) {
		Main();
	}

}
