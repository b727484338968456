// Replacement for a library comparator under the name the program's shrinker gave it, with a kind
// as the merged comparators have. Kind 1 (the one the program uses) orders ZXing Aztec encoding
// states by size, so the shortest encoding is picked.
package unnamed;

import java.util.Comparator;

public final class KindComparator implements Comparator<Object> {
    public KindComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((SymbolState) a).bitCount, ((SymbolState) b).bitCount);
    }
}
