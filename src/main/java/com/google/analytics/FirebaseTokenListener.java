/*
 * Adapts a successful task result to an OnCallBackListener, passing it on as the token string.
 */
package com.google.analytics;

import com.google.android.gms.tasks.OnSuccessListener;
import com.calbetor.lib.base.OnCallBackListener;

public final class FirebaseTokenListener implements OnSuccessListener {
    public final OnCallBackListener listener;

    public FirebaseTokenListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // The task must yield a String; any other type throws ClassCastException here.
        String token = (String) result;
        this.listener.onCallBack(token);
    }
}
