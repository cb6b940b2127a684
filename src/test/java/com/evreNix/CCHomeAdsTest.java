/*
 * Each test starts a fresh local server and an AdHost and stops the server afterwards.
 * fetchAndShow asks CCHomeAds for an ad, waits until an activity start is recorded, checks that it
 * targets CCHomeAdsActivity and builds that activity from the recorded intent. touch turns a point
 * on the ad's 320x480 picture into a view touch by its scale, then runs the main looper so the
 * activity's reaction is carried out. The tests cover the close and link areas, the ad's own time
 * limit, and having no ad or no picture.
 */
package com.evreNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.evreNix.host.AdHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.net.StandInServer;

/**
 * The cross-promotion ad fetched from the home-ads host (the stand-in server, as the proxy) and
 * shown by CCHomeAdsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CCHomeAdsTest {
	StandInServer server;
	AdHost host;

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
		host = AdHost.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	CCHomeAdsActivity fetchAndShow() throws Exception {
		// The fetch completes on another thread, so the start is polled with until. The one-slot
		// array lets the lambda hand out the intent it found.
		CCHomeAds.loadHomeAds(host, "www.homeads.example");
		Intent[] started = new Intent[1];
		AdHost.until(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
		assertEquals(CCHomeAdsActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(CCHomeAdsActivity.class, started[0]).setup().get();
	}

	/** Touches the ad at a point of its 320x480 picture. */
	static void touch(CCHomeAdsActivity ad, int x, int y) {
		// Multiplying by the view's scale maps picture coordinates to view pixels. Idling the
		// looper runs whatever the touch posted.
		ad.cView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * ad.cView.scaleX, y * ad.cView.scaleY, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void fetchesTheAdShowsItAndClosesOrOpensTheFreeAdsLink() throws Exception {
		CCHomeAdsActivity ad = fetchAndShow();
		assertTrue(new File(host.getFilesDir(), "homead1.png").exists());
		assertNotNull(ad.cView.cBackground);
		// The fetch request goes out at once, while the display report arrives later and is waited
		// for.
		AdHost.until(() -> server.requests.contains("http://www.homeads.example/in?pd=com.example.promoted"));
		assertTrue(server.requests.contains("http://www.homeads.example/homeads?pd=" + host.getPackageName()));

		// The point (300,20) is in the close area: the ad finishes and nothing else starts.
		touch(ad, 300, 20);
		assertTrue("the close area closes it", ad.isFinishing());
		assertNull(shadowOf(host).getNextStartedActivity());

		// A second activity built without an intent still shows an ad, using the info
		// CCHomeAds.mCurAdsInfo kept from the fetch.
		ad = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		touch(ad, 160, 200);
		assertFalse("elsewhere nothing happens", ad.isFinishing());
		// The point (160,430) opens the link as a view intent, finishes the ad, and is then
		// reported.
		touch(ad, 160, 430);
		Intent link = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=com.example.promoted", link.getDataString());
		assertTrue(ad.isFinishing());
		AdHost.until(() -> server.requests.contains("http://www.homeads.example/out?pd=com.example.promoted"));
	}

	@Test
	public void closesAfterItsTime() throws Exception {
		// Cutting the served time from 3000 to 300 lets the close happen well within until's 5 s.
		server.homeAd = server.homeAd.replace("\"time\":3000", "\"time\":300");
		CCHomeAdsActivity ad = fetchAndShow();
		assertFalse(ad.isFinishing());
		AdHost.until(ad::isFinishing);
	}

	@Test
	public void withoutAnAdOrItsPictureNothingStays() throws Exception {
		// An empty reply and a cleared mCurAdsInfo mean no info from an earlier test is left over.
		server.homeAd = "";
		CCHomeAds.mCurAdsInfo = null;
		CCHomeAds.loadHomeAds(host, "www.homeads.example");
		AdHost.until(() -> server.requests.size() == 1);
		// The pause and the looper run give any late start time to show up before the check.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
		assertNull("no ad, no activity", shadowOf(host).getNextStartedActivity());

		CCHomeAdsActivity ad = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		assertTrue("no info: it closes at once", ad.isFinishing());
		// Info that names a file missing from storage still makes the activity close once the
		// looper runs.
		CCHomeAds.mCurAdsInfo = new CCHomeAds.CAdsInfo();
		CCHomeAds.mCurAdsInfo.mFileName = "missing.png";
		ad = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue("no picture: it closes at once", ad.isFinishing());
	}
}
