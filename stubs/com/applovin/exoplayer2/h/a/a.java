// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class a implements g_2 {
    public static com.applovin.exoplayer2.h.a.a b(Bundle bundle) {
        return new com.applovin.exoplayer2.h.a.a();
    }

    public static class a_2 implements g_2 {
        public static com.applovin.exoplayer2.h.a.a.a_2 b(Bundle bundle) {
            return new com.applovin.exoplayer2.h.a.a.a_2();
        }
    }
}
