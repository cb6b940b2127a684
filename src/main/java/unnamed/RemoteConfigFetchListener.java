/*
 * Runs when a Remote Config fetch task finishes, then starts a new thread running a
 * FetchCompletedTask built around this listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigFetchListener implements OnCompleteListener<Void>{
    public final RemoteConfigFetcher fetcher;

    public RemoteConfigFetchListener(RemoteConfigFetcher fetcher){
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Runs whether the task succeeded, failed or was cancelled.
        new Thread(new FetchCompletedTask(this)).start();
    }

}
