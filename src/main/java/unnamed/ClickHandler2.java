/*
 * Dispatches the confirm button of several unrelated dialogs through one
 * DialogInterface.OnClickListener. The mode fixed at construction picks a branch in onClick, and
 * target and data carry that branch's owner object and input, cast there to the types the branch
 * expects. The branches cover a rate prompt, playlist creation, starting a service from a restore
 * reminder, redeeming a code, setting a song alias, and replacing a song with a similar one; the
 * default branch sets a sleep timer. Several branches show a fresh copy of their dialog when the
 * input is empty, and some hand follow-up work to ActionRunnable or NewsLoadCallback, which carry
 * this handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch: values 0 to 5 each have a case, and every other value runs the
     * sleep-timer branch.
     */
    public final int mode;
    /**
     * The owner object for the branch, such as an Activity, a dialog, a fragment or a result
     * holder. It must match the cast in the chosen case, or that cast throws ClassCastException.
     */
    public final Object target;
    /**
     * The branch's input: a JSON config, an inflated view, an Intent, an EditText or a TrackEntry,
     * depending on mode.
     */
    public final Object data;

    public ClickHandler2(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    /**
     * Builds a mode 0 handler, so the JSON config becomes data and the activity becomes target.
     */
    public ClickHandler2(Activity activity, JSONObject config) {
        this.mode = 0;
        this.data = config;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Stays null unless mode 4 finds a current playlist. It is then passed to getDisplayName.
        String playlistId = null;
        Object target = this.target;
        Object data = this.data;
        switch (this.mode) {
            case 0:
                // Rate dialog: run the configured actions, remember the version and open the store page
                JSONObject config = (JSONObject) data;
                Activity activity = (Activity) target;
                // Any failure while running the configured actions is swallowed, so the version is
                // still recorded and the store still opens.
                try {
                    if (!config.isNull("onClick")) {
                        AppUtils.runActions(activity, config.getJSONArray("onClick"));
                    }
                } catch (Exception ignored) {
                }
                // Stores the fixed value 20137 under "lastrateversion" before any store intent is
                // tried, so the value is saved even if both launches fail.
                SettingsCache.putInt(activity, 20137, "lastrateversion");
                dialogInterface.cancel();
                // Tries the market: scheme first. safedkStartActivity lets
                // ActivityNotFoundException escape, which sends control to the https fallback. The
                // fallback launch itself has no guard.
                try {
                    Uri marketUri = Uri.parse("market://details?id=lanmevia.mb32b");
                    Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    safedkStartActivity(activity, marketIntent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=lanmevia.mb32b");
                    Intent webIntent = new Intent("android.intent.action.VIEW", webUri);
                    safedkStartActivity(activity, webIntent);
                    return;
                }
            case 1:
                // Create playlist, remotely or in the local database
                EditText nameInput = (EditText) ((View) data).findViewById(R.id.dialog_et);
                Editable nameText = nameInput.getText();
                PlaylistNameDialog playlistNameDialog = (PlaylistNameDialog) target;
                // A null or empty name does not create anything. Instead, a new PlaylistNameDialog
                // is shown with the same context, mode and initial text.
                if (nameText != null && nameInput.getText().toString().length() != 0) {
                    // The dialog's context must be a MainPage, because its browsing flag, database
                    // and fragment helpers are all read from it.
                    MainPage mainPage = (MainPage) playlistNameDialog.context;
                    boolean browsingPlaylist = mainPage.isBrowsingPlaylist;
                    Context context = playlistNameDialog.context;
                    // While browsing a playlist, creation goes to the server. ActionRunnable with
                    // kind 6 is posted on the root view if that view exists, and PlaylistRequest
                    // with kind 2 receives the reply to createPlaylistUrl.
                    if (browsingPlaylist) {
                        View view = mainPage.pageController.rootView;
                        if (view != null) {
                            view.post(new ActionRunnable(this, 6));
                        }
                        String playlistName = nameInput.getText().toString();
                        HttpClient2.get(HttpClient2.createPlaylistUrl(playlistName), new PlaylistRequest(context, context, playlistName, null, 2));
                    } else {
                        mainPage.logCreatePlaylist("local", nameInput.getText().toString());
                        long newId = ((MainPage) context).databaseHelper.insertPlaylist(nameInput.getText().toString());
                        // insertPlaylist signals failure with -1, checked here through its string
                        // form. Any other value is the new row id.
                        if (String.valueOf(newId).equals("-1")) {
                            AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 1);
                        } else {
                            AppUtils.logEvent(null, "action:playlist_create_local");
                            String newPlaylistId = String.valueOf(newId);
                            String newPlaylistName = nameInput.getText().toString();
                            // Describes the new, empty playlist by its id and name, with blank
                            // text fields and "0" counts, so the song page can show it without
                            // reading the database again.
                            MediaItem2 playlistInfo = new MediaItem2(newPlaylistId, newPlaylistName, "", "", "0", "0", "", false);
                            ((MainPage) context).adHelper.showMessage(context.getResources().getString(R.string.playlist_create_success));
                            ((MainPage) context).refreshMyPage();
                            ((MainPage) context).browsingHistory.clear();
                            // History is cleared just before this call, so the new playlist's song
                            // page opens as a fresh start. playlistInfo is set before showFragment
                            // so that the page has it when shown.
                            SongFragment openSongPage = ((MainPage) context).openSongPage(newPlaylistId, true, BrowseSource.BROWSING_PAGE_MY_PLAYLIST);
                            openSongPage.playlistInfo = playlistInfo;
                            AppUtils.showFragment(context, newPlaylistId, false, openSongPage);
                            AchievementStore.recordEvent(context, "createPlaylist");
                        }
                    }
                } else {
                    Context dialogContext = playlistNameDialog.context;
                    AppUtils.showToast(dialogContext, dialogContext.getResources().getString(R.string.enter_playlist_name), 1);
                    int dialogMode = playlistNameDialog.mode;
                    String initialText = playlistNameDialog.initialText;
                    Context retryContext = playlistNameDialog.context;
                    new PlaylistNameDialog(retryContext, dialogMode, initialText).show();
                }
                return;
            case 2:
                // The data Intent is started as a service only after the restore reminder flag is
                // reset. The click is then tracked as accepted with true.
                MainPage restorePage = (MainPage) target;
                SettingsCache.resetShouldRemindRestore(restorePage);
                restorePage.startService((Intent) data);
                MainPage.trackDataTransferClick(restorePage, true);
                return;
            case 3:
                MoreFragment moreFragment = (MoreFragment) target;
                // The network is checked before the input is read. Without a network, the code is
                // neither read nor redeemed. The dialog is dismissed on both paths, and empty
                // input redeems nothing.
                if (!HttpClient2.isNetworkAvailable(moreFragment.getActivity())) {
                    AppUtils2.createNoNetworkDialog(moreFragment.getActivity()).show();
                } else {
                    EditText textInput = (EditText) data;
                    if (textInput.getText() != null && textInput.getText().toString().length() > 0) {
                        String input = textInput.getText().toString();
                        AchievementStore.redeemCoins(moreFragment.getActivity(), input);
                    }
                }
                dialogInterface.dismiss();
                return;
            case 4:
                // Store a song alias and refresh the views that show the song
                EditText aliasInput = (EditText) data;
                String alias = aliasInput.getText().toString();
                // An empty alias is ignored completely: nothing is written, cached, sent or
                // refreshed.
                if (!alias.isEmpty()) {
                    AliasTarget aliasTarget = (AliasTarget) target;
                    MainPage aliasPage = (MainPage) aliasTarget.context;
                    TrackEntry trackEntry = aliasTarget.track;
                    String ytId = trackEntry.ytId;
                    DatabaseHelper databaseHelper = aliasPage.databaseHelper;
                    ContentValues aliasValues = new ContentValues();
                    aliasValues.put("YT_ID", ytId);
                    aliasValues.put("ALIAS", alias);
                    aliasValues.put("ARTIST", "");
                    SQLiteDatabase database = databaseHelper.database;
                    // If insertWithOnConflict returns -1, the row that already exists for this
                    // YT_ID is updated with the same values instead. Either way the table ends up
                    // holding this alias for the song.
                    if (((int) database.insertWithOnConflict("tableAlias", null, aliasValues, 4)) == -1) {
                        database.update("tableAlias", aliasValues, "YT_ID=?", new String[]{ytId});
                    }
                    // Mirrors the stored row in the page cache under ytId. Key 0 holds the alias
                    // and key 1 the empty artist, so the views can show the new name without a
                    // database read.
                    HashMap aliasEntry = new HashMap();
                    aliasEntry.put(0, alias);
                    aliasEntry.put(1, "");
                    aliasPage.cache.put(ytId, aliasEntry);
                    JSONObject aliasEvent = new JSONObject();
                    try {
                        aliasEvent.put("ytId", ytId);
                        aliasEvent.put("alias", alias);
                        aliasEvent.put("artist", "");
                    } catch (JSONException ignored) {
                    }
                    AppUtils.sendEvent(aliasPage, aliasEvent, "SetSongAlias");
                    Context ownerContext = aliasTarget.context;
                    MainPage stackPage = (MainPage) ownerContext;
                    Vector vector = stackPage.fragmentStack;
                    // The song list is refreshed only when the top of fragmentStack is a
                    // SongFragment. It is also refreshed only when that fragment is added, because
                    // its activity supplies the inflater.
                    if (vector != null && vector.lastElement() != null && (stackPage.fragmentStack.lastElement() instanceof SongFragment)) {
                        SongFragment songFragment = (SongFragment) stackPage.fragmentStack.lastElement();
                        if (songFragment.isAdded()) {
                            LayoutInflater layoutInflater = (LayoutInflater) songFragment.getActivity().getSystemService("layout_inflater");
                            // Adds a blank footer view if the list has none. The adapter is then
                            // created on first use; if it already exists it is only notified, so
                            // the rows are redrawn with the new alias.
                            if (songFragment.songListView.getFooterViewsCount() == 0) {
                                songFragment.footerView = new View(songFragment.getContext());
                                songFragment.songListView.addFooterView(songFragment.footerView);
                            }
                            ListAdapter2 listAdapter = songFragment.adapter;
                            if (listAdapter == null) {
                                ListAdapter2 newAdapter = new ListAdapter2(songFragment.getActivity(), layoutInflater, songFragment.listItems);
                                songFragment.adapter = newAdapter;
                                songFragment.songListView.setAdapter(newAdapter);
                            } else {
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    MainPage playerPage = (MainPage) ownerContext;
                    String aliasedId = trackEntry.ytId;
                    TrackEntry currentTrack = playerPage.currentTrack;
                    // The player titles change only when the aliased song is the one currently
                    // loaded and a playback binder exists. The window title and the lock-screen
                    // title both receive the same display name.
                    if (currentTrack != null && currentTrack.ytId.equals(aliasedId)) {
                        PlaybackController playbackController = playerPage.playerBinder;
                        if (playbackController != null) {
                            MediaItem2 currentPlaylist = playerPage.currentPlaylist;
                            if (currentPlaylist != null) {
                                playlistId = currentPlaylist.id;
                            }
                            String displayName = playerPage.getDisplayName(playlistId, playerPage.currentTrack);
                            WindowPlayerService windowPlayerService = playbackController.service;
                            windowPlayerService.titleText.setText(displayName);
                            windowPlayerService.lockTitleText.setText(displayName);
                        }
                    }
                }
                return;
            case 5:
                // Replace a song with the chosen similar one
                TrackEntry replacement = (TrackEntry) data;
                // The holder's parent is the SimilarSongDialog, which supplies the original song,
                // the context and the dialog to close.
                SearchResultHolder searchResultHolder = (SearchResultHolder) target;
                JSONObject replaceEvent = new JSONObject();
                try {
                    replaceEvent.put("from", searchResultHolder.parent.song.ytId);
                    replaceEvent.put("to", replacement.ytId);
                } catch (JSONException ignored) {
                }
                AppUtils.sendEvent(searchResultHolder.parent.context, replaceEvent, "ReplaceSongDone");
                SimilarSongDialog similarSongDialog = searchResultHolder.parent;
                Dialog dialog = similarSongDialog.dialog;
                // Dismisses the similar-song dialog only if it exists and is still showing.
                if (dialog != null && dialog.isShowing()) {
                    searchResultHolder.parent.dialog.dismiss();
                }
                MainPage songOwnerPage = (MainPage) similarSongDialog.context;
                boolean browsing = songOwnerPage.isBrowsingPlaylist;
                TrackEntry originalTrack = similarSongDialog.song;
                // While browsing a playlist, the swap is sent to the server as
                // ReplaceVideoInUserOwnPlaylists with the access token, sourceId and targetId. The
                // reply goes to NewsLoadCallback with kind 7.
                if (browsing) {
                    String sourceId = originalTrack.ytId;
                    String targetId = replacement.ytId;
                    String baseUrl = HttpClient2.baseUrl;
                    String facebookToken = SettingsCache.getFacebookToken(MyApplication.instance);
                    StringBuilder sb = new StringBuilder();
                    MessageHelper.appendEncoded("ReplaceVideoInUserOwnPlaylists", sb, "&accessToken=", facebookToken, "&sourceId=");
                    HttpClient2.get(MessageHelper.appendThreeStrings(sb, sourceId, "&targetId=", targetId), new NewsLoadCallback(this, searchResultHolder.parent.context, 7));
                } else {
                    DatabaseHelper songDatabaseHelper = songOwnerPage.databaseHelper;
                    String originalId = originalTrack.ytId;
                    SQLiteDatabase songDatabase = songDatabaseHelper.database;
                    // Every local tableSong row with the original YT_ID takes the replacement's
                    // name, id and thumbnail and is marked playable with 1. The update is skipped
                    // if the database is closed, but the reload and the toast still run.
                    if (songDatabase.isOpen()) {
                        ContentValues songValues = new ContentValues();
                        songValues.put("NAME", replacement.trackName);
                        songValues.put("YT_ID", replacement.ytId);
                        songValues.put("THUMBNAIL", replacement.thumbnailUrl);
                        songValues.put("IS_PLAYABLE", (Integer) 1);
                        songDatabase.update("tableSong", songValues, "YT_ID=?", new String[]{originalId});
                    }
                    // Reloads the songs of the visible SongFragment so the list shows the
                    // replacement.
                    if (((MainPage) searchResultHolder.parent.context).fragmentStack.lastElement() instanceof SongFragment) {
                        ((SongFragment) ((MainPage) searchResultHolder.parent.context).fragmentStack.lastElement()).loadPlaylistSongs();
                    }
                    Context doneContext = searchResultHolder.parent.context;
                    AppUtils.showToast(doneContext, doneContext.getResources().getString(R.string.done), 1);
                }
                return;
            default:
                // Sleep timer: schedule the stop broadcast after the entered number of minutes
                EditText minutesInput = (EditText) data;
                Editable minutesText = minutesInput.getText();
                SleepTimerDialog sleepTimerDialog = (SleepTimerDialog) target;
                // Null or empty input gets the same handling as a value below 1: a toast and a
                // fresh SleepTimerDialog.
                if (minutesText != null && minutesInput.getText().toString().length() != 0) {
                    // Any input longer than four characters becomes "1440" before parsing, so
                    // Integer.valueOf never sees more than four characters. For example, "99999"
                    // yields 1440.
                    if (minutesInput.getText().toString().length() > 4) {
                        minutesInput.setText("1440");
                    }
                    int intValue = Integer.valueOf(minutesInput.getText().toString()).intValue();
                    // A parsed value below 1, such as "0", reopens the dialog and schedules
                    // nothing.
                    if (intValue < 1) {
                        Context timerContext = sleepTimerDialog.context;
                        AppUtils.showToast(timerContext, timerContext.getResources().getString(R.string.sleep_timer_least), 1);
                        Context retryTimerContext = sleepTimerDialog.context;
                        new SleepTimerDialog(retryTimerContext).show();
                    } else {
                        // Caps the delay at 1440. For example, 2000 becomes 1440 and 30 stays 30.
                        int minutes = 1440;
                        if (intValue <= 1440) {
                            minutes = intValue;
                        }
                        AlarmManager alarmManager = (AlarmManager) sleepTimerDialog.context.getSystemService("alarm");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Calendar is lenient, so a minute sum past 59 carries over into the hour
                        // and the day. For example, 10:50 plus 30 gives 11:20.
                        calendar.set(12, calendar.get(12) + minutes);
                        Intent sleepIntent = new Intent("SleepService");
                        sleepIntent.putExtra("t", 0);
                        int sdkInt = Build.VERSION.SDK_INT;
                        int flags = sdkInt >= 23 ? 201326592 : 134217728;
                        Context alarmContext = sleepTimerDialog.context;
                        // Uses a fixed request code of 0 and the same action and extra each time,
                        // so every timer set here builds an equivalent PendingIntent. The flags
                        // depend on whether the SDK is at least 23.
                        PendingIntent broadcast = PendingIntent.getBroadcast(alarmContext, 0, sleepIntent, flags);
                        // On SDK 23 and later the alarm is scheduled through
                        // PlatformCompat2.scheduleExactAlarm. Earlier versions use
                        // AlarmManager.set.
                        if (sdkInt >= 23) {
                            PlatformCompat2.scheduleExactAlarm(alarmManager, calendar.getTimeInMillis(), broadcast);
                        } else {
                            alarmManager.set(0, calendar.getTimeInMillis(), broadcast);
                        }
                        // The alarm context must be a MainPage, whose discoverFragment label is
                        // updated if its TextView exists. A toast then shows the capped minutes,
                        // and the change is logged as "on".
                        MoreFragment discoverFragment = ((MainPage) alarmContext).discoverFragment;
                        StringBuilder labelBuilder = new StringBuilder();
                        labelBuilder.append(alarmContext.getResources().getString(R.string.sleep_timer));
                        labelBuilder.append(":  ");
                        labelBuilder.append(alarmContext.getResources().getString(R.string.on));
                        String label = labelBuilder.toString();
                        TextView textView = discoverFragment.sleeptimerText;
                        if (textView != null) {
                            textView.setText(label);
                        }
                        AppUtils.showToast(alarmContext, alarmContext.getResources().getString(R.string.sleep_timer_tv1) + minutes + alarmContext.getResources().getString(R.string.sleep_timer_tv2), 0);
                        HashMap eventParams = new HashMap();
                        eventParams.put("val", "on");
                        AppUtils.logEvent(eventParams, "action:set_sleep_timer");
                    }
                } else {
                    // Reached with null or empty input. The user is prompted again with a new
                    // dialog.
                    Context timerContext = sleepTimerDialog.context;
                    AppUtils.showToast(timerContext, timerContext.getResources().getString(R.string.sleep_timer_least), 1);
                    Context retryTimerContext = sleepTimerDialog.context;
                    new SleepTimerDialog(retryTimerContext).show();
                }
                return;
        }
    }

    /**
     * Logs a fixed message through Logger.d, returns silently on a null intent, and otherwise
     * starts the activity. Exceptions from startActivity reach the caller, which is how mode 0
     * detects that the market app is missing.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
