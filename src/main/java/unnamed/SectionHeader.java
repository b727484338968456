/*
 * A feed row whose view is a FrameLayout holding the small native ad from AdManager. Each bind
 * either keeps the ad that is already in the row, or fetches the current ad and moves it here from
 * any other parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.json.JSONObject;

/**
 * Feed row of style "small" holding the small native ad. The list pages lift its ad view into
 * their sticky header while the row scrolls past (ListAdapter2.getNativeAdView).
 */
public final class SectionHeader implements FeedItem {
    public final Context context;
    public final JSONObject data;
    /** The ad view last placed in this row; null while no small ad is loaded. */
    public MaxNativeAdView adView;

    public SectionHeader(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        // A recycled FrameLayout is reused. AbsListView params are set on every bind, so the list
        // always gets row params of its own type.
        FrameLayout container = convertView instanceof FrameLayout ? (FrameLayout) convertView : new FrameLayout(inflater.getContext());
        container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The ad is still in this row: AdManager would treat it as in use and load another.
        if (adView != null && adView.getParent() == container) {
            return container;
        }
        // Clears whatever the row held before, for example an older ad view, before the current ad
        // is added.
        container.removeAllViews();
        // Only an Activity context can reach AdManager. Any other context, or a null result when
        // no ad is loaded, leaves the row empty.
        adView = context instanceof Activity ? AdManager.getInstance((Activity) context).getNativeAdSmall() : null;
        if (adView != null) {
            // A view has one parent; a sticky header may still hold it.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
        return container;
    }

    @Override
    public int getViewType() {
        // Row view type 21. Recycled rows of this type are expected to be FrameLayouts, though the
        // instanceof check above also accepts any other view.
        return 21;
    }

    @Override
    public JSONObject getJson() {
        return data;
    }
}
