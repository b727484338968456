/*
 * Checks how the page behaves when no ad fills. After launch, the banner controller records a
 * shown time, keeps the banner hidden at zero height and queues a retry. A return after more than
 * two minutes away asks for an interstitial whose failed load is recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The ad stand-ins fill nothing; the page falls back to no banner and no interstitial. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdControllerTest {
    @Test
    public void unfilledBannerLeavesTheBannerAreaEmptyAndRetriesLater() {
        MainPage page = TestHost.launchMainPage().get();
        // Runs main-looper tasks due within two seconds of looper time, so the ad load and its
        // failure complete.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        BannerAdController banner = page.adHelper;
        // The shown time is set by the attempt even though nothing filled.
        assertTrue(banner.nativeAdShownTime > 0);
        assertEquals(Boolean.FALSE, banner.bannerVisible);
        assertEquals(0, banner.nativeBannerLayout.getChildCount());
        assertEquals(0, banner.bannerLayout.getLayoutParams().height);
        // The retry is checked as a message with what 4 still queued on the controller's handler.
        assertTrue(banner.handler.hasMessages(4));
    }

    @Test
    public void returnAfterTwoMinutesAsksForAnInterstitialThatNeverFills() {
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // Turns on the interstitial at session start before the page is left.
        SettingsCache.putBoolean(page, "showinterstitialatsessionstart", true);
        controller.pause().stop();
        // putLong takes the value first and the context last, unlike putBoolean. The stored leave
        // time is backdated three minutes, past the two the test name gives.
        SettingsCache.putLong(Calendar.getInstance().getTimeInMillis() - 3 * 60 * 1000L, "laststartbackgroundtime", page);

        // restart() runs onStart as well.
        controller.restart().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AdManager ads = AdManager.getInstance(page);
        assertFalse(ads.isInterstitialReady());
        // The failed load starts the gap before the next try, and the page is usable.
        assertTrue(SettingsCache.getLong(-1L, "lasthighcpminterstitialtime", page) > 0);
        // bottomView may not exist; either way it must not be showing.
        assertTrue(page.bottomView == null || page.bottomView.getVisibility() != View.VISIBLE);
    }
}
