/*
 * Stand-in for ExoPlayer 2's DecoderCounters (served only as an AAR), which the project only
 * names.
 */
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
