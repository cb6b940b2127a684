/*
 * Stand-in for Play's Install Referrer details (served only as an AAR): the referrer text.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
