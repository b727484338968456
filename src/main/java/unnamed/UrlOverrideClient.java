package unnamed;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class UrlOverrideClient extends WebViewClient {
  public final Activity activity;
  public final SeparatedAppender options;
  public final DialogLoader owner;

  public UrlOverrideClient(DialogLoader this$0, Activity activity, SeparatedAppender options) {
    Preconditions2.checkParameterNotNull(this$0, "this$0");
    Preconditions2.checkParameterNotNull(activity, "activity");
    this.owner = this$0;
    this.activity = activity;
    this.options = options;
  }

  public final boolean handleUrl(Activity activity, BaseWebViewClient client, WebView view, String url) {
    boolean handled;
    // The returned value goes back to WebView, where true means the app took the link and the page
    // does not load it.
    if (client != null) {
      handled = client.openUrl(activity, view, url);
    } else {
      if (StringUtils.startsWith(url, "market://")) {
        owner.onMarketLink();
      }
      handled = new BaseWebViewClient(1).openUrl(activity, view, url);
    }
    return handled;
  }

  @Override // android.webkit.WebViewClient
  public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
    Preconditions2.checkParameterNotNull(webView, "view");
    Preconditions2.checkParameterNotNull(str, "url");
    SeparatedAppender separatedAppender = this.options;
    // Unlike the other arguments, options is not null-checked, so it must be non-null before links
    // arrive.
    BaseWebViewClient l = (BaseWebViewClient) separatedAppender.builder;
    return handleUrl(activity, l, webView, str);
  }

  @Override // android.webkit.WebViewClient
  public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    Preconditions2.checkParameterNotNull(webView, "view");
    Preconditions2.checkParameterNotNull(webResourceRequest, "request");
    String uri = webResourceRequest.getUrl().toString();
    Preconditions2.checkExpressionNotNull(uri, "request.url.toString()");
    BaseWebViewClient l = (BaseWebViewClient) this.options.builder;
    return handleUrl(activity, l, webView, uri);
  }
}
