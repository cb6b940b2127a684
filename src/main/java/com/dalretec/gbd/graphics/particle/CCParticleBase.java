/*
 * Runs a 2D particle emitter on a fixed pool of particles. initWithTotalParticles sizes the pool,
 * the live list and the sprite records, and initParticle(CCParticleEffect, int) copies the emitter
 * settings. Each update(dt) emits new particles at the emission rate, moves each live particle in
 * gravity mode (0) or radius mode, and writes one sprite record per surviving particle. draw then
 * replays those records through a CCSpriteBatch, turning the top-down y into the batch's bottom-up
 * y. The pool, the live list and the counters are shared by every method, so
 * initWithTotalParticles must run before addParticle or update, and update must run before draw
 * each frame.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.utils.Array;
import com.dalretec.gbd.utils.CCPoint;

public class CCParticleBase extends CCParticleEffect {

	/**
	 * State of one pooled particle. Each delta is a per-second rate that update multiplies by dt,
	 * and a timeToLive of 0 marks the slot as free for addParticle.
	 */
	public class SParticle {

		/**
		 * Gravity-mode state: dir is the velocity in units per second, and each frame update adds
		 * the radial and tangential accelerations to it.
		 */
		public class ModeA {

			public CCPoint dir = new CCPoint();
			public float radialAccel;
			public float tangentialAccel;
		}

		/**
		 * Radius-mode state: the particle sits on a circle around the emitter. initParticle stores
		 * degreesPerSecond already converted to radians per second, and angle is also in radians.
		 */
		public class ModeB {

			public float angle;
			public float degreesPerSecond;
			public float deltaRadius;
			public float radius;
		}

		public boolean isVisible = true;
		public CCPoint pos = new CCPoint();
		public CCPoint startPos = new CCPoint();
		public Color color = new Color(1, 1, 1, 1);
		public Color deltaColor = new Color(1, 1, 1, 1);
		public float size = 0.0f;
		public float deltaSize = 0.0f;
		public float rotation = 0.0f;
		public float deltaRotation = 0.0f;
		public float timeToLive = 0.0f;
		public int depth = 0;
		public ModeA modeA = new ModeA();
		public ModeB modeB = new ModeB();

		public SParticle() {
			modeA.radialAccel = 0;
			modeA.tangentialAccel = 0;
			modeB.angle = 0;
			modeB.degreesPerSecond = 0;
			modeB.deltaRadius = 0;
			modeB.radius = 0;
		}

		/**
		 * Copies the scalar fields. pos, startPos, color and deltaColor are assigned by reference,
		 * so both particles share those objects afterwards, and modeA.dir is not copied.
		 */
		public void set(SParticle particle) {
			isVisible = particle.isVisible;
			pos = particle.pos;
			startPos = particle.startPos;
			color = particle.color;
			deltaColor = particle.deltaColor;
			size = particle.size;
			deltaSize = particle.deltaSize;
			rotation = particle.rotation;
			deltaRotation = particle.deltaRotation;
			timeToLive = particle.timeToLive;
			depth = particle.depth;
			modeA.radialAccel = particle.modeA.radialAccel;
			modeA.tangentialAccel = particle.modeA.tangentialAccel;
			modeB.angle = particle.modeB.angle;
			modeB.degreesPerSecond = particle.modeB.degreesPerSecond;
			modeB.deltaRadius = particle.modeB.deltaRadius;
			modeB.radius = particle.modeB.radius;
		}
	}

	/**
	 * Random factor between -1 and 1. Each Var setting is multiplied by it, which spreads a value
	 * around its base, e.g. life 2 with lifeVar 0.5 falls between 1.5 and 2.
	 */
	private float CRANDOM_MINUS1_1() {
		return MathUtils.random(-1.0f, 1.0f);
	}

	private float C_CONTENT_SCALE_FACTOR() {
		return m_fScaleFactor;
	}

	private float ccpDot(CCPoint v1, CCPoint v2) {
		return v1.x * v2.x + v1.y * v2.y;
	}

	private float ccpLength(CCPoint v) {
		return (float) Math.sqrt(ccpLengthSQ(v));
	}

	private float ccpLengthSQ(CCPoint v) {
		return ccpDot(v, v);
	}

	/**
	 * Scales v in place and returns the same object. A zero vector would divide by zero, so update
	 * only calls this when pos is non-zero.
	 */
	private CCPoint ccpNormalize(CCPoint v) {
		float n = 1.0f / ccpLength(v);
		v.x *= n;
		v.y *= n;
		return v;
	}

	/**
	 * Multiplies by pi/180, e.g. 90 degrees becomes about 1.5708 radians.
	 */
	private float C_DEGREES_TO_RADIANS(float angle) {
		return angle * 0.017453292f;
	}

	/**
	 * Swaps reversed bounds before clamping, e.g. clampf(1.3, 0, 1) gives 1 and clampf(0.4, 1, 0)
	 * gives 0.4.
	 */
	private float clampf(float value, float min_inclusive, float max_inclusive) {
		if (min_inclusive > max_inclusive) {
			float tmp = max_inclusive;
			max_inclusive = min_inclusive;
			min_inclusive = tmp;
		}

		if (value < min_inclusive)
			return min_inclusive;

		else if (value < max_inclusive)
			return value;

		return max_inclusive;
	}

	public int m_nDepth;
	public float m_fScaleFactor;

	/**
	 * One record per pool slot. update refills the records from index 0 each frame, and draw reads
	 * the first m_nSpriteDataIdx of them.
	 */
	public CCSpriteData[] mSpriteData = null;

	/**
	 * Scratch objects reused on every call so that no allocation happens per particle. start and
	 * end hold the colors sampled in initParticle.
	 */
	public Color start = new Color();
	public Color end = new Color();
	public CCPoint v = new CCPoint();
	public CCPoint newPos = new CCPoint();
	public CCPoint tmp = new CCPoint();
	public CCPoint radial = new CCPoint();
	public CCPoint tangential = new CCPoint();
	public CCPoint currentPosition = new CCPoint();

	/**
	 * Fixed-size pool allocated by initWithTotalParticles. m_pParticlesList holds the live
	 * particles, and addParticle appends to it.
	 */
	public SParticle[] m_pParticles = null;
	public Array<SParticle> m_pParticlesList;

	/**
	 * Loop cursor shared by resetSystem and update.
	 */
	public int m_uParticleIdx = 0;
	public int m_nTotalParticleCount;

	/**
	 * m_fElapsed is the emission time used so far and is compared with m_fDuration. m_fEmitCounter
	 * collects leftover time until a full emission interval has passed.
	 */
	public float m_fElapsed = 0.0f;
	public float m_fEmitCounter = 0.0f;
	public int m_nSpriteDataIdx = 0;

	public CCParticleBase() {
		m_bIsActive = false;
		m_uParticleCount = 0;
		m_fDuration = 0;

		m_nDepth = 0;
		m_fScaleFactor = 1.0f;
	}

	/**
	 * Appends one record at m_nSpriteDataIdx, adding the canvas sprite offsets. Rotation is stored
	 * as 360 minus the particle rotation, so 30 degrees becomes 330.
	 */
	private void writeParticle(int sprite_id, float x, float y, int depth, float r, float g, float b, float a,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteData[m_nSpriteDataIdx].mSpriteId = sprite_id;
		mSpriteData[m_nSpriteDataIdx].mX = CCCanvas.mSpriteOffsetX + x;
		mSpriteData[m_nSpriteDataIdx].mY = CCCanvas.mSpriteOffsetY + y;
		mSpriteData[m_nSpriteDataIdx].mDepth = depth;
		mSpriteData[m_nSpriteDataIdx].mAlpha = a;
		mSpriteData[m_nSpriteDataIdx].mRed = r;
		mSpriteData[m_nSpriteDataIdx].mGreen = g;
		mSpriteData[m_nSpriteDataIdx].mBlue = b;
		mSpriteData[m_nSpriteDataIdx].mRotation = 360.0f - rotation;
		mSpriteData[m_nSpriteDataIdx].mFlipX = flipX;
		mSpriteData[m_nSpriteDataIdx].mFlipY = flipY;
		mSpriteData[m_nSpriteDataIdx].mScaleX = scaleX;
		mSpriteData[m_nSpriteDataIdx].mScaleY = scaleY;
		mSpriteData[m_nSpriteDataIdx].mIsCustomSize = 0;

		mSpriteData[m_nSpriteDataIdx].mIsAssignOrigin = false;

		m_nSpriteDataIdx++;
	}

	/**
	 * Returns false when isFull holds, or when no pool slot has timeToLive 0. Otherwise it
	 * reinitializes the first free slot at the system's depth and appends it to the live list.
	 */
	public boolean addParticle() {
		if (isFull()) {
			return false;
		} else {
			for (int i = 0; i < m_pParticles.length; i++) {
				if (m_pParticles[i].timeToLive == 0) {
					m_pParticles[i] = initParticle(m_pParticles[i], m_nDepth);
					m_pParticlesList.add(m_pParticles[i]);

					++m_uParticleCount;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * An active system draws only on its own depth, while an inactive one draws on any depth. The
	 * flush before drawing keeps the blend change below from reaching sprites batched earlier.
	 */
	public void draw(CCSpriteBatch spriteBatch, int depth) {
		if (m_bIsActive && m_nDepth != depth)
			return;

		spriteBatch.flush();

		int screenHeight = Gbd.graphics.getAppHeight();

		// Additive mode blends SRC_ALPHA with ONE, so overlapping particles add brightness.
		// Otherwise the configured blend function is used.
		if (!m_bIsBlendAdditive)
			spriteBatch.setBlendFunction(m_tBlendFunc.src, m_tBlendFunc.dst);
		else
			spriteBatch.setBlendFunction(BlendFunc.C_SRC_ALPHA, BlendFunc.C_ONE);

		// Stops at the first record whose sprite is missing. update writes every record with the
		// same m_nSpriteFrame, so a missing sprite means no particle is drawn.
		for (int i = 0; i < m_nSpriteDataIdx; i++) {
			int spriteId = mSpriteData[i].mSpriteId;
			CCSprite sprite = Gbd.canvas.getSprite(spriteId);
			if (sprite == null)
				break;

			spriteBatch.setColor(mSpriteData[i].mRed, mSpriteData[i].mGreen, mSpriteData[i].mBlue,
					mSpriteData[i].mAlpha);

			float originX = 0.0f;
			float originY = 0.0f;
			// A flipped axis mirrors the origin, e.g. width 32 with origin 8 gives 24.
			if (!mSpriteData[i].mFlipX) {
				originX = mSpriteData[i].mIsAssignOrigin ? mSpriteData[i].mOriginX : sprite.getOriginX();
			} else {
				originX = sprite.getWidth() - (mSpriteData[i].mIsAssignOrigin ? mSpriteData[i].mOriginX : sprite
						.getOriginX());
			}

			if (!mSpriteData[i].mFlipY) {
				originY = mSpriteData[i].mIsAssignOrigin ? mSpriteData[i].mOriginY : sprite.getOriginY();
			} else {
				originY = sprite.getHeight() - (mSpriteData[i].mIsAssignOrigin ? mSpriteData[i].mOriginY : sprite
						.getOriginY());
			}

			float regionWidth = sprite.getWidth();
			float regionHeight = sprite.getHeight();

			// mY grows downward, and the batch wants the bottom-left corner. For example, screen
			// height 800, mY 100, originY 16 and height 32 give 800 - (84 + 32) = 684, and the
			// origin's y is flipped the same way as height - originY.
			spriteBatch.draw(sprite.texture,

			/**
			 * 左下方:X坐标
			 */
			mSpriteData[i].mX - originX,

			/**
			 * 左下方:Y坐标
			 */
			screenHeight - ((mSpriteData[i].mY - originY) + sprite.getHeight()),

			/**
			 * 坐标原点:X坐标
			 */
			originX,

			/**
			 * 坐标原点:Y坐标
			 */
			sprite.getHeight() - originY,

			/**
			 * 显示宽度
			 */
			regionWidth,

			/**
			 * 显示高度
			 */
			regionHeight,

			/**
			 * 缩放系数—横向
			 */
			mSpriteData[i].mScaleX,

			/**
			 * 缩放系数—纵向
			 */
			mSpriteData[i].mScaleY,

			/**
			 * 旋转角度
			 */
			mSpriteData[i].mRotation,

			/**
			 * 图片中选择显示矩形框:X坐标
			 */
			(int) sprite.getSrcX(),

			/**
			 * 图片中选择显示矩形框:Y坐标
			 */
			(int) sprite.getSrcY(),

			/**
			 * 图片中选择显示矩形框宽度
			 */
			(int) regionWidth,

			/**
			 * 图片中选择显示矩形框高度
			 */
			(int) regionHeight,

			/**
			 * X轴翻转
			 */
			mSpriteData[i].mFlipX,

			/**
			 * Y轴翻转
			 */
			mSpriteData[i].mFlipY);
		}

		// Flushes the particles with their blend mode, then restores the usual alpha blend for
		// later drawing.
		spriteBatch.flush();
		spriteBatch.setBlendFunction(BlendFunc.C_SRC_ALPHA, BlendFunc.C_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Clears all particles and restarts emission before moving the emitter.
	 */
	public void fire(float x, float y) {
		resetSystem();
		setPosition(x, y);
	}

	public int getDepth() {
		return m_nDepth;
	}

	/**
	 * Samples each setting as base + var * random. Each delta is (end - start) / timeToLive, so
	 * the particle reaches its end values as its life runs out, e.g. start alpha 1, end alpha 0
	 * and life 2 give d.a = -0.5 per second. Calling setDepth here also moves the whole system to
	 * this depth.
	 */
	public SParticle initParticle(SParticle particle, int depth) {
		setDepth(depth);

		particle.depth = depth;
		particle.timeToLive = m_fLife + m_fLifeVar * CRANDOM_MINUS1_1();
		particle.timeToLive = Math.max(0, particle.timeToLive);
		particle.pos.x = m_tSourcePosition.x + m_tPosVar.x * CRANDOM_MINUS1_1();
		particle.pos.x *= C_CONTENT_SCALE_FACTOR();
		particle.pos.y = m_tSourcePosition.y + m_tPosVar.y * CRANDOM_MINUS1_1();
		particle.pos.y *= C_CONTENT_SCALE_FACTOR();
		start.r = clampf(m_tStartColor.r + m_tStartColorVar.r * CRANDOM_MINUS1_1(), 0, 1);
		start.g = clampf(m_tStartColor.g + m_tStartColorVar.g * CRANDOM_MINUS1_1(), 0, 1);
		start.b = clampf(m_tStartColor.b + m_tStartColorVar.b * CRANDOM_MINUS1_1(), 0, 1);
		start.a = clampf(m_tStartColor.a + m_tStartColorVar.a * CRANDOM_MINUS1_1(), 0, 1);
		end.r = clampf(m_tEndColor.r + m_tEndColorVar.r * CRANDOM_MINUS1_1(), 0, 1);
		end.g = clampf(m_tEndColor.g + m_tEndColorVar.g * CRANDOM_MINUS1_1(), 0, 1);
		end.b = clampf(m_tEndColor.b + m_tEndColorVar.b * CRANDOM_MINUS1_1(), 0, 1);
		end.a = clampf(m_tEndColor.a + m_tEndColorVar.a * CRANDOM_MINUS1_1(), 0, 1);

		particle.color.set(start);
		Color d = particle.deltaColor;
		d.r = (end.r - particle.color.r) / particle.timeToLive;
		d.g = (end.g - particle.color.g) / particle.timeToLive;
		d.b = (end.b - particle.color.b) / particle.timeToLive;
		d.a = (end.a - particle.color.a) / particle.timeToLive;

		particle.size = Math.max(0, m_fStartSize + m_fStartSizeVar * CRANDOM_MINUS1_1());
		particle.size *= C_CONTENT_SCALE_FACTOR();

		// An end size of -1 keeps the size constant for the particle's whole life.
		if (m_fEndSize == -1)
			particle.deltaSize = 0.0f;
		else {
			float endSize = m_fEndSize + m_fEndSizeVar * CRANDOM_MINUS1_1();
			endSize = Math.max(0, endSize);
			endSize *= C_CONTENT_SCALE_FACTOR();
			particle.deltaSize = (endSize - particle.size) / particle.timeToLive;
		}

		float startSpin = m_fStartSpin + m_fStartSpinVar * CRANDOM_MINUS1_1();
		float endSpin = m_fEndSpin + m_fEndSpinVar * CRANDOM_MINUS1_1();
		particle.rotation = startSpin;
		particle.deltaRotation = (endSpin - startSpin) / particle.timeToLive;

		// 0: free, 1: relative
		if (m_ePositionType == 0) {
			particle.startPos.x = 0;
			particle.startPos.y = 0;
		} else if (m_ePositionType == 1) {
			// In relative mode the emitter position at birth is stored, and update adds it back on
			// every frame.
			particle.startPos.x = m_tPosition.x * C_CONTENT_SCALE_FACTOR();
			particle.startPos.y = m_tPosition.y * C_CONTENT_SCALE_FACTOR();
		}

		// Angle is converted to radians and then used by both modes.
		float angle = C_DEGREES_TO_RADIANS(m_fAngle + m_fAngleVar * CRANDOM_MINUS1_1());

		// 0: gravity mode, otherwise radius mode
		if (m_nEmitterMode == 0) {
			// A unit direction scaled by speed, e.g. an angle of 90 degrees and speed 50 give a
			// dir of about (0, 50).
			v.x = MathUtils.cos(angle);
			v.y = MathUtils.sin(angle);

			float speed = modeA.speed + modeA.speedVar * CRANDOM_MINUS1_1();
			speed *= C_CONTENT_SCALE_FACTOR();

			particle.modeA.dir.x = v.x * speed;
			particle.modeA.dir.y = v.y * speed;

			particle.modeA.radialAccel = modeA.radialAccel + modeA.radialAccelVar * CRANDOM_MINUS1_1();
			particle.modeA.radialAccel *= C_CONTENT_SCALE_FACTOR();

			particle.modeA.tangentialAccel = modeA.tangentialAccel + modeA.tangentialAccelVar * CRANDOM_MINUS1_1();
			particle.modeA.tangentialAccel *= C_CONTENT_SCALE_FACTOR();
		} else {
			float startRadius = modeB.startRadius + modeB.startRadiusVar * CRANDOM_MINUS1_1();
			float endRadius = modeB.endRadius + modeB.endRadiusVar * CRANDOM_MINUS1_1();
			startRadius *= C_CONTENT_SCALE_FACTOR();
			endRadius *= C_CONTENT_SCALE_FACTOR();

			particle.modeB.radius = startRadius;
			// Tests the configured endRadius, not the sampled one: -1 keeps the radius constant.
			if (modeB.endRadius == -1)
				particle.modeB.deltaRadius = 0;
			else
				particle.modeB.deltaRadius = (endRadius - startRadius) / particle.timeToLive;
			particle.modeB.angle = angle;
			particle.modeB.degreesPerSecond = C_DEGREES_TO_RADIANS(modeB.rotatePerSecond
					+ modeB.rotatePerSecondVar * CRANDOM_MINUS1_1());
		}

		return particle;
	}

	/**
	 * Delegates to the two-argument initWithFile and sets the depth only if it succeeds.
	 */
	public boolean initWithFile(FileHandle particleXML, int spriteFrame, int depth) {
		if (!initWithFile(particleXML, spriteFrame))
			return false;

		setDepth(depth);

		return true;
	}

	/**
	 * Allocates the pool, the sprite records and the live list at the same capacity. It then
	 * resets the system to inactive, ONE / ONE_MINUS_SRC_ALPHA blending, free position type and
	 * gravity mode.
	 */
	public boolean initWithTotalParticles(int uTotalParticles) {
		m_uTotalParticles = uTotalParticles;
		m_pParticles = null;

		m_nTotalParticleCount = m_uTotalParticles;

		m_pParticles = new SParticle[m_nTotalParticleCount];

		for (int i = 0; i < m_pParticles.length; i++) {
			m_pParticles[i] = new SParticle();
		}

		mSpriteData = new CCSpriteData[m_nTotalParticleCount];
		for (int i = 0; i < mSpriteData.length; i++) {
			mSpriteData[i] = new CCSpriteData();
		}

		m_pParticlesList = new Array<SParticle>(m_nTotalParticleCount);

		m_bIsActive = false;

		m_tBlendFunc.src = BlendFunc.C_ONE;
		m_tBlendFunc.dst = BlendFunc.C_ONE_MINUS_SRC_ALPHA;

		m_ePositionType = 0;
		m_nEmitterMode = 0;

		m_bIsAutoRemoveOnFinish = false;

		return true;
	}

	public boolean isFull() {
		// Full when either limit is reached: the pool size, or m_uTotalParticles, which
		// initParticle(CCParticleEffect, int) can change after the pool is sized.
		return m_uParticleCount >= m_nTotalParticleCount || m_uParticleCount == m_uTotalParticles;
	}

	public void resetSystem() {
		// Reactivates emission and restarts the duration clock.
		m_bIsActive = true;
		m_fElapsed = 0;

		// Zeroing timeToLive frees the live particles' slots for addParticle, and they leave the
		// list here so that a slot taken again is not listed twice.
		for (m_uParticleIdx = 0; m_uParticleIdx < m_uParticleCount; ++m_uParticleIdx) {
			m_pParticlesList.get(m_uParticleIdx).timeToLive = 0.0f;
		}
		m_pParticlesList.size = 0;
		m_uParticleCount = 0;
	}

	public void setDepth(int depth) {
		m_nDepth = depth;
	}

	public void setScaleFactor(float fScaleFactor) {
		m_fScaleFactor = fScaleFactor;
	}

	public void stopSystem() {
		// Stops emission only. update still moves and draws the existing particles until they
		// expire.
		m_bIsActive = false;
		m_fElapsed = m_fDuration;
		m_fEmitCounter = 0;
		m_bIsAutoRemoveOnFinish = false;
	}

	public void update(float dt) {
		// rate is seconds per particle, e.g. an emission rate of 50 gives 0.02. With dt 0.05 and a
		// counter of 0, two particles are added (0.05 then 0.03 exceed 0.02) and 0.01 carries
		// over. A duration of -1 emits forever.
		if (m_bIsActive && m_fEmissionRate != 0) {
			float rate = 1.0f / m_fEmissionRate;
			if (m_fDuration == -1 || m_fDuration >= m_fElapsed) {
				m_fEmitCounter += dt;
				while (m_uParticleCount < m_uTotalParticles && m_fEmitCounter > rate) {
					addParticle();
					m_fEmitCounter -= rate;
				}

				m_fElapsed += dt;
			}

			// Once the duration is used up, the flag makes update call stopSystem after the last
			// particle dies.
			if (m_fDuration != -1 && m_fDuration < m_fElapsed)
				m_bIsAutoRemoveOnFinish = true;
		}

		m_uParticleIdx = 0;

		// Sprite records are rebuilt from scratch each frame.
		m_nSpriteDataIdx = 0;

		currentPosition.zero();
		// In free mode currentPosition is the negated, scaled emitter position, so newPos becomes
		// pos plus that position. In relative mode it stays zero, so newPos becomes pos plus
		// startPos.
		if (m_ePositionType == 0) {
			currentPosition.set(-m_tPosition.x, -m_tPosition.y);
			currentPosition.x *= C_CONTENT_SCALE_FACTOR();
			currentPosition.y *= C_CONTENT_SCALE_FACTOR();
		} else if (m_ePositionType == 1) {
			currentPosition.x *= C_CONTENT_SCALE_FACTOR();
			currentPosition.y *= C_CONTENT_SCALE_FACTOR();
		}

		// Walks the list backward, so removeIndex on the current entry leaves the entries not yet
		// visited at their indices.
		m_uParticleIdx = m_pParticlesList.size - 1;
		while (m_uParticleIdx >= 0) {
			SParticle particle = m_pParticlesList.get(m_uParticleIdx);

			particle.timeToLive -= dt;

			if (particle.timeToLive > 0) {
				if (m_nEmitterMode == 0) {
					tmp.zero();
					radial.zero();
					tangential.zero();

					// The radial direction points from the emitter to the particle. At the origin
					// it is left zero, so that no zero vector is normalized.
					if (particle.pos.x != 0 || particle.pos.y != 0) {
						radial.set(particle.pos);
						radial = ccpNormalize(radial);
					}
					tangential.set(radial);

					radial.x *= particle.modeA.radialAccel;
					radial.y *= particle.modeA.radialAccel;

					// Rotates the radial vector by 90 degrees, (x, y) to (-y, x), e.g. (1, 0)
					// becomes (0, 1).
					float newy = tangential.x;
					tangential.x = -tangential.y;
					tangential.y = newy;
					tangential.x *= particle.modeA.tangentialAccel;
					tangential.y *= particle.modeA.tangentialAccel;
					// The acceleration times dt is added to the velocity first, and then the
					// updated velocity times dt moves the position.
					tmp.x = radial.x + tangential.x + modeA.gravity.x;
					tmp.x *= dt;
					tmp.y = radial.y + tangential.y + modeA.gravity.y;
					tmp.y *= dt;
					particle.modeA.dir.x += tmp.x;
					particle.modeA.dir.y += tmp.y;

					tmp.x = particle.modeA.dir.x * dt;
					tmp.y = particle.modeA.dir.y * dt;
					particle.pos.x += tmp.x;
					particle.pos.y += tmp.y;
				} else {
					particle.modeB.angle += particle.modeB.degreesPerSecond * dt;
					particle.modeB.radius += particle.modeB.deltaRadius * dt;

					// The cos and sin are negated, so an angle of 0 with radius 10 places the
					// particle at (-10, 0).
					particle.pos.x = -MathUtils.cos(particle.modeB.angle) * particle.modeB.radius;
					particle.pos.y = -MathUtils.sin(particle.modeB.angle) * particle.modeB.radius;
				}

				Color c = particle.color;
				Color d = particle.deltaColor;
				c.r += d.r * dt;
				c.g += d.g * dt;
				c.b += d.b * dt;
				c.a += d.a * dt;

				particle.size += particle.deltaSize * dt;
				particle.size = Math.max(0, particle.size);

				particle.rotation += particle.deltaRotation * dt;

				// Types 0 and 1 use the scaled offsets from above. Any other type adds the
				// unscaled emitter position directly.
				if (m_ePositionType == 0 || m_ePositionType == 1) {
					newPos.x = particle.pos.x - (currentPosition.x - particle.startPos.x);
					newPos.y = particle.pos.y - (currentPosition.y - particle.startPos.y);
				} else {
					newPos.x = particle.pos.x + m_tPosition.x;
					newPos.y = particle.pos.y + m_tPosition.y;
				}

				float scaleX = 0.0f;
				float scaleY = 0.0f;

				// Turns the size in units into a sprite scale, e.g. size 64 on a 32-wide frame at
				// scale factor 1 gives 2. Zero frame dimensions leave the scale at 0.
				if (m_fSpriteFrameW != 0 && m_fSpriteFrameH != 0) {
					scaleX = particle.size / m_fSpriteFrameW;
					scaleX *= C_CONTENT_SCALE_FACTOR();
					scaleY = particle.size / m_fSpriteFrameH;
					scaleY *= C_CONTENT_SCALE_FACTOR();
				}
				writeParticle(m_nSpriteFrame, newPos.x, newPos.y, m_nDepth, particle.color.r, particle.color.g,
						particle.color.b, particle.color.a, scaleX, scaleY, particle.rotation, false, false);

			} else {
				// Frees the slot for addParticle and drops the particle from the live list.
				particle.timeToLive = 0;
				m_pParticlesList.removeIndex(m_uParticleIdx);
				--m_uParticleCount;
			}

			m_uParticleIdx--;
		}

		if (m_uParticleCount == 0 && m_bIsAutoRemoveOnFinish)
			stopSystem();

	}

	/**
	 * Copies the emitter settings without resizing the pool. The emission rate is total / life,
	 * e.g. 100 particles with life 2 emit 50 per second, which about refills the pool once per
	 * lifetime.
	 */
	public void initParticle(CCParticleEffect particle_effect, int depth) {
		m_nEmitterMode = particle_effect.getEmitterMode();
		m_uTotalParticles = particle_effect.getTotalParticles();
		m_bIsActive = particle_effect.getIsActive();
		m_bIsBlendAdditive = particle_effect.getIsBlendAdditive();
		m_fDuration = particle_effect.getDuration();
		m_tSourcePosition.set(particle_effect.getSourcePosition());
		m_tPosVar.set(particle_effect.getPosVar());
		m_tPosition.set(particle_effect.getPosition());

		m_fLife = particle_effect.getLife();
		m_fLifeVar = particle_effect.getLifeVar();
		m_fAngle = particle_effect.getAngle();
		m_fAngleVar = particle_effect.getAngleVar();

		m_fStartSize = particle_effect.getStartSize();
		m_fStartSizeVar = particle_effect.getStartSizeVar();
		m_fEndSize = particle_effect.getEndSize();
		m_fEndSizeVar = particle_effect.getEndSizeVar();

		m_fStartSpin = particle_effect.getStartSpin();
		m_fStartSpinVar = particle_effect.getStartSpinVar();
		m_fEndSpin = particle_effect.getEndSpin();
		m_fEndSpinVar = particle_effect.getEndSpinVar();

		m_fEmissionRate = m_uTotalParticles / m_fLife;
		m_bIsAutoRemoveOnFinish = false;

		m_ePositionType = particle_effect.getPositionType();

		m_tStartColor.set(particle_effect.getStartColor());
		m_tStartColorVar.set(particle_effect.getStartColorVar());
		m_tEndColor.set(particle_effect.getEndColor());
		m_tEndColorVar.set(particle_effect.getEndColorVar());

		m_tBlendFunc.set(particle_effect.getBlendFunc());

		modeA.gravity.set(particle_effect.modeA.gravity);

		modeA.speed = particle_effect.modeA.speed;
		modeA.speedVar = particle_effect.modeA.speedVar;
		modeA.radialAccel = particle_effect.modeA.radialAccel;
		modeA.radialAccelVar = particle_effect.modeA.radialAccelVar;
		modeA.tangentialAccel = particle_effect.modeA.tangentialAccel;
		modeA.tangentialAccelVar = particle_effect.modeA.tangentialAccelVar;

		modeB.startRadius = particle_effect.modeB.startRadius;
		modeB.startRadiusVar = particle_effect.modeB.startRadiusVar;
		modeB.endRadius = particle_effect.modeB.endRadius;
		modeB.endRadiusVar = particle_effect.modeB.endRadiusVar;
		modeB.rotatePerSecond = particle_effect.modeB.rotatePerSecond;
		modeB.rotatePerSecondVar = particle_effect.modeB.rotatePerSecondVar;

		setSprite(particle_effect.m_nSpriteFrame);

		setDepth(depth);
	}
}
