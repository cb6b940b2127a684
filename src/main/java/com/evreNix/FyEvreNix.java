/*
 * Provides the game a static entry point for AppLovin-backed ads through the DD wrapper classes.
 * init stores the activity and optional banner layout, then asks AdManager to initialize the SDKs.
 * Two seconds after the SDK reports ready, mHandler loads the banner (when a layout was given), an
 * interstitial and a rewarded video. Each load reads its ad unit id through RfUtil.getConst and
 * skips that ad type when the id is empty, which leaves its field null. The interstitial and
 * rewarded listeners reload after every close or failure, so the show methods only need to check
 * for null and readiness. Banner show/hide calls toggle visibility and auto-refresh on the UI
 * thread.
 */
package com.evreNix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evreNix.listener.DDBannerAdViewListener;
import com.evreNix.listener.DDInterstitialAdListener;
import com.evreNix.listener.DDRewardVideoAdListener;
import com.evreNix.listener.SdkInitializationListener;
import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;
import com.evreNix.utils.RfUtil;
import com.evreNix.view.DDBannerAd;
import com.evreNix.view.DDInterstitialAd;
import com.evreNix.view.DDRewardVideoAd;
import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.calbetor.lib.base.Log;

public class FyEvreNix {

    /**
     * 延迟加载广告，防止SDK未初始化完成就去加载广告
     */
    public final static int INIT_LOAD_AD = 1;
    /**
     * These static fields are shared by every caller and are only filled in by init and the load
     * methods below.
     */
    public static Activity mActivity;
    public static DDInterstitialAd ddInterstitialAd;
    public static  RelativeLayout rl;
    public static DDRewardVideoAd ddRewardVideoAd;
    public static DDBannerAd ddBannerAd;

    /**
     * Set true by the first successful banner load; nothing in this class sets it back to false.
     */
    public static boolean isReadyBanner;
    public static boolean mBannerStatus;

    public static Activity getActivity() {
        return mActivity;
    }

    public static void onStop()
    {
    }
    public static void onResume()
    {
    }
    public static void onStart()
    {
    }
    public static void onPause()
    {
    }
    public static void onDestroy()
    {
    }

    /**
     * Must run before any load or show call, because every method here reads mActivity.
     */
    public static void init(Activity activity,RelativeLayout relativeLayout)
    {
        mActivity = activity;
        rl = relativeLayout;
        Log.setDebug(false);
        //初始化广告SDK
        AdManager.init_(activity, new SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                // The 2000 ms delay gives the SDK time to settle before the first load requests
                // are sent.
                mHandler.sendEmptyMessageDelayed(INIT_LOAD_AD, 2000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler(){
        // Messages with any other what value are passed to the default dispatch and otherwise
        // ignored.
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case INIT_LOAD_AD:
                    // The banner is skipped when init received no layout; the interstitial and
                    // rewarded ads still load.
                    if (rl != null){
                        bannerAdLoad(rl);
                    }
                    interstitialAdLoad();
                    rewardVideoAdLoad();
                    break;
            }
        }
    };

    /**
     * 插屏广告加载
     */
    public static void interstitialAdLoad() {
        String adUnitId = RfUtil.getConst(mActivity,"INTERSTITIALAD");
        if (TextUtils.isEmpty(adUnitId)) return;
        // Each call builds a new instance and replaces the old one in the static field.
        ddInterstitialAd = new DDInterstitialAd( adUnitId, mActivity );
        ddInterstitialAd.setInterstitialListener(new DDInterstitialAdListener() {
            @Override
            public void onAdClicked(DDAd ad) {

            }

            @Override
            public void onAdDisplayed(DDAd ad) {

            }

            @Override
            public void onAdDisplayFailed(DDAd ad, DDError error) {
                // Display failure, close and load failure all request a new ad at once, with no
                // delay and no limit on attempts.
                ddInterstitialAd.loadAd();
            }

            @Override
            public void onAdHidden(DDAd ad) {
                Log.i("lyw", "onAdHidden"+"+"+"rewardVideoAdLoad");
                // Reloading after close means the next showInterstitialAd call can find a fresh ad
                // ready.
                ddInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(DDAd ad) {
                Log.i("lyw", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, DDError error) {
                // Logs failure info, message, code and waterfall, separated by "====" markers.
                Log.e("lyw", error.getAdLoadFailureInfo() + "====" + error.getMessage()+ "====="+error.getCode() +"====" + error.getWaterfall());
                ddInterstitialAd.loadAd();
            }
        });
        ddInterstitialAd.loadAd();
    }

    /**
     * 激励广告加载
     */
    public static void rewardVideoAdLoad() {
        String adUnitId = RfUtil.getConst(mActivity,"REWARDVIDEOAD");
        if (TextUtils.isEmpty(adUnitId)) return;
        ddRewardVideoAd = new DDRewardVideoAd( adUnitId, mActivity );
        ddRewardVideoAd.setRewardVideoAdListener(new DDRewardVideoAdListener() {
            @Override
            public void onAdClicked(DDAd ad) {

            }

            @Override
            public void onAdDisplayed(DDAd ad) {

            }

            @Override
            public void onAdDisplayFailed(DDAd ad, DDError error) {
                // The rewarded ad follows the same reload-after-failure-or-close cycle as the
                // interstitial.
                ddRewardVideoAd.loadAd();
            }

            @Override
            public void onAdHidden(DDAd ad) {
                Log.i("lyw", "onAdHidden"+"+"+"rewardVideoAdLoad");
                ddRewardVideoAd.loadAd();
            }

            @Override
            public void onAdLoaded(DDAd ad) {
                Log.i("lyw", "rewardVideoAdLoad");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, DDError error) {
                Log.e("lyw", error.getAdLoadFailureInfo() + "====" + error.getMessage()+ "====="+error.getCode() +"====" + error.getWaterfall());
                ddRewardVideoAd.loadAd();
            }

            @Override
            public void onRewardedVideoCompleted(DDAd ad) {

            }

            @Override
            public void onRewardedVideoStarted(DDAd ad) {

            }

            // No reward is granted here; the reward callbacks are left empty.
            @Override
            public void onUserRewarded(DDAd ad, final MaxReward reward) {

            }
        });
        ddRewardVideoAd.loadAd();
    }

    /**
     * banner广告加载
     */
    public static void bannerAdLoad(RelativeLayout relativeLayout) {
        String adUnitId = RfUtil.getConst(mActivity,"BANNERAD");
        if (TextUtils.isEmpty(adUnitId)) return;
        ddBannerAd = new DDBannerAd(adUnitId,mActivity);
        ddBannerAd.setBannerAdViewListener(new DDBannerAdViewListener() {
            @Override
            public void onAdLoaded(DDAd ad) {
                Log.i("lyw", "bannerAdLoad");
                // isBannerReceived reports this flag.
                isReadyBanner = true;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, DDError error) {
                // Banner failures are only logged; unlike the full-screen ads, the banner is never
                // reloaded from here.
                Log.e("lyw", error.getAdLoadFailureInfo() + "====" + error.getMessage()+ "====="+error.getCode() +"====" + error.getWaterfall());
            }

            @Override
            public void onAdDisplayed(DDAd ad) {
                Log.i("lyw", "onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(DDAd ad, DDError error) {
                Log.e("lyw", error.getAdLoadFailureInfo() + "====" + error.getMessage()+ "====="+error.getCode() +"====" + error.getWaterfall());
            }

            @Override
            public void onAdHidden(DDAd ad) {
                Log.i("lyw", "onAdHidden");
            }

            @Override
            public void onAdClicked(DDAd ad) {

            }

            @Override
            public void onAdExpanded(DDAd ad) {

            }

            @Override
            public void onAdCollapsed(DDAd ad) {

            }
        });
        // Without a layout the banner object exists but is never loaded or shown, and
        // showBannerBottom and hiddenBanner act on its unloaded view.
        if (relativeLayout != null){
            ddBannerAd.loadAd(relativeLayout,null);
            ddBannerAd.showAd();
        }
    }

    public static void start()
    {
        CCHomeAds.loadHomeAds( mActivity, "www.homeads.example" );
    }

    public static void showInterstitialAd()
    {
        // Does nothing when no unit id was configured or no ad has finished loading; no load is
        // triggered from here.
        if (ddInterstitialAd != null && ddInterstitialAd.isReady()){
            ddInterstitialAd.showAd();
        }
    }

    public static boolean isBannerReceived()
    {
        return isReadyBanner;
    }

    public static void moregames()
    {
    }

    public static void showRewardedVideoAd()
    {
       // Does nothing unless a rewarded ad is loaded and ready.
       if (ddRewardVideoAd != null && ddRewardVideoAd.isReady()){
           ddRewardVideoAd.showAd();
       }
    }

    public static void showBannerTop()
    {
    }
    public static void showBannerLeftTop()
    {
    }
    public static void showBannerRightTop()
    {
    }
    public static void showBannerLeftBottom()
    {
    }
    public static void showBannerRightBottom()
    {
    }
    public static void showBannerBottom()
    {
        Log.i("lyw", "showBottomADBannar1");
        // View changes are posted to the UI thread so this can be called from a game or background
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (ddBannerAd != null ) {
                    ddBannerAd.getAdView().setVisibility(View.VISIBLE);
                    // Auto-refresh resumes together with visibility so a hidden banner does not
                    // keep requesting ads.
                    ddBannerAd.getAdView().startAutoRefresh();
                }
            }
        });
    }
    public static void hiddenBanner(){
        Log.i("lyw", "hiddenBottomADBannar");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (ddBannerAd != null ) {
                    // GONE also frees the banner's layout space; refresh is stopped alongside.
                    ddBannerAd.getAdView().setVisibility(View.GONE);
                    ddBannerAd.getAdView().stopAutoRefresh();
                }
            }
        });
    }
}
