/*
 * Gives banner ads empty showAd and loadAd bodies so subclasses need not supply them.
 */
package com.evreNix.view;

public class BannerBaseAd extends BaseAd{

    @Override
    public void showAd() {}

    @Override
    public void loadAd() {}

}
