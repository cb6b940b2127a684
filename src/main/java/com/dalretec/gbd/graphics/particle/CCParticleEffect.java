/*
 * Holds the settings of one particle emitter and loads them from a property-list style text in
 * which each <key> element is followed by a <real> or <integer> value. initWithFile reads the
 * whole file into a string, cuts out the text between the first <dict> and </dict>, records the
 * sprite frame, and hands that text to parseInfoArguments. The parser walks the text with three
 * helpers, which leave the end of each tag they consume in the shared index2 field so the caller
 * can cut the consumed text off. Gravity or radius keys fill modeA or modeB depending on the
 * emitter mode already set, and the emission rate is derived from particle count and lifespan once
 * the walk ends. Getters and setters of object-typed values hand out or store the objects
 * themselves rather than copies.
 */
package com.dalretec.gbd.graphics.particle;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.utils.CCPoint;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CCParticleEffect {

	public final static int eParticleDurationInfinity = -1;
	public final static int eParticleStartSizeEqualToEndSize = -1;
	public final static int eParticleStartRadiusEqualToEndRadius = -1;

	/**
	 * Codes stored in m_ePositionType and m_nEmitterMode. parseInfoArguments compares
	 * m_nEmitterMode with the two mode codes to decide whether gravity keys fill modeA or radius
	 * keys fill modeB; the position type is stored as read and not checked against these codes.
	 */
	public final static int ePositionTypeFree = 0;
	public final static int ePositionTypeRelative = 1;
	public final static int ePositionTypeGrouped = 2;
	public final static int eParticleModeGravity = 0;
	public final static int eParticleModeRadius = 1;

	/**
	 * Field initializers run before this body, so m_tBlendFunc already exists here; the body
	 * resets it to the same defaults BlendFunc's own constructor sets, src C_ONE and dst
	 * C_ONE_MINUS_SRC_ALPHA.
	 */
	public CCParticleEffect() {
		m_tBlendFunc.src = BlendFunc.C_BLEND_SRC;
		m_tBlendFunc.dst = BlendFunc.C_BLEND_DST;
	}

	/**
	 * Source and destination blend factors as integer codes. As a non-static inner class, each
	 * instance is created through an enclosing CCParticleEffect, as the m_tBlendFunc initializer
	 * does.
	 */
	public class BlendFunc {

		public final static int C_ZERO = 0;
		public final static int C_ONE = 1;
		public final static int C_SRC_ALPHA = 770;
		public final static int C_ONE_MINUS_SRC_ALPHA = 771;

		/**
		 * This default pair is not the one getIsBlendAdditive recognizes, so a fresh effect
		 * reports false there.
		 */
		public final static int C_BLEND_SRC = C_ONE;
		public final static int C_BLEND_DST = C_ONE_MINUS_SRC_ALPHA;

		public int src;
		public int dst;

		public BlendFunc() {
			src = C_BLEND_SRC;
			dst = C_BLEND_DST;
		}

		public void set(int src, int dst) {
			this.src = src;
			this.dst = dst;
		}

		/**
		 * Copies the two codes from func rather than keeping func, so later changes to func do not
		 * reach this object.
		 */
		public void set(BlendFunc func) {
			this.src = func.src;
			this.dst = func.dst;
		}
	}

	/**
	 * Values parsed only while m_nEmitterMode equals eParticleModeGravity when their keys are met;
	 * the getters and setters reach them in any mode.
	 */
	class ModeA {

		public ModeA() {
			gravity = new CCPoint();
			speed = speedVar = 0.0f;
			tangentialAccel = tangentialAccelVar = 0.0f;
			radialAccel = radialAccelVar = 0.0f;
		}

		public CCPoint gravity;
		public float speed;
		public float radialAccel;
		public float tangentialAccel;
		public float speedVar;
		public float radialAccelVar;
		public float tangentialAccelVar;
	}

	/**
	 * Values parsed only while m_nEmitterMode equals eParticleModeRadius. The file's maxRadius
	 * fills startRadius and minRadius fills endRadius.
	 */
	class ModeB {

		public ModeB() {
			startRadius = startRadiusVar = 0.0f;
			endRadius = endRadiusVar = 0.0f;
			rotatePerSecond = rotatePerSecondVar = 0.0f;
		}

		public float startRadius;
		public float endRadius;
		public float rotatePerSecond;
		public float startRadiusVar;
		public float endRadiusVar;
		public float rotatePerSecondVar;
	}
	
	/**
	 * Returns true once the dict text is found and parsed; returns false for an empty stream, a
	 * missing <dict> or </dict>, or an IOException, which is printed. Only IOException is caught,
	 * so malformed numbers or tags surface as unchecked exceptions from the parse helpers after
	 * setSprite has already run.
	 */
	public boolean initWithFile(FileHandle fileHandle, int spriteFrame) {
		try (InputStream in = fileHandle.read()) {
			// The buffer is sized by available(), so the method relies on the stream reporting its
			// whole length before reading; a stream reporting 0 returns false without reading
			// anything.
			int len = in.available();
			if (len > 0) {
				byte[] bt = new byte[len];
				new DataInputStream(in).readFully(bt);
				// Decoded with the platform's default charset.
				String info = new String(bt);
				// Borrows the shared cursor fields before parsing reuses them. Only the first
				// </dict> counts, and the substring below keeps the opening <dict> tag but stops
				// before </dict>.
				index1 = info.indexOf("<dict>");
				index2 = info.indexOf("</dict>");
				if (index1 != -1 && index2 != -1) {
					// Runs before parsing, so the sprite frame and its size are recorded even if
					// parsing later throws.
					setSprite(spriteFrame);
					parseInfoArguments(info.substring(index1, index2));
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Each pass reads one <key>, cuts it off, and, when the key is known, reads the value after it
	 * and cuts that off too. An unknown key leaves its value in place; the next pass's search for
	 * <key> simply skips over it. Keys match exactly and case-sensitively, and a key that appears
	 * twice keeps the value read last.
	 */
	public void parseInfoArguments(String info) {
		// The loop ends when no key is left, even if some text follows the last value, or when
		// textureImageData is reached.
		while (info.contains("<key>")) {
			// parseKeywordArguments leaves index2 just past </key>, relative to the current info,
			// so the following substring drops everything up to and including the key.
			String key = parseKeywordArguments(info);
			info = info.substring(index2, info.length());
			
			// After a value helper, index2 points just past its closing tag; for
			// "<real>90</real>..." index2 is 15, so substring(15) starts at the next element.
			if (key.contentEquals("angle")) {
				m_fAngle = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("angleVariance")) {
				m_fAngleVar = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("blendAdditive")) {
				// Any nonzero value sets the flag, but only m_bIsBlendAdditive changes;
				// m_tBlendFunc, and so getIsBlendAdditive, stays as it was.
				float f = parseFloatArguments(info);
				m_bIsBlendAdditive = f != 0.0f;
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("blendFuncSource")) {
				// The two blend factors are read as <integer> values, while most other keys expect
				// <real>.
				m_tBlendFunc.src = parseIntegerArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("blendFuncDestination")) {
				m_tBlendFunc.dst = parseIntegerArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorRed")) {
				m_tStartColor.r = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorGreen")) {
				m_tStartColor.g = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorBlue")) {
				m_tStartColor.b = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorAlpha")) {
				m_tStartColor.a = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorVarianceRed")) {
				m_tStartColorVar.r = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorVarianceGreen")) {
				m_tStartColorVar.g = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorVarianceBlue")) {
				m_tStartColorVar.b = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("startColorVarianceAlpha")) {
				m_tStartColorVar.a = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("finishColorRed")) {
				m_tEndColor.r = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("finishColorGreen")) {
				m_tEndColor.g = parseFloatArguments(info);
				info = info.substring(index2, info.length());
					
			} else if (key.contentEquals("finishColorBlue")) {
				m_tEndColor.b = parseFloatArguments(info);
				// From here on the cut uses indexOf("</real>") + 7 instead of index2; both land
				// just past the first </real> in info, the one the value helper just read.
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishColorAlpha")) {
				m_tEndColor.a = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishColorVarianceRed")) {
				m_tEndColorVar.r = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishColorVarianceGreen")) {
				m_tEndColorVar.g = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishColorVarianceBlue")) {
				m_tEndColorVar.b = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishColorVarianceAlpha")) {
				m_tEndColorVar.a = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("startParticleSize")) {
				m_fStartSize = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("startParticleSizeVariance")) {
				m_fStartSizeVar = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishParticleSize")) {
				m_fEndSize = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("finishParticleSizeVariance")) {
				m_fEndSizeVar = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("sourcePositionx")) {
				m_tPosition.x = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("sourcePositiony")) {
				m_tPosition.y = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("sourcePositionVariancex")) {
				m_tPosVar.x = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("sourcePositionVariancey")) {
				m_tPosVar.y = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("rotationStart")) {
				m_fStartSpin = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("rotationStartVariance")) {
				m_fStartSpinVar = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("rotationEnd")) {
				m_fEndSpin = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("rotationEndVariance")) {
				m_fEndSpinVar = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("emitterType")) {
				// Read as a real and truncated toward zero, so 1.0 gives 1, eParticleModeRadius.
				// The mode branches below test this field, so radius keys that appear before
				// emitterType are skipped while the default gravity mode is in force.
				m_nEmitterMode = (int)parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);
					
			} else if (key.contentEquals("positionType")) {
				// Read as an <integer>, so the cut skips the 10 characters of </integer>.
				m_ePositionType = parseIntegerArguments(info);
				info = info.substring(info.indexOf("</integer>") + 10);
				
			} else if (m_nEmitterMode == eParticleModeGravity) {
				if (key.contentEquals("gravityx")) {
					modeA.gravity.x = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("gravityy")) {
					// gravityy, speed and speedVariance are stored with their sign flipped, so a
					// file value of 50 becomes -50; gravityx and the acceleration values keep
					// their sign.
					modeA.gravity.y = -parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("speed")) {
					modeA.speed = -parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("speedVariance")) {
					modeA.speedVar = -parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("radialAcceleration")) {
					modeA.radialAccel = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("radialAccelVariance")) {
					modeA.radialAccelVar = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("tangentialAcceleration")) {
					modeA.tangentialAccel = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("tangentialAccelVariance")) {
					modeA.tangentialAccelVar = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				}
				
			} else if (m_nEmitterMode == eParticleModeRadius) {
				if (key.contentEquals("maxRadius")) {
					modeB.startRadius = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("maxRadiusVariance")) {
					modeB.startRadiusVar = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("minRadius")) {
					// Reading minRadius also clears endRadiusVar; no key in this chain sets it
					// otherwise.
					modeB.endRadius = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
					modeB.endRadiusVar = 0.0f;
						
				} else if (key.contentEquals("rotatePerSecond")) {
					modeB.rotatePerSecond = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
						
				} else if (key.contentEquals("rotatePerSecondVariance")) {
					modeB.rotatePerSecondVar = parseFloatArguments(info);
					info = info.substring(info.indexOf("</real>") + 7);
					
				}
			} 

			// A separate if chain, reached after the one above for every key; its keys match none
			// of those above, so at most one value is read per pass.
			if (key.contentEquals("particleLifespan")) {
				m_fLife = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);

			} else if (key.contentEquals("particleLifespanVariance")) {
				m_fLifeVar = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);

			} else if (key.contentEquals("maxParticles")) {
				// Read as a real and truncated toward zero, so 250.9 gives 250.
				m_uTotalParticles = (int) parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);

			} else if (key.contentEquals("duration")) {
				m_fDuration = parseFloatArguments(info);
				info = info.substring(info.indexOf("</real>") + 7);

			} else if (key.contentEquals("textureImageData")) {
				// the embedded texture data ends the parsing
				info = "";
			}
		}
		// Float division of the int count by the lifespan, e.g. 100 particles with a lifespan of
		// 2.0 give 50.0. If m_fLife is 0 here the result is Infinity, or NaN when the count is
		// also 0.
		m_fEmissionRate = m_uTotalParticles / m_fLife;
	}

	/**
	 * Reads the first <real> element in info, so the caller must call it right after cutting off
	 * the key. For "<real>1.5</real>" index1 is 6 and index2 first 9, giving "1.5", then 16. Text
	 * Double.parseDouble rejects throws NumberFormatException.
	 */
	private float parseFloatArguments(String info) {
		index1 = info.indexOf("<real>") + 6;
		index2 = info.indexOf("</real>");
		String o = info.substring(index1, index2);
		// Moves index2 past the 7-character </real> so the caller can cut the value off with
		// substring(index2).
		index2 = index2 + 7;
		return (float) Double.parseDouble(o);
	}

	/**
	 * Same scheme for <integer>: for "<integer>2</integer>" index1 is 9, the text is "2" and
	 * index2 ends at 20. Integer.parseInt rejects a decimal point, so a value such as 2.0 throws.
	 */
	private int parseIntegerArguments(String info) {
		index1 = info.indexOf("<integer>") + 9;
		index2 = info.indexOf("</integer>");
		String o = info.substring(index1, index2);
		index2 = index2 + 10;
		return Integer.parseInt(o);
	}

	/**
	 * For "<key>angle</key>" index1 is 5 and index2 10, the key is "angle", and index2 ends at 16,
	 * the end of the closing tag.
	 */
	private String parseKeywordArguments(String info) {
		index1 = info.indexOf("<key>") + 5;
		index2 = info.indexOf("</key>");
		String key = info.substring(index1, index2);
		index2 = index2 + 6;
		return key;
	}
	
	/**
	 * Scratch cursors shared by initWithFile and the three parse helpers. Each helper overwrites
	 * both, and index2 is only meaningful relative to the string just passed in, so a caller must
	 * use it before the next helper call.
	 */
	public int index1;
	public int index2;

	public float getAngle() {
		return m_fAngle;
	}

	public float getAngleVar() {
		return m_fAngleVar;
	}

	/**
	 * Returns the held BlendFunc itself, so changing it changes this effect; the Color and CCPoint
	 * getters below likewise return the held objects.
	 */
	public BlendFunc getBlendFunc() {
		return m_tBlendFunc;
	}

	public float getDuration() {
		return m_fDuration;
	}

	public float getEmissionRate() {
		return m_fEmissionRate;
	}

	public int getEmitterMode() {
		return m_nEmitterMode;
	}

	public Color getEndColor() {
		return m_tEndColor;
	}

	public Color getEndColorVar() {
		return m_tEndColorVar;
	}

	public float getEndRadius() {
		return modeB.endRadius;
	}

	public float getEndRadiusVar() {
		return modeB.endRadiusVar;
	}

	public float getEndSize() {
		return m_fEndSize;
	}

	public float getEndSizeVar() {
		return m_fEndSizeVar;
	}

	public float getEndSpin() {
		return m_fEndSpin;
	}

	public float getEndSpinVar() {
		return m_fEndSpinVar;
	}

	public CCPoint getGravity() {
		return modeA.gravity;
	}

	public boolean getIsActive() {
		return m_bIsActive;
	}

	public boolean getIsAutoRemoveOnFinish() {
		return m_bIsAutoRemoveOnFinish;
	}

	/**
	 * Derived from the blend pair, not from m_bIsBlendAdditive: true only for src C_SRC_ALPHA with
	 * dst C_ONE, the pair setIsBlendAdditive(true) writes. The flag and this result can differ,
	 * e.g. after parsing a blendAdditive value or with the constructor defaults.
	 */
	public boolean getIsBlendAdditive() {
		return m_tBlendFunc.src == BlendFunc.C_SRC_ALPHA && m_tBlendFunc.dst == BlendFunc.C_ONE;
	}

	public float getLife() {
		return m_fLife;
	}

	public float getLifeVar() {
		return m_fLifeVar;
	}

	public int getParticleCount() {
		return m_uParticleCount;
	}

	public CCPoint getPosVar() {
		return m_tPosVar;
	}

	public CCPoint getPosition() {
		return m_tPosition;
	}

	public int getPositionType() {
		return m_ePositionType;
	}

	public float getRadialAccel() {
		return modeA.radialAccel;
	}

	public float getRadialAccelVar() {
		return modeA.radialAccelVar;
	}

	public float getRotatePerSecond() {
		return modeB.rotatePerSecond;
	}

	public float getRotatePerSecondVar() {
		return modeB.rotatePerSecondVar;
	}

	public CCPoint getSourcePosition() {
		return m_tSourcePosition;
	}

	public float getSpeed() {
		return modeA.speed;
	}

	public float getSpeedVar() {
		return modeA.speedVar;
	}

	public int getSpriteFrame() {
		return m_nSpriteFrame;
	}

	public Color getStartColor() {
		return m_tStartColor;
	}

	public Color getStartColorVar() {
		return m_tStartColorVar;
	}

	public float getStartRadius() {
		return modeB.startRadius;
	}

	public float getStartRadiusVar() {
		return modeB.startRadiusVar;
	}

	public float getStartSize() {
		return m_fStartSize;
	}

	public float getStartSizeVar() {
		return m_fStartSizeVar;
	}

	public float getStartSpin() {
		return m_fStartSpin;
	}

	public float getStartSpinVar() {
		return m_fStartSpinVar;
	}

	public float getTangentialAccel() {
		return modeA.tangentialAccel;
	}

	public float getTangentialAccelVar() {
		return modeA.tangentialAccelVar;
	}

	public int getTotalParticles() {
		return m_uTotalParticles;
	}
	public void setAngle(float angle) {
		m_fAngle = angle;
	}

	public void setAngleVar(float angleVar) {
		m_fAngleVar = angleVar;
	}

	/**
	 * Stores the caller's object itself; later setIsBlendAdditive calls write into it.
	 */
	public void setBlendFunc(BlendFunc blendFunc) {
		m_tBlendFunc = blendFunc;
	}

	public void setDuration(float duration) {
		m_fDuration = duration;
	}

	public void setEmissionRate(float emissionRate) {
		m_fEmissionRate = emissionRate;
	}

	public void setEmitterMode(int emitterMode) {
		m_nEmitterMode = emitterMode;
	}

	public void setEndColor(Color endColor) {
		m_tEndColor = endColor;
	}

	public void setEndColorVar(Color endColorVar) {
		m_tEndColorVar = endColorVar;
	}

	public void setEndRadius(float endRadius) {
		modeB.endRadius = endRadius;
	}

	public void setEndRadiusVar(float endRadiusVar) {
		modeB.endRadiusVar = endRadiusVar;
	}

	public void setEndSize(float endSize) {
		m_fEndSize = endSize;
	}

	public void setEndSizeVar(float endSizeVar) {
		m_fEndSizeVar = endSizeVar;
	}

	public void setEndSpin(float endSpin) {
		m_fEndSpin = endSpin;
	}

	public void setEndSpinVar(float endSpinVar) {
		m_fEndSpinVar = endSpinVar;
	}

	/**
	 * Keeps the caller's point as modeA.gravity, so a following setGravity(x, y) writes into that
	 * same caller-owned point.
	 */
	public void setGravity(CCPoint gravity) {
		modeA.gravity = gravity;
	}

	public void setIsAutoRemoveOnFinish(boolean isAutoRemoveOnFinish) {
		m_bIsAutoRemoveOnFinish = isAutoRemoveOnFinish;
	}

	/**
	 * Both branches use C_SRC_ALPHA as source and differ only in destination: C_ONE when additive,
	 * C_ONE_MINUS_SRC_ALPHA otherwise. The pair is written into the current m_tBlendFunc object.
	 */
	public void setIsBlendAdditive(boolean isBlendAdditive) {
		m_bIsBlendAdditive = isBlendAdditive;
		if (isBlendAdditive) {
			m_tBlendFunc.src = BlendFunc.C_SRC_ALPHA;
			m_tBlendFunc.dst = BlendFunc.C_ONE;
		} else {
			m_tBlendFunc.src = BlendFunc.C_SRC_ALPHA;
			m_tBlendFunc.dst = BlendFunc.C_ONE_MINUS_SRC_ALPHA;
		}
	}

	public void setLife(float life) {
		m_fLife = life;
	}

	public void setLifeVar(float lifeVar) {
		m_fLifeVar = lifeVar;
	}

	public void setPosVar(CCPoint posVar) {
		m_tPosVar = posVar;
	}

	public void setPosition(CCPoint v) {
		m_tPosition = v;
	}

	public void setPositionType(int positionType) {
		m_ePositionType = positionType;
	}

	public void setRadialAccel(float radialAccel) {
		modeA.radialAccel = radialAccel;
	}

	public void setRadialAccelVar(float radialAccelVar) {
		modeA.radialAccelVar = radialAccelVar;
	}

	public void setRotatePerSecond(float rotatePerSecond) {
		modeB.rotatePerSecond = rotatePerSecond;
	}

	public void setRotatePerSecondVar(float rotatePerSecondVar) {
		modeB.rotatePerSecondVar = rotatePerSecondVar;
	}

	public void setSourcePosition(CCPoint sourcePosition) {
		m_tSourcePosition = sourcePosition;
	}

	public void setSpeed(float speed) {
		modeA.speed = speed;
	}

	public void setSpeedVar(float speedVar) {
		modeA.speedVar = speedVar;
	}

	/**
	 * Records the frame index even when Gbd.canvas has no sprite for it; then the stored width and
	 * height keep their earlier values.
	 */
	public void setSprite(int nSpriteFrame) {
		m_nSpriteFrame = nSpriteFrame;
		CCSprite pSpriteFrame = Gbd.canvas.getSprite(nSpriteFrame);
		if (pSpriteFrame != null) {
			// Each size becomes the larger of the sprite's own size and the sum of its two hit
			// extents on that axis; width 16 with left and right hits of 10 and 12 gives 22.
			int xhit = pSpriteFrame.getXHitL() + pSpriteFrame.getXHitR();
			int yhit = pSpriteFrame.getYHitD() + pSpriteFrame.getYHitU();
			m_fSpriteFrameW = pSpriteFrame.getWidth();
			m_fSpriteFrameH = pSpriteFrame.getHeight();
			if (m_fSpriteFrameW < xhit) {
				m_fSpriteFrameW = xhit;
			}
			if (m_fSpriteFrameH < yhit) {
				m_fSpriteFrameH = yhit;
			}
		}
	}

	public void setStartColor(Color startColor) {
		m_tStartColor = startColor;
	}

	public void setStartColorVar(Color startColorVar) {
		m_tStartColorVar = startColorVar;
	}

	public void setStartRadius(float startRadius) {
		modeB.startRadius = startRadius;
	}

	public void setStartRadiusVar(float startRadiusVar) {
		modeB.startRadiusVar = startRadiusVar;
	}

	public void setStartSize(float startSize) {
		m_fStartSize = startSize;
	}

	public void setStartSizeVar(float startSizeVar) {
		m_fStartSizeVar = startSizeVar;
	}

	public void setStartSpin(float startSpin) {
		m_fStartSpin = startSpin;
	}

	public void setStartSpinVar(float startSpinVar) {
		m_fStartSpinVar = startSpinVar;
	}

	public void setTangentialAccel(float tangentialAccel) {
		modeA.tangentialAccel = tangentialAccel;
	}

	public void setTangentialAccelVar(float tangentialAccelVar) {
		modeA.tangentialAccelVar = tangentialAccelVar;
	}

	public void setTotalParticles(int totalParticles) {
		m_uTotalParticles = totalParticles;
	}

	/**
	 * Writes into the existing point rather than replacing it, unlike setGravity(CCPoint); the
	 * two-float setPosition and setSourcePosition work the same way.
	 */
	public void setGravity(float x, float y) {
		modeA.gravity.x = x;
		modeA.gravity.y = y;
	}

	public void setPosition(float x, float y) {
		m_tPosition.x = x;
		m_tPosition.y = y;
	}

	public void setSourcePosition(float x, float y) {
		m_tSourcePosition.x = x;
		m_tSourcePosition.y = y;
	}

	public BlendFunc m_tBlendFunc = new BlendFunc();

	/**
	 * Starts true, while the default blend pair makes getIsBlendAdditive return false; only
	 * setIsBlendAdditive sets the flag and the pair together.
	 */
	public boolean m_bIsBlendAdditive = true;

	public int m_ePositionType = ePositionTypeFree;

	public boolean m_bIsAutoRemoveOnFinish = false;

	/**
	 * parseInfoArguments uses whatever value this holds when a mode key is met, so it starts in
	 * gravity mode.
	 */
	public int m_nEmitterMode = eParticleModeGravity;

	public int m_uParticleCount = 0;

	public boolean m_bIsActive = true;

	public float m_fDuration = 0;

	public CCPoint m_tPosition = new CCPoint();

	public CCPoint m_tSourcePosition = new CCPoint();

	public CCPoint m_tPosVar = new CCPoint();

	public Color m_tStartColor = new Color();

	public Color m_tStartColorVar = new Color();

	public Color m_tEndColor = new Color();

	public Color m_tEndColorVar = new Color();

	public float m_fLife = 0;

	public float m_fLifeVar = 0;

	public float m_fAngle = 0;

	public float m_fAngleVar = 0;

	public float m_fStartSize = 0;

	public float m_fStartSizeVar = 0;

	public float m_fEndSize = 0;

	public float m_fEndSizeVar = 0;

	public float m_fStartSpin = 0;

	public float m_fStartSpinVar = 0;

	public float m_fEndSpin = 0;

	public float m_fEndSpinVar = 0;

	public float m_fEmissionRate = 0;

	public int m_uTotalParticles = 0;

	/**
	 * Set by setSprite to at least the summed hit extents of the chosen sprite.
	 */
	public float m_fSpriteFrameW = 0;

	public float m_fSpriteFrameH = 0;

	public int m_nSpriteFrame;

	/**
	 * Both mode holders are created with the object, so getters and setters for either mode work
	 * whatever m_nEmitterMode holds.
	 */
	public ModeA modeA = new ModeA();

	public ModeB modeB = new ModeB();

}
