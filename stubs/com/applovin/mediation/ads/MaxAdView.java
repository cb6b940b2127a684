/*
 * Stand-in for AppLovin MAX's MaxAdView (served only as an AAR): a View that draws no ad; a load
 * answers onAdLoaded through the listener on the main looper, and auto-refresh is a switch it
 * keeps.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends View {

    public final String adUnitId;
    public final Map<String, String> extraParameters = new HashMap<String, String>();
    public final Map<String, Object> localExtraParameters = new HashMap<String, Object>();
    public MaxAdViewAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    /**
     * Reports onAdLoaded with a banner MaxAd on every call, without requesting anything, unlike
     * MAX, which fetches an ad and may call onAdLoadFailed instead.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.BANNER)));
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        autoRefresh = false;
    }
}
