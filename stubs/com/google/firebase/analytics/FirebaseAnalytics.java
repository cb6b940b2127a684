/*
 * Stand-in for Firebase Analytics (served only as an AAR): keeps the events, user properties,
 * user id and collection switch it is given, and hands out an app instance id of its own making.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {
    public record Event(String name, Bundle parameters) {
    }

    static FirebaseAnalytics instance;

    public final List<Event> events = new CopyOnWriteArrayList<Event>();
    public final Map<String, String> userProperties = new ConcurrentHashMap<String, String>();
    public final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    public boolean collectionEnabled = true;
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * A null value clears the property.
     */
    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public Task<String> getAppInstanceId() {
        return new Task<String>(appInstanceId);
    }

    public void logEvent(String name, Bundle parameters) {
        // Kept even when collection is switched off and with no name checks, unlike Firebase.
        events.add(new Event(name, parameters));
    }
}
