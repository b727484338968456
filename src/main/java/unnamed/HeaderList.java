/*
 * Keeps headers in insertion order. addHeader overwrites a header with the same name, compared
 * ignoring case, in place rather than appending a second copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class HeaderList implements Cloneable, Serializable {
    public final ArrayList headers = new ArrayList(16);

    /**
     * Linear scan that ignores a null header and overwrites the first header whose name matches
     * ignoring case, keeping its index. Otherwise the new header goes at the end.
     */
    public final void addHeader(Header header) {
        if (header == null) {
            return;
        }
        int i = 0;
        while (true) {
            ArrayList arrayList = this.headers;
            if (i >= arrayList.size()) {
                arrayList.add(header);
                return;
            }
            if (((Header) arrayList.get(i)).getName().equalsIgnoreCase(header.getName())) {
                arrayList.set(i, header);
                return;
            }
            i++;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same headers list.
        return super.clone();
    }

    @Override
    public final String toString() {
        return this.headers.toString();
    }
}
