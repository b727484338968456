/*
 * An abstract forwarding future together with static helpers. launch adapts loosely typed
 * arguments to kotlinx.coroutines: it checks the scope, context and body by type, and falls back
 * to GlobalScope, an empty context or an exception. lastModified and logEvent are thin wrappers
 * over File and the app's event log; logEvent first packs the label into a one-key JSON object.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that the app's shrinker merged into one class: the coroutine builder `launch` (it hands
 * on to kotlinx.coroutines), the base of a future that forwards to another (getFuture,
 * addListener), a file's age for the crash reporter's session cleanup, and the in-app ad's event
 * log.
 */
public abstract class CoroutineLauncher implements Future {
    /** The future this one forwards to. */
    public abstract Object getFuture();

    public abstract void addListener(Runnable listener, Executor executor);

    /**
     * Starts block in scope (the global scope when scope is none) with context added (none when
     * null). block is a suspending function of the scope (a Function2 taking the scope and the
     * continuation) or a plain Runnable. defaults is the shrinker's mask of omitted arguments;
     * the start is always the default one.
     */
    public static Job launch(Object scope, Object context, Object block, int defaults) {
        // Anything that is not a CoroutineScope, null included, runs in GlobalScope, so the job is
        // tied to no lifecycle and is not cancelled with any screen.
        CoroutineScope target = scope instanceof CoroutineScope ? (CoroutineScope) scope : GlobalScope.INSTANCE;
        // A null or non-context argument adds nothing. When the resulting context has no
        // dispatcher, kotlinx runs the body on Dispatchers.Default.
        CoroutineContext added = context instanceof CoroutineContext
                ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE;
        Function2<CoroutineScope, Continuation<? super Unit>, Object> body;
        if (block instanceof Function2) {
            // An unchecked cast: the function's parameter types are not checked here, only when
            // the coroutine first calls it.
            body = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) block;
        } else if (block instanceof Runnable) {
            Runnable runnable = (Runnable) block;
            // The Runnable runs in one step and never suspends, so the continuation is ignored and
            // Unit is the result.
            body = (launchedScope, continuation) -> {
                runnable.run();
                return Unit.INSTANCE;
            };
        } else {
            // Any other body, null included, fails at once on the caller's thread rather than
            // inside a coroutine.
            throw new IllegalArgumentException("Not a coroutine body: " + block);
        }
        // Returns the Job immediately; a DEFAULT start schedules the body right away on the chosen
        // dispatcher.
        return BuildersKt.launch(target, added, CoroutineStart.DEFAULT, body);
    }

    /** When the file was last written, in milliseconds since the epoch; 0 when it is gone. */
    public static long lastModified(File file) {
        // File.lastModified also returns 0 on an I/O error, so 0 does not prove the file is gone.
        return file.lastModified();
    }

    /** Logs an in-app ad event with the ad's label through the app's event log. */
    public static void logEvent(Context context, String event, String label) {
        JSONObject props = new JSONObject();
        try {
            // A null label leaves props empty, because put with a null value removes the key.
            props.put("label", label);
        } catch (JSONException e) {
            // a String value never fails
        }
        // The arguments go as context, properties and then event name, the reverse of this
        // method's parameter order.
        lanmevia.mb32.utils.AppUtils.logEvent(context, props, event);
    }
}
