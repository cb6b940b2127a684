/*
 * Stand-in for ExoPlayer 2's Timeline (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
