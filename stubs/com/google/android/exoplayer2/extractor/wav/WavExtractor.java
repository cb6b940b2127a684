/*
 * Stand-in for ExoPlayer 2's WavExtractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new WavExtractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.wav;

import com.google.android.exoplayer2.extractor.Extractor;

public final class WavExtractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new WavExtractor()};
    }
}
