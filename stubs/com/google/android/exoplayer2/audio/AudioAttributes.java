/*
 * Stand-in for ExoPlayer 2's AudioAttributes (served only as an AAR), which the project only
 * names.
 */
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
}
