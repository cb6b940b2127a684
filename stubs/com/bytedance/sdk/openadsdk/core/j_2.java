/*
 * Stand-in for j_2, part of an ad SDK that is not rebuilt (its names are obfuscated): a() gives 0
 * and c(Context) an empty string.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class j_2 {
    public static int a() {
        return 0;
    }

    public static String c(Context context) {
        return "";
    }
}
