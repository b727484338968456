/*
 * Parses a playlist JSON response off the UI thread and then opens it in the player.
 * doInBackground builds the song lists and stores one on MainPage.browsingHistory. onPostExecute
 * then shows a retry toast on failure, or posts UI updates and opens the item at startIndex.
 * context must be a MainPage, and fragment must be set before execute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoadPlaylistTask extends AsyncTask {
    public Context context;
    public SongFragment fragment;
    public boolean failed;
    public int startIndex;
    public int pageIndex;
    public ArrayList songs;

    @Override
    public final Object doInBackground(final Object[] params) {
        final String[] array = (String[]) params;
        if (array[0] == null) {
            this.failed = true;
        } else {
            new ArrayList();
            // browsingHistory is filled from this parsed list. The songs list below is filled
            // separately.
            ArrayList list2 = new ArrayList(AppUtils.parseSongList(array[0], this.fragment));
            this.songs = new ArrayList();
            try {
                final JSONArray jsonArray = new JSONObject(array[0]).getJSONObject("getVector").getJSONArray("items");
                // Walks the items from last to first, passing both the index i and its reversed
                // position. For 3 items, i=2 gets 0 and i=0 gets 2.
                for (int i = jsonArray.length()-1; i >= 0; --i) {
                    AppUtils.addSongEntry(this.songs, jsonArray.getJSONObject(i), this.context, i, jsonArray.length() - i - 1);
                }
            }
            catch (Exception ex) {}
            ((MainPage)this.context).browsingHistory = new ArrayList(list2);
            this.failed = false;
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Object o) {
        super.onPostExecute((Void)o);
        if (this.failed) {
            AppUtils.showToast(this.context, this.context.getResources().getString(R.string.try_again_later), 1);
        } else {
            ((Activity)this.context).runOnUiThread(new LoadPlaylistUiTask(this, 0));
            // A negative startIndex skips opening playback.
            if (this.startIndex >= 0) {
                final MainPage mainPage = (MainPage)this.context;
                // An out-of-range start falls back to the first item. For example, startIndex 5
                // with 3 entries becomes 0.
                if (this.startIndex >= mainPage.browsingHistory.size()) {
                    this.startIndex = 0;
                }
                if (mainPage.browsingHistory.size() != 0) {
                    mainPage.openPlaylistItem(this.fragment.playlistInfo, this.startIndex, new ArrayList(mainPage.browsingHistory), WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
                    ((Activity)this.context).runOnUiThread(new LoadPlaylistUiTask(this, 1));
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(final Object[] array) {
        super.onProgressUpdate((Integer[])array);
    }
}
