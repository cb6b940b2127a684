/*
 * Stand-in for Amazon APS's DTBAdResponse (not served on Maven Central): a bid, which the project
 * only hands on to MAX.
 */
package com.amazon.device.ads;

public class DTBAdResponse {
}
