/*
 * One class implements many listener interfaces and stores a kind code plus two untyped objects.
 * Each interface method casts those objects to the types its callback needs and forwards them to
 * the real handler. Some methods switch on kind to choose between related targets. Others ignore
 * kind and assume both objects fit their single use. So the kind and the argument pair given to
 * the constructor must match the interface the instance is handed to. All three fields are final
 * and set only in constructors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.android.volley.Response;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.elvovia.ad.AdLoader;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import lanmevia.mb32.onesignal.OneSignalNotificationServiceExtension;
import lanmevia.mb32b.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompositeCallback implements AdLoader.a, ViewIndexingTrigger.OnShakeListener, Converter, ListenerSet.Event, ListenerSet.IterationFinishedEvent, OnCompleteListener, Continuation, AppLovinSdk.SdkInitializationListener, FileDownloadTask.Callback, NotificationCompat.Extender, ResultCallback4, Transformer, Task2, com.applovin.exoplayer2.l.p.a, IComponentRegistry, Response.Listener<JSONObject> {
    /**
     * Selects the branch in methods that switch on it: ad type, trace or key-value transform,
     * analytics event, task continuation, or server answer. Methods with a single behavior ignore
     * it.
     */
    public final int kind;
    /**
     * First context object, such as a loader, store, event time, queue or activity. Its type
     * depends on kind and on which method is called.
     */
    public final Object first;
    /**
     * Second object, usually the payload, callback or key paired with first.
     */
    public final Object second;

    public CompositeCallback(int kind, Object orig, Object orig2) {
        this.kind = kind;
        this.first = orig;
        this.second = orig2;
    }

    /**
     * Routes the ad context to AdLoader's handler for the matching callback type: kind 0 is
     * interstitial, 1 is reward, 2 is native, and any other kind is banner.
     */
    @Override
    public void a(com.elvovia.ad.internal.context.h context) {
        switch (this.kind) {
            case 0:
                AdLoader.f((AdLoader) this.first, (AdLoader.LoadInterstitialAdCallback) this.second, context);
                return;
            case 1:
                AdLoader.b((AdLoader) this.first, (AdLoader.LoadRewardAdCallback) this.second, context);
                return;
            case 2:
                AdLoader.h((AdLoader) this.first, (AdLoader.LoadNativeAdCallback) this.second, context);
                return;
            default:
                AdLoader.j((AdLoader) this.first, (AdLoader.LoadBannerAdCallback) this.second, context);
                return;
        }
    }

    /**
     * Loads up to maxEvents events for the transport context from the given database, attaches
     * their stored metadata, and returns the list.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore2 eventStore = (EventStore2) this.first;
        EventStoreConfig options = eventStore.config;
        // The context's own priority is queried first, with the full limit.
        ArrayList<EventRow> queryEvents = eventStore.queryEvents(database, (TransportContext) this.second, options.maxEvents);
        // The other priorities, taken in Priority declaration order, fill only the remaining room.
        // For example, maxEvents 100 with 30 rows already found leaves 70 for the next priority.
        // The loop stops once nothing is left.
        for (Priority priority : Priority.values()) {
            if (priority != ((CacheKeyWithBytes) this.second).config) {
                int size = queryEvents.size();
                int i = options.maxEvents - size;
                if (i <= 0) {
                    break;
                }
                queryEvents.addAll(eventStore.queryEvents(database, ((TransportContext) this.second).withPriority(priority), i));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds an IN clause from the event ids in list order. For example, ids 3, 7 and 9 give
        // event_id IN (3,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < queryEvents.size(); i++) {
            sb.append((queryEvents.get(i)).id);
            if (i < queryEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // Groups metadata rows by event id into sets of name/value entries. The finally block
        // closes the cursor even if a read fails.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Each event that has metadata is rebuilt through toBuilder with its id and uptime kept,
        // then replaced in place by the list iterator, so order is kept. Events without metadata
        // are left unchanged.
        for (ListIterator<EventRow> it = queryEvents.listIterator(); it.hasNext();) {
            EventRow eventRow = it.next();
            if (hashMap.containsKey(eventRow.id)) {
                TransportEventBuilder builder = eventRow.event.toBuilder();
                long id = eventRow.id;
                for (MetadataEntry metadataEntry : (Set<MetadataEntry>) hashMap.get(id)) {
                    builder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                it.set(new EventRow(id, eventRow.uptime, builder.build()));
            }
        }
        return queryEvents;
    }

    /**
     * Delivers one batched onEvents call to a listener, with second as the player and the flag set
     * wrapped into an Events object.
     */
    @Override
    public void invoke(Object obj, FlagSet flags) {
        ((AnalyticsListener) obj).onEvents((Player) this.second, new AnalyticsListener.Events(flags, ((DefaultAnalyticsCollector) this.first).g));
    }

    /**
     * Fans one result out to two callbacks, first before second. An exception from the first means
     * the second is never called.
     */
    @Override
    public void onResult(ValueSupplier yo) {
        ((ResultCallback4) this.first).onResult(yo);
        ((ResultCallback4) this.second).onResult(yo);
    }

    /**
     * Kind 5 runs the component factory inside a trace section named by first. Other kinds return
     * a key-value pair: first is the key and the value is resolved from the request's Context.
     */
    @Override
    public Object transform(Request2 request) {
        switch (this.kind) {
            case 5:
                String name = (String) this.first;
                ComponentDefinition definition = (ComponentDefinition) this.second;
                // The finally ends the section even when the factory throws, which keeps
                // beginSection and endSection paired on this thread.
                try {
                    Trace.beginSection(name);
                    return definition.factory.transform(request);
                } finally {
                    Trace.endSection();
                }
            default:
                Context context = (Context) request.get(Context.class);
                String resolved = ((ContextResolver) this.second).resolve(context);
                return new KeyValuePair((String) this.first, resolved);
        }
    }

    /**
     * Kind 27 deletes uploaded events by id. Other kinds record payload failures.
     */
    @Override
    public Object execute() {
				switch (this.kind) {
						case 27:
                EventStore2 eventStore2 = (EventStore2) ((EventUploader) this.first).eventStore;
                // getClass() throws NullPointerException if the store is null, before any
                // statement is built.
                eventStore2.getClass();
                Iterable iterable = (Iterable) this.second;
                // An empty id collection skips the delete, so no statement is compiled for it.
                if (iterable.iterator().hasNext()) {
                    eventStore2.database().compileStatement("DELETE FROM events WHERE _id in " + EventStore2.joinIds(iterable)).execute();
                }
                return null;
						default:
                EventUploader uploader = (EventUploader) this.first;
                // Each map entry records one failure with reason INVALID_PAYLOD: the entry's key
                // is passed as the string and its Integer value, widened to long, as the number.
                for (Map.Entry entry : ((Map<?, ?>) this.second).entrySet()) {
                    ((EventStore2) uploader.metricsProvider).recordFailure((long) ((Integer) entry.getValue()), FailureReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
				}
    }

    /**
     * Delivers one analytics event to a listener. Kinds 6 to 14 call the matching
     * AnalyticsListener method with first as the event time and second as the payload: exception,
     * playback parameters, tracks, load data, decoder counters, metadata, playback error, video
     * size, or a plain object. Any other kind forwards to the AppLovin player's analytics hook.
     */
    @Override
    public void invoke(Object obj) {
				switch (this.kind) {
						case 6:
                ((AnalyticsListener) obj).D((AnalyticsListener.EventTime) this.first, (Exception) this.second);
								return;
						case 7:
					((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
								return;
						case 8:
					((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
								return;
						case 9:
					((AnalyticsListener) obj).F((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second);
								return;
						case 10:
					((AnalyticsListener) obj).s((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second);
								return;
						case 11:
					((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
								return;
						case 12:
					((AnalyticsListener) obj).m((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second);
								return;
						case 13:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                analyticsListener.onVideoSizeChanged(eventTime, videoSize);
                int ignored = videoSize.c;
                return;
						case 14:
					((AnalyticsListener) obj).b((AnalyticsListener.EventTime) this.first, this.second);
								return;
						default:
                    com.applovin.exoplayer2.ak payload = (com.applovin.exoplayer2.ak) this.second;
                    com.applovin.exoplayer2.a.b listener = (com.applovin.exoplayer2.a.b) obj;
                    com.applovin.exoplayer2.a.b.a origin = (com.applovin.exoplayer2.a.b.a) this.first;
                    com.applovin.exoplayer2.a.a.g(origin, payload, listener);
                    return;
				}
    }

    /**
     * Hands the downloaded file to ModelManager's companion, together with the task handler and
     * the model.
     */
    @Override
    public void onComplete(File it) {
        ModelManager.TaskHandler.Companion.b((ModelManager.TaskHandler)this.first, (Model)this.second, it);
    }

    /**
     * Runs when the AppLovin SDK is ready. It marks the manager initialized, runs an interstitial
     * load requested earlier, creates four native ad units for the activity, and finally creates a
     * banner if one was requested.
     */
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AdManager adManager = (AdManager) this.first;
        adManager.initialized = true;
        if (adManager.pendingInterstitial) {
            adManager.loadInterstitial();
        }
        // Each loading flag is set before its unit is built, and the manager itself is passed to
        // each unit.
        adManager.fullNativeLoading = true;
        Object shared = AdUnit.shared;
        MaxNativeAdViewBinder fullViewBinder = AdManager.buildFullBinder();
        Activity activity = (Activity) this.second;
        adManager.nativeAdFull = new AdUnit(activity, "YOUR_AD_UNIT_ID_1", adManager, fullViewBinder);
        adManager.mediumNativeLoading = true;
				// The medium unit's binder is built here from the native banner layout, with
				// title, advertiser, icon and action view ids. The other three binders come from
				// AdManager.
				MaxNativeAdViewBinder mediumViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.layout_max_native_banner).setTitleTextViewId(R.id.ads_native_title_tv).setAdvertiserTextViewId(R.id.ads_native_advertiser_tv).setIconImageViewId(R.id.ads_native_icon).setCallToActionButtonId(R.id.ads_native_action_tv).build();
        adManager.nativeAdMedium = new AdUnit(activity, "YOUR_AD_UNIT_ID_2", adManager, mediumViewBinder);
        adManager.largeNativeLoading = true;
        MaxNativeAdViewBinder largeViewBinder = AdManager.buildLargeBinder();
        adManager.nativeAdLarge = new AdUnit(activity, "YOUR_AD_UNIT_ID_3", adManager, largeViewBinder);
        adManager.smallNativeLoading = true;
        MaxNativeAdViewBinder smallViewBinder = AdManager.buildSmallBinder();
        adManager.nativeAdSmall = new AdUnit(activity, "YOUR_AD_UNIT_ID_4", adManager, smallViewBinder);
        if (adManager.pendingBanner) {
            adManager.createBanner();
        }
    }

    /**
     * Passes the fetched settings and the stored string to CodelessManager when a shake is
     * detected.
     */
    @Override
    public void onShake() {
        CodelessManager.b((FetchedAppSettings)this.first, (String)this.second);
    }

    @Override
    public Object then(Task it) {
    switch (this.kind) {
            case 17:
                // On Android O and later, a task result of 402 binds to the service with the
                // stored intent, and the continuation of that bind is returned. Any other result,
                // or an older platform, passes the original task through unchanged.
                if (PlatformVersion.isAtLeastO() && ((Integer) it.getResult()).intValue() == 402) {
                    return AdUnit.bindToService((Context) this.first, (Intent) this.second).continueWith(new ResultTransformer(), new ContextResolver(5));
                } else {
                    return it;
                }
            default:
                ActionQueue actionQueue = (ActionQueue) this.first;
                String str = (String) this.second;
                // Removes the finished key from the pending map while holding the queue's lock.
                // The same task is returned, so the caller still sees its result.
                synchronized (actionQueue) {
                    ((ArrayMap<?, ?>) actionQueue.pending).remove(str);
                }
                return it;
        }

    }

    /**
     * Kind is fixed to 14, so invoke delivers second as a plain object. The long argument is not
     * stored.
     */
    public CompositeCallback(AnalyticsListener.EventTime eventTime, Object obj, long j2) {
        this.kind = 14;
        this.first = eventTime;
        this.second = obj;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        // Extender.extend may not throw: a push whose data cannot be read keeps the builder as is.
        try {
            return OneSignalNotificationServiceExtension.buildNotification((PushNotification)this.first, (Context)this.second, builder);
        } catch (JSONException e) {
            return builder;
        }
    }

    /**
     * The program server's JSON answers. Kind 18 (activity, ConsentCallback): the full-page ad
     * that getiaa chose is made the primary ad and shown. Kind 24 (activity, AppInfo2): getconfig's
     * settings-page announcement is stored for the More tab (id, title, link); an answer without
     * one clears it.
     */
    @Override
    public void onResponse(JSONObject json) {
        // The cast runs before the switch, so any instance that receives onResponse needs an
        // Activity as first, including kinds that ignore the answer.
        Activity activity = (Activity) this.first;
        switch (this.kind) {
            case 18:
                ParsedIaaConfig config = StreamPatchUtils.parseIaaConfig(activity, json);
                // An answer that describes no complete ad shows nothing.
                if (config == null) {
                    return;
                }
                // A full config becomes an image ad dialog; anything else is treated as the basic
                // form. Either result replaces the primary loader's ad.
                AdLoader2.primary.ad = config instanceof IaaConfigFull
                        ? new ImageAdDialog((IaaConfigFull) config)
                        : new DialogLoader((IaaConfigBasic) config);
                // The consent callback gets true only after the new ad is in place.
                AppUtils.notifyConsent(activity, (ConsentCallback) this.second, true);
                return;
            case 24:
                SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE).edit();
                JSONObject settingIaa = json.optJSONObject(activity.getString(AppStringIds.setting_iaa_json_name));
                if (settingIaa != null) {
                    // Absent keys fall back to the optInt and optString defaults given here: -1
                    // for the id and null for title and link.
                    editor.putInt(activity.getString(AppStringIds.pref_key_setting_iaa_id), settingIaa.optInt(activity.getString(AppStringIds.iaa_id), -1));
                    editor.putString(activity.getString(AppStringIds.pref_key_setting_iaa_title), settingIaa.optString(activity.getString(AppStringIds.iaa_title), null));
                    editor.putString(activity.getString(AppStringIds.pref_key_setting_iaa_url), settingIaa.optString(activity.getString(AppStringIds.iaa_url), null));
                } else {
                    editor.remove(activity.getString(AppStringIds.pref_key_setting_iaa_id));
                    editor.remove(activity.getString(AppStringIds.pref_key_setting_iaa_title));
                    editor.remove(activity.getString(AppStringIds.pref_key_setting_iaa_url));
                }
                // apply commits all puts or removals as one batch, written asynchronously.
                editor.apply();
                return;
            default:
                return;
        }
    }

    /**
     * On completion, with success not checked, passes the stored intent to the service's a method.
     */
    @Override
    public void onComplete(Task it) {
        int ignored = EnhancedIntentService.h;
        ((EnhancedIntentService) this.first).a((Intent) this.second);
    }
}
