// Replacement for media3's Bundleable: an object that can be rebuilt from a Bundle.
package androidx.media3.common;

import android.os.Bundle;

/**
 * Lacks media3's toBundle().
 */
public interface Bundleable {
    /** Rebuilds one kind of Bundleable. */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
