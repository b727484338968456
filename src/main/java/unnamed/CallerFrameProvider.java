/*
 * Lets an instance return another of its own type, so instances can be chained.
 */
package unnamed;

public interface CallerFrameProvider {

    CallerFrameProvider getCallerFrame();
}
