// Replacement for the Bugsnag SDK's reader of a stored user (User.DEFAULT_INSTANCE), under the
// name the app uses. Nothing reads a user back on this device, so it has no members.
package unnamed;

public final class UserReader {
}
