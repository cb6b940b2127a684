package com.belbeza.MagicMania.Data;

import com.dalretec.gbd.math.MathUtils;

import java.util.Random;

/**
 * The game's globals: the scene and play state, the chosen world and stage, the fade and loading
 * flags, the pause flags and the screen shake.
 */
public class CCGame {
	/** Scene now shown and scene asked for (CCDEF.MODE_*); g_GameMode is CCMain's mode. */
	public static int g_CurMode, g_NexMode, g_GameMode;
	/** Play state now and asked for. */
	public static int g_CurState, g_NexState;
	/** World 0-3 and stage 0-39 chosen. */
	public static int g_SelWord, g_GameStage;
	/** Time in a scene, in 1/60 s ticks. */
	public static int g_RunTime;
	/** 1 while the view is open, 2 while it fades out. */
	public static int g_ViewExec;
	/** Set by the fade callbacks only. */
	public static boolean g_IsViewOpen, g_IsViewDark;
	/**
	 * Static fields with no initialiser start false, like the ints above start 0. A fresh process
	 * therefore begins with every flag off and the scene and stage at 0.
	 */
	public static boolean g_IsLoadACT, g_IsLoading, g_IsHelp;
	/**
	 * Nothing in this class sets these flags.
	 */
	public static boolean g_IsPauseScr, g_isonPause, g_isonResume;
	/** Screen shake offset, step and delay. */
	public static int g_SceneDash_X, g_SceneDash_Y, g_SceneDash_Idx, g_SceneDash_DLY;
	/** The engine's generator, which CCGameRenderer seeds. */
	public static Random m_random = MathUtils.random;
}
