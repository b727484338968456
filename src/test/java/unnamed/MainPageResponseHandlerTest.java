/*
 * Drives the radio branch of a feed link's click handling and checks the queue it leaves on
 * MainPage. Each test starts from a fresh device through TestHost and launches MainPage. Where the
 * link has no playback_url, a canned getRadioPlaylist answer is served, and the test waits for
 * that request before Answers.settle and the queue checks. A link that carries its own
 * playback_url is checked straight after the tap, with nothing served.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;

/** A radio link plays the station the server answers, or the station it names. */
@RunWith(RobolectricTestRunner.class)
public class MainPageResponseHandlerTest {
    /** A feed link as its row's click listener opens it. */
    private static void tapLink(MainPage page, String json) throws Exception {
        // The listener gets an empty JSONObject as its second JSON argument and null as its last.
        // The click is made on a bare View built on the page, so only the link JSON differs
        // between tests.
        new JsonClickListener(page, new JSONObject(json), new JSONObject(), null).onClick(new View(page));
    }

    @Test
    public void radioLinkQueuesTheStationsSongs() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "getRadioPlaylist", "{\"getRadioPlaylist\":{\"items\":["
                + "{\"_id\":\"r1\",\"tt\":\"First\",\"tm\":\"200\",\"f\":\"yt1\"},"
                + "{\"_id\":\"r2\",\"tt\":\"Second\",\"tm\":\"180\",\"f\":\"yt2\"}]}}");
        MainPage page = TestHost.launchMainPage().get();
        tapLink(page, "{\"type\":\"radio\",\"ref\":\"st-1\"}");
        RecordedRequest radio = Answers.take(server, "getRadioPlaylist");
        // The link's ref is sent as the startFrom parameter of the playlist request.
        assertEquals("st-1", radio.getUrl().queryParameter("startFrom"));
        Answers.settle();
        assertEquals(2, page.currentQueue.size());
        // Both served items are queued in answer order, and the first one, whose f is yt1, becomes
        // the current track.
        assertEquals("yt1", page.currentTrack.ytId);
    }

    @Test
    public void stationWithItsOwnStreamPlaysLocally() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        MainPage page = TestHost.launchMainPage().get();
        tapLink(page, "{\"type\":\"radio\",\"mbId\":\"st-2\",\"title\":\"Jazz FM\",\"duration\":185000,"
                + "\"playback_url\":\"" + server.url("/jazz.mp3") + "\"}");
        assertEquals(1, page.currentQueue.size());
        // The link's duration of 185000 becomes the time string "185", so the value is divided by
        // 1000 on the way in.
        assertEquals("185", page.currentTrack.time);
        assertEquals(2, page.currentTrack.source);
    }

    @Test
    public void emptyRadioAnswerQueuesNothing() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "getRadioPlaylist", "{\"getRadioPlaylist\":{\"items\":[]}}");
        MainPage page = TestHost.launchMainPage().get();
        tapLink(page, "{\"type\":\"radio\"}");
        Answers.take(server, "getRadioPlaylist");
        Answers.settle();
        // An empty items array leaves currentQueue null rather than an empty list, so code reading
        // the queue must handle null.
        assertNull(page.currentQueue);
    }
}
