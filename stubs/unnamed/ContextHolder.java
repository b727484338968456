// Replacement for OneSignal's database helper (OneSignalDbHelper) under the name the app's code
// uses: writes rows into OneSignal's own tables.
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

public final class ContextHolder {
    public final SQLiteOpenHelper helper;

    public ContextHolder(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public final synchronized void insert(String table, ContentValues values) {
        this.helper.getWritableDatabase().insert(table, null, values);
    }
}
