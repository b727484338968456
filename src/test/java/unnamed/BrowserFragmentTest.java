/*
 * Covers the two ways an address reaches a browser view. The privacy row opens a BrowserFragment
 * on the page. The floating player's WebViewClient stops addresses outside the "playerwhitelist"
 * setting and asks about them in a dialog. On yes, the address loads in the page's WebView, shown
 * in a second dialog. The second test prepares the player through MainPageSystemTest.playerToBind
 * before launching the page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MainPageSystemTest;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32b.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings links open in the in-app browser; the player's redirects are asked about first. */
@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    @Test
    public void privacyRowOpensThePageInTheInAppBrowser() {
        MainPage page = TestHost.launchMainPage().get();
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        // The row is on the screen that the more button opened, after idling laid it out.
        page.findViewById(R.id.btn_settings_privacy).performClick();
        ShadowLooper.idleMainLooper();

        // The browser is the top of the page's fragment stack.
        BrowserFragment browser = (BrowserFragment) page.fragmentStack.lastElement();
        assertEquals(ActionClickListener.PRIVACY_URL, Shadows.shadowOf(browser.webView).getLastLoadedUrl());
        // Links to other apps leave the browser for the app that handles them.
        Shadows.shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "mailto:help@example.com");
        // The client's override was called directly, as the WebView would call it for a link, and
        // the page then started an activity with the address as its data.
        Intent mail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("mailto:help@example.com", mail.getDataString());
    }

    @Test
    public void playerRedirectIsAskedAboutThenShownInADialog() {
        WindowPlayerService player = MainPageSystemTest.playerToBind();
        MainPage page = TestHost.launchMainPage().get();
        // What the system hands the player on binding: the page's messenger.
        player.onBind(new Intent(page, WindowPlayerService.class).putExtra("messenger", page.messenger));
        // The whitelist is a JSON array of host names, set after binding and before any address is
        // checked.
        SettingsCache.putString(page, "playerwhitelist", "[\"youtube.com\"]");

        WebView playerView = WindowPlayerService.webView;
        // true means the player's WebView does not load the address itself.
        assertTrue(Shadows.shadowOf(playerView).getWebViewClient().shouldOverrideUrlLoading(playerView, "https://promo.example/offer"));
        ShadowLooper.idleMainLooper();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message ends with the address, so the user sees where it leads before
        // agreeing.
        assertTrue(Shadows.shadowOf(ask).getMessage().toString().endsWith("https://promo.example/offer"));

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // On yes, the address loads in the page's own WebView, not in the player's.
        assertEquals("https://promo.example/offer", Shadows.shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.activeDialog2.isShowing());
        // Allowed addresses load in the player without asking.
        assertFalse(Shadows.shadowOf(playerView).getWebViewClient().shouldOverrideUrlLoading(playerView, "https://www.youtube.com/embed/x"));
    }
}
