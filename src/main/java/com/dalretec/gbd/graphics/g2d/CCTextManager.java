/*
 * Manages a fixed set of text image slots, each pairing a sprite in mText with a TextData record
 * at the same index that holds position, colour, scale, rotation, flip, depth and visibility.
 * initText sizes both arrays. The loadText variants and loadTextForAction first close whatever the
 * slot held. They then build a texture from a file or a blank size, register it in the shared
 * texture cache under a key made from segment and slot, and centre the sprite's origin. Setters
 * and updateTexture change a loaded slot. onDraw renders every visible slot of a requested depth,
 * turning top-down pixel positions into the batch's bottom-up y axis.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

public class CCTextManager {

	/**
	 * Per-slot drawing state. init() returns it to the empty state: invisible, mTextId -1, white
	 * opaque colour, unit scale, no rotation and no flips.
	 */
	private class TextData {
		public boolean mFlipX;
		public boolean mFlipY;
		public boolean mIsAssignOrigin;
		public boolean mIsVisible;

		public TextData() {
			init();
		}

		public final void init() {
			this.mIsVisible = false;
			this.mTextId = -1;
			this.mTextSegmentId = 0;
			this.mXVal = 0;
			this.mYVal = 0;
			this.mDepth = 0;
			this.mTextWidth = 0;
			this.mTextHeight = 0;
			this.mRed = 1.0f;
			this.mGreen = 1.0f;
			this.mBlue = 1.0f;
			this.mAlpha = 1.0f;
			this.mScaleX = 1.0f;
			this.mScaleY = 1.0f;
			this.mRotation = 0.0f;
			this.mFlipX = false;
			this.mFlipY = false;
			this.mIsAssignOrigin = false;
			this.mOriginX = 0;
			this.mOriginY = 0;
		}

		/**
		 * Used by onDraw only while mIsAssignOrigin is true; otherwise the sprite's own origin is
		 * used.
		 */
		public int mOriginX;
		public int mOriginY;
		/**
		 * -1 marks an empty slot; once loaded it holds the slot index, and onDraw uses it to pick
		 * the sprite.
		 */
		public int mTextId;
		public int mTextSegmentId;
		// Position in fixed point with 16 fractional bits
		public int mXVal;
		public int mYVal;
		/**
		 * onDraw draws the slot only in the pass whose depth equals this value.
		 */
		public int mDepth;
		public int mTextWidth;
		public int mTextHeight;
		public float mRed;
		public float mGreen;
		public float mBlue;
		public float mAlpha;
		public float mScaleX;
		public float mScaleY;
		public float mRotation;
	}

	/**
	 * One sprite per slot; it holds the texture and the region that onDraw reads back.
	 */
	public CCSprite[] mText = null;

	public TextData[] mTextData = null;

	/**
	 * Slot count, and also the multiplier in every cache key (segment * mTextTotal + slot), so
	 * changing it changes which keys later closes compute.
	 */
	public int mTextTotal = 0;

	/**
	 * Filled lazily from Gbd.textureCache by getTextureCache, which only the close methods call;
	 * each load calls closeText before it touches this field.
	 */
	public CCTextureCache mTextureCache = null;

	private final void getTextureCache() {
		if (mTextureCache == null) {
			mTextureCache = Gbd.textureCache;
		}
	}

	/**
	 * textSegmentId is not used; the cache entry removed is the one the slot was loaded under,
	 * keyed by its stored segment id and slot, so a slot that is already empty is left untouched.
	 */
	public final void closeText(int textId, int textSegmentId) {
		TextureCacheData data;

		getTextureCache();
		// Only a loaded slot has a cache entry, so an empty slot skips the removal. Key example:
		// with 8 slots, a slot 3 loaded under segment 2 removes key 2*8+3 = 19.
		if (mTextData[textId].mTextId != -1) {
			data = new TextureCacheData(1,
					mTextTotal * mTextData[textId].mTextSegmentId + textId);
			mTextureCache.removeTexture(data);

			mTextData[textId].init();
			// A loaded sprite carries its slot index as segment id, so -1 marks it as closed.
			mText[textId].setSegmentId(-1);
			mTextData[textId].mIsVisible = false;
		}
	}

	public final void closeTextAll(int textSegmentId) {
		TextureCacheData data;

		getTextureCache();
		for (int loop = 0; loop < mTextTotal; loop++) {
			if (mTextData[loop].mTextId != -1) {
				data = new TextureCacheData(1,
						mTextTotal * mTextData[loop].mTextSegmentId + loop);
				mTextureCache.removeTexture(data);

				mTextData[loop].init();
				mText[loop].setSegmentId(-1);
				mTextData[loop].mIsVisible = false;
			}
		}
	}

	public final CCSprite getText(int textId) {
		return mText[textId];
	}

	public final int getTextHeight(int textId) {
		return mTextData[textId].mTextHeight;
	}

	public final float getTextRotation(int textId) {
		return mTextData[textId].mRotation;
	}

	public final float getTextScaleX(int textId) {
		return mTextData[textId].mScaleX;
	}

	public final float getTextScaleY(int textId) {
		return mTextData[textId].mScaleY;
	}

	/**
	 * Unlike the other getters, this one checks for an empty slot and returns null.
	 */
	public final CCTexture getTextTexture(int textId) {
		if (mTextData[textId].mTextId == -1) {
			return null;
		}
		return mText[textId].texture;
	}

	public final int getTextTotal() {
		return mTextTotal;
	}

	public final boolean getTextVisible(int textId) {
		return mTextData[textId].mIsVisible;
	}

	public final int getTextWidth(int textId) {
		return mTextData[textId].mTextWidth;
	}

	/**
	 * Returns the raw 16.16 fixed-point value, so setTextXVal(5) reads back as 5 << 16 = 327680.
	 */
	public final int getTextXVal(int textId) {
		return mTextData[textId].mXVal;
	}

	public final int getTextYVal(int textId) {
		return mTextData[textId].mYVal;
	}

	/**
	 * Must run before any other method, because every method indexes mText and mTextData without a
	 * null or bounds check.
	 */
	public final void initText(int textTotal) {
		mTextTotal = textTotal;

		mText = new CCSprite[mTextTotal];
		mTextData = new TextData[mTextTotal];
		for (int loop = 0; loop < mTextTotal; loop++) {
			mText[loop] = new CCSprite();
			mTextData[loop] = new TextData();
		}
	}

	public final void loadText(String fileName, int textId, int textSegmentId,
			int depth) {
		loadText(fileName, textId, textSegmentId, depth, 0, 0);
	}

	/**
	 * Always uses slot 0. It creates a blank RGBA8888 texture and sets the stored centre to half
	 * the texture size, which places the top-left corner at 0,0.
	 */
	public final void loadTextForAction(int width, int height, int depth,
			int textSegmentId) {
		final int textId = 0;
		TextureCacheData data;

		// Besides freeing slot 0, this call fills mTextureCache, which the lines below need.
		closeText(textId, textSegmentId);
		CCTexture texture = new CCTexture(width, height, CCPicture.Format.RGBA8888);
		data = new TextureCacheData(1,
				mTextTotal * textSegmentId + textId);
		// If the key is already cached, the new texture is not added, but the sprite still uses
		// this new instance.
		if (mTextureCache.checkIsLoad(data) == false) {
			mTextureCache.addTexture(data, texture);
		}
		int textureWidth = texture.getOriginWidth();
		int textureHeight = texture.getOriginHeight();

		mText[textId].setRegion(texture);
		mText[textId].setSegmentId(textId);
		mText[textId].setOrigin((int) (textureWidth * 0.5f),
				(int) (textureHeight * 0.5f));
		mText[textId].setBounds(0, 0, textureWidth, textureHeight);
		mText[textId].setRegion(0, 0, textureWidth, textureHeight);
		mText[textId].setHitRangle(textureWidth / 2, textureWidth / 2,
				textureHeight / 2, textureHeight / 2, 0, 0);

		mTextData[textId].init();
		mTextData[textId].mIsVisible = true;
		mTextData[textId].mTextId = textId;
		mTextData[textId].mTextSegmentId = textSegmentId;
		mTextData[textId].mXVal = (int) (textureWidth * 0.5f) << 16;
		mTextData[textId].mYVal = (int) (textureHeight * 0.5f) << 16;
		mTextData[textId].mTextWidth = textureWidth;
		mTextData[textId].mTextHeight = textureHeight;
		mTextData[textId].mDepth = depth;
	}

	/**
	 * Draws only the slots whose depth matches, adding CCCanvas's text offset to every position.
	 */
	public final void onDraw(CCSpriteBatch batch, int depth) {
		int offsetX = CCCanvas.mTextOffsetX;
		int offsetY = CCCanvas.mTextOffsetY;

		int height = Gbd.graphics.getAppHeight();
		for (int loop = 0; loop < mTextTotal; loop++) {
			if (!mTextData[loop].mIsVisible
					|| mTextData[loop].mDepth != depth) {
				continue;
			}

			// Masks to the low 16 bits. Stored ids are slot indexes, so slot 5 stays 5 and each
			// slot draws its own sprite.
			int textId = mTextData[loop].mTextId & 0xffff;
			float originX = 0;
			float originY = 0;
			// A flip mirrors the origin across the sprite. For example, width 100 and origin 30
			// give origin 70 when flipped on x.
			if (!mTextData[loop].mFlipX) {
				if (!mTextData[loop].mIsAssignOrigin) {
					originX = mText[textId].getOriginX();
				} else {
					originX = mTextData[loop].mOriginX;
				}
			} else {
				if (!mTextData[loop].mIsAssignOrigin) {
					originX = mText[textId].getWidth()
							- mText[textId].getOriginX();
				} else {
					originX = mText[textId].getWidth()
							- mTextData[loop].mOriginX;
				}
			}
			if (!mTextData[loop].mFlipY) {
				if (!mTextData[loop].mIsAssignOrigin) {
					originY = mText[textId].getOriginY();
				} else {
					originY = mTextData[loop].mOriginY;
				}
			} else {
				if (!mTextData[loop].mIsAssignOrigin) {
					originY = mText[textId].getHeight()
							- mText[textId].getOriginY();
				} else {
					originY = mText[textId].getHeight()
							- mTextData[loop].mOriginY;
				}
			}
			float textWidth = mText[textId].getWidth();
			float textHeight = mText[textId].getHeight();
			batch.setColor(mTextData[loop].mRed, mTextData[loop].mGreen,
					mTextData[loop].mBlue, mTextData[loop].mAlpha);
			// Stored positions mark the origin point, so the origin is subtracted to reach the
			// corner. y is flipped against the app height: height 480, y 100, texture height 40
			// and originY 20 give 480 - (100 + 40 - 20) = 360.
			batch.draw(mText[textId].getTexture(), (mTextData[loop].mXVal >> 16)
					+ offsetX - originX, height
					- ((mTextData[loop].mYVal >> 16) + offsetY + textHeight - originY),
					originX, originY, textWidth, textHeight, mTextData[loop].mScaleX,
					mTextData[loop].mScaleY, mTextData[loop].mRotation,
					(int) mText[textId].getSrcX(),
					(int) mText[textId].getSrcY(), (int) textWidth, (int) textHeight,
					mTextData[loop].mFlipX, mTextData[loop].mFlipY);
		}
	}

	/**
	 * Draws slot 0 whenever it is visible, whatever its depth. It ignores the canvas offset and
	 * assigned origins, and does not mirror the origin on flips.
	 */
	public final void onDrawActionText(CCSpriteBatch batch) {
		int textId = 0;
		if (mTextData[textId].mIsVisible) {
			// The sprite is looked up through the stored text id
			int spriteId = mTextData[textId].mTextId;
			float textWidth = mText[spriteId].getWidth();
			float textHeight = mText[spriteId].getHeight();
			batch.setColor(mTextData[textId].mRed, mTextData[textId].mGreen,
					mTextData[textId].mBlue, mTextData[textId].mAlpha);

			float originX = mText[spriteId].getOriginX();
			float originY = mText[spriteId].getOriginY();
			batch.draw(mText[spriteId].getTexture(), (mTextData[textId].mXVal >> 16)
					- originX, Gbd.graphics.getAppHeight()
					- ((mTextData[textId].mYVal >> 16)
							+ mText[spriteId].getHeight() - originY), originX,
					originY, textWidth, textHeight, mTextData[textId].mScaleX,
					mTextData[textId].mScaleY, mTextData[textId].mRotation,
					(int) mText[spriteId].getSrcX(),
					(int) mText[spriteId].getSrcY(), (int) textWidth, (int) textHeight,
					mTextData[textId].mFlipX, mTextData[textId].mFlipY);
		}
	}

	public final void setTextAssignOrigin(int textId, boolean on) {
		mTextData[textId].mIsAssignOrigin = on;
	}

	public final void setTextColor(int textId, float r, float g, float b, float a) {
		mTextData[textId].mRed = r;
		mTextData[textId].mGreen = g;
		mTextData[textId].mBlue = b;
		mTextData[textId].mAlpha = a;
	}

	public final void setTextDepth(int textId, int depth) {
		mTextData[textId].mDepth = depth;
	}

	/**
	 * Writes the same field as setTextFlipX.
	 */
	public final void setTextFlipH(int textId, boolean flipH) {
		mTextData[textId].mFlipX = flipH;
	}

	public final void setTextFlipV(int textId, boolean flipV) {
		mTextData[textId].mFlipY = flipV;
	}

	public final void setTextFlipX(int textId, boolean flipX) {
		mTextData[textId].mFlipX = flipX;
	}

	public final void setTextFlipY(int textId, boolean flipY) {
		mTextData[textId].mFlipY = flipY;
	}

	public final void setTextOriginX(int textId, int textOriginX) {
		mTextData[textId].mOriginX = textOriginX;
	}

	public final void setTextOriginY(int textId, int textOriginY) {
		mTextData[textId].mOriginY = textOriginY;
	}

	public final void setTextRotation(int textId, float rotation) {
		mTextData[textId].mRotation = rotation;
	}

	public final void setTextScale(int textId, float scaleX, float scaleY) {
		mTextData[textId].mScaleX = scaleX;
		mTextData[textId].mScaleY = scaleY;
	}

	public final void setTextVisible(int textId, boolean on) {
		mTextData[textId].mIsVisible = on;
	}

	/**
	 * Takes whole pixels and stores them as 16.16 fixed point, which onDraw shifts back with >>
	 * 16.
	 */
	public final void setTextXVal(int textId, int xVal) {
		mTextData[textId].mXVal = xVal << 16;
	}

	public final void setTextYVal(int textId, int yVal) {
		mTextData[textId].mYVal = yVal << 16;
	}

	/**
	 * Paints the picture into the slot's texture. The cache holds that same texture object, so the
	 * change shows on the next draw. An empty slot is ignored.
	 */
	public final void updateTexture(int textId, CCPicture picture, int dstX, int dstY) {
		if (mTextData[textId].mTextId != -1) {
			mText[textId].texture.draw(picture, dstX,
					dstY);
		}
	}

	public final void loadText(String fileName, int textId, int textSegmentId,
			int depth, int xVal, int yVal) {
		TextureCacheData data;

		// Frees the slot's previous cache entry and ensures mTextureCache is set before it is used
		// below.
		closeText(textId, textSegmentId);
		// The file name is resolved to a full path through CCCanvas before the texture is loaded.
		String xmlBgPath = CCCanvas.getBgFileFullName(fileName);
		CCTexture texture = new CCTexture(xmlBgPath);
		data = new TextureCacheData(1,
				mTextTotal * textSegmentId + textId);
		if (mTextureCache.checkIsLoad(data) == false) {
			mTextureCache.addTexture(data, texture);
		}
		int textureWidth = texture.getOriginWidth();
		int textureHeight = texture.getOriginHeight();

		mText[textId].setRegion(texture);
		mText[textId].setSegmentId(textId);
		mText[textId].setOrigin((int) (textureWidth * 0.5f),
				(int) (textureHeight * 0.5f));
		mText[textId].setBounds(0, 0, textureWidth, textureHeight);
		mText[textId].setRegion(0, 0, textureWidth, textureHeight);
		mText[textId].setHitRangle(textureWidth / 2, textureWidth / 2,
				textureHeight / 2, textureHeight / 2, 0, 0);

		mTextData[textId].init();
		mTextData[textId].mIsVisible = true;
		mTextData[textId].mTextId = textId;
		mTextData[textId].mTextSegmentId = textSegmentId;
		// Stores the centre, not the corner. For example, xVal 10 and width 101 give (10 + 50) <<
		// 16 = 3932160, since (int) 50.5 is 50.
		mTextData[textId].mXVal = (xVal + (int) (textureWidth * 0.5f)) << 16;
		mTextData[textId].mYVal = (yVal + (int) (textureHeight * 0.5f)) << 16;
		mTextData[textId].mTextWidth = textureWidth;
		mTextData[textId].mTextHeight = textureHeight;
		mTextData[textId].mDepth = depth;
	}

	public final void updateTexture(int textId, CCPicture picture, int x, int y,
			int width, int height) {
		if (mTextData[textId].mTextId != -1) {
			mText[textId].texture.draw(picture, x, y, width, height);
		}
	}

	/**
	 * Same flow as the file-based loadText, but it starts from a blank texture of the given size
	 * and format, meant to be painted later with updateTexture.
	 */
	public final void loadText(int width, int height, int textId,
			int textSegmentId, int depth, int xVal, int yVal, CCPicture.Format format) {
		TextureCacheData data;

		closeText(textId, textSegmentId);
		CCTexture texture = new CCTexture(width, height, format);
		data = new TextureCacheData(1,
				mTextTotal * textSegmentId + textId);
		if (mTextureCache.checkIsLoad(data) == false) {
			mTextureCache.addTexture(data, texture);
		}

		int textureWidth = texture.getOriginWidth();
		int textureHeight = texture.getOriginHeight();
		mText[textId].setRegion(texture);
		mText[textId].setSegmentId(textId);
		mText[textId].setOrigin((int) (textureWidth * 0.5f),
				(int) (textureHeight * 0.5f));
		mText[textId].setBounds(0, 0, textureWidth, textureHeight);
		mText[textId].setRegion(0, 0, textureWidth, textureHeight);
		mText[textId].setHitRangle(textureWidth / 2, textureWidth / 2,
				textureHeight / 2, textureHeight / 2, 0, 0);

		mTextData[textId].init();
		mTextData[textId].mIsVisible = true;
		mTextData[textId].mTextId = textId;
		mTextData[textId].mTextSegmentId = textSegmentId;
		mTextData[textId].mXVal = (xVal + (int) (textureWidth * 0.5f)) << 16;
		mTextData[textId].mYVal = (yVal + (int) (textureHeight * 0.5f)) << 16;
		mTextData[textId].mTextWidth = textureWidth;
		mTextData[textId].mTextHeight = textureHeight;
		mTextData[textId].mDepth = depth;
	}
}
