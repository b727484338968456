/*
 * Compares objects by their own compareTo, in natural order for mode 0 and reversed for any other
 * mode, and exposes one shared instance of each. reversed switches between the two shared
 * instances, and the thenComparing variants chain a further comparison after this one through
 * Comparator$_CC.
 */
package unnamed;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public final class NaturalOrderComparator implements Comparator, j$.util.Comparator {

    public final int mode;
    public static final NaturalOrderComparator naturalOrder;
    public static final NaturalOrderComparator reverseOrder;
    static {
        naturalOrder = new NaturalOrderComparator(0);
        reverseOrder = new NaturalOrderComparator(1);
    }
    public NaturalOrderComparator(int mode) {
        this.mode = mode;
    }
    @Override
    public final int compare(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                return ((Comparable<Object>) o).compareTo((Object) o2);
            default:
                // Swapping operands reverses the order: compare(1, 2) runs 1.compareTo(2),
                // negative, in mode 0, and 2.compareTo(1), positive, here.
                return ((Comparable<Object>) o2).compareTo((Object) o);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.mode) {
            case 0:
                // Returns a shared instance, so a comparator built with mode 2 reverses to
                // naturalOrder rather than to a new object.
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }

    @Override
    public final Comparator thenComparing(Comparator comparator) {
        switch(this.mode) {
            default:
                // The switch has only a default arm, so every mode takes this path, with this
                // comparator as the primary ordering.
                return Comparator$_CC.$default$thenComparing(this, comparator);

        }
    }

    @Override
    public final Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        switch(this.mode) {
            default:
                return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);

        }
    }

    @Override
    public final Comparator thenComparingInt(ToIntFunction toIntFunction) {
        switch(this.mode) {
            default:
                return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);

        }
    }

    @Override
    public final Comparator thenComparingLong(ToLongFunction toLongFunction) {
        switch(this.mode) {
            default:
                return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);

        }
    }

    @Override
    public final Comparator thenComparing(Function function) {
        switch(this.mode) {
            default:
                return Comparator$_CC.$default$thenComparing(this, function);

        }
    }

    @Override
    public final Comparator thenComparing(Function function, Comparator comparator) {
        switch(this.mode) {
            default:
                return Comparator$_CC.$default$thenComparing(this, function, (Comparator)comparator);

        }
    }
}
