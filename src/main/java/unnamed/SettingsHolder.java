/*
 * One class carries several unrelated behaviours, and which one an instance serves depends on the
 * constructor used and on the single shared value field. The behaviours are fetching, caching and
 * publishing remote crash-reporting settings; logging analytics events as crash-log breadcrumbs;
 * wrapping network-state checks; classifying where playback started; padding and encoding UPC-A
 * barcodes; handling Facebook login results; and building key=value text. Because value is cast to
 * whatever the chosen behaviour expects, calling a method meant for a different kind throws
 * ClassCastException. Some methods need an earlier call first: setDelegate before onResult, and
 * resolveListeningEntry before getSourceName.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.onesignal.OSSubscriptionState;

import j$.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import lanmevia.mb32.MixerBox;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsHolder implements BundleCallback2, Storage, ServiceControl, Continuation, ContextSupplier, FacebookCallback, SuccessContinuation, ValueResolver {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * Sets only kind and leaves value null until something such as setDelegate assigns it; the
     * boolean is never read.
     */
    public SettingsHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Its runtime type depends on kind: a StringBuilder for 9, a ListeningEntryType for 10, a
     * UpcAWriter for 17, the settings cache File for 1, and a network-control object for 2.
     */
    public Object value;
    public SettingsHolder(int kind) {
        this.kind = kind;
        // Each case prepares the value type that kind's methods cast to. Any kind not listed gets
        // the UTF-8 bytes of the quoted text "[OBJECT]".
        switch (this.kind) {
            case 9:
                value = new StringBuilder();
                return;
            case 10:
                new HashMap();
                this.value = ListeningEntryType.LISTENING_ENTRY_UNDEFINED;
                return;
            case 17:
                this.value = new UpcAWriter(0);
                return;
            default:
                byte[] bytes = "\"[OBJECT]\"".getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                this.value = bytes;
                return;
        }
    }

    /**
     * Picks the network-control object that the ServiceControl methods forward to.
     */
    public SettingsHolder(Context context, ResultHandler resultHandler) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(context, "context");
        Object manager = null;

        ConnectivityManager connectivityManager;
        // If getSystemService throws a RuntimeException, or returns something that is not a
        // ConnectivityManager, the manager ends up null.
        try {
            Object systemService = context.getSystemService("connectivity");
            if (systemService instanceof ConnectivityManager) {
                manager = systemService;
            }

            connectivityManager = (ConnectivityManager) manager;
        } catch (RuntimeException e) {
            connectivityManager = null;
        }

        // With no manager, value falls back to ComponentHelper.LEVEL_15 instead of staying null.
        // Otherwise the implementation is chosen by API level, with 24 and above using
        // MeasurementListener.
        if (connectivityManager == null) {
            value = ComponentHelper.LEVEL_15;
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                value = new MeasurementListener(connectivityManager, resultHandler);
            } else {
                value = new Config(context, connectivityManager, resultHandler);
            }

        }
    }

    /**
     * The settings cache file sits inside the store's directory. readJsonFile reads it, and
     * then(Object) writes it through the same holder's value.
     */
    public SettingsHolder(FileStore fileStore) {
        this.kind = 1;
        value = new File((File) fileStore.directory, "com.crashlytics.settings.json");
    }

    /**
     * Each getClass call throws NullPointerException if its argument is null, so all four
     * arguments are required even though only state.d is kept.
     */
    public SettingsHolder(OSSubscriptionState state, PermissionState serviceHelper, EmailSubscriptionState eventHelper, SmsSubscriptionState resolver) {
        this.kind = 12;
        serviceHelper.getClass();
        state.getClass();
        this.value = state.d;
        eventHelper.getClass();
        resolver.getClass();
    }

    public SettingsHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Copies every Bundle key into a nested "parameters" object next to "name". For example, a
     * bundle {item="a"} with the name "play" gives a JSON string holding name "play" and
     * parameters {"item":"a"}.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator iterator = bundle.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            parameters.put(key, bundle.get(key));
        }

        json.put("name", eventName);
        json.put("parameters", parameters);
        String result = json.toString();
        return result;
    }

    /**
     * Only valid for kind 9. Each call adds one line, so appendKeyValue(3, "retries") appends
     * "retries=3\n", and toString later returns all accumulated lines.
     */
    public void appendKeyValue(Object settingValue, String settingKey) {
        String pair = settingKey + '=' + settingValue;
        StringBuilder csvBuilder = (StringBuilder) this.value;
        ((StringBuilder) csvBuilder).append(pair).append('\n');
    }

    /**
     * Maps the entry type chosen by resolveListeningEntry to a label by ordinal. Ordinal 0, and
     * any ordinal above 21, fall through to "Others".
     */
    public String getSourceName() {
        switch (((ListeningEntryType) this.value).ordinal()) {
            case 1:
                return "MyPlaylist";
            case 2:
                return "MySubscriptions";
            case 3:
                return "History";
            case 4:
                return "MP3";
            case 5:
                return "ArtistRadio";
            case 6:
                return "ArtistAlbum";
            case 7:
                return "ArtistPlaylist";
            case 8:
                return "ArtistMusic";
            case 9:
                return "SearchAlbum";
            case 10:
                return "SearchPlaylist";
            case 11:
                return "SearchMusic";
            case 12:
                return "SearchMix";
            case 13:
                return "ForYouMusic";
            case 14:
                return "ForYouPlaylist";
            case 15:
                return "GenreRadio";
            case 16:
                return "GenrePlaylist";
            case 17:
                return "DiscoverPlaylist";
            case 18:
                return "Push";
            case 19:
                return "Url";
            case 20:
                return "ContinuePlay";
            case 21:
                return "Widget";
            default:
                return "Others";
        }
    }

    public void failWithMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "errorMessage");
        // value is fetchInstallReferrer's kotlinx continuation, which Kotlin resumes with the
        // failed Result while it is still active.
        ComponentHelper.failInstallReferrer(this.value, message);

    }

    // Fetches the remote settings, caches them on disk and publishes them.
    @Override
    public Task then(Object input) throws JSONException {
        // The input is ignored. The continuation pulls the settings call, the request, the parser
        // helper, the cache holder, the context and the publishing references out of the
        // ServiceFactory3 held in value.
        Void ignored = (Void) input;
        ServiceFactory3 factory = (ServiceFactory3) this.value;
        MeasurementListener settingsCall = (MeasurementListener) factory.modelClass;
        SettingsRequest request = (SettingsRequest) factory.cores;
        settingsCall.getClass();
        FileWriter writer = null;
        JSONObject settingsJson = null;

        try {
            // A failed request throws IOException, which is swallowed. settingsJson then stays
            // null, nothing is cached or published, and the method still returns a completed task.
            HashMap params = MeasurementListener.buildRequestParams(request);
            ((StoreFactory) settingsCall.storeFactory).getClass();
            AppTaskHandler httpRequest = new AppTaskHandler(params, (String) settingsCall.endpoint);
            ((HashMap) httpRequest.tertiary).put("User-Agent", "Crashlytics Android SDK/18.3.2");
            ((HashMap) httpRequest.tertiary).put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
            MeasurementListener.applyRequestData(httpRequest, request);
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            params.toString();
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            settingsJson = settingsCall.fetchSettings(httpRequest.execute());
        } catch (IOException e) {
        }

        if (settingsJson != null) {
            MultiTypeHelper settingsHelper = (MultiTypeHelper) factory.state;
            settingsHelper.getClass();
            // A settings_version of exactly 3 selects the LockPool(22) parser; any other version,
            // for example 2, falls to StoreFactory(13). Both produce the SettingsData whose
            // expiresAt is stored back into the JSON.
            SettingsData settings = (settingsJson.getInt("settings_version") != 3 ? new StoreFactory(13) : new LockPool(22))
                    .load((LockPool) settingsHelper.delegate, settingsJson);

            long expiresAt = settings.expiresAt;
            SettingsHolder cacheHolder = (SettingsHolder) factory.model;
            cacheHolder.getClass();
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

            try {
                // expires_at is added to the JSON before writing, so the cached file carries its
                // own expiry. Write failures are ignored, and the writer is always closed.
                settingsJson.put("expires_at", expiresAt);
                writer = new FileWriter((File) cacheHolder.value);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception e) {
            } finally {
                SummaryNotifier.closeQuietly(writer);
            }

            settingsJson.toString();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            String instanceId = (String) request.instanceIdentifier;
            // The request's instance identifier is saved in shared preferences alongside the
            // cache.
            SharedPreferences prefs = ((Context) factory.arch).getSharedPreferences("com.google.firebase.crashlytics", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            ((AtomicReference) factory.diskSpace).set(settings);
            ((TaskCompletionSource) ((AtomicReference) factory.simulator).get()).trySetResult(settings);
        }

        return Tasks.forResult(null);
    }

    /**
     * Returns the cached settings JSON, or null when the file is missing or when reading or
     * parsing fails for any reason.
     */
    public JSONObject readJsonFile() {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        FileInputStream inStream = null;
        JSONObject result = null;

        try {
            File jsonFile = (File) value;
            boolean exists = jsonFile.exists();
            if (exists) {
                inStream = new FileInputStream(jsonFile);
                String text = SummaryNotifier.readStreamText(inStream);
                JSONObject parsed = new JSONObject((String) text);
                result = parsed;
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            }
        } catch (Exception e) {
            result = null;
        } finally {
            SummaryNotifier.closeQuietly(inStream);
        }

        return result;
    }

    /**
     * Resets value to UNDEFINED on each call, then sets it from the page the play came from. Where
     * that page is ambiguous, the parent page and the window play type decide. Combinations not
     * matched keep UNDEFINED, which getSourceName reports as "Others".
     */
    public void resolveListeningEntry(
            WindowPlayType windowPlayType, BrowseSource source, BrowseSource parentPage) {

        value = ListeningEntryType.LISTENING_ENTRY_UNDEFINED;

        if (source == BrowseSource.BROWSING_PAGE_MY_PLAYLIST) {
            value = ListeningEntryType.LISTENING_ENTRY_MY_PLAYLIST;

        } else if (source == BrowseSource.BROWSING_PAGE_MY_SUBSCRIPTION) {
            // A subscription play not reached from the playlists page is reclassified as a general
            // song page with the same parent. For example, parent SEARCH with a PLAYLIST window
            // ends as SEARCH_PLAYLIST. The recursion runs one level only, because the general-song
            // branch never recurses.
            if (parentPage != BrowseSource.BROWSING_PAGE_PLAYLISTS) {
                resolveListeningEntry(windowPlayType, BrowseSource.BROWSING_PAGE_SONG_GENERAL, parentPage);
                return;
            }
            value = ListeningEntryType.LISTENING_ENTRY_MY_SUBSCRIPTION;

        } else if (source == BrowseSource.BROWSING_PAGE_HISTORY) {
            value = ListeningEntryType.LISTENING_ENTRY_HISTORY;

        } else if (source == BrowseSource.BROWSING_PAGE_MP3) {
            value = ListeningEntryType.LISTENING_ENTRY_MP3;

        } else if (source == BrowseSource.BROWSING_PAGE_ARTIST) {
            if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_RADIO) {
                value = ListeningEntryType.LISTENING_ENTRY_ARTIST_RADIO;

            } else if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_SINGLE_MUSIC) {
                value = ListeningEntryType.LISTENING_ENTRY_ARTIST_MUSIC;
            }

        } else if (source == BrowseSource.BROWSING_PAGE_SEARCH) {
            value = ListeningEntryType.LISTENING_ENTRY_SEARCH_MUSIC;

        } else if (source == BrowseSource.BROWSING_PAGE_FOR_YOU) {
            value = ListeningEntryType.LISTENING_ENTRY_FOR_YOU_MUSIC;

        } else if (source == BrowseSource.BROWSING_PAGE_GENRE) {
            if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_RADIO) {
                value = ListeningEntryType.LISTENING_ENTRY_GENRE_RADIO;
            }

        } else if (source == BrowseSource.BROWSING_PAGE_DISCOVER) {
            // No entry type
        } else if (source == BrowseSource.BROWSING_PAGE_PUSH) {
            value = ListeningEntryType.LISTENING_ENTRY_PUSH;

        } else if (source == BrowseSource.BROWSING_PAGE_URL) {
            value = ListeningEntryType.LISTENING_ENTRY_URL;

        } else if (source == BrowseSource.BROWSING_PAGE_RECOMMENDED) {
            if (parentPage == BrowseSource.BROWSING_PAGE_SEARCH) {
                value = ListeningEntryType.LISTENING_ENTRY_SEARCH_MUSIC;

            } else if (parentPage == BrowseSource.BROWSING_PAGE_ARTIST) {
                value = ListeningEntryType.LISTENING_ENTRY_ARTIST_MUSIC;
            }

        } else if (source == BrowseSource.BROWSING_PAGE_SONG_GENERAL
                || source == BrowseSource.BROWSING_PAGE_SONG_MIX) {

            // GENERAL and MIX are told apart only under a SEARCH parent with a PLAYLIST window,
            // giving SEARCH_PLAYLIST or SEARCH_MIX. Every other parent treats the two alike.
            if (parentPage == BrowseSource.BROWSING_PAGE_ARTIST) {
                if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_ALBUM) {
                    value = ListeningEntryType.LISTENING_ENTRY_ARTIST_ALBUM;

                } else if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST) {
                    value = ListeningEntryType.LISTENING_ENTRY_ARTIST_PLAYLIST;
                }
            } else if (parentPage == BrowseSource.BROWSING_PAGE_SEARCH) {
                if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_ALBUM) {
                    value = ListeningEntryType.LISTENING_ENTRY_SEARCH_ALBUM;

                } else if (windowPlayType == WindowPlayType.WINDOW_PLAY_TYPE_PLAYLIST) {
                    if (source == BrowseSource.BROWSING_PAGE_SONG_GENERAL) {
                        value = ListeningEntryType.LISTENING_ENTRY_SEARCH_PLAYLIST;

                    } else if (source == BrowseSource.BROWSING_PAGE_SONG_MIX) {
                        value = ListeningEntryType.LISTENING_ENTRY_SEARCH_MIX;
                    }
                }
            } else if (parentPage == BrowseSource.BROWSING_PAGE_FOR_YOU) {
                value = ListeningEntryType.LISTENING_ENTRY_FOR_YOU_PLAYLIST;

            } else if (parentPage == BrowseSource.BROWSING_PAGE_GENRE) {
                value = ListeningEntryType.LISTENING_ENTRY_GENRE_PLAYLIST;

            } else if (parentPage == BrowseSource.BROWSING_PAGE_DISCOVER) {
                value = ListeningEntryType.LISTENING_ENTRY_DISCOVER_PLAYLIST;
            }
        } else if (source == BrowseSource.BROWSING_PAGE_SONG_DIRECT) {
            value = ListeningEntryType.LISTENING_ENTRY_OTHERS;
        }

        getSourceName();
        Objects.toString(windowPlayType);
        Objects.toString(source);
        Objects.toString(parentPage);
    }

    /**
     * Any throwable from the wrapped control is caught and turned into a failure result, so a
     * registration failure never reaches the caller.
     */
    @Override
    public void registerForNetworkChanges() {
        try {
            ((ServiceControl) value).registerForNetworkChanges();
            return;
        } catch (Throwable e) {
            ActionBarHolder.toFailureResult(e);
        }
    }

    @Override
    public boolean hasNetworkConnection() {
        Object outcome;
        try {
            outcome = ((ServiceControl) value).hasNetworkConnection();
        } catch (Throwable error) {

            outcome = ActionBarHolder.toFailureResult(error);
        }

        // If the wrapped control throws, hasNetworkConnection does not propagate the failure, and a flagged
        // outcome is reported as true.
        if (Result.a(outcome) != null) {
            outcome = true;
        }

        boolean running = (Boolean) outcome;
        return running;
    }

    @Override
    public BitMatrix resolve(String contents, int format, EnumMap hints) {
        // Only format 15 is accepted. The contents get a leading "0" and are encoded with format
        // 8, so "12345678901" is passed on as "012345678901". Any other format throws
        // IllegalArgumentException naming that format.
        if (format == 15) {
            String padded = "0".concat(String.valueOf(contents));
            return ((UpcAWriter) value).encode(padded, 8, hints);
        } else {
            String formatName = AztecEncoder.toFormatName(format);
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(formatName));
        }
    }

    @Override
    public String retrieveNetworkAccessState() {
        Object outcome;
        try {
            outcome = ((ServiceControl) value).retrieveNetworkAccessState();
        } catch (Throwable error) {

            outcome = ActionBarHolder.toFailureResult(error);
        }

        // Same fallback as hasNetworkConnection, but a flagged outcome becomes the state "unknown".
        if (Result.a(outcome) != null) {
            outcome = "unknown";
        }

        String tag = (String) outcome;
        return tag;
    }

    /**
     * Cancelling login sends the activity held in value back to navigation, using the shared
     * extras Bundle, which may be null here.
     */
    @Override
    public void onCancel() {
        Bundle loginExtras = MixerBox.extras;
        MixerBox activeInstance = (MixerBox) value;
        AppUtils.navigateToPage(activeInstance, true, loginExtras, true);
    }

    /**
     * A login error is handled exactly like a cancel.
     */
    @Override
    public void onError(FacebookException exception) {
        Bundle loginExtras = MixerBox.extras;
        MixerBox activeInstance = (MixerBox) value;
        AppUtils.navigateToPage(activeInstance, true, loginExtras, true);
    }

    @Override
    public void onSuccess(Object loginResult) {
        // Marks the user logged in and stores the current access token under "facebooktoken", or
        // an empty string when no current token exists. The shared extras Bundle is created if it
        // is missing.
        LoginResult result = (LoginResult) loginResult;
        SettingsCache.setLogin(MixerBox.instance, true);
        Bundle extras = MixerBox.extras;
        if (extras == null) {
            MixerBox.extras = new Bundle();
        }

        String tokenKey = "facebooktoken";
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String token;
        if (accessToken == null) {
            token = "";
        } else {
            token = accessToken.getToken();
        }

        SettingsCache.putString(MixerBox.instance, tokenKey, token);
        MixerBox activity = MixerBox.instance;
        // extras is read again so that a Bundle created above becomes the target page handed to
        // loginWithFacebook.
        extras = MixerBox.extras;
        if (extras == null) {
            AppUtils.targetPage = new Bundle();
        } else {
            AppUtils.targetPage = extras;
        }

        AppUtils.loginWithFacebook(activity);
    }

    @Override
    public Object then(Task task) throws Exception {
        return ((Callable) this.value).call();
    }

    @Override
    public String toString() {
        String result;
        // Only kind 9 returns the accumulated key=value text; every other kind uses Object's
        // default string.
        switch (this.kind) {
            case 9:
                String text = ((StringBuilder) this.value).toString();
                Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
                result = text;
                return result;
            default:
                result = super.toString();
                return result;
        }
    }

    /**
     * Stores the breadcrumb sink that onResult uses; until this is called, events are dropped.
     */
    @Override
    public void setDelegate(WrappedReference delegate) {
        this.value = delegate;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    // Records the analytics event as a breadcrumb in the crash log.
    @Override
    public void onResult(Bundle eventData, String eventName) {
        // The event is logged as "$A$:" followed by the event JSON. Its timestamp is relative to
        // the reporter's start time, so a start of 1000 and a current time of 1500 give 500. The
        // write is queued on the controller's worker, and a JSON failure skips the event.
        WrappedReference delegate = (WrappedReference) this.value;

        if (delegate != null) {
            try {
                String logMessage = "$A$:" + buildEventJson(eventData, eventName);
                RequestContext reporter = delegate.wrapped;
                long timestamp = System.currentTimeMillis() - reporter.startTime;
                CallContext controller = reporter.controller;
                LogWriteTask task = new LogWriteTask(controller, timestamp, logMessage);
                controller.worker.submit(task);
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    @Override
    public Object get() {
        // Returns the package name of the provided Context. A null name throws
        // NullPointerException, because the caller expects a non-null value.
        Context context = (Context) ((ContextProvider) this.value).get();
        String packageName = context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }
}
