/*
 * Carries two flags; whoever posts it sets them, and subscribers read them directly.
 */
package unnamed;

/**
 * Posted on the EventBus when an in-app browser page shows (hidden: the main screen's banner is
 * hidden meanwhile) or goes away again.
 */
public final class PlayerStateEvent {
    public boolean active;
    public boolean hidden;
}
