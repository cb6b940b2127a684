/*
 * Android activity that starts the game. It creates the renderer, initializes the engine at the
 * game's pixel size, sets up audio and the font cache, and initializes FyEvreNix on the engine's
 * layout. Key events go to the renderer unless CCDEF.T_KEYBACK is set, and touch events always go
 * to the renderer. FyEvreNix is called before the base class on pause and resume, and after it on
 * start and stop.
 */
package com.belbeza.MagicMania;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evreNix.FyEvreNix;
import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Function.CCMedia;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication
{
	public CCGameRenderer mUserRenderer = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mUserRenderer = new CCGameRenderer();
        
        initialize(this, mUserRenderer, CCDEF.PIXEL_W, CCDEF.PIXEL_H, 2, 2048);

        Gbd.audio.init(1,CCMedia.CHANNELS,40);
        Gbd.fontCache.init(2000,4,50);

		// Casts Gbd.app to CCAndroidApplication to get its layout, so the engine's app must
		// already be set at this point.
		FyEvreNix.init(this, ((CCAndroidApplication) Gbd.app).getLayout());

    }

    @Override
	public void onDestroy() {
		// FyEvreNix is shut down after the base activity's own destroy step has run.
		super.onDestroy();
		FyEvreNix.onDestroy();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// When T_KEYBACK is false, the renderer's return value decides whether the key counts as
    	// consumed. Otherwise the activity's default handling applies.
    	if(!CCDEF.T_KEYBACK){
    	 return mUserRenderer.onKeyDown(keyCode, event);
    	}
    	else
    	return	super.onKeyDown(keyCode, event);
    }
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(!CCDEF.T_KEYBACK){
			return mUserRenderer.onKeyUp(keyCode, event);
		}
		else
			return	super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch coordinates are converted to screen space inside the renderer, not in this method.
		return mUserRenderer.onTouchEvent(event);
	}

	@Override
	public void onPause() {
		FyEvreNix.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		FyEvreNix.onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		FyEvreNix.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		FyEvreNix.onStop();
	}
}
