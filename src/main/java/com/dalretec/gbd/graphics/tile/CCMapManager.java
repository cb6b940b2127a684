/*
 * Manages an array of iso map layers, each paired by position with one culling rectangle. The
 * three-argument initMap must run first to allocate both arrays, after which the per-layer initMap
 * configures each layer. Each frame, begin calls begin on every layer and recomputes the
 * rectangles from the canvas map offset and camera zoom. The writeSprite calls record the target
 * layer in mMapLayerIndex, skip sprites whose bounds miss that layer's rectangle, and forward the
 * rest. draw renders every layer only when the requested depth matches mMapDispDepth, and the
 * remaining methods forward to the indexed layer.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

public class CCMapManager implements CCDisposable {
	/**
	 * Chooses which rectangle isInDispWindow tests against; each writeSprite overload sets it
	 * before culling, and it keeps that value afterwards.
	 */
	public int mMapLayerIndex;
	public CCIsoMap[] cIsoMap;

	/**
	 * Set by the three-argument initMap or by setDispDepth.
	 */
	public int mMapDispDepth;

	public CCRect[] cRect;

	public int[] getCellAndRow(int mapLayerIndex, int x, int y) {
		return this.cIsoMap[mapLayerIndex].getCellAndRow(x, y);
	}

	/**
	 * Builds the sprite's bounds from its origin and size at (x, y); a negative index or a missing
	 * sprite returns false.
	 */
	private final boolean canbeWrite(int spriteIndex, float x, float y) {
		if (spriteIndex < 0) {
			return false;
		} else {
			CCSprite s = Gbd.canvas.getSprite(spriteIndex);

			int top, bottom, left, right;

			if (null == s) {
				return false;
			} else {
				// Example: a 32x16 sprite with origin (16,16) at (100,50) gives top 34, bottom 50,
				// left 84 and right 116.
				top = (int) (y - s.getOriginY());
				bottom = (int) (y + (s.getHeight() - s.getOriginY()));
				left = (int) (x - s.getOriginX());
				right = (int) (x + (s.getWidth() - s.getOriginX()));

				if (isInDispWindow(top, left, right, bottom)) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	public void begin() {
		for (CCIsoMap ccIsoMap : cIsoMap) {
			ccIsoMap.begin();
		}
		// calculate culling rectangle region
		int vieww, viewh;
		vieww = Gbd.graphics.getAppWidth();
		viewh = Gbd.graphics.getAppHeight();
		for (CCRect rect : cRect) {
			int offx, offy;
			// Offset and zoom always come from map 0 and camera 0, so every rectangle receives
			// identical bounds.
			offx = Gbd.canvas.getMapX(0) >> 16;
			offy = Gbd.canvas.getMapY(0) >> 16;
			float zoom = Gbd.canvas.getCurCamera(0).zoom;
			int halfw = vieww >> 1;
			int halfh = viewh >> 1;
			// Zoom above 1 widens the window by half the view per extra zoom unit. For example, an
			// 800x480 view with zero offsets and zoom 2 gives left -400, top -240, right 1200 and
			// bottom 720. The x offset is negated, while the y offset is added as it is.
			float left = -offx - (zoom - 1) * halfw;
			float top = offy - (zoom - 1) * halfh;
			float right = -offx + vieww + (zoom - 1) * halfw;
			float bottom = offy + viewh + (zoom - 1) * halfh;

			rect.left = (int) left;
			rect.top = (int) top;
			rect.right = (int) right;
			rect.bottom = (int) bottom;
		}
	}

	@Override
	public void dispose() {
	}

	/**
	 * Inclusive overlap test, so touching an edge counts as visible; the caller must set
	 * mMapLayerIndex first.
	 */
	public final boolean isInDispWindow(int top, int left, int right,
			int bottom) {
		CCRect rect = cRect[mMapLayerIndex];
		return right >= rect.left && left <= rect.right && bottom >= rect.top
				&& top <= rect.bottom;
	}

	/**
	 * Replaces any existing layers and rectangles, discarding earlier per-layer setup.
	 */
	public void initMap(int mapNum, int mapSpriteNum, int depth) {
		int i;

		cRect = new CCRect[mapNum];
		for (i = 0; i < mapNum; i++) {
			cRect[i] = new CCRect();
		}

		cIsoMap = new CCIsoMap[mapNum];
		for (i = 0; i < mapNum; i++) {
			cIsoMap[i] = new CCIsoMap();
		}

		mMapDispDepth = depth;
	}

	/**
	 * Requires the three-argument initMap to have run first, and mapIndex must be in range.
	 */
	public void initMap(int mapIndex, int itemNum, int gridNum,
			int tileWidth, int tileHeight, int mapDataCell,
			int mapDataRow, int[] mapSprite) {
		cIsoMap[mapIndex].initMap(itemNum, gridNum, tileWidth, tileHeight,
				mapDataCell, mapDataRow, mapSprite);
	}

	public final void closeMap(int mapIndex) {
	}

	public final void draw(OrthographicCamera camera, CCSpriteBatch batch,
			int depth) {
		if (mMapDispDepth != depth) {
			return;
		}
		int i = 0;
		// The counter i passes each layer its own rectangle from cRect.
		for (CCIsoMap ccIsoMap : cIsoMap) {
			ccIsoMap.draw(batch, camera, cRect[i]);
			i++;
		}
	}

	public final CCIsoMapData[][] getMapData(int mapIndex) {
		return cIsoMap[mapIndex].getMapData();
	}

	public final void setAttr(int mapIndex, int cell, int row, int attr) {
		cIsoMap[mapIndex].setAttr(cell, row, attr);
	}

	public final int getAttr(int mapIndex, int cell, int row) {
		return cIsoMap[mapIndex].getAttr(cell, row);
	}

	public final void setTerrain(int mapIndex, int cell, int row,
			int terrainIndex) {
		cIsoMap[mapIndex].setTerrain(cell, row, terrainIndex);
	}

	public final void setTerrainVisible(int mapIndex, boolean visible) {
		cIsoMap[mapIndex].setTerrainVisible(visible);
	}

	public final void setDispDepth(int depth) {
		mMapDispDepth = depth;
	}

	public final void updateTerrain(int mapIndex, int mapX, int mapY,
			int terrainIndex) {
		cIsoMap[mapIndex].updateTerrain(mapX, mapY, terrainIndex);
	}

	public final void updateAttr(int mapIndex, int mapX, int mapY, int attr) {
		cIsoMap[mapIndex].updateAttr(mapX, mapY, attr);
	}

	public final void updateMapCoord(int mapIndex, int X, int Y) {
		cIsoMap[mapIndex].setMapCoord(X, Y);
	}

	public final void writeSprite(int objIndex, float worldX, float worldY,
			int depth, float srcX, float srcY, float srcWidth, float srcHeight,
			float red, float green, float blue, float alpha, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY,
			int mapIndex) {
		mMapLayerIndex = mapIndex;
		if (!canbeWrite(objIndex, worldX, worldY)) {
			return;
		}
		cIsoMap[mapIndex].writeSprite(objIndex, worldX, worldY, depth, srcX,
				srcY, srcWidth, srcHeight, red, green, blue, alpha, scaleX, scaleY,
				rotation, flipX, flipY);
	}

	public final void writeSprite(int objIndex, float worldX, float worldY,
			int depth, int originX, int originY, float srcX, float srcY,
			float srcWidth, int srcHeight, float red, float green,
			float blue, float alpha, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY, int mapIndex) {
		mMapLayerIndex = mapIndex;
		// Culling uses the sprite's own origin, not the originX and originY passed in here.
		if (!canbeWrite(objIndex, worldX, worldY)) {
			return;
		}
		cIsoMap[mapIndex].writeSprite(objIndex, worldX, worldY, depth,
				originX, originY, srcX, srcY, srcWidth, srcHeight, red, green,
				blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public final void writeSprite(int objIndex, float worldX, float worldY,
			int depth, int originX, int originY, float red, float green,
			float blue, float alpha, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY, int mapIndex) {
		mMapLayerIndex = mapIndex;
		if (!canbeWrite(objIndex, worldX, worldY)) {
			return;
		}
		cIsoMap[mapIndex].writeSprite(objIndex, worldX, worldY, depth,
				originX, originY, red, green, blue, alpha, scaleX,
				scaleY, rotation, flipX, flipY);
	}

	public final void writeSprite(int objIndex, float worldX, float worldY,
			int depth, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX,
			boolean flipY, int mapIndex) {
		mMapLayerIndex = mapIndex;
		if (!canbeWrite(objIndex, worldX, worldY)) {
			return;
		}
		cIsoMap[mapIndex].writeSprite(objIndex, worldX, worldY, depth,
				red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	public final void writeSprite(int objIndex, float worldX, float worldY,
			int depth, int mapIndex) {
		mMapLayerIndex = mapIndex;
		if (!canbeWrite(objIndex, worldX, worldY)) {
			return;
		}
		cIsoMap[mapIndex].writeSprite(objIndex, worldX, worldY, depth);
	}

	public final int getMapWidth(int mapIndex) {
		return cIsoMap[mapIndex].getMapWidth();
	}

	public final int getMapHeight(int mapIndex) {
		return cIsoMap[mapIndex].getMapHeight();
	}

	public final int getMapX(int mapIndex) {
		return cIsoMap[mapIndex].getMapX();
	}

	public final int getMapY(int mapIndex) {
		return cIsoMap[mapIndex].getMapY();
	}
}
