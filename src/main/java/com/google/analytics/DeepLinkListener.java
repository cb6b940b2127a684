/*
 * Records an incoming deep link in AnalyticsControl, saves the resulting URL to the "user"
 * preferences under "DeepLinkUrl", and passes it on to an optional listener.
 */
package com.google.analytics;

import android.content.Context;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.SharedPreferencesUtils;

public final class DeepLinkListener implements OnCallBackListener {
    public final OnCallBackListener listener;
    public final Context context;

    public DeepLinkListener(Context context, OnCallBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCallBack(String deepLink) {
        // Both the saved value and the forwarded value are what getDeepLinkUrl returns after
        // setDeepLink, not the raw deepLink argument.
        AnalyticsControl.setDeepLink(deepLink);
        new SharedPreferencesUtils(context, "user")
                .put("DeepLinkUrl", AnalyticsControl.getDeepLinkUrl()).apply();
        if (listener != null) {
            listener.onCallBack(AnalyticsControl.getDeepLinkUrl());
        }
    }
}
