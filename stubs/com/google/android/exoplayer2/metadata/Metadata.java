/*
 * Stand-in for ExoPlayer 2's Metadata (served only as an AAR), which the project only names.
 */
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
