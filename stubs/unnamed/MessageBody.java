/*
 * Replacement for the program's copy of Apache HttpCore's HttpEntity as HttpResponseImpl holds it:
 * the body of a response, only kept, printed and closed (Args.closeQuietly) by the callers.
 */
package unnamed;

public interface MessageBody {
}
