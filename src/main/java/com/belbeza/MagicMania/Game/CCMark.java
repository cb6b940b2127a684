/*
 * Keeps one full-screen RGBA picture shown on a text layer as a mask: opaque black except for
 * transparent 64-pixel tiles. init creates the layer and picture once and fills the picture
 * opaque. loadStamp refills it and clears the tiles of one MarkRect pattern, fillRect clears one
 * more rectangle, and both upload the picture to the layer. checkTouchValid reads back a pixel to
 * test whether a point lies in a cleared area. All state is static, so init must run before the
 * other calls.
 */
package com.belbeza.MagicMania.Game;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;

public class CCMark
{
	public static int m_nTextLayer;
	public static CCPicture m_cTextCanvas = null;
	
	/**
	 * Each pattern is a grid of rows in which 1 marks a tile to clear. loadStamp takes the column
	 * count from row 0, so rows must be at least that long.
	 */
	public static int[][][] MarkRect = 
	{	// 壁紙資料
		{{1,1,1,0,1}, {0,0,0,1,0}},
		{{0,0,1,0}, {0,1,0,0}, {0,1,0,1}, {0,1,1,1}},
		{{1,0,0,0,0,0,0}, {0,1,1,1,0,0,1}, {1,0,1,1,0,0,1}, {1,1,0,1,1,1,0}},
		{{1,1,1}},
		{{0,0,0,0}},
		{{1,0,1,1,1}, {0,1,0,0,0}},
		{{1,1,1,1}, {0,1,1,1}},
		{{1,0,0,0}, {1,1,1,1}},
		{{1,1,1}, {1,1,1}},
		{{1,1,0,0}, {0,1,1,1}},
		{{1,1,0}, {0,1,1}},
		{{1,1,1}},
		{{1,1,1}, {1,0,1}},
	};
	/**
	 * Base alpha of the mask layer; setAlpha(0.5f) gives 0.3.
	 */
	public static float SCRALPHA = 0.6f;
	
	public static boolean checkTouchValid(int x, int y)
	{
		if (m_cTextCanvas == null)
			return false;
		
		// Cleared pixels were written as colour (0,0,0,0), so their low byte is zero and the check
		// passes.
		int c = (byte)m_cTextCanvas.getPixel(x, y);
		c = c & 0xff;
		return c == 0;
	}

	public static void dispose()
	{
		if (m_cTextCanvas != null)
		{
			m_cTextCanvas.dispose();
			m_cTextCanvas = null;
		}
		Gbd.canvas.setTextVisible(m_nTextLayer, false);
	}
	
	public static void fillRect(int tx,int ty,int width,int height)
	{
		// Shifting by 32 makes (tx,ty) the centre of a 64-pixel tile, as in loadStamp.
		int x = tx - 32;
		int y = ty - 32;
		
	    try
	    {
			CCPicture.Blending backup = CCPicture.getBlending();
			// With no blending, the transparent colour replaces pixels instead of being mixed with
			// the black.
			CCPicture.setBlending(CCPicture.Blending.None);
			m_cTextCanvas.setColor(0, 0, 0, 0);
			
		    m_cTextCanvas.fillRectangle(x, y, width, height);
		    Gbd.canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);
		    CCPicture.setBlending(backup);
	      
	    }
	    catch ( Exception e2 )
	    {
	      e2.printStackTrace();
	    } 
	}

	public static void init(int textNumLayer,int drawModeTexNum)
	{
		
		m_nTextLayer = textNumLayer;
		
		// The picture is created only once; later calls reuse it but still hide the layer and
		// refill it opaque.
		if (m_cTextCanvas == null)
		{
			Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(),m_nTextLayer, drawModeTexNum, 0, 0,CCPicture.Format.RGBA8888);
			m_cTextCanvas = new CCPicture(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), CCPicture.Format.RGBA8888);
		}

		Gbd.canvas.setTextVisible(m_nTextLayer, false);
		Gbd.canvas.setTextColor(m_nTextLayer,1,1,1,SCRALPHA);
		m_cTextCanvas.setColor(0,0,0,1);
		m_cTextCanvas.fill();
	}

	public static void loadStamp(int pixId, int x0, int y0, boolean dispFlag)
	{
		// Tile (ix,iy) starts at x0-32+64*ix; for example, x0=100 and ix=2 give 196.
		int x = x0 - 32;
		int y = y0 - 32;
		int tileSize = 64;
		
	    try
	    {
	    		/*
	    		 * 刷順序
	    		 * 一開始全設成不透明
	    		 * 用詭異的方法刷成黑色
	    		 */
			CCPicture.Blending backup = CCPicture.getBlending();
			CCPicture.setBlending(CCPicture.Blending.None);
			m_cTextCanvas.setColor(0, 0, 0, 1);
		    m_cTextCanvas.fill();

		    int mapY = MarkRect[pixId].length;
			int mapX = MarkRect[pixId][0].length;
			
			m_cTextCanvas.setColor(0,0,0,0);
		    for (int iy=0; iy<mapY; iy++)
		      for (int ix=0; ix<mapX; ix++)
		    	  if (MarkRect[pixId][iy][ix]==1)
		    	  {	// 刷完黑的後在把要刷除的黑換成透明
		    		  m_cTextCanvas.fillRectangle(
		    				  x+tileSize*ix, y+tileSize*iy,tileSize, tileSize);
		    	  }
		    
		    // Uploads while the layer stays hidden unless dispFlag asks to show it now.
		    Gbd.canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);

		    // 是否要急著開啟壁畫修補
			if (dispFlag)
				Gbd.canvas.setTextVisible(m_nTextLayer, true);
			
			CCPicture.setBlending(backup);
	      
	    }
	    catch ( Exception e2 )
	    {
	      e2.printStackTrace();
	    } 
	}

	public static void setAlpha(float f)
	{
		Gbd.canvas.setTextColor(m_nTextLayer, 1, 1, 1, SCRALPHA*f);
	}

	public static void setMarkDispDepth(int depth)
	{
		Gbd.canvas.setTextDepth(m_nTextLayer, depth);
	}

	public static void setVisible(boolean _isVisible)
	{
		Gbd.canvas.setTextVisible(m_nTextLayer, _isVisible);
	}
}
