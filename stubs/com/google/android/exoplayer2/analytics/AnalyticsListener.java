/*
 * Stand-in for ExoPlayer 2's AnalyticsListener (served only as an AAR), which the project only
 * names.
 */
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }

    final class Events {
    }
}
