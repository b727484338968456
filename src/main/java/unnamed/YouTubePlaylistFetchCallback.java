/*
 * Handles one page of playlist-items JSON: each item's video id is added to a shared list. While
 * the response holds a next-page token, the next page is fetched with the same list and callback.
 * After the last page, while a playlist is being browsed, the first 500 ids are posted as a form
 * to the app's server. Otherwise the ids are split into request URLs of up to 50 ids each for the
 * videos endpoint. These are sent with one shared BatchState, and a failed request notifies the
 * playlist pager.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YouTubePlaylistFetchCallback extends unnamed.ApiCallback {
    /**
     * Shared by every page callback of one fetch, so ids build up in page order.
     */
    public final java.util.ArrayList videoIds;
    public final android.content.Context pageContext;
    public final java.lang.String playlistId;
    public final unnamed.PlaylistCallback callback;
    public final String accessToken;
    public final String appKey;

    public YouTubePlaylistFetchCallback(android.content.Context context, java.util.ArrayList videoIds, android.content.Context pageContext, java.lang.String playlistId, unnamed.PlaylistCallback callback, String accessToken, String appKey) {
        super(context);
        this.videoIds = videoIds;
        this.pageContext = pageContext;
        this.playlistId = playlistId;
        this.callback = callback;
        this.accessToken = accessToken;
        this.appKey = appKey;
    }

    @Override
    public final void reportFailure(java.lang.String message, okhttp3.Response response, Throwable e) {
        // The pager is notified after the base failure handling; callback must be a
        // YoutubeImportDialog, or the cast throws.
        super.reportFailure(message, response, e);
        unnamed.YoutubeImportDialog playlistPager = (unnamed.YoutubeImportDialog) this.callback;
        playlistPager.notifyPlaylistPager();
    }

    @Override
    public final void handleTraceResponse(java.lang.String body, okhttp3.Response response, okhttp3.Request request) {
        android.content.Context pageContext = this.pageContext;
        super.handleTraceResponse(body, response, request);
        try {
            org.json.JSONObject json = new org.json.JSONObject(body);
            org.json.JSONArray items = json.getJSONArray("items");
            int index = 0;
            int itemCount = items.length();
            // Each item must have snippet.resourceId.videoId. A missing key throws JSONException,
            // which abandons this page and every later page.
            for (int j = 0; j <= itemCount - 1; j++) {
                org.json.JSONObject item = items.getJSONObject(j);
                org.json.JSONObject snippet = item.getJSONObject("snippet");
                org.json.JSONObject resourceId = snippet.getJSONObject("resourceId");
                String videoId = resourceId.getString("videoId");
                videoIds.add(videoId);
            }
            boolean noTokenPresent = json.isNull("nextPageToken");
            // The chain of page requests ends only when nextPageToken is missing or null.
            if (!noTokenPresent) {
                String nextPageToken = json.getString("nextPageToken");
                unnamed.AppUtils.fetchPlaylistItems(this.pageContext, this.appKey, this.playlistId, this.accessToken, this.videoIds, nextPageToken, this.callback);
                return;
            }
            boolean isBrowsing = ((lanmevia.mb32.MainPage) pageContext).isBrowsingPlaylist;
            if (isBrowsing) {
                okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                // At most 500 ids are sent. Example with 3 ids: index 0 becomes music[2], index 1
                // music[1] and index 2 music[0], each with type yt.
                for (; index < videoIds.size() && index < 500; index++) {
                    // entries are numbered from the end of the list
                    int position = videoIds.size() - index - 1;
                    form.add("music[" + position + "][t]", "yt");
                    form.add("music[" + position + "][f]", (String) videoIds.get(index));
                }
                String url = unnamed.HttpClient2.buildUrl(this.playlistId);
                unnamed.NewsLoadCallback handler = new unnamed.NewsLoadCallback(this, pageContext, 3);
                unnamed.HttpClient2.post(url, form.build(), handler);
                return;
            }
            boolean hasMoreVideos = videoIds.size() > 500;
            java.util.ArrayList apiCalls = new java.util.ArrayList();
            int endIndex = Math.min(videoIds.size(), 500);
            int j = endIndex;
            String idList = "";
            // Batches of up to 50 ids per request
            while (j >= 1) {
                if (j == 1 || (videoIds.size() - j + 1) % 50 == 0) {
                    String batchIds = idList + (String) videoIds.get(j - 1);
                    String apiUrl = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2Csnippet&id=" + batchIds + "&access_token=" + this.accessToken;
                    apiCalls.add(apiUrl);
                    idList = "";
                } else {
                    idList = idList + (String) videoIds.get(j - 1) + "%2C";
                }
                j--;
            }
            int totalCalls = apiCalls.size();
            // hasMoreVideos records whether more than 500 ids were found, so the completion action
            // knows that ids after the 500th got no request.
            unnamed.CompletionAction onDone = new unnamed.CompletionAction(0, this, hasMoreVideos);
            unnamed.ActionRunnable onFail = new unnamed.ActionRunnable(this, 9);
            // Every response handler shares this one BatchState, which holds the call count, a
            // completed count of zero and both end actions. Each handler also gets its batch
            // position, counting from 0.
            unnamed.BatchState batchState = new unnamed.BatchState();
            batchState.total = totalCalls;
            batchState.completed = 0;
            batchState.onDone = onDone;
            batchState.onFail = onFail;
            for (String apiCall : (java.util.ArrayList<String>) apiCalls) {
                unnamed.ApiResponseHandler responseHandler = new unnamed.ApiResponseHandler(this, pageContext, index, batchState);
                unnamed.HttpClient2.get(apiCall, responseHandler);
                index++;
            }
            int totalVideos = videoIds.size();
            // With no videos no request is sent, so the pager is notified here directly, but only
            // when its listener is set.
            if (totalVideos == 0) {
                unnamed.PlayerController playlistPager = ((unnamed.YoutubeImportDialog) this.callback).playlistPagerListener;
                if (playlistPager != null) {
                    ((unnamed.YoutubeImportDialog) this.callback).notifyPlaylistPager();
                }
            }
        } catch (org.json.JSONException e) {
            // malformed responses are ignored
        }
    }
}
