/*
 * WebView client for the floating player window of WindowPlayerService. After a renderer crash it
 * swaps in a fresh WebView and resets the overlay layout. For each navigation it checks the URL
 * against a JSON whitelist from settings: allowed URLs load in place, and the rest are sent to the
 * service's Messenger after the service is switched to player mode.
 */
package unnamed;

import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONArray;

public final class PlayerWebViewClient extends WebViewClient {
    public final WindowPlayerService service;

    public PlayerWebViewClient(WindowPlayerService svc) {
        this.service = svc;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WindowPlayerService svc = this.service;
        // A crashed and a killed renderer are both recovered by recreating the player WebView
        if (Build.VERSION.SDK_INT >= 29) {
            if (WindowPlayerService.webView != null) {
                WindowPlayerService.videoContainer.removeView(WindowPlayerService.webView);
                WindowPlayerService.webView.destroy();
                WindowPlayerService.webView = null;
                WindowPlayerService.webView = new WebView(svc);
                // Index 0 places the new WebView before the container's other children, so they
                // draw over it.
                WindowPlayerService.videoContainer.addView(WindowPlayerService.webView, 0);
                svc.setupWebView();
                svc.updateControlsVisibility();
                // The window params are rebuilt as a 1 by 1 overlay that takes no focus, and
                // updateWindowLayouts runs afterwards with them.
                svc.playerLayoutParams = new WindowManager.LayoutParams(
                        1, 1, WindowTypeHelper.getOverlayType(),
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, -3);
                svc.playerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                // Centers the padded width horizontally and starts at the screen's bottom edge:
                // with screenWidth 1080 and paddedWidth 400, x = 540 - 200 = 340.
                svc.playerLayoutParams.x = svc.screenWidth / 2 - svc.paddedWidth / 2;
                svc.playerLayoutParams.y = svc.screenHeight;
                svc.updateWindowLayouts();
            }
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        int[] screenSizeInts = WindowPlayerService.playerSizes;
        WindowPlayerService svc = this.service;

        // An empty or unreadable whitelist lets every URL load
        boolean allowed;
        try {
            String json = SettingsCache.getString(svc, "playerwhitelist", "");
            // Each entry is matched as a substring of the URL, so a whitelist of ["video"] allows
            // any URL containing "video".
            if (json != null && json.length() != 0) {
                JSONArray arr = new JSONArray(json);
                if (arr.length() == 0) {
                    allowed = true;
                } else {
                    allowed = false;
                    int i = 0;
                    while (i < arr.length()) {
                        String entry = arr.getString(i);
                        if (url.contains(entry)) {
                            allowed = true;
                            break;
                        }
                        i++;
                    }
                }
            } else {
                allowed = true;
            }
        } catch (Exception e) {
            allowed = true;
        }

        if (allowed) {
            AppUtils.logEvent(svc, null, "WebViewRedirectUrl");
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        boolean showingLock = svc.lockLayout != null && svc.lockLayout.getVisibility() == android.view.View.VISIBLE;
        // The lock overlay is hidden and its seek bar reset only when the overlay is visible and
        // power save is on.
        boolean playing = showingLock && svc.isPowerSave;
        playing = playing && (svc.lockSeekBar != null) && (svc.lockLayout != null);
        if (playing) {
            svc.lockSeekBar.setProgress(0);
            svc.lockLayout.setVisibility(android.view.View.GONE);
        }

        svc.setPlayerMode();
        svc.updateLayoutSizes();

        boolean notFullscreen = svc.backFromPlayerButton.getVisibility() == android.view.View.VISIBLE;
        if (notFullscreen) {
            WindowPlayerService.returnToMainPage(svc);
        }

        // A null messenger or a failed send is swallowed, yet true is still returned, so the
        // WebView never loads a blocked URL.
        Message msg = Message.obtain(null, 30242);
        msg.obj = url;
        try {
            Messenger messenger = svc.messenger;
            messenger.send(msg);
        } catch (Exception e) {
            // ignored
        }
        return true;
    }
}
