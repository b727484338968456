package lanmevia.mb32;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Stack;

import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.FormBody;

import unnamed.AchievementStore;
import unnamed.ActionButton;
import unnamed.ActivityCallbacks;
import unnamed.AdManager;
import unnamed.BrowseSource;
import unnamed.DatabaseHelper;
import unnamed.DialogButtonListener;
import unnamed.DisplayManagerHelper;
import unnamed.DragSortFragment;
import unnamed.DrawerToggle;
import unnamed.FeatureState;
import unnamed.HttpClient2;
import unnamed.ListItemAdapter;
import unnamed.ListRefresher;
import unnamed.MainPageListener;
import unnamed.MainPageResponseHandler;
import unnamed.MainPageTask;
import unnamed.MainPageTask2;
import unnamed.MessageHelper;
import unnamed.PageAdapter;
import unnamed.PageController;
import unnamed.PermissionHelper;
import unnamed.PlaybackController;
import unnamed.PlaylistInfo;
import unnamed.PlaylistLoader;
import unnamed.PlaylistNameDialog2;
import unnamed.PlaylistOptionsDialog;
import unnamed.SettingsCache;
import unnamed.SettingsHolder;
import unnamed.ThemeKeys;
import unnamed.ThumbnailLoader;
import unnamed.TrackEntry;

/**
 * Main activity. It keeps a stack of fragments (fragmentStack) and handles menu actions on
 * whichever fragment is on top. It also listens for audio focus changes.
 */
public class MainPage extends AppCompatActivity implements ActivityCallbacks, AudioManager.OnAudioFocusChangeListener {

    public int reorderType;
    public boolean drawerOpened;
    public boolean isLoadingContent;
    public DrawerToggle drawerToggle;
    public PageController pageController;
    public int highlightedItemId;
    public PlaylistLoader playlistLoader;
    public ListRefresher listRefresher;
    public ArrayList favoritesList;
    public ArrayList historyList;
    public View rootView;
    public HashMap pageCache;
    public ArrayList subscribedPlaylists;
    public ArrayList myPlaylists;
    public Handler backgroundHandler;
    public int pageIndex;
    public TextView titleView;
    public NotificationManager notificationManager;
    public TextView subtitleView;
    public ThumbnailLoader thumbnailLoader;
    public int listPosition;
    public MainPageTask pendingTask;
    public ImageView headerImage;
    public int itemCount;
    public int selectedIndex;
    public int retryCount;
    public WebView webView;
    public PageAdapter pageAdapter;
    public Stack fragmentStack;

    public String searchQuery = "";
    public String defaultTab = ThemeKeys.keys[0];
    public AlertDialog currentDialog = null;
    public SettingsHolder imageCache = null;
    public boolean isSearching = false;
    public boolean isLoading = false;
    public boolean isActive2 = true;
    public boolean isActive = true;
    public int activeCount = 0;
    public boolean isBrowsingPlaylist = false;
    public DatabaseHelper databaseHelper = null;
    public int currentTab = 1;
    public ArrayList selectedItems = null;
    public String themeName = "default";
    public final MainPageListener mainPageListener = new MainPageListener(this);
    public PlaybackController playerBinder = null;
    public final MainPageTask mainTask = new MainPageTask(this, 0);

    /**
     * Several cases cast fragmentStack.lastElement() to SongFragment or DragSortFragment. They
     * rely on that fragment type being on top when the menu item is shown.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case 1:
                showMainMenu();
                return true;

            case 2:
                AppUtils.logEvent(MainPage.this, null, "EditButtonClicked");
                HashMap parameters = new HashMap();
                parameters.put("id", ((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                AppUtils.logAction(parameters, "action:playlist_edit");
                return true;

            case 4:
                AppUtils.logEvent(MainPage.this, null, "EditButtonClickedOutside");
                return true;

            case 6:
                AlertDialog.Builder nameDialog = new PlaylistNameDialog2(MainPage.this, ((SongFragment) fragmentStack.lastElement()).playlistInfo);
                if (!isFinishing())
                    nameDialog.show();
                return true;

            // Both ids delete the playlist on top of the stack.
            case 7:
            case 8:
                // When isBrowsingPlaylist is set, deletion goes through AppUtils. Otherwise the
                // row is deleted locally and the page is refreshed here.
                if (isBrowsingPlaylist) {
                    AppUtils.deleteRemotePlaylist(MainPage.this, ((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                } else {
                    databaseHelper.deletePlaylist(((SongFragment) fragmentStack.lastElement()).playlistInfo.id);
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                }
                return true;

            case 999:

                // Ad slot 4 is shown only if it is ready. The search view expands either way.
                if (AdManager.getInstance(this).isAvailable(4)) AdManager.getInstance(this).show(4);

                expandSearchView();
                return true;

            case android.R.id.home:

                // The bottom fragment is never popped, so the stack always keeps at least one
                // entry.
                if (fragmentStack.size() > 1)
                    popFragment();
                return true;

            case 10: {
                String title = ((SongFragment) fragmentStack.lastElement()).playlistInfo.title;
                String playlistID = ((SongFragment) fragmentStack.lastElement()).playlistInfo.id;

                HashMap parameters3 = new HashMap();
                parameters3.put("id", playlistID);
                AppUtils.logAction(parameters3, "action:share_playlist");
                // The share link ends with the playlist id. It is appended after the message text.
                String du = "https://share.example/list/" + playlistID;

                String t0 = getResources().getString(R.string.share_msg_0) + getResources().getString(R.string.share_msg_1);
                String t2 = getResources().getString(R.string.share_msg_2);

                Intent sharingIntet = new Intent(Intent.ACTION_SEND);
                sharingIntet.setType("text/plain");
                sharingIntet.putExtra(Intent.EXTRA_SUBJECT, t0 + title + t2);

                StringBuilder stringBuilder = new StringBuilder();
                // The message text is t0, then the title, then t2, then a space, and then the
                // link.
                MessageHelper.appendAll(stringBuilder, t0, title, t2, " ");
                sharingIntet.putExtra(Intent.EXTRA_TEXT, stringBuilder.append(du).toString());
                startActivityFromContext(this, Intent.createChooser(sharingIntet, null));
                return true;
            }

            case 11:
                // If setup fails, "break reorder" leaves only this guarded block. The first-time
                // reorder tip below still runs.
                reorder:
                if (canTransact()) {
                    DragSortFragment dragFragment = new DragSortFragment();
                    try {

                        dragFragment.mainPage = this;
                        dragFragment.title = ((SongFragment) fragmentStack.lastElement()).playlistInfo.id;
                        dragFragment.items = ((SongFragment) fragmentStack.lastElement()).sourceSongs;
                        dragFragment.changed = false;
                        dragFragment.setAdapter(dragFragment.sourceList = new ListItemAdapter(dragFragment.mainPage, 1, dragFragment.items));
                    } catch (Exception e) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                        break reorder;
                    }
                    // reorderType records which reorder screen is open: 11 for songs, 15 for my
                    // playlists, 16 for subscriptions.
                    reorderType = 11;
                    showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                    setTextColorById(R.id.menu_id_reorder_done_songs);
                    AppUtils.logAction(null, "action:rearrange");
                }
                // The tip is shown only once. The flag is saved right after the dialog is shown,
                // even if it is dismissed without OK.
                if (!SettingsCache.getBoolean(this, "tipfirstreorder", false)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainPage.this);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.tip_reorder));
                    alertDialogBuilder.setMessage(getResources().getString(R.string.tip_tv_reorder)).setCancelable(true).setPositiveButton(R.string.dialog_ok, new DialogButtonListener(2));
                    Dialog alertDialog = alertDialogBuilder.create();
                    if (!isFinishing())
                        alertDialog.show();
                    SettingsCache.putBoolean(this, "tipfirstreorder", true);
                }
                return true;

            case 12:
                if (fragmentStack.lastElement() instanceof SongFragment) {
                    AlertDialog.Builder optionsDialog = new PlaylistOptionsDialog(this, 1, ((SongFragment) fragmentStack.lastElement()).playlistInfo, null, 0);
                    if (!isFinishing())
                        optionsDialog.show();
                }
                return true;

            case 14:
                if (canTransact()) {
                    DragSortFragment dragFragment = new DragSortFragment();
                    // An empty list, or one holding only the history entry, has nothing to
                    // reorder.
                    if (myPlaylists.size() == 0
                            || (myPlaylists.size() == 1 && ((PlaylistInfo) myPlaylists.get(0)).id.equals("PLAYLISTHISTORYID"))) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.no_any_playlist), 0);
                    } else {
                        try {
                            // The history entry and the "-999" entry are not reorderable.
                            ArrayList playlists = this.myPlaylists;
                            // The history entry is checked only at the last position, and "-999"
                            // only at the first. Removing the last entry first keeps index 0 valid
                            // for the second check.
                            if (((PlaylistInfo) playlists.get(playlists.size() - 1)).id.equals("PLAYLISTHISTORYID")) {
                                playlists.remove(playlists.size() - 1);
                            }
                            if (((PlaylistInfo) playlists.get(0)).id.equals("-999")) {
                                playlists.remove(0);
                            }
                            dragFragment.mainPage = this;
                            dragFragment.order = playlists;
                            dragFragment.changed = true;
                            dragFragment.setAdapter(dragFragment.orderAdapter = new ListItemAdapter(dragFragment.mainPage, 2, dragFragment.order));
                        } catch (Exception e) {
                            AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                            return true;
                        }
                        reorderType = 15;
                        showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                        setTextColorById(R.id.menu_id_reorder_done_my_playlists);
                        AppUtils.logAction(null, "action:rearrange_playlist");
                    }
                }
                return true;

            case 16:
                if (canTransact()) {
                    DragSortFragment dragFragment = new DragSortFragment();
                    if (subscribedPlaylists.size() == 0) {
                        AppUtils.showToast(MainPage.this, getResources().getString(R.string.no_any_subs_playlist), 0);
                    } else {
                        try {
                            ArrayList playlists = new ArrayList<>(subscribedPlaylists);
                            dragFragment.mainPage = this;
                            dragFragment.order = playlists;
                            dragFragment.changed = true;
                            dragFragment.setAdapter(dragFragment.orderAdapter = new ListItemAdapter(dragFragment.mainPage, 2, dragFragment.order));
                        } catch (Exception e) {
                            AppUtils.showToast(MainPage.this, getResources().getString(R.string.try_again), 0);
                            return true;
                        }
                        reorderType = 16;
                        showFragment(dragFragment, true, BrowseSource.BROWSING_PAGE_OTHERS);
                        setTextColorById(R.id.menu_id_reorder_done_my_subscriptions);
                        AppUtils.logAction(null, "action:rearrange_subscription");
                    }
                }
                return true;

            case R.id.menu_id_reorder_done_my_playlists: {
                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).order;

                if (isBrowsingPlaylist) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // Indices run in reverse of display order. With 3 playlists, the first shown
                    // is sent as playlistIds[2] and the last as playlistIds[0].
                    for (int t = 0; t <= livePlaylists.size() - 1; t++) {
                        formBuilder.add("playlistIds[" + (livePlaylists.size() - t - 1) + "]", ((PlaylistInfo) livePlaylists.get(t)).id);
                    }
                    HttpClient2.post(HttpClient2.userPlaylistsUrl(), formBuilder.build(), new MainPageResponseHandler(this, this, 4));
                    // The fragment is popped right after the request is queued, without waiting
                    // for the response.
                    popFragment();
                } else {
                    // Orders are stored in reverse of the displayed position.
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {

                        // Ids that match no row are skipped, and their cursor is still closed.
                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tableMyPlaylist WHERE _ID=" + ((PlaylistInfo) livePlaylists.get(t)).id, null);
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            // The value is the reversed position. With 3 playlists, the one shown
                            // first (t = 0) gets ORDERS "2" and the last gets "0".
                            contentValue.put("ORDERS", String.valueOf(livePlaylists.size() - t - 1));
                            // The row is matched again by the first column of the queried row,
                            // which is used as _ID.
                            databaseHelper.database.update("tableMyPlaylist", contentValue, "_ID=" + sql_query.getString(0), null);

                        }
                        sql_query.close();
                    }
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                    popFragment();
                }

                return true;
            }

            case R.id.menu_id_reorder_done_my_subscriptions: {

                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).order;

                if (isBrowsingPlaylist) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (int t = 0; t <= livePlaylists.size() - 1; t++) {
                        formBuilder.add("subsPlaylistIds[" + (livePlaylists.size() - t - 1) + "]", ((PlaylistInfo) livePlaylists.get(t)).id);
                    }
                    HttpClient2.post(HttpClient2.userPlaylistsUrl(), formBuilder.build(), new MainPageResponseHandler(this, this, 5));
                    popFragment();
                } else {
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {

                        // Subscriptions are matched by MB_ID, and the update reuses the second
                        // column of the found row as that key.
                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tablePlaylist WHERE MB_ID=?", new String[]{((PlaylistInfo) livePlaylists.get(t)).id});
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            // This uses the same reversed numbering as for my playlists. The top
                            // item gets size - 1.
                            contentValue.put("ORDERS", String.valueOf(livePlaylists.size() - t - 1));
                            databaseHelper.database.update("tablePlaylist", contentValue, "MB_ID=?", new String[]{sql_query.getString(1)});

                        }
                        sql_query.close();
                    }
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);
                    refreshMyPage();
                    popFragment();
                }

                return true;
            }

            case R.id.menu_id_reorder_done_songs: {
                ArrayList livePlaylists = ((DragSortFragment) fragmentStack.lastElement()).items;
                if (!isBrowsingPlaylist) {
                    String playlistID = ((DragSortFragment) fragmentStack.lastElement()).title;
                    ArrayList songs = ((DragSortFragment) fragmentStack.lastElement()).items;
                    for (int t = songs.size() - 1; t >= 0; t--) {

                        // A song row must match the playlist id, the video id and the entry id
                        // together. A duplicate video in the same playlist is therefore updated
                        // per entry.
                        Cursor sql_query = databaseHelper.database.rawQuery("SELECT * FROM tableSong WHERE PID=? AND YT_ID=? AND _ID=" + ((TrackEntry) songs.get(t)).id, new String[]{playlistID, ((TrackEntry) songs.get(t)).videoId});
                        if (sql_query.getCount() > 0) {
                            sql_query.moveToFirst();
                            ContentValues contentValue = new ContentValues();
                            // The first song shown gets the highest ORDERS value, size - 1, and
                            // the last gets 0.
                            contentValue.put("ORDERS", String.valueOf(songs.size() - t - 1));
                            databaseHelper.database.update("tableSong", contentValue, "_ID=" + sql_query.getString(0), null);

                        }
                        sql_query.close();
                    }
                    // Popping first puts the SongFragment back on top, so it can reload in the new
                    // order.
                    popFragment();
                    ((SongFragment) fragmentStack.lastElement()).loadPlaylistSongs();
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.done), 0);

                } else {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // The loop runs from the last item, so the fields are added as music[0],
                    // music[1], and so on. As before, the first song shown gets the highest index.
                    for (int t = livePlaylists.size() - 1; t >= 0; t--) {
                        formBuilder.add("music[" + (livePlaylists.size() - t - 1) + "]", ((TrackEntry) livePlaylists.get(t)).id);
                    }

                    String playlistID = ((DragSortFragment) fragmentStack.lastElement()).title;
                    String baseUrl = HttpClient2.baseUrl;
                    String accessToken = SettingsCache.getFacebookToken(MyApplication.instance);
                    StringBuilder url = new StringBuilder();
                    // The playlist id is appended last, after the "&action=reorder&playlistId="
                    // part.
                    MessageHelper.appendUrlParts("changePlaylist", url, "&accessToken=", accessToken, "&action=reorder&playlistId=");
                    HttpClient2.post(url.append(playlistID).toString(), formBuilder.build(), new MainPageResponseHandler(this, this, 3));
                    AppUtils.showToast(MainPage.this, getResources().getString(R.string.dialog_loading), 0);
                    popFragment();
                }
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // isActive is cleared before anything else, so code that checks it during pause already
        // sees the activity as inactive.
        isActive = false;
        isLoadingContent = false;
        // If that display is showing, its button is clicked in code, which triggers the same
        // handler as a tap.
        if (DisplayManagerHelper.getInstance(this).isShowing()) {
            View actionButton = (ActionButton) DisplayManagerHelper.getInstance(this).button;
            if (actionButton != null) {
                actionButton.performClick();
            }
        }
        // Multitasking is handled here only when the background play version is 0.
        if (SettingsCache.getBackgroundPlayVersion(this) == 0) {
            handleMultitasking();
        }
        AdManager.getInstance(this).setBannerAutoRefresh(false);
        // The pause time is saved in milliseconds under "laststartbackgroundtime".
        SettingsCache.putLong(Calendar.getInstance().getTimeInMillis(), "laststartbackgroundtime", this);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 1002 is the notification permission. Channels are created only if the permission
        // is now granted (0 is PERMISSION_GRANTED).
        if (requestCode == 1002) {
            for (String permission :
                    permissions) {
                if (permission.equals("android.permission.POST_NOTIFICATIONS") &&
                    ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {

                    createNotificationChannels(notificationManager);
                }
            }
        } else {
            String mediaPermission = PermissionHelper.mediaPermission;
            if (requestCode == 1) {
                // An empty grantResults means the request was cancelled, and it is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    refreshMyPage();
                }
            } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == 0) {
                MainPageTask2 mt = new MainPageTask2(this, 3);
                // The task is dropped if there is no background handler yet.
                if (backgroundHandler != null) backgroundHandler.post(mt);
            }
        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {

        // The resume event is logged only while the application reports itself visible.
        if (((MyApplication) this.getApplicationContext()).visible) {
            AppUtils.logEvent(this, null, "onResume");
        }
        super.onResume();

        // With auto-rotate off the screen stays portrait, though upside-down portrait is still
        // allowed. With auto-rotate on, all four orientations follow the sensor.
        if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        PlaybackController pc = this.playerBinder;
        if (pc != null) pc.setMinimized(false);

        // This runs only on API 23 and above, when the feature is disabled and the player is
        // expanded.
        if (Build.VERSION.SDK_INT >= 23) {
            if (MyApplication.enabled == false && pc != null && pc.service.isPlayerExpanded()) {
                togglePlayPause(false);
            }
        }

        isLoadingContent = true;
        // Any notification with id 12321 is removed each time the activity returns to the
        // foreground.
        notificationManager.cancel(12321);
        AchievementStore.refresh(this);
        isActive = true;

        activeCount = 0;

        PlaybackController binder = this.playerBinder;
        if (binder != null) {
            WindowPlayerService service = binder.service;
            // A playlist queued by the service is opened once. The flag is cleared after opening
            // so later resumes do not reopen it.
            if (service.pendingPlaylistOpen) {
                ((MainPage) service.activityCallbacks).openPlaylistEntry(service.pendingPlaylist);
                service.pendingPlaylistOpen = false;
            }
        }

        AdManager.getInstance(this).setBannerAutoRefresh(true);
        AchievementStore.track(MainPage.this, "launch");

        // The restore reminder appears only while isLoading is set. It defaults to on until
        // "shouldremindrestore" is stored as false.
        if (isLoading && SettingsCache.getBoolean(this, "shouldremindrestore", true)) {
            showDataTransferDialog(false);
        }

        isActive2 = true;
        boolean enabled = FeatureState.isEnabled(this);
        // onFeatureStateChanged runs only when the current state differs from the cached
        // MyApplication.enabled. The cache is updated first.
        if (MyApplication.enabled != enabled) {
            MyApplication.enabled = enabled;
            onFeatureStateChanged();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The activity is marked inactive once its state is saved, even before onPause or onStop.
        isActive = false;
        super.onSaveInstanceState(outState);
    }

}
