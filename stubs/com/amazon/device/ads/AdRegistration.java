/*
 * Stand-in for Amazon APS's AdRegistration (not served on Maven Central): keeps the settings it
 * is given.
 */
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    public static boolean testing;
    public static boolean logging;
    public static String appKey;
    public static DTBAdNetworkInfo adNetworkInfo;
    public static String[] mraidSupportedVersions;
    public static MRAIDPolicy mraidPolicy;

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    /**
     * This only records the key and returns a new object; unlike the real call, it starts no APS
     * SDK.
     */
    public static AdRegistration getInstance(String appKey, Context context) {
        AdRegistration.appKey = appKey;
        return new AdRegistration();
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
