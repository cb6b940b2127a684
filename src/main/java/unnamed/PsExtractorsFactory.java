/*
 * Builds MPEG-PS extractors for ExoPlayer through one shared factory object. Each plain call
 * yields a new extractor. The URI-and-headers overload forwards to ExtractorsFactoryHelper with
 * this factory as its first argument.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.List;
import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory
{
    /**
     * The private constructor leaves the static block as the only creator.
     */
    public static final PsExtractorsFactory INSTANCE;
    
    private PsExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new PS extractor.
        return new Extractor[] {new PsExtractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new PsExtractorsFactory();
    }
}
