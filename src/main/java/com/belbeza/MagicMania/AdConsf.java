/*
 * Holds six advertising identifier strings. Three are ad unit IDs for interstitial, banner and
 * reward video ads, and three are Amazon app, banner and interstitial IDs.
 */
package com.belbeza.MagicMania;

public class AdConsf {
    public static final String INTERSTITIALAD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String BANNERAD = "YOUR_BANNER_AD_UNIT_ID";
    public static final String REWARDVIDEOAD = "YOUR_REWARD_VIDEO_AD_UNIT_ID";

    public static final String AMAZONAPPID = "YOUR_AMAZON_APP_ID";
    public static final String AMAZONBANNERID = "YOUR_AMAZON_BANNER_ID";
    public static final String AMAZONINTERID = "YOUR_AMAZON_INTERSTITIAL_ID";
}
