/*
 * Checks NewsFeedFragment against a MockWebServer that serves getNewsfeed pages. Each test opens
 * the newsfeed tab and waits until MainPage's favoritesList holds the served rows. It then builds
 * row views straight from the fragment's list adapter, or checks the requests the feed made. The
 * feed pages through answers with a page query parameter, and a refused request must leave the
 * list empty and the swipe spinner stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The newsfeed tab shows the rows the server sends, each as its type's row. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {
    private static NewsFeedFragment openNewsfeed(MainPage page) {
        page.findViewById(R.id.btn_newsfeed).performClick();
        ShadowLooper.idleMainLooper();
        return (NewsFeedFragment) page.fragmentStack.lastElement();
    }

    @Test
    public void newsfeedTabShowsTheServersRows() throws Exception {
        MockWebServer server = TestHost.startServer();
        // The first page holds two rows; the pages after it are empty.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any request other than getNewsfeed, such as a start-up fetch, gets a 404, so it
                // cannot supply feed rows.
                if (!request.getUrl().encodedPath().endsWith("/getNewsfeed")) {
                    return new MockResponse.Builder().code(404).build();
                }
                // Only page 1 holds rows, and every later page is empty, so a repeated later
                // request would add nothing.
                return new MockResponse.Builder().body("1".equals(request.getUrl().queryParameter("page"))
                        ? "{\"newsPage\":{\"items\":[{\"type\":\"divider\",\"title\":\"Hot right now\"},"
                                + "{\"type\":\"text\",\"text\":\"Picked for you\"}]}}"
                        : "{\"newsPage\":{\"items\":[]}}").build();
            }
        });
        MainPage page = TestHost.launchMainPage().get();
        NewsFeedFragment feed = openNewsfeed(page);
        // The feed's rows land in MainPage's favoritesList, so a size of 2 means page 1 has been
        // read.
        Answers.waitFor(() -> page.favoritesList.size() == 2);
        // The end of the short list is in view: the next page is asked for, and the first page's
        // rows are not added twice.
        String pageAsked;
        // Page 1 can be recorded more than once before page 2 is asked for, and the loop skips
        // every such request.
        do {
            pageAsked = Answers.take(server, "getNewsfeed").getUrl().queryParameter("page");
        } while ("1".equals(pageAsked));
        assertEquals("2", pageAsked);
        // The pause lets page 2's empty answer arrive before the looper is idled, so the count
        // below reflects it.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        // The count is still 2 after the empty second page, so page 1's rows were not added again.
        assertEquals(2, feed.listView.getAdapter().getCount());
        View first = feed.listView.getAdapter().getView(0, null, feed.listView);
        assertEquals("Hot right now", ((TextView) first.findViewById(R.id.header_tv_title)).getText().toString());
        server.close();
    }

    @Test
    public void playlistRowOpensItsPlaylistAndCarouselRowShowsItsItems() throws Exception {
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "page=1", "{\"newsPage\":{\"items\":["
                + "{\"type\":\"playlist\",\"ref\":\"pl-9\",\"title\":\"Road songs\",\"owner\":\"Ann\",\"size\":\"12\"},"
                + "{\"type\":\"carousel\",\"items\":[{\"type\":\"playlist\",\"ref\":\"pl-1\",\"title\":\"A\"},"
                + "{\"type\":\"genre\",\"ref\":\"g-1\",\"title\":\"Rock\"}]}]}}",
                "getNewsfeed", "{\"newsPage\":{\"items\":[]}}");
        MainPage page = TestHost.launchMainPage().get();
        NewsFeedFragment feed = openNewsfeed(page);
        Answers.waitFor(() -> page.favoritesList.size() == 2);

        // The carousel row's inner RecyclerView adapter has one entry per served item plus one for
        // the closing margin.
        View carousel = feed.listView.getAdapter().getView(1, null, feed.listView);
        // The two items and the closing margin.
        assertEquals(3, ((RecyclerView) carousel.findViewById(R.id.carousel)).getAdapter().getItemCount());
        View playlist = feed.listView.getAdapter().getView(0, null, feed.listView);
        assertEquals("Road songs", ((TextView) playlist.findViewById(R.id.playlists_listitem_tv_name)).getText().toString());
        // Clicking the playlist row at position 0 requests getVector with the row's ref as
        // vectorId.
        feed.listView.performItemClick(playlist, 0, 0);
        assertEquals("pl-9", Answers.take(server, "getVector").getUrl().queryParameter("vectorId"));
        server.close();
    }

    @Test
    public void refusedNewsfeedLeavesTheFeedEmptyAndStopsTheSpinner() throws Exception {
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "getNewsfeed", null);
        MainPage page = TestHost.launchMainPage().get();
        NewsFeedFragment feed = openNewsfeed(page);
        Answers.take(server, "getNewsfeed");
        // The test waits on the spinner rather than on a row count, because no rows will come, and
        // the feed must stop refreshing on failure as well.
        Answers.waitFor(() -> !feed.swipeRefresh.isRefreshing());

        assertFalse(feed.swipeRefresh.isRefreshing());
        assertEquals(0, page.favoritesList.size());
        server.close();
    }
}
