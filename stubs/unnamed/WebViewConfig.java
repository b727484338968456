package unnamed;

/**
 * Replacement for the push SDK's in-app message content handed to its WebView setup
 * (MultiTaskRunnable2 kind 2): the page url to load.
 */
public class WebViewConfig {
    public String url;

    public WebViewConfig(String url) {
        this.url = url;
    }
}
