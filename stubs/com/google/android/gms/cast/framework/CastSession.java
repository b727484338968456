// Stand-in for the Cast framework's CastSession: a session whose message channels are keyed by
// namespace.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;

import java.util.HashMap;
import java.util.Map;

public class CastSession extends Session {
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
}
