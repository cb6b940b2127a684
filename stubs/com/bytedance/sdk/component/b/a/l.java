/*
 * Stand-in for l, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bytedance.sdk.component.b.a;

public class l {
    public static String l1656477576815dc(String s) {
        return s;
    }
}
