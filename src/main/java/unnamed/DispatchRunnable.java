/*
 * Carries one deferred action as a kind code plus three untyped slots, and when run on whatever
 * thread or handler receives it, switches on the kind, casts the slots to the types that branch
 * needs and performs one action. The actions are refreshing notifications, reflective invocation,
 * queuing a crash report session and then sleeping for a backoff delay, asset-pack callbacks, HTTP
 * failure reporting, event delivery, or copying and verifying split APKs. No state is shared
 * between runs except the objects passed in. The creator must put objects of the right type in the
 * right slots for the chosen kind, or run() fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import lanmevia.mb32.notifications.GcmMsgListenerService;
import lanmevia.mb32.services.WindowPlayerService;

import okhttp3.Response;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 8 each have their own case, and any other value falls to
     * the default split copy-and-verify branch.
     */
    public final int kind;
    /**
     * What payload, extra and target hold depends entirely on kind; e.g. for kind 2 payload is the
     * failure message, extra the Response and target the ApiCallback.
     */
    public final Object payload;
    public final Object extra;
    public final Object target;

    /**
     * Stores the slots as given; the second constructor takes the same values in a different
     * order.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Same as the first constructor with target moved to the third position; the boolean is
     * ignored and only gives a distinct signature.
     */
    public DispatchRunnable(Object payload, Object extra, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Reads the fields into locals once and each case casts them; every case returns after its
     * action, so no branch falls through to another.
     */
    @Override
    public final void run() {
        Object target = this.target;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            // Shows the same notification under the same id 12161 for both the collapsed and the
            // full view sets of the service, looked up by the tag in payload.
            case 7: {
                WindowPlayerService service = (WindowPlayerService) target;
                String channelType = (String) payload;
                Notification notification = (Notification) extra;
                NotificationHelper2.getInstance().forTag(channelType)
                        .show(service.collapsedNotificationViews, 12161, notification);
                NotificationHelper2.getInstance().forTag(channelType)
                        .show(service.notificationViews, 12161, notification);
                return;
            }
            // Only the playlist views are updated here, with id 12321.
            case 1: {
                GcmMsgListenerService service = (GcmMsgListenerService) target;
                String channelType = (String) payload;
                Notification notification = (Notification) extra;
                NotificationHelper2.getInstance().forTag(channelType)
                        .show(service.playlistViews, 12321, notification);
                return;
            }
            case 6: {
                Activity activity = (Activity) payload;
                com.onesignal.g0 dialog = (com.onesignal.g0) target;
                String html = (String) extra;
                com.onesignal.g0.d(dialog, activity);
                dialog.b.loadData(html, "text/html; charset=utf-8", "base64");
                return;
            }
            case 5: {
                RateLimiter limiter = (RateLimiter) target;
                CrashReportSession session = (CrashReportSession) payload;
                TaskCompletionSource completion = (TaskCompletionSource) extra;
                // Enqueues the session with its completion source first, then resets the shared
                // counter to zero, then computes the delay.
                limiter.enqueue(session, completion);
                ((AtomicInteger) limiter.countHolder.count).set(0);
                // Delay is (60000 / limit) * base^exponent milliseconds, capped at 3,600,000 (one
                // hour); e.g. limit 60, base 2 and exponent 3 give 1000 * 8 = 8000 ms.
                double delayMs = Math.min(3600000.0,
                        (60000.0 / limiter.limit) * Math.pow(limiter.base, limiter.getBackoffExponent()));
                Locale locale = Locale.US;
                String.format(locale, "%.2f", delayMs / 1000.0);
                String sessionId = session.sessionId;
                Log.isLoggable("FirebaseCrashlytics", 3);
                try {
                    // The sleep holds whatever thread runs this runnable for the whole delay; an
                    // interrupt ends the wait early and the method returns without re-setting the
                    // interrupt flag.
                    Thread.sleep((long) delayMs);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            }
            case 4: {
                com.onesignal.c.e((String) payload, null, null, (AppUtils) extra, 60000, (String) target);
                return;
            }
            case 3: {
                // Invokes the Method in payload on the receiver in extra with target as its one
                // argument; access and invocation failures are printed, while other runtime
                // exceptions such as IllegalArgumentException still propagate out of run().
                try {
                    ((Method) payload).invoke(extra, target);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                AssetPackManager2 manager = (AssetPackManager2) payload;
                SessionStore2 sessionStore = manager.sessionStore;
                sessionStore.getClass();
                Bundle bundle = (Bundle) extra;
                // runLocked evaluates a BundleCallable for the bundle under the session store's
                // lock and yields a Boolean; only when it is true is the callback task posted to
                // the manager's handler and the scheduler started.
                if (((Boolean) sessionStore.runLocked(new BundleCallable(sessionStore, bundle, 1))).booleanValue()) {
                    com.google.android.play.core.assetpacks.bn callback =
                            (com.google.android.play.core.assetpacks.bn) target;
                    TaskRunnable2 task = new TaskRunnable2(manager, callback);
                    manager.handler.post(task);
                    ((TaskScheduler) manager.schedulerHolder.get()).start();
                    return;
                }
                return;
            }
            case 2: {
                Response response = (Response) extra;
                ApiCallback callback = (ApiCallback) target;
                String message = (String) payload;
                // Forwards the message and response unchanged, with null as the third argument.
                callback.reportFailure(message, response, null);
                return;
            }
            case 0: {
                DeliveryDelegate self = (DeliveryDelegate) target;

                self.logger.debug("DeliveryDelegate#deliverPayloadInternal() - attempting event delivery");
                EventDelivery delivery = self.eventDelivery;
                PendingEvent pendingEvent = (PendingEvent) payload;
                // The pending event is converted to an AdUnit before sending; classify maps the
                // send result to 0 (sent), 1 (saved to disk, using the Event in extra rather than
                // the PendingEvent) or 2 (fatal log), and any other code is ignored.
                AdUnit adUnit = delivery.toAdUnit(pendingEvent);
                EventHttpSender sender = delivery.sender;
                int status = DeliveryStatusMapper.classify(sender.send(pendingEvent, adUnit));
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            self.logger.fatal("Problem sending event to Bugsnag");
                        }
                    } else {
                        self.logger.fatal("Could not send event(s) to Bugsnag, saving to disk to send later");
                        self.store.save((Event) extra);
                    }
                } else {
                    self.logger.info("Sent 1 new event to Bugsnag");
                }
                return;
            }
            default: {
                List intentList = (List) payload;
                InstallIdHolder holder = (InstallIdHolder) extra;
                SplitInstallWorker worker = (SplitInstallWorker) target;
                // Starts true, so an empty intent list counts as fully verified and goes straight
                // to the prerequisite check.
                boolean allVerified = true;
                try {
                    InstallIdHolder idHolder = worker.idHolder;
                    idHolder.getClass();
                    // Fast path: every split id must already have <id>.apk in verified-splits; the
                    // first missing file clears allVerified and stops the scan. A null split id
                    // becomes "null.apk" through String.valueOf.
                    Iterator it = intentList.iterator();
                    while (it.hasNext()) {
                        String splitId = ((Intent) it.next()).getStringExtra("split_id");
                        SplitFileStore fileStore = (SplitFileStore) idHolder.sessionState;
                        fileStore.getClass();
                        File parentDir = fileStore.getSplitDirectory();
                        File splitDir = new File(parentDir, "verified-splits");
                        SplitFileStore.ensureDirectory(splitDir);
                        File file = SplitFileStore.resolveFile(splitDir, String.valueOf(splitId).concat(".apk"));
                        if (!file.exists()) {
                            allVerified = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while scanning, for example a non-Intent element, posts a
                    // TaskRunnable4 with 6 and -11 to the main handler and stops.
                    SplitInstallUpdateManager updateManager = (SplitInstallUpdateManager) holder.updateManager;
                    updateManager.mainHandler.post(new TaskRunnable4(updateManager, (SplitInstallSessionState) holder.sessionState, 6, -11));
                    return;
                }
                Context context = worker.context;
                // When all splits are already verified nothing is copied; the prerequisite check
                // alone decides between posting 5 and 0 (passed) or 6 and -12 (failed or threw).
                if (allVerified) {
                    boolean prereqsPassed;
                    try {
                        Context appContext = context.getApplicationContext();
                        // Falls back to the given context when it has no application context.
                        if (appContext == null) {
                            appContext = context;
                        }
                        prereqsPassed = PrereqChecker.checkPrereqsPassed(appContext, true);
                    } catch (Exception e) {
                        SplitInstallUpdateManager updateManager = (SplitInstallUpdateManager) holder.updateManager;
                        updateManager.mainHandler.post(new TaskRunnable4(updateManager, (SplitInstallSessionState) holder.sessionState, 6, -12));
                        return;
                    }
                    if (!prereqsPassed) {
                        SplitInstallUpdateManager updateManager = (SplitInstallUpdateManager) holder.updateManager;
                        updateManager.mainHandler.post(new TaskRunnable4(updateManager, (SplitInstallSessionState) holder.sessionState, 6, -12));
                        return;
                    }
                    SplitInstallUpdateManager updateManager = (SplitInstallUpdateManager) holder.updateManager;
                    updateManager.mainHandler.post(new TaskRunnable4(updateManager, (SplitInstallSessionState) holder.sessionState, 5, 0));
                    return;
                }
                // Slow path: copy every split into unverified-splits while holding lock.tmp,
                // verify that directory, then move its files into verified-splits; result stays
                // null only when the lock cannot be taken.
                InstallIdHolder verifier = worker.idHolder;
                SplitFileStore store = worker.fileStore;
                Integer result;
                try {
                    store.getClass();
                    File lockParent = store.getSplitDirectory();
                    File lockFile = new File(lockParent, "lock.tmp");
                    // Copy the splits into unverified-splits under a file lock, then verify and move them.
                    try (FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel()) {
                        FileLock lock;
                        try {
                            // tryLock returns null when another process holds the lock and throws
                            // OverlappingFileLockException when this JVM already holds it; both
                            // count as busy, giving a null result and a silent return below.
                            lock = channel.tryLock();
                        } catch (OverlappingFileLockException overlapEx) {
                            lock = null;
                        }
                        if (lock == null) {
                            result = null;
                        } else {
                            int code;
                            try {
                                Iterator copyIt = intentList.iterator();
                                while (copyIt.hasNext()) {
                                    Intent splitIntent = (Intent) copyIt.next();
                                    String copySplitId = splitIntent.getStringExtra("split_id");
                                    // Each split's content URI is opened read-only through the
                                    // content resolver, and the descriptor is closed after that
                                    // split by try-with-resources.
                                    try (AssetFileDescriptor afd = context.getContentResolver()
                                            .openAssetFileDescriptor(splitIntent.getData(), "r")) {
                                        File unverifiedDir = store.getSplitDirectory();
                                        File unverified = new File(unverifiedDir, "unverified-splits");
                                        SplitFileStore.ensureDirectory(unverified);
                                        File copyTarget = SplitFileStore.resolveFile(unverified, String.valueOf(copySplitId).concat(".apk"));
                                        // The condition reduces to "target exists and its length
                                        // equals the descriptor's length": a matching file is
                                        // skipped, a missing or differently sized one is written.
                                        // E.g. a 4,096-byte file against a 10,000-byte descriptor
                                        // is overwritten.
                                        boolean alreadyCopied =
                                                (!copyTarget.exists() || copyTarget.length() == afd.getLength())
                                                && copyTarget.exists();
                                        if (alreadyCopied) {
                                            continue;
                                        }
                                        File verifiedDir = store.getSplitDirectory();
                                        File verified = new File(verifiedDir, "verified-splits");
                                        SplitFileStore.ensureDirectory(verified);
                                        // A split already present in verified-splits is not copied
                                        // again.
                                        boolean alreadyVerified = SplitFileStore.resolveFile(verified, String.valueOf(copySplitId).concat(".apk")).exists();
                                        if (alreadyVerified) {
                                            continue;
                                        }
                                        try (InputStream in = new BufferedInputStream(afd.createInputStream())) {
                                            try (OutputStream out = new FileOutputStream(copyTarget)) {
                                                // Copies in 4,096-byte chunks until read returns 0
                                                // or -1.
                                                byte[] buffer = new byte[4096];
                                                while (true) {
                                                    int read = in.read(buffer);
                                                    if (read <= 0) break;
                                                    out.write(buffer, 0, read);
                                                }
                                            }
                                        }
                                    }
                                }
                                File listParent = store.getSplitDirectory();
                                File listDir = new File(listParent, "unverified-splits");
                                SplitFileStore.ensureDirectory(listDir);
                                // Verification covers every file in unverified-splits, including
                                // ones left from earlier runs, not just those copied now; both
                                // checks must pass and any exception counts as failure, giving
                                // -11.
                                File[] unverifiedFiles = listDir.listFiles();
                                boolean passed;
                                try {
                                    passed = verifier.validateSplits(unverifiedFiles)
                                            && verifier.verifySplits(unverifiedFiles);
                                } catch (Exception verifyEx) {
                                    passed = false;
                                }
                                if (!passed) {
                                    code = -11;
                                } else {
                                    File moveParent = store.getSplitDirectory();
                                    File moveDir = new File(moveParent, "unverified-splits");
                                    SplitFileStore.ensureDirectory(moveDir);
                                    File[] toMove = moveDir.listFiles();
                                    // Sorted, then walked from last to first; each file is made
                                    // read-only for owner and everyone before being renamed into
                                    // verified-splits under its own name.
                                    Arrays.sort(toMove);
                                    int index = toMove.length;
                                    while (--index >= 0) {
                                        File splitFile = toMove[index];
                                        splitFile.setWritable(false, true);
                                        splitFile.setWritable(false, false);
                                        File verifiedParent = store.getSplitDirectory();
                                        File verifiedDir = new File(verifiedParent, "verified-splits");
                                        SplitFileStore.ensureDirectory(verifiedDir);
                                        splitFile.renameTo(SplitFileStore.resolveFile(verifiedDir, splitFile.getName()));
                                    }
                                    code = 0;
                                }
                            } catch (Exception copyEx) {
                                code = -13;
                            }
                            result = code;
                            lock.release();
                        }
                    }
                } catch (Exception storeEx) {
                    // Failures opening the lock file or channel, or releasing the lock, also map
                    // to -13.
                    result = -13;
                }
                if (result == null) {
                    return;
                }
                // On success the holder's intent is rebroadcast once with
                // triggered_from_app_after_verification set; if it already carries that flag, only
                // an error is logged, and only when PlayCore logging at level 6 (ERROR) is
                // enabled.
                if (result.intValue() == 0) {
                    Intent intent = (Intent) holder.intent;
                    if (!intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
                        intent.putExtra("triggered_from_app_after_verification", true);
                        ((Context) holder.context).sendBroadcast(intent);
                        return;
                    }
                    LogTag tag = ((SplitInstallUpdateManager) holder.updateManager).pendingStore;
                    Object[] args = new Object[0];
                    tag.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        LogTag.logError(tag.tag, "Splits copied and verified more than once.", args);
                    }
                    return;
                }
                // Non-zero codes, -11 for failed verification or -13 for copy and lock errors, are
                // posted with 6 to the update manager's main handler.
                int copyFailureCode = result;
                SplitInstallUpdateManager updateManager = (SplitInstallUpdateManager) holder.updateManager;
                updateManager.mainHandler.post(new TaskRunnable4(updateManager, (SplitInstallSessionState) holder.sessionState, 6, copyFailureCode));
                return;
            }
        }
    }
}
