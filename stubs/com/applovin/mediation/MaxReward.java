/*
 * Stand-in for AppLovin MAX's MaxReward (served only as an AAR), which the project only passes on.
 */
package com.applovin.mediation;

public interface MaxReward {
}
