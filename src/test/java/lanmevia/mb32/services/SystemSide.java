/*
 * Plays the system's part in tests of MainPage. broadcast hands intents to the receivers the page
 * registered, and relay gives other components a context whose broadcasts take the same path.
 * bindPlayer completes the bind the page requested. bindPlayer must run after the page has
 * launched, since it reads the bind intent the page started. The binder it returns is the one the
 * page then holds.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import unnamed.PlaybackController;

/** Test support: the system's part for MainPage's receivers and its player service. */
final class SystemSide {
    private SystemSide() {
    }

    /**
     * Delivers a broadcast as Android does to the receivers that MainPage registered: each gets the
     * activity as its context (MainPage's receivers cast it to MainPage). Robolectric gives the
     * activity the application's base context, so its own delivery hands them the application.
     */
    static void broadcast(MainPage page, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper registered : Shadows.shadowOf(app).getRegisteredReceivers()) {
            // IntentFilter.match returns a negative code when the intent does not fit, so only
            // receivers whose filter accepts it are called; "test" is only the log tag of the
            // match.
            if (registered.intentFilter.match(app.getContentResolver(), intent, false, "test") >= 0) {
                // Each matching receiver is called synchronously on the test thread, in the order
                // the shadow lists them.
                registered.broadcastReceiver.onReceive(page, intent);
            }
        }
        // Runs whatever the receivers posted to the main looper, so results are in place before
        // the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A context for a component that MainPage's receivers hear from (MyService,
     * RemoteControlReceiver): what it sends is delivered as {@link #broadcast} does.
     */
    static Context relay(MainPage page) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void sendBroadcast(Intent intent) {
                broadcast(page, intent);
            }
        };
    }

    /**
     * Does what the system does for MainPage.bindPlayerService: creates the service from the
     * page's bind intent and hands the binder from onBind to the page's connection.
     */
    static PlaybackController bindPlayer(MainPage page) {
        // Takes the next service intent the page started. If the page started a different service
        // first, the assertion below fails.
        Intent bind = Shadows.shadowOf(page).getNextStartedService();
        assertEquals(WindowPlayerService.class.getName(), bind.getComponent().getClassName());
        // create() runs the service's onCreate before onBind, in the order the system uses.
        WindowPlayerService service = Robolectric.buildService(WindowPlayerService.class, bind).create().get();
        PlaybackController binder = (PlaybackController) service.onBind(bind);
        // The page's own connection receives the binder, so the page's fields end up set as after
        // a real bind.
        page.boundServiceConnection.onServiceConnected(new ComponentName(page, WindowPlayerService.class), binder);
        return binder;
    }
}
