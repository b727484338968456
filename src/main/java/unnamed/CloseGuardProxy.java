/*
 * Dynamic proxy handler for CloseableResponse. The proxy class constructor is looked up once when
 * the class loads. Each proxied call is forwarded to the wrapped target, except close, which
 * quietly closes the target's entity instead. Exceptions thrown by the target are unwrapped and
 * rethrown without being declared.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class CloseGuardProxy implements InvocationHandler {
    public static final Constructor proxyConstructor;
    public final HeaderSection target;

    static {
        try {
            // Caching the constructor that takes an InvocationHandler lets callers create proxies
            // with newInstance. If that constructor is missing, class initialization fails.
            proxyConstructor = Proxy.getProxyClass(CloseGuardProxy.class.getClassLoader(), new Class[]{CloseableResponse.class}).getConstructor(new Class[]{InvocationHandler.class});
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public CloseGuardProxy(HeaderSection target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        try {
            if (method.getName().equals("close")) {
                // close never reaches the target, and the cast assumes the target is an
                // HttpResponseImpl.
                Args.closeQuietly(((HttpResponseImpl) target).entity);
                return null;
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause means callers of the proxy see the target's own exception
                // rather than the reflection wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
