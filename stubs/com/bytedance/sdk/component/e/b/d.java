/*
 * Stand-in for d, part of an ad SDK that is not rebuilt (its names are obfuscated): an HTTP
 * request. It is sent nowhere: there is no network here, so it answers its callback's failure with
 * an IOException saying so.
 */
package com.bytedance.sdk.component.e.b;

import com.bytedance.sdk.component.e.a.a_2;

import java.io.IOException;

public class d {
    public void a(String url) {
    }

    public void b(String name, String value) {
    }

    public void c(String body) {
    }

    public void a(a_2 callback) {
        callback.a(null, new IOException("no network here"));
    }
}
