/*
 * Stand-in for a_2, part of an ad SDK that is not rebuilt (its names are obfuscated): an HTTP
 * request's callback.
 */
package com.bytedance.sdk.component.e.a;

import com.bytedance.sdk.component.e.b.c;
import com.bytedance.sdk.component.e.b_2;

import java.io.IOException;

public interface a_2 {
    void a(c call, b_2 response);

    void a(c call, IOException e);
}
