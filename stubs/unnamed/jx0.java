// Replacement for the Bugsnag SDK's state event that the launch period ended
// (StateEvent.UpdateIsLaunching with false), under the name the app's shrinker gave it.
package unnamed;

public final class jx0 {
}
