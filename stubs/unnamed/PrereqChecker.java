// Replacement for Play Core's split install prerequisite check: splits can be installed only for
// an app that the package manager knows as installed.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PrereqChecker {
    private PrereqChecker() {
    }

    /** requireInstalled false accepts any context. */
    public static boolean checkPrereqsPassed(Context context, boolean requireInstalled) {
        if (!requireInstalled) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
