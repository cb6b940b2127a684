/*
 * Runs the startup splash screen. m_Stage steps through the startup one tick at a time: it waits
 * for the view to open, starts the ad service, initializes saves, sound, banner, rating and font,
 * starts music, and then retries action loading every tick until it succeeds. The logo sprite and
 * ads are drawn every tick. Once loading is done and more than three seconds have passed since
 * Init, Exit sets the dark flag, resets the stage and world selection, and switches to the menu
 * mode.
 */
package com.belbeza.MagicMania.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.FyEvreNix;
import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.CCObject;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Function.CCAd;
import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCRate;
import com.belbeza.MagicMania.Function.CCTouch;
import com.belbeza.MagicMania.Game.CCMark;
import com.belbeza.MagicMania.Text;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject {
	public int				m_Stage;

	public long				m_TimeBeg;
	public long				m_TimeEnd;


	private boolean CountTime(){
		m_TimeEnd=System.currentTimeMillis();

		// Also updates m_TimeEnd; true only once strictly more than 3000 ms have passed since
		// InitTime.
		return (m_TimeEnd-m_TimeBeg)>3000L;
	}

	private void Exit(){
		//是否讀取完成
		if(!CCGame.g_IsLoadACT)
			return;

		//計時
		if(!CountTime())
			return;

		//啟動畫面變暗
		if(		CCGame.g_ViewExec!=CCDEF.VIEWDARK)
			ViewDark();

		//初始化
		CCGame.g_GameStage=0;					//預設關卡數
		// Reset so the menu starts from the first world and stage.
		CCGame.g_SelWord=0;

		//切換畫面
		CCGameRenderer.cMain.setMode(CCDEF.MODE_MENU);
	}


	private void InitTime(){
		m_TimeBeg=System.currentTimeMillis();
	}


	private void LoadACT(){
		if(!CCGame.g_IsViewOpen)
			return;
		if(CCGame.g_IsLoadACT)
			return;
		// Retried every tick until CCMain.LoadAct returns true; the flag then stops further calls.
		if(CCMain.LoadAct())
			CCGame.g_IsLoadACT=true;
	}


	private void LoadHomeAds(){
		FyEvreNix.start();
	}


	private void Main(){
		synchronized (this) {
			CCTouch.ReadTouch();
		}

		CCPUB.RunTime();

		// Each case runs on its own tick and then advances, so the startup steps are spread over
		// separate frames; stage 4 stays put until Exit leaves the screen.
		switch(m_Stage){
		case 1: //啟動廣告
			LoadHomeAds();
			m_Stage++;
			break;
		case 2: //遊戲環境
			GameInit();
			m_Stage++;
			break;
		case 3:
			CCMedia.PlayGameMusic(false);
			m_Stage++;
			break;
		case 4: //讀資料
			LoadACT();
			break;
		case 0:	//等待畫面初始化
		default:
			// Stage 0, and any unexpected value, only advances once the view reports it is open.
			if(CCGame.g_IsViewOpen)
				m_Stage++;
			break;
		}

		ShowAct();
		Exit();
	}


	private void ShowAct(){
		Gbd.canvas.writeSprite(0, 240, 620, 7);
		//廣告Run
		CCAd.Ad();
	}


	private void ViewDark(){
		//執行 畫面暗化 流程
		CCGame.g_ViewExec=CCDEF.VIEWDARK;
	}


	private void ViewOpen(){
		//進入此畫面狀態繪製
		CCGame.g_ViewExec=CCDEF.VIEWOPEN;
		//重新讀取圖檔
		CCPUB.loadText(Text.MENUA_SCR, 0, 0);
		//畫面啟動淡出
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, CCDEF.FadeDLY);
	}

	public void GameInit(){
		CCSave.LoadData();					//讀取記錄
		CCMedia.InitSound();                //音效初始化
		CCMedia.setMediaState();			//音樂音效狀態
		FyEvreNix.showBannerBottom();	//BANNER在邊下方

		CCRate.Init();						//評論初始化

		CCGame.g_IsHelp=false;
		Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"), Gbd.files.internal("font/help.png"),0,false);//載入字型

		CCMark.init(1, 6);
	}

	public void Init(){
		m_Stage=0;
		// Clearing the flag makes LoadACT run again whenever this screen is re-entered.
		CCGame.g_IsLoadACT=false;
		CCGame.g_IsLoading=true;

		// The three-second minimum counts from screen entry, not from the end of loading.
		InitTime();

		//主流程狀態改變
		CCGame.g_CurMode=CCGame.g_NexMode;

		//畫面處理
		ViewOpen();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
