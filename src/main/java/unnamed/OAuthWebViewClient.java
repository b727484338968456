package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import lanmevia.mb32.MainPage;

/**
 * Web client of the Google sign-in dialog (MainPage.showGoogleLoginDialog): the sign-in pages and
 * the redirect to the app's import page load inside the dialog instead of an outside browser.
 */
public final class OAuthWebViewClient extends WebViewClient {
    public final MainPage page;

    public OAuthWebViewClient(MainPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
