/*
 * Stand-in for ExoPlayer 2's VideoSize (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.video;

public final class VideoSize {
}
