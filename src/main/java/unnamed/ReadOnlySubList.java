package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Fixed-size view over a window of source. The window is checked against source's size only once,
 * at creation.
 */
public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList source;
    public final int offset;
    public final int size;

    public ReadOnlySubList(ReadOnlyList readOnlyList, int fromIndex, int toIndex) {
        this.source = readOnlyList;
        this.offset = fromIndex;
        ReadOnlyListCompanion.checkRangeIndexes(fromIndex, toIndex, readOnlyList.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int i) {
        ReadOnlyListCompanion.checkElementIndex(i, this.size);
        return this.source.get(this.offset + i);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    /**
     * Nested views map straight onto the original source. A view over [2,6) given subList(1,3)
     * covers source [3,5).
     */
    @Override
    public final List subList(int i, int i2) {
        ReadOnlyListCompanion.checkRangeIndexes(i, i2, this.size);
        int offset = this.offset;
        return new ReadOnlySubList(this.source, i + offset, offset + i2);
    }
}
