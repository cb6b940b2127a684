/*
 * Static facade that sends an app's analytics calls to Adjust, Facebook app events, Firebase
 * Analytics and the backend behind AnalyticsFacade. The calls must come in order. initAnalytics
 * runs first with the Application and sets up Adjust, Facebook, Firebase and the install referrer.
 * activeThinkingData runs later with an Activity and sets the shared initialized flag, which gates
 * every AnalyticsFacade call here. Facebook and Firebase calls depend instead on a class-presence
 * check and on the static logger fields that init fills and onDestroy clears. reflectMap can map
 * an event id to a second name, which is also logged to Facebook.
 */
package com.plugin.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.analytics.DeepLinkListener;
import com.google.analytics.DeviceInfoReporter;
import com.google.analytics.FirebaseUserIdReporter;
import com.google.analytics.AnalyticsInitListener;
import com.google.analytics.SessionLifecycleCallbacks;
import com.google.analytics.FacebookEventLogger;
import com.google.analytics.DeferredLinkHandler;
import com.google.analytics.FirebaseEventLogger;
import com.google.analytics.FirebaseTokenListener;
import com.google.analytics.InstallReferrerHandler;
import com.google.analytics.AnalyticsFacade;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbetor.lib.base.Log;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.TimerTools;
import com.calbetor.lib.base.Tools;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class AnalyticsControl {

    public static int sessionCount;
    /**
     * Counter raised by incrementSessionTime. sendCloseSessionEvent reports it only once it
     * reaches 2, and then zeroes it.
     */
    public static long sessionTime = 0;
    /**
     * Maps an event id to a second event name. When this is null, no second Facebook event is
     * sent.
     */
    public static HashMap<String, String> reflectMap;
    /**
     * Becomes true only when activeThinkingData gets past its argument checks, and onDestroy sets
     * it back to false. Every AnalyticsFacade call in this class is skipped while it is false.
     */
    public static boolean initialized = false;
    /**
     * Cleared by deactivate, set back to true by onDestroy, and read through isActive.
     */
    public static boolean active = true;
    public static boolean started = false;
    /**
     * Loaded from the "DeepLinkUrl" key of the "user" preferences at init, replaced by
     * setDeepLink, and emptied by onDestroy.
     */
    public static String deepLink = "";
    /**
     * A single shared instance, so the unregister call in init removes exactly what an earlier
     * init registered.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new SessionLifecycleCallbacks();


    /**
     * Post-increment returns the old value: a counter at 5 returns 5 and is left at 6.
     */
    public static long incrementSessionTime() {
        return sessionTime++;
    }

    public static long resetSessionTime() {
        sessionTime = 0;
        return sessionTime;
    }

    /**
     * Always returns false.
     */
    public static boolean deactivate() {
        active = false;
        return active;
    }

    public static void clearTDPublicEventProperties(Context context) {
        if (!initialized) {
            return;
        }

        AnalyticsFacade.clearSuperProperties(context);
    }

    public static void clearTDPublicEventProperty(Context context, String property) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(property) || context == null) {
            return;
        }

        AnalyticsFacade.unsetSuperProperty(context, property);
    }

    public static String getDeepLink() {
        return deepLink;
    }

    /**
     * Returns "" both before activation and for a null context, so callers cannot tell these cases
     * apart from a real empty id.
     */
    public static String getUserDistinctId(Context context) {
        if (!initialized) {
            return "";
        }

        if (context == null) {
            return "";
        }

        return AnalyticsFacade.getUserDistinctId(context);
    }

    public static String getUserId(Activity activity) {
        return Tools.getUserId(activity);
    }

    public static void initAnalytics(final Application application, final String thinkingDataAppId) {
        initAnalyticsWithAFCallback(application, thinkingDataAppId, null);
    }

    /**
     * Sets up every SDK that needs only an Application. The id passed in is used as the Adjust app
     * token.
     */
    public static void initAnalyticsWithAFCallback(final Application application, final String thinkingDataAppId, AFAttributionANDDeepLinkListener afCallback) {
        if (application == null) {
            return;
        }

        // Tools.inProcess is asked whether the current process matches the package name. If it
        // does not, nothing is set up, which keeps SDK setup out of secondary processes.
        if (!Tools.inProcess(application, application.getPackageName())) {
            return;
        }

        // The Adjust environment follows the log switch: sandbox when logging is enabled,
        // production otherwise.
        String environment = Log.isLoggable() ? "sandbox" : "production";
        AdjustConfig config = new AdjustConfig(application, thinkingDataAppId, environment);
        Adjust.onCreate(config);
        config.setLogLevel(LogLevel.WARN);

        // Registered once, however often init runs.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // Android ignores the unregister of a callback that was never registered, so the first
        // init runs the same way as a repeat init.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Each SDK block is guarded by a class-presence check, so the plugin keeps running when a
        // vendor library is left out of the build.
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookSdk.sdkInitialize(application);
            AppEventsLogger.activateApp(application);
        }

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            // The logger is created once. onDestroy sets it to null, so the next init builds a
            // fresh one.
            if (FacebookEventLogger.appEventsLogger == null) {
                FacebookEventLogger.appEventsLogger = AppEventsLogger.newLogger(application);
            }
        }

        //获取firebase
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            // The instance is stored in the shared static that FirebaseEventLogger, setUserId and
            // setFirebaseUserProperty read. Personalized ads and collection are switched on at
            // every init.
            FirebaseEventLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(application);
            FirebaseEventLogger.firebaseAnalytics.setUserProperty("allow_personalized_ads", "true");
            FirebaseEventLogger.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }


        if (Tools.canGetClass("com.android.installreferrer.api.InstallReferrerClient")) {
            try {
                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(application, "analysis");
                String refer = sharedPreferencesUtils.get("install_reference", "");
                // The referrer is requested only while "install_reference" in the "analysis"
                // preferences is empty. The handler gets the same preferences object. Any
                // exception is printed and init carries on.
                if (TextUtils.isEmpty(refer)) {
                    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
                    referrerClient.startConnection(new InstallReferrerHandler(referrerClient, sharedPreferencesUtils, application));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logged on every init call, with no parameters. It is dropped when Firebase is absent.
        sendFirebaseEvent("new_session", null);
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(application, "user");
        deepLink = sharedPreferencesUtils.get("DeepLinkUrl", "");
    }

    /**
     * Resets the flags, the deep link and both loggers. sessionTime, reflectMap, Adjust and the
     * lifecycle callback registration are left as they are.
     */
    public static void onDestroy() {
        if (initialized) {
            AnalyticsFacade.onDestroy();
        }

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookEventLogger.appEventsLogger = null;
        }

        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseEventLogger.firebaseAnalytics = null;
        }
        initialized = false;
        deepLink = "";
        active = true;
    }

    public static void onPause() {
        if (initialized) {
            AnalyticsFacade.onPause();
        }
    }


    public static void onResume() {
        if (initialized) {
            AnalyticsFacade.onResume();
        }
    }

    /**
     * The deferred link is fetched only through Facebook. Without the Facebook SDK, or with a null
     * context, the listener is never called.
     */
    public static void requestDeepLink(Context context, OnCallBackListener onCallBackListener) {
        if (context == null) {
            return;
        }

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            DeepLinkListener deepLinkListener = new DeepLinkListener(context, onCallBackListener);
            AppLinkData.fetchDeferredAppLinkData(context, new DeferredLinkHandler(deepLinkListener));
        }
    }

    /**
     * Example with reflectMap {"ad_rev":"AdImpression"}: Facebook gets "ad_rev" and
     * "AdImpression", Firebase gets "AdImpression", and Adjust gets the event under adjustToken.
     * Without the Facebook SDK the map is not consulted, so Firebase gets "ad_rev".
     */
    public static void sendAdRevenueEvent(String adjustRecordId, String adjustToken, String eventValue) {
        if (TextUtils.isEmpty(adjustRecordId)) {
            return;
        }

        // jsonToBundle gives an empty Bundle for null or invalid JSON, so the sends below still
        // happen, just without parameters.
        Bundle bundle = jsonToBundle(eventValue);

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookEventLogger.logEvent(adjustRecordId, bundle);
            if (AnalyticsControl.reflectMap != null) {
                if (AnalyticsControl.reflectMap.containsKey(adjustRecordId)) {
                    // the mapped name replaces the event id from here on
                    adjustRecordId = AnalyticsControl.reflectMap.get(adjustRecordId);
                    FacebookEventLogger.logEvent(adjustRecordId, bundle);
                }
            }
        }

        sendFirebaseEvent(adjustRecordId, bundle);
        sendAdjustEvent(adjustToken, eventValue);
    }

    /**
     * Each top-level key becomes a string callback parameter: {"v":1.5} adds "v"="1.5". Because
     * trackEvent sits inside the try, invalid JSON logs the error and tracks nothing.
     */
    public static void sendAdjustEvent(String adjustToken, String eventValue) {
        if (!TextUtils.isEmpty(adjustToken)) {
            try {
                AdjustEvent adjustRegisterEvent = new AdjustEvent(adjustToken);
                if (!TextUtils.isEmpty(eventValue)) {
                    JSONObject jsonObject = new JSONObject(eventValue);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        adjustRegisterEvent.addCallbackParameter(key, jsonObject.optString(key));
                    }
                }
                Adjust.trackEvent(adjustRegisterEvent);
            } catch (Throwable e) {
                Log.e(e.getMessage());
            }
        }
    }

    public static void sendCloseSessionEvent() {
        // Values 0 and 1 are dropped without a reset. The counter is zeroed only on the
        // initialized path, after its value has been put into the properties. Before activation it
        // keeps growing.
        if (sessionTime < 2) {
            return;
        }

        if (initialized) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("sdk_session_time", sessionTime);
                sessionTime = 0;
                AnalyticsFacade.sendEvent("sdk_close_session", properties.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Facebook gets both names. The facade gets the mapped name but the original eventValue
     * string. Firebase is not called.
     */
    public static void sendEvent(String eventId, String eventValue) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        Bundle bundle = jsonToBundle(eventValue);

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookEventLogger.logEvent(eventId, bundle);
            if (AnalyticsControl.reflectMap != null) {
                if (AnalyticsControl.reflectMap.containsKey(eventId)) {
                    // the mapped name replaces the event id from here on
                    eventId = AnalyticsControl.reflectMap.get(eventId);
                    FacebookEventLogger.logEvent(eventId, bundle);
                }
            }
        }

        if (initialized) {
            AnalyticsFacade.sendEvent(eventId, eventValue);
        }
    }

    /**
     * Unlike sendEvent, eventId is not reassigned, and the Bundle is passed through untouched.
     */
    public static void sendFacebookEvent(String eventId, Bundle parameter) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookEventLogger.logEvent(eventId, parameter);
            if (AnalyticsControl.reflectMap != null) {
                if (AnalyticsControl.reflectMap.containsKey(eventId)) {
                    String facebookEvent = AnalyticsControl.reflectMap.get(eventId);
                    FacebookEventLogger.logEvent(facebookEvent, parameter);
                }
            }
        }
    }

    /**
     * The id check sits inside the class check. A null parameter Bundle is allowed, as the
     * new_session call in init uses it.
     */
    public static void sendFirebaseEvent(final String eventId, Bundle parameter) {
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            FirebaseEventLogger.logEvent(eventId, parameter);
        }
    }

    public static void sendFirebaseStandardEvent(String eventId, Bundle parameter) {
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            FirebaseEventLogger.logEvent(eventId, parameter);
        }
    }

    /**
     * The Facebook purchase uses BigDecimal.valueOf(money) and an ISO 4217 code. A null or unknown
     * code makes Currency.getInstance throw; the exception is caught and logged, and Adjust still
     * runs.
     */
    public static void sendPurchaseEvent(Context context, String orderId, double money, String currency, String eventValue) {
        Bundle bundle = jsonToBundle(eventValue);

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            try {
                BigDecimal decimal = BigDecimal.valueOf(money);
                Currency currencyNow = Currency.getInstance(currency);
                if (FacebookEventLogger.appEventsLogger != null) {
                    FacebookEventLogger.appEventsLogger.logPurchase(decimal, currencyNow, bundle);
                }
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        }

        // The null check guards only the Adjust part; Facebook has already been sent.
        if (context == null) {
            return;
        }

        // orderId serves as the Adjust event token, and the revenue carries the same amount and
        // currency code.
        AdjustEvent adjustEvent = new AdjustEvent(orderId);
        adjustEvent.setRevenue(money, currency);
        Adjust.trackEvent(adjustEvent);
    }

    public static void sendThinkingDataEvent(String event, Bundle params) {
        if (initialized) {
            // Null values are skipped, and a null Bundle becomes an empty JSON object "{}".
            JSONObject jsonObject = bundleToJson(params);
            AnalyticsFacade.sendEvent(event, jsonObject.toString());
        }
    }

    public static void setAddedProperties(Context context, JSONObject publicEventProperties) {
        if (!initialized) {
            return;
        }

        if (publicEventProperties == null) {
            return;
        }

        AnalyticsFacade.addUser(publicEventProperties);
    }

    /**
     * Wraps one numeric value into a one-key object: ("coins", 5) becomes {"coins":5}, which goes
     * to AnalyticsFacade.addUser.
     */
    public static void setAddedProperty(Context context, String key, Number property) {
        if (context == null || TextUtils.isEmpty(key) || property == null) {
            return;
        }

        if (!initialized) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(key, property);
            setAddedProperties(context, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value may be null and is passed through. The call is dropped while the Firebase instance is
     * null, that is, before init or after onDestroy.
     */
    public static void setFirebaseUserProperty(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (FirebaseEventLogger.firebaseAnalytics != null) {
                FirebaseEventLogger.firebaseAnalytics.setUserProperty(name, value);
            }
        }
    }

    public static void setOnceProperties(Context context, JSONObject publicEventProperties) {
        if (!initialized) {
            return;
        }

        if (publicEventProperties == null) {
            return;
        }

        AnalyticsFacade.setUserOnce(publicEventProperties);
    }

    /**
     * org.json drops a key put with a null value, so a null property sends an empty object "{}" to
     * setUserOnce.
     */
    public static void setOnceProperty(Context context, String key, String property) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!initialized) {
            return;
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(key, property);
            setOnceProperties(context, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored by reference, so later changes to the caller's map are seen by every send.
     */
    public static void setReflectMap(HashMap<String, String> hashMap) {
        reflectMap = hashMap;
    }

    public static void setTDPublicEventProperties(Context context, String eventProperties) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(eventProperties)) {
            return;
        }

        try {
            // Invalid JSON is printed and nothing is set. The context is passed on unchecked.
            JSONObject firstTimeProperties = new JSONObject(eventProperties);
            AnalyticsFacade.setSuperProperties(context, firstTimeProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Facebook and Firebase get the id even when activity is null. Local storage and the facade
     * need the activity, and the facade also needs activation.
     */
    public static void setUserId(Activity activity, final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            AppEventsLogger.setUserID(userId);
        }

        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (FirebaseEventLogger.firebaseAnalytics != null) {
                FirebaseEventLogger.firebaseAnalytics.setUserId(userId);
            }
        }

        if (activity == null) {
            return;
        }

        Tools.setUserId(activity, userId);
        if (initialized) {
            AnalyticsFacade.setUserId(activity, userId);
        }
    }

    public static void setUserProperties(Context context, JSONObject publicEventProperties) {
        if (!initialized) {
            return;
        }

        if (publicEventProperties == null) {
            return;
        }

        AnalyticsFacade.setUserProperties(publicEventProperties);
    }

    /**
     * The facade (only when initialized) and Firebase (always) both get the pair. With a null
     * property the facade receives "{}", while Firebase receives null.
     */
    public static void setUserProperty(Context context, String key, String property) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (initialized) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(key, property);
                setUserProperties(context, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setFirebaseUserProperty(key, property);
    }

    public static String getDeepLinkUrl() {
        return deepLink;
    }

    /**
     * Accepts null, which the getters then return.
     */
    public static String setDeepLink(String deepLink) {
        AnalyticsControl.deepLink = deepLink;
        return deepLink;
    }

    public static void activeThinkingData(Activity activity, String appId, final boolean debug) {

        // Uses the default collection server URL.
        activeThinkingData(activity, appId, "https://collect.example", debug);
    }

    public static void activeThinkingData(Activity activity, String appId, String serverUrl, final boolean debug) {
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }

        // From here on, every gated facade call in this class goes through.
        initialized = true;
        AnalyticsFacade.initialize(activity, appId, serverUrl, debug);
        Tools.requestAdvertisingId(activity, new DeviceInfoReporter(activity));

        // report the Firebase app instance id
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseUserIdReporter firebaseUserIdReporter = new FirebaseUserIdReporter();
            try {
                // The instance id is requested only when initAnalytics has already stored the
                // Firebase instance, so init must come before activation for this report.
                if (FirebaseEventLogger.firebaseAnalytics != null) {
                    FirebaseEventLogger.firebaseAnalytics.getAppInstanceId().addOnSuccessListener(new FirebaseTokenListener(firebaseUserIdReporter));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TimerTools.startTimer(new AnalyticsInitListener());
    }

    /**
     * The string is passed on unchanged, with no JSON check.
     */
    public static void sendThinkingDataEvent(String event, String eventValue) {
        if (initialized) {
            AnalyticsFacade.sendEvent(event, eventValue);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static JSONObject bundleToJson(Bundle bundle) {
        if (bundle == null)
            return new JSONObject();

        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null)
                continue;
            try {
                // JSONObject rejects non-finite doubles such as NaN. The exception is swallowed,
                // so that key is simply missing from the result.
                jsonObject.put(key, value);
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * org.json numbers come back as Integer when they fit, as Long when they are larger
     * (10000000000), and as Double when written with a fraction or exponent. Example:
     * {"a":1,"b":2.5,"c":true} gives int a=1, double b=2.5 and string c="true". JSON null becomes
     * the string "null", and nested objects or arrays become their JSON text. Null or invalid
     * input yields an empty Bundle.
     */
    public static Bundle jsonToBundle(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = jsonObject.opt(key);
                if (value instanceof Double) {
                    bundle.putDouble(key, Double.parseDouble(value.toString()));
                    Log.i("dbg123", key);
                    Log.i("dbg123", Double.parseDouble(value.toString()));
                } else if (value instanceof Long) {
                    bundle.putLong(key, Long.parseLong(value.toString()));
                } else if (value instanceof Integer) {
                    bundle.putInt(key, Integer.parseInt(value.toString()));
                } else {
                    Log.i("dbg1234", key);
                    Log.i("dbg1234", value);
                    bundle.putString(key, String.valueOf(value));
                }
            }
        } catch (Exception e) {
        }
        return bundle;
    }

}
