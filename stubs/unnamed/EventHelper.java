// Plain stand-in for the push SDK's email subscription state (the SDK is not part of this build);
// the program only checks that one is given.
package unnamed;

public final class EventHelper {
}
