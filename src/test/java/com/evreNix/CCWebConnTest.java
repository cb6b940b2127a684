package com.evreNix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evreNix.host.AdHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.net.StandInServer;

/**
 * The game's progress reports, reaching the stats host (the stand-in server, as the proxy).
 */
@RunWith(RobolectricTestRunner.class)
public class CCWebConnTest {
	@Test
	public void reportsToTheStatsUrlWhenThereIsANetwork() throws Exception {
		AdHost host = AdHost.start();
		StandInServer server = StandInServer.start();
		try {
			assertTrue(CCWebConn.isNetWorkAvailable(host));
			String url = "http://www.stats.example/w/BasCount/cust1?pd=" + host.getPackageName();
			CCWebConn.connectServer(host, url);
			AdHost.until(() -> server.requests.contains(url));
		} finally {
			server.stop();
		}
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CCWebConn.isNetWorkAvailable(host));
	}
}
