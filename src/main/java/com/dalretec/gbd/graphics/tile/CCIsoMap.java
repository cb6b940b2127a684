/*
 * Keeps a staggered isometric tile grid and a per-frame list of sprite records, and draws both
 * through a CCSpriteBatch. initMap must run first: it lays out each tile's stage position, with
 * odd rows shifted half a tile right and rows half a tile apart, and allocates the sprite records
 * and the Y buckets. Each frame, begin() empties the records and buckets, writeSprite() appends a
 * record and files its slot in the bucket for its Y, and draw() paints the visible terrain, then
 * walks the buckets in order, sorting each by depth and then Y. The map offset mMapX/mMapY is read
 * through >>16 and shifts both terrain and sprites, while screen Y is flipped against appHeight.
 * getCellAndRow turns map pixels into a grid cell and row by testing the four corner triangles of
 * a tile's box.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.utils.CCShapeRenderer;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

/**
 * Grid storage is cMapData[row][cell]; the public accessors take (cell, row) but index row first.
 */
public class CCIsoMap implements CCDisposable {
	public final boolean Debug = false;
	/**
	 * Row spacing is half of mTileHeight, and odd rows shift right by half of mTileWidth.
	 */
	public int mTileHeight;
	public int mTileWidth;
	/**
	 * Number of cells per row and number of rows; these bound every grid index.
	 */
	public int mMapDataCell;
	public int mMapDataRow;
	/**
	 * Maps a tile's terrainIndex to a slot in CCSpriteManager.mSprite.
	 */
	public int[] mTerrainSprite;
	/**
	 * Map offset whose integer pixel part is taken with >>16 when drawing.
	 */
	public int mMapX;
	public int mMapY;
	/**
	 * Capacity of cObjectData, fixed by the first initMapOjbect call; mCurObjectDataCount is the
	 * next free record since begin().
	 */
	public int mObjectDataTotal;
	public int mCurObjectDataCount;
	public int mObjectIndexDataTotal;
	public int mMapWidth;
	public int mMapHeight;
	public CCIsoMapData cMapData[][];
	public CCSpriteData cObjectData[] = null;
	public CCIsoMapObjectIndexData cObjectIndexData[];
	/**
	 * Converts a record's Y into a bucket index; set so that Y from 0 up to the map height spans
	 * every bucket.
	 */
	public float mObjectIndexYRatio = 1.0f;
	public boolean mIsVisible;
	public boolean mIsTerrainVisible = false;
	public CCShapeRenderer cRenderer;

	/**
	 * Sorts every bucket, then draws the buckets in index order, so records with smaller Y are
	 * painted first and covered by those filed later. Only records filed since begin() are
	 * reached, through the bucket indices.
	 */
	private final void drawObjects(CCSpriteBatch kBatch) {
		sortObjectIndexData();
		final int appHeight = Gbd.graphics.getAppHeight();
		final int x = mMapX >> 16;
		final int y = mMapY >> 16;
		for (int i = 0; i < mObjectIndexDataTotal; ++i) {
			for (int t = 0; t < cObjectIndexData[i].mCurWriteCount; ++t) {
				final int spriteNo = cObjectIndexData[i].mObjectIndex[t];
				final int spriteIndex = cObjectData[spriteNo].mSpriteId;
				kBatch.setColor(cObjectData[spriteNo].mRed,
						cObjectData[spriteNo].mGreen,
						cObjectData[spriteNo].mBlue,
						cObjectData[spriteNo].mAlpha);
				// The origin is the one written with the object, if any, else the sprite's. When
				// flipped, it is mirrored across the sprite so that rotation and scale still pivot
				// around the same visual point.
				float ownOriginX = cObjectData[spriteNo].mIsAssignOrigin ? cObjectData[spriteNo].mOriginX
						: CCSpriteManager.mSprite[spriteIndex].getOriginX();
				float ownOriginY = cObjectData[spriteNo].mIsAssignOrigin ? cObjectData[spriteNo].mOriginY
						: CCSpriteManager.mSprite[spriteIndex].getOriginY();
				float originX = !cObjectData[spriteNo].mFlipX ? ownOriginX : CCSpriteManager.mSprite[spriteIndex]
						.getWidth()
						- ownOriginX;
				float originY = !cObjectData[spriteNo].mFlipY ? ownOriginY : CCSpriteManager.mSprite[spriteIndex]
						.getHeight()
						- ownOriginY;
				// Case 0 draws the sprite's whole source region at its own size; case 1 uses
				// mX1,mY1 as the source corner and mX2,mY2 as both source size and drawn size. Any
				// other value draws nothing.
				switch (cObjectData[spriteNo].mIsCustomSize) {
				case 0:
					// Screen Y counts up from the bottom, so the object's bottom edge (mY -
					// originY + height) is subtracted from appHeight, and the batch origin is
					// measured from the bottom as height - originY. E.g. appHeight 480, mY 100,
					// originY 10, height 40, y 0 gives 480 - 130 = 350.
					if (!cObjectData[spriteNo].mIsAssignOrigin)
						kBatch.draw(CCSpriteManager.mSprite[spriteIndex]
								.getTexture(), cObjectData[spriteNo].mX
								- originX + x, appHeight
								- (cObjectData[spriteNo].mY - originY
										+ CCSpriteManager.mSprite[spriteIndex]
												.getHeight()) + y,
								originX, CCSpriteManager.mSprite[spriteIndex]
										.getHeight() - originY,
								CCSpriteManager.mSprite[spriteIndex]
										.getWidth(), CCSpriteManager.mSprite[spriteIndex]
										.getHeight(),
								cObjectData[spriteNo].mScaleX,
								cObjectData[spriteNo].mScaleY,
								cObjectData[spriteNo].mRotation,
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getSrcX(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getSrcY(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getWidth(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getHeight(), cObjectData[spriteNo].mFlipX, cObjectData[spriteNo].mFlipY);
					else
						kBatch.draw(CCSpriteManager.mSprite[spriteIndex]
								.getTexture(), cObjectData[spriteNo].mX
								- originX + x, appHeight
								- (cObjectData[spriteNo].mY - originY
										+ CCSpriteManager.mSprite[spriteIndex]
												.getHeight()) + y,
								originX, CCSpriteManager.mSprite[spriteIndex]
										.getHeight() - originY,
								CCSpriteManager.mSprite[spriteIndex]
										.getWidth(), CCSpriteManager.mSprite[spriteIndex]
										.getHeight(),
								cObjectData[spriteNo].mScaleX,
								cObjectData[spriteNo].mScaleY,
								cObjectData[spriteNo].mRotation,
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getSrcX(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getSrcY(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getWidth(),
								(int) CCSpriteManager.mSprite[spriteIndex]
										.getHeight(), cObjectData[spriteNo].mFlipX, cObjectData[spriteNo].mFlipY);
					break;
				case 1:
					if (!cObjectData[spriteNo].mIsAssignOrigin)
						kBatch.draw(CCSpriteManager.mSprite[spriteIndex]
								.getTexture(), cObjectData[spriteNo].mX
								- originX + x, appHeight
								- (cObjectData[spriteNo].mY - originY
										+ CCSpriteManager.mSprite[spriteIndex]
												.getHeight()) + y,
								originX, CCSpriteManager.mSprite[spriteIndex]
										.getHeight() - originY,
								cObjectData[spriteNo].mX2, cObjectData[spriteNo].mY2,
										cObjectData[spriteNo].mScaleX,
								cObjectData[spriteNo].mScaleY,
								cObjectData[spriteNo].mRotation,
								(int) cObjectData[spriteNo].mX1,
								(int) cObjectData[spriteNo].mY1,
								(int) cObjectData[spriteNo].mX2,
								(int) cObjectData[spriteNo].mY2,
								cObjectData[spriteNo].mFlipX,
								cObjectData[spriteNo].mFlipY);
					else
						kBatch.draw(CCSpriteManager.mSprite[spriteIndex]
								.getTexture(), cObjectData[spriteNo].mX
								- originX + x, appHeight
								- (cObjectData[spriteNo].mY - originY
										+ CCSpriteManager.mSprite[spriteIndex]
												.getHeight()) + y,
								originX, CCSpriteManager.mSprite[spriteIndex]
										.getHeight() - originY,
								cObjectData[spriteNo].mX2, cObjectData[spriteNo].mY2,
								cObjectData[spriteNo].mScaleX,
								cObjectData[spriteNo].mScaleY,
								cObjectData[spriteNo].mRotation,
								(int) cObjectData[spriteNo].mX1,
								(int) cObjectData[spriteNo].mY1,
								(int) cObjectData[spriteNo].mX2,
								(int) cObjectData[spriteNo].mY2,
								cObjectData[spriteNo].mFlipX,
								cObjectData[spriteNo].mFlipY);
					break;
				}
			}
		}
	}

	// Barycentric test; points on an edge count as outside.
	public static boolean isInsideTriangle(int px, int py, int[] x, int[] y) {
		// Works relative to vertex 0; u is the weight of the edge to vertex 2 and v the weight of
		// the edge to vertex 1.
		px -= x[0];
		py -= y[0];
		float ax = x[1] - x[0];
		float ay = y[1] - y[0];
		float bx = x[2] - x[0];
		float by = y[2] - y[0];
		float dot11 = bx * bx + by * by;
		float dot01 = bx * ax + by * ay;
		float dot02 = bx * px + by * py;
		float dot00 = ax * ax + ay * ay;
		float dot12 = ax * px + ay * py;
		float denom = dot00 * dot11 - dot01 * dot01;
		denom = 1.0f / denom;
		float u = (dot00 * dot02 - dot01 * dot12) * denom;
		float v = (dot11 * dot12 - dot01 * dot02) * denom;
		// Strict comparisons make the point inside only when both weights are positive and sum
		// below one.
		return (u > 0) && (v > 0) && (u + v < 1);
	}

	/**
	 * Bubble sort of each bucket, ascending by depth and, for equal depth, ascending by Y. Only
	 * neighbours are swapped and only on a strict greater-than, so records that compare equal keep
	 * their write order.
	 */
	private final void sortObjectIndexData() {
		for (int i = 0; i < mObjectIndexDataTotal; ++i) {
			int k = cObjectIndexData[i].mCurWriteCount;
			while (k > 0) {
				int j = 0;
				while (j < k - 1) {
					if (cObjectData[cObjectIndexData[i].mObjectIndex[j]].mDepth > cObjectData[cObjectIndexData[i].mObjectIndex[j + 1]].mDepth) {
						int temp = cObjectIndexData[i].mObjectIndex[j];
						cObjectIndexData[i].mObjectIndex[j] = cObjectIndexData[i].mObjectIndex[j + 1];
						cObjectIndexData[i].mObjectIndex[j + 1] = temp;
					}
					else {
						// Reached only when depth is not greater, so the >= test below holds only
						// for equal depths. E.g. equal depth with Y 50 then 30 swaps to 30, 50.
						if (cObjectData[cObjectIndexData[i].mObjectIndex[j]].mY > cObjectData[cObjectIndexData[i].mObjectIndex[j + 1]].mY) {
							if (cObjectData[cObjectIndexData[i].mObjectIndex[j]].mDepth >= cObjectData[cObjectIndexData[i].mObjectIndex[j + 1]].mDepth) {
								int temp = cObjectIndexData[i].mObjectIndex[j];
								cObjectIndexData[i].mObjectIndex[j] = cObjectIndexData[i].mObjectIndex[j + 1];
								cObjectIndexData[i].mObjectIndex[j + 1] = temp;
							}
						}
					}
					++j;
				}
				--k;
			}
		}
	}

	/**
	 * Does nothing while the map is hidden, so records from the last frame are kept. Needs initMap
	 * first, since it walks cObjectIndexData.
	 */
	public final void begin() {
		if (!mIsVisible)
			return;
		mCurObjectDataCount = 0;
		for (CCIsoMapObjectIndexData data : cObjectIndexData) {
			data.clear();
		}
	}

	/**
	 * Inverse of converToStageX using Java's truncating division. E.g. tileWidth 64, row 3, mapX
	 * 100 gives (100 - 32) / 64 = 1.
	 */
	public final int converToLogicCell(int mapX, int row) {
		return (mapX - (row & 0x1) * (mTileWidth >> 1)) / mTileWidth;
	}

	/**
	 * Each row step is half a tile high. E.g. tileHeight 32, mapY 40 gives 40 / 16 = 2.
	 */
	public final int converToLogicRow(int mapY) {
		return mapY / (mTileHeight >> 1);
	}

	/**
	 * E.g. tileWidth 64: cell 2, row 1 gives 128 + 32 = 160.
	 */
	public final int converToStageX(int cell, int row) {
		return cell * mTileWidth + (row & 0x1) * (mTileWidth >> 1);
	}

	public final int converToStageY(int row) {
		return row * (mTileHeight >> 1);
	}

	public void dispose() {
		cMapData = null;
	}

	/**
	 * The rect is the clip area in map pixels; the rect overload of drawMapTerrain reads only the
	 * rect, not the camera.
	 */
	public final void draw(CCSpriteBatch kBatch, OrthographicCamera camera,
			CCRect rect) {
		if (!mIsVisible)
			return;
		if (mIsTerrainVisible)
			drawMapTerrain(kBatch, camera, rect);
		drawObjects(kBatch);
	}

	public final void drawMapTerrain(CCSpriteBatch kBatch,
			OrthographicCamera camera, CCRect cameraClipRect) {
		if (!mIsVisible)
			return;
		// The clip rect corners become grid ranges, widened and then clamped to the grid.
		final int appHeight = Gbd.graphics.getAppHeight();
		int startX, startY, endX, endY;
		startX = cameraClipRect.left;
		startY = cameraClipRect.top;
		endX = cameraClipRect.right;
		endY = cameraClipRect.bottom;
		int x = mMapX >> 16;
		int y = mMapY >> 16;
		// Widened by one before and two after, since the end bounds are exclusive and the diamonds
		// of the neighbouring staggered rows reach into the box.
		int beginData[] = getCellAndRow(startX, startY);
		beginData[0] -= 1;
		beginData[1] -= 1;
		int endData[] = getCellAndRow(endX, endY);
		endData[0] += 2;
		endData[1] += 2;
		if (beginData[0] < 0) {
			beginData[0] = 0;
		}
		if (beginData[1] < 0) {
			beginData[1] = 0;
		}
		if (endData[0] > mMapDataCell) {
			endData[0] = mMapDataCell;
		}
		if (endData[1] > mMapDataRow) {
			endData[1] = mMapDataRow;
		}
		// Rows go in increasing order, so each lower row paints over the tile corners of the row
		// above it that it overlaps; cells go right to left.
		for (int i = beginData[1]; i < endData[1]; ++i) {
			for (int j = endData[0] - 1; j >= beginData[0]; --j) {
				// A negative terrainIndex leaves the tile empty, and a null sprite slot is
				// skipped.
				if (cMapData[i][j].terrainIndex >= 0) {
					CCSprite kSprite = CCSpriteManager.mSprite[mTerrainSprite[cMapData[i][j].terrainIndex]];
					if (kSprite != null)
						kBatch.draw(kSprite.texture, cMapData[i][j].tileX + x,
								appHeight - (cMapData[i][j].tileY + mTileHeight)
										+ y, (int) kSprite.getSrcX(),
								(int) kSprite.getSrcY(),
								(int) kSprite.getWidth(),
								(int) kSprite.getHeight());
				}
			}
		}
	}

	/**
	 * Returns -1 for any cell or row outside the grid, so callers can probe neighbours without
	 * checking bounds.
	 */
	public final int getAttr(int cell, int row) {
		if (row >= 0 && cell >= 0 && row < mMapDataRow && cell < mMapDataCell) {
			return cMapData[row][cell].tileAttr;
		} else
			return -1;
	}

	/**
	 * Starts from the even-row tile whose box holds the point, then moves to a staggered neighbour
	 * if the point falls in one of the box's four corner triangles.
	 */
	public int[] getCellAndRow(int mapX, int mapY) {
		int cell = mapX / mTileWidth;
		// Each tile height holds one even row at its top, so the first guess is always even. E.g.
		// tileHeight 32, mapY 40 gives row 2.
		int row = (mapY / mTileHeight) * 2;
		int cellAndRow[] = { cell, row };
		// Negative coarse values are returned unchanged, with no corner test.
		if (cell >= 0 && row >= 0) {
			// The clamped copies are used only to look up the tile; the returned pair is adjusted
			// from the unclamped values.
			if (cell > mMapDataCell - 1) {
				cell = mMapDataCell - 1;
			}
			if (row > mMapDataRow - 1) {
				row = mMapDataRow - 1;
			}
			int x = mapX - cMapData[row][cell].tileX;
			int y = mapY - cMapData[row][cell].tileY;
			int compareX1[] = { 0, mTileWidth >> 1, 0 };
			int compareY1[] = { 0, 0, mTileHeight >> 1 };
			// The corners are top-left, top-right, bottom-right and bottom-left, each half a tile
			// wide and high. E.g. tile 64x32: point (10,5) lies in the top-left corner and gives
			// (-1,-1), point (50,30) lies in the bottom-right and gives (0,1), and (32,16) lies in
			// no corner and gives (0,0).
			if (isInsideTriangle(x, y, compareX1, compareY1))
			{
				cellAndRow[0] -= 1;
				cellAndRow[1] -= 1;
			} else {
				int compareX2[] = { mTileWidth >> 1, mTileWidth, mTileWidth };
				int compareY2[] = { 0, 0, mTileHeight >> 1 };
				if (isInsideTriangle(x, y, compareX2, compareY2))
				{
					cellAndRow[1] -= 1;
				} else {
					int compareX3[] = { mTileWidth, mTileWidth, mTileWidth >> 1 };
					int compareY3[] = { mTileHeight >> 1, mTileHeight,
							mTileHeight };
					if (isInsideTriangle(x, y, compareX3, compareY3))
					{
						cellAndRow[1] += 1;
					} else {
						int compareX4[] = { 0, mTileWidth >> 1, 0 };
						int compareY4[] = { mTileHeight >> 1, mTileHeight,
								mTileHeight };
						if (isInsideTriangle(x, y, compareX4, compareY4)) {
							cellAndRow[0] -= 1;
							cellAndRow[1] += 1;
						}
					}
				}
			}
			// Only the upper bound is clamped, so the result can be -1; updateAttr and
			// updateTerrain check for that.
			if (cellAndRow[0] > mMapDataCell - 1) {
				cellAndRow[0] = mMapDataCell - 1;
			}
			if (cellAndRow[1] > mMapDataRow - 1) {
				cellAndRow[1] = mMapDataRow - 1;
			}
		}
		return cellAndRow;
	}

	public final CCIsoMapData[][] getMapData() {
		return cMapData;
	}

	public final int getMapHeight() {
		return mMapHeight;
	}

	public final int getMapWidth() {
		return mMapWidth;
	}

	public final int getMapX() {
		return mMapX;
	}

	public final int getMapY() {
		return mMapY;
	}

	/**
	 * Must be called before any other member is used. It builds every tile, fills its defaults and
	 * positions, allocates the object storage, and makes the map visible.
	 */
	public void initMap(int MAX_ITEM_NUM, int MAX_GRID_NUM, int rTileWidth,
			int rTileHeight, int rMapDataCell, int rMapDataRow,
			int[] aMapSprite) {
		mMapDataCell = rMapDataCell;
		mMapDataRow = rMapDataRow;
		mTileWidth = rTileWidth;
		mTileHeight = rTileHeight;
		mTerrainSprite = aMapSprite;
		mMapX = 0;
		mMapY = 0;
		// Odd rows reach half a tile past this width.
		mMapWidth = mTileWidth * mMapDataCell;
		// The last row starts (rows - 1) half-heights down and is a full tile high. E.g. 10 rows
		// at height 32 give 11 * 16 = 176.
		mMapHeight = (mMapDataRow + 1) * (mTileHeight >> 1);
		cMapData = new CCIsoMapData[mMapDataRow][mMapDataCell];
		for (int i = 0; i < mMapDataRow; ++i) {
			for (int j = 0; j < mMapDataCell; ++j) {
				cMapData[i][j] = new CCIsoMapData();
			}
		}
		initMapData();
		initMapOjbect(MAX_ITEM_NUM, MAX_GRID_NUM);
		mIsVisible = true;
	}

	/**
	 * Resets every tile to terrain 0 and attribute 0 and recomputes its stage position.
	 */
	public final void initMapData() {
		for (int i = 0; i < mMapDataRow; ++i) {
			for (int j = 0; j < mMapDataCell; ++j) {
				cMapData[i][j].tileCell = j;
				cMapData[i][j].tileRow = i;
				cMapData[i][j].terrainIndex = 0;
				cMapData[i][j].tileAttr = 0;
				cMapData[i][j].tileX = converToStageX(j, i);
				cMapData[i][j].tileY = converToStageY(i);
			}
		}
	}

	/**
	 * Allocates only while cObjectData is null; later calls only reset the count, keeping the
	 * first capacities and bucket ratio.
	 */
	public final void initMapOjbect(int ITEM_NUM, int GRID_NUM) {
		mCurObjectDataCount = 0;
		if (cObjectData == null) {
			cObjectData = new CCSpriteData[ITEM_NUM];
			for (int i = 0; i < ITEM_NUM; i++) {
				cObjectData[i] = new CCSpriteData();
			}
			mObjectDataTotal = ITEM_NUM;
			// E.g. 44 buckets over a map 176 high gives 0.25, so Y 100 goes to bucket 25.
			mObjectIndexYRatio = (float) GRID_NUM / ((mMapDataRow + 1)
					* (mTileHeight >> 1));
			mObjectIndexDataTotal = GRID_NUM;
			cObjectIndexData = new CCIsoMapObjectIndexData[GRID_NUM];
			for (int i = 0; i < GRID_NUM; ++i) {
				cObjectIndexData[i] = new CCIsoMapObjectIndexData();
				cObjectIndexData[i].init(ITEM_NUM);
			}
		}
	}

	/**
	 * No bounds check; cell and row must lie inside the grid.
	 */
	public final void setAttr(int cell, int row, int rTileAttr) {
		cMapData[row][cell].tileAttr = rTileAttr;
	}

	/**
	 * Values are stored as given; drawing takes their integer pixel part with >>16.
	 */
	public final void setMapCoord(int rMapX, int rMapY) {
		mMapX = rMapX;
		mMapY = rMapY;

	}

	/**
	 * Y must lie between 0 and the map height from initMap, or the bucket index falls outside the
	 * array. The cast truncates toward zero.
	 */
	public final void setObjectIndexData(final float Y, int SpriteNo) {
		int index = (int) (Y * mObjectIndexYRatio);
		cObjectIndexData[index].writeObjectIndex(SpriteNo);
	}

	public final void setTerrain(int cell, int row, int index) {
		cMapData[row][cell].terrainIndex = index;
	}

	public final void setTerrainVisible(boolean isTerrainVisible) {
		mIsTerrainVisible = isTerrainVisible;
	}

	/**
	 * Writes only when both values are non-negative; getCellAndRow has already clamped the upper
	 * bounds.
	 */
	public final void updateAttr(int mapX, int mapY, int tileAttr) {
		int cell, row;
		int cellAndRow[] = getCellAndRow(mapX, mapY);
		cell = cellAndRow[0];
		row = cellAndRow[1];
		if (row >= 0 && cell >= 0) {
			cMapData[row][cell].tileAttr = tileAttr;
		}
	}

	public final void updateTerrain(int mapX, int mapY, int index) {
		int cell, row;
		int cellAndRow[] = getCellAndRow(mapX, mapY);
		cell = cellAndRow[0];
		row = cellAndRow[1];
		if (cell > mMapDataCell - 1) {
			cell = mMapDataCell - 1;
		}
		if (row > mMapDataRow - 1) {
			row = mMapDataRow - 1;
		}
		if (row >= 0 && cell >= 0) {
			cMapData[row][cell].terrainIndex = index;
		}
	}

	/**
	 * Draws the whole sprite with white tint, full alpha, scale 1, no rotation or flip, and the
	 * sprite's own origin.
	 */
	public final void writeSprite(int spriteIndex, float rX, float rY,
			int rDepth) {
		writeSprite(spriteIndex, rX, rY, rDepth, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 0.0f, false, false);
	}

	public final void writeSprite(int spriteIndex, float rX, float rY,
			int rDepth, float red, float green, float blue, float alpha,float scaleX ,float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		// Once capacity is reached, further records are dropped until the next begin().
		if (mCurObjectDataCount >= mObjectDataTotal) {
			return;
		}
		cObjectData[mCurObjectDataCount].mSpriteId = spriteIndex;
		cObjectData[mCurObjectDataCount].mX = rX;
		cObjectData[mCurObjectDataCount].mY = rY;
		cObjectData[mCurObjectDataCount].mDepth = rDepth;
		cObjectData[mCurObjectDataCount].mAlpha = alpha;
		cObjectData[mCurObjectDataCount].mRed = red;
		cObjectData[mCurObjectDataCount].mGreen = green;
		cObjectData[mCurObjectDataCount].mBlue = blue;
		// Stored as 360 minus the given angle, so the batch turns it the other way; e.g. 90 is
		// stored as 270.
		cObjectData[mCurObjectDataCount].mRotation = 360f - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipX;
		cObjectData[mCurObjectDataCount].mFlipY = flipY;
		cObjectData[mCurObjectDataCount].mScaleX = scaleX;
		cObjectData[mCurObjectDataCount].mScaleY = scaleY;
		// These two flags select the drawing branch in drawObjects and whether mOriginX/mOriginY
		// are read.
		cObjectData[mCurObjectDataCount].mIsCustomSize = 0;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = false;
		// The record's slot is filed under its Y so that drawObjects can reach it.
		setObjectIndexData(rY, mCurObjectDataCount);
		mCurObjectDataCount++;
	}

	/**
	 * Same as the full-sprite variant, but with an explicit origin that drawObjects uses in place
	 * of the sprite's.
	 */
	public final void writeSprite(int spriteIndex, float rX, float rY,
			int rDepth, int originX, int originY, float red, float green, float blue, float alpha,
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		if (mCurObjectDataCount >= mObjectDataTotal) {
			return;
		}
		cObjectData[mCurObjectDataCount].mSpriteId = spriteIndex;
		cObjectData[mCurObjectDataCount].mX = rX;
		cObjectData[mCurObjectDataCount].mY = rY;
		cObjectData[mCurObjectDataCount].mDepth = rDepth;
		cObjectData[mCurObjectDataCount].mAlpha = alpha;
		cObjectData[mCurObjectDataCount].mRed = red;
		cObjectData[mCurObjectDataCount].mGreen = green;
		cObjectData[mCurObjectDataCount].mBlue = blue;
		cObjectData[mCurObjectDataCount].mRotation = 360f - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipX;
		cObjectData[mCurObjectDataCount].mFlipY = flipY;
		cObjectData[mCurObjectDataCount].mScaleX = scaleX;
		cObjectData[mCurObjectDataCount].mScaleY = scaleY;
		cObjectData[mCurObjectDataCount].mIsCustomSize = 0;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = true;
		cObjectData[mCurObjectDataCount].mOriginX = originX;
		cObjectData[mCurObjectDataCount].mOriginY = originY;
		setObjectIndexData(rY, mCurObjectDataCount);
		mCurObjectDataCount++;
	}

	/**
	 * Draws a sub-region: x1,y1 is the source corner and x2,y2 the source and drawn size, with the
	 * sprite's own origin.
	 */
	public final void writeSprite(int spriteIndex, float rX, float rY,
			int rDepth, float x1, float y1, float x2, float y2, float red,
			float green, float blue, float alpha, float scaleX ,float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		if (mCurObjectDataCount >= mObjectDataTotal) {
			return;
		}
		cObjectData[mCurObjectDataCount].mSpriteId = spriteIndex;
		cObjectData[mCurObjectDataCount].mX = rX;
		cObjectData[mCurObjectDataCount].mY = rY;
		cObjectData[mCurObjectDataCount].mDepth = rDepth;
		cObjectData[mCurObjectDataCount].mAlpha = alpha;
		cObjectData[mCurObjectDataCount].mRed = red;
		cObjectData[mCurObjectDataCount].mGreen = green;
		cObjectData[mCurObjectDataCount].mBlue = blue;
		cObjectData[mCurObjectDataCount].mRotation = 360f - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipX;
		cObjectData[mCurObjectDataCount].mFlipY = flipY;
		cObjectData[mCurObjectDataCount].mScaleX = scaleX;
		cObjectData[mCurObjectDataCount].mScaleY = scaleY;
		cObjectData[mCurObjectDataCount].mX1 = x1;
		cObjectData[mCurObjectDataCount].mY1 = y1;
		cObjectData[mCurObjectDataCount].mX2 = x2;
		cObjectData[mCurObjectDataCount].mY2 = y2;
		cObjectData[mCurObjectDataCount].mIsCustomSize = 1;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = false;
		setObjectIndexData(rY, mCurObjectDataCount);
		mCurObjectDataCount++;
	}


	/**
	 * Sub-region variant with an explicit origin.
	 */
	public final void writeSprite(int spriteIndex, float rX, float rY,
			int rDepth, int originX, int originY,float x1, float y1, float x2,
			int y2, float red, float green, float blue, float alpha,
			float scaleX ,float scaleY, float rotation, boolean flipX, boolean flipY) {
		if (mCurObjectDataCount >= mObjectDataTotal){
			return;
		}
		cObjectData[mCurObjectDataCount].mSpriteId = spriteIndex;
		cObjectData[mCurObjectDataCount].mX = rX;
		cObjectData[mCurObjectDataCount].mY = rY;
		cObjectData[mCurObjectDataCount].mDepth = rDepth;
		cObjectData[mCurObjectDataCount].mAlpha = alpha;
		cObjectData[mCurObjectDataCount].mRed = red;
		cObjectData[mCurObjectDataCount].mGreen = green;
		cObjectData[mCurObjectDataCount].mBlue = blue;
		cObjectData[mCurObjectDataCount].mRotation = 360f - rotation;
		cObjectData[mCurObjectDataCount].mFlipX = flipX;
		cObjectData[mCurObjectDataCount].mFlipY = flipY;
		cObjectData[mCurObjectDataCount].mScaleX = scaleX;
		cObjectData[mCurObjectDataCount].mScaleY = scaleY;
		cObjectData[mCurObjectDataCount].mX1 = x1;
		cObjectData[mCurObjectDataCount].mY1 = y1;
		cObjectData[mCurObjectDataCount].mX2 = x2;
		cObjectData[mCurObjectDataCount].mY2 = y2;
		cObjectData[mCurObjectDataCount].mIsCustomSize = 1;
		cObjectData[mCurObjectDataCount].mIsAssignOrigin = true;
		cObjectData[mCurObjectDataCount].mOriginX = originX;
		cObjectData[mCurObjectDataCount].mOriginY = originY;
		setObjectIndexData(rY, mCurObjectDataCount);
		mCurObjectDataCount++;
	}

	/**
	 * Shifts a map X by half the app width times (zoom - 1). E.g. width 800, zoom 1.5 adds 200.
	 */
	public static final int converMapXToLogic(int mapPositionX, float zoom) {
		int appWidth = Gbd.graphics.getAppWidth();
		return (int) (mapPositionX + ((zoom - 1) * (appWidth >> 1)));
	}

	/**
	 * Same as the X version, but subtracts. E.g. height 480, zoom 1.5 takes away 120.
	 */
	public static final int converMapYToLogic(int mapPositionY, float zoom) {
		int appHeight = Gbd.graphics.getAppHeight();
		return (int) (mapPositionY - ((zoom - 1) * (appHeight >> 1)));
	}

	/**
	 * Mirrors an end X against the app width before the zoom shift. E.g. end 100, width 800, zoom
	 * 1 gives 700.
	 */
	public static final int converMapEndXToLogic(int mapEndPositionX,
			float zoom) {
		int appWidth = Gbd.graphics.getAppWidth();
		return (int) (-mapEndPositionX + appWidth + ((zoom - 1) * (appWidth >> 1)));
	}

	/**
	 * Adds the app height and the zoom shift to an end Y.
	 */
	public static final int converMapEndYToLogic(int mapEndPositionY,
			float zoom) {
		int appHeight = Gbd.graphics.getAppHeight();
		return (int) (mapEndPositionY + appHeight + ((zoom - 1) * (appHeight >> 1)));
	}

	/**
	 * Works out the visible area from the map offset and camera zoom rather than from a clip rect,
	 * then draws the same way as the rect overload.
	 */
	public final void drawMapTerrain(CCSpriteBatch kBatch,
			OrthographicCamera camera) {
		if (!mIsVisible)
			return;
		final int appHeight = Gbd.graphics.getAppHeight();
		final int appWidth = Gbd.graphics.getAppWidth();
		float zoom = camera.zoom;
		int x = mMapX >> 16;
		int y = mMapY >> 16;
		// Extra area uncovered on each side when zoomed out.
		float offsetX = (appWidth >> 1) * (zoom - 1.0f);
		float offsetY = (zoom - 1.0f) * (appHeight >> 1);
		// Tiles are drawn at tileX + x, so the visible map X starts at -x; the Y-up flip against
		// appHeight makes the visible tile Y start at +y.
		int beginData[] = getCellAndRow((int) (-x - offsetX),
				(int) (y - offsetY));
		beginData[0] -= 1;
		beginData[1] -= 1;
		int endData[] = getCellAndRow(
				(int) (-x + appWidth + offsetX),
				(int) (y + appHeight + offsetY));
		endData[0] += 2;
		endData[1] += 2;
		if (beginData[0] < 0) {
			beginData[0] = 0;
		}
		if (beginData[1] < 0) {
			beginData[1] = 0;
		}
		if (endData[0] > mMapDataCell) {
			endData[0] = mMapDataCell;
		}
		if (endData[1] > mMapDataRow) {
			endData[1] = mMapDataRow;
		}
		for (int i = beginData[1]; i < endData[1]; ++i) {
			for (int j = endData[0] - 1; j >= beginData[0]; --j) {
				if (cMapData[i][j].terrainIndex >= 0) {
					CCSprite kSprite = CCSpriteManager.mSprite[mTerrainSprite[cMapData[i][j].terrainIndex]];
					if (kSprite != null)
						kBatch.draw(kSprite.texture, cMapData[i][j].tileX + x,
								appHeight
										- (cMapData[i][j].tileY + mTileHeight)
										+ y, (int) kSprite.getSrcX(),
								(int) kSprite.getSrcY(),
								(int) kSprite.getWidth(),
								(int) kSprite.getHeight());
				}
			}
		}
	}

}
