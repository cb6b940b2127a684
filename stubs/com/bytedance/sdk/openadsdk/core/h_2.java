/*
 * Stand-in for h_2, part of an ad SDK that is not rebuilt (its names are obfuscated): j(), i() and
 * v() give 0, and f() gives the field f, null until a run or test sets it (d reports nothing while
 * f() is empty).
 */
package com.bytedance.sdk.openadsdk.core;

public class h_2 {
    static final h_2 instance = new h_2();

    public volatile String f;

    public static h_2 d() {
        return instance;
    }

    public int j() {
        return 0;
    }

    public int i() {
        return 0;
    }

    public int v() {
        return 0;
    }

    public String f() {
        return f;
    }
}
