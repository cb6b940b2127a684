/*
 * Double-buffers touch and back-key input as static state. Input callbacks record down, move and
 * up events with their coordinates into the write area. Once per frame, ReadTouch copies the write
 * area into the read area and then clears it with InitTouch. Game code queries only the read-area
 * getters, so events that arrive during a frame are seen together after the next ReadTouch. Each
 * event kind has its own slot arrays and a count that names the slot to write next and to read.
 */
package com.belbeza.MagicMania.Function;

public class CCTouch
{
	public	static final int		TOUCHBUF_MAX		=		1;
	
	public	static final int		ISTOUCH				=		(1<<1);

	public	static final int		TOUCHDOWN			=		(1<<2);
	public	static final int		TOUCHUP				=		(1<<3);
	public	static final int		TOUCHMOVE			=		(1<<4);
	
				// Write Area
				public static boolean		isTouch_W;
				public static int			TouchDownCount_W;
				public static int			TouchMoveCount_W;
				public static int			TouchUpCount_W;

				public static boolean		isKeyBack_W;
	
				/**
				 * With TOUCHBUF_MAX at 1, each event kind has a single slot. A later event of the
				 * same kind within one frame overwrites the earlier event's flag and coordinates.
				 */
				public static boolean[]	TouchDown_W			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchDown_WX		=		new int[TOUCHBUF_MAX];
				public static int[]		TouchDown_WY		=		new int[TOUCHBUF_MAX];
	
				public static boolean[]	TouchMove_W			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchMove_WX		=		new int[TOUCHBUF_MAX];
				public static int[]		TouchMove_WY		=		new int[TOUCHBUF_MAX];
	
				public static boolean[]	TouchUp_W			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchUp_WX			=		new int[TOUCHBUF_MAX];
				public static int[]		TouchUp_WY			=		new int[TOUCHBUF_MAX];
				
				// Read Area
				public static boolean		isTouch_R;
				
				public static int			TouchDownCount_R;
				public static int			TouchMoveCount_R;
				public static int			TouchUpCount_R;

				public static boolean		isKeyBack_R;

				public static boolean[]	TouchDown_R			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchDown_RX		=		new int[TOUCHBUF_MAX];
				public static int[]		TouchDown_RY		=		new int[TOUCHBUF_MAX];
	
				public static boolean[]	TouchMove_R			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchMove_RX		=		new int[TOUCHBUF_MAX];
				public static int[]		TouchMove_RY		=		new int[TOUCHBUF_MAX];
	
				public static boolean[]	TouchUp_R			=		new boolean[TOUCHBUF_MAX];
				public static int[]		TouchUp_RX			=		new int[TOUCHBUF_MAX];
				public static int[]		TouchUp_RY			=		new int[TOUCHBUF_MAX];
	
	public static void 	InitTouch()
	{
		// Clears only the write area and the write counts. The read area keeps its copied values
		// until the next ReadTouch.
		for(int	i=0;i<TOUCHBUF_MAX;i++)
		{
			TouchDown_W[i] = false;
			TouchDown_WX[i] = 0;
			TouchDown_WY[i] = 0;
	
			TouchMove_W[i] = false;
			TouchMove_WX[i] = 0;
			TouchMove_WY[i] = 0;
	
			TouchUp_W[i] = false;
			TouchUp_WX[i] = 0;
			TouchUp_WY[i] = 0;
		}
		TouchDownCount_W = 0;
		TouchMoveCount_W = 0;
		TouchUpCount_W = 0;
		isKeyBack_W = false;
	}
	
	public static void KeyBack(boolean val)
	{
		isKeyBack_W = val;
	}
	
	/**
	 * Must run once per frame before any getter is used. Events written after this call wait for
	 * the following call.
	 */
	public static void 	ReadTouch()
	{
		TouchDownCount_R = TouchDownCount_W;
		TouchMoveCount_R = TouchMoveCount_W;
		TouchUpCount_R = TouchUpCount_W;
		
		isKeyBack_R = isKeyBack_W;
		isTouch_R = isTouch_W;
		
		// Copies count+1 entries. Because the write count is back at 0 here (see the wrap in
		// TouchDown_W), this copies exactly the one slot.
		System.arraycopy(TouchDown_W,0,TouchDown_R,0,TouchDownCount_W+1);
		System.arraycopy(TouchDown_WX,0,TouchDown_RX,0,TouchDownCount_W+1);
		System.arraycopy(TouchDown_WY,0,TouchDown_RY,0,TouchDownCount_W+1);

		System.arraycopy(TouchMove_W,0,TouchMove_R,0,TouchMoveCount_W+1);
		System.arraycopy(TouchMove_WX,0,TouchMove_RX,0,TouchMoveCount_W+1);
		System.arraycopy(TouchMove_WY,0,TouchMove_RY,0,TouchMoveCount_W+1);

		System.arraycopy(TouchUp_W,0,TouchUp_R,0,TouchUpCount_W+1);
		System.arraycopy(TouchUp_WX,0,TouchUp_RX,0,TouchUpCount_W+1);
		System.arraycopy(TouchUp_WY,0,TouchUp_RY,0,TouchUpCount_W+1);
		
		// Clearing after the copy means each recorded event reaches the read area in only one
		// frame.
		InitTouch();
	}
	
	public static void 	TouchDown_W(int x,int y)
	{
		isTouch_W = true;
		
		TouchDown_W[TouchDownCount_W] = true;
		TouchDown_WX[TouchDownCount_W] = x;
        TouchDown_WY[TouchDownCount_W] = y;
        // The count wraps to 0 once it reaches TOUCHBUF_MAX. It starts at 0, becomes 1 after the
        // write, and 1 >= 1 sends it back to 0.
        TouchDownCount_W++; if(TouchDownCount_W >= TOUCHBUF_MAX) TouchDownCount_W = 0;
	}
	
	public static void TouchMove_W(int x,int y)
	{
		isTouch_W = true;
		
		TouchMove_W[TouchMoveCount_W] = true;
		TouchMove_WX[TouchMoveCount_W] = x;
        TouchMove_WY[TouchMoveCount_W] = y;
        TouchMoveCount_W++; if(TouchMoveCount_W >= TOUCHBUF_MAX) TouchMoveCount_W = 0;
	}
	
	public static void TouchUp_W(int x,int y)
	{
		isTouch_W = false;
		
		TouchUp_W[TouchUpCount_W] = true;
		TouchUp_WX[TouchUpCount_W] = x;
        TouchUp_WY[TouchUpCount_W] = y;
        TouchUpCount_W++; if(TouchUpCount_W >= TOUCHBUF_MAX) TouchUpCount_W = 0;
	}
	
	/**
	 * Reads the slot at the read count, which is the same slot the next write would use. With one
	 * slot, that is slot 0, holding the most recently copied event.
	 */
	public static boolean 	chkTouchDown()
	{
		return TouchDown_R[TouchDownCount_R];
	}
	
	public static boolean	chkTouchMove()
	{
		return TouchMove_R[TouchMoveCount_R];
	}
	
	public static boolean	chkTouchUp()
	{
		return TouchUp_R[TouchUpCount_R];
	}
	
	public static boolean	getKeyBack()
	{
		return isKeyBack_R;
	}
	
	public static int		getTouchDownCount()
	{
		return TouchDownCount_R;
	}
	
	public static int		getTouchDown_X()
	{
		return TouchDown_RX[TouchDownCount_R];
	}
	
	public static int		getTouchDown_Y()
	{
		return TouchDown_RY[TouchDownCount_R];
	}
	
	public static int		getTouchMoveCount()
	{
		return TouchMoveCount_R;
	}
	
	public static int		getTouchMove_X()
	{
		return TouchMove_RX[TouchMoveCount_R];
	}
	
	public static int		getTouchMove_Y()
	{
		return TouchMove_RY[TouchMoveCount_R];
	}
	
	public static int		getTouchUpCount()
	{
		return TouchUpCount_R;
	}
	
	public static int		getTouchUp_X()
	{
		return TouchUp_RX[TouchUpCount_R];
	}
	
	public static int		getTouchUp_Y()
	{
		return TouchUp_RY[TouchUpCount_R];
	}
	
	public static boolean	getisTouch()
	{
		return isTouch_R;
	}
	
	/**
	 * Indexes a slot directly, so i must be below TOUCHBUF_MAX or the array access throws.
	 */
	public static boolean 	chkTouchMove(int i)
	{
		return TouchMove_R[i];
	}
	
	public static int		getTouchMove_X(int i)
	{
		return TouchMove_RX[i];
	}
	
	public static int		getTouchMove_Y(int i)
	{
		return TouchMove_RY[i];
	}
}
