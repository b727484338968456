/*
 * Dispatches one feed JSON item to the MainPage call for its kind. The type is read first, or
 * replaced by action for buttons, and the id and thumbnail are picked from fallback keys. A switch
 * then opens the page, player or link; unknown types fall back to the item's url, and local_api
 * names go through runLocalApi.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityCompat;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONObject;

/**
 * Opens what a feed row or a feed link stands for, chosen by its "type": a playlist, an artist
 * ("dj"), a vector or genre page, a song with its related music, a radio station, a web page, a
 * server-defined page, an app function ("local_api") or the continue-playing card. Links of
 * type "button" name what they do in "action". The id is "ref" ("_id" or "id" in older items).
 */
public final class ItemOpener {

    private ItemOpener() {
    }

    public static void open(Context context, JSONObject json, JSONObject params, JSONObject options, View view) {
        // Every page opens inside MainPage.
        if (!(context instanceof MainPage) || json == null) {
            // A context other than MainPage, or a null item, does nothing.
            return;
        }
        MainPage page = (MainPage) context;
        String type = json.optString("type", "");
        if (type.equals("button")) {
            // A button with action "artist" becomes type "artist" and is then handled like an
            // artist item. A button without an action gets "" and falls to the default branch.
            type = json.optString("action", "");
        }
        // The keys are tried in the order ref, _id, id, then "": an item with only "id":"x" gives
        // "x".
        String ref = json.optString("ref", json.optString("_id", json.optString("id", "")));
        // The high-quality thumbnail wins when present; only the playlist branch uses it.
        String thumbnail = json.optString("thumbnailHQ", json.optString("thumbnail", ""));
        switch (type) {
            case "playlist":
            case "album":
                page.loadPlaylist(ref, false, thumbnail, null, BrowseSource.BROWSING_PAGE_SONG_GENERAL);
                return;
            case "dj":
            case "artist":
            case "vector":
            case "genre": {
                // Artist and dj both open the "dj" category, while vector and genre keep their own
                // type as the category.
                String category = type.equals("artist") ? "dj" : type;
                LocalMusicFragment vectorPage = page.openVectorPageAt(ref, 0, category, json.optString("adUnit", ""));
                AppUtils.openCollection(page, ref, vectorPage, category, "", false, "");
                return;
            }
            case "music":
            case "video":
                page.searchRelatedMusic(ref);
                return;
            case "radio":
                // isNull is true both for a missing key and for JSON null, so only a real
                // playback_url plays the station directly. Otherwise a ref of "abc" loads the
                // radio list with "&startFrom=abc", and an empty ref adds no parameter.
                if (!json.isNull("playback_url")) {
                    page.playRadioStation(json);
                } else {
                    page.loadRadioPlaylist(ref.length() > 0 ? "&startFrom=" + ref : "");
                }
                return;
            case "page": {
                BrowseFragment browsePage = new BrowseFragment();
                // ref wins over pageName; with neither, the page name is empty.
                browsePage.pageName = ref.length() > 0 ? ref : json.optString("pageName", "");
                page.currentPageId = 20;
                page.showFragment(browsePage, true, BrowseSource.BROWSING_PAGE_PAGE);
                browsePage.requestPage();
                return;
            }
            case "local_api":
                runLocalApi(page, json.optJSONObject("apiInfo"));
                return;
            case "continue_play": {
                // The continue-playing card (MainPage.updateContinuePlay): its playlist is fetched
                // and plays from the last played song on (ActionResponseCallback 5).
                String playlistId = json.optString("pId", "");
                JSONObject track = json.optJSONObject("sItem");
                // Without a playlist id or a last-played song, nothing is requested.
                if (playlistId.length() > 0 && track != null) {
                    HttpClient2.get(HttpClient2.buildQuery(playlistId, 0, "playlist", ""),
                            new ActionResponseCallback(page, playlistId, track.optString("id", ""), page));
                }
                return;
            }
            default:
                // Web links, web channels and anything unknown that carries an address.
                String url = json.optString("url", "");
                // An unknown type with no url does nothing.
                if (url.length() > 0) {
                    page.openWebPage(url, false);
                }
        }
    }

    /** App functions that server links may call by name. */
    public static void runLocalApi(MainPage page, JSONObject apiInfo) {
        // A null apiInfo or a missing funcName gives "", which matches no name, so nothing runs.
        // Unknown names are ignored the same way.
        String funcName = apiInfo == null ? "" : apiInfo.optString("funcName", "");
        if (funcName.equals("requestExternalStoragePermission")) {
            // Request code 1: MainPage.onRequestPermissionsResult reloads the MP3 rows.
            ActivityCompat.requestPermissions(page, PermissionHelper.mediaPermissions, 1);
        } else if (funcName.equals("setMp3Music")) {
            page.openMp3PageDefault();
        }
    }
}
