/*
 * Robolectric test of the continue-playing card. A mock server answers getVector with a two-song
 * playlist, a new intent opens that playlist over tab 2, and a tap plays one of its songs. Opening
 * the playlists tab then builds a list that holds a CarouselItem, whose card shows the playlist's
 * name. Tapping the card fetches pl-7 again, and playback resumes at s-2 with a new playlist
 * object. Both halves share the server, the page and the static AppUtils.currentTrack, so the
 * steps must run in this order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import mockwebserver3.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The continue-playing card of the playlists tab shows the last song and plays it again. */
@RunWith(RobolectricTestRunner.class)
public class CarouselItemTest {
    @Test
    public void continuePlayingCardShowsTheLastSongAndOpensItsPlaylistAtIt() throws Exception {
        MockWebServer server = TestHost.startServer();
        // Both items are songs; s-2 is the song expected to play and to be resumed from after the
        // card is tapped.
        Answers.serve(server, "getVector", "{\"getVector\":{\"name\":\"Road songs\",\"items\":["
                + "{\"type\":\"music\",\"_id\":\"s-1\",\"tt\":\"First\",\"f\":\"yt1\",\"tm\":\"100\"},"
                + "{\"type\":\"music\",\"_id\":\"s-2\",\"tt\":\"Second\",\"f\":\"yt2\",\"tm\":\"200\"}]}}");
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // A playlist opened over the newsfeed tab (as from a notification).
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 2)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        SongFragment playlist = (SongFragment) page.fragmentStack.lastElement();
        Answers.waitFor(() -> playlist.listItems.size() == 2);
        // The page's own request; the card's comes after it.
        Answers.take(server, "getVector");
        // Rows that are not SongItem, such as headers, are stepped over to reach the first song
        // row.
        int song = 0;
        while (!(playlist.songListView.getItemAtPosition(song) instanceof SongItem)) {
            song++;
        }
        playlist.songListView.performItemClick(null, song, song);
        assertEquals("s-2", AppUtils.currentTrack.trackId);
        // Kept so that assertNotSame can prove the card's click built a new playlist object rather
        // than reusing this one.
        MediaItem2 playedFrom = page.currentPlaylist;

        // The playlists tab, opened now for the first time, builds its list again.
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = page.pageController.listView;
        int card = 0;
        while (!(list.getItemAtPosition(card) instanceof CarouselItem)) {
            card++;
        }
        // A null convertView makes the adapter inflate a new row, so the card's views can be read
        // without a layout pass.
        View cardView = list.getAdapter().getView(card, null, list);
        assertEquals(View.VISIBLE, cardView.findViewById(R.id.root).getVisibility());
        assertEquals("Road songs", ((TextView) cardView.findViewById(R.id.continue_playing_listitem_title_tv)).getText().toString());

        // The card's playlist is fetched again and plays from the song played last.
        list.performItemClick(cardView, card, card);
        assertEquals("pl-7", Answers.take(server, "getVector").getUrl().queryParameter("vectorId"));
        // Polls until the refetched playlist has replaced the old one; checking at once could
        // still see the earlier object.
        Answers.waitFor(() -> page.currentPlaylist != playedFrom);
        assertNotSame(playedFrom, page.currentPlaylist);
        assertEquals("pl-7", page.currentPlaylist.id);
        assertEquals("s-2", page.currentTrack.trackId);
        server.close();
    }
}
