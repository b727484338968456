/*
 * Exercises the page behind btn_more through real clicks under Robolectric. openSettings taps the
 * bottom button, lets the main looper run and takes the top of MainPage's fragmentStack, and click
 * does the same for a row inside the fragment. Row effects are read from started intents, the
 * pushed BrowserFragment, coin fields filled from a served getVirtualCurrencyInfo answer, and the
 * SettingsCache keys that Facebook login and logout set or clear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mockwebserver3.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MixerBox;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * The settings rows act through ActionClickListener, the coin rows once the coin state has
 * come; Facebook login and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * The cast holds only if btn_more has pushed the settings page by the time the looper idles.
     */
    private static MoreFragment openSettings(MainPage page) {
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        return (MoreFragment) page.fragmentStack.lastElement();
    }

    /**
     * Idling the main looper after the click lets posted work, such as a dialog or a fragment
     * change, finish before the caller asserts.
     */
    private static void click(MoreFragment settings, int id) {
        settings.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        MainPage page = TestHost.launchMainPage().get();
        MoreFragment settings = openSettings(page);
        // No vote address is stored.
        assertEquals(View.GONE, settings.voteForFeaturesButton.getVisibility());

        click(settings, R.id.btn_invite);
        Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the app's own package name as an id= value, so it follows
        // whatever package the build uses.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + page.getPackageName()));

        click(settings, R.id.btn_settings_version_tv);
        // Tapping the version row adds the unique UUID kept by SettingsCache to the version text.
        assertTrue(settings.versionText.getText().toString().contains(SettingsCache.getUniqueUuid(page)));

        click(settings, R.id.btn_settings_privacy);
        BrowserFragment web = (BrowserFragment) page.fragmentStack.lastElement();
        // The privacy row pushes a BrowserFragment whose url is the PRIVACY_URL constant.
        assertEquals(ActionClickListener.PRIVACY_URL, web.url);
    }

    @Test
    public void coinRowsShowTheBalanceOnceTheCoinStateArrives() throws Exception {
        MockWebServer server = TestHost.startServer();
        // A removal of ads bought long ago has expired.
        Answers.serve(server, "getVirtualCurrencyInfo", "{\"getVirtualCurrencyInfo\":{\"enabled\":true,\"deposit\":120,"
                + "\"boughtExpenditures\":{\"removeBannerAd\":{\"week\":{\"expireTimestamp\":86400}}}}}");
        MainPage page = TestHost.launchMainPage().get();
        // MainPage's start fetches the coin state; its answer ends in "initVirtualCurrency".
        Answers.waitFor(() -> page.isInForeground2);
        // Its "launch" event is answered by one more fetch.
        Shadows.shadowOf(page.getApplication()).clearStartedServices();
        // Service starts are how the coin fetch shows up here. After the first clear, the wait
        // ends only once the fetch answering the launch event has started. The second clear keeps
        // that fetch from being counted against the settings page below.
        Answers.waitFor(() -> Shadows.shadowOf(page.getApplication()).peekNextStartedService() != null);
        Shadows.shadowOf(page.getApplication()).clearStartedServices();
        // By now the coin state is already held, so opening settings must fill its rows without
        // starting another fetch, as the null check below proves.
        MoreFragment settings = openSettings(page);
        // The page fetches no coin state again (which would refresh the page, and so on).
        assertNull(Shadows.shadowOf(page.getApplication()).getNextStartedService());
        // With enabled true and the only removal purchase expired, the ads row is visible.
        assertEquals(View.VISIBLE, settings.adsLayout.getVisibility());

        assertEquals(View.VISIBLE, settings.themesButton.getVisibility());
        assertEquals(View.VISIBLE, settings.achievementButton.getVisibility());
        // The served deposit of 120 appears as plain digits.
        assertEquals("120", settings.coinText.getText().toString());
        server.close();
    }

    @Test
    public void cancelledFacebookLoginLeavesTheUserSignedOutAndLogoutClearsTheSignIn() {
        // An earlier start's launcher keeps its own login callback.
        TestHost.launchMainPage();
        MainPage page = TestHost.launchMainPage().get();
        MoreFragment settings = openSettings(page);
        // While signed out, the Facebook row reads btn_login.
        assertEquals(page.getString(R.string.btn_login), settings.facebookText.getText().toString());

        // The Facebook stand-in has no account: its login answers "cancelled" to the page that
        // started it, and no launcher starts a signed-in MainPage.
        Shadows.shadowOf(page).clearNextStartedActivities();
        click(settings, R.id.btn_settings_facebook);
        Intent login = Shadows.shadowOf(page).getNextStartedActivity();
        // The cancelled result is delivered to the page that started the login.
        Shadows.shadowOf(page).receiveResult(login, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // MixerBox.instance starting no activity shows that the cancel did not lead to a signed-in
        // restart.
        assertNull(Shadows.shadowOf(MixerBox.instance).getNextStartedActivity());
        assertEquals(page.getString(R.string.btn_login), settings.facebookText.getText().toString());

        // A signed-in start, as the launcher makes it.
        AppUtils.navigateToPage(MixerBox.instance, true, null, true);
        Intent start = Shadows.shadowOf(MixerBox.instance).getNextStartedActivity();
        // The signed-in page is built from the exact intent navigateToPage produced, so it carries
        // the same extras a real start would.
        MainPage signedIn = Robolectric.buildActivity(MainPage.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        // The sign-in is written straight into SettingsCache: islogin true, a Facebook token and a
        // myinfo JSON with an empty playlist. These are the three values that logout is checked to
        // clear.
        SettingsCache.setLogin(signedIn, true);
        SettingsCache.putString(signedIn, "facebooktoken", "fb-token");
        SettingsCache.putString(signedIn, "myinfo", "{\"playlist\":[]}");
        settings = openSettings(signedIn);
        assertEquals(signedIn.getString(R.string.settings_btn_logout), settings.facebookText.getText().toString());
        click(settings, R.id.btn_settings_facebook);
        // Logout asks for confirmation, and the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The default of true means this passes only if logout stored false, not if it merely left
        // the key absent.
        assertFalse(SettingsCache.getBoolean(signedIn, "islogin", true));
        assertEquals("", SettingsCache.getFacebookToken(signedIn));
        assertEquals("", SettingsCache.getString(signedIn, "myinfo", ""));
        Intent restart = Shadows.shadowOf(signedIn).getNextStartedActivity();
        // Logout restarts MainPage with isLogIn false, and the default of true makes a missing
        // extra fail.
        assertFalse(restart.getBooleanExtra("isLogIn", true));
    }
}
