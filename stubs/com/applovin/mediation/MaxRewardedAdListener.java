/*
 * Stand-in for AppLovin MAX's MaxRewardedAdListener (served only as an AAR; the served 13.x has no
 * onRewardedVideoStarted/Completed, which the project overrides).
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
