/*
 * Stand-in for ExoPlayer 2's AdtsExtractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new AdtsExtractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AdtsExtractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new AdtsExtractor()};
    }
}
