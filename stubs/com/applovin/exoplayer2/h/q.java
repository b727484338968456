// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.h;

/** Dispatches media source events. */
public class q {
    public static class a {
        public static void b(a listener, q source, j info, m data) {
        }

        public static void c(a listener, q source, j info, m data) {
        }

        public static void e(a listener, q source, j info, m data) {
        }
    }
}
