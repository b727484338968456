/*
 * Buys the cat theme through Settings, then Themes, against a MockWebServer that answers
 * consumeVirtualCurrency, and checks what that answer changes. buyCatTheme seeds the coin
 * preferences, walks to the theme list, confirms the purchase dialog and waits for the request.
 * The two tests then compare a success answer with a refusal. Success stores apptabtheme and
 * recolours the tabs; a refusal leaves both as they were.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/** A theme bought with coins is stored as apptabtheme and restyles the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    /** Settings, then Themes, with 500 coins and the cat theme offered for 300; taps its Unlock. */
    private static MainPage buyCatTheme(MockWebServer server, String consumeAnswer) throws Exception {
        // The answer must be registered before the page can send its request.
        Answers.serve(server, "consumeVirtualCurrency", consumeAnswer);
        MainPage page = TestHost.launchMainPage().get();
        // The themes row shows once MainPage's start has the coin state.
        Answers.waitFor(() -> page.isInForeground2);
        // commit writes the coin state synchronously, so the settings page built by the next click
        // already sees the deposit and the offer.
        page.getSharedPreferences(VirtualCurrency.PREFS, Context.MODE_PRIVATE).edit().putInt("deposit", 500)
                .putString("expenditure", "{\"appTheme\":{\"appThemeCat\":{\"title\":\"Cat\",\"subText\":\"Meow\",\"cost\":300}}}")
                .commit();
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        View themesRow = page.discoverFragment.getView().findViewById(R.id.btn_settings_themes);
        assertEquals(View.VISIBLE, themesRow.getVisibility());
        themesRow.performClick();
        ShadowLooper.idleMainLooper();

        ThemeListFragment themes = (ThemeListFragment) page.fragmentStack.lastElement();
        ListView list = themes.listView;
        // The default theme and the offered one.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the cat theme, which the adapter builds fresh here so that its Unlock button
        // can be clicked.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.btn_buy).performClick();
        // The confirmation text takes its number from the offer's cost of 300.
        assertEquals("Spend 300 coins?", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_tv)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecordedRequest consume = Answers.take(server, "consumeVirtualCurrency");
        assertNotNull(consume);
        // The request names the theme by its key in expenditure, appThemeCat, not by its title.
        assertEquals("appThemeCat", consume.getUrl().queryParameter("expenditure"));
        Answers.settle();
        return page;
    }

    @Test
    public void boughtThemeIsStoredAndRestylesTheTabs() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        MainPage page = buyCatTheme(server,
                "{\"consumeVirtualCurrency\":{\"success\":true,\"title\":\"Done\",\"message\":\"Enjoy\"}}");
        assertEquals("appThemeCat", SettingsCache.getString(page, "apptabtheme", ""));
        // The playlists tab background is expected to change to the light colour at index 13 of
        // themeHexColorsLight.
        int cat = Color.parseColor(AppUtils.themeHexColorsLight[13]);
        assertEquals(cat, ((ColorDrawable) page.findViewById(R.id.btn_playlists).getBackground()).getColor());
    }

    @Test
    public void refusedPurchaseKeepsTheTheme() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        MainPage page = buyCatTheme(server,
                "{\"consumeVirtualCurrency\":{\"success\":false,\"title\":\"Sorry\",\"message\":\"Not now\"}}");
        // success false must leave apptabtheme unset, so the read returns its fallback, and
        // defaultTab must stay appThemeDefault.
        assertEquals("", SettingsCache.getString(page, "apptabtheme", ""));
        assertEquals("appThemeDefault", page.defaultTab);
    }
}
