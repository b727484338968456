/*
 * A Runnable that holds one target object and a kind code and, when run, performs one fixed action
 * on that target. The kind selects a case from 0 to 28, and any other value runs the default. Each
 * case casts target to the type it needs, so a kind paired with the wrong object throws
 * ClassCastException. Seventeen of the thirty branches just pass the target to a static method of
 * its library. The rest act on it directly, such as the logout cleanup in case 6, the token
 * revocation in case 7, saving report lines in case 9 and releasing a spherical view's surface in
 * case 10.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Bundle;
import android.view.Surface;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class DispatchRunnable3 implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable3(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns after its single action, so exactly one action runs per call.
        switch (this.kind) {
            case 0: {
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) target);
                return;
            }
            case 1: {
                CodelessMatcher.a((CodelessMatcher) target);
                return;
            }
            case 2: {
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            }
            case 3: {
                ComponentDialog.a((ComponentDialog) target);
                return;
            }
            case 4: {
                DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) target;
                // The event time is built once and shared by the event report and its
                // TypeSwitchAdapter. h.d() runs only after F has reported.
                AnalyticsListener.EventTime time = collector.u();
                collector.F(time, 1028, new TypeSwitchAdapter(time, 19));
                collector.h.d();
                return;
            }
            case 5: {
                (((PendingRefresh) target)).refresh(false);
                return;
            }
            case 6: {
                // Logout clears the stored login flag, logs the event and clears sign-in data. It
                // then logs out of the login manager, drops its access token and swaps in a newly
                // created shared HTTP client before updating the session.
                Context context = (Context) target;
                SettingsCache.setLogin(context, false);
                AppUtils.logEvent(null, "action:logout");
                SettingsCache.clearSignIn(context);
                LoginManager.getInstance().logOut();
                AccessToken.setCurrentAccessToken(null);
                HttpClient2.client = HttpClient2.createClient();
                AppUtils.updateSession(context, true, AppUtils.sessionState, true);
                return;
            }
            case 7: {
                Fragment fragment = (MoreFragment) target;
                // Does nothing unless the fragment is attached to a MainPage, since the token
                // comes from that activity's lastAccount.
                if (fragment.getActivity() instanceof MainPage) {
                    MainPage activity = (MainPage) fragment.getActivity();
                    // Appends the last account as the token query value and posts an empty body.
                    // enqueue sends the request in the background, and SharedHelper receives the
                    // response or the failure.
                    String url = DeliveryStatusMapper.concat("https://oauth2.googleapis.com/revoke?token=", activity.lastAccount);
                    RequestBody body = RequestBody.create(null, new byte[0]);
                    SharedHelper callback = new SharedHelper(activity);
                    String agent = HttpClient2.agent;
                    Request request = new Request.Builder().url(url).post(body).header("User-Agent", "android").build();

                    HttpClient2.client.newCall(request).enqueue(callback);
                }
                return;
            }
            // Only calls getClass on the target, which throws NullPointerException if it is null;
            // no other work is done.
            case 8: {
                ((ResourcesCompat.FontCallback) target).getClass();
                return;
            }
            case 9: {
                ReportWriter writer = (ReportWriter) target;
                // Locks the lines deque for the whole join and commit, so any code locking the
                // same deque waits. Every line is followed by the separator, e.g. lines a and b
                // with separator ; store "a;b;".
                synchronized (((ArrayDeque) writer.lines)) {
                    SharedPreferences.Editor editor = ((SharedPreferences) writer.prefs).edit();
                    String key = (String) writer.key;
                    StringBuilder builder = new StringBuilder();
                    for (String line : ((ArrayDeque<String>) writer.lines)) {
                        builder.append(line);
                        builder.append((String) writer.separator);
                    }
                    // commit writes synchronously, so the joined text is saved before the lock is
                    // released.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }
            case 10: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                // Listeners are told only when a surface exists, and before it is released.
                // Texture and surface are then released and both fields set to null, so running
                // this again finds nothing to release.
                Surface surface = view.j;
                if (surface != null) {
                    for (SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) view.c) {
                        listener.t();
                    }
                }
                SurfaceTexture texture = view.i;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                view.i = null;
                view.j = null;
                return;
            }
            case 11: {
                (((Toolbar) target)).showOverflowMenu();
                return;
            }
            case 12: {
                ViewObserver.a((ViewObserver) target);
                return;
            }
            case 13: {
                BrowserFragment fragment2 = (BrowserFragment) target;
                // Fades the overlay to fully transparent over 300 ms; OverlayFadeListener receives
                // the animation's callbacks.
                fragment2.overlayView.animate().alpha(0f).setDuration(300).setListener(new OverlayFadeListener(fragment2));
                return;
            }
            case 14: {
                PendingActionResult result = (PendingActionResult) target;
                // The action value is read and discarded, and the pending result is then completed
                // with null.
                result.event.getAction();
                result.completion.trySetResult(null);
                return;
            }
            case 15: {
                ExecutorProvider provider = (ExecutorProvider) target;
                // getClass acts as a null check on the provider before a CallbackAdapter of kind 3
                // wrapping it goes to the store's execute.
                provider.getClass();
                ((EventStore2) provider.store).execute(new CallbackAdapter(provider, 3));
                return;
            }
            // MediaCodec.start needs a codec that is already configured; otherwise it throws
            // IllegalStateException.
            case 16: {
                ((MediaCodec) target).start();
                return;
            }
            case 17: {
                com.applovin.exoplayer2.a.a.x((com.applovin.exoplayer2.a.a) target);
                return;
            }
            case 18: {
                com.elvovia.ad.internal.fullscreen.a.a_2.a((com.elvovia.ad.internal.fullscreen.a.a_2) target);
                return;
            }
            case 19: {
                AppEventQueue.c((FlushReason) target);
                return;
            }
            case 20: {
                UserDataStore.b((Bundle) target);
                return;
            }
            case 21: {
                CancellationTokenSource.a((CancellationTokenSource) target);
                return;
            }
            case 22: {
                Task.Companion.g((TaskCompletionSource) target);
                return;
            }
            case 23: {
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) target);
                return;
            }
            case 24: {
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) target);
                return;
            }
            case 25: {
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) target);
                return;
            }
            case 26: {
                FileLruCache.b((File[]) target);
                return;
            }
            case 27: {
                FileLruCache.a((FileLruCache) target);
                return;
            }
            case 28: {
                DeviceAuthDialog.f((DeviceAuthDialog) target);
                return;
            }
            default: {
                com.applovin.exoplayer2.ui.d.b((com.applovin.exoplayer2.ui.d) target);
                return;
            }
        }
    }
}
