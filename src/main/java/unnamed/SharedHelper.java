/*
 * Packs many unrelated callbacks and helpers into one class that keeps its state in the single
 * untyped field value, whose real type depends on the constructor used or on the object handed to
 * SharedHelper(Object). Each method casts value to what it needs: a PersistableBundle for the
 * notification-job accessors, a tracker map for the session config selectors, a Set of key names
 * for redaction, a ByteBuffer for digesting, a MainPage for the OkHttp callbacks, and so on. A
 * method may therefore only be called on an instance built for it and throws ClassCastException
 * otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.DeadSystemException;
import android.os.PersistableBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.safedk.android.utils.Logger;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SharedHelper implements Store, InstanceCreator, BundleCallback, Interceptor, EventListener2, Callback, Notifier, Observer, ContextSupplier, FacebookCallback, Continuation, ChunkDigester {
    public static final RateLimiter defaultLimiter = new RateLimiter(1);
    public static volatile SharedHelper instance;
    /**
     * Sole state; its type is fixed at construction and every method casts it, so none of them
     * works on an instance set up for another.
     */
    public Object value;

    @Override
    public final void openNotificationSettings() {
        // Needs value to be an Activity.
        Activity context = (Activity) this.value;
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(268435456);
        intent.putExtra("app_package", context.getPackageName());
        // The ApplicationInfo is looked up once (128 is GET_META_DATA) and kept in the static
        // ChannelSymbols.cachedAppInfo for later calls; if it can't be had, the intent simply goes
        // without app_uid.
        ApplicationInfo applicationInfo = ChannelSymbols.cachedAppInfo;
        if (applicationInfo == null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                ChannelSymbols.cachedAppInfo = applicationInfo;
            } catch (RuntimeException e) {
                // A RuntimeException is swallowed only when caused by DeadSystemException; any
                // other is rethrown and no settings screen opens.
                if (!(e.getCause() instanceof DeadSystemException)) {
                    throw e;
                }
                applicationInfo = null;
            } catch (PackageManager.NameNotFoundException e) {
                // The app's own package is always installed; should it not be found, the intent
                // goes out without app_uid as well.
                applicationInfo = null;
            }
        }
        if (applicationInfo != null) {
            intent.putExtra("app_uid", applicationInfo.uid);
        }
        // The package name goes out under both "app_package" and the platform's EXTRA_APP_PACKAGE
        // key.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        safeStartActivity(context, intent);
        com.onesignal.m.b = true;
    }

    /**
     * 15 keeps a set holding "password", the Set shape writeValue redacts against; 16 keeps
     * LanguageState.current; any other number builds the map that selectSessionConfig and
     * selectFallbackConfig read, with one attributed and one unattributed tracker, each keyed by
     * its class name.
     */
    public SharedHelper(int i) {
        switch (i) {
            case 15:
                this.value = kotlin.collections.SetsKt.setOf("password");
                return;
            case 16:
                this.value = LanguageState.current;
                return;
            default:
                HashMap hashMap = new HashMap();
                this.value = hashMap;
                String unattributedName = UnattributedTimeTracker.class.getName();
                com.onesignal.d unattributed = new UnattributedTimeTracker();
                unattributed.a = 60L;
                unattributed.b = "GT_UNSENT_ACTIVE_TIME";
                hashMap.put(unattributedName, unattributed);
                String attributedName = AttributedTimeTracker.class.getName();
                com.onesignal.d attributed = new AttributedTimeTracker();
                attributed.a = 1L;
                attributed.b = "OS_UNSENT_ATTRIBUTED_ACTIVE_TIME";
                hashMap.put(attributedName, attributed);
                return;
        }
    }

    /**
     * Facebook login success; value must be a DownloadManager whose activity is a MainPage. The
     * token is saved as an empty string when there is no current access token, the player service
     * is unbound only if a binder is held, and the binder is cleared either way before user data
     * is reloaded with an empty target page.
     */
    @Override
    public final void onSuccess(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        DownloadManager downloadManager = (DownloadManager) this.value;
        SettingsCache.setLogin(downloadManager.getActivity(), true);
        ((MainPage) downloadManager.getActivity()).isOverlayShown = false;
        ((MainPage) downloadManager.getActivity()).releaseVideoResources();
        AppUtils.logAction(downloadManager.getActivity(), null, "ConnectFB");
        // The page-login event fires only when loginOrigin was 1; afterwards loginOrigin is left
        // at 1 whatever it held.
        if (downloadManager.loginOrigin == 1) {
            AppUtils.logEvent(null, "action:djs_page_login");
        }
        downloadManager.loginOrigin = 1;
        FragmentActivity activity = downloadManager.getActivity();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        SettingsCache.putString(activity, "facebooktoken", accessToken == null ? "" : accessToken.getToken());
        AppUtils.showLoadingDialog(downloadManager.getActivity(), downloadManager.getActivity().getResources().getString(R.string.dialog_loading), 1);
        MainPage mainPage = (MainPage) downloadManager.getActivity();
        if (mainPage.playerBinder != null) {
            mainPage.unbindService(mainPage.boundServiceConnection);
        }
        mainPage.playerBinder = null;
        Activity activity2 = downloadManager.getActivity();
        AppUtils.targetPage = new Bundle();
        AppUtils.reloadUserData(activity2);
    }

    /**
     * Encodes obj with the encoders held by the EncoderRegistry in value; an IOException is
     * swallowed and whatever text was written before it is returned.
     */
    public final String toJsonString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            EncoderRegistry encoderRegistry = (EncoderRegistry) this.value;
            JsonObjectWriter jsonObjectWriter = new JsonObjectWriter(stringWriter, encoderRegistry.objectEncoders, encoderRegistry.valueEncoders, encoderRegistry.defaultEncoder, encoderRegistry.optionEnabled);
            jsonObjectWriter.encodeValue(obj);
            jsonObjectWriter.ensureOpen();
            jsonObjectWriter.jsonWriter.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Needs the map from the default constructor branch. Returns the attributed tracker when any
     * Influence returned by its d() is attributed, else the unattributed one.
     */
    public final com.onesignal.d selectSessionConfig() {
        HashMap hashMap = (HashMap) this.value;
        com.onesignal.d config = (com.onesignal.d) hashMap.get(AttributedTimeTracker.class.getName());
        Iterator iterator = ((ArrayList<Influence>) config.d()).iterator();
        while (iterator.hasNext()) {
            if (((Influence) iterator.next()).influenceType.isAttributed()) {
                return config;
            }
        }
        return (com.onesignal.d) hashMap.get(UnattributedTimeTracker.class.getName());
    }

    public SharedHelper() {
    }

    /**
     * Same choice made from the given list: one attributed influence is enough, and an empty list
     * yields the unattributed tracker.
     */
    public final com.onesignal.d selectFallbackConfig(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((Influence) iterator.next()).influenceType.isAttributed()) {
                return (com.onesignal.d) ((HashMap) this.value).get(AttributedTimeTracker.class.getName());
            }
        }
        return (com.onesignal.d) ((HashMap) this.value).get(UnattributedTimeTracker.class.getName());
    }

    public SharedHelper(Object obj) {
        this.value = obj;
    }

    /**
     * Needs value to be an SdkConfig; name is the option that was given null.
     */
    public final void logInvalidConfig(String name) {
        ((SdkConfig) this.value).logger.warn("Invalid null value supplied to config." + name + ", ignoring");
    }

    /**
     * Serialises obj recursively through valueWriter. The order of tests matters: null, String,
     * Number and Boolean first, then Streamable before Date, Map or Collection, so an object that
     * is both is streamed by itself. Unknown types become "[OBJECT]" rather than failing.
     */
    public final void writeValue(Object obj, ValueWriter valueWriter, boolean redact) {
        if (obj == null) {
            valueWriter.writeNull();
        } else if (obj instanceof String) {
            valueWriter.writeString((String) obj);
        } else if (obj instanceof Number) {
            valueWriter.writeNumber((Number) obj);
        } else if (obj instanceof Boolean) {
            valueWriter.writeBoolean((Boolean) obj);
        } else if (obj instanceof Streamable) {
            ((Streamable) obj).toStream(valueWriter);
        } else if (obj instanceof Date) {
            valueWriter.writeString(DateFormatter.toIsoString((Date) obj));
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            valueWriter.beginObject();
            // Entries with non-String keys are skipped entirely, name and value alike; redact
            // carries into nested map values, but collections and arrays below a map pass false.
            entries:
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                if (key instanceof String) {
                    String str = (String) key;
                    valueWriter.writeName(str);
                    if (redact) {
                        // values under any of the configured keys are masked
                        Iterable iterable = (Iterable) (Set) this.value;
                        // Needs value to be a Set of key names, as built by constructor 15; each
                        // map key is checked with StringUtils.matchesKey against every name.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            for (String str2 : (Iterable<String>) iterable) {
                                if (StringUtils.matchesKey(str, str2)) {
                                    valueWriter.writeString("[REDACTED]");
                                    // Jumps to the next entry so the real value is not also
                                    // written after the mask.
                                    continue entries;
                                }
                            }
                        }
                    }
                    writeValue(entry.getValue(), valueWriter, redact);
                }
            }
            valueWriter.endObject();
        } else if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            valueWriter.beginArray();
            for (Object item : collection) {
                writeValue(item, valueWriter, false);
            }
            valueWriter.endArray();
        } else if (obj.getClass().isArray()) {
            valueWriter.beginArray();
            int length = Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                writeValue(Array.get(obj, i), valueWriter, false);
            }
            valueWriter.endArray();
        } else {
            valueWriter.writeString("[OBJECT]");
        }
    }

    /**
     * Wires a provider graph, each node wrapped by TaskExecutor.wrap. delegateHolder and
     * compositeHolder start empty so nodes built earlier can already reference them, and are
     * filled once the nodes they stand for exist, which closes the cycles in the graph.
     */
    public SharedHelper(ComponentBuilder componentBuilder) {
        ContextProvider contextProvider = new ContextProvider(componentBuilder);
        TaskExecutor contextHolderProvider = TaskExecutor.wrap(new ProviderHolder(contextProvider));
        TaskExecutor clientProvider = TaskExecutor.wrap(new ScopedProvider(contextProvider, contextHolderProvider, 0));
        TaskExecutor configProvider = TaskExecutor.wrap(AdRequestBase.factory);
        TaskExecutor storageProvider = TaskExecutor.wrap(new ScopedProvider(clientProvider, contextHolderProvider, 1));
        TaskExecutor serviceProvider = TaskExecutor.wrap(new ServiceFactory2(contextProvider, configProvider, storageProvider, 0));
        TaskExecutor contextFactoryProvider = TaskExecutor.wrap(new ProviderFactory3(contextProvider, 3));
        ProviderHolder delegateHolder = new ProviderHolder();
        TaskExecutor keyProvider = TaskExecutor.wrap(ProviderConstants.factory);
        TaskExecutor sessionProvider = TaskExecutor.wrap(new DelegatingProvider(clientProvider, delegateHolder, configProvider, keyProvider));
        ProviderHolder compositeHolder = new ProviderHolder();
        TaskExecutor moduleProvider = TaskExecutor.wrap(new ModuleProviderFactory(clientProvider, delegateHolder, compositeHolder, configProvider, storageProvider, 0));
        TaskExecutor clientFactoryProvider = TaskExecutor.wrap(new ProviderFactory2(clientProvider, 2));
        TaskExecutor clientSubProvider = TaskExecutor.wrap(new ProviderFactory3(clientProvider, 2));
        FileStore fileStore = new FileStore();
        fileStore.clientSupplier = clientProvider;
        fileStore.delegateHolder = delegateHolder;
        fileStore.sessionSupplier = sessionProvider;
        fileStore.keySupplier = keyProvider;
        fileStore.configSupplier = configProvider;
        fileStore.storageSupplier = storageProvider;
        TaskExecutor fileStoreProvider = TaskExecutor.wrap(fileStore);
        TaskExecutor scopedClientProvider = TaskExecutor.wrap(new ScopedProvider(clientProvider, delegateHolder, 2));
        TaskExecutor sessionModuleProvider = TaskExecutor.wrap(new ModuleProviderFactory(clientProvider, delegateHolder, sessionProvider, keyProvider, configProvider, 1));
        TaskExecutor delegateFactoryProvider = TaskExecutor.wrap(new ProviderFactory3(delegateHolder, 1));
        TaskExecutor sessionServiceProvider = TaskExecutor.wrap(new ServiceFactory2(sessionProvider, clientProvider, delegateFactoryProvider, 1));
        TaskExecutor sessionCompositeProvider = TaskExecutor.wrap(new CompositeProvider(sessionProvider, delegateHolder, moduleProvider, clientFactoryProvider, clientSubProvider, fileStoreProvider, scopedClientProvider, sessionModuleProvider, sessionServiceProvider, 1));
        TaskExecutor channelProvider = TaskExecutor.wrap(ChannelSymbols.factory);
        TaskExecutor contextUtilsProvider = TaskExecutor.wrap(ContextUtils.factory);
        TaskExecutor contextCompositeProvider = TaskExecutor.wrap(new CompositeProvider(contextProvider, sessionProvider, sessionCompositeProvider, delegateHolder, configProvider, channelProvider, keyProvider, contextUtilsProvider, storageProvider, 0));
        // Each holder may be filled only once; a second assignment throws.
        if (compositeHolder.provider != null) {
            throw new IllegalStateException();
        }
        compositeHolder.provider = contextCompositeProvider;
        TaskExecutor groupProvider = TaskExecutor.wrap(new ProviderGroup(contextFactoryProvider, compositeHolder, configProvider, contextProvider, contextHolderProvider, keyProvider, storageProvider));
        TaskExecutor contextDelegatingProvider = TaskExecutor.wrap(new DelegatingProvider(contextProvider, serviceProvider, groupProvider));
        if (delegateHolder.provider != null) {
            throw new IllegalStateException();
        }
        delegateHolder.provider = contextDelegatingProvider;
        TaskExecutor baseContextProvider = TaskExecutor.wrap(new ProviderFactory3(contextProvider, 0));
        TaskExecutor clientCompositeProvider = TaskExecutor.wrap(new CompositeProvider(clientProvider, delegateHolder, compositeHolder, baseContextProvider, sessionProvider, configProvider, channelProvider, keyProvider, storageProvider, 2));
        // This node is built but not kept.
        TaskExecutor.wrap(new ScopedProvider(clientCompositeProvider, contextProvider, 3));
        TaskExecutor contextSubProvider = TaskExecutor.wrap(new ProviderFactory2(contextProvider, 1));
        // value ends as the wrapped InstallIdHolder, the graph's outcome.
        this.value = TaskExecutor.wrap(new InstallIdHolder(contextProvider, clientProvider, clientCompositeProvider, contextSubProvider));
    }

    /**
     * The notification-job accessors below need value to be a PersistableBundle; isEnabled tells
     * whether android_notif_id was ever stored, since getIndex reads 0 for a missing key.
     */
    @Override
    public final boolean isEnabled() {
        return ((PersistableBundle) this.value).containsKey("android_notif_id");
    }

    public SharedHelper(Context context, int i) {
        switch (i) {
            case 12:
                StringBuilder sb = SharedStringBuilder.builder;
                // Chooses the large memory class when FLAG_LARGE_HEAP (1048576) is set; the
                // multiply is done in long. With a 192 MB class: 192 * 1048576 / 7 = 28760941
                // bytes.
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // a seventh of the app's memory class, in bytes
                this.value = new MemoryCache((int) (((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L));
                return;
            default:
                // Other values keep a LazyHolder over the Volley queue provider, which addToQueue
                // reads.
                VolleyQueueProvider volleyQueueProvider = new VolleyQueueProvider(context, 1);
                this.value = new LazyHolder(volleyQueueProvider);
                return;
        }
    }

    /**
     * Needs value to be a ByteBuffer shared by callers. Its limit and position are moved under its
     * lock, and slice() then gives a view of just that range with its own position, so the digests
     * can run outside the lock: offset 100 and length 50 feed bytes 100 to 149 to every digest.
     */
    @Override
    public final void updateDigests(MessageDigest[] digestArr, long offset, int length) {
        ByteBuffer byteBuffer;
        synchronized (this.value) {
            // The limit is set first, so an offset past an earlier call's limit is accepted.
            ((Buffer) this.value).limit(((int) offset) + length);
            ((Buffer) this.value).position((int) offset);
            byteBuffer = ((ByteBuffer) this.value).slice();
        }
        // Each digest consumes the slice, so its position is reset to 0 before each update.
        for (MessageDigest digest : digestArr) {
            ((Buffer) byteBuffer).position(0);
            digest.update(byteBuffer);
        }
    }

    @Override
    public final long getTotalSize() {
        // Capacity, not limit, so the limits set by updateDigests don't change the reported size.
        return (long) ((ByteBuffer) this.value).capacity();
    }

    @Override
    public final Integer getIndex() {
        return Integer.valueOf(((PersistableBundle) this.value).getInt("android_notif_id"));
    }

    /**
     * A missing timestamp reads as 0.
     */
    @Override
    public final Long getCount() {
        return Long.valueOf(((PersistableBundle) this.value).getLong("timestamp"));
    }

    @Override
    public final void setCount(Long timestamp) {
        ((PersistableBundle) this.value).putLong("timestamp", timestamp);
    }

    @Override
    public final boolean isReady() {
        return PlaybackBundleHelper.isRestoring((PersistableBundle) this.value);
    }

    @Override
    public final void onResult(Bundle bundle) {
        ((AnalyticsLogger) ((AnalyticsHolder) this.value)).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final Object then(Task task) {
        // Copies the finished task's outcome onto the TaskCompletionSource held by the
        // MultiTaskRunnable in value; the continuation's own result is always null.
        if (task.isSuccessful()) {
            ((TaskCompletionSource) ((MultiTaskRunnable) this.value).target).setResult(task.getResult());
        } else {
            ((TaskCompletionSource) ((MultiTaskRunnable) this.value).target).setException(task.getException());
        }
        return null;
    }

    /**
     * Needs value to be an SdkConfig. Negative values are logged and leave launchDuration
     * unchanged; zero is accepted.
     */
    public final void setLaunchDurationMillis(long millis) {
        SdkConfig sdkConfig = (SdkConfig) this.value;
        if (millis < 0) {
            sdkConfig.logger.warn("Invalid configuration value detected. Option launchDurationMillis should be a positive long value." + "Supplied value is " + millis);
            return;
        }
        sdkConfig.launchDuration = millis;
    }

    @Override
    public final Object createEnumSet() {
        // Needs value to be a Type. EnumSet<Color>, a parameterized type with a Class argument,
        // gives an empty EnumSet of Color; a raw type, or a wildcard or type-variable argument,
        // throws.
        Type type = (Type) this.value;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            StringBuilder stringBuilder = new StringBuilder("Invalid EnumSet type: ");
            stringBuilder.append(type.toString());
            throw new RuntimeException8(stringBuilder.toString());
        }
        StringBuilder stringBuilder2 = new StringBuilder("Invalid EnumSet type: ");
        stringBuilder2.append(type.toString());
        throw new RuntimeException8(stringBuilder2.toString());
    }

    /**
     * Needs the LazyHolder built by the Context constructor's default branch; its getValue
     * supplies the RequestQueue.
     */
    public final void addToQueue(Request request) {
        ((RequestQueue) ((LazyHolder) this.value).getValue()).add(request);
    }

    /**
     * Same as DialogButtonListener2's helper but for any Context: logs, then ignores a null
     * intent.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final String getLabel() {
        return ((PersistableBundle) this.value).getString("json_payload");
    }

    @Override
    public final void setLabel(String str) {
        ((PersistableBundle) this.value).putString("json_payload", str);
    }

    @Override
    public final Object get() {
        // Builds a scheduler config from the Clock supplied by value, with one entry per Priority.
        // DEFAULT gets 30000 ms and 86400000 ms (one day), HIGHEST 1000 ms and one day, VERY_LOW
        // one day and one day plus the DEVICE_IDLE flag; the values are passed to d9 as given.
        Clock clock = (Clock) ((ValueSupplier) this.value).get();
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new d9(Long.valueOf(30000), Long.valueOf(86400000), emptySet));
        priority = Priority.HIGHEST;
        emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new d9(Long.valueOf(1000), Long.valueOf(86400000), emptySet));
        priority = Priority.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        Set idleFlags = DesugarCollections.unmodifiableSet(new HashSet(Arrays.asList(yt0.DEVICE_IDLE)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Long day = Long.valueOf(86400000);
        hashMap.put(priority, new d9(day, day, idleFlags));
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Passes only while Priority has no more constants than the three configured above.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new c9(clock, hashMap);
    }

    @Override
    public final Object getPayload() {
        return (PersistableBundle) this.value;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Needs value to be a MainPage. OkHttp calls this off the main thread, so the token clear
        // happens here and the UI follow-up is posted with runOnUiThread; lastAccount is cleared
        // even when clearToken fails.
        MainPage mainPage = (MainPage) this.value;
        try {
            GoogleAuthUtil.clearToken(mainPage, mainPage.lastAccount);
        } catch (GoogleAuthException | IOException e) {
            e.printStackTrace();
        }
        mainPage.lastAccount = null;
        mainPage.runOnUiThread(new AppUtils5(mainPage, 0));
    }

    @Override
    public final void setPrivacyConsent() {
        com.onesignal.m.c(false);
    }

    @Override
    public final void onEvent(FlagSet2 flagSet2) {
        // value must be the Intent that started the wakeful work; completing it releases its wake
        // lock. The event itself is not read.
        WakefulBroadcastReceiver.completeWakefulIntent((Intent) this.value);
    }

    @Override
    public final String getOsLanguage() {
        // Reads the stored OS language, falling back to "en" when none is saved.
        String str = PrefsReader.instance;
        return PrefsReader.getString(str, "PREFS_OS_LANGUAGE", "en");
    }

    /**
     * Facebook login cancel and error are both ignored.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException facebookException) {
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // On network failure only the UI step runs, with 1 where onResponse passes 0; the token
        // and lastAccount are left as they are.
        MainPage mainPage = (MainPage) this.value;
        mainPage.runOnUiThread(new AppUtils5(mainPage, 1));
    }
}
