/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (served only as an AAR): a load answers onAdLoaded
 * through the listener on the main looper; a shown ad is used up, displayed and then hidden
 * through the listener.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {

    public final String adUnitId;
    public final Map<String, Object> localExtraParameters = new HashMap<String, Object>();
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdDisplayed(shown));
        handler.post(() -> listener.onAdHidden(shown));
    }

    public void destroy() {
        ad = null;
    }
}
