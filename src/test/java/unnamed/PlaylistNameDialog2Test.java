/*
 * Drives MainPage's options menu for the user's playlists and reads the results from
 * tableMyPlaylist. menu() calls onOptionsItemSelected with an item looked up by id in optionsMenu
 * and lets the main looper run. create() makes a playlist through item 1 and returns the id of the
 * SongFragment it pushes. Rename and delete act on the playlist whose page is open, reordering
 * goes through a DragSortFragment whose drop listener rearranges its order list, and a signed-in
 * removal sends an mChangePlaylist request once confirmed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32b.R;

/** From the menu an own playlist is renamed and deleted, the own playlists reordered. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistNameDialog2Test {
    /**
     * Items are looked up in the page's current optionsMenu, so an id works only while the page on
     * top has put that item there.
     */
    private static void menu(MainPage page, int id) {
        page.onOptionsItemSelected(page.optionsMenu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /** Through the menu's "create" item, as a user makes one; its page is then on top. */
    private static String create(MainPage page, String name) {
        // Item 1 is the create entry, and its name dialog holds its text in dialog_et.
        menu(page, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The new playlist's page must be on top after the positive click, or this cast fails.
        return ((SongFragment) page.fragmentStack.lastElement()).playlistInfo.id;
    }

    private static String names(MainPage page, String order) {
        StringBuilder names = new StringBuilder();
        try (Cursor rows = page.databaseHelper.database.rawQuery(
                "SELECT NAME FROM tableMyPlaylist ORDER BY " + order, null)) {
            while (rows.moveToNext()) {
                names.append(rows.getString(0)).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void renameAndDeleteTheOpenPlaylist() {
        MainPage page = TestHost.launchMainPage().get();
        create(page, "Road trip");

        // Item 6 renames the open playlist, and its dialog starts filled with the current name.
        menu(page, 6);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) rename.findViewById(R.id.dialog_et);
        assertEquals("Road trip", name.getText().toString());
        name.setText("Night drive");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Night drive;", names(page, "_ID"));

        // Item 7 deletes the open playlist without a confirmation dialog.
        menu(page, 7);
        assertEquals("", names(page, "_ID"));
    }

    @Test
    public void droppedOrderOfOwnPlaylistsIsSaved() {
        MainPage page = TestHost.launchMainPage().get();
        create(page, "One");
        create(page, "Two");
        page.findViewById(R.id.btn_playlists).performClick();
        ShadowLooper.idleMainLooper();

        // Item 14 opens the reorder page and makes the done item visible.
        menu(page, 14);
        assertTrue(page.optionsMenu.findItem(R.id.menu_id_reorder_done_my_playlists).isVisible());
        DragSortFragment sort = (DragSortFragment) page.fragmentStack.lastElement();
        String shown = ((MediaItem2) sort.order.get(0)).title;
        // The user drags the first row below the second.
        sort.dropListener.drop(0, 1);
        assertEquals(shown, ((MediaItem2) sort.order.get(1)).title);
        // The done item writes the new order to ORDERS and leaves the reorder page.
        menu(page, R.id.menu_id_reorder_done_my_playlists);

        // The first row shown holds the highest ORDERS value.
        assertTrue(names(page, "ORDERS DESC").endsWith(shown + ";"));
        // The reorder page is no longer on top once done has been chosen.
        assertFalse(page.fragmentStack.lastElement() instanceof DragSortFragment);
    }

    @Test
    public void signedInRemovalIsConfirmedThenSentToTheServer() throws Exception {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // Signed in, as the launcher's Facebook login leaves it.
        page.isBrowsingPlaylist = true;
        MockWebServer server = TestHost.startServer();
        Answers.serve(server);
        // A new intent with tab 1, playlistId and playlistName opens that playlist, the one the
        // removal acts on.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        ShadowLooper.idleMainLooper();

        // Item 12 removes the open playlist, and its confirmation shows the playlist's name as the
        // message.
        menu(page, 12);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Road songs", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request is taken only after the positive button, and it carries action=delete and
        // the playlist's id.
        RecordedRequest request = Answers.take(server, "/mChangePlaylist?");
        assertEquals("delete", request.getUrl().queryParameter("action"));
        assertEquals("pl-7", request.getUrl().queryParameter("id"));
    }
}
