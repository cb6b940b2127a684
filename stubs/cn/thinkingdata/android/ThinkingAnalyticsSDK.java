/*
 * Stand-in for ThinkingData's ThinkingAnalyticsSDK (not served on Maven Central): one instance an
 * app id, made by the three-argument or config form; it keeps the events it is given, the user
 * properties (set, set once, added) and the super properties, and hands out a distinct id of its
 * own making.
 */
package cn.thinkingdata.android;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    public record Event(String name, JSONObject properties) {
    }

    public static final Map<String, ThinkingAnalyticsSDK> instances = new ConcurrentHashMap<String, ThinkingAnalyticsSDK>();
    public static boolean trackLog;

    public final String appId;
    public final String serverUrl;
    public final String distinctId = UUID.randomUUID().toString();
    public String accountId;
    public final List<Event> events = new CopyOnWriteArrayList<Event>();
    public final JSONObject userProperties = new JSONObject();
    public JSONObject superProperties = new JSONObject();

    ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    /**
     * The instance made for the app id, or null when none was made.
     */
    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        return instances.get(appId);
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return instances.computeIfAbsent(appId, id -> new ThinkingAnalyticsSDK(id, serverUrl));
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return sharedInstance(config.context, config.appId, config.serverUrl);
    }

    /**
     * This only stores the flag, and nothing in this stub logs; the real SDK prints its tracking
     * to the log when this is enabled.
     */
    public static void enableTrackLog(boolean enable) {
        trackLog = enable;
    }

    public String getDistinctId() {
        return distinctId;
    }

    /**
     * This only appends to events; the real SDK queues the event for upload to its server, while
     * this stub sends nothing anywhere.
     */
    public void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties));
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void user_set(JSONObject properties) {
        copy(properties, userProperties, false);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        copy(properties, userProperties, true);
    }

    public synchronized void user_add(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                userProperties.put(key, userProperties.optDouble(key, 0) + properties.getDouble(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties, false);
    }

    public synchronized void unsetSuperProperty(String key) {
        superProperties.remove(key);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    static void copy(JSONObject from, JSONObject to, boolean once) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!once || !to.has(key)) {
                    to.put(key, from.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
