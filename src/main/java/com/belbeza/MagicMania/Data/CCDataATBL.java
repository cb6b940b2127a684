package com.belbeza.MagicMania.Data;

import static com.belbeza.MagicMania.Game.CCExec_Scr.M_LAYER1;
import static com.belbeza.MagicMania.Game.CCExec_Scr.M_LAYER2;

import com.belbeza.MagicMania.Game.CCExec_Scr;

/**
 * Level tables of worlds A, B and C (40 levels each, at offsets 0, 40 and 80; CCData.getLevelData),
 * and the shared level kinds that CCDataBTBL and CCDataTTBL reuse. Levels share arrays: nothing
 * writes into them, CCExec_Scr copies the map.
 * <p>
 * A level is int[10][]: rows 0-8 the 9x7 map, one cell = layer (1 plain, 2-4 backplane) | attribute
 * bits (CCExec_Scr.M_*), 0 no cell; row 9 the header: [0] mode (1 score, 2 backplane, 3 fall, 5 task),
 * [4] condition (1 moves, 2 time), [5] moves or time word 0xAABBMMSS (a "+10 s" jewel every AA to BB
 * spawned jewels; MM:SS in BCD), [6] colours, [7]-[9] 1/2/3-star scores, [10]-[15] three spawners
 * (type, min &lt;&lt; 8 | max spawned jewels between two), [16]-[18] goals packed from 16 (1 one star,
 * 2 all backplanes, 3 tasks, 4 articles out). Task levels: [19]-[27] three (colour flag, prop,
 * count). Fall levels: [19]-[24] (article 9-11, count) pairs, [25] [26] min/max spawned jewels
 * between articles, [27]-[33] column starts with an article, [35]-[41] column spawns articles,
 * [43]-[49] column is an exit.
 */
public class CCDataATBL
{
	/** Cells: layer 1 with the CCExec_Scr attribute of the same name (ice, lock, stone: 1 or 2 hits). */
	static final int M_ICE1 = CCExec_Scr.M_ICE1 | M_LAYER1, M_ICE2 = CCExec_Scr.M_ICE2 | M_LAYER1,
			M_LOCK1 = CCExec_Scr.M_LOCK1 | M_LAYER1, M_LOCK2 = CCExec_Scr.M_LOCK2 | M_LAYER1,
			M_STONE1 = CCExec_Scr.M_STONE1 | M_LAYER1, M_STONE2 = CCExec_Scr.M_STONE2 | M_LAYER1,
			M_MUCUS = CCExec_Scr.M_MUCUS | M_LAYER1, M_BOMB = CCExec_Scr.M_BOMB | M_LAYER1;
	/** Time words: a "+10 s" jewel every 8 to 20 spawned jewels, then 1:30, 1:15 or 2:00. */
	static final int T90 = 0x08140130, T75 = 0x08140115, T120 = 0x08140200;

	/** Map keys: . none, o plain, 2-4 backplane, i/I ice 1/2 hits, c ice on backplane, l/L lock 1/2
	 *  hits, s/S stone 1/2 hits, m mucus, b bomb. */
	static final String KEYS = ".o234iIclLsSmb";
	/**
	 * CELLS lines up with KEYS by index, so both must keep the same order and length. 'c' is
	 * one-hit ice on layer 2, a backplane cell, not on layer 1.
	 */
	static final int[] CELLS = {0, 1, 2, 3, 4, M_ICE1, M_ICE2, CCExec_Scr.M_ICE1 | M_LAYER2, M_LOCK1, M_LOCK2, M_STONE1, M_STONE2,
			M_MUCUS, M_BOMB};

	/** A map from 9 rows of 7 keys. */
	static int[][] map(String... rows)
	{
		// A fresh array per call, so each map owns its rows; only the levels built on the same map
		// share them.
		int[][] m = new int[9][7];
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 7; c++)
				m[r][c] = CELLS[KEYS.indexOf(rows[r].charAt(c))];
		return m;
	}

	/** A tutorial map: a plain cell wherever the help board (CCHelpTBL) has a jewel, none elsewhere,
	 *  then (row, col, value) overrides. */
	static int[][] help(int[][] board, int... rcv)
	{
		// Any nonzero board value becomes plain cell 1, whatever jewel the help board holds there.
		int[][] m = new int[9][7];
		// Only the board's first 9 rows and 7 columns are read.
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 7; c++)
				m[r][c] = board[r][c] != 0 ? 1 : 0;
		// Overrides come in (row, col, value) triples and are applied in order, so a later triple
		// wins on the same cell. A count that is not a multiple of 3 throws.
		for (int i = 0; i < rcv.length; i += 3)
			m[rcv[i]][rcv[i + 1]] = rcv[i + 2];
		return m;
	}

	/** A level: the map's rows and the header. */
	static int[][] lv(int[][] map, int... head)
	{
		int[][] l = new int[10][];
		// Only the 9 row references are copied, not the cells. Every level on one map, such as
		// each level on FULL, shares its rows, which is why nothing may write into a level.
		System.arraycopy(map, 0, l, 0, 9);
		// The header is kept as passed, so H_EASY is one array shared by every level that names
		// it. Reading H_EASY: mode 1 score, condition 1 moves, 20 moves, 4 colours, stars at
		// 1300/2400/3600, no spawners, goal 1 one star.
		l[9] = head;
		return l;
	}

	/**
	 * Every cell plain, on layer 1, with no attribute.
	 */
	static final int[][] FULL = map("ooooooo", "ooooooo", "ooooooo", "ooooooo", "ooooooo",
			"ooooooo", "ooooooo", "ooooooo", "ooooooo");
	/** Score by moves, 4 colours: 20 moves for 1300 (twenty 3-links make 1200). */
	static final int[] H_EASY = {1,0,0,0, 1,20, 4, 1300,2400,3600, 0,0,0,0,0,0, 1,0,0};
	/** The same with 5 colours. */
	static final int[] H_EASY5 = {1,0,0,0, 1,20, 5, 1300,2300,3300, 0,0,0,0,0,0, 1,0,0};

	// Tutorial stages (global stage = world * 40 + level + 1; CCExec_Help.chkHelp): the board of the
	// help script, its link path (CCHelpTBL.LinkRCTBL) plain or as noted, easy score goal unless noted.
	/** Stage 1, basic link. */
	static final int[][] T_BASE = lv(help(CCHelpTBL.L_BaseTBL), H_EASY);
	/** Stage 2, 7-link line prop. */
	static final int[][] T_PROP = lv(help(CCHelpTBL.L_PropTBL), H_EASY);
	/** Stage 4, 14-link magic ball; the hole in row 4 stays a hole. */
	static final int[][] T_MAGIC = lv(help(CCHelpTBL.L_MagicTBL), H_EASY5);
	/** Stage 5, backplane mode: M_ScrTBL's shape, rows 4-5 (under the path) backplane, 25 moves. */
	static final int[][] T_SCR = lv(map(".......", ".......", ".ooooo.", "ooooooo", "2222222", "2222222",
			".ooooo.", ".......", "......."), 2,0,0,0, 1,25, 4, 800,1600,2400, 0,0,0,0,0,0, 2,0,0);
	/** Stage 7, magic ball plus line prop (CCHelpTBL.L_SpeciTBL_P). */
	static final int[][] T_SPECI = lv(help(CCHelpTBL.L_SpeciTBL), H_EASY5);
	/** Stage 9, ice around the path, not on it (iced jewels cannot link). */
	static final int[][] T_ICE = lv(help(CCHelpTBL.O_IceTBL, 7,2,M_ICE1, 7,3,M_ICE1, 7,4,M_ICE1, 6,1,M_ICE1,
			6,5,M_ICE1), H_EASY5);
	/** Stage 15, task mode: collect 15 of colour 1 (the path's red, as help leaves the colours
	 *  unshuffled) in 20 moves. */
	static final int[][] T_TASK = lv(help(CCHelpTBL.M_TaskTBL),
			5,0,0,0, 1,20, 4, 800,1600,2400, 0,0,0,0,0,0, 3,0,0, 1,1,15, 0,0,0, 0,0,0);
	/** Stage 21, stones in the board's zeros under the path (row 3 one hit, rows 4-5 two). */
	static final int[][] T_STONE = lv(help(CCHelpTBL.O_StoneTBL, 3,2,M_STONE1, 3,3,M_STONE1, 3,4,M_STONE1,
			4,2,M_STONE2, 4,3,M_STONE2, 4,4,M_STONE2, 5,2,M_STONE2, 5,3,M_STONE2, 5,4,M_STONE2), H_EASY);
	/** Stage 31, locks on two path cells (locked jewels still link) and the corners. */
	static final int[][] T_LOCK = lv(help(CCHelpTBL.O_LockTBL, 2,3,M_LOCK1, 3,4,M_LOCK1, 1,1,M_LOCK2, 1,5,M_LOCK2,
			5,1,M_LOCK2, 5,5,M_LOCK2), H_EASY);
	/** Stage 38, fall mode: the board's article at (6,3) drops to the exit when the path clears;
	 *  help adds it to the 2 articles of type 9 (CCMode_Fall.ModifyTask), every column an exit. */
	static final int[][] T_FALL = lv(help(CCHelpTBL.M_FallTBL),
			3,0,0,0, 1,25, 5, 800,1600,2400, 0,0,0,0,0,0, 4,0,0, 9,2,0,0,0,0, 4,12,
			0,0,0,0,0,0,0, 0, 1,1,1,1,1,1,1, 0, 1,1,1,1,1,1,1);
	/** Stage 51, a bomb on the path's middle cell. */
	static final int[][] T_BOMB = lv(help(CCHelpTBL.O_BombOTBL, 6,3,M_BOMB), H_EASY5);
	/** Stage 81, mucus in the board's empty rows under the path; rows 3-5 otherwise no cells. */
	static final int[][] T_MUCUS = lv(help(CCHelpTBL.O_MucusTBL, 3,1,M_MUCUS, 3,2,M_MUCUS, 3,3,M_MUCUS), H_EASY5);

	// Shared kinds.
	/** Score, moves, 4 colours on the full board. */
	static final int[][] EASY = lv(FULL, H_EASY);
	/** Score, moves, 5 colours. */
	static final int[][] SCORE = lv(FULL, 1,0,0,0, 1,20, 5, 1500,2700,3900, 0,0,0,0,0,0, 1,0,0);
	/** Score, moves, 6 colours. */
	static final int[][] SCORE6 = lv(FULL, 1,0,0,0, 1,22, 6, 1700,2900,4100, 0,0,0,0,0,0, 1,0,0);
	/** Score, time: 1:30. */
	static final int[][] TIME = lv(FULL, 1,0,0,0, 2,T90, 5, 1500,2800,4100, 0,0,0,0,0,0, 1,0,0);
	/** Backplane: rows 3-5 one layer, 25 moves. */
	static final int[][] SCR = lv(map("ooooooo", "ooooooo", "ooooooo", "2222222", "2222222", "2222222",
			"ooooooo", "ooooooo", "ooooooo"), 2,0,0,0, 1,25, 5, 1000,2000,3000, 0,0,0,0,0,0, 2,0,0);
	/** Backplane: rows 2-6, the middle row two layers, 30 moves. */
	static final int[][] SCR_HARD = lv(map("ooooooo", "ooooooo", "2222222", "2222222", "3333333", "2222222",
			"2222222", "ooooooo", "ooooooo"), 2,0,0,0, 1,30, 5, 1200,2400,3600, 0,0,0,0,0,0, 2,0,0);
	/** Backplane under ice: rows 3-5, the middle row iced (break the ice, then clear the cell). */
	static final int[][] SCR_ICE = lv(map("ooooooo", "ooooooo", "ooooooo", "2222222", "ccccccc", "2222222",
			"ooooooo", "ooooooo", "ooooooo"), 2,0,0,0, 1,28, 5, 1100,2200,3300, 0,0,0,0,0,0, 2,0,0);
	/** Score with an X of two-hit ice. */
	static final int[][] ICE = lv(map("ooooooo", "ooooooo", "oIoooIo", "ooIoIoo", "oooIooo", "ooIoIoo",
			"oIoooIo", "ooooooo", "ooooooo"), 1,0,0,0, 1,22, 5, 1500,2700,3900, 0,0,0,0,0,0, 1,0,0);
	/** Score with stones: four two-hit corners and a cross. */
	static final int[][] STONE = lv(map("ooooooo", "ooooooo", "oSoooSo", "ooosooo", "oosSsoo", "ooosooo",
			"oSoooSo", "ooooooo", "ooooooo"), 1,0,0,0, 1,22, 5, 1400,2600,3800, 0,0,0,0,0,0, 1,0,0);
	/** Score with locks (two-hit in rows 2 and 6, one-hit at the sides of row 4). */
	static final int[][] LOCK = lv(map("ooooooo", "ooooooo", "oLoLoLo", "ooooooo", "loooool", "ooooooo",
			"oLoLoLo", "ooooooo", "ooooooo"), 1,0,0,0, 1,22, 5, 1400,2600,3800, 0,0,0,0,0,0, 1,0,0);
	/** Task: 20 each of two colours in 25 moves. */
	static final int[][] TASK = lv(FULL,
			5,0,0,0, 1,25, 5, 1000,2000,3000, 0,0,0,0,0,0, 3,0,0, 1,1,20, 1,1,20, 0,0,0);
	/** Task: 15 each of three colours in 1:30. */
	static final int[][] TASK_TIME = lv(FULL,
			5,0,0,0, 2,T90, 5, 1200,2400,3600, 0,0,0,0,0,0, 3,0,0, 1,1,15, 1,1,15, 1,1,15);
	/** Fall: 2 articles A and 1 B in 30 moves, one starting at the top of column 3; any column
	 *  spawns, every column is an exit. */
	static final int[][] FALL = lv(FULL, 3,0,0,0, 1,30, 5, 1000,2000,3000, 0,0,0,0,0,0, 4,0,0,
			9,2,10,1,0,0, 4,12, 0,0,0,1,0,0,0, 0, 1,1,1,1,1,1,1, 0, 1,1,1,1,1,1,1);
	/** Score with five bombs on the board. */
	static final int[][] BOMB = lv(map("ooooooo", "ooooooo", "obooobo", "ooooooo", "ooobooo", "ooooooo",
			"obooobo", "ooooooo", "ooooooo"), 1,0,0,0, 1,22, 5, 1400,2600,3800, 0,0,0,0,0,0, 1,0,0);
	/** Score with the bomb spawner: a bomb every 10 to 25 spawned jewels. */
	static final int[][] SPAWN = lv(FULL, 1,0,0,0, 1,25, 5, 1700,3000,4300, 14,0x0A19, 0,0,0,0, 1,0,0);
	/** Score with two mucus cells. */
	static final int[][] MUCUS = lv(map("ooooooo", "ooooooo", "ooooooo", "ooooooo", "omooomo", "ooooooo",
			"ooooooo", "ooooooo", "ooooooo"), 1,0,0,0, 1,22, 5, 1400,2600,3800, 0,0,0,0,0,0, 1,0,0);
	/** Score with every obstacle: ice, a bomb, mucus, a stone and locks. */
	static final int[][] MIX = lv(map("ooooooo", "ooooooo", "oIoboIo", "ooooooo", "mooSoom", "ooooooo",
			"oLoooLo", "ooooooo", "ooooooo"), 1,0,0,0, 1,25, 5, 1600,2900,4200, 0,0,0,0,0,0, 1,0,0);

	/**
	 * Entry = the world's offset + level, so worlds A and B must hold exactly 40 entries each for
	 * B and C to start at 40 and 80. Stage 51 is entry 50, T_BOMB. A spawner word packs min << 8 |
	 * max: SPAWN's 0x0A19 is 10 to 25, and T90's 0x08140130 is 8 to 20 jewels and 1:30.
	 */
	public static int[][][] DataTBL = {
		// World A: stages 1-40; obstacles and modes start at their tutorial.
		T_BASE, T_PROP, EASY, T_MAGIC, T_SCR, EASY, T_SPECI, SCR, T_ICE, EASY,
		TIME, ICE, SCR, EASY, T_TASK, TASK, TIME, ICE, SCR, TASK,
		T_STONE, STONE, SCORE, TIME, SCR, TASK, ICE, STONE, SCORE, SCR,
		T_LOCK, LOCK, TASK, TIME, STONE, LOCK, SCR, T_FALL, FALL, SCORE,
		// World B: stages 41-80; bombs from stage 51.
		SCORE, SCR, TASK, ICE, FALL, TIME, STONE, LOCK, SCR_ICE, TASK,
		T_BOMB, BOMB, FALL, SCR, TIME, LOCK, TASK, BOMB, ICE, SCORE,
		SPAWN, SCR_ICE, FALL, STONE, TASK_TIME, BOMB, SCR, LOCK, SPAWN, TIME,
		FALL, SCR_HARD, TASK, BOMB, ICE, SPAWN, STONE, TASK_TIME, SCR_HARD, SCORE6,
		// World C: stages 81-120; mucus from stage 81 (no task level has mucus: CCMaze.chkFrog drops a colour).
		T_MUCUS, MUCUS, SCR, TASK, FALL, SPAWN, MUCUS, TIME, SCR_ICE, LOCK,
		STONE, MUCUS, TASK_TIME, FALL, SCR_HARD, BOMB, MUCUS, SCORE6, ICE, SPAWN,
		MIX, MUCUS, FALL, SCR_HARD, TASK, TIME, STONE, MIX, SCR_ICE, SPAWN,
		MUCUS, FALL, TASK_TIME, SCORE6, SCR_HARD, MIX, BOMB, MUCUS, FALL, MIX,
	};
}
