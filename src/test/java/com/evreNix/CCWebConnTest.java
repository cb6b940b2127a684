/*
 * One test sends a progress report to a URL through a local server, after checking that a network
 * is available, and then clears the active network so the check reports none. The other has
 * HttpClient read serialized bodies back as objects: a HashMap comes through, and an object of a
 * class it does not accept comes back as null.
 */
package com.evreNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evreNix.host.AdHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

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
			// The report is sent off the calling thread, so the test polls the server's request
			// log.
			CCWebConn.connectServer(host, url);
			AdHost.until(() -> server.requests.contains(url));
		} finally {
			server.stop();
		}
		// With no active network info, the availability check returns false.
		shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CCWebConn.isNetWorkAvailable(host));
	}

	/**
	 * A serializable class of the test's own, used as a type doRequest2Object must refuse.
	 */
	static class Note implements Serializable {
	}

	private static byte[] serialized(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return bytes.toByteArray();
	}

	@Test
	public void httpClientReadsDataObjectsAndNoOtherClass() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			// The bytes served at the picture's path are replaced by whatever serialized object
			// the test sets.
			String url = "http://" + StandInServer.HOME_ADS_HOST + "/" + server.pictureName;
			HashMap<String, Integer> data = new HashMap<String, Integer>();
			data.put("coins", 10);
			server.picture = serialized(data);
			assertEquals(data, HttpClient.doRequest2Object(url));
			server.picture = serialized(new Note());
			// A Note in the stream gives null instead of an object.
			assertNull(HttpClient.doRequest2Object(url));
		} finally {
			server.stop();
		}
	}
}
