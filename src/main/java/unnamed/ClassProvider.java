/*
 * Service marker that exposes a Class object through getType().
 */
package unnamed;

public interface ClassProvider extends ServiceMarker {
	Class getType();
}
