// Replacement for the media player's extractor factory that may choose by the stream's uri and
// response headers, under the name the app's code implements.
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public interface ExtractorProvider {
    h_2[] a(Uri uri, Map map);
}
