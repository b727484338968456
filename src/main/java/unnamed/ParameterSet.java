/*
 * Named value plus its header elements, read through three getters.
 */
package unnamed;

public interface ParameterSet {
    HeaderElement[] getHeaders();

    String getName();

    String getValue();
}
