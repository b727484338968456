// Replacement for the crash reporter's stream helpers (CommonUtils) under the name the app's code
// uses: quiet close and reading a whole stream as UTF-8 text. The shrinker merged the push SDK's
// group-summary helpers into the same name: they read the push stand-in's notification table.
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class SummaryNotifier {
    private SummaryNotifier() {
    }

    /** Closes the stream when there is one; a failing close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // nothing more can be done with a stream that fails to close
        }
    }

    public static String readStreamText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The Android id of the open summary notification of a group, or null when there is none. */
    public static Integer getSummaryNotificationId(NotificationDb db, String groupId) {
        Cursor cursor = db.query("notification", new String[]{"android_notification_id"},
                "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 1", new String[]{groupId}, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * After a child of a group was opened or dismissed: the group's notifications still showing,
     * newest first, for the caller to rebuild or drop the summary from.
     */
    public static Cursor updateAfterChildRemoved(Context context, NotificationDb db, String groupId, boolean dismissed) {
        // context and dismissed go unused and nothing is rebuilt or cancelled here, while
        // OneSignal's helper of this name updates or cancels the group summary itself.
        return db.query("notification", new String[]{"android_notification_id", "full_data"},
                "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0", new String[]{groupId}, "_id DESC");
    }
}
