/*
 * Checks seven extractor factories. For each one, both forms of createExtractors, with no
 * arguments and with a URI and headers, must return an array holding exactly one extractor of the
 * expected class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each extractor factory hands out one extractor of its kind, with or without a URI.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractorsFactoriesTest {
	@Test
	public void eachFactoryHandsOutItsExtractorThroughBothForms() {
		// factories and kinds are parallel arrays: the factory at index i must produce kinds[i],
		// so adding or reordering an entry in one array needs the same change in the other.
		ExtractorsFactory[] factories = {Ac3ExtractorsFactory.INSTANCE, Ac4ExtractorsFactory.INSTANCE,
				AdtsExtractorsFactory.INSTANCE, PsExtractorsFactory.INSTANCE, TsExtractorsFactory.INSTANCE,
				OggExtractorsFactory.INSTANCE, WavExtractorsFactory.INSTANCE};
		Class<?>[] kinds = {Ac3Extractor.class, Ac4Extractor.class, AdtsExtractor.class, PsExtractor.class,
				TsExtractor.class, OggExtractor.class, WavExtractor.class};
		// The URI and headers only feed the second form, and the test expects the result to be the
		// same as the form without arguments.
		Uri uri = Uri.parse("file:///sdcard/a.media");
		Map<String, List<String>> headers = Collections.singletonMap("Content-Type", List.of("audio/x"));
		for (int i = 0; i < factories.length; i++) {
			// Both arrays go through the same two checks, so a factory whose two forms disagree
			// fails here.
			for (Extractor[] extractors : new Extractor[][] {factories[i].createExtractors(),
					factories[i].createExtractors(uri, headers)}) {
				assertEquals(1, extractors.length);
				// The class must match exactly, so a subclass of the expected extractor would
				// fail.
				assertEquals(kinds[i], extractors[0].getClass());
			}
		}
	}
}
