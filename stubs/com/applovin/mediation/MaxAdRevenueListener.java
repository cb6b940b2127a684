/*
 * Stand-in for AppLovin MAX's MaxAdRevenueListener (served only as an AAR).
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
