/*
 * Stand-in for AppLovin MAX's MaxAd (served only as an AAR): the ad a stand-in ad object loaded,
 * with its ad unit and format; no network served it, so it has no revenue, network or creative.
 */
package com.applovin.mediation;

public class MaxAd {

    final String adUnitId;
    final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public double getRevenue() {
        return 0;
    }

    public String getRevenuePrecision() {
        return null;
    }

    public String getNetworkName() {
        return null;
    }

    public String getNetworkPlacement() {
        return null;
    }

    public String getPlacement() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }

    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }
}
