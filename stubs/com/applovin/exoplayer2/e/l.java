// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.e;

import android.net.Uri;
import java.util.Map;

/** Makes the extractors for a stream. */
public interface l {
    h_2[] createExtractors();

    h_2[] a(Uri uri, Map map);
}
