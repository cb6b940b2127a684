/*
 * AnalyticsControl is started the way an app starts it, and events, purchases and user properties
 * are sent through it, with each SDK's recorded lists checked. ThinkingData only gets anything
 * once activeThinkingData has run; before that the other SDKs still do. After each test the timer
 * is cancelled and the facade is destroyed, so one test's setup does not leak into the next.
 */
package com.plugin.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.TimerTools;
import com.evreNix.host.AdHost;
import com.facebook.appevents.AppEventsLogger;
import com.google.analytics.FirebaseEventLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The analytics facade started as an app starts it, handing events, purchases and properties to
 * each SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsControlTest {
	@After
	public void stop() {
		TimerTools.cancelTimer();
		AnalyticsControl.onDestroy();
	}

	/**
	 * Uses value.equals, so the parameter must have the same type as the value passed, such as
	 * Integer 3.
	 */
	static boolean facebookLogged(String name, String key, Object value) {
		return AppEventsLogger.events.stream().anyMatch(e -> e.name().equals(name) && value.equals(e.parameters().get(key)));
	}

	@Test
	public void sendsAnEventAPurchaseAndPropertiesToEachSdk() throws Exception {
		AdHost host = AdHost.start();
		AnalyticsControl.initAnalytics(host.getApplication(), "td-app");
		AnalyticsControl.activeThinkingData(host, "td-app", false);
		FirebaseAnalytics firebase = FirebaseEventLogger.firebaseAnalytics;
		ThinkingAnalyticsSDK thinkingData = ThinkingAnalyticsSDK.sharedInstance(host, "td-app");

		// The JSON string becomes typed parameters, so level reaches Facebook as the integer 3.
		AnalyticsControl.sendEvent("level_up", "{\"level\":3}");
		assertTrue(facebookLogged("level_up", "level", 3));
		ThinkingAnalyticsSDK.Event event = thinkingData.events.stream().filter(e -> e.name().equals("level_up")).findFirst().get();
		assertEquals(3, event.properties().getInt("level"));
		// The AppsFlyer and Adjust ids are added to ThinkingData events.
		assertEquals("ids the other SDKs hand out go with it", AppsFlyerLib.getInstance().getAppsFlyerUID(host), event.properties().getString("af_u_id"));
		assertEquals(Adjust.getAdid(), event.properties().getString("ajid"));

		Bundle stage = new Bundle();
		stage.putInt("stage", 5);
		AnalyticsControl.sendFirebaseEvent("stage_clear", stage);
		assertTrue(firebase.events.stream().anyMatch(e -> e.name().equals("stage_clear") && e.parameters().getInt("stage") == 5));
		// A new_session event goes to Firebase as well.
		assertTrue(firebase.events.stream().anyMatch(e -> e.name().equals("new_session")));
		AnalyticsControl.sendAdjustEvent("stage-token", "{\"stage\":5}");
		// Adjust callback parameters are strings, so 5 arrives as "5".
		assertTrue(Adjust.events.stream().anyMatch(e -> e.eventToken.equals("stage-token") && "5".equals(e.callbackParameters.get("stage"))));

		// One purchase gives a Facebook purchase with amount, currency and parameters, and an
		// Adjust revenue event under the given token.
		AnalyticsControl.sendPurchaseEvent(host, "purchase-token", 0.99, "USD", "{\"item\":\"coins\"}");
		AppEventsLogger.Purchase purchase = AppEventsLogger.purchases.get(AppEventsLogger.purchases.size() - 1);
		assertEquals(0.99, purchase.amount().doubleValue(), 0);
		assertEquals("USD", purchase.currency().getCurrencyCode());
		assertEquals("coins", purchase.parameters().getString("item"));
		AdjustEvent revenue = Adjust.events.get(Adjust.events.size() - 1);
		assertEquals("purchase-token", revenue.eventToken);
		assertEquals(0.99, revenue.revenue, 0);
		assertEquals("USD", revenue.currency);

		AnalyticsControl.setUserProperty(host, "vip", "1");
		AnalyticsControl.setOnceProperty(host, "first_world", "forest");
		AnalyticsControl.setAddedProperty(host, "coins", 10);
		// The added property accumulates: 10 + 5 = 15.
		AnalyticsControl.setAddedProperty(host, "coins", 5);
		assertEquals("1", firebase.userProperties.get("vip"));
		// Setting a user property also sends allow_personalized_ads as "true" to Firebase.
		assertEquals("true", firebase.userProperties.get("allow_personalized_ads"));
		JSONObject user = thinkingData.userProperties;
		assertEquals("1", user.getString("vip"));
		assertEquals("forest", user.getString("first_world"));
		assertEquals(15, user.getInt("coins"));
		// the session's start, sent from a thread of its own
		AdHost.until(() -> thinkingData.events.stream().anyMatch(e -> e.name().equals("new_session")));
		// The first session sets the play day to 1.
		assertEquals("the first session is play day 1", 1, user.getInt("sdk_play_day"));
	}

	@Test
	public void beforeThinkingDataIsActiveOnlyTheOtherSdksGetThings() throws Exception {
		AdHost host = AdHost.start();
		// Without activeThinkingData, there is no ThinkingData instance and the facade reports
		// itself not initialized.
		AnalyticsControl.initAnalytics(host.getApplication(), "td-off");
		AnalyticsControl.sendEvent("menu_open", null);
		AnalyticsControl.setUserProperty(host, "music", "off");
		assertFalse(AnalyticsControl.isInitialized());
		assertTrue(AppEventsLogger.events.stream().anyMatch(e -> e.name().equals("menu_open")));
		assertEquals("off", FirebaseEventLogger.firebaseAnalytics.userProperties.get("music"));
		assertEquals(null, ThinkingAnalyticsSDK.sharedInstance(host, "td-off"));

		// An empty event id logs nothing anywhere. An unknown currency code skips the Facebook
		// purchase but still sends the Adjust event.
		AnalyticsControl.sendEvent("", "{}");
		AnalyticsControl.sendPurchaseEvent(host, "bad-currency", 1, "XYZ1", null);
		assertFalse("an empty id sends nothing", AppEventsLogger.events.stream().anyMatch(e -> e.name().isEmpty()));
		assertFalse("a purchase in an unknown currency skips Facebook",
				AppEventsLogger.purchases.stream().anyMatch(p -> p.amount().doubleValue() == 1));
		assertEquals("but not Adjust", "bad-currency", Adjust.events.get(Adjust.events.size() - 1).eventToken);
	}
}
