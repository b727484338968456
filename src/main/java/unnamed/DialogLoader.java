package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synelix.commonlib.iaa.html.FocusableWebView;

import lanmevia.mb32b.R;

/**
 * Shows the web page at info.url in a dialog sized from the screen, then wires up its header and
 * close controls.
 */
public final class DialogLoader extends AbstractDialogLoader {
    public final IaaConfigBasic info;

    public DialogLoader(IaaConfigBasic dialogInfo) {
        this.info = dialogInfo;
    }

    @Override
    public final void showDialog(Context context, SeparatedAppender options) {
        Point point;
        RelativeLayout relativeLayout;
        Preconditions2.checkNotNullParameter(context, "context");
        // Runs before the new dialog is built and stored in this.dialog.
        dismissDialog();
        Object systemService = context.getSystemService("window");
        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        if (windowManager == null) {
            point = new Point(0, 0);
        } else {
            // Fit a 9:16 web view plus the close bar below the status bar.
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point2 = new Point();
            defaultDisplay.getSize(point2);
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
            int margin = (int) (8.0f * context.getResources().getDisplayMetrics().density);
            int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.iaa_webview_dialog_cancel_height);
            // Worked example: a 1080x2400 screen with an 80 px status bar, density 3 (margin 24)
            // and a 144 px close bar gives i = 2296, i2 = 972 and i3 = 1728 + 144 = 1872. That
            // fits, so the size is 972x1872.
            int i = (point2.y - dimensionPixelSize) - margin;
            int i2 = (point2.x * 90) / 100;
            int i3 = ((int) (i2 * 1.777778f)) + dimensionPixelSize2;
            // When the 9:16 box plus the close bar is taller than the space left, the width
            // shrinks so the box fits the height instead.
            if (i3 > i) {
                i2 = (int) ((i - dimensionPixelSize2) / 1.777778f);
            } else {
                i = i3;
            }
            point = new Point(i2, i);
        }
        // A zero size comes from a missing WindowManager or an empty display; no dialog is created
        // then.
        if (point.x == 0 || point.y == 0) {
            return;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity2 = (Activity) context;
        Dialog dialog = new Dialog(activity2);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the request throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.commonlib_html_iaa_dialog);
        this.dialog = dialog;
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setSoftInputMode(16);
        window.setSoftInputMode(2);
        // A transparent window background, so only the layout's own views are drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(point.x, point.y);
        FocusableWebView webView2 = (FocusableWebView) dialog.findViewById(R.id.iaaWebView);
        if (webView2 == null) {
            return;
        }
        webView2.getSettings().setJavaScriptEnabled(true);
        // Mode 2 is LOAD_NO_CACHE, so the page is always fetched from the network.
        webView2.getSettings().setCacheMode(2);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setLoadWithOverviewMode(true);
        webView2.getSettings().setUseWideViewPort(true);
        webView2.getSettings().setSupportZoom(true);
        webView2.getSettings().setBuiltInZoomControls(true);
        webView2.getSettings().setDisplayZoomControls(false);
        webView2.getSettings().setDefaultTextEncodingName("UTF-8");
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setDatabaseEnabled(true);
        webView2.setWebChromeClient(new WebChromeClient());
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        Dialog dialog2 = this.dialog;
        IaaConfigBasic info = this.info;
        if (dialog2 != null) {
            TextView textView = (TextView) dialog2.findViewById(R.id.iaaDialogHeaderTextView);
            if (textView != null) {
                textView.setText(info.title);
                String str = info.titleColor;
                if (str != null) {
                    // Color.parseColor throws IllegalArgumentException on an unrecognised string.
                    // A null color keeps the layout's default.
                    textView.setTextColor(Color.parseColor(str));
                }
            }
        }
        Dialog dialog3 = this.dialog;
        if (dialog3 != null && (relativeLayout = (RelativeLayout) dialog3.findViewById(R.id.iaaDialogHeaderRelativeLayout)) != null) {
            String str2 = info.headerColor;
            if (str2 != null) {
                relativeLayout.setBackgroundColor(Color.parseColor(str2));
            }
        }
        Dialog dialog4 = this.dialog;
        if (dialog4 != null) {
            TextView textView2 = (TextView) dialog4.findViewById(R.id.closeIaaDialogTextView);
            if (textView2 != null) {
                textView2.setOnClickListener(new CloseClickListener(webView2, this, 0));
                String str3 = info.closeColor;
                if (str3 != null) {
                    textView2.setTextColor(Color.parseColor(str3));
                }
            }
        }
        dialog.setOnCancelListener(new CancelDispatcher(webView2, 1));
        // Only this branch calls show(); the other branch never shows the dialog here. If the
        // activity is finishing or destroyed, nothing is loaded or shown.
        if (options.first) {
            String str4 = info.url;
            if (activity2.isFinishing() || activity2.isDestroyed()) {
                return;
            }
            webView2.loadUrl(str4);
            webView2.setWebViewClient(new IaaWebViewClient(this, activity2, options));
            // Exceptions from the cast or from show() are printed and not rethrown.
            try {
                BaseWebViewClient baseWebViewClient = (BaseWebViewClient) options.builder;
                if (baseWebViewClient != null) {
                    int i4 = BaseWebViewClient.value;
                    Preconditions2.checkNotNullParameter(str4, "url");
                }
                Dialog dialog5 = this.dialog;
                if (dialog5 != null) {
                    dialog5.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView2.loadUrl(info.url);
            webView2.setWebViewClient(new DialogWebViewClient(activity2, webView2, options, this));
        }
    }

    /** A store link was opened from the page: the ad has done its work and closes. */
    public final void onMarketLink() {
        dismissDialog();
    }
}
