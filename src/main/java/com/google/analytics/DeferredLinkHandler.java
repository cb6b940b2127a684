package com.google.analytics;

import com.facebook.applinks.AppLinkData;
import com.calbetor.lib.base.OnCallBackListener;

/**
 * Forwards a fetched deferred link's target URI as a string; a null result or a link without a
 * target URI sends nothing.
 */
public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final OnCallBackListener listener;

    public DeferredLinkHandler(OnCallBackListener onCallBackListener) {
        this.listener = onCallBackListener;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            String uri = appLinkData.getTargetUri().toString();
            if (listener != null) {
                listener.onCallBack(uri);
            }
        }
    }
}
