/*
 * Builds AC-4 extractors for ExoPlayer through one shared factory object. The no-argument method
 * builds a new extractor per call. The overload that takes a URI and response headers forwards to
 * ExtractorsFactoryHelper with this factory as its first argument.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

import java.util.List;
import java.util.Map;

public final class Ac4ExtractorsFactory implements ExtractorsFactory
{
    /**
     * The private constructor leaves the static block as the only place that creates an instance.
     */
    public static final Ac4ExtractorsFactory INSTANCE;
    
    private Ac4ExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new AC-4 extractor.
        return new Extractor[] {new Ac4Extractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new Ac4ExtractorsFactory();
    }
}
