package com.belbeza.MagicMania.Data;

import static com.belbeza.MagicMania.Data.CCDataATBL.*;
import static com.belbeza.MagicMania.Data.CCDataBTBL.*;

/**
 * Level table of world E (40 levels, CCData.getLevelData; no screen opens it): the kinds of
 * CCDataATBL and CCDataBTBL in turn, and one level of its own with the iron and ghost spawners.
 */
public class CCDataTTBL
{
	/** Score, time 2:00, with three spawners: iron every 20-40, bomb 12-30, ghost 30-60 spawned
	 *  jewels. Iron and ghost cannot link (props clear them) and are drawn with jewel A's frames. */
	static final int[][] SPAWN_ALL = lv(FULL,
			1,0,0,0, 2,T120, 5, 1800,3200,4600, 13,0x1428, 14,0x0C1E, 12,0x1E3C, 1,0,0);

	/**
	 * SPAWN_ALL opens each run of ten. Its spawner words read 0x1428 = 20 to 40, 0x0C1E = 12 to 30
	 * and 0x1E3C = 30 to 60 spawned jewels.
	 */
	public static int[][][] DataTBL = {
		SPAWN_ALL, SCORE6, SCR_HARD, TASK_HARD, FALL_HARD, MIX, TIME_HARD, SCR_ICE, MUCUS, SPAWN_TIME,
		SPAWN_ALL, LOCK, STONE, BOMB, ICE, TASK_TIME, SCR, FALL, SPAWN, TIME,
		SPAWN_ALL, SCORE6, SCR_HARD, TASK_HARD, FALL_HARD, MIX, TIME_HARD, SCR_ICE, MUCUS, SPAWN_TIME,
		SPAWN_ALL, LOCK, STONE, BOMB, ICE, TASK_TIME, SCR, FALL, SPAWN, TIME,
	};
}
