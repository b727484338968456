/*
 * Each method here casts the three untyped slots to whatever its role needs, and the constructor
 * that built the object decides what sits in each slot and which kind is recorded. Only cancel and
 * getWithTimeout branch on kind; every other method assumes the slots were filled for its own
 * role. The roles include an HTTP connection operator that tries each resolved address and can
 * layer a socket over an open one, the lease step of a single-connection manager and of a pool
 * whose waits cancel can abort, reflective field access, zip entry extraction, a connectivity
 * monitor, a push payload dispatcher, an interstitial ad listener with backoff retries, a task
 * continuation and an outcome manager factory. A Relay used in a role its constructor did not
 * prepare fails at the first slot cast, or at the first use of a slot left null.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.onesignal.FCMBroadcastReceiver;

import j$.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructors differ in which argument lands in which slot, so a role's methods only find
 * their objects where they cast them if the object was built with the constructor meant for that
 * role.
 */
public class Relay implements TimedFuture, ServiceControl, SuccessContinuation, EventListener2, MaxAdListener, FileCallback {
    // selects the role this instance plays; the three slots below hold that role's state
    public final int kind;
    /**
     * The only slot not declared final, though the code here assigns it only in constructors.
     */
    public Object tertiary;
    public final Object primary;
    public final Object secondary;

    /**
     * Builds the connection operator role (kind 0): secondary is the fallback scheme registry used
     * by both open methods when the HTTP context carries none, and primary holds a logger tagged
     * with this class.
     */
    public Relay(hu0 schemeRegistry) {
        kind = 0;
        primary = new Logger2(Relay.class);
        dm.t(schemeRegistry, "Scheme registry");
        secondary = schemeRegistry;
        tertiary = new Level2(26);
    }

    private final void clearState() {

    }

    /**
     * Tries the host's resolved addresses in order and returns after the first successful connect,
     * so later addresses are never touched. A ConnectException or fh on any address but the last
     * moves on to the next address; on the last one it propagates. Any other IOException,
     * including the InterruptedIOException thrown on shutdown, stops the loop at once.
     */
    public void openSocketConnection(an paramManagedClientConnection, HostAddress paramHttpHost,
                                     InetAddress paramInetAddress, zz paramHttpContext, m00 paramHttpParams) throws IOException {
        dm.t(paramManagedClientConnection, "Connection");
        dm.t(paramHttpHost, "Target host");
        dm.t(paramHttpParams, "HTTP parameters");
        Preconditions3.check("Connection must not be open", !((an) paramManagedClientConnection).k);
        // A registry stored in the context under "http.scheme-registry" overrides the one given to
        // the constructor.
        hu0 localObject = (hu0) paramHttpContext.a("http.scheme-registry");
        if (localObject == null) {
            localObject = (hu0) secondary;
        }

        // The scheme entry supplies both the socket factory and the default port used below.
        ServerEndpoint localHttpHost = localObject.a(paramHttpHost.schemeName);
        ProtocolSocketFactory localSchemeSocketFactory = localHttpHost.socketFactory;

        // resolve every address of the target host
        InetAddress[] localInetAddresses = InetAddress.getAllByName(paramHttpHost.hostName);
        int p = paramHttpHost.port;
        // A port of zero or less means the host named none, so the scheme's port is used; for
        // example, port -1 with a scheme port of 443 connects to 443.
        if (p <= 0) {
            p = localHttpHost.port;
        }

        for (int i2 = 0; i2 < localInetAddresses.length; i2++) {
            InetAddress localInetAddress = localInetAddresses[i2];
            boolean last = i2 == localInetAddresses.length - 1;

            // 获取socket
            Socket sock = localSchemeSocketFactory.createSocket(paramHttpParams);
            // 判断socket是否已打开连接
            Preconditions3.check("Connection is already open", !((an) paramManagedClientConnection).k);

            // 连接的socket
            ((an) paramManagedClientConnection).p = sock;

            if (((an) paramManagedClientConnection).r == true) {
                sock.close();
                throw new InterruptedIOException("Connection already shutdown");
            }

            HttpHostAddress localInetSocketAddress1 = new HttpHostAddress(paramHttpHost, localInetAddress, p);
            InetSocketAddress localInetSocketAddress2 = null;
            // Binding to the given local address uses port 0, letting the system choose any free
            // local port.
            if (paramInetAddress != null) {
                localInetSocketAddress2 = new InetSocketAddress(paramInetAddress, 0);
            }

            try {
                Socket connsock = localSchemeSocketFactory.connectSocket(sock, localInetSocketAddress1, localInetSocketAddress2, paramHttpParams);
                // The factory may return a different socket from connectSocket; if so, the
                // returned one replaces the stored socket and the same open and shutdown checks
                // run again on it.
                if (sock != connsock) {
                    sock = connsock;
                    // 判断socket是否已打开连接
                    Preconditions3.check("Connection is already open", !((an) paramManagedClientConnection).k);
                    // 连接的socket
                    ((an) paramManagedClientConnection).p = sock;

                    if (((an) paramManagedClientConnection).r == true) {
                        sock.close();
                        throw new InterruptedIOException("Connection already shutdown");
                    }
                }

                // configure socket
                setSocketOptions(sock, paramHttpParams);

                // ssl加密socket
                boolean secure = localSchemeSocketFactory.isSecure(sock);
                Preconditions3.check("Connection is already open", !((an) paramManagedClientConnection).k);
                ((an) paramManagedClientConnection).q = secure;
                ((an) paramManagedClientConnection).k(((an) paramManagedClientConnection).p, paramHttpParams);
                return;
            } catch (ConnectException e) {
                if (last) {
                    throw e;
                }
            } catch (fh connectTimeout) {
                if (last) {
                    throw connectTimeout;
                }
            }
        }
    }


    /**
     * Applies three parameters: TCP_NODELAY defaults to true, the read timeout comes from
     * Preconditions3.getSoTimeout, and "http.socket.linger" defaults to -1, which leaves linger
     * untouched. A value of 0 calls setSoLinger(false, 0), turning linger off; a positive value
     * such as 5 calls setSoLinger(true, 5).
     */
    public static void setSocketOptions(Socket paramSocket, m00 paramHttpParams)
            throws SocketException {
        dm.t(paramHttpParams, "HTTP parameters");
        HttpParamsExt localHttpParams = (HttpParamsExt) paramHttpParams;

        // http.tcp.nodelay
        paramSocket.setTcpNoDelay(localHttpParams.getBoolean("http.tcp.nodelay", true));

        paramSocket.setSoTimeout(Preconditions3.getSoTimeout(paramHttpParams));

        // http.socket.linger
        // -1
        int lingerTime = localHttpParams.getInt(-1, "http.socket.linger");
        if (lingerTime >= 0) {
            boolean bool = lingerTime > 0;
            paramSocket.setSoLinger(bool, lingerTime);
        }
    }

    /**
     * Kind 1 has nothing to cancel. Every other kind treats primary as the pending pool request
     * and marks it aborted while holding the pool's lock, the same lock getWithTimeout holds while
     * it creates and awaits its waiter.
     */
    @Override
    public void cancel() {
        switch (this.kind) {
            case 1:
                return;
            default:
                final ReentrantLock lock = ((ConnectionPool) ((InstallIdHolder) primary).pool).lock;
                lock.lock();
                try {
                    WaitAborter cb = (WaitAborter) ((InstallIdHolder) primary).callback;
                    // The flag is set even when no waiter exists yet; getWithTimeout checks it
                    // when it creates its waiter and signals that waiter at once, so a cancel that
                    // comes before the wait still takes effect.
                    cb.aborted = true;
                    // wake the thread that is waiting for a pooled connection, if any
                    final ConditionWaiter cond = (ConditionWaiter) cb.waiter;
                    if (cond != null) {
                        cond.interrupted = true;
                        cond.condition.signalAll();
                    }
                } finally {
                    lock.unlock();
                }
                return;
        }
    }

    /**
     * Reads the field held in secondary from the object in primary and casts it to the class in
     * tertiary. Both an access failure and a failed cast (ClassCastException) are wrapped in
     * FieldAccessException, which carries the original exception.
     */
    public Object getFieldValue() {

        Object obj = this.primary;
        java.lang.reflect.Field field = (java.lang.reflect.Field) secondary;
        Class type = (Class) tertiary;
        try {
            return type.cast(field.get(obj));
        } catch (Exception e) {
            String name = field.getName();
            String name_str = obj.getClass().getName();
            String nameStr = type.getName();
            final StringBuilder sb_ = new StringBuilder();
            String exc_msg = sb_.append("Failed to get value of field ")
                    .append(name).append(" of type ")
                    .append(name_str)
                    .append(" on object of type ")
                    .append(nameStr).toString();
            throw new FieldAccessException(exc_msg, e);
        }
    }

    /**
     * Kind 1 leases the single connection of a ConnectionManager and ignores the timeout. Every
     * other kind leases an entry from a ConnectionPool, waiting for up to the timeout when the
     * pool has nothing to give.
     */
    @Override
    public ConnectionCallbacks getWithTimeout(long timeout, TimeUnit unit) throws InterruptedException, MessageException {
        switch (this.kind) {
            case 1:

                z00 rp = (z00) primary;
                final ConnectionManager cm = (ConnectionManager) tertiary;

                dm.t(rp, "Route");
                ConnectionHandle connectionCallbacks;
                // Locking the manager makes the shutdown check, the route comparison and the
                // recording of the active handle a single step against other callers.
                synchronized (cm) {
                    Preconditions3.check("Connection manager has been shut down", !cm.shutdownRequested);

                    // Only one handle may be out at a time: activeConnection stays set until it is
                    // released, so a second call before release fails this check.
                    Preconditions3.check("Invalid use of BasicClientConnManager: connection still allocated.\nMake sure to release the connection before allocating another one.",
                            cm.activeConnection == null);


                    // A held connection for a different route cannot be reused; it is closed and
                    // dropped, and a failed close is ignored because the holder is cleared anyway.
                    if (cm.pooledConnection != null && !((z00) cm.pooledConnection.route).equals(rp)) {
                        ConnectionHolder connectionHolder = cm.pooledConnection;
                        an httpConnection = (an) connectionHolder.connection;
                        try {
                            httpConnection.close();
                        } catch (IOException iOException) {
                            // the connection is discarded either way
                        }
                        cm.pooledConnection = null;
                    }


                    if (cm.pooledConnection == null) {
                        // Each new holder takes the next value of the shared idCounter as its id;
                        // with the counter at 7 the id is "7" and the counter moves to 8.
                        String t = Long.toString(ConnectionManager.idCounter.getAndIncrement());
                        cm.connectionFactory.getClass();
                        an httpConnection2 = new an();

                        cm.pooledConnection = new ConnectionHolder(cm.log, t, rp,
                                httpConnection2,
                                TimeUnit.MILLISECONDS);
                    }

                    final long now = System.currentTimeMillis();
                    // An expired connection is closed, but its holder is kept and its tracker
                    // reset, so the same holder is handed out again below.
                    if (cm.pooledConnection.isExpired(now)) {
                        ConnectionHolder expiredHolder = cm.pooledConnection;
                        an conn = (an) expiredHolder.connection;
                        try {
                            conn.close();
                        } catch (IOException iOException) {
                            // the connection is discarded either way
                        }

                        cm.pooledConnection.tracker.reset();
                    }

                    final Relay operator = cm.connectionFactory;
                    final ConnectionHandle callbacks = new ConnectionHandle(cm, operator, cm.pooledConnection);
                    cm.activeConnection = callbacks;

                    connectionCallbacks = callbacks;
                }
                return connectionCallbacks;
            default:
                dm.t((z00) secondary, "Route");

                InstallIdHolder holder = (InstallIdHolder) this.primary;
                ConnectionPool connectionPool = (ConnectionPool) holder.pool;
                z00 httpRoute = (z00) holder.route;
                Object state = holder.state;
                WaitAborter consentCallback = (WaitAborter) holder.callback;
                ta poolEntry = null;
                // A positive timeout becomes an absolute deadline, e.g. 2 SECONDS requested at
                // time T gives T + 2000 ms. Zero or a negative timeout gives a null deadline, and
                // the timeout exception below can then never be thrown.
                Date date = timeout > 0 ? new Date(System.currentTimeMillis() + unit.toMillis(timeout)) : null;
                final ReentrantLock lock = connectionPool.lock;
                lock.lock();
                ConditionWaiter waiter;
                try {
                    RouteEntry routeEntry = connectionPool.getRouteEntry(httpRoute);

                    waiter = null;
                    while (poolEntry == null) {
                        // Checked on every pass, so a pool closed while this thread was waiting
                        // stops the loop at its next wake-up.
                        Preconditions3.check("Connection pool shut down", !connectionPool.closed);
                        poolEntry = connectionPool.takeFreeEntry(routeEntry, state);
                        if (poolEntry != null) {
                            break;
                        }

                        // Remaining room on the route is its maximum minus its leased count; with
                        // a maximum of 2 and 2 leased it is 0.
                        final boolean hasCapacity = routeEntry.limits.getMaxForRoute(routeEntry.route) - routeEntry.leasedCount > 0;
                        if (hasCapacity && connectionPool.connectionCount < connectionPool.maxConnections) {
                            poolEntry = connectionPool.createEntry(routeEntry, connectionPool.operator);
                        } else if (!hasCapacity || connectionPool.freeEntries.isEmpty()) {
                            // One waiter serves every round of waiting; it is published on the
                            // request so cancel can reach it.
                            if (waiter == null) {
                                Condition condition = lock.newCondition();
                                waiter = new ConditionWaiter(condition);
                                consentCallback.waiter = waiter;
                                if (consentCallback.aborted == true) {
                                    waiter.interrupted = true;
                                    waiter.condition.signalAll();
                                }
                            }
                            boolean success;
                            try {
                                // The waiter sits in the route's list and the pool's list only
                                // while it waits, and the finally block removes it from both even
                                // when the wait ends in an exception.
                                routeEntry.waiters.add(waiter);
                                connectionPool.waiters.add(waiter);
                                success = waiter.await(date);
                            } finally {
                                routeEntry.waiters.remove(waiter);
                                connectionPool.waiters.remove(waiter);
                            }
                            // The wait only fails when await reported failure and the deadline has
                            // passed; any other wake-up goes back around the loop and tries again.
                            if (!success && date != null && date.getTime() <= System.currentTimeMillis()) {
                                throw new MessageException("Timeout waiting for connection from pool");
                            }
                        } else {
                            // the route still has room: make space by closing a free connection
                            connectionPool.dropOldestFreeEntry();
                            routeEntry = connectionPool.getRouteEntry(httpRoute);
                            poolEntry = connectionPool.createEntry(routeEntry, connectionPool.operator);
                        }
                    }
                } finally {
                    lock.unlock();
                }

                // The managed connection is built after the lock is released; it wraps the leased
                // entry for the manager in tertiary and is marked reusable.
                AppTaskHandler manager = (AppTaskHandler) tertiary;
                final ManagedConnection connCallbacks = new ManagedConnection(manager, poolEntry.b);
                connCallbacks.entry = poolEntry;
                connCallbacks.reusable = true;
                return connCallbacks;
        }
    }


    /**
     * Writes through the field in secondary on the object in primary; tertiary only supplies a
     * class name for the failure message, and any failure is rethrown wrapped in
     * FieldAccessException.
     */
    public void setFieldValue(final Object object) {
        final Object obj2 = this.primary;
        final Field field = (Field) this.secondary;
        try {
            field.set(obj2, object);
        } catch (final Exception ex) {
            final String name = field.getName();
            final String name2 = obj2.getClass().getName();
            final String name3 = ((Class<Object>) tertiary).getName();

            final String exc_msg = new StringBuilder().append("Failed to set value of field ").append(name)
                    .append(" of type ").append(name2).append(" on object of type ").append(name3).toString();
            throw new FieldAccessException(exc_msg, ex);
        }
    }


    /**
     * Every output file is added to the set in primary, including those not written because
     * onlyExtractIfExist is true. Otherwise the entry is read from the ZipFile in tertiary and
     * written over any existing file, 4096 bytes at a time.
     */
    @Override
    public void onFile(final ZipEntryHolder zipEntryHolder, File outputFile, final boolean onlyExtractIfExist) throws IOException {
        final Set<File> extractedFiles = ((Set<File>) this.primary);

        extractedFiles.add(outputFile);
        if (!onlyExtractIfExist) {
            SplitFileInfo splitManifest = (SplitFileInfo) secondary;
            String splitManifestName = splitManifest.splitId;
            String splitSourceApkFileName = splitManifest.splitFile.getAbsolutePath();
            ZipEntry zipEntry = zipEntryHolder.entry;
            String zipEntryApkFilename = zipEntry.getName();
            String outputFileName = outputFile.getAbsolutePath();
            byte[] buffer = new byte[4096];
            if (outputFile.exists()) {
                outputFile.delete();
            }
            final InputStream inputStream = ((ZipFile) tertiary).getInputStream(zipEntry);
            try {
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                try {
                    // Write permission is removed for the owner and then for everyone only after
                    // the output stream has been opened, and the copy below writes through that
                    // open stream.
                    outputFile.setWritable(false, true);
                    outputFile.setWritable(false, false);
                    int bytesRead;
                    // read returns -1 at the end of the entry, which ends the loop; it cannot
                    // return 0 here because the buffer is not empty.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (Throwable e1) {
                    try {
                        outputStream.close();
                    } catch (Throwable e2) {
                        n50.H(e1, e2);
                    }
                    throw e1;
                }
                outputStream.close();
            } catch (Throwable e1) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e2) {
                        n50.H(e1, e2);
                    }
                }
                throw e1;
            }
            inputStream.close();
        }
    }

    /**
     * Clears field p of the object in tertiary and logs the result. A result of 3 when the message
     * data requires location shows a dialog and returns, leaving the next step to the dialog's OK
     * handler, which receives the same object, data and list; any other case goes straight to F.
     */
    public void onPromptHandled(int result) {
        final com.onesignal.o f = (com.onesignal.o) this.tertiary;
        f.p = null;
        int m = result;
        String v = "IAM prompt to handle finished with result: ".concat(be0.H(m));
        f.c_3.getClass();
        Level2.debug(v);
        NotificationData notificationData = (NotificationData) this.primary;
        final List list = (List) this.secondary;
        if (notificationData.requiresLocation && m == 3) {
            final String s = com.onesignal.z.b_3.getString(StringResourceIds.location_permission_missing_title);
            final String s2 = com.onesignal.z.b_3.getString(StringResourceIds.location_permission_missing_message);
            new AlertDialog.Builder(com.onesignal.z.k()).setTitle(s).setMessage(s2).setPositiveButton(android.R.string.ok, new DialogClickHandler2(f, notificationData, list, 0)).show();
            return;
        }
        f.F(notificationData, list);
    }

    @Override
    public void registerForNetworkChanges() {
        // Registers the listener in primary on the context in secondary for connectivity change
        // broadcasts; both slots are filled by the kind 2 constructor.
        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Preconditions2.registerReceiver((Context) this.secondary, (NetworkChangeListener) this.primary, filter, null);

    }

    /**
     * True only when there is an active network that is connected or connecting; no active
     * network, or a NullPointerException while asking, gives false.
     */
    @Override
    public boolean hasNetworkConnection() {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) this.tertiary).getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (NullPointerException unused) {
            return false;
        }
    }

    @Override
    public String retrieveNetworkAccessState() {
        String str;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) this.tertiary).getActiveNetworkInfo();
            Integer type = networkInfo == null ? null : networkInfo.getType();
            if (type == null) {
                return "none";
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and 9 is TYPE_ETHERNET; any other type, for
            // example 0 (TYPE_MOBILE), is reported as "cellular".
            if (type.intValue() == 1) {
                return "wifi";
            }
            if (type.intValue() == 9) {
                return "ethernet";
            }
            return "cellular";
        } catch (NullPointerException unused) {
            str = "none";
        }
        return str;
    }

    /**
     * Wraps the socket of an already open connection in a layered socket for the target host. The
     * registry is found the same way as when opening, the scheme's factory must be an eu0, and a
     * port of zero or less falls back to the scheme's port. The connection is then handed the
     * layered socket together with the secure flag the factory reports for it.
     */
    public void openLayeredConnection(an paramManagedClientConnection, HostAddress paramHost, zz paramHttpContext, m00 paramHttpParams) throws IOException {
        dm.t(paramManagedClientConnection, "Connection");
        dm.t(paramHost, "Target host");
        dm.t(paramHttpParams, "Parameters");

        Preconditions3.check("Connection must be open", ((an) paramManagedClientConnection).k);

        hu0 schemeRegistry = (hu0) paramHttpContext.a("http.scheme-registry");
        if (schemeRegistry == null) {
            schemeRegistry = (hu0) secondary;
        }

        ServerEndpoint schemeWrapper = schemeRegistry.a(paramHost.schemeName);
        Preconditions3.check("Socket factory must implement SchemeLayeredSocketFactory", schemeWrapper.socketFactory instanceof eu0);
        eu0 sf = (eu0) schemeWrapper.socketFactory;
        Socket layeredSocket = sf.createLayeredSocket(((an) paramManagedClientConnection).p, paramHost.hostName, paramHost.port <= 0 ? schemeWrapper.port : paramHost.port, paramHttpParams);
        setSocketOptions(layeredSocket, paramHttpParams);
        boolean isSecureSocket = sf.isSecure(layeredSocket);
        ((an) paramManagedClientConnection).E(layeredSocket, paramHost, isSecureSocket, paramHttpParams);
    }


    @Override
    public void onEvent(FlagSet2 f) {
        final EventListener2 z2 = (EventListener2) this.primary;
        // When the flag set is available the event goes straight to the listener in primary and
        // none of the bundle handling runs.
        if (f != null && f.isAvailable()) {
            z2.onEvent(f);
            return;
        }
        final Context context = (Context) this.secondary;
        final Bundle bundle = (Bundle) this.tertiary;
        final String concat = "startFCMService from: " + String.valueOf(context) + " and bundle: " + bundle;
        com.onesignal.z.b(6, concat, null);
        // A missing key reads as the empty string; a value with leading spaces before an https
        // prefix still counts as remote once trimmed. The "bicon" value is only read when "licon"
        // is not remote.
        final String trim = bundle.getString("licon", "").trim();
        String trim2;
        // without remote images the payload is processed right here instead of in a service
        if (!trim.startsWith("http://") && !trim.startsWith("https://")
                && !(trim2 = bundle.getString("bicon", "").trim()).startsWith("http://") && !trim2.startsWith("https://")
                && bundle.getString("bg_img", null) == null) {
            final String s = "startFCMService with no remote resources, no need for services";
            com.onesignal.z.b(6, s, null);
            Store payload;
            // API 22 and above get a store backed by a PersistableBundle; older versions get
            // PreOreoStore.
            if (Build.VERSION.SDK_INT >= 22) {
                SharedHelper persistable = new SharedHelper();
                payload = persistable;
                persistable.value = new PersistableBundle();
            } else {
                payload = new PreOreoStore();
            }
            FCMBroadcastReceiver.a(bundle, payload);
            com.onesignal.z.C(context);
            try {
                final String label = payload.getLabel();
                // A store without a label is only logged at level 3; no handler is started, but
                // the listener below is still called.
                if (label == null) {
                    com.onesignal.z.b(3, "json_payload key is nonexistent from mBundle passed to ProcessFromFCMIntentService: " + payload, null);

                } else {
                    final JSONObject jsonObject = new JSONObject(label);
                    final boolean ready = payload.isReady();
                    final long count = payload.getCount();
                    int index;
                    // The index is taken from the store only when it reports itself enabled;
                    // otherwise 0 is passed.
                    if (payload.isEnabled()) {
                        index = payload.getIndex().intValue();
                    } else {
                        index = 0;
                    }

                    com.onesignal.z.H(context, jsonObject, new PayloadHandler(ready, jsonObject, context, index, label, count));

                }
            } catch (JSONException ex) {
                // A label that is not valid JSON is only printed, and the method still goes on to
                // call the listener.
                ex.printStackTrace();
            }
        } else if (Integer.parseInt(bundle.getString("pri", "0")) > 9 || Build.VERSION.SDK_INT < 26) {
            try {
                FCMBroadcastReceiver.c(context, bundle);
            } catch (IllegalStateException ex2) {
                FCMBroadcastReceiver.b(context, bundle);
            }
        } else {
            FCMBroadcastReceiver.b(context, bundle);
        }
        // Reached on every path except the early return, including when the flag set is null.
        z2.onEvent(f);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError maxError) {
        TimeUnit seconds = TimeUnit.SECONDS;
        AdHolder holder = (AdHolder) this.primary;
        double attempt = holder.retryAttempt;
        // exponential backoff, the exponent capped at 4
        double pow = Math.pow(2.0, !(4.0 > attempt) ? 4.0 : attempt);
        // The delay is 5 times 2 to the power of min(attempt, 4) seconds: attempt 0 gives 5000 ms,
        // 3 gives 40000 ms, and 4 or more gives 80000 ms. The attempt count is raised only after
        // the delay has been computed from it.
        long delayMillis = seconds.toMillis((long) pow) * 5;
        AdHolder holder2 = (AdHolder) this.primary;
        ++holder2.retryAttempt;
        Objects.toString(maxError);
        AppTaskHandler monitor = (AppTaskHandler) this.secondary;
        MaxInterstitialAd interstitialAd = (MaxInterstitialAd) this.tertiary;
        // The body is the waiter's suspending waitAndLoad, run with the coroutine's continuation.
        CoroutineLauncher.launch(holder.scope, null, (Function2<CoroutineScope, Continuation<? super Unit>, Object>)
                (scope, continuation) -> new AdLoadWaiter(delayMillis, monitor, holder, interstitialAd).waitAndLoad(continuation), 3);
        // Every ad callback here ends the same way, passing the event on to the listener held in
        // the AppTaskHandler's secondary slot when one is set.
        MaxAdListener listener = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, maxError);
        }

    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {
        n50.p(maxAd, "maxAd");
        n50.C(maxAd.getAdUnitId(), "Interstitial Clicked => AdUnit: ");
        MaxAdListener listener = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (listener != null) {
            listener.onAdClicked(maxAd);
        }

    }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        n50.p(maxAd, "maxAd");
        n50.C(maxAd.getAdUnitId(), "Interstitial Hidden => AdUnit: ");
        ((MaxInterstitialAd) this.tertiary).loadAd();
        MaxAdListener listener = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (listener != null) {
            listener.onAdHidden(maxAd);
        }

    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        n50.p(maxAd, "maxAd");
        n50.C(maxAd.getAdUnitId(), "Interstitial Displayed => AdUnit: ");
        MaxAdListener listener = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (listener != null) {
            listener.onAdDisplayed(maxAd);
        }

    }

    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        n50.p(maxAd, "maxAd");

        final AdHolder holder = (AdHolder) this.primary;
        // A successful load resets the attempt count, so the next failure retries after 5000 ms
        // again.
        holder.retryAttempt = 0.0;
        final double revenue = maxAd.getRevenue();
        holder.getClass();
        maxAd.getAdUnitId();
        maxAd.getNetworkName();
        maxAd.getNetworkPlacement();
        final double n = maxAd.getRevenue() * 1000;

        final CharSequence format = String.format("%.3f", Arrays.copyOf(new Object[] { n }, 1));
        final MaxAdListener callback = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (callback != null) {
            callback.onAdLoaded(maxAd);
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
        n50.C(maxError, "Interstitial Display Failed => ");
        ((MaxInterstitialAd) this.tertiary).loadAd();
        final MaxAdListener callback = (MaxAdListener) ((AppTaskHandler) this.secondary).secondary;
        if (callback != null) {
            callback.onAdDisplayFailed(maxAd, maxError);
        }
    }

    /**
     * A null settings value completes at once with a null result. Otherwise the returned task
     * completes when both the task created from the controller and the reporter's run on the
     * executor in primary have completed; the string in secondary is only passed when the report
     * has already been made.
     */
    @Override
    public Task then(final Object o) {
        final SettingsData value = (SettingsData) o;
        if (value == null) {
            return Tasks.forResult((Object) null);
        }

        final CrashReportTask2 crashReportTask = (CrashReportTask2) this.tertiary;
        final Task task = CallContext.createTask(crashReportTask.controller);
        return Tasks.whenAll(new Task[] { task, crashReportTask.controller.reporter.executeWith((Executor) this.primary, crashReportTask.reported ? ((String) this.secondary) : null) });
    }

    public OutcomeManager createOutcomeManager() {
        final c01 outcomeData = (c01) tertiary;
        ((Level2) outcomeData.f).getClass();
        // The stored "PREFS_OS_OUTCOMES_V2" flag, false when absent, picks variant 1 of both the
        // repository and the manager; otherwise both use variant 0. The logger, client and outcome
        // data are the same in either branch.
        final boolean z2 = PrefsReader.getBoolean(PrefsReader.instance, "PREFS_OS_OUTCOMES_V2", false);
        final Level2 httpClient = (Level2) secondary;
        final Level2 log = (Level2) primary;
        if (z2) {
            n50.p(httpClient, "client");
            final OutcomeRepository outcomeRepository = new OutcomeRepository(httpClient, 1);
            n50.p(log, "logger");
            return new OutcomeManager(log, outcomeData, outcomeRepository, 1);

        } else {
            n50.p(httpClient, "client");
            final OutcomeRepository outcomeRepository2 = new OutcomeRepository(httpClient, 0);
            n50.p(log, "logger");
            return new OutcomeManager(log, outcomeData, outcomeRepository2, 0);

        }
    }


    /**
     * Rotates the arguments: the first goes to tertiary, the second to primary and the third to
     * secondary, so callers must pass them in that order for a role's casts to match.
     */
    public Relay(final Object primary, final Object secondary, final Object tertiary, final int kind) {
        super();
        this.kind = kind;
        this.tertiary = primary;
        this.primary = secondary;
        this.secondary = tertiary;
    }

    /**
     * Stores each argument in the slot of the same name, without rotation.
     */
    public Relay(final Object primary, final Object secondary, final Object tertiary, final int kind, final boolean b) {
        super();
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * The input is only passed to n50.p and is not stored; secondary holds an iterator built over
     * this object, and tertiary stays null.
     */
    public Relay(final Matcher matcher, final CharSequence input) {
        super();
        this.kind = 7;
        n50.p(input, "input");
        this.primary = matcher;
        this.secondary = new MatcherIterator(this);
    }

    /**
     * Sets up the connectivity role used by registerForNetworkChanges, hasNetworkConnection and
     * retrieveNetworkAccessState.
     */
    public Relay(final Context context, final ConnectivityManager connectivityManager, final ConnectivityListener listener) {
        super();
        this.kind = 2;
        n50.q(context, "context");
        n50.q(connectivityManager, "cm");
        this.secondary = context;
        this.tertiary = connectivityManager;
        this.primary = new NetworkChangeListener(this, listener);
    }

    public Relay(final ChunkWriter writer) {
        super();
        this.kind = 5;
        this.primary = writer;
        this.secondary = new TypeSwitchAdapter(128);
        this.tertiary = ComponentHelper.LEVEL_4;
    }

    /**
     * Sets up the outcome factory role: tertiary is built here from the logger, level2 and
     * contextHolder, and createOutcomeManager reads it together with the logger and the apiClient.
     */
    public Relay(final Level2 logger, final Level2 apiClient, final ContextHolder contextHolder, final Level2 level2) {
        this.kind = 10;
        n50.p(logger, "logger");
        n50.p(apiClient, "apiClient");
        this.primary = logger;
        this.secondary = apiClient;
        n50.m(contextHolder);
        n50.m(level2);
        this.tertiary = new c01(logger, level2, contextHolder);
    }
}
