/*
 * Stand-in for c, one of the string decoders of an ad SDK that is not rebuilt (its names are
 * obfuscated). It decodes nothing: it hands back what it is given.
 */
package com.bykv.vk.openvk.component.video.a.b.a;

public class c {
    public static String c1656477576827dc(String s) {
        return s;
    }
}
