// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ac implements g_2 {
    public static ac b(Bundle bundle) {
        return new ac();
    }

    public static class a {
    }
}
