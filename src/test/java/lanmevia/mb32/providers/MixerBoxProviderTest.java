/*
 * Tests the exported content provider by writing data through DatabaseHelper and reading it back
 * through the ContentResolver, as another app would. setUp resets the device and keeps the
 * application's resolver. The first test inserts a playlist with two songs, then queries the
 * playlists, playlist/<id> and uuid paths. The second test checks that an unknown path yields a
 * null cursor rather than an exception.
 */
package lanmevia.mb32.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanmevia.mb32.TestHost;
import unnamed.DatabaseHelper;
import unnamed.SettingsCache;

/** A sibling app reads the playlists, songs and ids through the exported provider. */
@RunWith(RobolectricTestRunner.class)
public class MixerBoxProviderTest {
    /**
     * The authority is followed by a trailing slash, and each query appends a path segment; the
     * authority must match the provider's manifest entry for the resolver to find it.
     */
    private static final String BASE = "content://lanmevia.mb32.mixerbox.provider/";
    private ContentResolver resolver;

    @Before
    public void setUp() {
        TestHost.newDevice();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void exportsOwnPlaylistsTheirSongsAndTheUuid() {
        // Rows are written through the app's own helper, which is closed before any query so the
        // provider reads what was written.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        long pid = db.insertPlaylist("Road songs");
        // The playlist id is the row id returned by insertPlaylist, passed as text; the ITEM_COUNT
        // of 2 checked below comes from these two songs.
        db.addSong(String.valueOf(pid), "First", "3:10", "yt-1", 1, "");
        db.addSong(String.valueOf(pid), "Second", "4:00", "yt-2", 1, "");
        db.close();

        // try-with-resources closes each cursor; a null cursor here would throw
        // NullPointerException at moveToFirst.
        try (Cursor playlists = resolver.query(Uri.parse(BASE + "playlists"), null, null, null, null)) {
            assertTrue(playlists.moveToFirst());
            assertEquals("Road songs", playlists.getString(playlists.getColumnIndexOrThrow("NAME")));
            assertEquals(2, playlists.getInt(playlists.getColumnIndexOrThrow("ITEM_COUNT")));
        }
        try (Cursor songs = resolver.query(Uri.parse(BASE + "playlist/" + pid), null, null, null, null)) {
            assertEquals(2, songs.getCount());
            // The assertion expects songs back in insertion order, so the last row is the second
            // song.
            songs.moveToLast();
            assertEquals("yt-2", songs.getString(songs.getColumnIndexOrThrow("YT_ID")));
        }
        try (Cursor uuid = resolver.query(Uri.parse(BASE + "uuid"), null, null, null, null)) {
            uuid.moveToFirst();
            // The provider must answer, in column 0, the same id that SettingsCache gives the app.
            assertEquals(SettingsCache.getUniqueUuid(RuntimeEnvironment.getApplication()), uuid.getString(0));
        }
    }

    @Test
    public void unknownPathAnswersNoCursor() {
        assertNull(resolver.query(Uri.parse(BASE + "accounts"), null, null, null, null));
    }
}
