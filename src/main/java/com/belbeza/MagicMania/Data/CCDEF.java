/*
 * Shared integer and float constants for game states, screen modes, directions, button
 * identifiers, alignment, timing and movement speeds, plus a few switches that can change at run
 * time. Other classes read them directly, as CCData does with the SEL_WORD values to pick a level
 * table. The groups reuse small numbers, so a value such as 3 means STATE_NEXT, MODE_MENU, UP,
 * BTN_HELP or ALIGN_UP depending on which group the caller compares it against.
 */
package com.belbeza.MagicMania.Data;

public class CCDEF 
{
	public static final int STATE_INIT       	=  1    ;
	public static final int STATE_INITAGAIN  	=  2    ;
	public static final int STATE_NEXT       	=  3    ;
	public static final int STATE_RESET      	=  4	;
	public static final int STATE_TASK      	=  5    ;
	public static final int STATE_RUNNING    	=  6    ;
	public static final int STATE_PASS       	=  7    ;
	public static final int STATE_FAIL       	=  8    ;
	public static final int STATE_PAUSE      	=  9    ;
	/**
	 * STATE values run from 1 to 9 and then jump to 12 and 13; no state constant here uses 10 or
	 * 11.
	 */
	public static final int STATE_HELP      	=  12   ;
	public static final int STATE_RATE      	=  13   ;
	
	/**
	 * MODE_INIT takes its value from STATE_INIT, so both are 1, and the mode numbers 2 to 9 follow
	 * on without a gap.
	 */
	public static final int MODE_INIT			= STATE_INIT    ;
	public static final int MODE_LOGO       	=  2			;
	public static final int MODE_MENU      		= 	3			;
	public static final int MODE_SELWORD      	= 	4			;
	public static final int MODE_LEVEL      	= 	5			;
	public static final int MODE_RUN      		= 	6			;
	public static final int MODE_RUN_RES      	= 	7			;
	public static final int MODE_HELP      		= 	8			;
	public static final int MODE_EXIT      		= 	9			;
		
	public static final int NULLACT     =  -1    ;
	/**
	 * NULLACT is -1, and the other three are the distinct powers of two 1, 2 and 4.
	 */
	public static final int VIEWOPEN	=  1	 ;			
	public static final int VIEWDARK	=  2	 ;		
	public static final int WILLOPEN	=  4	 ;		
	
	public static final int LEFT		=  1 ;
	public static final int RIGHT		=  2 ;
	public static final int UP			=  3 ;
	public static final int DOWN		=  4 ;
	
	/**
	 * These continue after DOWN (4), so the eight direction and orientation values 1 to 8 never
	 * collide with each other.
	 */
	public static final int IN			=  5  ;
	public static final int OUT			=  6  ;
	public static final int DIRE_H		=  7  ;
	public static final int DIRE_V		=  8  ;
	
	public static final int ACT_BTNFLASH	=  404    ;
	public static final int ACT_MENUFLASH	=	562   ;

	public static final int BTN_RUNNING		= 100	;
	public static final int BTN_PAUSE	   	= 101	;
	public static final int BTN_RESUME  	= 102	;
	public static final int BTN_RESTART  	= 103	;
	public static final int BTN_NEXT   		= 104	;
	public static final int BTN_QUIT    	= 105	;
	public static final int BTN_CONTINUE    = 106	;
	public static final int BTN_CLOSE    	= 107	;
	public static final int BTN_SKIP    	= 108	;
	public static final int BTN_TEST    	= 109	;
	
		
	public static final int BTN_LEVEL  		= 400	;
	public static final int BTN_HELP  		= 3   	;  
	public static final int BTN_MORE  		= 2   	;
	public static final int BTN_PLAY  		= 1   	;  
	public static final int BTN_MENU  		= 4   	;    
	public static final int BTN_SOUND  		= 5   	;    	
	public static final int BTN_BACK    	= 13  	;    
	public static final int BTN_EXIT    	= 14	;    		
	public static final int BTN_HINT    	= 15	;

	public static final int BTN_MUSIC   	= 6		;
	/**
	 * BTN_WORDA to BTN_WORDF are 7 to 12 in order, exactly 7 more than SEL_WORDA to SEL_WORDF; for
	 * example, BTN_WORDC (9) minus 7 gives SEL_WORDC (2).
	 */
	public static final int BTN_WORDA   	= 7		;

	public static final int BTN_WORDB   	= 8		;
	public static final int BTN_WORDC   	= 9		;
	public static final int BTN_WORDD   	= 10	;
	public static final int BTN_WORDE   	= 11	;
	public static final int BTN_WORDF   	= 12	;
	
	public static final int BTN_RATE   		= 201	;
	public static final int BTN_LATER   	= 202	;
	public static final int BTN_NOSHOW   	= 203	;

	public static final int BTN_JEWELSSTAR  = 301	;
	public static final int BTN_JEWELSLEGEND= 302	;
	public static final int BTN_DRAGONGEM   = 303	;

	/**
	 * ALIGN_LEFT to ALIGN_DOWN repeat the values of LEFT to DOWN (1 to 4), and ALIGN_MID adds 5.
	 */
	public static final int ALIGN_LEFT      =1    ;
	public static final int ALIGN_RIGHT     =2    ;
	public static final int ALIGN_UP        =3    ;
	public static final int ALIGN_DOWN      =4    ;
	public static final int ALIGN_MID       =5    ;

	public static final float FadeDLY		= 0.3f   ;
	public static final float PIXEL			= 1.5f   ;
	public static final int   PIXEL_W       = 480    ;
	public static final int   PIXEL_H       = 800    ;
	/**
	 * These are half of PIXEL_W and PIXEL_H: 480 / 2 = 240 and 800 / 2 = 400.
	 */
	public static final int   PIXEL_W21     = 240    ;
	public static final int   PIXEL_H21     = 400    ;

	/**
	 * Milliseconds per second, minute and hour: 60 × 1000 = 60000 and 60 × 60000 = 3600000, all
	 * within int range.
	 */
	public static final int   SS			= 1000	 ;
	public static final int   MM			= 60000	 ;
	public static final int   HH			= 3600000;
	
	public static final int  Error			= -1 	;
	
	public static final int SPD_Eff			= 4  	;
	public static final int SPD_JEWEL		= 1  	;
	public static final int SPD_PROP		= 2  	;
	public static final int SPD_INFO		= 3  	;
	public static final int SPD_SELBOX	    = 3  	;
	public static final int SPD_MENU	    = 3  	;
	public static final int SPD_PAUSE 		= 5  	;
	public static final int SPD_SCRMAP 		= 0  	;
	public static final int SPD_SCRATTR 	= 2  	;
	public static final int SPD_HELP 		= 6  	;
	public static final int SPD_BTN 		= 6  	;
	public static final int SPD_AD 		= 5  		;
	
	
	/**
	 * Zero-based world selectors, compared against CCGame.g_SelWord in CCData.getLevelData.
	 */
	public static final int SEL_WORDA	=	0	;
	public static final int SEL_WORDB	=	1	;
	public static final int SEL_WORDC	=	2	;
	public static final int SEL_WORDD	=	3	;
	public static final int SEL_WORDE	=	4	;
	public static final int SEL_WORDF	=	5	;
	
	/**
	 * Unlike everything above, these switches are not final: they start false, any class can
	 * change them at run time, and every reader sees the change.
	 */
	public static boolean T_KEYBACK = false;
	public static boolean T_WORLDUNLOCK = false;
	public static boolean T_STAGEUNLOCK = false;
	public static boolean T_MAKEJEWELS = false;
	public static boolean T_ADValid = false;
	public static boolean T_DELTATIME_DEBUG= false; 

}
