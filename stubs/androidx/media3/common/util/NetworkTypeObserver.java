// Replacement for media3's NetworkTypeObserver (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.util;

/** Watches the network type. */
public final class NetworkTypeObserver {
    private int networkType;

    /** The last network type seen (0 when unknown). */
    public synchronized int c() {
        return networkType;
    }

    /** Told when the network type changes. */
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
