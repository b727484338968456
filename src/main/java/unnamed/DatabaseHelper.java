/*
 * One SQLiteOpenHelper instance owns a single writable connection, opened in its constructor;
 * getInstance hands it out and replaces it once that database has been closed. Songs of every
 * playlist live in tableSong, keyed by PID, and each song insert or removal recounts the owning
 * playlist's ITEM_COUNT. Imported YouTube playlists are tracked in tableYouTubeSync through
 * putSync, an insert-or-update on the unique playlist id. Most public methods check isOpen first
 * and then do nothing, or return -1, 0 or an empty string, instead of touching a closed database.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database, mixerboxdb.db (BackupService copies it for a data transfer and
 * MixerBoxProvider exports it). Column order matters: callers read rows by position.
 * <ul>
 * <li>tableMyPlaylist / tablePlaylist: the user's own playlists / subscribed playlists:
 * _ID, MB_ID, NAME, OWNER_ID, OWNER_NAME, ITEM_COUNT, SUBS_COUNT, COVER, TYPE, ISALBUM, ORDERS
 * (own playlists are keyed by _ID, subscriptions by MB_ID, the server's id).</li>
 * <li>tableSong: the songs of the own playlists, of the history (PID "PLAYLISTHISTORYID"):
 * _ID, PID, NAME, TIME, YT_ID, ORDERS, SOURCE, THUMBNAIL, IS_PLAYABLE.</li>
 * <li>tableAlias: _ID, YT_ID, ALIAS, ARTIST (the user's names for songs).</li>
 * <li>tableSearchHistory: _ID, QUERY, TAG, META.</li>
 * <li>tableNotifyHistory: _ID, KIND, ITEM_ID, NAME (what the local notifications showed: kind 0
 * playlists, kind 1 songs).</li>
 * <li>tableYouTubeSync: _ID, YT_PLAYLIST_ID, LOCAL_ID, CHANGE_ID (imported YouTube playlists: the
 * own playlist they were copied into, the server playlist they were uploaded as).</li>
 * </ul>
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "mixerboxdb.db";
    /**
     * onCreate runs only when the file does not exist yet; raising this number makes SQLite call
     * onUpgrade on existing files instead.
     */
    private static final int VERSION = 1;
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static DatabaseHelper instance;

    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, VERSION);
        // Opening happens right here on the calling thread, and on first use it also runs onCreate
        // to build the tables.
        this.database = getWritableDatabase();
    }

    /** One helper (and one open database) for the whole app. */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // A helper whose database was closed is not reused; a fresh one opens a new connection.
        if (instance == null || !instance.database.isOpen()) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both playlist tables use the same column list, so code that reads columns by position
        // works on either table.
        String playlistColumns = "(_ID INTEGER PRIMARY KEY AUTOINCREMENT, MB_ID TEXT, NAME TEXT, OWNER_ID TEXT,"
                + " OWNER_NAME TEXT, ITEM_COUNT INTEGER DEFAULT 0, SUBS_COUNT TEXT, COVER TEXT, TYPE INTEGER,"
                + " ISALBUM INTEGER DEFAULT 0, ORDERS INTEGER)";
        db.execSQL("CREATE TABLE tableMyPlaylist " + playlistColumns);
        db.execSQL("CREATE TABLE tablePlaylist " + playlistColumns);
        db.execSQL("CREATE TABLE tableSong (_ID INTEGER PRIMARY KEY AUTOINCREMENT, PID TEXT, NAME TEXT, TIME TEXT,"
                + " YT_ID TEXT, ORDERS INTEGER, SOURCE INTEGER, THUMBNAIL TEXT, IS_PLAYABLE INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE tableAlias (_ID INTEGER PRIMARY KEY AUTOINCREMENT, YT_ID TEXT UNIQUE, ALIAS TEXT, ARTIST TEXT)");
        db.execSQL("CREATE TABLE tableSearchHistory (_ID INTEGER PRIMARY KEY AUTOINCREMENT, QUERY TEXT, TAG TEXT, META TEXT)");
        db.execSQL("CREATE TABLE tableNotifyHistory (_ID INTEGER PRIMARY KEY AUTOINCREMENT, KIND INTEGER, ITEM_ID TEXT, NAME TEXT)");
        // The UNIQUE playlist id is what makes putSync's insert fail over to an update.
        db.execSQL("CREATE TABLE tableYouTubeSync (_ID INTEGER PRIMARY KEY AUTOINCREMENT, YT_PLAYLIST_ID TEXT UNIQUE,"
                + " LOCAL_ID TEXT, CHANGE_ID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final boolean isOpen() {
        return database != null && database.isOpen();
    }

    public final boolean isReady() {
        return isOpen();
    }

    private long count(String table, String where, String... args) {
        // A null where clause counts every row of the table.
        return DatabaseUtils.queryNumEntries(database, table, where, args);
    }

    /** Appends a song to playlist pid (local file: source 2, YouTube: 1). */
    public final long addSong(String pid, String name, String time, String ytId, int source, String thumbnail) {
        // The new song's order is the current count, so songs are numbered 0, 1, 2 and so on; a
        // playlist holding 3 songs gives the next one ORDERS 3.
        return insertSong(pid, name, time, ytId, (int) count("tableSong", "PID=?", pid), source, thumbnail);
    }

    public final long insertEntry(String pid, String name, String time, String ytId, int source, String thumbnail) {
        return addSong(pid, name, time, ytId, source, thumbnail);
    }

    /** A YouTube video at position order of an imported playlist. */
    public final long insertPlaylistItem(String pid, String name, String time, String ytId, int order, String thumbnail) {
        // The caller gives the position explicitly, and source is fixed at 1.
        return insertSong(pid, name, time, ytId, order, 1, thumbnail);
    }

    private long insertSong(String pid, String name, String time, String ytId, int order, int source, String thumbnail) {
        if (!isOpen()) {
            // -1 matches what database.insert itself returns when the insert fails.
            return -1L;
        }
        ContentValues values = new ContentValues();
        values.put("PID", pid);
        values.put("NAME", name);
        values.put("TIME", time);
        values.put("YT_ID", ytId);
        values.put("ORDERS", order);
        values.put("SOURCE", source);
        values.put("THUMBNAIL", thumbnail);
        values.put("IS_PLAYABLE", 1);
        long rowId = database.insert("tableSong", null, values);
        // The count is updated after the insert so that it includes the new row.
        updateItemCount(pid);
        return rowId;
    }

    /** Keeps an own playlist's ITEM_COUNT at its number of songs. */
    private void updateItemCount(String pid) {
        ContentValues values = new ContentValues();
        values.put("ITEM_COUNT", count("tableSong", "PID=?", pid));
        // Only a tableMyPlaylist row whose _ID equals pid is changed; for the history id or a
        // subscription id no row matches and nothing changes.
        database.update("tableMyPlaylist", values, "_ID=?", new String[]{pid});
    }

    public final void removeSong(String pid, String ytId, String songId) {
        if (isOpen()) {
            // All three values must match, so only the single row with that _ID is deleted.
            database.delete("tableSong", "PID=? AND YT_ID=? AND _ID=?", new String[]{pid, ytId, songId});
            updateItemCount(pid);
        }
    }

    /** The history keeps a song once: its older entry goes before it is added again. */
    public final void saveTrack(String ytId) {
        if (isOpen()) {
            // Removes every history entry of the video; adding it again is left to the caller.
            database.delete("tableSong", "PID=? AND YT_ID=?", new String[]{"PLAYLISTHISTORYID", ytId});
        }
    }

    public final int countEntries(String pid) {
        return isOpen() ? (int) count("tableSong", "PID=?", pid) : 0;
    }

    public final int countSongs(String pid) {
        return countEntries(pid);
    }

    /** The songs of a playlist in their order. */
    public final Cursor queryPlaylist(String pid) {
        // A null projection returns all columns in table order, which callers read by position;
        // songs come back in ascending ORDERS.
        return database.query("tableSong", null, "PID=?", new String[]{pid}, null, null, "ORDERS");
    }

    /** The songs of an own playlist, or of the one an imported YouTube playlist was copied into. */
    public final Cursor queryPlaylistItems(String playlistId) {
        String localId = getPlaylistId(playlistId, true);
        // When a sync row gives a local id, for example "7", the songs of own playlist 7 are
        // returned; otherwise playlistId itself is used as the PID.
        return queryPlaylist(localId.length() > 0 ? localId : playlistId);
    }

    /** The number shown as an own playlist's item count: its songs. */
    public final int getPlaylistOrder(String pid) {
        return countEntries(pid);
    }

    /** A new own playlist, last in the order; returns its _ID. */
    public final long insertPlaylist(String name) {
        if (!isOpen()) {
            return -1L;
        }
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        // A local playlist has no owner; the lists read the owner as text, never null.
        values.put("OWNER_ID", "");
        values.put("OWNER_NAME", "");
        values.put("TYPE", 1);
        // ORDERS is the count taken before the insert, so a new playlist goes last: with 3
        // playlists it gets 3.
        values.put("ORDERS", count("tableMyPlaylist", null));
        return database.insert("tableMyPlaylist", null, values);
    }

    /** Deletes an own playlist with its songs. */
    public final void deletePlaylist(String id) {
        if (isOpen()) {
            database.delete("tableMyPlaylist", "_ID=?", new String[]{id});
            // Deleting the songs as well leaves no tableSong rows pointing at the deleted id.
            database.delete("tableSong", "PID=?", new String[]{id});
        }
    }

    public final void removeSubscription(String mbId) {
        if (isOpen()) {
            database.delete("tablePlaylist", "MB_ID=?", new String[]{mbId});
        }
    }

    /** A search goes to the top of the history (once). */
    public final void saveSearch(String query, String tag, String meta) {
        if (!isOpen()) {
            return;
        }
        // Deleting first means the re-added search gets the highest _ID, so it moves up instead of
        // appearing twice.
        database.delete("tableSearchHistory", "QUERY=?", new String[]{query});
        ContentValues values = new ContentValues();
        values.put("QUERY", query);
        values.put("TAG", tag);
        values.put("META", meta);
        database.insert("tableSearchHistory", null, values);
    }

    /** Remembers what a local notification showed (kind 0 playlist, 1 song). */
    public final void saveHistory(int kind, String id, String name) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("KIND", kind);
        values.put("ITEM_ID", id);
        values.put("NAME", name);
        database.insert("tableNotifyHistory", null, values);
    }

    public final boolean containsEntry(int kind, String id, String name) {
        // All three values are bound as text, so the kind is compared as its decimal string.
        return isOpen() && count("tableNotifyHistory", "KIND=? AND ITEM_ID=? AND NAME=?",
                String.valueOf(kind), String.valueOf(id), String.valueOf(name)) > 0;
    }

    private String syncColumn(String ytPlaylistId, String column) {
        if (!isOpen()) {
            return "";
        }
        Cursor cursor = database.query("tableYouTubeSync", new String[]{column}, "YT_PLAYLIST_ID=?",
                new String[]{ytPlaylistId}, null, null, null);
        // A missing row or a NULL value both give "", which callers test with length() > 0.
        String value = cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        cursor.close();
        return value;
    }

    private void putSync(String ytPlaylistId, String column, String value) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("YT_PLAYLIST_ID", ytPlaylistId);
        values.put(column, value);
        // When a row for the playlist already exists, the unique id makes the insert return -1 and
        // the update then sets only this column, keeping the other. For example, setChangePlaylist
        // inserts the row with LOCAL_ID and then updates it with CHANGE_ID.
        if (database.insertWithOnConflict("tableYouTubeSync", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1L) {
            database.update("tableYouTubeSync", values, "YT_PLAYLIST_ID=?", new String[]{ytPlaylistId});
        }
    }

    /** An imported YouTube playlist: {own playlist it was copied into, server playlist}, "" if none. */
    public final String[] getSyncStatus(String ytPlaylistId) {
        return new String[]{syncColumn(ytPlaylistId, "LOCAL_ID"), syncColumn(ytPlaylistId, "CHANGE_ID")};
    }

    /** The own playlist a YouTube playlist was copied into, "" if none. */
    public final String getPlaylistId(String ytPlaylistId, boolean local) {
        return syncColumn(ytPlaylistId, local ? "LOCAL_ID" : "CHANGE_ID");
    }

    /** The own playlist to copy a YouTube playlist into: the earlier one, else a new one. */
    public final long getPlaylistRowId(String ytPlaylistId) {
        String localId = getPlaylistId(ytPlaylistId, true);
        // The earlier own playlist is reused only if it still exists; if it was deleted, a new
        // playlist is made and the link is overwritten.
        if (localId.length() > 0 && count("tableMyPlaylist", "_ID=?", localId) > 0) {
            // LOCAL_ID was stored as String.valueOf of a row id, so it parses back to a long.
            return Long.parseLong(localId);
        }
        // Created with an empty name, which savePlaylist fills in later.
        long rowId = insertPlaylist("");
        putSync(ytPlaylistId, "LOCAL_ID", String.valueOf(rowId));
        return rowId;
    }

    /** Names the own playlist rowId; replace: its songs are imported afresh. */
    public final void savePlaylist(String name, String rowId, boolean replace) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        database.update("tableMyPlaylist", values, "_ID=?", new String[]{rowId});
        if (replace) {
            // With replace, the old songs are deleted so the import can write the playlist's songs
            // again from scratch.
            database.delete("tableSong", "PID=?", new String[]{rowId});
        }
    }

    /** The server playlist that the own playlist localId (imported from ytPlaylistId) became. */
    public final void setChangePlaylist(String localId, String ytPlaylistId, String changeId) {
        putSync(ytPlaylistId, "LOCAL_ID", localId);
        putSync(ytPlaylistId, "CHANGE_ID", changeId);
    }

    public final void updatePlaylistChangeId(String ytPlaylistId, String changeId, boolean local) {
        // local chooses which of the two columns is written with changeId.
        putSync(ytPlaylistId, local ? "LOCAL_ID" : "CHANGE_ID", changeId);
    }
}
