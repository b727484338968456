/*
 * Appends a collection's elements to a StringBuilder, separated by a fixed string.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;

public final class Joiner {
    public String separator;

    public Joiner(String separator) {
        super();
        // getClass rejects a null separator with NullPointerException.
        separator.getClass();
        this.separator = separator;
    }

    public void appendJoined(StringBuilder result, AbstractCollection elements) {
        Iterator iterator = elements.iterator();
        try {
            // An empty collection appends nothing. E.g. [1, "b"] with ", " appends "1, b". A null
            // element throws NullPointerException after the elements before it have been appended.
            if (iterator.hasNext()) {
                Object o = iterator.next();
                Objects.requireNonNull(o);
                ((Appendable) result).append((o instanceof CharSequence ? (CharSequence) o : o.toString()));
                while (iterator.hasNext()) {
                    ((Appendable) result).append((CharSequence) separator);
                    Object o2 = iterator.next();
                    Objects.requireNonNull(o2);
                    ((Appendable) result).append((o2 instanceof CharSequence ? (CharSequence) o2 : o2.toString()));
                }
            }
            return;
        } catch (IOException e) {
            // StringBuilder never throws IOException, so this branch only satisfies the Appendable
            // signature.
            throw new AssertionError(e);
        }
    }

    public Joiner() {}
}
