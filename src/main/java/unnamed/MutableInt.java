package unnamed;

import java.io.Serializable;

/**
 * Mutable holder for an int value.
 */
public final class MutableInt implements Serializable {

    /**
     * Starts at 0 and can be changed directly by any holder.
     */
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
