/*
 * Stand-in for ExoPlayer 2's LoadEventInfo (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.source;

public final class LoadEventInfo {
}
