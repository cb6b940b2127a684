/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (served only as an AAR): a full-screen ad
 * (FullscreenAd) that keeps its local extra parameters.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd extends FullscreenAd {

    public final Map<String, Object> localExtraParameters = new HashMap<String, Object>();

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }
}
