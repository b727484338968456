// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class an implements g_2 {
    public static class a implements g_2 {
        public static an.a b(Bundle bundle) {
            return new an.a();
        }
    }

    public static class e implements g_2 {
        public static an.e b(Bundle bundle) {
            return new an.e();
        }
    }

    /** Listener of player events. */
    public interface b {
    }

    public static class c {
    }
}
