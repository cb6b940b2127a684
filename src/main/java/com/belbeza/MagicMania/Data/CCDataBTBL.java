package com.belbeza.MagicMania.Data;

import static com.belbeza.MagicMania.Data.CCDataATBL.*;

/**
 * Level table of world D (40 levels, CCData.getLevelData): the harder kinds of CCDataATBL, whose
 * javadoc gives the format, and four harder variants of its own. No tutorial stage falls here.
 */
public class CCDataBTBL
{
	/** Score, time: 1:15 with 6 colours. */
	static final int[][] TIME_HARD = lv(FULL, 1,0,0,0, 2,T75, 6, 1400,2600,3800, 0,0,0,0,0,0, 1,0,0);
	/** Score, time, with the bomb spawner: a bomb every 8 to 20 spawned jewels. */
	static final int[][] SPAWN_TIME = lv(FULL, 1,0,0,0, 2,T90, 5, 1500,2800,4100, 14,0x0814, 0,0,0,0, 1,0,0);
	/** Task: 25 each of three colours in 28 moves, 6 colours. */
	static final int[][] TASK_HARD = lv(FULL,
			5,0,0,0, 1,28, 6, 1200,2400,3600, 0,0,0,0,0,0, 3,0,0, 1,1,25, 1,1,25, 1,1,25);
	/** Fall: 2 articles A, 2 B and 1 C in 35 moves, two starting at the top of columns 1 and 5. */
	static final int[][] FALL_HARD = lv(FULL, 3,0,0,0, 1,35, 5, 1200,2400,3600, 0,0,0,0,0,0, 4,0,0,
			9,2,10,2,11,1, 4,12, 0,1,0,0,0,1,0, 0, 1,1,1,1,1,1,1, 0, 1,1,1,1,1,1,1);

	/**
	 * These are levels 0-39 of world D and must stay 40 long. The arrays are shared with
	 * CCDataATBL, so changing a kind there changes these stages too.
	 */
	public static int[][][] DataTBL = {
		SCORE6, SCR_HARD, TASK_HARD, FALL_HARD, MIX, TIME_HARD, SCR_ICE, MUCUS, SPAWN_TIME, LOCK,
		STONE, TASK_HARD, SCR_HARD, BOMB, FALL_HARD, MIX, TIME_HARD, ICE, SPAWN, SCORE6,
		TASK_TIME, SCR_ICE, FALL_HARD, MUCUS, MIX, SPAWN_TIME, SCR_HARD, TASK_HARD, TIME_HARD, STONE,
		LOCK, FALL_HARD, SCORE6, SCR_ICE, MIX, TASK_HARD, SPAWN_TIME, SCR_HARD, FALL_HARD, MIX,
	};
}
