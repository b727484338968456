/*
 * Request type that also exposes an enclosed entity and an expect-continue flag.
 */
package unnamed;

public interface HttpEnclosedMessage extends HttpRequest2 {
    boolean expectContinue();
    HttpEntity getEntity();
}
