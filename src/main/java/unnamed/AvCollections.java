/*
 * Passes an av value and a key to its c method, and returns the result typed either as a Set or as
 * a Collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract class AvCollections
{
    public static Set asSet(final com.applovin.exoplayer2.common.a.av multimap, final Object o) {
        return multimap.c(o);
    }
    
    public static Collection asCollection(final com.applovin.exoplayer2.common.a.av multimap, final Object o) {
        return multimap.c(o);
    }
}
