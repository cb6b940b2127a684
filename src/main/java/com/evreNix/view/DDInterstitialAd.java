/*
 * Wraps a MAX interstitial and forwards its callbacks to a DDInterstitialAdListener as DDAd and
 * DDError values. loadAd sends an Amazon interstitial bid before the MAX load only while the
 * static isFirstLoad flag is true and AMAZONINTERID is non-empty. The flag is cleared on that
 * path, so later loads from any instance go straight to MAX. Either Amazon callback attaches its
 * result as a local extra and then loads. showAd and isReady call through to the MAX object, and
 * display also fires the revenue analytics event.
 */
package com.evreNix.view;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.listener.DDInterstitialAdListener;
import com.evreNix.utils.RfUtil;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.calbetor.lib.base.Log;

public class DDInterstitialAd extends BaseAd implements MaxAdListener, MaxAdRevenueListener {

    public MaxInterstitialAd interstitialAd;
    public  DDInterstitialAdListener mDDInterstitialAdListener;
    /**
     * Static, so shared by every instance; once cleared it stays false for the rest of the
     * process.
     */
    public static boolean isFirstLoad = true;

    public DDInterstitialAd(String adUnitId,Activity mActivity) {
        this.mActivity = mActivity;
        interstitialAd = new MaxInterstitialAd(adUnitId,mActivity);
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
    }

    @Override
    public void loadAd() {
        if(interstitialAd!=null){
            // Only the first load goes through an Amazon bid request
            if(isFirstLoad && !TextUtils.isEmpty(RfUtil.getConst(mActivity,"AMAZONINTERID"))) {
                // Cleared before the bid completes, so a second loadAd while the bid is pending
                // goes directly to MAX.
                isFirstLoad = false;
                DTBAdRequest inteLoader = new DTBAdRequest();
                DTBAdSize size = new DTBAdSize.DTBInterstitialAdSize(RfUtil.getConst(mActivity,"AMAZONINTERID"));
                inteLoader.setSizes(size);
                Log.i("lyw","AMAZONINTERID"+RfUtil.getConst(mActivity,"AMAZONINTERID"));

                // The anonymous callback loads the interstitial field of this instance whichever
                // way the bid ends.
                inteLoader.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(@NonNull AdError adError) {
                        Log.e("lyw",adError.getCode()+"===="+adError.getMessage());
                        // A failed bid still triggers the MAX load, with the error attached
                        // instead of a response.
                        interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                        interstitialAd.loadAd();
                    }
                });
            }else {
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void showAd() {
        if(interstitialAd!=null){
            interstitialAd.showAd();
        }
    }

    public void destroy(){
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    /**
     * Reports false only when no MAX object exists; otherwise it defers to the SDK's readiness.
     */
    public boolean isReady(){
        if(interstitialAd!=null){
            return interstitialAd.isReady();
        }
        return false;
    }

    public void setInterstitialListener(DDInterstitialAdListener mDDInterstitialAdListener) {
        this.mDDInterstitialAdListener = mDDInterstitialAdListener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if(mDDInterstitialAdListener!=null){
            mDDInterstitialAdListener.onAdLoaded(toDDAd(ad));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(mDDInterstitialAdListener!=null){
            mDDInterstitialAdListener.onAdDisplayed(toDDAd(ad));
            if(ad!=null){
                // Revenue analytics are sent only when a listener is registered and the ad is
                // non-null.
                sendUserRevenue("ads_revdata",ad);
            }
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if(mDDInterstitialAdListener!=null){
            mDDInterstitialAdListener.onAdHidden(toDDAd(ad));
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Here a null ad skips the listener call; the other callbacks pass the ad straight to
        // toDDAd.
        if(mDDInterstitialAdListener!=null && ad!=null){
            mDDInterstitialAdListener.onAdClicked(toDDAd(ad));
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if(mDDInterstitialAdListener!=null){
            mDDInterstitialAdListener.onAdLoadFailed(adUnitId,toDDError(error));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if(mDDInterstitialAdListener!=null){
            mDDInterstitialAdListener.onAdDisplayFailed(toDDAd(ad),toDDError(error));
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
