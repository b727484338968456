/*
 * On each asMap call, returns the map MapFactory.create gives for a capacity of eight.
 */
package unnamed;

import java.util.Map;

public final class BoundedMapProvider extends StreamPatchUtils {
    public final int capacity = 8;

    @Override
    public final Map asMap() {
        return MapFactory.create(this.capacity);
    }
}
