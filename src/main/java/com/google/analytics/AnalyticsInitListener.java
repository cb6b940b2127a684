/*
 * Callback that ignores its data and only advances the session time held by AnalyticsControl.
 */
package com.google.analytics;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackListener;

public final class AnalyticsInitListener implements OnCallBackListener {
    @Override
    public void onCallBack(String data) {
        AnalyticsControl.incrementSessionTime();
    }
}
