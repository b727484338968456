// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ba implements g_2 {
    public static ba b(Bundle bundle) {
        return new ba();
    }

    public static class a implements g_2 {
        public static ba.a b(Bundle bundle) {
            return new ba.a();
        }
    }

    public static class c implements g_2 {
        public static ba.c b(Bundle bundle) {
            return new ba.c();
        }
    }
}
