/*
 * Callback contract for a banner ad view: load outcome, display, hide, click, display failure, and
 * the view expanding or collapsing.
 */
package com.evreNix.listener;

import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;

public interface DDBannerAdViewListener {
    void onAdLoaded(DDAd ad);

    void onAdLoadFailed(String adUnitId, DDError error);

    void onAdDisplayed(DDAd ad);

    void onAdHidden(DDAd ad);

    void onAdClicked(DDAd ad);

    void onAdDisplayFailed(DDAd ad, DDError error);

    void onAdExpanded(DDAd ad);

    void onAdCollapsed(DDAd ad);
}
