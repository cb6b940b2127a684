/*
 * Builds AC-3 extractors for ExoPlayer through one shared factory object. The no-argument
 * createExtractors makes a fresh extractor on each call. The URI-and-headers overload passes this
 * factory, the URI and the headers to ExtractorsFactoryHelper and returns whatever array that
 * gives back.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import java.util.List;
import java.util.Map;

public final class Ac3ExtractorsFactory implements ExtractorsFactory
{
    /**
     * Assigned once, in the static block at class load.
     */
    public static final Ac3ExtractorsFactory INSTANCE;
    
    private Ac3ExtractorsFactory() {
        super();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        // Each call gives an array holding one new AC-3 extractor.
        return new Extractor[] {new Ac3Extractor()};
    }
    
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> responseHeaders) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }
    
    static {
        INSTANCE = new Ac3ExtractorsFactory();
    }
}
