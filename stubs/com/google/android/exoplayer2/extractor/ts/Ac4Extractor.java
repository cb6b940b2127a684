/*
 * Stand-in for ExoPlayer 2's Ac4Extractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new Ac4Extractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Ac4Extractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new Ac4Extractor()};
    }
}
