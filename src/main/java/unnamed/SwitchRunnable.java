/*
 * Single Runnable that dispatches on caseId to one of fifteen branches, each of which casts the
 * three stored arguments to the types it expects. Case 0 builds and shows an AlertDialog described
 * by a JSON object, optionally with a countdown on one button. Cases 1 to 13 and the default
 * forward the arguments to listener or helper methods of media, login, ad and task libraries. Any
 * throwable, checked or not, is rethrown unchanged from run.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.elvovia.ad.AdLoader;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0 to 13 falls into the default branch.
     */
    public final int caseId;
    public final Object thirdArg;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The argument order must match what the chosen case casts each slot to; a mismatch shows up
     * as a ClassCastException when run executes.
     */
    public SwitchRunnable(Object arg0, Object arg1, Object arg2, int caseId) {
        this.caseId = caseId;
        this.firstArg = arg0;
        this.secondArg = arg1;
        this.thirdArg = arg2;
    }

    @Override public final void run() {
        try {
            Object objArg0 = firstArg;
            Object objArg2 = thirdArg;
            Object objArg1 = secondArg;
            switch (caseId) {
                case 0:
                    // For case 0, firstArg is the JSON description, secondArg is the activity that
                    // hosts the dialog, and thirdArg is the ComponentHelper passed on to the
                    // countdown.
                    JSONObject jsonObject = (JSONObject) objArg0;
                    Activity activity = (Activity) objArg1;
                    ComponentHelper componentHelper = (ComponentHelper) objArg2;
                    Preconditions2.checkNotNullParameter(jsonObject, "$info");
                    Preconditions2.checkNotNullParameter(activity, "$activity");
                    Preconditions2.checkNotNullParameter(componentHelper, "this$0");
                    // id, key, title, message and scheme are required: getString throws
                    // JSONException when one is missing, and the catch below rethrows it from run.
                    String id = jsonObject.getString("id");
                    Preconditions2.checkNotNullExpressionValue(id, "info.getString(\"id\")");
                    String key = jsonObject.getString("key");
                    Preconditions2.checkNotNullExpressionValue(key, "info.getString(\"key\")");
                    String title = jsonObject.getString("title");
                    Preconditions2.checkNotNullExpressionValue(title, "info.getString(\"title\")");
                    String message = jsonObject.getString("message");
                    Preconditions2.checkNotNullExpressionValue(message, "info.getString(\"message\")");
                    // Optional labels come from optString, which yields an empty string when the
                    // key is absent; an empty label means that button is not added.
                    String positiveString = jsonObject.optString("positive");
                    Preconditions2.checkNotNullExpressionValue(positiveString, "info.optString(\"positive\")");
                    String negativeString = jsonObject.optString("negative");
                    Preconditions2.checkNotNullExpressionValue(negativeString, "info.optString(\"negative\")");
                    String neutralString = jsonObject.optString("neutral");
                    Preconditions2.checkNotNullExpressionValue(neutralString, "info.optString(\"neutral\")");
                    JSONObject countDownInfo = jsonObject.optJSONObject("countDownInfo");
                    String scheme = jsonObject.getString("scheme");
                    Preconditions2.checkNotNullExpressionValue(scheme, "info.getString(\"scheme\")");
                    String neutralScheme = jsonObject.optString("neutralScheme");
                    Preconditions2.checkNotNullExpressionValue(neutralScheme, "info.optString(\"neutralScheme\")");
                    String negativeScheme = jsonObject.optString("negativeScheme");
                    Preconditions2.checkNotNullExpressionValue(negativeScheme, "info.optString(\"negativeScheme\")");
                    boolean cancelable = jsonObject.optBoolean("cancelable");
                    // The keys ok and no act as fallbacks: an empty positive label is replaced by
                    // ok, and an empty negative label by no.
                    if (positiveString.length() == 0) {
                        positiveString = jsonObject.optString("ok");
                        Preconditions2.checkNotNullExpressionValue(positiveString, "info.optString(\"ok\")");
                    }
                    if (negativeString.length() == 0) {
                        negativeString = jsonObject.optString("no");
                        Preconditions2.checkNotNullExpressionValue(negativeString, "info.optString(\"no\")");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title).setMessage(message);
                    if (positiveString.length() > 0) {
                        // Each button listener receives the key, the JSON and the activity, plus
                        // that button's scheme and an index of 0, 1 or 2 in the order positive,
                        // negative, neutral.
                        builder.setPositiveButton(positiveString, new DialogButtonListener(key, jsonObject, activity, scheme, 0));
                    }
                    if (negativeString.length() > 0) {
                        builder.setNegativeButton(negativeString, new DialogButtonListener(key, jsonObject, activity, negativeScheme, 1));
                    }
                    if (neutralString.length() > 0) {
                        builder.setNeutralButton(neutralString, new DialogButtonListener(key, jsonObject, activity, neutralScheme, 2));
                    }
                    // Id of the button the countdown targets, matching
                    // DialogInterface.BUTTON_NEUTRAL (-3), BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE
                    // (-2). It stays -3 when the position is neutral, missing or unknown.
                    int i4 = -3;
                    if (countDownInfo != null && countDownInfo.length() > 0) {
                        // The countdown button's label is read from timer, the same key later read
                        // as a number of seconds. That button's label and listener are replaced,
                        // with a null listener.
                        String timerText = countDownInfo.optString("timer");
                        String string = countDownInfo.optString("position");
                        if (string != null) {
                            // Each hash branch is confirmed with equals, so only the exact
                            // positions neutral, ok and no take effect.
                            int hashCode = string.hashCode();
                            if (hashCode != 3521) {
                                if (hashCode != 3548) {
                                    if (hashCode == 1844321735 && string.equals("neutral")) {
                                        builder.setNeutralButton(timerText, null);
                                    }
                                } else if (string.equals("ok")) {
                                    i4 = -1;
                                    builder.setPositiveButton(timerText, null);
                                }
                            } else if (string.equals("no")) {
                                i4 = -2;
                                builder.setNegativeButton(timerText, null);
                            }
                        }
                    }
                    AlertDialog dialog = builder.create();
                    // A finishing activity gets no dialog and no logged event.
                    if (!activity.isFinishing()) {
                        // Any countDownInfo object starts a timer, even an empty one, which then
                        // targets the neutral button with a zero length.
                        if (countDownInfo != null) {
                            final AlertDialog alertDialog = dialog;
                            if (alertDialog != null) {
                                alertDialog.setOnShowListener(new DialogShowListener(alertDialog, i4));
                            }
                            // The length is countDownInfo.timer seconds converted to milliseconds,
                            // so timer 5 gives 5000 ms and a missing value gives 0.
                            final CountDownTimer countDownTimer = new DialogButtonCountdown(alertDialog, i4, jsonObject, countDownInfo, activity, componentHelper, countDownInfo.optInt("timer", 0) * 1000);
                            if (alertDialog != null) {
                                // The dismiss listener is given the timer, so that dismissing the
                                // dialog is tied to the timer's handling.
                                alertDialog.setOnDismissListener(new TimerDismissListener(countDownTimer, 0));
                            }
                            // The timer starts before show, so the countdown begins just before
                            // the dialog appears.
                            countDownTimer.start();
                        }
                        dialog.show();
                        // The event is logged under the dialog's key only after show has been
                        // called.
                        AppUtils.logEvent(key, jsonObject);
                        return;
                    }
                    return;
                case 1:
                    // Cases 1 and 7 forward to ad-library helpers, taking the slots in the order
                    // each helper's signature needs, which differs from the stored order.
                    AdLoader.l((AdLoader.CollectSignalCallback) objArg2, (AdLoader) objArg0, (com.elvovia.ad.internal.context.m) objArg1);
                    return;
                case 2:
                    ((AudioRendererEventListener.EventDispatcher) objArg0).getClass();
                    int i5 = Util.a;
                    // Cases 2 and 6 fetch the listener held by the dispatcher in firstArg and pass
                    // it the format in secondArg and the decoder reuse evaluation in thirdArg.
                    AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) objArg0).b;
                    audioRendererEventListener.getClass();
                    audioRendererEventListener.k((Format) objArg1, (DecoderReuseEvaluation) objArg2);
                    return;
                // Cases 3 and 5 call the listener in secondArg with both fields of the dispatcher
                // in firstArg plus the payload in thirdArg.
                case 3:
                    ((DrmSessionEventListener) objArg1).U(((DrmSessionEventListener.EventDispatcher) objArg0).a, ((DrmSessionEventListener.EventDispatcher) objArg0).b, (Exception) objArg2);
                    return;
                case 4:
                    int i = EnhancedIntentService.h;
                    ((EnhancedIntentService) objArg0).getClass();
                    // The finally block completes the TaskCompletionSource with null even when
                    // intent handling throws, so anything waiting on its task is released.
                    try {
                        ((EnhancedIntentService) objArg0).c((Intent) objArg1);
                        return;
                    } finally {
                        ((TaskCompletionSource) objArg2).setResult(null);
                    }
                case 5:
                    ((MediaSourceEventListener) objArg1).x(((MediaSourceEventListener.EventDispatcher) objArg0).a, ((MediaSourceEventListener.EventDispatcher) objArg0).b, (MediaLoadData) objArg2);
                    return;
                case 6:
                    ((VideoRendererEventListener.EventDispatcher) objArg0).getClass();
                    int i2 = Util.a;
                    VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) objArg0).b;
                    videoRendererEventListener.getClass();
                    videoRendererEventListener.h((Format) objArg1, (DecoderReuseEvaluation) objArg2);
                    return;
                case 7:
                    com.elvovia.ad.internal.adselector.a.f((com.elvovia.ad.internal.adselector.a) objArg0, (com.elvovia.ad.internal.adselector.c) objArg2, (com.elvovia.ad.internal.r) objArg1);
                    return;
                case 8:
                    // Case 8 runs the task helper with a cancellation token, a completion source
                    // and a callable.
                    Task.Companion.d((CancellationToken) objArg0, (com.facebook.bolts.TaskCompletionSource) objArg1, (Callable) objArg2);
                    return;
                case 9:
                    // Cases 9 and 10 pass a login handler, its request and a result Bundle to that
                    // handler's static callback.
                    CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) objArg0, (LoginClient.Request) objArg1, (Bundle) objArg2);
                    return;
                case 10:
                    NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) objArg0, (LoginClient.Request) objArg1, (Bundle) objArg2);
                    return;
                case 11:
                    // Cases 11 to 13 and the default forward to static helpers whose first
                    // argument is the object in firstArg.
                    com.applovin.exoplayer2.b.g.a.d((com.applovin.exoplayer2.b.g.a) objArg0, (com.applovin.exoplayer2.v) objArg1, (com.applovin.exoplayer2.c.h) objArg2);
                    return;
                case 12:
                    com.applovin.exoplayer2.d.g.a.e((com.applovin.exoplayer2.d.g.a) objArg0, (com.applovin.exoplayer2.d.g) objArg1, (Exception) objArg2);
                    return;
                case 13:
                    com.applovin.exoplayer2.m.n.a.e((com.applovin.exoplayer2.m.n.a) objArg0, (com.applovin.exoplayer2.v) objArg1, (com.applovin.exoplayer2.c.h) objArg2);
                    return;
                default:
                    com.applovin.exoplayer2.h.q.a.d((com.applovin.exoplayer2.h.q.a) objArg0, (com.applovin.exoplayer2.h.q) objArg1, (com.applovin.exoplayer2.h.m) objArg2);
                    return;
            }
        } catch (Throwable th) {
            // sneakyThrow always throws; the throw keyword here only marks the path as ending for
            // flow analysis.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them on run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
