/*
 * The ad layer keeps its state in statics, so each test first resets those flags, starts a host
 * and runs FyEvreNix.init on the host's layout. The ads only load once 2 s of looper time have
 * passed after the SDK is up, which the setup advances. After each test the shared timer is
 * cancelled. The tests then check the banner's place and visibility and an interstitial's show,
 * reload and revenue report.
 */
package com.evreNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.applovin.mediation.ads.MaxAdView;
import com.calbetor.lib.base.TimerTools;
import com.evreNix.host.AdHost;
import com.evreNix.view.DDInterstitialAd;
import com.plugin.analytics.AnalyticsControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The ad layer joined to an activity's layout as the game joins it, the ad SDKs' stand-ins
 * answering.
 */
@RunWith(RobolectricTestRunner.class)
public class FyEvreNixTest {
	AdHost host;

	@Before
	public void init() {
		// a fresh process: the layer keeps its state in statics
		AdManager.mInited = false;
		DDInterstitialAd.isFirstLoad = true;
		FyEvreNix.isReadyBanner = false;
		host = AdHost.start();
		FyEvreNix.init(host, host.layout);
		ShadowLooper.idleMainLooper();
		assertFalse("the ads wait 2 s after the SDK is up", FyEvreNix.isBannerReceived());
		// Advancing the main looper's clock by 2 s runs the delayed ad loads.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	@After
	public void stopTimer() {
		// The timer would otherwise keep running into the next test.
		TimerTools.cancelTimer();
	}

	@Test
	public void initLoadsTheAdsAndShowBannerBottomShowsTheBanner() {
		assertTrue(FyEvreNix.isBannerReceived());
		assertTrue(FyEvreNix.ddInterstitialAd.isReady());
		assertTrue(FyEvreNix.ddRewardVideoAd.isReady());
		MaxAdView banner = FyEvreNix.ddBannerAd.getAdView();
		// The banner's view is added to the host's own layout.
		assertSame(host.layout, banner.getParent());

		// Hiding and showing both post to the main looper, so it is run after each call before
		// visibility is read.
		FyEvreNix.hiddenBanner();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());
		FyEvreNix.showBannerBottom();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.autoRefresh);
	}

	@Test
	public void showInterstitialAdShowsALoadedAdAndLoadsTheNext() throws Exception {
		// ThinkingData is activated under the same name the report is later looked up with.
		AnalyticsControl.activeThinkingData(host, "td-ads", false);
		FyEvreNix.showInterstitialAd();
		// A shown ad is not ready at once. After the looper runs, the next one has loaded.
		assertFalse("a shown ad is used up", FyEvreNix.ddInterstitialAd.isReady());
		ShadowLooper.idleMainLooper();
		assertTrue("hidden, the next one loads", FyEvreNix.ddInterstitialAd.isReady());
		// the display is reported with the ad's unit
		AdHost.until(() -> ThinkingAnalyticsSDK.sharedInstance(host, "td-ads").events.stream()
				.anyMatch(e -> e.name().equals("ads_revdata")
						&& e.properties().optString("rit_id").equals("test-interstitial")));
	}
}
