/*
 * A writable list of items whose equality and hash come from the contents of the backing
 * ArrayList, iterated through that list's own iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends WritableBase implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ItemList) && ((ItemList) obj).items.equals(this.items));
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Returns the live list iterator, so its remove changes items.
        return this.items.iterator();
    }
}
