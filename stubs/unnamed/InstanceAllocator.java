// Replacement for the program's copy of Gson's UnsafeAllocator: makes an instance of a class
// without running any of its constructors.
package unnamed;

public abstract class InstanceAllocator {
    public abstract Object instantiate(Class type) throws Exception;

    /** Interfaces and abstract classes cannot be instantiated at all. */
    static void checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        if (java.lang.reflect.Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (java.lang.reflect.Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}
