/*
 * Tests ConnectionChangeReceiver against a video playing in the window player. Clearing the active
 * network must pause playback and show the no-network view. Restoring it must resume playback, or,
 * when the player page has not loaded, reload it with a longer idle timeout. The setup launches
 * MainPage, binds the player through SystemSide, switches to player mode and unpauses. It also
 * keeps the shadow connectivity manager and the original network, so networkChanges can swap the
 * active network and broadcast CONNECTIVITY_ACTION.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;
import unnamed.PlaybackController;

/** Losing the network pauses the video, getting it back resumes it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {
    private MainPage page;
    private PlaybackController binder;
    private ShadowConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void playingVideoInTheWindow() {
        // This field is static and outlives a test, so each test starts from the connected state.
        ConnectionChangeReceiver.lastNetworkConnected = true;
        page = TestHost.launchMainPage().get();
        binder = SystemSide.bindPlayer(page);
        binder.service.setPlayerMode();
        page.handlePlayerState(1);
        binder.setPaused(false);
        ConnectivityManager manager = page.getSystemService(ConnectivityManager.class);
        connectivity = Shadows.shadowOf(manager);
        // The network present at start is kept, so the tests can restore it after setting null.
        network = manager.getActiveNetworkInfo();
    }

    private void networkChanges(NetworkInfo active) {
        connectivity.setActiveNetworkInfo(active);
        // The active network is changed before the broadcast is delivered through SystemSide, so
        // the receiver reads the new state.
        SystemSide.broadcast(page, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void lossPausesTheVideoAndRegainResumesIt() {
        // The player page has loaded and reported ready.
        MainPage.playerReady = true;
        // With both playerReady and hasPlayerLoaded true, regaining the network takes the resume
        // path rather than a reload.
        page.hasPlayerLoaded = true;
        View noNetwork = WindowPlayerService.rootView.findViewById(R.id.mainpage_videoplayer_nonet);

        // A null active network counts as no connection.
        networkChanges(null);
        assertFalse(binder.service.isPlaying());
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        page.handlePlayerState(2);
        networkChanges(network);
        assertTrue(binder.service.isPlaying());
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    @Test
    public void regainBeforeThePlayerLoadedReloadsItAndWaitsLonger() {
        MainPage.playerReady = false;
        // The timeout is static, so the expected value is measured from whatever it holds before
        // the changes.
        int timeout = MainPage.idleTimeoutMs;
        networkChanges(null);
        networkChanges(network);
        // Regaining the network before the player is ready adds 15000 ms to the idle timeout; for
        // example, 30000 becomes 45000.
        assertEquals(timeout + 15000, MainPage.idleTimeoutMs);
        // A pending message 2 on bindingHelper is the sign of the reload this test looks for.
        assertTrue(page.bindingHelper.hasMessages(2));
    }
}
