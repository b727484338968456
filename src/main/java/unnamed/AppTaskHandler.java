package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;

import lanmevia.mb32.MyApplication;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serving several unrelated roles, picked by the constructor and recorded in classId.
 * The meaning of primary, secondary and tertiary depends on which constructor ran. Each method
 * casts them to the types its own role expects, so calling a method meant for another role throws
 * ClassCastException.
 */
public final class AppTaskHandler implements ConnectionManagerApi, CompletionCallback, InstallReferrerStateListener, Callback,
        InstanceFactory, RestResponseHandler, ZipFileScanner {
    public final int classId;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public AppTaskHandler() {
        this.classId = 9;
    }

    /**
     * A null array adds nothing. An entry that cannot be read as a string is logged and skipped,
     * and the rest are still added, all with the same channel.
     */
    public static void addCachedOutcomes(ArrayList list, JSONArray influenceIds, int channel) {
        if (influenceIds != null) {
            int length = influenceIds.length();
            for (int i = 0; i < length; i++) {
                try {
                    String influenceId = influenceIds.getString(i);
                    list.add(new CachedUniqueOutcome(influenceId, channel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * params must hold at least one entry, because the first next() call throws
     * NoSuchElementException on an empty map. Keys go in as given and values are UTF-8
     * form-encoded. A null value gives "key=". Entries follow the map's iteration order. Example:
     * "/p" with {a:"x y", b:null} gives "/p?a=x+y&b=".
     */
    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        Map.Entry first = (Map.Entry) iterator.next();
        sb.append((String) first.getKey());
        sb.append("=");
        sb.append(first.getValue() != null ? URLEncoder.encode((String) first.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            sb.append("&");
            sb.append((String) next.getKey());
            sb.append("=");
            sb.append(next.getValue() != null ? URLEncoder.encode((String) next.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        // An existing query is extended with "&" unless the url already ends in one, so "/p?b=1"
        // becomes "/p?b=1&a=x+y".
        if (url.contains("?")) {
            return kotlin.jvm.internal.Intrinsics.stringPlus(url, !url.endsWith("&") ? "&".concat(query) : query);
        }
        return url + "?" + query;
    }

    /**
     * Depends on the order of InfluenceType: the first constant fills the direct body and the
     * second the indirect one. Any other constant changes nothing. Malformed ids throw
     * JSONException before source is touched.
     */
    public static void fillSourceBody(InfluenceType influenceType, SessionData directBody, SessionData indirectBody,
            String ids, SessionData source) throws JSONException {
        int ordinal = influenceType.ordinal();
        if (ordinal == 0) {
            directBody.secondary = new JSONArray(ids);
            if (source != null) {
                source.primary = directBody;
            }
        } else if (ordinal == 1) {
            indirectBody.secondary = new JSONArray(ids);
            if (source != null) {
                source.secondary = indirectBody;
            }
        }
    }

    /**
     * Same ordinal rule as fillSourceBody, but this fills primary and wraps the body in a new
     * SessionData. Returns null for any other InfluenceType.
     */
    public static SessionData createSourceBody(InfluenceType influenceType, SessionData directBody,
            SessionData indirectBody, String ids) throws JSONException {
        int ordinal = influenceType.ordinal();
        SessionData source = null;
        if (ordinal == 0) {
            directBody.primary = new JSONArray(ids);
            source = new SessionData(directBody, null, 1, false);
        } else if (ordinal == 1) {
            indirectBody.primary = new JSONArray(ids);
            source = new SessionData(null, indirectBody, 1, false);
        }
        return source;
    }

    @Override
    public hu0 getSchemeRegistry() {
        return (hu0) secondary;
    }

    @Override
    public void collectUsedNames(ZipFile file, HashSet names) throws IOException {
        HashSet found = new HashSet<>();
        SplitFileInfo info = (SplitFileInfo) this.secondary;
        Relay callback = new Relay(found, info, file, 13, false);
        ((UsedNameCollector) tertiary).collect(info, names, callback);
        ((Set) primary).addAll(found);
    }

    @Override
    public TimedFuture requestConnection(z00 route, Object state) {
        ConnectionPool pool = (ConnectionPool) this.tertiary;
        // Each request gets its own aborter, so aborting one wait does not touch other requests.
        WaitAborter aborter = new WaitAborter();
        InstallIdHolder request = new InstallIdHolder(pool, aborter, route, state);
        return new Relay(this, request, route, 11);
    }

    /**
     * First tries a direct upgrade of the notification channel, which only entry action 1 allows.
     * If that changed it, the old notification influence and every direct influence on the
     * channels are ended and those channels reset. Then unattributed channels move to indirect,
     * and every influence replaced along the way is sent as a session ending.
     */
    public void attemptSessionUpgrade(int entryAction, String directId) {
        Level2.debug("OneSignal SessionManager attemptSessionUpgrade with entryAction: "
                .concat(EntryActions.describe(entryAction)));
        SessionData trackers = (SessionData) this.primary;
        ChannelTracker notificationTracker;
        if (entryAction == 1) {
            notificationTracker = trackers.notificationTracker();
        } else {
            notificationTracker = null;
        }
        ArrayList channels = trackers.channelsForEntryAction(entryAction);
        ArrayList influences = new ArrayList<>();
        Influence lastInfluence;
        boolean updated;
        if (notificationTracker != null) {
            // Captured before updateChannel, which overwrites the tracker's type and ids.
            lastInfluence = notificationTracker.currentInfluence();
            updated = updateChannel(notificationTracker, InfluenceType.DIRECT,
                    directId == null ? notificationTracker.directId : directId, null);
        } else {
            updated = false;
            lastInfluence = null;
        }
        if (updated) {
            Level2.debug("OneSignal SessionManager attemptSessionUpgrade channel updated, search for ending direct influences on channels: "
                    + channels);
            influences.add(lastInfluence);
            for (ChannelTracker tracker : (ArrayList<ChannelTracker>) channels) {
                if (tracker.influenceType.isDirect()) {
                    influences.add(tracker.currentInfluence());
                    tracker.resetAndInitInfluence();
                }
            }
        }
        Level2.debug("OneSignal SessionManager attemptSessionUpgrade try UNATTRIBUTED to INDIRECT upgrade");
        for (ChannelTracker tracker : (ArrayList<ChannelTracker>) channels) {
            if (tracker.influenceType == InfluenceType.UNATTRIBUTED) {
                JSONArray lastIds = tracker.lastReceivedIds();
                // An empty id list leaves the channel unattributed, and entry action 3 never
                // upgrades it.
                if (lastIds.length() > 0 && entryAction != 3) {
                    // Taken before the update for the same reason as lastInfluence: the ending
                    // must carry the old state.
                    Influence influence = tracker.currentInfluence();
                    if (updateChannel(tracker, InfluenceType.INDIRECT, null, lastIds)) {
                        influences.add(influence);
                    }
                }
            }
        }
        ArrayList current = new ArrayList<>();
        current.add(trackers.notificationTracker());
        current.add(trackers.inAppMessageTracker());
        com.onesignal.z.b(6, "Trackers after update attempt: " + current.toString(), null);
        sendSessionEnding(influences);
    }

    @Override
    public void finalize() throws Throwable {
        // Only role 0, the connection manager, shuts its pool down. super.finalize still runs when
        // shutdown throws.
        switch (classId) {
            case 0:
                try {
                    shutdown();
                } finally {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    public void destroyAds() {
        // Each request's scope is cancelled even when it has no ad to destroy.
        for (AdHolder adRequest : (ArrayList<AdHolder>) tertiary) {
            Coroutines.cancel((kotlinx.coroutines.CoroutineScope) adRequest.scope);
            MaxInterstitialAd ad = (MaxInterstitialAd) adRequest.ad;
            if (ad == null) {
                continue;
            }
            ad.destroy();
        }
    }

    /**
     * A null value writes nothing. Lookup uses the exact runtime class, so a subclass of a
     * registered type with no entry of its own throws EncodeException.
     */
    public void encodeObject(Object value, ByteArrayOutputStream stream) throws IOException {
        Map encoders = (Map) this.primary;
        StreamEncoderContext context = new StreamEncoderContext(stream, encoders, (Map) secondary, (TypeEncoder) tertiary);
        if (value != null) {
            ValueEncoder encoder = (TypeEncoder) encoders.get(value.getClass());
            if (encoder == null) {
                throw new EncodeException("No encoder for " + String.valueOf(value.getClass()));
            }
            encoder.encode(value, context);
        }
    }

    /**
     * Plain GET with 10 s connect and read timeouts, sending the headers held in tertiary.
     * getInputStream throws for 4xx and 5xx statuses, so those surface as IOException, not as an
     * HttpResult. The stream and connection are closed in every case.
     */
    public HttpResult execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String url = buildUrl((String) primary, (Map) this.secondary);
            Log.isLoggable("FirebaseCrashlytics", 2);
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) ((HashMap) tertiary).entrySet()) {
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // The body is read as UTF-8 in chunks of up to 8192 chars until end of stream.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResult(responseCode, body);
    }

    /**
     * One influence per tracker. The order follows the concurrent map's iteration and is not
     * fixed.
     */
    public ArrayList getInfluences() {
        Collection trackers = ((ConcurrentHashMap) ((SessionData) primary).primary).values();
        ArrayList influences = new ArrayList<>(trackers.size());
        for (ChannelTracker tracker : (Iterable<ChannelTracker>) trackers) {
            influences.add(tracker.currentInfluence());
        }
        return influences;
    }

    @Override
    public Object construct() {
        try {
            return ((InstanceAllocator) primary).instantiate((Class) this.secondary);
        } catch (Exception e) {
            // Any allocation failure is rethrown unchecked, naming the generic type.
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) tertiary
                    + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * True as soon as any loaded ad reports ready. An empty list gives false.
     */
    public boolean hasReadyAd() {
        ArrayList adRequests = (ArrayList) this.tertiary;
        if (adRequests.isEmpty()) {
            return false;
        }
        for (AdHolder adRequest : (ArrayList<AdHolder>) adRequests) {
            MaxInterstitialAd ad = (MaxInterstitialAd) adRequest.ad;
            if (ad != null && ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onComplete() {
        com.onesignal.g0.l = null;
        Activity activity = (Activity) this.primary;
        InAppMessage message = (InAppMessage) this.secondary;
        com.onesignal.g0.g((InAppMessageContent) tertiary, message, activity);
    }

    @Override
    public void onFailure(String response) {
        Set clickedIds = ((com.onesignal.o) tertiary).m;
        String clickId = (String) this.primary;
        clickedIds.remove(clickId);
        ((InAppMessage) secondary).clickIds.remove(clickId);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        SettingsHolder callback = (SettingsHolder) this.primary;
        if (responseCode == 0) {
            try {
                // lets the RemoteException handler below compile
                if (false) {
                    throw (RemoteException) null;
                }
                CoroutineLauncher.launch(Coroutines.scopeOf(IoDispatcher.io), null,
                        new ReferrerFetchTask((InstallReferrerClient) this.secondary, (Context) tertiary, callback, null), 3);
            } catch (RemoteException e) {
                e.getMessage();
                callback.failWithMessage("install_referrer_RemoteException");
            } catch (IllegalStateException e) {
                e.getMessage();
                callback.failWithMessage("install_referrer_IllegalStateException");
            } catch (Exception e) {
                e.getMessage();
                callback.failWithMessage(kotlin.jvm.internal.Intrinsics.stringPlus("install_referrer_", e.getClass().getSimpleName()));
            }
        } else if (responseCode == 1) {
            callback.failWithMessage("install_referrer_SERVICE_UNAVAILABLE");
        } else if (responseCode == 2) {
            callback.failWithMessage("install_referrer_FEATURE_NOT_SUPPORTED");
        } else if (responseCode == 3) {
            callback.failWithMessage("install_referrer_DEVELOPER_ERROR");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        CrawlerInterceptor task = (CrawlerInterceptor) this.tertiary;
        if (code == 200 && response.body() != null) {
            // Starts empty so that a failure in string() takes the countdown path.
            String body = "";
            byte[] data;
            try {
                body = response.body().string();
                data = CrawlerInterceptor.compress(body);
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            if (!body.isEmpty() && data != null) {
                String url = HttpClient2.buildUrl((String) primary) + (String) this.secondary;
                NewsLoadCallback uploadCallback = new NewsLoadCallback(this, MyApplication.instance, 4);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), data);
                Request request = new Request.Builder().url(url).post(requestBody).header("User-Agent", "android")
                        .header("Content-Encoding", "gzip").build();
                HttpClient2.client.newCall(request).enqueue(uploadCallback);
            } else {
                task.latch.countDown();
            }
        } else {
            task.latch.countDown();
        }
    }

    @Override
    public void onSuccess(String response) {}

    public void handleInAppMessage(String messageId) {
        Level2.debug(kotlin.jvm.internal.Intrinsics.stringPlus("OneSignal SessionManager onInAppMessageReceived messageId: ", messageId));
        ChannelTracker tracker = ((SessionData) primary).inAppMessageTracker();
        // The id is stored before the reset so the new influence is built from it.
        tracker.saveLastId(messageId);
        tracker.resetAndInitInfluence();
    }

    public void sendSessionEnding(ArrayList influences) {
        Level2.debug("OneSignal SessionManager sendSessionEndingWithInfluences with influences: " + influences);
        // An empty list starts no thread. Otherwise the ending is sent on its own thread and the
        // caller does not wait.
        if (influences.size() > 0) {
            new Thread(new com.onesignal.y(this, influences), "OS_END_CURRENT_SESSION").start();
        }
    }

    /**
     * Returns false and leaves the tracker untouched when the new state matches the current one.
     * Otherwise it overwrites, persists and returns true.
     */
    public boolean updateChannel(ChannelTracker tracker, InfluenceType influenceType, String directId, JSONArray indirectIds) {
        if (influenceType.equals(tracker.influenceType)) {
            InfluenceType currentType = tracker.influenceType;
            String currentDirectId;
            if (!currentType.isDirect() || (currentDirectId = tracker.directId) == null || currentDirectId.equals(directId)) {
                // A matching non-indirect type counts as unchanged.
                if (currentType != InfluenceType.INDIRECT) {
                    return false;
                }
                JSONArray currentIds = tracker.indirectIds;
                // An indirect tracker with no stored ids counts as unchanged.
                if (currentIds == null || currentIds.length() <= 0) {
                    return false;
                }
                JSONArray previousIds = tracker.indirectIds;
                if (previousIds == null && indirectIds == null) {
                    return false;
                }
                // Ids are compared as sets of equal length. ["a","b"] against ["b","a"] is
                // unchanged, and ["a","b"] against ["a","c"] is changed. Duplicates are not
                // counted, so ["a","a"] against ["a","b"] is unchanged. A JSON read failure falls
                // through and counts as changed.
                if (previousIds != null && indirectIds != null && previousIds.length() == indirectIds.length()) {
                    try {
                        // unchanged when every previous id is among the new ids
                        boolean allFound = true;
                        for (int i = 0; i < previousIds.length() && allFound; i++) {
                            boolean found = false;
                            for (int j = 0; j < indirectIds.length(); j++) {
                                if (JsonUtil.normalize(previousIds.get(i)).equals(JsonUtil.normalize(indirectIds.get(j)))) {
                                    found = true;
                                    break;
                                }
                            }
                            allFound = found;
                        }
                        if (allFound) {
                            return false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        com.onesignal.z.b(6,
                "OSChannelTracker changed: " + tracker.getIdTag() + "\nfrom:\ninfluenceType: " + tracker.influenceType
                + ", directNotificationId: " + tracker.directId + ", indirectNotificationIds: " + tracker.indirectIds
                + "\nto:\ninfluenceType: " + influenceType + ", directNotificationId: " + directId
                + ", indirectNotificationIds: " + indirectIds, null);
        tracker.influenceType = influenceType;
        tracker.directId = directId;
        tracker.indirectIds = indirectIds;
        tracker.persist();
        SessionData trackers = (SessionData) this.primary;
        ArrayList current = new ArrayList<>();
        current.add(trackers.notificationTracker());
        current.add(trackers.inAppMessageTracker());
        com.onesignal.z.b(6, "Trackers changed to: " + current.toString(), null);
        return true;
    }

    /**
     * Shows at most one ad, the first ready one in list order. If none is ready, nothing happens.
     */
    public void showFirstReadyAd() {
        for (AdHolder adRequest : (ArrayList<AdHolder>) tertiary) {
            MaxInterstitialAd ad = (MaxInterstitialAd) adRequest.ad;
            if (ad == null || !ad.isReady()) {
                continue;
            }
            MaxInterstitialAd readyAd = (MaxInterstitialAd) adRequest.ad;
            if (readyAd != null) {
                readyAd.showAd();
            }
            break;
        }
    }

    @Override
    public void shutdown() {
        ConnectionPool connectionPool = (ConnectionPool) this.tertiary;
        connectionPool.lock.lock();
        try {
            if (!connectionPool.closed) {
                connectionPool.closed = true;
                Iterator it = connectionPool.freeEntries.iterator();
                while (it.hasNext()) {
                    ta entry = (ta) it.next();
                    it.remove();
                    connectionPool.closeEntry(entry);
                }
                Iterator it2 = connectionPool.leased.iterator();
                while (it2.hasNext()) {
                    ta entry = (ta) it2.next();
                    it2.remove();
                    connectionPool.closeEntry(entry);
                }
                Iterator it3 = connectionPool.waiters.iterator();
                while (it3.hasNext()) {
                    ConditionWaiter waiter = (ConditionWaiter) it3.next();
                    it3.remove();
                    if (waiter.waitingThread == null) {
                        throw new IllegalStateException("Nobody waiting on this object.");
                    }
                    waiter.condition.signalAll();
                }
                connectionPool.routes.clear();
            }
        } finally {
            connectionPool.lock.unlock();
        }
    }

    /**
     * Note the argument order, tertiary then primary, which differs from the other four-argument
     * constructor.
     */
    public AppTaskHandler(Object tertiary, Serializable primary, Object secondary, int classId) {
        this.classId = classId;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void releaseConnection(ConnectionCallbacks connection, long validDuration, TimeUnit timeUnit) {
        Args.check("Connection class mismatch, connection not obtained from this manager",
                connection instanceof ManagedConnection);
        ManagedConnection managed = (ManagedConnection) connection;
        if (managed.entry != null) {
            Args.check("Connection not obtained from this manager", managed.owner == this);
        }
        synchronized (managed) {
            ta entry = managed.entry;
            if (entry != null) {
                try {
                    // lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    if (managed.isOpen() && !managed.reusable) {
                        managed.closeConnection();
                    }
                } catch (IOException e) {
                    // closing failures are ignored; the entry is still released
                } finally {
                    // Read before detach so the pool gets the flag as it was at release.
                    boolean reusable = managed.reusable;
                    managed.detach();
                    ((ConnectionPool) this.tertiary).releaseEntry(entry, reusable, validDuration, timeUnit);
                }
            }
        }
    }

    public AppTaskHandler(Object primary, Object secondary, Object tertiary, int classId) {
        this.classId = classId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Blank ad unit ids are skipped. All ads are created and listed before any loadAd call, so
     * every request is in the list before any load callback can fire.
     */
    public AppTaskHandler(Activity activity, List adUnitIds, MaxAdListener listener) {
        this.classId = 5;
        this.primary = activity;
        this.secondary = listener;
        this.tertiary = new ArrayList<>();
        for (String id : (List<String>) adUnitIds) {
            if (Intrinsics.areEqual(id, "")) {
                continue;
            }
            AdHolder adRequest = new AdHolder();
            // Each ad's retries run in a scope of its own: a supervisor job without a parent on
            // the IO dispatcher.
            kotlin.coroutines.CoroutineContext scopeContext = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
            AppGlobals appGlobals = IoDispatcher.appGlobals;
            kotlin.coroutines.CoroutineContext context = IoDispatcher.io;
            // The dispatcher is added to the job's context unless it is the empty context.
            if (context != kotlin.coroutines.EmptyCoroutineContext.INSTANCE) {
                scopeContext = scopeContext.plus(context);
            }
            adRequest.scope = Coroutines.scopeOf(scopeContext);
            adRequest.timeout = 20000L;
            adRequest.adUnitId = id;
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adRequest.adUnitId, (Activity) this.primary);
            maxInterstitialAd.setListener(new Relay(adRequest, this, maxInterstitialAd, 6, false));
            adRequest.ad = maxInterstitialAd;
            ((ArrayList) this.tertiary).add(adRequest);
        }
        for (AdHolder adRequest : (ArrayList<AdHolder>) this.tertiary) {
            MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) adRequest.ad;
            if (maxInterstitialAd == null) {
                continue;
            }
            maxInterstitialAd.loadAd();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((CrawlerInterceptor) tertiary).latch.countDown();
    }

    public AppTaskHandler(Level2 logger, Level2 preferences, DatabaseHelper dbHelper) {
        this.classId = 8;
        this.primary = logger;
        this.secondary = dbHelper;
        this.tertiary = preferences;
    }

    /**
     * The header map starts empty, and execute sends only headers added to it later.
     */
    public AppTaskHandler(HashMap params, String url) {
        this.classId = 3;
        this.primary = url;
        this.secondary = params;
        this.tertiary = new HashMap<>();
    }

    /**
     * Role 0: a pooled connection manager. The scheme registry must not be null.
     */
    public AppTaskHandler(ConnectionParams params, hu0 schemeRegistry) {
        this.classId = 0;
        Args.notNull(schemeRegistry, "Scheme registry");
        this.primary = new ClassLogger(AppTaskHandler.class);
        this.secondary = schemeRegistry;
        new ConcurrentHashMap<>();
        Args.positive(2, "Defautl max per route");
        Relay relay = new Relay(schemeRegistry);
        this.tertiary = new ConnectionPool(relay, params);
    }

    /**
     * Role 2: creates instances without running a constructor. It tries
     * sun.misc.Unsafe.allocateInstance, then ObjectStreamClass.newInstance with Object's
     * constructor id, then ObjectInputStream.newInstance. The first lookup that succeeds is used,
     * and if all fail, construct gets an allocator that cannot create instances.
     */
    public AppTaskHandler(Class type, Type genericType) {
        this.classId = 2;
        this.secondary = type;
        this.tertiary = genericType;
        InstanceAllocator allocator;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Method method = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(method, unsafe);
        } catch (Exception e1) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                int constructorId = (Integer) declaredMethod.invoke(null, Object.class);
                Method newInstanceMethod = ObjectStreamClass.class
                        .getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                allocator = new ConstructorIdAllocator(newInstanceMethod, constructorId);
            } catch (Exception e2) {
                try {
                    Method declaredMethod = ObjectInputStream.class
                            .getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod.setAccessible(true);
                    allocator = new StreamInstanceAllocator(declaredMethod);
                } catch (Exception e3) {
                    allocator = new UnsupportedInstanceAllocator();
                }
            }
        }
        this.primary = allocator;
    }
}
