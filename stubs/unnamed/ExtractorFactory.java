// Replacement for the media player's extractor factory (the set of container parsers to try on a
// stream), under the name the app's code implements.
package unnamed;

import com.applovin.exoplayer2.e.h_2;

public interface ExtractorFactory {
    h_2[] createExtractors();
}
