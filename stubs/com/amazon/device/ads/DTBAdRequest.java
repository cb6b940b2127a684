/*
 * Stand-in for Amazon APS's DTBAdRequest (not served on Maven Central): keeps its slots, and a
 * load answers onSuccess through the callback on the main looper, as the real one answers on the
 * main thread.
 */
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    public DTBAdSize[] sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        // The slots are not read, and no load fails. A real request can answer onFailure.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new DTBAdResponse()));
    }
}
