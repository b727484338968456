/*
 * Reacts to the result of a server call for one of several user actions, choosing the behavior
 * from kind. On failure every kind first runs the ApiCallback failure handling. Kinds 0 to 5 then
 * show a retry toast, and any other kind calls AchievementStore.refreshBalance. On success, kind 0
 * handles a playlist rename, kinds 1 to 4 confirm a follow, kind 5 opens a track list, kind 6
 * reads an achievement reply and any other kind reads a currency spend reply. Kind 6 and the spend
 * handler always finish by refreshing the balance. Kind 0, kind 5's playback path and the theme
 * change cast context to MainPage, so they need that activity as context.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class ActionResponseCallback extends ApiCallback {
    /**
     * Selects the branch in both callbacks: 0 is the playlist rename, 1 to 4 are follow, 5 opens
     * tracks, 6 is an achievement, and any other value, negatives included, is a currency spend.
     */
    public final int kind;
    public final Context context;

    /**
     * Its meaning depends on kind: playlist id (0), dj id (1 to 4), id of the built MediaItem2
     * (5), or action name (6 and others).
     */
    public final String firstParam;
    /**
     * Its meaning depends on kind: new playlist title (0), follow value (1 to 4), trackId to start
     * playback at (5), achievement (6), or expenditure (others), which is also the theme name when
     * firstParam is "appTheme".
     */
    public final String secondParam;

    /**
     * Passes null to ApiCallback, while the other two constructors hand it their first Context.
     */
    public ActionResponseCallback(int kind, Context context, String what, String value) {
        super(null);
        this.kind = kind;
        this.context = context;
        this.firstParam = what;
        this.secondParam = value;
    }

    public ActionResponseCallback(Context context, Context context2, String what, String value, int kind) {
        super(context);
        this.kind = kind;
        this.context = context2;
        this.firstParam = what;
        this.secondParam = value;
    }

    /**
     * Fixes kind at 5, so callbacks built this way always take the track-list branch.
     */
    public ActionResponseCallback(Context context, String what, String value, Context context2) {
        super(context);
        this.kind = 5;
        this.context = context2;
        this.firstParam = what;
        this.secondParam = value;
    }

    @Override
    public final void reportFailure(String result, Response response, Throwable error) {
        int kind = this.kind;
        Context context = this.context;
        // The third showToast argument is 1 for kinds 0 and 5 and 0 for kinds 1 to 4; kind 6 and
        // the default branch show no toast.
        switch (kind) {
            case 0:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 1);
                return;
            case 1:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 0);
                return;
            case 2:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 0);
                return;
            case 3:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 0);
                return;
            case 4:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 0);
                return;
            case 5:
                super.reportFailure(result, response, error);
                AppUtils.showToast(context, context.getResources().getString(R.string.try_again_later), 1);
                return;
            case 6:
                super.reportFailure(result, response, error);
                AchievementStore.refreshBalance(context);
                return;
            default:
                super.reportFailure(result, response, error);
                AchievementStore.refreshBalance(context);
                return;
        }
    }

    @Override
    public final void handleTraceResponse(String result, Response response, Request request) {
        int kind = this.kind;
        Context context = this.context;
        String second = this.secondParam;
        String first = this.firstParam;
        switch (kind) {
            // Casts context to MainPage, because adHelper and fragmentStack are read from it.
            case 0:
                super.handleTraceResponse(result, response, request);
                ((MainPage) context).adHelper.showMessage(context.getResources().getString(R.string.playlist_rename_success));
                HashMap hashMap = new HashMap();
                hashMap.put("id", first);
                AppUtils.logEvent(hashMap, "action:playlist_change_title");
                MainPage mainPage = (MainPage) context;
                // Only the fragment on top of the stack is updated, and only when it shows the
                // same playlist id; fragments deeper in the stack keep the old title.
                if (mainPage.fragmentStack.lastElement() instanceof SongFragment) {
                    if (((SongFragment) mainPage.fragmentStack.lastElement()).playlistInfo.id.equals(first)) {
                        ((SongFragment) mainPage.fragmentStack.lastElement()).playlistInfo.title = second;
                    }
                }
                AppUtils.refreshPlaylists(context, false);
                return;
            // Kinds 1 to 4 behave the same on success: a done toast, then a follow event that
            // carries both params.
            case 1:
                super.handleTraceResponse(result, response, request);
                AppUtils.showToast(context, context.getResources().getString(R.string.done), 0);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dj_id", first);
                hashMap2.put("follow", second);
                AppUtils.logEvent(hashMap2, "action:follow");
                return;
            case 2:
                super.handleTraceResponse(result, response, request);
                AppUtils.showToast(context, context.getResources().getString(R.string.done), 0);
                HashMap hashMap3 = new HashMap();
                hashMap3.put("dj_id", first);
                hashMap3.put("follow", second);
                AppUtils.logEvent(hashMap3, "action:follow");
                return;
            case 3:
                super.handleTraceResponse(result, response, request);
                AppUtils.showToast(context, context.getResources().getString(R.string.done), 0);
                HashMap hashMap4 = new HashMap();
                hashMap4.put("dj_id", first);
                hashMap4.put("follow", second);
                AppUtils.logEvent(hashMap4, "action:follow");
                return;
            case 4:
                super.handleTraceResponse(result, response, request);
                AppUtils.showToast(context, context.getResources().getString(R.string.done), 0);
                HashMap hashMap5 = new HashMap();
                hashMap5.put("dj_id", first);
                hashMap5.put("follow", second);
                AppUtils.logEvent(hashMap5, "action:follow");
                return;
            case 5:
                super.handleTraceResponse(result, response, request);
                String json;
                // A null body becomes an empty string. JSONObject then rejects it at the getVector
                // step, and the outer catch ends the callback without a toast.
                if (result == null) {
                    json = "";
                } else {
                    json = result;
                }
                ArrayList arrayList = new ArrayList(AppUtils.parseTracks(json, null));
                try {
                    // A reply without a getVector object throws here and ends the callback
                    // silently; missing fields inside it fall back to "" or false.
                    JSONObject vector = new JSONObject(json).getJSONObject("getVector");
                    String name = vector.optString("name", "");
                    String owner = vector.optString("owner", "");
                    String ownerName = vector.optString("ownerName", "");
                    String itemCount = vector.optString("itemCount", "");
                    String thumbnail = vector.optString("thumbnailHQ", "");
                    boolean isAlbum = vector.optBoolean("isAlbum", false);
                    MediaItem2 mediaItem2;
                    int position;
                    try {
                        mediaItem2 = new MediaItem2(first, name, owner, ownerName, itemCount, "", thumbnail, isAlbum);
                        // scans backwards without stopping, so the lowest matching index wins
                        position = -1;
                        // For example, trackIds [a, b, a] with secondParam "a" give position 0. A
                        // null secondParam throws inside the inner try and returns quietly.
                        for (int index = arrayList.size() - 1; index >= 0; index--) {
                            if (second.equals(((TrackEntry) arrayList.get(index)).trackId)) {
                                position = index;
                            }
                        }
                    } catch (Exception e2) {
                        return;
                    }
                    // If no track matches, a retry toast is shown and playback does not start.
                    if (position >= 0) {
                        ((MainPage) context).openPlaylistItem(mediaItem2, position, arrayList, ListeningEntryType.LISTENING_ENTRY_CONTINUE_PLAY);
                        ((MainPage) context).startPlayback(2, true, false);
                        ((MainPage) context).isActivityVisible = true;
                        return;
                    }
                    AppUtils.showToast(context, context.getResources().getString(R.string.try_again), 1);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 6:
                super.handleTraceResponse(result, response, request);
                // A null body skips parsing and the event log but still reaches the balance
                // refresh below.
                if (result != null) {
                    try {
                        JSONObject achievement = new JSONObject(result).getJSONObject("triggerAchievement");
                        // The reward popup needs reward, success and title all present with
                        // success true, plus a reward that has both type and amount; if any is
                        // missing, only the event is logged.
                        if (!(achievement.isNull("reward") || achievement.isNull("success") || achievement.isNull("title"))) {
                            if (achievement.getBoolean("success")) {
                                JSONObject reward = achievement.getJSONObject("reward");
                                if (!reward.isNull("type") && !reward.isNull("amount")) {
                                    AchievementStore.showReward(reward.getInt("amount"), context, reward.getString("type"), achievement.getString("title"));
                                }
                            }
                        }
                        // The event is logged even when no reward is shown, but it is skipped if
                        // any parse step above throws.
                        HashMap hashMap6 = new HashMap();
                        hashMap6.put("action", first);
                        hashMap6.put("achievement", second);
                        AppUtils.logEvent(hashMap6, "action:vc_trigger_achievement");
                    } catch (Exception ignored) {
                    }
                }
                // Runs on every kind 6 success path, including a null or malformed body.
                AchievementStore.refreshBalance(context);
                return;
            // Expects the reply to hold a consumeVirtualCurrency object carrying message, title
            // and success.
            default:
                super.handleTraceResponse(result, response, request);
                if (result != null) {
                    boolean succeeded;
                    try {
                        JSONObject consume = new JSONObject(result).getJSONObject("consumeVirtualCurrency");
                        // The dialog is shown before success is read. A reply without success
                        // still shows its message, then takes the catch path.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_textview, null);
                        ((TextView) inflate.findViewById(R.id.dialog_tv)).setText(consume.getString("message"));
                        builder.setView(inflate);
                        builder.setTitle(consume.getString("title"));
                        builder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), new DialogButtonListener(20));
                        builder.create().show();
                        succeeded = consume.getBoolean("success");
                    } catch (Exception e) {
                        // a malformed reply skips the theme change and the event log
                        AchievementStore.refreshBalance(context);
                        return;
                    }
                    if (succeeded) {
                        // Errors while switching the theme are swallowed, so the spend event below
                        // is still logged.
                        try {
                            // Only a successful appTheme spend with a non-empty theme name changes
                            // the look. The name is stored in defaultTab and saved under the
                            // apptabtheme setting, and the theme is then reapplied.
                            if (first.equals("appTheme")) {
                                MainPage mainPage2 = (MainPage) context;
                                if (second.length() != 0) {
                                    final String theme = second;
                                    mainPage2.defaultTab = theme;
                                    SettingsCache.putString(mainPage2, "apptabtheme", theme);
                                    mainPage2.applyTheme();
                                    mainPage2.updateMoreTabStyle();
                                    // Rebuilds the static themeColorFilter from the new theme
                                    // color with MULTIPLY blending. The getThemeColor called here
                                    // belongs to package unnamed, not to the imported AppUtils.
                                    int color = unnamed.AppUtils.getThemeColor(mainPage2);
                                    AppUtils.themeColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        HashMap hashMap7 = new HashMap();
                        String successValue;
                        if (succeeded) {
                            successValue = "true";
                        } else {
                            successValue = "false";
                        }
                        // Success is logged as the string "true" or "false".
                        hashMap7.put("success", successValue);
                        hashMap7.put("action", first);
                        hashMap7.put("expenditure", second);
                        AppUtils.logEvent(hashMap7, "action:vc_consume");
                    } catch (Exception ignored) {
                    }
                }
                AchievementStore.refreshBalance(context);
                return;
        }
    }
}
