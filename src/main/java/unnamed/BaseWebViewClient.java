/*
 * Decides, for each link a page opens, whether the WebView loads it or an Intent hands it to
 * another app. The WebView callback passes its Activity context on to the three-argument method,
 * and openUrl, openLink and handleScheme call that same method, so every path follows the same
 * rules. Subclasses override onAction and onResult, which do nothing here.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * Opens the links of the app's own ads and announcement pages (full-page "IAA" dialogs, the web
 * dialog of MainPage): web addresses load in the page's WebView, or in the browser when there is
 * no WebView; store, intent and other app links go to the app that handles them. Subclasses
 * (MainWebClient, ResultCallback) add their own handling of app actions and results.
 */
public class BaseWebViewClient extends WebViewClient {
    /** Kind of the last client created (1 ad links, 2 MainPage's web dialog). */
    public static int value;

    public final int kind;

    public BaseWebViewClient(int kind) {
        this.kind = kind;
        // Each new client overwrites value, so value holds the kind of the most recently
        // constructed client.
        value = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starting an activity needs an Activity; with any other context the WebView loads the
        // link itself.
        if (view.getContext() instanceof Activity) {
            return shouldOverrideUrlLoading((Activity) view.getContext(), view, url);
        }
        return false;
    }

    /** True when the link was handed to another app, false when the WebView should load it. */
    public boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        // An empty or null link is swallowed: true tells the WebView not to load it.
        if (url == null || url.length() == 0) {
            return true;
        }
        // Web links load in place only when there is a WebView. Without one they fall through to
        // an ACTION_VIEW intent, which opens the browser.
        if ((url.startsWith("http://") || url.startsWith("https://")) && view != null) {
            return false;
        }
        Intent intent;
        try {
            // An intent: link is parsed into the intent it describes. Any other scheme, such as
            // market:, becomes ACTION_VIEW on the parsed address.
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            // An intent link that cannot be parsed is dropped and nothing opens.
            return true;
        }
        if (url.startsWith("intent:")) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Requiring BROWSABLE and clearing the component and selector keep a page from naming
            // the activity it reaches. Only activities that accept browser links can match.
            intent.setComponent(null);
            intent.setSelector(null);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // An intent link may name a web page to fall back on.
            String fallback = intent.getStringExtra("browser_fallback_url");
            if (fallback != null && view != null) {
                view.loadUrl(fallback);
            }
        } catch (SecurityException e) {
            // The target app does not accept this link.
        }
        // Every path that reaches this line has taken the link away from the WebView, even when no
        // app accepted it.
        return true;
    }

    public final boolean openUrl(Activity activity, WebView view, String url) {
        return shouldOverrideUrlLoading(activity, view, url);
    }

    public final void openLink(Activity activity, WebView view, String url) {
        shouldOverrideUrlLoading(activity, view, url);
    }

    public final void handleScheme(Activity activity, WebView view, String url) {
        shouldOverrideUrlLoading(activity, view, url);
    }

    /** An app action ("mbappaction://") named by a page. */
    public void onAction(NamePair action) {
    }

    /** The result of a request the page started. */
    public void onResult(NamePair result) {
    }
}
