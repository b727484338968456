package unnamed;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the in-app browser. A WebView without one ignores JavaScript dialogs and
 * window.open; the default handling of WebChromeClient is what the browser needs.
 */
public final class BrowserChromeClient extends WebChromeClient {
}
