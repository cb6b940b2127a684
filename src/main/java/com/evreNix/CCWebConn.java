package com.evreNix;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The game's reports to its stats server.
 */
public class CCWebConn {

    /**
     * True when the system has a connected network.
     */
    public static boolean isNetWorkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sends a request to the url on a thread of its own; the answer is not used.
     */
    public static void connectServer(Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the caller's thread and drops the answer, so the caller learns nothing
                // of the outcome.
                HttpClient.doRequest2String(url);
            }
        }).start();
    }
}
