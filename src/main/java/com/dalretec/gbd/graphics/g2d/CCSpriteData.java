package com.dalretec.gbd.graphics.g2d;

/**
 * One queued sprite draw. mIsCustomSize: 0 the sprite's own box, 1 the source box mX1, mY1 sized
 * mX2 by mY2, 2 the four corners mX1..mY4.
 */
public class CCSpriteData {
	/**
	 * mIsCustomSize picks which of the box fields below a draw reads.
	 */
	public int mSpriteId, mDepth, mIsCustomSize, mOriginX, mOriginY;
	public float mX, mY, mRed, mGreen, mBlue, mAlpha, mRotation, mScaleX, mScaleY;
	/**
	 * Read only when mIsCustomSize is 1 (mX1..mY2) or 2 (all eight).
	 */
	public float mX1, mY1, mX2, mY2, mX3, mY3, mX4, mY4;
	public boolean mFlipX, mFlipY, mIsAssignOrigin;
}
