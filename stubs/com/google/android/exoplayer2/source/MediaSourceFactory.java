/*
 * Stand-in for ExoPlayer 2's MediaSourceFactory (served only as an AAR).
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSourceFactory {
    MediaSource createMediaSource(MediaItem mediaItem);
}
