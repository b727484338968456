/*
 * Returns whatever the given helper's a method yields for the value.
 */
package unnamed;

import com.applovin.exoplayer2.common.a.z;

import java.util.Collection;

public abstract class CollectionUtils {
    public static Collection toCollection(z helper, Object obj) {
        return helper.a(obj);
    }
}
