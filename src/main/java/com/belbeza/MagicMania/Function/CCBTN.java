package com.belbeza.MagicMania.Function;

import com.belbeza.MagicMania.Media;
import com.dalretec.gbd.Gbd;

/**
 * The buttons. A scene draws each button every frame through a BTNFun form, which also tests it
 * against the frame's touch: a touch inside the sprite's box presses it. BTNFun and BTNFun_Scale
 * fire on the touch down, BTNFun_Up and BTNFun_ZOOM on the release; a button drawn with enabled
 * false is not pressed. The next BTNRun puts the id of the button fired, or of the press that
 * ExecBTN injected, in m_ExecBTN (-1 for none).
 */
public class CCBTN {
	/**
	 * Scenes read this until the next BTNRun overwrites it.
	 */
	public static int m_ExecBTN = -1;

	/** The button fired since the last BTNRun. */
	private static int m_FireBTN = -1;
	/** The press that ExecBTN injected, kept until the next BTNRun. */
	private static volatile int m_InjectBTN = -1;
	/** The button under the finger, drawn pressed until the release. */
	private static int m_PressBTN = -1;

	public static void InitBTN() {
		m_ExecBTN = -1;
		m_FireBTN = -1;
		m_InjectBTN = -1;
		m_PressBTN = -1;
	}

	/**
	 * Presses the button id at the next BTNRun, as the back key does.
	 */
	public static void ExecBTN(int id) {
		// A second call before BTNRun replaces the first, so only one injected press survives.
		m_InjectBTN = id;
	}

	public static void BTNFun(int id, int sprite, int pressSprite, int x, int y, int depth, boolean enabled) {
		chkBTN(id, sprite, x, y, enabled, false);
		Gbd.canvas.writeSprite(sprite, x, y, depth);
		if (m_PressBTN == id)
			Gbd.canvas.writeSprite(pressSprite, x, y, depth);
	}

	/**
	 * As BTNFun, the button shrinking while pressed.
	 */
	public static void BTNFun_Scale(int id, int sprite, int pressSprite, int x, int y, int depth, boolean enabled) {
		chkBTN(id, sprite, x, y, enabled, false);
		// The pressed sprite is drawn at the same 0.9 scale, so both layers stay aligned.
		float scale = m_PressBTN == id ? 0.9f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, depth, 1, 1, 1, 1, scale, scale, 0, false, false);
		if (m_PressBTN == id)
			Gbd.canvas.writeSprite(pressSprite, x, y, depth, 1, 1, 1, 1, scale, scale, 0, false, false);
	}

	/**
	 * As BTNFun, fired on the release.
	 */
	public static void BTNFun_Up(int id, int sprite, int pressSprite, int x, int y, int depth, boolean enabled) {
		chkBTN(id, sprite, x, y, enabled, true);
		Gbd.canvas.writeSprite(sprite, x, y, depth);
		if (m_PressBTN == id)
			Gbd.canvas.writeSprite(pressSprite, x, y, depth);
	}

	/**
	 * A button with no pressed sprite, growing while pressed and fired on the release.
	 */
	public static void BTNFun_ZOOM(int id, int sprite, int x, int y, int depth, boolean enabled) {
		chkBTN(id, sprite, x, y, enabled, true);
		float scale = m_PressBTN == id ? 1.1f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, depth, 1, 1, 1, 1, scale, scale, 0, false, false);
	}

	private static void chkBTN(int id, int sprite, int x, int y, boolean enabled, boolean isUp) {
		// A touch down inside the sprite marks the button pressed even when it is disabled. The
		// mark clears only on a touch up while this button is the pressed one.
		if (CCPUB.CHKTouchDown(sprite, x, y))
			m_PressBTN = id;
		else if (m_PressBTN == id && CCTouch.chkTouchUp())
			m_PressBTN = -1;
		// Firing is separate from the pressed look: a disabled button still draws pressed but
		// never sets m_FireBTN. When several buttons fire in one frame, the last one drawn wins.
		if (enabled && (isUp ? CCPUB.CHKTouchUp(sprite, x, y) : CCPUB.CHKTouchDown(sprite, x, y))) {
			m_FireBTN = id;
			CCMedia.PlaySound(Media.sfx_click_sfx);
		}
	}

	/**
	 * Publishes the press since the last call in m_ExecBTN.
	 */
	public static void BTNRun() {
		// An injected press wins over a touched one. Both are cleared so each press is published
		// only once.
		m_ExecBTN = m_InjectBTN != -1 ? m_InjectBTN : m_FireBTN;
		m_InjectBTN = -1;
		m_FireBTN = -1;
	}
}
