/*
 * Drives a running MainPage with newIntent, as a tapped link or notification would, to open a
 * playlist page. It serves song data from the local server. One test checks the list, the
 * request's vectorId, the browsing history and the track being played. The other checks that the
 * options menu item and the page's "more" dialog start the same share chooser. Server answers
 * arrive on other threads, so the main looper is idled repeatedly before anything is read.
 */
package lanmevia.mb32.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.utils.AppUtils;
import unnamed.SongItem;

/**
 * A playlist's page lists the songs of the server's answer, and "play" plays its first row;
 * its menu and its "more" button share it.
 */
@RunWith(RobolectricTestRunner.class)
public class SongFragmentTest {
    /**
     * Two music items. The test expects both to become list rows, and the "f" value of the first
     * to become the playing track's id.
     */
    private static final String SONGS = "{\"getVector\":{\"items\":["
            + "{\"type\":\"music\",\"tt\":\"First\",\"f\":\"yt1\",\"tm\":\"100\"},"
            + "{\"type\":\"music\",\"tt\":\"Second\",\"f\":\"yt2\",\"tm\":\"200\"}]}}";

    @Test
    public void playlistPageListsTheServersSongs() throws Exception {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        MockWebServer server = TestHost.startServer();
        // Every request is answered. Only URLs containing /getVector? get the song list; any other
        // call the page makes gets an empty JSON object.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean songs = request.getUrl().toString().contains("/getVector?");
                return new MockResponse.Builder().body(songs ? SONGS : "{}").build();
            }
        });

        // tab 1 with playlistId and playlistName opens the playlist page; play 1 also asks it to
        // play.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1).putExtra("play", 1)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        ShadowLooper.idleMainLooper();
        RecordedRequest request;
        // Other requests may arrive first, so they are skipped until the getVector one. Each wait
        // lasts up to 3 seconds, and a null result fails the test.
        do {
            request = server.takeRequest(3, TimeUnit.SECONDS);
            assertNotNull(request);
        } while (!request.getUrl().toString().contains("/getVector?"));
        // The playlist id from the intent is sent as the vectorId query parameter.
        assertEquals("pl-7", request.getUrl().queryParameter("vectorId"));
        // Ten rounds of a 50 ms sleep followed by idling give the answer about 500 ms to be posted
        // to the main looper and handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // The playlist page is the top of the page's fragment stack.
        SongFragment fragment = (SongFragment) page.fragmentStack.lastElement();
        assertEquals(2, fragment.listItems.size());
        assertTrue(fragment.listItems.get(0) instanceof SongItem);
        assertTrue(fragment.songListView.isShown());
        assertTrue(fragment.songListView.getAdapter().getCount() >= 2);
        assertEquals(2, page.browsingHistory.size());
        // The playing track's id must equal the first row's "f" value, which is yt1 in SONGS.
        assertEquals(((SongItem) fragment.listItems.get(0)).json.optString("f"), page.currentTrack.ytId);
    }

    @Test
    public void playlistMenuSharesItsLink() throws Exception {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        TestHost.startServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse.Builder().body(SONGS).build();
            }
        });
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        ShadowLooper.idleMainLooper();
        // Activity starts recorded so far are cleared, so the next one read is the share chooser.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Selecting menu item 10 must start a chooser.
        page.onOptionsItemSelected(page.optionsMenu.findItem(10));
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent it wraps in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains("Road songs"));
        // The shared text ends in /list/ followed by the playlist id from the intent.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/list/pl-7"));

        // The page's "more" button shares the same.
        ((SongFragment) page.fragmentStack.lastElement()).moreButton.performClick();
        ((ListView) Shadows.shadowOf((AlertDialog) AppUtils.dialog).getView()).performItemClick(null, 0, 0);
        Intent more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent moreSend = more.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(send.getStringExtra(Intent.EXTRA_SUBJECT), moreSend.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), moreSend.getStringExtra(Intent.EXTRA_TEXT));
    }
}
