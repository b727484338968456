// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.d;

/** Dispatches DRM session events. */
public class g {
    /** One DRM session event listener. */
    public static class a {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }
}
