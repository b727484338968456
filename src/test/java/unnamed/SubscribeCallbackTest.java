/*
 * Checks the playlist page's star and its menu in both sign-in states. openPlaylist delivers a new
 * intent that opens playlist pl-7 on tab 1. signedIn relaunches MainPage with the intent that
 * navigateToPage starts. storedRows counts the local rows for pl-7 with TYPE 2. Signed out, the
 * star writes that local row and removes it again. Signed in, the star and the menu instead send
 * subscribePlaylist, unsubscribe and getMyInfo requests to a MockWebServer and leave the local
 * table alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * The star of a playlist page subscribes and unsubscribes; signed in, the playlists tab
 * shows the subscriptions that the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeCallbackTest {
    /** The playlist page as a notification opens it; its star is the subscribe button. */
    private static SongFragment openPlaylist(ActivityController<MainPage> controller) {
        MainPage page = controller.get();
        // newIntent hands the extras to the running page. The looper must idle before the pushed
        // fragment is on the stack.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        ShadowLooper.idleMainLooper();
        return (SongFragment) page.fragmentStack.lastElement();
    }

    /** MainPage started over after a sign-in, as the launcher does. */
    private static ActivityController<MainPage> signedIn() {
        MainPage first = TestHost.launchMainPage().get();
        AppUtils.navigateToPage(first, true, null, false);
        // The next started activity is the relaunch intent, so the second MainPage built from it
        // carries over whatever extras navigateToPage put on it.
        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static int storedRows(MainPage page) {
        Cursor cursor = page.databaseHelper.database.rawQuery(
                "SELECT * FROM tablePlaylist WHERE MB_ID=? AND TYPE=2", new String[]{"pl-7"});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void signedOutStarStoresThePlaylistAndSecondTapDropsIt() {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        SongFragment playlist = openPlaylist(controller);
        // The first tap stores one row and a second tap on the same star removes it, so the button
        // toggles.
        playlist.favoriteButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, storedRows(controller.get()));

        playlist.favoriteButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, storedRows(controller.get()));
    }

    @Test
    public void signedInStarSubscribesOnTheServer() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server);
        ActivityController<MainPage> controller = signedIn();
        openPlaylist(controller).favoriteButton.performClick();
        RecordedRequest subscribe = Answers.take(server, "subscribePlaylist");
        assertNotNull(subscribe);
        // The subscribe call carries the playlist id as its id parameter.
        assertEquals("pl-7", subscribe.getUrl().queryParameter("id"));
        Answers.settle();
        assertEquals(controller.get().getString(R.string.favorited), ShadowToast.getTextOfLatestToast());
        // Besides the favorited toast, a successful subscribe shows badgeIcon and writes no local
        // row.
        assertEquals(View.VISIBLE, controller.get().badgeIcon.getVisibility());
        assertEquals(0, storedRows(controller.get()));
    }

    @Test
    public void signedInPlaylistsTabShowsTheServersSubscriptions() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        // The getMyInfo answer lists pl-7 under subs_playlist, and that entry must appear in the
        // tab.
        Answers.serve(server, "getMyInfo", "{\"getMyInfo\":{\"subs_playlist\":[{\"ref\":\"pl-7\",\"title\":\"Road songs\"}]}}");
        MainPage page = signedIn().get();
        // Signed in, the playlists tab sends getMyInfo, which the next line waits on.
        page.findViewById(R.id.btn_playlists).performClick();
        assertNotNull(Answers.take(server, "getMyInfo"));
        Answers.settle();

        // The subscription must be known to containsRecent and must also appear as a list row.
        assertTrue(page.containsRecent("pl-7"));
        ListView rows = page.pageController.listView;
        // Rows are scanned for a ResettableItem whose json ref is pl-7. The first match ends the
        // test; running out of rows fails it.
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            if (row instanceof ResettableItem && "pl-7".equals(((ResettableItem) row).json.optString("ref"))) {
                return;
            }
        }
        throw new AssertionError("no row pl-7");
    }

    @Test
    public void refusedSubscribeAsksToTryAgain() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        // With a null answer for subscribePlaylist, the page must show try_again_later.
        Answers.serve(server, "subscribePlaylist", null);
        ActivityController<MainPage> controller = signedIn();
        openPlaylist(controller).favoriteButton.performClick();
        assertNotNull(Answers.take(server, "subscribePlaylist"));
        Answers.settle();
        assertEquals(controller.get().getString(R.string.try_again_later), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsubscribingFromThePlaylistMenuIsNoDelete() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server);
        ActivityController<MainPage> controller = signedIn();
        openPlaylist(controller).moreButton.performClick();
        ((ListView) Shadows.shadowOf((AlertDialog) AppUtils.dialog).getView()).performItemClick(null, 1, 1);
        // The unsubscribe goes out as a request containing unsubscribe=1.
        assertNotNull(Answers.take(server, "unsubscribe=1"));
        Answers.settle();
        // The delete-success toast must not appear, and a getMyInfo request must follow the
        // unsubscribe.
        assertNotEquals(controller.get().getString(R.string.playlist_delete_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(Answers.take(server, "getMyInfo"));
    }
}
