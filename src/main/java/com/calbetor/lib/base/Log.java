package com.calbetor.lib.base;

/**
 * The layer's log: android.util.Log behind one debug switch, so a release build logs nothing.
 */
public class Log {

    public static final String TAG = "calbetor";

    /**
     * Off until setDebug(true); FyEvreNix.init turns it off.
     */
    public static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isLoggable() {
        return debug;
    }

    public static void i(String tag, String msg) {
        // The switch is read on each call, so setDebug takes effect at once.
        if (debug) {
            // String.valueOf turns a null message into the text "null".
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (debug) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
