/*
 * Stand-in for a_2, part of an ad SDK that is not rebuilt (its names are obfuscated): a() gives
 * the one a_2, whose b() gives an empty string.
 */
package com.com.bytedance.overseas.sdk.b;

public class a_2 {
    static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public String b() {
        return "";
    }
}
