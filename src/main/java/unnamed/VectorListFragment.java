/*
 * List screen made of a ListView inside a pull-to-refresh layout. onCreate reads the
 * shouldShowLoading argument, and onCreateView inflates the layout and attaches a ListAdapter2
 * over a new empty items list. onCreateView also wires the refresh and item-click listeners.
 * updateAdapter later rebuilds the adapter over items. Data-change notices only set needsRefresh,
 * and the adapter is notified the next time the page is shown, so changes made while hidden are
 * applied lazily.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import lanmevia.mb32b.R;

public class VectorListFragment extends BaseFragment {
    public ListView listView;
    /**
     * Set by onDataChanged and cleared by onPageShown after the adapter is notified.
     */
    public boolean needsRefresh = false;
    public boolean showLoading = true;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList items;
    public LayoutInflater inflater;

    @Override
    public final void onTabReselected() {
        BaseFragment.scrollToTop(this.listView);
    }

    @Override
    public final void onPageShown() {
        // The flag is cleared even when listView is still null, so a change that arrives before
        // onCreateView is not replayed later.
        if (this.needsRefresh) {
            ListView listView = this.listView;
            if (listView != null) {
                ((ListAdapter2) listView.getAdapter()).notifyDataSetChanged();
            }
            this.needsRefresh = false;
        }
    }

    @Override
    public final void onDataChanged() {
        this.needsRefresh = true;
    }

    public final void updateAdapter() {
        // Does nothing when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }
        // A new adapter replaces the old one rather than notifying it. RefreshRunnable action 0 is
        // then posted to the swipe layout's queue, so it runs after the current UI work.
        ListAdapter2 listAdapter2 = new ListAdapter2(this.getActivity(), this.inflater, this.items);
        this.adapter = listAdapter2;
        this.listView.setAdapter(listAdapter2);
        this.swipeRefresh.post(new RefreshRunnable(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
        // getArguments must be non-null here. The loading flag defaults to true when the key is
        // absent.
        this.showLoading = this.getArguments().getBoolean("shouldShowLoading", true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vector, container, false);
        this.listView = (ListView) view.findViewById(R.id.vector_lv);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // post defers RefreshRunnable action 1 until the swipe layout can run it, instead of
        // starting the spinner during inflation.
        if (showLoading) {
            swipeRefresh.post(new RefreshRunnable(this, 1));
        }
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // items is replaced with a new empty list each time the view is created, so content from
        // an earlier view is dropped until it is reloaded.
        items = new ArrayList();
        ListAdapter2 listAdapter2 = new ListAdapter2(this.getActivity(), this.inflater, this.items);
        this.adapter = listAdapter2;
        this.listView.setAdapter(listAdapter2);
        this.listView.setOnItemClickListener(new ItemClickHandler(this, 6));
        return view;
    }
}
