// Replacement for Google datatransport's TransportBackend under the name the app's code uses: a
// backend that events of one backend name are sent through (BackendRegistry caches one per name).
package unnamed;

/**
 * No methods are declared here, unlike datatransport's TransportBackend, which has decorate and
 * send.
 */
public interface TransportBackend {
}
