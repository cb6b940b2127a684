/*
 * Stand-in for d, part of an ad SDK that is not rebuilt (its names are obfuscated): it hands out a
 * new request (com.bytedance.sdk.component.e.b.d) through a().b().b().
 */
package com.bytedance.sdk.openadsdk.i;

public class d {
    static final d instance = new d();

    public static d a() {
        return instance;
    }

    public Client b() {
        return new Client();
    }

    public static class Client {
        public com.bytedance.sdk.component.e.b.d b() {
            return new com.bytedance.sdk.component.e.b.d();
        }
    }
}
