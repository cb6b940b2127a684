/*
 * Holds a JEWELS_TEST switch, jewel type constants and a fixed nine-row, seven-column board of
 * those types, with T_NULL filling the corners to form a diamond.
 */
package com.belbeza.MagicMania.Game;

public class CCTest
{
public static boolean JEWELS_TEST=false;

public static final int T_NULL=0;
public static final int T_JEWELA=1;
public static final int T_JEWELB=2;
public static final int T_JEWELC=3;
public static final int T_JEWELD=4;
public static final int T_JEWELE=5;
public static final int T_JEWELF=6;
public static final int T_MAGIC=8;

/**
 * Indexed as row then column. Rows 3 to 5 are full width, and the other rows narrow by one cell
 * per side toward the single middle cell in the top and bottom rows.
 */
public final static int[][] TestTBL={	{T_NULL,T_NULL,T_NULL,T_JEWELD,T_NULL,T_NULL,T_NULL},
		                						{T_NULL,T_NULL,T_JEWELB,T_JEWELD,T_JEWELD,T_NULL,T_NULL},
		                						{T_NULL,T_JEWELC,T_JEWELB,T_JEWELC,T_JEWELF,T_JEWELB,T_NULL},
		                						{T_JEWELC,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELA,T_JEWELD},

		                						{T_JEWELD,T_JEWELD,T_JEWELC,T_JEWELB,T_JEWELF,T_JEWELB,T_JEWELB},
		                						{T_JEWELD,T_JEWELC,T_JEWELA,T_JEWELA,T_JEWELF,T_JEWELD,T_JEWELA},
		                						{T_NULL,T_JEWELA,T_JEWELF,T_JEWELD,T_JEWELA,T_JEWELF,T_NULL},

		                						{T_NULL,T_NULL,T_JEWELB,T_JEWELC,T_JEWELD,T_NULL,T_NULL},
		                						{T_NULL,T_NULL,T_NULL,T_JEWELA,T_NULL,T_NULL,T_NULL},
		                						};
public CCTest()
{
}
	
	

}
