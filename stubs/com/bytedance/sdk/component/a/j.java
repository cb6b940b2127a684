/*
 * Stand-in for j, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bytedance.sdk.component.a;

public class j {
    public static String j1656477576833dc(String s) {
        return s;
    }
}
