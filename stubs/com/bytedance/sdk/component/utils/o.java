/*
 * Stand-in for o, part of an ad SDK that is not rebuilt (its names are obfuscated): the check d
 * makes before it sends its request passes.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class o {
    public static boolean a(Context context) {
        return true;
    }
}
