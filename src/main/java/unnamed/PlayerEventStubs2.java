/*
 * Holds a static hook that accepts an output object and has an empty body.
 */
package unnamed;

import com.applovin.exoplayer2.e.a_2;

public abstract class PlayerEventStubs2 {
    public static void attachOutputListener(a_2.f output) {
    }
}
