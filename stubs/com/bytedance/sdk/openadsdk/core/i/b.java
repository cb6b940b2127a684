/*
 * Stand-in for b, part of an ad SDK that is not rebuilt (its names are obfuscated): what d tells
 * the outcome of its report, a(JSONObject) with the answer and a() without one. It keeps nothing.
 */
package com.bytedance.sdk.openadsdk.core.i;

import org.json.JSONObject;

public class b {
    public void a() {
    }

    public void a(JSONObject json) {
    }
}
