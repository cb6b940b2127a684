/*
 * Stand-in for a_2, part of an ad SDK that is not rebuilt (its names are obfuscated): it encodes
 * and decodes nothing, handing back what it is given.
 */
package com.bytedance.sdk.component.utils;

import org.json.JSONObject;

public class a_2 {
    public static JSONObject a(JSONObject json) {
        return json;
    }

    public static String b(String s) {
        return s;
    }
}
