/*
 * Stand-in for Facebook core's FacebookSdk (served only as an AAR): keeps the context it is
 * started with.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
