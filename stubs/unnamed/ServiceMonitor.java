// Plain stand-in for a product of Play Core's component (SharedHelper(ComponentBuilder)), which
// nothing in the program builds: a type its bindings pass on; it holds nothing.
package unnamed;

public final class ServiceMonitor {
}
