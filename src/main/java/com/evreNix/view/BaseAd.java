/*
 * Shared base for the ad wrappers: it holds the hosting activity and turns AppLovin MAX ad and
 * error objects into the program's own DDAd and DDError values through their builders. Subclasses
 * call sendUserRevenue when an ad is displayed. It builds a JSON record of revenue, network, unit
 * id, format and placement on a new thread and passes it to the analytics event sender.
 */
package com.evreNix.view;

import android.app.Activity;

import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAd {

    /**
     * Set by each subclass constructor before it creates its MAX object; this class never assigns
     * it.
     */
    public Activity mActivity;

    public abstract void showAd();

    public abstract void loadAd();

    public void sendUserRevenue(String eventName, MaxAd ad){
        // The JSON building and sending run off the calling thread, so the MAX display callback
        // returns without waiting on analytics.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("publisher_revenue",ad.getRevenue());
                    jsonObject.put("network_name",ad.getNetworkName());
                    jsonObject.put("rit_id",ad.getAdUnitId());
                    jsonObject.put("adunit_format",ad.getFormat());
                    jsonObject.put("placement",ad.getPlacement());
                } catch (JSONException e) {
                    Log.e("JSONException" ,e.getMessage());
                } finally {
                    // jsonObject is non-null whenever its constructor ran, so after a
                    // JSONException the event is still sent, holding only the fields put before
                    // the failure.
                    if(jsonObject !=null){
                        Log.e("UserRevenue" ,jsonObject.toString());
                        AnalyticsControl.sendThinkingDataEvent(eventName,jsonObject.toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the MAX ad field by field into a DDAd; a null ad throws on the first getter.
     */
    public DDAd toDDAd(MaxAd ad){
        return  new DDAd.Builder().setmCreativeId(ad.getCreativeId())
                .setmMaxAdFormat(ad.getFormat())
                .setmNetworkName(ad.getNetworkName())
                .setmNetworkPlacement(ad.getNetworkPlacement())
                .setmPlacement(ad.getPlacement())
                .setmRevenue(ad.getRevenue())
                .setmRevenuePrecision(ad.getRevenuePrecision())
                .setMtAdUnitId(ad.getAdUnitId())
                .setmWaterfall(ad.getWaterfall()).build();
    }

    /**
     * Copies code, message, waterfall and load-failure info from the MAX error; a null error
     * throws at getCode.
     */
    public DDError toDDError(MaxError error){
        return  new DDError.Builder().setCode(error.getCode()).setMessage(error.getMessage())
                .setWaterfall(error.getWaterfall())
                .setAdLoadFailureInfo(error.getAdLoadFailureInfo())
                .builder();
    }

}
