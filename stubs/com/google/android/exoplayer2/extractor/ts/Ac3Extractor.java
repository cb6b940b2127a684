/*
 * Stand-in for ExoPlayer 2's Ac3Extractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new Ac3Extractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Ac3Extractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new Ac3Extractor()};
    }
}
