/*
 * Forwards only UserEvent state changes to the host's handleUser with their user; other events are
 * ignored after a non-null check.
 */
package unnamed;

public final class StateChangeForwarder implements StateListener {
    public final StateHost host;

    public StateChangeForwarder(StateHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChange(ItemBase event) {
        Preconditions2.checkParameterNotNull(event, "event");
        if (event instanceof UserEvent) {
            host.handleUser(((UserEvent) event).user);
        }
    }
}
