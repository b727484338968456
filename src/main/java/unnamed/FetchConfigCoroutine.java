package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * The coroutine body that fetches the common library's config for the activity, as MainPage
 * starts it on the IO dispatcher at session start.
 */
public final class FetchConfigCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private static final String URL = "https://api.example/prod/client/getconfig";

    public final Activity activity;
    public final boolean isDebug;
    public final boolean isTest;

    /** completion is the suspend lambda's own continuation; callers pass null. */
    public FetchConfigCoroutine(Activity activity, boolean isDebug, boolean isTest, Continuation<?> completion) {
        this.activity = activity;
        this.isDebug = isDebug;
        this.isTest = isTest;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // FetchConfigCoroutine.kt's fetchConfig is left out of the build (the context set-up,
        // request timer and AppInfo2 it calls are missing), so its request is sent from here:
        // the platform info posted as JSON, the answer going to CompositeCallback kind 24.
        JSONObject body = new JSONObject(AppInfo.buildPlatformInfo(activity));
        new RegisterCallback(new CompositeCallback(24, activity, null)).fetchConfig(activity, body, URL);
        return Unit.INSTANCE;
    }
}
