/*
 * Stand-in for Adjust (served only as an AAR, whose 5.x lacks onCreate and a synchronous
 * getAdid): keeps the config it is started with and the events it is given, and hands out an adid
 * of its own making once started.
 */
package com.adjust.sdk;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Adjust {
    public static AdjustConfig config;
    public static String adid;
    public static boolean resumed;
    public static final List<AdjustEvent> events = new CopyOnWriteArrayList<AdjustEvent>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            // The adid is set the moment it starts. Adjust leaves it null until its server
            // answers.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static String getAdid() {
        return adid;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
