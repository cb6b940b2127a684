/*
 * Builds Ogg extractors for ExoPlayer through one shared factory object. The no-argument method
 * builds a fresh extractor per call. The overload with a URI and headers returns
 * ExtractorsFactoryHelper's result for this factory, URI and headers.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import java.util.List;
import java.util.Map;

public final class OggExtractorsFactory implements ExtractorsFactory
{
    /**
     * Created once, in the static initializer.
     */
    public static final OggExtractorsFactory INSTANCE;
    
    private OggExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new Ogg extractor.
        return new Extractor[] {new OggExtractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new OggExtractorsFactory();
    }
}
