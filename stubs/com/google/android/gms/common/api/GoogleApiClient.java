// Stand-in for Google Play services' GoogleApiClient: there is no Play services process to bind, so
// connect() succeeds at once on this device and the connection callbacks hear about it.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private volatile boolean connected;

    GoogleApiClient() {
    }

    public void connect() {
        List<ConnectionCallbacks> toNotify;
        synchronized (this) {
            if (connected) {
                return;
            }
            connected = true;
            toNotify = new ArrayList<>(callbacks);
        }
        for (ConnectionCallbacks callback : toNotify) {
            // Called on the caller's thread before connect returns; the real client reports the
            // connection asynchronously.
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A callback registered on a connected client hears onConnected at once, as the real one does. */
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        synchronized (this) {
            callbacks.add(callback);
        }
        if (connected) {
            callback.onConnected(null);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** The services named with addApi all live in this process's stand-ins, so none needs binding. */
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
