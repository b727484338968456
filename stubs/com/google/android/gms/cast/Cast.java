// Stand-in for Google Play services' Cast entry point: holds the message callback type of a cast
// session's channel.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
