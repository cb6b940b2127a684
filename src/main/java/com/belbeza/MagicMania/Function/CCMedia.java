package com.belbeza.MagicMania.Function;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCSave;
import com.belbeza.MagicMania.Media;
import com.dalretec.gbd.Gbd;

/**
 * Effects and music. An effect asked for during a frame plays once, when MediaContrl runs at the
 * frame's end, on the next of the sound channels in turn. The run scene has the game music, the
 * other scenes the menu music.
 */
public class CCMedia {
	/** The sound index that lists the effects by id, and its channel count (audio.init). */
	public static final String SOUND_INDEX = "audio//sound.idx";
	public static final int CHANNELS = 8;

	/**
	 * There is one flag per effect id up to sfx_linka_sfx, so that id must stay the highest effect
	 * id or PlaySound throws.
	 */
	private static final boolean[] m_IsPlay = new boolean[Media.sfx_linka_sfx + 1];
	private static int m_Channel = 0;
	private static String m_Music = null;

	public static void InitSound() {
		Gbd.audio.loadSound(SOUND_INDEX, 0);
	}

	/**
	 * Applies the saved sound and music switches.
	 */
	public static void setMediaState() {
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
	}

	public static void PlaySound(int id) {
		// Asking twice in one frame still plays the effect once.
		m_IsPlay[id] = true;
	}

	/**
	 * Plays the music of the scene now shown; a track already playing goes on unless restart.
	 */
	public static void PlayGameMusic(boolean restart) {
		String music = CCGame.g_GameMode == CCDEF.MODE_RUN || CCGame.g_GameMode == CCDEF.MODE_RUN_RES ? Media.bgm_game_bgm : Media.bgm_menu_bgm;
		// A track goes on only when it is already the chosen one and music is enabled. Otherwise
		// playMusic is called again.
		if (!restart && music.equals(m_Music) && Gbd.audio.getMusicEnable())
			return;
		m_Music = music;
		Gbd.audio.playMusic(0, music, true);
	}

	/**
	 * Once a frame: plays the effects asked for.
	 */
	public static void MediaContrl() {
		for (int id = 0; id < m_IsPlay.length; id++) {
			if (!m_IsPlay[id])
				continue;
			m_IsPlay[id] = false;
			Gbd.audio.playSound(m_Channel, id);
			// Channels cycle 0 to 7, so more than 8 effects in one frame reuse a channel started
			// earlier in the same pass.
			m_Channel = (m_Channel + 1) % CHANNELS;
		}
	}
}
