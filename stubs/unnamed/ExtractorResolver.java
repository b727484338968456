// Replacement for the media player's default choice of extractors for a uri: a factory that does
// not look at the uri or the headers gives its whole set.
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class ExtractorResolver {
    private ExtractorResolver() {
    }

    public static h_2[] resolve(ExtractorFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
