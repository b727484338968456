/*
 * A Runnable that performs one MainPage job, chosen by the taskId fixed at construction, so a
 * single class can be posted for many different actions. Each run reads and updates the shared
 * page, plus the static MainPage and MyApplication flags. The player-ready flags link several
 * cases: cases 14 and 15 and the default branch each log an initialization event only when one of
 * hasPlayerLoaded and playerReady is set and the other is not. Jobs include trimming play history,
 * polling the overlay permission, play and pause, opening dialogs, reopening the page from the
 * player service, and reporting a listened track.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONObject;

public final class MainPageTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 15 have their own case, and any other value falls
     * through to the default page-loaded branch.
     */
    public final int taskId;
    public final MainPage page;

    public MainPageTask(MainPage mainPage, int taskId) {
        this.taskId = taskId;
        this.page = mainPage;
    }

    @Override
    public final void run() {
        MainPage mainPage = this.page;
        switch (this.taskId) {
            case 0:
                try {
                    // Saves the current track, adds it to the history list keyed
                    // PLAYLISTHISTORYID, then trims that list. Any exception, including one from a
                    // null currentTrack, is swallowed and the task simply ends.
                    DatabaseHelper databaseHelper = mainPage.databaseHelper;
                    String trackYtId = mainPage.currentTrack.ytId;
                    databaseHelper.saveTrack(trackYtId);
                    DatabaseHelper historyHelper = mainPage.databaseHelper;
                    TrackEntry trackEntry = mainPage.currentTrack;
                    historyHelper.insertEntry("PLAYLISTHISTORYID", trackEntry.trackName, trackEntry.time, trackEntry.ytId, trackEntry.source, trackEntry.thumbnailUrl);
                    int countEntries = mainPage.databaseHelper.countEntries("PLAYLISTHISTORYID");
                    // Once the history grows past 100 entries, drop its first row.
                    if (countEntries > 100) {
                        // Removes at most one row per run, so a history of 101 entries goes back
                        // to 100. The row removed is the first one the query returns, and its
                        // column 0 is used as the _ID. If the database is closed, nothing is
                        // trimmed.
                        SQLiteDatabase database = mainPage.databaseHelper.database;
                        if (database.isOpen()) {
                            Cursor cursor = database.rawQuery("SELECT * FROM tableSong WHERE PID=\"PLAYLISTHISTORYID\"", null);
                            cursor.moveToFirst();
                            database.delete("tableSong", "_ID=" + cursor.getString(0), null);
                            cursor.close();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                // Polls the overlay permission. A change from the cached MyApplication.enabled
                // updates the cache and refreshes the page. Otherwise the task re-posts itself
                // after 300 ms while the incremented pendingAuthRequest stays below 5. Starting
                // from 0, that gives five checks in total, and this branch never resets the
                // counter.
                boolean hasOverlayPermission = ChannelSymbols.hasOverlayPermission(mainPage);
                if (MyApplication.enabled != hasOverlayPermission) {
                    MyApplication.enabled = hasOverlayPermission;
                    mainPage.refreshOverlayPermission();
                } else {
                    int attempts = mainPage.pendingAuthRequest + 1;
                    mainPage.pendingAuthRequest = attempts;
                    if (attempts < 5) {
                        mainPage.delayHandler.postDelayed(this, 300L);
                    }
                }
                return;
            // Cases 2 and 3 both run the same pause hook.
            case 2:
                mainPage.onFragmentsPause();
                return;
            case 3:
                mainPage.onFragmentsPause();
                return;
            case 4:
                // Logs a group launch once for each distinct message. An empty
                // MyApplication.message is skipped. The last logged message is stored under
                // previousgroupid, so running again with the same message logs nothing.
                if (!((MyApplication) mainPage.getApplicationContext()).message.equals("")) {
                    String previousGroupId = SettingsCache.getString(mainPage, "previousgroupid", "");
                    if (!((MyApplication) mainPage.getApplicationContext()).message.equals(previousGroupId)) {
                        AppUtils.logAction(null, "Group Launch " + ((MyApplication) mainPage.getApplicationContext()).message);
                        SettingsCache.putString(mainPage, "previousgroupid", ((MyApplication) mainPage.getApplicationContext()).message);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                mainPage.togglePlayPause(false);
                return;
            case 6:
                mainPage.pauseOnLeave();
                return;
            case 7:
                try {
                    // Opens the add-to-playlist dialog for the current track with a soft-input
                    // mode on its window. Any failure, such as a null window, ends in a try-again
                    // toast instead.
                    new AddToPlaylistDialog(mainPage, mainPage.currentTrack).show().getWindow().setSoftInputMode(16);
                    return;
                } catch (Exception e) {
                    MainPage dialogPage = this.page;
                    AppUtils.showToast(dialogPage, dialogPage.getResources().getString(R.string.try_again_later), 0);
                    return;
                }
            case 8:
                // With a connected player binder, sends message code 30218 to the service's
                // messenger and ignores any send failure. It then starts MainPage from the service
                // context with the given intent flags. Without a binder, it only shows a try-again
                // toast.
                PlaybackController controller = mainPage.playerBinder;
                if (controller != null) {
                    WindowPlayerService service = controller.service;
                    Message message = Message.obtain(null, 30218);
                    try {
                        service.messenger.send(message);
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent();
                    intent.setClass(service, MainPage.class);
                    intent.setFlags(268435456);
                    // Goes through the wrapper below, which logs the call and drops a null intent.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(service, intent);
                    return;
                }
                MainPage toastPage = this.page;
                Toast.makeText(toastPage, toastPage.getResources().getString(R.string.try_again_later), 1).show();
                return;
            case 9:
                PlaybackController activeController = mainPage.playerBinder;
                // Clears both the instance flag and the static ready flag before reset, so the
                // ready branches below treat the player as neither loaded nor ready. Without a
                // binder, both flags are left as they were.
                if (activeController != null) {
                    mainPage.hasPlayerLoaded = false;
                    MainPage.playerReady = false;
                    activeController.reset();
                    return;
                }
                return;
            case 10:
                mainPage.togglePlayPause(false);
                AppUtils.logEvent(mainPage, null, "ClickPlayButtonOfMultitaskingDialog");
                return;
            case 11:
                // Stops any cast session held by the ad controller's delegate; the delegate must
                // be a CastManager or null, or the cast throws. A pending search is ended by
                // showing the IAA ad, and the cached dimensions are dropped.
                MultiTypeHelper adController = mainPage.adController;
                CastManager castManager = (CastManager) adController.delegate;
                if (castManager != null) {
                    castManager.stopCasting();
                }
                if (mainPage.isSearching) {
                    mainPage.isSearching = false;
                    mainPage.showIaaAd();
                }
                mainPage.dimensions = null;
                // Non-premium users only: interstitial 3 is shown only when the ad page is loading
                // content and AdManager reports it both due and ready. updateContinuePlay runs for
                // every non-premium user whether or not the ad shows.
                if (!AchievementStore.isPremium(mainPage)) {
                    MainPage adPage = (MainPage) mainPage.adHelper.context;
                    if (adPage.isLoadingContent && AdManager.getInstance(adPage).shouldShowInterstitial(3) && AdManager.getInstance(adPage).isInterstitialReady()) {
                        AdManager.getInstance(adPage).showInterstitial(3);
                    }
                    mainPage.updateContinuePlay();
                    return;
                }
                return;
            case 12:
                // Without a network connection, playback stops rather than moving on to the next
                // track.
                if (!HttpClient2.isNetworkAvailable(mainPage)) {
                    mainPage.stopPlayback();
                    return;
                } else {
                    mainPage.playNext(0, false);
                    return;
                }
            case 13:
                // Reports a listened track, but only when there is a current track with a ytId.
                // The network report also needs the imageCache holder, which supplies the source
                // name.
                TrackEntry track = mainPage.currentTrack;
                String ytId;
                if (track != null && (ytId = track.ytId) != null) {
                    SettingsHolder settingsHolder = mainPage.imageCache;
                    if (settingsHolder != null) {
                        MediaItem2 playlist = mainPage.currentPlaylist;
                        boolean isForeground = mainPage.isLoadingContent;
                        String musicId = track.trackId;
                        // A missing playlist is reported as the id "0", which then always passes
                        // the length check below.
                        String playlistId = playlist == null ? "0" : playlist.id;
                        String sourceName = settingsHolder.getSourceName();
                        String userId = SettingsCache.getString(mainPage, "userid", "");
                        JSONObject event = new JSONObject();
                        // Empty musicId and userId are left out of the event. Any exception while
                        // filling the event is swallowed, and the partial event is still logged.
                        try {
                            event.put("ytId", ytId);
                            if (!musicId.equals("")) {
                                event.put("musicId", musicId);
                            }
                            event.put("playlistId", playlistId);
                            if (!userId.equals("")) {
                                event.put("userId", userId);
                            }
                            event.put("isForeground", isForeground);
                            event.put("type", sourceName);
                        } catch (Exception e) {
                        }
                        AppUtils.logEvent(mainPage, event, "Listening");
                        String accessToken = SettingsCache.getFacebookToken(MyApplication.instance);
                        // The access token is always appended, even when empty. After it, each
                        // non-empty id is added through appendParam with its &name= prefix, in the
                        // order userId, ytVideoId, playlistId, musicId.
                        String url = HttpClient2.buildUrl("listeningV2") + "&accessToken=" + accessToken;
                        if (userId.length() > 0) {
                            url = DeliveryStatusMapper.appendParam(url, "&userId=", userId);
                        }
                        if (ytId.length() > 0) {
                            url = DeliveryStatusMapper.appendParam(url, "&ytVideoId=", ytId);
                        }
                        if (playlistId.length() > 0) {
                            url = DeliveryStatusMapper.appendParam(url, "&playlistId=", playlistId);
                        }
                        if (musicId.length() > 0) {
                            url = DeliveryStatusMapper.appendParam(url, "&musicId=", musicId);
                        }
                        HttpClient2.get(url, new ConfigCallback(null, 2, (byte) 0));
                    }
                    TrackEntry listenedTrack = mainPage.currentTrack;
                    String artist;
                    // Starts an artist lookup tagged "listening" when the current track has an
                    // artist.
                    if (listenedTrack != null && (artist = listenedTrack.artist) != null) {
                        mainPage.startLoadingThread(artist, "listening");
                    }
                    // Picks the background-load tag. A visible page gives listeningFromClick. A
                    // hidden page with no playlist and a queue of more than one track gives
                    // listeningFromRadio, and every other case gives listeningFromPlayNext. For
                    // example, a hidden page with no playlist and a queue of 3 gives
                    // listeningFromRadio, while a queue of 1 gives listeningFromPlayNext.
                    String currentYtId = mainPage.currentTrack.ytId;
                    if (currentYtId != null && !currentYtId.isEmpty()) {
                        if (mainPage.isActivityVisible) {
                            mainPage.startBackgroundLoad(currentYtId, "listeningFromClick");
                        } else if (mainPage.currentPlaylist == null) {
                            ArrayList queue = mainPage.currentQueue;
                            if (queue == null || queue.size() <= 1) {
                                mainPage.startBackgroundLoad(currentYtId, "listeningFromPlayNext");
                            } else {
                                mainPage.startBackgroundLoad(currentYtId, "listeningFromRadio");
                            }
                        } else {
                            mainPage.startBackgroundLoad(currentYtId, "listeningFromPlayNext");
                        }
                    }
                }
                // Runs whenever a current track exists while browsing a playlist, even if the
                // report above was skipped. Each run raises the playsongcount setting by one and
                // logs a milestone only at exactly 5, 10, 20 and 50; later counts are stored
                // without logging.
                if (mainPage.currentTrack != null && mainPage.isBrowsingPlaylist) {
                    int playCount = SettingsCache.getInt(mainPage, 0, "playsongcount") + 1;
                    SettingsCache.putInt(mainPage, playCount, "playsongcount");
                    if (playCount == 5) {
                        AppUtils.logAction(null, "action:played_05_videos");
                        return;
                    }
                    if (playCount == 10) {
                        AppUtils.logAction(null, "action:played_10_videos");
                        return;
                    }
                    if (playCount == 20) {
                        AppUtils.logAction(null, "action:played_20_videos");
                        return;
                    } else {
                        if (playCount == 50) {
                            AppUtils.logAction(null, "action:played_50_videos");
                            return;
                        }
                        return;
                    }
                }
                return;
            case 14:
                // Logs success when the page reported ready before the player loaded. Setting
                // hasPlayerLoaded right after means a repeat signal does not log again.
                if (!mainPage.hasPlayerLoaded && MainPage.playerReady) {
                    AppUtils.logEvent(mainPage, null, "PlayerInitializeSuccess");
                }
                mainPage.hasPlayerLoaded = true;
                // A pending overlay start runs once: playback begins and the flag is cleared.
                if (mainPage.isOverlayShown) {
                    mainPage.startPlayback(0, false, false);
                    mainPage.isOverlayShown = false;
                }
                AppUtils.logEvent(mainPage, null, "OnPlayerReady");
                return;
            case 15:
                if (!mainPage.hasPlayerLoaded && MainPage.playerReady) {
                    AppUtils.logEvent(mainPage, null, "PlayerInitializeSuccess");
                }
                mainPage.hasPlayerLoaded = true;
                // The first ready signal, seen while appOpenCount is 0, activates the binder, sets
                // appOpenCount and the stored playertype to 2, and starts playback. Later signals
                // act like case 14. This first path leaves isOverlayShown set.
                if (MainPage.appOpenCount == 0) {
                    PlaybackController readyController = mainPage.playerBinder;
                    if (readyController != null) {
                        readyController.setActive(true);
                    }
                    MainPage.appOpenCount = 2;
                    SettingsCache.putInt(mainPage, 2, "playertype");
                    mainPage.startPlayback(0, false, false);
                } else if (mainPage.isOverlayShown) {
                    mainPage.startPlayback(0, false, false);
                    mainPage.isOverlayShown = false;
                }
                AppUtils.logEvent(mainPage, null, "OnPlayerReady");
                return;
            default:
                // Mirror of the checks in cases 14 and 15. Whichever of the page-loaded and
                // player-ready signals arrives second logs PlayerInitializeSuccess, exactly once.
                // For example, if this branch runs first, it logs nothing and sets playerReady,
                // and case 14 then logs.
                if (mainPage.hasPlayerLoaded && !MainPage.playerReady) {
                    AppUtils.logEvent(mainPage, null, "PlayerInitializeSuccess");
                }
                MainPage.playerReady = true;
                // Cancels any queued message 2 on bindingHelper and sets the static idle timeout
                // to 30000 ms.
                mainPage.bindingHelper.removeMessages(2);
                MainPage.idleTimeoutMs = 30000;
                AppUtils.logEvent(mainPage, null, "OnPageLoaded");
                return;
        }
    }

    /**
     * Writes a debug log line describing the call, then starts the activity only when the intent
     * is non-null; a null intent is silently dropped.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
