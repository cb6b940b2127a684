/*
 * Wraps an optional remote-config and messaging helper behind guarded static calls. Each getter
 * returns the remote value only when RemoteConfigHelper reports remote config available, and
 * otherwise false, 0 or the empty string. init sets the helper up only inside the process named by
 * the package, and only when a Firebase app is available. Push status is passed to the messaging
 * helper with a topic that defaults to one named after the device's whole-hour UTC offset.
 */
package com.calbetor.lib.firebase;

import android.content.Context;

import com.calbetor.lib.base.Tools;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.RemoteConfigHelper;

public class FirebaseHelper {
    /**
     * Whole hours from UTC, using the zone's offset now (daylight saving included) and truncating toward zero:
     * +5:30 gives 19800 s, then 5; -3:30 gives -3.
     */
    public static int getGMT() {
        // Stays 0 if the zone lookup throws, so a failure reads as UTC.
        int gmt = 0;
        try {
            TimeZone tz = Calendar.getInstance().getTimeZone();
            gmt = tz.getOffset(System.currentTimeMillis()) / 1000;
        } catch (Exception e) {
        }
        return gmt / 3600;
    }

    public static boolean getRemoteBoolean(String key) {
        if (RemoteConfigHelper.isRemoteConfigAvailable())
            return RemoteConfigHelper.getRemoteBoolean(key);
        return false;
    }

    public static double getRemoteDouble(String key) {
        if (RemoteConfigHelper.isRemoteConfigAvailable())
            return RemoteConfigHelper.getRemoteDouble(key);
        return 0;
    }

    public static long getRemoteLong(String key) {
        if (RemoteConfigHelper.isRemoteConfigAvailable())
            return RemoteConfigHelper.getRemoteLong(key);
        return 0;
    }

    public static String getRemoteString(String key) {
        if (RemoteConfigHelper.isRemoteConfigAvailable())
            return RemoteConfigHelper.getRemoteString(key);
        return "";
    }

    public static void init(Context context) {
        // Returns early unless Tools.inProcess reports the package-named process, so other
        // processes of the app skip remote-config setup.
        if (!Tools.inProcess(context, context.getPackageName()))
            return;

        if (RemoteConfigHelper.isFirebaseAppAvailable()) {
            RemoteConfigHelper.init(context);
        }
    }

    public static void setPushStatus(boolean status) {
        // The default topic embeds the signed hour offset: UTC+8 gives "daily1_8", and UTC-5 gives
        // "daily1_-5".
        setPushStatus(status, "daily1_" + getGMT());
    }

    public static void setPushStatus(boolean status, String topic) {
        if (RemoteConfigHelper.isFirebaseMessagingAvailable()) {
            RemoteConfigHelper.setPushStatus(status, topic);
        }
    }
}
