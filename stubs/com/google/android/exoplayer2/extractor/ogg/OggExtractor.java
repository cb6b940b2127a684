/*
 * Stand-in for ExoPlayer 2's OggExtractor (served only as an AAR); it extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.extractor.Extractor;

public final class OggExtractor implements Extractor {
}
