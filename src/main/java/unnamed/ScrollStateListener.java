/*
 * Chains two jobs on each scroll: the fragment's sticky-ad update runs first, then the base
 * paging, whose onLoadMore starts a SearchVideoHolder with mode 26 for tab 0 and 25 for the other
 * tabs, passing page, total and visible.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Scroll listener of the video result tabs of LocalMusicFragment: keeps the small native ad in the
 * sticky header and pages on. Tab 0 pages through the search results, the other tabs through the
 * category.
 */
public final class ScrollStateListener extends ScrollState {
    public final LocalMusicFragment fragment;
    public final int tabIndex;

    public ScrollStateListener(LocalMusicFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LocalMusicFragment.updateNativeAd(fragment, firstVisibleItem);
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onLoadMore(int page, int total, int visible) {
        // Once hasLoaded is set, no page is fetched, yet the base class has already set loading,
        // so paging stops for this list.
        if (fragment.hasLoaded) {
            return;
        }
        new SearchVideoHolder(fragment, tabIndex == 0 ? 26 : 25).execute(page, total, visible);
    }
}
