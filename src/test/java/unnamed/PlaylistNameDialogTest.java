/*
 * Drives MainPage's create-playlist dialog under Robolectric and checks where the named playlist
 * ends up. The create helper opens the dialog from options item 1, types the name and presses OK.
 * localPlaylists then counts the rows in tableMyPlaylist that carry that name. Signed out, the
 * playlist is stored locally and opened. With isBrowsingPlaylist set, it is made through an
 * mChangePlaylist request to a MockWebServer, and nothing is stored locally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32b.R;

/** The action bar's "create" item asks for a name and makes the playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistNameDialogTest {
    /**
     * Returns the dialog it typed into so that a caller can tell whether a later dialog is a new
     * one. Idling the main looper lets anything the OK click posted run before the assertions.
     */
    private static AlertDialog create(MainPage page, String name) {
        page.onOptionsItemSelected(page.optionsMenu.findItem(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static int localPlaylists(MainPage page, String name) {
        // The try-with-resources block closes the cursor on every exit, including when getCount
        // throws.
        try (Cursor rows = page.databaseHelper.database.rawQuery(
                "SELECT * FROM tableMyPlaylist WHERE NAME=?", new String[] {name})) {
            return rows.getCount();
        }
    }

    @Test
    public void namedPlaylistIsSavedAndOpened() {
        MainPage page = TestHost.launchMainPage().get();
        create(page, "Road trip");
        assertEquals(1, localPlaylists(page, "Road trip"));
        // The opened playlist is whatever fragment sits on top of fragmentStack after the dialog
        // closes.
        SongFragment opened = (SongFragment) page.fragmentStack.lastElement();
        assertEquals("Road trip", opened.playlistInfo.title);
    }

    @Test
    public void emptyNameAsksAgainAndSavesNothing() {
        MainPage page = TestHost.launchMainPage().get();
        // An empty name does not end the flow: a toast asks for a name, and a different dialog
        // replaces the first and is showing.
        AlertDialog first = create(page, "");
        assertEquals(page.getString(R.string.enter_playlist_name), ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, localPlaylists(page, ""));
    }

    @Test
    public void signedInUsersPlaylistIsMadeOnTheServer() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        // Signed in, as the launcher's Facebook login leaves it.
        page.isBrowsingPlaylist = true;
        MockWebServer server = TestHost.startServer();
        // The answer maps mChangePlaylist to the new id, and the opened page must carry that id.
        Answers.serve(server, "/mChangePlaylist?", "{\"mChangePlaylist\":\"pl-new\"}");

        create(page, "Road trip");
        RecordedRequest request = Answers.take(server, "/mChangePlaylist?");
        // The action and the typed name are sent as query parameters of the mChangePlaylist
        // request.
        assertEquals("create", request.getUrl().queryParameter("action"));
        assertEquals("Road trip", request.getUrl().queryParameter("name"));
        Answers.settle();
        SongFragment opened = (SongFragment) page.fragmentStack.lastElement();
        assertEquals("pl-new", opened.playlistInfo.id);
        // Zero local rows shows that the server path replaces local storage instead of adding to
        // it.
        assertEquals(0, localPlaylists(page, "Road trip"));
    }

    @Test
    public void answerWithoutAnIdSaysTryAgainLater() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        page.isBrowsingPlaylist = true;
        MockWebServer server = TestHost.startServer();
        // This answer lacks the mChangePlaylist key, so no id can be read from it.
        Answers.serve(server, "/mChangePlaylist?", "{\"error\":\"refused\"}");

        create(page, "Road trip");
        Answers.take(server, "/mChangePlaylist?");
        Answers.settle();
        assertEquals(page.getString(R.string.try_again_later), ShadowToast.getTextOfLatestToast());
        // No SongFragment is pushed when the answer has no id.
        assertFalse(page.fragmentStack.lastElement() instanceof SongFragment);
    }
}
