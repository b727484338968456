/*
 * Holds the views of one native ad layout (texts, media, icons and call-to-action button) so they
 * can be filled in together.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewHolder {

   public TextView titleView;
   public TextView bodyView;
   public View mediaView;
   public ImageView iconView;
   public ImageView advertiserIcon;
   public ImageButton ctaButton;
}
