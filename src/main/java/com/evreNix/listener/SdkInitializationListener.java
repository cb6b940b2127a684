/*
 * Single callback that receives an AppLovin SDK configuration on SDK initialization.
 */
package com.evreNix.listener;

import com.applovin.sdk.AppLovinSdkConfiguration;

public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration);
}
