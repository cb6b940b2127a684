/*
 * Adapters for a media source factory that keep older call shapes working.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public final class MediaSourceFactoryHelper
{
    @Deprecated
    public static MediaSource createMediaSourceFromUri(final MediaSourceFactory mediaSourceFactory, final Uri uri) {
        // Wraps the bare URI in a MediaItem, so the factory sees a default item for that URI.
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
    }
    
    @Deprecated
    public static MediaSourceFactory withStreamKeys(final MediaSourceFactory mediaSourceFactory, final List streamKeys) {
        // Returns the same factory unchanged; stream keys are not applied.
        return mediaSourceFactory;
    }
}
