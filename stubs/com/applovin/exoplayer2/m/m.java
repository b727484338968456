// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.m;

import android.view.Display;

/** Tracks the default display's refresh rate. */
public class m {
    public static void a(m helper, Display display) {
    }

    public static class b {
        /** Told when the default display changes. */
        public interface a {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
