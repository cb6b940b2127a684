/*
 * Stand-in for ExoPlayer 2's TsExtractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new TsExtractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class TsExtractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new TsExtractor()};
    }
}
