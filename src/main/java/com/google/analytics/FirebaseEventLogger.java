/*
 * Forwards events to a static FirebaseAnalytics instance and drops them silently while that field
 * is unassigned.
 */
package com.google.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseEventLogger {
    public static FirebaseAnalytics firebaseAnalytics;

    public static void logEvent(String eventName, Bundle bundle) {
        if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }
}
