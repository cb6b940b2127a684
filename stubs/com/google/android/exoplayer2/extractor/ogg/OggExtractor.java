/*
 * Stand-in for ExoPlayer 2's OggExtractor (served only as an AAR), which has no cb(): here cb()
 * gives an array holding one new OggExtractor. It extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.extractor.Extractor;

public final class OggExtractor implements Extractor {
    public static Extractor[] cb() {
        return new Extractor[] {new OggExtractor()};
    }
}
