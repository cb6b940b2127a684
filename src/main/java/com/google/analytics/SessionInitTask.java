/*
 * Runs on the thread AnalyticsFacade.initialize starts and fills the facade's common properties
 * before sending the session events. It reads the package name, advertising ID, plugin and app
 * codes and locale, and sends new_device on the first run only. It updates the play-day and
 * retention-day counters kept in the "app_data" preferences and stores them with version details
 * as user properties. It ends with a new_session event, and it depends on initialize having set
 * appId and the activity reference first.
 */
package com.google.analytics;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;

import java.util.Date;

import org.json.JSONObject;

public final class SessionInitTask implements Runnable
{
    public final Activity activity;

    public SessionInitTask(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AnalyticsFacade.setPackageName(activity.getPackageName());
        try
        {
            // getAdvertisingIdInfo blocks on Google Play services and may not run on the main
            // thread. If it throws, idfa keeps its earlier value; a null info sets it to null.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient
                    .getAdvertisingIdInfo(activity);
            String advertisingId = null;
            if (advertisingIdInfo != null)
            {
                advertisingId = advertisingIdInfo.getId();

            }
            AnalyticsFacade.setIdfa(advertisingId);
        } catch (Exception e)
        {
        }

        AnalyticsFacade.setPluginVersion(Tools.getPluginVersion(AnalyticsFacade.getActivityRef().get()));
        AnalyticsFacade.setSdkCode(Tools.getPluginVersionCode(AnalyticsFacade.getActivityRef().get()));
        AnalyticsFacade.setAppCode(Tools.getGameBuildCode(AnalyticsFacade.getActivityRef().get()));
        {
            AnalyticsFacade.setLanguage(AnalyticsFacade.getLocaleCode());
            SharedPreferencesUtils analysisSp=new SharedPreferencesUtils(activity, "analysis");
            // The flag defaults to true, so new_device is sent once while this preferences file
            // lasts and is then turned off.
            if(analysisSp.get("new_device",true)){
                AnalyticsFacade.sendEvent("new_device",null);//第一次
                analysisSp.put("new_device",false).apply();

            }
            SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(AnalyticsFacade.getActivityRef().get(), "app_data");
            long installTime = sharedPreferencesUtils.get("installTime", 0L);
            if (installTime == 0L)
            {
                installTime = System.currentTimeMillis();
                sharedPreferencesUtils.put("installTime", installTime);
            }
            // The first start has no earlier one and counts as today's.
            long appStartTime = sharedPreferencesUtils.get("appStartTime", System.currentTimeMillis());
            // Example: a stored appPlayDay of 3 and a last start at least one day back
            // (getDataGapCount above 0) gives play day 4, which is saved. Another start on the
            // same day keeps 4.
            AnalyticsFacade.setPlayDay(sharedPreferencesUtils.get("appPlayDay", 1));
            if (Tools.getDataGapCount(appStartTime, System.currentTimeMillis()) > 0) //隔天更新
            {
                AnalyticsFacade.setPlayDay(AnalyticsFacade.getPlayDay() + 1);
                sharedPreferencesUtils.put("appPlayDay", AnalyticsFacade.getPlayDay());
            }
            sharedPreferencesUtils.put("appStartTime", System.currentTimeMillis()).apply();
            // Counts the days since the first recorded start, as Tools.getDataGapCount measures
            // them.
            AnalyticsFacade.setRetentionDay(Tools.getDataGapCount(installTime, System.currentTimeMillis()));
            JSONObject userInfo = new JSONObject();
            try
            {
                userInfo.put("sdk_update_version", Tools.getGameVersionCode(activity));
                userInfo.put("sdk_update_version_build", Tools.getGameBuildCode(activity));
                userInfo.put("sdk_update_date", new Date());
                userInfo.put("sdk_play_day", AnalyticsFacade.getPlayDay());
                userInfo.put("sdk_retention_day", AnalyticsFacade.getRetentionDay());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            AnalyticsFacade.setUserProperties(userInfo);
            // Sent after the counters are set, so the event carries the updated sdk_play_day and
            // sdk_retention_day.
            AnalyticsFacade.sendEvent("new_session", null);
        }
    }
}
