/*
 * Packs one deferred action into a Runnable by storing an int kind and two untyped objects, target
 * and payload. run() switches on kind, casts the two objects to the types that branch expects and
 * hands them on. The three constructors differ only in argument order, except the EventBus one,
 * which fixes kind 0 and supplies a new queue as payload. Branches cover event delivery, list
 * refreshes after network loads, paged feed requests, push token registration with retries,
 * caching of outcome influences and an extraction work loop. Any kind outside 0 to 28 forwards an
 * intent. The casts are unchecked, so a wrong pairing of kind and objects fails at run time with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.onesignal.PermissionsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.RequestUtils;
import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;

// Runs one of several deferred actions, selected by kind.
public final class MultiTaskRunnable implements Runnable{
    /**
     * Picks the branch of run(); it is fixed at construction and never changes afterwards.
     */
    public final int kind;
    /**
     * Which type this holds depends on kind; each branch of run() casts it to what that branch
     * expects.
     */
    public final Object target;
    /**
     * Like target, its type is decided per branch; some branches swap which of the two fields
     * holds the receiver and which holds the data.
     */
    public final Object payload;

    /**
     * Payload comes before target here, the reverse of the four-argument constructor below.
     */
    public MultiTaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind-0 runnable whose payload is a new ActionQueue; run() throws
     * IllegalStateException if polling that queue yields null, so an envelope must reach it before
     * this runs.
     */
    public MultiTaskRunnable(EventBus eventBus) {
        kind = 0;
        target = eventBus;
        payload = new ActionQueue((byte)0, 9);
    }

    // The boolean only tells this constructor apart from the one taking the kind first.
    public MultiTaskRunnable(Object target, Object payload, int kind, boolean _dummy) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Retry counter, read and advanced only by the kind-20 branch.
        int num = 0;

        switch (kind) {
            case 0: {
                // Takes exactly one envelope per run; an empty queue is treated as an error rather
                // than a quiet no-op.
                ActionQueue queue = (ActionQueue)payload;
                ActionEnvelope envelope = queue.poll();
                if (envelope == null) {
                    throw new IllegalStateException("No pending post available");
                }

                EventBus sub = (EventBus)target;
                sub.deliver(envelope);

                break;
            }

            case 1: {
                // This branch always throws, wrapping the stored exception as the cause and naming
                // the filter in the message.
                RuntimeException exception = (RuntimeException)target;
                BitmapFilter filter = (BitmapFilter)payload;

                throw new RuntimeException(
                        "Transformation " + filter.getName() + " crashed with exception.",
                        exception);
            }

            case 2: {
                Client client = (Client)target;
                RunInfoOptions options = (RunInfoOptions)payload;

                // The options go straight to the client's observer on whatever thread runs this
                // runnable.
                client.observer.handle(options);

                break;
            }

            case 3: {
                RequestContext requestContext = (RequestContext)target;
                ServiceFactory3 factory3 = (ServiceFactory3)payload;

                // Both objects are handed to the static process method rather than to a method on
                // either object.
                RequestContext.process(requestContext, factory3);

                break;
            }

            case 4: {
                ContinuationHolder holder = (ContinuationHolder)payload;
                QueuedTask param = (QueuedTask)target;

                // Here the holder sits in payload and the argument in target; kind 21 uses the
                // opposite placement for the same accept call.
                holder.accept(param);

                break;
            }

            case 5: {
                // Any dialog still showing is dismissed and the static reference cleared before a
                // new dialog is built, so the two do not stack.
                Dialog dialog = lanmevia.mb32.utils.AppUtils.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    lanmevia.mb32.utils.AppUtils.dialog = null;
                }

                String option = null;
                PlaylistResponseHandler callback;

                try {
                    // A payload that is not a string makes this cast throw, which ends the branch
                    // without showing anything.
                    option = (String)payload;
                } catch (Exception e) {
                    break;
                }

                callback = (PlaylistResponseHandler)target;
                try {
                    // A null payload shows the generic import-failed text; a string shows the
                    // channel text and passes that string along as an extra argument.
                    if (option == null) {
                        AppUtils.showImportFailedDialog(
                                (Activity)callback.context,
                                callback.context.getResources().getString(R.string.import_failed_1),
                                "GetOwnPlaylistFailed");
                    }
                    else {
                        AppUtils.showImportFailedDialog(
                                (Activity)callback.context,
                                callback.context.getResources().getString(R.string.import_failed_channel),
                                "GetOwnPlaylistFailed",
                                option);
                    }
                } catch (Exception e) {
                }

                break;
            }

            case 6: {
                com.onesignal.h handler = (com.onesignal.h)target;
                Activity activity = (Activity)payload;

                handler.d(activity);

                break;
            }

            case 7: {
                com.onesignal.h target1 = (com.onesignal.h)target;
                CompletionCallback runnable = (CompletionCallback)payload;

                // When k is set and layout r exists, an animation starts with a DismissListener
                // holding target1 and the callback, and the branch breaks before a(target1) and
                // the callback run.
                if (target1.k) {
                    RelativeLayout layout = target1.r;
                    if (layout != null) {
                        DismissListener listener = new DismissListener(target1,
                                runnable);
                        int v = com.onesignal.h.v;
                        com.onesignal.h.b(layout, com.onesignal.h.w, v, listener).start();

                        break;
                    }
                }

                // Reached when k is false or r is null: a is applied at once and the optional
                // callback runs right away.
                com.onesignal.h.a(target1);
                if (runnable != null) {
                    runnable.onComplete();
                }

                break;
            }

            case 8: {
                PendingEvent pendingEvent = (PendingEvent)payload;
                InternalReportDelegate reportInternal = (InternalReportDelegate)target;

                try {
                    reportInternal.logger.debug("InternalReportDelegate - sending internal event");

                    EventDelivery mDelivery = reportInternal.delivery;
                    com.bugsnag.android.a deliveryDelegate = mDelivery.client;
                    AdUnit request = mDelivery.buildRequest(pendingEvent);

                    // The delegate's declared type is already a, so this check fails only for a
                    // null delegate, which drops the event.
                    if (!(deliveryDelegate instanceof com.bugsnag.android.a)) {
                        break;
                    }

                    // The request's header map is changed in place: the internal-error marker is
                    // added and the API key header removed before delivery.
                    Map headers = (Map)request.headers;
                    headers.put("Bugsnag-Internal-Error", "bugsnag-android");
                    headers.remove("Bugsnag-Api-Key");

                    deliveryDelegate.b((String)request.url, PayloadEncoder.encode(pendingEvent), headers);
                } catch (Exception e) {
                    reportInternal.logger.error("Failed to report internal event to Bugsnag", e);
                }

                break;
            }

            case 9: {
                MainPageResponseHandler handler = (MainPageResponseHandler)target;

                // The list is replaced, not appended to: it is cleared, filled with exactly the
                // payload's items, and then the cache is refreshed.
                handler.page.cachedItems.clear();

                List list = (List)payload;
                handler.page.cachedItems.addAll(list);
                handler.page.dataCache.refresh();

                break;
            }

            case 10: {
                ApiCallback handler = (ApiCallback)target;
                IOException ex = (IOException)payload;
                // Fails with no body or response, only the I/O error.
                handler.reportFailure(null, null, ex);
                break;
            }

            case 11: {
                NewsLoadCallback callback = (NewsLoadCallback)target;

                // Runs only while the fragment is attached to an activity; a detached fragment
                // ignores the result.
                if(((NewsFeedFragment)callback.target).getActivity() != null) {

                    NewsFeedFragment fragment = (NewsFeedFragment)callback.target;
                    // The activity's shared list is created on demand here, so the later clear and
                    // addAll never see null.
                    if (((MainPage)fragment.getActivity()).favoritesList == null)
                        ((MainPage)fragment.getActivity()).favoritesList = new ArrayList<>();

                    if (fragment.listView != null) {
                        // Scrolls back to the first row before the list contents are swapped.
                        fragment.listView.requestFocusFromTouch();
                        fragment.listView.setSelectionFromTop(0, 0);
                    }

                    ((MainPage)fragment.getActivity()).favoritesList.clear();
                    ((MainPage)fragment.getActivity()).favoritesList.addAll((ArrayList)payload);
                    fragment.adapter.notifyDataSetChanged();

                    // Marks loading as finished: the hint is hidden, hasMore is set back to true
                    // and the loading layout is removed.
                    fragment.hintVisible = false;
                    fragment.hasMore = true;
                    fragment.loadingLayout.setVisibility(View.GONE);
                }


                break;
            }

            case 12: {
                YouTubeImportTask task = (YouTubeImportTask)target;

                // A destroyed fragment returns at once and sends no request.
                if(((NewsFeedFragment)task.target).destroyed) {
                    return;
                }

                if(((NewsFeedFragment)task.target).getActivity() != null) {

                    ((NewsFeedFragment)task.target).hasMore = false;
                    // hasMore is cleared before posting; the kind-11 branch sets it back to true.
                    // The first array element is incremented before the URL is built, so a value
                    // of 2 requests page 3.
                    int pageNum = ((Integer[])payload)[0];
                    String url = HttpClient2.buildFeedUrl(((NewsFeedFragment)task.target).getActivity(), pageNum + 1);

                    HttpClient2.post(
                            url,
                            RequestUtils.requestParams(((NewsFeedFragment)task.target).getActivity()),
                            new NewsLoadCallback(this, ((NewsFeedFragment)task.target).getActivity(), 6));
                }

                break;
            }

            case 13: {
                com.onesignal.o handler = (com.onesignal.o)target;

                // Every entry in o has htmlLoaded reset to false before B processes the new array.
                Iterator notificationDatas = handler.o.iterator();
                while (notificationDatas.hasNext()) {
                    NotificationData notificationData = (NotificationData)notificationDatas.next();

                    notificationData.htmlLoaded = false;
                }

                JSONArray jsonArray = (JSONArray)payload;
                try {
                    handler.B(jsonArray);
                } catch (JSONException exception) {
                    // A JSON error is logged at level 3 and otherwise swallowed, so the entries
                    // stay reset.
                    handler.c_3.getClass();
                    com.onesignal.z.b(3, "ERROR processing InAppMessageJson JSON Response.", exception);
                }

                break;
            }

            case 14: {
                com.onesignal.t target1 = (com.onesignal.t)this.target;

                PushNotification notificationPayload = (PushNotification)payload;

                target1.b(notificationPayload);

                break;
            }

            case 15: {
                // Raises this thread's priority to the maximum; the change stays in force for
                // whatever the same thread runs next.
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

                com.onesignal.x target1 = (com.onesignal.x)this.target;
                OutcomeStore outcomeStore = target1.b.f();

                OutcomeEventParams eventParams = (OutcomeEventParams)payload;
                // A null eventParams throws here, before the lock is taken.
                Preconditions2.checkNotNull(eventParams, "eventParams");

                AppTaskHandler onesignal_appTaskHandler = outcomeStore.taskHandler;
                // All reads and inserts below run under the task handler's monitor, so saves on
                // different threads do not interleave.
                synchronized (onesignal_appTaskHandler) {
                    Level2 onesignal_logging = (Level2)onesignal_appTaskHandler.primary;
                    String logMessage = Preconditions2.concat(eventParams, "OneSignal saveUniqueOutcomeEventParams: ");
                    onesignal_logging.getClass();
                    Level2.debug(logMessage);
                    String outcomeEventId = eventParams.outcomeId;
                    ArrayList<CachedUniqueOutcome> influences = new ArrayList<>();
                    ActionQueue influencesMap = eventParams.influences;
                    ActionQueue indirectInfluences = null;
                    ActionQueue directInfluences = null;
                    // influences is a pair whose first half is taken as direct and second as
                    // indirect; either half may be missing.
                    if (influencesMap != null) {
                        directInfluences = (ActionQueue)influencesMap.first;
                    }
                    if (influencesMap != null) {
                        indirectInfluences = (ActionQueue)influencesMap.second;
                    }

                    if (directInfluences != null) {
                        // Within each half, the id array in second is added with code 1 and the
                        // one in first with code 2.
                        JSONArray idArray = (JSONArray)directInfluences.second;
                        JSONArray idArray2 = (JSONArray)directInfluences.first;
                        AppTaskHandler.addCachedOutcomes(influences, idArray, 1);
                        AppTaskHandler.addCachedOutcomes(influences, idArray2, 2);
                    }

                    if (indirectInfluences != null) {
                        JSONArray idArray = (JSONArray)indirectInfluences.second;
                        JSONArray idArray2 = (JSONArray)indirectInfluences.first;
                        AppTaskHandler.addCachedOutcomes(influences, idArray, 1);
                        AppTaskHandler.addCachedOutcomes(influences, idArray2, 2);
                    }

                    // One row per collected influence is inserted into cached_unique_outcome, each
                    // with the same outcome id as name; with no influences nothing is written.
                    for (CachedUniqueOutcome influence : influences) {
                        ContentValues cv = new ContentValues();
                        cv.put("channel_influence_id", influence.influenceId);
                        cv.put("channel_type", MapUtils.channelName(influence.channel));
                        cv.put("name", outcomeEventId);
                        ((ContextHolder)onesignal_appTaskHandler.secondary).insert("cached_unique_outcome", cv);
                    }
                }

                break;
            }

            case 16: {
                // Does nothing when b.d holds no instance.
                com.onesignal.a mInAppMessage = com.onesignal.b.d;
                if (mInAppMessage != null) {
                    PendingActivityAction actionClickCallInline = new PendingActivityAction(this, mInAppMessage);
                    String actionId = (String)payload;
                    // The action is registered under the payload id even when no activity is
                    // present; if an activity exists it also runs immediately.
                    com.onesignal.a.d.put(actionId, actionClickCallInline);
                    Activity currentActivity = mInAppMessage.b;
                    if (currentActivity != null)
                        actionClickCallInline.onActivity(currentActivity);
                }

                break;
            }

            case 17: {
                com.onesignal.z.r_2.getClass();
                // Payload is passed as the first argument and target as the second, so the
                // constructor order decides which id is which.
                Level2.debug("Running setExternalUserId() operation from pending task queue.");

                String nextExternalId = (String)target;
                String externalId = (String)payload;
                com.onesignal.z.S(externalId, nextExternalId);

                break;
            }

            case 18: {
                AppUtils appUtils = (AppUtils) payload;
                String body = (String) target;
                // Target holds the message text and payload the receiver, the reverse of most
                // branches.
                appUtils.onMessage(body);
                break;
            }

            case 19: {
                int[] grantResults = (int[])payload;

                // Granted only when at least one result exists and the first equals 0; an empty
                // array counts as denied.
                boolean ret = grantResults.length > 0 && grantResults[0] == 0;
                HashMap h = PermissionsActivity.h;

                PermissionsActivity activity = (PermissionsActivity)target;
                // A handler missing for activity.c is fatal rather than skipped.
                PermissionCallback permissionHandler = (PermissionCallback)h.get(activity.c);
                if (permissionHandler == null)
                    throw new RuntimeException("Missing handler for permissionRequestType: " + activity.c);

                if (ret) {
                    permissionHandler.onGranted();
                }
                else {
                    activity.getClass();
                    boolean showedFallback = false;
                    // showedFallback stays false unless static flags f and g are both set; in that
                    // case it is true when no rationale would be shown for permission d.
                    if (PermissionsActivity.f && PermissionsActivity.g)
                        showedFallback = !ActivityCompat.shouldShowRequestPermissionRationale(activity, activity.d);
                    permissionHandler.onDenied(showedFallback);
                }

                break;
            }

            case 20:
                // This case has no braces, so its locals share the switch scope with the cases
                // after it.
                String senderId = (String)payload;
                com.onesignal.c0 c = (com.onesignal.c0)target;

                c.getClass();

                // Retries up to five times while Play services is unavailable or fails authentication.
                while (num < 5) {
                    try {
                        // On success the token is logged and reported with status 1, then control
                        // reaches the break after the try and the loop ends.
                        String token = c.a(senderId);

                        com.onesignal.z.b(5, "Device registered, push token = " + token, null);

                        c.c_3.getClass();
                        Level2.updateDeviceToken(1, token);
                    } catch (IOException e) {
                        // The error code comes from the outer exception; the loop below walks to
                        // the innermost cause and stops at a cause that points to itself.
                        int adm_errorCode = com.onesignal.c0.c(e);
                        Throwable cause = e;

                        while (cause.getCause() != null && cause.getCause() != cause) {
                            cause = cause.getCause();
                        }

                        String message = cause.getMessage();

                        // Only these two messages lead to a retry; any other IOException is logged
                        // and reported once.
                        if ("SERVICE_NOT_AVAILABLE".equals(message) || "AUTHENTICATION_FAILED".equals(message)) {
                            Exception exception = new Exception(e);

                            // At num 4 the give-up message is logged, but num is still incremented
                            // below and the while test then ends the loop.
                            if (num >= 4) {
                                com.onesignal.z.b(3, "Retry count of 5 exceed! Could not get a FCM Token.", exception);
                            } else {
                                com.onesignal.z.b(5, "'Google Play services' returned " + message + " error. Current retry count: " + num, exception);

                                // Trace: failures at num 0 and 1 sleep for 10 s and 20 s; the
                                // failure at num 2 reports the code, sets e and returns from run()
                                // entirely.
                                if (num == 2) {
                                    c.c_3.getClass();
                                    Level2.updateDeviceToken(adm_errorCode, null);

                                    c.e = true;

                                    return;
                                }
                            }

                            num++;

                            // The wait grows linearly because num is incremented first: 10000 ms
                            // after the first failure, 20000 ms after the second.
                            long sleepTime = num * 10 * 1000;

                            try {
                                Thread.sleep(sleepTime);
                            }
                            catch (InterruptedException ie) {
                                // An interrupt only cuts the wait short; the retry still goes
                                // ahead.
                                ie.printStackTrace();
                            }
                            continue;
                        }

                        com.onesignal.z.b(3, "Error Getting FCM Token", new Exception(e));

                        // The failure is reported only if e was not already set.
                        if (!c.e) {
                            c.c_3.getClass();
                            Level2.updateDeviceToken(adm_errorCode, null);
                        }
                    } catch (Throwable t) {
                        Exception error = new Exception(t);
                        int adm_errorCode = com.onesignal.c0.c(t);

                        com.onesignal.z.b(3, "Unknown error getting FCM Token", error);

                        c.c_3.getClass();
                        Level2.updateDeviceToken(adm_errorCode, null);
                    }
                    // Any attempt that did not reach continue ends the loop here.
                    break;
                }
                break;

            case 21: {
                ContinuationHolder holder = (ContinuationHolder) target;
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) payload;
                // The same accept call as kind 4, but with the holder in target and the dispatcher
                // in payload.
                holder.accept(coroutineDispatcher);
                break;
            }

            case 22: {
                SearchSuggestionFilter filter = (SearchSuggestionFilter)target;
                NotificationHelper3 adapter = filter.adapter;

                // Filter.FilterResults is protected in Filter, so only its subclasses may name it:
                // its public values field is read by reflection here.
                ArrayList values;
                try {
                    java.lang.reflect.Field valuesField = payload.getClass().getField("values");
                    valuesField.setAccessible(true);
                    values = (ArrayList)valuesField.get(payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // The adapter takes the list from the results as is, which may be null.
                adapter.items = values;

                // A non-empty result redraws the list; null or empty invalidates it instead.
                if (values != null && values.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
                else {
                    adapter.notifyDataSetInvalidated();
                }

                break;

            }

            case 23: {
                SessionPayload payload1 = (SessionPayload)payload;

                SessionTracker sessionTracker = (SessionTracker)target;

                Logger2 logger = sessionTracker.logger;
                try {
                    logger.debug("SessionTracker#trackSessionIfNeeded() - attempting initial delivery");
                    // The delivery result is reduced to its ordinal: 0 logs a sent session, 1
                    // stores the payload, 2 drops it, and any other value is ignored.
                    int resultCode = EnumUtils.ordinalOf(sessionTracker.deliver(payload1));

                    switch (resultCode) {
                        case 0:
                            logger.debug("Sent 1 new session to Bugsnag");
                            break;
                        case 1:
                            logger.fatal("Storing session payload for future delivery");
                            // Only this outcome keeps the payload, writing it to the session
                            // store.
                            sessionTracker.sessionStore.write(payload1);
                            break;
                        case 2:
                            logger.fatal("Dropping invalid session tracking payload");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.error("Session tracking payload failed", e);
                }

                break;
            }

            case 24: {
                try {
                    // An exception from the callable itself fails the TaskCompletionSource in
                    // target; otherwise the returned task gets a continuation wrapping this
                    // runnable.
                    Task task = ((Callable<Task>) payload).call();
                    task.continueWith(new SharedHelper(this));
                }
                catch (Exception exception) {
                    TaskCompletionSource tcs = (TaskCompletionSource) target;
                    tcs.setException(exception);
                }

                break;
            }

            case 25: {
                SearchVideoHolder holder = (SearchVideoHolder)target;
                LocalMusicFragment fragment = holder.fragment;

                // Returns without a request once the fragment has loaded.
                if(fragment.hasLoaded) {
                    return;
                }

                if(fragment.getActivity() != null){
                    String category = fragment.category;
                    String adUnit = fragment.adUnit;

                    // As in kind 12, the first element is incremented, so 0 requests page 1.
                    int num1 = ((Integer[])payload)[0];
                    String url = HttpClient2.buildCategoryUrl(num1 + 1, category, adUnit);

                    HttpClient2.get(
                            url,
                            new NewsLoadCallback(this, fragment.getActivity(), 12));
                }

                break;
            }

            case 26: {
                SearchVideoHolder holder = (SearchVideoHolder)target;
                LocalMusicFragment fragment = holder.fragment;

                if (fragment.hasLoaded) {
                    return;
                }

                if (fragment.getActivity() != null) {
                    String query = fragment.query;
                    String category = fragment.category;
                    String tag = fragment.tag;
                    int pageNum = ((Integer[])payload)[0];

                    String url = HttpClient2.buildQuery(query, pageNum + 1, category, tag);

                    // An empty query sends no request, although the URL has already been built.
                    if (!fragment.query.equals("")) {
                        HttpClient2.get(
                                url,
                                new NewsLoadCallback(this, fragment.getActivity(), 13));
                    }
                }

                break;
            }

            case 27: {
                NotificationData notificationData = (NotificationData)payload;
                NotificationCallback onesignal_pendingKill = (NotificationCallback)target;

                // Both objects go to the static h of g0, with the data first and the callback
                // second.
                com.onesignal.g0.h(notificationData, onesignal_pendingKill);
                break;
            }

            case 28:
                AssetPackManager2 callback = (AssetPackManager2)payload;
                Bundle data = (Bundle)target;

                SessionStore2 store = callback.store;
                store.getClass();

                // The store callable runs under the store's lock; only a true result starts the
                // extraction loop.
                boolean taskKeptSession = (Boolean) store.runLocked(new BundleCallable(store, data, 0));
                if (taskKeptSession) {
                    ExtractorLooper extractorLooper = callback.extractorLooper;
                    TaskExecutor taskExecutor = extractorLooper.extractorFactory;

                    Object[] objects = new Object[0];
                    LogTag logger = ExtractorLooper.LOG;
                    logger.info("Run extractor loop", objects);
                    AtomicBoolean stopped = extractorLooper.stopped;
                    // Only one caller runs the loop at a time.
                    if (stopped.compareAndSet(false, true)) {
                        while (true) {
                            ExtractionJob task1;

                            try {
                                // A failure to fetch the next job reports the error only for
                                // non-negative codes, then is treated as no job, which ends the
                                // loop.
                                task1 = extractorLooper.callbacks.nextJob();
                            } catch (ErrorCodeException e) {
                                logger.error("Error while getting next extraction task: %s", e.getMessage());
                                int code = e.code;
                                if (code >= 0) {
                                    ((TaskScheduler)taskExecutor.get()).reportError(code);
                                    extractorLooper.handleError(code, e);
                                }
                                task1 = null;
                            }

                            if (task1 == null) {
                                break;
                            }

                            try {
                                // Each job type goes to its own handler, and continue fetches the
                                // next job.
                                if (task1 instanceof ChunkExtractionJob) {
                                    extractorLooper.chunkExtractor.handle((ChunkExtractionJob) task1);
                                    continue;
                                }

                                if (task1 instanceof SliceVerificationJob) {
                                    extractorLooper.sliceVerifier.handle((SliceVerificationJob) task1);
                                    continue;
                                }

                                if (task1 instanceof SlicePatchJob) {
                                    extractorLooper.slicePatcher.handle((SlicePatchJob) task1);
                                    continue;
                                }

                                if (task1 instanceof SliceMergeJob) {
                                    extractorLooper.sliceMerger.handle((SliceMergeJob) task1);
                                    continue;
                                }

                                if (task1 instanceof PackVerificationJob) {
                                    extractorLooper.packVerifier.handle((PackVerificationJob) task1);
                                    continue;
                                }

                                if (task1 instanceof StatusUpdateJob) {
                                    extractorLooper.statusUpdater.handle((StatusUpdateJob) task1);
                                    continue;
                                }

                                // An unknown job type is logged and skipped, and the loop keeps
                                // going.
                                logger.error("Unknown task type: %s", task1.getClass().getName());
                            } catch (Exception e) {
                                // A failing job is reported against its session id, and the loop
                                // moves on to the next job.
                                logger.error("Error during extraction task: %s", e.getMessage());
                                ((TaskScheduler)taskExecutor.get()).reportError(task1.sessionId);
                                extractorLooper.handleError(task1.sessionId, e);
                            }
                        }
                        // Cleared once no job is left, so a later caller can start the loop again.
                        stopped.set(false);
                    } else {
                        logger.warn("runLoop already looping; return");
                    }
                }
                return;

            // Every kind without its own case, including negative values and values above 28,
            // forwards target as an intent to the payload's receiver.
            default:
                ((IntentForwarder)payload).receiver.onIntent((Intent)target);
                return;
        }
    }
}
