/*
 * Serializable, immutable pair of two values, compared and hashed by both values in order.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {

    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;

        }
        // Both fields must match, in order, so (a, b) does not equal (b, a).
        return other instanceof Pair2 && Preconditions2.areEqual(
                first, ((Pair2) other).first) && Preconditions2.areEqual(second, ((Pair2) other).second);
    }

    @Override
    public final int hashCode() {
        Object obj = first;
        int hashCode = 0;
        // Computes 31 times the first hash plus the second hash, with null counting as 0: hashes 2
        // and 5 give 67, and (null, null) gives 0.
        int hashCode2 = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = second;
        if (obj2 != null) {
            hashCode = obj2.hashCode();
        }
        return hashCode2 + hashCode;
    }

    @Override
    public final String toString() {
        // Renders as "(first, second)" using each value's toString.
        return "(" + first + ", " + second + ')';
    }
}
