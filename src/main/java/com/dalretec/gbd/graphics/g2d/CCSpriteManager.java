/*
 * Reads a packed sprite data file into a static table of CCSprite objects, then queues and draws
 * those sprites each frame. Loading runs between loadACTBegin, which reads the whole file into
 * memory and finds where the segment table starts, and loadACTEnd, which drops that buffer. In
 * between, initACT loads every texture of one segment at once, while loadACT loads one texture per
 * call. Each texture goes into the shared texture cache under a key built from its segment number,
 * and each sprite record fills the mSprite entry at its sprite id, so initSprite must have sized
 * that array first. Per frame, begin empties the queue, the writeSprite overloads append entries,
 * and onDraw replays the entries of one depth into a batch.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loading reuses the three scratch records below for every header and sprite it reads, so their
 * contents only reflect the last record parsed.
 */
public class CCSpriteManager {
	/**
	 * Per-frame draw queue filled by writeSprite and read by onDraw; only the first
	 * mCurDrawSpriteCount entries belong to the current frame.
	 */
	public CCSpriteData[] mSpriteData = null;
	public ResFileHead mResFileHead = new ResFileHead();
	public TextureFileHead mTextureFileHead = new TextureFileHead();
	public SpriteResData mSpriteResData = new SpriteResData();
	/**
	 * Byte position of the segment table inside mFileBuff, set by readDataOffset; the entry for
	 * segment n sits at m_nDataOffset + n*ResFileHeadSize.
	 */
	public int m_nDataOffset = 0;
	public CCTextureCache mTextureCache = null;
	/**
	 * Whole data file read by loadCfgFile; null before loadACTBegin and after loadACTEnd.
	 */
	public byte[] mFileBuff = null;
	/**
	 * Zero when no file is loaded or the read failed; initACT stops on zero.
	 */
	public long mFileLen = 0;
	/**
	 * Capacity of the draw queue and the number of sprites scanned by freeAll and freeACT.
	 */
	public int mSpriteTotal = 0;
	/**
	 * True while loadACT is partway through a segment.
	 */
	public boolean mFirstLoadACT = false;
	/**
	 * Index of the texture header that the next loadACT call reads.
	 */
	public int mCurLoadTexureIdx = 0;
	/**
	 * Number of entries queued this frame.
	 */
	public int mCurDrawSpriteCount = 0;
	/**
	 * Number of queued entries onDraw has handled so far; it carries over between depth passes.
	 */
	public int mCurDrawedSpriteCount = 0;
	/**
	 * Byte sizes of the on-disk records: a 64-byte texture name; a 4-byte segment entry (2-byte
	 * count, 2-byte address); a 72-byte texture header (4 + 4 + 64); a 26-byte sprite record
	 * (thirteen 2-byte fields).
	 */
	public static final int TextureNameLength = 64;
	public static final int ResFileHeadSize = 4;
	public static final int TexureFileHeadSize = 72;
	public static final int SpriteDataSize = 26;
	
	/**
	 * Static, so every manager shares it; indexed directly by the sprite ids stored in the data
	 * file.
	 */
	public static CCSprite[] mSprite = null;
	
	public CCSpriteManager() {
	}
	
	private void loadCfgFile(String filename) {
		// A buffer already present is kept, so a second loadACTBegin without loadACTEnd keeps
		// working on the first file even if filename differs.
		if (mFileBuff != null) return;
		
		FileHandle file = Gbd.files.internal(filename);
		mFileLen = file.length();
		// The buffer is sized once from the reported length; readFully throws if the stream ends
		// before it is full, which lands in the catch.
		mFileBuff = new byte[(int) mFileLen];
		
		try (InputStream instream = file.read()) {
			new DataInputStream(instream).readFully(mFileBuff);
		} catch (IOException e) {
			e.printStackTrace();
			// A zero length makes initACT skip its work; the partly filled buffer stays allocated
			// until closeCfgFile.
			mFileLen = 0;
		}
	}
	
	private void closeCfgFile() {
		if (mFileBuff != null) {
			mFileBuff = null;
		}
		mFileLen = 0;
	}
	
	/**
	 * Copies dstlength bytes starting at src[srcoffset] into dst from index 0; nothing is clipped,
	 * so both arrays must be long enough.
	 */
	private final void copyBufferData(byte[] src, byte[] dst, int srcoffset, int dstlength) {
		for (int i = 0; i < dstlength; ++i) {
			dst[i] = src[i + srcoffset];
		}
	}
	
	/**
	 * Reads len bytes as an unsigned little-endian number; the & 0xff keeps Java's signed bytes
	 * from adding negative values. Example: bytes 0x34, 0x12 with len 2 give 0x34 + (0x12 << 8) =
	 * 0x1234 = 4660. With len 4, a top byte of 0x80 or more gives a negative int.
	 */
	private final int getBufferData(byte[] src, int srcoffset, int len) {
		int result = 0;
		for (int i =0; i < len; ++i) {
			result += (src[srcoffset+i] & 0xff) << (i * 8);
		}
		return result;
	}
	
	private void readDataOffset() {
		// files starting with "DEX" carry their own header length
		if (mFileBuff != null && mFileBuff[0] == 68 && mFileBuff[1] == 69 && mFileBuff[2] == 88) {
			// The four bytes after the marker, read little-endian, give the header length; values
			// under 128 are raised to 128, and the 7 skips the marker and these four bytes.
			// Example: 200 gives an offset of 207, while 50 gives 135.
			int version = getBufferData(mFileBuff, 3, 4);
			if (version < 128)
				m_nDataOffset = 7 + 128;
			else
				m_nDataOffset = 7 + version;
			((CCAndroidApplication) Gbd.app).setPacChkSwitch(true);
			((CCAndroidApplication) Gbd.app).setSpriteDataBuff(mFileBuff, version);
		} else {
			// Without the marker, the table starts at a fixed 27 bytes, and 20 is passed on in
			// place of a version.
			m_nDataOffset = 27;
			((CCAndroidApplication) Gbd.app).setPacChkSwitch(true);
			((CCAndroidApplication) Gbd.app).setSpriteDataBuff(mFileBuff, 20);
		}
	}
	
	/**
	 * Binds to the global cache on first use, because mTextureCache starts null; each path that
	 * touches the cache goes through this or a matching check.
	 */
	private final void initTextureCache() {
		if (mTextureCache == null)
			mTextureCache = Gbd.textureCache;
	}
	
	/**
	 * Must run before initACT(int) or loadACT, which read mFileBuff at m_nDataOffset.
	 */
	public void loadACTBegin(String filename) {
		loadCfgFile(filename);
		readDataOffset();
	}
	
	/**
	 * Drops the buffer and turns off the switch set in readDataOffset; a loadACT sequence must
	 * have returned true first, since each of its calls reads mFileBuff.
	 */
	public void loadACTEnd() {
		closeCfgFile();
		((CCAndroidApplication) Gbd.app).setPacChkSwitch(false);
	}
	
	/**
	 * One-shot form: opens the file, loads the whole segment and closes the file again.
	 */
	public void initACT(String filename, int segment) {
		loadACTBegin(filename);
		initACT(segment);
		loadACTEnd();
	}
	
	public void initACT(int segment) {
		initTextureCache();
		if (mFileLen == 0)
			return;
		
		// All textures of a segment are added under this single key, and a key already present
		// counts as loaded, so repeat calls for a loaded segment do nothing.
		TextureCacheData key = new TextureCacheData(0, segment);
		if (mTextureCache.checkIsLoad(key))
			return;
		
		// Segment entry: a 2-byte texture count, then the 2-byte address of the segment's first
		// texture header. Example: with an offset of 27 and segment 3, the count comes from bytes
		// 39-40 and the address from bytes 41-42.
		mResFileHead.mTextureNum = getBufferData(mFileBuff, m_nDataOffset +segment*ResFileHeadSize, 2);
		mResFileHead.mFileAddr = getBufferData(mFileBuff, m_nDataOffset + segment*ResFileHeadSize+2, ResFileHeadSize-2);
		for (int i=0; i<mResFileHead.mTextureNum; ++i) {
			// load Head
			int offset = i*TexureFileHeadSize + mResFileHead.mFileAddr;
			// Texture header i starts 72*i bytes after the segment address and holds the sprite
			// count (4 bytes), the address of its sprite records (4 bytes) and a 64-byte name.
			mTextureFileHead.mSpriteNum = getBufferData(mFileBuff, offset, 4);
			mTextureFileHead.mSpriteDataAddr = getBufferData(mFileBuff, offset+4, 4);
			copyBufferData(mFileBuff, mTextureFileHead.mTextureName, offset+8, TextureNameLength);
			String textureName = new String(mTextureFileHead.mTextureName);
			// String.trim removes every char up to U+0020, so it strips the NUL padding of the
			// fixed-width name along with any spaces.
			textureName = textureName.trim();
			CCTexture texture = new CCTexture(Gbd.files.internal(CCCanvas.getSpriteFullName(textureName)));

			// save Texture info
			mTextureCache.addTexture(key, texture);
			
			// load sprite
			for (int j=0; j<mTextureFileHead.mSpriteNum; ++j) {
				// Record j of this texture starts 26*j bytes after mSpriteDataAddr, e.g. j = 2
				// starts at +52.
				int spriteOffset = mTextureFileHead.mSpriteDataAddr + j*SpriteDataSize;
				mSpriteResData.SpriteID = getBufferData(mFileBuff, spriteOffset, 2);
				mSpriteResData.Left = getBufferData(mFileBuff, spriteOffset+2, 2);
				mSpriteResData.Top = getBufferData(mFileBuff, spriteOffset+4, 2);
				mSpriteResData.Right = getBufferData(mFileBuff, spriteOffset+6, 2);
				mSpriteResData.Bottom = getBufferData(mFileBuff, spriteOffset+8, 2);
				mSpriteResData.CenterX = getBufferData(mFileBuff, spriteOffset +10, 2);
				mSpriteResData.CenterY = getBufferData(mFileBuff, spriteOffset +12, 2);
				mSpriteResData.HitXL = getBufferData(mFileBuff, spriteOffset +14, 2);
				mSpriteResData.HitXR = getBufferData(mFileBuff, spriteOffset +16, 2);
				mSpriteResData.HitYU = getBufferData(mFileBuff, spriteOffset +18, 2);
				mSpriteResData.HitYD = getBufferData(mFileBuff, spriteOffset +20, 2);
				mSpriteResData.HitZF = getBufferData(mFileBuff, spriteOffset +22, 2);
				mSpriteResData.HitZB = getBufferData(mFileBuff, spriteOffset +24, 2);
				
				// Origin and hit values are signed 16-bit, so a set bit 15 is sign-extended:
				// 0xFFFE becomes -2. Left, Top, Right and Bottom stay unsigned, 0 to 65535.
				if ((mSpriteResData.CenterX & 0x8000) != 0)
					mSpriteResData.CenterX |= 0xFFFF0000;
				if ((mSpriteResData.CenterY & 0x8000) != 0)
					mSpriteResData.CenterY |= 0xFFFF0000;
				if ((mSpriteResData.HitXL & 0x8000) != 0)
					mSpriteResData.HitXL |= 0xFFFF0000;
				if ((mSpriteResData.HitXR & 0x8000) != 0)
					mSpriteResData.HitXR |= 0xFFFF0000;
				if ((mSpriteResData.HitYU & 0x8000) != 0)
					mSpriteResData.HitYU |= 0xFFFF0000;
				if ((mSpriteResData.HitYD & 0x8000) != 0)
					mSpriteResData.HitYD |= 0xFFFF0000;
				if ((mSpriteResData.HitZF & 0x8000) != 0)
					mSpriteResData.HitZF |= 0xFFFF0000;
				if ((mSpriteResData.HitZB & 0x8000) != 0)
					mSpriteResData.HitZB |= 0xFFFF0000;
				
				// SpriteID indexes mSprite directly, so initSprite must have created at least
				// SpriteID+1 sprites. The segment id stored here is what freeACT later matches.
				mSprite[mSpriteResData.SpriteID].setTexture(texture);
				mSprite[mSpriteResData.SpriteID].setSegmentId(segment);
				mSprite[mSpriteResData.SpriteID].setOrigin(mSpriteResData.CenterX, mSpriteResData.CenterY);
				mSprite[mSpriteResData.SpriteID].setBounds(mSpriteResData.Left, mSpriteResData.Top, mSpriteResData.Right, mSpriteResData.Bottom);
				mSprite[mSpriteResData.SpriteID].setRegion(mSpriteResData.Left, mSpriteResData.Top, mSpriteResData.Right, mSpriteResData.Bottom);
				mSprite[mSpriteResData.SpriteID].setHitRangle(mSpriteResData.HitXL, mSpriteResData.HitXR, mSpriteResData.HitYU, mSpriteResData.HitYD, mSpriteResData.HitZF, mSpriteResData.HitZB);
			}
		}
	}
	
	/**
	 * Spreads a segment load over several calls, one texture per call, and returns true once the
	 * segment is done or already cached. The first call only reads the segment entry. Example:
	 * with 3 textures, calls 1 to 3 return false and call 4 loads the last texture and returns
	 * true. Pass the same segment until true comes back, because later calls reuse the entry read
	 * on the first call.
	 */
	public boolean loadACT(int segment) {
		// During a load the cache is not consulted, since this segment's key is added with its
		// first texture and would otherwise look already loaded.
		if (mFirstLoadACT) {
			TextureCacheData key = new TextureCacheData(0, segment);
			int offset = mCurLoadTexureIdx*TexureFileHeadSize + mResFileHead.mFileAddr;
			mTextureFileHead.mSpriteNum = getBufferData(mFileBuff, offset, 4);
			mTextureFileHead.mSpriteDataAddr = getBufferData(mFileBuff, offset+4, 4);
			copyBufferData(mFileBuff, mTextureFileHead.mTextureName, offset+8, TextureNameLength);
			String textureName = new String(mTextureFileHead.mTextureName);
			textureName = textureName.trim();
			CCTexture texture = new CCTexture(Gbd.files.internal(CCCanvas.getSpriteFullName(textureName)));

			// save Texture info
			mTextureCache.addTexture(key, texture);
			
			// load sprite
			for (int j=0; j<mTextureFileHead.mSpriteNum; ++j) {
				int spriteOffset = mTextureFileHead.mSpriteDataAddr + j*SpriteDataSize;
				mSpriteResData.SpriteID = getBufferData(mFileBuff, spriteOffset, 2);
				mSpriteResData.Left = getBufferData(mFileBuff, spriteOffset+2, 2);
				mSpriteResData.Top = getBufferData(mFileBuff, spriteOffset+4, 2);
				mSpriteResData.Right = getBufferData(mFileBuff, spriteOffset+6, 2);
				mSpriteResData.Bottom = getBufferData(mFileBuff, spriteOffset+8, 2);
				mSpriteResData.CenterX = getBufferData(mFileBuff, spriteOffset +10, 2);
				mSpriteResData.CenterY = getBufferData(mFileBuff, spriteOffset +12, 2);
				mSpriteResData.HitXL = getBufferData(mFileBuff, spriteOffset +14, 2);
				mSpriteResData.HitXR = getBufferData(mFileBuff, spriteOffset +16, 2);
				mSpriteResData.HitYU = getBufferData(mFileBuff, spriteOffset +18, 2);
				mSpriteResData.HitYD = getBufferData(mFileBuff, spriteOffset +20, 2);
				mSpriteResData.HitZF = getBufferData(mFileBuff, spriteOffset +22, 2);
				mSpriteResData.HitZB = getBufferData(mFileBuff, spriteOffset +24, 2);
				
				if ((mSpriteResData.CenterX & 0x8000) != 0)
					mSpriteResData.CenterX |= 0xFFFF0000;
				if ((mSpriteResData.CenterY & 0x8000) != 0)
					mSpriteResData.CenterY |= 0xFFFF0000;
				if ((mSpriteResData.HitXL & 0x8000) != 0)
					mSpriteResData.HitXL |= 0xFFFF0000;
				if ((mSpriteResData.HitXR & 0x8000) != 0)
					mSpriteResData.HitXR |= 0xFFFF0000;
				if ((mSpriteResData.HitYU & 0x8000) != 0)
					mSpriteResData.HitYU |= 0xFFFF0000;
				if ((mSpriteResData.HitYD & 0x8000) != 0)
					mSpriteResData.HitYD |= 0xFFFF0000;
				if ((mSpriteResData.HitZF & 0x8000) != 0)
					mSpriteResData.HitZF |= 0xFFFF0000;
				if ((mSpriteResData.HitZB & 0x8000) != 0)
					mSpriteResData.HitZB |= 0xFFFF0000;
				
				mSprite[mSpriteResData.SpriteID].setTexture(texture);
				mSprite[mSpriteResData.SpriteID].setSegmentId(segment);
				mSprite[mSpriteResData.SpriteID].setOrigin(mSpriteResData.CenterX, mSpriteResData.CenterY);
				mSprite[mSpriteResData.SpriteID].setBounds(mSpriteResData.Left, mSpriteResData.Top, mSpriteResData.Right, mSpriteResData.Bottom);
				mSprite[mSpriteResData.SpriteID].setRegion(mSpriteResData.Left, mSpriteResData.Top, mSpriteResData.Right, mSpriteResData.Bottom);
				mSprite[mSpriteResData.SpriteID].setHitRangle(mSpriteResData.HitXL, mSpriteResData.HitXR, mSpriteResData.HitYU, mSpriteResData.HitYD, mSpriteResData.HitZF, mSpriteResData.HitZB);
			}
			
			// Moves on to the next texture header for the following call.
			mCurLoadTexureIdx += 1;
		} else {
			initTextureCache();
			TextureCacheData key = new TextureCacheData(0, segment);
			if (mTextureCache.checkIsLoad(key)) return true;
			
			mFirstLoadACT = true;
			mResFileHead.mTextureNum = getBufferData(mFileBuff, m_nDataOffset +segment*ResFileHeadSize, 2);
			mResFileHead.mFileAddr = getBufferData(mFileBuff, m_nDataOffset + segment*ResFileHeadSize+2, ResFileHeadSize-2);
			mCurLoadTexureIdx = 0;
		}
		
		// Checked both right after the segment entry is read, so a count of 0 finishes at once,
		// and after each texture; clearing the flag lets the next call start a fresh segment.
		if (mCurLoadTexureIdx == mResFileHead.mTextureNum) {
			mFirstLoadACT = false;
			return true;
		}
		return false;
	}
	
	/**
	 * Marks every sprite below mSpriteTotal as belonging to no segment (-1) and empties the whole
	 * cache; initSprite must have run if mSpriteTotal is above zero.
	 */
	public void freeAll() {
		initTextureCache();
		for (int i=0; i<mSpriteTotal; ++i) {
			mSprite[i].setSegmentId(-1);
		}
		
		mTextureCache.remveAllTexture();
	}
		
	/**
	 * Detaches only the sprites loaded from this segment and removes its cache key; those sprites
	 * keep their other settings until a later load overwrites them.
	 */
	public void freeACT(int segment) {
		for (int i=0; i<mSpriteTotal; ++i) {
			if (mSprite[i].getSegmentId() == segment)
				mSprite[i].setSegmentId(-1);
		}
		
		TextureCacheData key = new TextureCacheData(0, segment);
		if (mTextureCache == null)
			mTextureCache = Gbd.textureCache;
		mTextureCache.removeTexture(key);
	}
	
	/**
	 * The sprite array is static and is only allocated on the first call. Later calls keep it,
	 * growing it (with its sprites) if count is larger, and rebuild the per-frame draw queue with
	 * count slots. mSpriteTotal limits both loops and the queue.
	 */
	public void initSprite(int count) {
		mSpriteTotal = count;
		if (mSprite == null || mSprite.length < count) {
			CCSprite[] old = mSprite;
			mSprite = new CCSprite[count];
			for (int i=0; i<count; ++i) {
				// Existing sprites are carried over, keeping any texture and region already loaded
				// into them; only the added slots get new sprites.
				mSprite[i] = old != null && i < old.length ? old[i] : new CCSprite();
			}
		}
		
		// The draw queue is replaced with count default entries on every call, even when the
		// sprite array is kept.
		mSpriteData = new CCSpriteData[count];
		for (int i=0; i<count; ++i) {
			mSpriteData[i] = new CCSpriteData();
		}
	}
	
	/**
	 * Frame start: writeSprite refills the queue from slot 0 and onDraw rescans it from the top.
	 */
	public final void begin() {
		mCurDrawSpriteCount = 0;
		mCurDrawedSpriteCount = 0;
	}
	
	/**
	 * Draws, in queue order, the entries whose depth matches, so calling it once per depth gives
	 * layering by call order. Example: five entries at depths 0,1,0,1,0; onDraw(batch, 0) draws
	 * slots 0, 2 and 4, then onDraw(batch, 1) draws slots 1 and 3 and returns after slot 3.
	 */
	public final void onDraw(CCSpriteBatch batch, int depth) {
		if (mCurDrawedSpriteCount >= mCurDrawSpriteCount)
			return;
		
		int id;
		int height = Gbd.graphics.getAppHeight();
		for (int i=0; i<mCurDrawSpriteCount; ++i) {
			if (mSpriteData[i].mDepth != depth) continue;
			
			// With a null batch, matching entries are still counted as handled below, so no later
			// pass draws them.
			if (batch != null) {
				batch.setColor(mSpriteData[i].mRed, mSpriteData[i].mGreen, mSpriteData[i].mBlue, mSpriteData[i].mAlpha);
				
				id = mSpriteData[i].mSpriteId;
				float left, top, right, bottom;
				// left is the anchor's distance from the sprite's left edge, or from its right
				// edge when flipped horizontally; an origin given to writeSprite replaces the
				// sprite's own origin.
				if (!mSpriteData[i].mFlipX) {
					if (!mSpriteData[i].mIsAssignOrigin) {
						left = mSprite[id].getOriginX();
					} else {
						left = mSpriteData[i].mOriginX;
					}
				} else {
					if (!mSpriteData[i].mIsAssignOrigin) {
						left = mSprite[id].getWidth()-mSprite[id].getOriginX();
					} else {
						left = mSprite[id].getWidth()-mSpriteData[i].mOriginX;
					}
				}

				// top is the anchor's distance from the top edge, or from the bottom edge when
				// flipped vertically.
				if (!mSpriteData[i].mFlipY) {
					if (!mSpriteData[i].mIsAssignOrigin) {
						top = mSprite[id].getOriginY();
					} else {
						top = mSpriteData[i].mOriginY;
					}
				} else {
					if (!mSpriteData[i].mIsAssignOrigin) {
						top = mSprite[id].getHeight()-mSprite[id].getOriginY();
					} else {
						top = mSprite[id].getHeight()-mSpriteData[i].mOriginY;
					}
				}
				
				// Full sprite width and height, used as the drawn size and source size in case 0
				// and for placement in every case.
				right = mSprite[id].getWidth();
				bottom = mSprite[id].getHeight();
				
				switch (mSpriteData[i].mIsCustomSize) {
				// Queue y grows downward while batch y grows upward, so height-(mY-top+bottom) is
				// the sprite's lower edge. Example: app height 480, mY 100, top 10 and sprite
				// height 32 give y 358, with the pivot (left, bottom-top) 22 above that edge, at
				// the anchor.
				case 0:
					batch.draw(mSprite[id].texture,
							mSpriteData[i].mX-left, height-(mSpriteData[i].mY-top+bottom),
							left, bottom-top,
							right, bottom,
							mSpriteData[i].mScaleX, mSpriteData[i].mScaleY,
							mSpriteData[i].mRotation,
							(int)mSprite[id].getSrcX(), (int)mSprite[id].getSrcY(),
							(int)right, (int)bottom,
							mSpriteData[i].mFlipX, mSpriteData[i].mFlipY);
					break;
					
				// Custom rectangle: mX1,mY1 is the source corner and mX2,mY2 is both the source
				// size and the drawn size, while placement still uses the full sprite's size and
				// anchor.
				case 1:
					batch.draw(mSprite[id].texture,
							mSpriteData[i].mX-left, height-(mSpriteData[i].mY-top+bottom),
							left, bottom-top,
							mSpriteData[i].mX2, mSpriteData[i].mY2,
							mSpriteData[i].mScaleX, mSpriteData[i].mScaleY,
							mSpriteData[i].mRotation,
							(int)mSpriteData[i].mX1, (int)mSpriteData[i].mY1,
							(int)mSpriteData[i].mX2, (int)mSpriteData[i].mY2,
							mSpriteData[i].mFlipX, mSpriteData[i].mFlipY);
					break;
					
				// Passes the sprite itself and the four corner points from writeSprite to the
				// batch overload that takes them.
				case 2:
					batch.draw(mSprite[id],
							mSpriteData[i].mX-left, height-(mSpriteData[i].mY-top+bottom),
							left, bottom-top,
							right, bottom,
							mSpriteData[i].mX1, mSpriteData[i].mY1, mSpriteData[i].mX2, mSpriteData[i].mY2,
							mSpriteData[i].mX3, mSpriteData[i].mY3, mSpriteData[i].mX4, mSpriteData[i].mY4,
							mSpriteData[i].mScaleX, mSpriteData[i].mScaleY,
							mSpriteData[i].mRotation,
							mSpriteData[i].mFlipX, mSpriteData[i].mFlipY);
					break;
				}
			}

			// The early return saves scanning the rest of the queue once every entry has been
			// handled.
			mCurDrawedSpriteCount += 1;
			if (mCurDrawedSpriteCount >= mCurDrawSpriteCount) return;
		}
	}
	
	/**
	 * Appends a plain entry: white tint, opaque, no rotation, flip or scaling, and the sprite's
	 * own origin. Negative ids are ignored, and once mSpriteTotal entries are queued further
	 * writes are dropped until begin. The CCCanvas sprite offset is added to the position when the
	 * entry is written, not when it is drawn.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;

		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mRed = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mGreen = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mBlue = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mRotation = 0.0f;
		mSpriteData[mCurDrawSpriteCount].mFlipX = false;
		mSpriteData[mCurDrawSpriteCount].mFlipY = false;
		mSpriteData[mCurDrawSpriteCount].mScaleX = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mScaleY = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;

		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Like the plain form, but onDraw anchors at originx, originy instead of at the sprite's
	 * origin.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, int originx, int originy) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;

		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mRed = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mGreen = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mBlue = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mRotation = 0.0f;
		mSpriteData[mCurDrawSpriteCount].mFlipX = false;
		mSpriteData[mCurDrawSpriteCount].mFlipY = false;
		mSpriteData[mCurDrawSpriteCount].mScaleX = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mScaleY = 1.0f;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
		mSpriteData[mCurDrawSpriteCount].mOriginX = originx;
		mSpriteData[mCurDrawSpriteCount].mOriginY = originy;

		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Tinted, scaled and flipped entry. Rotation is stored as 360 - rotation, so the batch turns
	 * the other way: 30 becomes 330, the same as -30.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
		
		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Same as the tinted form, with an explicit anchor in place of the sprite's origin.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, int originx, int originy,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 0;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
		mSpriteData[mCurDrawSpriteCount].mOriginX = originx;
		mSpriteData[mCurDrawSpriteCount].mOriginY = originy;
		
		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Queues a sub-rectangle for onDraw's case 1: x1,y1 is the source corner, and x2,y2 is both
	 * the source size and the drawn size.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, int x1, int y1, int x2, int y2,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mX1 = x1;
		mSpriteData[mCurDrawSpriteCount].mY1 = y1;
		mSpriteData[mCurDrawSpriteCount].mX2 = x2;
		mSpriteData[mCurDrawSpriteCount].mY2 = y2;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 1;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
		
		mCurDrawSpriteCount += 1;
	}

	/**
	 * Sub-rectangle form with an explicit anchor.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, int originx, int originy, int x1, int y1, int x2, int y2,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mX1 = x1;
		mSpriteData[mCurDrawSpriteCount].mY1 = y1;
		mSpriteData[mCurDrawSpriteCount].mX2 = x2;
		mSpriteData[mCurDrawSpriteCount].mY2 = y2;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 1;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
		mSpriteData[mCurDrawSpriteCount].mOriginX = originx;
		mSpriteData[mCurDrawSpriteCount].mOriginY = originy;
		
		mCurDrawSpriteCount += 1;
	}

	/**
	 * Queues four corner points for onDraw's case 2; the x1 to y2 fields are shared with the
	 * sub-rectangle mode and hold floats here.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mX1 = x1;
		mSpriteData[mCurDrawSpriteCount].mY1 = y1;
		mSpriteData[mCurDrawSpriteCount].mX2 = x2;
		mSpriteData[mCurDrawSpriteCount].mY2 = y2;
		mSpriteData[mCurDrawSpriteCount].mX3 = x3;
		mSpriteData[mCurDrawSpriteCount].mY3 = y3;
		mSpriteData[mCurDrawSpriteCount].mX4 = x4;
		mSpriteData[mCurDrawSpriteCount].mY4 = y4;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 2;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = false;
		
		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Four-point form with an explicit anchor.
	 */
	public void writeSprite(int spriteId, float x, float y, int depth, int originx, int originy, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			float red, float green, float blue, float alpha,
			float scale_x, float scale_y, float rotation,
			boolean isFlipX, boolean isFlipY) {
		if (spriteId < 0) return;
		if (mCurDrawSpriteCount >= mSpriteTotal) return;
		
		mSpriteData[mCurDrawSpriteCount].mSpriteId = spriteId;
		mSpriteData[mCurDrawSpriteCount].mX = x+CCCanvas.mSpriteOffsetX;
		mSpriteData[mCurDrawSpriteCount].mY = y+CCCanvas.mSpriteOffsetY;
		mSpriteData[mCurDrawSpriteCount].mDepth = depth;
		mSpriteData[mCurDrawSpriteCount].mAlpha = alpha;
		mSpriteData[mCurDrawSpriteCount].mRed = red;
		mSpriteData[mCurDrawSpriteCount].mGreen = green;
		mSpriteData[mCurDrawSpriteCount].mBlue = blue;
		mSpriteData[mCurDrawSpriteCount].mRotation = 360f-rotation;
		mSpriteData[mCurDrawSpriteCount].mFlipX = isFlipX;
		mSpriteData[mCurDrawSpriteCount].mFlipY = isFlipY;
		mSpriteData[mCurDrawSpriteCount].mScaleX = scale_x;
		mSpriteData[mCurDrawSpriteCount].mScaleY = scale_y;
		mSpriteData[mCurDrawSpriteCount].mX1 = x1;
		mSpriteData[mCurDrawSpriteCount].mY1 = y1;
		mSpriteData[mCurDrawSpriteCount].mX2 = x2;
		mSpriteData[mCurDrawSpriteCount].mY2 = y2;
		mSpriteData[mCurDrawSpriteCount].mX3 = x3;
		mSpriteData[mCurDrawSpriteCount].mY3 = y3;
		mSpriteData[mCurDrawSpriteCount].mX4 = x4;
		mSpriteData[mCurDrawSpriteCount].mY4 = y4;
		mSpriteData[mCurDrawSpriteCount].mIsCustomSize = 2;
		mSpriteData[mCurDrawSpriteCount].mIsAssignOrigin = true;
		mSpriteData[mCurDrawSpriteCount].mOriginX = originx;
		mSpriteData[mCurDrawSpriteCount].mOriginY = originy;
		
		mCurDrawSpriteCount += 1;
	}
	
	/**
	 * Negative ids give 0 without touching mSprite; other ids must lie inside the array. The same
	 * rule holds for each hit getter below.
	 */
	public final int getXHitL(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getXHitL();
	}
	
	public final int getXHitR(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getXHitR();
	}
	
	public final int getYHitU(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getYHitU();
	}
	
	public final int getYHitD(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getYHitD();
	}
	
	public final int getZHitF(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getZHitF();
	}
	
	public final int getZHitB(int spriteId) {
		if (spriteId < 0) return 0;
		
		return mSprite[spriteId].getZHitB();
	}
	
	/**
	 * Negative ids give null; other ids return the shared sprite itself, so changes made to it
	 * affect every later draw.
	 */
	public final CCSprite getSprite(int spriteId) {
		if (spriteId < 0) return null;
		
		return mSprite[spriteId];
	}
	
	/**
	 * Segment entry as read from the file: texture count and address of the first texture header.
	 */
	private class ResFileHead {
		public int mTextureNum;
		public int mFileAddr;
	}
	
	/**
	 * One 72-byte texture header; mTextureName holds the raw 64 name bytes and is overwritten for
	 * each texture.
	 */
	private class TextureFileHead {
		public int mSpriteNum;
		public byte[] mTextureName = new byte[TextureNameLength];
		public int mSpriteDataAddr;
	}
	
	/**
	 * One 26-byte sprite record; the fields appear in file order, two bytes each.
	 */
	private class SpriteResData {
		public int SpriteID, Left, Top, Right, Bottom, CenterX, CenterY;
		public int HitXL, HitXR, HitYU, HitYD, HitZF, HitZB;
	}
}
