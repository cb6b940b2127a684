/*
 * Groups particle pools into canvas layers, one CCParticleManager per layer, all built with the
 * same slot and particle counts. Activate, get, reset and stop calls go to the layer picked by
 * setCurCanvasLayer. When that index is not below the layer count, they return 0 or null or do
 * nothing. Update and draw take the layer as an argument instead. Pause and scale settings are
 * kept here and applied as each layer is updated.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

public class CCParticleSystem implements CCDisposable
{
	/**
	 * Layer used by the activate, get, reset and stop calls; defaults to 0.
	 */
	public int mCurCanvasLayer = 0;
	public int mCanvasLayerTotal = 0;
	
	public boolean mIsUserUpdate = false;
	public boolean mIsPause = false;
	public CCParticleManager[] cMgr = null;
	
	public float m_fScaleFactor = 1.0f;
	/**
	 * Set by setScaleFactor and never cleared here, so after the first call every update also
	 * pushes m_fScaleFactor to active emitters.
	 */
	public boolean mIsUpdateScaleFactor = false;
	
	public void setUserUpdate(boolean userUpdate)
	{
		mIsUserUpdate = userUpdate;
	}
	
	public boolean isUserUpdate()
	{
		return mIsUserUpdate;
	}
	
	public void setScaleFactor(float scaleFactor)
	{
		m_fScaleFactor = scaleFactor;
		mIsUpdateScaleFactor = true;
	}
	
	public float getScaleFactor()
	{
		return m_fScaleFactor;
	}
	
	public void initParticle(int particleTotal, int maxParticles) 
	{
		// Single-layer setup: layer 0 gets all particleTotal slots.
		initParticle(1, particleTotal, maxParticles);
	}
	
	public void initParticle(int canvasLayerTotal, int particleTotal, int maxParticles)
	{
		// e.g. (3, 8, 100) builds 3 managers, each with 8 emitters sized for 100 particles.
		mCanvasLayerTotal = canvasLayerTotal;
		cMgr = new CCParticleManager[mCanvasLayerTotal];
		
		for(int i=0; i<cMgr.length; i++)
		{
			cMgr[i] = new CCParticleManager();
			cMgr[i].initParticle(particleTotal, maxParticles);
		}
	}
	
	public int getParticleTotal()
	{
		return mCurCanvasLayer < mCanvasLayerTotal ? cMgr[mCurCanvasLayer].getParticleTotal() : 0;
	}
	
	public CCParticleBase[] getParticleBase()
	{
		return mCurCanvasLayer < mCanvasLayerTotal ? cMgr[mCurCanvasLayer].getParticleBase() : null;
	}
	
	public CCParticleBase getParticle(int index)
	{
		return mCurCanvasLayer < mCanvasLayerTotal ? cMgr[mCurCanvasLayer].getParticle(index) : null;
	}
	
	public int activeParticle(CCParticleEffect pPED, float x, float y, int zOrder)
	{
		return mCurCanvasLayer < mCanvasLayerTotal ?  cMgr[mCurCanvasLayer].activeParticle(pPED, x, y, zOrder) : 0;
	}
	
	public int activeParticle(CCParticleBase particle, float x, float y)
	{
		return mCurCanvasLayer < mCanvasLayerTotal ? cMgr[mCurCanvasLayer].activeParticle(particle, x, y) : 0; 
	}
	
	// 讀取ParticleBase-file
	public int activeParticle(FileHandle particleBaseFile, int spriteFrame, float x, float y, int zOrder)
	{
		return mCurCanvasLayer < mCanvasLayerTotal ? cMgr[mCurCanvasLayer].activeParticle(particleBaseFile, spriteFrame, x, y, zOrder) : 0;
	}
	
	@Override
	public void dispose() 
	{
		// Only the current layer is stopped; other layers are not touched.
		stopAll();
	}
	
	public void resetAll()
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
		{
			cMgr[mCurCanvasLayer].resetAll();
		}
	}
	
	public void stopAll()
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
		{
			cMgr[mCurCanvasLayer].stopAll();
		}
	}
	
	public void pauseAll()
	{
		// Pausing only forces dt to 0 in update; emitters are still updated and drawn.
		mIsPause = true;
	}
	
	public void resumeAll()
	{
		mIsPause = false;
	}
	
	public void stop(int index)
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
		{
			cMgr[mCurCanvasLayer].stop(index);
		}
	}
	
	public void reset(int index)
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
		{
			cMgr[mCurCanvasLayer].reset(index);
		}
	}
	
	public void update(float dt)
	{
		// Always updates layer 0, whatever the current layer is.
		update(0, dt);
	}
	
	public void update(int canvasID, float dt)
	{
		if(mIsPause)
		{
			// Emitters still get their update call, but with no elapsed time.
			dt = 0.f;
		}
		
		if(canvasID < mCanvasLayerTotal)
		{
			if(!mIsUpdateScaleFactor)
			{
				cMgr[canvasID].update(dt);
			}
			else
			{
				cMgr[canvasID].update(dt, mIsUpdateScaleFactor, m_fScaleFactor);
			}
		}
	}

	public void draw(int canvasID, CCSpriteBatch spriteBatch, int depth)
	{
		if(canvasID < mCanvasLayerTotal)
		{
			cMgr[canvasID].draw(spriteBatch, depth);
		}
	}

	public final void setCurCanvasLayer(int canvasID)
	{
		mCurCanvasLayer = canvasID;
	}
	
	public final int getCurCanvasLayer()
	{
		return mCurCanvasLayer;
	}
	
	public final int getCanvasLayerTotal()
	{
		return mCanvasLayerTotal;
	}
}
