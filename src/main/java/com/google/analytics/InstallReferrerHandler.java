/*
 * Reads the Play install referrer once the client connection is set up and saves the raw string to
 * preferences under "install_reference". It turns each key=value pair into a user property through
 * AnalyticsControl, then closes the connection.
 */
package com.google.analytics;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.SharedPreferencesUtils;

public final class InstallReferrerHandler implements InstallReferrerStateListener {
    public final SharedPreferencesUtils preferences;
    public final Context context;
    public final InstallReferrerClient installReferrerClient;

    public InstallReferrerHandler(InstallReferrerClient client, SharedPreferencesUtils prefs, Context ctx) {
        this.installReferrerClient = client;
        this.preferences = prefs;
        this.context = ctx;
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        // Other response codes save nothing.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String utm = this.installReferrerClient.getInstallReferrer().getInstallReferrer();
                this.preferences.put("install_reference", utm).apply();
                
                if (this.context != null) {
                    // Example: "utm_source=ads&utm_medium=cpc" sets utm_source to ads and
                    // utm_medium to cpc, then sets utm to the whole string. A part like "a=b=c"
                    // sets a to b, while "k=" or "k" is skipped because split drops trailing empty
                    // strings.
                    String[] params = utm.split("&");
                    try {
                        for (String param : params) {
                            String[] pair = param.split("=");
                            if (pair.length >= 2) {
                                AnalyticsControl.setUserProperty(this.context, pair[0], pair[1]);
                            }
                        }
                        AnalyticsControl.setUserProperty(this.context, "utm", utm);
                    } catch (Exception ignored) {
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached after an OK read, a non-OK code or a caught RemoteException, so the connection
        // is released once setup has finished.
        this.installReferrerClient.endConnection();
    }

    public void onInstallReferrerServiceDisconnected() {
    }
}
