/*
 * Stand-in for AppLovin MAX's AppLovinSdkSettings (served only as an AAR): keeps what it is given.
 */
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {

    public final Map<String, String> extraParameters = new HashMap<String, String>();
    public boolean muted;

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
