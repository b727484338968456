/*
 * Gives each list page one set of lifecycle entry points. MainPage calls the final methods
 * onShown, onFragmentResume, onPausePage and refresh, and each of them runs a fixed sequence of
 * hooks that are empty here and that a subclass overrides. The framework callbacks onViewCreated,
 * onStop and onDetach likewise forward to configureList, onStopCleanup and onDetachCleanup, each
 * after the superclass call. The page's list is reached through two fields: adapter for redraws,
 * and pageList, set by setupListView, for scrolling back to the top.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Base of the list pages that MainPage keeps on its fragment stack. MainPage calls the public
 * entry points (shown, back on top, paused, ads changed); each page overrides only the hooks it
 * needs, so every hook does nothing by default.
 */
public abstract class BaseFragment extends Fragment {
    /** The list adapter of the page; set by the subclass when it builds its list. */
    public ListAdapter2 adapter;
    /** The list handed over by setupListView, used to scroll it back to the top. */
    public ListView pageList;

    /** Redraws the rows of a list, e.g. after native ads were turned on or off. */
    public static void refreshList(ListView listView) {
        // A page whose list is not built yet passes null, and nothing is redrawn.
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        // A list with header or footer views wraps its adapter.
        if (listAdapter instanceof HeaderViewListAdapter) {
            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        // Only a BaseAdapter is told to redraw; any other kind of adapter is left as it is.
        if (listAdapter instanceof BaseAdapter) {
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
        }
    }

    /**
     * Does the same as refreshList under a second name.
     */
    public static void updateListView(ListView listView) {
        refreshList(listView);
    }

    public static void scrollToTop(ListView listView) {
        // getCount includes header and footer views. An empty list is skipped, and setSelection(0)
        // jumps to the first row without animation.
        if (listView != null && listView.getCount() > 0) {
            listView.setSelection(0);
        }
    }

    public final void setupListView(ListView listView) {
        // Until this is called pageList is null, and onTabReselected then does nothing.
        this.pageList = listView;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the subclass already has its view hierarchy when it sets up its
        // list.
        configureList();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopCleanup();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDetachCleanup();
    }

    /** The page was pushed onto MainPage's stack and shown. */
    public final void onShown() {
        // The hooks always run in this order: onPageShown, then onPageStart, then
        // applyPendingFavorite.
        onPageShown();
        onPageStart();
        applyPendingFavorite();
    }

    /** The page is on top again after the page above it was closed. */
    public final void onFragmentResume() {
        // Coming back to the top runs the same three hooks as a first show.
        onShown();
    }

    /** MainPage is paused: remember that the rows must be redrawn when shown again. */
    public final void onPausePage() {
        onDataChanged();
        onPageStop();
        markFavoriteDirty();
    }

    /** The ad state changed, so rows holding native ads are redrawn. */
    public final void refresh() {
        if (adapter != null) {
            // adapter stays null until the subclass sets it, so a page without a list only runs
            // the hooks.
            adapter.notifyDataSetChanged();
        }
        onPageResume();
        refreshOnShow();
    }

    /** The page's tab was selected while the page was already shown. */
    public void onTabReselected() {
        scrollToTop(pageList);
    }

    public void onPageShown() {
    }

    public void onPageStart() {
    }

    public void applyPendingFavorite() {
    }

    public void onDataChanged() {
    }

    public void onPageStop() {
    }

    public void markFavoriteDirty() {
    }

    public void onPageResume() {
    }

    public void refreshOnShow() {
    }

    public void configureList() {
    }

    public void onStopCleanup() {
    }

    public void onDetachCleanup() {
    }
}
