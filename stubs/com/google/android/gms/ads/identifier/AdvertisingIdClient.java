/*
 * Stand-in for Play services' AdvertisingIdClient (served only as an AAR): hands out an
 * advertising id of its own making, the same one for the whole process.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    public static class Info {
        final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    static final Info info = new Info(UUID.randomUUID().toString());

    /**
     * No main-thread check, unlike Play services, which throws there.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return info;
    }
}
