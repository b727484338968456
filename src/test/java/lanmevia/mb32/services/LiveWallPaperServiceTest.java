/*
 * Tests that LiveWallPaperService creates a new WallpaperEngine on every onCreateEngine call, and
 * that the engine keeps its draw runnable posted on its handler only while visible.
 */
package lanmevia.mb32.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WallpaperEngine;

/** The live wallpaper draws while it is visible and stops when it is hidden. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallPaperServiceTest {
    @Test
    public void drawsOnlyWhileVisible() {
        LiveWallPaperService service = Robolectric.setupService(LiveWallPaperService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        // Two calls must give two distinct engines, so each one carries its own handler and
        // runnable.
        assertNotSame(engine, service.onCreateEngine());

        engine.onVisibilityChanged(true);
        // Becoming visible posts drawRunnable, and hasCallbacks confirms it is queued on the
        // engine's handler.
        assertTrue(engine.handler.hasCallbacks(engine.drawRunnable));
        engine.onVisibilityChanged(false);
        // Becoming hidden removes it, so no further frames are scheduled.
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }
}
