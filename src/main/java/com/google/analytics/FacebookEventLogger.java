/*
 * Forwards events to a static Facebook AppEventsLogger and drops them silently while the logger
 * field is unassigned.
 */
package com.google.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public final class FacebookEventLogger {
    public static AppEventsLogger appEventsLogger;

    public static void logEvent(String eventName, Bundle bundle) {
        if(appEventsLogger != null) {
            appEventsLogger.logEvent(eventName, bundle);
        }
    }
}
