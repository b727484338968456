/*
 * Covers the playlists tab rows that come from the device's own data. Tests seed MainPage's
 * databaseHelper with songs and playlists and open btn_playlists. They then find a row in
 * pageController's list by the ref in its ResettableItem JSON and click it by position. The pushed
 * fragment, usually a SongFragment, is checked for the playlist it shows and its items, and one
 * test sets a song's alias through its menu dialogs and reads it back from tableAlias.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * The playlists tab's own rows: history, own playlists and MP3 open their pages, the device's
 * songs listed; a song's menu names it; the last song played shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    /**
     * Rows are found by the ref in their JSON, not by a fixed position, and rows that are not
     * ResettableItem are skipped.
     */
    private static int rowPosition(MainPage page, String ref) {
        ListView list = page.pageController.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof ResettableItem && ref.equals(((ResettableItem) row).json.optString("ref"))) {
                return i;
            }
        }
        // The error names the ref when no row matches.
        throw new AssertionError("no row " + ref);
    }

    private static void clickRow(MainPage page, String ref) {
        int i = rowPosition(page, ref);
        // The click passes a null view and the position as both position and id, so the handler is
        // exercised through position alone.
        page.pageController.listView.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void historyRowOpensTheHistory() {
        TestHost.newDevice();
        MainPage page = TestHost.launchMainPage().get();
        // The song is added under the PLAYLISTHISTORYID id that the history row's ref also
        // carries.
        page.databaseHelper.addSong("PLAYLISTHISTORYID", "Blue sky", "200", "yt-1", 1, "");
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();

        clickRow(page, "PLAYLISTHISTORYID");
        SongFragment history = (SongFragment) page.fragmentStack.lastElement();
        assertEquals("PLAYLISTHISTORYID", history.playlistInfo.id);
        assertEquals("1", history.playlistInfo.duration);
        assertEquals("Blue sky", ((SongItem) history.listItems.get(0)).json.optString("tt"));
    }

    @Test
    public void ownPlaylistListsItsSongsAndTheirMenuNamesOne() {
        TestHost.newDevice();
        MainPage page = TestHost.launchMainPage().get();
        // insertPlaylist returns the new playlist's id, which is also the ref of its row in the
        // tab.
        String id = String.valueOf(page.databaseHelper.insertPlaylist("Mine"));
        page.databaseHelper.addSong(id, "Older", "100", "yt-1", 1, "");
        // Newer is added after Older, and the page lists it first below.
        page.databaseHelper.addSong(id, "Newer", "200", "yt-2", 1, "");
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();

        // Its row: the name beside the cover, no star (the user's own playlist is no subscription).
        ListView rows = page.pageController.listView;
        View row = rows.getAdapter().getView(rowPosition(page, id), null, rows);
        // A view from getView has no parent, so it is measured at a width of 480 and laid out by
        // hand; without this the name's width would be 0.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        assertTrue(row.findViewById(R.id.playlists_listitem_tv_name).getWidth() > 0);
        assertEquals(View.GONE, row.findViewById(R.id.playlists_listitem_iv_favorite).getVisibility());

        clickRow(page, id);
        SongFragment songs = (SongFragment) page.fragmentStack.lastElement();
        assertEquals("Newer", ((SongItem) songs.listItems.get(0)).json.optString("tt"));
        assertEquals("Older", ((SongItem) songs.listItems.get(1)).json.optString("tt"));

        // The second row's menu: its alias row (the fourth, after add, share and remove).
        ListView list = songs.songListView;
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_more).performClick();
        ((ListView) Shadows.shadowOf((AlertDialog) AppUtils.listDialog).getView()).performItemClick(null, 3, 3);
        // The alias prompt's content view is the EditText itself, which the cast below relies on.
        AlertDialog aliasDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(aliasDialog).getView()).setText("My old song");
        aliasDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Aliases are keyed by YT_ID, and yt-1 is the Older song, the one at index 1 whose menu
        // was used.
        Cursor alias = page.databaseHelper.database.rawQuery("SELECT ALIAS FROM tableAlias WHERE YT_ID=?", new String[]{"yt-1"});
        assertTrue(alias.moveToFirst());
        assertEquals("My old song", alias.getString(0));
        alias.close();
    }

    @Test
    public void mp3RowOpensTheMp3Page() {
        TestHost.newDevice();
        // The media permissions are granted before MainPage starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions);
        MainPage page = TestHost.launchMainPage().get();
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();

        clickRow(page, "PLAYLISTMP3ID");
        assertTrue(page.fragmentStack.lastElement() instanceof CollectionFragment);
    }

    @Test
    public void continuePlayingCardShowsTheSongPlayed() {
        TestHost.newDevice();
        MainPage page = TestHost.launchMainPage().get();
        ArrayList queue = new ArrayList();
        queue.add(new TrackEntry("t1", "Blue sky", "200", "yt1", 0, 0, ""));
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        // Starting playback of a single song is enough for pageItems to hold a CarouselItem whose
        // section is that track.
        page.startPlayback(2, true, false);
        ShadowLooper.idleMainLooper();

        // The test passes on the first CarouselItem found and fails if pageItems holds none.
        for (Object row : page.pageItems) {
            if (row instanceof CarouselItem) {
                assertEquals("Blue sky", ((CarouselItem) row).section.trackName);
                return;
            }
        }
        throw new AssertionError("no continue-playing card");
    }
}
