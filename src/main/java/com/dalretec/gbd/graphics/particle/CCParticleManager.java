/*
 * Keeps a fixed pool of CCParticleBase emitters and hands free slots to new effects. initParticle
 * must run first, since it builds the array that every other method walks. Each activeParticle
 * overload claims the first slot whose m_bIsActive flag is false, sets it up and fires it at (x,
 * y). The update and draw methods touch only active slots.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;
import com.dalretec.gbd.utils.CCTimer;

public class CCParticleManager implements CCDisposable 
{
	/**
	 * Slot count; getParticle, reset and stop ignore any index at or above it.
	 */
	public int m_uParticleTotal = 0;

	public CCParticleBase[] m_cParticleBase = null;

	// 讀取特效
	public int activeParticle(CCParticleEffect pPED, float x, float y, int zOrder)
	{
		// Stays 0 when every slot is busy, so a return of 0 means either a start in slot 0 or no
		// start at all.
		int index = 0;
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (!m_cParticleBase[i].m_bIsActive)
			{
				m_cParticleBase[i].initParticle(pPED, zOrder);
				m_cParticleBase[i].fire(x, y);
				index = i;
				break;
			}
		}

		return index;
	}
	
	public int activeParticle(CCParticleBase particle, float x, float y)
	{
		int index = 0;
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (!m_cParticleBase[i].m_bIsActive)
			{
				// The claimed slot takes its depth from the source emitter, not from a caller
				// argument.
				m_cParticleBase[i].initParticle(particle, particle.getDepth());
				m_cParticleBase[i].fire(x, y);
				index = i;
				break;
			}
		}

		return index;
	}

	// 讀取ParticleBase-file
	public int activeParticle(FileHandle particleBaseFile, int spriteFrame, float x, float y, int zOrder)
	{
		int index = 0;
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (!m_cParticleBase[i].m_bIsActive)
			{
				m_cParticleBase[i].initWithFile(particleBaseFile, spriteFrame, zOrder);
				m_cParticleBase[i].fire(x, y);
				index = i;
				break;
			}
		}

		return index;
	}

	@Override
	public void dispose() 
	{
		stopAll();
	}

	public CCParticleBase[] getParticleBase()
	{
		return m_cParticleBase;
	}
	
	public CCParticleBase getParticle(int index)
	{
		if (m_cParticleBase == null || index >= m_uParticleTotal)
		{
			return null;
		}
		
		return m_cParticleBase[index];
	}

	public int getParticleTotal()
	{
		return m_uParticleTotal;
	}

	/**
	 * Replaces any earlier pool; e.g. initParticle(8, 100) makes 8 emitters, each sized for 100
	 * particles.
	 */
	public void initParticle(int particleTotal, int maxParticles)
	{
		m_uParticleTotal = particleTotal;
		m_cParticleBase = new CCParticleBase[m_uParticleTotal];

		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			m_cParticleBase[i] = new CCParticleBase();
			m_cParticleBase[i].initWithTotalParticles(maxParticles);
		}
	}

	public void reset(int index)
	{
		if (m_cParticleBase == null || index >= m_uParticleTotal)
		{
			return;
		}

		m_cParticleBase[index].resetSystem();
	}

	public void resetAll()
	{
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			m_cParticleBase[i].resetSystem();
		}
	}

	public void stop(int index)
	{
		if (m_cParticleBase == null || index >= m_uParticleTotal)
		{
			return;
		}

		m_cParticleBase[index].stopSystem();
	}

	public void stopAll()
	{
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			// Every slot, active or not, is reset and then stopped.
			m_cParticleBase[i].resetSystem();
			m_cParticleBase[i].stopSystem();
		}
	}

	public void update(float dt)
	{
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (m_cParticleBase[i].getIsActive()) 
			{
				m_cParticleBase[i].update(dt);
			} 
		}
	}
	
	/**
	 * While isUpdateScaleFactor is true, the factor is applied to each active emitter after its
	 * update, every frame.
	 */
	public void update(float dt, boolean isUpdateScaleFactor, float scaleFactor)
	{
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (m_cParticleBase[i].getIsActive()) 
			{
				m_cParticleBase[i].update(dt);
				if(isUpdateScaleFactor)
				{
					m_cParticleBase[i].setScaleFactor(scaleFactor);
				}
			} 
		}
	}
	
	/**
	 * Takes dt from CCTimer and draws right after updating, so calling update(dt) as well in the
	 * same frame would advance emitters twice.
	 */
	public void update(CCSpriteBatch spriteBatch, int depth)
	{
		float dt = CCTimer.getDeltaTime();
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (m_cParticleBase[i].getIsActive()) 
			{
				m_cParticleBase[i].update(dt);
				m_cParticleBase[i].draw(spriteBatch, depth);
			} 
		}
	}
	
	public void draw(CCSpriteBatch spriteBatch, int depth)
	{
		for (int i = 0; i < m_cParticleBase.length; i++)
		{
			if (m_cParticleBase[i].getIsActive()) 
			{
				m_cParticleBase[i].draw(spriteBatch, depth);
			} 
		}
	}

}
