/*
 * Stand-in for ExoPlayer 2's Transformer (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.transformer;

public final class Transformer {
    public interface Listener {
    }
}
