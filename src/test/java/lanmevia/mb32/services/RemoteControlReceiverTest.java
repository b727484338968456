/*
 * Follows a headset key from the manifest to the player. The first check proves the manifest
 * declares RemoteControlReceiver for MEDIA_BUTTON. Key events are then fed to a new receiver whose
 * context relays its "Earphone" broadcast to MainPage's registered receivers. The bound service
 * shows whether playback toggled.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import unnamed.PlaybackController;

/** Headset keys come as MEDIA_BUTTON and reach MainPage as the "Earphone" broadcast. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlReceiverTest {
    /**
     * Calls onReceive directly with SystemSide.relay as the context, because the relay's
     * sendBroadcast carries the receiver's output to the page's receivers and idles the main
     * looper.
     */
    private static void key(MainPage page, int action, int code) {
        // The "Earphone" broadcast that the receiver sends goes on as Android delivers it.
        new RemoteControlReceiver().onReceive(SystemSide.relay(page), new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
    }

    @Test
    public void headsetHookTogglesThePlayingVideo() {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> declared = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()), 0);
        // Only the first match is checked, so RemoteControlReceiver must be the first MEDIA_BUTTON
        // receiver declared for this package.
        assertEquals(RemoteControlReceiver.class.getName(), declared.get(0).activityInfo.name);

        MainPage page = TestHost.launchMainPage().get();
        PlaybackController binder = SystemSide.bindPlayer(page);
        // State 1 reported and the binder unpaused give the toggle a playing video to act on.
        page.handlePlayerState(1);
        binder.setPaused(false);

        // A press is a down and an up event; the up event is not passed on.
        key(page, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        // Still playing: the up event alone changed nothing.
        assertTrue(binder.service.isPlaying());

        key(page, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        // The down event reaches the page, and from playing the toggle ends at not playing.
        assertFalse(binder.service.isPlaying());
    }
}
