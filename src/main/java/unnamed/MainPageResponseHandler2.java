/*
 * Handles an API response for a song. It parses the JSON object under "getVector" into a
 * MediaItem2 and chooses the browse source. It then opens the song page on MainPage and shows it.
 * Missing fields become empty strings, and a missing subscriber count becomes "0". Any JSON error
 * drops the response silently.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainPageResponseHandler2 extends ApiCallback {
    public final boolean isRoot;
    public final String songId;
    public final String fallbackUrl;
    public final String sectionKey;
    public final MainPage page;
    public final BrowseSource pageType;

    public MainPageResponseHandler2(MainPage mainPage, Context context, String songId, String fallbackUrl, String sectionKey, BrowseSource pageType, boolean isRoot) {
        super(context);
        this.page = mainPage;
        this.songId = songId;
        this.fallbackUrl = fallbackUrl;
        this.sectionKey = sectionKey;
        this.pageType = pageType;
        this.isRoot = isRoot;
    }

    @Override
    public final void handleTraceResponse(String response, Response fullResponse, Request request) {
        // The base handler runs first, even when the body is not valid JSON.
        super.handleTraceResponse(response, fullResponse, request);

        JSONObject root;
        String name;
        String ytId;
        String channelName;
        String durationText;
        MediaItem2 songData;
        try {
            root = new JSONObject(response);
            JSONObject songInfo = root.getJSONObject("getVector");
            name = songInfo.isNull("name") ? "" : songInfo.getString("name");
            ytId = songInfo.isNull("owner") ? "" : songInfo.getString("owner");
            channelName = songInfo.isNull("ownerName") ? "" : songInfo.getString("ownerName");
            String subs = songInfo.isNull("subsCnt") ? "0" : songInfo.getString("subsCnt");
            durationText = songInfo.isNull("total") ? "" : songInfo.getString("total");
            // The URL comes from launchExtras when that bundle is set, otherwise from fallbackUrl.
            // If launchExtras is set but has no "url" entry, Bundle.getString yields null rather
            // than falling back.
            BaseBundle launchExtras = MainPage.launchExtras;
            songData = launchExtras != null ? new MediaItem2(this.songId, name, ytId, channelName, durationText, subs, launchExtras.getString("url"), false) :
                    new MediaItem2(this.songId, name, ytId, channelName, durationText, subs, this.fallbackUrl, false);

            // The per-section label is copied into extra only when a sectionKey was given and
            // "names" holds that key.
            if(sectionKey != null && !songInfo.isNull("names")) {
                JSONObject names = songInfo.getJSONObject("names");
                if (!names.isNull(sectionKey)) {
                    songData.extra = names.getString(sectionKey);
                }
            }

            String trimmedId = songData.id;

            this.page.browsingHistory.clear();
            BrowseSource finalSource;
            // An explicit pageType wins. Otherwise, a section means recommended, an id starting
            // with "RD" means a mix, and anything else is general.
            if(pageType != null) {
                finalSource = pageType;
            } else {
                if (sectionKey != null) {
                    finalSource = BrowseSource.BROWSING_PAGE_RECOMMENDED;
                } else if(trimmedId.startsWith("RD")){
                    finalSource = BrowseSource.BROWSING_PAGE_SONG_MIX;
                } else {
                    finalSource = BrowseSource.BROWSING_PAGE_SONG_GENERAL;
                }
            }
            SongFragment songFragment = page.openSongPage(trimmedId, false, finalSource);
            songFragment.playlistInfo = songData;
            PlaybackController playbackController = this.page.playerBinder;
            // Because && binds tighter than ||, a non-root call always takes this branch. A root
            // call takes it only when a player is bound, the queue is null or empty, and the
            // section is not "relatedMusic".
            if (playbackController != null && (this.page.currentQueue == null || this.page.currentQueue.isEmpty()) && (sectionKey == null || !sectionKey.equals("relatedMusic")) || !isRoot) {
                AppUtils.showFragment(page, this.songId, -1, songFragment, 0);
            } else {
                AppUtils.showFragment(page, this.songId, 0, songFragment, 1);
            }

        } catch(JSONException ignored) {
            // A malformed response is ignored
        }
    }
}
