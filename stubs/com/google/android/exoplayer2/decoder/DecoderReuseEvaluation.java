/*
 * Stand-in for ExoPlayer 2's DecoderReuseEvaluation (served only as an AAR), which the project
 * only names.
 */
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
