/*
 * Single-method contract turning a Request2 into an arbitrary result object.
 */
package unnamed;

public interface Converter {
    Object transform(Request2 request);
}
