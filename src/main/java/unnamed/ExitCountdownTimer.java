/*
 * Runs a countdown on a close label in 100 ms ticks, showing the seconds left rounded up. When it
 * finishes, the label becomes "X" and the container gets an ImageAdClickListener. If the owner's
 * config has autoPress set, finishing also calls pressButton with the stored context and action.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ExitCountdownTimer extends CountDownTimer {
   public final TextView label;
   public final FrameLayout container;
   public final ImageAdDialog owner;
   public final Context context;
   public final BaseWebViewClient action;

   public ExitCountdownTimer(TextView label, FrameLayout container, ImageAdDialog owner, Context context, BaseWebViewClient action, long millisInFuture) {
      // The short 100 ms interval lets the rounded-up seconds change close to each whole second.
      super(millisInFuture, 100L);
      this.label = label;
      this.container = container;
      this.owner = owner;
      this.context = context;
      this.action = action;
   }

   @Override
   public final void onFinish() {
      this.label.setText("X");
      ImageAdDialog owner = this.owner;
      this.container.setOnClickListener(new ImageAdClickListener(owner, 1));
      if (owner.config.autoPress) {
         owner.pressButton(this.context, this.action);
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Adding 999 before dividing rounds up: 1001 ms shows "2", 1000 ms shows "1" and 1 ms shows
      // "1", so "0" never shows before "X".
      String seconds = String.valueOf((millisUntilFinished + 999L) / 1000L);
      this.label.setText(seconds);
   }
}
