/*
 * Overrides one link hook of ConsentCallback: a URL containing the app-action scheme is passed
 * with the page to AppUtils.handleAppAction, the ad view is closed, and true is returned; any
 * other URL, including null, goes to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import lanmevia.mb32.MainPage;

/**
 * MainPage's callback for its full-page ads (kind 0 the one chosen at session start, kind 1 the
 * one a notification named by id): app-action links ("mbappaction://") are run by MainPage and
 * close the ad; other links open as usual.
 */
public final class ResultCallback3 extends ConsentCallback {

    public final MainPage page;
    public final int kind;

    public ResultCallback3(MainPage page, int kind) {
        // Both ad kinds use mode 1 of ConsentCallback, and kind plays no part in link handling.
        super(1);
        this.page = page;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        // contains, not startsWith, so the scheme also matches when it sits inside another URL,
        // for example in a query parameter.
        if (url != null && url.contains("mbappaction://")) {
            lanmevia.mb32.utils.AppUtils.handleAppAction(page, url);
            WebViewHelper.close();
            return true;
        }
        return super.shouldOverrideUrlLoading(activity, view, url);
    }
}
