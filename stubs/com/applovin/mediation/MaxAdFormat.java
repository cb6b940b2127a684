/*
 * Stand-in for AppLovin MAX's MaxAdFormat (served only as an AAR): the formats the stand-in ads
 * have, and the banner's sizes in dp (320x50; the adaptive banner spans the display's width).
 */
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");

    final String label;

    MaxAdFormat(String label) {
        this.label = label;
    }

    public AppLovinSdkUtils.Size getSize() {
        // Every format answers 320x50 here; in MAX only the banner has that size.
        return new AppLovinSdkUtils.Size(320, 50);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The height is fixed at 50 here, where MAX works it out from the width. The width is in
        // dp, e.g. 1080 px at density 2.625 gives 411.
        return new AppLovinSdkUtils.Size(Math.round(metrics.widthPixels / metrics.density), 50);
    }

    @Override
    public String toString() {
        return label;
    }
}
