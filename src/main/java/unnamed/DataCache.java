/*
 * The adapter is built on the very list object MainPage.cachedItems, so once new rows are written
 * into that list, the page only has to notify the adapter and stop the spinner. Loading goes
 * through HttpClient2 with a MainPageResponseHandler, and answers come back through the public
 * methods below. The flags ready, refreshed and isPaused let MainPage tell whether the view
 * exists, whether a load has finished, and whether a redraw is owed when the page is shown again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The discover/search tab. Its rows are MainPage.cachedItems, filled from the "searchPage" answer
 * (MainPageResponseHandler type 1); pull-to-refresh sends that request again.
 */
public class DataCache extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    public ListAdapter2 adapter;
    /** True once the list view exists, so MainPage may reuse the cached rows. */
    public boolean ready = false;
    /** True once a load finished (or failed) since the page was created. */
    public boolean refreshed = false;
    public boolean isPaused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vector, container, false);
        listView = (ListView) view.findViewById(R.id.vector_lv);
        // The layout's loading view is hidden; the swipe spinner is the only progress indicator
        // shown.
        view.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(this);

        MainPage page = (MainPage) getActivity();
        // An empty list is made here so the adapter and MainPage share one list object from the
        // start.
        if (page.cachedItems == null) {
            page.cachedItems = new ArrayList();
        }
        adapter = new ListAdapter2(page, inflater, page.cachedItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, 0));
        // Only the placeholder row: the request sent by showSearchTab is still on its way.
        if (page.cachedItems.size() <= 1) {
            // Posted to the refresh layout so it runs after layout. With zero or one row,
            // DiscoverRefreshTask mode 2 runs; with two or more rows, the cached rows are shown as
            // they are.
            swipeRefresh.post(new DiscoverRefreshTask(this, 2));
        }
        // Set last, so ready is never true before the list and adapter exist.
        ready = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared together with the view so MainPage stops reusing rows for a view that is gone;
        // onCreateView sets it again.
        ready = false;
    }

    @Override
    public void onRefresh() {
        MainPage page = (MainPage) getActivity();
        // A refresh that arrives after the fragment was detached is dropped.
        if (page == null) {
            return;
        }
        JSONObject req = new JSONObject();
        try {
            // If the artists cannot be added, the request is still sent, just without them.
            req.put("artists", AppUtils.getArtistsJson(page));
        } catch (JSONException ignored) {
        }
        // The handler's type-1 path is what writes the new rows into cachedItems.
        HttpClient2.post(HttpClient2.getServerUrl(page), req, new MainPageResponseHandler(page, page, 1));
    }

    /** New rows are in MainPage.cachedItems: redraw them and stop the spinner. */
    public final void refresh() {
        // Before onCreateView has run, or after detach, there is nothing to redraw.
        if (getActivity() == null || adapter == null) {
            return;
        }
        // Mode 0 runs on the UI thread and mode 1 is posted to the refresh layout, matching the
        // redraw and the spinner stop described above.
        getActivity().runOnUiThread(new DiscoverRefreshTask(this, 0));
        swipeRefresh.post(new DiscoverRefreshTask(this, 1));
    }

    /** MainPage.cachedItems holds a new answer (NewsLoadCallback mode 0). */
    public final void showResults() {
        refresh();
    }

    public final void onLoadFailed() {
        // Null before the view is created, in which case there is no spinner to stop.
        if (swipeRefresh != null) {
            swipeRefresh.post(new DiscoverRefreshTask(this, 1));
        }
    }

    /** Shown again by MainPage: rows changed while it was paused are redrawn. */
    public final void onShown() {
        // Only a page coming back from pause redraws, since its rows may have changed meanwhile;
        // the flag is cleared in either case.
        if (isPaused && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isPaused = false;
    }
}
