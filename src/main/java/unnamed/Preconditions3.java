/*
 * Static guard and conversion helpers that keep no state: two checks that throw on a false
 * condition, a typed read of the socket timeout parameter, a cancellation that gives no cause, a
 * fixed null answer for the coroutine context helper, and a one-level copy of a JSON object into a
 * HashMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * State and argument checks of the connection and type code, the socket timeout parameter, and two
 * coroutine helpers (cancelling a parent job, the undispatched completion to restore).
 */
public final class Preconditions3 {
    /**
     * Private, so the class is never created; every member is static.
     */
    private Preconditions3() {
    }

    /** Throws IllegalStateException(message) when expression is false. */
    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Throws IllegalArgumentException with no message when expression is false; unlike check, no
     * text travels with the failure.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** "http.socket.timeout" in milliseconds, 0 (no timeout) when not set. */
    public static int getSoTimeout(m00 params) {
        Object value = params.b("http.socket.timeout");
        // Only an Integer counts, so a value stored as a Long or a String also yields 0 and is not
        // converted.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static void cancel(ListenerMarker job) {
        // No cause is given; cancel always receives null.
        job.cancel(null);
    }

    /**
     * The undispatched coroutine in completion's chain that keeps the thread context to restore;
     * this runtime starts none, so there is none and the caller restores the context itself.
     */
    public static ThreadContextHolder updateUndispatchedCompletion(Continuation2 completion, CoroutineContext context, Object oldValue) {
        return null;
    }

    /** The JSON object as a map of its keys, or null for null. */
    public static HashMap<String, Object> toMapOrNull(JSONObject json) {
        if (json == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Copies one level only: nested JSONObject or JSONArray values go into the map as they
        // are, and a JSON null stays as JSONObject.NULL rather than becoming a Java null.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
