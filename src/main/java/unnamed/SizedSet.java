/*
 * Abstract set whose size is final and delegates to computeSize, which each subclass must
 * implement.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet<K> extends AbstractSet<K> implements Set<K>, CollectionMarker {

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();
}
