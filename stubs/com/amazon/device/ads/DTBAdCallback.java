/*
 * Stand-in for Amazon APS's DTBAdCallback (not served on Maven Central).
 */
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse response);

    void onFailure(AdError error);
}
