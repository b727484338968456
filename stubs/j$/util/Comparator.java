// Replacement for the desugared-library interface j$.util.Comparator: the java.util.Comparator type
// under the j$ name.
package j$.util;

public interface Comparator<T> extends java.util.Comparator<T> {
}
