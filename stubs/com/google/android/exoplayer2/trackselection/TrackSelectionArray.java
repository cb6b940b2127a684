/*
 * Stand-in for ExoPlayer 2's TrackSelectionArray (served only as an AAR), which the project only
 * names.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
