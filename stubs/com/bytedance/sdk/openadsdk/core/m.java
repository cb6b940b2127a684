/*
 * Stand-in for m, part of an ad SDK that is not rebuilt (its names are obfuscated): a() gives the
 * context a run or test puts in the field context, and h() one f.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.i.f;

public class m {
    static final f settings = new f();

    public static volatile Context context;

    public static Context a() {
        return context;
    }

    public static f h() {
        return settings;
    }
}
