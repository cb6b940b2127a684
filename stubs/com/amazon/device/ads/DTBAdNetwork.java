/*
 * Stand-in for Amazon APS's DTBAdNetwork (not served on Maven Central): the mediation networks
 * named.
 */
package com.amazon.device.ads;

public enum DTBAdNetwork {
    /**
     * Only MAX is defined here; APS names more networks.
     */
    MAX
}
