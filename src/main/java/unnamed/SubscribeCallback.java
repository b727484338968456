/*
 * Callback for a subscribe request that reports the result to the user. A failure shows a
 * try-again-later toast on hostContext. A success logs the subscription, shows the badge and a
 * favorited toast, refreshes favorites and records an achievement event.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

public final class SubscribeCallback extends ApiCallback {
    public final Context hostContext;
    public final String itemId;
    public final boolean showFavorited;

    public SubscribeCallback(Context context, String str, Context hostContext) {
        super(context);
        this.itemId = str;
        // showFavorited is final and set to true here, so the success branch always runs.
        this.showFavorited = true;
        this.hostContext = hostContext;
    }

    @Override
    public final void reportFailure(String str, Response response, Throwable th) {
        super.reportFailure(str, response, th);
        Context context = this.hostContext;
        AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 1);
    }

    @Override
    public final void handleTraceResponse(String str, Response response, Request request) {
        super.handleTraceResponse(str, response, request);
        // The logged map holds the item id and sets sub to "1".
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.itemId);
        hashMap.put("sub", "1");
        AppUtils.logAction(hashMap, "action:subscribe");
        // This branch casts hostContext to MainPage, so a success callback with any other Context
        // throws ClassCastException.
        if (this.showFavorited) {
            ((MainPage) this.hostContext).badgeIcon.setVisibility(View.VISIBLE);
            Context context = this.hostContext;
            AppUtils.showToast(context, context.getResources().getString(R.string.favorited), 1);
            AppUtils.refreshFavorites(this.hostContext, false);
            AchievementStore.recordEvent(this.hostContext, "subPlaylist");
        }
    }
}
