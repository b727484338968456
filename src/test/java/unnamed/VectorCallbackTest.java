/*
 * Opens playlist pages and DJ pages from intents and checks the getVector and subsInfoV2 requests
 * they send to a MockWebServer. openSongLink delivers tab 1 with playlist pl-7 and song m-2, and a
 * data link to a user address does the same for a DJ. Each test takes the request, checks its
 * parameters, settles, and then inspects the fragment on top of fragmentStack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;

/**
 * A playlist link with a song loads its vector; its subscribers open as a DJ page; a DJ
 * link opens the DJ page with its vector's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class VectorCallbackTest {
    private static MainPage openSongLink(ActivityController<MainPage> controller) {
        MainPage page = controller.get();
        // The musicId extra makes this a song link, and the playlist id goes out as getVector's
        // vectorId.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1)
                .putExtra("playlistId", "pl-7").putExtra("musicId", "m-2"));
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void songLinkOpensItsPlaylistWhoseSubscribersOpenAsDjPage() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server,
                "getVector", "{\"getVector\":{\"name\":\"Road songs\",\"ownerName\":\"Ann\",\"subsCnt\":\"3\",\"items\":"
                        + "[{\"_id\":\"m-1\",\"type\":\"music\"},{\"_id\":\"m-2\",\"type\":\"music\"}]}}",
                "subsInfoV2", "{\"subsInfoV2\":{\"items\":[{\"type\":\"dj\",\"_id\":\"u-1\",\"name\":\"Ann\"},"
                        + "{\"type\":\"dj\",\"_id\":\"u-2\",\"name\":\"Bo\"}]}}");
        MainPage page = openSongLink(TestHost.launchMainPage());
        RecordedRequest vector = Answers.take(server, "getVector");
        assertEquals("pl-7", vector.getUrl().queryParameter("vectorId"));
        Answers.settle();

        SongFragment playlist = (SongFragment) page.fragmentStack.lastElement();
        // The page title comes from the name in the vector answer.
        assertEquals("Road songs", playlist.playlistInfo.title);
        // Tapping the subscriber area pushes a LocalMusicFragment of category dj before any answer
        // arrives, so the category is checked before settle.
        playlist.subsLayout.performClick();
        ShadowLooper.idleMainLooper();
        LocalMusicFragment djs = (LocalMusicFragment) page.fragmentStack.lastElement();
        assertEquals("dj", djs.category);
        assertEquals("pl-7", Answers.take(server, "subsInfoV2").getUrl().queryParameter("id"));
        Answers.settle();
        // The two dj entries in the subsInfoV2 answer become two items.
        assertEquals(2, djs.items.size());
    }

    @Test
    public void djLinkOpensTheDjPageFilledFromItsVector() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "getVector", "{\"getVector\":{\"items\":"
                + "[{\"_id\":\"m-1\",\"type\":\"music\"},{\"_id\":\"m-2\",\"type\":\"music\"}]}}");
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // The link's last path segment, dj-1, is sent as the vectorId together with type dj.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("data", "https://web.example/user/dj-1"));
        ShadowLooper.idleMainLooper();

        RecordedRequest vector = Answers.take(server, "getVector");
        assertEquals("dj-1", vector.getUrl().queryParameter("vectorId"));
        assertEquals("dj", vector.getUrl().queryParameter("type"));
        Answers.settle();
        LocalMusicFragment dj = (LocalMusicFragment) page.fragmentStack.lastElement();
        // Both music entries of the vector fill the DJ page.
        assertEquals(2, dj.items.size());
    }

    @Test
    public void malformedVectorAnswerLeavesThePage() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        // This answer has a name but no items array.
        Answers.serve(server, "getVector", "{\"getVector\":{\"name\":\"No items\"}}");
        MainPage page = openSongLink(TestHost.launchMainPage());
        assertNotNull(Answers.take(server, "getVector"));
        Answers.settle();
        // Without items no page is pushed, and pageController stays on top.
        assertSame(page.pageController, page.fragmentStack.lastElement());
    }
}
