/*
 * Stand-in for d, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bytedance.sdk.component.e.c;

public class d {
    public static String d1656477576760dc(String s) {
        return s;
    }
}
