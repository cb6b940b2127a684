/*
 * Puts four remote values in place and checks that none is readable before init. After init it
 * waits for the fetch, then reads the values as boolean, long, double and string; a missing key
 * reads as "". It then sets the default time zone to GMT+8 and checks that the hour offset reads
 * 8. Switching push on and off adds and removes a topic named with that offset.
 */
package com.calbetor.lib.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evreNix.host.AdHost;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * Remote values and push topics through Firebase's stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {
	@Test
	public void initFetchesTheRemoteValuesAndPushTopicsFollowTheTimeZone() throws Exception {
		AdHost host = AdHost.start();
		FirebaseRemoteConfig.console.put("show_shop", "true");
		FirebaseRemoteConfig.console.put("coins", "250");
		FirebaseRemoteConfig.console.put("rate", "1.5");
		FirebaseRemoteConfig.console.put("title", "Magic");
		assertFalse("nothing before the fetch", FirebaseHelper.getRemoteBoolean("show_shop"));

		FirebaseHelper.init(host);
		// The fetch completes asynchronously, so the read is polled.
		AdHost.until(() -> FirebaseHelper.getRemoteBoolean("show_shop"));
		assertEquals(250, FirebaseHelper.getRemoteLong("coins"));
		assertEquals(1.5, FirebaseHelper.getRemoteDouble("rate"), 0);
		assertEquals("Magic", FirebaseHelper.getRemoteString("title"));
		assertEquals("", FirebaseHelper.getRemoteString("missing"));

		// The default zone is process-wide, so the finally block restores it.
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
			assertEquals(8, FirebaseHelper.getGMT());
			FirebaseHelper.setPushStatus(true);
			// The topic's suffix is the offset 8 from getGMT.
			AdHost.until(() -> FirebaseMessaging.getInstance().topics.contains("daily1_8"));
			FirebaseHelper.setPushStatus(false);
			AdHost.until(() -> !FirebaseMessaging.getInstance().topics.contains("daily1_8"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
