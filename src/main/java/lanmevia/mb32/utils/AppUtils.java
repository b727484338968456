/*
 * Static helpers, plus static fields that hold UI and session state shared across the app: the
 * open menu dialogs and popup, the last played track for the continue-play card, the favorites
 * hint row and login flags. All logging funnels into one logEvent that writes to the system log.
 * Toasts and image results post to one main-thread handler. Network helpers build URLs with
 * HttpClient2 and leave the answers to callback classes. navigateToPage sets
 * VideoQualityConstants.initialized before starting MainPage, and addFeedItem keeps feed positions
 * aligned by always adding exactly one row.
 */
package lanmevia.mb32.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32b.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AchievementItem;
import unnamed.AdapterItemClickHandler;
import unnamed.AdapterItemClickListener;
import unnamed.AddToPlaylistDialog;
import unnamed.AliasTarget;
import unnamed.ApiResponseHandler;
import unnamed.CarouselItem;
import unnamed.CarouselItemView;
import unnamed.ClickHandler2;
import unnamed.CoverListItem;
import unnamed.DialogClickHandler;
import unnamed.DividerItem;
import unnamed.FavoriteHintItem;
import unnamed.GenreGridAdapter;
import unnamed.GridSectionItem;
import unnamed.HttpClient2;
import unnamed.LocalMusicFragment;
import unnamed.LoginCallback;
import unnamed.MusicRequestCallback;
import unnamed.NewsLoadCallback;
import unnamed.PlaceholderFeedItem;
import unnamed.MediaItem2;
import unnamed.PlaylistListItem;
import unnamed.PlaylistRequestCallback;
import unnamed.PlaylistSongAction;
import unnamed.ResettableItem;
import unnamed.ScrollStateListener;
import unnamed.SettingsCache;
import unnamed.SimilarSongDialog;
import unnamed.SongItem;
import unnamed.SwipeRefreshReloadListener;
import unnamed.TextItem;
import unnamed.TrackEntry;
import unnamed.VideoQualityConstants;
import unnamed.YoutubeImportDialog;

/**
 * The program's static helpers: event logging, toasts and dialogs, dp conversions, feed rows built
 * from server JSON, playlists, region and the launch hand-over to MainPage. Several callers name one
 * helper differently; each other name is a one-line hand-on to the helper that does the work. An
 * int last argument of 8 (or 3) on the image helpers is the callers' default-argument mask and is
 * not used.
 */
public final class AppUtils {
    /**
     * A single main-looper handler shared by toasts, fragment loading and image results, so their
     * UI work always runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Extras waiting for the login answer; navigateToPage hands them to MainPage. */
    public static Bundle targetPage;
    /** Login retries after a 401 (LoginCallback). */
    public static int retryCount;
    /** The track, playlist id and name last played, saved for "continue playing". */
    public static TrackEntry currentTrack;
    public static String currentPlaylistId;
    public static String currentPlaylistName;
    /** The "add favorites" hint row of the my page, once the feed has built it. */
    public static FavoriteHintItem favoriteHint;
    /** The song menu that is open, if any. */
    public static PopupWindow popupWindow;
    /** The playlist menu dialog and the song list dialog that are open, if any. */
    public static Dialog dialog;
    /**
     * Set by showPlaylistItemDialog. The dialog field above is written by both showMoreMenu and
     * showLoadingDialog, so it holds whichever of those ran last.
     */
    public static Dialog listDialog;
    public static int menuMode;
    public static int selectedIndex;
    /** Passed back to updateSession; true while the user is signed in. */
    public static boolean sessionState;
    public static ColorFilter themeColorFilter;

    // ---- event log ----

    /**
     * The program's event log: one line in the log per event with its parameters. A null context
     * or parameters are allowed.
     */
    public static void logEvent(Context context, JSONObject params, String name) {
        // One info-level line tagged "AppUtils": the name, a space and the parameters' JSON, for
        // example ClickAd {"adType":"banner","adUnitId":"u1"}. Without parameters the line is just
        // the name.
        Log.i("AppUtils", name + (params == null ? "" : " " + params));
    }

    /** An "action:..." event whose parameters are a map. */
    public static void logEvent(Map params, String name) {
        // The map is wrapped as a JSONObject so both overloads print in the same format; a null
        // map logs the bare name.
        logEvent(null, params == null ? null : new JSONObject(params), name);
    }

    /**
     * Each of these names forwards unchanged to the logEvent overload matching its argument types;
     * which name a caller uses makes no difference to the output.
     */
    public static void trackEvent(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void trackEvent(Map params, String name) { logEvent(params, name); }
    public static void logAction(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void logAction(Map params, String name) { logEvent(params, name); }
    public static void trackAction(Map params, String name) { logEvent(params, name); }
    public static void logMapEvent(Map params, String name) { logEvent(params, name); }
    public static void logLocalEvent(Map params, String name) { logEvent(params, name); }
    public static void sendLog(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void sendAnalytics(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void logAnalytics(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void sendEvent(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void sendCommand(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void reportEvent(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void logJsonEvent(Context context, JSONObject params, String name) { logEvent(context, params, name); }
    public static void trackJson(Context context, JSONObject params, String name) { logEvent(context, params, name); }

    public static void logPageView() {
        // No context and no parameters, so the line is just PageView.
        logEvent(null, null, "PageView");
    }

    /** An ad click: its kind (banner, native...) and unit. */
    public static void logAdClick(Context context, String adType, String adUnitId) {
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked JSONException; swallowing it means the click is still
        // logged with whatever fields were put.
        try {
            params.put("adType", adType);
            params.put("adUnitId", adUnitId);
        } catch (Exception ignored) {
        }
        logEvent(context, params, "ClickAd");
    }

    public static void trackAdClick(Context context, String adType, String adUnitId) { logAdClick(context, adType, adUnitId); }

    /**
     * Server answers carry a list of events to log ("onReceiveResponse", "onClick"): each entry
     * names its event ("event" or "name") and may hold "params".
     */
    public static void reportEvents(Context context, JSONArray events) {
        // A null array is treated as empty, because the null check is part of the loop condition.
        for (int i = 0; events != null && i < events.length(); i++) {
            // Entries that are not objects give null and are skipped, so one bad entry does not
            // stop the rest.
            JSONObject entry = events.optJSONObject(i);
            if (entry != null) {
                // The name is looked up as "event", then "name", then the literal "trace":
                // {"name":"open"} logs open and {} logs trace. A missing "params" logs the bare
                // name.
                logEvent(context, entry.optJSONObject("params"), entry.optString("event", entry.optString("name", "trace")));
            }
        }
    }

    public static void logTrace(Context context, JSONArray events) { reportEvents(context, events); }
    public static void runActions(Context context, JSONArray events) { reportEvents(context, events); }
    public static void runReceiveActions(Context context, JSONArray events) { reportEvents(context, events); }

    /** Analytics sessions run whenever the app runs: MyApplication always starts the agent. */
    public static boolean isFlurryEnabled(Context context) {
        return true;
    }

    // ---- messages and dialogs ----

    /** A toast on the main thread; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static void showToast(final Context context, final String text, final int duration) {
        // A null context shows nothing and never reaches Toast.makeText.
        if (context == null) {
            return;
        }
        // Posted even when already on the main thread, so the toast appears after the current
        // message finishes; callers on worker threads need no extra hop.
        mainHandler.post(() -> Toast.makeText(context, text, duration).show());
    }

    /**
     * Defaults to the short duration, 0.
     */
    public static void showToast(Context context, String text) { showToast(context, text, 0); }
    public static void showToast(Context context, String text, int duration, boolean unused) { showToast(context, text, duration); }
    public static void showStatusMessage(Context context, String text) { showToast(context, text, 0); }

    /** A message dialog with one button that runs onOk (may be null); the caller shows it. */
    public static AlertDialog createDialog(Context context, String title, String message, String button, boolean cancelable, Runnable onOk) {
        // Built but not shown. As with any AlertDialog button, the positive button closes the
        // dialog, then runs onOk.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button, (d, which) -> {
                    if (onOk != null) {
                        onOk.run();
                    }
                }).create();
    }

    /** createDialog, shown at once. */
    public static AlertDialog showDialog(Context context, String title, String message, String button, boolean cancelable, Runnable onOk) {
        AlertDialog alert = createDialog(context, title, message, button, cancelable, onOk);
        // Showing needs a context that can host a window, normally an Activity.
        alert.show();
        return alert;
    }

    public static AlertDialog showInfoDialog(Context context, String title, String message, String button, boolean cancelable, Runnable onOk) { return showDialog(context, title, message, button, cancelable, onOk); }

    /** A spinning progress dialog; shown and returned so the caller can dismiss it. */
    public static ProgressDialog showProgressDialog(Context context, String title, String message, Object unused, boolean cancelable, Object unused2) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle(title);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        // Shown before it is returned, so the caller only has to dismiss it.
        progress.show();
        return progress;
    }

    public static void showLoadingDialog(Context context, String message, int mask) {
        // Kept in the shared dialog field with an empty title and cancelable, so back closes it.
        dialog = showProgressDialog(context, "", message, null, true, null);
    }

    /** The feature vote page in a dialog; the caller shows it. */
    public static AlertDialog createVoteDialog(FragmentActivity activity, String url, boolean cancelable) {
        // A fresh WebView with JavaScript on; loadUrl starts loading right away, before the dialog
        // is shown.
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        return new AlertDialog.Builder(activity).setView(webView).setCancelable(true).create();
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field after dismissing means a second call finds nothing to dismiss.
            popupWindow = null;
        }
    }

    // ---- song and playlist menus ----

    /** One menu row: the action id that onListItemSelected/handleItemSelected switch on. */
    private static HashMap<String, Object> row(Context context, int id, int text) {
        // Two keys per row: "id", which the click handlers switch on, and "text", the only key the
        // adapter shows, resolved from the string resource at build time.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("text", context.getString(text));
        return map;
    }

    private static SimpleAdapter menuAdapter(Context context, List<HashMap<String, Object>> rows) {
        // Binds each row's "text" to the platform's single-line list item.
        return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1});
    }

    /**
     * The song dialog: add to a playlist, share, remove from the playlist when the song is in one
     * of the user's playlists (mode 1), rename it and replace it by a similar song. Rows go to
     * onListItemSelected.
     */
    public static void showPlaylistItemDialog(Context context, int mode, TrackEntry track, String playlistId, int position) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row(context, 0, R.string.dialog_title_add_to_playlist));
        rows.add(row(context, 1, R.string.share));
        // The remove row appears only in mode 1, with a playlist for which
        // SongFragment.isSpecialPlaylist is false. Ids are fixed, so with the row they run 0, 1,
        // 2, 3, 4 and without it 0, 1, 3, 4; the selection goes by id, not by position.
        if (mode == 1 && playlistId != null && !SongFragment.isSpecialPlaylist(playlistId)) {
            rows.add(row(context, 2, R.string.dialog_title_remove_playlist));
        }
        rows.add(row(context, 3, R.string.song_alias));
        rows.add(row(context, 4, R.string.replace_song));
        SimpleAdapter adapter = menuAdapter(context, rows);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterItemClickHandler(adapter, context, track, playlistId, position));
        // The song name is the title, and the new dialog replaces any earlier one in listDialog.
        listDialog = new AlertDialog.Builder(context).setTitle(track.trackName).setView(list).create();
        listDialog.show();
    }

    public static void showPlaylistItemMenu(Context context, View anchor, TrackEntry track, String playlistId, int position) {
        // Always mode 1, so the remove row can appear when the playlist allows it.
        showPlaylistItemDialog(context, 1, track, playlistId, position);
    }

    public static void onListItemSelected(Context context, int id, TrackEntry track, String playlistId, int position) {
        // The cases match the ids row() gave the menu rows, not list positions; an unknown id does
        // nothing.
        switch (id) {
            case 0:
                new AddToPlaylistDialog(context, track).show();
                break;
            case 1:
                share(context, track.trackName, "https://www.youtube.com/watch?v=" + track.ytId);
                break;
            case 2:
                // Removal is confirmed first; DialogClickHandler 3 removes on the server when signed
                // in, else from the device's playlist.
                new AlertDialog.Builder(context).setMessage(track.trackName).setPositiveButton(R.string.dialog_yes,
                        new DialogClickHandler(new PlaylistSongAction(context, 0, playlistId, track, position), 3)).show();
                break;
            case 3: {
                // The user's own name for the song; ClickHandler2 mode 4 keeps it in tableAlias.
                EditText input = new EditText(context);
                // The field starts with the current name, so the user edits it instead of retyping
                // it.
                input.setText(track.trackName);
                new AlertDialog.Builder(context).setTitle(R.string.song_alias).setView(input)
                        .setPositiveButton(R.string.dialog_ok, new ClickHandler2(4, new AliasTarget(context, track), input))
                        .setNegativeButton(R.string.dialog_cancel, null).show();
                break;
            }
            case 4:
                // The dialog searches similar songs by itself; its OK puts the pick in this song's place.
                new SimilarSongDialog(context, track).dialog.show();
                break;
            default:
                break;
        }
    }

    /** The playlist menu: share, and unsubscribe or delete. Rows go to handleItemSelected. */
    public static void showMoreMenu(Context context, View anchor, MediaItem2 playlist, String playlistId, int position) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        // Ids start at 1 to match handleItemSelected's checks.
        rows.add(row(context, 1, R.string.share));
        rows.add(row(context, 2, R.string.menu_unsubscribe));
        SimpleAdapter adapter = menuAdapter(context, rows);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // Without a playlist object, a MediaItem2 carrying just the id and empty strings is built;
        // the unsubscribe path reads only its id.
        MediaItem2 info = playlist != null ? playlist : new MediaItem2(playlistId, "", "", "", "", "", "", false);
        list.setOnItemClickListener(new AdapterItemClickListener(adapter, context, info));
        dialog = new AlertDialog.Builder(context).setView(list).create();
        dialog.show();
    }

    public static void handleItemSelected(Context context, int id, MediaItem2 playlist) {
        if (id == 1) {
            // The menu is the playlist page's on top, which MainPage's share item (10) shares.
            MainPage page = (MainPage) context;
            // Requires context to be a MainPage whose optionsMenu exists; any other context fails
            // on the cast.
            page.onOptionsItemSelected(page.optionsMenu.findItem(10));
        } else if (id == 2) {
            // Only ids 1 and 2 act; any other id does nothing.
            unsubscribePlaylist(context, playlist.id);
        }
    }

    private static void share(Context context, String title, String url) {
        // Plain text: the title and the link joined by one space.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title + " " + url);
        // The chooser asks for the target app each time, under the share string as its title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    // ---- playlists on the server ----

    private static String playlistUrl(Context context, String action, String playlistId) {
        // Action "delete" with id "a b" yields the buildUrl("mChangePlaylist") base followed by
        // &accessToken=<token>&action=delete&id=a%20b. Only the id is URL-encoded; the token and
        // action go in as they are.
        return HttpClient2.buildUrl("mChangePlaylist") + "&accessToken=" + SettingsCache.getFacebookToken(context)
                + "&action=" + action + "&id=" + Uri.encode(playlistId);
    }

    private static String musicQuery(TrackEntry track) {
        // The song travels as music[...] parameters with the brackets already encoded as %5B and
        // %5D. id is the YouTube id with a "yt" prefix (ytId "abc" gives music%5Bid%5D=ytabc), _id
        // is the track id, f the YouTube id again and tt the title, each URL-encoded.
        return "&music%5Bid%5D=yt" + Uri.encode(track.ytId) + "&music%5B_id%5D=" + Uri.encode(track.trackId)
                + "&music%5Bf%5D=" + Uri.encode(track.ytId) + "&music%5Btt%5D=" + Uri.encode(track.trackName);
    }

    public static void addSongToPlaylist(Context context, String playlistId, TrackEntry track, String playlistName) {
        // Returns at once; the answer is handled in MusicRequestCallback.
        HttpClient2.get(playlistUrl(context, "addMusic", playlistId) + musicQuery(track), new MusicRequestCallback(context, playlistName, context, playlistId, track));
    }

    public static void deleteRemotePlaylist(MainPage page, String playlistId) {
        // Without an import dialog, no progress is moved on.
        deleteRemotePlaylist(page, playlistId, null);
    }

    /** dialog: the YouTube import the deletion belongs to, whose progress the answer moves on. */
    public static void deleteRemotePlaylist(MainPage page, String playlistId, YoutubeImportDialog dialog) {
        HttpClient2.get(playlistUrl(page, "delete", playlistId), new PlaylistRequestCallback(page, playlistId, dialog, page));
    }

    public static void unsubscribePlaylist(Context context, String playlistId) {
        // Reuses the subscribe request unchanged apart from the appended unsubscribe flag; the
        // answer goes to ApiResponseHandler kind 1.
        HttpClient2.get(HttpClient2.buildSubscribeRequest(playlistId) + "&unsubscribe=1", new ApiResponseHandler(1, context, context, playlistId));
    }

    /**
     * Rebuilds the my page of a MainPage: signed out from its stored playlists and page assets,
     * signed in from the user's playlists that the server's getMyInfo answers (LoginCallback keeps
     * the answer as "myinfo" and hands the page to showMyPlaylists).
     */
    public static void fetchMyPlaylists(Context context, boolean interactive) {
        // Does nothing unless context is a MainPage.
        if (context instanceof MainPage) {
            MainPage page = (MainPage) context;
            // Online, the rebuild goes through the server (loginWithFacebook, then LoginCallback);
            // offline, it rebuilds from stored data right away.
            if (page.isOnline) {
                loginWithFacebook(page);
            } else {
                // runOnUiThread runs at once when already on the UI thread, and posts otherwise.
                page.runOnUiThread(page::loadMyPageAssets);
            }
        }
    }

    /**
     * A signed-in page's rows rebuilt once getMyInfo has answered, as refreshMyPage rebuilds a
     * signed-out one: the favorites hint shows while nothing is subscribed.
     */
    public static void showMyPlaylists(MainPage page) {
        page.loadMyPageAssets();
        if (favoriteHint != null) {
            // Recomputed on every rebuild: with 0 subscriptions the hint shows, with 3 it hides.
            // Until a feed has built the hint row, favoriteHint is null and nothing changes.
            favoriteHint.showContent = page.subscribedPlaylists.size() == 0;
        }
        // Before the page layout exists pageController is null; the rows are then rebuilt but not
        // redrawn.
        if (page.pageController != null) {
            page.pageController.refreshAdapter();
        }
    }

    /**
     * Signed in, the rows of the user's own playlists (key "playlist") or subscriptions
     * ("subs_playlist") of the last getMyInfo answer, added to the page and to list
     * (MainPage.loadMyPlaylists and loadSubscribedPlaylists).
     */
    public static void addMyPlaylists(MainPage page, String key, ArrayList list) {
        JSONArray playlists = null;
        try {
            // The stored "myinfo" answer is parsed afresh on each call; an empty or broken string
            // throws and leaves playlists null.
            playlists = new JSONObject(SettingsCache.getString(page, "myinfo", "")).optJSONArray(key);
        } catch (Exception ignored) {
            // No answer yet: no rows.
        }
        // Each result is cast to MediaItem2 and added both to list and, through toPlaylistItem, to
        // pageItems, so the two keep the same order.
        for (Object playlist : MainPage.parseSearchResults(playlists)) {
            list.add(playlist);
            page.pageItems.add(page.toPlaylistItem((MediaItem2) playlist));
        }
    }

    public static void refreshPlaylists(Context context, boolean interactive) { fetchMyPlaylists(context, interactive); }
    public static void reloadPlaylists(Context context, boolean interactive) { fetchMyPlaylists(context, interactive); }
    public static void refreshFavorites(Context context, boolean interactive) { fetchMyPlaylists(context, interactive); }
    public static void updateSubscribeState(Context context, boolean interactive) { fetchMyPlaylists(context, interactive); }

    /**
     * Loads a playlist's songs into the song page that MainPage has just opened: the history and
     * local playlists from the device (loadPlaylist), the others from the server. Mode 1 plays the
     * row at position (from the top of the list as shown) once the songs are in; other modes only
     * show them.
     */
    public static void showFragment(Context context, String playlistId, int position, SongFragment fragment, int mode) {
        // -1 means show only. Mode 1 with position 4 plays the fifth row once the songs arrive;
        // mode 0 with position 4 stores -1.
        fragment.selectedIndex = mode == 1 ? position : -1;
        // Runs later on the main thread. If the fragment has a view by then, it reloads its own
        // songs; otherwise loadPlaylist fills it.
        mainHandler.post(() -> {
            if (fragment.getView() != null) {
                fragment.loadPlaylistSongs();
            } else {
                loadPlaylist(context, playlistId, false, fragment);
            }
        });
    }

    /**
     * The local flag is not passed on, because loadPlaylist reads "isLocal" from the fragment's
     * arguments instead.
     */
    public static void showFragment(Context context, String playlistId, boolean local, SongFragment fragment) { showFragment(context, playlistId, -1, fragment, 0); }
    public static void showSongFragment(Context context, String playlistId, boolean local, SongFragment fragment) { showFragment(context, playlistId, -1, fragment, 0); }
    public static void showFragmentAt(Context context, String playlistId, int position, SongFragment fragment, int mode) { showFragment(context, playlistId, position, fragment, mode); }
    public static void startPlayback(Context context, String playlistId, int position, SongFragment fragment, int mode) { showFragment(context, playlistId, position, fragment, mode); }

    /**
     * The songs of a playlist: a page opened as local reads them from the device, own playlists and
     * the history newest first, as the reorder numbers them, the MP3 library's albums, artists and
     * playlists from the media store; the others from the server's getVector
     * answer (NewsLoadCallback 10).
     */
    public static void loadPlaylist(Context context, String playlistId, boolean interactive, SongFragment fragment) {
        // The page's "isLocal" argument, not the id, picks the device path; a fragment without
        // arguments goes to the server.
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("isLocal", false)) {
            ArrayList<TrackEntry> tracks = new ArrayList<>();
            // Ids starting with PLAYLISTMP3 (all, album, artist or playlist) read the media store;
            // any other local id reads the app's database through MainPage.
            if (playlistId.startsWith("PLAYLISTMP3")) {
                // An album, artist or playlist of the MP3 library: its songs are the media store's.
                tracks = loadLocalSongs(context, playlistId, fragment.playlistInfo.title);
            } else {
                Cursor cursor = ((MainPage) context).databaseHelper.queryPlaylistItems(playlistId);
                // Walking from the last row back to the first: rows stored as A, B, C load as C,
                // B, A.
                for (boolean more = cursor.moveToLast(); more; more = cursor.moveToPrevious()) {
                    tracks.add(new TrackEntry(cursor.getString(0), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getInt(5), cursor.getInt(6), cursor.getString(7), cursor.getInt(8) != 0));
                }
                cursor.close();
            }
            // The page pairs its rows with the page's songs (SongFragment.showSongs).
            ((MainPage) context).browsingHistory = new ArrayList(tracks);
            // Built synchronously on the calling thread, which is the main thread when the call
            // comes from showFragment.
            fragment.buildSongItems(playlistId, tracks);
        } else if (playlistId != null && playlistId.length() > 0) {
            HttpClient2.get(HttpClient2.buildQuery(playlistId, 0, "playlist", ""), new NewsLoadCallback(fragment, context, 10));
        }
    }

    /**
     * Loads the first page of a vector page (dj, vector, search) that MainPage has just opened,
     * the way the page's own pull-to-refresh loads it (NewsLoadCallback 11), and records it.
     */
    public static void openCollection(Context context, String id, Fragment fragment, String type, String title, boolean interactive, String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        // Logged as "page:" plus the type; type "dj" logs the event page:dj with the id and title
        // as parameters.
        logEvent(params, "page:" + type);
        // Only a LocalMusicFragment is loaded here; for any other fragment the call only logs.
        if (fragment instanceof LocalMusicFragment) {
            LocalMusicFragment page = (LocalMusicFragment) fragment;
            new SwipeRefreshReloadListener(page, new ScrollStateListener(page, page.tabIndex)).onRefresh();
        }
    }

    public static void openFragment(Context context, String id, Fragment fragment, String type, String title, boolean interactive, String tag) { openCollection(context, id, fragment, type, title, interactive, tag); }
    public static void startSearch(Context context, String id, Fragment fragment, String type, String title, boolean interactive, String tag) { openCollection(context, id, fragment, type, title, interactive, tag); }

    /** A full page web link, in the program's browser page when it is one of its own pages. */
    public static void openFullPage(MainPage page, String url, boolean isPageProfile, String id, Object source) {
        page.openWebPage(url, isPageProfile);
    }

    public static boolean isSpecialPlaylist(String playlistId) {
        return SongFragment.isSpecialPlaylist(playlistId);
    }

    // ---- parsing ----

    /** A server song ("f" YouTube id, "tt" title, "tm" time, "_id") as a TrackEntry. */
    public static TrackEntry parseRadioItem(JSONObject json, int order) {
        // Each field tries the server's short key first, then a longer name:
        // {"ytId":"abc","name":"Song"} reads like {"f":"abc","tt":"Song"}. A field missing under
        // both keys gives "".
        String ytId = json.optString("f", json.optString("ytId"));
        return new TrackEntry(json.optString("_id", json.optString("id")), json.optString("tt", json.optString("name")),
                json.optString("tm", json.optString("time")), ytId, order, 1, HttpClient2.thumbnailUrl(ytId));
    }

    /** The songs of a getVector answer, or of a plain JSON array, as TrackEntries. */
    public static ArrayList<TrackEntry> parseTracks(String text, Object owner) {
        ArrayList<TrackEntry> tracks = new ArrayList<>();
        try {
            // Text that starts with "[" after trimming is a plain array; anything else must be an
            // object holding getVector.items.
            JSONArray items = text.trim().startsWith("[") ? new JSONArray(text)
                    : new JSONObject(text).getJSONObject("getVector").getJSONArray("items");
            // Numbered from 0 in the server's order.
            for (int i = 0; i < items.length(); i++) {
                tracks.add(parseRadioItem(items.getJSONObject(i), i));
            }
        } catch (Exception ignored) {
        }
        return tracks;
    }

    public static ArrayList<TrackEntry> parseBrowsingHistory(String text, Object owner) { return parseTracks(text, owner); }
    public static ArrayList<TrackEntry> parseItems(String text, Object owner) { return parseTracks(text, owner); }

    /** The song of a search row as the track the replacement puts in place, numbered index. */
    public static TrackEntry buildIndexedEntry(JSONObject json, int index) {
        // The same conversion as every other server song, with index as the track's number.
        return parseRadioItem(json, index);
    }

    /**
     * Adds the feed row for one server item, chosen by its "type". Every call adds exactly one row
     * (an empty placeholder for a type it does not show), so positions stay aligned with the
     * server's list. index counts from the top, reverseIndex from the bottom.
     */
    public static void addFeedItem(ArrayList items, JSONObject json, Context context, int index, int reverseIndex) {
        // A missing type reads as "" and falls to the placeholder.
        String type = json.optString("type", "");
        switch (type) {
            case "music":
                items.add(new SongItem(context, json, index, reverseIndex));
                break;
            case "divider":
                items.add(new DividerItem(json, context));
                break;
            case "text":
                items.add(new TextItem(json));
                break;
            case "playlist":
                // Assumes a MainPage context; any other context fails on the cast.
                items.add(new ResettableItem((MainPage) context, json));
                break;
            case "episode":
                items.add(new PlaylistListItem(context, json));
                break;
            case "achievement":
                items.add(new AchievementItem(json));
                break;
            case "carousel":
                items.add(new CarouselItemView(context, json));
                break;
            case "genre":
                items.add(new GenreGridAdapter(context, json));
                break;
            case "grid":
                items.add(new GridSectionItem(context, json));
                break;
            case "continue_play":
                items.add(new CarouselItem(context, json));
                break;
            case "favoriteHint":
                // Also remembered in favoriteHint so that showMyPlaylists can toggle it later; the
                // last such row built wins.
                favoriteHint = new FavoriteHintItem(context, json);
                items.add(favoriteHint);
                break;
            case "local":
                // The own-layout rows are resolved by id in addLocalItem, which also adds exactly
                // one row.
                addLocalItem(items, json, context);
                break;
            case "nativeAd":
                // Without a MainPage or its ad helper, a placeholder keeps the slot; with one,
                // adding the row is left to the helper.
                if (context instanceof MainPage && ((MainPage) context).adHelper != null) {
                    ((MainPage) context).adHelper.addNativeAdForJson(json, items);
                } else {
                    items.add(new PlaceholderFeedItem(0));
                }
                break;
            case "vector":
            case "dj":
            case "cover":
                // These three types share the cover list row, which alone among the rows receives
                // the index.
                items.add(new CoverListItem(index, context, json));
                break;
            default:
                // Unknown types keep their slot: the list [music, unknown, music] yields rows 0, 1
                // and 2, with row 1 empty.
                items.add(new PlaceholderFeedItem(0));
                break;
        }
    }

    /**
     * A row of the my page's own layout (MainPage.loadMyPageAssets), named by its "id": the
     * history and MP3 playlists, and for a signed-out user the "-999" row that asks to log in, as
     * playlist rows that ItemClickHandler 4 opens by their ref; the favorites hint and the
     * continue-playing card (its own header included). Other own rows are not shown (a placeholder
     * keeps the positions).
     */
    private static void addLocalItem(ArrayList items, JSONObject json, Context context) {
        // A missing id reads as "" and ends as a placeholder.
        String id = json.optString("id", "");
        if (id.equals("favoriteHint")) {
            favoriteHint = new FavoriteHintItem(context, json);
            items.add(favoriteHint);
            return;
        } else if (id.equals("continuePlayContent")) {
            // The last played song, written as MainPage.updateContinuePlay writes it, so that a
            // rebuilt page keeps the card; hidden while nothing has played.
            JSONObject card = new JSONObject();
            try {
                // With nothing played yet, currentTrack is null; JSONObject.put with a null value
                // stores no mapping, so the card has no "sItem".
                card.put("sItem", currentTrack == null ? null : currentTrack.toJson());
                card.put("pId", currentPlaylistId);
                card.put("pName", currentPlaylistName);
                card.put("type", "continue_play");
            } catch (Exception ignored) {
            }
            CarouselItem item = new CarouselItem(context, card);
            item.parseFields();
            items.add(item);
            return;
        }
        MediaItem2 playlist = null;
        if (id.equals("history")) {
            playlist = new MediaItem2("PLAYLISTHISTORYID", context.getString(R.string.playlist_history), "", "", "", "", "", false);
        } else if (id.equals("mp3Playlist")) {
            playlist = new MediaItem2("PLAYLISTMP3ID", context.getString(R.string.my_mp3_music), "", "", "", "", "", true);
        } else if (id.equals("connectWithFacebook") && context instanceof MainPage && !((MainPage) context).isBrowsingPlaylist) {
            playlist = new MediaItem2("-999", context.getString(R.string.btn_login), "", "", "", "", "", false);
        }
        // toPlaylistItem needs the MainPage; unmatched ids and other contexts add a placeholder,
        // keeping the one-row rule.
        if (playlist != null && context instanceof MainPage) {
            items.add(((MainPage) context).toPlaylistItem(playlist));
        } else {
            items.add(new PlaceholderFeedItem(0));
        }
    }

    public static void addItem(ArrayList items, JSONObject json, Context context, int index, int reverseIndex) { addFeedItem(items, json, context, index, reverseIndex); }
    public static void addJsonItem(ArrayList items, JSONObject json, Context context, int index, int reverseIndex) { addFeedItem(items, json, context, index, reverseIndex); }
    public static void addSearchItem(ArrayList items, JSONObject json, Context context, int index, int reverseIndex) { addFeedItem(items, json, context, index, reverseIndex); }

    // ---- sizes, time and images ----

    public static int dpToPx(int dp, Context context) {
        // Truncated, not rounded: 1 dp at a density of 2.625 is 2.625 px and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp(int dp, Context context) { return dpToPx(dp, context); }

    /** A size designed for a 360 dp wide screen, scaled to this screen's width. */
    public static int scaleDimension(int size, Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Integer math, multiplication first: size 100 on a 411 dp screen gives 100*411/360 = 114
        // (114.17 cut off); an unknown width of 0 returns the size unchanged.
        return configuration.screenWidthDp > 0 ? size * configuration.screenWidthDp / 360 : size;
    }

    public static void resizeImage(Context context, ImageView view, int width, int height) {
        // Only views that already have layout params are resized; without them the call does
        // nothing.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        // 3725 s gives h 1, m 2 and s 5, shown as 1:02:05; 125 s gives 2:05. The leading field is
        // never padded, and Locale.US keeps the digits ASCII.
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** A duration in seconds given as text; text that is no number is shown as it is. */
    public static String formatTime(String seconds) {
        try {
            // Fractions are cut: "125.9" parses to 125 and shows 2:05.
            return formatDuration((long) Double.parseDouble(seconds));
        } catch (Exception e) {
            // null makes parsing throw and returns ""; "live" comes back as "live".
            return seconds == null ? "" : seconds;
        }
    }

    public static String formatSeconds(String seconds) { return formatTime(seconds); }
    public static String formatDuration(String seconds) { return formatTime(seconds); }

    /** Loads an image from the web into the view, off the main thread; "" clears it. */
    public static void loadImage(String url, ImageView view, int mask) {
        // The tag records the URL the view currently wants; it is set first so that a newer call
        // overrides the result of an older, still pending one.
        view.setTag(R.id.iv, url);
        // Cleared at once, so a recycled view does not show the previous row's image while the new
        // one loads.
        view.setImageDrawable(null);
        if (url == null || url.length() == 0) {
            return;
        }
        HttpClient2.client.newCall(HttpClient2.buildRequest(url)).enqueue(new Callback() {
            // A failed request leaves the view empty.
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read and decoded on OkHttp's background thread; only setting the
                // bitmap is posted.
                try (InputStream in = response.body().byteStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The view may have been recycled for another row meanwhile.
                    mainHandler.post(() -> {
                        // An undecodable body gives a null bitmap, and the view stays empty.
                        if (bitmap != null && url.equals(view.getTag(R.id.iv))) {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static void loadImage(int resId, ImageView view, int mask) {
        // Clearing the tag makes any pending URL load for this view drop its result, since the tag
        // no longer matches.
        view.setTag(R.id.iv, null);
        view.setImageResource(resId);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int radius, int placeholderColor, int borderColor, int mask) {
        // The colour shows behind the image while the image is empty or loading.
        view.setBackgroundColor(placeholderColor);
        loadImage(url, view, mask);
    }

    public static void loadRoundedImage(String url, ImageView view, int mask) { loadImage(url, view, mask); }
    public static void loadRoundedImageWithBorder(String url, ImageView view, int radius, int color, int border, int mask) { loadImageWithPlaceholder(url, view, radius, color, border, mask); }
    public static void loadDecoratedImage(String url, ImageView view, int radius, int color, int border, int mask) { loadImageWithPlaceholder(url, view, radius, color, border, mask); }

    /**
     * Only resizes the view; no image is loaded.
     */
    public static void loadThumbnail(Context context, ImageView view, int width, int height) { resizeImage(context, view, width, height); }
    public static void loadImage(String url, ImageView view, int radius, int color, int border, int mask) { loadImageWithPlaceholder(url, view, radius, color, border, mask); }
    public static void setThumbnail(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }

    public static void loadIcon(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void loadTabIcon(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void loadDrawable(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setTabIcon(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setIcon(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setIconRes(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setIconResource(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setDrawable(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setImage(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setImageResource(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setButtonIcon(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }
    public static void setButtonImage(int resId, ImageView view, int mask) { loadImage(resId, view, mask); }

    /** The "_old" icon set is for systems before Material (API 21). */
    public static boolean useLegacyIcons(Context context) {
        return Build.VERSION.SDK_INT < 21;
    }

    // ---- theme, region and device ----

    /** The system's night mode. */
    public static boolean isDarkMode(Context context) {
        // Reads the night bits of this context's current configuration, so it follows whichever
        // night mode is in force for the context.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkTheme(Context context) { return isDarkMode(context); }
    /** Consent is asked first where the device's time zone is a European one. */
    public static boolean isGdprRegion(Context context) {
        // The zone id, not the locale, decides: Europe/Paris counts and Atlantic/Canary does not.
        return TimeZone.getDefault().getID().startsWith("Europe/");
    }

    /** Whole days since the first launch (0 on the first day). */
    public static int getDaysSinceInstall(Context context) {
        long first = SettingsCache.getFirstLaunchTime(context);
        // Whole days, rounded down: 36 hours after the first launch gives 1. A stored time of 0 or
        // less gives 0.
        return first <= 0 ? 0 : (int) ((System.currentTimeMillis() - first) / 86400000L);
    }

    public static int getCurrentDay(Context context) { return getDaysSinceInstall(context); }

    /** How many songs the device's music library holds. */
    public static int getLocalSongCount(Context context) {
        // Only counts rows and reads no columns. A refused permission or a failed query throws and
        // returns 0, and a null cursor also gives 0.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Adds to list the installed apps named by the server's "upgradepackagenames". */
    public static void addInstalledPackages(Context context, ArrayList list) {
        try {
            // A JSON array of package names. A missing value reads as an empty array, and
            // malformed text adds nothing.
            JSONArray names = new JSONArray(SettingsCache.getString(context, "upgradepackagenames", "[]"));
            for (int i = 0; i < names.length(); i++) {
                // Names are checked and added in stored order; a name listed twice is added twice.
                if (isInstalled(context, names.getString(i))) {
                    list.add(names.getString(i));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 1 when an app that can take over this one's data is installed (list gets their names), else 2
     * while the user is not signed in, else 0.
     */
    public static int getUpgradeState(Context context, ArrayList list) {
        // The installed-app check wins over sign-in, so a listed app gives 1 even for a signed-in
        // user. list is appended to, not cleared, so entries the caller put in beforehand also
        // count.
        addInstalledPackages(context, list);
        if (list.size() > 0) {
            return 1;
        }
        return SettingsCache.getBoolean(context, "islogin", false) ? 0 : 2;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for existence only; NameNotFoundException is the only outcome treated
            // as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAnyAppInstalled(Context context, JSONArray packageNames) {
        // Stops at the first installed name; a null array gives false.
        for (int i = 0; packageNames != null && i < packageNames.length(); i++) {
            if (isInstalled(context, packageNames.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Rows of the backup file another app of the family left; returns how many there are. */
    public static int loadBackupItems(Context context, ArrayList list) {
        // Returns list's size after adding, so entries already in list count too.
        addInstalledPackages(context, list);
        return list.size();
    }

    // ---- stored lists ----

    /** The artists the user picked, saved by RecommendationSaver. */
    public static JSONArray getArtistsJson(Context context) {
        try {
            // Malformed stored text gives an empty array instead of an exception.
            return new JSONArray(SettingsCache.getString(context, "recommendartistsjson", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static JSONArray loadRecommendArtists(Context context) { return getArtistsJson(context); }

    /**
     * The device's songs (the media store's music, by title) as tracks of the local player
     * (source 2, the file as address); empty without storage access.
     */
    public static ArrayList loadPendingList(Context context) {
        // PLAYLISTMP3ID matches none of loadLocalSongs' special ids, so all music is read in title
        // order with no filter.
        return loadLocalSongs(context, "PLAYLISTMP3ID", null);
    }

    /**
     * The songs of an MP3 library page (CollectionFragment): all of them (PLAYLISTMP3ID), or those
     * of the album, artist or playlist named title, as loadPendingList's tracks.
     */
    public static ArrayList<TrackEntry> loadLocalSongs(Context context, String playlistId, String title) {
        ArrayList<TrackEntry> songs = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = "is_music != 0";
        // The title is the only argument, bound to the single ? that the album, artist or playlist
        // lookup adds; the other cases set args to null because their selection has no
        // placeholder.
        String[] args = {title};
        String order = MediaStore.Audio.Media.TITLE;
        if (playlistId.equals("PLAYLISTMP3ALBUMID")) {
            selection += " AND " + MediaStore.Audio.Media.ALBUM + "=?";
        } else if (playlistId.equals("PLAYLISTMP3ARTISTID")) {
            selection += " AND " + MediaStore.Audio.Media.ARTIST + "=?";
        } else if (playlistId.equals("PLAYLISTMP3PLAYLISTID")) {
            try (Cursor playlist = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Playlists._ID}, MediaStore.Audio.Playlists.NAME + "=?", args, null)) {
                // When no playlist has that name, the member query uses id -1.
                uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.moveToFirst() ? playlist.getLong(0) : -1);
            } catch (Exception e) {
                // Any failure while finding the playlist returns the empty list.
                return songs;
            }
            args = null;
            // A playlist keeps its own order.
            order = MediaStore.Audio.Playlists.Members.PLAY_ORDER;
        } else {
            args = null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, columns, selection, args, order)) {
            while (cursor != null && cursor.moveToNext()) {
                // Duration in milliseconds becomes whole seconds as text (215400 gives "215"), and
                // songs.size() numbers the songs from 0 in cursor order.
                TrackEntry song = new TrackEntry(cursor.getString(0), cursor.getString(1), String.valueOf(cursor.getLong(3) / 1000),
                        cursor.getString(4), songs.size(), 2, "");
                song.artist = cursor.getString(2);
                songs.add(song);
            }
        } catch (Exception e) {
            // Without storage access the media store refuses; no songs then.
        }
        return songs;
    }

    public static void saveFcmToken(Context context, String token) {
        SettingsCache.putString(context, "gcmid", token);
    }

    // ---- web ----

    public static void clearCookies(Context context) {
        // The null callback means removal runs without reporting when it is done.
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static void prepareWebView(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static void openUrl(Context context, String url) {
        try {
            // NEW_TASK lets non-activity contexts start it; an unparseable link, or one no app can
            // open, is ignored.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
    }

    /** "fb://" links: the Facebook app when installed, else its web site. */
    public static void openFacebook(Context context) {
        openUrl(context, isInstalled(context, "com.facebook.katana") ? "fb://feed" : "https://www.facebook.com/");
    }

    /** "mbappaction://..." links are handled by MainPage like a launch link ("data"). */
    public static void handleAppAction(Context context, String url) {
        Bundle extras = new Bundle();
        extras.putString("data", url);
        // The stored login flag goes with the link, fakeLogIn is false, and a calling activity
        // other than MainPage is finished.
        navigateToPage(context, SettingsCache.getBoolean(context, "islogin", false), extras, false);
    }

    // ---- launch and session ----

    /**
     * Starts MainPage with the launch extras and closes the launcher. MainPage only runs its start
     * when VideoQualityConstants.initialized is set and the extras hold "isLogIn".
     */
    public static void navigateToPage(Context context, boolean isLogIn, Bundle extras, boolean fakeLogIn) {
        VideoQualityConstants.initialized = true;
        // A caller's bundle is changed in place, so it also gains isLogIn and fakeLogIn.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putBoolean("isLogIn", isLogIn);
        bundle.putBoolean("fakeLogIn", fakeLogIn);
        Intent intent = new Intent(context, MainPage.class).putExtras(bundle);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // A MainPage caller stays open; any other activity, such as the launcher, is finished.
        if (context instanceof Activity && !(context instanceof MainPage)) {
            ((Activity) context).finish();
        }
    }

    /**
     * Asks the server who the stored Facebook token belongs to, with the user's playlists;
     * LoginCallback goes on.
     */
    public static void loginWithFacebook(Context context) {
        // The token is appended unencoded; the answer and everything it changes are handled in
        // LoginCallback.
        HttpClient2.get(HttpClient2.buildUrl("getMyInfo") + "&accessToken=" + SettingsCache.getFacebookToken(context),
                new LoginCallback(context, context));
    }

    public static void reloadPage(Context context) { loginWithFacebook(context); }
    public static void reloadUserData(Context context) { loginWithFacebook(context); }

    /** After sign-in or sign-out: keeps the state and starts the main page over. */
    public static void updateSession(Context context, boolean restart, boolean signedIn, boolean fakeLogIn) {
        // The state is reread from the stored "islogin" flag, so that flag must be written before
        // this call.
        sessionState = SettingsCache.getBoolean(context, "islogin", false);
        if (restart) {
            // A fresh, empty bundle, so no launch extras carry over into the restarted page.
            navigateToPage(context, sessionState, new Bundle(), fakeLogIn);
        }
    }

    public static void setBusy(Context context, boolean busy) {
        // Ignored for any context that is not a MainPage.
        if (context instanceof MainPage) {
            ((MainPage) context).isBusy = busy;
        }
    }

    /**
     * Not instantiable; every member is static.
     */
    private AppUtils() {
    }
}
