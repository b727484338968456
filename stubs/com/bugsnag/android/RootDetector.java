// Stand-in for the Bugsnag SDK's RootDetector (check under the shrunk name c): the device counts as
// rooted when its build is signed with test keys or an su binary is on a usual path.
package com.bugsnag.android;

import android.os.Build;

import java.io.File;

public class RootDetector {
    private static final String[] SU_PATHS = {
        "/system/xbin/su", "/system/bin/su", "/system/app/Superuser.apk", "/sbin/su", "/su/bin/su",
        "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"
    };

    /**
     * Only build tags and su paths are checked here, while Bugsnag's detector also runs which su
     * and reads build properties.
     */
    public boolean c() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        try {
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }
}
