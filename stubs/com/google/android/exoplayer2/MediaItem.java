/*
 * Stand-in for ExoPlayer 2's MediaItem (served only as an AAR): fromUri gives a new item, which
 * the project only hands to a MediaSourceFactory.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public static MediaItem fromUri(Uri uri) {
        return new MediaItem();
    }
}
