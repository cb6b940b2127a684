/*
 * Stand-in for n, part of an ad SDK that is not rebuilt (its names are obfuscated): b() gives an
 * empty string.
 */
package com.bytedance.sdk.openadsdk.utils;

public class n {
    public static String b() {
        return "";
    }
}
