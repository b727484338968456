/*
 * An AsyncTask whose background step does no list work itself. It only passes its Integer values
 * and its kind to a MultiTaskRunnable, which runs on the fragment's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Loads the next page of a LocalMusicFragment video list. The request is built on the UI thread
 * by MultiTaskRunnable (kind 25: category page, kind 26: search page) with the Integer values
 * {page, total rows, visible rows}; a page of -1 starts the list again.
 */
public final class SearchVideoHolder extends AsyncTask<Integer, Void, Void> {
    public final LocalMusicFragment fragment;
    public final int kind;

    public SearchVideoHolder(LocalMusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Integer... values) {
        Activity activity = fragment.getActivity();
        // A detached fragment drops the request.
        if (activity != null) {
            // The values array is passed on unchanged, so the runnable receives page, total rows
            // and visible rows in that order.
            activity.runOnUiThread(new MultiTaskRunnable(this, values, kind, false));
        }
        return null;
    }
}
