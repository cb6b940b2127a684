package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * The extractor factories' createExtractors(Uri, Map): the URI and the response headers choose
 * nothing, so a factory gives what its own createExtractors() gives.
 */
public final class ExtractorsFactoryHelper {
    /**
     * The URI and the headers are not read, so the extractors never depend on the source or its
     * response.
     */
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }
}
