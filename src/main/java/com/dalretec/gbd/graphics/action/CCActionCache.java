package com.dalretec.gbd.graphics.action;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCTextManager;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.utils.CCTimer;

/**
 * Full-screen fade mask drawn through text slot 0 of its own text manager; init() and
 * updateViewport() must run before startAction() and onDraw().
 */
public class CCActionCache extends CCAction
{
	public CCTextManager		mText;				//text 
	public Color				mStartColor;		//mask from which color
	public Color				mLastColor;			//last mask color
	public CCActionType			mActionType;		//action type
	public boolean				mActionEnable;		//enable action or not 
	/**
	 * startAction() sets this to 2, so alpha starts changing only on the second update() after a
	 * start.
	 */
	public int 					mRunDelay;			//frames to wait before the action starts running
	public int					mSyncTimerType;		//timer the action runs on
	public OrthographicCamera	mCamera;
	/**
	 * Stored as alpha change per second, the reciprocal of the fade time: 1.5 s gives about 0.667
	 * per second.
	 */
	public double				mFadeSpeed;			//fade speed
	
	public CCActionCache()
	{
		// Starts white, so the first start of any type compares against a different last color and
		// repaints the mask.
		mStartColor  = new Color(1,1,1,1);
		// Matches neither WHITE nor BLACK, so the first startAction() always fills the mask
		// texture.
		mLastColor  = new Color(0.5f,0.5f,0.5f,0.5f);
				
		mText		= null;
		mRunDelay	= 0;
		mActionEnable = false;
		
		setFadeSpeed(1.5f);
	}
	
	
	/**
	 * Get system type.
	 * 
	 * @return - action system type.
	 */

	public final int getActionSyncTimerType()
	{
		return mSyncTimerType;
	}
	
	/**
	 * Creates the text manager only once; repeated calls reload the action text at the top z depth
	 * and hide the mask.
	 */
	public final void init()
	{
		if(mText == null)
		{
			mText = new CCTextManager();
			mText.initText(1);
		}
		
		mText.loadTextForAction(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), 
				Gbd.canvas.mZBufferDepthMax - 1, Gbd.canvas.mCanvasLayerTotal*65536);
		
		mText.setTextVisible(0,false);
	}
	
	/**
	 * Check command execute or not.
	 * 
	 * @return true :false
	 */
	public final boolean isActionEnable()
	{
		return mActionEnable;
	}
	
	/**
	 * When draw begin call the function to draw system text.
	 * 
	 * @param drawSystem - sprite batch to draw with
	 */
	public final void onDraw(CCSpriteBatch drawSystem)
	{
		// Nothing is drawn until a fade is running; mCamera is used below without a null check, so
		// updateViewport() must have run first.
		if((mText == null)||(!mActionEnable))
		{
			return;
		}
		
		if(mCamera != null)
		{
			mCamera.update();
		}
		
        //set your image rendering positions       	  
        drawSystem.getProjectionMatrix().set(mCamera.combined);
        //everything between begin and end will be drawn to the map
        drawSystem.begin();
        
        mText.onDrawActionText(drawSystem);
        
        drawSystem.end();
	}
	
	
	/**
	 * Set fade speed the time of from start fading to end.
	 * 
	 * @param second - fade time in seconds
	 */
	public void setFadeSpeed(float second) 
	{
		// A zero argument gives an infinite speed, so the fade finishes on its first counted
		// update.
		this.mFadeSpeed = 1/second;
	}
	
	
	/**
	 * Start action.
	 * 
	 * @param actionType - action type
	 * @param timerType  - timer
	 */
	public void startAction(CCActionType actionType, int timerType) 
	{
		// Locked against update(), which reads and changes the same fields.
		synchronized (this) 
		{
			boolean _newColor = false; 
			boolean _white = false;
			
			//1.reset currentTimer action parameter
            mSyncTimerType = timerType;
            // Two frames of delay: update() decrements first, so alpha begins moving on the second
            // call.
            mRunDelay = 2;
            mActionEnable = true;
            
            //2.set action type and other parameter
            mActionType = actionType;
            
  		
    		//3.initiation startColor
            if(mActionType == CCActionType.FadeInFromBlack)
            	mStartColor.set(0.0f, 0.0f, 0.0f, 1.0f);
            
            // Fade-outs start transparent and rise to 1; fade-ins start opaque and fall to 0.
            if(mActionType == CCActionType.FadeOutToBlack)
            	mStartColor.set(0.0f, 0.0f, 0.0f, 0.0f);
            
            
            if(mActionType == CCActionType.FadeInFromWhite)
            {
            	mStartColor.set(1.0f, 1.0f, 1.0f, 1.0f);
            	_white = true;
            }
            
            if(mActionType == CCActionType.FadeOutToWhite)
            {
            	mStartColor.set(1.0f, 1.0f, 1.0f, 0.0f);
            	_white = true;
            }

            //4.set new color 
            if(_white)
            {
            	// The mask texture is refilled only when the color actually changes between white
            	// and black.
            	if(!mLastColor.equals(Color.WHITE))
            	{
            		mLastColor = Color.WHITE;
            		_newColor = true;
            	}
            }
            else
            {
            	if(!mLastColor.equals(Color.BLACK))
            	{
            		mLastColor = Color.BLACK;
            		_newColor = true;
            	}
            }
            
            //5.check wheather update mask image
            if(_newColor)
            {
            	CCTexture tex = mText.getTextTexture(0);
            	
            	// The fill pixmap matches the texture's size and format so it covers the whole
            	// mask.
            	CCPicture pixmap = new CCPicture(tex.getWidth(), tex.getHeight(), tex.getTextureData().getFormat());
            	if(_white) pixmap.setColor(Color.WHITE);
            	else	pixmap.setColor(Color.BLACK);
            	pixmap.fill();
            	
            	tex.draw(pixmap, 0, 0);
            	// The pixmap is disposed right after drawing into the texture.
            	pixmap.dispose();
            }
            
            //6.stop system timer
            if(mSyncTimerType == CCActionTimerType.SyncSystem)
            {
            	// For system-synced actions the timer stays paused until update() ends the fade.
            	CCTimer.onPause();
            }
            //7.set new mask visible
            mText.setTextVisible(0, true);
        }            
	}
	
	/**
	 * Start action.
	 * 
	 * @param actionType - action type
	 * @param timerType  - timer
	 * @param decay	     - if < 1 speed up else speed down
	 */
	public void startAction(CCActionType actionType, int timerType, float decay) 
	{
		// The decay is used as the fade time in seconds, so values below 1 give faster fades.
		setFadeSpeed(decay);
		startAction(actionType, timerType);
	}
	
	
	/**
	 * Update all action pararmester.
	 * 
	 * @param second - time pass
	 */
	public final void update(float second)
	{
		// Set to 1 when alpha reaches its end value this frame.
		int notify = 0;
		float _a = 1.0f;
		
		synchronized (this) 
		{
			//1.delay count
	        if(mRunDelay > 0)
	        {
	        	mRunDelay--;
	        }
	        
	        //2.action is not enable: hide mask and return
	        if(!mActionEnable)
	        {
	        	// When idle, the mask is hidden on every update.
	        	mText.setTextVisible(0, false);
	        	return;
	        }
	        
			//3.calculate
	        if(mRunDelay == 0)
	        {
		        //set alpha and running completed flag.
		        if(mActionType == CCActionType.FadeInFromBlack ||
		           mActionType == CCActionType.FadeInFromWhite)
		        {
		        	// Example: alpha 1.0, speed 0.667, 0.5 s elapsed gives about 0.667.
		        	_a = (float) (mStartColor.a - mFadeSpeed*second);
		        	if(_a <= 0){	_a = 0.0f; notify = 1;	}
		        }
		        else if(mActionType == CCActionType.FadeOutToBlack ||
		        		mActionType == CCActionType.FadeOutToWhite)
		        {
		        	_a = (float) (mStartColor.a + mFadeSpeed*second);
		        	if(_a >= 1){	_a = 1.0f; notify = 1;	}
		        }
		        
	        	// Progress lives in mStartColor.a, so each frame builds on the last.
	        	mStartColor.a = _a;
	        }
	        
			//4.draw
			mText.setTextColor(0, mStartColor.r, mStartColor.g, mStartColor.b, mStartColor.a);
				        
			//5.draw completed
			if(notify ==1)
			{
				mActionEnable = false;
				// Only a finished fade-in hides the mask; a fade-out leaves it fully opaque and
				// visible.
				if(_a == 0) mText.setTextVisible(0, false);
				
				//5.1 restart current timer
				if(mSyncTimerType == CCActionTimerType.SyncSystem)
					CCTimer.onResume();
				
				//5.2 notify listener
		        if(mStartColor.a == 1.0f) callFadeoutCompletedListener();
		        else callFadeinCompletedListener();
			}
		}
	}
	
	
	/**
	 * Update viewport camera.
	 * 
	 * @param width  - view width
	 * @param height - view height
	 */
	public final void updateViewport(int width, int height)
	{
		if(mCamera == null)
			mCamera = new OrthographicCamera(width, height);
		else
			mCamera.updateViewport(width, height);
		
		// Centers the camera so that world origin lands at the bottom-left corner of the view.
		mCamera.position.set(width/2, height/2, 0);
	}
	
}
