/*
 * Holds the help-screen data: thirteen tip texts and, at the same index in parallel tables, a
 * panel position, a panel row and column, a text offset and a list of linked cells. It also holds
 * 9-row by 7-column grids of element codes and special-element flags. The tip index ties the five
 * parallel tables together, so adding or removing a tip means changing every one of them in step.
 */
package com.belbeza.MagicMania.Data;

public class CCHelpTBL 
{ 
	
	/**
	 * T_JEWELA to T_JEWELG are 1 to 7 and T_MAGIC is 8; T_ARTICLEA to T_ARTICLEC (9 to 11) match
	 * the values of the same names in CCData.
	 */
	public static final int	T_NULL			=	0;
	public static final int	T_JEWELA		=	1;
	public static final int	T_JEWELB		=	2;
	public static final int	T_JEWELC		=	3;
	public static final int	T_JEWELD		=	4;
	public static final int	T_JEWELE		=	5;
	public static final int	T_JEWELF		=	6;
	public static final int	T_JEWELG		=	7;
	public static final int	T_MAGIC			=	8;
	
	public static final int	T_ARTICLEA		=	9;
	public static final int	T_ARTICLEB		=	10;
	public static final int	T_ARTICLEC		=	11;

	// bit flags for the special-element table
	public static final int	P_NULL			=	1;
	/**
	 * Each flag is a distinct power of two, so flags combine with OR and can be tested with AND;
	 * P_NULL is 1 rather than 0, so a cell with no special element still has one bit set.
	 */
	public static final int	P_BOMB			=	2;
	public static final int	P_BOMB_O		=	4;
	public static final int	P_CLR_H			=	8;
	public static final int	P_CLR_V			=	16;
	public static final int	P_MAGIC			=	32;
	
	
	/**
	 * There are thirteen entries; the fifth is only a newline, and its y position, its row and
	 * column, and its linked cells in the other tables are all zero.
	 */
	public static final String[] PropTipsString = 
		{
			"   Connect 3 or more matching  \n   elements to clear them.",
			" Lightwave will be generated when \n the 7th matching element was \n connected.",
			"Colorful ball will be generated when\nthe 13nd matching element was \nconnected.",

			" The backplanes will be destroyed \n when element on top of it was \n eliminated.",
			"\n",
			" Connect multi special elements for \n superposition effect.",

			" Ice can be broken by eliminating \n elements around it.",
			"   Collect specific number of \n   elements.",
			" Tomb can be broken by eliminating \n elements around it.",
			"  Fence can be broken by \n  eliminating elements inside it.",
			" Treasures will be collected when \n they fall to the shining area.",
			"Ice bomb can turn elements around \nit to ice. Match it with elements \nwith same color can eliminate it.",
			"Mucilage can change one of \nelements next to it into itself. \nIt can be destroyed when elements \naround it get eliminated.",
		};
	
	/**
	 * Every x here is 240, equal to CCDEF.PIXEL_W21; only the y value changes from tip to tip.
	 */
	public static final int[][] TipsPanelXY_TBL = 
		{			
			{240,280},
			{240,520},
			{240,220},
			{240,260},
			{240,0},
			{240,300},
			{240,260},
			{240,320},
			{240,470},
			{240,470},
			{240,350},
			{240,320},
			{240,450}
		};
	public static final int[][] TipsPanelRC_TBL = 
		{
			{5,1},
			{1,1},
			{4,0},
			{5,2},
			{0,0},
			{6,1},
			{5,1},
			{6,1},
			{2,2},
			{2,2},
			{6,2},
			{6,2},
			{2,1}
		};
	/**
	 * Each value is -15 times the number of text lines in the matching tip: tip 0 has one newline,
	 * so it has two lines and -6*5 = -30, while tip 12 has three newlines, so it has four lines
	 * and -12*5 = -60.
	 */
	public static final int[] TipsStringOffsetY = 
		{
			-6*5 ,-9*5,-9*5,
			-9*5 ,-6*5,-6*5,
			-6*5 ,-6*5,-6*5,
			-6*5 ,-6*5,-9*5,
			-12*5
		};
	
	
	/**
	 * Each grid has 9 rows of 7 columns, and the row and column pairs in TipsPanelRC_TBL and
	 * LinkRCTBL stay inside that range (rows 0 to 7, columns 0 to 6).
	 */
	public static final int[][] L_BaseTBL =
		{   
			{0,0,0,0,0,0,0},
		    {0,0,0,0,0,0,0},    
		    {0,1,2,4,1,2,0},
		    {1,4,1,1,2,2,4},
		    {1,4,3,4,3,4,4},
		    {3,1,1,1,3,1,2},
		    {0,4,2,2,1,2,0},
		    {0,0,0,0,0,0,0},
		    {0,0,0,0,0,0,0}  	
	    }; 
	public static final int[][] L_PropTBL =
	    { 
		   {0,0,0,0,0,0,0},
		   {0,4,1,2,3,0,0},
		   {0,1,2,4,3,1,0},
		   {0,3,2,4,2,1,0},
		   {0,0,2,2,2,0,0},
		   {0,3,1,4,4,4,0},
		   {0,3,2,4,3,1,0},
		   {0,0,1,2,1,2,0},
		   {0,0,0,0,0,0,0} 
	    };
	public static final int[][] L_MagicTBL =
	    { 
		   {0,0,0,0,0,0,0},
		   {4,2,1,5,1,2,4},      	
		   {4,3,5,5,5,3,4},
		   {1,2,3,5,2,1,4},
		   {4,3,0,0,0,3,3},
		   {1,4,4,4,1,5,4},
		   {4,5,4,4,5,5,4},
		   {4,4,3,4,4,4,5},
		   {0,0,0,0,0,0,0} 
		};
	
	
	public static final int[][] M_ScrTBL =
	    { 			
		   {0,0,0,0,0,0,0},
		   {0,0,0,0,0,0,0},
		   {0,4,3,3,3,2,0},
		   {3,1,1,2,4,4,3},
		   {4,1,4,1,1,3,4},
		   {3,4,2,2,2,1,3},
		   {0,1,3,4,4,3,0},
		   {0,0,0,0,0,0,0},
		   {0,0,0,0,0,0,0} 
		};
	
	
	
	
	
	/**
	 * Entries range from 3 to 14 cells; each one starts at the row and column that TipsPanelRC_TBL
	 * gives for the same tip, except tip 1, which starts at {1,3} while its panel entry is {1,1}.
	 */
	public static final int[][][] LinkRCTBL =  
		{
			{{5,1},{5,2},{5,3},{6,4},{5,5}},
			{{1,3},{2,2},{3,2},{4,2},{4,3},{4,4},{3,4}},
			{{4,0},{5,1},{6,0},{7,0},{7,1},{6,2},{5,2},{5,3},{6,3},{7,3},{7,4},{7,5},{6,6},{5,6}},
			
			{{5,2},{5,3},{5,4}},
			 
			
			{{0,0},{0,0},{0,0},{0,0}},
			{{6,1},{7,2},{6,3},{6,4},{6,5}},
			{{5,1},{6,2},{6,3},{6,4}},
			
			{{6,1},{7,1},{7,2},{7,3}},
			{{2,2},{2,3},{2,4}},
			{{2,2},{2,3},{3,3},{3,4},{3,5}},
			{{6,2},{7,3},{7,4}},
			{{6,2},{6,3},{6,4}},
			{{2,1},{2,2},{2,3}},
		};
	
	
	public static final int O_StoneTBL[][] =
		{ 
		   {0,4,4,2,0,0,0},
		   {0,1,1,2,4,3,4},
		   {0,1,3,3,3,4,4},
		   {0,4,0,0,0,2,1},
		   {0,1,0,0,0,2,0},
		   {1,1,0,0,0,4,0},
		   {2,4,2,4,4,3,0},
		   {2,1,4,4,3,1,0},
		   {0,0,0,1,4,3,0},     
	    }; 	
	public static final int O_LockTBL[][] =
		{
		   {0,0,0,0,0,0,0},  
		   {0,4,3,1,3,4,0},
		   {0,4,2,2,3,4,0},
		   {0,3,4,2,2,2,0},
		   {0,2,1,4,4,4,0},
		   {0,3,3,3,1,2,0},
		   {0,0,0,0,0,0,0},
		   {0,0,0,0,0,0,0},
		   {0,0,0,0,0,0,0}
	    }; 
	/**
	 * Row 6 holds a 9, the only value above 5 in these element grids; the other grids use only 0
	 * to 5.
	 */
	public static final int M_FallTBL[][] =
		{
			{0,0,0,0,0,0,0},
			{0,4,1,5,4,5,0},
			{1,1,3,5,2,3,1},
			{3,2,1,1,1,1,2},
			{4,2,0,0,0,2,2},
			{3,2,5,4,4,4,2},
			{1,4,1,9,5,5,5},
			{0,3,4,1,1,3,0},
			{0,0,0,0,0,0,0}  	
		};  
	public static final int O_BombOTBL[][] =
		{
			{0,0,0,0,0,0,0},
			{1,3,2,2,3,1,4},
			{1,4,1,1,3,1,2},
		    {5,5,3,1,2,5,5},
			{0,4,2,2,5,2,0},
			{0,0,0,0,0,0,0},	
			{2,1,5,5,5,1,4},
			{5,4,4,2,2,1,5},	
			{0,0,0,0,0,0,0}  		
		}; 
	public static final int O_MucusTBL[][] =
		{
			{0,0,0,0,0,0,0},
			{5,2,3,5,3,2,2},
			{3,1,1,1,2,2,2},
		    {0,0,0,0,0,0,0},
			{0,0,0,0,0,0,0},
			{0,0,0,0,0,0,0},	
			{3,5,2,2,1,3,5},
			{2,3,3,5,1,1,5},	
			{0,0,0,0,0,0,0}  		
		};  
	
	
	public static final int M_TaskTBL[][] =
		{
			{0,0,0,0,0,0,0},      			
		    {2,2,2,3,1,2,3},
		    {4,4,2,3,1,2,3},
		    {3,0,2,0,3,0,1},
		    {3,4,0,3,0,2,3},
		    {2,0,2,0,2,0,4},
		    {2,1,2,2,2,3,4},
		    {2,1,1,1,3,1,1},
		    {0,0,0,0,0,0,0} 
	    }; 	
	
	public static final int O_IceTBL[][] =
		 {
		   {0,0,0,2,0,0,0},
		   {0,0,4,1,3,0,0},
		   {0,4,3,2,1,2,0},
		   {1,2,2,3,1,2,5},
		   {3,1,5,5,4,2,2},
		   {3,5,3,5,4,1,2},
		   {0,2,5,5,5,2,0},
		   {0,0,4,2,3,0,0},
		   {0,0,0,2,0,0,0}  	
	     }; 
	public static final int L_SpeciTBL[][] =
		{ 
		   {0,0,0,3,2,1,4},
		   {0,1,3,2,5,3,4},
		   {0,2,4,1,5,5,3},    			
		   {0,5,3,0,2,2,1},
		   {0,4,2,0,4,2,0},
		   {2,1,4,0,1,5,0},
		   {2,3,2,3,3,3,0},
		   {4,4,3,5,2,1,0},
		   {3,1,5,5,0,0,0}
	     };  
	/**
	 * Matches L_SpeciTBL cell for cell; every cell is P_NULL except in row 6, where column 1 holds
	 * P_MAGIC (32) and column 3 holds P_CLR_H (8).
	 */
	public static final int L_SpeciTBL_P[][] =
	        {
			   {1,1,1,1,1,1,1},
			   {1,1,1,1,1,1,1},
			   {1,1,1,1,1,1,1},    			
			   {1,1,1,1,1,1,1},
			   {1,1,1,1,1,1,1},
			   {1,1,1,1,1,1,1},
			   {1,32,1,8,1,1,1},
			   {1,1,1,1,1,1,1},
			   {1,1,1,1,1,1,1}
			};  
	
}
