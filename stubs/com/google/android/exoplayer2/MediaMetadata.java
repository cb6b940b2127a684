/*
 * Stand-in for ExoPlayer 2's MediaMetadata (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
