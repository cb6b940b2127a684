package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evreNix.host.AdHost;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Remote values fetched through Remote Config's stand-in, and read with their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {
	@Test
	public void initFetchesTheValuesTheGettersRead() throws Exception {
		FirebaseRemoteConfig.console.put("rc_on", "true");
		FirebaseRemoteConfig.console.put("rc_rate", "0.25");
		FirebaseRemoteConfig.console.put("rc_count", "12");
		FirebaseRemoteConfig.console.put("rc_name", "jewels");
		FirebaseRemoteConfig.console.put("rc_bad", "many");
		// No fetch has run yet, so the read falls back to the default even though the console
		// already holds "true".
		assertFalse("nothing before the fetch", RemoteConfigHelper.getRemoteBoolean("rc_on"));

		RemoteConfigHelper.init(RuntimeEnvironment.getApplication());
		AdHost.until(() -> RemoteConfigHelper.getRemoteBoolean("rc_on"));
		// A delta of 0 works because "0.25" parses to a binary-exact double.
		assertEquals(0.25, RemoteConfigHelper.getRemoteDouble("rc_rate"), 0);
		assertEquals(12, RemoteConfigHelper.getRemoteLong("rc_count"));
		assertEquals("jewels", RemoteConfigHelper.getRemoteString("rc_name"));
		assertEquals("a value that is no number reads as 0", 0, RemoteConfigHelper.getRemoteLong("rc_bad"));
	}
}
