/*
 * Names the game's audio assets. The two background music tracks are given as asset paths, and the
 * 28 sound effects are given as consecutive integer IDs from 0 to 27.
 */
package com.belbeza.MagicMania;

public final class Media {
	public static final String bgm_game_bgm = "audio/bgm_game.ogg";
	public static final String bgm_menu_bgm = "audio/bgm_menu.ogg";
	/**
	 * The effect IDs start at zero and have no gaps, so each ID can serve directly as an index. A
	 * new effect keeps the range unbroken only if it takes 28.
	 */
	public static final int sfx_click_sfx = 0;
	public static final int sfx_selworld_sfx = 1;
	public static final int sfx_boxmove_sfx = 2;
	public static final int sfx_clr_sfx = 3;
	public static final int sfx_fall_sfx = 4;
	public static final int sfx_noclr_sfx = 5;
	public static final int sfx_makeprop_sfx = 6;
	public static final int sfx_throw_sfx = 7;
	public static final int sfx_dash_sfx = 8;
	public static final int sfx_getstar_sfx = 9;
	public static final int sfx_prompt_sfx = 10;
	public static final int sfx_great_sfx = 11;
	public static final int sfx_bomb_sfx = 12;
	public static final int sfx_ice_sfx = 13;
	public static final int sfx_stone_sfx = 14;
	public static final int sfx_mucusa_sfx = 15;
	public static final int sfx_mucusb_sfx = 16;
	public static final int sfx_wrong_sfx = 17;
	public static final int sfx_right_sfx = 18;
	public static final int sfx_warningtime_sfx = 19;
	public static final int sfx_warningmove_sfx = 20;
	public static final int sfx_fail_sfx = 21;
	public static final int sfx_pass_sfx = 22;
	public static final int sfx_putin_sfx = 23;
	public static final int sfx_elec_sfx = 24;
	public static final int sfx_lock_sfx = 25;
	public static final int sfx_link_sfx = 26;
	public static final int sfx_linka_sfx = 27;
}
