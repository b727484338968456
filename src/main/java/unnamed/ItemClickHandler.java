/*
 * One click listener serves several list screens. The kind given at construction picks how target
 * is cast and what a tapped row does: kinds 0 to 7 have their own cases, and any other value
 * treats target as a LocalMusicFragment. Most cases check the network, read the tapped FeedItem
 * from the screen's list and pass its JSON to ItemOpener.open. The search, playlist, similar-song,
 * song-list and local-music cases instead log events, clear search history, switch pages through
 * MainPage, or build a play queue and start it with startPlayback(2, true, false).
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.search.MyAutoCompleteTextView;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    /**
     * Selects the case in onItemClick; it must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        FeedItem feedItem;
        switch (this.kind) {
            case 0:
                DataCache dataCache = (DataCache) this.target;
                // With no connection a dialog is shown and the row is not opened.
                if (!HttpClient2.isNetworkAvailable(dataCache.getActivity())) {
                    AppUtils2.createNoNetworkDialog(dataCache.getActivity()).show();
                    return;
                } else {
                    feedItem = (FeedItem) dataCache.listView.getItemAtPosition(position);
                    ItemOpener.open(dataCache.getActivity(), feedItem.getJson(), null, null, null);
                    return;
                }
            case 1:
                MyAutoCompleteTextView searchView = (MyAutoCompleteTextView) this.target;
                NotificationHelper3 suggestionAdapter = (NotificationHelper3) searchView.getAdapter();
                SuggestionItem suggestion = (SuggestionItem) suggestionAdapter.getItem(position);
                JSONObject event = new JSONObject();
                // A failure while building or sending the log event is swallowed, so the click
                // itself still goes on.
                try {
                    // Only rows of view type 1 that carry a suggestion are logged. The suggestion
                    // type maps 1 to TopSearch, 2 to SearchHistory and 4 to AutoComplete, and any
                    // other value to InvalidType.
                    if (suggestionAdapter.getItemViewType(position) == 1 && suggestion != null) {
                        String typeName = "InvalidType";
                        int suggestionType = suggestion.type;
                        if (suggestionType == 1) {
                            typeName = "TopSearch";
                        } else if (suggestionType == 2) {
                            typeName = "SearchHistory";
                        } else if (suggestionType == 4) {
                            typeName = "AutoComplete";
                        }
                        event.put("type", typeName);
                        AppUtils.logEvent(searchView.context, event, "SearchDropDownClick");
                    }
                } catch (Exception ignored) {
                }
                // A type 8 row clears search history without searching: every row of
                // tableSearchHistory is deleted if the database is open, the adapter's list is
                // emptied and redrawn, and the box is cleared.
                if (suggestion != null && suggestion.type == 8) {
                    SQLiteDatabase database = ((MainPage) searchView.context).databaseHelper.database;
                    if (database.isOpen()) {
                        database.delete("tableSearchHistory", null, null);
                    }
                    ArrayList suggestions = suggestionAdapter.items;
                    if (suggestions != null) {
                        suggestions.clear();
                    }
                    suggestionAdapter.notifyDataSetChanged();
                    searchView.setText("");
                    return;
                }
                // Otherwise the suggestion's title fills the box and the suggestion is kept as the
                // view's tag before the search runs.
                searchView.setText(suggestion.title);
                searchView.setTag(suggestion);
                // Action code 3 is EditorInfo.IME_ACTION_SEARCH, so this runs the box's search
                // handling as if the keyboard's search key were pressed.
                searchView.onEditorAction(3);
                searchView.setShouldDismissClick(true);
                return;
            case 2:
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.target;
                if (!HttpClient2.isNetworkAvailable(newsFeedFragment.getActivity())) {
                    AppUtils2.createNoNetworkDialog(newsFeedFragment.getActivity()).show();
                    return;
                } else {
                    feedItem = (FeedItem) newsFeedFragment.listView.getItemAtPosition(position);
                    ItemOpener.open(newsFeedFragment.getActivity(), feedItem.getJson(), null, null, null);
                    return;
                }
            case 3:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                FragmentActivity activity = browseFragment.getActivity();
                if (!HttpClient2.isNetworkAvailable(activity)) {
                    AppUtils2.createNoNetworkDialog(activity).show();
                    return;
                }
                FeedItem browseItem = (FeedItem) browseFragment.listView.getItemAtPosition(position);
                // Unlike kinds 0 and 2, a null row is skipped here instead of being opened.
                if (browseItem != null) {
                    ItemOpener.open(browseFragment.getActivity(), browseItem.getJson(), null, null, null);
                    return;
                }
                return;
            case 4:
                PlaylistFragment playlistFragment = (PlaylistFragment) this.target;
                FeedItem playlistItem = (FeedItem) playlistFragment.listView.getItemAtPosition(position);
                // MainPage's browsing flag chooses between two paths. While browsing, the click is
                // tracked by what its ref belongs to and the row is then opened. Otherwise
                // ResettableItem rows are routed by their ref, and other rows are opened directly.
                boolean browsing = ((MainPage) playlistFragment.getActivity()).isBrowsingPlaylist;
                String ref = "";
                if (browsing) {
                    JSONObject json = playlistItem.getJson();
                    // A row without a ref leaves ref empty, and the row is still opened below.
                    try {
                        ref = json.getString("ref");
                    } catch (Exception ignored) {
                    }
                    // Tracking codes are 1 for a favorite, 2 for a recent entry, 6 for the history
                    // entry and 8 for the MP3 entry. A ref matching none of these is opened
                    // untracked.
                    if (((MainPage) playlistFragment.getActivity()).containsFavorite(ref)) {
                        playlistFragment.trackClick(1, ref);
                    } else if (((MainPage) playlistFragment.getActivity()).containsRecent(ref)) {
                        playlistFragment.trackClick(2, ref);
                    } else if (ref.equals("PLAYLISTHISTORYID")) {
                        playlistFragment.trackClick(6, ref);
                    } else if (ref.equals("PLAYLISTMP3ID")) {
                        playlistFragment.trackClick(8, ref);
                    }
                    ItemOpener.open(playlistFragment.getActivity(), playlistItem.getJson(), null, null, null);
                } else if (playlistItem instanceof ResettableItem) {
                    // Any exception in this routing, such as a missing ref, ends the click
                    // silently.
                    try {
                        String itemRef = ((ResettableItem) playlistItem).json.getString("ref");
                        // The MP3 entry is tested before the network check, so the local MP3 page
                        // opens offline; every later branch needs a connection.
                        if (itemRef.equals("PLAYLISTMP3ID")) {
                            playlistFragment.trackClick(8, itemRef);
                            ((MainPage) playlistFragment.getActivity()).openMp3Page(1);
                        } else if (!HttpClient2.isNetworkAvailable(playlistFragment.getActivity())) {
                            AppUtils2.createNoNetworkDialog(playlistFragment.getActivity()).show();
                        } else if (itemRef.equals("-999")) {
                            playlistFragment.trackClick(5, itemRef);
                            new MenuAction(playlistFragment.getActivity(), 3).show();
                        } else if (itemRef.equals("PLAYLISTHISTORYID")) {
                            // An empty history only shows a toast. Otherwise the history page gets
                            // the playlist record, and its duration field is overwritten with the
                            // count as text, so 12 becomes "12".
                            int historyCount = ((MainPage) playlistFragment.getActivity()).databaseHelper.countSongs(itemRef);
                            if (historyCount == 0) {
                                AppUtils.showToast(playlistFragment.getActivity(), playlistFragment.getResources().getString(R.string.no_history));
                            } else {
                                // Before the page opens, the click is tracked and MainPage's
                                // browsingHistory is cleared; the favorite and recent branches
                                // below do the same.
                                playlistFragment.trackClick(6, itemRef);
                                ((MainPage) playlistFragment.getActivity()).browsingHistory.clear();
                                SongFragment historyPage = ((MainPage) playlistFragment.getActivity()).openSongPage(itemRef, true, BrowseSource.BROWSING_PAGE_HISTORY);
                                MediaItem2 historyPlaylist = ((MainPage) playlistFragment.getActivity()).findPlaylistByRef(itemRef);
                                historyPage.playlistInfo = historyPlaylist;
                                historyPlaylist.duration = "" + historyCount;
                                AppUtils.showFragment(playlistFragment.getActivity(), "PLAYLISTHISTORYID", false, historyPage);
                            }
                        } else if (((MainPage) playlistFragment.getActivity()).containsFavorite(itemRef)) {
                            playlistFragment.trackClick(1, itemRef);
                            ((MainPage) playlistFragment.getActivity()).browsingHistory.clear();
                            // Favorites open with true and BROWSING_PAGE_MY_PLAYLIST and are shown
                            // with showFragment. Recent entries pass false and
                            // BROWSING_PAGE_MY_SUBSCRIPTION and are shown with showFragmentAt(-1,
                            // 2).
                            SongFragment favoritePage = ((MainPage) playlistFragment.getActivity()).openSongPage(itemRef, true, BrowseSource.BROWSING_PAGE_MY_PLAYLIST);
                            favoritePage.playlistInfo = ((MainPage) playlistFragment.getActivity()).findPlaylistByRef(itemRef);
                            AppUtils.showFragment(playlistFragment.getActivity(), itemRef, false, favoritePage);
                        } else if (((MainPage) playlistFragment.getActivity()).containsRecent(itemRef)) {
                            playlistFragment.trackClick(2, itemRef);
                            ((MainPage) playlistFragment.getActivity()).browsingHistory.clear();
                            SongFragment subscriptionPage = ((MainPage) playlistFragment.getActivity()).openSongPage(itemRef, false, BrowseSource.BROWSING_PAGE_MY_SUBSCRIPTION);
                            subscriptionPage.playlistInfo = ((MainPage) playlistFragment.getActivity()).findPlaylistByRef(itemRef);
                            AppUtils.showFragmentAt(playlistFragment.getActivity(), itemRef, -1, subscriptionPage, 2);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    ItemOpener.open(playlistFragment.getActivity(), playlistItem.getJson(), null, null, null);
                    return;
                }
                return;
            case 5:
                SimilarSongDialog similarSongDialog = (SimilarSongDialog) this.target;
                HashMap cache = similarSongDialog.cache;
                // A row can be played only if the dialog's cache holds an entry for its position
                // and the candidate there is a SongItem; any other row does nothing.
                if (cache != null && cache.get(position) != null && (similarSongDialog.candidates.get(position) instanceof SongItem)) {
                    int previousIndex = similarSongDialog.selectedIndex;
                    // A selectedIndex below 0 means nothing was chosen yet. Otherwise the earlier
                    // choice is cleared, so at most one candidate stays selected.
                    if (previousIndex >= 0) {
                        ((SongItem) similarSongDialog.candidates.get(previousIndex)).selected = false;
                    }
                    ((SongItem) similarSongDialog.candidates.get(position)).selected = true;
                    similarSongDialog.selectedIndex = position;
                    similarSongDialog.adapter.notifyDataSetChanged();
                    // Picking a song makes the OK button fully opaque and enabled.
                    similarSongDialog.okButton.setAlpha(1.0f);
                    similarSongDialog.okButton.setEnabled(true);
                    // The cached TrackEntry becomes a one-item queue that is played as a single
                    // track from index 0.
                    TrackEntry trackEntry = (TrackEntry) similarSongDialog.cache.get(position);
                    ArrayList singleTrack = new ArrayList();
                    singleTrack.add(trackEntry);
                    Context context = similarSongDialog.context;
                    ((MainPage) context).openPlaylistItem(null, 0, singleTrack, WindowPlayType.WINDOW_PLAY_TYPE_SINGLE_MUSIC);
                    ((MainPage) context).startPlayback(2, true, false);
                    return;
                }
                return;
            case 6:
                VectorListFragment vectorListFragment = (VectorListFragment) this.target;
                // This case opens the row without checking the network.
                feedItem = (FeedItem) vectorListFragment.listView.getItemAtPosition(position);
                ItemOpener.open(vectorListFragment.getActivity(), feedItem.getJson(), null, null, null);
                return;
            case 7:
                SongFragment songFragment = (SongFragment) this.target;
                String playlistId = songFragment.playlistInfo.id;
                boolean isLocalPlaylist = false;
                if (playlistId != null) {
                    // These four MP3 playlist ids mark a local list, which may play offline; a
                    // null id counts as not local.
                    isLocalPlaylist = playlistId.equals("PLAYLISTMP3PLAYLISTID") || playlistId.equals("PLAYLISTMP3ARTISTID") || playlistId.equals("PLAYLISTMP3ALBUMID") || playlistId.equals("PLAYLISTMP3ID");
                }
                if (!HttpClient2.isNetworkAvailable(songFragment.getActivity()) && !isLocalPlaylist) {
                    AppUtils2.createNoNetworkDialog(songFragment.getActivity()).show();
                    return;
                }
                try {
                    // A row that is not a SongItem is opened as a FeedItem instead of being
                    // played.
                    if (!(songFragment.songListView.getItemAtPosition(position) instanceof SongItem)) {
                        ItemOpener.open(songFragment.getActivity(), ((FeedItem) songFragment.songListView.getItemAtPosition(position)).getJson(), null, null, null);
                        return;
                    }
                    SongItem songItem = (SongItem) songFragment.songListView.getItemAtPosition(position);
                    JSONObject songJson = songItem.json;
                    String songId = songJson.isNull("_id") ? "" : songJson.getString("_id");
                    String songTitle = songJson.isNull("tt") ? "" : songJson.getString("tt");
                    String songDuration = songJson.isNull("tm") ? "" : songJson.getString("tm");
                    String songFile = songJson.isNull("f") ? "" : songJson.getString("f");
                    // musicIndex, or the tapped position when the JSON lacks it, becomes a start
                    // index counted from the end of sourceSongs. With 10 songs and musicIndex 2,
                    // playback starts at 10 - 2 - 1 = 7. The queue is a copy of MainPage's
                    // browsingHistory.
                    int musicIndex = songJson.isNull("musicIndex") ? position : songJson.getInt("musicIndex");
                    // The source field "f" names the file host; its thumbnail address is resolved the
                    // same way for every source.
                    HttpClient2.thumbnailUrl(songFile);
                    ((MainPage) songFragment.getActivity()).openPlaylistItem(songFragment.playlistInfo, songFragment.sourceSongs.size() - musicIndex - 1, new ArrayList(((MainPage) songFragment.getActivity()).browsingHistory), WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
                    ((MainPage) songFragment.getActivity()).startPlayback(2, true, false);
                    ((MainPage) songFragment.getActivity()).isActivityVisible = true;
                    // After playback starts, the list is refreshed while keeping its scroll
                    // position.
                    songFragment.refreshListPreservingPosition();
                    MediaItem2 playlistInfo = songFragment.playlistInfo;
                    // For a local playlist, the playlist's artist starts both the playAlbum and
                    // clickMusic loads. Other rows start only clickMusic, using the name in the
                    // first entry of the song's artist array, if there is one.
                    if (playlistInfo != null && playlistInfo.local) {
                        ((MainPage) songFragment.getActivity()).startLoadingThread(songFragment.playlistInfo.artist, "playAlbum");
                        ((MainPage) songFragment.getActivity()).startLoadingThread(songFragment.playlistInfo.artist, "clickMusic");
                        return;
                    }
                    if (!songJson.isNull("artist")) {
                        JSONArray artists = songJson.getJSONArray("artist");
                        if (artists.length() > 0) {
                            ((MainPage) songFragment.getActivity()).startLoadingThread(artists.getJSONObject(0).getString("name"), "clickMusic");
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            default:
                LocalMusicFragment localMusicFragment = (LocalMusicFragment) this.target;
                // Only tab 3 builds a play queue. On other tabs the row is opened like the feed
                // cases, without a network check.
                if (localMusicFragment.tabIndex != 3) {
                    feedItem = (FeedItem) localMusicFragment.listView.getItemAtPosition(position);
                    ItemOpener.open(localMusicFragment.getActivity(), feedItem.getJson(), null, null, null);
                    return;
                }
                try {
                    FeedItem clickedItem = (FeedItem) localMusicFragment.listView.getItemAtPosition(position);
                    JSONObject clickedJson = clickedItem.getJson();
                    // Rows typed music are played from a queue and rows typed playlist are opened;
                    // rows with no type or another type are ignored.
                    if (clickedJson.isNull("type") || !clickedJson.getString("type").equals("music")) {
                        if (clickedJson.isNull("type") || !clickedJson.getString("type").equals("playlist")) {
                            return;
                        }
                        ItemOpener.open(localMusicFragment.getActivity(), clickedItem.getJson(), null, null, null);
                        return;
                    }
                    String clickedFile = clickedJson.isNull("f") ? "" : clickedJson.getString("f");
                    if (!clickedJson.isNull("source")) {
                        clickedJson.getString("source").equals("youtube");
                    }
                    ArrayList tracks = new ArrayList();
                    // trackFile starts as the clicked file and carries over, so an entry without
                    // "f" reuses the file of the entry before it.
                    String trackFile = clickedFile;
                    int startIndex = -1;
                    // Every item becomes a TrackEntry in list order, so queue indexes equal item
                    // indexes. Duration falls back from tm to duration and title from tt to title,
                    // and each is otherwise empty.
                    for (int index = 0; index < localMusicFragment.items.size(); index++) {
                        JSONObject entryJson = ((FeedItem) localMusicFragment.items.get(index)).getJson();
                        if (!entryJson.isNull("f")) {
                            trackFile = entryJson.getString("f");
                        }
                        String trackDuration = !entryJson.isNull("tm") ? entryJson.getString("tm") : !entryJson.isNull("duration") ? entryJson.getString("duration") : "";
                        String trackTitle = !entryJson.isNull("tt") ? entryJson.getString("tt") : !entryJson.isNull("title") ? entryJson.getString("title") : "";
                        String trackId = !entryJson.isNull("_id") ? entryJson.getString("_id") : "";
                        String thumbnail = entryJson.isNull("thumbnail") ? "" : entryJson.getString("thumbnail");
                        if (!entryJson.isNull("source")) {
                            entryJson.getString("source").equals("youtube");
                        }
                        TrackEntry trackEntry2 = new TrackEntry(trackId, trackTitle, trackDuration, trackFile, index, 1, thumbnail);
                        // startIndex ends at the last entry whose file equals the clicked one: for
                        // files a, b, a and a click on a it is 2. It stays -1 only when nothing
                        // matches.
                        if (trackFile.equals(clickedFile)) {
                            startIndex = index;
                        }
                        tracks.add(trackEntry2);
                    }
                    ((MainPage) localMusicFragment.getActivity()).openPlaylistItem(null, startIndex, tracks, WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST);
                    ((MainPage) localMusicFragment.getActivity()).startPlayback(2, true, false);
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
        }
    }
}
