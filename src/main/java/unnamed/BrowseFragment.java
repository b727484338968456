/*
 * Shows one server-defined page as a pull-to-refresh list. A refresh gesture calls requestPage,
 * which builds the getPage address from pageName and pageParams and hands a PageCallback to
 * HttpClient2. The loaded rows come back through setItems, which replaces the contents of items
 * and stops the spinner. The adapter is built over that same items list, so the list is only ever
 * changed in place.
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

import lanmevia.mb32b.R;

/**
 * A server-defined page (the TV tab is the page "VideoContent"): its rows come from the
 * "getPage" request that PageCallback answers.
 */
public class BrowseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public String pageName;
    /** Extra query appended to the page request, or null. */
    public String pageParams;
    public ArrayList items = new ArrayList();
    public ListView listView;
    public SwipeRefreshLayout swipeRefresh;
    public ListAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vector, container, false);
        listView = (ListView) view.findViewById(R.id.vector_lv);
        // The page's own loading view stays hidden; the swipe spinner shows loading instead.
        view.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ListAdapter2(getActivity(), inflater, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickHandler(this, 3));
        return view;
    }

    @Override
    public void onRefresh() {
        requestPage();
    }

    /** Asks the server for the page; PageCallback puts the rows in. */
    public final void requestPage() {
        FragmentActivity activity = getActivity();
        // Before the fragment is attached, or without a page name, no request is sent, and a
        // spinner that is already running is not stopped here.
        if (activity == null || pageName == null) {
            return;
        }
        // pageParams is appended exactly as it is, so it must carry its own separator. For
        // example, pageName VideoContent with pageParams "&x=1" gives ...&page=VideoContent&x=1.
        String url = HttpClient2.buildUrl("getPage").concat("&page=" + pageName);
        if (pageParams != null) {
            url = url.concat(pageParams);
        }
        HttpClient2.get(url, new PageCallback(this, activity, activity, 0));
    }

    /** Replaces the rows with a loaded page and stops the spinner. */
    public final void setItems(ArrayList loaded) {
        // loaded must not be items itself: clear would empty both lists and nothing would be added
        // back.
        items.clear();
        items.addAll(loaded);
        refresh();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /** Redraws the rows, e.g. after native ads were turned on or off. */
    public final void refresh() {
        // A fragment that is not attached is not redrawn.
        if (adapter != null && getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
