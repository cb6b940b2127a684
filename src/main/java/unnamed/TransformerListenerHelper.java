/*
 * Hooks for transformation start and error. Both bodies are empty, so the listener is never
 * called.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.transformer.Transformer;

public final class TransformerListenerHelper
{
    public static void onTransformationError(final Transformer.Listener listener, final MediaItem mediaItem, final Exception ex) {
    }
    
    public static void onTransformationStarted(final Transformer.Listener listener, final MediaItem mediaItem) {
    }
}
