/*
 * Builds the main screen's library of playlists and subscriptions and handles its options menu.
 * loadPageAssets reads a stored JSON page layout and, for each asset type, fills favoriteItems
 * with inline items, local database playlists or subscription rows. It also fills the parallel
 * playlist and playlistItems lists that containsPlaylist, canAddSong and the reorder screens use.
 * onOptionsItemSelected dispatches on menu ids: a reorder id pushes a ReorderListFragment onto
 * fragmentStack, and a matching save id reads the reordered list back from the top fragment. The
 * save writes it to the local database when logged out or posts it to the server when logged in. A
 * weak-referenced handler repeatedly reloads the player page, and a headset receiver pauses
 * playback on unplug.
 */
package lanmevia.mb32b;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.android.gms.wearable.MessageApi;
import com.loopj.android.http.RequestParams;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import lanmevia.mb32b.fragments.SongFragment;
import lanmevia.mb32b.services.MyService;
import lanmevia.mb32b.services.WindowPlayerService;
import lanmevia.mb32b.utils.MixerBoxUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AppSettings;
import unnamed.ApiClient;
import unnamed.Constants;
import unnamed.Database;
import unnamed.HttpHeader;
import unnamed.ItemOptionsDialog;
import unnamed.JsonPageItem;
import unnamed.ListFragment;
import unnamed.PlaylistEntry;
import unnamed.PlaylistItem2;
import unnamed.PlaylistNameDialog;
import unnamed.ReorderListFragment;
import unnamed.ResponseHandler;
import unnamed.SongActionDialog;
import unnamed.SongListAdapter;
import unnamed.Song;
import unnamed.TipDialogListener;

public class MainPage extends ActionBarActivity implements MessageApi.MessageListener,
                                                           WindowPlayerService.ItemSelectListener {

    static int launchCount = 0;
    public static int mode;
    public static boolean isPaused2;
    /**
     * Holds the page only through a WeakReference, so a queued message does not keep a finished
     * activity reachable; once the page is collected, every message is ignored.
     */
    public static final class PageHandler extends Handler {
        WeakReference<MainPage> pageRef;

        PageHandler(MainPage page3) {
            this.pageRef = new WeakReference<>(page3);
        }
        @Override
        public final void handleMessage(Message msg) {
            MainPage page3 = this.pageRef.get();
            super.handleMessage(msg);
            if (page3 != null) {
                switch (msg.what) {
                    // Message 2 reloads the player page and posts itself again 30000 ms later,
                    // giving a 30-second loop; removeMessages first ensures only one copy is ever
                    // pending. With no player service yet it binds one instead and does not
                    // reschedule from here. Setting handlerStopped ends the loop at the next tick.
                    case 2:
                        if (!MainPage.handlerStopped) {
                            if (page3.playerService != null) {
                                WindowPlayerService.loadPlayerPage(page3.playerService.outer);
                                page3.handler.removeMessages(2);
                                page3.handler.sendEmptyMessageDelayed(2, 30000);
                                break;
                            } else {
                                page3.bindPlayer();
                                break;
                            }
                        }
                        break;
                }
            }
        }
    }
    /**
     * Listens for headset plug broadcasts; only state 0 acts, and any other state, including the
     * -1 default when the extra is missing, is ignored.
     */
    final class HeadsetReceiver extends BroadcastReceiver {
        private HeadsetReceiver() {
        }

        HeadsetReceiver(byte unused) {
            this();
        }
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        // On tab 1 the pause is sent to the window player as a JavaScript call; on
                        // any other tab MyService is paused only if it exists and is currently
                        // playing. Both paths then call setPlayingIcon(true) when a player service
                        // is bound.
                        if (MainPage.this.currentTab == 1) {
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.loadUrlPreferApi("javascript:pauseVideo()");
                            }
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.setPlayingIcon(true);
                                return;
                            }
                            return;
                        } else if (MyService.instance == null || !MyService.instance.isPlaying()) {
                            return;
                        } else {
                            MyService.instance.pause();
                            if (MainPage.this.playerService != null) {
                                MainPage.this.playerService.setPlayingIcon(true);
                                return;
                            }
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }
    int state;
    public NotificationManager notificationManager;
    public ImageView coverImage;
    RelativeLayout rootLayout;
    RelativeLayout mainLayout;
    LinearLayout bottomBar;
    /**
     * Back stack of shown screens; most menu cases cast lastElement() to SongFragment or
     * ReorderListFragment, so they depend on the matching screen being on top.
     */
    public Stack<Fragment> fragmentStack;
    /**
     * Compared against 1 by the headset receiver to choose which player to pause.
     */
    public int currentTab;
    int[] tabIndices;
    FragmentManager fragmentManager;
    int pageIndex;
    public Database database;
    boolean isFirstLaunch2 = true;
    int displayHeight;
    public int queueIndex;
    public String defaultTab = Constants.tabs[0];
    public ListFragment homeFragment;
    public boolean isLoggedIn;
    /**
     * Display list for the library page, holding inline items, playlist items, subscription items
     * and any native ads in asset order.
     */
    public List<PlaylistItem2> favoriteItems;
    /**
     * Local playlists in the same order their page items were added, used for id lookups, the song
     * limit and the playlist reorder screen.
     */
    public ArrayList<PlaylistEntry> playlist;
    /**
     * Subscription entries in load order, used for lookups and copied into the subscription
     * reorder screen.
     */
    public ArrayList<PlaylistEntry> playlistItems;
    public List<PlaylistItem2> dataList;
    /**
     * Set to 11, 15 or 16 just before the song, playlist or subscription reorder screen is shown.
     */
    public int adCount;

    private Thread searchThread;

    /**
     * Clears favoriteItems in place rather than replacing it, so anything already holding that
     * list keeps seeing the rebuilt contents, while playlist and playlistItems get fresh lists.
     * Each asset is parsed inside its own try, so a malformed entry is skipped without losing the
     * others; if the stored JSON itself fails, all lists stay empty. markListItemsDirty runs in
     * every case.
     */
    private void loadPageAssets() {
        if (this.favoriteItems != null) {
            this.favoriteItems.clear();
        } else {
            this.favoriteItems = new ArrayList();
        }
        this.playlist = new ArrayList();
        this.playlistItems = new ArrayList();
        try {
            JSONArray assets = new JSONObject(AppSettings.getPageAssetsJson(this)).getJSONArray("getMyPageAssets");
            for (int i = 0; i < assets.length(); i++) {
                try {
                    JSONObject assetObj = assets.getJSONObject(i);
                    String type = assetObj.getString("type");
                    if (type.equals("inlineItems")) {
                        addInlineItems(assetObj.getJSONArray("items"));
                    } else if (type.equals("playlist")) {
                        // A missing or null nativeAds key falls back to an empty array, so the
                        // section loader still gets a non-null argument.
                        JSONArray ads = new JSONArray();
                        if (!assetObj.isNull("nativeAds")) {
                            ads = assetObj.getJSONArray("nativeAds");
                        }
                        loadPlaylists(ads);
                    } else if (type.equals("subsPlaylist")) {
                        JSONArray ads = new JSONArray();
                        if (!assetObj.isNull("nativeAds")) {
                            ads = assetObj.getJSONArray("nativeAds");
                        }
                        loadSubscriptions(ads);
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Exception e3) {
        }
        markListItemsDirty();
    }

    /**
     * Each inline item is added on its own; one that fails to parse or add is skipped and the loop
     * continues.
     */
    private void addInlineItems(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            try {
                MixerBoxUtils.addInlineItem(this.favoriteItems, items.getJSONObject(i), this, 0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The list size is taken before anything is added, so insertNativeAds receives the offset
     * where this playlist section starts. Rows are walked from the last cursor row back to the
     * first, so playlists appear in reverse query order. If the database is missing or
     * unavailable, no playlists are added but insertNativeAds still runs.
     */
    private void loadPlaylists(JSONArray ads) {
        String tumbn = "";
        int listItemLength = this.favoriteItems.size();

        if (this.database != null && this.database.isAvailable()) {
            Cursor c = this.database.queryPlaylists();
            int playlistCnt = c.getCount();
            c.moveToLast();

            for(int i = 0; i < playlistCnt; ++i) {
                // Column 0 is the playlist id. The size shown is countSongs for that id, and the
                // thumbnail is built from column 4 of the playlist's last song row. With no songs
                // or a closed database the thumbnail is an empty string.
                int songsCnt = this.database.countSongs(c.getString(0));
                Database db = this.database;
                String sQL = c.getString(0);
                if(db.sqlDb.isOpen()) {
                    Cursor songCursor = db.sqlDb.rawQuery("SELECT * FROM tableSong WHERE PID=?", new String[]{sQL});
                    if(songCursor.getCount() > 0) {
                        songCursor.moveToLast();
                        tumbn = "http://i.ytimg.com/vi/" + songCursor.getString(4) + "/mqdefault.jpg";
                        songCursor.close();
                    } else {
                        tumbn = "";
                        songCursor.close();
                    }
                } else {
                    tumbn = "";
                }
                // The song count is stored as a string in the size slot, which canAddSong later
                // parses back to an int.
                PlaylistEntry playListEntry = new PlaylistEntry(c.getString(0), c.getString(2), c.getString(3), c.getString(4), String.valueOf(songsCnt), c.getString(6), tumbn, false);
                PlaylistItem2 pageItem = toPageItem(playListEntry);
                this.favoriteItems.add(pageItem);
                this.playlist.add(playListEntry);
                c.moveToPrevious();
            }

            c.close();
        }
        insertNativeAds(listItemLength, ads);
    }

    // A playlist takes new songs while it holds fewer than 500.
    public final boolean canAddSong(String pid) {
        // When logged in, the limit uses the size stored on the matching playlist entry, so "499"
        // allows a song and "500" refuses one. An id not in playlist returns false.
        if(this.isLoggedIn) {
            Iterator iterator = this.playlist.iterator();

            while(iterator.hasNext()) {
                PlaylistEntry playListEntry = (PlaylistEntry)iterator.next();
                if(playListEntry.id.equals(pid)) {
                    return Integer.parseInt(playListEntry.size) < 500;
                }
            }

            return false;
        } else {
            // When logged out, it counts song rows with this PID in the database instead; a closed
            // database leaves the cursor null and the method returns false.
            Cursor cursor = null;
            Database db = this.database;
            if(db.sqlDb.isOpen()) {
                cursor = db.sqlDb.query("tableSong", (String[])null, "PID=?", new String[]{pid}, (String)null, (String)null, (String)null);
            }

            return cursor != null && cursor.getCount() < 500;
        }
    }

    /**
     * Fills subscriptions the same way loadPlaylists fills playlists: the section offset is
     * recorded first, and rows are read last to first. Here column 1 is the id, columns 2 to 7
     * fill the remaining text fields in order, and column 9 equal to 1 marks an album.
     */
    private void loadSubscriptions(JSONArray ads) {
        int listItemLength = this.favoriteItems.size();
        Cursor cursor = this.database.queryLocalPlaylists();
        int cnt = cursor.getCount();
        cursor.moveToLast();

        for (int i = 0; i < cnt; i++) {
            PlaylistEntry entry = new PlaylistEntry(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getInt(9) == 1);
            PlaylistItem2 pageItem = toPageItem(entry);
            this.favoriteItems.add(pageItem);
            this.playlistItems.add(entry);
            cursor.moveToPrevious();
        }

        cursor.close();
        insertNativeAds(listItemLength, ads);
    }

    /**
     * Dispatches on raw menu ids. Cases that break return true through ret, and only ids with no
     * case go to the superclass. Ids 15, 17 and 13 save a reordered list from the top
     * ReorderListFragment. Ids 14, 16 and 11 open those reorder screens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch(item.getItemId()) {
            case 15:
                // Id 15 saves playlist order. When logged out, the order goes straight to the
                // database and the navigation is refreshed before the reorder screen is popped.
                ArrayList orderedPlaylists = ((ReorderListFragment)this.fragmentStack.lastElement()).playlists;
                if(!this.isLoggedIn) {
                    this.database.saveOrder(orderedPlaylists);
                    MixerBoxUtils.showToast(this, this.getResources().getString(R.string.done), 0);
                    this.refreshNavigation();
                    this.popFragment();
                    break;
                }

                RequestParams playlistParams = new RequestParams();

                // Indices are reversed, so the first shown entry gets the highest index. With
                // entries A, B, C, A is sent as playlistIds[2], B as [1] and C as [0].
                for(int i = 0; i <= orderedPlaylists.size() - 1; ++i) {
                    playlistParams.put("playlistIds[" + (orderedPlaylists.size() - i - 1) + "]", ((PlaylistEntry)orderedPlaylists.get(i)).id);
                }

                ApiClient.post(ApiClient.playlistsUrl(), playlistParams, new ResponseHandler(this) {
                    @Override
                    public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.done), 0);
                        MixerBoxUtils.refreshPlaylistsView(MainPage.this, false);
                    }
                    @Override
                    public final void onFailure(int statusCode,HttpHeader[] headers,byte[] responseBody,Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.try_again_later), 0);
                    }
                });
                // The reorder screen is popped at once, without waiting for the post; the
                // callbacks later report success or failure with a toast.
                this.popFragment();
                break;
            case 16:
                // Id 16 hands the reorder screen a copy of playlistItems, so moving entries there
                // leaves playlistItems unchanged until a save reloads it. A failure while loading
                // shows a retry toast and opens nothing.
                if(this.isNavigationAllowed()) {
                    ReorderListFragment subscriptionFragment = new ReorderListFragment();

                    try {
                        ArrayList subscriptionsCopy = new ArrayList(this.playlistItems);
                        subscriptionFragment.activity = this;
                        subscriptionFragment.playlists = subscriptionsCopy;
                        subscriptionFragment.loadItems();
                    } catch (Exception e) {
                        MixerBoxUtils.showToast(this, this.getResources().getString(R.string.try_again), 0);
                        return true;
                    }
                    this.adCount = 16;
                    this.showFragment(subscriptionFragment, true);
                    MixerBoxUtils.logEvent("action:rearrange_subscription", (Map)null);
                }

                return true;
            case 17:
                // Id 17 saves subscription order. When logged in it uses the same reversed
                // indexing as id 15 under the subsPlaylistIds key; when logged out it is stored
                // through saveSubsOrder.
                ArrayList orderedSubscriptions = ((ReorderListFragment)this.fragmentStack.lastElement()).playlists;
                if(this.isLoggedIn) {
                    RequestParams subscriptionParams = new RequestParams();

                    for(int i = 0; i <= orderedSubscriptions.size() - 1; ++i) {
                        subscriptionParams.put("subsPlaylistIds[" + (orderedSubscriptions.size() - i - 1) + "]", ((PlaylistEntry)orderedSubscriptions.get(i)).id);
                    }

                    ApiClient.post(ApiClient.playlistsUrl(), subscriptionParams, new ResponseHandler(this) {
                        @Override
                        public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.done), 0);
                            MixerBoxUtils.refreshPlaylistsView(MainPage.this, false);
                        }
                        @Override
                        public final void onFailure(int statusCode,HttpHeader[] headers,byte[] responseBody,Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.try_again_later), 0);
                        }
                    });
                    this.popFragment();
                    break;
                }
                this.database.saveSubsOrder(orderedSubscriptions);
                MixerBoxUtils.showToast(this, this.getResources().getString(R.string.done), 0);
                this.refreshNavigation();
                this.popFragment();
                break;
            case 10:
                // Id 10 shares the playlist on top of the stack: the subject is two resource
                // strings, the title and a suffix string, and the body adds the playlist link. The
                // chooser is shown with no title.
                String title = ((SongFragment)this.fragmentStack.lastElement()).playlistInfo.title;
                String pid = ((SongFragment)this.fragmentStack.lastElement()).playlistInfo.id;
                HashMap shareEventParams = new HashMap();
                shareEventParams.put("id", pid);
                MixerBoxUtils.logEvent("action:share_playlist", shareEventParams);
                String shareUrl = "http://www.mixerbox.com/list/" + pid;
                String shareText = this.getResources().getString(R.string.share_msg_0) + this.getResources().getString(R.string.share_msg_1);
                String shareSuffix = this.getResources().getString(R.string.share_msg_2);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", shareText + title + shareSuffix);
                shareIntent.putExtra("android.intent.extra.TEXT", shareText + title + shareSuffix + " " + shareUrl);
                this.startActivity(Intent.createChooser(shareIntent, (CharSequence)null));
                break;
            // Id 2 only logs an edit event with the playlist id and then returns true.
            case 2:
                HashMap editEventParams = new HashMap();
                editEventParams.put("id", ((SongFragment)this.fragmentStack.lastElement()).playlistInfo.id);
                MixerBoxUtils.logEvent("action:playlist_edit", editEventParams);
                break;
            case 14:
                if(this.isNavigationAllowed()) {
                    ReorderListFragment playlistFragment = new ReorderListFragment();

                    try {
                        // Unlike id 16, this hands over playlist itself rather than a copy, so
                        // dropping a trailing history entry or a leading -999 entry also changes
                        // playlist. An empty list makes get throw, which shows the retry toast.
                        ArrayList<PlaylistEntry> currentPlaylists = this.playlist;
                        if(currentPlaylists.get(currentPlaylists.size() - 1).id.equals("PLAYLISTHISTORYID")) {
                            currentPlaylists.remove(currentPlaylists.size() - 1);
                        }

                        if(currentPlaylists.get(0).id.equals("-999")) {
                            currentPlaylists.remove(0);
                        }

                        playlistFragment.activity = this;
                        playlistFragment.playlists = currentPlaylists;
                        playlistFragment.loadItems();
                    } catch (Exception e) {
                        MixerBoxUtils.showToast(this, this.getResources().getString(R.string.try_again), 0);
                        return true;
                    }
                    this.adCount = 15;
                    this.showFragment(playlistFragment, true);
                    MixerBoxUtils.logEvent("action:rearrange_playlist", (Map)null);
                }

                return true;
            case 1:
                // Suggests a default name: the my_playlist string followed by the date as year,
                // two-digit month and two-digit day in parentheses. Calendar fields 1, 2 and 5 are
                // YEAR, the zero-based MONTH (hence +1) and DAY_OF_MONTH, so month 3 and day 7
                // become "03" and "07".
                String playlistName = this.getResources().getString(R.string.my_playlist);
                Calendar calendar = Calendar.getInstance();
                String month = String.valueOf(calendar.get(2) + 1);
                if(month.length() == 1) {
                    month = "0" + month;
                }

                String day = String.valueOf(calendar.get(5));
                if(day.length() == 1) {
                    day = "0" + day;
                }

                playlistName = playlistName + " (" + calendar.get(1) + month + day + ")";
                PlaylistNameDialog nameDialog = new PlaylistNameDialog(this, 1, playlistName);
                nameDialog.show();
                return true;
            case 11:
                // A failure here skips opening the reorder screen but still shows the tip.
                openSongReorder:
                if(this.isNavigationAllowed()) {
                    ReorderListFragment songOrderFragment = new ReorderListFragment();

                    try {
                        // The reorder screen gets the SongFragment's own songs list, not a copy,
                        // and is marked as not local.
                        songOrderFragment.activity = this;
                        songOrderFragment.playlistId = ((SongFragment)this.fragmentStack.lastElement()).playlistInfo.id;
                        songOrderFragment.songs = ((SongFragment)this.fragmentStack.lastElement()).songs;
                        songOrderFragment.isLocal = false;
                        songOrderFragment.adapter = new SongListAdapter(songOrderFragment.activity, songOrderFragment.songs);
                        songOrderFragment.setListAdapter(songOrderFragment.adapter);
                    } catch (Exception e) {
                        MixerBoxUtils.showToast(this, this.getResources().getString(R.string.try_again), 0);
                        break openSongReorder;
                    }
                    this.adCount = 11;
                    this.showFragment(songOrderFragment, true);
                    MixerBoxUtils.logEvent("action:rearrange", (Map)null);
                }

                // The reorder tip appears only once, because the flag is saved right after the
                // dialog is shown.
                if(!AppSettings.isReorderTipShown(this)) {
                    AlertDialog.Builder tipBuilder = new AlertDialog.Builder(this);
                    tipBuilder.setTitle(this.getResources().getString(R.string.tip_reorder));
                    tipBuilder.setMessage(this.getResources().getString(R.string.tip_tv_reorder)).setCancelable(true).setPositiveButton(R.string.dialog_ok, new TipDialogListener());
                    tipBuilder.create().show();
                    AppSettings.markReorderTipShown(this);
                }

                return true;
            case 12:
                // Id 12 opens the song action dialog for the current playlist, and only when a
                // SongFragment is on top.
                if(this.fragmentStack.lastElement() instanceof SongFragment) {
                    new SongActionDialog(this, 1, ((SongFragment)this.fragmentStack.lastElement()).playlistInfo, (Song)null, 0).show();
                }

                return true;
            case 13:
                ArrayList orderedSongs = ((ReorderListFragment)this.fragmentStack.lastElement()).songs;
                // When logged out, the local playlist's songs are replaced. Popping then reveals
                // the screen below, which is cast to SongFragment and reloaded, so a SongFragment
                // must sit under the reorder screen.
                if(!this.isLoggedIn) {
                    this.database.replaceSongs(((ReorderListFragment)this.fragmentStack.lastElement()).playlistId, orderedSongs);
                    this.popFragment();
                    ((SongFragment)this.fragmentStack.lastElement()).loadSongs();
                    MixerBoxUtils.showToast(this, this.getResources().getString(R.string.done), 0);
                    return true;
                } else {
                    RequestParams songParams = new RequestParams();

                    // The loop runs from the last song down, so the index orderedSongs.size()-i-1
                    // counts up from 0. With songs A, B, C, C is sent as music[0], B as music[1]
                    // and A as music[2], the same reversed mapping as the playlist saves.
                    for(int i = orderedSongs.size() - 1; i >= 0; --i) {
                        songParams.put("music[" + (orderedSongs.size() - i - 1) + "]", ((Song)orderedSongs.get(i)).id);
                    }

                    // The playlist id is read from the top fragment while building this call,
                    // before popFragment below removes that fragment.
                    ApiClient.post(ApiClient.playlistUrl(((ReorderListFragment)this.fragmentStack.lastElement()).playlistId), songParams, new ResponseHandler(this) {
                        @Override
                        public final void onSuccess(int statusCode, HttpHeader[] headers, byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            // A done toast needs changePlaylist.status to be true, and false shows
                            // the retry-later toast. An empty body or a missing changePlaylist or
                            // status key shows nothing. Songs reload only if a SongFragment is on
                            // top when the response arrives.
                            if(responseBody != null && new String(responseBody).length() > 0) {
                                try {
                                    JSONObject response = new JSONObject(new String(responseBody));
                                    if(!response.isNull("changePlaylist")) {
                                        if(!response.getJSONObject("changePlaylist").isNull("status")) {
                                            if(response.getJSONObject("changePlaylist").getBoolean("status")) {
                                                MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.done), 0);
                                                if(MainPage.this.fragmentStack.lastElement() instanceof SongFragment) {
                                                    ((SongFragment)MainPage.this.fragmentStack.lastElement()).loadSongs();
                                                }
                                            } else {
                                                MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.try_again_later), 0);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public final void onFailure(int statusCode,HttpHeader[] headers,byte[] responseBody,Throwable error) {
                            super.onFailure(statusCode, headers, responseBody, error);
                            MixerBoxUtils.showToast(MainPage.this, MainPage.this.getResources().getString(R.string.try_again_later), 0);
                        }
                    });
                    // The loading toast appears at once; the outcome toast follows from the
                    // callback after the reorder screen has already been popped.
                    MixerBoxUtils.showToast(this, this.getResources().getString(R.string.dialog_loading), 0);
                    this.popFragment();
                    return true;
                }
            // Id 7 is consumed with no action.
            case 7:
                return true;
            case 6:
                ItemOptionsDialog optionsDialog = new ItemOptionsDialog(this, ((SongFragment)this.fragmentStack.lastElement()).playlistInfo);
                optionsDialog.show();
                return true;
            // Id 8 removes the current playlist. Logged in, the removal goes through
            // MixerBoxUtils; logged out, it is deleted from the database, confirmed with a toast
            // and the navigation is refreshed.
            case 8:
                if(this.isLoggedIn) {
                    MixerBoxUtils.removeFromLibrary(this, ((SongFragment)this.fragmentStack.lastElement()).playlistInfo.id);
                } else {
                    this.database.deletePlaylist(((SongFragment)this.fragmentStack.lastElement()).playlistInfo.id);
                    MixerBoxUtils.showToast(this, this.getResources().getString(R.string.done), 0);
                    this.refreshNavigation();
                }
                return true;
            case 999:
                this.showSearch();
                return true;
            // Home pops only when more than one fragment is stacked, so the root screen is never
            // removed this way.
            case android.R.id.home:
                if(this.fragmentStack.size() > 1) {
                    this.popFragment();
                }
                return true;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Linear scan of playlist by id that skips null entries and null ids; a null or empty list
     * returns false.
     */
    public final boolean containsPlaylist(String id) {
        if(this.playlist == null || this.playlist.size() == 0) {
            return false;
        }
        for(int i = 0; i < this.playlist.size(); ++i) {
            if(this.playlist.get(i) != null && this.playlist.get(i).id != null && (this.playlist.get(i).id.equals(id))) {
                return true;
            }
        }

        return false;
    }
    /**
     * The same scan as containsPlaylist, run over the subscription list.
     */
    public final boolean containsSubscription(String id) {
        if (this.playlistItems == null || this.playlistItems.size() == 0) {
            return false;
        }
        for (int i = 0; i < this.playlistItems.size(); i++) {
            if (this.playlistItems.get(i) != null && this.playlistItems.get(i).id != null && this.playlistItems.get(i).id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty list returns before refreshFavorites; otherwise refreshFavorites runs even
     * when no id matched.
     */
    public final void removeSubscription(String id) {
        if (this.playlistItems == null || this.playlistItems.size() == 0) {
            return;
        }
        for (int i = 0; i < this.playlistItems.size(); i++) {
            if (this.playlistItems.get(i) != null && this.playlistItems.get(i).id != null && this.playlistItems.get(i).id.equals(id)) {
                this.playlistItems.remove(i);
            }
        }
        refreshFavorites();
    }

    /**
     * Scans the page items for one whose JSON ref equals the argument and rebuilds an entry from
     * its fields. Missing keys become empty strings or false, and an item with no ref throws and
     * is skipped. With no match it returns a placeholder with the given id, size "0" and empty
     * fields. In both results the sixth constructor argument is empty.
     */
    public final PlaylistEntry findPlaylist(String playlistRef) {
        PlaylistEntry entry = new PlaylistEntry(playlistRef, "", "", "", "0", "", "", false);
        for (int i = 0; i < this.favoriteItems.size(); i++) {
            try {
                if (this.favoriteItems.get(i).toJson().getString("ref").equals(playlistRef)) {
                    JSONObject assetObj = this.favoriteItems.get(i).toJson();
                    String title = "";
                    String ownerId = "";
                    String owner = "";
                    String size = "";
                    String thumbnailHQ = "";
                    boolean isAlbum = false;
                    if (!assetObj.isNull("title")) {
                        title = assetObj.getString("title");
                    }
                    if (!assetObj.isNull("ownerId")) {
                        ownerId = assetObj.getString("ownerId");
                    }
                    if (!assetObj.isNull("owner")) {
                        owner = assetObj.getString("owner");
                    }
                    if (!assetObj.isNull("size")) {
                        size = assetObj.getString("size");
                    }
                    if (!assetObj.isNull("thumbnailHQ")) {
                        thumbnailHQ = assetObj.getString("thumbnailHQ");
                    }
                    if (!assetObj.isNull("isAlbum")) {
                        isAlbum = assetObj.getBoolean("isAlbum");
                    }
                    return new PlaylistEntry(playlistRef, title, ownerId, owner, size, "", thumbnailHQ, isAlbum);
                }
            } catch (Exception e) {
            }
        }
        return entry;
    }

    /**
     * Wraps an entry as a JSON page item of type playlist. The one thumbnail fills both thumbnail
     * and thumbnailHQ, which findPlaylist and parsePlaylists read back. If a put fails, the item
     * is built from whatever was added before the failure.
     */
    public final PlaylistItem2 toPageItem(PlaylistEntry entry) {
        JSONObject itemJson = new JSONObject();
        try {
            itemJson.put("type", "playlist");
            itemJson.put("ref", entry.id);
            itemJson.put("title", entry.title);
            itemJson.put("ownerId", entry.ownerId);
            itemJson.put("owner", entry.owner);
            itemJson.put("size", entry.size);
            itemJson.put("thumbnail", entry.thumbnail);
            itemJson.put("thumbnailHQ", entry.thumbnail);
            itemJson.put("isAlbum", entry.isAlbum.booleanValue());
        } catch (Exception e) {
        }
        return new JsonPageItem(this, itemJson);
    }

    /**
     * Uses no instance state. Each element is parsed inside its own try, so a non-object element
     * is skipped, and missing keys default to empty strings or false. Input order is kept. A
     * failure outside the per-element try, such as a null array, returns whatever was collected so
     * far.
     */
    public static ArrayList<PlaylistEntry> parsePlaylists(JSONArray jsonPlaylists) {
        ArrayList<PlaylistEntry> playlists = new ArrayList<PlaylistEntry>();
        try {
            for (int i = 0; i < jsonPlaylists.length(); i++) {
                try {
                    JSONObject playlistJson = jsonPlaylists.getJSONObject(i);
                    String ref = "";
                    String title = "";
                    String ownerId = "";
                    String owner = "";
                    String size = "";
                    String thumbnailHQ = "";
                    boolean isAlbum = false;

                    if (!playlistJson.isNull("ref")) ref = playlistJson.getString("ref");
                    if (!playlistJson.isNull("title")) title = playlistJson.getString("title");
                    if (!playlistJson.isNull("ownerId")) ownerId = playlistJson.getString("ownerId");
                    if (!playlistJson.isNull("owner")) owner = playlistJson.getString("owner");
                    if (!playlistJson.isNull("size")) size = playlistJson.getString("size");
                    if (!playlistJson.isNull("thumbnailHQ")) thumbnailHQ = playlistJson.getString("thumbnailHQ");
                    if (!playlistJson.isNull("isAlbum")) isAlbum = playlistJson.getBoolean("isAlbum");

                    playlists.add(new PlaylistEntry(ref, title, ownerId, owner, size, "", thumbnailHQ, isAlbum));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return playlists;
    }
}
