/*
 * Static wrappers that set custom views, reply options and remote input history on notification
 * builders, and content-URI triggers and their delays on job builders. setCustomImageUri creates a
 * TriggerContentUri that setRestoreBadgeForClearedNotification can add to a JobInfo.Builder.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;
import android.widget.RemoteViews;

public abstract class NotificationHelpers {
    public static void setAutomaticDefaultTagEnabled(Notification.Builder builder, RemoteViews rv) {
        builder.setCustomBigContentView(rv);
    }

    public static void setDelay(JobInfo.Builder builder, long delayMs) {
        // The delay is in milliseconds, as JobInfo expects; setAMA below sets the update delay the
        // same way.
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void setCustomMarker(Notification.Builder builder, RemoteViews rv) {
        builder.setCustomHeadsUpContentView(rv);
    }

    public static Notification.DecoratedCustomViewStyle setVibrate() {
        return new Notification.DecoratedCustomViewStyle();
    }

    public static void setSound() {
    }

    public static JobInfo.TriggerContentUri setCustomImageUri(Uri uri, int flags) {
        // flags take JobInfo.TriggerContentUri flag values, such as FLAG_NOTIFY_FOR_DESCENDANTS.
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setImageUri() {
    }

    public static void setDmWebUrl(Notification.Action.Builder builder, boolean b) {
        builder.setAllowGeneratedReplies(b);
    }

    public static void setAMWebURL(Notification.Builder builder) {
        // Passes a null history rather than an empty array.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static void setCustomContentView(Notification.Builder builder, RemoteViews rv) {
        builder.setCustomContentView(rv);
    }

    public static void setAMA(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void setRestoreBadgeForClearedNotification(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }
}
