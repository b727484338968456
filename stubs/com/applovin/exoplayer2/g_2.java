// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Something that can be rebuilt from a Bundle. */
public interface g_2 {
    /** Rebuilds a g_2 from a bundle. */
    interface a {
        g_2 fromBundle_2(Bundle bundle);
    }
}
