package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodHelper
{
    /**
     * Always returns the shared immutable empty list and ignores both arguments.
     */
    public static List getEmptyList(final MediaPeriod mediaPeriod, final List list) {
        return Collections.emptyList();
    }
}
