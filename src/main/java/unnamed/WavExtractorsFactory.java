/*
 * Builds WAV extractors for ExoPlayer through one shared factory object. Each no-argument call
 * builds a fresh extractor. The overload taking a URI and response headers returns
 * ExtractorsFactoryHelper's result for this factory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

public final class WavExtractorsFactory implements ExtractorsFactory
{
    /**
     * The private constructor leaves the static block as the only creator.
     */
    public static final WavExtractorsFactory INSTANCE;
    
    private WavExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new WAV extractor.
        return new Extractor[] {new WavExtractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new WavExtractorsFactory();
    }
}
