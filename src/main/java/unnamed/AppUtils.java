/*
 * Collects static helpers that share little state. Theme lookups match a tab key against themeKeys
 * and use its position in parallel tables. YouTube Data API requests hand their responses to
 * handler objects. trackYouTubeImport writes the importRunning flag, and showYouTubePolicy checks
 * it before opening its dialog. processNotificationIntent reads an intent's notification extras,
 * marks matching rows in a notification database and cancels group summaries. The rest are
 * standalone: URI normalising, rewriting and resolving, set and sub-array helpers, a chunked
 * stream reader that feeds join, bit stuffing and check-word generation over BitList, and a
 * country lookup with several fallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TimeZone;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils {
    public static Button themeButton;
    /**
     * Cache for the platform's secure Android ID. The empty string means it has not been fetched
     * yet; getAndroidId fills it on first use and returns the cached value after that.
     */
    public static String androidId = "";
    public static AlertDialog youtubeDialog;
    /**
     * Every trackYouTubeImport call sets this to its second argument. While it is true,
     * showYouTubePolicy shows a toast instead of its dialog, so a flow that sets it must later
     * clear it by calling trackYouTubeImport with false.
     */
    public static boolean importRunning;
    public static boolean importFlag;
    /**
     * Every entry is one of the word sizes 4, 6, 8, 10 or 12 that generateCheckWords has a Galois
     * field for.
     */
    public static final int[] symbolSizes = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};
    /**
     * Keys matched against MainPage.defaultTab. getThemeColor, getThemeColorRes and
     * getThemeAccentRes use the matched position as an index into themeHexColorsDark,
     * themeColorResLight and themeColorResDark, so those tables must keep the same order and at
     * least as many entries. Position 0 is also each lookup's fallback when no key matches.
     */
    public static final String[] themeKeys = {"appThemeDefault", "appThemeEaster", "appThemeWhiteXmasBlue", "appThemeWhiteXmasPink", "appThemeXmas", "appThemeDog2", "appThemeWeird", "appThemeSweet", "appThemeRoll", "appThemeSushi", "appThemeTree", "appThemeVegetable", "appThemeAnimal", "appThemeCat", "appThemeDog", "appThemeHalloween", "appThemeFish", "appThemeNinja"};
    public static final int[] themeColorsLight = {-921103, -15719105, -15561540, -423000, -13531748, -8940740, -571577, -5277096, -14126961, -5131143, -732082, -876376, -12602545, -10388335, -33751, -10536763, -8797234, -14540254};
    public static final int[] themeColorsDark = {-13125141, -15719105, -15561540, -423000, -13531748, -8940740, -571577, -5277096, -14126961, -5131143, -732082, -876376, -12602545, -10388335, -33751, -10536763, -8797234, -14540254};
    public static final String[] themeHexColorsLight = {"#F1F1F1", "#10253F", "#dbeef4", "#edebe0", "#31859C", "#77933C", "#F74747", "#fff2cf", "#28708f", "#B1B479", "#ffe869", "#fac0c6", "#3fb34f", "#333333", "#ff7c29", "#342269", "#79c3ce", "#222222"};
    public static final String[] themeHexColorsDark = {"#37b9eb", "#1F4777", "#97cfe0", "#ffc2bc", "#254061", "#607731", "#E00A0A", "#ebd7a6", "#438cab", "#A5A051", "#f0d354", "#f2a0a8", "#3fc64f", "#a3d9f0", "#ff5b22", "#5f38c5", "#95f3ff", "#ff0000"};
    public static final int[] themeColorResLight = {R.color.black, R.color.easter_white, R.color.xmas_blue, R.color.xmas_pink, R.color.white, R.color.white, R.color.white, R.color.gray, R.color.white, R.color.gray, R.color.gray, R.color.gray, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.gray};
    public static final int[] themeColorResDark = {R.color.white, R.color.easter_white, R.color.xmas_blue, R.color.xmas_pink, R.color.white, R.color.white, R.color.white, R.color.gray, R.color.white, R.color.white, R.color.gray, R.color.white, R.color.white, R.color.dark_gray, R.color.white, R.color.white, R.color.gray, R.color.white};
    public static final int[] themeIcons = {R.drawable.ic_launcher_ori, R.drawable.theme_easter_discover, R.drawable.theme_whitexmas_newsfeed, R.drawable.theme_whitexmas_playlist, R.drawable.theme_xmas_discover, R.drawable.theme_dog2_discover, R.drawable.theme_weird_djs, R.drawable.theme_sweet_playlist, R.drawable.theme_roll_playlist, R.drawable.theme_sushi_djs, R.drawable.theme_tree_playlist, R.drawable.theme_vegetable_playlist, R.drawable.theme_animal_playlist, R.drawable.theme_cat_discover, R.drawable.theme_dog_playlist, R.drawable.theme_halloween_playlist, R.drawable.theme_fish_playlist, R.drawable.theme_ninja_playlist};
    public static final String[] themeAccentHex = {"#9bdcf5", "#4F81BD", "#128cbc", "#f98ba8", "#31859C", "#77933C", "#F74747", "#fff2cf", "#438cab", "#B1B479", "#ffe869", "#fac0c6", "#3fc64f", "#bbbbbb", "#ff7c29", "#835df0", "#79c3ce", "#ff383c"};
    public static final int[] themeThumbnails = {R.drawable.ic_launcher_ori, R.drawable.themethumb_easter, R.drawable.themethumb_whitexmas_blue, R.drawable.themethumb_whitexmas_pink, R.drawable.themethumb_xmas, R.drawable.themethumb_dog2, R.drawable.themethumb_weird, R.drawable.themethumb_sweet, R.drawable.themethumb_roll, R.drawable.themethumb_sushi, R.drawable.themethumb_tree, R.drawable.themethumb_vegetable, R.drawable.themethumb_animal, R.drawable.themethumb_cat, R.drawable.themethumb_dog, R.drawable.themethumb_halloween, R.drawable.themethumb_fish, R.drawable.themethumb_ninja};
    public static final int[] themePlaylistIcons = {R.drawable.ic_playlists_gray, R.drawable.theme_easter_playlist, R.drawable.theme_whitexmas_playlist, R.drawable.theme_whitexmas_playlist, R.drawable.theme_xmas_playlist, R.drawable.theme_dog2_playlist, R.drawable.theme_weird_playlist, R.drawable.theme_sweet_playlist, R.drawable.theme_roll_playlist, R.drawable.theme_sushi_playlist, R.drawable.theme_tree_playlist, R.drawable.theme_vegetable_playlist, R.drawable.theme_animal_playlist, R.drawable.theme_cat_playlist, R.drawable.theme_dog_playlist, R.drawable.theme_halloween_playlist, R.drawable.theme_fish_playlist, R.drawable.theme_ninja_playlist};
    public static final int[] themeNewsfeedIcons = {R.drawable.ic_newsfeed_gray, R.drawable.theme_easter_newsfeed, R.drawable.theme_whitexmas_newsfeed, R.drawable.theme_whitexmas_newsfeed, R.drawable.theme_xmas_newsfeed, R.drawable.theme_dog2_newsfeed, R.drawable.theme_weird_newsfeed, R.drawable.theme_sweet_newsfeed, R.drawable.theme_roll_newsfeed, R.drawable.theme_sushi_newsfeed, R.drawable.theme_tree_newsfeed, R.drawable.theme_vegetable_newsfeed, R.drawable.theme_animal_newsfeed, R.drawable.theme_cat_newsfeed, R.drawable.theme_dog_newsfeed, R.drawable.theme_halloween_newsfeed, R.drawable.theme_fish_newsfeed, R.drawable.theme_ninja_newsfeed};
    public static final int[] themeDiscoverIcons = {R.drawable.ic_discover_gray, R.drawable.theme_easter_discover, R.drawable.theme_whitexmas_discover, R.drawable.theme_whitexmas_discover, R.drawable.theme_xmas_discover, R.drawable.theme_dog2_discover, R.drawable.theme_weird_discover, R.drawable.theme_sweet_discover, R.drawable.theme_roll_discover, R.drawable.theme_sushi_discover, R.drawable.theme_tree_discover, R.drawable.theme_vegetable_discover, R.drawable.theme_animal_discover, R.drawable.theme_cat_discover, R.drawable.theme_dog_discover, R.drawable.theme_halloween_discover, R.drawable.theme_fish_discover, R.drawable.theme_ninja_discover};
    public static final int[] themeDjsIcons = {R.drawable.ic_entertainment_gray, R.drawable.theme_easter_djs, R.drawable.theme_whitexmas_djs, R.drawable.theme_whitexmas_djs, R.drawable.theme_xmas_djs, R.drawable.theme_dog2_djs, R.drawable.theme_weird_djs, R.drawable.theme_sweet_djs, R.drawable.theme_roll_djs, R.drawable.theme_sushi_djs, R.drawable.theme_tree_djs, R.drawable.theme_vegetable_djs, R.drawable.theme_animal_djs, R.drawable.theme_cat_djs, R.drawable.theme_dog_djs, R.drawable.theme_halloween_djs, R.drawable.theme_fish_djs, R.drawable.theme_ninja_djs};
    public static final int[] themeSettingsIcons = {R.drawable.ic_more_gray, R.drawable.theme_easter_settings, R.drawable.theme_whitexmas_settings, R.drawable.theme_whitexmas_settings, R.drawable.theme_xmas_settings, R.drawable.theme_dog2_settings, R.drawable.theme_weird_settings, R.drawable.theme_sweet_settings, R.drawable.theme_roll_settings, R.drawable.theme_sushi_settings, R.drawable.theme_tree_settings, R.drawable.theme_vegetable_settings, R.drawable.theme_animal_settings, R.drawable.theme_cat_settings, R.drawable.theme_dog_settings, R.drawable.theme_halloween_settings, R.drawable.theme_fish_settings, R.drawable.theme_ninja_settings};
    public static final int[] themePlaylistIconsWhite = {R.drawable.ic_playlists_white, R.drawable.theme_easter_playlist, R.drawable.theme_whitexmas_playlist, R.drawable.theme_whitexmas_playlist, R.drawable.theme_xmas_playlist, R.drawable.theme_dog2_playlist, R.drawable.theme_weird_playlist, R.drawable.theme_sweet_playlist, R.drawable.theme_roll_playlist, R.drawable.theme_sushi_playlist, R.drawable.theme_tree_playlist, R.drawable.theme_vegetable_playlist, R.drawable.theme_animal_playlist, R.drawable.theme_cat_playlist, R.drawable.theme_dog_playlist, R.drawable.theme_halloween_playlist, R.drawable.theme_fish_playlist, R.drawable.theme_ninja_playlist};
    public static final int[] themeNewsfeedIconsWhite = {R.drawable.ic_newsfeed_white, R.drawable.theme_easter_newsfeed, R.drawable.theme_whitexmas_newsfeed, R.drawable.theme_whitexmas_newsfeed, R.drawable.theme_xmas_newsfeed, R.drawable.theme_dog2_newsfeed, R.drawable.theme_weird_newsfeed, R.drawable.theme_sweet_newsfeed, R.drawable.theme_roll_newsfeed, R.drawable.theme_sushi_newsfeed, R.drawable.theme_tree_newsfeed, R.drawable.theme_vegetable_newsfeed, R.drawable.theme_animal_newsfeed, R.drawable.theme_cat_newsfeed, R.drawable.theme_dog_newsfeed, R.drawable.theme_halloween_newsfeed, R.drawable.theme_fish_newsfeed, R.drawable.theme_ninja_newsfeed};
    public static final int[] themeDiscoverIconsWhite = {R.drawable.ic_discover_white, R.drawable.theme_easter_discover, R.drawable.theme_whitexmas_discover, R.drawable.theme_whitexmas_discover, R.drawable.theme_xmas_discover, R.drawable.theme_dog2_discover, R.drawable.theme_weird_discover, R.drawable.theme_sweet_discover, R.drawable.theme_roll_discover, R.drawable.theme_sushi_discover, R.drawable.theme_tree_discover, R.drawable.theme_vegetable_discover, R.drawable.theme_animal_discover, R.drawable.theme_cat_discover, R.drawable.theme_dog_discover, R.drawable.theme_halloween_discover, R.drawable.theme_fish_discover, R.drawable.theme_ninja_discover};
    public static final int[] themeDjsIconsWhite = {R.drawable.ic_entertainment_white, R.drawable.theme_easter_djs, R.drawable.theme_whitexmas_djs, R.drawable.theme_whitexmas_djs, R.drawable.theme_xmas_djs, R.drawable.theme_dog2_djs, R.drawable.theme_weird_djs, R.drawable.theme_sweet_djs, R.drawable.theme_roll_djs, R.drawable.theme_sushi_djs, R.drawable.theme_tree_djs, R.drawable.theme_vegetable_djs, R.drawable.theme_animal_djs, R.drawable.theme_cat_djs, R.drawable.theme_dog_djs, R.drawable.theme_halloween_djs, R.drawable.theme_fish_djs, R.drawable.theme_ninja_djs};
    public static final int[] themeSettingsIconsWhite = {R.drawable.ic_more_white, R.drawable.theme_easter_settings, R.drawable.theme_whitexmas_settings, R.drawable.theme_whitexmas_settings, R.drawable.theme_xmas_settings, R.drawable.theme_dog2_settings, R.drawable.theme_weird_settings, R.drawable.theme_sweet_settings, R.drawable.theme_roll_settings, R.drawable.theme_sushi_settings, R.drawable.theme_tree_settings, R.drawable.theme_vegetable_settings, R.drawable.theme_animal_settings, R.drawable.theme_cat_settings, R.drawable.theme_dog_settings, R.drawable.theme_halloween_settings, R.drawable.theme_fish_settings, R.drawable.theme_ninja_settings};
    public static final LockPool lockPool = new LockPool(27);

    /**
     * Requests one page of up to 50 items of a playlist. nextPageToken must not be null, and an
     * empty token asks for the first page. The callback gets a fresh copy of pids, so changes made
     * to its list do not reach the caller's list.
     */
    public static void fetchPlaylistItems(Context context, String playlistID, String title, String accessToken, ArrayList<String> pids, String nextPageToken, PlaylistCallback callback) {
        ArrayList<String> pids2 = new ArrayList<>(pids);
        String url = StringUtil.concat("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=", playlistID, "&access_token=", accessToken);
        // The same context object fills both context parameters of YouTubePlaylistFetchCallback,
        // which also receives the title, the token and the playlist id along with the caller's
        // callback.
        HttpClient2.get(nextPageToken.length() > 0 ? StringUtil.concat(url, "&pageToken=", nextPageToken) : url, new YouTubePlaylistFetchCallback(context, pids2, context, title, callback, accessToken, playlistID));
    }

    /**
     * Both sets go through Preconditions2.checkNotNull, labelled set1 and set2, before the pair is
     * built, so a rejected argument fails here rather than later inside SetPair.
     */
    public static SetPair newSetPair(SetSource first, SetSource second) {
        Preconditions2.checkNotNull(first, "set1");
        Preconditions2.checkNotNull(second, "set2");
        return new SetPair(first, second);
    }

    /**
     * Finds android.os.Looper.getMainLooper by reflection, so the class is only looked up at run
     * time. The result is true only when the class and method exist and the call returns a
     * non-null looper. Any of the four caught reflection failures gives false instead of an
     * exception.
     */
    public static boolean isMainLooperAvailable() {
        boolean z = false;
        try {
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", (Class<?>[]) null).invoke(null, (Object[]) null) != null) {
                z = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
        }
        return z;
    }

    public static final boolean isOneOrTwo(int i) {
        return i == 1 || i == 2;
    }

    /**
     * Opens a store listing, first through the market scheme and, when no activity handles that,
     * through the web listing address. The package argument must not be null because its length is
     * read first. An empty string stands for this app's own package.
     */
    public static final void openMarket(Activity activity, String str) {
        if (str.length() <= 0) {
            str = null;
        }
        if (str == null) {
            str = activity.getPackageName();
        }
        try {
            Object[] arrObj = {str};
            String format = String.format("market://details?id=%s", Arrays.copyOf(arrObj, arrObj.length));
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(format));
            // Both launches go through the safedk_ wrapper at the end of this class, which starts
            // nothing for a null intent. An ActivityNotFoundException from this first launch leads
            // to the web fallback.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
        } catch (ActivityNotFoundException unused) {
            Object[] arrObj2 = {str};
            String format2 = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(arrObj2, arrObj2.length));
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(format2));
            // The fallback starts only after resolveActivity finds a handler, so with neither
            // handler installed the method returns without launching anything or throwing.
            if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent2);
            }
        }
    }

    /**
     * Handles an intent whose extras describe a notification being opened or, with the dismissed
     * extra, dismissed. It gathers the payload, marks matching database rows, cancels group
     * summaries where needed and, for opens from an Activity, passes the payload on to
     * com.onesignal.z.z. It ignores intents that carry none of the three marker extras.
     */
    public static void processNotificationIntent(Context context, Intent intent) {
        if (!intent.hasExtra("onesignalData") && !intent.hasExtra("summary") && !intent.hasExtra("androidNotificationId")) {
            return;
        }
        // com.onesignal.z.C gets the application context before any other step. A null context
        // skips only this call.
        if (context != null) {
            com.onesignal.z.C(context.getApplicationContext());
        }
        // When the action_button extra is true, the notification with the androidNotificationId
        // extra (0 when absent) is cancelled explicitly. On SDK levels below 31 the
        // CLOSE_SYSTEM_DIALOGS broadcast is also sent.
        if (intent.getBooleanExtra("action_button", false)) {
            NotificationManagerCompat.from(context).cancel(null, intent.getIntExtra("androidNotificationId", 0));
            if (Build.VERSION.SDK_INT < 31) {
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            }
        }
        NotificationDb db = NotificationDb.getInstance(context);
        // groupId is the summary extra. When it is non-null, child rows of that group are added to
        // the payload below, and the row update later covers the group rather than a single id.
        String groupId = intent.getStringExtra("summary");
        boolean isDismissed = intent.getBooleanExtra("dismissed", false);
        NotificationData notificationData;
        if (!isDismissed) {
            JSONObject dataJSON = null;
            JSONArray dataArray;
            try {
                // The payload is parsed and checked for an in-app preview, then given the
                // androidNotificationId field. It is stored back into the intent and parsed again,
                // so dataArray's first element is a separate object from dataJSON with the same
                // content. A JSONException leaves dataArray null, while dataJSON keeps whatever
                // was assigned before the failure.
                dataJSON = new JSONObject(intent.getStringExtra("onesignalData"));
                if (!(context instanceof Activity)) {
                    com.onesignal.z.b(3, "NotificationOpenedProcessor processIntent from an non Activity context: " + context, null);
                } else if (Preconditions2.handleIamPreviewOpen((Activity) context, dataJSON)) {
                    // the open was consumed as an in-app message preview
                    return;
                }
                dataJSON.put("androidNotificationId", intent.getIntExtra("androidNotificationId", 0));
                intent.putExtra("onesignalData", dataJSON.toString());
                JSONObject dataJSON2 = new JSONObject(intent.getStringExtra("onesignalData"));
                dataArray = new JSONArray().put(dataJSON2);
            } catch (JSONException e) {
                e.printStackTrace();
                dataArray = null;
            }
            if (groupId != null) {
                // Selects the full_data of rows in the same group that are not dismissed, not
                // opened and not summaries. These rows are added only when more than one matches.
                // A row whose JSON fails to parse is skipped after a call to com.onesignal.z.b,
                // and the loop moves on.
                Cursor cursor = db.query("notification", new String[]{"full_data"}, "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0", new String[]{groupId}, null);
                if (cursor.getCount() > 1) {
                    cursor.moveToFirst();
                    do {
                        try {
                            dataArray.put(new JSONObject(cursor.getString(cursor.getColumnIndex("full_data"))));
                        } catch (JSONException e2) {
                            com.onesignal.z.b(3, "Could not parse JSON of sub notification in group: ".concat(groupId), null);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // notificationData is built only when the dismissed extra is false. For dismissals it
            // stays null, and the final step that reads it is skipped for dismissals too.
            notificationData = new NotificationData();
            notificationData.dataArray = dataArray;
            notificationData.jsonData = dataJSON;
        } else {
            notificationData = null;
        }
        // This clause decides which rows are marked later. With a summary extra it covers the
        // whole group, where os_group_undefined means rows whose group_id is null. Without one it
        // covers a single android_notification_id.
        String groupId2 = intent.getStringExtra("summary");
        String whereStr;
        String[] whereArgs;
        if (groupId2 != null) {
            boolean isGroupNotif = groupId2.equals("os_group_undefined");
            if (isGroupNotif) {
                whereStr = "group_id IS NULL";
                whereArgs = null;
            } else {
                whereArgs = new String[]{groupId2};
                whereStr = "group_id = ?";
            }
            if (!isDismissed) {
                com.onesignal.z.v.getClass();
                // When OS_CLEAR_GROUP_SUMMARY_CLICK is false (it defaults to true), an open
                // narrows the update to the group's most recent notification. Example: group g1
                // whose most recent id is 42 gives group_id = ? AND android_notification_id = ?
                // with arguments g1 and 42. For the undefined group only 42 is bound.
                if (!PrefsReader.getBoolean(PrefsReader.instance, "OS_CLEAR_GROUP_SUMMARY_CLICK", true)) {
                    String grpSummaryAndNotifIdAndroidIdStr = String.valueOf(NotificationCompatUtils.getMostRecentNotificationId(db, groupId2, isGroupNotif));
                    whereStr = whereStr.concat(" AND android_notification_id = ?");
                    whereArgs = isGroupNotif ? new String[]{grpSummaryAndNotifIdAndroidIdStr} : new String[]{groupId2, grpSummaryAndNotifIdAndroidIdStr};
                }
            }
        } else {
            // Without a summary extra, the id is concatenated into the clause as an int and no
            // arguments are bound. A missing extra targets id 0.
            whereStr = "android_notification_id = " + intent.getIntExtra("androidNotificationId", 0);
            whereArgs = null;
        }
        // If the group's most recent notification id is found and the preference is true, the
        // summary is cancelled. That uses the fixed id for the undefined group, or
        // SummaryNotifier's id, and a null id cancels nothing. If the preference is false,
        // com.onesignal.z.M receives the most recent id instead.
        if (groupId2 != null) {
            Integer groupSummaryAndroidId = SummaryNotifier.getSummaryNotificationId(db, groupId2);
            boolean isGroupNotif2 = groupId2.equals("os_group_undefined");
            NotificationManager notificationManager = NotificationCompatUtils.getNotificationManager(context);
            Integer summaryNotifId = NotificationCompatUtils.getMostRecentNotificationId(db, groupId2, isGroupNotif2);
            if (summaryNotifId != null) {
                com.onesignal.z.v.getClass();
                if (PrefsReader.getBoolean(PrefsReader.instance, "OS_CLEAR_GROUP_SUMMARY_CLICK", true)) {
                    Integer id = groupSummaryAndroidId;
                    if (isGroupNotif2) {
                        id = -718463522;
                    }
                    if (id != null) {
                        notificationManager.cancel(id.intValue());
                    }
                } else {
                    com.onesignal.z.M(summaryNotifId);
                }
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            // For a single notification on SDK 23 and above, the active notifications are counted:
            // those without the summary flag in group os_group_undefined. When the count is zero,
            // the summary under the same fixed id is cancelled. Example: one such child still
            // active gives a count of 1, and the summary stays.
            StatusBarNotification[] activeAndroidNotifications = NotificationCompatUtils.getActiveNotifications(context);
            int grpChildrenCount = 0;
            for (StatusBarNotification activeAndroidNotification : activeAndroidNotifications) {
                // 0x200 is the group summary flag
                if ((activeAndroidNotification.getNotification().flags & 0x200) == 0 && "os_group_undefined".equals(activeAndroidNotification.getNotification().getGroup())) {
                    grpChildrenCount++;
                }
            }
            if (grpChildrenCount < 1) {
                NotificationCompatUtils.getNotificationManager(context).cancel(-718463522);
            }
        }
        // Matched rows get dismissed = 1 or opened = 1, following the same dismissed extra as
        // isDismissed. The update runs before com.onesignal.c.m receives the database.
        ContentValues values = new ContentValues();
        boolean dismissed = intent.getBooleanExtra("dismissed", false);
        Integer one = 1;
        if (dismissed) {
            values.put("dismissed", one);
        } else {
            values.put("opened", one);
        }
        db.update("notification", values, whereStr, whereArgs);
        com.onesignal.c.m(db, context);
        // Runs only without a summary extra and when the intent carries a grp extra.
        // SummaryNotifier.updateAfterChildRemoved then runs for that group. Any Throwable goes to
        // com.onesignal.z.b with a message, and the returned cursor is closed only when the call
        // succeeded and the cursor is still open.
        if (groupId == null) {
            String grp = intent.getStringExtra("grp");
            if (grp != null) {
                Cursor cursor2 = null;
                boolean failed = false;
                try {
                    cursor2 = SummaryNotifier.updateAfterChildRemoved(context, db, grp, isDismissed);
                } catch (Throwable e3) {
                    com.onesignal.z.b(3, "Error running updateSummaryNotificationAfterChildRemoved!", e3);
                    failed = true;
                }
                if (!failed && !cursor2.isClosed()) {
                    cursor2.close();
                }
            }
        }
        // The context, the intent and, when present, its extras are passed as text to
        // com.onesignal.z.b with a first argument of 6.
        com.onesignal.z.b(6, "processIntent from context: " + context + " and intent: " + intent, null);
        if (intent.getExtras() != null) {
            com.onesignal.z.b(6, "processIntent intent extras: " + intent.getExtras().toString(), null);
        }
        // For opens from an Activity, the gathered array and the payload, converted by
        // Preconditions3.toMapOrNull, go to com.onesignal.z.z. For any other context only
        // com.onesignal.z.b is called.
        if (!isDismissed) {
            if (!(context instanceof Activity)) {
                com.onesignal.z.b(3, "NotificationOpenedProcessor processIntent from an non Activity context: " + context, null);
            } else {
                com.onesignal.z.z((Activity) context, notificationData.dataArray, Preconditions3.toMapOrNull(notificationData.jsonData));
            }
        }
    }

    /**
     * Sets the slots from fromIndex up to, but not including, toIndex to null. If fromIndex is not
     * below toIndex nothing happens; indices outside the array throw
     * ArrayIndexOutOfBoundsException. Example: 2 and 5 clear indices 2, 3 and 4.
     */
    public static final void nullFill(Object[] objArr, int fromIndex, int toIndex) {
        while (fromIndex < toIndex) {
            objArr[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Completes a continuation with a deferred's outcome. The state is taken once; then either its
     * exception, wrapped by StreamPatchUtils.toFailureResult, or its successful value is passed to
     * resumeWith. With allowDirectDispatch the continuation must be a DispatchedContinuation, and
     * its inner continuation is resumed on the current thread.
     */
    public static final void resumeCoroutine(Deferred deferred, Continuation2 cancellableContinuationImpl, boolean allowDirectDispatch) {
        Object exceptionalResult;
        Object state = deferred.takeState();
        Throwable c = deferred.getExceptionalResult(state);
        if (c != null) {
            exceptionalResult = StreamPatchUtils.toFailureResult(c);
        } else {
            exceptionalResult = deferred.getSuccessfulResult(state);
        }
        if (allowDirectDispatch) {
            DispatchedContinuation dispatchedCont = (DispatchedContinuation) cancellableContinuationImpl;
            Continuation2 coroutineContinuation = dispatchedCont.continuation;
            CoroutineContext context = coroutineContinuation.getContext();
            // The thread context is installed before resuming and restored in finally, so the
            // caller's thread elements come back even when resumeWith throws. When
            // updateThreadContext returns NO_THREAD_ELEMENTS, no holder is made and the restore
            // always runs; otherwise it runs only if the holder reports isUpdated.
            Object updateThreadContext = NotificationCompatUtils.updateThreadContext(context, dispatchedCont.countOrElement);
            ThreadContextHolder t = updateThreadContext != NotificationCompatUtils.NO_THREAD_ELEMENTS ? Preconditions3.updateUndispatchedCompletion(coroutineContinuation, context, updateThreadContext) : null;
            try {
                dispatchedCont.continuation.resumeWith(exceptionalResult);
            } finally {
                if (t == null || t.isUpdated()) {
                    NotificationCompatUtils.restoreThreadContext(context, updateThreadContext);
                }
            }
        } else {
            cancellableContinuationImpl.resumeWith(exceptionalResult);
        }
    }

    public static URI normalizeUri(URI uri) throws URISyntaxException {
        if (uri.isOpaque()) {
            return uri;
        }
        UriBuilder buf = new UriBuilder(uri);
        // Each change also nulls the matching encoded fields in the builder, so no encoded copy of
        // the old value is left beside the new one.
        if (buf.userInfo != null) {
            buf.userInfo = null;
            buf.encodedSchemeSpecificPart = null;
            buf.encodedAuthority = null;
            buf.encodedUserInfo = null;
        }
        if (AppUtils2.isEmptyText(buf.path)) {
            buf.path = "/";
            buf.encodedSchemeSpecificPart = null;
            buf.encodedPath = null;
        }
        if (buf.host != null) {
            buf.host = buf.host.toLowerCase(Locale.ENGLISH);
            buf.encodedSchemeSpecificPart = null;
            buf.encodedAuthority = null;
        }
        buf.fragment = null;
        buf.encodedFragment = null;
        return new URI(buf.build());
    }

    /**
     * Copies a hierarchical URI, with scheme, host and port taken from newHost or removed when
     * newHost is null, which leaves a relative form. User info, path and query are kept. When
     * wipeQuery is true the fragment fields are cleared; the query fields are not touched here.
     * Opaque URIs come back unchanged.
     */
    public static URI rewriteUri(URI uri, HostAddress newHost, boolean wipeQuery) throws URISyntaxException {
        if (uri.isOpaque()) {
            return uri;
        }
        UriBuilder buf = new UriBuilder(uri);
        if (newHost != null) {
            buf.scheme = newHost.schemeName;
            buf.host = newHost.hostName;
            buf.encodedSchemeSpecificPart = null;
            buf.encodedAuthority = null;
            // A negative port on newHost is stored as -1, so the built URI carries no explicit
            // port.
            buf.port = newHost.port >= 0 ? newHost.port : -1;
            buf.encodedSchemeSpecificPart = null;
            buf.encodedAuthority = null;
        } else {
            buf.scheme = null;
            buf.host = null;
            buf.port = -1;
            buf.encodedSchemeSpecificPart = null;
            buf.encodedAuthority = null;
        }
        if (wipeQuery) {
            buf.fragment = null;
            buf.encodedFragment = null;
        }
        if (AppUtils2.isEmptyText(buf.path)) {
            buf.path = "/";
            buf.encodedSchemeSpecificPart = null;
            buf.encodedPath = null;
        }
        return new URI(buf.build());
    }

    /**
     * Closes any dialog of the primary holder's ad and of the secondary's active ad, then shows
     * the primary ad's dialog again with a SeparatedAppender carrying the callback and result.
     * Nothing is shown when the primary holder has no ad. An exception from showDialog is printed
     * and the dialog dismissed instead of propagating.
     */
    public static final void notifyConsent(Context context, ConsentCallback callback, boolean result) {
        AdHolder holder = AdLoader2.primary;
        AbstractDialogLoader primaryAd = (AbstractDialogLoader) holder.ad;
        if (primaryAd != null) {
            primaryAd.dismissDialog();
        }
        AbstractDialogLoader secondaryAd = (AbstractDialogLoader) AdLoader2.secondary.activeAd;
        if (secondaryAd != null) {
            secondaryAd.dismissDialog();
        }
        // holder.ad is read again after the dismissals, so any change dismissDialog made to the
        // holder decides which ad is shown.
        AbstractDialogLoader currentAd = (AbstractDialogLoader) holder.ad;
        if (currentAd != null) {
            try {
                currentAd.showDialog(context, new SeparatedAppender(callback, result));
            } catch (Exception e) {
                e.printStackTrace();
                currentAd.dismissDialog();
            }
        }
    }

    /**
     * The message is followed by a blank line and the advanced-help text, which is formatted with
     * the OK button label as its argument. The OK button and cancelling the dialog get listeners
     * built from the same activity, eventResult and errorInfos, so both ways of leaving it pass on
     * the same data.
     */
    public static void showImportFailedDialog(Activity activity, String message, String eventResult, String... errorInfos) {
        new AlertDialog.Builder(activity);
        String fullMessage = message + "\n\n" + String.format(activity.getResources().getString(R.string.import_youtube_failed_advanced), activity.getResources().getString(R.string.dialog_ok));
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.youtube)).setMessage(fullMessage).setPositiveButton(R.string.dialog_ok, new ImportFailedOkListener(activity, eventResult, errorInfos)).create();
        dialog.setOnCancelListener(new ImportFailedCancelListener(activity, eventResult, errorInfos));
        // The dialog is always created but shown only while the activity is not finishing. A
        // dialog that is never shown calls none of its listeners.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens the policy agreement dialog unless importRunning is set, in which case only a toast
     * appears. The context must be an Activity, because it is cast for the finishing check.
     * Tracking sets importRunning to true before the dialog is shown, so later calls only show the
     * toast until something resets the flag.
     */
    public static void showYouTubePolicy(Context context, boolean fromPlaylistPage) {
        if (importRunning) {
            lanmevia.mb32.utils.AppUtils.showToast(context, context.getResources().getString(R.string.import_running_msg), 1);
            return;
        }
        View youTubePolicyDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_youtube_policy, null);
        CheckBox cbAgreePolicy = (CheckBox) youTubePolicyDialogView.findViewById(R.id.cb_agree_policy);
        // The checkbox label is three strings joined through Html.fromHtml with the middle one
        // underlined. It starts checked, and PolicyCheckedListener receives its changes.
        cbAgreePolicy.setText(Html.fromHtml(context.getResources().getString(R.string.i_have_read_1) + "<u>" + context.getResources().getString(R.string.i_have_read_2) + "</u>" + context.getResources().getString(R.string.i_have_read_3)));
        cbAgreePolicy.setChecked(true);
        cbAgreePolicy.setOnCheckedChangeListener(new PolicyCheckedListener());
        youTubePolicyDialogView.findViewById(R.id.iv_policy_detail).setOnClickListener(new ContextClickAction(context, 5));
        // The positive button uses DialogClickListener6 with code 1. The negative button has no
        // listener, so it only closes the dialog, and ContextDismissAction with code 2 still runs
        // as for any dismissal.
        Dialog dialog = new AlertDialog.Builder(context).setView(youTubePolicyDialogView).setPositiveButton(context.getResources().getString(R.string.i_agree), new DialogClickListener6(context, 1)).setNegativeButton(context.getResources().getString(R.string.dialog_cancel), null).create();
        dialog.setOnShowListener(new PolicyShowListener());
        dialog.setOnDismissListener(new ContextDismissAction(context, 2));
        // The tracked result records the entry point: the playlist page passes true, anything else
        // is recorded as coming from the more page.
        if (fromPlaylistPage) {
            trackYouTubeImport(context, true, "ClickYouTubeBtnInPlaylists");
        } else {
            trackYouTubeImport(context, true, "ClickYouTubeBtnInMore");
        }
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /** Splits the bits into words, stuffing an extra bit into words whose data bits are all zeros or all ones. */
    public static BitList stuffBits(BitList bits, int wordSize) {
        // Reads wordSize bits at a time, most significant first, treating positions past the end
        // as 1. mask covers every bit but the lowest, so a word is rewritten when its upper
        // wordSize-1 bits are all ones or all zeros. All ones is emitted with a low bit of 0, all
        // zeros with a low bit of 1, and i-- starts the next word one bit earlier so the replaced
        // bit is read again.
        BitList out = new BitList();
        int size = bits.size;
        int mask = (1 << wordSize) - 2;
        for (int i = 0; i < size; i += wordSize) {
            int word = 0;
            for (int j = 0; j < wordSize; j++) {
                int index = i + j;
                if (index >= size || bits.get(index)) {
                    word |= 1 << wordSize - 1 - j;
                }
            }
            // Example with wordSize 4, so mask is 1110, and input 11110101. The first word 1111 is
            // emitted as 1110, and reading resumes at bit 3. That gives 1010, emitted unchanged.
            // Bit 7 padded with ones gives 1111, emitted as 1110. Output: 1110 1010 1110.
            int masked = word & mask;
            if (masked == mask) {
                out.appendBits(masked, wordSize);
                i--;
            } else if (masked == 0) {
                out.appendBits(word | 1, wordSize);
                i--;
            } else {
                out.appendBits(word, wordSize);
            }
        }
        return out;
    }

    /**
     * Reads the stream to its end into a queue of chunks and lets join merge them. Each chunk is
     * filled completely before the next is allocated, so only the last chunk can be partly filled,
     * which join depends on. Reading stops at 2147483639 bytes, eight below Integer.MAX_VALUE.
     */
    public static byte[] readAllBytes(InputStreamReader2 reader) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;
        while (totalRead < 2147483639) {
            int nextChunkSize = Math.min(chunkSize, 2147483639 - totalRead);
            byte[] chunk = new byte[nextChunkSize];
            bufs.add(chunk);
            int bytesRead = 0;
            while (bytesRead < nextChunkSize) {
                int read = reader.read(chunk, bytesRead, nextChunkSize - bytesRead);
                if (read == -1) {
                    return join(bufs, totalRead);
                }
                bytesRead += read;
                totalRead += read;
            }
            // Chunks grow fourfold below 4096 and twofold from there: 128, 512, 2048, 8192, 16384
            // and so on. The product is computed in long and clamped, so it cannot overflow an
            // int.
            long newLength = ((long) chunkSize) * (chunkSize < 4096 ? 4 : 2);
            if (newLength > 2147483647L) {
                chunkSize = Integer.MAX_VALUE;
            } else if (newLength < -2147483648L) {
                chunkSize = Integer.MIN_VALUE;
            } else {
                chunkSize = (int) newLength;
            }
        }
        // Once the cap is reached one more byte is read, and any data beyond the cap throws
        // OutOfMemoryError rather than returning a truncated array.
        if (reader.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return join(bufs, 2147483639);
    }

    /**
     * Compares array[offset] through array[offset+length-1] with other, position by position,
     * using Intrinsics.areEqual. A length different from other.size() returns false before any
     * element is read. offset+length must stay within the array.
     */
    public static final boolean subarrayContentEquals(Object[] array, int offset, int length, List<?> other) {
        if (length != other.size()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Intrinsics.areEqual(array[offset + i], other.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Formats length elements from offset as [a, b, c]. An element that is the collection itself
     * prints as (this Collection), which stops a self-containing collection from recursing into
     * its own toString. The builder starts with room for length*3+2 characters.
     */
    public static final String subarrayContentToString(Object[] array, int offset, int length, Collection<?> thisCollection) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == thisCollection) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * True for exactly the values 2, 3 and 7.
     */
    public static boolean isSpecialState(int i) {
        return i == 2 || i == 7 || i == 3;
    }

    /**
     * Fixed conflict rules. 5 conflicts with everything but 5. 6 conflicts with everything but 5
     * and 6. 4 conflicts with everything but 4. 3 conflicts with 1, 2, 7 and 8, and 2 with 1 and
     * 8. Any other value conflicts with nothing. The rules are not symmetric: isConflict(3, 2) is
     * true, but isConflict(2, 3) is false.
     */
    public static boolean isConflict(int i, int i2) {
        if (i == 5) {
            if (i2 != 5) {
                return true;
            }
        } else if (i == 6) {
            if (i2 != 6 && i2 != 5) {
                return true;
            }
        } else if (i == 4 && i2 != 4) {
            return true;
        } else {
            if (i == 3 && (i2 == 2 || i2 == 7 || i2 == 1 || i2 == 8)) {
                return true;
            }
            if (i == 2 && (i2 == 1 || i2 == 8)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores importRunning2 in the shared flag, then sends a YouTubeImport event with the result
     * and, when any error text exists, an errorInfo field. Each non-null entry adds at most its
     * first 100 characters, with no separator, so abc, null and de give abcde. A JSONException
     * only leaves params partly filled; the event is still sent.
     */
    public static void trackYouTubeImport(Context context, boolean importRunning2, String result, String... errorInfos) {
        importRunning = importRunning2;
        JSONObject params = new JSONObject();
        try {
            params.put("result", result);
            if (errorInfos != null) {
                String totalErrorInfo = "";
                for (String errorInfo : errorInfos) {
                    if (errorInfo != null) {
                        totalErrorInfo = totalErrorInfo + errorInfo.substring(0, Math.min(100, errorInfo.length()));
                    }
                }
                if (totalErrorInfo.length() != 0 && !totalErrorInfo.isEmpty()) {
                    params.put("errorInfo", totalErrorInfo);
                }
            }
        } catch (JSONException e) {
        }
        // Qualified with the full package name because that class has the same simple name as this
        // one.
        lanmevia.mb32.utils.AppUtils.logEvent(context, params, "YouTubeImport");
    }

    /**
     * Requests the signed-in user's channel content details. PlaylistResponseHandler gets the page
     * twice, the pid list, the token and a final argument of 0, where fetchPlaylists passes 1.
     */
    public static void fetchChannelDetails(MainPage page, String accessToken, ArrayList<String> pids) {
        HttpClient2.get(StringUtil.concat("https://www.googleapis.com/youtube/v3/channels?part=ContentDetails&mine=true&access_token=", accessToken), new PlaylistResponseHandler(page, page, pids, accessToken, 0));
    }

    /**
     * Merges chunks, filled in order, into exactly expectedSize bytes. An empty queue gives an
     * empty array, and a first chunk of exactly that length is returned without copying. Otherwise
     * the first chunk is copied, truncated or zero-extended, and later chunks fill the rest.
     * Example: chunks of 128 and 512 with 300 take 128, then 172 bytes; with 50 the first is cut
     * and the loop is skipped.
     */
    public static byte[] join(ArrayDeque<byte[]> bufs, int expectedSize) {
        if (bufs.isEmpty()) {
            return new byte[0];
        }
        byte[] result = bufs.remove();
        if (result.length == expectedSize) {
            return result;
        }
        int remaining = expectedSize - result.length;
        byte[] result2 = Arrays.copyOf(result, expectedSize);
        while (remaining > 0) {
            // remove() throws NoSuchElementException if the chunks together hold fewer than
            // expectedSize bytes.
            byte[] c = bufs.remove();
            int length = Math.min(remaining, c.length);
            System.arraycopy(c, 0, result2, expectedSize - remaining, length);
            remaining -= length;
        }
        return result2;
    }

    public static final void logEvent(String name, JSONObject params) {
    }

    public static final void logInfo(String message, String tag, JSONObject params) {
    }

    /**
     * Closes the dialogs of the primary holder's ad and the secondary's active ad, each only when
     * present, but shows nothing afterwards, unlike notifyConsent.
     */
    public static final void resetCallbacks() {
        AbstractDialogLoader primaryAd = (AbstractDialogLoader) AdLoader2.primary.ad;
        if (primaryAd != null) {
            primaryAd.dismissDialog();
        }
        AbstractDialogLoader secondaryAd = (AbstractDialogLoader) AdLoader2.secondary.activeAd;
        if (secondaryAd != null) {
            secondaryAd.dismissDialog();
        }
    }

    /** Draws concentric squares around the center and the orientation marks at the corners. */
    public static void plotCircle(BitMatrix matrix, int center, int size) {
        // Rings are drawn only at even distances below size, and odd distances are left untouched;
        // distance 0 is the center point alone. Example: center 5 and size 3 set (5,5) and the
        // square ring from 3 to 7. The marks then use near 2 and far 8: (2,2), (3,2), (2,3),
        // (8,2), (8,3) and (8,7).
        for (int i = 0; i < size; i += 2) {
            for (int j = center - i; j <= center + i; j++) {
                matrix.set(j, center - i);
                matrix.set(j, center + i);
                matrix.set(center - i, j);
                matrix.set(center + i, j);
            }
        }
        int near = center - size;
        matrix.set(near, near);
        matrix.set(near + 1, near);
        matrix.set(near, near + 1);
        int far = center + size;
        matrix.set(far, near);
        matrix.set(far, near + 1);
        matrix.set(far, far - 1);
    }

    /**
     * b equals a when it is the same object, or when it is a Set of the same size all of whose
     * elements a contains; equal sizes then mean the same elements. A NullPointerException or
     * ClassCastException from containsAll, thrown by sets that reject null or foreign element
     * types, counts as not equal.
     */
    public static boolean setEquals(Set<?> a, Object b) {
        if (a == b) {
            return true;
        }
        if (!(b instanceof Set)) {
            return false;
        }
        Set<?> s = (Set<?>) b;
        try {
            if (a.size() != s.size() || !a.containsAll(s)) {
                return false;
            }
            return true;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    public static HostAddress parseHostPort(URI uri) {
        if (uri == null) {
            return null;
        }
        if (!uri.isAbsolute()) {
            return null;
        }
        int port = uri.getPort();
        String host = uri.getHost();
        if (host == null) {
            String authority = uri.getAuthority();
            if (authority != null) {
                // 64 is the character '@'. Any user info before it is dropped, and an authority
                // that ends in '@' leaves no host.
                int i = authority.indexOf(64);
                if (i >= 0) {
                    if (authority.length() > i + 1) {
                        authority = authority.substring(i + 1);
                    } else {
                        authority = null;
                    }
                }
                if (authority != null) {
                    // 58 is the character ':'. Only the digits right after it form the port, and a
                    // digit run too large for an int keeps the port from getPort(). The host is
                    // everything before the colon, even when no digits follow.
                    int i2 = authority.indexOf(58);
                    if (i2 >= 0) {
                        int j = i2 + 1;
                        int portLen = 0;
                        while (j < authority.length() && Character.isDigit(authority.charAt(j))) {
                            portLen++;
                            j++;
                        }
                        if (portLen > 0) {
                            try {
                                port = Integer.parseInt(authority.substring(i2 + 1, i2 + 1 + portLen));
                            } catch (NumberFormatException e) {
                            }
                        }
                        host = authority.substring(0, i2);
                    } else {
                        host = authority;
                    }
                } else {
                    host = null;
                }
            }
        }
        String scheme = uri.getScheme();
        // A host that AppUtils2.isBlankText reports as blank, null included, gives null.
        if (AppUtils2.isBlankText(host)) {
            return null;
        }
        return new HostAddress(host, port, scheme);
    }

    /**
     * Wraps a set in a filtering view, and sorted sets stay sorted. Filtering an already filtered
     * set does not nest views: the parent's predicate and the new one are joined in a FilterChain,
     * parent first, over the parent's delegate. A null set or a null parent predicate throws
     * NullPointerException from Objects.requireNonNull.
     */
    public static FilteredSet withFilter(Set<?> set, ObjectPredicate predicate) {
        if (set instanceof SortedSet) {
            SortedSet<?> objectSortedSet = (SortedSet<?>) set;
            // A FilteredSet reaching this branch is also a SortedSet, and its delegate is cast to
            // SortedSet for the new view.
            if (objectSortedSet instanceof FilteredSet) {
                FilteredSet parent = (FilteredSet) objectSortedSet;
                return new SortedFilteredSet((SortedSet) parent.delegate, new FilterChain(Arrays.asList(new ObjectPredicate[]{Objects.requireNonNull(parent.predicate), predicate})));
            }
            return new SortedFilteredSet(Objects.requireNonNull(objectSortedSet), predicate);
        } else if (set instanceof FilteredSet) {
            FilteredSet parent2 = (FilteredSet) set;
            return new FilteredSet((Set) parent2.delegate, new FilterChain(Arrays.asList(new ObjectPredicate[]{Objects.requireNonNull(parent2.predicate), predicate})));
        } else {
            return new FilteredSet((Set) Objects.requireNonNull(set), predicate);
        }
    }

    /** Appends Reed-Solomon check words to the message bits, padded at the front to the total size. */
    public static BitList generateCheckWords(BitList bits, int totalBits, int wordSize) {
        // Only whole words of input count; bits past the last multiple of wordSize are ignored.
        // The array of totalWords words starts with the message words packed most significant bit
        // first. The coder is asked for totalWords minus the number of message words as check
        // words, and any word size without a field throws IllegalArgumentException.
        int messageSizeInWords = bits.size / wordSize;
        GaloisField field;
        switch (wordSize) {
            case 4:
                field = GaloisField.WORD_4;
                break;
            case 6:
                field = GaloisField.WORD_6;
                break;
            case 8:
                field = GaloisField.WORD_8;
                break;
            case 10:
                field = GaloisField.WORD_10;
                break;
            case 12:
                field = GaloisField.WORD_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size ".concat(String.valueOf(wordSize)));
        }
        ReedSolomonCoder coder = new ReedSolomonCoder(field);
        int totalWords = totalBits / wordSize;
        int[] messageWords = new int[totalWords];
        int wordCount = bits.size / wordSize;
        for (int i = 0; i < wordCount; i++) {
            int value = 0;
            for (int j = 0; j < wordSize; j++) {
                value |= bits.get(i * wordSize + j) ? 1 << wordSize - j - 1 : 0;
            }
            messageWords[i] = value;
        }
        coder.encode(totalWords - messageSizeInWords, messageWords);
        // Example: totalBits 50, wordSize 6 and 24 message bits give 8 words, 4 message and 4
        // check. 50 % 6 = 2 zero bits go first, so the result is exactly 50 bits long.
        int startPad = totalBits % wordSize;
        BitList result = new BitList();
        result.appendBits(0, startPad);
        for (int i = 0; i < totalWords; i++) {
            result.appendBits(messageWords[i], wordSize);
        }
        return result;
    }

    /**
     * Returns a lower-case country code, trying in order the cached value, the network country,
     * the SIM country, a table keyed by the default time zone ID, and the default locale's
     * country. That last step can return an empty string when the locale has no country.
     */
    public static final String getCountryCode(Context context) {
        String cachedCountry = CountryCache.cachedCountry;
        if (cachedCountry != null) {
            return cachedCountry.toLowerCase(Locale.ENGLISH);
        }
        Object systemService = context.getSystemService("phone");
        TelephonyManager tm = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        if (tm != null) {
            // the network country is skipped on CDMA phones
            if (tm.getPhoneType() != 2) {
                String networkCountryIso = tm.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() > 0) {
                    return networkCountryIso.toLowerCase(Locale.ENGLISH);
                }
            }
            String simCountryIso = tm.getSimCountryIso();
            if (simCountryIso != null && simCountryIso.length() > 0) {
                return simCountryIso.toLowerCase(Locale.ENGLISH);
            }
        }
        // The table is rebuilt on each call that reaches this step, and only exact IDs match; an
        // alias missing from it falls through to the locale. Example: Europe/Paris gives fr.
        String timeZoneStr = TimeZone.getDefault().getID();
        if (timeZoneStr != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Europe/Andorra", "AD");
            hashMap.put("Asia/Dubai", "AE");
            hashMap.put("Asia/Kabul", "AF");
            hashMap.put("America/Antigua", "AG");
            hashMap.put("America/Anguilla", "AI");
            hashMap.put("Europe/Tirane", "AL");
            hashMap.put("Asia/Yerevan", "AM");
            hashMap.put("Africa/Luanda", "AO");
            hashMap.put("Antarctica/McMurdo", "AQ");
            hashMap.put("Antarctica/Rothera", "AQ");
            hashMap.put("Antarctica/Palmer", "AQ");
            hashMap.put("Antarctica/Mawson", "AQ");
            hashMap.put("Antarctica/Davis", "AQ");
            hashMap.put("Antarctica/Casey", "AQ");
            hashMap.put("Antarctica/Vostok", "AQ");
            hashMap.put("Antarctica/DumontDUrville", "AQ");
            hashMap.put("Antarctica/Syowa", "AQ");
            hashMap.put("Antarctica/Troll", "AQ");
            hashMap.put("America/Argentina/Buenos_Aires", "AR");
            hashMap.put("America/Argentina/Cordoba", "AR");
            hashMap.put("America/Argentina/Salta", "AR");
            hashMap.put("America/Argentina/Jujuy", "AR");
            hashMap.put("America/Argentina/Tucuman", "AR");
            hashMap.put("America/Argentina/Catamarca", "AR");
            hashMap.put("America/Argentina/La_Rioja", "AR");
            hashMap.put("America/Argentina/San_Juan", "AR");
            hashMap.put("America/Argentina/Mendoza", "AR");
            hashMap.put("America/Argentina/San_Luis", "AR");
            hashMap.put("America/Argentina/Rio_Gallegos", "AR");
            hashMap.put("America/Argentina/Ushuaia", "AR");
            hashMap.put("Pacific/Pago_Pago", "AS");
            hashMap.put("Europe/Vienna", "AT");
            hashMap.put("Australia/Lord_Howe", "AU");
            hashMap.put("Antarctica/Macquarie", "AU");
            hashMap.put("Australia/Hobart", "AU");
            hashMap.put("Australia/Currie", "AU");
            hashMap.put("Australia/Melbourne", "AU");
            hashMap.put("Australia/Sydney", "AU");
            hashMap.put("Australia/Broken_Hill", "AU");
            hashMap.put("Australia/Brisbane", "AU");
            hashMap.put("Australia/Lindeman", "AU");
            hashMap.put("Australia/Adelaide", "AU");
            hashMap.put("Australia/Darwin", "AU");
            hashMap.put("Australia/Perth", "AU");
            hashMap.put("Australia/Eucla", "AU");
            hashMap.put("America/Aruba", "AW");
            hashMap.put("Europe/Mariehamn", "AX");
            hashMap.put("Asia/Baku", "AZ");
            hashMap.put("Europe/Sarajevo", "BA");
            hashMap.put("America/Barbados", "BB");
            hashMap.put("Asia/Dhaka", "BD");
            hashMap.put("Europe/Brussels", "BE");
            hashMap.put("Africa/Ouagadougou", "BF");
            hashMap.put("Europe/Sofia", "BG");
            hashMap.put("Asia/Bahrain", "BH");
            hashMap.put("Africa/Bujumbura", "BI");
            hashMap.put("Africa/Porto-Novo", "BJ");
            hashMap.put("America/St_Barthelemy", "BL");
            hashMap.put("Atlantic/Bermuda", "BM");
            hashMap.put("Asia/Brunei", "BN");
            hashMap.put("America/La_Paz", "BO");
            hashMap.put("America/Kralendijk", "BQ");
            hashMap.put("America/Noronha", "BR");
            hashMap.put("America/Belem", "BR");
            hashMap.put("America/Fortaleza", "BR");
            hashMap.put("America/Recife", "BR");
            hashMap.put("America/Araguaina", "BR");
            hashMap.put("America/Maceio", "BR");
            hashMap.put("America/Bahia", "BR");
            hashMap.put("America/Sao_Paulo", "BR");
            hashMap.put("America/Campo_Grande", "BR");
            hashMap.put("America/Cuiaba", "BR");
            hashMap.put("America/Santarem", "BR");
            hashMap.put("America/Porto_Velho", "BR");
            hashMap.put("America/Boa_Vista", "BR");
            hashMap.put("America/Manaus", "BR");
            hashMap.put("America/Eirunepe", "BR");
            hashMap.put("America/Rio_Branco", "BR");
            hashMap.put("America/Nassau", "BS");
            hashMap.put("Asia/Thimphu", "BT");
            hashMap.put("Africa/Gaborone", "BW");
            hashMap.put("Europe/Minsk", "BY");
            hashMap.put("America/Belize", "BZ");
            hashMap.put("America/St_Johns", "CA");
            hashMap.put("America/Halifax", "CA");
            hashMap.put("America/Glace_Bay", "CA");
            hashMap.put("America/Moncton", "CA");
            hashMap.put("America/Goose_Bay", "CA");
            hashMap.put("America/Blanc-Sablon", "CA");
            hashMap.put("America/Toronto", "CA");
            hashMap.put("America/Nipigon", "CA");
            hashMap.put("America/Thunder_Bay", "CA");
            hashMap.put("America/Iqaluit", "CA");
            hashMap.put("America/Pangnirtung", "CA");
            hashMap.put("America/Resolute", "CA");
            hashMap.put("America/Atikokan", "CA");
            hashMap.put("America/Rankin_Inlet", "CA");
            hashMap.put("America/Winnipeg", "CA");
            hashMap.put("America/Rainy_River", "CA");
            hashMap.put("America/Regina", "CA");
            hashMap.put("America/Swift_Current", "CA");
            hashMap.put("America/Edmonton", "CA");
            hashMap.put("America/Cambridge_Bay", "CA");
            hashMap.put("America/Yellowknife", "CA");
            hashMap.put("America/Inuvik", "CA");
            hashMap.put("America/Creston", "CA");
            hashMap.put("America/Dawson_Creek", "CA");
            hashMap.put("America/Vancouver", "CA");
            hashMap.put("America/Whitehorse", "CA");
            hashMap.put("America/Dawson", "CA");
            hashMap.put("Indian/Cocos", "CC");
            hashMap.put("Africa/Kinshasa", "CD");
            hashMap.put("Africa/Lubumbashi", "CD");
            hashMap.put("Africa/Bangui", "CF");
            hashMap.put("Africa/Brazzaville", "CG");
            hashMap.put("Europe/Zurich", "CH");
            hashMap.put("Africa/Abidjan", "CI");
            hashMap.put("Pacific/Rarotonga", "CK");
            hashMap.put("America/Santiago", "CL");
            hashMap.put("Pacific/Easter", "CL");
            hashMap.put("Africa/Douala", "CM");
            hashMap.put("Asia/Shanghai", "CN");
            hashMap.put("Asia/Harbin", "CN");
            hashMap.put("Asia/Chongqing", "CN");
            hashMap.put("Asia/Urumqi", "CN");
            hashMap.put("Asia/Kashgar", "CN");
            hashMap.put("America/Bogota", "CO");
            hashMap.put("America/Costa_Rica", "CR");
            hashMap.put("America/Havana", "CU");
            hashMap.put("Atlantic/Cape_Verde", "CV");
            hashMap.put("America/Curacao", "CW");
            hashMap.put("Indian/Christmas", "CX");
            hashMap.put("Asia/Nicosia", "CY");
            hashMap.put("Europe/Prague", "CZ");
            hashMap.put("Europe/Berlin", "DE");
            hashMap.put("Europe/Busingen", "DE");
            hashMap.put("Africa/Djibouti", "DJ");
            hashMap.put("Europe/Copenhagen", "DK");
            hashMap.put("America/Dominica", "DM");
            hashMap.put("America/Santo_Domingo", "DO");
            hashMap.put("Africa/Algiers", "DZ");
            hashMap.put("America/Guayaquil", "EC");
            hashMap.put("Pacific/Galapagos", "EC");
            hashMap.put("Europe/Tallinn", "EE");
            hashMap.put("Africa/Cairo", "EG");
            hashMap.put("Africa/El_Aaiun", "EH");
            hashMap.put("Africa/Asmara", "ER");
            hashMap.put("Europe/Madrid", "ES");
            hashMap.put("Africa/Ceuta", "ES");
            hashMap.put("Atlantic/Canary", "ES");
            hashMap.put("Africa/Addis_Ababa", "ET");
            hashMap.put("Europe/Helsinki", "FI");
            hashMap.put("Pacific/Fiji", "FJ");
            hashMap.put("Atlantic/Stanley", "FK");
            hashMap.put("Pacific/Chuuk", "FM");
            hashMap.put("Pacific/Pohnpei", "FM");
            hashMap.put("Pacific/Kosrae", "FM");
            hashMap.put("Atlantic/Faroe", "FO");
            hashMap.put("Europe/Paris", "FR");
            hashMap.put("Africa/Libreville", "GA");
            hashMap.put("Europe/London", "GB");
            hashMap.put("America/Grenada", "GD");
            hashMap.put("Asia/Tbilisi", "GE");
            hashMap.put("America/Cayenne", "GF");
            hashMap.put("Europe/Guernsey", "GG");
            hashMap.put("Africa/Accra", "GH");
            hashMap.put("Europe/Gibraltar", "GI");
            hashMap.put("America/Godthab", "GL");
            hashMap.put("America/Danmarkshavn", "GL");
            hashMap.put("America/Scoresbysund", "GL");
            hashMap.put("America/Thule", "GL");
            hashMap.put("Africa/Banjul", "GM");
            hashMap.put("Africa/Conakry", "GN");
            hashMap.put("America/Guadeloupe", "GP");
            hashMap.put("Africa/Malabo", "GQ");
            hashMap.put("Europe/Athens", "GR");
            hashMap.put("Atlantic/South_Georgia", "GS");
            hashMap.put("America/Guatemala", "GT");
            hashMap.put("Pacific/Guam", "GU");
            hashMap.put("Africa/Bissau", "GW");
            hashMap.put("America/Guyana", "GY");
            hashMap.put("Asia/Hong_Kong", "HK");
            hashMap.put("America/Tegucigalpa", "HN");
            hashMap.put("Europe/Zagreb", "HR");
            hashMap.put("America/Port-au-Prince", "HT");
            hashMap.put("Europe/Budapest", "HU");
            hashMap.put("Asia/Jakarta", "ID");
            hashMap.put("Asia/Pontianak", "ID");
            hashMap.put("Asia/Makassar", "ID");
            hashMap.put("Asia/Jayapura", "ID");
            hashMap.put("Europe/Dublin", "IE");
            hashMap.put("Asia/Jerusalem", "IL");
            hashMap.put("Europe/Isle_of_Man", "IM");
            hashMap.put("Asia/Kolkata", "IN");
            hashMap.put("Indian/Chagos", "IO");
            hashMap.put("Asia/Baghdad", "IQ");
            hashMap.put("Asia/Tehran", "IR");
            hashMap.put("Atlantic/Reykjavik", "IS");
            hashMap.put("Europe/Rome", "IT");
            hashMap.put("Europe/Jersey", "JE");
            hashMap.put("America/Jamaica", "JM");
            hashMap.put("Asia/Amman", "JO");
            hashMap.put("Asia/Tokyo", "JP");
            hashMap.put("Africa/Nairobi", "KE");
            hashMap.put("Asia/Bishkek", "KG");
            hashMap.put("Asia/Phnom_Penh", "KH");
            hashMap.put("Pacific/Tarawa", "KI");
            hashMap.put("Pacific/Enderbury", "KI");
            hashMap.put("Pacific/Kiritimati", "KI");
            hashMap.put("Indian/Comoro", "KM");
            hashMap.put("America/St_Kitts", "KN");
            hashMap.put("Asia/Pyongyang", "KP");
            hashMap.put("Asia/Seoul", "KR");
            hashMap.put("Asia/Kuwait", "KW");
            hashMap.put("America/Cayman", "KY");
            hashMap.put("Asia/Almaty", "KZ");
            hashMap.put("Asia/Qyzylorda", "KZ");
            hashMap.put("Asia/Aqtobe", "KZ");
            hashMap.put("Asia/Aqtau", "KZ");
            hashMap.put("Asia/Oral", "KZ");
            hashMap.put("Asia/Vientiane", "LA");
            hashMap.put("Asia/Beirut", "LB");
            hashMap.put("America/St_Lucia", "LC");
            hashMap.put("Europe/Vaduz", "LI");
            hashMap.put("Asia/Colombo", "LK");
            hashMap.put("Africa/Monrovia", "LR");
            hashMap.put("Africa/Maseru", "LS");
            hashMap.put("Europe/Vilnius", "LT");
            hashMap.put("Europe/Luxembourg", "LU");
            hashMap.put("Europe/Riga", "LV");
            hashMap.put("Africa/Tripoli", "LY");
            hashMap.put("Africa/Casablanca", "MA");
            hashMap.put("Europe/Monaco", "MC");
            hashMap.put("Europe/Chisinau", "MD");
            hashMap.put("Europe/Podgorica", "ME");
            hashMap.put("America/Marigot", "MF");
            hashMap.put("Indian/Antananarivo", "MG");
            hashMap.put("Pacific/Majuro", "MH");
            hashMap.put("Pacific/Kwajalein", "MH");
            hashMap.put("Europe/Skopje", "MK");
            hashMap.put("Africa/Bamako", "ML");
            hashMap.put("Asia/Rangoon", "MM");
            hashMap.put("Asia/Ulaanbaatar", "MN");
            hashMap.put("Asia/Hovd", "MN");
            hashMap.put("Asia/Choibalsan", "MN");
            hashMap.put("Asia/Macau", "MO");
            hashMap.put("Pacific/Saipan", "MP");
            hashMap.put("America/Martinique", "MQ");
            hashMap.put("Africa/Nouakchott", "MR");
            hashMap.put("America/Montserrat", "MS");
            hashMap.put("Europe/Malta", "MT");
            hashMap.put("Indian/Mauritius", "MU");
            hashMap.put("Indian/Maldives", "MV");
            hashMap.put("Africa/Blantyre", "MW");
            hashMap.put("America/Mexico_City", "MX");
            hashMap.put("America/Cancun", "MX");
            hashMap.put("America/Merida", "MX");
            hashMap.put("America/Monterrey", "MX");
            hashMap.put("America/Matamoros", "MX");
            hashMap.put("America/Mazatlan", "MX");
            hashMap.put("America/Chihuahua", "MX");
            hashMap.put("America/Ojinaga", "MX");
            hashMap.put("America/Hermosillo", "MX");
            hashMap.put("America/Tijuana", "MX");
            hashMap.put("America/Santa_Isabel", "MX");
            hashMap.put("America/Bahia_Banderas", "MX");
            hashMap.put("Asia/Kuala_Lumpur", "MY");
            hashMap.put("Asia/Kuching", "MY");
            hashMap.put("Africa/Maputo", "MZ");
            hashMap.put("Africa/Windhoek", "NA");
            hashMap.put("Pacific/Noumea", "NC");
            hashMap.put("Africa/Niamey", "NE");
            hashMap.put("Pacific/Norfolk", "NF");
            hashMap.put("Africa/Lagos", "NG");
            hashMap.put("America/Managua", "NI");
            hashMap.put("Europe/Amsterdam", "NL");
            hashMap.put("Europe/Oslo", "NO");
            hashMap.put("Asia/Kathmandu", "NP");
            hashMap.put("Pacific/Nauru", "NR");
            hashMap.put("Pacific/Niue", "NU");
            hashMap.put("Pacific/Auckland", "NZ");
            hashMap.put("Pacific/Chatham", "NZ");
            hashMap.put("Asia/Muscat", "OM");
            hashMap.put("America/Panama", "PA");
            hashMap.put("America/Lima", "PE");
            hashMap.put("Pacific/Tahiti", "PF");
            hashMap.put("Pacific/Marquesas", "PF");
            hashMap.put("Pacific/Gambier", "PF");
            hashMap.put("Pacific/Port_Moresby", "PG");
            hashMap.put("Asia/Manila", "PH");
            hashMap.put("Asia/Karachi", "PK");
            hashMap.put("Europe/Warsaw", "PL");
            hashMap.put("America/Miquelon", "PM");
            hashMap.put("Pacific/Pitcairn", "PN");
            hashMap.put("America/Puerto_Rico", "PR");
            hashMap.put("Asia/Gaza", "PS");
            hashMap.put("Asia/Hebron", "PS");
            hashMap.put("Europe/Lisbon", "PT");
            hashMap.put("Atlantic/Madeira", "PT");
            hashMap.put("Atlantic/Azores", "PT");
            hashMap.put("Pacific/Palau", "PW");
            hashMap.put("America/Asuncion", "PY");
            hashMap.put("Asia/Qatar", "QA");
            hashMap.put("Indian/Reunion", "RE");
            hashMap.put("Europe/Bucharest", "RO");
            hashMap.put("Europe/Belgrade", "RS");
            hashMap.put("Europe/Kaliningrad", "RU");
            hashMap.put("Europe/Moscow", "RU");
            hashMap.put("Europe/Volgograd", "RU");
            hashMap.put("Europe/Samara", "RU");
            hashMap.put("Europe/Simferopol", "RU");
            hashMap.put("Asia/Yekaterinburg", "RU");
            hashMap.put("Asia/Omsk", "RU");
            hashMap.put("Asia/Novosibirsk", "RU");
            hashMap.put("Asia/Novokuznetsk", "RU");
            hashMap.put("Asia/Krasnoyarsk", "RU");
            hashMap.put("Asia/Irkutsk", "RU");
            hashMap.put("Asia/Yakutsk", "RU");
            hashMap.put("Asia/Khandyga", "RU");
            hashMap.put("Asia/Vladivostok", "RU");
            hashMap.put("Asia/Sakhalin", "RU");
            hashMap.put("Asia/Ust-Nera", "RU");
            hashMap.put("Asia/Magadan", "RU");
            hashMap.put("Asia/Kamchatka", "RU");
            hashMap.put("Asia/Anadyr", "RU");
            hashMap.put("Africa/Kigali", "RW");
            hashMap.put("Asia/Riyadh", "SA");
            hashMap.put("Pacific/Guadalcanal", "SB");
            hashMap.put("Indian/Mahe", "SC");
            hashMap.put("Africa/Khartoum", "SD");
            hashMap.put("Europe/Stockholm", "SE");
            hashMap.put("Asia/Singapore", "SG");
            hashMap.put("Atlantic/St_Helena", "SH");
            hashMap.put("Europe/Ljubljana", "SI");
            hashMap.put("Arctic/Longyearbyen", "SJ");
            hashMap.put("Europe/Bratislava", "SK");
            hashMap.put("Africa/Freetown", "SL");
            hashMap.put("Europe/San_Marino", "SM");
            hashMap.put("Africa/Dakar", "SN");
            hashMap.put("Africa/Mogadishu", "SO");
            hashMap.put("America/Paramaribo", "SR");
            hashMap.put("Africa/Juba", "SS");
            hashMap.put("Africa/Sao_Tome", "ST");
            hashMap.put("America/El_Salvador", "SV");
            hashMap.put("America/Lower_Princes", "SX");
            hashMap.put("Asia/Damascus", "SY");
            hashMap.put("Africa/Mbabane", "SZ");
            hashMap.put("America/Grand_Turk", "TC");
            hashMap.put("Africa/Ndjamena", "TD");
            hashMap.put("Indian/Kerguelen", "TF");
            hashMap.put("Africa/Lome", "TG");
            hashMap.put("Asia/Bangkok", "TH");
            hashMap.put("Asia/Dushanbe", "TJ");
            hashMap.put("Pacific/Fakaofo", "TK");
            hashMap.put("Asia/Dili", "TL");
            hashMap.put("Asia/Ashgabat", "TM");
            hashMap.put("Africa/Tunis", "TN");
            hashMap.put("Pacific/Tongatapu", "TO");
            hashMap.put("Europe/Istanbul", "TR");
            hashMap.put("America/Port_of_Spain", "TT");
            hashMap.put("Pacific/Funafuti", "TV");
            hashMap.put("Asia/Taipei", "TW");
            hashMap.put("Africa/Dar_es_Salaam", "TZ");
            hashMap.put("Europe/Kiev", "UA");
            hashMap.put("Europe/Uzhgorod", "UA");
            hashMap.put("Europe/Zaporozhye", "UA");
            hashMap.put("Africa/Kampala", "UG");
            hashMap.put("Pacific/Johnston", "UM");
            hashMap.put("Pacific/Midway", "UM");
            hashMap.put("Pacific/Wake", "UM");
            hashMap.put("America/New_York", "US");
            hashMap.put("America/Detroit", "US");
            hashMap.put("America/Kentucky/Louisville", "US");
            hashMap.put("America/Kentucky/Monticello", "US");
            hashMap.put("America/Indiana/Indianapolis", "US");
            hashMap.put("America/Indiana/Vincennes", "US");
            hashMap.put("America/Indiana/Winamac", "US");
            hashMap.put("America/Indiana/Marengo", "US");
            hashMap.put("America/Indiana/Petersburg", "US");
            hashMap.put("America/Indiana/Vevay", "US");
            hashMap.put("America/Chicago", "US");
            hashMap.put("America/Indiana/Tell_City", "US");
            hashMap.put("America/Indiana/Knox", "US");
            hashMap.put("America/Menominee", "US");
            hashMap.put("America/North_Dakota/Center", "US");
            hashMap.put("America/North_Dakota/New_Salem", "US");
            hashMap.put("America/North_Dakota/Beulah", "US");
            hashMap.put("America/Denver", "US");
            hashMap.put("America/Boise", "US");
            hashMap.put("America/Phoenix", "US");
            hashMap.put("America/Los_Angeles", "US");
            hashMap.put("America/Anchorage", "US");
            hashMap.put("America/Juneau", "US");
            hashMap.put("America/Sitka", "US");
            hashMap.put("America/Yakutat", "US");
            hashMap.put("America/Nome", "US");
            hashMap.put("America/Adak", "US");
            hashMap.put("America/Metlakatla", "US");
            hashMap.put("Pacific/Honolulu", "US");
            hashMap.put("America/Montevideo", "UY");
            hashMap.put("Asia/Samarkand", "UZ");
            hashMap.put("Asia/Tashkent", "UZ");
            hashMap.put("Europe/Vatican", "VA");
            hashMap.put("America/St_Vincent", "VC");
            hashMap.put("America/Caracas", "VE");
            hashMap.put("America/Tortola", "VG");
            hashMap.put("America/St_Thomas", "VI");
            hashMap.put("Asia/Ho_Chi_Minh", "VN");
            hashMap.put("Pacific/Efate", "VU");
            hashMap.put("Pacific/Wallis", "WF");
            hashMap.put("Pacific/Apia", "WS");
            hashMap.put("Asia/Aden", "YE");
            hashMap.put("Indian/Mayotte", "YT");
            hashMap.put("Africa/Johannesburg", "ZA");
            hashMap.put("Africa/Lusaka", "ZM");
            hashMap.put("Africa/Harare", "ZW");
            String exact = hashMap.get(timeZoneStr);
            if (exact != null) {
                return exact.toLowerCase(Locale.ENGLISH);
            }
        }
        String country = Locale.getDefault().getCountry();
        return country.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Launches IaaCoroutine on GlobalScope with the I/O dispatcher, so the work is not tied to the
     * activity's lifecycle. The trailing null and 2 are passed through as given.
     */
    public static final void startIaaCoroutine(Activity activity, boolean hasOwnIaa, JSONObject jsonData, ConsentCallback callback) {
        CoroutineLauncher.launch(kotlinx.coroutines.GlobalScope.INSTANCE, IoDispatcher.dispatcher, new IaaCoroutine(activity, hasOwnIaa, jsonData, callback, null), 2);
    }

    /**
     * Builds a request client whose CompositeCallback carries code 18, the activity and the
     * callback. It then requests the item from the fixed endpoint with the given attempt count.
     */
    public static final void requestIaa(Activity activity, int attempts, ConsentCallback callback) {
        new ItemRequestClient(new CompositeCallback(18, activity, callback)).requestItem(activity, attempts, "https://api.example/prod/client/getiaa/");
    }

    /**
     * Runs under a lock on com.onesignal.j.d, so it never interleaves with other code holding that
     * lock. A disconnected client returns null without asking the location API, and the fused
     * provider may also return null when it has no location.
     */
    public static Location getLastKnownLocation(GoogleApiClient gmsApiClient) {
        Location location;
        synchronized (com.onesignal.j.d) {
            if (!gmsApiClient.isConnected()) {
                return null;
            }
            location = LocationServices.FusedLocationApi.getLastLocation(gmsApiClient);
        }
        return location;
    }

    /**
     * Reads the title from the private preferences file named by lib_shared_pref_name; the result
     * is null when the key was never written.
     */
    public static final String getIaaTitle(FragmentActivity activity) {
        SharedPreferences pref = activity.getSharedPreferences(activity.getString(AppStringIds.lib_shared_pref_name), 0);
        return pref.getString(activity.getString(AppStringIds.pref_key_setting_iaa_title), null);
    }

    /**
     * Matches MainPage.defaultTab against themeKeys and returns the color from themeHexColorsDark
     * in light mode too. In dark mode, the default theme and an unknown key both give #353535. The
     * context must be a MainPage. Example: appThemeCat is position 13 and gives #a3d9f0, and an
     * unknown key in light mode gives #37b9eb.
     */
    public static int getThemeColor(Context context) {
        boolean isDarkMode = lanmevia.mb32.utils.AppUtils.isDarkMode(context);
        String currentTab = ((MainPage) context).defaultTab;
        for (int i = 0; i < themeKeys.length; i++) {
            if (currentTab.equals(themeKeys[i])) {
                if (i != 0 || !isDarkMode) {
                    return Color.parseColor(themeHexColorsDark[i]);
                }
                return Color.parseColor("#353535");
            }
        }
        if (isDarkMode) {
            return Color.parseColor("#353535");
        }
        return Color.parseColor(themeHexColorsDark[0]);
    }

    /**
     * Same matching as getThemeColor, but the color comes from themeColorResLight. The default
     * theme in dark mode uses R.color.gray, while an unknown key uses position 0 in either mode.
     */
    public static int getThemeColorRes(Context context) {
        boolean isDarkMode = lanmevia.mb32.utils.AppUtils.isDarkMode(context);
        String currentTab = ((MainPage) context).defaultTab;
        for (int i = 0; i < themeKeys.length; i++) {
            if (currentTab.equals(themeKeys[i])) {
                if (i != 0 || !isDarkMode) {
                    return context.getResources().getColor(themeColorResLight[i]);
                }
                return context.getResources().getColor(R.color.gray);
            }
        }
        return context.getResources().getColor(themeColorResLight[0]);
    }

    /**
     * Uses themeColorResDark at the matched position without checking dark mode; unknown keys fall
     * back to position 0.
     */
    public static int getThemeAccentRes(Context context) {
        String currentTab = ((MainPage) context).defaultTab;
        for (int i = 0; i < themeKeys.length; i++) {
            if (currentTab.equals(themeKeys[i])) {
                return context.getResources().getColor(themeColorResDark[i]);
            }
        }
        return context.getResources().getColor(themeColorResDark[0]);
    }

    /**
     * The ID is fetched from Settings.Secure on the first call and reused after that.
     */
    public static final String getAndroidId(Context context) {
        if (androidId.length() == 0) {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        return androidId;
    }

    /**
     * Sums the elements' hash codes, with int overflow wrapping and null counting as 0, so
     * iteration order does not change the result. Example: a set of the Integers 1 and 2 gives 3.
     */
    public static int hashSetCode(Set<?> set) {
        int code = 0;
        for (Object obj : set) {
            code += obj != null ? obj.hashCode() : 0;
            code = ~(~code);
        }
        return code;
    }

    /**
     * Requests one page of up to 50 of the user's own playlists. An empty nextPageToken asks for
     * the first page, and the handler gets a final argument of 1, where fetchChannelDetails passes
     * 0.
     */
    public static void fetchPlaylists(Context context, String accessToken, List<String> pids, String nextPageToken) {
        String url = StringUtil.concat("https://www.googleapis.com/youtube/v3/playlists?part=snippet&mine=true&maxResults=50&access_token=", accessToken);
        HttpClient2.get(nextPageToken.length() > 0 ? StringUtil.concat(url, "&pageToken=", nextPageToken) : url, new PlaylistResponseHandler(context, context, pids, accessToken, 1));
    }

    public void onError(int code, String message, Throwable error) {
    }

    public void onMessage(String message) {
    }

    /** Resolves a reference against a base URI and removes "." and ".." path segments. */
    public static URI resolveUri(URI baseUri, URI resolveUri) {
        String res = resolveUri.toString();
        if (res.startsWith("?")) {
            String base = baseUri.toString();
            return URI.create(StringUtil.builder(base.indexOf(63) > -1 ? base.substring(0, base.indexOf(63)) : base).append(resolveUri.toString()).toString());
        }
        // An empty reference is resolved as "#" and the result cut at '#' (35), which gives the
        // base without its fragment.
        boolean resolveNotAnchor = res.length() == 0;
        URI result = baseUri.resolve(resolveNotAnchor ? URI.create("#") : resolveUri);
        if (resolveNotAnchor) {
            String anchorResolved = result.toString();
            result = URI.create(anchorResolved.substring(0, anchorResolved.indexOf(35)));
        }
        // Dot segments are removed only for hierarchical results with an authority; others are
        // returned as resolve produced them. Empty and "." segments are dropped, ".." removes the
        // last kept segment, and extra ".." at the root are ignored. Example: /a/./b/../c/ becomes
        // /a/c/.
        if (!result.isOpaque() && result.getAuthority() != null) {
            Args.check("Base URI must be absolute", result.isAbsolute());
            String path = result.getPath() == null ? "" : result.getPath();
            String[] inputSegments = path.split("/");
            Stack<String> outputSegments = new Stack<>();
            for (String segment : inputSegments) {
                if (segment.length() != 0 && !".".equals(segment)) {
                    if ("..".equals(segment)) {
                        if (!outputSegments.isEmpty()) {
                            outputSegments.pop();
                        }
                    } else {
                        outputSegments.push(segment);
                    }
                }
            }
            StringBuilder outputBuffer = new StringBuilder();
            for (String outputSegment : outputSegments) {
                outputBuffer.append('/');
                outputBuffer.append(outputSegment);
            }
            // 47 is '/', so a trailing slash is kept. An empty path also passes this test, since
            // -1 equals its length minus 1, and so it becomes "/".
            if (path.lastIndexOf(47) == path.length() - 1) {
                outputBuffer.append('/');
            }
            try {
                // Scheme and authority, user info included, are lower-cased with Locale.ENGLISH.
                // The five-argument URI constructor quotes the decoded path again. The raw query
                // and fragment are then appended as they are, so their encoding is kept.
                String scheme = result.getScheme().toLowerCase(Locale.ENGLISH);
                String authority = result.getAuthority().toLowerCase(Locale.ENGLISH);
                URI slashDot = new URI(scheme, authority, outputBuffer.toString(), null, null);
                if (result.getQuery() == null && result.getFragment() == null) {
                    result = slashDot;
                } else {
                    StringBuilder sb = new StringBuilder(slashDot.toASCIIString());
                    if (result.getQuery() != null) {
                        sb.append('?');
                        sb.append(result.getRawQuery());
                    }
                    if (result.getFragment() != null) {
                        sb.append('#');
                        sb.append(result.getRawFragment());
                    }
                    result = URI.create(sb.toString());
                }
            } catch (URISyntaxException e) {
                // A syntax error while rebuilding is rethrown unchecked as
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
        return result;
    }

    /**
     * Starts the activity after the Logger.d call; a null intent returns without starting
     * anything. Exceptions from startActivity, such as ActivityNotFoundException, reach the
     * caller, and openMarket's web fallback depends on that.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
