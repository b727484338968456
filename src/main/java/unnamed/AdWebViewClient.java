/*
 * Handles navigation inside an ad web view. When a page finishes and autoShow is false, it shows
 * the dialog attached to the MyFocusableWebView and records the ad id and session in settings.
 * Links are sent outside the web view: Facebook, Play Store and market links, in-app action links
 * and mailto links. Any other URL gets the default WebView handling.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;

import lanmevia.mb32.classes.MyFocusableWebView;
import lanmevia.mb32.utils.AppUtils;

public final class AdWebViewClient extends WebViewClient {

   public final boolean autoShow;
   public final Context context;
   public final String adId;
   public final int sessionId;

   public AdWebViewClient(String adId, Context context, boolean autoShow, int sessionId) {
      this.autoShow = autoShow;
      this.context = context;
      this.adId = adId;
      this.sessionId = sessionId;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // When autoShow is set, the dialog is not shown and no ad id or session is recorded here.
      if (autoShow) return;
      try {
         // The dialog is shown only if it exists and the activity is not finishing; a context that
         // is not an Activity throws, and the catch below ignores it.
         if (!(((MyFocusableWebView) view).dialog != null && !((Activity) context).isFinishing()))
            return;
         ((MyFocusableWebView) view).dialog.show();
         SettingsCache.putString(context, "previousadid", adId);
         SettingsCache.putInt(context, sessionId, "lastshowiaasession");
      } catch (Exception ex) {
         // ignore
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.contains("fb://")) {
         AppUtils.openFacebook(context);
         return true;
      } else if (url.contains("://play.google.com/store/apps/details?id=")) {
         try {
            String idText = url.split("id=")[1];
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + idText));
            startActivitySafely(context, intent);
         } catch (Exception e) {
            // If building the market link fails, the original web URL is opened instead.
            Intent frag2 = new Intent(Intent.ACTION_VIEW);
            frag2.setData(Uri.parse(url));
            startActivitySafely(context, frag2);
         }
         return true;
      } else if (url.contains("market://details?id=")) {
         try {
            Intent frag3 = new Intent(Intent.ACTION_VIEW);
            frag3.setData(Uri.parse(url));
            startActivitySafely(context, frag3);
         } catch (Exception e) {
            // Reached when the market intent throws, for example when no app can handle it; the
            // same id is then opened as a web store URL.
            String idValue = url.split("id=")[1];
            Intent frag4 = new Intent(Intent.ACTION_VIEW);
            frag4.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + idValue));
            startActivitySafely(context, frag4);
         }
         return true;
      } else if (url.contains("mbappaction://")) {
          AppUtils.handleAppAction(context, url);
          // The dialog is dismissed after the app action has run.
          try {
              if (((MyFocusableWebView) view).dialog != null) {
                  ((MyFocusableWebView) view).dialog.dismiss();
              }
          } catch (Exception e) {
              // ignore
          }
          return true;
      } else if (url.startsWith("mailto:")) {
          MailTo mailTo = MailTo.parse(url);
          // Only the recipient from the mailto link is carried over; any subject or body is
          // dropped.
          Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
          emailIntent.setType("message/rfc822");
          try {
              startActivitySafely(context, emailIntent);
          } catch (ActivityNotFoundException e) {
              // ignore
          }
          return true;
      } else {
         return super.shouldOverrideUrlLoading(view, url);
      }
   }

    /**
     * Logs the call, then skips a null intent; a missing handler still throws
     * ActivityNotFoundException to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
        context.startActivity(intent);

    }
}
