// Plain stand-in for the crash vendor's user state (the vendor SDK is not part of this build): it
// holds the user set at start-up; update() would hand it to the vendor's observers, and there are
// none here.
package unnamed;

public final class SessionStore {
    /** The current user (a User); only stored, so it is kept as an Object. */
    public Object user;

    public void update() {
    }
}
