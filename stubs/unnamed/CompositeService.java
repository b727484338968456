// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: the service joined from a backend, a scheduler and a monitor.
package unnamed;

public final class CompositeService {
    public final ServiceBackend backend;
    public final ServiceScheduler scheduler;
    public final ServiceMonitor monitor;

    public CompositeService(ServiceBackend backend, ServiceScheduler scheduler, ServiceMonitor monitor) {
        this.backend = backend;
        this.scheduler = scheduler;
        this.monitor = monitor;
    }
}
