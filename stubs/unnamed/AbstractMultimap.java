// Replacement for the program's copy of Guava's AbstractMultimap: the cached views of a multimap
// and equality through its map view.
package unnamed;

public abstract class AbstractMultimap {
    /** The map view, built on first use by asMap(). */
    public transient MultimapAsMap asMap;
    /** The key set view, built on first use by the map view's keySet(). */
    public transient KeySetView keySetView;

    public abstract MultimapAsMap asMap();

    /** Two multimaps are equal when their key-to-values maps are. */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Only another AbstractMultimap can be equal here, while Guava accepts any Multimap with
        // an equal asMap.
        return other instanceof AbstractMultimap && asMap().equals(((AbstractMultimap) other).asMap());
    }

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public String toString() {
        return asMap().toString();
    }
}
