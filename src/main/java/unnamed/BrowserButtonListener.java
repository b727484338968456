/*
 * Handles three browser toolbar buttons, one listener per kind, each acting on the fragment's
 * WebView.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Buttons of the in-app browser (back is ClickHandler kind 1): kind 0 forward, kind 1 reload,
 * kind 2 share the page's address.
 */
public final class BrowserButtonListener implements View.OnClickListener {
    public final BrowserFragment fragment;
    public final int kind;

    public BrowserButtonListener(BrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Tapping forward with no forward history does nothing.
                if (fragment.webView.canGoForward()) {
                    fragment.webView.goForward();
                }
                return;
            case 1:
                fragment.webView.reload();
                return;
            default:
                // Before the WebView has an address, sharing falls back to the fragment's starting
                // url.
                String url = fragment.webView.getUrl() != null ? fragment.webView.getUrl() : fragment.url;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // Fragment.startActivity fails when the fragment is not attached, so the share is
                // skipped in that case.
                if (fragment.getActivity() != null) {
                    fragment.startActivity(Intent.createChooser(intent, null));
                }
        }
    }
}
