/*
 * Feed row of view type 20 that hosts a large native ad and returns the JSON it was built with.
 * getView reuses or inflates the row. When the context is an Activity and AdManager already holds
 * a large native ad, it gives the root the scaled large-ad height, then either moves the ad view
 * into ad_container or hides that container, and hides the loading view. In every other case the
 * root is collapsed to zero height, so the row takes no space.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public final class NativeAdCell implements FeedItem {
    public final Context context;
    public final JSONObject data;

    public NativeAdCell(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Creates MATCH_PARENT params (-1, -1) when the view has none, then sets the height to the
     * scaled native_ad_large_height dimension or to 0. setLayoutParams always runs, so the new
     * height takes effect.
     */
    public final void applyAdHeight(View view, boolean visible) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -1);
        }
        if (visible) {
            Context context = this.context;
            layoutParams.height = AppUtils.scaleDimension((int) context.getResources().getDimension(R.dimen.native_ad_large_height), context);
        } else {
            layoutParams.height = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, int position) {
        View nativeAdLarge;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_native_ad_large, (ViewGroup) null);
        }
        Context context = this.context;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (AdManager.getInstance(activity).getNativeAdLarge() != null) {
                nativeAdLarge = AdManager.getInstance(activity).getNativeAdLarge();
                applyAdHeight(convertView.findViewById(R.id.root), true);
                // adsPaused holds the flag BannerAdController.updateNativeAds sets: true while
                // native ads may show in lists.
                boolean showAd = context != null && context instanceof Activity ? AdManager.getInstance(activity).adsPaused : true;
                if (showAd) {
                    ((TextView) nativeAdLarge.findViewById(R.id.ads_native_text_tv)).setTextColor(context.getResources().getColor(R.color.gray));
                    ViewGroup viewGroup = (ViewGroup) convertView.findViewById(R.id.ad_container);
                    viewGroup.setVisibility(View.VISIBLE);
                    viewGroup.removeAllViews();
                    // A View can have only one parent, so the shared ad view is first detached
                    // from the row that held it; addView would otherwise throw
                    // IllegalStateException.
                    if (nativeAdLarge.getParent() != null) {
                        ((ViewGroup) nativeAdLarge.getParent()).removeView(nativeAdLarge);
                    }
                    viewGroup.addView(nativeAdLarge);
                } else {
                    ViewGroup viewGroup2 = (ViewGroup) convertView.findViewById(R.id.ad_container);
                    viewGroup2.setVisibility(View.GONE);
                    viewGroup2.removeAllViews();
                }
                convertView.findViewById(R.id.loading_view).setVisibility(View.GONE);
                return convertView;
            }
        }
        // The loading view keeps its visibility in this path; only the height changes.
        applyAdHeight(convertView.findViewById(R.id.root), false);
        return convertView;
    }

    @Override
    public int getViewType() {
        return 20;
    }

    @Override
    public JSONObject getJson() {
        return this.data;
    }
}
