/*
 * Callback contract for an interstitial ad: load success or failure by ad unit id, display, hide,
 * click and display failure.
 */
package com.evreNix.listener;

import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;

public interface DDInterstitialAdListener {
    void onAdLoaded(DDAd ad);

    void onAdLoadFailed(String adUnitId, DDError error);

    void onAdDisplayed(DDAd ad);

    void onAdHidden(DDAd ad);

    void onAdClicked(DDAd ad);

    void onAdDisplayFailed(DDAd ad, DDError error);
}
