// Replacement for the program's copy of Guava's Sets.intersection view: the elements of first
// that second also holds, in first's order, read live from both sets.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class SetPair extends AbstractSet {
    public final SetSource first;
    public final SetSource second;

    public SetPair(SetSource first, SetSource second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        return new FilteredIterator(this);
    }

    @Override
    public int size() {
        int size = 0;
        for (Object element : first) {
            if (second.contains(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean contains(Object element) {
        return first.contains(element) && second.contains(element);
    }
}
