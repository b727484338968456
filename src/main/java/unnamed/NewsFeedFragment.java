/*
 * A fragment showing a pull-to-refresh list backed by MainPage.favoritesList, the same list object
 * the adapter holds. The first page is posted from requestNews, and pull-to-refresh and
 * refreshIfAtTop both go through it. Further pages come from the scroll listener, one at a time,
 * guarded by hasMore and destroyed. Network answers update the shared list elsewhere, and the
 * adapter is told to redraw.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.RequestUtils;
import lanmevia.mb32b.R;

/**
 * The newsfeed tab ("for you"). Its rows are MainPage.favoritesList; the first page comes from
 * requestNews (NewsLoadCallback mode 5), further pages from the scroll listener through
 * YouTubeImportTask key 1 (NewsLoadCallback mode 6).
 */
public class NewsFeedFragment extends Fragment {
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingLayout;
    public ListAdapter2 adapter;
    public ScrollState scrollListener;
    /** False while a further page is requested, so only one is asked for at a time. */
    public boolean hasMore = true;
    public boolean loading = false;
    public boolean hintVisible = true;
    /** Set by MainPage when it pauses; the rows are redrawn when the tab is shown again. */
    public boolean isPaused = false;
    public boolean destroyed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vector, container, false);
        listView = (ListView) view.findViewById(R.id.vector_lv);
        loadingLayout = view.findViewById(R.id.ll_loading);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        // The fragment can get a new view after onDestroyView, so the flag is cleared again here.
        destroyed = false;

        MainPage page = (MainPage) getActivity();
        // The list is created at most once and kept on MainPage, so rows outlive this fragment's
        // view.
        if (page.favoritesList == null) {
            page.favoritesList = new ArrayList();
        }
        adapter = new ListAdapter2(page, inflater, page.favoritesList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, 2));
        scrollListener = new NewsFeedScrollState(this);
        listView.setOnScrollListener(scrollListener);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));
        // Nothing loaded yet (or only the placeholder row): ask for the first page.
        if (page.favoritesList.size() <= 1) {
            // For example, a size of 0 or 1 requests the first page; a size of 2 or more shows the
            // rows already there and hides the loading layout.
            requestNews();
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    /** Requests the first page of the feed; the answer replaces the rows. */
    public final void requestNews() {
        FragmentActivity activity = getActivity();
        // Returns when the fragment is detached or its view has not been created yet.
        if (activity == null || swipeRefresh == null) {
            return;
        }
        // Posting to the refresh view runs ActionRunnable kind 20 on the UI thread after the
        // current step.
        swipeRefresh.post(new ActionRunnable(this, 20));
        // Page 1 of the feed URL; NewsLoadCallback mode 5 puts the answer in place of the current
        // rows.
        HttpClient2.post(HttpClient2.buildFeedUrl(activity, 1),
                RequestUtils.requestParams(activity), new NewsLoadCallback(this, activity, 5));
    }

    /**
     * Shown again: a paused feed, or any feed when forced, is reloaded if the list is at its top;
     * further down the rows are only redrawn so the reader keeps the place.
     */
    public final void refreshIfAtTop(boolean force) {
        if (listView == null || getActivity() == null) {
            return;
        }
        // Example: force false, isPaused true and first visible row 0 gives a reload; with the
        // first visible row at 5, the rows are only redrawn.
        if ((force || isPaused) && listView.getFirstVisiblePosition() == 0) {
            if (scrollListener != null) {
                // The paging counters start over, because the rows are about to be replaced with
                // the first page.
                scrollListener.previousTotal = 0;
                scrollListener.currentPage = 0;
                scrollListener.loading = false;
            }
            requestNews();
        } else if (isPaused) {
            adapter.notifyDataSetChanged();
        }
        // isPaused is cleared on every path that gets past the early return.
        isPaused = false;
    }

    /** Redraws the rows, e.g. after native ads were turned on or off. */
    public final void refresh() {
        // adapter is null before onCreateView.
        if (adapter != null && getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Pages on through YouTubeImportTask key 1 when the end of the feed comes into view. */
    public static final class NewsFeedScrollState extends ScrollState {
        public final NewsFeedFragment fragment;

        public NewsFeedScrollState(NewsFeedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadMore(int page, int total, int visible) {
            // Clearing loading leaves the scroll listener free to ask again later, without
            // starting a request now.
            if (!fragment.hasMore || fragment.destroyed) {
                loading = false;
                return;
            }
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            // The array is handed over as the task's Integer[] parameters.
            new YouTubeImportTask(fragment, 1).execute(new Integer[]{page});
        }
    }
}
