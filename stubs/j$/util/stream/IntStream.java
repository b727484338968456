// Replacement for the desugared-library interface j$.util.stream.IntStream: the java.util.stream.IntStream
// type under the j$ name.
package j$.util.stream;

public interface IntStream extends java.util.stream.IntStream {
}
