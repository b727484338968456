/*
 * Replacement for the program's copy of Apache HttpCore's HttpResponse type: a message that has a
 * status line. HttpResponseImpl is its one implementation; callers use that class directly.
 */
package unnamed;

public interface StatusMatcher {
    StatusLine getStatusLine();
}
