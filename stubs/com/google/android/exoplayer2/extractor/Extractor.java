/*
 * Stand-in for ExoPlayer 2's Extractor (served only as an AAR), which the project only hands out.
 */
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
