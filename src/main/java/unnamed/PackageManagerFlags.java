/*
 * Static helpers that wrap the fixed values 0, 64 and 128 in PackageManager's PackageInfoFlags and
 * ResolveInfoFlags objects, one flag set per method as each name states. Another helper registers
 * a back callback on a dispatcher.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageManagerFlags {
    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher, final OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the dispatcher's default priority, so this callback ranks below
        // overlay-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public static PackageManager.ResolveInfoFlags resolvedFilterResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(64L);
    }

    public static PackageManager.PackageInfoFlags metaDataPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(128L);
    }

    public static PackageManager.ResolveInfoFlags emptyResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
