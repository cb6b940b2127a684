/*
 * Stand-in for e, part of an ad SDK that is not rebuilt (its names are obfuscated): a(String)
 * gives an empty string.
 */
package com.bytedance.sdk.component.utils;

public class e {
    public static String a(String s) {
        return "";
    }
}
