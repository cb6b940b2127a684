/*
 * Draws a layered 2D scene, sending most calls to the sprite manager, text manager, camera or map
 * manager of the layer held in mCurCanvasLayer. The setup order is initCanvas to build the
 * per-layer managers, one sprite batch and the action cache, then updateViewport to build the
 * cameras, and optionally initMap. Each frame, begin() starts the managers, writeSprite and the
 * text calls queue work, and onDraw renders every layer, depth by depth, with that layer's camera,
 * then lets the action cache draw. The cameras, offsets and last texture are static, so every
 * canvas instance shares them.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.action.CCActionCache;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.graphics.font.CCBitmapFontCache;
import com.dalretec.gbd.graphics.particle.CCParticleSystem;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.tile.CCIsoMapData;
import com.dalretec.gbd.graphics.tile.CCMapManager;
import com.dalretec.gbd.math.Rectangle;
import com.dalretec.gbd.math.collision.CCShapeCollision;
import com.dalretec.gbd.opengl.GL10;
import com.dalretec.gbd.utils.CCTimer;

/**
 * Most methods index the per-layer arrays with mCurCanvasLayer without a range check, so that
 * index must lie below mCanvasLayerTotal and initCanvas must have run first.
 */
public class CCCanvas {

	/**
	 * The one batch that every layer draws through; initCanvas creates it with room for
	 * maxSpriteACTTotal.
	 */
	public CCSpriteBatch cSpriteBatch = null;

	/**
	 * One sprite manager per canvas layer, indexed by layer number; null until initCanvas.
	 */
	public CCSpriteManager mSpriteMgr[];

	/**
	 * One text manager per canvas layer, indexed the same way as mSpriteMgr.
	 */
	public CCTextManager mTextMgr[];

	public CCTextManager mActionText;

	/**
	 * Per layer, the number of depth passes onDraw makes; initCanvas sets each to 8, so depths 0
	 * to 7 are drawn.
	 */
	public int mZBufferDepth[];

	/**
	 * Count of layers that have a map manager; onDraw draws maps only for layers below it.
	 */
	public int mMapLayerTotal;

	/**
	 * A single action cache shared by all layers, so action calls do not depend on
	 * mCurCanvasLayer.
	 */
	public CCActionCache mActionCache;

	/**
	 * Stays null until initMap runs, and begin, onDraw and getMapY test for that.
	 */
	public CCMapManager mMapMgr[] = null;

	public static final float DepthFactor = 0.001f;

	/** Camera */
	public static OrthographicCamera[] mOrthoCamera;

	/**
	 * Filled by setViewRect; no other method here reads it.
	 */
	public Rectangle mViewRc = new Rectangle();

	/**
	 * Static and set to null at the start of each frame in begin().
	 */
	public static CCTexture mLastTexture;

	/**
	 * Optional per-layer callback that onDraw calls at each depth; a null entry is skipped.
	 */
	public CanvasDrawListenner cDrawListenner[];

	/**
	 * Static, so setTextOffset on one canvas changes it for every canvas, and each constructor
	 * call resets it to zero.
	 */
	public static int mTextOffsetX;
	public static int mTextOffsetY;

	/**
	 * Static like the text offset; set by setSpriteOffset and zeroed by the constructor.
	 */
	public static int mSpriteOffsetX;
	public static int mSpriteOffsetY;

	/* Blend functions */
	public static final int blendSrcFunc = GL10.GL_SRC_ALPHA;
	/**
	 * Standard alpha blending: result = src * srcAlpha + dst * (1 - srcAlpha), so a source alpha
	 * of 0.25 keeps 75 percent of what lies beneath.
	 */
	public static final int blendDstFunc = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public int mZBufferDepthMax;

	/** Layers */
	public int mCanvasLayerTotal;

	/**
	 * The layer that the text, sprite, ACT, hit, collision and camera calls act on; change it only
	 * through setCurCanvasLayer so the font cache and particle system follow it.
	 */
	public int mCurCanvasLayer;

	/**
	 * Zeroes the static offsets even when other canvases exist; the layer count stays 0 until
	 * initCanvas, so begin and onDraw loop over no layers before that.
	 */
	public CCCanvas() {
		mTextOffsetX = 0;
		mTextOffsetY = 0;
		mSpriteOffsetX = 0;
		mSpriteOffsetY = 0;
		mZBufferDepthMax = 8;
		mCanvasLayerTotal = 0;
		mCurCanvasLayer = 0;
	}

	/**
	 * Prefixes the folder with a double slash, so "hero.png" becomes "image//hero.png".
	 */
	public static final String getSpriteFullName(String fileName) {
		return "image" + "//" + fileName;
	}

	/**
	 * Same scheme with the bg folder: "sky.png" becomes "bg//sky.png".
	 */
	public static final String getBgFileFullName(String fileName) {
		return "bg" + "//" + fileName;
	}

    /**
     * Call once per frame before queuing sprites or text; it loops only over mCanvasLayerTotal, so
     * before initCanvas no sprite manager is touched, though the font cache still begins.
     */
    public void begin() {

		/* 清空纹理 */
		mLastTexture = null;

		/* 开始批处理 */
		for (int i = 0; i < mCanvasLayerTotal; ++i) {
			mSpriteMgr[i].begin();
		}

		Gbd.fontCache.begin();

		// Map managers exist only after initMap, so a scene without maps skips this step.
		if (null != mMapMgr) {
			for (CCMapManager it : mMapMgr) {
				it.begin();
			}
		}

	}

	/*******************************************************
	 * Text
	 *******************************************************/
	public final void closeText(int ID) {
		// Text IDs live in a per-layer range whose base is the layer index times 65536, so layer 2
		// passes 131072; the same base must reach the manager here as in loadText.
		mTextMgr[mCurCanvasLayer].closeText(ID, mCurCanvasLayer * 65536);

	}

	public final void closeTextAll() {
		// Passes the same layer base as closeText, so only the current layer's range is cleared.
		mTextMgr[mCurCanvasLayer].closeTextAll(mCurCanvasLayer * 65536);
	}

	public final boolean getTextVisible(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextVisible(ID);

	}

	public final int getTextXVal(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextXVal(ID);

	}
	public final int getTextYVal(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextYVal(ID);

	}

	/**
	 * Creates a blank text surface of the given size in the current layer's text manager, under
	 * that layer's ID base.
	 */
	public final void loadText(int width, int height, int ID, int depth, int xVal, int yVal,
			CCPicture.Format format) {
		mTextMgr[mCurCanvasLayer].loadText(width, height, ID,
				mCurCanvasLayer * 65536, depth, xVal, yVal, format);

	}

	public final void loadText(String fileName, int ID, int depth) {
		// Places the text at 0,0.
		loadText(fileName, ID, depth, 0, 0);

	}

	public final void loadText(String fileName, int ID, int depth, int xVal, int yVal) {
		// Loads from a file into the current layer's text manager, under the same layer base used
		// by closeText.
		mTextMgr[mCurCanvasLayer].loadText(fileName, ID,
				mCurCanvasLayer * 65536, depth, xVal,
				yVal);

	}

	/**
	 * Base mCanvasLayerTotal * 65536 is one past the last layer's range, so with 3 layers action
	 * text uses 196608 and cannot overlap layer 0 to 2 IDs.
	 */
	public final void loadTextForAction(int width, int height, int textSegmentId) {
		// Action text is placed beyond the last canvas layer
		mTextMgr[mCurCanvasLayer].loadTextForAction(width, height,
				mCanvasLayerTotal * 65536, textSegmentId);

	}

	/**
	 * @purpose: Update dynamic texture
	 * @param:  ID     Text ID 
	 * @param:  cPicture
	 * @param:  dstX       
	 * @param:  dstY       
	 */
	public final void updateTexture(int ID, CCPicture cPicture, int dstX,
			int dstY) {
		// Copies cPicture into the existing texture of text ID at dstX, dstY; the overload below
		// also passes a destination size.
		mTextMgr[mCurCanvasLayer].updateTexture(ID, cPicture, dstX, dstY);

	}

	public final void updateTexture(int ID, CCPicture cPicture, int dstX, int dstY,
			int dstWidth, int dstHeight) {
		mTextMgr[mCurCanvasLayer].updateTexture(ID, cPicture, dstX, dstY,
				dstWidth, dstHeight);
	}

	public final CCSprite getText(int ID) {
		// Returns the sprite object behind a text ID in the current layer, so callers can change
		// it directly.
		return mTextMgr[mCurCanvasLayer].getText(ID);
	}

	public final void setTextRotation(int ID, float rotation) {
		mTextMgr[mCurCanvasLayer].setTextRotation(ID, rotation);

	}

	public final void setTextScale(int ID, float scaleX, float scaleY) {
		mTextMgr[mCurCanvasLayer].setTextScale(ID, scaleX, scaleY);

	}

	public final void setTextDepth(int ID, int z) {
		// Changes which depth pass of onDraw draws this text; a depth at or above the layer's
		// mZBufferDepth is never reached by the loop.
		mTextMgr[mCurCanvasLayer].setTextDepth(ID, z);

	}

	public final void setTextOriginX(int ID, int originX) {
		mTextMgr[mCurCanvasLayer].setTextOriginX(ID, originX);
	}

	public final void setTextOriginY(int ID, int originY) {
		mTextMgr[mCurCanvasLayer].setTextOriginY(ID, originY);
	}

	public final void setTextXVal(int ID, int val) {
		mTextMgr[mCurCanvasLayer].setTextXVal(ID, val);
	}

	public final void setTextYVal(int ID, int val) {
		mTextMgr[mCurCanvasLayer].setTextYVal(ID, val);
	}

	public final void setTextVisible(int ID, boolean visible) {
		mTextMgr[mCurCanvasLayer].setTextVisible(ID, visible);
	}

	public final void setTextColor(int ID, float r, float g, float b, float a) {
		mTextMgr[mCurCanvasLayer].setTextColor(ID, r, g, b, a);
	}

	public final int getTextWidth(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextWidth(ID);
	}

	public final int getTextHeight(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextHeight(ID);
	}

	public final int getTextTotal() {
		// Read from the manager's field, not a method, so it holds whatever initText set up for
		// this layer.
		return mTextMgr[mCurCanvasLayer].mTextTotal;
	}

	public final CCTexture getTextTexture(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextTexture(ID);
	}

	public final void setTextFlipX(int ID, boolean flipX) {
		mTextMgr[mCurCanvasLayer].setTextFlipX(ID, flipX);
	}

	public final void setTextFlipY(int ID, boolean flipY) {
		mTextMgr[mCurCanvasLayer].setTextFlipY(ID, flipY);
	}

	public final void setTextFlipH(int ID, boolean flipH) {
		mTextMgr[mCurCanvasLayer].setTextFlipH(ID, flipH);
	}

	public final void setTextFlipV(int ID, boolean flipV) {
		mTextMgr[mCurCanvasLayer].setTextFlipV(ID, flipV);
	}

	public final void setTextAssignOrigin(int ID, boolean assignOrigin) {
		mTextMgr[mCurCanvasLayer].setTextAssignOrigin(ID, assignOrigin);
	}

	public final float getTextRotation(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextRotation(ID);
	}

	public final float getTextScaleX(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextScaleX(ID);
	}

	public final float getTextScaleY(int ID) {
		return mTextMgr[mCurCanvasLayer].getTextScaleY(ID);
	}

	/*******************************************************
	 * Sprite
	 *******************************************************/
	public final void writeSprite(int spriteIdx, int x, int y, int z) {
		// Each writeSprite overload forwards to the current layer's sprite manager; the int and
		// float position overloads differ only in the type passed through.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z);
	}

	public final void writeSprite(int spriteIdx, float x, float y, int z) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z);
	}

	/**
	 * Adds per-draw tint, scale, rotation and flipping to the plain position overloads.
	 */
	public final void writeSprite(int spriteIdx, int x, int y, int z,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, red,
				green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public final void writeSprite(int spriteIdx, float x, float y, int z,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, red,
				green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	/**
	 * Adds an origin for the transform; the float version below truncates it.
	 */
	public final void writeSprite(int spriteIdx, int x, int y, int z, int originX,
			int originY, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, red, green, blue, alpha, scaleX, scaleY, rotation,
				flipX, flipY);
	}

	public final void writeSprite(int spriteIdx, float x, float y, int z, int originX,
			int originY, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, red, green, blue, alpha, scaleX, scaleY, rotation,
				flipX, flipY);
	}

	public final void writeSprite(int spriteIdx, float x, float y, int z, float originX,
			float originY, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		// The float origins are cast to int, which truncates toward zero: 2.9 becomes 2 and -2.9
		// becomes -2.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, (int) originX,
				(int) originY, red, green, blue, alpha, scaleX, scaleY, rotation,
				flipX, flipY);
	}

	/**
	 * This set passes srcX, srcY, srcWidth and srcHeight, so only that part of the sprite's image
	 * is drawn.
	 */
	public void writeSprite(int spriteIdx, int x, int y, int z, int srcX,
			int srcY, int srcWidth, int srcHeight, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, srcX, srcY, srcWidth, srcHeight, 
				red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);

	}

	public void writeSprite(int spriteIdx, float x, float y, int z, int srcX,
			int srcY, int srcWidth, int srcHeight, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, srcX, srcY, srcWidth, srcHeight, 
				red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);

	}

	public void writeSprite(int spriteIdx, float x, float y, int z, float srcX,
			float srcY, float srcWidth, float srcHeight, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		// The source box is truncated to int here as well, the same as the origins.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, (int) srcX, (int) srcY,
				(int) srcWidth, (int) srcHeight, red, green, blue, alpha, scaleX, scaleY, rotation,
				flipX, flipY);

	}

	/**
	 * Takes both an origin and a source box; the next overload has the same arguments with a float
	 * position.
	 */
	public void writeSprite(int spriteIdx, int x, int y, int z, int originX,
			int originY, int srcX, int srcY, int srcWidth, int srcHeight,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, srcX, srcY, srcWidth, srcHeight, red, green,
				blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public void writeSprite(int spriteIdx, float x, float y, int z, int originX,
			int originY, int srcX, int srcY, int srcWidth, int srcHeight,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, srcX, srcY, srcWidth, srcHeight, red, green,
				blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public void writeSprite(int spriteIdx, float x, float y, int z, float originX,
			float originY, float srcX, float srcY, float srcWidth, int srcHeight,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		// Only srcWidth needs a cast, because srcHeight is already declared as int in this
		// overload.
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, (int) originX,
				(int) originY, (int) srcX, (int) srcY, (int) srcWidth, srcHeight,
				red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	/**
	 * The eight floats x1 to y4 are passed through unchanged, alongside the usual tint and
	 * transform arguments.
	 */
	public void writeSprite(int spriteIdx, int x, int y, int z,
			float x1, float y1, float x2, float y2, float x3,
			float y3, float x4, float y4, float red,
			float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, x1,
				y1, x2, y2, x3, y3, x4, y4, red,
				green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public void writeSprite(int spriteIdx, float x, float y, int z,
			float x1, float y1, float x2, float y2, float x3,
			float y3, float x4, float y4, float red,
			float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, x1,
				y1, x2, y2, x3, y3, x4, y4, red,
				green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	/**
	 * Same as the x1 to y4 form but with an explicit int origin placed before those eight floats.
	 */
	public void writeSprite(int spriteIdx, int x, int y, int z, int originX,
			int originY, float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4, float red, float green,
			float blue, float alpha, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, x1, y1, x2, y2, x3, y3, x4, y4, red, green,
				blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public void writeSprite(int spriteIdx, float x, float y, int z, int originX,
			int originY, float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4, float red, float green,
			float blue, float alpha, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		mSpriteMgr[mCurCanvasLayer].writeSprite(spriteIdx, x, y, z, originX,
				originY, x1, y1, x2, y2, x3, y3, x4, y4, red, green,
				blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public final void startAction(CCActionType actionType, int timerType) {
		// The action cache exists only after initCanvas; calling any action method earlier fails
		// on a null reference.
		mActionCache.startAction(actionType, timerType);
	}

	public void startAction(CCActionType actionType, int timerType, float decay) {
		mActionCache.startAction(actionType, timerType, decay);
	}

	public final void actionUpdate(float delta) {
		// Advances the shared action by delta; it is drawn once per frame at the end of onDraw.
		mActionCache.update(delta);
	}

	public final boolean isActionEnable() {
		return mActionCache.isActionEnable();
	}

	public final void setFadeSpeed(float speed) {
		mActionCache.setFadeSpeed(speed);
	}

	public final void initACT(int segment) {
		// ACT data is kept per layer, so these ACT calls affect only the current layer's sprite
		// manager.
		mSpriteMgr[mCurCanvasLayer].initACT(segment);
	}

	public final boolean loadACT(int segment) {
		// Returns the sprite manager's result unchanged.
		return mSpriteMgr[mCurCanvasLayer].loadACT(segment);
	}

	public final void freeACT(int segment) {
		mSpriteMgr[mCurCanvasLayer].freeACT(segment);
	}

	/**
	 * @purpose: Reset the action object and buffer
	 */
	public final void initAction() {
		mActionCache.init();
	}

	public final int getActionSyncTimerType() {
		return mActionCache.getActionSyncTimerType();
	}

	public final void setCompletionListener(
			OnActionCompleted completionListener) {
		mActionCache.setCompletionListener(completionListener);
	}

	public final void freeAll() {
		// Releases everything in the current layer's sprite manager only; other layers keep their
		// sprites.
		mSpriteMgr[mCurCanvasLayer].freeAll();
	}

	public final void loadACTBegin(String fileName) {
		// loadACTBegin and loadACTEnd bracket the loading of one file into the current layer's
		// sprite manager.
		mSpriteMgr[mCurCanvasLayer].loadACTBegin(fileName);
	}

	public final void loadACTEnd() {
		mSpriteMgr[mCurCanvasLayer].loadACTEnd();
	}

	public final void SetZBufferDepth(int depth) {
		// An out-of-range current layer is ignored here rather than throwing, unlike most other
		// per-layer calls.
		if (mCurCanvasLayer < mCanvasLayerTotal) {
			mZBufferDepth[mCurCanvasLayer] = depth;
		}

	}

	public final int getZBufferDepth() {
		// No range check, so this needs a current layer below mCanvasLayerTotal.
		return mZBufferDepth[mCurCanvasLayer];

	}

	/**
	 * @purpose: 获取Hit
	 */
	public final int getXHitL(int spriteIdx) {
		// The hit values are distances from the sprite's anchor: the collision methods below take
		// the left edge as x - XHitL and the right edge as x + XHitR.
		return mSpriteMgr[mCurCanvasLayer].getXHitL(spriteIdx);

	}

	public final int getXHitR(int spriteIdx) {
		return mSpriteMgr[mCurCanvasLayer].getXHitR(spriteIdx);

	}

	public final int getYHitD(int spriteIdx) {
		return mSpriteMgr[mCurCanvasLayer].getYHitD(spriteIdx);

	}

	public final int getYHitU(int spriteIdx) {
		return mSpriteMgr[mCurCanvasLayer].getYHitU(spriteIdx);

	}

	public final int getZHitF(int spriteIdx) {
		return mSpriteMgr[mCurCanvasLayer].getZHitF(spriteIdx);

	}

	public final int getZHitB(int spriteIdx) {
		return mSpriteMgr[mCurCanvasLayer].getZHitB(spriteIdx);

	}

	/**
	 * Overlap needs both axes: a sprite at x 100 with XHitL 10 and XHitR 10 spans 90 to 110, which
	 * collideSegmentonSegment then tests against left to right, and the same happens for top to
	 * bottom against y - YHitU to y + YHitD.
	 */
	public final boolean collideRectonSprite(int left, int top, int right,
			int bottom, int sACTIdx, int x, int y) {
		// A negative ACT index means no sprite, so it reports no hit without a lookup.
		if (sACTIdx < 0) {
			return false;
		}

		CCSprite sprite =  mSpriteMgr[mCurCanvasLayer].getSprite(sACTIdx);

		return (CCShapeCollision.collideSegmentonSegment(left, right, x
				- sprite.getXHitL(), x + sprite.getXHitR()) && CCShapeCollision
				.collideSegmentonSegment(top, bottom, y - sprite.getYHitU(),
						y + sprite.getYHitD()));
	}

	/**
	 * Builds the first box from a centre and its own hit distances: x 50 with xHitL 5 and xHitR 5
	 * spans 45 to 55; the sprite box is built as in the overload above.
	 */
	public final boolean collideRectonSprite(int x, int y, int xHitL, int xHitR,
			int yHitU, int yHitD, int sACTIdx, int spriteX, int spriteY) {
		if (sACTIdx < 0) {
			return false;
		}

		CCSprite sprite =  mSpriteMgr[mCurCanvasLayer].getSprite(sACTIdx);

		return (CCShapeCollision.collideSegmentonSegment(x - xHitL, x + xHitR,
				spriteX - sprite.getXHitL(), spriteX + sprite.getXHitR()) && CCShapeCollision
				.collideSegmentonSegment(y - yHitU, y + yHitD, spriteY - sprite.getYHitU(),
						spriteY + sprite.getYHitD()));
	}

	public final boolean collideSpriteonSprite(int sACTIdx1, int x1, int y1,
			int sACTIdx2, int x2, int y2) {
		// Either index below zero counts as no sprite, so there is no collision.
		if (sACTIdx1 < 0 || sACTIdx2 < 0)
			return false;

		CCSprite sprite1 = mSpriteMgr[mCurCanvasLayer].getSprite(sACTIdx1);
		
		CCSprite sprite2 = mSpriteMgr[mCurCanvasLayer].getSprite(sACTIdx2);
		
		// Each sprite's box is built from its anchor and hit distances, and the result is true
		// only when the X spans and the Y spans both overlap.
		return (CCShapeCollision.collideSegmentonSegment(x1 - sprite1.getXHitL(),
				x1 + sprite1.getXHitR(), x2 - sprite2.getXHitL(), x2
						+ sprite2.getXHitR()) && CCShapeCollision
				.collideSegmentonSegment(y1 - sprite1.getYHitU(), y1
						+ sprite1.getYHitD(), y2 - sprite2.getYHitU(), y2
						+ sprite2.getYHitD()));
	}

	public final void flush() {
		// Pushes what the batch has queued so far without ending it.
		cSpriteBatch.flush();

	}

	public int[] getCellAndRow(int MAX_ACT, int x, int y) {
		return new int[2];

	}

	public final void closeMap(int MAX_ACT) {

	}

	public final void closeMap(int MAX_ACT, int mapID) {

	}

	/**
	 * Offsets are added to the app size, so an 800 wide app with widthOffset -100 gives a 700 wide
	 * view.
	 */
	public final void setViewRect(int x, int y, int widthOffset, int heightOffset) {
		mViewRc.x = x;
		mViewRc.y = y;
		mViewRc.width = Gbd.graphics.getAppWidth() + widthOffset;
		mViewRc.height = Gbd.graphics.getAppHeight() + heightOffset;
	}

	/**
	 * 获取Map X
	 * @param mapIdx
	 * @return
	 */
	public final int getMapX(int mapIdx) {
		return 0;

	}

	public void initMap(int MAX_ACT, int mapID, int x, int y, int mapW,
			int mapH, int tileIndex, int[] tileIndey) {

	}

	public final CCIsoMapData[][] getMapData(int MAX_ACT, int mapID) {

		return null;
	}

	public final void setDispDepth(int mapDepth) {

	}

	public final int getMapWidth(int mapIdx) {
		return 0;
	}

	public final int getMapHeight(int mapIdx) {
		return 0;

	}

	public final OrthographicCamera getCurCamera() {

		// Needs updateViewport to have run, since the cameras are created there.
		return mOrthoCamera[mCurCanvasLayer];
	}

	/**
	 * Draws every layer in order; within a layer each depth pass submits map, text, draw listener,
	 * font, sprites and particles in that order, so later items in a pass are drawn after earlier
	 * ones at the same depth.
	 */
	public final void onDraw() {

		CCBitmapFontCache fontCache = Gbd.fontCache;
		CCParticleSystem particle = Gbd.particle;

		// Font and particle systems keep their own layer counts, so layers beyond those counts
		// skip their draws.
		int fontCacheLayerTotal = fontCache.getCanvasLayerTotal();
		int particleLayerTotal = particle.getCanvasLayerTotal();

		for (int mapLayer = 0; mapLayer < mCanvasLayerTotal; ++mapLayer) {
			// The camera is updated before its combined matrix is read, so a camera moved this
			// frame takes effect now.
			mOrthoCamera[mapLayer].update();
			cSpriteBatch.setProjectionMatrix(mOrthoCamera[mapLayer].combined);

			cSpriteBatch.begin();

			// Unless the caller updates particles itself, each layer's particles advance once per
			// frame by the timer delta, before drawing.
			if (!particle.isUserUpdate()) {
				particle.update(mapLayer, CCTimer.getDeltaTime());
			}

			for (int depth = 0; depth < mZBufferDepth[mapLayer]; ++depth) {

				// Maps are drawn only after initMap and only for the first mMapLayerTotal layers.
				if (null != mMapMgr && mapLayer < mMapLayerTotal) {
					mMapMgr[mapLayer].draw(mOrthoCamera[mapLayer], cSpriteBatch,
							depth);
				}

				mTextMgr[mapLayer].onDraw(cSpriteBatch, depth);

				/* 判断图层加载监听器是否存在 */
				if (cDrawListenner[mapLayer] != null) {
					cDrawListenner[mapLayer].onDraw(depth);
				}

				if (mapLayer < fontCacheLayerTotal) {
					fontCache.draw(mapLayer, cSpriteBatch, depth);

				}

				mSpriteMgr[mapLayer].onDraw(cSpriteBatch, depth);

				if (mapLayer < particleLayerTotal) {
					particle.draw(mapLayer, cSpriteBatch, depth);
				}

			}

			// The batch is begun and ended once per layer, because each layer needs its own
			// projection.
			cSpriteBatch.end();

		}

		// Runs after all layers have ended, so the action draws above the whole scene.
		mActionCache.onDraw(cSpriteBatch);

	}

	public final void initCanvas(int textTotal, int maxSpriteACT) {

		// One layer, with batch room of twice the per-layer sprite count: maxSpriteACT 200 gives
		// 400.
		initCanvas(1, textTotal, maxSpriteACT, (maxSpriteACT * 2));
	}

	public final void initCanvas(int textTotal, int maxSpriteACT,
			int maxSpriteACTTotal) {
		// One layer with an explicit batch size.
		initCanvas(1, textTotal, maxSpriteACT, maxSpriteACTTotal);

	}

	/**
	 * Like SetZBufferDepth, this ignores the call when the current layer is out of range.
	 */
	public final void setDrawListenner(CanvasDrawListenner drawListener) {
		if (mCurCanvasLayer < mCanvasLayerTotal) {
			cDrawListenner[mCurCanvasLayer] = drawListener;
		}

	}

	public final void initACT(String fileName, int segment) {
		mSpriteMgr[mCurCanvasLayer].initACT(fileName, segment);
	}

	/**
	 * Replaces every manager, listener, depth and the action cache, so earlier loads and listeners
	 * are dropped. It does not create cameras, so updateViewport must follow before onDraw.
	 */
	public final void initCanvas(int canvasLayerTotal, int textTotal,
			int maxSpriteACT, int maxSpriteACTTotal) {
		mCanvasLayerTotal = canvasLayerTotal;
		cDrawListenner = new CanvasDrawListenner[canvasLayerTotal];

		cSpriteBatch = new CCSpriteBatch(maxSpriteACTTotal);

		mSpriteMgr = new CCSpriteManager[canvasLayerTotal];
		mTextMgr = new CCTextManager[canvasLayerTotal];

		mActionText = new CCTextManager();

		mZBufferDepth = new int[canvasLayerTotal];

		// Each layer gets its own sprite and text managers of equal size and 8 depth passes.
		for (int i = 0; i < canvasLayerTotal; ++i) {
			mSpriteMgr[i] = new CCSpriteManager();
			mSpriteMgr[i].initSprite(maxSpriteACT);

			mTextMgr[i] = new CCTextManager();
			mTextMgr[i].initText(textTotal);

			mZBufferDepth[i] = 8;

		}

		// A new cache loses any listener or running action from before, and it must exist before
		// updateViewport runs.
		mActionCache = new CCActionCache();
	}

	/**
	 * Replaces any earlier map managers. Each map layer gets a manager holding mapNum maps, shown
	 * at depth 0; the layer index goes in as the manager's unused map sprite count.
	 */
	public final void initMap(int layerTotal, int mapNum) {
		mMapLayerTotal = layerTotal;

		mMapMgr = new CCMapManager[layerTotal];

		for (int i = 0; i < layerTotal; ++i) {
			mMapMgr[i] = new CCMapManager();
			mMapMgr[i].initMap(mapNum, i, 0);

		}
	}

	/**
	 * @purpose: Set the canvas horizontal vertical offset
	 */
	public void setSpriteOffset(int x, int y){
		// Static, so this shifts sprites for every canvas instance.
		mSpriteOffsetX = x;
		mSpriteOffsetY = y;
	}

	/**
	 * @purpose: Set text offset
     */
	public void setTextOffset(int x, int y){
		// Static, shared by all canvases like the sprite offset.
		mTextOffsetX = x;
		mTextOffsetY = y;
	}

    /**
     * Requires initCanvas first, for mCanvasLayerTotal and mActionCache. The first call, or one
     * after initCanvas asked for more layers, creates the cameras; other calls only resize them.
     * Each camera is centred on half the app size using integer division, so an 801 wide app
     * gives 400.
     */
    public void updateViewport() {
        final int appWidth = Gbd.graphics.getAppWidth();
        final int appHeight = Gbd.graphics.getAppHeight();

        // The cameras are static, so a second canvas with no more layers than the first reuses and
        // resizes them instead of creating new ones.
        if (null == mOrthoCamera || mOrthoCamera.length < mCanvasLayerTotal) {
            mOrthoCamera = new OrthographicCamera[mCanvasLayerTotal];

            for (int i = 0; i < mCanvasLayerTotal; ++i) {
                mOrthoCamera[i] = new OrthographicCamera(appWidth, appHeight);
                mOrthoCamera[i].position.set(appWidth / 2, appHeight / 2, 0);
            }

        } else {
            for (int i = 0; i < mCanvasLayerTotal; ++i) {
                mOrthoCamera[i].updateViewport(appWidth, appHeight);
                mOrthoCamera[i].position.set(appWidth / 2, appHeight / 2, 0);
            }
        }

        // Keeps the action cache sized to the same app area as the cameras.
        mActionCache.updateViewport(appWidth, appHeight);
    }

	public void resetViewPort() {
		// Maps 0,0 to app width and height with a depth range 0 to 100; the next onDraw overwrites
		// it with each layer's camera matrix.
		cSpriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, Gbd.graphics.getAppWidth(),
				Gbd.graphics.getAppHeight(), 0, 100);

	}

	/**
	 * @purpose: 获取Sprite
	 * @param: spriteIdx
	 */
	public final CCSprite getSprite(int spriteIdx) {
		// Looks up the sprite in the current layer only.
		return mSpriteMgr[mCurCanvasLayer].getSprite(spriteIdx);
	}
	
	/**
	 * @purpose: Get the camera of a canvas layer
	 * @param: mapLayerIdx  
	 * @return: OrthographicCamera, or null if the layer does not exist
	 */
	public final OrthographicCamera getCurCamera(int mapLayerIdx) {
		// Indexes at or above the layer count give null; a negative index is not checked and
		// throws.
		if(mapLayerIdx < mCanvasLayerTotal){
			return mOrthoCamera[mapLayerIdx];
		}
		return null;
	}
	
	
	/**
	 * @purpose: 获取Canvas SpriteBatch
	 */
	public final CCSpriteBatch getSpriteBatch() {
		return cSpriteBatch;
	}
	
	
	public final int getCurCanvasLayer() {
		return mCurCanvasLayer;
	}
	
	public final void setCurCanvasLayer(int curCanvasLayer) {
		// No range check here; the font cache and particle system get the same layer so their
		// per-layer calls follow this canvas.
		mCurCanvasLayer = curCanvasLayer;
		
		Gbd.fontCache.setCurCanvasLayer(curCanvasLayer);
		Gbd.particle.setCurCanvasLayer(curCanvasLayer);
	}
	
    //******************************* UnFinished ********************************
	public final int getAttr(int MAX_ACT, int px, int py) {
		return -1;

	}

	public final void setTerrain(int MAX_ACT, int px, int py, int terrain) {

	}

	public final void updateTerrain(int MAX_ACT, int px, int py, int terrain) {

	}

	public final void updateMapCoord(int MAX_ACT, int ML_xstart, int ML_ystart) {

	}

	public final int getMapY(int mapIdx) {
		// Returns 0 when no maps exist or the current layer has no map manager; otherwise asks
		// that layer's manager.
		if (null != mMapMgr && mCurCanvasLayer < mMapLayerTotal) {
			return mMapMgr[mCurCanvasLayer].getMapY(mapIdx);
		}
		return 0;
	}

	public final void setAttr(int MAX_ACT, int px, int py, int attr) {

	}

	public final void setTerrainVisible(int MAX_ACT, boolean ifVisable) {
	}

	public final void updateAttr(int MAX_ACT, int px, int py, int terrain) {

	}

	public final void writeMapSprite(int ACTIdx, float xVal, float yVal, int z,
			float scaleValX, float scalValY, float rotation,
			float redVal, float greenVal, float blueVal, float alphaVal,
			float xOrigin, float yOrigin, float width, float height,
			boolean flipH, boolean flipV, int MAX_MAP) {

	}

	public final void writeMapSprite(int ACTIdx, float xVal, float yVal, int z,
			float scaleValX, float scalValY, float rotation,
			float redVal, float greenVal, float blueVal, float alphaVal,
			boolean flipH, boolean flipV, int MAX_MAP) {

	}

	public final void writeMapSprite(int ACTIdx, float xVal, float yVal, int z,
			int MAX_MAP) {

	}

	public final void writeMapSprite(int ACTIdx, float xVal, float yVal, int z,
			int deltaX, int deltaY, float scaleValX, float scalValY,
			float rotation, float redVal, float greenVal, float blueVal,
			float alpha, boolean flipH, boolean flipV, int MAX_MAP) {
		
	}

	public final void writeMapSprite(int ACTIdx, float xVal, float yVal, int z,
			int deltaX, int deltaY, float groundX, float groundY, float xStart,
			int yStart, float scaleValX, float scalValY, float rotation,
			float redVal, float greenVal, float blueVal, float alpha,
			boolean flipH, boolean flipV, int MAX_MAP) {

	}

}
