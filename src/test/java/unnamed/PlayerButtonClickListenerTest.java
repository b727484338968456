/*
 * Drives the floating player's controls in WindowPlayerService and checks what reaches MainPage.
 * play() launches MainPage, binds the service by hand from the bind intent the page started, then
 * queues three songs and starts playback. After that, clicks go to the service's static rootView
 * and player commands land in its static webView. Assertions read MainPage's current track and
 * fast-browse fields, the service's playerState and widgets, started activities, toasts and the
 * page's SQLite tables. Every test calls play() first, since page and service are assigned only
 * there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

/** The floating player's buttons, through its messenger to MainPage. */
@RunWith(RobolectricTestRunner.class)
public class PlayerButtonClickListenerTest {
    /**
     * Assigned by play() and null until then.
     */
    private MainPage page;
    /**
     * Created from the very intent MainPage passed when binding.
     */
    private WindowPlayerService service;

    /** MainPage with the player bound (the system's part done here) and a queue of three songs playing. */
    private void play() {
        page = TestHost.launchMainPage().get();
        // The page's next started service is taken to be the player's bind intent.
        Intent bind = Shadows.shadowOf(page).getNextStartedService();
        service = Robolectric.buildService(WindowPlayerService.class, bind).create().get();
        // Robolectric does not complete the binding for the page, so the connection callback is
        // called by hand with the binder from onBind.
        page.boundServiceConnection.onServiceConnected(new ComponentName(page, WindowPlayerService.class),
                service.onBind(bind));
        ArrayList queue = new ArrayList();
        for (String name : new String[] {"A", "B", "C"}) {
            // Songs A, B and C get ids tA to tC, video ids ytA to ytC, a time of "200" and the
            // queue size so far, 0, 1 and 2, as their fifth argument.
            queue.add(new TrackEntry("t" + name, name, "200", "yt" + name, queue.size(), 0, ""));
        }
        page.openPlaylistItem(null, 0, queue, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
        // After this call with 2, A, the first song in the queue, is the current track, as the
        // first test shows.
        page.startPlayback(2, true, false);
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        // Clicks go through the static rootView of WindowPlayerService, not through the service
        // field.
        WindowPlayerService.rootView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String lastScript() {
        // Player commands are sent as javascript: URLs loaded into the webView, so the last loaded
        // URL is the last command sent.
        return Shadows.shadowOf(WindowPlayerService.webView).getLastLoadedUrl();
    }

    @Test
    public void playPauseNextPreviousShuffleRepeat() {
        play();
        assertEquals("A", page.currentTrack.trackName);
        // Next and previous move one step through the queue order A, B, C.
        click(R.id.mainpage_videoplayer_btn_next);
        assertEquals("B", page.currentTrack.trackName);
        click(R.id.mainpage_videoplayer_btn_previous);
        assertEquals("A", page.currentTrack.trackName);

        // After handlePlayerState(1), the play button sends pauseVideo.
        page.handlePlayerState(1);
        click(R.id.mainpage_videoplayer_btn_play);
        assertEquals("javascript:pauseVideo()", lastScript());

        click(R.id.mainpage_videoplayer_btn_shuffle);
        assertTrue(MainPage.fastBrowseDisabled);
        assertEquals(page.getString(R.string.shuffle_on), ShadowToast.getTextOfLatestToast());
        click(R.id.mainpage_videoplayer_btn_repeat);
        // Repeat sets the static fastBrowseMode to 2 and shows the repeat_song toast.
        assertEquals(2, MainPage.fastBrowseMode);
        assertEquals(page.getString(R.string.repeat_song), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastBrowsingASongWithoutATimePlaysAnExcerptOfTheDefaultLength() {
        play();
        page.startFastBrowse();
        // With the time cleared, the script's numbers 180 and 600 come from defaults rather than
        // from the song's "200".
        page.currentTrack.time = "";
        page.startPlayback(2, true, false);
        assertEquals("javascript:loadVideoById(\"ytA\",180,600)", lastScript());
    }

    @Test
    public void aStartedVideoShowsPauseAndCanBeSought() {
        play();
        // Once play() has run, the service reports playing and has both progressBar and
        // lockSeekBar enabled.
        assertTrue(service.playing);
        assertTrue(service.progressBar.isEnabled());
        assertTrue(service.lockSeekBar.isEnabled());
    }

    @Test
    public void anUnplayableSongIsMarkedAndSkippedAfterTheSearchTabLoaded() {
        play();
        // The search tab is opened first, so the error arrives after that tab has loaded, the case
        // this test covers.
        page.findViewById(R.id.btn_discover).performClick();
        ShadowLooper.idleMainLooper();
        TrackEntry first = page.currentTrack;
        // The player page reports that this video can't be played here.
        new PlayerJsBridge(service).onReceivePlayerMsg("sendErrorCode", "150");
        ShadowLooper.idleMainLooper();
        // The failed track is marked inactive in place, so the reference taken before the error
        // sees the change.
        assertFalse(first.active);
        // Playback then moves on to the next song, B.
        assertEquals("B", page.currentTrack.trackName);
    }

    @Test
    public void floatingWindowControls() {
        play();
        click(R.id.btn_lock);
        // Each window button sets its own playerState: lock gives 4 and shows lockLayout, minimum
        // gives 1, fullscreen 3 and close 0.
        assertEquals(4, service.playerState);
        assertEquals(View.VISIBLE, service.lockLayout.getVisibility());

        click(R.id.btn_minumum_player);
        assertEquals(1, service.playerState);

        click(R.id.mainpage_videoplayer_btn_fullscreen);
        assertEquals(3, service.playerState);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The back button starts MainPage through the application, so the intent is read from the
        // application's shadow rather than the page's.
        click(R.id.mainpage_videoplayer_btn_back_cp);
        Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), back.getComponent().getClassName());

        click(R.id.btn_close_player);
        assertEquals(0, service.playerState);
    }

    @Test
    public void shareSendsTheSongsLinkThroughAChooser() {
        play();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(R.id.mainpage_videoplayer_btn_share);
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared link ends with the song's video id ytA.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/music/0/ytA"));
        // The subject wraps the track name in curly quotes, so a string with plain quotes would
        // not match.
        assertEquals("Listen to “A” on MB32", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void addButtonSavesTheSongInANewLocalPlaylist() {
        play();
        click(R.id.mainpage_videoplayer_btn_add);
        // The dialog is accepted with its pre-filled name, which the query below expects to start
        // with my_playlist.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        try (Cursor songs = page.databaseHelper.database.rawQuery(
                "SELECT s.YT_ID, p.NAME FROM tableSong s JOIN tableMyPlaylist p ON s.PID = p._ID", null)) {
            assertTrue(songs.moveToFirst());
            assertEquals("ytA", songs.getString(0));
            assertTrue(songs.getString(1).startsWith(page.getString(R.string.my_playlist)));
        }
    }

    @Test
    public void addWithAnEmptyNameAsksForOneAndSavesNothing() {
        play();
        click(R.id.mainpage_videoplayer_btn_add);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_et)).setText("");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An empty name is refused with the enter_playlist_name toast.
        assertEquals(page.getString(R.string.enter_playlist_name), ShadowToast.getTextOfLatestToast());
        // A different dialog is now the latest one, so a name is asked for again rather than the
        // prompt simply closing.
        assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        try (Cursor songs = page.databaseHelper.database.rawQuery(
                "SELECT * FROM tableSong WHERE PID <> 'PLAYLISTHISTORYID'", null)) {
            assertEquals(0, songs.getCount());
        }
    }
}
