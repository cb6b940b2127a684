/*
 * Stand-in for d_2, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bykv.vk.openvk.component.video.a.b;

public class d_2 {
    public static String d1656477576822dc(String s) {
        return s;
    }
}
