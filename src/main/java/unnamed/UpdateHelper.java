/*
 * A Function2 that, invoked as a coroutine body, runs ComponentHelper.LEVEL_13.checkRegistration
 * for the stored activity.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that MainPage starts once a launch in InstallTimeTracker's scope: it
 * registers this install with the register server (install referrer first), unless an earlier
 * run already succeeded (ComponentHelper.checkRegistration).
 */
public final class UpdateHelper implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity activity;

    /** completion is the suspend lambda's own continuation; callers pass null. */
    public UpdateHelper(Activity activity, Continuation<?> completion) {
        // completion is not kept; only the activity is stored.
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope is not used. The continuation is passed on so the check can suspend and resume
        // this coroutine, and its return value is handed back unchanged.
        return ComponentHelper.LEVEL_13.checkRegistration(activity, continuation);
    }
}
