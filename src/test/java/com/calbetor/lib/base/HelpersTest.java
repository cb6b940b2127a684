/*
 * Each test starts an activity and exercises one helper: notch measuring and the window's cutout
 * mode, permission requests, typed preferences, counting calendar days and keeping the user id,
 * and a one-second timer with listeners. The permission list and the timer are static, so those
 * tests reset them before they start.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.WindowManager;

import com.evreNix.host.AdHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The layer's helpers on an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Test
	public void notchUtilsMeasuresTheNotchAndLetsTheWindowUseIt() {
		AdHost host = AdHost.start();
		// With no cutout, the four margins come back as zeros joined by slashes.
		assertEquals("no cutout", "0/0/0/0", NotchUtils.getDisplayMargin(host));
		assertEquals(0, NotchUtils.getNotchSizeAtOPPO(host).getTop());
		// The vendor feature flag alone makes the first check report a notch; the second vendor's
		// check stays at 0.
		shadowOf(host.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
		assertEquals("an OPPO notch is 80 px", 80, NotchUtils.getNotchSizeAtOPPO(host).getTop());
		assertEquals(0, NotchUtils.getNotchSizeAtVIVO(host).getTop());

		// The flag switches the window between the short-edges cutout mode and the never mode.
		NotchUtils.useNotch(host, true);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
				host.getWindow().getAttributes().layoutInDisplayCutoutMode);
		NotchUtils.useNotch(host, false);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
				host.getWindow().getAttributes().layoutInDisplayCutoutMode);
	}

	@Test
	public void requestPermissionAsksOnceForWhatIsNotGranted() {
		AdHost host = AdHost.start();
		// The pending list is static, so entries from another test would join this request.
		RequestPermission.pendingPermissions.clear();
		RequestPermission.addRequestPermission(Manifest.permission.CAMERA);
		RequestPermission.addRequestPermission(Manifest.permission.CAMERA);
		RequestPermission.addRequestPermission(Manifest.permission.RECORD_AUDIO);
		// The request later holds only CAMERA, so the duplicate, the empty name and the granted
		// RECORD_AUDIO are all dropped.
		RequestPermission.addRequestPermission("");
		shadowOf(host.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		assertTrue(RequestPermission.grantPermission(host, Manifest.permission.RECORD_AUDIO));
		assertFalse(RequestPermission.grantPermission(host, Manifest.permission.CAMERA));

		RequestPermission.requestPermission(host);
		ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, request.requestedPermissions);
		// Requests go out under request code 123.
		assertEquals(123, request.requestCode);

		shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// Everything is granted now, so a fresh activity gets no request at all.
		AdHost other = AdHost.start();
		RequestPermission.requestPermission(other);
		assertNull("all granted: nothing asked", shadowOf(other).getLastRequestedPermission());
	}

	@Test
	public void sharedPreferencesUtilsKeepsTypedValuesOnceApplied() {
		AdHost host = AdHost.start();
		SharedPreferencesUtils preferences = new SharedPreferencesUtils(host, SharedPreferencesUtils.SP_USER);
		// Each put returns the helper, so the puts chain; the value under the empty key is not
		// kept.
		preferences.put("name", "jewel").put("level", 7).put("sound", false).put("time", 12L).put("volume", 0.5f).put("", "lost");
		assertFalse("nothing is kept before apply", preferences.contains("name"));
		preferences.apply();

		// Reading through the name "user" sees what SP_USER wrote.
		SharedPreferencesUtils read = new SharedPreferencesUtils(host, "user");
		assertEquals("jewel", read.get("name", ""));
		assertEquals(7, read.get("level", 0));
		assertFalse(read.get("sound", true));
		assertEquals(12L, read.get("time", 0L));
		assertEquals(0.5f, read.get("volume", 0f), 0);
		// Five entries: each typed put except the empty key.
		assertEquals(5, read.getAll().size());
		assertEquals("an empty key reads its default", "none", read.get("", "none"));
		// A remove is likewise applied before a read sees it.
		preferences.remove("level").apply();
		assertEquals(-1, read.get("level", -1));
	}

	@Test
	public void toolsCountCalendarDaysAndKeepTheUserId() {
		AdHost host = AdHost.start();
		Calendar evening = new GregorianCalendar(2024, Calendar.MARCH, 9, 23, 30);
		Calendar morning = new GregorianCalendar(2024, Calendar.MARCH, 10, 0, 30);
		Calendar night = new GregorianCalendar(2024, Calendar.MARCH, 10, 23, 50);
		// Days count calendar changes, not 24-hour spans: an hour across midnight gives 1, and
		// nearly a day within one date gives 0.
		assertEquals(1, Tools.getDataGapCount(evening.getTimeInMillis(), morning.getTimeInMillis()));
		assertEquals(0, Tools.getDataGapCount(morning.getTimeInMillis(), night.getTimeInMillis()));

		String userId = Tools.getUserId(host);
		// Reading twice gives the same id until setUserId replaces it.
		assertEquals(userId, Tools.getUserId(host));
		Tools.setUserId(host, "player-7");
		assertEquals("player-7", Tools.getUserId(host));
	}

	@Test
	public void timerToolsTicksEachListenerOnceASecondUntilCancelled() throws Exception {
		// Stops any timer left running by another test.
		TimerTools.cancelTimer();
		List<String> ticks = new CopyOnWriteArrayList<String>();
		OnCallBackListener listener = data -> ticks.add("tick " + data);
		TimerTools.startTimer(listener);
		TimerTools.startTimer(listener);
		Thread.sleep(500);
		// Half a second in, nothing has ticked, so the first tick waits a full second.
		assertTrue("the first tick comes after a second", ticks.isEmpty());
		AdHost.until(() -> ticks.size() >= 2);
		// The listener gets null as its data.
		assertEquals("tick null", ticks.get(0));
		TimerTools.cancelTimer();
		int count = ticks.size();
		// 1.2 s after the cancel the count has not grown, so no tick comes after it.
		Thread.sleep(1200);
		assertEquals(count, ticks.size());

		// cancelled during a tick, by a listener as by the UI thread: the tick ends without a fault
		List<Throwable> faults = new CopyOnWriteArrayList<Throwable>();
		List<Thread> tickThread = new CopyOnWriteArrayList<Thread>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Records any exception thrown on the timer's thread.
		Thread.setDefaultUncaughtExceptionHandler((thread, fault) -> faults.add(fault));
		try {
			TimerTools.startTimer(data -> {
				// Cancels from inside a tick, while a second listener is still due in that tick.
				TimerTools.cancelTimer();
				tickThread.add(Thread.currentThread());
			});
			TimerTools.startTimer(listener);
			AdHost.until(() -> !tickThread.isEmpty());
			// Joining the tick thread makes sure any fault is recorded before the check.
			tickThread.get(0).join(1000);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		// Compared as text, so a failure prints the faults themselves.
		assertEquals("[]", faults.toString());
	}
}
