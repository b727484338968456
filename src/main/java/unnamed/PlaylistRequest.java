/*
 * Runs after ApiCallback has handled a server reply to a playlist change, and pageContext must be
 * a MainPage. Mode 0 needs nothing from the body. Other modes read the new id from the JSON body,
 * then either add track to that playlist or open it in a new song page. Every successful path ends
 * with refreshMyPage.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer to a change of a playlist on the server: mode 0 a song was removed (DialogClickHandler
 * type 3: the open song page reloads), mode 1 a playlist was created for a song (add-to-playlist
 * dialog: the song is added to it), mode 2 a playlist was created from the create dialog (it
 * opens). "mChangePlaylist" holds the new playlist's id. The user's playlists are reloaded.
 */
public final class PlaylistRequest extends ApiCallback {
    public final Context pageContext;
    public final String name;
    public final TrackEntry track;
    public final int mode;

    public PlaylistRequest(Context context, Context pageContext, String name, TrackEntry track, int mode) {
        super(context);
        this.pageContext = pageContext;
        this.name = name;
        this.track = track;
        this.mode = mode;
    }

    @Override
    public void handleTraceResponse(String body, Response response, Request request) {
        // The base handling runs first, whatever the mode.
        super.handleTraceResponse(body, response, request);
        MainPage page = (MainPage) pageContext;
        if (mode == 0) {
            // Only a SongFragment on top of the fragment stack reloads its songs.
            if (page.fragmentStack.lastElement() instanceof SongFragment) {
                ((SongFragment) page.fragmentStack.lastElement()).loadPlaylistSongs();
            }
            AppUtils.showToast(page, page.getResources().getString(R.string.done), 1);
            page.refreshMyPage();
            return;
        }
        String playlistId;
        try {
            playlistId = new JSONObject(body).getString("mChangePlaylist");
        } catch (JSONException e) {
            // A body that is not JSON, or that lacks "mChangePlaylist", stops here: nothing is
            // logged, added or refreshed.
            AppUtils.showToast(pageContext, pageContext.getResources().getString(R.string.try_again_later), 1);
            return;
        }
        page.logCreatePlaylist(playlistId, name);
        page.adHelper.showMessage(page.getResources().getString(R.string.playlist_create_success));
        // Mode 1 without a track falls through to the else branch and opens the new playlist, as
        // mode 2 does.
        if (mode == 1 && track != null) {
            AppUtils.addSongToPlaylist(page, playlistId, track, name);
        } else {
            SongFragment songPage = page.openSongPage(playlistId, false, BrowseSource.BROWSING_PAGE_MY_PLAYLIST);
            // The new page gets minimal info built from the id and name, with the other fields
            // empty or "0", because nothing else is known yet.
            songPage.playlistInfo = new MediaItem2(playlistId, name, "", "", "0", "0", "", false);
            AppUtils.showFragment(page, playlistId, false, songPage);
        }
        page.refreshMyPage();
    }
}
