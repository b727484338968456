package unnamed;

/**
 * Network watch of the crash reporter: names the network access (wifi, cellular, ...), tells
 * whether a connection is up, and registers for network changes.
 */
public interface ServiceControl {
    String retrieveNetworkAccessState();

    boolean hasNetworkConnection();

    void registerForNetworkChanges();
}
