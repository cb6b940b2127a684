/*
 * Stand-in for h, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.a;

public class h {
    public static String h1656477576791dc(String s) {
        return s;
    }
}
