/*
 * Starts a Firebase Remote Config fetch, passing 60 seconds, and attaches a listener that refers
 * back to this fetcher.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetcher implements Runnable{
    @Override
    public void run() {
        FirebaseRemoteConfig.getInstance().fetch(60L).addOnCompleteListener(new RemoteConfigFetchListener(this));
    }
}
