/*
 * Stand-in for e, part of an ad SDK that is not rebuilt (its names are obfuscated): g() does
 * nothing, b() and c() give an empty string.
 */
package com.bytedance.sdk.openadsdk.utils;

public class e {
    public static void g() {
    }

    public static String b() {
        return "";
    }

    public static String c() {
        return "";
    }
}
