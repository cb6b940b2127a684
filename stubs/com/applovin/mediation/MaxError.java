/*
 * Stand-in for AppLovin MAX's MaxError (served only as an AAR); the stand-in ads never fail.
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();

    String getAdLoadFailureInfo();
}
