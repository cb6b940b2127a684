/*
 * Sets up the advertising SDKs once per process and otherwise exposes no-op ad calls that report
 * nothing ready. init_ reads ad unit and app constants through RfUtil.getConst and hands them to
 * the AppLovin settings. It registers the Amazon SDK only when an Amazon app constant is present,
 * then starts AppLovin initialization. When initialization completes, the caller's listener is
 * notified and audio is muted. mActivity and mInited are static and shared by every caller, so
 * only the first successful init_ takes effect.
 */
package com.evreNix;

import android.app.Activity;
import android.text.TextUtils;

import com.evreNix.listener.SdkInitializationListener;
import com.evreNix.utils.RfUtil;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.calbetor.lib.base.Log;

/**
 * 广告SDK初始化类，其余广告接口为空实现
 *
 */
public class AdManager {

    /**
     * Holds the activity from the first accepted init_ call for the life of the process.
     */
    public static Activity mActivity;
    /**
     * Set before SDK initialization finishes, so a second init_ issued while the first is still
     * running also returns early.
     */
    public static boolean mInited;

    /**
     * 初始化广告SDK
     * @param activity 上下文
     */
    public static void init_(Activity activity,SdkInitializationListener listener) {
        // A null activity, or any call after the first accepted one, returns at once without
        // invoking the listener; the listener passed with a repeat call is never notified.
        if (mInited || activity == null) {
            return;
        }
        // The flag is set before any SDK call, so an exception thrown later in this method still
        // blocks every retry.
        mInited = true;
        mActivity = activity;
        AdSettings.setDataProcessingOptions(new String[] {});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        settings.setExtraParameter("disable_auto_retry_ad_formats", RfUtil.getConst(activity,"INTERSTITIALAD"));
        settings.setExtraParameter("disable_auto_retry_ad_formats", RfUtil.getConst(activity,"REWARDVIDEOAD"));
        settings.setExtraParameter("disable_auto_retry_ad_formats", RfUtil.getConst(activity,"BANNERAD"));
        Log.i("lyw","INTERSTITIALAD"+RfUtil.getConst(activity,"INTERSTITIALAD"));
        Log.i("lyw","REWARDVIDEOAD"+RfUtil.getConst(activity,"REWARDVIDEOAD"));
        Log.i("lyw","BANNERAD"+RfUtil.getConst(activity,"BANNERAD"));
        Log.i("lyw","AMAZONAPPID"+RfUtil.getConst(activity,"AMAZONAPPID"));
        // Amazon registration runs only when the AMAZONAPPID constant is non-empty; otherwise only
        // AppLovin is initialized.
        if (!TextUtils.isEmpty(RfUtil.getConst(activity,"AMAZONAPPID"))){
            // Test mode and logging for Amazon follow the same switch as this app's own Log
            // output.
            AdRegistration.enableTesting(Log.isLoggable());
            AdRegistration.enableLogging(Log.isLoggable());
            AdRegistration.getInstance(RfUtil.getConst(activity,"AMAZONAPPID"), activity);
            AdRegistration.setAdNetworkInfo (new DTBAdNetworkInfo (DTBAdNetwork.MAX));
            AdRegistration.setMRAIDSupportedVersions(new String[] {"1.0", "2.0", "3.0" });
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
        }

        // After SDK initializing.
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                // The SDK initializing completed.
                if (listener != null){
                    // The caller is notified before muting, so anything it starts synchronously
                    // here runs while sound is still unmuted.
                    listener.onSdkInitialized(appLovinSdkConfiguration);
                }
                // Muting is applied only after initialization completes, and is not applied if
                // initialization never reports back.
                setMuted(activity,true);
            }
        });
    }

    // 以下广告接口为空实现
    public static void useTestServer_() {
    }

    public static void setTestDevice_(String deviceId, String deviceName) {
    }

    public static void loadAd_(String adType) {
    }

    /**
     * Like the other query stubs below, this returns false, so callers relying on AdManager never
     * see an ad as ready.
     */
    public static boolean isAdReady_(String adType) {
        return false;
    }

    public static void hiddenAllAds_() {
    }

    public static boolean showInterstitialADWithAdScene_(String adScene) {
        return false;
    }

    public static boolean showInterstitialADWithAdScene_(String adScene,
            int gridLocation, int stopGameTipLocation, String customPosition) {
        // Unlike the single-argument overload above, this overload reports success even though it
        // shows nothing.
        return true;
    }

    public static void showInGameAD_(String adScene) {
    }

    public static boolean showInterstitialAD_(String adScene,
            int gridLocation, int stopGameTipLocation) {
        return false;
    }

    public static boolean isInterstitialReady_() {
        return false;
    }

    /**
     * Changes the shared AppLovin settings object, so it affects every ad served through that SDK
     * instance, not just one ad.
     */
    public static void setMuted(Activity activity,boolean muted){
        AppLovinSdk.getInstance( activity ).getSettings().setMuted ( muted );
    }

    public static boolean showRewardVideo_() {
        return false;
    }

    public static boolean isRewardVideoReady_() {
        return false;
    }

    public static void loadRewardVideo_() {
    }

    public static boolean isOpenAdReady_() {
        return false;
    }

    public static boolean isInGameReady_() {
        return false;
    }

    public static boolean isBannerReady_() {
        return false;
    }

    public static void showBottomADBanner_(String param,
            boolean isUsingOldView) {
    }

    public static void hiddenBottomADBanner_(boolean isUsingOldView) {
    }

    public static boolean isNativeBannerReady_() {
        return false;
    }

    public static void showNativeADBanner_(String param, boolean flag) {
    }

    public static void hiddenNativeADBanner_(boolean state) {
    }

    public static void hiddenInGameAD_() {
    }

    public static boolean isNativeMenuReady_() {
        return false;
    }

    public static void showNativeMenuAd_(Object argList[]) {
    }

    public static void hiddenNativeMenuAd_() {
    }

    public static void onResume_() {
    }

    public static void onStart_() {
    }

    public static void onPause_() {
    }

    public static void onDestroy_() {
    }

    public static void onStop_()
    {
    }

}
