/*
 * Keeps the in-app browser's loading indicator and history buttons in step with its WebView. Both
 * page start and page finish toggle the fragment's progressBar and refresh the buttons, because a
 * new page can change what back and forward can reach. Links outside http(s) are sent out as
 * ACTION_VIEW intents and are never loaded in the view.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Web client of the in-app browser: http(s) pages load in place, other schemes (market:,
 * mailto:, intent apps) go to the app that handles them; back/forward buttons follow the history
 * and the progress bar the loading.
 */
public final class BrowserViewClient extends WebViewClient {
    public final BrowserFragment fragment;
    public final ImageButton prevButton;
    public final ImageButton nextButton;

    public BrowserViewClient(BrowserFragment fragment, ImageButton prevButton, ImageButton nextButton) {
        this.fragment = fragment;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load web links itself.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // When the fragment is detached, the link is still blocked but opens nothing.
        if (fragment.getActivity() != null) {
            try {
                fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // No app for this scheme: the link does nothing.
            }
        }
        // Returns true for every other scheme, so the WebView never tries to load market: or
        // mailto: addresses it cannot show.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
        updateButtons(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
        // The back button turned the action bar spinner on (ClickHandler kind 1).
        if (fragment.getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) fragment.getActivity()).setSupportProgressBarIndeterminateVisibility(false);
        }
        updateButtons(view);
    }

    /** Back and forward are enabled only while there is history that way. */
    public final void updateButtons(WebView view) {
        prevButton.setEnabled(view.canGoBack());
        // Disabled buttons are dimmed to 40% opacity so their state is visible.
        prevButton.setAlpha(view.canGoBack() ? 1f : 0.4f);
        nextButton.setEnabled(view.canGoForward());
        nextButton.setAlpha(view.canGoForward() ? 1f : 0.4f);
    }
}
