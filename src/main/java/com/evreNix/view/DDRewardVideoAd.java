/*
 * Wraps a MAX rewarded ad with no Amazon bid step and forwards its callbacks, including reward and
 * video start and completion, to a DDRewardVideoAdListener. Loading, showing, readiness and
 * destroy each call through to the MAX object after a null check. Display also fires the revenue
 * analytics event.
 */
package com.evreNix.view;

import android.app.Activity;

import com.evreNix.listener.DDRewardVideoAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class DDRewardVideoAd extends BaseAd implements MaxRewardedAdListener, MaxAdRevenueListener {

    public MaxRewardedAd rewardedAd;
    public DDRewardVideoAdListener mDDRewardVideoAdListener;

    public DDRewardVideoAd(String adUnitId,Activity mActivity) {
        this.mActivity = mActivity;
        // Obtained through the static factory rather than a constructor; the listeners set next
        // route its events to this wrapper.
        rewardedAd = MaxRewardedAd.getInstance( adUnitId, mActivity );
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
    }

    public void destroy(){
        if(rewardedAd!=null){
            rewardedAd.destroy();
        }
    }

    /**
     * Returns false only when no MAX object exists; otherwise it returns the SDK's readiness.
     */
    public boolean isReady(){
        if(rewardedAd!=null){
            return rewardedAd.isReady();
        }
        return false;
    }

    @Override
    public void loadAd() {
        if(rewardedAd!=null){
            // Loads directly; unlike the interstitial, no Amazon bid comes before it.
            rewardedAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        if(rewardedAd!=null){
            rewardedAd.showAd();
        }
    }

    public void setRewardVideoAdListener(DDRewardVideoAdListener mDDRewardVideoAdListener) {
        this.mDDRewardVideoAdListener = mDDRewardVideoAdListener;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if(mDDRewardVideoAdListener!=null){
            // The reward is passed through as the MAX object, while the ad is converted to DDAd.
            mDDRewardVideoAdListener.onUserRewarded(toDDAd(ad),reward);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onAdLoaded(toDDAd(ad));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onAdDisplayed(toDDAd(ad));
            // Revenue analytics are sent only when a listener is registered and the ad is
            // non-null.
            if(ad!=null){
                sendUserRevenue("ads_revdata",ad);
            }
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onAdHidden(toDDAd(ad));
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onAdClicked(toDDAd(ad));
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onAdLoadFailed(adUnitId,toDDError(error));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if(mDDRewardVideoAdListener!=null){
            // Either argument may be null here; a null passes through as null instead of being
            // converted.
            mDDRewardVideoAdListener.onAdDisplayFailed(ad!=null ? toDDAd(ad) : null, error!=null ? toDDError(error) : null);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onRewardedVideoStarted(toDDAd(ad));
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if(mDDRewardVideoAdListener!=null){
            mDDRewardVideoAdListener.onRewardedVideoCompleted(toDDAd(ad));
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        double revenue = ad.getRevenue(); // In USD

        String networkName = ad.getNetworkName(); // Display name of the network that showed the ad
        String adUnitId = ad.getAdUnitId(); // The MAX Ad Unit ID
        String placement = ad.getPlacement(); // The placement this ad's postbacks are tied to

        MaxAdFormat format = ad.getFormat(); // Ad format
    }
}
