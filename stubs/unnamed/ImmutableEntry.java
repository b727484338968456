// Replacement for the program's copy of Guava's ImmutableEntry: a map entry whose value cannot be
// replaced.
package unnamed;

import java.util.AbstractMap;

public final class ImmutableEntry extends AbstractMap.SimpleImmutableEntry {
    public ImmutableEntry(Object key, Object value) {
        super(key, value);
    }
}
