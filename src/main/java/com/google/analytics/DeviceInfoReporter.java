/*
 * Given the advertising ID through its callback, records the device's attribution and registration
 * details as set-once user properties.
 */
package com.google.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.Tools;

import java.util.Date;

import org.json.JSONObject;

public final class DeviceInfoReporter implements OnCallBackListener {
    public final Activity activity;

    public DeviceInfoReporter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String advertisingId) {
        // Because the properties are set-once, these registration values keep the ones recorded
        // first, and later calls do not overwrite them. Any failed put aborts the whole report
        // silently.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(activity));
            jsonObject.put("ajid", Adjust.getAdid());
            jsonObject.put("af_d_id", Tools.getDeviceId(activity));
            // advertisingId is whatever the caller passes; a null value makes JSONObject.put
            // remove the key instead of storing it.
            jsonObject.put("idfa", advertisingId);
            jsonObject.put("tf_uid", Tools.getUserId(activity));
            jsonObject.put("sdk_register_version", Tools.getGameVersionCode(activity));
            jsonObject.put("sdk_register_version_build", Tools.getGameBuildCode(activity));
            jsonObject.put("sdk_register_date", new Date());
            jsonObject.put("sdk_country_code", Tools.getSysCountry());
            AnalyticsFacade.setUserOnce(jsonObject);
        } catch (Exception ignored) {
        }
    }
}
