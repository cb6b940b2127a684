/*
 * Stand-in for ExoPlayer 2's ExoTrackSelection (served only as an AAR), which the project only
 * names.
 */
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
}
