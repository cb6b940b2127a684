/*
 * Stand-in for ExoPlayer 2's MediaLoadData (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
