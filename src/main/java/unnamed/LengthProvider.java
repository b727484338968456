/*
 * Single-method interface for anything that reports an integer length.
 */
package unnamed;

public interface LengthProvider {
    int length();
}
