/*
 * Stand-in for f, part of an ad SDK that is not rebuilt (its names are obfuscated): a b whose b_3
 * (a preference key) is empty, x() gives 0 and p(String) false.
 */
package com.bytedance.sdk.openadsdk.core.i;

public class f extends b {
    public static String b_3 = "";

    public int x() {
        return 0;
    }

    public boolean p(String s) {
        return false;
    }
}
