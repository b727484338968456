// Replacement for the desugared-library wrapper j$.util.stream.IntStream$VivifiedWrapper: converts a
// platform java.util.stream.IntStream into the j$ type by handing every call on to the platform stream.
package j$.util.stream;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class IntStream$VivifiedWrapper {
    private IntStream$VivifiedWrapper() {
    }

    public static IntStream convert(java.util.stream.IntStream stream) {
        if (stream == null || stream instanceof IntStream) {
            return (IntStream) stream;
        }
        return (IntStream) Proxy.newProxyInstance(IntStream.class.getClassLoader(), new Class<?>[] {IntStream.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(stream, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
