// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.e.j;

import com.applovin.exoplayer2.e.h_2;

public class a {
    /** No extractor for this container here. */
    public static h_2[] d() {
        return new h_2[0];
    }
}
