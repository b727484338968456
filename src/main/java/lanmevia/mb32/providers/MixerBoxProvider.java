/*
 * A read-only content provider that serves playlists, subscribed playlists, a single playlist by
 * numeric id, songs, a coin balance, theme keys and a uuid under one authority. query maps the Uri
 * through the static UriMatcher to a code. Codes 1 to 4 are answered from the DatabaseHelper's
 * database, and codes 5 to 7 get one-column MatrixCursors filled from shared preferences, config
 * JSON or SettingsCache. The resulting cursor is then registered for change notifications on the
 * Uri. insert, update, delete and getType do nothing, and dbHelper exists only after onCreate has
 * run.
 */
package lanmevia.mb32.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AchievementStore;
import unnamed.DatabaseHelper;
import unnamed.SettingsCache;
import unnamed.AppUtils;

public class MixerBoxProvider extends ContentProvider {
    public static final UriMatcher uriMatcher;
    public DatabaseHelper dbHelper;

    static {
        // -1 is the code for an unmatched Uri, which makes query return null. Example:
        // ".../playlist/42" matches code 3, while ".../playlist/abc" does not match, because #
        // accepts digits only.
        UriMatcher uriMatcher2 = new UriMatcher(-1);
        uriMatcher = uriMatcher2;
        uriMatcher2.addURI("lanmevia.mb32.mixerbox.provider", "playlists", 1);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "subscribe_playlists", 2);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "playlist/#", 3);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "songs", 4);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "coin", 5);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "theme", 6);
        uriMatcher.addURI("lanmevia.mb32.mixerbox.provider", "uuid", 7);
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        // query dereferences dbHelper for codes 1 to 4, so it depends on this assignment having
        // run.
        this.dbHelper = new DatabaseHelper(getContext());
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        SQLiteDatabase sQLiteDatabase;
        Cursor cursorRawQuery;
        switch (uriMatcher.match(uri)) {
            case 1:
                sQLiteDatabase = this.dbHelper.database;
                // Rows come back sorted by the ORDERS column; the same ordering is used for
                // subscribed playlists and songs.
                cursorRawQuery = sQLiteDatabase.rawQuery("SELECT * FROM tableMyPlaylist ORDER BY ORDERS", null);
                break;
            case 2:
                sQLiteDatabase = this.dbHelper.database;
                cursorRawQuery = sQLiteDatabase.rawQuery("SELECT * FROM tablePlaylist ORDER BY ORDERS", null);
                break;
            case 3:
                // The last path segment is the digit string matched by #, passed as text; for
                // ".../playlist/42" it is "42".
                cursorRawQuery = this.dbHelper.queryPlaylist(uri.getLastPathSegment());
                break;
            case 4:
                sQLiteDatabase = this.dbHelper.database;
                cursorRawQuery = sQLiteDatabase.rawQuery("SELECT * FROM tableSong ORDER BY ORDERS", null);
                break;
            case 5:
                String[] strArr4 = {"coin"};
                MatrixCursor cursor = new MatrixCursor(strArr4, 1);
                cursorRawQuery = cursor;
                Context context = getContext();
                JSONObject cachedConfig = AchievementStore.achievements;
                // A single row holding the "deposit" int from the VIRTUAL_CURRENCY_SETTING
                // preferences, or 0 when it was never set.
                cursor.addRow(new Object[]{Integer.valueOf(context.getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).getInt("deposit", 0))});
                break;
            case 6:
                String[] strArr6 = {"theme_id"};
                MatrixCursor cursor2 = new MatrixCursor(strArr6, 1);
                cursorRawQuery = cursor2;
                Context context2 = getContext();
                try {
                    // One row is added for each of the first 18 entries of AppUtils.themeKeys, in
                    // array order, that appear under "appTheme" in the config JSON. Unparsable
                    // JSON or a missing "appTheme" object is caught, which leaves the cursor with
                    // the rows added so far, possibly none.
                    JSONObject appTheme = new JSONObject(AchievementStore.getConfigJson(context2)).getJSONObject("appTheme");
                    int i2 = 0;
                    while (i2 < 18) {
                        String str3 = AppUtils.themeKeys[i2];
                        if (appTheme.has(str3)) {
                            cursor2.addRow(new Object[]{str3});
                        }
                        i2++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                String[] strArr9 = {"uuid"};
                MatrixCursor cursor3 = new MatrixCursor(strArr9, 1);
                cursorRawQuery = cursor3;
                // A single row holding the uuid from SettingsCache.
                cursor3.addRow(new Object[]{SettingsCache.getUniqueUuid(getContext())});
                break;
            default:
                return null;
        }
        Context context3 = getContext();
        // Registering the Uri lets the cursor learn of later change notifications for it;
        // unmatched Uris have already returned null and skip this step.
        if (cursorRawQuery != null && context3 != null) {
            cursorRawQuery.setNotificationUri(context3.getContentResolver(), uri);
        }
        return cursorRawQuery;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
