/*
 * Each test starts a host, sets up analytics, reads the ad counters from storage and clears the
 * logged event lists, which are static and would otherwise carry over between tests.
 * parseConfigConst sets the click milestones, the revenue level, the banner times and event names.
 * The send methods update the AdStorage counters and log events to several SDKs, and the tests
 * look for the expected events by name and value.
 */
package com.evreNix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.evreNix.host.AdHost;
import com.facebook.appevents.AppEventsLogger;
import com.google.analytics.FirebaseEventLogger;
import com.plugin.analytics.AnalyticsControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Remote config steering the ad events, and the counters the events keep.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {
	AdHost host;

	@Before
	public void start() {
		host = AdHost.start();
		AnalyticsControl.initAnalytics(host.getApplication(), "td-ads");
		AdStorage.readStorage(host);
		AppEventsLogger.events.clear();
		FirebaseEventLogger.firebaseAnalytics.events.clear();
	}

	@After
	public void stop() {
		AnalyticsControl.onDestroy();
	}

	static boolean facebookLogged(String name) {
		return AppEventsLogger.events.stream().anyMatch(e -> e.name().equals(name));
	}

	/**
	 * Events without parameters match any value, so only the name is checked for them.
	 */
	static boolean firebaseLogged(String name, double value) {
		return FirebaseEventLogger.firebaseAnalytics.events.stream()
				.anyMatch(e -> e.name().equals(name) && (e.parameters() == null || e.parameters().getDouble("value") == value));
	}

	@Test
	public void parsesRemoteConfigAndSendsAdEventsCountingThem() {
		// Sets click milestones at 1 and 3, a revenue level of 0.5, a remote name for the click
		// event and the two banner times.
		AdUtil.parseConfigConst("{\"weightGroup\":\"B\",\"config022\":\"1;3\",\"config052\":\"0.5\","
				+ "\"ref_ad_click_fb\":\"AdClick\",\"bannerRefreshTime\":45,\"discardBanner\":600}");
		assertEquals(45, AdUtil.mBannerRefreshTime);
		// The discard time of 600 s is kept as 600000 ms.
		assertEquals(600000L, AdUtil.mDiscardBanner);

		// The first rewarded click raises both click counters to 1 and reaches milestone 1 in
		// three SDKs.
		AdUtil.sendClickAdEvent(host, "a5", "max", "unit", "menu", 2.0);
		assertEquals(1, AdStorage.rewardClickTimes);
		assertEquals(1, AdStorage.dailyRewardClickTimes);
		assertTrue("click 1 is a milestone", facebookLogged("tf_click_rewardVideo_1"));
		assertTrue(firebaseLogged("tf_click_rewardVideo_1", 0));
		assertTrue(Adjust.events.stream().anyMatch(e -> e.eventToken.equals("tf_click_rewardVideo_1")));
		assertTrue("the remote group goes with the click", AppEventsLogger.events.stream()
				.anyMatch(e -> e.name().equals("AdClick") && "B".equals(e.parameters().getString("userGroup"))));
		assertTrue("and the click is logged under its remote name too", facebookLogged("ad_click_fb"));

		// An impression value of 800 counts as 0.8 of revenue, which passes the 0.5 level and is
		// logged with 0.8.
		AdUtil.sendShowAdEvent(host, "a1", "max", "unit", "menu", 800);
		assertEquals(1, AdStorage.interstitialImpressionTimes);
		assertTrue("0.8 of revenue passes the 0.5 level", firebaseLogged("sdk_impression_ad_0_5", 0.8));
		AdUtil.sendRewardAdEvent(host, "a5", "max", "unit", "menu", 2.0);
		assertEquals(1, AdStorage.rewardedTimes);
	}

	@Test
	public void milestonesAndLevelsFireOnlyWhereConfigured() {
		// A refresh time of 10 or less is refused. The unparseable config afterwards leaves these
		// settings in effect.
		AdUtil.parseConfigConst("{\"config022\":\"2;x;1\",\"config052\":\"1.0\",\"bannerRefreshTime\":10}");
		assertNotEquals("10 s or less keeps the refresh time", 10, AdUtil.mBannerRefreshTime);
		AdUtil.parseConfigConst("not json");

		AdUtil.sendClickAdEvent(host, "a5", "max", "unit", "menu", 2.0);
		// Click 1 logs no milestone here, and click 2 does.
		assertFalse(facebookLogged("tf_click_rewardVideo_1"));
		AdUtil.sendClickAdEvent(host, "a5", "max", "unit", "menu", 2.0);
		assertTrue(facebookLogged("tf_click_rewardVideo_2"));

		AdUtil.sendShowAdEvent(host, "a1", "max", "unit", "menu", 600);
		// Both impressions of 600 count as 0.6 each. The first stays below 1.0 and is held; the
		// second brings the total to 1.2, which is logged.
		assertFalse("0.6 is below the level: it is kept", firebaseLogged("sdk_impression_ad_1_0", 0.6));
		AdUtil.sendShowAdEvent(host, "a1", "max", "unit", "menu", 600);
		assertTrue("and added to the next", firebaseLogged("sdk_impression_ad_1_0", 1.2));
	}

	@Test
	public void adTypeIsTheLongestTypeTheNameStartsWith() {
		// interstitialvideo_2 starts with both type names, and the longer one, video, is chosen.
		assertEquals(AdTypes.ADTYPE_VIDEO, AdTypes.getAdType("interstitialvideo_2"));
		assertEquals(AdTypes.ADTYPE_INTERSTITIAL, AdTypes.getAdType("interstitial_2"));
	}
}
