package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Runs once a remote config fetch has completed: makes the fetched values the ones the getters
 * read.
 */
public final class FetchCompletedTask implements Runnable {
    public final RemoteConfigFetchListener listener;

    public FetchCompletedTask(RemoteConfigFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // activate() returns a task that is not waited on, so run() may return before the fetched
        // values are active.
        FirebaseRemoteConfig.getInstance().activate();
    }
}
