package com.calbetor.lib.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers of the layer: the app's process, ids and versions, the device's country and
 * screen, and the manifest's meta-data.
 */
public class Tools {

    /**
     * This layer's own version, sent with every analytics event.
     */
    public static final String PLUGIN_VERSION = "1.0";
    public static final int PLUGIN_VERSION_CODE = 1;

    /**
     * A fixed day length. getDataGapCount shifts by the zone offset first, so each local day maps
     * to one day number.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Width and height in pixels.
     */
    public static class WindowSize {
        public int width;
        public int height;
    }

    /**
     * True when this code runs in the process of that name; the app's main process is named after
     * its package.
     */
    public static boolean inProcess(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only this process's entry is compared. A missing entry or a null list gives
                // false.
                if (process.pid == Process.myPid()) {
                    return TextUtils.equals(process.processName, processName);
                }
            }
        }
        return false;
    }

    /**
     * True when the class is on the classpath, so an optional SDK can be used.
     */
    public static boolean canGetClass(String className) {
        try {
            // Class.forName also initialises the class. Throwable is caught so that a missing
            // dependency, such as NoClassDefFoundError, counts as absent too.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The user's id, kept in the "user" preferences; the first call makes one.
     */
    public static String getUserId(Activity activity) {
        SharedPreferencesUtils preferences = new SharedPreferencesUtils(activity, SharedPreferencesUtils.SP_USER);
        String userId = preferences.get("userId", "");
        // An empty or missing stored id is replaced by a new random UUID and stored.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            preferences.put("userId", userId).apply();
        }
        return userId;
    }

    public static void setUserId(Activity activity, String userId) {
        new SharedPreferencesUtils(activity, SharedPreferencesUtils.SP_USER).put("userId", userId).apply();
    }

    /**
     * Looks the advertising id up on a thread of its own, as the lookup blocks, and hands it to the
     * listener there; null when it can't be had.
     */
    public static void requestAdvertisingId(final Activity activity, final OnCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String advertisingId = null;
                try {
                    // getAdvertisingIdInfo blocks and must not run on the main thread. Any
                    // exception, such as Play services being unavailable, leaves the id null.
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener runs on this worker thread, not the UI thread.
                listener.onCallBack(advertisingId);
            }
        }).start();
    }

    public static String getDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The game's version name, such as "1.0"; "" when the package can't be read.
     */
    public static String getGameVersionCode(Activity activity) {
        PackageInfo info = getPackageInfo(activity);
        return info == null ? "" : info.versionName;
    }

    /**
     * The game's version code; 0 when the package can't be read.
     */
    public static int getGameBuildCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra package data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSysCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getPluginVersion(Context context) {
        return PLUGIN_VERSION;
    }

    public static int getPluginVersionCode(Context context) {
        return PLUGIN_VERSION_CODE;
    }

    /**
     * Calendar days, in the device's time zone, from the first time to the second: 1 from late
     * one evening to early the next morning, 0 within one day.
     */
    public static int getDataGapCount(long startTime, long endTime) {
        TimeZone timeZone = TimeZone.getDefault();
        // Adding the zone offset turns UTC millis into local millis before dividing, and floorDiv
        // keeps times before 1970 on the right day. In UTC+8, 23:00 and 01:00 the next day are
        // days N and N+1, so the gap is 1.
        long startDay = Math.floorDiv(startTime + timeZone.getOffset(startTime), DAY_MILLIS);
        long endDay = Math.floorDiv(endTime + timeZone.getOffset(endTime), DAY_MILLIS);
        // Negative when endTime falls on an earlier day than startTime.
        return (int) (endDay - startDay);
    }

    public static boolean isPortrait(Activity activity) {
        // A square or undefined orientation counts as not portrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static WindowSize getWindowSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowSize size = new WindowSize();
        size.width = metrics.widthPixels;
        size.height = metrics.heightPixels;
        return size;
    }

    /**
     * The system's status bar height in pixels; 0 when the system names none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The display's rotation, one of Surface.ROTATION_0/90/180/270.
     */
    public static int getRotaionMessage(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * True when the manifest's application declares the meta-data key with a value other than
     * false or "none" (a notch.config value names orientations, or "none").
     */
    public static boolean getMetaData(Activity activity, String key) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // The value is compared as text, so a boolean false and the string "false" both count
            // as unset. Case matters: "False" counts as set.
            return value != null && !"false".equals(value.toString()) && !"none".equals(value.toString());
        } catch (Exception e) {
            return false;
        }
    }

    public static int dp2px(Activity activity, float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 1.5 dp at density 3 gives
        // 4.5 + 0.5, so 5.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
