/*
 * Handles responses of a paged playlist import, with kind choosing the stage. Kind 0 reads an
 * account response and adds a liked-videos entry to the shared list when one is present, then
 * always starts the playlist fetch. Any other kind parses one page of playlists, appends it to the
 * same list and reports progress on the UI thread. It then either requests the next page or posts
 * the closing task. Both stages call the superclass handler first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistResponseHandler extends ApiCallback {
    public final int kind;
    public final List playlists;
    public final Context context;
    public final String authToken;

    /**
     * The first context goes only to the superclass. The second is used for resources, UI posts
     * and further fetches, and the paging kind casts it to MainPage.
     */
    public PlaylistResponseHandler(Context context, Context context2, List list, String authToken, int i) {
        super(context);
        this.kind = i;
        this.context = context2;
        this.playlists = list;
        this.authToken = authToken;
    }

    @Override
    public final void handleTraceResponse(String body, Response response, Request request) {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                String authToken = this.authToken;
                List list = this.playlists;
                super.handleTraceResponse(body, response, request);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Each level is checked before descent and any exception is ignored, so an
                    // unexpected response only means no liked entry is added.
                    if (!jsonObject.isNull("items")) {
                        JSONObject item = jsonObject.getJSONArray("items").getJSONObject(0);
                        if (!item.isNull("contentDetails")) {
                            JSONObject contentDetails = item.getJSONObject("contentDetails");
                            if (!contentDetails.isNull("relatedPlaylists")) {
                                JSONObject relatedPlaylists = contentDetails.getJSONObject("relatedPlaylists");
                                if (!relatedPlaylists.isNull("likes")) {
                                    HashMap likedEntry = new HashMap();
                                    likedEntry.put("id", relatedPlaylists.getString("likes"));
                                    likedEntry.put("title", context.getResources().getString(R.string.liked_videos));
                                    likedEntry.put("cover", "LV");
                                    list.add(likedEntry);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Runs whether or not the liked entry was added, with an empty page token.
                AppUtils.fetchPlaylists(context, authToken, list, "");
                return;
            default:
                int totalResults = 0;
                super.handleTraceResponse(body, response, request);
                ((MainPage) context).runOnUiThread(new ImportPlaylistTask(this, 0));
                List playlists = this.playlists;
                String nextPageToken = null;
                try {
                    JSONObject root = new JSONObject(body);
                    JSONArray items = root.getJSONArray("items");
                    if (!root.isNull("pageInfo") && !root.getJSONObject("pageInfo").isNull("totalResults")) {
                        totalResults = root.getJSONObject("pageInfo").getInt("totalResults");
                    }
                    for (int index = 0; index < items.length(); index++) {
                        String id = items.getJSONObject(index).getString("id");
                        String title = items.getJSONObject(index).getJSONObject("snippet").getString("title");
                        // Left null when the medium thumbnail is absent, so entries may carry a
                        // null cover. A missing id or title instead aborts the rest of the page.
                        String coverUrl = null;
                        try {
                            coverUrl = items.getJSONObject(index).getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        } catch (JSONException e) {
                        }
                        HashMap entry = new HashMap();
                        entry.put("id", id);
                        entry.put("title", title);
                        entry.put("cover", coverUrl);
                        playlists.add(entry);
                    }
                    ((MainPage) context).runOnUiThread(new TaskRunnable3(context, playlists, totalResults));
                    if (!root.isNull("nextPageToken")) {
                        nextPageToken = root.getString("nextPageToken");
                    }
                } catch (Exception e) {
                    // Entries added before the failure stay in the list, and nextPageToken is
                    // still null, so the closing task runs next.
                    AppUtils.trackYouTubeImport(context, false, "GetUserPlaylistFailed", e.getMessage());
                }
                if (nextPageToken != null) {
                    String token = this.authToken;
                    // Each page schedules the next with the same list, so pages accumulate until a
                    // response carries no nextPageToken.
                    AppUtils.fetchPlaylists(context, token, playlists, nextPageToken);
                    return;
                } else {
                    ((Activity) context).runOnUiThread(new ImportPlaylistTask(this, 1));
                    return;
                }
        }
    }

    @Override
    public final void reportFailure(String body, Response response, Throwable error) {
        Runnable task;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                super.reportFailure(body, response, error);
                // A failed account request still starts the playlist fetch, just without the liked
                // entry.
                AppUtils.fetchPlaylists(context, this.authToken, this.playlists, "");
                return;
            default:
                super.reportFailure(body, response, error);
                MainPage mainPage = (MainPage) context;
                task = new MultiTaskRunnable(this, body, 5, false);
                mainPage.runOnUiThread(task);
                return;
        }
    }
}
