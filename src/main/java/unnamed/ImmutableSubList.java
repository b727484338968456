/*
 * View over a window of another ImmutableList that shares that list's backing array. Element i
 * maps to list.get(i + offset), and the array bounds are shifted by offset. Nested subList calls
 * translate indices onto the parent instead of stacking views.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList list;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final int internalArrayEnd() {
        // Example: parent start 2, offset 3 and length 4 give start 5 and end 9.
        return this.list.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this window's length, so reading past the window fails even
        // where the parent has elements.
        ArrayUtils.checkIndex(index, this.length);
        return this.list.get(index + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ArrayUtils.checkRange(fromIndex, toIndex, this.length);
        int index = this.offset;
        // Shifts both bounds by offset. For example, offset 3 with subList(1, 2) asks the parent
        // for 4 to 5.
        return this.list.subList(fromIndex + index, toIndex + index);
    }
}
