/*
 * Stand-in for AppLovin MAX's AppLovinSdkConfiguration (served only as an AAR): the configuration
 * handed to the initialisation listener, of which the project reads nothing.
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
