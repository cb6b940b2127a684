/*
 * Builds MPEG-TS extractors for ExoPlayer through one shared factory object. The no-argument
 * method builds a new extractor per call. The URI-and-headers overload delegates to
 * ExtractorsFactoryHelper, passing itself along.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.List;
import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory
{
    /**
     * Assigned once, in the static block.
     */
    public static final TsExtractorsFactory INSTANCE;
    
    private TsExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new TS extractor.
        return new Extractor[] {new TsExtractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new TsExtractorsFactory();
    }
}
