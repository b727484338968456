/*
 * Stand-in for OneSignal's notification database helper under the name the app's shrinker gave
 * it: one "notification" table with the columns the open handling (AppUtils.processNotificationIntent)
 * reads and marks. The push stand-in delivers nothing, so the table stays empty unless a caller
 * fills it; reads and updates work on it as on the real one.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotificationDb extends SQLiteOpenHelper {
    private static NotificationDb instance;

    private NotificationDb(Context context) {
        super(context, "push_notifications.db", null, 1);
    }

    public static synchronized NotificationDb getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY, android_notification_id INTEGER,"
                + " group_id TEXT, is_summary INTEGER DEFAULT 0, opened INTEGER DEFAULT 0,"
                + " dismissed INTEGER DEFAULT 0, full_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }
}
