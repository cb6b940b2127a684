package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.CCTexture;

/**
 * A box of a texture with its origin and hit ranges. Boxes are given as left, top, right, bottom
 * edges in texture pixels; the sprite-pack segment that loaded it is -1 when none has.
 */
public class CCSprite {
	public CCTexture texture;
	/**
	 * Stays -1 until setSegmentId is called.
	 */
	private int segmentId = -1;
	private float srcX, srcY, width, height, originX, originY;
	private int xHitL, xHitR, yHitU, yHitD, zHitF, zHitB;

	public CCTexture getTexture() {
		return texture;
	}

	public void setTexture(CCTexture texture) {
		this.texture = texture;
	}

	/**
	 * The whole image of the texture.
	 */
	public void setRegion(CCTexture texture) {
		this.texture = texture;
		// The box spans the texture's origin size from its top-left corner.
		setRegion(0, 0, texture.getOriginWidth(), texture.getOriginHeight());
	}

	public void setRegion(int left, int top, int right, int bottom) {
		srcX = left;
		srcY = top;
	}

	public void setBounds(int left, int top, int right, int bottom) {
		// Only the extents are kept: left 2, right 10 gives width 8, so where the box sits is
		// dropped.
		width = right - left;
		height = bottom - top;
	}

	public void setOrigin(int x, int y) {
		originX = x;
		originY = y;
	}

	public int getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(int segmentId) {
		this.segmentId = segmentId;
	}

	/**
	 * The six values are stored as given, with no check that each left edge lies below its right.
	 */
	public void setHitRangle(int xHitL, int xHitR, int yHitU, int yHitD, int zHitF, int zHitB) {
		this.xHitL = xHitL;
		this.xHitR = xHitR;
		this.yHitU = yHitU;
		this.yHitD = yHitD;
		this.zHitF = zHitF;
		this.zHitB = zHitB;
	}

	public int getXHitL() { return xHitL; }
	public int getXHitR() { return xHitR; }
	public int getYHitU() { return yHitU; }
	public int getYHitD() { return yHitD; }
	public int getZHitF() { return zHitF; }
	public int getZHitB() { return zHitB; }
	public float getOriginX() { return originX; }
	public float getOriginY() { return originY; }
	/**
	 * Width and height are also the source size that the batch's sprite draw casts back to int.
	 */
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getSrcX() { return srcX; }
	public float getSrcY() { return srcY; }
}
