/*
 * Stand-in for e, part of an ad SDK that is not rebuilt (its names are obfuscated): a(int) keeps
 * nothing.
 */
package com.bytedance.sdk.openadsdk.core.i;

public class e {
    public static void a(int value) {
    }
}
