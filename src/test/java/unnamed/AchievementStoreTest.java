/*
 * Tests the coin features against a local MockWebServer that Answers fills by server method. The
 * program's other requests at launch therefore get "{}" and do not disturb the one under test. The
 * redeem tests go in through MainPage, either with a new intent carrying a link or by calling
 * AchievementStore.redeemCoins directly. The achievements test goes through the settings row. The
 * coin info tests run VirtualCurrencyInitService and read its "updateVirtualCurrency" broadcast.
 * Each test starts its own server and closes it at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32.virtualcurrency.VirtualCurrencyInitService;
import lanmevia.mb32b.R;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.SocketEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The free-coins link redeems its token; the achievements page lists the server's
 * achievements; the coin info keeps ads unless bought.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementStoreTest {
    @Test
    public void freeCoinsLinkRedeemsItsTokenAndShowsTheAnswer() throws Exception {
        MockWebServer server = TestHost.startServer();
        // Only the redeem method answers with a body, and the message in it is the text the dialog
        // must show.
        Answers.serve(server, "redeem", "{\"redeem\":{\"success\":true,\"message\":\"You got 50 coins\"}}");
        ActivityController<MainPage> controller = TestHost.launchMainPage();
        MainPage page = controller.get();
        // Forgets dialogs shown during launch, so the latest dialog below is the redeem answer.
        ShadowDialog.reset();

        // The link goes in the "data" extra of a new intent; its last path part is the token the
        // request must carry.
        controller.newIntent(new Intent(page, MainPage.class).putExtra("data", "https://m.example/free-coins/TK42"));
        // take skips other requests until one for redeem arrives. It returns null after three
        // quiet seconds, which would fail here with a NullPointerException.
        assertEquals("TK42", Answers.take(server, "redeem").getUrl().queryParameter("token"));
        // The answer arrives on a network thread, so the dialog appears only after the main looper
        // has run the posted result.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You got 50 coins", ((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());
        // The balance is fetched again after a redeem.
        Intent refresh;
        // Drains the page's started services until the coin info service turns up; null means the
        // queue ran out without it.
        do {
            refresh = Shadows.shadowOf(page).getNextStartedService();
        } while (refresh != null && !refresh.getComponent().getClassName().equals(VirtualCurrencyInitService.class.getName()));
        assertNotNull(refresh);
        server.close();
    }

    @Test
    public void achievementsRowListsTheServersAchievements() throws Exception {
        MockWebServer server = TestHost.startServer();
        // One achievement with a reward of 10; the row must show its title and amount.
        Answers.serve(server, "getVirtualCurrencyUserPage", "{\"getVirtualCurrencyUserPage\":{\"items\":["
                + "{\"type\":\"achievement\",\"title\":\"First search\",\"reward\":{\"amount\":10}}]}}");
        MainPage page = TestHost.launchMainPage().get();
        // The settings screen opens from the more button, and idling lets its fragment lay out
        // before the row is clicked.
        page.findViewById(R.id.btn_more).performClick();
        ShadowLooper.idleMainLooper();
        page.discoverFragment.getView().findViewById(R.id.btn_settings_achievement).performClick();
        // After the click, the achievements page is the top of the page's fragment stack.
        VectorListFragment achievements = (VectorListFragment) page.fragmentStack.lastElement();
        // Waits until the server's items are parsed into the fragment's list.
        Answers.waitFor(() -> achievements.items != null && !achievements.items.isEmpty());

        // Builds the first row through the adapter directly, with no parent layout pass needed.
        View row = achievements.listView.getAdapter().getView(0, null, achievements.listView);
        assertEquals("First search", ((TextView) row.findViewById(R.id.achievement_tv_main)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.achievement_tv_side)).getText().toString());
        server.close();
    }

    @Test
    public void refusedRedeemAsksToTryAgain() throws Exception {
        MockWebServer server = TestHost.startServer();
        // A null body makes the redeem method answer with status 500.
        Answers.serve(server, "redeem", null);
        MainPage page = TestHost.launchMainPage().get();
        // Called directly, without a link, with the same token as the first test.
        AchievementStore.redeemCoins(page, "TK42");
        Answers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.try_again_later), ShadowToast.getTextOfLatestToast());
        server.close();
    }

    /** The coin info service run on a new device, and the result it broadcasts. */
    private static Intent fetchCoinInfo() throws InterruptedException {
        TestHost.newDevice();
        // create() then startCommand() runs onCreate and onStartCommand, as a start by the system
        // would.
        Robolectric.buildService(VirtualCurrencyInitService.class, new Intent()).create().startCommand(0, 1);
        // The wait ends once the application shadow has recorded a sent broadcast.
        Answers.waitFor(() -> !Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // The first recorded broadcast must be the coin info update.
        Intent update = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("updateVirtualCurrency", update.getAction());
        return update;
    }

    @Test
    public void coinInfoWithoutTheAdRemovalPurchaseKeepsAds() throws Exception {
        MockWebServer server = TestHost.startServer();
        // The bought expenditures hold only an app theme, so isPremium must stay false; the
        // deposit of 120 must be stored.
        Answers.serve(server, "getVirtualCurrencyInfo", "{\"getVirtualCurrencyInfo\":{\"enabled\":true,"
                + "\"deposit\":120,\"boughtExpenditures\":{\"appTheme\":{\"appThemeDefault\":1}}}}");
        Intent update = fetchCoinInfo();
        // The default is false, so this passes only if the extra is present and true.
        assertTrue(update.getBooleanExtra("success", false));
        // The deposit is stored in the "VIRTUAL_CURRENCY_SETTING" preferences; the default of 0
        // fails the check if nothing was written.
        assertEquals(120, RuntimeEnvironment.getApplication().getSharedPreferences("VIRTUAL_CURRENCY_SETTING", 0).getInt("deposit", 0));
        assertFalse(AchievementStore.isPremium(RuntimeEnvironment.getApplication()));
        server.close();
    }

    @Test
    public void coinInfoCutOffMidwayIsReportedAsAFailure() throws Exception {
        MockWebServer server = TestHost.startServer();
        // No dispatcher is set, so this queued response answers the first request. Its body is
        // sent and then the connection is shut, leaving the client with a cut-off answer.
        server.enqueue(new MockResponse.Builder().body("{\"getVirtualCurrencyInfo\":{\"enabled\":true}}")
                .onResponseBody(SocketEffect.ShutdownConnection.INSTANCE).build());
        Intent update = fetchCoinInfo();
        // The default is true, so this passes only if the service put the extra as false.
        assertFalse(update.getBooleanExtra("success", true));
        server.close();
    }
}
