// Replacement for the program's copy of Guava's RandomAccessWrappedList: a WrappedList over a
// random-access list, marked as such.
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(MultiValueMap owner, Object key, List delegate, WrappedList ancestor) {
        super(owner, key, delegate, ancestor);
    }
}
