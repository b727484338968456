// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.m;

/** Dispatches video renderer events. */
public class n {
    public static class a {
        public static void a(a dispatcher, int droppedFrames, long elapsedMs) {
        }

        public static void b(a dispatcher, int frameCount, long offsetUs) {
        }

        public static void d(a dispatcher, String name, long initializedMs, long durationMs) {
        }
    }
}
