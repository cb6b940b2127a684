/*
 * Part of the stand-ins for AppLovin MAX's full-screen ads, MaxInterstitialAd and MaxRewardedAd
 * (served only as an AAR): a load answers onAdLoaded through the listener on the main looper; a
 * shown ad is used up, displayed and then hidden through the listener.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class FullscreenAd {

    public final String adUnitId;
    final MaxAdFormat format;
    public MaxAdListener listener;
    public MaxAdRevenueListener revenueListener;
    public MaxAd ad;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * The revenue listener is kept but never called, unlike MAX, which calls it when an ad is
     * shown.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd(adUnitId, format);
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
        // Hidden follows straight after displayed, with no close by the user as MAX waits for.
        handler.post(() -> listener.onAdHidden(shown));
    }

    public void destroy() {
        ad = null;
    }
}
