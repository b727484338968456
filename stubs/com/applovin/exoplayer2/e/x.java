// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.e;

import java.io.IOException;
import com.applovin.exoplayer2.k.g;
import com.applovin.exoplayer2.l.y;

/** Takes samples read from a stream. */
public class x {
    /** Reads nothing and reports the end of input. */
    public int a(g input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
        return -1;
    }

    public void a(y data, int length, int sampleDataPart) {
    }
}
