/*
 * Builds ADTS extractors for ExoPlayer through one shared factory object. The plain
 * createExtractors builds its own array, while the URI-and-headers overload returns
 * ExtractorsFactoryHelper's result for this factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;

import java.util.List;
import java.util.Map;

public final class AdtsExtractorsFactory implements ExtractorsFactory
{
    public static final AdtsExtractorsFactory INSTANCE;
    
    private AdtsExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // A new AdtsExtractor on every call, so two calls never hand out the same extractor
        // object.
        return new Extractor[] {new AdtsExtractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new AdtsExtractorsFactory();
    }
}
