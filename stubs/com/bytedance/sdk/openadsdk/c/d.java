/*
 * Stand-in for d, part of an ad SDK that is not rebuilt (its names are obfuscated): a(request,
 * url) hands back the url.
 */
package com.bytedance.sdk.openadsdk.c;

public class d {
    public static String a(com.bytedance.sdk.component.e.b.d request, String url) {
        return url;
    }
}
