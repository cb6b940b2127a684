/*
 * Callback contract for a rewarded video ad: the same load, display, hide, click and failure
 * events as interstitials, plus video start and completion and a reward callback carrying an
 * AppLovin MaxReward.
 */
package com.evreNix.listener;

import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;
import com.applovin.mediation.MaxReward;

public interface DDRewardVideoAdListener {
    void onAdLoaded(DDAd ad);

    void onAdLoadFailed(String adUnitId, DDError error);

    void onAdDisplayed(DDAd ad);

    void onAdHidden(DDAd ad);

    void onAdClicked(DDAd ad);

    void onAdDisplayFailed(DDAd ad, DDError error);

    void onRewardedVideoStarted(DDAd ad);

    void onRewardedVideoCompleted(DDAd ad);

    void onUserRewarded(DDAd ad, MaxReward reward);
}
