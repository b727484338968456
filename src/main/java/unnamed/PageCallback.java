/*
 * Turns a "getPage" response into feed rows for a BrowseFragment. The network thread parses the
 * rows, stores them in the rows field and posts this object to the UI thread. There, run hands
 * them to the fragment. A failure stores null, and run then only stops the refresh indicator.
 */
package unnamed;


import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the "getPage" request of a BrowseFragment: the items become feed rows, which are put
 * into the page on the UI thread (run).
 */
public final class PageCallback extends ApiCallback implements Runnable {
    public final BrowseFragment fragment;
    public final FragmentActivity activity;
    public final int kind;
    public ArrayList rows;

    /**
     * context goes to the base callback, and activity is used for building rows and for posting to
     * the UI thread.
     */
    public PageCallback(BrowseFragment fragment, FragmentActivity context, FragmentActivity activity, int kind) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleTraceResponse(String response, Response origin, Request request) {
        super.handleTraceResponse(response, origin, request);
        // A null body returns here without posting anything to the UI thread.
        if (response == null) {
            return;
        }
        ArrayList loaded = new ArrayList();
        try {
            JSONArray items = new JSONObject(response).getJSONObject("getPage").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                // Each item gets its index and the number of items after it; with 5 items, item 1
                // gets 1 and 3.
                AppUtils.addFeedItem(loaded, items.getJSONObject(i), activity, i, items.length() - i - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // rows carries the result across to run; there, null means the request failed.
        rows = loaded;
        activity.runOnUiThread(this);
    }

    @Override
    public void reportFailure(String errCode, Response origin, Throwable e) {
        super.reportFailure(errCode, origin, e);
        rows = null;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        // A successful but empty result still goes to setItems as an empty list.
        if (rows != null) {
            fragment.setItems(rows);
        } else if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
