/*
 * Holds one animated sprite's state and advances it once per tick. Run first steps the frame
 * animation, then the position. show then draws the current sprite at the offset-plus-position
 * point. Each row of mFrameList is one animation: slot 0 is the frame duration and the later slots
 * are sprite ids. setFrameList, which selects row mCtrl through switchCtrl, must be called before
 * Run or show use the list. The static ShowAct overloads draw a looping animation row by deriving
 * the frame from the global run time instead of per-object state.
 */
package com.belbeza.MagicMania.PlayAct;

import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.dalretec.gbd.Gbd;

public class CCPlayAct {
	public static final int		SwitchCtrl			= 32768;
	/**
	 * Bit flags tested against mStatus: KeepFrame freezes the frame counter, KeepAdc stops
	 * velocity from accumulating acceleration, and KeepInc stops position from accumulating
	 * velocity.
	 */
	public static final int		KeepInc				= 8192;
	public static final int		KeepAdc				= 4096;
	public static final int		KeepFrame			= 16384;

	public int[][]				mFrameList			= null;

	public boolean				mIsVisible;
	public boolean				mIsFrameEnd;

	public int					mNodeType;
	public int					mStatus;
	public int 					mSpriteId;
	public int					mCtrl;

	public int					mFrameMax;
	public int					mCurFrame;
	public int					mCurFrameRate;
	public int					mFrameRateMax;

	public int					mDepth;

	public float				mXVal;
	public float				mYVal;
	public float				mXInc;
	public float				mYInc;
	public float				mXAdc;
	public float				mYAdc;
	public float				mSetOffX;
	public float				mSetOffY;
	public float				mScaleX;
	public float				mScaleY;
	public float				mRotation;

	public float				mRed;
	public float				mGreen;
	public float				mBlue;
	public float				mAlpha;

	public CCPlayAct() {
		init();
	}

	public final void Amimation(){
		mIsFrameEnd=false;
		if((mStatus&KeepFrame)==0){
			mCurFrameRate+= CCPUB.getDeltaTime_H(1);
			// Subtracting instead of zeroing carries leftover time into the next frame, e.g. max 5
			// and rate 7 leaves 2.
			if(mCurFrameRate>=mFrameRateMax){
				mCurFrameRate-=mFrameRateMax;
				mCurFrame++;
				if(mCurFrame>=mFrameMax){
					mCurFrame=0;
					mIsFrameEnd=true;
				}
			}
		}
		// The +1 skips the duration slot; mCurFrame stays in 0..mFrameMax-1, so the index runs
		// 1..length-1.
		mSpriteId=mFrameList[mCtrl][mCurFrame+1];
	}

	public final void Position(){
		if((mStatus&KeepAdc)==0){
      		// Acceleration is applied before velocity, so this tick's movement already uses the
      		// updated speed.
      		mXInc+=CCPUB.getDeltaTime_H(mXAdc);
      		mYInc+=CCPUB.getDeltaTime_H(mYAdc);
		}
		if((mStatus&KeepInc)==0){
      		mXVal+=CCPUB.getDeltaTime_H(mXInc);
      		mYVal+=CCPUB.getDeltaTime_H(mYInc);
		}
	}


	public void Run(){
		Amimation();
		Position();
	}


	public void init(){
		mIsVisible=true;
		mIsFrameEnd=false;
		mNodeType=0;
		mStatus=0;
		mSpriteId=0;
		mCtrl = 0;
		mFrameMax=0;
		mCurFrame=0;
		mCurFrameRate=0;
		mDepth=0;
		mXVal=0;
		mYVal=0;
		mXInc=0;
		mYInc=0;
		mXAdc=0;
		mYAdc=0;
		mSetOffX=0;
		mSetOffY=0;
		mScaleX=1;
		mScaleY=1;
		mRotation=0;
		mRed=1;
		mGreen=1;
		mBlue=1;
		mAlpha=1;
	}


	public void setFrameList(int[][] fl){
		mFrameList=fl;
		// Re-selecting the current row makes mFrameRateMax and mFrameMax match the new list; it
		// also restarts the frame and clears status.
		switchCtrl(mCtrl);
	}


	public void setVisible(boolean val){
		mIsVisible=val;
	}


	public  void show(){
		if(mIsVisible){
			Gbd.canvas.writeSprite(	mSpriteId,
					mSetOffX+mXVal, mSetOffY+mYVal,
					mDepth, mRed, mGreen, mBlue, mAlpha,
					mScaleX, mScaleY, mRotation,
					false, false);
		}
	}


	public void switchCtrl(int val){
		mCtrl=val;
		// Clearing mStatus drops any Keep flags set for the previous animation.
		mStatus=0;
		mCurFrameRate=0;
		mCurFrame=0;
		mFrameRateMax=mFrameList[val][0];
		mFrameMax    =mFrameList[val].length-1;
	}



	public static void ShowAct(int[] Act,float X,float Y,int Depth){
	    // Example: Act {4,10,11,12} at run time 9 gives k=2, 2%3=2, so sprite Act[3]=12 is drawn.
	    int k=CCGame.g_RunTime/(Act[0]);
	    k=k%(Act.length-1);
	    Gbd.canvas.writeSprite(Act[k+1], X, Y, Depth);
	}


	public static void ShowAct(int[] Act,float X,float Y,int Depth,float R,float G,float B,float A,float sx,float sy,float rot,boolean fx,boolean fy){
		int k=CCGame.g_RunTime/(Act[0]);
		k=k%(Act.length-1);
		Gbd.canvas.writeSprite(Act[k+1], X, Y, Depth, R, G, B, A, sx, sy, rot, fx, fy);
	}

}
