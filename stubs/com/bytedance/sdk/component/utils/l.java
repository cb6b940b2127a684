/*
 * Stand-in for l, part of an ad SDK that is not rebuilt (its names are obfuscated): its log calls
 * log nothing, and l1656477576795dc is one of its string decoders, which decodes nothing: it hands
 * back what it is given.
 */
package com.bytedance.sdk.component.utils;

public class l {
    public static String l1656477576795dc(String s) {
        return s;
    }

    public static void a(String tag, String message, Throwable t) {
    }

    public static void b(String tag, String message) {
    }

    public static void c(String tag, String message) {
    }
}
