/*
 * Stand-in for Play's Install Referrer client (served only as an AAR). There is no Play Store on
 * these machines to tell where the install came from, so a connection answers
 * SERVICE_UNAVAILABLE through the listener on the main looper, as the real client does without
 * the store.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE));
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // This always throws. The real client, once connected to the store, returns the details.
        throw new RemoteException("not connected: no Play Store");
    }

    public void endConnection() {
    }
}
