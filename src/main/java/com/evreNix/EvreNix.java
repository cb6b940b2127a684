package com.evreNix;

import android.app.Activity;

import com.evreNix.listener.SdkInitializationListener;

/**
 * The ad SDKs' entry point as FyEvreNix calls it; AdManager does the work.
 */
public class EvreNix {

    public static void init(Activity activity, SdkInitializationListener listener) {
        AdManager.init_(activity, listener);
    }
}
