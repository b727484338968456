/*
 * Shows the second playlists guidance bubble over a list row. It stops the list, then anchors the
 * guide vertically on the row at index if that row is laid out. Otherwise the guide sits at 70% of
 * height. The bubble's x is 17% of width and its size 30% of the smaller dimension.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.GuidanceDisplayer;
import lanmevia.mb32b.R;

public final class ListScrollRunnable implements Runnable {
    public final MainPage page;

    public final int height;

    public final ListView listView;

    public final int index;

    public final int width;

    public final boolean wide;

    public final Runnable callback;

    public ListScrollRunnable(MainPage mainPage, int height, ListView listView, int index, int width, boolean wide, Runnable callback) {
        this.page = mainPage;
        this.height = height;
        this.listView = listView;
        this.index = index;
        this.width = width;
        this.wide = wide;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainPage page = this.page;
        int centerY = (int) (this.height * 0.7d);
        ListView listView = this.listView;
        if (listView != null) {
            // Scrolling by zero halts any running scroll, so the row position read below does not
            // drift.
            listView.smoothScrollBy(0, 0);
            // Anchor the guide on the target row if it is currently laid out.
            View view = listView.getChildAt(this.index - listView.getFirstVisiblePosition());
            if (view != null) {
                int[] loc = {0, 0};
                view.getLocationInWindow(loc);
                centerY = loc[1];
            }
        }
        // wide passes 5 instead of 3; e.g. width 1080 and height 1920 give x 183 and size 324.
        GuidanceDisplayer.getInstance(page).showGuide((int) (this.width * 0.17d), centerY, (int) (Math.min(this.width, this.height) * 0.3d), page.getResources().getString(R.string.d0_guidance_playlists_second), this.wide ? 5 : 3, this.callback);
    }
}
