/*
 * Static helper returning the Collection given back by the source's own accessor.
 */
package unnamed;

import java.util.Collection;

public abstract class CollectionUtils2 {
    public static Collection toCollection(com.applovin.exoplayer2.common.a.h source) {
        return source.a();
    }
}
