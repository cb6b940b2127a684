/*
 * Tracks foreground and background transitions by counting started activities in
 * AnalyticsControl.sessionCount, and forwards resume and pause to Adjust.
 */
package com.google.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.plugin.analytics.AnalyticsControl;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 after initialization counts as a new session. new_session is
        // sent only when isActive() is false, and deactivate() runs either way.
        if (AnalyticsControl.sessionCount == 0 && AnalyticsControl.isInitialized()) {
            AnalyticsControl.resetSessionTime();
            if (!AnalyticsControl.isActive()) {
                AnalyticsFacade.sendEvent("new_session", null);
            }
            AnalyticsControl.deactivate();
        }
        AnalyticsControl.sessionCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AnalyticsControl.sessionCount--;
        // A count back at 0 means no activity is started any more, so the session close event is
        // sent.
        if (AnalyticsControl.sessionCount == 0 && AnalyticsControl.isInitialized()) {
            AnalyticsControl.sendCloseSessionEvent();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
