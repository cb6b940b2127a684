/*
 * Stand-in for b_2, part of an ad SDK that is not rebuilt (its names are obfuscated): c() gives
 * false, so d shares nothing with other processes.
 */
package com.bytedance.sdk.openadsdk.multipro;

public class b_2 {
    public static boolean c() {
        return false;
    }
}
