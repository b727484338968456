/*
 * WebView client that shows the holder's dialog once, when the first page load finishes, and only
 * while the activity is still alive. URL overriding is inherited from UrlOverrideClient, which
 * gets the same holder, activity and host.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.synelix.commonlib.iaa.html.FocusableWebView;

public final class DialogWebViewClient extends UrlOverrideClient {
   public final Activity activity2;
   public final FocusableWebView webView;
   public final SeparatedAppender host;
   public final DialogLoader holder;

   public DialogWebViewClient(Activity activity, FocusableWebView webView, SeparatedAppender host, DialogLoader holder) {
      super(holder, activity, host);
      this.activity2 = activity;
      this.webView = webView;
      this.host = host;
      this.holder = holder;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      Preconditions2.checkNotNullParameter(view, "view");
      Preconditions2.checkNotNullParameter(url, "url");
      Activity activity = this.activity2;
      Preconditions2.checkNotNullParameter(activity, "activity");
      // A finishing or destroyed activity can no longer host a dialog, so the load is ignored.
      if (activity.isFinishing() || activity.isDestroyed()) {
         return;
      }
      FocusableWebView webView = this.webView;
      // The firstLoad flag lives on the shared FocusableWebView. Clearing it before show keeps
      // later page loads in the same view from showing the dialog again.
      if (!webView.firstLoad) {
         return;
      }
      webView.firstLoad = false;
      try {
         Object builder = this.host.builder;
         Dialog dialog = this.holder.dialog;
         // The holder's dialog may still be null here, and any exception from show is printed
         // instead of propagated.
         if (dialog != null) {
            dialog.show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
