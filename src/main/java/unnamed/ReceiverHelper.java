package unnamed;

/**
 * Held by PackageInstallReceiver (its static receiverHelper) for the install callbacks of the
 * deprecated receiver; the receiver ignores every broadcast, so nothing is called on it.
 */
public final class ReceiverHelper {
}
