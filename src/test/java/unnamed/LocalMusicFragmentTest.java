/*
 * Robolectric tests of the local MP3 library. DeviceMedia answers media-store queries with fixed
 * rows and refuses them without the media permission. Registered under the media authority, it
 * feeds the page's background load. Tapping the MP3 link then opens a CollectionFragment, whose
 * songs, albums and playlists lists are checked along with playback and the album and playlist
 * pages. Without the permission, the link asks for it with request code 1, and the songs are
 * listed after the grant.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;

/** The local MP3 library opens from the MP3 section's link, behind the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {
    /** The device's media store: two songs on one album by one artist, one playlist of both, red first. */
    public static final class DeviceMedia extends ContentProvider {
        /**
         * Builds one audio row keyed by media-store column names; every song has the artist Ann, a
         * duration of 200000 ms and is_music 1.
         */
        private static Map<String, Object> song(long id, String title, String file, String album) {
            Map<String, Object> row = new HashMap<>();
            row.put("_id", id);
            row.put("title", title);
            row.put("artist", "Ann");
            row.put("album", album);
            row.put("duration", 200000L);
            row.put("_data", file);
            row.put("is_music", 1);
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Like the media store, it refuses an app without storage access.
            if (getContext().checkCallingOrSelfPermission(PermissionHelper.mediaPermission) != 0) {
                // 0 is PERMISSION_GRANTED, so any other answer ends the query here the way a
                // denied read does.
                throw new SecurityException(PermissionHelper.mediaPermission);
            }
            String path = uri.getPath();
            Map<String, Object>[] rows;
            // Checked before /audio/playlists, because a playlist's members path also contains
            // that text.
            if (path.contains("/members")) {
                rows = new Map[]{song(2, "Red dawn", "/sdcard/Music/red.mp3", "Dawns"), song(1, "Blue night", "/sdcard/Music/blue.mp3", "Nights")};
                // Red dawn gets play_order 0 and Blue night gets 1, so a sort on play_order keeps
                // Red dawn first, as the playlist page expects.
                rows[1].put("play_order", 1);
                rows[0].put("play_order", 0);
            } else if (path.contains("/audio/playlists")) {
                rows = new Map[]{song(5, "Mix", "", "")};
                rows[0].put("name", "Mix");
            } else if (path.contains("/audio/media")) {
                // The whole library lists Blue night first, so position 1 in songsList is red.mp3.
                rows = new Map[]{song(1, "Blue night", "/sdcard/Music/blue.mp3", "Nights"), song(2, "Red dawn", "/sdcard/Music/red.mp3", "Dawns")};
            } else if (path.contains("/audio/albums") || path.contains("/audio/artists")) {
                // Albums and artists both answer with one row, Nights, so albumsList holds one
                // entry.
                rows = new Map[]{song(1, "Blue night", "", "Nights")};
            } else {
                rows = new Map[0];
            }
            if (order != null) {
                // The sort string is used directly as the column key, so a sort happens only when
                // order is a bare column name; sorted ascending, the members come out as Red dawn
                // (0) then Blue night (1).
                Arrays.sort(rows, Comparator.comparing(row -> (Comparable) row.get(order)));
            }
            // Columns come from the projection, else from the first row's keys, else just _id, so
            // an empty result still has a column.
            String[] columns = projection != null ? projection : rows.length > 0 ? rows[0].keySet().toArray(new String[0]) : new String[]{"_id"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : rows) {
                // A selection's one argument (an album, artist or name) keeps the rows that hold it.
                if (args != null && !row.containsValue(args[0])) {
                    // Only args[0] is compared, against every value in the row; the selection text
                    // itself is never read.
                    continue;
                }
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A column the row lacks gets null.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The "more" link of the MP3 section, as LocalMusicFragment builds it. */
    private static void tapMp3Link(MainPage page) throws Exception {
        new JsonClickListener(page, new JSONObject("{\"type\":\"button\",\"action\":\"local_api\","
                + "\"apiInfo\":{\"funcName\":\"setMp3Music\"}}"), new JSONObject(), null).onClick(new View(page));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mp3PageListsTheDevicesSongs() throws Exception {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // Granted before launch so the page's first load can read the songs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions);
        MainPage page = TestHost.launchMainPage().get();
        // The songs load on the page's background thread.
        Answers.settle();

        tapMp3Link(page);
        CollectionFragment mp3 = (CollectionFragment) page.fragmentStack.lastElement();
        assertEquals(14, page.currentPageId);
        // Two songs come from /audio/media and one album row from the albums query.
        assertEquals(2, mp3.songsList.getAdapter().getCount());
        assertEquals("Blue night", ((MediaItem2) mp3.songsList.getAdapter().getItem(0)).title);
        assertEquals(1, mp3.albumsList.getAdapter().getCount());
        // The link opens the albums tab: the tab row holds the four tabs, one list shows.
        assertEquals(4, mp3.tabHost.getTabWidget().getTabCount());
        // Hidden because the albums tab is current.
        assertEquals(View.GONE, mp3.songsList.getVisibility());

        // A song plays through the local player, the listed files being its queue.
        mp3.tabHost.setCurrentTab(0);
        mp3.songsList.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // For a local song the file path is stored in ytId.
        assertEquals("/sdcard/Music/red.mp3", page.currentTrack.ytId);
        // Both listed files form the player's queue.
        assertEquals(2, page.listener.playlist.size());

        // An album opens its page with the album's songs.
        mp3.albumsList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        SongFragment album = (SongFragment) page.fragmentStack.lastElement();
        // Only one song, Blue night, passes the album's filter.
        assertEquals(1, album.listItems.size());
        assertEquals("Blue night", ((SongItem) album.listItems.get(0)).json.optString("tt"));

        // A playlist's page keeps the playlist's order.
        mp3.playlistsList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        SongFragment playlist = (SongFragment) page.fragmentStack.lastElement();
        // Sorting the members by play_order puts Red dawn first, though the library lists it
        // second.
        assertEquals("Red dawn", ((SongItem) playlist.listItems.get(0)).json.optString("tt"));
    }

    @Test
    public void withoutStorageAccessTheLinkAsksForItAndListsTheSongsOnceGranted() throws Exception {
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        MainPage page = TestHost.launchMainPage().get();
        tapMp3Link(page);
        // Without the permission no CollectionFragment is pushed; a dialog appears instead.
        assertFalse(page.fragmentStack.lastElement() instanceof CollectionFragment);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's OK asks for the permission with request code 1.
        assertEquals(1, Shadows.shadowOf(page).getLastRequestedPermission().requestCode);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions);
        // Both results 0 mean granted; the callback reloads the songs, and settle waits for that
        // load.
        page.onRequestPermissionsResult(1, PermissionHelper.mediaPermissions, new int[]{0, 0});
        Answers.settle();
        tapMp3Link(page);
        // The second tap finds the songs and opens the library.
        assertEquals(2, ((CollectionFragment) page.fragmentStack.lastElement()).songsList.getAdapter().getCount());
    }
}
