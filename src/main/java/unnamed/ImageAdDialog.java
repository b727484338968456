/*
 * Builds and shows an image ad dialog from an IaaConfigFull. showDialog sizes the dialog to the
 * screen and styles the OK and cancel controls from the config. It attaches DialogClickListener to
 * the image (kind 0) and the OK button (kind 1), then logs loadIAA and loads config.imageUrl with
 * ImageAdLoadCallback. pressButton logs the press, opens config.link and closes the dialog.
 * startCancelCountdown reads its views from this.dialog, so it starts nothing until showDialog has
 * built one; it keeps the started timer in timer.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanmevia.mb32b.R;

public final class ImageAdDialog extends AbstractDialogLoader {
   /**
    * Holds the countdown started by startCancelCountdown.
    */
   public CountDownTimer timer;
   public final IaaConfigFull config;

   public ImageAdDialog(IaaConfigFull config) {
      this.config = config;
   }

   /**
    * The context must be an Activity, because it is cast for openLink.
    */
   public final void pressButton(Context context, BaseWebViewClient linkOpener) {
      IaaConfigFull config = this.config;
      CoroutineLauncher.logEvent(context, "pressButton", config.eventLabel);

      try {
         // When no opener is supplied, a BaseWebViewClient of kind 1 opens the link.
         if (linkOpener == null) {
            linkOpener = new BaseWebViewClient(1);
         }

         linkOpener.openLink((Activity)context, null, config.link);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }

      this.dismissDialog();
   }

   /**
    * A static helper that takes the loader explicitly. It needs both the cancel text and its frame
    * in the current dialog; if either is missing, no timer starts and no dismiss listener is set.
    */
   public static final void startCancelCountdown(ImageAdDialog dialogLoader, Context context, BaseWebViewClient linkOpener) {
      Dialog dialog = dialogLoader.dialog;
      TextView cancelButton;
      if (dialog != null) {
         cancelButton = (TextView)dialog.findViewById(R.id.cancel_button);
      } else {
         cancelButton = null;
      }

      if (cancelButton != null) {
         dialog = dialogLoader.dialog;
         FrameLayout cancelLayout;
         if (dialog != null) {
            cancelLayout = (FrameLayout)dialog.findViewById(R.id.cancel_button_fl);
         } else {
            cancelLayout = null;
         }

         if (cancelLayout != null) {
            long countdownMillis = dialogLoader.config.countdownMillis;
            // The countdown length comes from config.countdownMillis. The started timer is stored
            // in the field so other code can reach it later.
            dialogLoader.timer = new CancelCountdownTimer(cancelButton, cancelLayout, dialogLoader, context, linkOpener, countdownMillis).start();
            dialog = dialogLoader.dialog;
            if (dialog != null) {
               // A DialogDismissListener of kind 1 receives this loader when the dialog closes.
               dialog.setOnDismissListener(new DialogDismissListener(dialogLoader, 1));
            }
         }
      }

   }

   @Override
   public final void showDialog(Context context, SeparatedAppender callback) {
      // Closing any earlier dialog first keeps this.dialog from being overwritten while the old
      // one is still showing.
      this.dismissDialog();
      WindowManager windowManager = null;
      Object systemService = context.getSystemService("window");
      if (systemService instanceof WindowManager) {
         windowManager = (WindowManager)systemService;
      }

      // The dialog takes 90% of the screen width.
      Integer dialogWidth;
      if (windowManager == null) {
         dialogWidth = 0;
      } else {
         Display display = windowManager.getDefaultDisplay();
         Point size = new Point();
         display.getSize(size);
         // For a screen 1080 px wide this gives 972 px.
         dialogWidth = size.x * 90 / 100;
      }

      Integer widthOrNull = dialogWidth;
      // A zero width, which includes the case with no WindowManager, becomes null, so no dialog is
      // built.
      if (dialogWidth == 0) {
         widthOrNull = null;
      }

      if (widthOrNull != null) {
         int width = widthOrNull;
         Dialog dialog = new Dialog(context);
         // Feature 1 is Window.FEATURE_NO_TITLE, so the layout fills the whole dialog.
         dialog.requestWindowFeature(1);
         dialog.setContentView(R.layout.commonlib_image_iaa_dialog);
         this.dialog = dialog;
         Window window = dialog.getWindow();
         if (window != null) {
            window.setSoftInputMode(16);
            window.setSoftInputMode(2);
            // Color 0 is fully transparent, so only the layout's own backgrounds are visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside taps cannot cancel this dialog.
            dialog.setCancelable(false);
            FrameLayout cancelLayout = (FrameLayout)dialog.findViewById(R.id.cancel_button_fl);
            ImageView imageView = (ImageView)dialog.findViewById(R.id.image);
            Dialog currentDialog = this.dialog;
            LinearLayout bottomLayout;
            if (currentDialog != null) {
               bottomLayout = (LinearLayout)currentDialog.findViewById(R.id.ll);
            } else {
               bottomLayout = null;
            }

            if (bottomLayout != null) {
               int bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.iaa_image_dialog_bottom_layout_height);
               // The bottom row takes the dialog width, and its height comes from a dimension
               // resource.
               bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(width, bottomHeight));
            }

            currentDialog = this.dialog;
            IaaConfigFull config = this.config;
            TextView okButton;
            if (currentDialog != null) {
               okButton = (TextView)currentDialog.findViewById(R.id.ok_button);
            } else {
               okButton = null;
            }

            if (okButton != null) {
               String textStyle = config.buttonTextStyle;
               // Maps the configured text style to a Typeface style constant.
               int typefaceStyle;
               if (textStyle != null) {
                  // The hash narrows the choice and equals confirms it. Null or unknown styles
                  // give 0 (normal), bold gives 1, italic 2 and bold_italic 3.
                  int styleHash = textStyle.hashCode();
                  if (styleHash != -1178781136) {
                     if (styleHash != 3029637) {
                        if (styleHash == 1734741290 && textStyle.equals("bold_italic")) {
                           typefaceStyle = 3;
                        } else {
                           typefaceStyle = 0;
                        }
                     } else if (textStyle.equals("bold")) {
                        typefaceStyle = 1;
                     } else {
                        typefaceStyle = 0;
                     }
                  } else if (textStyle.equals("italic")) {
                     typefaceStyle = 2;
                  } else {
                     typefaceStyle = 0;
                  }
               } else {
                  typefaceStyle = 0;
               }

               okButton.setText(config.buttonText);
               // Color.parseColor throws IllegalArgumentException for text it cannot parse, which
               // would stop showDialog at this point.
               okButton.setTextColor(Color.parseColor(config.buttonTextColor));
               okButton.setTypeface(okButton.getTypeface(), typefaceStyle);
               int textSize = config.buttonTextSize;
               Integer textSizeOrNull = textSize;
               // A size of 0 keeps the layout's text size. Any other value is applied in sp (unit
               // 2).
               if (textSize == 0) {
                  textSizeOrNull = null;
               }

               if (textSizeOrNull != null) {
                  okButton.setTextSize(2, (float)textSizeOrNull.intValue());
               }

               Drawable buttonBackground = okButton.getBackground();
               GradientDrawable buttonShape;
               // The colour changes only when the background is a GradientDrawable, which keeps
               // its shape and corners.
               if (buttonBackground instanceof GradientDrawable) {
                  buttonShape = (GradientDrawable)buttonBackground;
               } else {
                  buttonShape = null;
               }

               if (buttonShape != null) {
                  buttonShape.setColor(Color.parseColor(config.buttonColor));
               }

               okButton.setOnClickListener(new DialogClickListener(this, context, callback, 1));
            }

            currentDialog = this.dialog;
            TextView cancelButton;
            if (currentDialog != null) {
               cancelButton = (TextView)currentDialog.findViewById(R.id.cancel_button);
            } else {
               cancelButton = null;
            }

            if (cancelButton != null) {
               // The cancel text colour and the cancel frame colour come from two separate config
               // fields.
               cancelButton.setTextColor(Color.parseColor(config.cancelTextColor));
            }

            Drawable cancelBackground = cancelLayout.getBackground();
            GradientDrawable cancelShape = null;
            if (cancelBackground instanceof GradientDrawable) {
               cancelShape = (GradientDrawable)cancelBackground;
            }

            if (cancelShape != null) {
               cancelShape.setColor(Color.parseColor(config.cancelButtonColor));
            }

            // Tapping the image uses kind 0 of the same listener class that the OK button uses
            // with kind 1.
            imageView.setOnClickListener(new DialogClickListener(this, context, callback, 0));
            // The loadIAA event is logged before the image request starts, so it counts attempts
            // whether or not the image loads.
            CoroutineLauncher.logEvent(context, "loadIAA", config.eventLabel);
            ImageAdLoadCallback loadCallback = new ImageAdLoadCallback(context, this, callback, cancelLayout);
            NotificationNotifier request = NotificationHelper2.get().load(config.imageUrl);
            // Corners are rounded by 6 dp, which is 18 px at density 3.0.
            int cornerRadius = (int)(6.0F * context.getResources().getDisplayMetrics().density);
            request.transform(new RoundCornerTransform(cornerRadius));
            request.data.resize(width, 0);
            request.into(imageView, loadCallback);
         }
      }

   }
}
