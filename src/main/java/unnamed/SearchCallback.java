/*
 * Handles the outcome of one search request. On an answer it replaces the fragment's list, sets
 * the keyword, runs loadItems, appends each entry of getVector.items through AppUtils.addFeedItem
 * and rebuilds the adapter. On failure it shows a try-again toast and posts ViewRunnable kind 0 to
 * the refresh layout.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a plain search (MainPage.doSearch): the search page shows the matching songs of the
 * local MP3 library first, then the server's results.
 */
public final class SearchCallback extends ApiCallback {
    public final MainPage page;
    public final LocalMusicFragment fragment;
    public final String text;

    public SearchCallback(MainPage page, LocalMusicFragment fragment, Context context, String text) {
        super(context);
        this.page = page;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void handleTraceResponse(String response, Response origin, Request request) {
        super.handleTraceResponse(response, origin, request);
        // A fresh list before loadItems, so no rows from the previous search remain when the local
        // matches are added.
        fragment.items = new ArrayList();
        fragment.searchKeyword = text;
        fragment.loadItems();
        // A null response still shows the local matches, because setupAdapter runs either way.
        if (response != null) {
            try {
                JSONArray items = new JSONObject(response).getJSONObject("getVector").getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    // Passes each item's index from the start and from the end; for ten items the
                    // first gets 0 and 9.
                    AppUtils.addFeedItem(fragment.items, items.getJSONObject(i), page, i, items.length() - i - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.setupAdapter();
    }

    @Override
    public void reportFailure(String errCode, Response origin, Throwable e) {
        super.reportFailure(errCode, origin, e);
        AppUtils.showToast(page, page.getResources().getString(R.string.try_again), 1);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.post(new ViewRunnable(fragment, 0));
        }
    }
}
