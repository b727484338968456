/*
 * Runnable that stops the pull-to-refresh spinner of the NewsFeedFragment behind a
 * NewsLoadCallback.
 */
package unnamed;

public final class RefreshStopper2 implements Runnable{

    public final int type;
    public final NewsLoadCallback target;

    public RefreshStopper2(NewsLoadCallback target, int what) {
        this.type = what;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so type does not change the outcome; target.target must
        // be a NewsFeedFragment or the cast throws.
        switch(type) {
            case 0 : NewsFeedFragment host0 = (NewsFeedFragment) target.target; host0.swipeRefresh.setRefreshing(false); break;
            default : NewsFeedFragment host1 = (NewsFeedFragment)target.target; host1.swipeRefresh.setRefreshing(false); break;
        }

    }
}
