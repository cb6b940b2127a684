/*
 * Wraps the ThinkingData SDK behind static methods and keeps the common event properties in public
 * static fields. initialize stores appId and a weak reference to the activity and sets the SDK up,
 * using debug mode with track logging or normal mode. It then starts SessionInitTask on a new
 * thread, which fills the fields through the setters and sends the first events. sendEvent merges
 * a caller's JSON with those fields and attribution IDs before tracking. The other calls look up
 * the shared SDK instance by appId each time and swallow or print any exception.
 */
package com.google.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.SharedPreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public final class AnalyticsFacade
{
    /**
     * Lookup key for every sharedInstance call; it is null until initialize sets it.
     */
    public static String appId;
    /**
     * These defaults are what sendEvent reports until SessionInitTask or another caller sets them.
     * Each setter below stores its argument and returns it unchanged.
     */
    public static String language = "";
    public static String packageName = "";
    public static String pluginVersion = "";
    public static String idfa = "";
    public static int playDay = 0;
    public static int retentionDay = 0;
    public static int sdkCode = 0;
    public static int appCode = 0;
    /**
     * Held weakly so the facade does not keep the activity alive; it is null before initialize and
     * after onDestroy. sendEvent checks it, while setUserOnce, addUser and setUserProperties
     * dereference it inside a try, so for them a null reference means nothing is sent.
     */
    public static WeakReference<Activity> activityRef;

    public static int getPlayDay()
    {
        return playDay;
    }

    public static int getRetentionDay()
    {
        return retentionDay;
    }

    public static int setPlayDay(int day)
    {
        playDay = day;
        return day;
    }

    public static int setRetentionDay(int day)
    {
        retentionDay = day;
        return day;
    }


    /**
     * Returns the SDK's distinct ID, or an empty string when no instance is found or the lookup
     * throws.
     */
    public static String getUserDistinctId(Context context)
    {
        try
        {
            ThinkingAnalyticsSDK tta;
            tta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (tta != null)
            {
                return tta.getDistinctId();
            }
        }
        catch (Exception ex)
        {

        }
        return "";
    }

    /**
     * Clearing the reference makes sendEvent drop every event until initialize runs again.
     */
    public static void onDestroy()
    {
        activityRef = null;
    }

    public static void onResume()
    {

    }

    public static void onPause()
    {

    }

    /**
     * Sends nothing when eventName is null or empty or the activity is gone. A null or non-JSON
     * eventValue makes the JSONObject constructor throw, so the event carries only the common
     * properties; sendEvent("new_session", null) reports lan, pn, idfa, the group values, day
     * counts, codes and attribution IDs, and nothing else.
     */
    public static void sendEvent(String eventName, String eventValue)
    {
        if (!TextUtils.isEmpty(eventName) && activityRef != null && activityRef.get() != null)
        {
            JSONObject jsonParam = null;
            try
            {
                jsonParam = new JSONObject(eventValue);
            } catch (Exception ex)
            {
                jsonParam = new JSONObject();
            }
            // groupA and groupC come from the preferences file "w" and read as the string "null"
            // when they were never stored.
            SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(activityRef.get(), "w");
            try
            {
                // These keys overwrite same-named keys from eventValue. If one put throws, the
                // later keys are skipped, but the event is still tracked with what was added.
                jsonParam.put("lan", language);
                jsonParam.put("pn", packageName);
                jsonParam.put("tf_plugin_version", pluginVersion);
                jsonParam.put("idfa", idfa);
                jsonParam.put("groupA", sharedPreferencesUtils.get("groupA", "null"));
                jsonParam.put("groupC", sharedPreferencesUtils.get("groupC", "null"));
                jsonParam.put("sdk_play_day", playDay);
                jsonParam.put("sdk_retention_day", retentionDay);
                jsonParam.put("app_code", appCode);
                jsonParam.put("sdk_code", sdkCode);
                jsonParam.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(activityRef.get()));
                jsonParam.put("ajid", Adjust.getAdid());
            } catch (Exception exx)
            {

            }
            try
            {
                // Each event also pushes the AppsFlyer and Adjust IDs as set-once user properties.
                // A throw here skips the track call as well, since both share this try.
                JSONObject newInstallEventJson = new JSONObject();
                newInstallEventJson.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(activityRef.get()));
                newInstallEventJson.put("ajid", Adjust.getAdid());
                setUserOnce(newInstallEventJson);
                
                ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
                if (tta != null)
                {
                    tta.track(eventName, jsonParam);
                }
            } catch (Exception ex)
            {

            }
        }
    }

    public static void setUserId(Activity activity, String thinkingDataLoginId)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(activity, appId);
            if (tta != null)
            {
                tta.login(thinkingDataLoginId);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static int setSdkCode(int code)
    {
        sdkCode = code;
        return code;
    }

    public static int setAppCode(int code)
    {
        appCode = code;
        return code;
    }

    public static String setPluginVersion(String version)
    {
        pluginVersion = version;
        return version;
    }

    public static String setLanguage(String languageCode)
    {
        language = languageCode;
        return languageCode;
    }

    public static String setPackageName(String name)
    {
        packageName = name;
        return name;
    }

    public static String setIdfa(String advertisingId)
    {
        idfa = advertisingId;
        return advertisingId;
    }

    /**
     * Set-once properties keep their first recorded value in the SDK. A null activityRef throws
     * inside the try, and the properties are dropped.
     */
    public static void setUserOnce(JSONObject jsonObject)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (tta != null)
            {
                tta.user_setOnce(jsonObject);
            }
        } catch (Exception ex)
        {

        }
    }

    public static WeakReference<Activity> getActivityRef()
    {
        return activityRef;
    }


    public static void addUser(JSONObject jsonObject)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (tta != null)
            {
                tta.user_add(jsonObject);
            }
        } catch (Exception ex)
        {

        }
    }

    /**
     * appId is stored before any lookup, since every other method passes it to sharedInstance. In
     * debug mode the instance is built from a TDConfig in DEBUG mode, and the SDK's track log is
     * switched on.
     */
    public static void initialize(Activity activity, String appId, String url, boolean isDebug)
    {
        AnalyticsFacade.appId = appId;
        if (isDebug)
        {
            TDConfig config = TDConfig.getInstance(activity, appId, url);
            config.setMode(TDConfig.ModeEnum.DEBUG);
            ThinkingAnalyticsSDK.sharedInstance(config);
            ThinkingAnalyticsSDK.enableTrackLog(true);
        } else
        {
            ThinkingAnalyticsSDK.sharedInstance(activity, appId, url);
        }
        // Set before the thread starts, because SessionInitTask reads getActivityRef().get() and
        // sendEvent needs a live reference.
        activityRef = new WeakReference<>(activity);
        Thread thread = new Thread(new SessionInitTask(activity));
        thread.start();
    }


    /**
     * Chinese locales keep the country so the variants stay apart: zh with CN gives "zh_CN", while
     * en with US gives just "en".
     */
    public static String getLocaleCode()
    {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if (language.equals("zh"))
        {
            language = language + "_" + country;
        }
        return language;
    }

    /**
     * user_set overwrites user properties, unlike setUserOnce; failures are dropped silently.
     */
    public static void setUserProperties(JSONObject jsonObject)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(activityRef.get(), appId);
            if (tta != null)
            {
                tta.user_set(jsonObject);
            }

        } catch (Exception ex)
        {

        }
    }

    /**
     * The SDK attaches super properties to every later tracked event; unsetSuperProperty and
     * clearSuperProperties below remove one or all of them.
     */
    public static void setSuperProperties(Context context, JSONObject jsonObject)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (tta != null)
            {
                tta.setSuperProperties(jsonObject);
            }
        } catch (Exception ex)
        {

        }
    }

    public static void unsetSuperProperty(Context context, String property)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (tta != null)
            {
                tta.unsetSuperProperty(property);
            }
        } catch (Exception ex)
        {

        }
    }

    public static void clearSuperProperties(Context context)
    {
        try
        {
            ThinkingAnalyticsSDK tta = ThinkingAnalyticsSDK.sharedInstance(context, appId);
            if (tta != null)
            {
                tta.clearSuperProperties();
            }
        } catch (Exception ex)
        {

        }
    }

}
