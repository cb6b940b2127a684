package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.Color;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

/**
 * One of the layer. 
 * It is provide text process member's function. 
 */
public class CCBitmapFontLayer  implements CCDisposable
{
	/**
	 * One queued string: its slice of mStringBuffer and how to draw it.
	 */
	private class StringData
	{
		public Color color;		//text color
		public int	 fontID;	//specify font
		public int	 depth;		//z-buffer depth
		public int	 x;			//write point x
		public int 	 y;			//write point y
		public float wScale;	//horizontal scale
		public float hScale;	//vertical scale
		
		public int 	 start;		//start array(StringBuffer) position. 
		public int 	 end;		//end array(StringBuffer) position. 
		
		public CCBitmapFont.HAlignment align;
		
		public StringData()
		{
			color = new Color(1,1,1,1);
			fontID = 0;
	 		depth  = 0;
	 		x = 0;
	 		y = 0;	
			wScale = 1.0f;
			hScale = 1.0f;
			
			start = 0;
			end = 0;
			
			align = CCBitmapFont.HAlignment.LEFT;
		}
	}
	
	private class FontData
	{
		/**
		 * Guards against double init and double dispose of the font.
		 */
		boolean			bLoad;		//weather the font already loaded
		CCBitmapFont 	font;	//establish container of font 

		public FontData(CCSpriteBatch drawSystem)
		{
			bLoad = false;
			// Fonts are created with a null sprite batch; draw() passes the batch on every call.
			font = new CCBitmapFont(drawSystem);
		}
	}
	
	public int					mDrawedNumberOfString;		//counted already draw string number 
	public int					mDrawingNumberOfString;		//the current cycle need draw string number
	public int 					mNumberOfString;			//the whole need draw string number
	
	public StringBuffer			mStringBuffer;
	public StringData[]			mStringData;
	public FontData[]	 		mFontData;
		
	/**
	 * Also serves as the "initialized" flag: init() returns early when it is true, and while it is
	 * false every other method but dispose does nothing.
	 */
	public boolean				mIsVisible;					//wether or not already init
	
	/**
	 * default construction function 
	 */
	public CCBitmapFontLayer()
	{	
		mStringBuffer   	= null;
		mStringData 	  	= null;
		mFontData 			= null;
		
		mIsVisible			= false;
	}

	/**
	 * primitive construction
	 * 
	 * @param bufferSize  - initial string buffer capacity
	 * @param totalFont   - maximum font number
	 * @param totalString - maximum string number
	 */
	public void init(int bufferSize, int totalFont, int totalString)
	{
		//test duplicate inited error
		if(mIsVisible) return;
		// Setting this also marks the layer visible.
		mIsVisible = true;
		
		//string buffer
		mStringBuffer = new StringBuffer(bufferSize);
		
		//init font array buffer
		mFontData = new FontData[totalFont];
		for (int i = 0; i < totalFont; i++)
			mFontData[i] = new FontData(null);
		
		//maximum string number
		mNumberOfString = totalString;
		
		mStringData = new StringData[totalString];
		for (int i = 0; i < totalString; i++)
			mStringData[i] = new StringData();
	}	
	
	/**
	 * Set all text and font begin new render flow.
	 */
	public final void begin()
	{
		if(!mIsVisible) return;

		//init drawing counter flag.
		mStringBuffer.delete(0, mStringBuffer.length());
		// Resets the per-frame counters; the StringData slots are reused and never reallocated.
		mDrawedNumberOfString  = 0;
		mDrawingNumberOfString = 0;
	}
	
	/**
	 * Draw string to cache. When all string write to cache then can be draw call rendering.
	 * 
	 * @param drawSystem - this string draw rendering point.
	 * @param zVal       - this string z value, it's draw order in this layer.
	 */
	public final void draw(CCSpriteBatch drawSystem, int zVal)
	{
		if (!mIsVisible) return;
		
		// Skips the loop once every queued string has been drawn across the z passes.
		if(mDrawedNumberOfString >= mDrawingNumberOfString) return;
		
		for (int i = 0; i < mDrawingNumberOfString; i++) 
		{
			//1.skip other zval
		    if(mStringData[i].depth != zVal)	continue;

		    //2.skip font not loaded
		    FontData fontData = mFontData[mStringData[i].fontID];
		    // Strings whose font is not loaded are not counted as drawn.
		    if (!fontData.bLoad) continue;
		   
		    //3.font scale
		    mFontData[mStringData[i].fontID].font.setScaleX(mStringData[i].wScale);
		    mFontData[mStringData[i].fontID].font.setScaleY(mStringData[i].hScale);
		    
		    //4.set font color 
		    mFontData[mStringData[i].fontID].font.setColor(mStringData[i].color);		        

		    //5.draw text
		    mFontData[mStringData[i].fontID].font.draw(drawSystem, mStringBuffer, mStringData[i].start,
		    		mStringData[i].end, mStringData[i].x, mStringData[i].y, mStringData[i].align);
		    
		    //6.record how many string have draw
		    mDrawedNumberOfString ++;
		}

	}
	
	/**
	 * Get font width.
	 * 
	 * @param str    - current string
	 * @param start  - current position that from where to start
	 * @param end    - how many string total
	 * 
	 * @return - text width and height
	 */
	public final CCBitmapFont.TextBounds getBounds(CharSequence str, int fontIndex, int start, int end)
	{
		// No range check on fontIndex, unlike writeString.
		return mFontData[fontIndex].font.getBounds(str, start, end);
	}
	
	/**
	 * Get multi line text bounds.
	 * 
	 * @param str       - draw string 
	 * @param fontIndex - current font id
	 * 
	 * @return - text bounds
	 */
	public CCBitmapFont.TextBounds getMultiLineBounds(CharSequence str, int fontIndex)
	{
		return mFontData[fontIndex].font.getMultiLineBounds(str); 
	}
	
	
	/**
	 * Write string to bufferString. 
	 * 
	 * @param str   - draw string 
	 * @param x     - virtual coordinate x
	 * @param y     - virtual coordinate y
	 * @param z		- z-buffer layer
	 * @param align - horizontal alignment
	 */
	public final void writeString(CharSequence str, int fontId, int x, int y, int z, CCBitmapFont.HAlignment align)
	{
		// Defaults to opaque white at unit scale.
		writeString(str, fontId, x, y, z, 1, 1, 1, 1, 1.0f, 1.0f, align);
	}
	

	/**
	 * Write string to bufferString with color. 
	 * 
	 * @param str   - draw string 
	 * @param x     - virtual coordinate x
	 * @param y     - virtual coordinate y
	 * @param z		- z-buffer layer
	 * @param red   - red
	 * @param green - green
	 * @param blue  - blue
	 * @param alpha - alpha
	 * @param wScale - horizontal scale
	 * @param hScale - vertical scale
	 * @param align - horizontal alignment
	 */
	public final void writeString(CharSequence str, int fontId, int x, int y, int z, float red, float green,
			float blue, float alpha, float wScale, float hScale, CCBitmapFont.HAlignment align)
	{
		if (!mIsVisible) return;
		
		//1.font id must be in range
		if (fontId >= mFontData.length) return;
	
		//2.void record oversize max string buffer
		if (mDrawingNumberOfString >= mNumberOfString) return;
		
		//3.init 
		mStringData[mDrawingNumberOfString].fontID = fontId;
		mStringData[mDrawingNumberOfString].color.set(red, green, blue, alpha);
		/***set x,y and re orgnize coordinate by android view***/
		mStringData[mDrawingNumberOfString].x = x;
		// Flips y from a top-left origin to a bottom-left one: with app height 800, y 100 becomes
		// 700.
		mStringData[mDrawingNumberOfString].y = Gbd.graphics.getAppHeight() - y;
		mStringData[mDrawingNumberOfString].depth = z;
		
		//4.scale
		mStringData[mDrawingNumberOfString].wScale = wScale;
		mStringData[mDrawingNumberOfString].hScale = hScale;

		//5.alignment and string buffer position
		mStringData[mDrawingNumberOfString].align = align;
		
		// Slices are contiguous: each starts where the previous ended, e.g. "ab" then "cde" gives
		// 0..2 and 2..5.
		if (mDrawingNumberOfString == 0)
		{													//start and end range
			mStringData[mDrawingNumberOfString].start = 0;
			mStringData[mDrawingNumberOfString].end = str.length();
		}
		else
		{			//start and end range
			mStringData[mDrawingNumberOfString].start = mStringData[mDrawingNumberOfString - 1].end;
			mStringData[mDrawingNumberOfString].end = mStringData[mDrawingNumberOfString].start + str.length();
		}
		
		//6.write string to stringBuffer
		mStringBuffer.append(str);
		// The slot is counted only after its text has been appended, so start and end match the
		// buffer contents.
		mDrawingNumberOfString ++;
	}

	
	/**
	 * Release all resource.
	 */
	@Override
	public void dispose() 
	{
		// Does nothing for an uninitialized layer; a hidden one still releases its loaded fonts.
		if (mFontData == null) return;
		
		if (mStringBuffer != null)
		    mStringBuffer.delete(0, mStringBuffer.length());
				
		//destory font 
		for (FontData fd:mFontData)
		{
			if(fd.bLoad)
				fd.font.dispose();
		}
	}

	/**
	 * Set text visible.
	 */
	public final void setVisible(boolean visible)
	{
		// Hiding a layer also turns off loads, unloads and writes for it.
		mIsVisible = visible;
	}

	/**
	 * Load font from files.
	 * 
	 * @param inFontName - .fnt file at assets directory  
	 * @param inTexName  - font texture at assets directory
	 * @param index      - font id
	 * @param flip       - if YES, need flip y on init font
	 */
	public final void loadFont(FileHandle inFontName, FileHandle inTexName, int index, boolean flip)
	{
		if(!mIsVisible) return;
		if(index < mFontData.length)
		{
			if (mFontData[index].bLoad) return;
			// Marked loaded before init runs, so a failing init still leaves the slot flagged as
			// loaded.
			mFontData[index].bLoad = true;
			mFontData[index].font.init(inFontName, inTexName, index, flip, true);
		}
	}
	
	
	/**
	 * Unload font from memory.
	 * 
	 * @param index - font id
	 */
	public final void unloadFont(int index)
	{
		if(!mIsVisible) return;
		
		if(index < mFontData.length)
		{
			if (mFontData[index].bLoad)
			{
				// Cleared first so that dispose() does not free this font a second time.
				mFontData[index].bLoad = false;
				mFontData[index].font.dispose();
			}
		}
	}
}
