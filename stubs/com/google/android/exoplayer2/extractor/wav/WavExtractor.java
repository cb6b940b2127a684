/*
 * Stand-in for ExoPlayer 2's WavExtractor (served only as an AAR); it extracts nothing.
 */
package com.google.android.exoplayer2.extractor.wav;

import com.google.android.exoplayer2.extractor.Extractor;

public final class WavExtractor implements Extractor {
}
