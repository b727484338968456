// Replacement for the Bugsnag SDK's state event that the launch period ended
// (StateEvent.UpdateIsLaunching with false), under the name the app's shrinker gave it.
package unnamed;

public final class jx0 {
    /** Whether the app is still launching: never, once this event is sent. */
    public final boolean isLaunching = false;
}
