/*
 * A Runnable made once all video-detail requests of one playlist have answered. When run on the
 * main thread, it reaches the import dialog through the fetch callback and asks it to advance its
 * playlist progress. kind and hasMoreVideos are carried alongside for whoever holds the action.
 */
package unnamed;

/**
 * Runs on the main thread once every video-details request of a playlist import has answered
 * (BatchState.onDone): the playlist's items are in the database, so it counts as one more
 * finished playlist in the import progress.
 */
public final class CompletionAction implements Runnable {
    public final int kind;
    public final YouTubePlaylistFetchCallback fetchCallback;
    /** Whether the playlist held more than the 500 videos that were imported. */
    public final boolean hasMoreVideos;

    public CompletionAction(int kind, YouTubePlaylistFetchCallback fetchCallback, boolean hasMoreVideos) {
        this.kind = kind;
        this.fetchCallback = fetchCallback;
        this.hasMoreVideos = hasMoreVideos;
    }

    @Override
    public void run() {
        // callback must be a YoutubeImportDialog, as in the fetch's own failure path.
        ((YoutubeImportDialog) fetchCallback.callback).notifyPlaylistPager();
    }
}
