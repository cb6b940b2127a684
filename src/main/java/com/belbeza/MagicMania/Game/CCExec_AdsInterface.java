/*
 * Shows interstitial ads over a two-step cycle. Show_A shows one at once unless the counter sits
 * on the cycle's last step, and then Show_B shows that last one after its accumulated delay
 * reaches dly.
 */
package com.belbeza.MagicMania.Game;

import com.evreNix.FyEvreNix;
import com.belbeza.MagicMania.Function.CCPUB;

public class CCExec_AdsInterface {
	public	static int	m_AdDly = 0;
	public	static int g_AdsInterfaceCount = 0;
	public	static int g_AdsInterfaceMax = 0;
	public	static boolean m_AdShow	= false;
	
	public static void Init() {
		m_AdDly = 0;
		m_AdShow = false;
	}
	
	public static void Show_A() {
		g_AdsInterfaceMax = 2;
		if(g_AdsInterfaceCount >= g_AdsInterfaceMax)
			g_AdsInterfaceCount = 0;
		if(g_AdsInterfaceCount + 1 == g_AdsInterfaceMax) return;
		FyEvreNix.showInterstitialAd();
		g_AdsInterfaceCount++;
		m_AdShow = true;
	}
	
	public static void Show_B(int dly) {
		if(m_AdShow) return;
		// Until Show_A has set the maximum to 2, this test always fails.
		if(g_AdsInterfaceCount + 1 != g_AdsInterfaceMax) return;
		//show the interstitial once the delay has passed
		m_AdDly += CCPUB.getDeltaTime_H(1);
		if(m_AdDly >= dly) {
			FyEvreNix.showInterstitialAd();
			g_AdsInterfaceCount++;
			m_AdShow = true;
		}
	}
}
