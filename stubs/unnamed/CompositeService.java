// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the service joined from a backend, a scheduler and a monitor.
package unnamed;

public final class CompositeService {
    public CompositeService(ServiceBackend backend, ServiceScheduler scheduler, ServiceMonitor monitor) {
    }
}
