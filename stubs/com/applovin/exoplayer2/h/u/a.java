// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.h.u;

import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.h.s;

public class a {
    public static s b(l factory) {
        return new s();
    }
}
