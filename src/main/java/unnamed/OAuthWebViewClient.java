/*
 * Keeps the Google sign-in dialog's navigation inside its WebView. It watches for the redirect
 * that carries an authorization code. The code is posted once to Google's token endpoint, and
 * TokenCallback turns the answer into an access token. A token starts the channel import; no token
 * ends in the import-failed dialog.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Web client of the Google sign-in dialog (MainPage.showGoogleLoginDialog): the sign-in pages and
 * the redirect to the app's import page load inside the dialog instead of an outside browser.
 * The redirect carries the authorization code, which is traded for an access token at Google's
 * token endpoint; the import then goes on as after the account picker (AuthTokenTask).
 */
public final class OAuthWebViewClient extends WebViewClient {
    public static final String REDIRECT = "https://www.app.example/import";

    public final MainPage page;

    public OAuthWebViewClient(MainPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a URL that starts with REDIRECT and has a code parameter is handled. Every other
        // URL is loaded into the same WebView, and returning true stops any outside handling.
        String code = url.startsWith(REDIRECT) ? Uri.parse(url).getQueryParameter("code") : null;
        if (code == null) {
            view.loadUrl(url);
            return true;
        }
        // isFirebaseLogged is cleared when the dialog opens, so one sign-in exchanges one code.
        if (!page.isFirebaseLogged) {
            // The flag is set before the post, so a second redirect in the same dialog does not
            // exchange the code again.
            page.isFirebaseLogged = true;
            HttpClient2.post("https://oauth2.googleapis.com/token", new FormBody.Builder().add("code", code)
                    .add("client_id", "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com").add("redirect_uri", REDIRECT)
                    .add("grant_type", "authorization_code").build(), new TokenCallback(page));
        }
        // The dialog closes even when the code was not sent.
        page.currentDialog.dismiss();
        return true;
    }

    /** The token endpoint's answer: its access_token starts the import, else it ends as failed. */
    static final class TokenCallback extends ApiCallback {
        TokenCallback(MainPage page) {
            super(page);
        }

        @Override
        public void handleTraceResponse(String body, Response origin, Request request) {
            // The constructor always passes a MainPage, so the cast holds.
            MainPage page = (MainPage) context;
            String token = "";
            try {
                // optString gives "" when the field is missing. A parse failure, a null body
                // included, also leaves token as "".
                token = new JSONObject(body).optString("access_token");
            } catch (Exception e) {
            }
            if (token.isEmpty()) {
                // No token means failure; reportFailure also shows the import-failed dialog, with
                // the body as detail.
                reportFailure(body, origin, null);
                return;
            }
            // Kept like the account picker's token, so a later import skips the sign-in.
            page.lastAccount = token;
            // An empty list is passed in as fetchChannelDetails' list argument.
            AppUtils.fetchChannelDetails(page, token, new ArrayList<String>());
        }

        @Override
        public void reportFailure(String body, Response origin, Throwable e) {
            super.reportFailure(body, origin, e);
            AppUtils.showImportFailedDialog((MainPage) context, context.getResources().getString(R.string.failed_import), "GetTokenFailed", body);
        }
    }
}
