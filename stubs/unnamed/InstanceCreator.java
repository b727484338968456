// Replacement for the program's copy of Gson's ObjectConstructor as its collection constructors
// name the method: makes a new, empty instance of the type being read.
package unnamed;

public interface InstanceCreator {
    Object createEnumSet();
}
