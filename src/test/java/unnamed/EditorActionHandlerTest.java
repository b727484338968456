/*
 * Robolectric tests of the action-bar search. submit opens the search field from the options menu,
 * types text and fires the IME search action. A mock server records each request, so the tests can
 * check its q parameter, the listed answer and the stored history. They also check that blank text
 * sends nothing, that a 500 answer shows the try-again toast, and that autocomplete fills the
 * suggestion helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.inputmethod.EditorInfo;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;

/** The search field of the action bar sends the typed text and lists the answer. */
@RunWith(RobolectricTestRunner.class)
public class EditorActionHandlerTest {
    /**
     * Goes through the menu item, the field and the editor action in the order a user would, so
     * the page's own handler builds the request.
     */
    private static void submit(MainPage page, String text) {
        page.onOptionsItemSelected(page.optionsMenu.findItem(999));
        page.searchInput.setText(text);
        page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void typedTextIsSearchedListedAndKeptInHistory() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "/search?",
                "{\"getVector\":{\"items\":[{\"type\":\"music\",\"tt\":\"Blue Song\",\"f\":\"yt1\",\"tm\":\"200\"}]}}");

        submit(page, "blue sky");
        RecordedRequest request = Answers.take(server, "/search?");
        assertEquals("blue sky", request.getUrl().queryParameter("q"));
        Answers.settle();

        // The answer is shown as the newest fragment on the stack, the same object as
        // currentVector.
        assertSame(page.currentVector, page.fragmentStack.lastElement());
        // The local MP3 section comes first, the server's songs after it.
        java.util.ArrayList items = page.currentVector.items;
        assertEquals("Blue Song", ((SongItem) items.get(items.size() - 1)).json.optString("tt"));
        try (Cursor history = page.databaseHelper.database.rawQuery(
                "SELECT QUERY FROM tableSearchHistory", null)) {
            // moveToFirst is true only when a history row was stored.
            assertTrue(history.moveToFirst());
            assertEquals("blue sky", history.getString(0));
        }
    }

    @Test
    public void blankTextSendsNothing() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server);

        submit(page, "   ");
        // take yields null here, meaning no request reached the server for blank text.
        assertNull(Answers.take(server, "/search?"));
    }

    @Test
    public void refusedSearchSaysTryAgain() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        MockWebServer server = TestHost.startServer();
        // Every request gets a 500 with an empty body, so the page's failure path runs.
        server.setDispatcher(new mockwebserver3.Dispatcher() {
            @Override
            public mockwebserver3.MockResponse dispatch(RecordedRequest request) {
                return new mockwebserver3.MockResponse.Builder().code(500).body("").build();
            }
        });

        submit(page, "blue");
        Answers.take(server, "/search?");
        Answers.settle();
        assertEquals(page.getString(lanmevia.mb32b.R.string.try_again),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autocompleteAsksTheSuggestionAddress() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "/suggest", "{\"suggest\":{\"suggestions\":[{\"suggestion\":\"blue moon\"}]}}");
        // The template's $searchTerm is replaced by the typed text, as the q=blu check below
        // shows.
        page.notificationHelper.autocompleteUrl = server.url("/suggest?q=$searchTerm").toString();

        page.notificationHelper.getFilter().filter("blu");
        assertEquals("blu", Answers.take(server, "/suggest").getUrl().queryParameter("q"));
        Answers.settle();
        // One suggestion in the answer gives exactly one item in the helper.
        assertEquals(1, page.notificationHelper.getCount());
        assertEquals("blue moon", ((SuggestionItem) page.notificationHelper.getItem(0)).title);
    }
}
