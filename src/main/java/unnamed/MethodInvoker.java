/*
 * Invokes a stored reflective Method on a stored target, after WindowTypeHelper.checkClass has
 * been given the class. The requested Class is passed as the only argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends WindowTypeHelper {

    public final Method method;
    public final Object target;

    public MethodInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object invoke(Class clazz) throws IllegalAccessException, InvocationTargetException {
        WindowTypeHelper.checkClass(clazz);
        Method method = this.method;
        Object target = this.target;
        Object[] objects = new Object[1];
        objects[0] = clazz;
        // Exceptions thrown by the method arrive wrapped in InvocationTargetException. A null
        // target works only for a static method.
        return method.invoke(target, objects);
    }
}
