/*
 * Background task with two jobs chosen by key. Key 0 imports playlists from a YoutubeImportDialog:
 * onPreExecute shows a wait toast on the UI thread. doInBackground then tracks an event and posts
 * a notification, runs PlaylistSongAction on each ignored playlist's synced id, and imports each
 * selected playlist either through the server or into the local database, depending on
 * MainPage.isBrowsingPlaylist. Any other key takes Integer values and posts them to the
 * NewsFeedFragment's activity UI thread. onPostExecute only defers to AsyncTask.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class YouTubeImportTask extends AsyncTask {
    public final int key;
    public final Object target;

    public YouTubeImportTask(Object target, int key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.key) {
            case 0: {
                Void[] voids = (Void[]) params;
                YoutubeImportDialog dialog = (YoutubeImportDialog) this.target;
                // The event tracked follows isBrowsingPlaylist, the same flag that later picks
                // each playlist's import path.
                if (((MainPage) dialog.context).isBrowsingPlaylist) {
                    AppUtils.trackEvent(null, "ImportYouTubeLogin");
                } else {
                    AppUtils.trackEvent(null, "ImportYouTubeNotLogin");
                }

                HashSet playlists = dialog.selectedIds;
                int playlistCount = playlists.size();
                HashSet ignoredIds = dialog.ignoredIds;
                // One count covers the unchecked playlists to drop and the checked ones to import,
                // e.g. 3 unchecked and 2 checked give 5.
                int total = ignoredIds.size() + playlistCount;
                Context context = dialog.context;
                // The builder is stored on the dialog as playlistPagerListener before any import
                // call, so it is already in place when the dialog is passed to those calls.
                PlayerController notificationBuilder = new PlayerController(dialog, context, total);
                dialog.playlistPagerListener = notificationBuilder;
                Context builderContext = notificationBuilder.context;
                String channelTitle = builderContext.getResources().getString(R.string.youtube);
                notificationBuilder.setContentTitle(channelTitle);
                String waitText = builderContext.getResources().getString(R.string.wait_import_3);
                notificationBuilder.setContentText(waitText);
                notificationBuilder.setSmallIcon(R.drawable.ic_status_bar_white);
                // Notification channels exist from API 26, so the channel id is set only on those
                // releases.
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationBuilder.setChannelId("MixerBox_level_0");
                }

                Notification notification = notificationBuilder.build();
                // Id 32781 is fixed, so a later notify with the same id replaces this notification
                // rather than adding a second one.
                notificationBuilder.notificationManager.notify(32781, notification);
                // The column read depends on isBrowsingPlaylist: index 1 while browsing, 0
                // otherwise. An empty result skips that id and the loop goes on.
                if (ignoredIds.size() > 0) {
                    for (String ytPlaylistId : (HashSet<String>) ignoredIds) {
                        MainPage page = (MainPage) context;
                        // Both indexes of the returned array must hold non-null strings, because
                        // the chosen entry's length() is read directly.
                        String[] syncedIds = page.databaseHelper.getSyncStatus(ytPlaylistId);
                        if (!page.isBrowsingPlaylist) {
                            String playlistId = syncedIds[0];
                            if (playlistId.length() == 0) {
                                continue;
                            }
                            PlaylistSongAction.performAction(context, playlistId, dialog);
                        } else {
                            String playlistId = syncedIds[1];
                            if (playlistId.length() == 0) {
                                continue;
                            }
                            PlaylistSongAction.performAction(context, playlistId, dialog);
                        }
                    }
                }

                // Each playlist map holds the title under key 0 and the id under key 1, as
                // YoutubeImportDialog.showPage tags its boxes. While browsing, a server playlist
                // named by the title is created and PlaylistChangeHandler fills it. Otherwise it is
                // saved locally first and its items fetched under the stored row id.
                for (HashMap playlist : (HashSet<HashMap>) playlists) {
                    String title = (String) playlist.get(0);
                    String playlistId = (String) playlist.get(1);
                    Context playlistContext = dialog.context;
                    MainPage page = (MainPage) playlistContext;
                    boolean isBrowsing = page.isBrowsingPlaylist;
                    String source = dialog.importSource;
                    if (isBrowsing) {
                        HttpClient2.get(HttpClient2.createPlaylistUrl(title),
                                new PlaylistChangeHandler(playlistContext, playlistContext, playlistId, source, dialog));
                        continue;
                    }
                    // The local path looks up the stored row id for the YouTube id and saves the
                    // playlist under its title with that id as text. It then fetches the items
                    // into a fresh list.
                    long rowId = page.databaseHelper.getPlaylistRowId(playlistId);
                    page.databaseHelper.savePlaylist(title, String.valueOf(rowId), true);
                    ArrayList items = new ArrayList<>();
                    unnamed.AppUtils.fetchPlaylistItems(playlistContext, playlistId, String.valueOf(rowId), source, items, "", dialog);
                }

                // Both branches return null, so onPostExecute always receives null.
                return null;
            }
            default: {
                Integer[] values = (Integer[]) params;
                Fragment fragment = (NewsFeedFragment) this.target;
                if (fragment.getActivity() != null) {
                    // Views must not be touched from doInBackground's worker thread, so the values
                    // are handed to a MultiTaskRunnable on the UI thread. When the fragment is
                    // detached and getActivity is null, nothing is posted.
                    fragment.getActivity().runOnUiThread(new MultiTaskRunnable(this, values, 12, false));
                }
                return null;
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (this.key) {
            case 1:
                // Key 1 casts the result to String[] first. Since doInBackground returns null,
                // that cast always succeeds.
                String[] results = (String[]) result;
                super.onPostExecute(results);
                return;
            default:
                super.onPostExecute(result);
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.key) {
            case 0: {
                super.onPreExecute();
                // This runs on the UI thread before doInBackground, so the wait toast appears
                // before any import work starts.
                Context context = ((YoutubeImportDialog) this.target).context;
                String message = context.getResources().getString(R.string.wait_import_3);
                AppUtils.showToast(context, message, 1, false);
                return;
            }
            default:
                super.onPreExecute();
                return;
        }
    }
}
