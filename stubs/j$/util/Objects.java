// Replacement for the desugared-library class j$.util.Objects: hands on to java.util.Objects.
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static String toString(Object obj) {
        return java.util.Objects.toString(obj);
    }
}
