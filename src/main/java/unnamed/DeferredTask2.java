package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.elvovia.ad.AdLoader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import lanmevia.mb32.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable shared by many deferred calls. kind picks the action, and the types of first and
 * second depend on it. A mismatched pair fails with ClassCastException only when run.
 */
public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Under the lock, a null results list means the supplier is parked in pending. Otherwise it is
     * evaluated at once, so no supplier is both queued and evaluated.
     */
    private final void completeOrQueue() {
        ResultQueue resultQueue = (ResultQueue) this.first;
        ValueSupplier valueSupplier = (ValueSupplier) this.second;
        synchronized (resultQueue) {
            if (resultQueue.results == null) {
                resultQueue.pending.add(valueSupplier);
            } else {
                resultQueue.results.add(valueSupplier.get());
            }
        }
    }

    /**
     * The finally block still opens the condition and decrements the count when flush or release
     * throws. The call that brings i0 to zero shuts down h0 and clears it.
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.first;
        ConditionVariable conditionVariable = (ConditionVariable) this.second;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            conditionVariable.e();
            synchronized (DefaultAudioSink.g0) {
                DefaultAudioSink.i0--;
                if (DefaultAudioSink.i0 == 0) {
                    DefaultAudioSink.h0.shutdown();
                    DefaultAudioSink.h0 = null;
                }
            }
        }
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                {
                    Activity activity = (Activity) this.first;
                    Preconditions2.checkNotNullParameter(activity, "$activity");
                    JSONObject info = (JSONObject) this.second;
                    Preconditions2.checkNotNullParameter(info, "$info");
                    InfoHandler.prepare(activity, null, false);
                    // optString yields an empty string, not null, when "key" is absent.
                    String key = info.optString("key");
                    Preconditions2.checkNotNullExpressionValue(key, "info.optString(\"key\")");
                    InfoHandler.handle(key, info);
                    return;
                }
            case 1:
                AdLoader.a((AdLoader.CollectSignalCallback) this.first, (com.elvovia.ad.internal.r) this.second);
                return;
            case 2:
                {
                    AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                    int utilValue = Util.a;
                    dispatcher.b.onAudioDecoderReleased((String) this.second);
                    return;
                }
            case 3:
                {
                    String eventName = (String) this.first;
                    CodelessLoggingEventListener.a((Bundle) this.second, eventName);
                    return;
                }
            case 4:
                {
                    DeferredProvider provider = (DeferredProvider) this.first;
                    ValueSupplier supplier = (ValueSupplier) this.second;
                    // provide may run only once. The handler is taken and cleared under the lock,
                    // so one caller gets it. It is then called outside the lock.
                    if (provider.delegate != DeferredProvider.EMPTY) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    DeferredHandler handler;
                    synchronized (provider) {
                        handler = provider.handler;
                        provider.handler = null;
                        provider.delegate = supplier;
                    }
                    handler.handle(supplier);
                    return;
                }
            case 5:
                completeOrQueue();
                return;
            case 6:
                releaseAudioTrack();
                return;
            case 7:
                {
                    DispatchQueue queue = (DispatchQueue) this.first;
                    Preconditions2.checkNotNullParameter(queue, "this$0");
                    Runnable runnable = (Runnable) this.second;
                    Preconditions2.checkNotNullParameter(runnable, "$runnable");
                    // offer returns false when the queue is full. That case throws instead of
                    // silently dropping the runnable.
                    if (!queue.d.offer(runnable)) {
                        throw new IllegalStateException("cannot enqueue any more runnables".toString());
                    }
                    queue.a();
                    return;
                }
            case 8:
                IntentDispatcher.dispatch((Intent) this.second);
                return;
            case 9:
                {
                    TaskCompletionSource taskSource = (TaskCompletionSource) this.second;
                    Object staticField = FirebaseMessaging.l;
                    FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                    try {
                        // A failure completes the task with the exception instead of propagating
                        // on this thread.
                        taskSource.setResult(messaging.a());
                    } catch (Exception ex) {
                        taskSource.setException(ex);
                    }
                    return;
                }
            case 10:
                {
                    TaskCompletionSource taskSource = (TaskCompletionSource) this.second;
                    BlockingTask task = (BlockingTask) this.first;
                    try {
                        taskSource.setResult(task.getResult());
                    } catch (Exception ex) {
                        taskSource.setException(ex);
                    }
                    return;
                }
            case 11:
                InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) this.first, (Runnable) this.second);
                return;
            case 12:
                {
                    int jobServiceField = JobInfoSchedulerService.c;
                    ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                    return;
                }
            case 13:
                MetadataViewObserver.a((View) this.first, (MetadataViewObserver) this.second);
                return;
            case 14:
                {
                    String response = (String) this.second;
                    try {
                        JSONObject object = new JSONObject(response);
                        // Defaults are 1000 ms between crawls and at most 60 crawls. For example,
                        // 100 entries with the defaults crawl 60 times and block this thread for
                        // about 60 s. A parse error or interrupt stops the loop and is only
                        // printed.
                        int interval = PrefsUtils.getInt(MyApplication.instance, 1000, "crawlinterval");
                        int limit = PrefsUtils.getInt(MyApplication.instance, 60, "crawllimit");
                        if (!object.isNull("crawlers")) {
                            JSONArray jsonArray = object.getJSONArray("crawlers");
                            int length = jsonArray.length();
                            for (; i < length && i < limit; i++) {
                                CrawlerRunner.crawl(jsonArray.getJSONObject(i));
                                Thread.sleep(interval);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
            case 15:
                {
                    int networkType = ((NetworkTypeObserver) this.first).c();
                    ((NetworkTypeObserver.Listener) this.second).onNetworkTypeChanged(networkType);
                    return;
                }
            case 16:
                OnDeviceProcessingManager.a((String) this.first, (AppEvent) this.second);
                return;
            case 17:
                {
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    EventTransport transport = ((TransportHolder) this.first).transport;
                    // Only DefaultTransport carries the context needed to raise the priority.
                    if (!(transport instanceof DefaultTransport)) {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                    DeliveryContext deliveryContext = ((DefaultTransport) transport).context.withPriority(priority);
                    EventRuntime.getInstance().sender.send(deliveryContext, 1);
                    ((CountDownLatch) this.second).countDown();
                    return;
                }
            case 18:
                ((ResourcesCompat.FontCallback) this.first).b((Typeface) this.second);
                return;
            case 19:
                {
                    SidecarWindowBackend.WindowLayoutChangeCallbackWrapper wrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.first;
                    Preconditions2.checkNotNullParameter(wrapper, "this$0");
                    WindowLayoutInfo layoutInfo = (WindowLayoutInfo) this.second;
                    Preconditions2.checkNotNullParameter(layoutInfo, "$newLayoutInfo");
                    wrapper.c.accept(layoutInfo);
                    return;
                }
            case 20:
                {
                    SphericalGLSurfaceView view = (SphericalGLSurfaceView) this.first;
                    SurfaceTexture oldTexture = view.i;
                    Surface oldSurface = view.j;
                    SurfaceTexture texture = (SurfaceTexture) this.second;
                    // Listeners get the new surface before the old texture and surface are
                    // released.
                    Surface surface = new Surface(texture);
                    view.i = texture;
                    view.j = surface;
                    for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) view.c) {
                        listener.v(surface);
                    }
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
            case 21:
                {
                    VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                    int utilValue = Util.a;
                    dispatcher.b.onVideoSizeChanged((VideoSize) this.second);
                    return;
                }
            case 22:
                {
                    VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                    int utilValue = Util.a;
                    dispatcher.b.onVideoCodecError((Exception) this.second);
                    return;
                }
            case 23:
                {
                    VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                    int utilValue = Util.a;
                    dispatcher.b.onVideoDecoderReleased((String) this.second);
                    return;
                }
            case 24:
                ViewIndexer.b((ViewIndexer) this.first, (TimerTask) this.second);
                return;
            case 25:
                ViewIndexer.a((String) this.first, (ViewIndexer) this.second);
                return;
            case 26:
                com.elvovia.ad.internal.movie.exoplayer.a.a((com.elvovia.ad.internal.movie.exoplayer.a) this.first,
                        (com.elvovia.ad.internal.r) this.second);
                return;
            case 27:
                com.elvovia.ad.internal.b0.a((com.elvovia.ad.internal.b0) this.first,
                        (com.elvovia.ad.internal.context.h) this.second);
                return;
            case 28:
                AccessTokenManager.b((AccessTokenManager) this.first, (AccessToken.AccessTokenRefreshCallback) this.second);
                return;
            // Every kind not listed above lands here.
            default:
                FacebookSdk.i((Context) this.first, (String) this.second);
                return;
        }
    }
}
