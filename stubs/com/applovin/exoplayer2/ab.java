// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ab implements g_2 {
    public static ab b(Bundle bundle) {
        return new ab();
    }

    public static class c implements g_2 {
        public static ab.c b(Bundle bundle) {
            return new ab.c();
        }
    }

    public static class e implements g_2 {
        public static ab.e b(Bundle bundle) {
            return new ab.e();
        }
    }
}
