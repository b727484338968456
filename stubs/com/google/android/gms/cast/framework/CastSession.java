// Stand-in for the Cast framework's CastSession: a session whose message channels are keyed by
// namespace. No receiver device is reachable from here, so a sent message is not delivered.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class CastSession extends Session {
    /**
     * Stored callbacks are never called here, since no message arrives; the real session calls
     * them for each received message.
     */
    private final Map<String, Cast.MessageReceivedCallback> channels = new HashMap<>();

    CastSession(String sessionId) {
        super(sessionId);
    }

    public synchronized void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callbacks) {
        channels.put(namespace, callbacks);
    }

    public synchronized void removeMessageReceivedCallbacks(String namespace) {
        channels.remove(namespace);
    }

    /** Sends a message on the namespace's channel; with no receiver connected it is not sent. */
    public PendingResult<Status> sendMessage(String namespace, String message) {
        return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
