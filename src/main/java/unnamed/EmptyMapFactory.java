/*
 * Returns the shared immutable empty map and ignores the spec argument it is given.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class EmptyMapFactory {
    public static Map emptyMap(com.applovin.exoplayer2.k.i spec) {
        return Collections.emptyMap();
    }
}
