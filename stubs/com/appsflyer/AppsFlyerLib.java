/*
 * Stand-in for AppsFlyer's AppsFlyerLib (served only as an AAR): hands out an AppsFlyer id of its
 * own making, the same one for the whole process.
 */
package com.appsflyer;

import android.content.Context;

import java.util.UUID;

public class AppsFlyerLib {
    static final AppsFlyerLib instance = new AppsFlyerLib();

    public final String appsFlyerUID = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        return appsFlyerUID;
    }
}
