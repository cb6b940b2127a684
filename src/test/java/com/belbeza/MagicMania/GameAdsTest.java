package com.belbeza.MagicMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.belbeza.MagicMania.Data.CCGame;
import com.evreNix.AdManager;
import com.evreNix.FyEvreNix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads as the game shows them, the ad SDKs' stand-ins answering. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
	private GameHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void theBannerShowsBelowTheGameAndAResultWindowShowsAnInterstitial() throws Exception {
		// a fresh process: the ad layer keeps its state in statics
		AdManager.mInited = false;
		// The ad layer keeps its state in statics, so the banner has to load again in this
		// process.
		FyEvreNix.isReadyBanner = false;
		host = GameHost.toMenu();
		host.until(FyEvreNix::isBannerReceived, 5); // 2 s after the SDK is up
		View banner = FyEvreNix.ddBannerAd.getAdView();
		// The banner hangs on the app's layout, below the game.
		assertSame(host.app.getLayout(), banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());

		host.play(0, 2);
		// The interstitial has to be loaded before the result window opens.
		host.until(FyEvreNix.ddInterstitialAd::isReady, 2);
		ResultWindowsTest.spendLastMove(host, 3700, 3);
		// State 7 is the passed result window.
		host.until(() -> CCGame.g_CurState == 7 && !FyEvreNix.ddInterstitialAd.isReady(), 20); // shown, used up
		host.until(FyEvreNix.ddInterstitialAd::isReady, 2); // the next one loaded
	}
}
