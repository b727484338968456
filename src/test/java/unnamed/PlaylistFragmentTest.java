package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32b.R;

/** The playlists tab's own rows: history and MP3 open their pages; the last song played shows. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    private static void clickRow(MainPage page, String ref) {
        ListView list = page.pageController.listView;
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof ResettableItem && ref.equals(((ResettableItem) row).json.optString("ref"))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + ref);
    }

    @Test
    public void historyRowOpensTheHistory() {
        TestHost.newDevice();
        MainPage page = TestHost.launchMainPage().get();
        page.databaseHelper.addSong("PLAYLISTHISTORYID", "Blue sky", "200", "yt-1", 1, "");
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();

        clickRow(page, "PLAYLISTHISTORYID");
        SongFragment history = (SongFragment) page.fragmentStack.lastElement();
        assertEquals("PLAYLISTHISTORYID", history.playlistInfo.id);
        assertEquals("1", history.playlistInfo.duration);
    }

    @Test
    public void mp3RowOpensTheMp3Page() {
        TestHost.newDevice();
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
        page.startPlayback(2, true, false);
        ShadowLooper.idleMainLooper();

        for (Object row : page.pageItems) {
            if (row instanceof CarouselItem) {
                assertEquals("Blue sky", ((CarouselItem) row).section.trackName);
                return;
            }
        }
        throw new AssertionError("no continue-playing card");
    }
}
