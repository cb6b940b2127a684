/*
 * Static access to Firebase Remote Config and Messaging. init starts the Firebase app and, when
 * the Remote Config class can be loaded, starts a fetch on a background thread that
 * RemoteConfigFetcher and RemoteConfigFetchListener carry on. Each getter catches any exception
 * and returns a fixed fallback instead.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calbetor.lib.base.Tools;

public class RemoteConfigHelper {
    public static boolean getRemoteBoolean(String key) {
        // A thrown exception yields false, the same as a stored false.
        try{
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }catch (Exception ex){
            return false;
        }
    }

    public static double getRemoteDouble(String key) {
        try{
            return FirebaseRemoteConfig.getInstance().getDouble(key);
        }catch (Exception ex){
            return 0;
        }
    }

    public static long getRemoteLong(String key) {
        try{
            return FirebaseRemoteConfig.getInstance().getLong(key);
        }catch (Exception ex){
            return 0L;
        }
    }

    public static String getRemoteString(String key) {
        // Failure yields an empty string rather than null.
        try{
            return FirebaseRemoteConfig.getInstance().getString(key);
        }catch (Exception ex){
            return "";
        }
    }

    public static void init(Context context) {
        // Must precede the fetch, which calls FirebaseRemoteConfig.getInstance.
        FirebaseApp.initializeApp(context);
        if (isRemoteConfigAvailable()) {
            fetchRemoteConfig();
        }
    }

    public static void fetchRemoteConfig() {
        new Thread(new RemoteConfigFetcher()).start();
    }

    public static boolean isFirebaseAppAvailable() {
        return Tools.canGetClass("com.google.firebase.FirebaseApp");
    }
    
    public static boolean isFirebaseMessagingAvailable() {
        return Tools.canGetClass("com.google.firebase.messaging.FirebaseMessaging");
    }

    public static boolean isRemoteConfigAvailable() {
        return Tools.canGetClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    /**
     * Returns at once; the caller cannot learn whether the topic change succeeded.
     */
    public static void setPushStatus(boolean subscribe, String topic) {
        new Thread(new TopicSubscriber(subscribe, topic)).start();
    }
}
