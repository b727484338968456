// Replacement for the desugared-library interface j$.util.Map: the java.util.Map type under the j$ name.
package j$.util;

public interface Map<K, V> extends java.util.Map<K, V> {
}
