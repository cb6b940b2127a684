package com.belbeza.MagicMania.Function;

import com.evreNix.FyEvreNix;

/**
 * The banner bar: shown from start-up, hidden while CCSave finds no network.
 */
public class CCAd {
	public static boolean m_IsNetWorkAvailable = true;
	private static boolean m_IsBannerShown = true;

	/**
	 * Once a frame.
	 */
	public static void Ad() {
		// The banner calls run only when the flag changed since the last frame, not on every
		// frame.
		if (m_IsBannerShown == m_IsNetWorkAvailable)
			return;
		m_IsBannerShown = m_IsNetWorkAvailable;
		if (m_IsBannerShown)
			FyEvreNix.showBannerBottom();
		else
			FyEvreNix.hiddenBanner();
	}
}
