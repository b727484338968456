/*
 * Shows a web page inside the app. The URL and a TV flag arrive as fragment arguments.
 * onCreateView builds and configures a WebView, rewrites its user agent to suit the host
 * MainPage's themeName, installs chrome and view clients, starts the load, and wires the previous,
 * next, refresh and share buttons to listener objects. onPause and onResume post PlayerStateEvent
 * values on the default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

@SuppressLint("SetJavaScriptEnabled")
public
class BrowserFragment extends Fragment {
    public ProgressBar progressBar;
    public String url;
    public View overlayView;
    public WebView webView;
    public boolean isTv;

    public BrowserFragment() {
        this.url = "";
        this.isTv = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no bundle was set, so the fragment must be created with
        // arguments or this line throws NullPointerException.
        this.url = this.getArguments().getString("url");
        this.isTv = this.getArguments().getBoolean("isTv");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_web, container, false);
        this.webView = view.findViewById(R.id.wv);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.overlayView = view.findViewById(R.id.overlay);
        // Runs DispatchRunnable3 with code 13 on the overlay view 2500 ms after the layout is
        // inflated.
        this.overlayView.postDelayed(new DispatchRunnable3(this, 13), 2500L);
        ((TextView) view.findViewById(R.id.external_url)).setText(this.url);
        final ImageButton prevButton = view.findViewById(R.id.btn_prev);
        final ImageButton nextButton = view.findViewById(R.id.btn_next);
        ImageButton refreshButton = view.findViewById(R.id.btn_refresh);
        ImageButton shareButton = view.findViewById(R.id.btn_share);
        this.webView.setWebChromeClient(new BrowserChromeClient());
        this.webView.setPadding(0, 0, 0, 0);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Together with clearing the history and cache below, each newly created view loads the
        // page afresh instead of from stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        this.webView.clearHistory();
        this.webView.clearCache(true);
        CookieManager.getInstance().setAcceptCookie(true);
        AppUtils.prepareWebView(this.getContext());
        // drop the WebView marker and the "Version/" token from the user agent
        String[] parts = settings.getUserAgentString().replace("; wv", "").split(" ");
        String userAgent = "";
        // Example: Mozilla/5.0 (Linux; Android N; M; wv) AppleWebKit/W Version/V Chrome/C Mobile
        // Safari/S becomes the same string without "; wv" and without Version/V. Splitting is on
        // single spaces, so only whole tokens starting with Version/ are dropped.
        for (String part : parts) {
            if (!part.startsWith("Version/")) {
                userAgent = DeliveryStatusMapper.concat(userAgent, part, " ");
            }
        }
        String mobileUserAgent = userAgent.trim();
        // This takes the text between the first ( and the first ); in the example that is "Linux;
        // Android N; M". A user agent without parentheses gives substring(0, -1), which throws.
        String platform = mobileUserAgent.substring(mobileUserAgent.indexOf("(") + 1, mobileUserAgent.indexOf(")"));
        // desktop variant: report a Linux PC instead of the Android device
        String desktopUserAgent = mobileUserAgent;
        if (platform.startsWith("Linux")) {
            // In the example, "Linux; Android N; M" becomes "X11; Linux x86_64" and "Mobile
            // Safari/S" becomes "Safari/S". Platforms not starting with Linux keep the mobile
            // string.
            desktopUserAgent = mobileUserAgent.replace(platform, "X11; Linux x86_64").replace("Mobile ", "");
        }
        // The activity must be a MainPage or the cast throws. For any themeName other than the two
        // below, the WebView keeps its default user agent.
        if (this.getActivity() != null) {
            String themeName = ((MainPage) this.getActivity()).themeName;
            if (themeName.equals("chromeMobile")) {
                settings.setUserAgentString(mobileUserAgent);
            } else if (themeName.equals("chromePC")) {
                settings.setUserAgentString(desktopUserAgent);
            }
        }
        // Set before loadUrl, so the first page load is already reported to this client.
        this.webView.setWebViewClient(new BrowserViewClient(this, prevButton, nextButton));
        this.progressBar.setVisibility(View.VISIBLE);
        this.webView.loadUrl(this.url);
        StreamPatchUtils.setupActionBar(this.getActivity(), this.url, false, -16777216, 16);
        // Previous uses a ClickHandler; next, refresh and share each get a BrowserButtonListener
        // with its own code 0, 1 or 2.
        prevButton.setOnClickListener(new ClickHandler(this, 1));
        nextButton.setOnClickListener(new BrowserButtonListener(this, 0));
        refreshButton.setOnClickListener(new BrowserButtonListener(this, 1));
        shareButton.setOnClickListener(new BrowserButtonListener(this, 2));
        return view;
    }

    @Override
    public final void onPause() {
        // Paired with onResume: MainPage shows its banner again while the browser is paused and
        // hides it while the browser is shown.
        super.onPause();
        PlayerStateEvent playerStateEvent = new PlayerStateEvent();
        playerStateEvent.hidden = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(playerStateEvent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayerStateEvent playerStateEvent = new PlayerStateEvent();
        playerStateEvent.hidden = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(playerStateEvent);
    }
}
