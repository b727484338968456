/*
 * Runnable that carries one of several queued actions, chosen by kind as set by the constructor.
 * Kinds 0 and 1 deliver a timing event's timestamp, duration and name to the target's listener.
 * Kind 2 passes a set to a handler and ignores any exception. Any other kind notifies all
 * listeners of a split install manager.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class TaskRunnable4 implements Runnable {

    public final Object argument; // TimingEvent, RelayedTimingEvent, SetHandler or SplitInstallUpdateManager
    public final Object target;   // TimingDispatcher, TimingRelay, HashSet or SplitInstallSessionState
    public final int kind;

    /**
     * Both int parameters are ignored, and kind is always 3.
     */
    public TaskRunnable4(final SplitInstallUpdateManager splitInstallUpdateManager, SplitInstallSessionState splitInstallSessionState, int integer, int dummy) {
        kind = 3;
        argument = splitInstallUpdateManager;
        target = splitInstallSessionState;
    }

    public TaskRunnable4(final SetHandler handler, final HashSet set) {
        kind = 2;

        argument = handler;
        target = set;
    }

    /**
     * kind comes from the caller. 0 needs a TimingDispatcher target with a TimingEvent, and 1
     * needs a TimingRelay with a RelayedTimingEvent; the casts in run fail otherwise.
     */
    public TaskRunnable4(final Object target, final TimedEvent argument, int dummy0) {
        kind = dummy0;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            {
                TimingDispatcher target = (TimingDispatcher)this.target;
                // getClass() throws NullPointerException on a null target before the listener is
                // reached.
                target.getClass();
                TimingEvent argument = (TimingEvent) this.argument;
                String p1 = argument.name;
                long p2 = argument.duration;
                long p3 = argument.timestamp;
                // The arguments go in as timestamp, duration, name, the reverse of the order in
                // which they were read.
                target.listener.onTimedEvent(p3, p2, p1);
                break;
            }
            case 1:
            {

                TimingRelay target = (TimingRelay)this.target;
                target.getClass();
                RelayedTimingEvent argument = (RelayedTimingEvent) this.argument;
                String p1 = argument.name;
                long p2 = argument.duration;
                long p3 = argument.timestamp;
                target.listener.onTimedEvent(p3, p2, p1);
                break;
            }

            case 2:
            {
                try {
                    SetHandler argument = (SetHandler)this.argument;
                    Set target = (Set)this.target;
                    argument.handle(target);
                } catch (Exception ex) {}
                break;
            }

            default:
            {
                final SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState) this.target;
                final int sessionId = splitInstallSessionState.sessionId;
                ((SplitInstallUpdateManager) this.argument).notifyAllListeners();
                break;
            }
        }
    }

}
