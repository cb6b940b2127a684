/*
 * Stand-in for ExoPlayer 2's Ac3Extractor (served only as an AAR); it extracts nothing.
 */
package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

public final class Ac3Extractor implements Extractor {
}
