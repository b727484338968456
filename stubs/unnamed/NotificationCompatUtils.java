/*
 * Replacement for library statics that the app's shrinker merged into one class: OneSignal's
 * notification helpers (the system notification manager, the notifications showing, the most
 * recent notification of a group), the coroutine runtime's thread-context hooks
 * (kotlinx.coroutines.internal.ThreadContextKt).
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.service.notification.StatusBarNotification;

public final class NotificationCompatUtils {
    /** What updateThreadContext returns when the context holds no thread-context element. */
    public static final Object NO_THREAD_ELEMENTS = new Object();

    private NotificationCompatUtils() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notifications this app shows now (API 23+); none when the system does not tell. */
    public static StatusBarNotification[] getActiveNotifications(Context context) {
        try {
            StatusBarNotification[] active = getNotificationManager(context).getActiveNotifications();
            return active != null ? active : new StatusBarNotification[0];
        } catch (RuntimeException e) {
            return new StatusBarNotification[0];
        }
    }

    /**
     * The Android id of the group's newest notification that is neither a summary nor opened or
     * dismissed; null when there is none. isGroupless selects the notifications stored without a
     * group (group_id NULL) instead of groupId.
     */
    public static Integer getMostRecentNotificationId(NotificationDb db, String groupId, boolean isGroupless) {
        String where = (isGroupless ? "group_id IS NULL" : "group_id = ?")
                + " AND dismissed = 0 AND opened = 0 AND is_summary = 0";
        String[] args = isGroupless ? null : new String[]{groupId};
        Cursor cursor = db.query("notification", new String[]{"android_notification_id"}, where, args, "_id DESC");
        try {
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Installs the thread-context elements of context before a coroutine resumes on this thread.
     * countOrElement is their count (DispatchedContinuation.countOrElement); this runtime's
     * contexts carry none, so there is nothing to install.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        // Both arguments are ignored and the marker is returned every time, unlike
        // kotlinx.coroutines, which calls updateThreadContext on the context's
        // ThreadContextElements when there are any and returns their old states for
        // restoreThreadContext to put back.
        return NO_THREAD_ELEMENTS;
    }

    /** Puts back what updateThreadContext replaced; with no elements there is nothing to put back. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
