/*
 * Wraps a MAX banner view, optionally preceded by an Amazon bid request, and forwards each MAX
 * callback to a registered DDBannerAdViewListener after converting ad and error objects. The
 * constructor creates the view. When the AMAZONBANNERID constant is non-empty, it also prepares a
 * DTBAdRequest sized to the standard banner. showAd starts that request. The Amazon success or
 * failure callback attaches the response or error to the view and only then loads the MAX banner,
 * so without the Amazon id showAd does nothing. loadAd with a parent layout only sizes and
 * attaches the view, while the inherited no-argument loadAd is empty. Display also triggers the
 * revenue analytics event.
 */
package com.evreNix.view;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evreNix.listener.DDBannerAdViewListener;
import com.evreNix.utils.RfUtil;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.calbetor.lib.base.Log;

public class DDBannerAd extends BannerBaseAd implements  MaxAdViewAdListener, MaxAdRevenueListener , DTBAdCallback {

    public DDBannerAdViewListener mDDBannerAdViewListener;
    public MaxAdView adView;
    /**
     * Null unless AMAZONBANNERID is set; showAd checks it before requesting a bid.
     */
    public DTBAdRequest adLoader;


    /**
     * Registers this object as both the ad listener and the revenue listener, so all MAX banner
     * events arrive at the overrides below.
     */
    public DDBannerAd(String adUnitId, Activity mActivity) {
        this.mActivity = mActivity;
        adView = new MaxAdView(adUnitId,mActivity);
        adView.setListener(this);
        adView.setRevenueListener(this);//Optional revenue listener
        if(!TextUtils.isEmpty(RfUtil.getConst(mActivity,"AMAZONBANNERID"))){
            String amazonId = RfUtil.getConst(mActivity,"AMAZONBANNERID");
            Log.i("lyw","AMAZONBANNERID"+RfUtil.getConst(mActivity,"AMAZONBANNERID"));
            // The Amazon bid uses the fixed BANNER size, not the adaptive height that loadAd may
            // apply to the view.
            AppLovinSdkUtils.Size size = MaxAdFormat.BANNER.getSize();
            DTBAdSize dtbAdSize = new DTBAdSize(size.getWidth(),size.getHeight(),amazonId);
            adLoader = new DTBAdRequest();
            adLoader.setSizes(dtbAdSize);
        }

    }

    public void destroy(){
        if(adView!=null){
            adView.destroy();
        }
    }

    public MaxAdView getAdView() {
        return adView;
    }

    public void loadAd(RelativeLayout parentLayout, RelativeLayout.LayoutParams adViewLayoutParams){
        if(adView!=null){
            // Without given params, use an adaptive banner at the bottom of the layout
            if(adViewLayoutParams==null && mActivity!=null) {
                // The SDK gives the adaptive height in dp; LayoutParams need pixels, hence the
                // dpToPx conversion before building them.
                int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
                int heightPx = AppLovinSdkUtils.dpToPx(mActivity, heightDp);
                adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
                adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Set only when default params are built here, so callers passing their own params
                // get no adaptive_banner flag.
                adView.setExtraParameter( "adaptive_banner", "true" );
            }

            // If no params were given and mActivity is null, the default branch is skipped and
            // null params are set on the view.
            adView.setLayoutParams(adViewLayoutParams);
            // parentLayout must not be null, and the view must not already have a parent, or
            // addView throws.
            parentLayout.addView(adView);
        }
    }

    public void setBackgroundColor(int color){
        if(adView!=null){
            adView.setBackgroundColor(color);
        }
    }

    public void startAutoRefresh(){
        if(adView!=null){
            adView.startAutoRefresh();
        }
    }


    public void stopAutoRefresh(){
        if(adView!=null){
            adView.stopAutoRefresh();
        }
    }

    public void setBannerAdViewListener(DDBannerAdViewListener mDDBannerAdViewListener) {
        this.mDDBannerAdViewListener = mDDBannerAdViewListener;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Every callback in this class is dropped silently when no listener has been set.
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdLoaded(toDDAd(ad));
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdLoadFailed(adUnitId,toDDError(error));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdDisplayed(toDDAd(ad));
            // The revenue event is sent only when a listener is registered, because it sits inside
            // the listener check.
            if(ad!=null){
                sendUserRevenue("ads_revdata",ad);
            }
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdHidden(toDDAd(ad));
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdClicked(toDDAd(ad));
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdDisplayFailed(toDDAd(ad),toDDError(error));
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdExpanded(toDDAd(ad));
        }
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if(mDDBannerAdViewListener!=null){
            mDDBannerAdViewListener.onAdCollapsed(toDDAd(ad));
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


    @Override
    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
        if(adView!=null){
            // Hands the Amazon bid to MAX as a local extra for the load that follows; success and
            // failure use different keys.
            adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
            adView.loadAd();
        }
    }

    @Override
    public void onFailure(@NonNull AdError adError) {
        if(adView!=null){
            // A failed bid still loads the MAX banner, so the banner is never blocked on Amazon.
            Log.e("lyw",adError.getCode()+"===="+adError.getMessage());
            adView.setLocalExtraParameter("amazon_ad_error", adError);
            adView.loadAd();
        }
    }

    @Override
    public void showAd() {
        // Requests the Amazon bid first; the MAX banner is loaded from onSuccess/onFailure
        if(adLoader!=null && adView!=null) {
            // Each call sends a new bid and so leads to one more MAX load through the callbacks
            // above.
            adLoader.loadAd(this);
        }
    }
}
