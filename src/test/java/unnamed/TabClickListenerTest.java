/*
 * Clicks MainPage's bottom tab buttons and checks three things: the page each tab shows, the icon
 * resource of each tab's ImageView, and the lasttab value stored through SettingsCache. Every
 * click idles the main looper so that the tab switch finishes before the checks run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/** The bottom tabs switch the page, mark the chosen one and remember the last one. */
@RunWith(RobolectricTestRunner.class)
public class TabClickListenerTest {
    private static void click(MainPage page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int icon(MainPage page, int id) {
        // getCreatedFromResId gives the resource the drawable came from, so icons are compared by
        // resource id instead of by drawable object.
        return Shadows.shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onlyTheChosenTabLooksSelected() {
        MainPage page = TestHost.launchMainPage().get();
        // A tab not chosen yet shows its icon too.
        assertEquals(AppUtils.themeSettingsIcons[0], icon(page, R.id.iv_more));
        click(page, R.id.btn_playlists);
        click(page, R.id.btn_newsfeed);
        // After the user moves on, playlists is back to its plain icon, while the newly chosen
        // newsfeed uses the white variant.
        assertEquals(AppUtils.themePlaylistIcons[0], icon(page, R.id.iv_playlists));
        assertEquals(AppUtils.themeNewsfeedIconsWhite[0], icon(page, R.id.iv_newsfeed));
    }

    @Test
    public void eachTabShowsItsPage() {
        MainPage page = TestHost.launchMainPage().get();

        click(page, R.id.btn_playlists);
        // currentPageId and the stored lasttab use different numbers: playlists is page 0 but
        // lasttab 1.
        assertEquals(0, page.currentPageId);
        assertSame(page.pageController, page.fragmentStack.lastElement());
        assertEquals(1, SettingsCache.getInt(page, 0, "lasttab"));

        click(page, R.id.btn_newsfeed);
        assertEquals(12, page.currentPageId);
        assertSame(page.browseFragment, page.fragmentStack.lastElement());

        click(page, R.id.btn_discover);
        assertEquals(1, page.currentPageId);

        click(page, R.id.btn_more);
        // The more tab shows discoverFragment on top under page id 3 and stores lasttab 5.
        assertEquals(3, page.currentPageId);
        assertSame(page.discoverFragment, page.fragmentStack.lastElement());
        assertEquals(5, SettingsCache.getInt(page, 0, "lasttab"));

        click(page, R.id.btn_tv);
        // The tv tab pushes a BrowseFragment and stores lasttab 6.
        assertTrue(page.fragmentStack.lastElement() instanceof BrowseFragment);
        assertEquals(6, SettingsCache.getInt(page, 0, "lasttab"));
    }
}
