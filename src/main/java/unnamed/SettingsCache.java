/*
 * Keeps app settings in a private SharedPreferences file mirrored by an in-memory map: reads come
 * only from the map, and each put updates the map, stages the value on one shared editor and posts
 * a task to a background Handler. getPrefs runs init while prefs is null, which loads the stored
 * values into the map and starts the handler thread. Getters return the caller's default when the
 * Context is null, the key is absent or the stored object has another type. Argument order differs
 * between methods. resetSettings rebuilds the file from a fixed set of kept keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import lanmevia.mb32.services.GetSysInfoService;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class SettingsCache {
    /**
     * Because this field is volatile and init assigns it last, a thread that reads it as non-null
     * also sees the editor, map contents and handler that init set up earlier.
     */
    public static volatile SharedPreferences prefs;
    /**
     * Created once in init and shared by every put and commit; staged changes accumulate on it
     * until a commit writes them.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Counts commitPending calls since its last commit, in memory only.
     */
    public static int pendingWrites = 0;

    /**
     * Holds the values read from the file plus every later put, keyed by setting name;
     * resetSettings swaps in a new map.
     */
    public static HashMap cache = new HashMap();

    /**
     * Bound to the looper of the thread started in init; each put method posts to it.
     */
    public static Handler handler;

    public static boolean sysInfoLoaded;

    // Commits the editor after 50 pending writes, or right away when forced.
    public static void commitPending(boolean force) {
        // Example: with pendingWrites at 49 this call makes 50, commits and resets the count to 0;
        // with force set it commits at any count.
        int count = pendingWrites + 1;
        pendingWrites = count;
        if (count >= 50 || force) {
            pendingWrites = 0;
            prefsEditor.commit();
        }
    }

    /**
     * Reads only the map, so a key stored as another type, such as an Integer, yields the default
     * rather than a conversion.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null || getPrefs(context) == null || !cache.containsKey(key)) {
            return defaultValue;
        }
        Object obj = cache.get(key);
        return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : defaultValue;
    }

    public static int getBackgroundPlayVersion(Context context) {
        return getInt(context, 2, "enablebackgroundplayv2");
    }

    public static String getFacebookToken(Context context) {
        return getString(context, "facebooktoken", "");
    }

    public static long getFirstLaunchTime(Context context) {
        return getLong(0L, "firstlaunchtime", context);
    }

    public static String getGroupId(Context context) {
        return getString(context, "groupid", "");
    }

    /**
     * The default comes before the key here; a Long stored under the key also gives the default.
     */
    public static int getInt(Context context, int defaultValue, String key) {
        if (context == null || getPrefs(context) == null || !cache.containsKey(key)) {
            return defaultValue;
        }
        Object obj = cache.get(key);
        return obj instanceof Integer ? ((Integer) obj).intValue() : defaultValue;
    }

    /**
     * Default first and Context last; the map is read twice, once for the type check and once for
     * the value.
     */
    public static long getLong(long defaultValue, String key, Context context) {
        if (context == null || getPrefs(context) == null || !cache.containsKey(key)) {
            return defaultValue;
        }
        if (cache.get(key) instanceof Long) {
            defaultValue = ((Long) cache.get(key)).longValue();
        }
        return defaultValue;
    }

    /**
     * -1 means no count is stored; resetSettings writes 0.
     */
    public static int getOpenTimeCount(Context context) {
        return getInt(context, -1, "opentimecount");
    }

    /**
     * A null Context returns the empty list without loading settings; a missing key parses as the
     * empty array "[]". On a JSONException the list keeps whatever was added before it.
     */
    public static ArrayList getPendingSessionTraces(Context context) {
        ArrayList arrayList = new ArrayList();
        if (context == null) {
            return arrayList;
        }
        String json = getString(context, "pendingsessiontrace", "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                arrayList.add(array.getString(i));
            }
            return arrayList;
        } catch (JSONException ignored) {
            return arrayList;
        }
    }

    public static int getPlayerType(Context context) {
        return getInt(context, 0, "playertype");
    }

    /**
     * Double-checked locking: the unsynchronized read keeps the usual path lock-free, and the
     * second check under the class lock stops two threads from both running init. If init throws,
     * prefs stays null and the next call tries again.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            synchronized (SettingsCache.class) {
                if (prefs == null) {
                    init(context);
                }
            }
        }
        return prefs;
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null || getPrefs(context) == null || !cache.containsKey(key)) {
            return defaultValue;
        }
        Object obj = cache.get(key);
        return obj instanceof String ? (String) obj : defaultValue;
    }

    /**
     * Returns the map's own set object, so changes made by the caller show up in later reads; null
     * when the key is missing or holds anything other than a HashSet.
     */
    public static HashSet getHideUnplayableVideos(Context context) {
        if (context == null || getPrefs(context) == null || !cache.containsKey("shouldhideunplayablevideos")) {
            return null;
        }
        Object obj = cache.get("shouldhideunplayablevideos");
        if (!(obj instanceof HashSet)) {
            return null;
        }
        try {
            return (HashSet) obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The missing-key default "{}" is a JSON object, not an array, so the JSONArray constructor
     * throws and an empty list is returned, as for any stored text that is not an array.
     */
    public static ArrayList getSupportedBackupAppIds(Context context) {
        ArrayList arrayList = new ArrayList();
        if (context == null) {
            return arrayList;
        }
        String json = getString(context, "supportedbackupappids", "{}");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                arrayList.add(array.getString(i));
            }
            return arrayList;
        } catch (JSONException ignored) {
            return arrayList;
        }
    }

    public static String getUniqueUuid(Context context) {
        return getString(context, "uniqueuuidv2", "");
    }

    // Loads all stored values into the cache and starts the thread used for deferred writes.
    public static void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_SETTING", 0);
        prefsEditor = sharedPreferences.edit();
        // If copying the stored values fails, the trace is printed and setup carries on, so
        // getters return their defaults for the keys that did not load.
        try {
            cache.putAll(sharedPreferences.getAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each run of init starts another thread.
        HandlerThread handlerThread = new HandlerThread("SharedPreferenceHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        prefs = sharedPreferences;
    }

    /**
     * The map is updated at once, so a getBoolean right after sees the new value before anything
     * reaches the file.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null || getPrefs(context) == null) {
            return;
        }
        cache.put(key, Boolean.valueOf(value));
        prefsEditor.putBoolean(key, value);
        handler.post(new HandlerTask(8));
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null || getPrefs(context) == null) {
            return;
        }
        cache.put(key, Float.valueOf(value));
        prefsEditor.putFloat(key, value);
        handler.post(new HandlerTask(9));
    }

    /**
     * Value before key, unlike putString; because an Integer is stored, getLong on the same key
     * returns its default.
     */
    public static void putInt(Context context, int value, String key) {
        if (context == null || getPrefs(context) == null) {
            return;
        }
        cache.put(key, Integer.valueOf(value));
        prefsEditor.putInt(key, value);
        handler.post(new HandlerTask(11));
    }

    /**
     * Value first and Context last, matching getLong.
     */
    public static void putLong(long value, String key, Context context) {
        if (context == null || getPrefs(context) == null) {
            return;
        }
        cache.put(key, Long.valueOf(value));
        prefsEditor.putLong(key, value);
        handler.post(new HandlerTask(12));
    }

    /**
     * A null value is kept in the map as null; getString then returns its default because null is
     * not a String.
     */
    public static void putString(Context context, String key, String value) {
        if (context == null || getPrefs(context) == null) {
            return;
        }
        cache.put(key, value);
        prefsEditor.putString(key, value);
        handler.post(new HandlerTask(13));
    }

    public static void resetShouldRemindRestore(Context context) {
        putBoolean(context, "shouldremindrestore", false);
    }

    // Clears all settings, then writes back the values that must survive a reset.
    public static void resetSettings(Context context) {
        // Every kept value is read before the clear, since afterwards the new empty map would make
        // these getters return defaults; a key that was absent comes back with the default shown,
        // so hasdayone becomes true.
        int playerType = getInt(context, 0, "playertype");
        String buildNumber = getString(context, "mobilebuildnumber", "");
        String uniqueUuid = getString(context, "uniqueuuidv2", "");
        String gcmId = getString(context, "gcmid", "");
        String packageName = getString(context, "packagename", "lanmevia.mb32");
        long firstLaunchTime = getLong(0L, "firstlaunchtime", context);
        int preVersion = getInt(context, -1, "preversion");
        boolean hasSetLocalNotification = getBoolean(context, "hassetlocalnotification", false);
        boolean shouldShowAd = getBoolean(context, "shouldshowad", false);
        int backgroundPlay = getInt(context, 2, "enablebackgroundplayv2");
        boolean hasDayOne = getBoolean(context, "hasdayone", true);
        boolean shouldSendLocalNotification = getBoolean(context, "shouldsendlocalnotification", true);
        boolean shouldSendServerNotification = getBoolean(context, "shouldsendservernotification", true);
        String localGroupId = getString(context, "localgroupid", "");
        String appTabTheme = getString(context, "apptabtheme", "appThemeDefault");
        long launchTime = getLong(0L, "launchtime", context);
        boolean shouldShowLoginDialog = getBoolean(context, "shouldshowlogindialog", false);
        boolean shouldAskShareLine = getBoolean(context, "shouldaskshareline", true);
        String storeUrl = getString(context, "storeurl", "market://search?q=pub:Sample Studio");
        int firstInstallVersion = getInt(context, -1, "firstinstallversion");
        long interstitialInterval = getLong(-1L, "interstitialinterval", context);
        boolean bjarvisEnabled = getBoolean(context, "bjarvisenabled", true);
        String playerWhitelist = getString(context, "playerwhitelist", "");
        String myPageAssets = getString(context, "mypageassets", "{\"getMyPageAssets\":[{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"continuePlayDivider\"},{\"type\":\"local\",\"id\":\"continuePlayContent\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_MUSIC#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"connectWithFacebook\"}]},{\"type\":\"playlist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"importYouTubePlaylist\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"history\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"divider\",\"title\":\"#MY_FAVORITES#\"}]},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"favoriteHint\"}]},{\"type\":\"subsPlaylist\"},{\"type\":\"inlineItems\",\"items\":[{\"type\":\"local\",\"id\":\"mp3Divider\"},{\"type\":\"local\",\"id\":\"mp3Playlist\"}]}]}");
        String userId = getString(context, "userid", "");
        String userName = getString(context, "username", "");
        boolean hasShownMultitasking = getBoolean(context, "hasshownmultitaskingwhenfirstleave", false);
        // The first commit writes edits already staged on the shared editor, so the second commit
        // carries only the clear.
        prefsEditor.commit();
        prefsEditor.clear().commit();
        // Any key not written back below is gone from the map, and from the file once the editor
        // is committed.
        cache = new HashMap();
        putInt(context, playerType, "playertype");
        putString(context, "mobilebuildnumber", buildNumber);
        // Three keys are set instead of kept: the open count restarts at 0, onboardingfinish
        // becomes true and the token key at the end is emptied.
        putInt(context, 0, "opentimecount");
        putString(context, "uniqueuuidv2", uniqueUuid);
        putString(context, "gcmid", gcmId);
        putString(context, "packagename", packageName);
        putLong(firstLaunchTime, "firstlaunchtime", context);
        putInt(context, preVersion, "preversion");
        putBoolean(context, "hassetlocalnotification", hasSetLocalNotification);
        putBoolean(context, "shouldshowad", shouldShowAd);
        putInt(context, backgroundPlay, "enablebackgroundplayv2");
        putBoolean(context, "onboardingfinish", true);
        putBoolean(context, "hasdayone", hasDayOne);
        putBoolean(context, "shouldsendlocalnotification", shouldSendLocalNotification);
        putBoolean(context, "shouldsendservernotification", shouldSendServerNotification);
        putString(context, "localgroupid", localGroupId);
        putString(context, "apptabtheme", appTabTheme);
        putLong(launchTime, "launchtime", context);
        putBoolean(context, "shouldshowlogindialog", shouldShowLoginDialog);
        putBoolean(context, "shouldaskshareline", shouldAskShareLine);
        putString(context, "storeurl", storeUrl);
        putInt(context, firstInstallVersion, "firstinstallversion");
        putLong(interstitialInterval, "interstitialinterval", context);
        putBoolean(context, "bjarvisenabled", bjarvisEnabled);
        putString(context, "playerwhitelist", playerWhitelist);
        putString(context, "mypageassets", myPageAssets);
        putString(context, "userid", userId);
        putString(context, "username", userName);
        putBoolean(context, "hasshownmultitaskingwhenfirstleave", hasShownMultitasking);
        putString(context, "facebooktoken", "");
    }

    /**
     * putString takes a Context, so GetSysInfoService must be a Context subclass; the setters
     * below that take it pass it on the same way.
     */
    public static void setGroupId(GetSysInfoService getSysInfoService, String groupId) {
        putString(getSysInfoService, "groupid", groupId);
    }

    public static void setLogin(Context context, boolean isLogin) {
        putBoolean(context, "islogin", isLogin);
    }

    /** Logout: drops the stored token and user of the signed-in account; other settings stay. */
    public static void clearSignIn(Context context) {
        // Each key is overwritten with "" rather than removed, so containsKey stays true and
        // getString returns "" instead of the caller's default.
        putString(context, "facebooktoken", "");
        putString(context, "userid", "");
        putString(context, "username", "");
        putString(context, "facebookid", "");
        putString(context, "myinfo", "");
    }

    /** The launcher's "first start done" flag: false until the first start has run once. */
    public static boolean isInitialized(Context context) {
        return getBoolean(context, "initialized", false);
    }

    public static void setInitialized(Context context, boolean initialized) {
        putBoolean(context, "initialized", initialized);
    }

    /** Set once a sysinfo answer has been parsed in this process; not saved. */
    public static void setSysInfoLoaded(boolean loaded) {
        sysInfoLoaded = loaded;
    }

    public static void setForceUpdateUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "forceupdateurl", url);
    }

    public static void setForceVisitAppStoreUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "forcevisitappstoreurl", url);
    }

    public static void setPackageName(GetSysInfoService getSysInfoService, String packageName) {
        putString(getSysInfoService, "packagename", packageName);
    }

    public static void setSearchAutocompleteUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "searchautocompleteurl", url);
    }

    public static void setMonotonicTimePeriod(GetSysInfoService getSysInfoService, Long period) {
        // Unboxing throws NullPointerException on a null period before anything is stored.
        putLong(period.longValue(), "monotonicTimePeriod", getSysInfoService);
    }

    public static void setMusicPlayerUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "musicPlayerUrl", url);
    }

    public static void setOptionalUpdateUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "optionalupdateurl", url);
    }

    public static void setShouldLoadNativeAd(GetSysInfoService getSysInfoService, boolean shouldLoad) {
        putBoolean(getSysInfoService, "shouldloadnativead", shouldLoad);
    }

    public static void setStoreUrl(GetSysInfoService getSysInfoService, String url) {
        putString(getSysInfoService, "storeurl", url);
    }

    public static void setUpgradePackageNames(GetSysInfoService getSysInfoService, String packageNames) {
        putString(getSysInfoService, "upgradepackagenames", packageNames);
    }

    /**
     * False both when the id is absent and when no HashSet is stored under the key.
     */
    public static boolean isVideoHidden(Context context, String videoId) {
        HashSet hideUnplayableVideos = getHideUnplayableVideos(context);
        if (hideUnplayableVideos == null) {
            return false;
        }
        return hideUnplayableVideos.contains(videoId);
    }
}
