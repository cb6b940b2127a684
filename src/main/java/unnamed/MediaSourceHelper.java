/*
 * Fixed answers about a media source: no timeline, and always seekable. The source argument is
 * never read.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceHelper
{
    @Nullable
    public static Timeline getTimeline(final MediaSource mediaSource) {
        return null;
    }
    
    public static boolean isSeekable(final MediaSource mediaSource) {
        return true;
    }
}
