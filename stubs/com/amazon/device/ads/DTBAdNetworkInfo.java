/*
 * Stand-in for Amazon APS's DTBAdNetworkInfo (not served on Maven Central): holds its network.
 */
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    public final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
