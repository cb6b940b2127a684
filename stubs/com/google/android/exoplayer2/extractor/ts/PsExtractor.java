/*
 * Stand-in for ExoPlayer 2's PsExtractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new PsExtractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class PsExtractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new PsExtractor()};
    }
}
