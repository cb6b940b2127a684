/*
 * Stand-in for ExoPlayer 2's Chunk (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.source.chunk;

public abstract class Chunk {
}
