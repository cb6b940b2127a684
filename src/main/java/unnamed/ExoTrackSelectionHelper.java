/*
 * Fixed answers for track-selection hooks. Enable, disable and play-when-ready changes are empty.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class ExoTrackSelectionHelper
{
    public static void onDisabled(final ExoTrackSelection exoTrackSelection) {
    }
    
    public static void onEnabled(final ExoTrackSelection exoTrackSelection) {
    }
    
    public static void onPlayWhenReadyChanged(final ExoTrackSelection exoTrackSelection, final boolean playWhenReady) {
    }
    
    /**
     * Always false, so no chunk load is ever cancelled, whatever the position, chunk or queue.
     */
    public static boolean shouldCancelChunkLoad(final ExoTrackSelection exoTrackSelection, final long playbackPosition, final Chunk chunk, final List queue) {
        return false;
    }
}
