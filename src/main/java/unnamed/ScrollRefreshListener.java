/*
 * Moves a list's native ad view into a sticky header as the list scrolls. A LocalMusicFragment is
 * handed to its own updateNativeAd, while for a SongFragment the same steps run here on its
 * fields. At the ad row the view is taken from its list row and added to the header once, with
 * headerShown marking the move, and scrolling above the ad row hides the header again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;

/**
 * Scroll listener that keeps the small native ad of a list in its sticky header while the ad row
 * is scrolled to the top. Kind 0 serves a SongFragment, any other kind a LocalMusicFragment.
 */
public final class ScrollRefreshListener implements AbsListView.OnScrollListener {
    /**
     * Declared Object so one class serves both fragment types; kind decides the cast in onScroll,
     * so it must match the constructor used.
     */
    public final Object fragment;
    public final int kind;

    public ScrollRefreshListener(SongFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public ScrollRefreshListener(LocalMusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (kind != 0) {
            LocalMusicFragment.updateNativeAd((LocalMusicFragment) fragment, firstVisibleItem);
            return;
        }
        SongFragment f = (SongFragment) fragment;
        // Same rules as LocalMusicFragment.updateNativeAd, on the song page's fields.
        if (f.getActivity() == null || f.adIndex < 0 || ((MainPage) f.getActivity()).isPlayerPlaying()) {
            // A detached fragment, a negative adIndex or a playing player leaves the header
            // untouched.
            return;
        }
        if (firstVisibleItem == f.adIndex) {
            if (!f.headerShown && f.songListView.getAdapter() instanceof ListAdapter2) {
                MaxNativeAdView adView = ((ListAdapter2) f.songListView.getAdapter()).getNativeAdView(f.adIndex);
                if (adView != null) {
                    // A view can have only one parent, so it is taken off its list row first;
                    // addView would otherwise throw IllegalStateException.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    f.adView = adView;
                    f.stickyHeader.removeAllViews();
                    f.stickyHeader.addView(adView);
                    f.headerShown = true;
                }
            }
            // Checked on every scroll at the ad row, so the header shows again after
            // hideStickyHeader once the ad has been moved.
            if (f.stickyHeader.getVisibility() != View.VISIBLE && f.adView != null) {
                f.stickyHeader.setVisibility(View.VISIBLE);
            }
        } else if (firstVisibleItem < f.adIndex) {
            f.hideStickyHeader(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
