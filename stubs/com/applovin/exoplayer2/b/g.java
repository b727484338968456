// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.b;

public class g {
    /** Audio event dispatcher. */
    public static class a {
        public static void b(a dispatcher, String name, long initializedMs, long durationMs) {
        }
    }
}
