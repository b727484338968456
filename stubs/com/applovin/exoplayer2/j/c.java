// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.j;

import android.os.Bundle;
import com.applovin.exoplayer2.g_2;

public class c {
    public static class c_2 implements g_2 {
        public static c_2 d(Bundle bundle) {
            return new c_2();
        }
    }

    public static class e implements g_2 {
        public static e b(Bundle bundle) {
            return new e();
        }
    }
}
