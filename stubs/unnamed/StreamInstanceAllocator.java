// Replacement for the program's copy of Gson's allocator through the older Android
// ObjectInputStream.newInstance(Class, Class), running only Object's constructor.
package unnamed;

import java.lang.reflect.Method;

public final class StreamInstanceAllocator extends InstanceAllocator {
    private final Method newInstance;

    public StreamInstanceAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object instantiate(Class type) throws Exception {
        checkInstantiable(type);
        return newInstance.invoke(null, type, Object.class);
    }
}
