package com.dalretec.gbd.graphics.font;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.utils.CCDisposable;

/**
 * Holds one font layer per canvas layer; calls other than draw() act on the current layer and do
 * nothing when it is out of range.
 */
public class CCBitmapFontCache implements CCDisposable
{
	public int						mCanvasLayerTotal;		//how many layers need to you
	/**
	 * Any value at or above the layer total makes writes, loads and visibility changes no-ops.
	 */
	public int						mCurCanvasLayer;		//current canvas layer - if greater layerTotal, means close bitmapfont.
	public CCBitmapFontLayer[]		cache;					//bitmapfont layer
	

	/**
	 * default construction function 
	 */
	public CCBitmapFontCache()
	{
		mCanvasLayerTotal = 0;
		mCurCanvasLayer   = 0;
		cache 		 = null;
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
		init(1, bufferSize, totalFont, totalString);
	}

	
	/**
	 * primitive construction
	 * 
	 * @param canvasLayerTotal - canvas layers
	 * @param bufferSize  - initial string buffer capacity
	 * @param totalFont   - maximum font number
	 * @param totalString - maximum string number
	 */
	public void init(int canvasLayerTotal, int bufferSize, int totalFont, int totalString)
	{
		mCanvasLayerTotal = canvasLayerTotal;
		
		// Layers are built only on the first call; later calls just change mCanvasLayerTotal,
		// which must stay within the array length.
		if(cache == null)
		{
			cache = new CCBitmapFontLayer[canvasLayerTotal];
			
			for (int i = 0; i < canvasLayerTotal; i++)
			{
				cache[i] = new CCBitmapFontLayer();
				cache[i].init(bufferSize, totalFont, totalString);
			}
		}
	}

	
	/**
	 * Get canvas layer total number
	 * 
	 * @return - Canvas layer number
	 */
	public final int getCanvasLayerTotal()
	{
		return mCanvasLayerTotal;
	}
	
	
	/**
	 * Get current canvas layer 
	 * 
	 * @return - Canvas layer index
	 */
	public final int getCurCanvasLayer()
	{
		return mCurCanvasLayer; 
	}
	
	
	/**
	 * Set all text and font begin new render flow.
	 */
	public final void begin()
	{
		for (int i = 0; i < mCanvasLayerTotal; i++)
			cache[i].begin();
	}
	
	
	/**
	 * Draw string to cache. When all string write to cache then can be draw call rendering.
	 * 
	 * @param drawSystem - this string draw rendering point.
	 * @param zVal       - this string z value, it's draw order in this layer.
	 */
	final public void draw(int canvasZBuffLayer, CCSpriteBatch drawSystem, int zVal)
	{
		// Layers at or above the total are ignored; negative indices are not checked.
		if(canvasZBuffLayer < mCanvasLayerTotal)
			cache[canvasZBuffLayer].draw(drawSystem, zVal);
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
		if(mCurCanvasLayer < mCanvasLayerTotal)
			return cache[mCurCanvasLayer].getBounds(str, fontIndex, start, end);
		
		// An out-of-range current layer returns empty bounds instead of failing.
		return new CCBitmapFont.TextBounds();
	}
	
	
	/**
	 * Get multi line text bounds.
	 * 
	 * @param str       - draw string 
	 * @param fontIndex - current font id
	 * 
	 * @return - text bounds
	 */
	public final CCBitmapFont.TextBounds getMultiLineBounds(CharSequence str, int fontIndex)
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
			return cache[mCurCanvasLayer].getMultiLineBounds(str, fontIndex);	
		
		return new CCBitmapFont.TextBounds();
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
		if(mCurCanvasLayer < mCanvasLayerTotal)
			cache[mCurCanvasLayer].writeString(str, fontId, x, y, z, align);	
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
		if(mCurCanvasLayer < mCanvasLayerTotal)
			cache[mCurCanvasLayer].writeString(str, fontId, x, y, z, red, green, blue, alpha, wScale, hScale, align);
	}

	
	/**
	 * Release all resource.
	 */
	@Override
	public void dispose() 
	{
		// Relies on init() having created cache; a fresh instance has total 0, so the loop does
		// not run.
		for (int i = 0; i < mCanvasLayerTotal; i++)
			cache[i].dispose();
	}

	
	/**
	 * Set current canvas layer.
	 * 
	 * @param layer - new layer for font and text active
	 */
	public final void setCurCanvasLayer(int layer)
	{
		mCurCanvasLayer = layer;
	}
	
	
	/**
	 * Set text visible.
	 */
	public final void setVisible(boolean visible)
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
			cache[mCurCanvasLayer].setVisible(visible);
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
		if(mCurCanvasLayer < mCanvasLayerTotal)
			cache[mCurCanvasLayer].loadFont(inFontName, inTexName, index, flip);
	}
	
	
	/**
	 * Unload font from memory.
	 * 
	 * @param index - font id
	 */
	public final void unloadFont(int index)
	{
		if(mCurCanvasLayer < mCanvasLayerTotal)
			cache[mCurCanvasLayer].unloadFont(index);
	}
}
