/*
 * The mode selects the behavior: mode 0 reopens the web view through WebViewHelper on an action,
 * mode 1 intercepts app-action URLs, and other cases defer to the base class.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import lanmevia.mb32.utils.AppUtils;

public final class MainWebClient extends BaseWebViewClient {
    public final MoreFragment fragment;
    public final int mode;

    public MainWebClient(MoreFragment moreFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = moreFragment;
    }

    @Override
    public void onAction(NamePair namePair) {
        switch (this.mode) {
            case 0:
                WebViewHelper.open(this.fragment.requireContext(), this, false);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(Activity activity, WebView webView, String str) {
        switch (this.mode) {
            case 1:
                // The match uses contains, so the marker anywhere in the URL, not only as its
                // scheme, triggers the app action.
                if (str.contains("mbappaction://")) {
                    AppUtils.handleAppAction(this.fragment.getActivity(), str);
                    WebViewHelper.close();
                    // Returning true keeps the WebView from loading a URL that has already been
                    // handled.
                    return true;
                }
                return super.shouldOverrideUrlLoading(activity, webView, str);
            default:
                return super.shouldOverrideUrlLoading(activity, webView, str);
        }
    }
}
