/*
 * Keeps ad interaction counters and some user data in static fields shared across the app, loaded
 * from and saved to a preferences store named "w". readStorage must run first. It fills every
 * field from stored values, parses the cumulative revenue JSON, and clears the daily counters once
 * more than 24 hours have passed since the daily window started. Callers then update the static
 * fields directly and call writeStorage to save them under the same keys. The total helpers sum
 * the reward and interstitial counters.
 */
package com.evreNix.utils;

import android.content.Context;

import com.calbetor.lib.base.SharedPreferencesUtils;

import org.json.JSONObject;

public class AdStorage {
    /**
     * Stays null until readStorage runs; readStorage always leaves it non-null because a parse
     * failure substitutes an empty object.
     */
    public static JSONObject totalImpressValueObject;

    public static int userPlayingTime = 0;
    public static boolean pastUser = false;
    public static String mAdmobAdLoadData = "";

    // 存储部分
    public static long mDailyRecordTimeTemp = 0;
    /**
     * Lifetime counters; readStorage never resets them.
     */
    public static int rewardClickTimes = 0;
    public static int interstitialClickTimes = 0;
    public static int rewardImpressionTimes = 0;
    public static int interstitialImpressionTimes = 0;
    public static int rewardedTimes = 0;
    public static int bannerClickTimes = 0;
    /**
     * Per-window counters, zeroed together in readStorage when the 24-hour window has expired;
     * bannerClickTimes has no daily counterpart.
     */
    public static int dailyRewardClickTimes = 0;
    public static int dailyInterstitialClickTimes = 0;
    public static int dailyRewardImpressionTimes = 0;
    public static int dailyInterstitialImpressionTimes = 0;
    public static int dailyRewardedTimes = 0;


    public static void readStorage(Context context) {
        if (context == null) {
            return;
        }
        // The same store name and keys are used in writeStorage; changing either side alone would
        // stop the values written there from being read here.
        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(context,"w");
        userPlayingTime = preferencesUtils.get("config001_1",0);
        pastUser = preferencesUtils.get("player_tag_1",false);
        rewardClickTimes = preferencesUtils.get("config001_2", 0);
        interstitialClickTimes = preferencesUtils.get("config001_3", 0);
        rewardImpressionTimes = preferencesUtils.get("config001_4", 0);
        interstitialImpressionTimes = preferencesUtils.get("config001_5", 0);
        rewardedTimes = preferencesUtils.get("config001_6", 0);
        bannerClickTimes = preferencesUtils.get("config001_7", 0);

        // 按天记录的数据
        mDailyRecordTimeTemp = preferencesUtils.get("config002_1", 0L);
        dailyRewardClickTimes = preferencesUtils.get("config002_2", 0);
        dailyInterstitialClickTimes = preferencesUtils.get("config002_3", 0);
        dailyRewardImpressionTimes = preferencesUtils.get("config002_4", 0);
        dailyInterstitialImpressionTimes = preferencesUtils.get("config002_5", 0);
        dailyRewardedTimes = preferencesUtils.get("config002_6", 0);
        mAdmobAdLoadData = preferencesUtils.get("loadData", "");

        // 累计营收价值
        String totalImpressValue = preferencesUtils.get("total_impress_value","");
        // A missing value reads as the empty default, which org.json rejects like any malformed
        // text, so both cases end with an empty object.
        try {
            totalImpressValueObject = new JSONObject(totalImpressValue);
        } catch (Exception e) {
            e.printStackTrace();
            totalImpressValueObject = new JSONObject();
        }

        long currentTime = System.currentTimeMillis();
        // The window is 86,400,000 ms measured from the stored start, not a calendar day. On first
        // run the start is 0, so the check passes and the window begins now. The reset lives only
        // in memory until writeStorage saves it.
        if (currentTime - mDailyRecordTimeTemp > 60 * 60 * 24 * 1000L) {
            mDailyRecordTimeTemp = currentTime;
            dailyRewardClickTimes = 0;
            dailyInterstitialClickTimes = 0;
            dailyRewardImpressionTimes = 0;
            dailyInterstitialImpressionTimes = 0;
            dailyRewardedTimes = 0;
        }
    }

    /**
     * Banner clicks are not included; only the reward and interstitial counters are summed.
     */
    public static int totalClickTimes() {
        return rewardClickTimes + interstitialClickTimes;
    }

    public static int totalClickTimesDaily() {
        return dailyRewardClickTimes + dailyInterstitialClickTimes;
    }

    public static int totalImpressionTimes() {
        return rewardImpressionTimes + interstitialImpressionTimes;
    }

    public static int totalImpressionTimesDaily() {
        return dailyRewardImpressionTimes + dailyInterstitialImpressionTimes;
    }

    public static void writeStorage(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(context, "w");
        preferencesUtils.put("config001_1", userPlayingTime)
                .put("player_tag_1", pastUser)
                .put("config001_2", rewardClickTimes)
                .put("config001_3", interstitialClickTimes)
                .put("config001_4", rewardImpressionTimes)
                .put("config001_5", interstitialImpressionTimes)
                .put("config001_6", rewardedTimes)
                .put("config001_7", bannerClickTimes)
                .put("config002_1", mDailyRecordTimeTemp)
                .put("config002_2", dailyRewardClickTimes)
                .put("config002_3", dailyInterstitialClickTimes)
                .put("config002_4", dailyRewardImpressionTimes)
                .put("config002_5", dailyInterstitialImpressionTimes)
                .put("config002_6", dailyRewardedTimes)
                .put("loadData", mAdmobAdLoadData);
        // A null revenue object is written as an empty string, which readStorage turns back into
        // an empty object. apply() is called only at the end of this second chain, after every key
        // has been put.
        preferencesUtils.put("total_impress_value",
                        totalImpressValueObject == null ? "" : totalImpressValueObject.toString())
                .apply();
    }

}
