/*
 * Stand-in for u, part of an ad SDK that is not rebuilt (its names are obfuscated): a(JSONObject,
 * boolean) adds nothing, g(String) hands back its argument, c(Context, String) gives false and the
 * others an empty string.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

import org.json.JSONObject;

public class u {
    public static void a(JSONObject json, boolean b) {
    }

    public static String b() {
        return "";
    }

    public static String g(String s) {
        return s;
    }

    public static String n() {
        return "";
    }

    public static String p(Context context) {
        return "";
    }

    public static String q() {
        return "";
    }

    public static String d() {
        return "";
    }

    public static boolean c(Context context, String s) {
        return false;
    }

    public static String f() {
        return "";
    }
}
