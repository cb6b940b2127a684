package com.google.analytics;

import com.facebook.applinks.AppLinkData;
import com.calbetor.lib.base.OnCallBackListener;

/**
 * Forwards a fetched deferred link's target URI as a string; a null result sends nothing.
 */
public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final OnCallBackListener listener;

    public DeferredLinkHandler(OnCallBackListener onCallBackListener) {
        this.listener = onCallBackListener;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (appLinkData != null) {
            // Assumes a non-null target URI whenever link data is present.
            String uri = appLinkData.getTargetUri().toString();
            if (listener != null) {
                listener.onCallBack(uri);
            }
        }
    }
}
