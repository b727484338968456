/*
 * Walks the YouTube import through MainPage. An account chosen in the picker, or a code from the
 * web sign-in, yields an access token. The channels and playlists requests to a MockWebServer
 * carry that token as access_token, and the resulting playlists are offered in a dialog. showsText
 * and findWebView search a dialog's view tree for a text or for the sign-in WebView. Without a
 * stored token, the import ends with a failure dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.TestHost;
import lanmevia.mb32b.R;

/** The Google account picked for the YouTube import, its token and its playlists. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeImportDialogTest {
    private static final String ACCOUNT = "ann@example.com";

    /** The account picker (request 1000) answers with the account. */
    private static void pickAccount(MainPage page) throws Exception {
        // onActivityResult is called directly, as it would be after the picker returns, with only
        // the account name in the result.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        Answers.settle();
    }

    /**
     * Depth-first search of the view tree that matches on substring, so a label holding more than
     * the text still counts.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pickedAccountsPlaylistsAreOfferedForImport() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server,
                "/youtube/v3/channels", "{\"items\":[{\"contentDetails\":{\"relatedPlaylists\":{\"likes\":\"LL1\"}}}]}",
                "/youtube/v3/playlists", "{\"pageInfo\":{\"totalResults\":1},\"items\":[{\"id\":\"PL1\",\"snippet\":{\"title\":\"Road trip\"}}]}");
        MainPage page = TestHost.launchMainPage().get();
        // The device holds the Google account with a YouTube token.
        AccountManager accounts = AccountManager.get(page);
        Account account = new Account(ACCOUNT, "com.google");
        accounts.addAccountExplicitly(account, null, null);
        // The token is stored under AuthTokenTask.SCOPE, and the requests checked below must use
        // it.
        accounts.setAuthToken(account, AuthTokenTask.SCOPE, "ya29-token");

        pickAccount(page);
        RecordedRequest channels = Answers.take(server, "/youtube/v3/channels");
        // Both the channels request and the playlists request must carry the stored token.
        assertEquals("ya29-token", channels.getUrl().queryParameter("access_token"));
        assertEquals("ya29-token", Answers.take(server, "/youtube/v3/playlists").getUrl().queryParameter("access_token"));
        Answers.settle();

        // lastAccount ends up holding the token itself, not the account name.
        assertEquals("ya29-token", page.lastAccount);
        View picker = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(showsText(picker, "Road trip"));
        // Besides the listed playlist, the picker must offer an entry with the liked_videos text,
        // and the channels answer names a likes playlist.
        assertTrue(showsText(picker, page.getString(R.string.liked_videos)));
    }

    @Test
    public void accountWithoutTokenEndsTheImport() throws Exception {
        MainPage page = TestHost.launchMainPage().get();
        // No account or token is added in this test, so picking the account finds no token.
        pickAccount(page);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(showsText(failed.getWindow().getDecorView(), page.getString(R.string.failed_import)));
        // On failure lastAccount is left empty.
        assertEquals("", page.lastAccount);
    }

    /**
     * Returns the first WebView found depth-first, or null. The loop condition skips views that
     * are not groups.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signInRedirectsCodeIsTradedForTheImport() throws Exception {
        TestHost.newDevice();
        MockWebServer server = TestHost.startServer();
        Answers.serve(server, "/token", "{\"access_token\":\"ya29-web\"}",
                "/youtube/v3/channels", "{\"items\":[]}",
                "/youtube/v3/playlists", "{\"pageInfo\":{\"totalResults\":1},\"items\":[{\"id\":\"PL1\",\"snippet\":{\"title\":\"Road trip\"}}]}");
        MainPage page = TestHost.launchMainPage().get();
        page.showGoogleLoginDialog();
        WebView web = findWebView(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());

        // The sign-in page redirects to the import address with its code.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app.example/import?code=4/abc");
        // The code is posted to /token form-encoded, so its slash appears as %2F.
        assertTrue(Answers.take(server, "/token").getBody().utf8().contains("code=4%2Fabc"));
        Answers.settle();
        // The token from the /token answer, not a token stored on the device, signs the playlists
        // request.
        assertEquals("ya29-web", Answers.take(server, "/youtube/v3/playlists").getUrl().queryParameter("access_token"));
        Answers.settle();

        // As on the picker path, lastAccount holds the token.
        assertEquals("ya29-web", page.lastAccount);
        assertTrue(showsText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Road trip"));
    }
}
