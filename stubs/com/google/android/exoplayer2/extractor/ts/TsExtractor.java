/*
 * Stand-in for ExoPlayer 2's TsExtractor (served only as an AAR); it extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class TsExtractor implements Extractor {
}
