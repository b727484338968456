/*
 * Stubs. The format and bytes lookups always return null and setDrmInfo does nothing, so callers
 * must handle null results.
 */
package unnamed;

import com.applovin.exoplayer2.g.a_2;

public abstract class PlayerBridge {
    public static com.applovin.exoplayer2.v getFormat(a_2.a entry) {
        return null;
    }

    public static void setDrmInfo(a_2.a entry, com.applovin.exoplayer2.ac.a target) {
    }

    public static byte[] getBytes(a_2.a entry) {
        return null;
    }
}
