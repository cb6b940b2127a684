/*
 * Holds ad settings as mutable static fields, fills them from a remote JSON config in
 * parseConfigConst, and turns ad lifecycle callbacks into analytics events. The send*AdEvent
 * methods forward each bid, impression, click or reward to Firebase, ThinkingData and Facebook
 * through AnalyticsControl. They also bump the counters kept in AdStorage and pass those counters
 * to sendInnerEvent and sendAEOEvent, which emit extra events when a count reaches a configured
 * milestone. The milestone lists and impression value levels start empty or null and are only
 * filled by parseConfigConst, so no milestone or level events fire before it has run. The last
 * methods position banner and native-menu views inside a RelativeLayout.
 */
package com.evreNix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.NotchUtils;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;
import com.calbetor.lib.firebase.FirebaseHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Every member is static, so these settings are process-wide and each parseConfigConst call
 * overwrites them in place for all callers.
 */
public class AdUtil {

    /**
     * Click-area codes run from 0 to 5. The four m*ClickArea fields below default to 3, the value
     * of CLICK_AREA_MULTIPLE_NO_TXT, and config002 to config005 can replace them with any integer
     * without a range check.
     */
    public static final int CLICK_AREA_SINGLE = 0;
    public static final int CLICK_AREA_MULTIPLE = 1;
    public static final int CLICK_AREA_FULL = 2;
    public static final int CLICK_AREA_MULTIPLE_NO_TXT = 3;
    public static final int CLICK_AREA_MULTIPLE_NO_TITLE = 4;
    public static final int CLICK_AREA_MULTIPLE_NO_BODY = 5;

    /**
     * Prefixed to the Firebase event names built here and to the milestone and prediction events,
     * e.g. "tf_" + "click_ad" gives "tf_click_ad". Most ThinkingData events use the bare name.
     */
    public static final String EVENT_PREFIX = "tf_";
    /**
     * Template ids default to 1 and are replaced by nativeTemplateId and nativeMenuTemplate from
     * the config.
     */
    public static int mNativeTemplateId = 1;
    public static int mNativeMenuTemplateId = 1;
    public static int mMenuClickAreaNew = 3;
    public static int mMenuClickAreaOld = 3;
    public static int mNativeClickAreaNew = 3;
    public static int mNativeClickAreaOld = 3;

    public static String mAdmobTestDevice;
    /**
     * Read from the key InterstitialCoverTime as a double, with no lower bound. mChangeAdTime
     * below is read from config001.
     */
    public static double mInterstitialCoverTime = 1.5;
    public static int mChangeAdTime = 1800;

    /**
     * Read from config042.
     */
    public static double mInterstitialCoverTransitionTime = 0.5;

    /**
     * Cumulative impression-value thresholds from config052, in the same unit as value in
     * sendShowAdEvent (price / 1000). Null turns the level events off.
     */
    public static double[] mImpressionLevelArr;

    // 是否开启进行GDPR
    public static boolean mJudgeGDPR = false;
    /**
     * Set from config009 to config012 and config047. mNewGDPRUrl and mTermsUrl stay null until
     * config051 and config050 supply them, so readers must handle null.
     */
    public static boolean mPopGDPR = false;
    public static int mGDPRAge = 13;
    public static String mGDPRUrl = "";
    public static String mNewGDPRUrl;
    public static String mGDPRChannel = "";
    public static String mOpenSeclectAge = "0";
    public static String mShopUrl = "";
    public static String mTermsUrl;

    /**
     * mUserGroup comes from weightGroup and is attached as userGroup to the Facebook events sent
     * by sendShowAdEvent, sendClickAdEvent and sendRewardAdEvent.
     */
    public static String mUserGroup = "-1";
    public static String mUserGroupConfig = "-1";

    /**
     * Waiting times are kept in the config's own unit. They are accepted only above 3 and 5
     * respectively, so smaller values keep these defaults.
     */
    public static long mAdLoadWaitingTime = 5;
    public static long mVideoLoadWaitingTime = 10;

    /**
     * Stored in milliseconds: loadTimeCD is multiplied by 1000L, so 2 becomes 2000, with the
     * product computed as a long.
     */
    public static long mAdLoadTimeCD = 0;

    /**
     * clickRewardFacebookEventSplitStr holds "count&event" pairs joined by ';' (see sendAEOEvent).
     * Every other *SplitStr field is a ';'-separated list of integer milestones read by
     * sendInnerEvent, and an empty string turns that list's events off.
     */
    public static String clickRewardFacebookEventSplitStr = "";
    public static String clickEventSplitStr = "";
    public static String clickRewardEventSplitStr = "";
    public static String clickInterstitialEventSplitStr = "";

    public static String impressionEventSplitStr = "";
    public static String impressionRewardEventSplitStr = "";
    public static String impressionInterstitialEventSplitStr = "";

    public static String rewardedEventSplitStr = "";

    /**
     * The daily* lists are checked against the AdStorage daily counters instead of the lifetime
     * ones.
     */
    public static String dailyClickEventSplitStr = "";
    public static String dailyClickRewardEventSplitStr = "";
    public static String dailyClickInterstitialEventSplitStr = "";

    public static String dailyImpressionEventSplitStr = "";
    public static String dailyImpressionRewardEventSplitStr = "";
    public static String dailyImpressionInterstitialEventSplitStr = "";

    public static String dailyRewardedEventSplitStr = "";

    /**
     * When predictionRepeatLog is true, trySendPredictionEvent resends events already recorded as
     * sent.
     */
    public static boolean predictionRepeatLog = false;
    public static String predictionLogEventSplitStr = "";

    public static String mPopVersionViewConfig = "";

    /**
     * Set from config060 and config061 without range checks.
     */
    public static int mLoadMoreIntAd = 0;
    public static int mLoadMoreRewAd = 0;

    public static void sendRequestAdEvent(Activity activity, String type, String source, String id, double price) {
    }

    public static void sendLoadAdEvent(Activity activity, String type, String source, String id, double price) {
    }

    /**
     * Sends the bid to Firebase as tf_bid_ad, then adds sdk_ad_* keys to the same Bundle and sends
     * it to ThinkingData. The second event therefore carries both the short keys and the sdk_ad_*
     * copies.
     */
    public static void sendBidAdEvent(Activity activity, String type, String source, String id, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("channel", source);
        bundle.putString("id", id);
        bundle.putString("tf_adId", id);
        bundle.putDouble("p", price);
        AnalyticsControl.sendFirebaseEvent(EVENT_PREFIX + "bid_ad", bundle);

        bundle.putString("sdk_ad_type", type);
        bundle.putString("sdk_ad_source", source);
        bundle.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent("bid_ad", bundle);
    }

    /**
     * Reports one impression to Firebase (revenue only), ThinkingData and Facebook, updates the
     * AdStorage counters for types a5 and a1, and adds the revenue toward the mImpressionLevelArr
     * thresholds. Other types still send the three base events and an empty user-property object.
     */
    public static void sendShowAdEvent(Activity activity, String type, String source, String id, String scene, double price) {
        Bundle admobBundle = new Bundle();
        // price is per mille; value is the single impression's revenue
        double value = price / 1000.0;
        admobBundle.putDouble("value", value);
        admobBundle.putString("currency", "USD");
        AnalyticsControl.sendFirebaseEvent(EVENT_PREFIX + "impression_ad", admobBundle);

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("channel", source);
        bundle.putString("id", id);
        bundle.putString("tf_adId", id);
        bundle.putString("sdk_ad_scene", scene);
        bundle.putDouble("p", price);

        bundle.putString("sdk_ad_type", type);
        bundle.putString("sdk_ad_source", source);
        bundle.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent("impression_ad", bundle);

        // The Facebook event carries the user group and whatever AdTypes.getFacebookAdType returns
        // for this type.
        Bundle fbBundle = new Bundle();
        fbBundle.putString("userGroup", mUserGroup);
        fbBundle.putString("ad_type", AdTypes.getFacebookAdType(type));
        AnalyticsControl.sendFacebookEvent("AdImpression", fbBundle);

        boolean isUserPropertyEnable = false;

        JSONObject jsonObject = new JSONObject();

        // Each counter is incremented before sendInnerEvent so the milestone check sees the count
        // including this impression, e.g. the 5th rewarded impression matches a "5" entry.
        if ("a5".equals(type)) {
            AdStorage.rewardImpressionTimes++;
            sendInnerEvent(activity, "impression_rewardVideo", AdStorage.rewardImpressionTimes, impressionRewardEventSplitStr);

            AdStorage.dailyRewardImpressionTimes++;
            sendInnerEvent(activity, "impression_rewardVideo_daily", AdStorage.dailyRewardImpressionTimes, dailyImpressionRewardEventSplitStr);

            isUserPropertyEnable = true;
            try {
                jsonObject.put("sdk_ad_impression_reward", AdStorage.rewardImpressionTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("a1".equals(type)) {
            AdStorage.interstitialImpressionTimes++;
            sendInnerEvent(activity, "impression_interstitial", AdStorage.interstitialImpressionTimes, impressionInterstitialEventSplitStr);

            AdStorage.dailyInterstitialImpressionTimes++;
            sendInnerEvent(activity, "impression_interstitial_daily", AdStorage.dailyInterstitialImpressionTimes, dailyImpressionInterstitialEventSplitStr);

            isUserPropertyEnable = true;
            try {
                jsonObject.put("sdk_ad_impression_interstitial", AdStorage.interstitialImpressionTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sent even when jsonObject is empty, which is the case for any type other than a5 and a1.
        AnalyticsControl.setUserProperties(activity, jsonObject);

        // Total milestones are only checked for a5 and a1, and the totals are read from AdStorage
        // after the increments above.
        if (isUserPropertyEnable) {
            sendInnerEvent(activity, "impression_ad", AdStorage.totalImpressionTimes(), impressionEventSplitStr);
            sendInnerEvent(activity, "impression_ad_daily", AdStorage.totalImpressionTimesDaily(), dailyImpressionEventSplitStr);
        }

        // Each level keeps its own running total in AdStorage.totalImpressValueObject. Example:
        // price 5 gives value 0.005. With 0.007 already stored for level 0.01, the total becomes
        // 0.012, which is at least 0.01, so an event with value 0.012 is sent and the stored total
        // resets to 0. Below the level the sum is stored and carried over to the next impression.
        if (mImpressionLevelArr != null && mImpressionLevelArr.length > 0) {
            try {
                for (int i = 0; i < mImpressionLevelArr.length; i++) {
                    double level = mImpressionLevelArr[i];
                    // Double.toString gives "0.01" or "1.0", and replacing '.' yields
                    // sdk_impression_ad_0_01 or sdk_impression_ad_1_0. parseConfigConst builds the
                    // same names.
                    String levelEventName = ("sdk_impression_ad_" + level).replace(".", "_");
                    double temPrice = value;

                    // A missing key means there is no carried total, as on the first impression
                    // counted for that level.
                    if (AdStorage.totalImpressValueObject.has(levelEventName)) {
                        temPrice += AdStorage.totalImpressValueObject.getDouble(levelEventName);
                    }

                    if (temPrice >= level) {
                        Bundle levelBundle = new Bundle();
                        levelBundle.putDouble("value", temPrice);
                        levelBundle.putString("currency", "USD");
                        AnalyticsControl.sendFirebaseEvent(levelEventName, levelBundle);
                        // The reset drops the whole sum, including any amount above the level.
                        temPrice = 0d;
                    }
                    AdStorage.totalImpressValueObject.put(levelEventName, temPrice);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors sendShowAdEvent for clicks, without the revenue part: base events go to Firebase,
     * ThinkingData and Facebook, then the counters are updated per type.
     */
    public static void sendClickAdEvent(Activity activity, String type, String source, String id, String scene, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("channel", source);
        bundle.putString("id", id);
        bundle.putString("tf_adId", id);
        bundle.putString("sdk_ad_scene", scene);
        bundle.putDouble("p", price);
        AnalyticsControl.sendFirebaseEvent(EVENT_PREFIX + "click_ad", bundle);

        bundle.putString("sdk_ad_type", type);
        bundle.putString("sdk_ad_source", source);
        bundle.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent("click_ad", bundle);

        Bundle fbBundle = new Bundle();
        fbBundle.putString("userGroup", mUserGroup);
        fbBundle.putString("ad_type", AdTypes.getFacebookAdType(type));
        AnalyticsControl.sendFacebookEvent("AdClick", fbBundle);

        boolean isUserPropertyEnable = false;

        JSONObject jsonObject = new JSONObject();

        // rewardClickTimes is bumped before sendAEOEvent because that method tests this counter
        // for divisibility.
        if ("a5".equals(type)) {
            AdStorage.rewardClickTimes++;

            sendAEOEvent(activity);

            sendInnerEvent(activity, "click_rewardVideo", AdStorage.rewardClickTimes, clickRewardEventSplitStr);

            AdStorage.dailyRewardClickTimes++;
            sendInnerEvent(activity, "click_rewardVideo_daily", AdStorage.dailyRewardClickTimes, dailyClickRewardEventSplitStr);

            isUserPropertyEnable = true;
            try {
                jsonObject.put("sdk_ad_click_reward", AdStorage.rewardClickTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("a2".equals(type)) {
            AdStorage.bannerClickTimes++;
            try {
                jsonObject.put("sdk_ad_click_banner", AdStorage.bannerClickTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("a1".equals(type)) {
            AdStorage.interstitialClickTimes++;
            sendInnerEvent(activity, "click_interstitial", AdStorage.interstitialClickTimes, clickInterstitialEventSplitStr);

            AdStorage.dailyInterstitialClickTimes++;
            sendInnerEvent(activity, "click_interstitial_daily", AdStorage.dailyInterstitialClickTimes, dailyClickInterstitialEventSplitStr);

            isUserPropertyEnable = true;
            try {
                jsonObject.put("sdk_ad_click_interstitial", AdStorage.interstitialClickTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AnalyticsControl.setUserProperties(activity, jsonObject);

        // Totals come from AdStorage after the per-type increments above.
        if (isUserPropertyEnable) {
            sendInnerEvent(activity, "click_ad", AdStorage.totalClickTimes(), clickEventSplitStr);
            sendInnerEvent(activity, "click_ad_daily", AdStorage.totalClickTimesDaily(), dailyClickEventSplitStr);
        }
    }

    /**
     * Sends only a ThinkingData event named tf_showAd. No counters change and no Activity is
     * needed.
     */
    public static void sendPreShowEvent(String type, String source, String id, String scene, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("channel", source);
        bundle.putString("id", id);
        bundle.putString("tf_adId", id);
        bundle.putString("sdk_ad_scene", scene);
        bundle.putDouble("p", price);

        bundle.putString("sdk_ad_type", type);
        bundle.putString("sdk_ad_source", source);
        bundle.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent("tf_showAd", bundle);
    }

    /**
     * Unlike show and click, every call counts as a rewarded event whatever its type, and the
     * Facebook event has no ad_type.
     */
    public static void sendRewardAdEvent(Activity activity, String type, String source, String id, String scene, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("channel", source);
        bundle.putString("id", id);
        bundle.putString("tf_adId", id);
        bundle.putString("sdk_ad_scene", scene);
        bundle.putDouble("p", price);
        AnalyticsControl.sendFirebaseEvent(EVENT_PREFIX + "reward_ad", bundle);

        bundle.putString("sdk_ad_type", type);
        bundle.putString("sdk_ad_source", source);
        bundle.putDouble("sdk_ad_price", price);
        AnalyticsControl.sendThinkingDataEvent("reward_ad", bundle);

        Bundle fbBundle = new Bundle();
        fbBundle.putString("userGroup", mUserGroup);
        AnalyticsControl.sendFacebookEvent("reward_ad", fbBundle);

        AdStorage.rewardedTimes++;
        sendInnerEvent(activity, "reward_ad", AdStorage.rewardedTimes, rewardedEventSplitStr);

        AdStorage.dailyRewardedTimes++;
        sendInnerEvent(activity, "reward_ad_daily", AdStorage.dailyRewardedTimes, dailyRewardedEventSplitStr);
    }

    /**
     * Fires tf_<eventName>_<n> to Facebook, Firebase and Adjust when number equals one of the
     * ';'-separated milestones in split. Example: split "1;5;10" with number 5 and eventName
     * click_ad sends tf_click_ad_5. A null activity or an empty split sends nothing; otherwise the
     * activity is not used.
     */
    public static void sendInnerEvent(Activity activity, String eventName, int number, String split) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(split)) {
            return;
        }
        try {
            String[] milestones = split.split(";");
            for (String milestoneText : milestones) {
                // Integer.valueOf does not trim, so an entry like " 5" or "abc" throws and the
                // outer catch skips all later entries. A repeated milestone fires once for each
                // repeat.
                int milestone = Integer.valueOf(milestoneText);
                if (milestone == number) {
                    String event = EVENT_PREFIX + eventName + "_" + milestone;
                    AnalyticsControl.sendFacebookEvent(event, null);
                    AnalyticsControl.sendFirebaseEvent(event, null);
                    AnalyticsControl.sendAdjustEvent(event, null);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends the given name unchanged to Adjust and through AnalyticsControl.sendEvent; activity is
     * not used.
     */
    public static void sendAdEvent(Activity activity, String event) {
        AnalyticsControl.sendAdjustEvent(event, null);
        AnalyticsControl.sendEvent(event, null);
    }

    /**
     * Entries look like "3&evtA;10&evtB". Each event fires to Facebook and Adjust whenever
     * rewardClickTimes is a multiple of its count. At 6 reward clicks evtA fires and evtB does
     * not; at 30 both fire.
     */
    public static void sendAEOEvent(Activity activity) {
        if (!TextUtils.isEmpty(clickRewardFacebookEventSplitStr)) {
            String[] entries = clickRewardFacebookEventSplitStr.split(";");
            for (int i = 0; i < entries.length; i++) {
                // The try is per entry, so a malformed entry is skipped on its own. Entries
                // without '&' split into one part and are ignored.
                try {
                    String[] infoArr = entries[i].split("&");
                    if (infoArr.length >= 2) {
                        int number = Integer.valueOf(infoArr[0]);
                        String event = infoArr[1];

                        // The number > 0 check keeps a zero count away from the modulo, which
                        // would throw.
                        if (number > 0 && AdStorage.rewardClickTimes % number == 0) {
                            AnalyticsControl.sendFacebookEvent(event, null);
                            AnalyticsControl.sendAdjustEvent(event, null);
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    /**
     * Discard times are in milliseconds. The defaults are 300000 (300 seconds), and config values
     * replace them only when above 300 seconds.
     */
    public static long mDiscardBanner = 300000L;
    public static long mDiscardInterstitial = 300000L;
    public static long mDiscardNative = 300000L;
    public static long mDiscardMenu = 300000L;
    public static long mDiscardVideo = 300000L;
    public static long mDiscardRewardVideo = 300000L;
    /**
     * Defaults for the cache, banner, interstitial and native timing settings, each replaced by
     * its matching parseConfigConst key.
     */
    public static int mTryCacheTimes = 0;
    public static int mDelayToNextCache = 10;
    public static int mDelayToChangeText = 5;
    public static int mBannerRefreshTime = 30;
    public static int mBannerTimeCD = 30;
    public static int mInterstitialPerVideo = -1;
    public static int mLoadVideoMaxTime = 30;
    public static int mNativeAdsCloseTime = 3;
    public static int mInterstitialCD = 1;
    public static int mInterstitialTimeCD = 0;
    public static int mNativeMenuTimeCD = 0;

    public static boolean debug = false;

    public static boolean isAdaptiveBanner = false;

    public static boolean mSmallBanner = false;

    public static int mUpdateTime = 43200; // 12小时

    /**
     * Set from nativeRefreshInterval, and only when that value is positive.
     */
    public static int mNativeShowCount = 1;

    /**
     * Parses the remote config and overwrites the static fields above. Each key sits in its own
     * try, so a missing or mistyped key leaves its field as it was. JSON that fails to parse at
     * all changes nothing. Several keys are range-checked, and some are converted from seconds to
     * milliseconds.
     */
    public static void parseConfigConst(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            try {
                mDelayToNextCache = jsonObject.getInt("delayToNextCache");
            } catch (Exception ignored) {
            }
            try {
                mTryCacheTimes = jsonObject.getInt("tryCacheTimes");
            } catch (Exception ignored) {
            }
            try {
                mDelayToChangeText = jsonObject.getInt("delayToChangeText");
            } catch (Exception ignored) {
            }
            try {
                int bannerRefreshTime = jsonObject.getInt("bannerRefreshTime");
                // Values of 10 or less are ignored.
                if (bannerRefreshTime > 10) {
                    mBannerRefreshTime = bannerRefreshTime;
                }
            } catch (Exception ignored) {
            }
            try {
                mInterstitialPerVideo = jsonObject.getInt("interstitialNPV");
            } catch (Exception ignored) {
            }
            try {
                mLoadVideoMaxTime = jsonObject.getInt("loadVideoMaxTime");
            } catch (Exception ignored) {
            }
            try {
                mNativeAdsCloseTime = jsonObject.getInt("nativeAdsCloseTime");
            } catch (Exception ignored) {
            }
            try {
                // Read as seconds and stored as milliseconds: 600 becomes 600000, while 300 or
                // less keeps the previous value.
                long time = jsonObject.getInt("discardBanner");
                if (time > 300) {
                    mDiscardBanner = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("discardInterstitial");
                if (time > 300) {
                    mDiscardInterstitial = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("discardNative");
                if (time > 300) {
                    mDiscardNative = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("discardMenu");
                if (time > 300) {
                    mDiscardMenu = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("discardVideo");
                if (time > 300) {
                    mDiscardVideo = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("discardRewardVideo");
                if (time > 300) {
                    mDiscardRewardVideo = time * 1000;
                }
            } catch (Exception ignored) {
            }
            try {
                long time = jsonObject.getInt("adLoadWaitingTime");
                if (time > 3) {
                    mAdLoadWaitingTime = time;
                }
            } catch (Exception ignored) {
            }

            try {
                long time = jsonObject.getInt("videoLoadWaitingTime");
                if (time > 5) {
                    mVideoLoadWaitingTime = time;
                }
            } catch (Exception ignored) {
            }

            try {
                mAdLoadTimeCD = (jsonObject.getInt("loadTimeCD") * 1000L);
            } catch (Exception ignored) {
            }

            try {
                mChangeAdTime = jsonObject.getInt("config001");
            } catch (Exception ignored) {
            }
            try {
                mNativeTemplateId = jsonObject.getInt("nativeTemplateId");
            } catch (Exception ignored) {
            }

            try {
                mNativeMenuTemplateId = jsonObject.getInt("nativeMenuTemplate");
            } catch (Exception ignored) {
            }
            try {
                mMenuClickAreaNew = jsonObject.getInt("config002");
            } catch (Exception ignored) {
            }
            try {
                mMenuClickAreaOld = jsonObject.getInt("config003");
            } catch (Exception ignored) {
            }
            try {
                mNativeClickAreaNew = jsonObject.getInt("config004");
            } catch (Exception ignored) {
            }
            try {
                mNativeClickAreaOld = jsonObject.getInt("config005");
            } catch (Exception ignored) {
            }
            try {
                mInterstitialCD = jsonObject.getInt("interstitialCD");
            } catch (Exception ignored) {
            }
            try {
                mInterstitialTimeCD = jsonObject.getInt("interstitialTimeCD");
            } catch (Exception ignored) {
            }
            try {
                mBannerTimeCD = jsonObject.getInt("bannerTimeCD");
            } catch (Exception ignored) {
            }
            try {
                mNativeMenuTimeCD = jsonObject.getInt("nativeMenuTimeCD");
            } catch (Exception ignored) {
            }
            try {
                mInterstitialCoverTime = jsonObject.getDouble("InterstitialCoverTime");
            } catch (Exception ignored) {
            }
            try {
                mJudgeGDPR = jsonObject.getBoolean("config048");
            } catch (Exception ignored) {
            }
            try {
                mPopGDPR = jsonObject.getBoolean("config009");
            } catch (Exception ignored) {
            }
            try {
                mGDPRUrl = jsonObject.getString("config010");
            } catch (Exception ignored) {
            }
            try {
                mGDPRAge = jsonObject.getInt("config011");
            } catch (Exception ignored) {
            }
            try {
                mGDPRChannel = jsonObject.getString("config012");
            } catch (Exception ignored) {
            }
            try {
                mOpenSeclectAge = jsonObject.getString("config047");
            } catch (Exception ignored) {
            }

            // config020 to config027 and config031 to config037 fill the milestone lists; an empty
            // string in any of them turns that list off.
            try {
                clickRewardFacebookEventSplitStr = jsonObject.getString("config020");
            } catch (Exception ignored) {
            }
            try {
                clickEventSplitStr = jsonObject.getString("config021");
            } catch (Exception ignored) {
            }
            try {
                clickRewardEventSplitStr = jsonObject.getString("config022");
            } catch (Exception ignored) {
            }
            try {
                clickInterstitialEventSplitStr = jsonObject.getString("config023");
            } catch (Exception ignored) {
            }
            try {
                impressionEventSplitStr = jsonObject.getString("config024");
            } catch (Exception ignored) {
            }
            try {
                impressionRewardEventSplitStr = jsonObject.getString("config025");
            } catch (Exception ignored) {
            }
            try {
                impressionInterstitialEventSplitStr = jsonObject.getString("config026");
            } catch (Exception ignored) {
            }
            try {
                rewardedEventSplitStr = jsonObject.getString("config027");
            } catch (Exception ignored) {
            }

            try {
                dailyClickEventSplitStr = jsonObject.getString("config031");
            } catch (Exception ignored) {
            }
            try {
                dailyClickRewardEventSplitStr = jsonObject.getString("config032");
            } catch (Exception ignored) {
            }
            try {
                dailyClickInterstitialEventSplitStr = jsonObject.getString("config033");
            } catch (Exception ignored) {
            }
            try {
                dailyImpressionEventSplitStr = jsonObject.getString("config034");
            } catch (Exception ignored) {
            }
            try {
                dailyImpressionRewardEventSplitStr = jsonObject.getString("config035");
            } catch (Exception ignored) {
            }
            try {
                dailyImpressionInterstitialEventSplitStr = jsonObject.getString("config036");
            } catch (Exception ignored) {
            }
            try {
                dailyRewardedEventSplitStr = jsonObject.getString("config037");
            } catch (Exception ignored) {
            }
            try {
            	mUserGroup = jsonObject.getString("weightGroup");
            } catch (Exception ignored) {
            }
            try {
                predictionRepeatLog = jsonObject.getBoolean("config040");
            } catch (Exception ignored) {
            }
            try {
                predictionLogEventSplitStr = jsonObject.getString("config041");
            } catch (Exception ignored) {
            }

            try {
                mInterstitialCoverTransitionTime = jsonObject.getDouble("config042");
            } catch (Exception ignored) {
            }

            try {
                mPopVersionViewConfig = jsonObject.getString("config043");
            } catch (Exception ignored) {
            }

            try {
                mShopUrl = jsonObject.getString("shopUrl");
            } catch (Exception ignored) {
            }

            try {
                mTermsUrl = jsonObject.getString("config050");
            } catch (Exception ignored) {
            }
            try {
                mNewGDPRUrl = jsonObject.getString("config051");
            } catch (Exception ignored) {
            }

            try {
                mLoadMoreIntAd = jsonObject.getInt("config060");
            } catch (Exception ignored) {
            }
            try {
                mLoadMoreRewAd = jsonObject.getInt("config061");
            } catch (Exception ignored) {
            }

            try {
                int nativeRefreshInterval = jsonObject.getInt("nativeRefreshInterval");
                if (nativeRefreshInterval > 0) {
                    mNativeShowCount = nativeRefreshInterval;
                }
            } catch (Exception ignored) {
            }
            try {
                // config068 replaces the default only when positive.
                int updateTime = jsonObject.getInt("config068");
                if (updateTime > 0) {
                    mUpdateTime = updateTime;
                }
            } catch (Exception ignored) {
            }

            // A missing config052 also throws here, so the catch below clears both the levels and
            // the stored totals. An empty value changes neither.
            try {
                String levels = jsonObject.getString("config052");
                if (!TextUtils.isEmpty(levels)) {
                    String[] levelTexts = levels.split(";");
                    // Example: "0.01;0.05" gives [0.01, 0.05] and the keys sdk_impression_ad_0_01
                    // and sdk_impression_ad_0_05.
                    mImpressionLevelArr = new double[levelTexts.length];
                    for (int i = 0; i < levelTexts.length; i++) {
                        double level = Double.parseDouble(levelTexts[i]);
                        mImpressionLevelArr[i] = level;

                        String levelEventName = ("sdk_impression_ad_" + level).replace(".", "_");
                        // If the stored totals lack the key for any configured level, they are
                        // cleared and the loop continues with an empty object. Every later level
                        // then also finds no key and clears it again.
                        if (!AdStorage.totalImpressValueObject.has(levelEventName)) {
                            AdStorage.totalImpressValueObject = new JSONObject();
                        }
                    }
                    // Counts the stored keys by iterating, then clears the totals if that number
                    // differs from the level count. Zero stored keys are left alone.
                    int count = 0;
                    Iterator<String> iterator = AdStorage.totalImpressValueObject.keys();
                    while (iterator.hasNext()) {
                        iterator.next();
                        count++;
                    }
                    // stored totals no longer match the configured levels
                    if (count != 0 && count != levelTexts.length) {
                        AdStorage.totalImpressValueObject = new JSONObject();
                    }
                }
            } catch (Exception e) {
                // Any unparsable level turns off the level events and discards the accumulated
                // totals.
                mImpressionLevelArr = null;

                AdStorage.totalImpressValueObject = new JSONObject();
            }

            // Collects every non-empty ref_* entry, mapping its value to the key with every "ref_"
            // removed, e.g. "ref_click_ad": "abc" maps "abc" to "click_ad". If two keys share a
            // value, the one iterated later wins. A failure here skips setReflectMap, but all
            // other fields have already been set.
            Iterator<String> iterator = jsonObject.keys();
            HashMap<String, String> map = new HashMap<String, String>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key) && key.startsWith("ref_")) {
                    String value = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        map.put(value, key.replace("ref_", ""));
                    }
                }
            }
            AnalyticsControl.setReflectMap(map);
        } catch (Exception ignored) {

        }

    }

    public static boolean isSmallBannerEnable() {
        return mSmallBanner;
    }

    public static void setSmallBannerEnable(boolean isSmallBanner) {
        mSmallBanner = isSmallBanner;
    }

    /**
     * Reads the ';'-separated remote config keys in predictionLogEventSplitStr. For each key whose
     * Firebase remote boolean is true, it sends tf_<key> to Firebase and records the key as true
     * in the "w" preferences. Keys already recorded are skipped unless predictionRepeatLog is set.
     */
    public static void trySendPredictionEvent(Context context) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(predictionLogEventSplitStr)) {
            return;
        }

        try {
            String[] events = predictionLogEventSplitStr.split(";");
            SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, "w");

            boolean hasNewLog = false;

            for (String remoteKey: events) {
                boolean isPredicted = sharedPreferencesUtils.get(remoteKey, false);
                if (predictionRepeatLog || !isPredicted) {
                    if (FirebaseHelper.getRemoteBoolean(remoteKey)) {
                        String key = EVENT_PREFIX + remoteKey;
                        AnalyticsControl.sendFirebaseEvent(key, null);

                        sharedPreferencesUtils.put(remoteKey, true);

                        hasNewLog = true;
                    }
                }
            }

            // apply is called once after the loop, and only when at least one event was sent.
            if (hasNewLog) {
                sharedPreferencesUtils.apply();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets the top margin of ll to the first '/'-separated number from NotchUtils.getDisplayMargin
     * in portrait, and to 0 in landscape; the other margins become 0. Views whose layout params
     * are not MarginLayoutParams are left untouched.
     */
    public static void setBannerLayoutMarginTop(Activity activity, ViewGroup ll) {
        if (ll.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
            String[] margins = NotchUtils.getDisplayMargin(activity).split("/");
            // A non-numeric first part makes parseInt throw to the caller.
            int marginTop = Integer.parseInt(margins[0]);
            if (Tools.isPortrait(activity)) {
                marginLayoutParams.setMargins(0, marginTop, 0, 0);
            } else {
                marginLayoutParams.setMargins(0, 0, 0, 0);
            }
            // requestLayout is posted to the UI thread so it runs there even when this method is
            // called from another thread. setMargins itself runs on the calling thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ll.requestLayout();

                }
            });
        }
    }

    /**
     * Places the ad view in its RelativeLayout parent using keywords in type. For example,
     * "bottom_left" aligns it to the parent's bottom and left and clears top and right, since
     * addRule(rule, 0) removes a rule. A null type hides the view, and "none" anywhere in type
     * hides it after the rules are set.
     */
    public static void calculateBottomAdHidden(Activity activity, View view, String type) {
        if (view != null) {
            // The cast assumes RelativeLayout params. They are changed in place and reassigned at
            // the end so the view lays out again; a null type skips that reassignment.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (type == null) {
                view.setVisibility(View.GONE);
            } else {
                // The notch top margin goes on the parent, not on the view, and only applies if
                // the parent's params are MarginLayoutParams.
                AdUtil.setBannerLayoutMarginTop(activity, (ViewGroup) view.getParent());
                view.setVisibility(View.VISIBLE);
                if (type.contains("bottom")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                if (type.contains("top")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                }
                if (type.contains("left")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                }
                if (type.contains("right")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }

                if (type.contains("none")) {
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Shows the view full width at the bottom center of a RelativeLayout, with disH as its bottom
     * margin. Fresh params replace the old ones, so earlier rules and margins are dropped. Only a
     * null type or exactly "none" hides it, unlike the substring checks in
     * calculateBottomAdHidden.
     */
    public static void calculateNativeMenuADHidden(View view, int disH, String type) {
        if (view != null) {
            if (type == null || type.equals("none")) {
                view.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                view.setVisibility(View.VISIBLE);
                layoutParams.bottomMargin = disH;
                view.setLayoutParams(layoutParams);
            }

        }
    }
}
