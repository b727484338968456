/*
 * Holds references to the child views of one row and has no logic of its own. Every field starts
 * null and is set and read by other code. The fields cover text, image and layout children, and
 * carousel holds a nested RecyclerView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder {
  public LinearLayout actionLayout;
  public TextView captionView;
  public TextView countView;
  public TextView durationView;
  public ImageView flagView;
  public LinearLayout footerLayout;
  public RelativeLayout headerContainer;
  public LinearLayout bodyLayout;
  public TextView labelView;
  public RelativeLayout leftContainer;
  public ImageView avatarView;
  public ImageView badgeView;
  public ImageView thumbView;
  public TextView titleView;
  public TextView subtitleView;
  public ImageView iconView;
  public TextView valueView;
  public RelativeLayout rightContainer;
  public LinearLayout root;
  public RecyclerView carousel;
  public ImageView youtubeBrand;
}
