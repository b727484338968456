/*
 * Runs a countdown on one AlertDialog button, writing the whole seconds left as the button text
 * once per second. When it finishes, it gives the button the label and click listener set in
 * dialogInfo. The button id picks which keys are read: -1 (positive) uses "positive" and "scheme",
 * -2 (negative) uses "negative" and "negativeScheme", and -3 (neutral) uses "neutral" and
 * "neutralScheme". If options has shouldDismiss set, onFinish also dismisses the dialog and passes
 * the chosen scheme to BaseWebViewClient.handleScheme. JSON errors leave onFinish unchecked
 * through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogButtonCountdown extends CountDownTimer {
   public final AlertDialog dialog;
   public final int buttonId;
   public final JSONObject dialogInfo;
   public final JSONObject options;
   public final Activity activity;
   public final ComponentHelper listener;

   public DialogButtonCountdown(AlertDialog dialog, int buttonId, JSONObject dialogInfo, JSONObject options, Activity activity, ComponentHelper listener, long millisInFuture) {
      // A 1000 ms interval makes onTick run about once per second, which matches the seconds
      // shown.
      super(millisInFuture, 1000L);
      this.dialog = dialog;
      this.buttonId = buttonId;
      this.dialogInfo = dialogInfo;
      this.options = options;
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public final void onFinish() {
      try {
         JSONObject dialogInfo = this.dialogInfo;
         // getString throws JSONException when "key" is missing, and the catch below rethrows it
         // unchecked out of onFinish.
         String key = dialogInfo.getString("key");
         Preconditions2.checkNotNullExpressionValue(key, "dialogInfo.getString(\"key\")");
         int buttonId = this.buttonId;
         AlertDialog dialog = this.dialog;
         Button button;
         if (dialog == null) {
            button = null;
         } else {
            button = dialog.getButton(buttonId);
         }

         // The scheme sits in a mutable holder so the click listener built below shares the same
         // object and reads the value set here. It starts empty, so an unrecognised button id ends
         // with "" as the scheme.
         ResultHolder scheme = new ResultHolder();
         scheme.value = "";
         // -1, -2 and -3 are AlertDialog's positive, negative and neutral button ids. Any other id
         // sets no label and no listener.
         if (buttonId != -3) {
            if (buttonId != -2) {
               if (buttonId == -1) {
                  String label = dialogInfo.optString("positive");
                  Preconditions2.checkNotNullExpressionValue(label, "dialogInfo.optString(\"positive\")");
                  String positiveScheme = dialogInfo.optString("scheme");
                  Preconditions2.checkNotNullExpressionValue(positiveScheme, "dialogInfo.optString(\"scheme\")");
                  scheme.value = positiveScheme;
                  // optString returns "" for a missing key, and then the button keeps its last
                  // countdown text and gets no listener.
                  if (label.length() > 0) {
                     if (button != null) {
                        button.setText(label);
                     }

                     if (button != null) {
                        // The last argument tells the listener which button it serves: 2 for
                        // positive here, 1 for negative and 0 for neutral.
                        button.setOnClickListener(new DialogButtonClickListener(this.listener, key, this.dialogInfo, this.activity, scheme, 2));
                     }
                  }
               }
            } else {
               String label = dialogInfo.optString("negative");
               Preconditions2.checkNotNullExpressionValue(label, "dialogInfo.optString(\"negative\")");
               String negativeScheme = dialogInfo.optString("negativeScheme");
               Preconditions2.checkNotNullExpressionValue(negativeScheme, "dialogInfo.optString(\"negativeScheme\")");
               scheme.value = negativeScheme;
               if (label.length() > 0) {
                  if (button != null) {
                     button.setText(label);
                  }

                  if (button != null) {
                     button.setOnClickListener(new DialogButtonClickListener(this.listener, key, this.dialogInfo, this.activity, scheme, 1));
                  }
               }
            }
         } else {
            String label = dialogInfo.optString("neutral");
            Preconditions2.checkNotNullExpressionValue(label, "dialogInfo.optString(\"neutral\")");
            String neutralScheme = dialogInfo.optString("neutralScheme");
            Preconditions2.checkNotNullExpressionValue(neutralScheme, "dialogInfo.optString(\"neutralScheme\")");
            scheme.value = neutralScheme;
            if (label.length() > 0) {
               if (button != null) {
                  button.setText(label);
               }

               if (button != null) {
                  button.setOnClickListener(new DialogButtonClickListener(this.listener, key, this.dialogInfo, this.activity, scheme, 0));
               }
            }
         }

         new JSONArray();
         // Only with shouldDismiss does the timer act on its own, dismissing the dialog and then
         // handling the scheme without a click.
         if (this.options.optBoolean("shouldDismiss")) {
            Activity activity = this.activity;
            // Dismissing is skipped on a finishing or destroyed activity, and any exception from
            // dismiss is printed, so handleScheme below still runs.
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog != null) {
               try {
                  dialog.dismiss();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // This runs even when the dismiss was skipped, and it can receive "" if the chosen
            // branch found no scheme.
            new BaseWebViewClient(1).handleScheme(activity, null, (String) scheme.value);
         }
      } catch (Throwable thrown) {
         // Turns JSONException and other checked throwables into an unchecked throw, since
         // onFinish cannot declare them.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      AlertDialog dialog = this.dialog;
      TextView view;
      if (dialog == null) {
         view = null;
      } else {
         // getButton returns a Button, which is a TextView, so the same view shows the countdown
         // digits.
         view = dialog.getButton(this.buttonId);
      }

      if (view != null) {
         // Integer division truncates, so 4999 ms left shows "4".
         view.setText(String.valueOf(millisUntilFinished / 1000L));
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable leaves unchanged. The
      // RuntimeException return type only lets callers write "throw rethrow(...)".
      throw (T) thrown;
   }
}
