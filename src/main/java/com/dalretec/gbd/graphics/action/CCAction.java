package com.dalretec.gbd.graphics.action;

/**
 * Base for actions that report completion; the listener may be null, in which case completion is
 * silent.
 */
public abstract class CCAction 
{
	public OnActionCompleted listener = null;
	public void callFadeoutCompletedListener() 
	{
		if (listener != null) 
		{
			listener.fadeOutCompleted();
		}
	}
	
	
	public void callFadeinCompletedListener() 
	{
		if (listener != null) 
		{
			listener.fadeInCompleted();
		}
	}
	
	/**
	 * Set this action finish event listener.
	 * 
	 * @param l - listener interface. If don't want to receive callback, pass null in here.
	 */
	public void setCompletionListener(OnActionCompleted l) 
	{
		this.listener = l;
	}
}
