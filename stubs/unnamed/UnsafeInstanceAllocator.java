// Replacement for the program's copy of Gson's allocator through sun.misc.Unsafe.allocateInstance.
package unnamed;

import java.lang.reflect.Method;

public final class UnsafeInstanceAllocator extends InstanceAllocator {
    private final Method allocateInstance;
    private final Object unsafe;

    public UnsafeInstanceAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object instantiate(Class type) throws Exception {
        checkInstantiable(type);
        return allocateInstance.invoke(unsafe, type);
    }
}
