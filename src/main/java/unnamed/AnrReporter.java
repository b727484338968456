/*
 * Listens for error events and, when the first report in the event's list has error type "ANR",
 * sends an "ANRException" analytics event through AppUtils.reportEvent. The event carries the
 * device SDK level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.List;

import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrReporter implements ol0 {
   public final MyApplication application;

   public AnrReporter(final MyApplication m) {
      super();
      this.application = m;
   }

   @Override
   public final void a(final is event) {
      final MyApplication o = MyApplication.instance;
      final MyApplication myApp = this.application;
      myApp.getClass();
      final List n = event.c.n;
      // An empty report list sends nothing. Later reports in the list are never checked, only the
      // first.
      if (n.size() > 0) {
         if (((ReportEvent)n.get(0)).details.errorType.equals("ANR")) {
            final JSONObject jsonObject = new JSONObject();
            final int sdk_INT = Build.VERSION.SDK_INT;
            try {
               jsonObject.put("sdkVersion", sdk_INT);
            }
            catch (JSONException ex) {
               // A failed put still sends the event, with an empty JSON object.
               ex.printStackTrace();
            }
            AppUtils.reportEvent((Context)myApp, jsonObject, "ANRException");
         }
      }
   }
}
