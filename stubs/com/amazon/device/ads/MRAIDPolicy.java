/*
 * Stand-in for Amazon APS's MRAIDPolicy (not served on Maven Central): the policies named.
 */
package com.amazon.device.ads;

public enum MRAIDPolicy {
    /**
     * Only CUSTOM is defined here; APS names more policies.
     */
    CUSTOM
}
