/*
 * Stand-in for ExoPlayer 2's Format (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2;

public final class Format {
}
