/*
 * Stand-in for b_2, part of an ad SDK that is not rebuilt (its names are obfuscated): an HTTP
 * response, which the request stand-in never gives.
 */
package com.bytedance.sdk.component.e;

import java.util.Map;

public interface b_2 {
    boolean f();

    String d();

    Map<String, String> c();
}
