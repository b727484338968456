// Replacement for an SDK's timed event relay: passes relayed events on to its listener.
package unnamed;

public final class TimingRelay {
    public final TimingDispatcher.Listener listener;

    public TimingRelay(TimingDispatcher.Listener listener) {
        this.listener = listener;
    }
}
