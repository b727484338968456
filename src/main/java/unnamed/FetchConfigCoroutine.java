/*
 * Wraps one call to FetchConfigCoroutineKt.fetchConfig as a two-argument Kotlin function, so Java
 * code can hand it to a coroutine builder as a suspend block.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that fetches the common library's config for the activity, as MainPage
 * starts it on the IO dispatcher at session start.
 */
public final class FetchConfigCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
        // The scope is unused; the result is whatever fetchConfig returns, which under Kotlin's
        // calling convention may be the suspension marker instead of a value.
        return FetchConfigCoroutineKt.fetchConfig(activity, isDebug, isTest, continuation);
    }
}
