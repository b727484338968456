/*
 * Replacement for Apache HttpCore's ParseException (org.apache.http.ParseException) under the name
 * the app's shrinker gave it: an unchecked exception for a header line that cannot be parsed.
 */
package unnamed;

public class HeaderParseException extends RuntimeException {
    public HeaderParseException(String message) {
        super(message);
    }
}
