/*
 * Stand-in for Firebase Remote Config (not served on Maven Central). The values the Firebase
 * console would serve are put in `console` by a run or test; fetch takes them as they are then,
 * activate makes the fetched values the ones the getters read, and a key without a value reads
 * as false, 0 or "".
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static final Map<String, String> console = new ConcurrentHashMap<String, String>();
    Map<String, String> fetched = new HashMap<String, String>();
    Map<String, String> active = new HashMap<String, String>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched = new HashMap<String, String>(console);
        return new Task<Void>(null);
    }

    /**
     * Answers whether the values changed.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active = fetched;
        return new Task<Boolean>(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, reads true; Firebase also takes 1, t, yes, y and on.
        return Boolean.parseBoolean(getString(key));
    }

    public double getDouble(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
