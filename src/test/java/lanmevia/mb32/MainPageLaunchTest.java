/*
 * Runs the app's start paths under Robolectric: the application's own setup, the launcher's first
 * start through onboarding into MainPage, and a normal launch. It also covers MainPage started
 * without the launcher, and tab and playlist extras delivered to a running page. Tests that depend
 * on stored state begin with TestHost.newDevice.
 */
package lanmevia.mb32;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32b.R;

/**
 * The application starts, the onboarding and the launcher lead to MainPage,
 * notification extras open their page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageLaunchTest {
    @Test
    public void applicationStartsWithIdsAndServerQuery() {
        // Robolectric creates the application before the test, so its setup has already run.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(MyApplication.initialized);
        String uuid = unnamed.SettingsCache.getUniqueUuid(app);
        assertFalse(uuid.isEmpty());
        // The group id is the fixed prefix followed by one letter from A to H.
        assertTrue(unnamed.SettingsCache.getString(app, "localgroupid", "").matches("20180104group[A-H]"));
        assertTrue(unnamed.HttpClient2.appQuery.contains("appId=lanmevia.mb32b"));
        // The query must carry the same uuid that getUniqueUuid returned above.
        assertTrue(unnamed.HttpClient2.appQuery.contains("uuid=" + uuid));
    }

    @Test
    public void firstStartShowsOnboardingWhoseCallToActionLeadsToMainPage() throws Exception {
        TestHost.newDevice();
        TestHost.startServer();
        // setup runs create, start and resume.
        MixerBox launcher = Robolectric.buildActivity(MixerBox.class).setup().get();
        // Runs what the launcher posted to the main looper, which includes starting onboarding.
        ShadowLooper.idleMainLooper();
        Intent onboarding = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals("lanmevia.mb32.onboarding.OnBoardingActivity", onboarding.getComponent().getClassName());

        android.app.Activity page = Robolectric.buildActivity(
                lanmevia.mb32.onboarding.OnBoardingActivity.class, onboarding).setup().get();
        page.findViewById(R.id.tv_main_cta).performClick();
        ShadowLooper.idleMainLooper();
        // The intent MainPage gets is read back and must carry the login and favorite-artists
        // extras.
        Intent main = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        // isLogIn is only checked as a key, so any value, null included, passes.
        assertTrue(main.getExtras().containsKey("isLogIn"));
        assertTrue(main.hasExtra("fav_artists"));

        // The first start is day 0, when the day-0 guides show (they also want this version).
        MainPage first = Robolectric.buildActivity(MainPage.class, main).setup().get();
        assertEquals(0, ((MyApplication) first.getApplication()).daysSinceFirstLaunch);
        assertTrue(((MyApplication) first.getApplication()).isFirstDay);
        assertEquals(20137, unnamed.SettingsCache.getInt(first, -1, "firstinstallversion"));

        // Only the first start scans the local music (its answer is fav_artists).
        MixerBox again = Robolectric.buildActivity(MixerBox.class).setup().get();
        // The intent read next is the second launcher's own, since the earlier intents were
        // already taken.
        ShadowLooper.idleMainLooper();
        assertFalse(Shadows.shadowOf(again).getNextStartedActivity().hasExtra("fav_artists"));
    }

    @Test
    public void launcherLeadsToMainPageWithItsTabs() {
        MainPage page = TestHost.launchMainPage().get();
        assertFalse(page.isFinishing());
        View tabs = page.findViewById(R.id.ll_bottomtab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(5, ((android.view.ViewGroup) tabs).getChildCount());
        assertNotNull(page.fragmentStack);
    }

    @Test
    public void withoutTheLauncherMainPageGoesBackToIt() {
        TestHost.newDevice();
        // Finishing in onCreate, it gets no other lifecycle call.
        MainPage page = Robolectric.buildActivity(MainPage.class, new Intent()).create().get();
        assertTrue(page.isFinishing());
        // The only started activity is the launcher, which the page sends the user back to.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MixerBox.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void notificationExtrasOpenTheTabOrPlaylistTheyName() {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();

        // onNewIntent delivers the extras to the page that is already running, and idling lets the
        // posted page changes finish before the check.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 5));
        ShadowLooper.idleMainLooper();
        // Tab numbers and page ids differ: tab 5 selects page 3.
        assertEquals(3, page.currentPageId);

        // An unknown tab falls back to the search tab.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 42));
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.currentPageId);

        // With a playlist id, tab 1 opens that playlist's song page on top of the stack rather
        // than just a tab.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("tab", 1)
                .putExtra("playlistId", "pl-7").putExtra("playlistName", "Road songs"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.fragmentStack.lastElement() instanceof SongFragment);
    }
}
