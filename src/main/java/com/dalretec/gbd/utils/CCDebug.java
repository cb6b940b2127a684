/*
 * Logs to the Android log while a shared flag is on. DebugI uses the fixed tag and DebugD the
 * caller's tag.
 */
package com.dalretec.gbd.utils;

import android.util.Log;

/**
 * Debug logging, on by default; SetDebugEn(false) silences it.
 */
public class CCDebug {
	private static final String TAG = "Gbd";
	private static boolean mDebugEn = true;

	public static void SetDebugEn(boolean enable) {
		mDebugEn = enable;
	}

	public static void DebugD(String tag, String msg) {
		if (mDebugEn) Log.d(tag, msg);
	}

	public static void DebugI(String msg) {
		if (mDebugEn) Log.i(TAG, msg);
	}
}
