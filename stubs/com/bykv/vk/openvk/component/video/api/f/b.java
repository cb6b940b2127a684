/*
 * Stand-in for b, part of an ad SDK that is not rebuilt (its names are obfuscated): a(String)
 * gives an empty string.
 */
package com.bykv.vk.openvk.component.video.api.f;

public class b {
    public static String a(String s) {
        return "";
    }
}
