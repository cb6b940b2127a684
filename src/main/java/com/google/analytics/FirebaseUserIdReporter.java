/*
 * Stores the received Firebase app instance ID as the set-once user property firebase_u_id and
 * prints any JSON error.
 */
package com.google.analytics;

import com.calbetor.lib.base.OnCallBackListener;

import org.json.JSONObject;

public final class FirebaseUserIdReporter implements OnCallBackListener {
    @Override
    public void onCallBack(String appInstanceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("firebase_u_id", appInstanceId);
            AnalyticsFacade.setUserOnce(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
