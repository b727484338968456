/*
 * Gathers static helpers. The null checks throw NullPointerException with this class's frames
 * trimmed from the stack trace, so the trace starts at the caller. There is also an index check
 * and a bounded system-property read, plus a shared crash-report client that must be set before
 * getClient is used. Receiver registration failures are logged instead of thrown, and uncaught
 * coroutine exceptions are routed to the thread's handler. The many alias methods all delegate to
 * checkNotNull or checkNotNullParameter, so a change to those two covers them all.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * The program's null and argument checks (the Kotlin-style checks its compiled code calls), the
 * one crash-report client of the process, and a few small helpers the same callers share.
 */
public final class Preconditions2 {
    /** The crash-report client; MyApplication creates it once, under lock. */
    public static Client client;
    public static final Object lock = new Object();
    /** Stands for a null value where null already means "nothing yet". */
    public static final Object NULL_VALUE = new Object();

    private Preconditions2() {
    }

    public static Client getClient() {
        // Throws rather than returning null, so callers never need their own null check.
        if (client == null) {
            throw new IllegalStateException("The crash-report client must be started before it is used");
        }
        return client;
    }

    // ---- equality and null checks ----

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first value's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            // sanitize drops this class's frames, so the trace starts at the code that passed
            // null.
            throw sanitize(new NullPointerException());
        }
    }

    /** value is the result of an expression that must not be null; expression names it. */
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) { checkNotNull(value, expression); }
    public static void checkNotNullValue(Object value, String expression) { checkNotNull(value, expression); }
    public static void checkExpressionNotNull(Object value, String expression) { checkNotNull(value, expression); }
    public static void checkNotNullExpression(Object value, String expression) { checkNotNull(value, expression); }

    /** A parameter declared non-null was given null. */
    public static void checkNotNullParameter(Object value, String parameter) {
        if (value == null) {
            throw sanitize(new NullPointerException(parameterMessage(parameter)));
        }
    }

    public static void checkParameterNotNull(Object value, String parameter) { checkNotNullParameter(value, parameter); }
    public static void checkParameterIsNotNull(Object value, String parameter) { checkNotNullParameter(value, parameter); }
    public static void requireNotNull(Object value, String parameter) { checkNotNullParameter(value, parameter); }
    public static void requireNotNull(Object value) { checkNotNull(value); }

    /** "Parameter specified as non-null is null: method Caller.method, parameter name". */
    public static String parameterMessage(String parameter) {
        // The trace begins with the thread machinery's frames, then this class's frames, e.g.
        // checkParameterNotNull, checkNotNullParameter and parameterMessage. The first loop skips
        // to this class and the second skips past all its frames, which leaves the caller. "?" is
        // used when no frame is left.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String name = Preconditions2.class.getName();
        // The caller is the first frame after the last frame of this class.
        int i = 0;
        while (i < stack.length && !stack[i].getClassName().equals(name)) {
            i++;
        }
        while (i < stack.length && stack[i].getClassName().equals(name)) {
            i++;
        }
        String method = i < stack.length ? stack[i].getClassName() + "." + stack[i].getMethodName() : "?";
        return "Parameter specified as non-null is null: method " + method + ", parameter " + parameter;
    }

    /** Drops the frames of className (and those above them) so the trace starts at the caller. */
    public static Throwable trimStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        // last stays -1 when className never appears, so copyOfRange keeps the whole trace. If the
        // last match is at index 2, frames 0 to 2 are dropped.
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (stack[i].getClassName().equals(className)) {
                last = i;
            }
        }
        // Every frame up to the last match is removed, not only the matching ones.
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    private static <T extends Throwable> T sanitize(T throwable) {
        trimStackTrace(throwable, Preconditions2.class.getName());
        return throwable;
    }

    /** index must lie in [0, size]. */
    public static int checkPositionIndex(int index, int size) {
        // size itself is accepted, as an insertion position: with size 5, the values 0 to 5 pass,
        // while 6 and -1 throw.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    // ---- strings and system properties ----

    /** prefix followed by value: concat(" was cancelled", name) gives "name was cancelled". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** A long system property within [min, max], or defaultValue when it is not set. */
    public static long systemProp(long defaultValue, long min, long max, String name) {
        String text;
        try {
            // A security manager may refuse the read; that counts as not set.
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        // An unset property returns defaultValue without checking it, so the default need not lie
        // in [min, max].
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            // A value that is set but cannot be parsed, such as "10ms", throws instead of falling
            // back to the default.
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        // Both bounds are inclusive: with 1..100, 100 passes and 101 throws.
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }

    // ---- failures ----

    /**
     * A coroutine failed with no one to take its exception: the current thread's uncaught
     * exception handler gets it. Cancellation is normal and is not reported.
     */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        // Subclasses of CancellationException are skipped too, and so is a null exception.
        if (exception == null || exception instanceof CancellationException) {
            return;
        }
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // getUncaughtExceptionHandler falls back to the thread's group when no handler was set, so
        // null comes up only for a terminated thread.
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }

    /**
     * Registers receiver, logging instead of failing where the system refuses (a SecurityException
     * or a dead system server); returns the sticky intent, or null.
     */
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter, Object logger) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (SecurityException | IllegalStateException e) {
            Log.w("Preconditions2", "Failed to register receiver", e);
            return null;
        }
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Object logger) { return registerReceiverSafely(context, receiver, filter, logger); }

    /**
     * A tapped push that carries an in-app message preview ("os_in_app_message_preview_id" in its
     * custom data "a") is a preview, not an open: it is consumed here and shown by the in-app
     * message SDK, which this build does not have, so it is only logged.
     */
    public static boolean handleIamPreviewOpen(Activity activity, JSONObject data) {
        // Each level may be missing: null data, no "custom" object or no "a" object all lead to
        // false.
        JSONObject custom = data == null ? null : data.optJSONObject("custom");
        JSONObject additional = custom == null ? null : custom.optJSONObject("a");
        if (additional == null || !additional.has("os_in_app_message_preview_id")) {
            return false;
        }
        Log.i("Preconditions2", "In-app message preview " + additional.optString("os_in_app_message_preview_id"));
        // true tells the caller the tap has been consumed and needs no normal open handling.
        return true;
    }
}
