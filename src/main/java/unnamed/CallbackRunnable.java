/*
 * Runnable that acts on a news feed fragment, reached through the owner, a MultiTaskRunnable and a
 * YouTubeImportTask target chain. Its kind selects the action: kind 0 refreshes the fragment's
 * adapter, and any other kind stops the swipe-refresh indicator.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final NewsLoadCallback owner;

    public CallbackRunnable(NewsLoadCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NewsLoadCallback owner = this.owner;
                YouTubeImportTask task = (YouTubeImportTask) ((MultiTaskRunnable) owner.target).target;
                // The adapter is refreshed only while the fragment is still attached to an
                // activity.
                if (((NewsFeedFragment) task.target).getActivity() != null) {
                    NewsLoadCallback owner2 = this.owner;
                    YouTubeImportTask task2 = (YouTubeImportTask) ((MultiTaskRunnable) owner2.target).target;
                    ((NewsFeedFragment) task2.target).adapter.notifyDataSetChanged();
                }
                break;
            default:
                // Any nonzero kind ends the refresh indicator without checking for an attached
                // activity.
                NewsLoadCallback owner3 = this.owner;
                YouTubeImportTask task3 = (YouTubeImportTask) ((MultiTaskRunnable) owner3.target).target;
                ((NewsFeedFragment) task3.target).swipeRefresh.setRefreshing(false);
        }
    }
}
