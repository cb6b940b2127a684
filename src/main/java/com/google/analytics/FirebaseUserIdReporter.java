package com.google.analytics;

import com.calbetor.lib.base.OnCallBackListener;

import org.json.JSONObject;

/**
 * Records the callback argument as the Firebase user id, set once per user.
 */
public final class FirebaseUserIdReporter implements OnCallBackListener {
    @Override
    public void onCallBack(String s) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("firebase_u_id", s);
            AnalyticsFacade.setUserOnce(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
