// Replacement for the program's copy of Gson's ObjectConstructor: makes a new instance of the
// type being read.
package unnamed;

public interface InstanceFactory {
    Object construct();
}
