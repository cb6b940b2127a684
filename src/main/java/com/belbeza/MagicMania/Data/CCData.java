/*
 * Holds numeric codes for play types, tasks, special effects, obstacles and conditions, and maps
 * the current world and a level number to a level table. Several codes share a value, so they stay
 * distinct only within their own group.
 */
package com.belbeza.MagicMania.Data;

public class CCData  
{
	
    public static final int NULL				= 0 ;
    
	/**
	 * P1 equals NULL (0), and P2, T_RESOURCE, T_ARTICLE and CLONE_TYPE below all equal 19.
	 */
	public static final int P1					= 0	;					
	public static final int PLAY_SCORE			= 1	;			
	public static final int PLAY_SCR			= 2	;			
	
	public static final int PLAY_FALL			= 3	;
	public static final int PLAY_CLONE			= 4	;	
	
	public static final int PLAY_TASK			= 5	;	
	public static final int PLAY_MINERAL		= 6	;	
	
	public static final int P2					= 19 ;
	
	public static final int TASK_POINT			= 1 ;
	public static final int TASK_BLOCK			= 2 ;
	public static final int TASK_TASKRES		= 3 ;
	public static final int TASK_FALLRES		= 4 ;
	
	public static final int E_MAGIC				= 1 ;
	public static final int E_BOMB				= 2 ;
	public static final int E_CLR_H				= 3 ;
	public static final int E_CLR_V				= 4 ;
	public static final int E_CLR_1				= 5 ;
	public static final int E_BOMB_O			= 6 ;
	
	public static final int O_GHOST				= 12;
	public static final int O_IRON				= 13; 
	public static final int O_BOMB				= 14; 
	
	public static final int CONDI_MOVE			= 1 ;
	public static final int CONDI_TIME			= 2 ;
	
    public static final int T_PLAYMODE			= 0     ;
    public static final int T_EQUIP				= 1     ;
	public static final int T_RESOURCE			=19     ;
	public static final int T_CONDITION			= 4     ;
	/**
	 * T_GAMEMOVE and T_GAMETIME are both 5, just as T_ARTICLEB and T_OBSTACLE are both 10.
	 */
	public static final int T_GAMEMOVE			= 5     ;
	public static final int T_GAMETIME			= 5     ;
	public static final int T_JEWELSNUM			= 6     ;
	public static final int T_TASKINFO			= 16    ;
	public static final int T_SCORENODE			= 7     ;
	
	public static final int T_ARTICLE			= 19    ;
	public static final int T_ARTICLEA			= 9     ;
	public static final int T_ARTICLEB			= 10    ;
	public static final int T_ARTICLEC			= 11    ;
	public static final int T_OBSTACLE			= 10    ;
	
	
	public static final int T_INPORT			= 35    ;  
	public static final int T_OUTPORT			= 43    ;  	 
	
	public static final int T_MAKEINIT			= 27    ;
	public static final int T_MAKEDLY			= 25    ; 

	public static final int CLONE_TYPE   		= 19    ;
	public static final int CLONE_NUM    		= 20    ;
	public static final int CLONE_ARRAY   		= 21    ;

	
	/**
	 * Reads CCGame.g_SelWord, so the world must be set before this is called; iLevel is not
	 * range-checked, and an index past the end of a table throws ArrayIndexOutOfBoundsException.
	 */
	public static int[][] getLevelData(int iLevel) 
	{
		int[][] level = null;
		switch (CCGame.g_SelWord) 
		{
			case CCDEF.SEL_WORDA : 
				// The first three worlds share CCDataATBL in blocks of 40 levels; for example,
				// world B level 5 reads entry 5 + 1 × 40 = 45.
				level = CCDataATBL.DataTBL[iLevel + 0 * 40];
				break;
			case CCDEF.SEL_WORDB : 
				level = CCDataATBL.DataTBL[iLevel + 1 * 40];
				break;
			case CCDEF.SEL_WORDC : 
				level = CCDataATBL.DataTBL[iLevel + 2 * 40];
				break;
			case CCDEF.SEL_WORDD : 
				// World D indexes CCDataBTBL directly; world E and any unknown selector both fall
				// through to CCDataTTBL.
				level = CCDataBTBL.DataTBL[iLevel];
				break;
			case CCDEF.SEL_WORDE : 
				level = CCDataTTBL.DataTBL [iLevel];
				break;
			default : 
				level = CCDataTTBL.DataTBL[iLevel];
				break;
		}
		
		return level;
	}

}
