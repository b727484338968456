/*
 * Serves as the one click listener for several dialogs, choosing its behaviour from the type given
 * at construction and casting target to the class that type expects. Type 0 adds a song to a
 * chosen or newly named playlist, online through HttpClient2 or in the local DatabaseHelper,
 * depending on whether MainPage is browsing playlists. Type 1 applies a video quality in the
 * floating player, type 2 starts the login trigger after logging which menu action asked for it,
 * and type 3 removes a song from a playlist. Any other type buys a theme. The handlers cast the
 * dialog's context to MainPage without checking it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Held as Object because its real class depends on type; pairing a type with the wrong target
     * ends in a ClassCastException on click.
     */
    public final Object target;
    public final int type;

    public DialogClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        WindowPlayerService windowPlayerService;
        Dialog dialog;
        Object target = this.target;
        // The int i passed to onClick is used only by type 1, where it is the index of the clicked
        // list item.
        switch (this.type) {
            case 0:
                AddToPlaylistDialog addToPlaylistDialog = (AddToPlaylistDialog) target;
                int checkedRadioButtonId = addToPlaylistDialog.radioGroup.getCheckedRadioButtonId();
                Context context = addToPlaylistDialog.context;
                // a new playlist needs a name, so the dialog is shown again
                if (checkedRadioButtonId == 999999 && (addToPlaylistDialog.nameInput.getText() == null || addToPlaylistDialog.nameInput.getText().toString().length() == 0)) {
                    AppUtils.showToast(context, context.getResources().getString(R.string.enter_playlist_name), 1);
                    new AddToPlaylistDialog(context, addToPlaylistDialog.songItem).show().getWindow().setSoftInputMode(16);
                    return;
                }
                // The checked radio button id doubles as an index into playlists: with three
                // playlists, ids 0, 1 and 2 pick existing ones, and any id outside 0 to 2 falls
                // through to creating a playlist from the typed name.
                if (((MainPage) context).isBrowsingPlaylist) {
                    if (addToPlaylistDialog.playlists != null && checkedRadioButtonId < addToPlaylistDialog.playlists.size() && checkedRadioButtonId >= 0) {
                        if (((MainPage) context).canAddSong(((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id)) {
                            AppUtils.addSongToPlaylist(context, ((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id, addToPlaylistDialog.songItem, ((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).title);
                            ((MainPage) context).logAddSong(((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id, addToPlaylistDialog.songItem.ytId);
                            return;
                        }
                        // canAddSong refused the add, so the limit dialog is shown and nothing is
                        // sent.
                        AddToPlaylistDialog.showExceedLimitDialog(context);
                        return;
                    }
                    String obj = addToPlaylistDialog.nameInput.getText().toString();
                    TrackEntry trackEntry = addToPlaylistDialog.songItem;
                    // Creates the online playlist named in the input; the song travels with the
                    // PlaylistRequest callback, built here with last argument 1, while song
                    // removal below passes 0.
                    HttpClient2.get(HttpClient2.createPlaylistUrl(obj), new PlaylistRequest(context, context, obj, trackEntry, 1));
                    return;
                }
                ((MainPage) context).logAddSong("local", addToPlaylistDialog.songItem.ytId);
                AppUtils.logEvent(null, "action:music_add_local");
                if (addToPlaylistDialog.playlists != null && checkedRadioButtonId < addToPlaylistDialog.playlists.size() && checkedRadioButtonId >= 0) {
                    if (((MainPage) context).canAddSong(((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id)) {
                        String str = ((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id;
                        String str2 = ((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).title;
                        // These two keys record the playlist used for the last add; the same keys
                        // are written again when a new local playlist is created below.
                        SettingsCache.putString(context, "defaultaddedplaylistid", str);
                        SettingsCache.putString(context, "defaultaddedplaylistname", str2);
                        DatabaseHelper databaseHelper = ((MainPage) context).databaseHelper;
                        String str3 = ((MediaItem2) addToPlaylistDialog.playlists.get(checkedRadioButtonId)).id;
                        TrackEntry trackEntry2 = addToPlaylistDialog.songItem;
                        databaseHelper.addSong(str3, trackEntry2.trackName, trackEntry2.time, trackEntry2.ytId, trackEntry2.source, trackEntry2.thumbnailUrl);
                        AppUtils.showToast(context, context.getResources().getString(R.string.music_add_success), 1);
                        ((MainPage) context).refreshMyPage();
                        return;
                    }
                    AddToPlaylistDialog.showExceedLimitDialog(context);
                    return;
                }
                // insertPlaylist's result becomes the new playlist's id. Comparing its text with
                // "-1" treats -1 as a failed insert and stops before any setting is saved or song
                // added.
                long a = ((MainPage) context).databaseHelper.insertPlaylist(addToPlaylistDialog.nameInput.getText().toString());
                if (String.valueOf(a).equals("-1")) {
                    AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 1);
                    return;
                }
                EventLogger.log(context, "createPlaylist");
                ((MainPage) context).logCreatePlaylist("local", addToPlaylistDialog.nameInput.getText().toString());
                String valueOf = String.valueOf(a);
                String obj2 = addToPlaylistDialog.nameInput.getText().toString();
                SettingsCache.putString(context, "defaultaddedplaylistid", valueOf);
                SettingsCache.putString(context, "defaultaddedplaylistname", obj2);
                DatabaseHelper databaseHelper2 = ((MainPage) context).databaseHelper;
                String valueOf2 = String.valueOf(a);
                TrackEntry trackEntry3 = addToPlaylistDialog.songItem;
                databaseHelper2.addSong(valueOf2, trackEntry3.trackName, trackEntry3.time, trackEntry3.ytId, trackEntry3.source, trackEntry3.thumbnailUrl);
                AppUtils.showToast(context, context.getResources().getString(R.string.music_add_success), 1);
                ((MainPage) context).refreshMyPage();
                return;
            case 1:
                windowPlayerService = (WindowPlayerService) target;
                // Without a network only a toast is shown, but the fast browse dialog is still
                // dismissed below.
                if (HttpClient2.isNetworkAvailable(windowPlayerService)) {
                    String[] tags = windowPlayerService.unusedTags;
                    // An index past the end of unusedTags returns early with a toast and leaves
                    // the dialog open.
                    if (i < tags.length) {
                        windowPlayerService.sourceTitle = tags[i];
                        List list = VideoQualityConstants.qualityList;
                        if (list.contains(windowPlayerService.sourceTitle)) {
                            String qualityLabel = VideoQualityConstants.qualityLabels[list.indexOf(windowPlayerService.sourceTitle)];
                        }
                        // webView is a static field of WindowPlayerService, so the quality goes to
                        // whichever page it currently holds; the tag is placed inside a quoted
                        // string argument of setQualityByLevel.
                        WebView webView = WindowPlayerService.webView;
                        if (webView != null) {
                            webView.loadUrl("javascript:setQualityByLevel(\"" + windowPlayerService.sourceTitle + "\")");
                        }
                    } else {
                        AppUtils.showToast(windowPlayerService, windowPlayerService.getResources().getString(R.string.try_again_later), 0);
                        return;
                    }
                } else {
                    AppUtils.showToast(windowPlayerService, windowPlayerService.getResources().getString(R.string.error_no_network), 1);
                }
                dialog = windowPlayerService.fastBrowseDialog;
                if (dialog != null && dialog.isShowing()) {
                    windowPlayerService.fastBrowseDialog.dismiss();
                    // Clearing the field after dismiss keeps a later click from dismissing the
                    // same dialog again.
                    windowPlayerService.fastBrowseDialog = null;
                    return;
                }
                return;
            case 2:
                MenuAction menuAction = (MenuAction) target;
                int i2 = menuAction.type;
                // Types 3, 8 and 9 each log their own action name under one event; any other type
                // logs nothing but still reaches the trigger.
                if (i2 == 3) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("action", "createAutoPlaylist");
                    AppUtils.logEvent(hashMap, "action:login_aft_ask");
                } else if (i2 == 8) {
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("action", "shareLocalPlaylist");
                    AppUtils.logEvent(hashMap2, "action:login_aft_ask");
                } else if (i2 == 9) {
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("action", "followDJ");
                    AppUtils.logEvent(hashMap3, "action:login_aft_ask");
                }
                Context context3 = menuAction.context;
                if (((MainPage) context3).isPlayerActive()) {
                    ((MainPage) context3).releaseVideoResources();
                }
                DownloadManager downloadManager = ((MainPage) context3).downloadManager;
                // mode is set to 0 before performClick, so the trigger's own click handler runs
                // with that mode as if the user had pressed it.
                downloadManager.mode = 0;
                downloadManager.trigger.performClick();
                return;
            case 3:
                PlaylistSongAction playlistSongAction = (PlaylistSongAction) target;
                int i3 = playlistSongAction.mode;
                Context context4 = playlistSongAction.context;
                // Mode 1 hands the whole action to PlaylistSongAction.performAction with a null
                // third argument and removes nothing here.
                if (i3 == 1) {
                    PlaylistSongAction.performAction(context4, playlistSongAction.playlistId, null);
                    return;
                } else if (((MainPage) context4).isBrowsingPlaylist && !playlistSongAction.playlistId.equals("PLAYLISTHISTORYID")) {
                    // remove the song from the online playlist
                    String playlistId = playlistSongAction.playlistId;
                    TrackEntry song = playlistSongAction.song;
                    int index = playlistSongAction.index;
                    String baseUrl = HttpClient2.baseUrl;
                    String encodedPlaylistId = playlistId;
                    String encodedTrackId = "";
                    String encodedYtId = "";
                    String encodedTrackName = "";
                    // If encoding fails, the fields not yet encoded keep their starting values:
                    // the raw playlist id and empty strings for the rest.
                    try {
                        encodedPlaylistId = URLEncoder.encode(playlistId, "utf-8");
                        encodedTrackId = URLEncoder.encode(song.trackId, "utf-8");
                        encodedYtId = URLEncoder.encode(song.ytId, "utf-8");
                        encodedTrackName = URLEncoder.encode(song.trackName, "utf-8");
                        URLEncoder.encode(song.trackName, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String accessToken = SettingsCache.getFacebookToken(MyApplication.instance);
                    StringBuilder builder = new StringBuilder();
                    // The request carries the access token, the rmMusic action, the playlist id,
                    // the song's ids, its name and its index; %5B and %5D are the percent-encoded
                    // square brackets of the music[...] parameter names.
                    MessageHelper.appendEncoded("mChangePlaylist", builder, "&accessToken=", accessToken, "&action=rmMusic&id=");
                    MessageHelper.appendFourStrings(builder, encodedPlaylistId, "&music%5Bid%5D=yt", encodedYtId, "&music%5B_id%5D=");
                    MessageHelper.appendFourStrings(builder, encodedTrackId, "&music%5Bf%5D=", encodedYtId, "&music%5Btt%5D=");
                    HttpClient2.get(builder.append(encodedTrackName).append("&music%5Bt%5D=yt&music%5Bmb%5D=true&index=").append(index)
                            .toString(), new PlaylistRequest(context4, context4, playlistId, song, 0));
                    return;
                } else {
                    String str4 = playlistSongAction.song.ytId;
                    AppUtils.logEvent(null, "action:music_delete_local");
                    DatabaseHelper databaseHelper3 = ((MainPage) context4).databaseHelper;
                    String str5 = playlistSongAction.playlistId;
                    TrackEntry trackEntry4 = playlistSongAction.song;
                    // Local removal matches the song by both ytId and trackId within the given
                    // playlist.
                    databaseHelper3.removeSong(str5, trackEntry4.ytId, trackEntry4.trackId);
                    // The song list is reloaded only when a SongFragment is on top of
                    // fragmentStack, while refreshMyPage runs in either case.
                    if (((MainPage) context4).fragmentStack.lastElement() instanceof SongFragment) {
                        ((SongFragment) ((MainPage) context4).fragmentStack.lastElement()).loadPlaylistSongs();
                    }
                    AppUtils.showToast(context4, context4.getResources().getString(R.string.done), 1);
                    ((MainPage) context4).refreshMyPage();
                    return;
                }
            default:
                // Any type not matched above, including every number past 3, treats target as a
                // ClickHandler3 and buys the theme for its owner.
                ThemeItem.buyTheme(((ClickHandler3) target).owner);
                return;
        }
    }
}
