/*
 * Performs one of three actions chosen by kind when called. Kind 0 makes sure the native report
 * directory exists and returns a Boolean. Kind 1 runs target as a Runnable and returns null. Any
 * other kind returns target's RootDetector result.
 */
package unnamed;

import com.bugsnag.android.NativeInterface;
import com.bugsnag.android.RootDetector;

import java.io.File;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;

    public CallableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Makes sure the native report directory exists.
                File nativeReportPath = NativeInterface.getNativeReportPath();
                // mkdirs runs only when the path is missing, so an existing directory yields true
                // without touching the disk.
                return nativeReportPath.exists() || nativeReportPath.mkdirs();
            case 1:
                ((Runnable) target).run();
                return null;
            default:
                return ((RootDetector) target).c();
        }
    }
}
