// Replacement for the program's copy of Gson's allocator through Android's
// ObjectStreamClass.newInstance(Class, constructorId), with the id of Object's constructor.
package unnamed;

import java.lang.reflect.Method;

public final class ConstructorIdAllocator extends InstanceAllocator {
    private final Method newInstance;
    private final int constructorId;

    public ConstructorIdAllocator(Method newInstance, int constructorId) {
        this.newInstance = newInstance;
        this.constructorId = constructorId;
    }

    @Override
    public Object instantiate(Class type) throws Exception {
        checkInstantiable(type);
        return newInstance.invoke(null, type, constructorId);
    }
}
