/*
 * Static one-call wrappers over Android framework members that all arrived in API level 28, so
 * calling any of them on an older device fails at run time with a missing method or field error;
 * callers must check the SDK level first.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.View;
import android.view.WindowManager;

public abstract class ApiCompat2 {
    /**
     * Wraps {@link AudioManager#getStreamMinVolume(int)} for the music stream.
     */
    public static int getMinStreamVolume(AudioManager audioManager) {
        // Always queries the music stream; other streams need a direct call.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Wraps {@link JobInfo.Builder#setImportantWhileForeground(boolean)}.
     */
    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        // Always passes true, so this wrapper can set the flag but never clear it.
        builder.setImportantWhileForeground(true);
    }

    /**
     * Wraps {@link JobInfo.Builder#setRequiredNetwork(android.net.NetworkRequest)}.
     */
    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * Wraps {@link View#setAccessibilityHeading(boolean)}.
     */
    public static void setAccessibilityHeading(View view) {
        // Always marks the view as a heading.
        view.setAccessibilityHeading(true);
    }

    /**
     * Wraps {@link WindowManager.LayoutParams#layoutInDisplayCutoutMode}.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int cutoutMode) {
        lp.layoutInDisplayCutoutMode = cutoutMode;
    }
}
