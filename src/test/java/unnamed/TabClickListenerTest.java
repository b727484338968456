package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/** Job 28: the bottom tabs switch the page and remember the last one. */
@RunWith(RobolectricTestRunner.class)
public class TabClickListenerTest {
    private static void click(MainPage page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainPage page = TestHost.launchMainPage().get();

        click(page, R.id.btn_playlists);
        assertEquals(0, page.currentPageId);
        assertSame(page.pageController, page.fragmentStack.lastElement());
        assertEquals(1, SettingsCache.getInt(page, 0, "lasttab"));

        click(page, R.id.btn_newsfeed);
        assertEquals(12, page.currentPageId);
        assertSame(page.browseFragment, page.fragmentStack.lastElement());

        click(page, R.id.btn_discover);
        assertEquals(1, page.currentPageId);

        click(page, R.id.btn_more);
        assertEquals(3, page.currentPageId);
        assertSame(page.discoverFragment, page.fragmentStack.lastElement());
        assertEquals(5, SettingsCache.getInt(page, 0, "lasttab"));

        click(page, R.id.btn_tv);
        assertTrue(page.fragmentStack.lastElement() instanceof BrowseFragment);
        assertEquals(6, SettingsCache.getInt(page, 0, "lasttab"));
    }
}
