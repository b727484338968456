/*
 * Forwards Android component callbacks. An orientation change reaches orientationCallback with the
 * state keys from before and after the change; memory trims and low-memory events reach
 * memoryCallback with a flag and the trim level.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryAndConfigListener implements ComponentCallbacks2 {

    public final CacheHost deviceDataCollector;
    public final BinaryInvoker orientationCallback;
    public final BinaryInvoker memoryCallback;

    public MemoryAndConfigListener(final CacheHost deviceDataCollector, final BinaryCallback orientationCallback, final BinaryCallback memoryCallback) {
        Preconditions2.checkNotNull(deviceDataCollector, "deviceDataCollector");
        this.deviceDataCollector = deviceDataCollector;
        this.orientationCallback = orientationCallback;
        this.memoryCallback = memoryCallback;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        Preconditions2.checkNotNull(newConfig, "newConfig");
        // Read before the swap below, so this key still reflects the old orientation.
        final String previousState = deviceDataCollector.getStateKey();
        // getAndSet stores the new orientation and returns the old one in a single atomic step;
        // when the two match, no callback fires.
        final int previousOrientation = deviceDataCollector.orientation.getAndSet(newConfig.orientation);
        if (previousOrientation != newConfig.orientation) {
            final String currentState = deviceDataCollector.getStateKey();
            orientationCallback.invoke(previousState, currentState);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // The flag is true for level 80 (TRIM_MEMORY_COMPLETE) and above. For example, 60 gives
        // false and 80 gives true.
        final boolean electInspectors = level >= 80;
        memoryCallback.invoke(electInspectors, level);
    }

    @Override
    public void onLowMemory() {
        // Low memory comes with no level, so null is passed and the flag is forced to true.
        memoryCallback.invoke(true, null);
    }
}
