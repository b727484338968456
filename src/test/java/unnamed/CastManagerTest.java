/*
 * Robolectric tests of how the bound player's media-route button reaches a CastManager. With a
 * manager set as adController.delegate, connecting the player's binder hands it the button and the
 * page's binder. The button stays gone while no receiver is found. Without a manager the button is
 * gone too, even after the player's layout pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MainPageSystemTest;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.services.WindowPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The cast manager takes over the player's route button, hidden while no receiver is near. */
@RunWith(RobolectricTestRunner.class)
public class CastManagerTest {
    @Test
    public void boundPlayerHandsItsRouteButtonToTheCastManager() {
        // playerToBind supplies the service whose binder is passed to the page's connection below.
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        // What the page's helper builds where Play services are present (the stand-in has none).
        CastManager cast = new CastManager(page);
        // The manager is set as the delegate before the connection, because onServiceConnected is
        // where the button is handed over.
        page.adController.delegate = cast;
        page.boundServiceConnection.onServiceConnected(new ComponentName(page, WindowPlayerService.class), player.binder);
        // Runs the work posted by the connection before the button is checked.
        ShadowLooper.idleMainLooper();

        assertSame(player.mediaRouteButton, cast.routeButton);
        assertSame(page.playerBinder, cast.host);
        assertNotNull(cast.routeButton.applicationContext);
        assertSame(cast.routeSelector, cast.routeButton.getRouteSelector());
        // Shown, it draws its cast indicator.
        assertNotNull(cast.routeButton.remoteIndicatorDrawable);
        // No cast receiver on this network: the button stays out of the way.
        assertEquals(View.GONE, player.mediaRouteButton.getVisibility());
        // The player's layout pass asks the same manager again.
        player.setPlayerMode();
        // After the layout pass the visibility is still GONE, so setPlayerMode does not override
        // the manager's choice.
        assertEquals(View.GONE, player.mediaRouteButton.getVisibility());
    }

    @Test
    public void withoutTheCastManagerThePlayerShowsNoRouteButton() {
        // Cast is off by default, so the page's helper creates no cast manager.
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        page.boundServiceConnection.onServiceConnected(new ComponentName(page, WindowPlayerService.class), player.binder);
        ShadowLooper.idleMainLooper();
        player.setPlayerMode();
        assertEquals(View.GONE, player.mediaRouteButton.getVisibility());
    }
}
