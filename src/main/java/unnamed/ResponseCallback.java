/*
 * Handles API responses for one of two screens, chosen by the constructor. Mode 0 parses podcast
 * episodes into the fragment's list. Mode 1 parses the virtual-currency user page and then
 * refreshes the balance. Each successful parse replaces fragment.items and calls updateAdapter.
 * Failures go to the base class, and mode 1 also refreshes the balance on failure.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseCallback extends ApiCallback {
    public final Context hostContext;
    public final int mode;
    public final VectorListFragment resultHolder;

    public ResponseCallback(Context context, VectorListFragment vectorListFragment, Context hostContext) {
        // The three-argument constructor selects mode 0 and passes its first context to the base
        // class.
        super(context);
        this.mode = 0;
        this.resultHolder = vectorListFragment;
        this.hostContext = hostContext;
    }

    @Override
    public void reportFailure(String body, Response response, Throwable error) {
        // Mode 1 refreshes the balance after a failure too, so it is updated on both the success
        // and the failure path.
        switch (this.mode) {
            case 1:
                super.reportFailure(body, response, error);
                AchievementStore.refreshBalance(this.hostContext);
                return;
            default:
                super.reportFailure(body, response, error);
                return;
        }
    }

    @Override
    public final void handleTraceResponse(String body, Response response, Request request) {
        switch (this.mode) {
            case 0:
                Context context = this.hostContext;
                VectorListFragment fragment = this.resultHolder;
                // The base handler always runs before any parsing.
                super.handleTraceResponse(body, response, request);
                try {
                    // Expects {"getPodcasts":[{"items":[...]}]} and reads only the first element
                    // of the array.
                    JSONArray items = new JSONObject(body).getJSONArray("getPodcasts").getJSONObject(0).getJSONArray("items");
                    fragment.items = new ArrayList<>();
                    // A type-3 "Episodes" header goes in at index 0, followed by one row per item,
                    // so 4 items give 5 rows.
                    JSONObject header = new JSONObject();
                    header.put("mainText", "Episodes");
                    fragment.items.add(new HomeListItem(3, context, header));
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        fragment.items.add(new PlaylistListItem(context, item));
                    }
                    fragment.updateAdapter();
                    return;
                } catch (Exception e) {
                    fragment.items = new ArrayList<>();
                    fragment.updateAdapter();
                    return;
                }
            default:
                VectorListFragment target = this.resultHolder;
                super.handleTraceResponse(body, response, request);
                Context appContext = this.hostContext;
                // A null body skips parsing, but the balance is still refreshed.
                if (body != null) {
                    try {
                        JSONArray entries = new JSONObject(body).getJSONObject("getVirtualCurrencyUserPage").getJSONArray("items");
                        target.items = new ArrayList<>();
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            // Each entry gets its index and its distance from the end; with 3
                            // entries the pairs are (0,2), (1,1) and (2,0).
                            lanmevia.mb32.utils.AppUtils.addFeedItem(target.items, entry, appContext, i, (entries.length() - i) - 1);
                        }
                        target.updateAdapter();
                    } catch (Exception e) {
                        // Malformed response: keep the current list
                    }
                }
                AchievementStore.refreshBalance(this.hostContext);
                return;
        }
    }

    public ResponseCallback(VectorListFragment vectorListFragment, Context context) {
        // Mode 1 passes a null context to the base class.
        super(null);
        this.mode = 1;
        this.resultHolder = vectorListFragment;
        this.hostContext = context;
    }
}
