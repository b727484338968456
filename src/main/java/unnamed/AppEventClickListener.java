/*
 * Logs a tap on a promoted app event with its appId, then opens storeUrl through the fragment.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import lanmevia.mb32.utils.AppUtils;

/**
 * Click on a promoted app event of the settings page: logs it and opens the app's store page.
 */
public final class AppEventClickListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final String storeUrl;
    public final String appId;

    public AppEventClickListener(MoreFragment fragment, String storeUrl, String appId) {
        this.fragment = fragment;
        this.storeUrl = storeUrl;
        this.appId = appId;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the intent starts, so the tap is counted even when nothing
        // can open the link.
        HashMap params = new HashMap();
        params.put("appId", appId);
        AppUtils.logEvent(params, "action:click_app_event");
        try {
            // Started through the fragment's helper; a missing handler is caught and the tap then
            // has no visible effect.
            MoreFragment.startFragmentActivity(fragment, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException ignored) {
            // No browser or store app: nothing to open.
        }
    }
}
